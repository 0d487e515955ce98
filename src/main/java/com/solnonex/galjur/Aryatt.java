/*
 * Read-only mapped model for the GALJUR service that pairs a description with a string code. Its
 * table annotation forbids insert, update and delete, and both values are columns used for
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
public class Aryatt extends AnnotationModel {
	private String attDsc;
	private String attCod;	
	
	@Column
	@Equal
	@ToStringInclude
	public String getAttDsc()
	{
		return attDsc;
	}
	/**
	 * Setting a value always flags the model as modified, even if the new value equals the old one
	 * or is null.
	 */
	public void setAttDsc(String attDsc)
	{
		setModified(true);
		this.attDsc = attDsc;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getAttCod()
	{
		return attCod;
	}
	public void setAttCod(String attCod)
	{
		setModified(true);
		this.attCod = attCod;
	}

	@Override
	public Service.ServiceNameEnumeration getServiceName()
	{
		return Service.ServiceNameEnumeration.GALJUR;
	}

	@Override
	public boolean isValid() throws AnnotationValidationException
	{
		throw new UnsupportedOperationException();
	}
}
