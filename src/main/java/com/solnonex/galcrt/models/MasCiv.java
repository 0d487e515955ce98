/*
 * Extends the Master model with one IndigNet flag column, stored as a Y/N string in masidg and
 * exposed as a boolean through BooleanHelpers. Lookups go through SqlAnnotationProcessor with the
 * GALCRT service, and generateKey uses such a lookup to choose the sequence and line numbers for a
 * new record.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.Validate;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.configuration.Application;
import com.solnonex.galcrt.models.helpers.BooleanHelpers;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Vector;

@Table(name = "masciv", nillableColumns = false, requiresKeyGeneration = true)
@Validateable(errorEnumeration = Master.MasterErrors.class)
public class MasCiv extends Master {

    final static private boolean INDIGNET_FLAG_DEFAULT = false;

    public static Vector<MasCiv> getMasCivVector(MasCiv masciv) throws Exception {
        return SqlAnnotationProcessor.getResultVector(
                masciv,
                (DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
    }

    public Vector<MasCiv> getMasCivVector() throws Exception {
        return MasCiv.getMasCivVector(this);
    }
    private String masidg = ""; // Char 1, IndigNet Flag Y/N

    /**
     * The pattern admits only an empty string, Y or N; any other value is reported as
     * INVALID_MASIDG_ERROR.
     */
    @Column
    @Validate(errorName = "INVALID_MASIDG_ERROR", pattern = "(^$|^[YN]$)")
    final public String getMasidg() {
        return masidg;
    }

    /**
     * Sets the inherited modified flag directly instead of calling setModified.
     */
    public final void setMasidg(String strMasidg) {
        modified = true;
        this.masidg = strMasidg;
    }

    public final boolean getIndignetFlag() {
        // Passes INDIGNET_FLAG_DEFAULT (false) as the second argument to booleanFromString.
        return BooleanHelpers.booleanFromString(this.getMasidg(), INDIGNET_FLAG_DEFAULT);
    }

    /**
     * Goes through setMasidg, so the record is also marked modified.
     */
    public final void setIndignetFlag(boolean indignetFlag) {
        this.setMasidg(BooleanHelpers.booleanToString(indignetFlag));
    }

    /*
     * Generates the key for a new record: a new sequence number (with line 1)
     * when no sequence is set, otherwise the next line number within the
     * existing sequence.
     */
    @Override
    public void generateKey() throws Exception {
        // The query template carries only year and type, plus sequence and masltp when an existing
        // sequence is being continued.
        MasCiv masciv_working = new MasCiv();
        masciv_working.masyer = this.masyer;
        masciv_working.mastyp = this.mastyp;
        if ((this.masseq != null) && (this.masseq != 0)) {
            // Continue to existing record
            masciv_working.masseq = this.masseq;
            masciv_working.masltp = this.masltp;
        }
        Vector<MasCiv> civvec = SqlAnnotationProcessor.getResultVector(
                masciv_working,
                (DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
        MasCiv masciv_highest = null;
        if (civvec.size() == 0) {
            if ((this.masseq == null) || (this.masseq == 0)) {
                this.masseq = 1;
            }
            this.maslit = 1;
        }
        // Keeps the row with the highest masseq when starting a sequence, or the highest maslit
        // when continuing one; on a tie the earlier row stays.
        for (MasCiv masciv_loop : civvec) {
            if (masciv_highest == null) {
                masciv_highest = masciv_loop;
            } else {
                if (((masseq == null) || (masseq == 0)) && (masciv_loop.masseq > masciv_highest.masseq)) {
                    masciv_highest = masciv_loop;
                } else {
                    if (((masseq != null) && (masseq != 0)) && (masciv_loop.maslit > masciv_highest.maslit)) {
                        masciv_highest = masciv_loop;
                    }
                }
            }
        }
        if (masciv_highest != null) {
            if ((masseq != null) && (masseq != 0)) {
                this.maslit = masciv_highest.maslit + 1;
            } else {
                this.maslit = 1;
                this.masseq = masciv_highest.masseq + 1;
            }
        }
    }
}
