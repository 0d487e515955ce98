/*
 * A cacheable GALCRT record with two string columns, ncicod and nciorg, whose @Table disallows
 * insert, update and delete and turns off key generation. getCacheKey returns ncicod, so records
 * with equal ncicod share one key, and an unset ncicod gives a null key.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.model.Cacheable;
import com.solnonex.service.Service;

@Table ( name = "arynci",
		nillableColumns = false,
		requiresKeyGeneration = false, 
		updateAllowed=false,
		insertAllowed = false,
		deleteAllowed = false )
public class Arynci extends AnnotationModel implements Cacheable {
	
	private String ncicod;
	private String nciorg;

	@Column @Equal @ToStringInclude
	public String getNcicod() {
		return ncicod;
	}
	
	// Sets the modified flag before assigning, even for an unchanged value.
	public void setNcicod(String ncicod) {
		setModified(true);
		this.ncicod = ncicod;
	}
	
	@Column @Equal @ToStringInclude
	public String getNciorg() {
		return nciorg;
	}

	public void setNciorg(String nciorg) {
		setModified(true);
		this.nciorg = nciorg;
	}

	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}

	public String getCacheKey() {
		return ncicod;
	}

	// Calling isValid always throws UnsupportedOperationException instead of returning a result.
	public boolean isValid() throws AnnotationValidationException {
		throw new UnsupportedOperationException();
	}

}
