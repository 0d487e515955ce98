/*
 * Maps a row of the aryagn table with three text columns and an integer record-number key. Static
 * helpers pass an instance to the annotation SQL processor along with the GALCRT database service,
 * for one row or a Vector of rows. The constructor gives every field a non-null default, and the
 * cache key is the record number as text. generateKey numbers a new row by counting existing rows.
 * The setters only assign the field and do not call setModified.
 */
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

@Table ( name = "aryagn", nillableColumns = false, requiresKeyGeneration = true, deleteAllowed = false, insertAsUpdate = true )
@Validateable( errorEnumeration = AryAgnErrors.class )
public class AryAgn extends AnnotationValidator implements Cacheable
{

    /*************************** Data Members *************************/

    private String  agnlit;

    private String  agnfin;
    
    private String agnnci;

    private Integer agnNum;

    /**
     * Default constructor. Creates new instance of Component.*/
    public AryAgn()
    {
        // Empty strings and -1 keep every field non-null, so a fresh instance has the cache key
        // -1.
        super();
        agnlit = "";
        agnfin = "";
        agnnci = "";
        agnNum = -1;
    }

    public static AryAgn getAryAgn(AryAgn aryAgn) throws Exception
    {
        // Casts the GALCRT service to DatabaseService; if that service is of another type, the
        // cast throws ClassCastException.
        return SqlAnnotationProcessor.getResult( aryAgn, (DatabaseService) Application.getApplication()
                .getService( Service.ServiceNameEnumeration.GALCRT ) );
    }

    public static Vector<AryAgn> getAryAgnVector(AryAgn aryAgn) throws Exception
    {
        // Uses the same service lookup and cast as getAryAgn, but returns the Vector the processor
        // builds.
        return SqlAnnotationProcessor.getResultVector( aryAgn, (DatabaseService) Application.getApplication()
                .getService( Service.ServiceNameEnumeration.GALCRT ) );
    }

    /**
     * @return the agnNum
     */
    @Column ( isKey = true, isRRN = true)
    @Equal()
    @ToStringInclude
    public final Integer getAgnNum()
    {
        return agnNum;
    }

    /**
     * @param agnNum the agnNum to set
     */
    public final void setAgnNum(Integer agnNum)
    {
        this.agnNum = agnNum;
    }
    /**
     * @return agnfin
     */
    @Column ( name = "agnfin" )
    @Equal ()
    @ToStringInclude ()
    public final String getAgnfin()
    {
        return this.agnfin;
    }
    /**
     * @param agnfin
     */
    public final void setAgnfin(String agnfin)
    {
        this.agnfin = agnfin;
    }
    /**
     * @return agnlit
     */
    @Equal()
    @ToStringInclude()
    @Column( limitOnEmpty = true )
    public final String getAgnlit()
    {
        return this.agnlit;
    }
    /**
     * @param agnlit the agnlit to set
     */
    public final void setAgnlit(String agnlit)
    {
        this.agnlit = agnlit;
    }
    /**
     * @return the nci
     */
    @Column ()
    @Equal()
    @ToStringInclude()
    public final String getAgnnci()
    {
        return this.agnnci;
    }
    /**
     * @param agnnci the nci to set
     */
    public final void setAgnnci(String agnnci)
    {
        this.agnnci = agnnci;
    }

    // String concatenation turns the key into text: -1 gives "-1", and a null key gives "null".
    @Override
    public String getCacheKey()
    {
        return agnNum + "";
    }

    @Override
    public Service.ServiceNameEnumeration getServiceName()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    /**
     * Uses the next number after the count of existing records as the key.
     */
    public void generateKey() throws Exception
    {
        // Loads the rows for a default instance and adds one to their count, so with 7 rows the
        // new key is 8. The whole Vector is fetched only to take its size.
        setAgnNum( getAryAgnVector( new AryAgn() ).size() + 1);
    }

}
