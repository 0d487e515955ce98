/*
 * A read-only event model whose rows are built from a query that pairs each GALCRT.ARYHTP record
 * with the GALCRT.ARYHTD record at the same relative record number. The query fills the code,
 * event type, hours and minutes, plus two Y/N text flags. Each flag also has a boolean getter and
 * setter that go through BooleanHelpers. Instances are cached under a key made from the two code
 * fields, and validation accepts every instance.
 */
package com.solnonex.galcrt.models.faux;

import com.solnonex.annotations.FauxAnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.galcrt.models.helpers.BooleanHelpers;
import com.solnonex.model.Cacheable;
import com.solnonex.service.Service;

/**
 * Key generation, update, insert and delete are all switched off on the table annotation, so rows
 * come only from the SQL below.
 */
@Table(name = AryEvt_HtpHtd.TABLE_NAME, requiresKeyGeneration= false, updateAllowed= false, insertAllowed= false, deleteAllowed= false)
public class AryEvt_HtpHtd extends FauxAnnotationModel<AryEvt_HtpHtd> implements Cacheable {

    public static final String TABLE_NAME = "AryEvt_HtpHtdHtp";

    /**
     * HTPCOD is the ARYHTP relative record number as a 3-digit zoned number. The left join keeps
     * ARYHTP rows that have no ARYHTD match, and IfNull turns their missing hours and minutes into
     * 0. Digits makes the minutes a digit string, not a number. Rows are ordered by event type.
     */
    private static final String SQL = "Select Zoned(RRN(GALCRT.ARYHTP), 3, 0) AS HTPCOD"
                    + ",HTDCOD"
                    + ",HTPTYP"
                    + ",HTPPT"
                    + ",HTPPMT"
                    + ",IfNull(HTDHRS, 0) AS HTDHRS"
                    + ",Digits(IfNull(HTDMIN, 0)) AS HTDMIN"
            + " From GALCRT.ARYHTP"
            + " Left Join GALCRT.ARYHTD On RRN(GALCRT.ARYHTD) = RRN(GALCRT.ARYHTP)"
            + " Where HTPTYP > ''"
            + " Order By HTPTYP";

    private Long htpcod;

    private Long htdcod;

    private Long htdhrs;

    private Long htdmin;

    private String htptyp;

    private String htppt;

    private String htppmt;

    @Override
    protected String getSQL() {
        return SQL;
    }

    /**
     * No field checks are made; every instance counts as valid.
     */
    @Override
    public boolean isValid() throws AnnotationValidationException {
        return true;
    }

    @Override
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }

    /**
     * Both codes are joined with a dash, so codes 5 and 7 give "5-7". A null code appears as the
     * text "null".
     */
    @Override
    public String getCacheKey() {
        return htpcod + "-" + htdcod;
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getHtpcod() {
        return htpcod;
    }

    public void setHtpcod(final Long htpcod) {
        this.htpcod = htpcod;
    }

    @Column
    @Equal
    @ToStringInclude
    public String getHtptyp() {
        return htptyp;
    }

    /**
     * This name and the hours and minutes aliases only delegate to the column accessors, so both
     * names read and write the same field.
     */
    public String getEventName() {
        return getHtptyp();
    }

    public void setHtptyp(String htptyp) {
        this.htptyp = htptyp;
    }

    public void setEventName(String eventName) {
        setHtptyp(eventName);
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getHtdhrs() {
        return htdhrs;
    }

    public Long getHours() {
        return getHtdhrs();
    }

    public void setHtdhrs(Long htdhrs) {
        this.htdhrs = htdhrs;
    }

    public void setHours(Long hours) {
        setHtdhrs(hours);
    }

    @Column
    @Equal
    @ToStringInclude
    public Long getHtdmin() {
        return htdmin;
    }

    public Long getMinutes() {
        return getHtdmin();
    }
    
    public void setHtdmin(Long htdmin) {
        this.htdmin = htdmin;
    }

    public void setMinutes(Long minutes) {
        setHtdmin(minutes);
    }

    @Column
    @Equal
    @ToStringInclude
    public String getHtppt() {
        return htppt;
    }

    /**
     * "Y" or "y" gives true and "N" gives false, with surrounding blanks ignored. Null or any
     * other text falls back to false.
     */
    public boolean isPostTerm() {
        return BooleanHelpers.booleanFromString(getHtppt(), false);
    }

    public void setHtppt(String htppt) {
        this.htppt = htppt;
    }

    /**
     * Stores "Y" for true and "N" for false, which is the form isPostTerm reads back.
     */
    public void setPostTerm(boolean isPostTerm) {
        this.setHtppt(BooleanHelpers.booleanToString(isPostTerm));
    }

    @Column
    @Equal
    @ToStringInclude
    public String getHtppmt() {
        return htppmt;
    }

    public boolean acceptsPayment() {
        return BooleanHelpers.booleanFromString(getHtppmt(), false);
    }

    public void setHtppmt(String htppmt) {
        this.htppmt = htppmt;
    }

    public void setAcceptsPayment(boolean acceptsPayment) {
        this.setHtppmt(BooleanHelpers.booleanToString(acceptsPayment));
    }

    public Long getHtdcod() {
        return htdcod;
    }

    public void setHtdcod(Long htdcod) {
        this.htdcod = htdcod;
    }
}
