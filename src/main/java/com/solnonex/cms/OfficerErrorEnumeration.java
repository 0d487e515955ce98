/*
 * Error enumeration with no constants, named by Officer's validation annotation.
 */
package com.solnonex.cms;

enum OfficerErrorEnumeration {

	;

}
