/*
 * Maps a read-only row of three string columns, STACOD, STADSC and STACTR, and provides a static
 * loader that returns all rows ordered by STACOD. The table is declared with no insert, update or
 * delete and no nillable columns. Every setter flags the record modified before assigning, and
 * validation is not supported.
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
public class ARYSTA extends AnnotationModel
{

    private String strSTACOD;

    private String strSTADSC;

    private String strSTACTR;

    /**
     * 
     * @return the STACOD
     */
    @Column ()
    @Equal ()
    @ToStringInclude ()
    public String getSTACOD()
    {
        return this.strSTACOD;
    }

    /**
     * 
     * @param STACOD
     */
    public void setSTACOD(String STACOD)
    {
        // Flags the record modified before the field is assigned, matching the other two setters.
        setModified( true );
        this.strSTACOD = STACOD;
    }
    /**
     * 
     * @return the STADSC
     */
    @Column()
    @Equal()
    @ToStringInclude()
    public String getSTADSC()
    {
        return this.strSTADSC;
    }

    /**
     * 
     * @param STADSC
     */
    public void setSTADSC(String STADSC)
    {
        setModified( true );
        this.strSTADSC = STADSC;
    }
    /**
     * 
     * @return the STACTR
     */
    @Column()
    @Equal()
    @ToStringInclude()
    public String getSTACTR()
    {
        return this.strSTACTR;
    }

    /**
     * 
     * @param STACTR
     */
    public void setSTACTR(String STACTR)
    {
        setModified( true );
        this.strSTACTR = STACTR;
    }

    @Override
    public Service.ServiceNameEnumeration getServiceName()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }
    // Throws UnsupportedOperationException on every call.
    @Override
    public boolean isValid() throws AnnotationValidationException {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("unchecked")
    public static List<ARYSTA> getSortedList()
    {
        try
        {
            // Sorts by STACOD using case-sensitive String.compareTo, so codes TX, AL, CA give AL,
            // CA, TX. The identity map is followed by a collect into a new List.
            return new ARYSTA().<ARYSTA>getResultVector().stream().sorted( (f, s) -> f.getSTACOD().
                    compareTo( s.getSTACOD() ) ).map( (f) -> f ).collect( Collectors.toList() );
                    
        }
        catch (Exception e)
        {
            // Any exception from loading or sorting, such as a null STACOD, gives an empty Vector
            // instead.
            return new Vector<ARYSTA>();
        }

    }
}
