package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder lists only charge. The other properties are written as attributes named in their
 * getters' annotations.
 */
@XmlRootElement(name = "Count", propOrder = {"charge"})
public class Count {

    private List<Charge> charge;
    // The attribute name "MotorVehicleInvolvment" is fixed by the getter's annotation, so renaming
    // the field or its accessors does not change the serialised name.
    private String motorVehicleInvolvment;
    private String number;
    private String personalInjury;
    private String ticketNumber;
    private String xid;

    /**
     * Gets the value of the charge property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside this object. This is
     * why there is not a <CODE>set</CODE> method for the charge property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getCharge().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Charge }
     * 
     * 
     */
    @XmlElement(name = "Charge", namespace = "http://www.vendor.example/schema/court_data_transfer_file", required = true)
    public List<Charge> getCharge() {
        // The list is created on first access, so this getter never returns null. Callers add
        // charges through the returned list.
        if (charge == null) {
            charge = new ArrayList<Charge>();
        }
        return this.charge;
    }

    /**
     * Gets the value of the motorVehicleInvolvment property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @XmlAttribute(name = "MotorVehicleInvolvment")
    public String getMotorVehicleInvolvment() {
        return motorVehicleInvolvment;
    }

    /**
     * Sets the value of the motorVehicleInvolvment property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMotorVehicleInvolvment(String value) {
        this.motorVehicleInvolvment = value;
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
        this.number = value;
    }

    /**
     * Gets the value of the personalInjury property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @XmlAttribute(name = "PersonalInjury")
    public String getPersonalInjury() {
        return personalInjury;
    }

    /**
     * Sets the value of the personalInjury property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPersonalInjury(String value) {
        this.personalInjury = value;
    }

    /**
     * Gets the value of the ticketNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @XmlAttribute(name = "TicketNumber")
    public String getTicketNumber() {
        return ticketNumber;
    }

    /**
     * Sets the value of the ticketNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTicketNumber(String value) {
        this.ticketNumber = value;
    }

    /**
     * Gets the value of the xid property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @XmlAttribute(name = "XID")
    public String getXID() {
        // The accessors use upper-case XID to match the attribute name "XID" given in the
        // annotation.
        return xid;
    }

    /**
     * Sets the value of the xid property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setXID(String value) {
        this.xid = value;
    }

}
