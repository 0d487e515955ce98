/*
 * Builds a not-equal test on one column, with the excluded value as its single bound parameter,
 * placed in the one placeholder of the clause.
 */
package com.solnonex.annotations.sql;

public class NotEqualQueryParameter extends QueryParameter {
	
	private Object notThis;
	
	public NotEqualQueryParameter(String fieldName, Object value) {
		super(fieldName);
		notThis = value;
	}

	@Override
	public Object[] getValues() {
		Object[] ret = new Object[1];
		ret[0] = notThis;
		return ret;
	}

	@Override
	public String getWhereClauseFormat(String columnName) {
		return columnName + " <> ? ";
	}

}
