/*
 * Maps twenty-one columns, Longs and Strings only, onto an AnnotationValidator subclass whose
 * @Table annotation sets requiresKeyGeneration to true and nillableColumns to false. Each property
 * pairs a private boxed field with a getter marked @Column, @Equal and @ToStringInclude and a
 * setter that raises the modified flag before assigning. Several property names also appear in
 * Auxciv, but the classes are separate and share only their base class. Validation is inherited,
 * not overridden, and getServiceName reports GALCRT.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * Unlike Auxciv and Atydta in this package, this table sets requiresKeyGeneration to true while
 * keeping nillableColumns false.
 */
@Table(nillableColumns = false, requiresKeyGeneration = true)
public class Auxcrm extends AnnotationValidator
{

    /**
     * The first properties repeat names used in Auxciv, yet the two classes hold their own fields,
     * so a value set on one is never seen by the other.
     */
    private Long auxyer;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxyer()
    {
        return auxyer;
    }

    public void setAuxyer(Long argAuxyer)
    {
        // Raising the flag first and without a comparison means a null or unchanged value still
        // marks the object modified.
        this.setModified(true);
        auxyer = argAuxyer;
    }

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
        this.setModified(true);
        auxseq = argAuxseq;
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

    private Long auxcsq;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxcsq()
    {
        return auxcsq;
    }

    public void setAuxcsq(Long argAuxcsq)
    {
        this.setModified(true);
        auxcsq = argAuxcsq;
    }

    private Long auxsts;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxsts()
    {
        return auxsts;
    }

    public void setAuxsts(Long argAuxsts)
    {
        this.setModified(true);
        auxsts = argAuxsts;
    }

    /**
     * Boxed Long fields stay null until set, so callers unboxing a getter result into a long must
     * handle null first.
     */
    private Long auxtik;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxtik()
    {
        return auxtik;
    }

    public void setAuxtik(Long argAuxtik)
    {
        this.setModified(true);
        auxtik = argAuxtik;
    }

    /**
     * auxkey is an ordinary Long property like the others; nothing in this class fills it, so its
     * value comes only from a setter call.
     */
    private Long auxkey;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxkey()
    {
        return auxkey;
    }

    public void setAuxkey(Long argAuxkey)
    {
        // Like every setter here, this one does no range or null check before storing.
        this.setModified(true);
        auxkey = argAuxkey;
    }

    private String auxchg;

    @Column
    @Equal
    @ToStringInclude
    public String getAuxchg()
    {
        return auxchg;
    }

    public void setAuxchg(String argAuxchg)
    {
        this.setModified(true);
        auxchg = argAuxchg;
    }

    private String auxcls;

    @Column
    @Equal
    @ToStringInclude
    public String getAuxcls()
    {
        return auxcls;
    }

    public void setAuxcls(String argAuxcls)
    {
        this.setModified(true);
        auxcls = argAuxcls;
    }

    private Long auxsrc;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxsrc()
    {
        return auxsrc;
    }

    public void setAuxsrc(Long argAuxsrc)
    {
        this.setModified(true);
        auxsrc = argAuxsrc;
    }

    /**
     * String properties keep whatever reference is passed, including null or an empty string, with
     * no trimming or length limit.
     */
    private String auxmap;

    @Column
    @Equal
    @ToStringInclude
    public String getAuxmap()
    {
        return auxmap;
    }

    public void setAuxmap(String argAuxmap)
    {
        this.setModified(true);
        auxmap = argAuxmap;
    }

    private String auxctp;

    @Column
    @Equal
    @ToStringInclude
    public String getAuxctp()
    {
        return auxctp;
    }

    public void setAuxctp(String argAuxctp)
    {
        this.setModified(true);
        auxctp = argAuxctp;
    }

    private String auxinc;

    @Column
    @Equal
    @ToStringInclude
    public String getAuxinc()
    {
        return auxinc;
    }

    public void setAuxinc(String argAuxinc)
    {
        this.setModified(true);
        auxinc = argAuxinc;
    }

    private String auxinj;

    @Column
    @Equal
    @ToStringInclude
    public String getAuxinj()
    {
        return auxinj;
    }

    public void setAuxinj(String argAuxinj)
    {
        this.setModified(true);
        auxinj = argAuxinj;
    }

    private String auxmvi;

    @Column
    @Equal
    @ToStringInclude
    public String getAuxmvi()
    {
        return auxmvi;
    }

    public void setAuxmvi(String argAuxmvi)
    {
        this.setModified(true);
        auxmvi = argAuxmvi;
    }

    private Long auxple;

    @Column
    @Equal
    @ToStringInclude
    public Long getAuxple()
    {
        return auxple;
    }

    public void setAuxple(Long argAuxple)
    {
        this.setModified(true);
        auxple = argAuxple;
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
     * The last property; adding another column means repeating the same field, annotated getter
     * and flag-raising setter pattern.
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
     * Returns a constant, so every instance reports GALCRT whatever its field values are.
     */
    public Service.ServiceNameEnumeration getServiceName()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

}
