/*
 * Checked exception raised when a name cannot be split into surname and first name.
 */
package com.solnonex.galcrt;

@SuppressWarnings("serial")
public class DriversLicenseException extends Exception {

	public DriversLicenseException(String message) {
		super(message);
	}
}
