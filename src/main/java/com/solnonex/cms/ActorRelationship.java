/*
 * Bean bound to the ActorRelationship XML element: its two required attributes are read through
 * the annotated getters and written through plain setters that store any value, null included,
 * without checks.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

/**
 * Links a litigant to a related actor (attorney, judge, ...) by the actor's ID.
 */
@XmlRootElement(name = "ActorRelationship")
public class ActorRelationship {

    private String relatedActorID;
    @XmlAttribute(name = "RelatedActorID", required=true)
    public String getRelatedActorID() {
        return relatedActorID;
    }
    public void setRelatedActorID(String value) {
        relatedActorID = value;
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
