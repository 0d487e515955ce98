/*
 * Comment text model for GALJUR, keyed by a sequence number together with the time the comment was
 * added. It also records who added it, the text, and the time and user of the last change. Key
 * generation is enabled, and generateKey fills only the add timestamp, leaving the sequence as the
 * caller set it.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.service.Service;

import java.sql.Timestamp;

/**
 * Comment text table
 */

@Table( requiresKeyGeneration = true)
@Validateable( errorEnumeration = JURCOMTXT.errors.class)
public class JURCOMTXT extends AnnotationValidator
{
	private Integer intCOMSEQ ;
	private Timestamp timCOMADDDAT ;
	/**
	 * The three string columns start as empty strings rather than null, so an unset user or text
	 * reads back as "".
	 */
	private String strCOMADDUSR = "" ;
	private String strCOMTXT = "" ;
	private Timestamp timCOMCHGDAT ;
	private String strCOMCHGUSR = "" ;
	
	public static enum errors
	{
	}
	
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Integer getCOMSEQ()
	{
		return intCOMSEQ ;
	}
	public void setCOMSEQ(Integer intCOMSEQ)
	{
		setModified(true);
		this.intCOMSEQ = intCOMSEQ ;
	}
	
	/**
	 * COMADDDAT is part of the key, so two comments with the same COMSEQ are told apart by their
	 * add time.
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Timestamp getCOMADDDAT()
	{
		return timCOMADDDAT ;
	}
	public void setCOMADDDAT(Timestamp timCOMADDDAT)
	{
		setModified(true);
		this.timCOMADDDAT = timCOMADDDAT ;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getCOMADDUSR()
	{
		return strCOMADDUSR ;
	}
	public void setCOMADDUSR(String strCOMADDUSR)
	{
		setModified(true);
		this.strCOMADDUSR = strCOMADDUSR ;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public Timestamp getCOMCHGDAT()
	{
		return timCOMCHGDAT ;
	}
	public void setCOMCHGDAT(Timestamp timCOMCHGDAT)
	{
		setModified(true);
		this.timCOMCHGDAT = timCOMCHGDAT ;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getCOMCHGUSR()
	{
		return strCOMCHGUSR ;
	}
	public void setCOMCHGUSR(String strCOMCHGUSR)
	{
		setModified(true);
		this.strCOMCHGUSR = strCOMCHGUSR ;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getCOMTXT()
	{
		return strCOMTXT ;
	}
	public void setCOMTXT(String strCOMTXT)
	{
		setModified(true);
		this.strCOMTXT = strCOMTXT ;
	}
	
	
	@Override
	public Service.ServiceNameEnumeration getServiceName()
	{
		return Service.ServiceNameEnumeration.GALJUR;
	}	
	
	/**
	 * Stamps COMADDDAT with the current time only when it is unset, so a time the caller supplied
	 * is kept. It writes the field directly, so unlike the setter it does not mark the model as
	 * modified.
	 */
	@Override
	public void generateKey() throws Exception
	{
		if (getCOMADDDAT() == null)
		{
			this.timCOMADDDAT = new Timestamp(System.currentTimeMillis()) ;
		}
	}
}
