/*
 * Maps seven columns, four Longs and three Strings, onto an AnnotationValidator subclass whose
 * @Table annotation sets requiresKeyGeneration to true and nillableColumns to false. Each getter
 * carries the column, equality and toString markers. Each setter calls setModified(true) before
 * assigning, and validation is inherited rather than overridden.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(nillableColumns = false, requiresKeyGeneration = true)
public class Coment extends AnnotationValidator
{

    /**
     * All fields are boxed, so each stays null until its setter runs and any getter can return
     * null.
     */
    private Long comyer;

    @Column
    @Equal
    @ToStringInclude
    public Long getComyer()
    {
        return comyer;
    }

    public void setComyer(Long argComyer)
    {
        // The flag is raised without comparing old and new values, so setting the same value still
        // marks the object modified.
        this.setModified(true);
        comyer = argComyer;
    }

    private String comtyp;

    @Column
    @Equal
    @ToStringInclude
    public String getComtyp()
    {
        return comtyp;
    }

    public void setComtyp(String argComtyp)
    {
        this.setModified(true);
        comtyp = argComtyp;
    }

    private Long comseq;

    @Column
    @Equal
    @ToStringInclude
    public Long getComseq()
    {
        return comseq;
    }

    public void setComseq(Long argComseq)
    {
        this.setModified(true);
        comseq = argComseq;
    }

    private String comltp;

    @Column
    @Equal
    @ToStringInclude
    public String getComltp()
    {
        return comltp;
    }

    public void setComltp(String argComltp)
    {
        this.setModified(true);
        comltp = argComltp;
    }

    private Long comlit;

    @Column
    @Equal
    @ToStringInclude
    public Long getComlit()
    {
        return comlit;
    }

    public void setComlit(Long argComlit)
    {
        this.setModified(true);
        comlit = argComlit;
    }

    private Long comnum;

    @Column
    @Equal
    @ToStringInclude
    public Long getComnum()
    {
        return comnum;
    }

    public void setComnum(Long argComnum)
    {
        this.setModified(true);
        comnum = argComnum;
    }

    /**
     * comlin is stored as given; the setter neither trims it nor limits its length.
     */
    private String comlin;

    @Column
    @Equal
    @ToStringInclude
    public String getComlin()
    {
        return comlin;
    }

    public void setComlin(String argComlin)
    {
        this.setModified(true);
        comlin = argComlin;
    }

    /**
     * Returns a constant, so every instance reports GALCRT regardless of its fields.
     */
    public Service.ServiceNameEnumeration getServiceName()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

}
