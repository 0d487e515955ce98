package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.configuration.Application;
import com.solnonex.model.Cacheable;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Vector;

/**
 * This class represents a ARYCMT table row.
 * 
 */
@Table ( name = "arycmt", requiresKeyGeneration = false, insertAllowed = false, updateAllowed = false,
         deleteAllowed = false )
@Validateable ( errorEnumeration = AryCmtErrors.class )
public class AryCmt extends AnnotationValidator implements Cacheable
{
    /************************************************************************
     * Data Members
     ***********************************************************************/

    private Integer cmtCod;

    private String  cmtDsc;

    /**
     * Default constructor. Creates new instance of Component.
     */
    public AryCmt()
    {
        // Defaults of 0 and an empty string keep both fields non-null for equality and the cache
        // key.
        cmtCod = new Integer( 0 );
        cmtDsc = "";
    }

    /**
     * This methods returns a Vector of AryCmt records.
     * 
     * @param aryCmt The AryCmt record to find other records with.
     * @throws Exception If an error occurs.
     * @return Vector of AryCmt records.
     */
    public static final Vector<AryCmt> getAryCmtVector( AryCmt aryCmt ) throws Exception
    {
        // The GALCRT service must be a DatabaseService, or the cast throws ClassCastException.
        // Query errors pass through to the caller.
        return ( Vector<AryCmt> ) SqlAnnotationProcessor.getResultVector( aryCmt,
            ( DatabaseService ) Application.getApplication().getService(
                Service.ServiceNameEnumeration.GALCRT ) );
    }

    /**
     * This methods returns the first AryCmt record found.
     * 
     * @param aryCmt The AryCmt record to find with.
     * @throws Exception If an error occurs.
     * @return The first AryCmt record found.
     */
    public static final AryCmt getAryCmt( AryCmt aryCmt ) throws Exception
    {
        // Same service requirement as getAryCmtVector; the processor's result is cast to AryCmt.
        return SqlAnnotationProcessor.getResult( aryCmt,
            ( DatabaseService ) Application.getApplication().getService(
                Service.ServiceNameEnumeration.GALCRT ) );
    }

    /**
     * @return the cmtCod
     */
    @Equal ()
    @ToStringInclude ()
    @Column ( isKey = true )
    public Integer getCmtCod()
    {
        return cmtCod;
    }

    /**
     * @param cmtCod the cmtCod to set
     */
    public void setCmtCod( Integer cmtCod )
    {
        // Setters here do not call setModified.
        this.cmtCod = cmtCod;
    }

    /**
     * @return the cmtDsc
     */
    @Equal ()
    @ToStringInclude ()
    @Column ()
    public String getCmtDsc()
    {
        return cmtDsc;
    }

    /**
     * @param cmtDsc the cmtDsc to set
     */
    public void setCmtDsc( String cmtDsc )
    {
        this.cmtDsc = cmtDsc;
    }

    @Override
    public Service.ServiceNameEnumeration getServiceName()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    // Implements Cacheable. The key is the code as text, so 12 gives "12" and the default record
    // gives "0".
    public String getCacheKey()
    {
        return cmtCod + "";
    }
}
