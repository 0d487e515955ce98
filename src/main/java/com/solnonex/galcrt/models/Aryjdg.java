package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * Model the Aryjdg table.
 */
@Table(nillableColumns=false,
requiresKeyGeneration=false,
deleteAsUpdate=true)
public class Aryjdg extends AnnotationValidator {

    /**
     * Default constructor
     */
    public Aryjdg() {
        super();
    }

    // Instance Variables
    private String jdgnam;

    private String jdgact;

    private Integer jdgrgs;

    @ToStringInclude
    @Column
    @Equal
    public String getJdgnam() {
        return jdgnam;
    }
    
    public void setJdgnam(String jdgnam) {
        setModified(true);
        this.jdgnam = jdgnam;
    }

    /**
     * Same as getJdgnam.
     */
    public String getName() {
        // Delegates, so the alias and jdgnam always return the same value.
        return getJdgnam();
    }

    /**
     * Same as setJdgnam.
     */
    public void setName(String jdgnam) {
        // Delegates to setJdgnam, so the modified flag is set as with a direct call.
        setJdgnam(jdgnam);
    }

    @ToStringInclude
    @Column
    @Equal
    public String getJdgact() {
        return jdgact;
    }

    /**
     * Is a Jdgact value of Y
     * @return If Jdgact is equal ignoring case to Y
     */
    public boolean isJudgeActive() {
        // Throws NullPointerException while jdgact is unset; only Y or y counts as active, any
        // other value as inactive.
        return getJdgact().equalsIgnoreCase("Y");
    }

    /**
     * Sets the value of JdgAct to either of Y or N
     * @param isActive If true then active otherwise inactive.
     */
    public void setJudgeActive(boolean isActive) {
        // Goes through setJdgact so the modified flag is set as well.
        setJdgact(isActive ? "Y" : "N");
    }

    /**
     * Sets the value of the jdgact column.
     * @param jdgact Current judged activity.
     */
    public void setJdgact(String jdgact) {
        // Accepts any string; setJudgeActive is the way to write only Y or N.
        setModified(true);
        this.jdgact = jdgact;
    }

    @ToStringInclude
    @Column
    @Equal
    public Integer getJdgrgs() {
        return jdgrgs;
    }

    public void setJdgrgs(Integer jdgrgs) {
        setModified(true);
        this.jdgrgs = jdgrgs;
    }

    /**
     * {@inheritDoc}
     */
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }
    
}
