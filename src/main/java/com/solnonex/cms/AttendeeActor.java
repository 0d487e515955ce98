/*
 * Bean naming one attendee by the required ActorID attribute; the field is protected, so
 * subclasses and this package can set it directly.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

@XmlRootElement(name="AttendeeActor")
public class AttendeeActor
{
	protected String actorID;

	@XmlAttribute(name="ActorID",required=true)
	public String getActorID() { return actorID; }
	public void setActorID(String value) { this.actorID = value; }
}
