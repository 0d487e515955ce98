/*
 * Checked exception with a fixed message, thrown by AS400DBService.login when credentials must be
 * asked for but no callback was given.
 */
package com.solnonex.service;

public class MissingServiceLoginCallBackException extends Exception {
		
	public MissingServiceLoginCallBackException() {
		super("You must set a login callback to use this service");
	}

}
