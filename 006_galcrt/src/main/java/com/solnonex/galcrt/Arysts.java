/*
 * Maps two columns, a Long and a String, onto a model whose @Table annotation sets insertAllowed,
 * updateAllowed and deleteAllowed to false. Each getter carries the column, equality and toString
 * markers, and each setter flags the object modified through the inherited setModified before
 * storing. isValid always throws, and getServiceName reports GALCRT.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

@Table(nillableColumns = false, requiresKeyGeneration = false, deleteAllowed = false,  insertAllowed = false, updateAllowed = false)
public class Arysts extends AnnotationModel
{

    private Long stscod;

    @Column
    @Equal
    @ToStringInclude
    public Long getStscod()
    {
        return stscod;
    }

    public void setStscod(Long argStscod)
    {
        // No comparison with the old value is made, so setting the same value or null still marks
        // the object modified.
        this.setModified(true);
        stscod = argStscod;
    }

    private String stswrd;

    @Column
    @Equal
    @ToStringInclude
    public String getStswrd()
    {
        return stswrd;
    }

    public void setStswrd(String argStswrd)
    {
        this.setModified(true);
        stswrd = argStswrd;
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
        // Returns a constant, so every instance reports GALCRT whatever its field values are.
        return Service.ServiceNameEnumeration.GALCRT;
    }

}
