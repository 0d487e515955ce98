/*
 * Maps a read-only arybtp row holding an integer code and a type string, cached by its code.
 * Validation is not supported.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.model.Cacheable;
import com.solnonex.service.Service;

@Table ( name = "arybtp", nillableColumns = false, requiresKeyGeneration = true, insertAllowed = false, updateAllowed = false, deleteAllowed = false )
public class AryBtp extends AnnotationModel implements Cacheable
{

    private Integer    btpCod;

    private String     btpTyp;

    public AryBtp()
    {
        // Defaults to 0 and an empty string, so getCacheKey yields "0" rather than "null" for a
        // new instance.
        btpCod = new Integer( 0 );
        btpTyp = "";
    }

    /**
     * @return the btpCod
     */
    @Column()
    public final Integer getBtpCod()
    {
        return this.btpCod;
    }

    /**
     * @param btpCod the btpCod to set
     */
    public final void setBtpCod(Integer btpCod)
    {
        // Only assigns the field; no modified flag is set.
        this.btpCod = btpCod;
    }

    /**
     * @return the btpTyp
     */
    @Column()
    public final String getBtpTyp()
    {
        return this.btpTyp;
    }

    /**
     * @param btpTyp the btpTyp to set
     */
    public final void setBtpTyp(String btpTyp)
    {
        this.btpTyp = btpTyp;
    }

    @Override
    public String getCacheKey()
    {
        // Gives the code as text for use as the cache key.
        return btpCod + "";
    }

    @Override
    public Service.ServiceNameEnumeration getServiceName()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    // Any call throws UnsupportedOperationException.
    @Override
    public boolean isValid() throws AnnotationValidationException
    {
        throw new UnsupportedOperationException();
    }

}
