package com.solnonex.galcrt.components.caseyear;

import com.solnonex.annotations.validation.Validator;

@SuppressWarnings("serial")
public class CaseYear extends Validator {
	public static final int OUT_OF_RANGE_ERROR = 0x01;
	public static final int INVALIDYEAR_ERROR = 0x02;
	public static final int MISSINGYEAR_ERROR = 0x04;

	private Integer year = null;
	private transient CaseYearRange caseYearRange = new CaseYearRange();

	private transient int splitYear = 50;
	private transient int beforeSplitCentury = 1900;
	private transient int afterSplitCentury = 2000;

	/**
	 * When enabled the setYear method assumes the year is not the 
	 * full year if it is passed a value less then twice the splitYear
	 * value. It then adds either the beforeSplitCentury or after 
	 * split century value. If the value is the same or greater then
	 * the splitYear value, it adds the beforeSplitCentury value. Otherwise
	 * it adds the afterSplitCentury value.<br>
	 * <br>
	 * By default this is enabled.
	 */
	private transient boolean autoSplitCentury = true;

	public CaseYear() {
		setModified(false);
	}

	public CaseYear(int year) {
		setYear(year);
		setModified(false);
	}

	public final CaseYearRange getCaseYearRange() {
		return caseYearRange;
	}

	public final void setCaseYearRange(CaseYearRange caseYearRange) {
		this.caseYearRange = caseYearRange;
	}

	public final Integer getYear() {
		return year;
	}

	public final void setYear(Integer year) {
		if (year == null) {
			this.year = null;
			return;
		}

		// Only 0 to 99 is treated as a short year. With splitYear 50, 75 becomes 1975 and 7
		// becomes 2007. Negative values and values of 100 or more are stored unchanged, so the -1
		// marker survives.
		if (autoSplitCentury && year >= 0 && year < (splitYear * 2)) {
			if (year >= splitYear) {
				year += beforeSplitCentury;
			} else {
				year += afterSplitCentury;
			}
		}

		this.year = year;
	}

	public boolean isValid() {
		// Clearing first means errors from an earlier check never linger after the value is
		// corrected.
		clearErrors();

		if (year == null) {
			setError(MISSINGYEAR_ERROR);
		} else {
			// -1 marks unparseable input. It gets only INVALIDYEAR_ERROR and is never
			// range-checked.
			if (year != -1) {
				if (year < caseYearRange.getStartYear() || year > caseYearRange.getEndYear()) {
					setError(OUT_OF_RANGE_ERROR);
				}
			}
			if (year == -1) {
				setError(INVALIDYEAR_ERROR);
			}
		}

		return !hasErrors();
	}

	public String toString() {
		return "Year[year = " + year + "]";
	}

	public Object clone() throws CloneNotSupportedException {
		// Only the year is copied. The clone gets a fresh default range and split settings and no
		// errors.
		CaseYear caseYearClone = new CaseYear();

		caseYearClone.year = year;

		return caseYearClone;
	}

	public boolean equals(Object o) {
		if (o instanceof CaseYear) {
			CaseYear caseYear = (CaseYear) o;
			// Exactly one null means unequal. Two nulls are equal. Only the year is compared, not
			// the range or errors.
			if ((caseYear.year == null) ^ (this.year == null)) {
				return false;
			}
			if ((caseYear.year == null) && (this.year == null)) {
				return true;
			}
			if (caseYear.year.intValue() != this.year.intValue()) {
				return false;
			}
		} else {
			return super.equals(o);
		}

		return true;
	}
}
