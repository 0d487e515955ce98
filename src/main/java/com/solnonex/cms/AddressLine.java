/*
 * Plain bean for one address line, holding its text and its number as two required Xml attributes,
 * with no validation or modification tracking.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

@XmlRootElement(name="AddressLine")
public class AddressLine
{
	private String line;
	private String number;
	
	@XmlAttribute(name="Line",required=true)
	public String getLine() { return line; }
	public void setLine(String value) { this.line = value; }
	@XmlAttribute(name="Number",required=true)
	public String getNumber() { return number; }
	public void setNumber(String value) { this.number = value; }

}
