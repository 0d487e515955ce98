/*
 * A cacheable GALCRT record with two string columns, ltpcod and ltplit, whose @Table disallows
 * insert, update and delete. The static getAryltp hands a filled-in instance and the GALCRT
 * DatabaseService to SqlAnnotationProcessor and casts what comes back. getCacheKey returns ltpcod,
 * so records sharing an ltpcod share one key.
 */
package com.solnonex.galcrt;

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

@Table ( name = "aryltp",
		nillableColumns = false,
		requiresKeyGeneration = false, 
		updateAllowed=false,
		insertAllowed = false,
		deleteAllowed = false )
public class Aryltp extends AnnotationModel implements Cacheable {

	private String ltplit;
	private String ltpcod;
	
	/**
	 * Method to execute the given Aryltp 
	 * @param aryltp The aryltp to execute
	 * @return The aryltp returned from the execution
	 * @throws Exception Any unexpected Exception
	 */
	public static Aryltp getAryltp(Aryltp aryltp) throws Exception {
		return (Aryltp) SqlAnnotationProcessor.getResult(aryltp, (DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
	}
	
	@Column @Equal @ToStringInclude
	public String getLtpcod() {
		return ltpcod;
	}
	
	public void setLtpcod(String ltpcod) {
		setModified(true);
		this.ltpcod = ltpcod;
	}
	
	@Column @Equal @ToStringInclude
	public String getLtplit() {
		return ltplit;
	}

	public void setLtplit(String ltplit) {
		setModified(true);
		this.ltplit = ltplit;
	}

	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}

	public String getCacheKey() {
		return ltpcod;
	}

	public boolean isValid() throws AnnotationValidationException {
		throw new UnsupportedOperationException();
	}

}
