/*
 * Lets an error enum supply default message text for recorded errors.
 */
package com.solnonex.annotations.validation;

public interface ErrorEnum {
	public String getErrorMessage();
}
