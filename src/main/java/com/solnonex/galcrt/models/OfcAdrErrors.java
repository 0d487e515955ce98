/*
 * Error constants for OfcAdr, named by its @Validateable errorEnumeration and by the errorName
 * values on its two key getters.
 */
package com.solnonex.galcrt.models;

enum OfcAdrErrors {
	INVALID_OFCAGN,
	INVALID_OFCONO
}
