/*
 * Chooses the concrete class for a given id; may throw any Exception.
 */
package com.solnonex.annotations.sql;

public interface Union {
	@SuppressWarnings("unchecked")
	public Class getInstanceClass(Object id) throws Exception;
	
}
