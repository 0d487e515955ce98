/*
 * Builds a between test on one column, with the start and stop values bound to its two
 * placeholders in that order.
 */
package com.solnonex.annotations.sql;

public class BetweenQueryParameter extends QueryParameter {
	
	protected Object startObject;
	protected Object stopObject;
	
	public BetweenQueryParameter(String fieldName, Object start, Object stop) {
		super(fieldName);
		startObject = start;
		stopObject = stop;
	}
	
	@Override
	public String getWhereClauseFormat(String columnName) {
		// The first placeholder takes startObject and the second takes stopObject, the same order
		// getValues returns them in.
		return columnName + " between ? and ? ";
	}

	@Override
	public Object[] getValues() {
		return new Object[] { startObject, stopObject };
	}


}
