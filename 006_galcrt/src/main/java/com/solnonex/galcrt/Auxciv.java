/*
 * Maps twenty-three columns onto an AnnotationValidator subclass as Long, String and Double
 * properties, each with a private boxed field. Each property has a getter marked @Column, @Equal
 * and @ToStringInclude and a setter that raises the modified flag before storing. The @Table
 * annotation sets requiresKeyGeneration and nillableColumns to false and leaves the insert, update
 * and delete flags unset. Validation is inherited rather than overridden, and getServiceName ties
 * every instance to GALCRT.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(nillableColumns = false, requiresKeyGeneration = false)
public class Auxciv extends AnnotationValidator
{

    /**
     * Every field is a boxed type, so each starts as null until its setter runs, and any getter
     * can hand back null.
     */
    private Long auxyer;

    /**
     * The markers sit on the getter rather than the field, so a new column needs all three on its
     * getter to match the others.
     */
    @Column
    @Equal
    @ToStringInclude
    public Long getAuxyer()
    {
        return auxyer;
    }

    public void setAuxyer(Long argAuxyer)
    {
        // setModified(true) runs before the store and does not compare values, so re-setting the
        // current value still marks the object modified.
        this.setModified(true);
        auxyer = argAuxyer;
    }

    /**
     * String columns are kept exactly as passed; no trimming, padding or case change happens in
     * the getter or the setter.
     */
    private String auxtyp;

    @Column
    @Equal
    @ToStringInclude
    public String getAuxtyp()
    {
        return auxtyp;
    }

    public void setAuxtyp(String argAuxtyp)
    {
        this.setModified(true);
        auxtyp = argAuxtyp;
    }

    private Long auxseq;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxseq()
    {
        return auxseq;
    }

    public void setAuxseq(Long argAuxseq)
    {
        // Every setter in this class follows the same two steps, so adding a column means adding a
        // field, an annotated getter and a setter that calls setModified(true) first.
        this.setModified(true);
        auxseq = argAuxseq;
    }

    private Long auxcmp;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxcmp()
    {
        return auxcmp;
    }

    public void setAuxcmp(Long argAuxcmp)
    {
        this.setModified(true);
        auxcmp = argAuxcmp;
    }

    private Long auxcnt;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxcnt()
    {
        return auxcnt;
    }

    public void setAuxcnt(Long argAuxcnt)
    {
        this.setModified(true);
        auxcnt = argAuxcnt;
    }

    private Long auxdsn;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxdsn()
    {
        return auxdsn;
    }

    public void setAuxdsn(Long argAuxdsn)
    {
        this.setModified(true);
        auxdsn = argAuxdsn;
    }

    private String auxltp;

    @Column
    @Equal
    @ToStringInclude
    public String getAuxltp()
    {
        return auxltp;
    }

    public void setAuxltp(String argAuxltp)
    {
        this.setModified(true);
        auxltp = argAuxltp;
    }

    private Long auxlit;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxlit()
    {
        return auxlit;
    }

    public void setAuxlit(Long argAuxlit)
    {
        this.setModified(true);
        auxlit = argAuxlit;
    }

    private String auxttp;

    @Column
    @Equal
    @ToStringInclude
    public String getAuxttp()
    {
        return auxttp;
    }

    public void setAuxttp(String argAuxttp)
    {
        this.setModified(true);
        auxttp = argAuxttp;
    }

    private Long auxtlt;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxtlt()
    {
        return auxtlt;
    }

    public void setAuxtlt(Long argAuxtlt)
    {
        this.setModified(true);
        auxtlt = argAuxtlt;
    }

    private Long auxcmt;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxcmt()
    {
        return auxcmt;
    }

    public void setAuxcmt(Long argAuxcmt)
    {
        this.setModified(true);
        auxcmt = argAuxcmt;
    }

    private Long auxamc;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxamc()
    {
        return auxamc;
    }

    public void setAuxamc(Long argAuxamc)
    {
        this.setModified(true);
        auxamc = argAuxamc;
    }

    private Long auxdst;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxdst()
    {
        return auxdst;
    }

    public void setAuxdst(Long argAuxdst)
    {
        this.setModified(true);
        auxdst = argAuxdst;
    }

    private Long auxdsp;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxdsp()
    {
        return auxdsp;
    }

    public void setAuxdsp(Long argAuxdsp)
    {
        this.setModified(true);
        auxdsp = argAuxdsp;
    }

    /**
     * Four Double properties start here; unboxing a null returned by their getters into a
     * primitive double throws NullPointerException.
     */
    private Double auxjdg;

    @Column
    @Equal
    @ToStringInclude
    public Double getAuxjdg()
    {
        return auxjdg;
    }

    public void setAuxjdg(Double argAuxjdg)
    {
        // The setter stores whatever Double it gets, with no range or null check, after flagging
        // the change.
        this.setModified(true);
        auxjdg = argAuxjdg;
    }

    private Double auxcst;

    @Column
    @Equal
    @ToStringInclude
    public Double getAuxcst()
    {
        return auxcst;
    }

    public void setAuxcst(Double argAuxcst)
    {
        this.setModified(true);
        auxcst = argAuxcst;
    }

    private Double auxaty;

    @Column
    @Equal
    @ToStringInclude
    public Double getAuxaty()
    {
        return auxaty;
    }

    public void setAuxaty(Double argAuxaty)
    {
        this.setModified(true);
        auxaty = argAuxaty;
    }

    private Double auxmsc;

    @Column
    @Equal
    @ToStringInclude
    public Double getAuxmsc()
    {
        return auxmsc;
    }

    public void setAuxmsc(Double argAuxmsc)
    {
        this.setModified(true);
        auxmsc = argAuxmsc;
    }

    /**
     * From here to the end the properties return to Long and String, with the same annotation set
     * and setter pattern as before the Double group.
     */
    private Long auxmdt;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxmdt()
    {
        return auxmdt;
    }

    public void setAuxmdt(Long argAuxmdt)
    {
        this.setModified(true);
        auxmdt = argAuxmdt;
    }

    private Long auxsdt;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxsdt()
    {
        return auxsdt;
    }

    public void setAuxsdt(Long argAuxsdt)
    {
        this.setModified(true);
        auxsdt = argAuxsdt;
    }

    private Long auxcdt;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxcdt()
    {
        return auxcdt;
    }

    public void setAuxcdt(Long argAuxcdt)
    {
        this.setModified(true);
        auxcdt = argAuxcdt;
    }

    private Long auxudt;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxudt()
    {
        return auxudt;
    }

    public void setAuxudt(Long argAuxudt)
    {
        this.setModified(true);
        auxudt = argAuxudt;
    }

    /**
     * The last String property; its setter, like every other here, keeps the reference it is
     * given.
     */
    private String auxusr;

    @Column
    @Equal
    @ToStringInclude
    public String getAuxusr()
    {
        return auxusr;
    }

    public void setAuxusr(String argAuxusr)
    {
        this.setModified(true);
        auxusr = argAuxusr;
    }

    /**
     * Returns the same constant for every instance, independent of any field.
     */
    public Service.ServiceNameEnumeration getServiceName()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

}
