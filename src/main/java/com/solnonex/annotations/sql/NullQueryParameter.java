package com.solnonex.annotations.sql;

public class NullQueryParameter extends QueryParameter {

	/**
	 * Empty by default, which gives "col is  null "; the doubled space makes no difference to SQL.
	 */
	private String not = "";
	
	public NullQueryParameter(String fieldName) {
		super(fieldName);
	}

	public NullQueryParameter(String fieldName, boolean not) {
		super(fieldName);
		if (not)
			this.not = "not";
	}
	
	@Override
	public Object[] getValues() {
		return new Object[0];
	}

	@Override
	public String getWhereClauseFormat(String columnName) {
		return columnName + " is " + not + " null ";
	}


}
