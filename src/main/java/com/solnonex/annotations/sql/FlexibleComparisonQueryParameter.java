/*
 * Builds a one-column test with an operator chosen by the caller. The constructor checks the
 * operator against a fixed set of six and throws if it is not one of them. The where clause is
 * then column, operator and one placeholder, bound to the single stored value.
 */
package com.solnonex.annotations.sql;

import java.util.Vector;

public class FlexibleComparisonQueryParameter extends QueryParameter {
	
	private String comparison;
	private Object value;
	
	/**
	 * The list is filled lazily on first use, and volatile makes the filled vector visible to
	 * other threads; if two threads both fill it at once they build the same contents.
	 */
	private static volatile Vector<String> VALID_COMPARISONS = null;
	
	private static final String EQUAL = "=";
	private static final String NOT_EQUAL = "<>";
	private static final String LESS_THAN = "<";
	private static final String LESS_THAN_OR_EQUAL = "<=";
	private static final String GREATER_THAN = ">";
	private static final String GREATER_THAN_OR_EQUAL = ">=";
	
	public FlexibleComparisonQueryParameter(String columnName, String comparison, Object value)
		throws Exception {
		super(columnName);
		if (validComparison(comparison)) {
			this.comparison = comparison;
			this.value = value;
		} else {
			// Anything outside the six operators is rejected, including null, "!=" and "like", so
			// getWhereClauseFormat only ever writes a checked operator.
			throw new Exception("Invalid comparison operator.");
		}
	}
	
	@Override
	public Object[] getValues() {
		return new Object[] { value };
	}

	@Override
	public String getWhereClauseFormat(String columnName) {
		return columnName + " " + comparison + " ?";
	}
	
	public boolean validComparison(String comparison) {
		
		Vector<String> valid = VALID_COMPARISONS;
		if (valid == null) {
			valid = new Vector<String>();
			valid.add(EQUAL);
			valid.add(NOT_EQUAL);
			valid.add(LESS_THAN);
			valid.add(LESS_THAN_OR_EQUAL);
			valid.add(GREATER_THAN);
			valid.add(GREATER_THAN_OR_EQUAL);
			VALID_COMPARISONS = valid;
		}
		
		// The match is an exact string match, so " = " with spaces fails.
		return valid.contains(comparison);
	}

}
