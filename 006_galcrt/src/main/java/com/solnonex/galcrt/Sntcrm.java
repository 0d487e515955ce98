/*
 * Holds one row of record data in 21 nullable Long and String fields on an AnnotationValidator
 * subclass, laid out like Rstadr. Each field has one getter/setter pair, each getter is annotated
 * @Column, @Equal and @ToStringInclude, and each setter flags the object as modified before
 * storing. The first five fields and the last two share their suffixes and types with Rstadr's,
 * while the rest differ, and there are no Double fields. The @Table settings and getServiceName
 * match Rstadr's, so both records report the GALCRT service.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * These are the same flags as Rstadr. The fields are boxed, so nulls can be held in memory
 * whatever nillableColumns says.
 */
@Table(nillableColumns = false, requiresKeyGeneration = true)
public class Sntcrm extends AnnotationValidator {
    /**
     * A fresh instance has all 21 getters returning null, since the constructor below assigns
     * nothing.
     */
    private Long sntyer;
    private String snttyp;
    private Long sntseq;
    private String sntltp;
    private Long sntlit;
    private Long sntcnt;
    private Long sntcsq;
    private Long sntdno;
    private Long sntsno;
    private Long sntcod;
    private Long sntsts;
    /**
     * sntmin and sntmax are independent fields; nothing in this class relates one to the other
     * when either is set.
     */
    private Long sntmin;
    private Long sntmax;
    private Long snthrs;
    private Long sntsdt;
    private String sntsos;
    private String snttrf;
    private String sntboi;
    private String sntmnd;
    private Long sntudt;
    private String sntusr;

    public Sntcrm() {
    }

    /**
     * Getters follow one fixed pattern, ordered alphabetically by field name rather than in
     * declaration order. A new field needs the same three annotations on its getter to be handled
     * like the others.
     */
    @Column
    @Equal
    @ToStringInclude
    public String getSntboi() {
        return this.sntboi;
    }

    /**
     * Every setter calls setModified(true) first and then assigns, with no check that the value
     * changed. Setting a field to its current value, or to null, still marks the object modified.
     */
    public void setSntboi(String sntboi) {
        this.setModified(true);
        this.sntboi = sntboi;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntcnt() {
        return this.sntcnt;
    }

    public void setSntcnt(Long sntcnt) {
        this.setModified(true);
        this.sntcnt = sntcnt;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntcod() {
        return this.sntcod;
    }

    public void setSntcod(Long sntcod) {
        this.setModified(true);
        this.sntcod = sntcod;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntcsq() {
        return this.sntcsq;
    }

    public void setSntcsq(Long sntcsq) {
        this.setModified(true);
        this.sntcsq = sntcsq;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntdno() {
        return this.sntdno;
    }

    public void setSntdno(Long sntdno) {
        this.setModified(true);
        this.sntdno = sntdno;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSnthrs() {
        return this.snthrs;
    }

    public void setSnthrs(Long snthrs) {
        this.setModified(true);
        this.snthrs = snthrs;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntlit() {
        return this.sntlit;
    }

    public void setSntlit(Long sntlit) {
        this.setModified(true);
        this.sntlit = sntlit;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSntltp() {
        return this.sntltp;
    }

    public void setSntltp(String sntltp) {
        this.setModified(true);
        this.sntltp = sntltp;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntmax() {
        return this.sntmax;
    }

    public void setSntmax(Long sntmax) {
        this.setModified(true);
        this.sntmax = sntmax;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntmin() {
        return this.sntmin;
    }

    public void setSntmin(Long sntmin) {
        this.setModified(true);
        this.sntmin = sntmin;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSntmnd() {
        return this.sntmnd;
    }

    public void setSntmnd(String sntmnd) {
        this.setModified(true);
        this.sntmnd = sntmnd;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntsdt() {
        return this.sntsdt;
    }

    public void setSntsdt(Long sntsdt) {
        this.setModified(true);
        this.sntsdt = sntsdt;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntseq() {
        return this.sntseq;
    }

    public void setSntseq(Long sntseq) {
        this.setModified(true);
        this.sntseq = sntseq;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntsno() {
        return this.sntsno;
    }

    public void setSntsno(Long sntsno) {
        this.setModified(true);
        this.sntsno = sntsno;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSntsos() {
        return this.sntsos;
    }

    public void setSntsos(String sntsos) {
        this.setModified(true);
        this.sntsos = sntsos;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntsts() {
        return this.sntsts;
    }

    public void setSntsts(Long sntsts) {
        this.setModified(true);
        this.sntsts = sntsts;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSnttrf() {
        return this.snttrf;
    }

    public void setSnttrf(String snttrf) {
        this.setModified(true);
        this.snttrf = snttrf;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSnttyp() {
        return this.snttyp;
    }

    public void setSnttyp(String snttyp) {
        this.setModified(true);
        this.snttyp = snttyp;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntudt() {
        return this.sntudt;
    }

    /**
     * As with all setters here, the value is stored as given, with no range, format or null check.
     */
    public void setSntudt(Long sntudt) {
        this.setModified(true);
        this.sntudt = sntudt;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSntusr() {
        return this.sntusr;
    }

    public void setSntusr(String sntusr) {
        this.setModified(true);
        this.sntusr = sntusr;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntyer() {
        return this.sntyer;
    }

    public void setSntyer(Long sntyer) {
        this.setModified(true);
        this.sntyer = sntyer;
    }

    /**
     * This is a plain method with no annotations that returns one fixed constant, so it sits
     * outside the column getters above.
     */
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }
}
