/*
 * Maps a read-only lookup row made of a code and a description, and gives a static loader that
 * returns every row sorted by description. The table is declared with insert, update and delete
 * disallowed, so rows are built by the result query and read through the getters. The setters
 * still raise the modified flag before storing a value.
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

@Table ( insertAllowed = false, updateAllowed = false, deleteAllowed = false, nillableColumns = false, requiresKeyGeneration = false )
public class ARYRAC extends AnnotationModel
{

    private String strRACCOD;

    private String strRACDSC;

    /**
     * 
     * @return the RAC code
     */
    @Column ()
    @Equal ()
    @ToStringInclude ()
    public String getRACCOD()
    {
        return this.strRACCOD;
    }

    /**
     * 
     * @param strRACCOD
     */
    public void setRACCOD(String strRACCOD)
    {
        // Raises the modified flag before the field changes, as both setters here do.
        setModified( true );
        this.strRACCOD = strRACCOD;
    }

    /**
     * 
     * @return the RAC description
     */
    @Column
    @Equal
    @ToStringInclude
    public String getRACDSC()
    {
        return this.strRACDSC;
    }

    /**
     * 
     * @param strRACDSC
     */
    public void setRACDSC(String strRACDSC)
    {
        setModified( true );
        this.strRACDSC = strRACDSC;
    }

    @Override
    public Service.ServiceNameEnumeration getServiceName()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    // Validation is not supported for this model: any call throws UnsupportedOperationException.
    @Override
    public boolean isValid() throws AnnotationValidationException
    {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("unchecked")
    public static List<ARYRAC> getSortedList()
    {
        try
        {
            // Sorts with String.compareTo, which orders by character code, so descriptions White,
            // Asian, black come back as Asian, White, black.
            return new ARYRAC().<ARYRAC>getResultVector().stream().sorted( (f, s) -> f.getRACDSC().
                    compareTo( s.getRACDSC() ) ).map( (f) -> f ).collect( Collectors.toList() );
                    
        }
        catch (Exception e)
        {
            // Any failure, including a null description reaching compareTo, yields an empty list
            // instead of an exception.
            return new Vector<ARYRAC>();
        }

    }

}
