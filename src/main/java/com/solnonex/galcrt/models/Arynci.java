/*
 * Maps the arynci table for the GALCRT service as two string columns, ncicod and nciorg, and makes
 * rows cacheable with ncicod as the key. The @Table settings disallow insert, update and delete,
 * and no column is marked as a key.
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

@Table(name="arynci", nillableColumns=false,
requiresKeyGeneration=false,
updateAllowed=false,
insertAllowed=false,
deleteAllowed=false)
public class Arynci extends AnnotationModel implements Cacheable {

    /**
     * Default constructor
     */
    public Arynci() {
        super();
    }

    // Instance Variables
    private String ncicod;
    private String nciorg;

    /**
     * {@inheritDoc}
     */
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isValid() throws AnnotationValidationException {
        // Validation is unsupported: any call throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
    
    @ToStringInclude
    @Column
    @Equal
    public String getNcicod() {
        return ncicod;
    }
    
    /**
     * Flags the object as modified on every call and, through getCacheKey, also changes its cache
     * key.
     */
    public void setNcicod(String ncicod) {
        setModified(true);
        this.ncicod = ncicod;
    }
    
    @ToStringInclude
    @Column
    @Equal
    public String getNciorg() {
        return nciorg;
    }
    
    /**
     * Flags the object as modified even when the value is unchanged.
     */
    public void setNciorg(String nciorg) {
        setModified(true);
        this.nciorg = nciorg;
    }

    /**
     * Return the cache key which will be the ncicod field.
     */
    public String getCacheKey() {
        // Returns null until ncicod is set or loaded.
        return ncicod;
    }
}
