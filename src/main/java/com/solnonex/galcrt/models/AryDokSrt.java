/*
 * Maps a read-only document row with a key code, a description, a comma-separated list of sort
 * field names and a fourth text column, cached by its code. Alias accessors give the code and
 * description plainer names. getSortFields and setSortFields convert between the stored comma
 * string and a list of trimmed names. Every column setter stores its value first and then raises
 * the modified flag. Validation is not supported.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.model.Cacheable;
import com.solnonex.service.Service;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@Table ( name = "arydoksrt", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false )
public class AryDokSrt extends AnnotationValidator implements Cacheable {

    private String dokcod;
    private String dokdsc;
    private String doksrtfld;
    private String dokalwdup;

    // Empty strings keep every column non-null, so getSortFields on a new instance gives a list
    // that holds one empty string.
    public AryDokSrt() {
        super();
        dokcod = "";
        dokdsc = "";
        doksrtfld = "";
        dokalwdup = "";
    }

    /**
     * @return the dokcod
     */
    @Column(isKey = true )
    @ToStringInclude
    @Equal
    public String getDokcod() {
        return dokcod;
    }
    
    public String getCode()
    {
        return getDokcod();
    }

    /**
     * @param dokcod the dokcod to set
     */
    public void setDokcod(String dokcod) {
        this.dokcod = dokcod;
        setModified(true);
    }
    
    // Goes through setDokcod, so the modified flag is raised on this path too.
    public void setCode(String code)
    {
        setDokcod( code );
    }

    /**
     * @return the dokdsc
     */
    @Column()
    @ToStringInclude
    @Equal
    public String getDokdsc() {
        return dokdsc;
    }
    
    public String getDecription()
    {
        return getDokdsc();
    }

    /**
     * @param dokdsc the dokdsc to set
     */
    public void setDokdsc(String dokdsc) {
        this.dokdsc = dokdsc;
        setModified(true);
    }
    
    public void setDecription(String dsc)
    {
        setDokdsc( dsc );
    }

    /**
     * @return the doksrtfld
     */
    @Column()
    @ToStringInclude
    @Equal
    public String getDoksrtfld() {
        return doksrtfld;
    }
    
    public List<String> getSortFields()
    {
        // Splits on commas and trims each piece, so " name, date ,seq" gives [name, date, seq]. An
        // empty value gives one empty string, and a null value throws NullPointerException.
        return Arrays.stream( getDoksrtfld().split( "," ) )
            .map( p -> p == null ? p : p.trim() )
            .collect( Collectors.toList() );
    }

    /**
     * @param doksrtfld the doksrtfld to set
     */
    public void setDoksrtfld(String doksrtfld) {
        this.doksrtfld = doksrtfld;
        setModified(true);
    }
    
    public void setSortFields( List<String> fields)
    {
        // Drops null entries, trims the rest and joins them with commas, so ["a ", null, " b"]
        // becomes "a,b". An empty list stores an empty string.
        setDoksrtfld( fields.stream().filter( p -> p != null )
            .map( p -> p.trim() )
            .collect( Collectors.joining( "," ) ) );
    }

    /**
     * @return the dokalwdup
     */
    @Column()
    @ToStringInclude
    @Equal
    public String getDokalwdup() {
        return dokalwdup;
    }

    /**
     * @param dokalwdup the dokalwdup to set
     */
    public void setDokalwdup(String dokalwdup) {
        this.dokalwdup = dokalwdup;
        setModified(true);
    }
    
    @Override
    public String getCacheKey()
    {
        // Gives the code as text for the cache key; a null code gives "null".
        return dokcod + "";
    }
    
    @Override
    public Service.ServiceNameEnumeration getServiceName()
    {
            return Service.ServiceNameEnumeration.GALCRT;
    }

    /* (non-Javadoc)
     * @see com.solnonex.annotations.validation.AnnotationValidator#isValid()
     */
    @Override
    public boolean isValid() throws AnnotationValidationException
    {
        // Throws UnsupportedOperationException on every call.
        throw new UnsupportedOperationException();
    }

}
