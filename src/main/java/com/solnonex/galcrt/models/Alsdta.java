/*
 * Maps a row of the alsdta name table. Each name is identified by dataspace number and type,
 * sequence number, involvement code, litigant number and name sequence, and the row also carries a
 * reserved column. Every getter is marked as a column, part of equality and part of toString.
 * Every setter raises the modified flag before storing its value. getName and setName are aliases
 * that go through the alsnam accessors, and generateKey throws instead of producing a key.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * The table name is given explicitly. The class extends AnnotationValidator rather than
 * AnnotationModel, unlike the ARY lookup models.
 */
@Table ( name = "alsdta", requiresKeyGeneration = true )
public class Alsdta extends AnnotationValidator
{

    /**
     * Dataspace number
     */
    private Long alsyer;
    /**
     * Type of dataspace, usually ARCHIVE or BUFFER
     */
    private String alstyp;
    /**
     * Sequence number, represents original office and conversion sequence number
     */
    private Long alsseq;
    /**
     * Involvement code, ex, PLAINTIFF, DEFENDANT
     */
    private String alsltp;
    /**
     * Litigant number within the involvement code
     */
    private Long alslit;
    /**
     * Name sequence number, defines order of names within a code and litigant num
     */
    private Long alsnum;
    /**
     * Name
     */
    private String alsnam;
    /**
     * Reserved bytes
     */
    private String alsrsv;

    @Column ()
    @ToStringInclude ()
    @Equal ()
    public Long getAlslit()
    {
        return alslit;
    }
    public void setAlslit( Long alslit )
    {
        // Flags the record modified before assigning, the order used by every setter in this
        // class.
        setModified( true );
        this.alslit = alslit;
    }
    @Column ()
    @ToStringInclude ()
    @Equal ()
    public String getAlsltp()
    {
        return alsltp;
    }
    public void setAlsltp( String alsltp )
    {
        setModified( true );
        this.alsltp = alsltp;
    }
    @Column( )
    @ToStringInclude ()
    @Equal ()
    public String getAlsnam()
    {
        return alsnam;
    }
    // Alias for getAlsnam, so callers can read the name without using the column name.
    public String getName()
    {
        return getAlsnam();
    }
    public void setAlsnam( String alsnam )
    {
        setModified( true );
        this.alsnam = alsnam;
    }
    // Delegates to setAlsnam, so the modified flag is raised on this path too.
    public void setName( String name )
    {
        setAlsnam( name );
    }
    @Column ()
    @ToStringInclude ()
    @Equal ()
    public Long getAlsnum()
    {
        return alsnum;
    }
    public void setAlsnum( Long alsnum )
    {
        setModified( true );
        this.alsnum = alsnum;
    }
    @Column ()
    @ToStringInclude ()
    @Equal ()
    public String getAlsrsv()
    {
        return alsrsv;
    }
    public void setAlsrsv( String alsrsv )
    {
        setModified( true );
        this.alsrsv = alsrsv;
    }
    @Column ()
    @ToStringInclude ()
    @Equal ()
    public Long getAlsseq()
    {
        return alsseq;
    }
    public void setAlsseq( Long alsseq )
    {
        setModified( true );
        this.alsseq = alsseq;
    }
    /**
     * @return the alstyp
     */
    @Column ()
    @ToStringInclude ()
    @Equal ()
    public String getAlstyp()
    {
        return this.alstyp;
    }

    /**
     * @param alstyp the alstyp to set
     */
    public void setAlstyp( String alstyp )
    {
        setModified( true );
        this.alstyp = alstyp;
    }
    /**
     * @return the alsyer
     */
    @Column ()
    @ToStringInclude ()
    @Equal ()
    public Long getAlsyer()
    {
        return this.alsyer;
    }
    /**
     * @param alsyer the alsyer to set
     */
    public void setAlsyer( Long alsyer )
    {
        setModified( true );
        this.alsyer = alsyer;
    }

    @Override
    public Service.ServiceNameEnumeration getServiceName()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }
    // Throws UnsupportedOperationException on every call, so no key is computed here.
    @Override
    public void generateKey() throws Exception
    {
        throw new UnsupportedOperationException();
        
    }
}
