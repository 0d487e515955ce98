package com.solnonex.annotations.sql;

public class ColumnInValuesQueryParameter extends QueryParameter {
	private Object[] values;
	private Boolean not;


	public ColumnInValuesQueryParameter(String fieldName, Object[] values,
			Boolean not) {
		super(fieldName);
		this.values=values;
		// A null flag means a plain match, not a negated one.
		if (not==null){
			not=false;
		}
		this.not=not;
	}

	@Override
	public Object[] getValues() {
		return values;
	}

	@Override
	public String getWhereClauseFormat(String columnName) {
		String clause=columnName;
		// Null values adds no condition at all.
		if (values==null){
			return "";
		}
		// No values: NOT IN matches everything, IN matches nothing. The processor appends " and ",
		// so an always-true condition stands in for none.
		if (values.length==0){
			return not?"1=1":"1=0";
		}
		// One value uses = or <> in place of IN.
		if (values.length==1){
			return clause=clause+" "+(not?"<>":"=")+" ?";
		}
		// Three values with not set give "col NOT IN (?,?,?)".
		clause=clause+" "+(not?"NOT ":"")+"IN (";
		for (int i = 0; i < values.length; i++) {
			clause=clause+"?,";
		}
		return clause.substring(0,clause.length()-1)+")"; //this removes the trailing comma and adds the closing parenthesis
		
	}

	public Boolean getNot() {
		return not;
	}

}
