/*
 * Read-only mapped model for the GALJUR service that holds a description and an integer code. Its
 * table annotation forbids insert, update and delete, and both getters are columns used for
 * equality and string output.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

@Table(nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false)
public class AryVdc extends AnnotationModel {
	private String vdcDsc;

	private Integer vdcCod;

	@Column
	@Equal
	@ToStringInclude
	public String getVdcDsc()
	{
		return vdcDsc;
	}
	/**
	 * Each setter flags the model as modified before storing the value, even when the value is
	 * unchanged or null.
	 */
	public void setVdcDsc(String vdcDsc)
	{
		setModified(true);
		this.vdcDsc = vdcDsc;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getVdcCod()
	{
		return vdcCod;
	}
	public void setVdcCod(Integer vdcCod)
	{
		setModified(true);
		this.vdcCod = vdcCod;
	}


	public boolean isValid() throws AnnotationValidationException
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Service.ServiceNameEnumeration getServiceName()
	{
		return Service.ServiceNameEnumeration.GALJUR;
	}
}
