/*
 * Bean bound to the PersonIdentifier XML element with required ID and Type attributes; the
 * accessors spell ID in capitals like the attribute, while the field is id.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

/**
 * An identifying number of a person, e.g. Type "SSN" or "StateAndDriversLicense".
 */
@XmlRootElement(name = "PersonIdentifier")
public class PersonIdentifier {

    private String id;
    @XmlAttribute(name = "ID", required=true)
    public String getID() {
        return id;
    }
    public void setID(String value) {
        id = value;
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
