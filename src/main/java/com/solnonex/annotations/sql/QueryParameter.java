/*
 * Base for WHERE conditions: subclasses return a clause with ? placeholders and the values to
 * bind, in matching order.
 */
package com.solnonex.annotations.sql;

public abstract class QueryParameter {
	private String fieldName;
	public QueryParameter(String fieldName){
		this.fieldName=fieldName;
	}
	public String getFieldName() {
		return fieldName;
	}
	abstract public String getWhereClauseFormat(String fieldName);

	abstract public Object[] getValues();
}
