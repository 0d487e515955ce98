/*
 * Builds a date range query parameter whose stored bounds are Timestamps that span whole calendar
 * days.
 */
package com.solnonex.annotations.sql;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

public class BetweenDateQueryParameter extends BetweenQueryParameter {


	public BetweenDateQueryParameter(String fieldName, Date start, Date stop) { 
		super(fieldName,start,stop);
		// Widens the range to whole days: start moves to 00:00:00.000 and stop to 23:59:59.999 on
		// their own dates.
		Calendar startCal = Calendar.getInstance();
		// Calendar.getInstance uses the JVM default time zone, so day boundaries follow that zone;
		// a null start or stop throws from setTime.
		startCal.setTime(start);
		startCal.set(Calendar.HOUR_OF_DAY,0);
		startCal.set(Calendar.MINUTE,0);
		startCal.set(Calendar.SECOND,0);
		startCal.set(Calendar.MILLISECOND,0);
		startObject = new Timestamp(startCal.getTimeInMillis());
		Calendar stopCal = Calendar.getInstance();
		stopCal.setTime(stop);
		stopCal.set(Calendar.HOUR_OF_DAY,23);
		stopCal.set(Calendar.MINUTE,59);
		stopCal.set(Calendar.SECOND,59);
		stopCal.set(Calendar.MILLISECOND,999);
		// For example, a stop at 14:30 becomes 23:59:59.999 that day, so readings late that
		// evening still fall in range.
		stopObject = new Timestamp(stopCal.getTimeInMillis());
	}
	
}
