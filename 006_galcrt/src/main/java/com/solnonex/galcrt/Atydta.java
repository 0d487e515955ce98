/*
 * Maps eight columns, Longs and Strings, onto an AnnotationValidator subclass whose @Table
 * annotation sets nillableColumns and requiresKeyGeneration to false and leaves the insert, update
 * and delete flags unset. Unlike Arysts and Arysub, it does not override isValid, so validation
 * comes from the inherited class. Each getter carries the column, equality and toString markers,
 * each setter calls setModified(true) before assigning, and getServiceName reports GALCRT.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(nillableColumns = false, requiresKeyGeneration = false)
public class Atydta extends AnnotationValidator
{

    private Long atyyer;

    @Column
    @Equal
    @ToStringInclude
    public Long getAtyyer()
    {
        return atyyer;
    }

    public void setAtyyer(Long argAtyyer)
    {
        // The modified flag is raised before the assignment and without checking the new value, so
        // a null or unchanged value still counts as a change.
        this.setModified(true);
        atyyer = argAtyyer;
    }

    private String atytyp;

    @Column
    @Equal
    @ToStringInclude
    public String getAtytyp()
    {
        return atytyp;
    }

    public void setAtytyp(String argAtytyp)
    {
        this.setModified(true);
        atytyp = argAtytyp;
    }

    private Long atyseq;

    @Column
    @Equal
    @ToStringInclude
    public Long getAtyseq()
    {
        return atyseq;
    }

    public void setAtyseq(Long argAtyseq)
    {
        this.setModified(true);
        atyseq = argAtyseq;
    }

    private String atyltp;

    @Column
    @Equal
    @ToStringInclude
    public String getAtyltp()
    {
        return atyltp;
    }

    public void setAtyltp(String argAtyltp)
    {
        this.setModified(true);
        atyltp = argAtyltp;
    }

    private Long atylit;

    @Column
    @Equal
    @ToStringInclude
    public Long getAtylit()
    {
        return atylit;
    }

    public void setAtylit(Long argAtylit)
    {
        this.setModified(true);
        atylit = argAtylit;
    }

    private Long atynum;

    @Column
    @Equal
    @ToStringInclude
    public Long getAtynum()
    {
        return atynum;
    }

    public void setAtynum(Long argAtynum)
    {
        this.setModified(true);
        atynum = argAtynum;
    }

    private Long atyrgs;

    @Column
    @Equal
    @ToStringInclude
    public Long getAtyrgs()
    {
        return atyrgs;
    }

    public void setAtyrgs(Long argAtyrgs)
    {
        this.setModified(true);
        atyrgs = argAtyrgs;
    }

    private String atyrsv;

    @Column
    @Equal
    @ToStringInclude
    public String getAtyrsv()
    {
        return atyrsv;
    }

    public void setAtyrsv(String argAtyrsv)
    {
        this.setModified(true);
        atyrsv = argAtyrsv;
    }

    /**
     * Returns a constant, so every instance reports the same service regardless of its field
     * values.
     */
    public Service.ServiceNameEnumeration getServiceName()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

}
