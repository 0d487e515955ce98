/*
 * Maps the aryple table for the GALCRT service as a single string column, pletyp. The @Table
 * settings disallow insert, update and delete.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

/**
 * Model for working with the Aryple table
 */
@Table(nillableColumns=false,
requiresKeyGeneration=false,
updateAllowed=false,
insertAllowed=false,
deleteAllowed=false)
public class Aryple extends AnnotationModel {

    public Aryple() {
        super();
    }
    
    // Instance Variables
    private String pletyp;

    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }
    
    @ToStringInclude
    @Column
    @Equal
    public String getPletyp() {
        return pletyp;
    }

    /**
     * Flags the object as modified before assigning, even when the value is unchanged.
     */
    public void setPletyp(String pletyp) {
        setModified(true);
        this.pletyp = pletyp;
    }

    /**
     * Every call throws UnsupportedOperationException, so this model cannot be validated.
     */
    public boolean isValid() throws AnnotationValidationException {
        throw new UnsupportedOperationException();
    }
}
