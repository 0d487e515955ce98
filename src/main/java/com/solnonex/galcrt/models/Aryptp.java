/*
 * Maps the aryptp table for the GALCRT service as seven columns: a Long ptpcod and six strings,
 * namely ptpwrdlng, ptpwrdsht, three ptpflg columns and ptpposneg. Each column has an annotated
 * getter and a setter that flags the object as modified. No column is marked as a key, and the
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
 * Modeled from the aryptp table
 */
@Table(nillableColumns=false,
requiresKeyGeneration=false,
updateAllowed=false,
insertAllowed=false,
deleteAllowed=false)
public class Aryptp extends AnnotationModel {

    /**
     * Default constructor 
     */
    public Aryptp() {
        super();
    }

    // Instance Variables
    private Long ptpcod;

    /**
     * Like ptpcod, every string field starts as null until it is set or loaded.
     */
    private String ptpwrdlng;

    private String ptpwrdsht;

    private String ptpflgcrt;

    private String ptpflgsup;

    private String ptpflgchk;

    private String ptpposneg;

    /**
     * {@inheritDoc}
     */
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isValid() throws AnnotationValidationException {
        // Validation is unsupported: every call throws UnsupportedOperationException rather than
        // AnnotationValidationException.
        throw new UnsupportedOperationException();
    }

    @ToStringInclude
    @Column
    @Equal
    public Long getPtpcod() {
        // Returns the boxed Long, which is null on a new object, so unboxing it into a long would
        // throw NullPointerException.
        return ptpcod;
    }

    /**
     * Accepts null, and the modified flag is set before the value is stored.
     */
    public void setPtpcod(Long ptpcod) {
        setModified(true);
        this.ptpcod = ptpcod;
    }

    @ToStringInclude
    @Column
    @Equal
    public String getPtpflgchk() {
        return ptpflgchk;
    }

    public void setPtpflgchk(String ptpflgchk) {
        setModified(true);
        this.ptpflgchk = ptpflgchk;
    }

    @ToStringInclude
    @Column
    @Equal
    public String getPtpflgcrt() {
        return ptpflgcrt;
    }

    public void setPtpflgcrt(String ptpflgcrt) {
        setModified(true);
        this.ptpflgcrt = ptpflgcrt;
    }

    @ToStringInclude
    @Column
    @Equal
    public String getPtpflgsup() {
        return ptpflgsup;
    }

    public void setPtpflgsup(String ptpflgsup) {
        setModified(true);
        this.ptpflgsup = ptpflgsup;
    }

    @ToStringInclude
    @Column
    @Equal
    public String getPtpposneg() {
        return ptpposneg;
    }

    /**
     * Like the other setters, this flags the object as modified even when the new value equals the
     * old one.
     */
    public void setPtpposneg(String ptpposneg) {
        setModified(true);
        this.ptpposneg = ptpposneg;
    }

    @ToStringInclude
    @Column
    @Equal
    public String getPtpwrdlng() {
        return ptpwrdlng;
    }

    public void setPtpwrdlng(String ptpwrdlng) {
        setModified(true);
        this.ptpwrdlng = ptpwrdlng;
    }

    @ToStringInclude
    @Column
    @Equal
    public String getPtpwrdsht() {
        return ptpwrdsht;
    }

    public void setPtpwrdsht(String ptpwrdsht) {
        setModified(true);
        this.ptpwrdsht = ptpwrdsht;
    }
    
}
