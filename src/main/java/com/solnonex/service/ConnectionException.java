/*
 * Checked exception that AS400DBService.login throws with the driver's message when the driver
 * reports it cannot establish the connection.
 */
package com.solnonex.service;

public class ConnectionException extends Exception {

	public ConnectionException(String message) {
		super(message);
	}

}
