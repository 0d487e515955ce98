/*
 * Maps one address row of the lawadr table, keyed on lawRgs, to a bean that is read through
 * SqlAnnotationProcessor using the GALCRT database service. Each setter first calls
 * setModified(true) and only then stores its value, so any call marks the instance changed, even
 * one that repeats the current value. Six string setters cut their input to a fixed width. The
 * class also implements Cacheable and builds its cache key from the registration number and the
 * filing agent.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.configuration.Application;
import com.solnonex.model.Cacheable;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Vector;

@Table(name = "lawadr", requiresKeyGeneration = false, nillableColumns = false)
@Validateable(errorEnumeration = LawAdr.ERROR.class)
public class LawAdr extends AnnotationValidator implements Cacheable {

    public static enum ERROR {
    }

    /**
     * Passes the template lawAdr and the GALCRT service to SqlAnnotationProcessor.getResultVector
     * and returns its vector unchanged. The service is looked up and cast to DatabaseService on
     * every call.
     */
    public static Vector<LawAdr> getLawAdrVector(LawAdr lawAdr) throws Exception {
        return SqlAnnotationProcessor.getResultVector(
                lawAdr,
                (DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
    }

    /**
     * Single-row counterpart of getLawAdrVector, using the same template and service.
     */
    public static LawAdr getLawAdr(LawAdr lawAdr) throws Exception {
        return SqlAnnotationProcessor.getResult(
                lawAdr,
                (DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
    }
    /**
     * lawNum starts at 1 and every other field at 0, 0L or an empty string, so no field begins
     * null.
     */
    Long lawRgs = 0L; // Long 15, Reg #
    Integer lawNum = 1;// Integer 3, Ad# 
    String lawSt1 = ""; // String 30, Add1 
    String lawSt2 = ""; // String 30, Add2 
    String lawCty = ""; // String 20, City 
    String lawSta = ""; // String 2, St 
    Integer lawZip = 0; // Integer 5, Zip 
    String lawNam = ""; // String 35, Name 
    Long lawPhn = 0L; // Long 15, Phone 
    Long lawFax = 0L; // Long 15, Fax 
    Long lawCel = 0L; // Long 15, Cell 
    String lawEml = ""; // String 50, Email 
    Integer lawAdt = 0; // Integer 8, Add Date 
    String lawFrm = ""; // String 4, Filing Agent 
    Integer lawFen = 0; // Integer 6, Firm Entity 
    Integer lawSsn = 0; // Integer 9, SSN
    String lawFid = ""; // String 50, Incorrect Address for Foxit Batch Print  
    String lawAct = ""; // String 1, Active (y,n) [Transition] 
    Integer lawSrv = 0; // Integer 1, Service (y,n) [Transition] 
    Integer lawUdt = 0; // Integer 8, Last Activity 
    String lawUsr = ""; // String 4, UserID  

    @Column
    public final String getLawAct() {
        return lawAct;
    }

    public final void setLawAct(String strLawAct) {
        this.setModified(true);
        this.lawAct = strLawAct;
    }

    @Column
    public final Integer getLawAdt() {
        return lawAdt;
    }

    public final void setLawAdt(Integer intLawAdt) {
        this.setModified(true);
        this.lawAdt = intLawAdt;
    }

    @Column
    public final Long getLawCel() {
        return lawCel;
    }

    public final void setLawCel(Long lonLawCel) {
        this.setModified(true);
        this.lawCel = lonLawCel;
    }

    @Column
    public final String getLawCty() {
        return lawCty;
    }

    /**
     * Stores the value, then keeps only its first 20 characters when it is longer. A null passes
     * through unchanged, since the length check is skipped for it.
     */
    public final void setLawCty(String strLawCty) {
        this.setModified(true);
        this.lawCty = strLawCty;
        if (strLawCty != null && strLawCty.length() > 20) {
            this.lawCty = strLawCty.substring(0, 20);
        }
    }

    @Column
    public final String getLawEml() {
        return lawEml;
    }

    /**
     * Same cut at 50 characters, so a 60-character address keeps characters 0 to 49.
     */
    public final void setLawEml(String strLawEml) {
        this.setModified(true);
        this.lawEml = strLawEml;
        if (strLawEml != null && strLawEml.length() > 50) {
            this.lawEml = strLawEml.substring(0, 50);
        }
    }

    @Column
    public final Long getLawFax() {
        return lawFax;
    }

    public final void setLawFax(Long lonLawFax) {
        this.setModified(true);
        this.lawFax = lonLawFax;
    }

    @Column
    public final Integer getLawFen() {
        return lawFen;
    }

    public final void setLawFen(Integer intLawFen) {
        this.setModified(true);
        this.lawFen = intLawFen;
    }

    @Column
    public final String getLawFid() {
        return lawFid;
    }

    public final void setLawFid(String strLawFid) {
        this.setModified(true);
        this.lawFid = strLawFid;
    }

    @Column
    public final String getLawFrm() {
        return lawFrm;
    }

    public final void setLawFrm(String strLawFrm) {
        this.setModified(true);
        this.lawFrm = strLawFrm;
    }

    @Column
    public final String getLawNam() {
        return lawNam;
    }

    /**
     * Cuts at 35 characters, the name width noted on lawNam.
     */
    public final void setLawNam(String strLawNam) {
        this.setModified(true);
        this.lawNam = strLawNam;
        if (strLawNam != null && strLawNam.length() > 35) {
            this.lawNam = strLawNam.substring(0, 35);
        }
    }

    /**
     * The only column marked alwaysInclude; it is not a key column, since lawRgs is the only key.
     */
    @Column(alwaysInclude = true)
    public final Integer getLawNum() {
        return lawNum;
    }

    public final void setLawNum(Integer intLawNum) {
        this.setModified(true);
        this.lawNum = intLawNum;
    }

    @Column
    public final Long getLawPhn() {
        return lawPhn;
    }

    public final void setLawPhn(Long lonLawPhn) {
        this.setModified(true);
        this.lawPhn = lonLawPhn;
    }

    /**
     * The only key column; getCacheKey also begins with this value.
     */
    @Column(isKey = true)
    public final Long getLawRgs() {
        return lawRgs;
    }

    public final void setLawRgs(Long lonLawRgs) {
        this.setModified(true);
        this.lawRgs = lonLawRgs;
    }

    @Column
    public final Integer getLawSrv() {
        return lawSrv;
    }

    /**
     * Stored as given, with no range check on the Integer.
     */
    public final void setLawSrv(Integer intLawSrv) {
        this.setModified(true);
        this.lawSrv = intLawSrv;
    }

    @Column
    public final Integer getLawSsn() {
        return lawSsn;
    }

    public final void setLawSsn(Integer intLawSsn) {
        this.setModified(true);
        this.lawSsn = intLawSsn;
    }

    @Column
    public final String getLawSt1() {
        return lawSt1;
    }

    /**
     * Both street setters cut at 30 characters by the same store-then-cut steps.
     */
    public final void setLawSt1(String strLawSt1) {
        this.setModified(true);
        this.lawSt1 = strLawSt1;
        if (strLawSt1 != null && strLawSt1.length() > 30) {
            this.lawSt1 = strLawSt1.substring(0, 30);
        }
    }

    @Column
    public final String getLawSt2() {
        return lawSt2;
    }

    public final void setLawSt2(String strLawSt2) {
        this.setModified(true);
        this.lawSt2 = strLawSt2;
        if (strLawSt2 != null && strLawSt2.length() > 30) {
            this.lawSt2 = strLawSt2.substring(0, 30);
        }
    }

    @Column
    public final String getLawSta() {
        return lawSta;
    }

    /**
     * Keeps at most two characters, so a four-letter value becomes its first two.
     */
    public final void setLawSta(String strLawSta) {
        this.setModified(true);
        this.lawSta = strLawSta;
        if (strLawSta != null && strLawSta.length() > 2) {
            this.lawSta = strLawSta.substring(0, 2);
        }
    }

    @Column
    public final Integer getLawUdt() {
        return lawUdt;
    }

    public final void setLawUdt(Integer intLawUdt) {
        this.setModified(true);
        this.lawUdt = intLawUdt;
    }

    @Column
    public final String getLawUsr() {
        return lawUsr;
    }

    public final void setLawUsr(String strLawUsr) {
        this.setModified(true);
        this.lawUsr = strLawUsr;
    }

    @Column
    public final Integer getLawZip() {
        return lawZip;
    }

    public final void setLawZip(Integer intLawZip) {
        this.setModified(true);
        this.lawZip = intLawZip;
    }

    /**
     * Names the service that the static lookups also use.
     */
    @Override
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    /**
     * Joins lawRgs and lawFrm as text with nothing between them, so 123 and "AB" give "123AB". A
     * null in either field appears as the text null, as string concatenation does in Java.
     */
    public String getCacheKey() {
        return lawRgs + "" + lawFrm + "";
    }
}
