/*
 * Describes one join: its join keyword, the child AnnotationModel and the pairs of field names to
 * match, all stored as given and returned by getters.
 */
package com.solnonex.annotations.sql;

import com.solnonex.annotations.AnnotationModel;

public class SQLJoin {
	
	public enum JOIN_TYPE {
		INNER("join"),
		LEFT("left join");
		
		public final String joinString;
		private JOIN_TYPE(String js) {
			joinString = js;
		}
	}
	
	private JOIN_TYPE joinType;
	private AnnotationModel childModel;
	/**
	 * Each inner array is one pair of field names, passed as varargs, for example new
	 * String[]{"a","b"}.
	 */
	private String[][] joinFieldNamePairs;
	
	public SQLJoin(JOIN_TYPE joinType, AnnotationModel childModel,
			String[]... joinFieldNamePairs) {
		this.joinType = joinType;
		this.childModel = childModel;
		this.joinFieldNamePairs = joinFieldNamePairs;
	}
	public JOIN_TYPE getJoinType() {
		return joinType;
	}
	public AnnotationModel getChildModel() {
		return childModel;
	}
	public String[][] getJoinFieldNamePairs() {
		return joinFieldNamePairs;
	}

}
