/*
 * Abstract XML-mapped actor reference for an entry, holding a required ActorID. Like Entry, it
 * relies on the class from CMS.getEntryActorClass(): the static getEntryActorVector makes an
 * instance of it and calls getEntryActorVectorImpl for the given entry. create() prints any
 * reflection failure and rethrows it wrapped in RuntimeException.
 */
package com.solnonex.cms;

import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.Vector;

@XmlRootElement(name = "EntryActor")
public abstract class EntryActor extends AnnotationValidator {

	protected static Vector<EntryActor> getEntryActorVector(Entry e) throws Exception {
		return create().getEntryActorVectorImpl(e);
	}
	
	protected abstract Vector<EntryActor> getEntryActorVectorImpl(Entry e) throws Exception;
		 
	protected EntryActor() {
	}
	
	public static EntryActor create() {
		try {
			return (EntryActor) CMS.getEntryActorClass().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}	
	}
	
    private String actorID;
    @XmlAttribute(name = "ActorID", required=true)
    public String getActorID() {
        return actorID;
    }
    public void setActorID(String value) {
        actorID = value;
    }

 

}
