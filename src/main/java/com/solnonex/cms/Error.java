/*
 * Plain XML-mapped error record with three string attributes: required Category and Severity and
 * an optional ID. Unlike Court and Entry it does not extend AnnotationValidator, and it stores
 * values as given without checks.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

@XmlRootElement(name = "Error")
public class Error  {

	private String category;

    @XmlAttribute(name = "Category", required = true)
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    private String id;

    @XmlAttribute(name = "ID")
    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    private String severity;

    @XmlAttribute(name = "Severity", required = true)
    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

}
