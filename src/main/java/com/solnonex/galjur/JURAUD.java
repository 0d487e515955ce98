/*
 * Audit table model for GALJUR that maps a user string and three integer columns. Each column is
 * read through an annotated getter and written through a setter that marks the row as modified.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.service.Service;

/**
 * Audit Table
 */
@Table( requiresKeyGeneration = false )
@Validateable( errorEnumeration = JURAUD.errors.class )
public class JURAUD extends AnnotationValidator
{
	private String strAUDUSR ;
	private Integer intAUDSEQ ;
	private Integer intAUDSTS ;
	private Integer intAUDUDT ;
	
	/**
	 * This empty error enumeration is the one the Validateable annotation names, so this model
	 * defines no error codes of its own.
	 */
	public static enum errors
	{
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getAUDUSR()
	{
		return strAUDUSR ;
	}
	public void setAUDUSR(String strAUDUSR)
	{
		setModified(true);
		this.strAUDUSR = strAUDUSR ;
	}

	/**
	 * Only this column carries isKey, so AUDSEQ alone identifies an audit row.
	 */
	@Column(isKey=true)
	@Equal
	@ToStringInclude
	public Integer getAUDSEQ()
	{
		return intAUDSEQ ;
	}
	public void setAUDSEQ(Integer intAUDSEQ)
	{
		setModified(true);
		this.intAUDSEQ = intAUDSEQ ;
	}


	@Column
	@Equal
	@ToStringInclude
	public Integer getAUDSTS()
	{
		return intAUDSTS ;
	}
	public void setAUDSTS(Integer intAUDSTS)
	{
		setModified(true);
		this.intAUDSTS = intAUDSTS ;
	}


	@Column
	@Equal
	@ToStringInclude
	public Integer getAUDUDT()
	{
		return intAUDUDT ;
	}
	public void setAUDUDT(Integer intAUDUDT)
	{
		setModified(true);
		this.intAUDUDT = intAUDUDT ;
	}


	
	@Override
	public Service.ServiceNameEnumeration getServiceName()
	{
		return Service.ServiceNameEnumeration.GALJUR;
	}
}
