/*
 * Maps a four-column GALCRT code table for reading only, with update, insert and delete all
 * disallowed. Unlike the other two code tables, it is Cacheable, keyed per row by its Long code,
 * while its isValid throws UnsupportedOperationException just as theirs does.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.model.Cacheable;
import com.solnonex.service.Service;

@Table ( nillableColumns = false, requiresKeyGeneration = false,
         updateAllowed = false, insertAllowed = false, deleteAllowed = false )
public class Arysub extends AnnotationModel implements Cacheable
{
    // subcod is the only field the cache key reads, so changing it after an object has been cached
    // changes the key that object reports.
    private Long subcod;
    private String subdsc;
    private String subctp;
    private String subobs;

    public Arysub ()
    {
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSubcod ()
    {
        return subcod;
    }

    public void setSubcod ( final Long subcod )
    {
        setModified( true );
        this.subcod = subcod;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSubctp ()
    {
        return subctp;
    }

    public void setSubctp ( final String subctp )
    {
        setModified( true );
        this.subctp = subctp;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSubdsc ()
    {
        return subdsc;
    }

    public void setSubdsc ( final String subdsc )
    {
        setModified( true );
        this.subdsc = subdsc;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSubobs ()
    {
        return subobs;
    }

    public void setSubobs ( final String subobs )
    {
        setModified( true );
        this.subobs = subobs;
    }

    @Override
    public Service.ServiceNameEnumeration getServiceName ()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    // Throws on every call instead of validating, the same as the other read-only code tables.
    @Override
    public boolean isValid () throws AnnotationValidationException
    {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.solnonex.model.Cacheable#getCacheKey()
     */
    @Override
    public String getCacheKey ()
    {
        // String concatenation turns the code into its decimal text, so code 42 gives the key 42
        // and distinct codes give distinct keys. An unset code gives the text null, which every
        // unset instance shares.
        return subcod + "";
    }

}
