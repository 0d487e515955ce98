/*
 * Read-only mapping of the ARYTYP table with three string columns, looked up through
 * SqlAnnotationProcessor on the GALCRT database service and cached by TYPCTP. Unlike the sibling
 * models, its fields start as empty strings, its accessors are final, and its setters also carry
 * @Column. Its setters leave the modified flag untouched, and no column is marked for equality or
 * toString.
 */
package com.solnonex.galcrt.models.alt;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.configuration.Application;
import com.solnonex.model.Cacheable;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

@Table(name="ARYTYP", nillableColumns=false, requiresKeyGeneration=false, updateAllowed=false, insertAllowed=false, deleteAllowed=false)
public class ModelARYTYP extends AnnotationModel implements Cacheable
{
	public static ModelARYTYP getARYTYP(ModelARYTYP mdlARYTYP) throws Exception
	{
		return SqlAnnotationProcessor.getResult(mdlARYTYP, (DatabaseService) (Object) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
	}

	/**
	 * Because of the empty-string defaults, a fresh model returns "" rather than null from every
	 * getter, including the cache key.
	 */
	private String strTYPCTP = "";

	private String strTYPDSC = "";

	private String strTYPCRM = "";

	@Column
	public final String getTYPCRM()
	{
		return this.strTYPCRM;
	}

	@Column
	public final void setTYPCRM(final String strTYPCRM)
	{
		this.strTYPCRM = strTYPCRM;
	}

	@Column
	public final String getTYPCTP()
	{
		return this.strTYPCTP;
	}

	@Column
	public final void setTYPCTP(final String strTYPCTP)
	{
		this.strTYPCTP = strTYPCTP;
	}

	@Column
	public final String getTYPDSC()
	{
		return this.strTYPDSC;
	}

	@Column
	public final void setTYPDSC(final String strTYPDSC)
	{
		this.strTYPDSC = strTYPDSC;
	}

	public String getCacheKey()
	{
		return strTYPCTP;
	}

	public Service.ServiceNameEnumeration getServiceName()
	{
		return Service.ServiceNameEnumeration.GALCRT;
	}

	/**
	 * Always throws UnsupportedOperationException, so this model cannot be validated.
	 */
	public boolean isValid() throws AnnotationValidationException
	{
		throw new UnsupportedOperationException();
	}
}
