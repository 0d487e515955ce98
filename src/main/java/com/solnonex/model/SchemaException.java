/*
 * Checked exception with a message, thrown by SchemaAttribute when it rejects an element as an
 * attribute declaration.
 */
package com.solnonex.model;

public class SchemaException extends Exception {
	
	public SchemaException(String message) {
		super(message);
	}

}
