/*
 * Represents a case number made of a CaseYear, a CaseType and an Integer sequence, and validates,
 * formats, parses, copies and compares it. parseCaseNumber splits text into the three parts, looks
 * up the type, and returns an instance whose modified and new flags are cleared. isValid collects
 * error flags from its own checks and from the nested year and type validators. toString renders
 * year-type-sequence with the sequence padded to six digits.
 */
package com.solnonex.galcrt.components.casenumbercontrol;

import com.solnonex.annotations.validation.Validator;
import com.solnonex.components.ScreenConstants;
import com.solnonex.galcrt.components.casetype.CaseType;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;
import com.solnonex.galcrt.components.caseyear.CaseYear;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.text.NumberFormatter;

public class CaseNumber
        extends Validator {
    /**
     * The values are distinct powers of two, so any combination of them fits in one int without
     * overlap.
     */
    public static final int MISSING_CASEYEAR_ERROR = 1;
    public static final int MISSING_CASETYPE_ERROR = 2;
    public static final int MISSING_CASESEQUENCE_ERROR = 4;
    public static final int INVALID_CASEYEAR_ERROR = 8;
    public static final int INVALID_CASETYPE_ERROR = 16;
    public static final int INVALID_CASESEQUENCE_ERROR = 32;

    /**
     * A new instance has fresh year and type objects but a null sequence, so isValid on it always
     * reports the missing sequence.
     */
    private CaseYear year = new CaseYear();
    private CaseType type = new CaseType();
    private Integer sequence = null;

    public CaseNumber() {
        super();
    }
    
    /**
     * Parses a case number written as year, type and sequence, either run together
     * (e.g. 2005CV12) or separated by dashes. Returns null if the string can't be split
     * into three parts or is empty.
     */
    public static CaseNumber parseCaseNumber(String caseNumberString) throws SQLException, CaseTypeNotFoundException {
        CaseNumber caseNumber = new CaseNumber();
        
        if ((caseNumberString != null) && !caseNumberString.trim().equals("")) {
            // The regex inserts colons between a digit run, a letter run and a digit run, so
            // 2005CV12 becomes 2005:CV:12 and splits into three parts. In 2005-CV-12 no digit
            // touches a letter, so the string stays whole and falls through to the dash split.
            String[] caseNumberArray = caseNumberString.replaceAll("(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)", "$1:$2:$3").split(":");
        
            if (caseNumberArray.length != 3) {
                caseNumberArray = caseNumberString.split("-");
                if (caseNumberArray.length != 3) {
                    return null;
                }
            }

            // A non-numeric sequence or year part throws NumberFormatException instead of
            // returning null.
            caseNumber.setSequence(Integer.parseInt(caseNumberArray[2]));
            caseNumber.setType(CaseType.getCaseType(caseNumberArray[1].toUpperCase()));
            caseNumber.setYear(new CaseYear(Integer.parseInt(caseNumberArray[0])));
            // Each setter above set modified to true, so it is reset here, and a freshly parsed
            // number is reported as unchanged and not new.
            caseNumber.setModified(false);
            caseNumber.setNew(false);
            
            return caseNumber;
        }
        return null;
    }
    
    public CaseNumber(CaseYear caseYear, CaseType caseType, Integer sequence) {
        this();
        
        this.year = caseYear;
        this.type = caseType;
        this.sequence = sequence;
    }

    public final Integer getSequence() {
        return sequence;
    }

    public final void setSequence(Integer sequence) {
        setModified(true);
        this.sequence = sequence;
    }

    public final CaseType getType() {
        return type;
    }

    public final void setType(CaseType type) {
        setModified(true);
        this.type = type;
    }

    public final CaseYear getYear() {
        return year;
    }

    public final void setYear(CaseYear year) {
        setModified(true);
        this.year = year;
    }

    public boolean isValid() {
        clearErrors();
        
        // Zero and values above 999999 are flagged; for example, 1000000 is flagged and 999999
        // passes.
        if ((sequence != null) && ((sequence == 0) || (sequence > 999999))) {
            setError(INVALID_CASESEQUENCE_ERROR);
        }
                
        if (sequence == null) {
            setError(MISSING_CASESEQUENCE_ERROR);
        }

        if (type == null) {
                setError(MISSING_CASETYPE_ERROR);
        }

        if (year == null) {
            setError(MISSING_CASEYEAR_ERROR);
        }
        
        // Nested errors are cleared before each nested isValid call, so a flag left from an
        // earlier check cannot make year or type look invalid now.
        if (year != null) {
            year.clearErrors();
        }
        if ((year != null) && !year.isValid()) {
            setError(INVALID_CASEYEAR_ERROR);                
        }

        if (type != null) {
            type.clearErrors();
        }
        if ((type != null) && !type.isValid()) {
            setError(INVALID_CASETYPE_ERROR);
        }
        
        return !hasErrors();
    }

    @Override
    public String toString() {
        // This needs non-null year and type. For example, year 2005, type code CV and sequence 12
        // give 2005-CV-000012.
        return year.getYear() + "-" + type.getCode() + "-" + formatSequenceNumber(sequence);
    }
    
    public final String getFormattedString() {
        return toString();
    }
    
    /**
     * Formats the sequence number as six digits with leading zeros.
     */
    private String formatSequenceNumber(Integer sequenceNumber) {
        DecimalFormat decimalFormat = new DecimalFormat("000000");
        NumberFormatter numberFormatter = new NumberFormatter(decimalFormat);

        try {
            return numberFormatter.valueToString(sequenceNumber);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        return "000000";
    }

    @Override
    public Object clone()
            throws CloneNotSupportedException {
        // Year and type are deep-copied through their own clone, and the immutable Integer
        // sequence is shared. The clone's modified, new and error state come from a fresh
        // constructor, not from this object.
        CaseNumber caseNumberClone = new CaseNumber();
        caseNumberClone.sequence = sequence;
        caseNumberClone.type = (CaseType) type.clone();
        caseNumberClone.year = (CaseYear) year.clone();
        
        return caseNumberClone;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CaseNumber) {
            CaseNumber caseNumber = (CaseNumber) obj;
            
            // The sequence is compared first via ScreenConstants.areSame, then year and type with
            // their own equals, which needs both to be non-null.
            if (!ScreenConstants.areSame(sequence, caseNumber.sequence)) {
                return false;
            }

            if (!year.equals(caseNumber.year)) {
                return false;
            }
        
            if (!type.equals(caseNumber.type)) {
                return false;
            }
            
            return true;
        }
        
        // Any non-CaseNumber, including null, goes to the superclass equals.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Built from the sequence alone, so case numbers that are equal always share a hash code.
        return (sequence == null) ? 0 : sequence.hashCode();
    }
}
