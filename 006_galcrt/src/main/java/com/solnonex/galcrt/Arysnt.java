/*
 * A GALCRT record pairing a Long column, sntcde, with a string column, sntdes. Its @Table
 * disallows insert, update and delete and turns off key generation.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

@Table (nillableColumns = false,
		requiresKeyGeneration = false, 
		updateAllowed=false,
		insertAllowed = false,
		deleteAllowed = false )
public class Arysnt extends AnnotationModel {

	// A boxed Long, so it holds null when unset rather than 0.
	private Long sntcde;
	private String sntdes;
	
	@Column @Equal @ToStringInclude
	public Long getSntcde() {
		return sntcde;
	}
	
	// Marks the record modified before assigning.
	public void setSntcde(Long sntcde) {
		setModified(true);
		this.sntcde = sntcde;
	}
	
	@Column @Equal @ToStringInclude
	public String getSntdes() {
		return sntdes;
	}
	
	public void setSntdes(String sntdes) {
		setModified(true);
		this.sntdes = sntdes;
	}

	// Throws UnsupportedOperationException on every call instead of reporting validity.
	public boolean isValid() throws AnnotationValidationException {
		throw new UnsupportedOperationException();
	}
	
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}

}
