/*
 * Represents one civil disposition as the XML element "CivilDisposition", with Finding elements
 * followed by Remedy elements and the other fields as string attributes. Both child lists are
 * created empty on first access and have no setters, so callers add to the returned lists. Date,
 * RecordedDate and Satisfied are held as plain text with no parsing or checking, unlike the Date
 * handling in Case.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "CivilDisposition", propOrder = {
		"finding",
		"remedy"
})
public class CivilDisposition {
	
	@XmlElement(name = "Finding", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required = true)
	public List<Finding> getFinding() {
		// This getter never returns null: an empty finding list is stored on the first call and
		// the same list is returned afterwards.
		if (finding == null) {
			finding = new ArrayList<Finding>();
		}
		return finding;
	}
	
	@XmlElement(name = "Remedy", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required = true)
	public List<Remedy> getRemedy() {
		// The remedy list follows the same rule: it is created once, empty, and later calls return
		// the stored list.
		if (remedy == null) {
			remedy = new ArrayList<Remedy>();
		}
		return remedy;
	}
	
	@XmlAttribute(name="Code")	public String getCode() { return code; }
	public void setCode(String value) { this.code = value; }
	
	// The date stays a raw string, so any formatting is the caller's concern and nothing here
	// rejects a bad value.
	@XmlAttribute(name="Date", required=true)	public String getDate() { return date; }
	public void setDate(String value) { this.date = value; }
	
	@XmlAttribute(name="Description")	public String getDescription() { return description; }
	public void setDescription(String value) {this.description = value; }

	// A null modification type reads as "None", matching Case.getModificationType.
	@XmlAttribute(name="ModificationType")	public String getModificationType() { if(modificationType == null) { return "None"; } else { return modificationType; }	}
	public void setModificationType(String value) { this.modificationType = value; }

	@XmlAttribute(name="Number", required=true)	public String getNumber() { return number; }
	public void setNumber(String value) { this.number = value; }

	@XmlAttribute(name="RecordedDate")	public String getRecordedDate() { return recordedDate; }
	public void setRecordedDate(String value) { this.recordedDate = value; }

	@XmlAttribute(name="Satisfied", required=true)	public String getSatisfied() { return satisfied; }
	public void setSatisfied(String value) { this.satisfied = value; }
	
	@XmlAttribute(name="Text", required=true)	public String getText() { return text; }
	public void setText(String value) { this.text = value; }

	@XmlAttribute(name="Type")	public String getType() { return type; }
	public void setType(String value) { this.type = value; }
		
	@XmlAttribute(name="XID")	public String getXID() { return xid; }
	public void setXID(String value) { this.xid = value; }
	

	// These fields are protected, so subclasses can reach them directly and bypass the lazy list
	// creation and the "None" default.
	protected List<Finding> finding;
	protected List<Remedy> remedy;
	protected String code;
	protected String date;
	protected String description;
	protected String modificationType;
	protected String number;
	protected String recordedDate;
	protected String satisfied;
	protected String text;
	protected String type;
	protected String xid;
}
