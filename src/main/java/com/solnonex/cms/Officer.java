/*
 * Describes an officer with an agency number, one address, one phone, internet contact details and
 * modification details, each starting as null. Instances are built reflectively from the class
 * that CMS.getOfficerClass returns, so that concrete subclass decides how lists of officers are
 * looked up. Every setter marks the object modified before storing its value.
 */
package com.solnonex.cms;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.validation.Validateable;

import java.util.Vector;

@Validateable( errorEnumeration = OfficerErrorEnumeration.class )
public abstract class Officer extends RelatedActor {
	private Integer agencyId = null;
	private InternetContactInformation internetContactInformation = null;
	private Address address = null;
	private Phone phone = null;
	private ModificationInformation modificationInformation = null;
	
	/**
	 * A freshly built officer starts flagged as both new and modified.
	 */
	protected Officer() {
		// Use getOfficer to get a concrete Officer subclass.
		super();
		this.setNew(true);
		this.setModified(true);
	}
	
	
	
	protected abstract Vector<Officer>  getOfficerImplVector(Officer officer) throws Exception;
	
	public static Vector<Officer> getOfficerVector(Officer officer) throws Exception {
		// Builds a throwaway instance of the configured subclass only to call its lookup, passing
		// the given officer through; reflection failures reach the caller as checked exceptions.
		return ((Officer) CMS.getOfficerClass().newInstance()).getOfficerImplVector(officer);
	}
	
	public static Officer getOfficer() throws Exception {
		// Unlike Identity.create, reflection failures here are not wrapped in a RuntimeException
		// but thrown to the caller.
		return (Officer)CMS.getOfficerClass().newInstance();
	}

	@ToStringInclude
	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.setModified(true);
		this.address = address;
	}

	@ToStringInclude
	public Integer getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(Integer agencyId) {
		this.setModified(true);
		this.agencyId = agencyId;
	}

	@ToStringInclude
	public InternetContactInformation getInternetContactInformation() {
		return internetContactInformation;
	}

	public void setInternetContactInformation(
			InternetContactInformation internetContactInformation) {
		this.setModified(true);
		this.internetContactInformation = internetContactInformation;
	}

	@ToStringInclude
	public ModificationInformation getModificationInformation() {
		return modificationInformation;
	}

	public void setModificationInformation(
			ModificationInformation modificationInformation) {
		this.setModified(true);
		this.modificationInformation = modificationInformation;
	}

	@ToStringInclude
	public Phone getPhone() {
		return phone;
	}

	public void setPhone(Phone phone) {
		this.setModified(true);
		this.phone = phone;
	}
}
