/*
 * Abstract actor model whose static factories pick the concrete subclass through CMS and hand the
 * lookup to that subclass's abstract getActorVectorImpl overloads. The identity list and litigant
 * details are loaded on first read and cached in fields, so storing null through a setter makes
 * the next getter load again. Court and case ids carry no Xml annotation, only ToStringInclude.
 */
package com.solnonex.cms;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;
import com.solnonex.service.Service;

import java.util.List;
import java.util.Vector;

@XmlRootElement(name="Actor",propOrder ={"identity","litigantDetails"})
public abstract class Actor extends AnnotationValidator
{
	private List<Identity> identity;
	private LitigantDetails litigantDetails;
	private String id, role, xid;
	private Actor actor;
	private String caseId, courtId;
	
	// Builds a throwaway instance of the registered class only to dispatch to its implementation,
	// with the argument, an actor or a case, as the selection.
	public static Vector<Actor> getActorVector(Actor actor) throws Exception { return Actor.create().getActorVectorImpl(actor); }
	public static Vector<Actor> getActorVector(Case caze) throws Exception { return Actor.create().getActorVectorImpl(caze); }
	protected abstract Vector<Actor> getActorVectorImpl(Actor actor) throws Exception;
	protected abstract Vector<Actor> getActorVectorImpl(Case caze) throws Exception;
	protected Actor() { /* Empty */ }
	// Any failure, including the NullPointerException raised when no CMSImpl has been registered
	// with CMS, is printed and rethrown unchecked, so callers need not declare Exception.
	public static Actor create() { try { return (Actor)CMS.getActorClass().newInstance(); } catch(Exception ex) { ex.printStackTrace(); throw new RuntimeException(ex); } }

	@ToStringInclude
	public String getCourtId() { return courtId; }
	// Only the court and case id setters flag the object modified; the Xml-mapped setters below
	// leave the flag alone.
	public void setCourtId(String courtId) { setModified(true); this.courtId = courtId; }
	@ToStringInclude
	public String getCaseId() { return caseId; }
	public void setCaseId(String caseId) { setModified(true); this.caseId = caseId; }
	@XmlElement(name="Identity",namespace="http://www.solnonex.com/schema/court_data_transfer_file",required=true)
	public List<Identity> getIdentity() throws Exception { if(identity==null) { System.out.println("Actor.getIdentity()"); identity = Identity.getIdentityVector(this); } return identity; }
	public void setIdentity(List<Identity> identity) { this.identity = identity; }
	@XmlElement(name="LitigantDetails",namespace="http://www.solnonex.com/schema/court_data_transfer_file")
	public LitigantDetails getLitigantDetails() throws Exception { if(this.litigantDetails==null) this.litigantDetails = LitigantDetails.getLitigantDetailsVector(this).firstElement(); return litigantDetails; }
	public void setLitigantDetails(LitigantDetails value) { this.litigantDetails = value; }	
	@XmlAttribute(name="ID",required=true)
	public String getID() { return id; }
	public void setID(String value) { this.id = value; }
	@XmlAttribute(name="Role",required=true)
	public String getRole() { return role; }
	public void setRole(String value) { this.role = value; }
	@XmlAttribute(name="XID")
	public String getXID() { return xid; }
	public void setXID(String value) { this.xid = value; }	
		
	public Service.ServiceNameEnumeration getServiceName() { return actor.getServiceName(); }
}
