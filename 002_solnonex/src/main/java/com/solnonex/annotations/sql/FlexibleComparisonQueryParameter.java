package com.solnonex.annotations.sql;

import java.util.Vector;

public class FlexibleComparisonQueryParameter extends QueryParameter {
	
	private String comparison;
	private Object value;
	
	private static Vector<String> VALID_COMPARISONS = null;
	
	private static final String EQUAL = "=";
	private static final String NOT_EQUAL = "<>";
	private static final String LESS_THAN = "<";
	private static final String LESS_THAN_OR_EQUAL = "<=";
	private static final String GREATER_THAN = ">";
	private static final String GREATER_THAN_OR_EQUAL = ">=";
	
	/**
	 * The operator is pasted into the SQL text rather than bound, so only the six listed operators
	 * are accepted. Anything else, including null, throws.
	 */
	public FlexibleComparisonQueryParameter(String columnName, String comparison, Object value)
		throws Exception {
		super(columnName);
		if (validComparison(comparison)) {
			this.comparison = comparison;
			this.value = value;
		} else {
			throw new Exception("Invalid comparison operator.");
		}
	}
	
	@Override
	public Object[] getValues() {
		Object[] ret = new Object[] { value };
		return ret;
	}

	@Override
	public String getWhereClauseFormat(String columnName) {
		// For example "amount >= ?", with value bound to the single placeholder.
		return columnName + " " + comparison + " ?";
	}
	
	public boolean validComparison(String comparison) {
		
		// Built on first use and shared by all instances.
		if (VALID_COMPARISONS == null) {
			VALID_COMPARISONS = new Vector<String>();
			VALID_COMPARISONS.add(EQUAL);
			VALID_COMPARISONS.add(NOT_EQUAL);
			VALID_COMPARISONS.add(LESS_THAN);
			VALID_COMPARISONS.add(LESS_THAN_OR_EQUAL);
			VALID_COMPARISONS.add(GREATER_THAN);
			VALID_COMPARISONS.add(GREATER_THAN_OR_EQUAL);
		}
		
		return VALID_COMPARISONS.contains(comparison);
	}

}
