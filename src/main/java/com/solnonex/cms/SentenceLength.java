package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

/**
 * Years, Months, Days and Qualifier are required attributes, and XID is optional. Durations are
 * kept as text, so empty or non-numeric values are not caught here.
 */
@XmlRootElement(name = "SentenceLength")
public class SentenceLength {

	private String days;
	private String hours;
	private String months;
	private String qualifier;
	private String xid;
	private String years;

	/**
	 * Gets the value of the days property.
	 * 
	 */
	@XmlAttribute(name = "Days", required = true)
	public String getDays() {
		return days;
	}

	/**
	 * Sets the value of the days property.
	 * 
	 */
	public void setDays(String value) {
		this.days = value;
	}

	/**
	 * Gets the value of the hours property.
	 * 
	 * This property is not mapped to an XML attribute.
	 * 
	 */
	public String getHours() {
		// Unlike the other durations, hours carries no XmlAttribute annotation. A value set here
		// is kept only on the object.
		return hours;
	}

	/**
	 * Sets the value of the Hours property.
	 * 
	 */
	public void setHours(String value) {
		this.hours = value;
	}

	/**
	 * Gets the value of the months property.
	 * 
	 */
	@XmlAttribute(name = "Months", required = true)
	public String getMonths() {
		return months;
	}

	/**
	 * Sets the value of the months property.
	 * 
	 */
	public void setMonths(String value) {
		this.months = value;
	}

	/**
	 * Gets the value of the qualifier property.
	 * 
	 */
	@XmlAttribute(name = "Qualifier", required = true)
	public String getQualifier() {
		return qualifier;
	}

	/**
	 * Sets the value of the qualifier property.
	 * 
	 */
	public void setQualifier(String value) {
		this.qualifier = value;
	}

	/**
	 * Gets the value of the xid property.
	 * 
	 */
	@XmlAttribute(name = "XID")
	public String getXID() {
		return xid;
	}

	/**
	 * Sets the value of the xid property.
	 * 
	 */
	public void setXID(String value) {
		this.xid = value;
	}

	/**
	 * Gets the value of the years property.
	 * 
	 */
	@XmlAttribute(name = "Years", required = true)
	public String getYears() {
		return years;
	}

	/**
	 * Sets the value of the years property.
	 * 
	 */
	public void setYears(String value) {
		this.years = value;
	}

}
