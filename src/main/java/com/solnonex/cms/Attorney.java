/*
 * Abstract attorney, a related actor, carrying a firm name and nullable contact parts: address,
 * phone, internet contact and modification information. Static methods instantiate the class
 * registered with CMS, either blank or to run the abstract vector lookup with the given attorney
 * as selection. Every setter flags the object modified, and the constructor also flags it new.
 */
package com.solnonex.cms;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.validation.Validateable;

import java.util.Vector;

/**
 * Validation errors are typed by AttorneyErrorEnumeration, which declares no constants.
 */
@Validateable(errorEnumeration=AttorneyErrorEnumeration.class)
public abstract class Attorney extends RelatedActor
{
	private String firmName = null;
	private InternetContactInformation internetContactInformation = null;
	private Address address = null;
	private Phone phone = null;
	private ModificationInformation modificationInformation = null;

	protected Attorney() { this.setNew(true); this.setModified(true); }
	public static Attorney getAttorney() throws Exception { return (Attorney)CMS.getAttorneyClass().newInstance(); }
	/**
	 * Reflection failures, such as no registered CMSImpl or an unreachable constructor, propagate
	 * as the declared Exception.
	 */
	public static Vector<Attorney> getAttorneyVector(Attorney attorney) throws Exception { return ((Attorney)CMS.getAttorneyClass().newInstance()).getAttorneyImplVector(attorney); }
	protected abstract Vector<Attorney> getAttorneyImplVector(Attorney attorney) throws Exception;

	/**
	 * The firm name alone carries no ToStringInclude mark.
	 */
	public String getFirmName() { return this.firmName; }
	public void setFirmName(String name) { this.setModified(true); this.firmName = name; }

	@ToStringInclude public Address getAddress() { return address; }	
	public void setAddress(Address address) { this.setModified(true); this.address = address;}

	@ToStringInclude public InternetContactInformation getInternetContactInformation() { return internetContactInformation; }	
	public void setInternetContactInformation(InternetContactInformation internetContactInformation) { this.setModified(true); this.internetContactInformation = internetContactInformation; }
	
	@ToStringInclude public ModificationInformation getModificationInformation() { return modificationInformation; }	
	public void setModificationInformation(ModificationInformation modificationInformation) { this.setModified(true); this.modificationInformation = modificationInformation; }
	
	@ToStringInclude public Phone getPhone() { return phone; }	
	public void setPhone(Phone phone) { this.setModified(true); this.phone = phone; }
}
