/*
 * Holds one row of an address table as a bean tied to the GALCRT service, and it has no static
 * lookup helpers of its own. Each getter carries @Column, @ToStringInclude and @Equal, so all
 * sixteen columns are marked alike for mapping, string output and equality. Each setter calls
 * setModified(true) before storing its value, and no setter cuts or checks its input.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(nillableColumns = false, requiresKeyGeneration = true)
public class Ltgadr extends AnnotationValidator {

    @Column
    @ToStringInclude
    @Equal
    public String getLtgctr() {
        return ltgctr;
    }

    /**
     * Sets the modified flag first and then stores the value; null is accepted as given.
     */
    public void setLtgctr(String ltgctr) {
        this.setModified(true);
        this.ltgctr = ltgctr;
    }

    @Column
    @ToStringInclude
    @Equal
    public String getLtgcty() {
        return ltgcty;
    }

    public void setLtgcty(String ltgcty) {
        this.setModified(true);
        this.ltgcty = ltgcty;
    }

    @Column
    @ToStringInclude
    @Equal
    public String getLtgizp() {
        return ltgizp;
    }

    public void setLtgizp(String ltgizp) {
        this.setModified(true);
        this.ltgizp = ltgizp;
    }

    @Column
    @ToStringInclude
    @Equal
    public Long getLtglit() {
        return ltglit;
    }

    public void setLtglit(Long ltglit) {
        this.setModified(true);
        this.ltglit = ltglit;
    }

    @Column
    @ToStringInclude
    @Equal
    public String getLtgltp() {
        return ltgltp;
    }

    public void setLtgltp(String ltgltp) {
        this.setModified(true);
        this.ltgltp = ltgltp;
    }

    @Column
    @ToStringInclude
    @Equal
    public Long getLtgnum() {
        return ltgnum;
    }

    public void setLtgnum(Long ltgnum) {
        this.setModified(true);
        this.ltgnum = ltgnum;
    }

    @Column
    @ToStringInclude
    @Equal
    public Long getLtgphn() {
        return ltgphn;
    }

    public void setLtgphn(Long ltgphn) {
        this.setModified(true);
        this.ltgphn = ltgphn;
    }

    @Column
    @ToStringInclude
    @Equal
    public Long getLtgseq() {
        return ltgseq;
    }

    public void setLtgseq(Long ltgseq) {
        this.setModified(true);
        this.ltgseq = ltgseq;
    }

    @Column
    @ToStringInclude
    @Equal
    public String getLtgst1() {
        return ltgst1;
    }

    public void setLtgst1(String ltgst1) {
        this.setModified(true);
        this.ltgst1 = ltgst1;
    }

    @Column
    @ToStringInclude
    @Equal
    public String getLtgst2() {
        return ltgst2;
    }

    public void setLtgst2(String ltgst2) {
        this.setModified(true);
        this.ltgst2 = ltgst2;
    }

    @Column
    @ToStringInclude
    @Equal
    public String getLtgsta() {
        return ltgsta;
    }

    public void setLtgsta(String ltgsta) {
        this.setModified(true);
        this.ltgsta = ltgsta;
    }

    @Column
    @ToStringInclude
    @Equal
    public String getLtgtyp() {
        return ltgtyp;
    }

    public void setLtgtyp(String ltgtyp) {
        this.setModified(true);
        this.ltgtyp = ltgtyp;
    }

    @Column
    @ToStringInclude
    @Equal
    public Long getLtgudt() {
        return ltgudt;
    }

    /**
     * Set like any other column; nothing in this class fills ltgudt or ltgusr by itself.
     */
    public void setLtgudt(Long ltgudt) {
        this.setModified(true);
        this.ltgudt = ltgudt;
    }

    @Column
    @ToStringInclude
    @Equal
    public String getLtgusr() {
        return ltgusr;
    }

    public void setLtgusr(String ltgusr) {
        this.setModified(true);
        this.ltgusr = ltgusr;
    }

    @Column
    @ToStringInclude
    @Equal
    public Long getLtgyer() {
        return ltgyer;
    }

    public void setLtgyer(Long ltgyer) {
        this.setModified(true);
        this.ltgyer = ltgyer;
    }

    @Column
    @ToStringInclude
    @Equal
    public Long getLtgzip() {
        return ltgzip;
    }

    public void setLtgzip(Long ltgzip) {
        this.setModified(true);
        this.ltgzip = ltgzip;
    }

    /**
     * Reports GALCRT as the service for this model.
     */
    @Override
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    /**
     * Explicit no-argument constructor that only runs the superclass constructor and leaves the
     * fields at their initial values.
     */
    public Ltgadr() {
        super();
    }
    /**
     * No field has an initializer, so each starts null until its setter runs, unlike the defaults
     * in LEDGER and LawAdr.
     */
    private Long ltgyer; //Numeric 4, Reg# (YYYY)		-p
    private String ltgtyp; //Char 1, Type (d, o, p, f) -p
    private Long ltgseq; //Numeric 6, Sequence # -p
    private String ltgltp; //Char 1, Address Type -p 'A' = Address, 'B' = PO Box
    private Long ltglit; //Numeric 1, Line # (1,2,3,...) -p
    private Long ltgnum; //Numeric 3, Ad# -p
    private String ltgst1; //Char 40, Address Line 1
    private String ltgst2; //Char 40	
    private String ltgcty; //Char 25	
    private String ltgsta; //Char 2	
    private Long ltgzip; //Numeric 9	
    private String ltgctr; //Char 2 ET, MX, EC, and CA do not use Zip Column
    private String ltgizp; //Char 10 ET, MX, EC, and CA use this column for Zip info
    private Long ltgphn; //Numeric 14	
    private Long ltgudt; //Numeric 8	
    private String ltgusr; //Char 4	
}
