/*
 * XML-mapped finding that links a text to one actor by its ActorID; both attributes are marked
 * required, but the class stores whatever is set, null included, without checks.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

@XmlRootElement(name = "Finding")
public class Finding {

    private String actorID;
    @XmlAttribute(name = "ActorID", required=true)
    public String getActorID() {
        return actorID;
    }
    public void setActorID(String value) {
        actorID = value;
    }
    
    private String text;
    @XmlAttribute(name = "Text", required=true)
    public String getText() {
        return text;
    }
    public void setText(String value) {
        text = value;
    }


}
