/*
 * Holds one criminal charge for XML transfer: string attributes such as number, code, plea and
 * statute fields, plus a list of criminal dispositions written as child elements. Each property is
 * a plain private field exposed through an annotated getter and a setter that stores the value
 * unchanged. The disposition list has no setter; its getter creates it on first use, and callers
 * fill it by adding to the list it returns.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The property order names only criminalDisposition because it is the single property mapped as an
 * element; every other getter is mapped as an attribute.
 */
@XmlRootElement(name = "Charge", propOrder = {
		"criminalDisposition"
})
public class Charge {
	// The returned list is the field itself, not a copy, so additions and removals by the caller
	// change this charge's dispositions directly.
	@XmlElement(name = "CriminalDisposition", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required = true)
	public List<CriminalDisposition> getCriminalDisposition() {
		// Creating the list on first call means the getter never returns null, so a charge with no
		// dispositions yields an empty list rather than failing when iterated.
		if (criminalDisposition == null) {
			criminalDisposition = new ArrayList<CriminalDisposition>();
		}
		return criminalDisposition;
	}
	
	// The field is named clazz because class is a Java keyword; the XML attribute is still
	// "Class".
	@XmlAttribute(name="Class", required=true)	public String getClazz() { return clazz; }
	public void setClazz(String value) { clazz = value; }	
	
	@XmlAttribute(name="Code")	public String getCode() { return code; }
	public void setCode(String value) { code = value; }
	
	// The date is kept as raw text and is not parsed or checked here.
	@XmlAttribute(name="Date")	public String getDate() { return date; }
	public void setDate(String value) { date = value; }

	@XmlAttribute(name="Description")	public String getDescription() { return description; }
	public void setDescription(String value) { description = value; }
	
	// A null modification type is reported as "None", as in Case.
	@XmlAttribute(name="ModificationType")	public String getModificationType() {if(modificationType == null) { return "None"; } else { return modificationType; }}
	public void setModificationType(String value) { this.modificationType = value; }

	
	// Number, OffenseType, StatuteReferenceSource, Text, Type and Class are declared required, but
	// these getters return the raw field and can still return null if no setter was called.
	@XmlAttribute(name="Number", required=true)	public String getNumber() { return number; }
	public void setNumber(String value) { number = value; }
	
	@XmlAttribute(name="OffenseType", required=true)	public String getOffenseType() { return offenseType; }
	public void setOffenseType(String value) { offenseType = value; }
	
	@XmlAttribute(name="PleaCode")	public String getPleaCode() { return pleaCode; }
	public void setPleaCode(String value) { pleaCode = value; }
	
	@XmlAttribute(name="PleaDescription")	public String getPleaDescription() { return pleaDescription; }
	public void setPleaDescription(String value) { pleaDescription = value; }
	
	@XmlAttribute(name="PleaText")	public String getPleaText() { return pleaText; }
	public void setPleaText(String value) { pleaText = value; }
	
	@XmlAttribute(name="Qualifier")	public String getQualifier() { return qualifier; }
	public void setQualifier(String value) { qualifier = value; }

	@XmlAttribute(name="Status")	public String getStatus() { return status; }
	public void setStatus(String value) { status = value; }
	
	
	@XmlAttribute(name="StatuteReference")	public String getStatuteReference() { return statuteReference; }
	public void setStatuteReference(String value) { statuteReference = value; }
	
	@XmlAttribute(name="StatuteReferenceSource", required=true)	public String getStatuteReferenceSource() { return statuteReferenceSource; }
	public void setStatuteReferenceSource(String value) { this.statuteReferenceSource = value; }
	
	@XmlAttribute(name="Text", required=true)	public String getText() { return text; }
	public void setText(String value) { this.text = value; }
	
	@XmlAttribute(name="Type", required=true)	public String getType() { return type; }
	public void setType(String value) { this.type = value; }

	@XmlAttribute(name="XID")	public String getXID() { return xid; }
	public void setXID(String value) { this.xid = value; }

	
	// Every field starts as null; only getModificationType substitutes a value for null.
	private List<CriminalDisposition> criminalDisposition;
	private String clazz;
	private String code;
	private String date;
	private String description;
	private String modificationType;
	private String number;
	private String offenseType;
	private String pleaCode;
	private String pleaDescription;
	private String pleaText;
	private String qualifier;
	private String status;
	private String statuteReference;
	private String statuteReferenceSource;
	private String text;
	private String type;
	private String xid;

}
