/*
 * Represents a phone contact whose number is held as a Long; instances are created reflectively
 * from the class CMS.getPhoneClass returns.
 */
package com.solnonex.cms;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

@XmlRootElement(name = "Phone")
public abstract class Phone extends ContactInformation {
	private Long number = null;
	
	protected Phone() {
		super();
		this.setNew(true);
		this.setModified(true);
	}
	
	/**
	 * Marked for equality checks, string output and the required Number XML attribute.
	 */
	@Equal
	@ToStringInclude
    @XmlAttribute(name = "Number", required = true)
	public Long getNumber() {
		return number;
	}

	public void setNumber(Long number) {
		this.setModified(true);
		this.number = number;
	}
	
	public static Phone getPhone() throws Exception {
		return (Phone) CMS.getPhoneClass().newInstance();
	}
}
