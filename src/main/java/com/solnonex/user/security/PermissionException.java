/*
 * Checked exception that carries only a message string.
 */
package com.solnonex.user.security;

public class PermissionException extends Exception {
  	public PermissionException(String message) {
		super( message );
	}
}
