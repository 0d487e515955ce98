/*
 * Maps a GALCRT lookup table of one Long column and one String column for reading only, since its
 * table annotation disallows update, insert and delete.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

@Table ( nillableColumns = false, requiresKeyGeneration = false,
         updateAllowed = false, insertAllowed = false, deleteAllowed = false )
public class Arysts extends AnnotationModel
{
    private Long stscod;
    private String stswrd;

    public Arysts ()
    {
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getStscod ()
    {
        return stscod;
    }

    // Setters raise the modified flag as in the other models, even though this table forbids
    // writes.
    public void setStscod ( final Long stscod )
    {
        setModified( true );
        this.stscod = stscod;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getStswrd ()
    {
        return stswrd;
    }

    public void setStswrd ( final String stswrd )
    {
        setModified( true );
        this.stswrd = stswrd;
    }

    @Override
    public Service.ServiceNameEnumeration getServiceName ()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    // isValid is unsupported here: it throws UnsupportedOperationException on every call, so no
    // result ever comes back for this model.
    @Override
    public boolean isValid () throws AnnotationValidationException
    {
        throw new UnsupportedOperationException();
    }

}
