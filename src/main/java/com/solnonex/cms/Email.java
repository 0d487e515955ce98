/*
 * Bean bound to the Email XML element with two required attributes: the setters store values
 * unchecked, so either stays null until set.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

@XmlRootElement(name = "Email")
public class Email {

    private String address;
    @XmlAttribute(name = "Address", required=true)
    public String getAddress() {
        return address;
    }
    public void setAddress(String value) {
        address = value;
    }

    private String type;
    @XmlAttribute(name = "Type", required=true)
    public String getType() {
        return type;
    }
    public void setType(String value) {
        type = value;
    }

}
