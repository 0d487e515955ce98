package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder lists only civilCount. Number, Text and Type come from the attribute annotations on
 * their getters.
 */
@XmlRootElement(name = "Complaint", propOrder = {"civilCount"})
public class Complaint {

    private List<CivilCount> civilCount;
    private String number;
    private String text;
    private String type;

    /**
     * Gets the value of the civilCount property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside this object. This is
     * why there is not a <CODE>set</CODE> method for the civilCount property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getCivilCount().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link CivilCount }
     * 
     * 
     */
    @XmlElement(name = "CivilCount", namespace = "http://www.vendor.example/schema/court_data_transfer_file", required = true)
    public List<CivilCount> getCivilCount() {
        // The list is created on first access, so this getter never returns null. Callers add
        // counts through the returned list.
        if (civilCount == null) {
            civilCount = new ArrayList<CivilCount>();
        }
        return this.civilCount;
    }

    /**
     * Gets the value of the number property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @XmlAttribute(name = "Number", required = true)
    public String getNumber() {
        return number;
    }

    /**
     * Sets the value of the number property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNumber(String value) {
        // The setter accepts null even though the Number attribute is marked required.
        this.number = value;
    }

    /**
     * Gets the value of the text property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @XmlAttribute(name = "Text")
    public String getText() {
        return text;
    }

    /**
     * Sets the value of the text property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @XmlAttribute(name = "Type", required = true)
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setType(String value) {
        // The setter accepts null even though the Type attribute is marked required.
        this.type = value;
    }

}
