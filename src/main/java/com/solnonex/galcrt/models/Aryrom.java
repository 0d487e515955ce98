/*
 * Maps the aryrom table for the GALCRT service as one string column, romcod. getCode and setCode
 * are aliases that delegate to its getter and setter. The class extends AnnotationValidator and
 * sets no insert, update or delete flags on @Table.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * Model the Aryrom table.
 */
@Table(nillableColumns=false,
requiresKeyGeneration=false)
public class Aryrom extends AnnotationValidator {
    
    /**
     * Default constructor 
     */
    public Aryrom() {
        super();
    }

    private String romcod;

    @ToStringInclude
    @Column
    @Equal
    public String getRomcod() {
        return romcod;
    }
    
    /**
     * Same as getRomcod.
     */
    public String getCode() {
        // Delegates to getRomcod, so both names always return the same value.
        return getRomcod();
    }
    
    public void setRomcod(String romcod) {
        setModified(true);
        this.romcod = romcod;
    }

    /**
     * Same as setRomcod.
     */
    public void setCode(String code) {
        // Delegates to setRomcod, so the alias also sets the modified flag.
        setRomcod(code);
    }

    /**
     * {@inheritDoc}
     */
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }
}
