/*
 * Query condition that tests a column for null; it binds no values, so its clause has no
 * placeholders.
 */
package com.solnonex.annotations.sql;

public class NullQueryParameter extends QueryParameter {

	public NullQueryParameter(String fieldName) {
		super(fieldName);
	}

	@Override
	public Object[] getValues() {
		return new Object[]{};
	}

	@Override
	public String getWhereClauseFormat(String fieldName) {
		return fieldName+" is null "; 

	}

}
