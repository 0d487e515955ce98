/*
 * Carries one GALCRT record as a mutable bean of 45 private fields, 35 of type String and 10 of
 * type Long, each reached through a getter and a setter. Every getter carries the same column,
 * equality and toString annotations, so the annotation handling treats all fields alike. Every
 * setter raises the inherited modified flag before it stores its argument. The class names GALCRT
 * as its service and returns one fixed cache key, so all instances share a single key. Validation
 * comes from AnnotationValidator, since nothing here overrides it.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.model.Cacheable;
import com.solnonex.service.Service;

/**
 * The table annotation declares the columns non-nillable and turns key generation off. Unlike the
 * code tables Arysnt, Arysts and Arysub, it sets no flag that disallows insert, update or delete.
 */
@Table ( nillableColumns = false, requiresKeyGeneration = false )
public class Arysft extends AnnotationValidator implements
        Cacheable
{
    // String fields start as null and stay null until their setter runs; nothing in this class
    // trims, pads or checks their length.
    private String sftco;
    private String sftclk;
    private String sftstr;
    private String sftcty;
    private String sftsta;
    // Long fields are boxed, so they hold null until set; a caller that unboxes one of them to a
    // long before it is set gets a NullPointerException.
    private Long sftzip;
    private Long sftphn;
    private Long sftcir;
    private String sftnci;
    private Long sfttim;
    private String sftbnd;
    private String sftsup;
    private String sftdbl;
    private String sftaud;
    private String sftcvr;
    private String sfttrl;
    private String sftset;
    private String sftrct;
    private String sftold;
    private String sftrom;
    private String sftadr;
    private String sftofc;
    private String sft400;
    private String sftdir;
    private String sftonl;
    private String sftlog;
    private String sftwar;
    private String sftbal;
    // The nine numbered String fields sftflg1 to sftflg9 share no storage: each is its own column
    // with its own getter and setter, so adding a tenth means a new field plus both accessors.
    private String sftflg1;
    private String sftflg2;
    private String sftflg3;
    private String sftflg4;
    private String sftflg5;
    private String sftflg6;
    private String sftflg7;
    private String sftflg8;
    private String sftflg9;
    // The five numbered Long fields sftht1 to sftht5 follow the same one-field-per-column pattern
    // as the numbered String fields above.
    private Long sftht1;
    private Long sftht2;
    private Long sftht3;
    private Long sftht4;
    private Long sftht5;
    private Long sftfip;
    private String sftmsg;
    private String sftnot;

    // The no-argument constructor sets nothing, leaving every field null and calling no setter, so
    // this class has not raised the modified flag on a new instance.
    public Arysft ()
    {
    }

    // All 45 getters carry the same three annotations, so removing one annotation from a single
    // getter would make that one property differ from the rest in how the annotation processing
    // handles it.
    @Column
    @Equal
    @ToStringInclude
    public String getSft400 ()
    {
        return sft400;
    }

    // Setters raise the modified flag unconditionally, before the assignment and without comparing
    // old and new values, so storing the same value again still marks the record changed; null is
    // accepted like any other value.
    public void setSft400 ( final String sft400 )
    {
        setModified( true );
        this.sft400 = sft400;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftadr ()
    {
        return sftadr;
    }

    public void setSftadr ( final String sftadr )
    {
        setModified( true );
        this.sftadr = sftadr;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftaud ()
    {
        return sftaud;
    }

    public void setSftaud ( final String sftaud )
    {
        setModified( true );
        this.sftaud = sftaud;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftbal ()
    {
        return sftbal;
    }

    public void setSftbal ( final String sftbal )
    {
        setModified( true );
        this.sftbal = sftbal;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftbnd ()
    {
        return sftbnd;
    }

    public void setSftbnd ( final String sftbnd )
    {
        setModified( true );
        this.sftbnd = sftbnd;
    }

    // Like the other Long getters, this returns the boxed field itself, so it may return null.
    @Column
    @Equal
    @ToStringInclude
    public Long getSftcir ()
    {
        return sftcir;
    }

    public void setSftcir ( final Long sftcir )
    {
        setModified( true );
        this.sftcir = sftcir;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftclk ()
    {
        return sftclk;
    }

    public void setSftclk ( final String sftclk )
    {
        setModified( true );
        this.sftclk = sftclk;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftco ()
    {
        return sftco;
    }

    public void setSftco ( final String sftco )
    {
        setModified( true );
        this.sftco = sftco;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftcty ()
    {
        return sftcty;
    }

    public void setSftcty ( final String sftcty )
    {
        setModified( true );
        this.sftcty = sftcty;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftcvr ()
    {
        return sftcvr;
    }

    public void setSftcvr ( final String sftcvr )
    {
        setModified( true );
        this.sftcvr = sftcvr;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftdbl ()
    {
        return sftdbl;
    }

    public void setSftdbl ( final String sftdbl )
    {
        setModified( true );
        this.sftdbl = sftdbl;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftdir ()
    {
        return sftdir;
    }

    public void setSftdir ( final String sftdir )
    {
        setModified( true );
        this.sftdir = sftdir;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSftfip ()
    {
        return sftfip;
    }

    public void setSftfip ( final Long sftfip )
    {
        setModified( true );
        this.sftfip = sftfip;
    }

    // The sftflg getters return the raw String exactly as last set; nothing here converts it to
    // any other type.
    @Column
    @Equal
    @ToStringInclude
    public String getSftflg1 ()
    {
        return sftflg1;
    }

    public void setSftflg1 ( final String sftflg1 )
    {
        setModified( true );
        this.sftflg1 = sftflg1;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftflg2 ()
    {
        return sftflg2;
    }

    public void setSftflg2 ( final String sftflg2 )
    {
        setModified( true );
        this.sftflg2 = sftflg2;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftflg3 ()
    {
        return sftflg3;
    }

    public void setSftflg3 ( final String sftflg3 )
    {
        setModified( true );
        this.sftflg3 = sftflg3;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftflg4 ()
    {
        return sftflg4;
    }

    public void setSftflg4 ( final String sftflg4 )
    {
        setModified( true );
        this.sftflg4 = sftflg4;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftflg5 ()
    {
        return sftflg5;
    }

    public void setSftflg5 ( final String sftflg5 )
    {
        setModified( true );
        this.sftflg5 = sftflg5;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftflg6 ()
    {
        return sftflg6;
    }

    public void setSftflg6 ( final String sftflg6 )
    {
        setModified( true );
        this.sftflg6 = sftflg6;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftflg7 ()
    {
        return sftflg7;
    }

    public void setSftflg7 ( final String sftflg7 )
    {
        setModified( true );
        this.sftflg7 = sftflg7;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftflg8 ()
    {
        return sftflg8;
    }

    public void setSftflg8 ( final String sftflg8 )
    {
        setModified( true );
        this.sftflg8 = sftflg8;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftflg9 ()
    {
        return sftflg9;
    }

    public void setSftflg9 ( final String sftflg9 )
    {
        setModified( true );
        this.sftflg9 = sftflg9;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSftht1 ()
    {
        return sftht1;
    }

    public void setSftht1 ( final Long sftht1 )
    {
        setModified( true );
        this.sftht1 = sftht1;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSftht2 ()
    {
        return sftht2;
    }

    public void setSftht2 ( final Long sftht2 )
    {
        setModified( true );
        this.sftht2 = sftht2;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSftht3 ()
    {
        return sftht3;
    }

    public void setSftht3 ( final Long sftht3 )
    {
        setModified( true );
        this.sftht3 = sftht3;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSftht4 ()
    {
        return sftht4;
    }

    public void setSftht4 ( final Long sftht4 )
    {
        setModified( true );
        this.sftht4 = sftht4;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSftht5 ()
    {
        return sftht5;
    }

    public void setSftht5 ( final Long sftht5 )
    {
        setModified( true );
        this.sftht5 = sftht5;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftlog ()
    {
        return sftlog;
    }

    public void setSftlog ( final String sftlog )
    {
        setModified( true );
        this.sftlog = sftlog;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftmsg ()
    {
        return sftmsg;
    }

    public void setSftmsg ( final String sftmsg )
    {
        setModified( true );
        this.sftmsg = sftmsg;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftnci ()
    {
        return sftnci;
    }

    public void setSftnci ( final String sftnci )
    {
        setModified( true );
        this.sftnci = sftnci;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftnot ()
    {
        return sftnot;
    }

    public void setSftnot ( final String sftnot )
    {
        setModified( true );
        this.sftnot = sftnot;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftofc ()
    {
        return sftofc;
    }

    public void setSftofc ( final String sftofc )
    {
        setModified( true );
        this.sftofc = sftofc;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftold ()
    {
        return sftold;
    }

    public void setSftold ( final String sftold )
    {
        setModified( true );
        this.sftold = sftold;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftonl ()
    {
        return sftonl;
    }

    public void setSftonl ( final String sftonl )
    {
        setModified( true );
        this.sftonl = sftonl;
    }

    // Held as a Long, this value keeps no leading zeros or separators: a source value of 0123
    // parsed into this field reads back as 123.
    @Column
    @Equal
    @ToStringInclude
    public Long getSftphn ()
    {
        return sftphn;
    }

    public void setSftphn ( final Long sftphn )
    {
        setModified( true );
        this.sftphn = sftphn;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftrct ()
    {
        return sftrct;
    }

    public void setSftrct ( final String sftrct )
    {
        setModified( true );
        this.sftrct = sftrct;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftrom ()
    {
        return sftrom;
    }

    public void setSftrom ( final String sftrom )
    {
        setModified( true );
        this.sftrom = sftrom;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftset ()
    {
        return sftset;
    }

    public void setSftset ( final String sftset )
    {
        setModified( true );
        this.sftset = sftset;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftsta ()
    {
        return sftsta;
    }

    public void setSftsta ( final String sftsta )
    {
        setModified( true );
        this.sftsta = sftsta;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftstr ()
    {
        return sftstr;
    }

    public void setSftstr ( final String sftstr )
    {
        setModified( true );
        this.sftstr = sftstr;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftsup ()
    {
        return sftsup;
    }

    public void setSftsup ( final String sftsup )
    {
        setModified( true );
        this.sftsup = sftsup;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getSfttim ()
    {
        return sfttim;
    }

    public void setSfttim ( final Long sfttim )
    {
        setModified( true );
        this.sfttim = sfttim;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSfttrl ()
    {
        return sfttrl;
    }

    public void setSfttrl ( final String sfttrl )
    {
        setModified( true );
        this.sfttrl = sfttrl;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getSftwar ()
    {
        return sftwar;
    }

    public void setSftwar ( final String sftwar )
    {
        setModified( true );
        this.sftwar = sftwar;
    }

    // sftzip is numeric as well, so the same loss of leading zeros applies: 01234 reads back as
    // 1234, and a value containing letters or a dash cannot be held at all.
    @Column
    @Equal
    @ToStringInclude
    public Long getSftzip ()
    {
        return sftzip;
    }

    // Passing null here clears the value but, as with every setter, still marks the record
    // modified.
    public void setSftzip ( final Long sftzip )
    {
        setModified( true );
        this.sftzip = sftzip;
    }

    // Returns the fixed GALCRT constant, the same value the other models here return, so the
    // service name does not depend on any field.
    @Override
    public Service.ServiceNameEnumeration getServiceName ()
    {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    /* (non-Javadoc)
     * @see com.solnonex.model.Cacheable#getCacheKey()
     */
    @Override
    public String getCacheKey ()
    {
        // The key is a constant literal that reads no field, so every instance yields the same key
        // and two Arysft objects with different data cannot be told apart by key. A cache holding
        // these by key keeps at most one entry. Compare Arysub, whose key comes from its code
        // field.
        return "always";
    }

}
