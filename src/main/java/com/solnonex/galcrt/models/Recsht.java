/*
 * Holds one record as 17 nullable fields, each with an annotated getter and a setter that marks
 * the object modified. The static getRecshtVector hands an instance, together with the GALCRT
 * DatabaseService taken from the Application, to SqlAnnotationProcessor, which produces a Vector
 * of Recsht. getCaseNumber builds a text identifier from _recyer, _rectyp and _recseq. @Table
 * declares requiresKeyGeneration=true and nillableColumns=false.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Vector;

/**
 * 
 * Records Main File
 * 
 */
@Table (requiresKeyGeneration=true, nillableColumns=false)
public class Recsht extends AnnotationValidator
{
	// The first five fields, typed Long, String, Long, String, Long, share their suffixes and
	// types with the first five fields of Rstadr and Sntcrm.
	private Long _recyer;
	private String _rectyp;
	private Long _recseq;
	private String _recltp;
	private Long _reclit;
	private Long _reclnm;
	private Long _recldt;
	private String _recjdg;
	private String _reccr;
	private String _reclin;
	private String _recaud;
	private String _recetp;
	private String _recaut;
	private Long _recres;
	private String _recrsv;
	private String _recusr;
	private Long _recudt;

	// Passes the given instance itself to SqlAnnotationProcessor.getResultVector, together with
	// the service looked up under GALCRT. The cast throws ClassCastException if that service is
	// not a DatabaseService. Every failure from the lookup, the cast or the processor propagates
	// through throws Exception.
	public static Vector<Recsht> getRecshtVector(Recsht p_Recsht) throws Exception{
		return SqlAnnotationProcessor.getResultVector(p_Recsht, (DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
	}

	/**
	 * @return recaud
	 */
	@ToStringInclude
	@Column
	@Equal
	public String getRecaud()
	{
		return _recaud;
	}
	/**
	 * @param p_recaud 
	 *          recaud
	 */
	public void setRecaud(String p_recaud)
	{
		// Marks the object modified before assigning, with no equality check, so repeated or null
		// sets still flag it.
		setModified(true);
		_recaud = p_recaud;
	}
	/**
	 * @return recaut
	 */
	@ToStringInclude
	@Column
	@Equal
	public String getRecaut()
	{
		return _recaut;
	}
	/**
	 * @param p_recaut 
	 *          recaut
	 */
	public void setRecaut(String p_recaut)
	{
		setModified(true);
		_recaut = p_recaut;
	}
	/**
	 * @return reccr
	 */
	@ToStringInclude
	@Column
	@Equal
	public String getReccr()
	{
		return _reccr;
	}
	/**
	 * @param p_reccr 
	 *          reccr
	 */
	public void setReccr(String p_reccr)
	{
		setModified(true);
		_reccr = p_reccr;
	}
	/**
	 * @return recetp
	 */
	@ToStringInclude
	@Column
	@Equal
	public String getRecetp()
	{
		return _recetp;
	}
	/**
	 * @param p_recetp 
	 *          recetp
	 */
	public void setRecetp(String p_recetp)
	{
		setModified(true);
		_recetp = p_recetp;
	}
	/**
	 * @return recjdg
	 */
	@ToStringInclude
	@Column
	@Equal
	public String getRecjdg()
	{
		return _recjdg;
	}
	/**
	 * @param p_recjdg 
	 *          recjdg
	 */
	public void setRecjdg(String p_recjdg)
	{
		setModified(true);
		_recjdg = p_recjdg;
	}
	/**
	 * @return recldt
	 */
	@ToStringInclude
	@Column
	@Equal
	public Long getRecldt()
	{
		// Returns the boxed Long, or null if the field was never set. Auto-unboxing that null to a
		// primitive long throws NullPointerException.
		return _recldt;
	}
	/**
	 * @param p_recldt 
	 *          recldt
	 */
	public void setRecldt(Long p_recldt)
	{
		setModified(true);
		_recldt = p_recldt;
	}
	/**
	 * @return reclin
	 */
	@ToStringInclude
	@Column
	@Equal
	public String getReclin()
	{
		return _reclin;
	}
	/**
	 * @param p_reclin 
	 *          reclin
	 */
	public void setReclin(String p_reclin)
	{
		setModified(true);
		_reclin = p_reclin;
	}
	/**
	 * @return reclit
	 */
	@ToStringInclude
	@Column
	@Equal
	public Long getReclit()
	{
		return _reclit;
	}
	/**
	 * @param p_reclit 
	 *          reclit
	 */
	public void setReclit(Long p_reclit)
	{
		setModified(true);
		_reclit = p_reclit;
	}
	/**
	 * @return reclnm
	 */
	@ToStringInclude
	@Column
	@Equal
	public Long getReclnm()
	{
		return _reclnm;
	}
	/**
	 * @param p_reclnm 
	 *          reclnm
	 */
	public void setReclnm(Long p_reclnm)
	{
		setModified(true);
		_reclnm = p_reclnm;
	}
	/**
	 * @return recltp
	 */
	@ToStringInclude
	@Column
	@Equal
	public String getRecltp()
	{
		return _recltp;
	}
	/**
	 * @param p_recltp 
	 *          recltp
	 */
	public void setRecltp(String p_recltp)
	{
		setModified(true);
		_recltp = p_recltp;
	}
	/**
	 * @return recres
	 */
	@ToStringInclude
	@Column
	@Equal
	public Long getRecres()
	{
		return _recres;
	}
	/**
	 * @param p_recres 
	 *          recres
	 */
	public void setRecres(Long p_recres)
	{
		setModified(true);
		_recres = p_recres;
	}
	/**
	 * @return recrsv
	 */
	@ToStringInclude
	@Column
	@Equal
	public String getRecrsv()
	{
		return _recrsv;
	}
	/**
	 * @param p_recrsv 
	 *          recrsv
	 */
	public void setRecrsv(String p_recrsv)
	{
		setModified(true);
		_recrsv = p_recrsv;
	}
	/**
	 * @return recseq
	 */
	@ToStringInclude
	@Column
	@Equal
	public Long getRecseq()
	{
		return _recseq;
	}
	/**
	 * @param p_recseq 
	 *          recseq
	 */
	public void setRecseq(Long p_recseq)
	{
		setModified(true);
		_recseq = p_recseq;
	}
	/**
	 * @return rectyp
	 */
	@ToStringInclude
	@Column
	@Equal
	public String getRectyp()
	{
		return _rectyp;
	}
	/**
	 * @param p_rectyp 
	 *          rectyp
	 */
	public void setRectyp(String p_rectyp)
	{
		setModified(true);
		// This value forms the middle of getCaseNumber. An empty string here runs the year and
		// sequence digits together, so 18 and 7 give "187".
		_rectyp = p_rectyp;
	}
	/**
	 * @return recudt
	 */
	@ToStringInclude
	@Column
	@Equal
	public Long getRecudt()
	{
		return _recudt;
	}
	/**
	 * @param p_recudt 
	 *          recudt
	 */
	public void setRecudt(Long p_recudt)
	{
		setModified(true);
		_recudt = p_recudt;
	}
	/**
	 * @return recusr
	 */
	@ToStringInclude
	@Column
	@Equal
	public String getRecusr()
	{
		return _recusr;
	}
	/**
	 * @param p_recusr 
	 *          recusr
	 */
	public void setRecusr(String p_recusr)
	{
		setModified(true);
		_recusr = p_recusr;
	}
	/**
	 * @return recyer
	 */
	@ToStringInclude
	@Column
	@Equal
	public Long getRecyer()
	{
		return _recyer;
	}
	/**
	 * @param p_recyer 
	 *          recyer
	 */
	public void setRecyer(Long p_recyer)
	{
		setModified(true);
		_recyer = p_recyer;
	}
// Always returns GALCRT, the same key getRecshtVector uses for its service lookup.
public Service.ServiceNameEnumeration getServiceName() {
	return Service.ServiceNameEnumeration.GALCRT;
}
/**
 * Year, type and sequence joined into one case number.
 */
public String getCaseNumber() {
	// Concatenation runs left to right and _rectyp is a String, so the two Longs become text
	// rather than being added. For example, 18, "TR" and 7 give "18TR7", with no padding, and a
	// null field appears as the text null, as in "18null7". Moving _recseq ahead of _rectyp would
	// turn _recyer + _recseq into a numeric sum, which would also throw on null.
	return _recyer + _rectyp + _recseq;
	}
}
