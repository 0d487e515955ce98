/*
 * Read-only mapping of the ARYLTP table with two string columns, both used for equality and
 * toString; the table annotation forbids insert, update and delete. Rows are fetched through the
 * static lookup, which fills a result from the given model via the GALCRT database service.
 * Instances are cached under their LTPCOD value.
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

@Table(name = "ARYLTP", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false)
public class ModelARYLTP extends AnnotationModel implements Cacheable
{
	public static ModelARYLTP getARYLTP(ModelARYLTP mdlARYLTP) throws Exception
	{
		// The cast through Object compiles whatever type getService declares. If the registered
		// service is not a DatabaseService, it fails at run time with ClassCastException.
		return SqlAnnotationProcessor.getResult(mdlARYLTP, (DatabaseService) (Object) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
	}

	private String strLTPCOD;

	private String strLTPLIT;

	@Column
	@Equal
	@ToStringInclude
	public String getLTPCOD()
	{
		return strLTPCOD;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getLTPLIT()
	{
		return strLTPLIT;
	}

	@Override
	public Service.ServiceNameEnumeration getServiceName()
	{
		return Service.ServiceNameEnumeration.GALCRT;
	}

	@Override
	public boolean isValid() throws AnnotationValidationException
	{
		throw new UnsupportedOperationException();
	}

	public void setLTPCOD(final String strLTPCOD)
	{
		this.setModified(true);
		this.strLTPCOD = strLTPCOD;
	}

	public void setLTPLIT(final String strLTPLIT)
	{
		this.setModified(true);
		this.strLTPLIT = strLTPLIT;
	}

	/**
	 * A null LTPCOD yields a null cache key.
	 */
	public String getCacheKey()
	{
		return strLTPCOD;
	}

}
