/*
 * AryCmt's @Validateable error codes, one for each column.
 */
package com.solnonex.galcrt.models;

/**
 * 
 * 
 * @see AryCmt
 */
enum AryCmtErrors
{
    INVALID_CMTCOD_ERROR,

    INVALID_CMTDSC_ERROR;
}
