/*
 * Holds the inclusive year bounds that CaseYear.isValid checks and CaseYearControl lists. The
 * start defaults to 1950, and the end to the calendar year current when the instance is created.
 */
package com.solnonex.galcrt.components.caseyear;

import com.solnonex.model.Model;

import java.util.Calendar;

@SuppressWarnings("serial")
public class CaseYearRange extends Model {
	private Integer startYear = 1950;
	private Integer endYear = Calendar.getInstance().get(Calendar.YEAR);

	public final Integer getEndYear() {
		return endYear;
	}

	public final void setEndYear(Integer endYear) {
		this.endYear = endYear;
	}

	public final Integer getStartYear() {
		return startYear;
	}

	public final void setStartYear(Integer startYear) {
		this.startYear = startYear;
	}
}
