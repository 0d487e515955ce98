/*
 * Maps the aryltp table, named explicitly, for the GALCRT service as two string columns, ltpcod
 * and ltplit, and makes rows cacheable with ltpcod as the key. getAryltp loads a row through
 * SqlAnnotationProcessor using the same service that getServiceName reports. The @Table settings
 * disallow insert, update and delete.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.configuration.Application;
import com.solnonex.model.Cacheable;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

/**
 * Model the Aryltp table.
 */
@Table(name="aryltp", nillableColumns=false,
requiresKeyGeneration=false,
updateAllowed=false,
insertAllowed=false,
deleteAllowed=false)
public class Aryltp extends AnnotationModel implements Cacheable {
    
    /**
     * Default constructor
     */
    public Aryltp() {
        super();
    }
    
    /**
     * @param aryltp The Aryltp to look up.
     * @return Populated Aryltp object.
     * @throws Exception If the lookup fails.
     */
    public static Aryltp getAryltp(Aryltp aryltp) throws Exception {
        // The argument serves as the lookup template. If the GALCRT service is not a
        // DatabaseService, the cast throws ClassCastException, and lookup errors propagate to the
        // caller.
        return SqlAnnotationProcessor.getResult(aryltp, (DatabaseService)Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
    }

    // Instance Variables
    private String ltpcod;
    private String ltplit;
    
    @ToStringInclude
    @Column
    @Equal
    public String getLtpcod() {
        return ltpcod;
    }
    
    /**
     * Changing ltpcod also changes the value that getCacheKey returns, and the object is flagged
     * as modified on every call.
     */
    public void setLtpcod(String ltpcod) {
        setModified(true);
        this.ltpcod = ltpcod;
    }

    @ToStringInclude
    @Column
    @Equal
    public String getLtplit() {
        return ltplit;
    }

    public void setLtplit(String ltplit) {
        setModified(true);
        this.ltplit = ltplit;
    }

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
        // Every call throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
    
    /**
     * Return the cache key - will be the ltpcod value
     * @return Cached key - ltpcod value
     */
    public String getCacheKey() {
        // Returns null until ltpcod is set or loaded, and two rows with equal ltpcod values give
        // equal keys.
        return ltpcod;
    }
}
