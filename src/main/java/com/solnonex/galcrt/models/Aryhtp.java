/*
 * Maps the aryhtp table for the GALCRT service as four string columns: htptyp, htppt, htppmt and
 * htpfg1. Each column has an annotated getter and a setter. No column is marked as a key, and the
 * @Table settings disallow insert, update and delete.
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
 * Model for working with the aryhtp table
 *
 */
@Table(nillableColumns=false,
requiresKeyGeneration=false,
updateAllowed=false,
insertAllowed=false,
deleteAllowed=false)
public class Aryhtp extends AnnotationModel {

    public Aryhtp() {
        super();
    }
    
    // Instance Variables
    private String htptyp;
    private String htppt;
    private String htppmt;
    private String htpfg1;
    
    /**
     * Reports GALCRT, the service this model belongs to.
     */
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }
    
    @ToStringInclude
    @Column
    @Equal
    public String getHtpfg1() {
        return htpfg1;
    }

    /**
     * Like every setter here, this flags the object as modified before assigning, even when the
     * value is unchanged.
     */
    public void setHtpfg1(String htpfg1) {
        setModified(true);
        this.htpfg1 = htpfg1;
    }

    @ToStringInclude
    @Column
    @Equal
    public String getHtppmt() {
        return htppmt;
    }

    public void setHtppmt(String htppmt) {
        setModified(true);
        this.htppmt = htppmt;
    }

    @ToStringInclude
    @Column
    @Equal
    public String getHtppt() {
        return htppt;
    }

    public void setHtppt(String htppt) {
        setModified(true);
        this.htppt = htppt;
    }

    @ToStringInclude
    @Column
    @Equal
    public String getHtptyp() {
        return htptyp;
    }

    public void setHtptyp(String htptyp) {
        setModified(true);
        this.htptyp = htptyp;
    }
    
    /**
     * Validation is not supported. Every call throws UnsupportedOperationException, so the
     * declared AnnotationValidationException never comes from here.
     */
    public boolean isValid() throws AnnotationValidationException {
        throw new UnsupportedOperationException();
    }
}
