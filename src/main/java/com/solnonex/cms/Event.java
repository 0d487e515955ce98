/*
 * XML-mapped court event with a lazily built list of attendee actors and string attributes for
 * code, description, duration, location, start time, text, type, UID and modification type.
 * Nothing is parsed or validated here: StartDateTime and Duration stay raw strings, and the class
 * does not extend AnnotationValidator.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "Event", propOrder = { "attendeeActor" })
public class Event {

    // No setter exists, so attendees are added through the list this getter returns; it is created
    // empty on first call and never returned as null.
    private List<AttendeeActor> attendeeActor;
    @XmlElement(name = "AttendeeActor", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required=true)
    public List<AttendeeActor> getAttendeeActor() {
    	if (attendeeActor == null) {
    	    attendeeActor = new ArrayList<AttendeeActor>();
    	}
        return attendeeActor;
    }

	private String code;
    @XmlAttribute(name = "Code")
    public String getCode() {
        return code;
    }
    public void setCode(String value) {
        code = value;
    }

    private String description;
    @XmlAttribute(name = "Description")
    public String getDescription() {
        return description;
    }
    public void setDescription(String value) {
        description = value;
    }
    
    private String duration;
    @XmlAttribute(name = "Duration")
    public String getDuration() {
        return duration;
    }
    public void setDuration(String value) {
        duration = value;
    }
    
    private String location;
    @XmlAttribute(name = "Location")
    public String getLocation() {
        return location;
    }
    public void setLocation(String value) {
        location = value;
    }
    
    private String modificationType;
    @XmlAttribute(name = "ModificationType")
    public String getModificationType() {
    	// An unset modification type reads as "None", as in the other classes of this package;
    	// setModificationType(null) restores that default.
    	if (modificationType == null)
    		return "None";    		
        return modificationType;
    }
    public void setModificationType(String value) {
        modificationType = value;
    }
    
    // Kept as text, unlike Entry's date, so whatever format is given passes through unchanged.
    private String startDateTime;
    @XmlAttribute(name = "StartDateTime", required=true)
    public String getStartDateTime() {
        return startDateTime;
    }
    public void setStartDateTime(String value) {
        startDateTime = value;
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
    @XmlAttribute(name = "Type", required=true)
    public String getType() {
        return type;
    }
    public void setType(String value) {
        type = value;
    }
    
    // Marked required along with StartDateTime, Text and Type; no uniqueness is checked here.
    private String uid;
    @XmlAttribute(name = "UID", required=true)
    public String getUID() {
        return uid;
    }
    public void setUID(String value) {
        uid = value;
    }


}
