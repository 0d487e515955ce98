/*
 * Maps a read-only sex code row with a code and a description, and supplies a static loader that
 * returns all rows ordered by code. The table is declared with insert, update and delete
 * disallowed, so rows come from the query. Each setter raises the modified flag before assigning.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

/**
 * Defines a Sex code record in the archive
 * 
 */
@Table ( insertAllowed = false, updateAllowed = false, deleteAllowed = false, nillableColumns = false, requiresKeyGeneration = false )
public class ARYSEX extends AnnotationModel
{

    private String strSEXCOD;

    private String strSEXDSC;

    /**
     * 
     * @return the SEX code
     */
    @Column ()
    @Equal ()
    @ToStringInclude ()
    public String getSEXCOD()
    {
        return this.strSEXCOD;
    }

    /**
     * 
     * @param SEXCOD
     */
    public void setSEXCOD(String SEXCOD)
    {
        // Marks the record modified before the field changes.
        setModified( true );
        this.strSEXCOD = SEXCOD;
    }

    /**
     * 
     * @return the SEX description
     */
    @Column
    @Equal
    @ToStringInclude
    public String getSEXDSC()
    {
        return this.strSEXDSC;
    }

    /**
     * 
     * @param SEXDSC
     */
    public void setSEXDSC(String SEXDSC)
    {
        setModified( true );
        this.strSEXDSC = SEXDSC;
    }

    @Override
    public Service.ServiceNameEnumeration getServiceName()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }
    // Any call throws UnsupportedOperationException, because this model has no validation.
    @Override
    public boolean isValid() throws AnnotationValidationException {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("unchecked")
    public static List<ARYSEX> getSortedList()
    {
        try
        {
            // Orders by code with case-sensitive String.compareTo, so codes M, F, U come back as
            // F, M, U. The map step passes each element through unchanged.
            return new ARYSEX().<ARYSEX>getResultVector().stream().sorted( (f, s) -> f.getSEXCOD().
                    compareTo( s.getSEXCOD() ) ).map( (f) -> f ).collect( Collectors.toList() );
                    
        }
        catch (Exception e)
        {
            // Returns an empty list on any exception, including a null code met during sorting.
            return new Vector<ARYSEX>();
        }

    }
        

}
