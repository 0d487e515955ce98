/*
 * Abstract holder of seven arrest and bond attributes, each getter annotated for equality,
 * toString output and Xml attribute mapping, so the annotation-driven code treats all seven alike.
 * Dates are kept as strings, and the bond amount is a Float. Setters store values without touching
 * the modified flag.
 */
package com.solnonex.cms;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

@XmlRootElement(name = "ArrestData")
public abstract class ArrestData extends AnnotationValidator
{
	/**
	 * Held as raw text; nothing here checks or parses the date format, and the same holds for the
	 * warrant date.
	 */
	private String arrestDate;
	private String arrestingOfficer;
	/**
	 * Boxed Float, so an unset bond amount stays null rather than 0.0.
	 */
	private Float bondAmount;
	private String cashBondType;
	private String documentControlNumber;
	private String nonCashBondType;
	private String warrantDate;

	@Equal
	@ToStringInclude
	@XmlAttribute(name = "ArrestDate")
	public String getArrestDate() { return arrestDate; }	
	public void setArrestDate(String value) { this.arrestDate = value; }
	@Equal
	@ToStringInclude
	@XmlAttribute(name = "ArrestingOfficer")
	public String getArrestingOfficer() { return arrestingOfficer; }	
	public void setArrestingOfficer(String value) { this.arrestingOfficer = value; }
	@Equal
	@ToStringInclude
	@XmlAttribute(name = "BondAmount")
	public Float getBondAmount() { return bondAmount; }	
	public void setBondAmount(Float value) { this.bondAmount = value; }
	@Equal
	@ToStringInclude
	@XmlAttribute(name = "CashBondType")
	public String getCashBondType() { return cashBondType; }	
	public void setCashBondType(String value) { this.cashBondType = value; }
	@Equal
	@ToStringInclude
	@XmlAttribute(name = "DocumentControlNumber")
	public String getDocumentControlNumber() { return documentControlNumber; }	
	public void setDocumentControlNumber(String value) { this.documentControlNumber = value; }
	@Equal
	@ToStringInclude
	@XmlAttribute(name = "NonCashBondType")
	public String getNonCashBondType() { return nonCashBondType; }	
	public void setNonCashBondType(String value) { this.nonCashBondType = value; }
	@Equal
	@ToStringInclude
	@XmlAttribute(name = "WarrantDate")
	public String getWarrantDate() { return warrantDate; }	
	public void setWarrantDate(String value) { this.warrantDate = value; }
}
