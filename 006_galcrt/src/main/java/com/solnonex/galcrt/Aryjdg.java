/*
 * Maps a GALCRT-service record with one string column, jdgnam, extending AnnotationValidator. Its
 * @Table asks for non-nillable columns, no key generation and delete carried out as an update.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * Judge Group Master table.
 * 
 */

@Table( nillableColumns = false, requiresKeyGeneration=false, deleteAsUpdate = true)
public class Aryjdg extends AnnotationValidator {
	
	private String jdgnam;

	@Column @Equal @ToStringInclude
	public String getJdgnam() {
		return jdgnam;
	}

	/**
	 * Raises the modified flag before storing, so it is set even when the new value equals the old
	 * one.
	 */
	public void setJdgnam(String jdgnam) {
		setModified(true);
		this.jdgnam = jdgnam;
	}

	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}


}
