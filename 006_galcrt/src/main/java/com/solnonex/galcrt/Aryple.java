/*
 * A GALCRT record with a single string column, pletyp. Its @Table disallows insert, update and
 * delete, and it defines no cache key.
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
public class Aryple extends AnnotationModel {

	private String pletyp;
	
	@Column @Equal @ToStringInclude
	public String getPletyp() {
		return pletyp;
	}
	
	// Raises the modified flag before storing, whether or not the value changed.
	public void setPletyp(String pletyp) {
		setModified(true);
		this.pletyp = pletyp;
	}

	// Throws UnsupportedOperationException on every call.
	public boolean isValid() throws AnnotationValidationException {
		throw new UnsupportedOperationException();
	}

	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
}
