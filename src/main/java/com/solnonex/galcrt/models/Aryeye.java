/*
 * Maps the aryeye table for the GALCRT service: eyeNumber is the only column marked as key, and
 * eyecol is a plain string column. getAryeye loads a row through SqlAnnotationProcessor using the
 * same service that getServiceName reports, and each setter flags the object as modified.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

/**
 * Models the aryeye table
 *
 */
@Table(nillableColumns=false,
requiresKeyGeneration=true,
updateAllowed=false,
insertAllowed=false,
deleteAllowed=false)
public class Aryeye extends AnnotationModel {

	/**
	 * Retrieves an Aryeye object from the database
	 * @param eye The Aryeye to look up.
	 */
	public static Aryeye getAryeye(Aryeye eye)  throws Exception {
	    // Passes eye in as the lookup template. The cast throws ClassCastException if the GALCRT
	    // service is not a DatabaseService, and any failure of the lookup propagates to the
	    // caller.
	    return SqlAnnotationProcessor.getResult(eye, (DatabaseService)Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
	}
	public Aryeye() { super(); }
	
	// Instance Variables
	private String eyecol;
	/**
	 * Starts at 0 rather than null, so a new object already holds a key value.
	 */
	private Integer eyeNumber = 0;

    /**
     * {@inheritDoc}
     */
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }
    
	@ToStringInclude
	@Column(isRRN=true, isKey=true)
	@Equal
	public Integer getEyeNumber() {
		return eyeNumber;
	}

	public void setEyeNumber(Integer eyeNumber) {
		setModified(true);
		this.eyeNumber = eyeNumber;
	}

	@ToStringInclude
	@Column
	@Equal
	public String getEyecol() {
		return eyecol;
	}

	public void setEyecol(String eyecol) {
		setModified(true);
		this.eyecol = eyecol;
	}

    /**
     * {@inheritDoc}
     */
	@Override
    public boolean isValid() throws AnnotationValidationException {
        // Any call throws the unchecked UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
}
