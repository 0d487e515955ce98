/*
 * A GALCRT record of two string columns, sexcod and sexdsc, with insert, update and delete
 * disallowed by its @Table and key generation turned off.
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
public class Arysex extends AnnotationModel {

	private String sexcod;
	private String sexdsc;
	
	@Column @Equal @ToStringInclude
	public String getSexcod() {
		return sexcod;
	}
	
	// Like every setter here, it sets the modified flag first and then assigns, even when the
	// value is unchanged.
	public void setSexcod(String sexcod) {
		setModified(true);
		this.sexcod = sexcod;
	}
	
	@Column @Equal @ToStringInclude
	public String getSexdsc() {
		return sexdsc;
	}
	
	public void setSexdsc(String sexdsc) {
		setModified(true);
		this.sexdsc = sexdsc;
	}

	// Any call throws UnsupportedOperationException rather than returning true or false.
	public boolean isValid() throws AnnotationValidationException {
		throw new UnsupportedOperationException();
	}

	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}


}
