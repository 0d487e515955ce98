/*
 * Read-only mapping of the ARYSTA table with three string columns (STACOD, STADSC, STACTR), all
 * part of equality and toString; inserts, updates and deletes are disabled by the table
 * annotation. The static lookup hands the given model to SqlAnnotationProcessor with the GALCRT
 * service as the database, and the cache keys each row by STACOD.
 */
package com.solnonex.galcrt.models.alt;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.configuration.Application;
import com.solnonex.model.Cacheable;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

@Table(name = "ARYSTA", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false)
public class ModelARYSTA extends AnnotationModel implements Cacheable
{
	/**
	 * Propagates whatever the processor or the service lookup throws. The double cast fails at run
	 * time with ClassCastException if the GALCRT service is not a DatabaseService.
	 */
	public static ModelARYSTA getARYSTA(ModelARYSTA mdlARYSTA) throws Exception
	{
		return SqlAnnotationProcessor.getResult(mdlARYSTA, (DatabaseService) (Object) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
	}

	private String strSTACOD;

	private String strSTADSC;

	private String strSTACTR;

	@Column
	@Equal
	@ToStringInclude
	public String getSTACOD()
	{
		return strSTACOD;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSTADSC()
	{
		return strSTADSC;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSTACTR()
	{
		return strSTACTR;
	}

	@Override
	public Service.ServiceNameEnumeration getServiceName()
	{
		return Service.ServiceNameEnumeration.GALCRT;
	}

	@Override
	public boolean isValid() throws AnnotationValidationException
	{
		// Validation is not available for this model: calling isValid always throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	public void setSTACOD(final String strSTACOD)
	{
		this.setModified(true);
		this.strSTACOD = strSTACOD;
	}

	public void setSTADSC(final String strSTADSC)
	{
		this.setModified(true);
		this.strSTADSC = strSTADSC;
	}

	public void setSTACTR(final String strSTACTR)
	{
		this.setModified(true);
		this.strSTACTR = strSTACTR;
	}

	/**
	 * Two rows that share a STACOD map to the same cache key.
	 */
	@Override
	public String getCacheKey()
	{
		return strSTACOD;
	}

}
