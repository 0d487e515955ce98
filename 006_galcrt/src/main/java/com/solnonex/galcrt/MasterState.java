/*
 * Names the two masnam validation states returned by Master's getValidationState.
 */
package com.solnonex.galcrt;

enum MasterState
{
	MASTERSTATE_NO_OVERRIDE,
	MASTERSTATE_OVERRIDE
}
