/*
 * Constants that OfcAdr's @Validate errorName values refer to by name.
 */
package com.solnonex.galcrt;

enum OfcAdrErrors {
	INVALID_OFCAGN,
	INVALID_OFCONO,
}
