package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Sentence lengths go out as nested child elements in their own namespace. Every other property is
 * written as an attribute of the Sentence element itself.
 */
@XmlRootElement(name="Sentence", propOrder="sentenceLength" ) // the other properties are attributes
public class Sentence {
	
	/**
	 * This list has no setter. Callers fill it through getSentenceLength(), which hands out the
	 * same list each time.
	 */
	private  List<SentenceLength> sentenceLength;
	private  String code;
	private  String date;
	private  String description;
	private  String lengthText;
	private  String modificationType;
	private  String number;
	private  String statusCode;
	private  String statusDescription;
	/**
	 * StatusText is marked required, while StatusCode and StatusDescription are optional.
	 */
	private  String statusText;
	private  String text;
	private  String xid;

	/**
	 * Gets the value of the sentenceLength property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 * This is why there is not a <CODE>set</CODE> method for the sentenceLength property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getSentenceLength().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SentenceLength }
	 * 
	 */
	@XmlElement(name="SentenceLength", namespace="http://www.solnonex.com/schema/court_data_transfer_file", required=true)	
	public List<SentenceLength> getSentenceLength() {
		// The list is created on first access, so the getter never returns null. A sentence with
		// no lengths gives an empty list, even though the element is marked required.
		if (sentenceLength == null) {
			sentenceLength = new ArrayList<SentenceLength>();
		}
		return this.sentenceLength;
	}

	/**
	 * Gets the value of the code property.
	 * 
	 */
	@XmlAttribute(name="Code")
	public String getCode() {
		return code;
	}

	/**
	 * Sets the value of the code property.
	 * 
	 */
	public void setCode(String value) {
		this.code = value;
	}

	/**
	 * Gets the value of the date property.
	 * 
	 */
	@XmlAttribute(name="Date", required=true)
	public String getDate() {
		return date;
	}

	/**
	 * Sets the value of the date property.
	 * 
	 */
	public void setDate(String value) {
		this.date = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 */
	@XmlAttribute(name="Description")
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the lengthText property.
	 * 
	 */
	@XmlAttribute(name="LengthText")
	public String getLengthText() {
		return lengthText;
	}

	/**
	 * Sets the value of the lengthText property.
	 * 
	 */
	public void setLengthText(String value) {
		this.lengthText = value;
	}

	/**
	 * Gets the value of the modificationType property.
	 * 
	 */
	@XmlAttribute(name="ModificationType")
	public String getModificationType() {
		// An unset modification type reads back as "None", as in Receivable. Setting null restores
		// that default.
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

	/**
	 * Gets the value of the number property.
	 * 
	 */
	@XmlAttribute(name="Number", required=true)
	public String getNumber() {
		return number;
	}

	/**
	 * Sets the value of the number property.
	 * 
	 */
	public void setNumber(String value) {
		this.number = value;
	}

	/**
	 * Gets the value of the statusCode property.
	 * 
	 */
	@XmlAttribute(name="StatusCode")
	public String getStatusCode() {
		return statusCode;
	}

	/**
	 * Sets the value of the statusCode property.
	 * 
	 */
	public void setStatusCode(String value) {
		this.statusCode = value;
	}

	/**
	 * Gets the value of the statusDescription property.
	 * 
	 */
	@XmlAttribute(name="StatusDescription")
	public String getStatusDescription() {
		return statusDescription;
	}

	/**
	 * Sets the value of the statusDescription property.
	 * 
	 */
	public void setStatusDescription(String value) {
		this.statusDescription = value;
	}

	/**
	 * Gets the value of the statusText property.
	 * 
	 */
	@XmlAttribute(name="StatusText", required=true)
	public String getStatusText() {
		return statusText;
	}

	/**
	 * Sets the value of the statusText property.
	 * 
	 */
	public void setStatusText(String value) {
		this.statusText = value;
	}

	/**
	 * Gets the value of the text property.
	 * 
	 */
	@XmlAttribute(name="Text", required=true)
	public String getText() {
		return text;
	}

	/**
	 * Sets the value of the text property.
	 * 
	 */
	public void setText(String value) {
		this.text = value;
	}

	/**
	 * Gets the value of the xid property.
	 * 
	 */
	@XmlAttribute(name="XID")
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

}
