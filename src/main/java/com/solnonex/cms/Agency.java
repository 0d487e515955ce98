/*
 * Abstract agency record whose static methods instantiate the class registered with CMS and
 * delegate lookups to its abstract implementation methods, letting exceptions from reflection or
 * the lookup propagate. A new instance starts flagged new and modified, and every setter sets the
 * modified flag again.
 */
package com.solnonex.cms;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.validation.AnnotationValidator;

import java.util.Vector;

public abstract class Agency extends AnnotationValidator
{
	/**
	 * Defaults keep the getters from returning null until a caller stores null: false, two empty
	 * strings and -1.
	 */
	private Boolean fineOnly = false;
	private String name = "", ncicCode = "";
	private Integer id = -1;
	
	protected Agency() { this.setNew(true); this.setModified(true); }
	protected abstract Vector<Agency> getAgencyImplVector(Agency select) throws Exception;
	public static Vector<Agency> getAgencyVector(Agency agency) throws Exception { return ((Agency)CMS.getAgencyClass().newInstance()).getAgencyImplVector(agency); }
	/**
	 * Returns a blank instance, flagged new and modified, without running any lookup.
	 */
	public static Agency getAgency() throws Exception { return (Agency)CMS.getAgencyClass().newInstance(); }
	public static Agency getAgency(Agency agency) throws Exception { return ((Agency)CMS.getAgencyClass().newInstance()).getAgencyImpl(agency); }
	protected abstract Agency getAgencyImpl(Agency select) throws Exception;
	
	@ToStringInclude public Boolean isFineOnly() { return fineOnly; }
	public void setFineOnly(Boolean fineOnly) { this.setModified(true); this.fineOnly = fineOnly; }

	@ToStringInclude public String getName() { return name; }
	public void setName(String name) { this.setModified(true); this.name = name; }

	@ToStringInclude public String getNCICCode() { return ncicCode; }
	public void setNCICCode(String ncicCode) { this.setModified(true); this.ncicCode = ncicCode; }

	@ToStringInclude public Integer getId() { return id; }
	public void setId(Integer id) { this.setModified(true); this.id = id; }
}
