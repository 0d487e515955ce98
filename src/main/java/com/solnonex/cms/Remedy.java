/*
 * Bean bound to the Remedy XML element: Number and Text are required attributes, and Amount is
 * optional. All three are plain strings, stored exactly as given.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

/**
 * One remedy of a civil disposition. Amount is kept as the text written, e.g. "125.00".
 */
@XmlRootElement(name = "Remedy")
public class Remedy {

    private String number;
    @XmlAttribute(name = "Number", required=true)
    public String getNumber() {
        return number;
    }
    public void setNumber(String value) {
        number = value;
    }

    private String text;
    @XmlAttribute(name = "Text", required=true)
    public String getText() {
        return text;
    }
    public void setText(String value) {
        text = value;
    }

    private String amount;
    /**
     * Unlike the other two attributes, not marked required.
     */
    @XmlAttribute(name = "Amount")
    public String getAmount() {
        return amount;
    }
    public void setAmount(String value) {
        amount = value;
    }

}
