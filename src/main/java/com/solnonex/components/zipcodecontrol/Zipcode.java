/*
 * Validator used as the zip code model; it always reports itself invalid and defines one error
 * code.
 */
package com.solnonex.components.zipcodecontrol;

import com.solnonex.annotations.validation.Validator;

public class Zipcode extends Validator
{
	public static final int CODENOTFOUND_ERROR = 1;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid() {
		return false;
	}
}
