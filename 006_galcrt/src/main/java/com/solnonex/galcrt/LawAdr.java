/*
 * Maps rows of the lawadr table and offers static lookups that run a filled-in instance through
 * SqlAnnotationProcessor against the GALCRT database service. getLawAdrVector returns every
 * matching row and getLawAdr returns one. Both fetch the DatabaseService from the running
 * Application on each call. The constructor gives every field a non-null default, which is lawNum
 * 1 and zero or empty for the rest. The setters assign directly without marking the object
 * modified. Instances are also Cacheable, keyed by lawRgs and lawFrm together.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.configuration.Application;
import com.solnonex.model.Cacheable;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Vector;

/**
 * An explicit table name is set. Key generation is off, so lawRgs keeps whatever value a caller
 * sets, which is 0 by default.
 */
@Table (name="lawadr",nillableColumns=false,requiresKeyGeneration=false)
public class LawAdr
    extends AnnotationValidator
    implements Cacheable {
    // Fields are package-private, so other classes in this package can read or change them without
    // going through the getters.
    Long lawRgs;
    Integer lawNum;
    String lawSt1;
    String lawSt2;
    String lawCty;
    String lawSta;
    Integer lawZip;
    String lawNam;
    Long lawPhn;
    Long lawFax;
    Long lawCel;
    String lawEml;
    Integer lawAdt;
    String lawFrm;
    Integer lawFen;
    Integer lawSsn;
    String lawFid;
    String lawAct;
    Integer lawSrv;
    Integer lawUdt;
    String lawUsr;

    // Uses the given instance as the query template and returns all rows it matches. Any failure
    // in the service lookup or the query propagates as Exception, and a service that is not a
    // DatabaseService fails at the cast.
    public static Vector<LawAdr> getLawAdrVector(LawAdr lawadr)
        throws Exception {
        return (SqlAnnotationProcessor.getResultVector(lawadr,
                                                       (DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT)));
    }

    // Performs the same lookup as getLawAdrVector but returns a single result cast to LawAdr.
    public static LawAdr getLawAdr(LawAdr lawadr)
        throws Exception {
        return ((LawAdr) SqlAnnotationProcessor.getResult(lawadr,
                                                          (DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT)));
    }

    public LawAdr() {
        super();

        // These defaults leave no column null, which is consistent with nillableColumns=false.
        // lawNum starts at 1 rather than 0.
        lawRgs=0l;
        lawNum=1;
        lawSt1="";
        lawSt2="";
        lawCty="";
        lawSta="";
        lawZip=0;
        lawNam="";
        lawPhn=0l;
        lawFax=0l;
        lawCel=0l;
        lawEml="";
        lawAdt=0;
        lawFrm="";
        lawFen=0;
        lawSsn=0;
        lawFid="";
        lawAct="";
        lawSrv=0;
        lawUdt=0;
        lawUsr="";
    }

    @Column
    public final String getLawAct() {
        return lawAct;
    }

    public final void setLawAct(String lawAct) {
        this.lawAct = lawAct;
    }

    @Column
    public final Integer getLawAdt() {
        return lawAdt;
    }

    public final void setLawAdt(Integer lawAdt) {
        this.lawAdt = lawAdt;
    }

    @Column
    public final Long getLawCel() {
        return lawCel;
    }

    public final void setLawCel(Long lawCel) {
        this.lawCel = lawCel;
    }

    @Column
    public final String getLawCty() {
        return lawCty;
    }

    public final void setLawCty(String lawCty) {
        this.lawCty = lawCty;
    }

    @Column
    public final String getLawEml() {
        return lawEml;
    }

    public final void setLawEml(String lawEml) {
        this.lawEml = lawEml;
    }

    @Column
    public final Long getLawFax() {
        return lawFax;
    }

    public final void setLawFax(Long lawFax) {
        this.lawFax = lawFax;
    }

    @Column
    public final Integer getLawFen() {
        return lawFen;
    }

    public final void setLawFen(Integer lawFen) {
        this.lawFen = lawFen;
    }

    @Column
    public final String getLawFid() {
        return lawFid;
    }

    public final void setLawFid(String lawFid) {
        this.lawFid = lawFid;
    }

    @Column
    public final String getLawFrm() {
        return lawFrm;
    }

    public final void setLawFrm(String lawFrm) {
        this.lawFrm = lawFrm;
    }

    @Column
    public final String getLawNam() {
        return lawNam;
    }

    public final void setLawNam(String lawNam) {
        this.lawNam = lawNam;
    }

    // Only lawNum carries alwaysInclude and only lawRgs carries isKey. How these flags shape the
    // generated SQL is decided by SqlAnnotationProcessor.
    @Column(alwaysInclude = true)
    public final Integer getLawNum() {
        return lawNum;
    }

    public final void setLawNum(Integer lawNum) {
        this.lawNum = lawNum;
    }

    @Column
    public final Long getLawPhn() {
        return lawPhn;
    }

    public final void setLawPhn(Long lawPhn) {
        this.lawPhn = lawPhn;
    }

    // lawRgs is the key column, and together with lawFrm it also forms the cache key.
    @Column(isKey=true)
    public final Long getLawRgs() {
        return lawRgs;
    }

    public final void setLawRgs(Long lawRgs) {
        this.lawRgs = lawRgs;
    }

    @Column
    public final Integer getLawSrv() {
        return lawSrv;
    }

    public final void setLawSrv(Integer lawSrv) {
        this.lawSrv = lawSrv;
    }

    @Column
    public final Integer getLawSsn() {
        return lawSsn;
    }

    public final void setLawSsn(Integer lawSsn) {
        this.lawSsn = lawSsn;
    }

    @Column
    public final String getLawSt1() {
        return lawSt1;
    }

    public final void setLawSt1(String lawSt1) {
        this.lawSt1 = lawSt1;
    }

    @Column
    public final String getLawSt2() {
        return lawSt2;
    }

    public final void setLawSt2(String lawSt2) {
        this.lawSt2 = lawSt2;
    }

    @Column
    public final String getLawSta() {
        return lawSta;
    }

    public final void setLawSta(String lawSta) {
        this.lawSta = lawSta;
    }

    @Column
    public final Integer getLawUdt() {
        return lawUdt;
    }

    public final void setLawUdt(Integer lawUdt) {
        this.lawUdt = lawUdt;
    }

    @Column
    public final String getLawUsr() {
        return lawUsr;
    }

    public final void setLawUsr(String lawUsr) {
        this.lawUsr = lawUsr;
    }

    @Column
    public final Integer getLawZip() {
        return lawZip;
    }

    public final void setLawZip(Integer lawZip) {
        this.lawZip = lawZip;
    }

    // Joins lawRgs and lawFrm as text with no separator. For example, lawRgs 42 and lawFrm "AB"
    // give "42AB", and a default instance gives "0".
    public String getCacheKey() {
        return lawRgs+""+lawFrm+"";
    }

    // Points the object at the GALCRT service, the same one the static lookups query.
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }
}
