/*
 * AryAgn's @Validateable error codes, one for each text field.
 */
package com.solnonex.galcrt.models;

/**
 *
 * @see AryAgn  
 */
enum AryAgnErrors
{
    INVALID_AGNLIT_ERROR,

    INVALID_AGNFIN_ERROR,
    
    INVALID_AGNNCI_ERROR
    ;
}
