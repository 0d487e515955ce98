/*
 * Enum with no constants, named by Attorney's Validateable annotation.
 */
package com.solnonex.cms;

enum AttorneyErrorEnumeration
{
	;
}
