/*
 * Maps four columns, one Long and three Strings, onto a model that also implements Cacheable, with
 * @Table setting insertAllowed, updateAllowed and deleteAllowed to false. Each setter flags the
 * object modified before storing, and isValid always throws. getServiceName reports GALCRT, and
 * getCacheKey turns the Long column into the text key that the cache interface asks for.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.model.Cacheable;
import com.solnonex.service.Service;

@Table(nillableColumns = false, requiresKeyGeneration = false, deleteAllowed = false,  insertAllowed = false, updateAllowed = false)
public class Arysub extends AnnotationModel implements Cacheable
{

    private Long subcod;

    @Column
    @Equal
    @ToStringInclude
    public Long getSubcod()
    {
        return subcod;
    }

    public void setSubcod(Long argSubcod)
    {
        // Changing subcod also changes what getCacheKey returns, so a key read before a change to
        // a different value no longer equals one read after it.
        this.setModified(true);
        subcod = argSubcod;
    }

    private String subctp;

    @Column
    @Equal
    @ToStringInclude
    public String getSubctp()
    {
        return subctp;
    }

    public void setSubctp(String argSubctp)
    {
        this.setModified(true);
        subctp = argSubctp;
    }

    private String subdsc;

    @Column
    @Equal
    @ToStringInclude
    public String getSubdsc()
    {
        return subdsc;
    }

    public void setSubdsc(String argSubdsc)
    {
        this.setModified(true);
        subdsc = argSubdsc;
    }

    private String subobs;

    @Column
    @Equal
    @ToStringInclude
    public String getSubobs()
    {
        return subobs;
    }

    public void setSubobs(String argSubobs)
    {
        this.setModified(true);
        subobs = argSubobs;
    }

    /**
     * Validation is not supported for this read-only model.
     * 
     * @throws UnsupportedOperationException
     *             always.
     */
    public boolean isValid() throws AnnotationValidationException
    {
        throw new UnsupportedOperationException();
    }

    public Service.ServiceNameEnumeration getServiceName()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    public String getCacheKey()
    {
        // Concatenating with an empty string converts the Long to its decimal text, so subcod 42
        // gives "42", while a null subcod gives the string "null" rather than throwing.
        return this.subcod + "";
    }

}
