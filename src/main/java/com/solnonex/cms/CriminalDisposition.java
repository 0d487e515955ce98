/*
 * XML-mapped criminal disposition carrying a lazily created list of sentences and string
 * attributes for code, date, description, mode, number, text, type, XID and modification type.
 * Every value, Date included, is kept as a plain string with no parsing or checking here, unlike
 * Entry, which stores a java.util.Date and formats it.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "CriminalDisposition", propOrder = { "sentence" })
public class CriminalDisposition {

    // There is no setter: the getter creates an empty ArrayList on first call and callers add
    // sentences to that list, so the getter never returns null.
    private List<Sentence> sentence;
    @XmlElement(name = "Sentence", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required=true)
    public List<Sentence> getSentence() {
        if (sentence == null) {
            sentence = new ArrayList<Sentence>();
        }
        return this.sentence;
    }

    private String code;
    @XmlAttribute(name = "Code")
    public String getCode() {
        return code;
    }
    public void setCode(String value) {
        code = value;
    }

    private String date;
    @XmlAttribute(name = "Date", required=true)
    public String getDate() {
        return date;
    }
    public void setDate(String value) {
        date = value;
    }

    private String description;
    @XmlAttribute(name = "Description")
    public String getDescription() {
        return description;
    }
    public void setDescription(String value) {
        description = value;
    }

    private String mode;
    @XmlAttribute(name = "Mode")
    public String getMode() {
        return mode;
    }
    public void setMode(String value) {
        mode = value;
    }

    private String modificationType;
    @XmlAttribute(name = "ModificationType")
    public String getModificationType() {
    	// An unset modification type reads as "None", so callers need no null check; setting null
    	// brings the default back.
    	if (modificationType == null)
    		return "None";    		
        return modificationType;
    }
    public void setModificationType(String value) {
        modificationType = value;
    }

    private String number;
    @XmlAttribute(name = "Number", required=true)
    public String getNumber() {
        return number;
    }
    public void setNumber(String value) {
        number = value;
    }

    private String text;
    @XmlAttribute(name = "Text", required=true)
    public String getText() {
        return text;
    }
    public void setText(String value) {
        text = value;
    }

    private String type;
    @XmlAttribute(name = "Type")
    public String getType() {
        return type;
    }
    public void setType(String value) {
        type = value;
    }

    private String xid;
    @XmlAttribute(name = "XID")
    public String getXID() {
        return xid;
    }
    public void setXID(String value) {
        xid = value;
    }

}
