package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.List;

/**
 * Plain holder for one Receivable element. Every value, including amounts and the due date, is
 * kept as a string and passed through without parsing or range checks.
 */
@XmlRootElement(name="Receivable")
public class Receivable {
	
	private  String accountCode;
	private  String accountName;
	private  String amountDue;
	private  String amountPaid;
	private  String dueDate;
	private  String modificationType;
	
	public static List<Receivable> getReceivableVector() { 
	    return null; 
	}

	/**
	 * Gets the value of the accountCode property.
	 * 
	 */
	@XmlAttribute(name="AccountCode")
	public String getAccountCode() {
		return accountCode;
	}

	/**
	 * Sets the value of the accountCode property.
	 * 
	 */
	public void setAccountCode(String value) {
		this.accountCode = value;
	}

	/**
	 * Gets the value of the accountName property.
	 * 
	 */
	@XmlAttribute(name="AccountName", required=true)
	public String getAccountName() {
		return accountName;
	}

	/**
	 * Sets the value of the accountName property.
	 * 
	 */
	public void setAccountName(String value) {
		this.accountName = value;
	}

	/**
	 * Gets the value of the amountDue property.
	 * 
	 */
	@XmlAttribute(name="AmountDue", required=true)
	public String getAmountDue() {
		return amountDue;
	}

	/**
	 * Sets the value of the amountDue property.
	 * 
	 */
	public void setAmountDue(String value) {
		this.amountDue = value;
	}

	/**
	 * Gets the value of the amountPaid property.
	 * 
	 */
	@XmlAttribute(name="AmountPaid", required=true)
	public String getAmountPaid() {
		return amountPaid;
	}

	/**
	 * Sets the value of the amountPaid property.
	 * 
	 */
	public void setAmountPaid(String value) {
		this.amountPaid = value;
	}

	/**
	 * Gets the value of the dueDate property.
	 * 
	 */
	@XmlAttribute(name="DueDate")
	public String getDueDate() {
		return dueDate;
	}

	/**
	 * Sets the value of the dueDate property.
	 * 
	 */
	public void setDueDate(String value) {
		this.dueDate = value;
	}

	/**
	 * Gets the value of the modificationType property.
	 * 
	 */
	@XmlAttribute(name="ModificationType")
	public String getModificationType() {
		// An unset modification type reads back as "None", so the ModificationType attribute
		// always carries a value. Passing null to the setter restores that default.
		if (modificationType == null) {
			return "None";
		} else {
			return modificationType;
		}
	}

	/**
	 * Sets the value of the modificationType property.
	 * 
	 */
	public void setModificationType(String value) {
		this.modificationType = value;
	}

}
