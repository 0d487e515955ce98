/*
 * Maps a GALCRT table of eight columns, five Long and three String, as a writable model. Its table
 * annotation declares non-nillable columns and no key generation, and it does not disallow insert,
 * update or delete. It extends AnnotationValidator for validation. Unlike Arysft and Arysub, it
 * does not implement Cacheable, so it offers no cache key.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table ( nillableColumns = false, requiresKeyGeneration = false )
public class Atydta extends AnnotationValidator
{
    // The five Long fields start as null, so unboxing any of them before it is set throws a
    // NullPointerException.
    private Long atyyer;
    private String atytyp;
    private Long atyseq;
    private String atyltp;
    private Long atylit;
    private Long atynum;
    private Long atyrgs;
    private String atyrsv;

    // The empty constructor leaves every field null and raises no modified flag.
    public Atydta ()
    {
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getAtylit ()
    {
        return atylit;
    }

    public void setAtylit ( final Long atylit )
    {
        setModified( true );
        this.atylit = atylit;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getAtyltp ()
    {
        return atyltp;
    }

    public void setAtyltp ( final String atyltp )
    {
        setModified( true );
        this.atyltp = atyltp;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getAtynum ()
    {
        return atynum;
    }

    public void setAtynum ( final Long atynum )
    {
        setModified( true );
        this.atynum = atynum;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getAtyrgs ()
    {
        return atyrgs;
    }

    public void setAtyrgs ( final Long atyrgs )
    {
        setModified( true );
        this.atyrgs = atyrgs;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getAtyrsv ()
    {
        return atyrsv;
    }

    public void setAtyrsv ( final String atyrsv )
    {
        setModified( true );
        this.atyrsv = atyrsv;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getAtyseq ()
    {
        return atyseq;
    }

    public void setAtyseq ( final Long atyseq )
    {
        setModified( true );
        this.atyseq = atyseq;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getAtytyp ()
    {
        return atytyp;
    }

    public void setAtytyp ( final String atytyp )
    {
        setModified( true );
        this.atytyp = atytyp;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getAtyyer ()
    {
        return atyyer;
    }

    // As with every setter in these models, the flag is raised before the value is stored, whether
    // or not the value changed.
    public void setAtyyer ( final Long atyyer )
    {
        setModified( true );
        this.atyyer = atyyer;
    }

    // The service name is the fixed GALCRT constant, the same one Arysft, Arysnt, Arysts and
    // Arysub return.
    @Override
    public Service.ServiceNameEnumeration getServiceName ()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }
}
