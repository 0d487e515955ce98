/*
 * Represents one count of a civil case as the XML element "CivilCount", with its CivilDisposition
 * children as elements and Number and Text as attributes. There is no setter for the disposition
 * list, so callers fill it by adding to the list the getter returns.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "CivilCount", propOrder = {
		"civilDisposition"
})
public class CivilCount {

	@XmlElement(name = "CivilDisposition", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required = true)
	public List<CivilDisposition> getCivilDisposition() {
		// The list is created on first access and then reused, so additions made by callers are
		// kept.
		if (civilDisposition == null) {
			civilDisposition = new ArrayList<CivilDisposition>();
		}
		return civilDisposition;
	}
	
	@XmlAttribute(name="Number", required=true)	public String getNumber() { return number; }
	public void setNumber(String value) { number = value; }

	@XmlAttribute(name="Text")	public String getText() { return text; }
	public void setText(String value) { text = value; }

	protected List<CivilDisposition> civilDisposition;
	protected String number;
	protected String text;

}
