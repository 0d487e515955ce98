/*
 * A GALCRT record with one string column, romcod, extending AnnotationValidator. Its @Table sets
 * non-nillable columns and no key generation, and leaves insert, update and delete at their
 * defaults.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(nillableColumns = false, requiresKeyGeneration=false)
public class Aryrom extends AnnotationValidator {
	
	private String romcod;

	@Column @Equal @ToStringInclude
	public String getRomcod() {
		return romcod;
	}

	/**
	 * Flags the record modified before storing the value.
	 */
	public void setRomcod(String romcod) {
		setModified(true);
		this.romcod = romcod;
	}
	
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
	
}
