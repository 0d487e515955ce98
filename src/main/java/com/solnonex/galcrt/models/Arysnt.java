/*
 * Maps a two-column GALCRT code table, one Long and one String column, as a read-only model,
 * because its table annotation disallows update, insert and delete.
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
public class Arysnt extends AnnotationModel
{
    private Long sntcde;
    private String sntdes;

    public Arysnt ()
    {
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSntcde ()
    {
        return sntcde;
    }

    // Setters still raise the modified flag even though the table annotation forbids writing rows.
    public void setSntcde ( final Long sntcde )
    {
        setModified( true );
        this.sntcde = sntcde;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSntdes ()
    {
        return sntdes;
    }

    public void setSntdes ( final String sntdes )
    {
        setModified( true );
        this.sntdes = sntdes;
    }

    @Override
    public Service.ServiceNameEnumeration getServiceName ()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    // Any call to isValid throws UnsupportedOperationException instead of returning true or false,
    // so code that validates models generically must skip this class.
    @Override
    public boolean isValid () throws AnnotationValidationException
    {
        throw new UnsupportedOperationException();
    }

}
