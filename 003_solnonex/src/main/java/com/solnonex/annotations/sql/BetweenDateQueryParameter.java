/*
 * Builds a BETWEEN condition for one column with two bound timestamps, given either exact
 * timestamps or whole days taken from two dates.
 */
package com.solnonex.annotations.sql;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

public class BetweenDateQueryParameter extends QueryParameter {

	private Timestamp startTime;
	private Timestamp stopTime;


	public BetweenDateQueryParameter(String fieldName,Timestamp startTime,Timestamp stopTime) {
		super(fieldName);
		this.startTime=startTime;
		this.stopTime=stopTime;
	}
	/**
	 * Widens the range to whole days in the default time zone, so both end days are fully
	 * included: a start at 14:30 becomes 00:00:00.000 of its day, and the stop becomes
	 * 23:59:59.999 of its day.
	 */
	public BetweenDateQueryParameter(String fieldName,Date startDate,Date stopDate) {
		super(fieldName);
		Calendar startCalendar=Calendar.getInstance();
		startCalendar.setTime(startDate);
		startCalendar.set(Calendar.HOUR_OF_DAY, 0);
		startCalendar.set(Calendar.MINUTE, 0);
		startCalendar.set(Calendar.SECOND, 0);
		startCalendar.set(Calendar.MILLISECOND, 0);
		
		startTime=new Timestamp(startCalendar.getTimeInMillis());
		
		Calendar stopCalendar=Calendar.getInstance();
		stopCalendar.setTime(stopDate);
		stopCalendar.set(Calendar.HOUR_OF_DAY, 23);
		stopCalendar.set(Calendar.MINUTE, 59);
		stopCalendar.set(Calendar.SECOND, 59);
		stopCalendar.set(Calendar.MILLISECOND, 999);
		
		stopTime=new Timestamp(stopCalendar.getTimeInMillis());
	}

	@Override
	public String getWhereClauseFormat(String fieldName) {

		// Builds the clause from the name passed in, not the stored field name.
		return fieldName+" between ? and ? ";
	}

	@Override
	public Object[] getValues() {
		// The order matches the two placeholders: start first, stop second.
		return new Object[]{startTime,stopTime};
	}

}
