/*
 * Maps one row of the LEDGER table to a bean whose annotated getters name its columns, with LEDFND
 * and LEDSEQ marked as key columns. The two static lookups take a partly filled LEDGER as a
 * template and pass it, with the GALCRT database service fetched from the running Application, to
 * SqlAnnotationProcessor. Setters store values as given, except five string setters that cut the
 * text to a fixed length first. Fields start as empty strings or zeros, so a new instance holds no
 * nulls until a caller sets one.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Vector;

/**
 * This class generates no key, so LEDFND and LEDSEQ hold whatever the caller last set.
 */
@Validateable(errorEnumeration = LEDGER.errors.class)
@Table(name = "LEDGER", nillableColumns = false, requiresKeyGeneration = false)
public class LEDGER extends AnnotationValidator {

    public static enum errors {
        ;
    }

    /**
     * Returns the vector that SqlAnnotationProcessor.getResultVector builds from template t. The
     * service is looked up again on each call and cast to DatabaseService, so a service of another
     * type fails with ClassCastException.
     */
    public static Vector<LEDGER> getResultVector(LEDGER t) throws Exception {
        return SqlAnnotationProcessor.getResultVector(t, (DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
    }

    /**
     * Single-result form of the lookup above, using the same template and service; what comes back
     * when nothing matches is decided by SqlAnnotationProcessor.getResult.
     */
    public static LEDGER getResult(LEDGER t) throws Exception {
        return SqlAnnotationProcessor.getResult(t, (DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
    }

    /**
     * First of the two key columns; the other is LEDSEQ below.
     */
    @Column(isKey = true)
    public final String getLEDFND() {
        return strLEDFND;
    }

    public final void setLEDFND(String strLEDFND) {
        this.strLEDFND = strLEDFND;
    }

    @Column(isKey = true)
    public final Integer getLEDSEQ() {
        return intLEDSEQ;
    }

    public final void setLEDSEQ(Integer intLEDSEQ) {
        this.intLEDSEQ = intLEDSEQ;
    }

    @Column
    public final Integer getLEDISSDAT() {
        return intLEDISSDAT;
    }

    public final void setLEDISSDAT(Integer intLEDISSDAT) {
        this.intLEDISSDAT = intLEDISSDAT;
    }

    @Column
    public final String getLEDISSUSR() {
        return strLEDISSUSR;
    }

    public final void setLEDISSUSR(String strLEDISSUSR) {
        this.strLEDISSUSR = strLEDISSUSR;
    }

    @Column
    public final String getLEDNAM() {
        return strLEDNAM;
    }

    /**
     * Stores the value, then replaces it with its first 35 characters when it is longer, so a
     * 40-character name keeps only characters 0 to 34. Null and short values pass through
     * unchanged, because the length check runs only on non-null input.
     */
    public final void setLEDNAM(String strLEDNAM) {
        this.strLEDNAM = strLEDNAM;
        if (strLEDNAM != null && strLEDNAM.length() > 35) {
            this.strLEDNAM = strLEDNAM.substring(0, 35);
        }
    }

    @Column
    public final String getLEDST1() {
        return strLEDST1;
    }

    /**
     * Same store-then-cut rule as setLEDNAM, with a 30-character limit; setLEDST2 below applies
     * the same limit.
     */
    public final void setLEDST1(String strLEDST1) {
        this.strLEDST1 = strLEDST1;
        if (strLEDST1 != null && strLEDST1.length() > 30) {
            this.strLEDST1 = strLEDST1.substring(0, 30);
        }
    }

    @Column
    public final String getLEDST2() {
        return strLEDST2;
    }

    public final void setLEDST2(String strLEDST2) {
        this.strLEDST2 = strLEDST2;
        if (strLEDST2 != null && strLEDST2.length() > 30) {
            this.strLEDST2 = strLEDST2.substring(0, 30);
        }
    }

    @Column
    public final String getLEDCTY() {
        return strLEDCTY;
    }

    /**
     * Cuts at 20 characters, so a 24-character city keeps only its first 20.
     */
    public final void setLEDCTY(String strLEDCTY) {
        this.strLEDCTY = strLEDCTY;
        if (strLEDCTY != null && strLEDCTY.length() > 20) {
            this.strLEDCTY = strLEDCTY.substring(0, 20);
        }
    }

    @Column
    public final String getLEDSTA() {
        return strLEDSTA;
    }

    /**
     * Keeps at most 2 characters, so a longer value is reduced to its first two.
     */
    public final void setLEDSTA(String strLEDSTA) {
        this.strLEDSTA = strLEDSTA;
        if (strLEDSTA != null && strLEDSTA.length() > 2) {
            this.strLEDSTA = strLEDSTA.substring(0, 2);
        }
    }

    @Column
    public final Integer getLEDZIP() {
        return intLEDZIP;
    }

    /**
     * No length limit is applied here; only the name, street, city and state setters cut their
     * input.
     */
    public final void setLEDZIP(Integer intLEDZIP) {
        this.intLEDZIP = intLEDZIP;
    }

    @Column
    public final String getLEDCTR() {
        return strLEDCTR;
    }

    public final void setLEDCTR(String strLEDCTR) {
        this.strLEDCTR = strLEDCTR;
    }

    @Column
    public final String getLEDIZP() {
        return strLEDIZP;
    }

    public final void setLEDIZP(String strLEDIZP) {
        this.strLEDIZP = strLEDIZP;
    }

    /**
     * This pair is not final, and neither are the LEDRTP, LEDKEY, LEDRNO, LEDDSBYER and LEDDSBMON
     * accessors, so a subclass may override them; every other accessor here is final.
     */
    @Column
    public Double getLEDAMT() {
        return dblLEDAMT;
    }

    public void setLEDAMT(Double dblLEDAMT) {
        this.dblLEDAMT = dblLEDAMT;
    }

    @Column
    public String getLEDRTP() {
        return strLEDRTP;
    }

    public void setLEDRTP(String strLEDRTP) {
        this.strLEDRTP = strLEDRTP;
    }

    @Column
    public String getLEDKEY() {
        return strLEDKEY;
    }

    public void setLEDKEY(String strLEDKEY) {
        this.strLEDKEY = strLEDKEY;
    }

    @Column
    public Integer getLEDRNO() {
        return intLEDRNO;
    }

    public void setLEDRNO(Integer intLEDRNO) {
        this.intLEDRNO = intLEDRNO;
    }

    @Column
    public final String getLEDCMT() {
        return strLEDCMT;
    }

    public final void setLEDCMT(String strLEDCMT) {
        this.strLEDCMT = strLEDCMT;
    }

    @Column
    public final Integer getLEDPFX() {
        return intLEDPFX;
    }

    public final void setLEDPFX(Integer intLEDPFX) {
        this.intLEDPFX = intLEDPFX;
    }

    @Column
    public final Integer getLEDACT() {
        return intLEDACT;
    }

    public final void setLEDACT(Integer intLEDACT) {
        this.intLEDACT = intLEDACT;
    }

    @Column
    public final Integer getLEDSUB() {
        return intLEDSUB;
    }

    public final void setLEDSUB(Integer intLEDSUB) {
        this.intLEDSUB = intLEDSUB;
    }

    @Column
    public Integer getLEDDSBYER() {
        return intLEDDSBYER;
    }

    public void setLEDDSBYER(Integer intLEDDSBYER) {
        this.intLEDDSBYER = intLEDDSBYER;
    }

    @Column
    public Integer getLEDDSBMON() {
        return intLEDDSBMON;
    }

    public void setLEDDSBMON(Integer intLEDDSBMON) {
        this.intLEDDSBMON = intLEDDSBMON;
    }

    @Column
    public final Integer getLEDPSTDAT() {
        return intLEDPSTDAT;
    }

    public final void setLEDPSTDAT(Integer intLEDPSTDAT) {
        this.intLEDPSTDAT = intLEDPSTDAT;
    }

    @Column
    public final String getLEDPSTUSR() {
        return strLEDPSTUSR;
    }

    public final void setLEDPSTUSR(String strLEDPSTUSR) {
        this.strLEDPSTUSR = strLEDPSTUSR;
    }

    @Column
    public final String getLEDVOI() {
        return strLEDVOI;
    }

    public final void setLEDVOI(String strLEDVOI) {
        this.strLEDVOI = strLEDVOI;
    }

    @Column
    public final String getLEDBRN() {
        return strLEDBRN;
    }

    public final void setLEDBRN(String strLEDBRN) {
        this.strLEDBRN = strLEDBRN;
    }

    @Column
    public final String getLEDWRK() {
        return strLEDWRK;
    }

    public final void setLEDWRK(String strLEDWRK) {
        this.strLEDWRK = strLEDWRK;
    }

    @Column
    public final Integer getLEDUDT() {
        return intLEDUDT;
    }

    public final void setLEDUDT(Integer intLEDUDT) {
        this.intLEDUDT = intLEDUDT;
    }

    @Column
    public final String getLEDUSR() {
        return strLEDUSR;
    }

    public final void setLEDUSR(String strLEDUSR) {
        this.strLEDUSR = strLEDUSR;
    }

    /**
     * Names the GALCRT service, the same one that both static lookups fetch.
     */
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }
    /**
     * Every column field starts non-null: strings as empty and numbers as zero, so an unset column
     * reads as an empty string or 0.
     */
    String strLEDFND = ""; //Char 2, Master Filing Agent Indicator 
    Integer intLEDSEQ = 0; //Numeric 6, Sort Sequence 
    Integer intLEDISSDAT = 0; //Numeric 8, Issue Date yyyymmdd			
    String strLEDISSUSR = ""; //Char 4, Issue ID 
    String strLEDNAM = ""; //Char 35, Recipient Name 
    String strLEDST1 = ""; //Char 30, Street 1 
    String strLEDST2 = ""; //Char 30, Street 2 
    String strLEDCTY = ""; //Char 20, City 
    String strLEDSTA = ""; //Char 2, State 
    Integer intLEDZIP = 0; //Numeric 9, Zip Plus 4 
    String strLEDCTR = ""; //Char 2, Country Code 
    String strLEDIZP = ""; //Char 15, International Province or Zip Code 
    Double dblLEDAMT = 0D; //Numeric 15, Amount 
    String strLEDRTP = ""; //Char 1, Recipient Type f=firm o=organization p=person 
    String strLEDKEY = ""; //Char 6, Key Code 
    Integer intLEDRNO = 0; //Numeric 6, Related Number 
    String strLEDCMT = ""; //Char 80, Memo/Comment 
    Integer intLEDPFX = 0; //Numeric 5, Master File Number 
    Integer intLEDSUB = 0; //Numeric 5, Master File Sub Number 
    Integer intLEDACT = 0; //Numeric 9, Account 
    Integer intLEDDSBYER = 0; //Numeric 4, Distribution Year (ccyy)  
    Integer intLEDDSBMON = 0; //Numeric 2, Distribution Week  
    Integer intLEDPSTDAT = 0; //Numeric 8, Post Date yyyymmdd			
    String strLEDPSTUSR = ""; //Char 4, User ID 
    String strLEDVOI = ""; //Char 1, Void indicator p=paid s=void 
    String strLEDBRN = ""; //Char 4, Originating Branch 
    String strLEDWRK = ""; //Char 6, Order Source   
    Integer intLEDUDT = 0; //Numeric 8, Last Update yyyymmdd			
    String strLEDUSR = ""; //Char 4, Last User 
}
