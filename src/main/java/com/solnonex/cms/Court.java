/*
 * Abstract XML-mapped court record holding one case, a list of events and a list of related
 * actors, plus NCIC and Name attributes; it extends AnnotationValidator and leaves the concrete
 * type to subclasses. The list getters create an empty ArrayList on first access. Callers can
 * therefore add to the returned list directly and never receive null, even after a setter was
 * passed null.
 */
package com.solnonex.cms;

import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "Court", propOrder = { "case", "event", "relatedActor" })
public abstract class Court extends AnnotationValidator {

    // Named with a leading underscore because case is a reserved word in Java; the XML name is set
    // on the getter's annotation.
    private Case _case;
    @XmlElement(name = "Case", namespace = "http://www.solnonex.com/schema/court_data_transfer_file")
    public Case getCase() {
    	return _case;
    }
    public void setCase(Case value) {
        _case = value;
    }

    private List<Event> event;
    @XmlElement(name = "Event", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required=true)
	public List<Event> getEvent() {
        if (event == null) {
            event = new ArrayList<Event>();
        }
        return event;
	}
	public void setEvent(List<Event> event) {
		this.event = event;
	}

	private List<RelatedActor> relatedActor;
    @XmlElement(name = "RelatedActor", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required=true)
	public List<RelatedActor> getRelatedActor() {
        if (relatedActor == null) {
            relatedActor = new ArrayList<RelatedActor>();
        }
        return relatedActor;
	}
	public void setRelatedActor(List<RelatedActor> relatedActor) {
		this.relatedActor = relatedActor;
	}

    private String ncic;
    @XmlAttribute(name = "NCIC", required=true)
    public String getNCIC() {
        return ncic;
    }
    public void setNCIC(String value) {
        ncic = value;
    }

    private String name;
    @XmlAttribute(name = "Name")
    public String getName() {
        return name;
    }
    public void setName(String value) {
        name = value;
    }
}
