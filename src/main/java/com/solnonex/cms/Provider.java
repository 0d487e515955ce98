package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

/**
 * Plain holder with no modification tracking. ID and ProducerID are both required attributes, but
 * nothing here checks that they are set. The getID and setID names follow the ID attribute.
 */
@XmlRootElement(name = "Provider")
public class Provider {

    private String id;
    private String producerID;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @XmlAttribute(name = "ID", required = true)
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the producerID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @XmlAttribute(name = "ProducerID", required = true)
    public String getProducerID() {
        return producerID;
    }

    /**
     * Sets the value of the producerID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProducerID(String value) {
        this.producerID = value;
    }

}
