/*
 * Checked exception whose only constructor leaves both the message and the cause unset.
 */
package com.solnonex.service;

public class NotUpgradableServiceException extends Exception {

	public NotUpgradableServiceException() {
		super();
	}

}
