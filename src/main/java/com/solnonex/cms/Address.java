/*
 * Address contact record mapped as an Xml element with City, Country, State, PostalCode and ID
 * attributes and a list of AddressLine children. Setters for city, state and postal code flag the
 * object modified, while the country and ID setters do not.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name="Address",propOrder={"addressLine"})
public abstract class Address extends ContactInformation
{
	private List<AddressLine> addressLine;
	private String city = null, state = null, postalCode = null, id = null, country = null;
	
	@XmlElement(name="AddressLine",namespace="http://www.solnonex.com/schema/court_data_transfer_file",required=true)
	public List<AddressLine> getAddressLine() { if(this.addressLine==null) this.addressLine = new ArrayList<AddressLine>(); return addressLine; }
	@XmlAttribute(name="City")
	public String getCity() { return city; }
	public void setCity(String city) { setModified(true); this.city = city; }
	@XmlAttribute(name="Country")
	public String getCountry() { return country; }
	public void setCountry(String value) { this.country = value; }
	@XmlAttribute(name="State")
	public String getState() { return state; }
	public void setState(String state) { setModified(true); this.state = state; }
	@XmlAttribute(name="PostalCode")
	public String getPostalCode() { return postalCode; }
	public void setPostalCode(String postalCode) { setModified(true); this.postalCode = postalCode; }	
	@XmlAttribute(name="ID",required=true)
	public String getID() { return id; }
	public void setID(String value) { this.id = value; }
}
