/*
 * Holds one row of record data in 21 nullable Long, String and Double fields, each exposed through
 * a getter/setter pair on an AnnotationValidator subclass. Every getter carries @Column, @Equal
 * and @ToStringInclude, so no field is singled out by the annotation-driven base class. Every
 * setter flags the object as modified before storing its value, so callers can tell an edited
 * instance from an untouched one. The @Table settings and getServiceName are the only class-level
 * configuration, and they tie the record to the GALCRT service.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * nillableColumns is false and requiresKeyGeneration is true for the whole class, not per column.
 * The fields are still boxed types, so a Java null can be held in memory whatever these flags say.
 */
@Table(nillableColumns = false, requiresKeyGeneration = true)
public class Rstadr extends AnnotationValidator {
    /**
     * Each field starts as null because the no-argument constructor below assigns none of them.
     */
    private Long rstyer;
    private String rsttyp;
    private Long rstseq;
    private String rstltp;
    private Long rstlit;
    private Long rstrtp;
    private Long rstnum;
    private String rstst1;
    private String rstst2;
    private String rstcty;
    private String rststa;
    private Long rstzip;
    private String rstctr;
    private String rstizp;
    private String rstnam;
    private Double rstdue;
    private Double rstpad;
    private String rstcmt;
    private String rstbrn;
    private Long rstudt;
    private String rstusr;

    public Rstadr() {
    }

    /**
     * Getter pattern repeated below: the three annotations sit on the getter, not on the field. A
     * getter without them would lose whatever column, equality and toString treatment those
     * annotations give.
     */
    @Column
    @Equal
    @ToStringInclude
    public String getRstbrn() {
        return this.rstbrn;
    }

    /**
     * Setter pattern repeated below: setModified(true) runs before the assignment and runs even
     * when the new value equals the current one. Any setter call, including one with null,
     * therefore marks the object changed.
     */
    public void setRstbrn(String rstbrn) {
        this.setModified(true);
        this.rstbrn = rstbrn;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getRstcmt() {
        return this.rstcmt;
    }

    public void setRstcmt(String rstcmt) {
        this.setModified(true);
        this.rstcmt = rstcmt;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getRstctr() {
        return this.rstctr;
    }

    public void setRstctr(String rstctr) {
        this.setModified(true);
        this.rstctr = rstctr;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getRstcty() {
        return this.rstcty;
    }

    public void setRstcty(String rstcty) {
        this.setModified(true);
        this.rstcty = rstcty;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getRstdue() {
        return this.rstdue;
    }

    public void setRstdue(Double rstdue) {
        this.setModified(true);
        this.rstdue = rstdue;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getRstizp() {
        return this.rstizp;
    }

    public void setRstizp(String rstizp) {
        this.setModified(true);
        this.rstizp = rstizp;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getRstlit() {
        return this.rstlit;
    }

    public void setRstlit(Long rstlit) {
        this.setModified(true);
        this.rstlit = rstlit;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getRstltp() {
        return this.rstltp;
    }

    public void setRstltp(String rstltp) {
        this.setModified(true);
        this.rstltp = rstltp;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getRstnam() {
        return this.rstnam;
    }

    public void setRstnam(String rstnam) {
        this.setModified(true);
        this.rstnam = rstnam;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getRstnum() {
        return this.rstnum;
    }

    public void setRstnum(Long rstnum) {
        this.setModified(true);
        this.rstnum = rstnum;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getRstpad() {
        return this.rstpad;
    }

    public void setRstpad(Double rstpad) {
        this.setModified(true);
        this.rstpad = rstpad;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getRstrtp() {
        return this.rstrtp;
    }

    public void setRstrtp(Long rstrtp) {
        this.setModified(true);
        this.rstrtp = rstrtp;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getRstseq() {
        return this.rstseq;
    }

    public void setRstseq(Long rstseq) {
        this.setModified(true);
        this.rstseq = rstseq;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getRstst1() {
        return this.rstst1;
    }

    public void setRstst1(String rstst1) {
        this.setModified(true);
        this.rstst1 = rstst1;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getRstst2() {
        return this.rstst2;
    }

    public void setRstst2(String rstst2) {
        this.setModified(true);
        this.rstst2 = rstst2;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getRststa() {
        return this.rststa;
    }

    public void setRststa(String rststa) {
        this.setModified(true);
        this.rststa = rststa;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getRsttyp() {
        return this.rsttyp;
    }

    public void setRsttyp(String rsttyp) {
        this.setModified(true);
        this.rsttyp = rsttyp;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getRstudt() {
        return this.rstudt;
    }

    /**
     * Like every other setter here, this stores the value as given, with no range or null check.
     */
    public void setRstudt(Long rstudt) {
        this.setModified(true);
        this.rstudt = rstudt;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getRstusr() {
        return this.rstusr;
    }

    public void setRstusr(String rstusr) {
        this.setModified(true);
        this.rstusr = rstusr;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getRstyer() {
        return this.rstyer;
    }

    public void setRstyer(Long rstyer) {
        this.setModified(true);
        this.rstyer = rstyer;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getRstzip() {
        return this.rstzip;
    }

    public void setRstzip(Long rstzip) {
        this.setModified(true);
        this.rstzip = rstzip;
    }

    /**
     * This method returns one fixed constant and carries no annotations, so it is not one of the
     * column getters. Sntcrm returns the same value.
     */
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }
}
