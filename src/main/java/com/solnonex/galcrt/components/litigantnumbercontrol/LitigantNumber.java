/*
 * Extends the case number (year, case type, sequence) with a litigant type and a litigant
 * sequence, and can keep the Master row it was read from. Instances come from a Master row, from
 * the five-part constructor, or from parseLitigantNumber and parseActorId, which both reduce text
 * to five positional parts. isValid adds litigant checks to the inherited ones, and toString
 * appends the litigant parts to the inherited text.
 */
package com.solnonex.galcrt.components.litigantnumbercontrol;

import com.solnonex.components.ScreenConstants;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumber;
import com.solnonex.galcrt.components.casetype.CaseType;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;
import com.solnonex.galcrt.components.caseyear.CaseYear;
import com.solnonex.galcrt.components.litiganttype.LitigantType;
import com.solnonex.galcrt.models.Master;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Objects;

import javax.swing.text.NumberFormatter;

/**
 * This class holds a litigant identifier: a case number extended by a
 * litigant type and a litigant sequence. It parses the identifier and
 * validates its parts.
 *
 */
public class LitigantNumber extends CaseNumber {
    /**
     * Error codes that isValid records for the litigant parts; each is a distinct power of two.
     */
    public static final int MISSING_LITIGANTTYPE_ERROR = 64;
    public static final int MISSING_LITIGANTSEQUENCE_ERROR = 128;
    public static final int INVALID_LITIGANTTYPE_ERROR = 256;
    public static final int INVALID_LITIGANTSEQUENCE_ERROR = 512;
    
    /**
     * Both stay null until set, and isValid then reports them as missing.
     */
    private Integer litigantSequence = null;
    private LitigantType litigantType = null;
    /**
     * Only the Master constructor and setMasCrm set this; clone does not copy it and equals
     * ignores it.
     */
    private Master litigant;
    
    public LitigantNumber() {        
    }
    
    /**
     * Reads every part from the row's columns; the year is unboxed with intValue, and the type
     * lookups may throw the declared exceptions.
     */
    public LitigantNumber(Master litigant) throws SQLException, CaseTypeNotFoundException {
    	this.litigant = litigant;
    	setYear(new CaseYear(litigant.getMasyer().intValue()));
    	setType(CaseType.getCaseType(litigant.getMastyp()));
    	setSequence(litigant.getMasseq());
    	setLitigantType(LitigantType.getLitigantType(litigant.getMasltp()));
    	setLitigantSequence(litigant.getMaslit());
    }
    
    /**
     * Null or blank input returns null. The regex rewrites a compact
     * digits-letters-digits-letters-digits run with colons, e.g. "2020AB15CD3" becomes
     * "2020:AB:15:CD:3"; because the match is not anchored, "2020AB15CD3X" yields the part "3X"
     * and Integer.parseInt then throws NumberFormatException.
     */
    public static LitigantNumber parseLitigantNumber(String litigantNumberString) throws SQLException, CaseTypeNotFoundException {
  	  LitigantNumber litigantNumber = new LitigantNumber();
  	  if (litigantNumberString == null
				|| litigantNumberString.trim().equals(""))
			return null;
		String[] caseNumberArray = litigantNumberString
				.replaceAll("(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)",
						"$1:$2:$3:$4:$5").split(":");
		// If the compact form did not match, the string is unchanged and splits into one part, so
		// the hyphenated form "2020-ab-15-cd-3" is tried on the original input; any other count
		// returns null.
		if (caseNumberArray.length != 5) {
			caseNumberArray = litigantNumberString.split("-");
			if (caseNumberArray.length != 5) {
				return null;
			}
		}
		// Parts map by position: 0 year, 1 case type, 2 case sequence, 3 litigant type, 4 litigant
		// sequence; type codes are uppercased, so the lookups always receive uppercase codes.
		litigantNumber.setSequence(Integer.parseInt(caseNumberArray[2]));
		litigantNumber.setType(CaseType.getCaseType(caseNumberArray[1]
				.toUpperCase()));
		litigantNumber.setYear(new CaseYear(Integer
				.parseInt(caseNumberArray[0])));
  	  
		litigantNumber.setLitigantSequence(Integer.parseInt(caseNumberArray[4]));
		litigantNumber.setLitigantType(LitigantType.getLitigantType(caseNumberArray[3]
				.toUpperCase()));
  	  return litigantNumber;
    }
    
    /**
     * The leading letters, digits and letters are matched but dropped, and a literal L must come
     * before the litigant type, e.g. "AB1CD2020EF15LGH3" becomes "2020:EF:15:GH:3"; null or blank
     * input returns null.
     */
    public static LitigantNumber parseActorId(String litigantNumberString) throws SQLException, CaseTypeNotFoundException {
  	  LitigantNumber litigantNumber = new LitigantNumber();
  	  if (litigantNumberString == null
				|| litigantNumberString.trim().equals(""))
			return null;
		String tempString = litigantNumberString
				.replaceAll("\\p{Alpha}+\\p{Digit}+\\p{Alpha}+(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)L(\\p{Alpha}+)(\\p{Digit}+)",
						"$1:$2:$3:$4:$5");
  	  System.out.println(tempString);
		String[] caseNumberArray = tempString.split(":");
		// As in parseLitigantNumber, the hyphenated five-part form is the fallback, and any other
		// part count returns null.
		if (caseNumberArray.length != 5) {
			caseNumberArray = litigantNumberString.split("-");
			if (caseNumberArray.length != 5) {
				return null;
			}
		}
		litigantNumber.setSequence(Integer.parseInt(caseNumberArray[2]));
		litigantNumber.setType(CaseType.getCaseType(caseNumberArray[1]
				.toUpperCase()));
		litigantNumber.setYear(new CaseYear(Integer
				.parseInt(caseNumberArray[0])));
  	  
		litigantNumber.setLitigantSequence(Integer.parseInt(caseNumberArray[4]));
		litigantNumber.setLitigantType(LitigantType.getLitigantType(caseNumberArray[3]
				.toUpperCase()));
  	  return litigantNumber;
    }
    
    /**
     * Stores the parts as given, without validating them; call isValid to check them.
     */
    public LitigantNumber(
            CaseYear caseYear,
            CaseType caseType,
            Integer sequence,
            LitigantType litigantType,
            Integer litigantSequence) {
        super(caseYear, caseType, sequence);
        this.litigantSequence = litigantSequence;
        this.litigantType = litigantType;
    }

    /**
     * @return Returns the litigantSequence.
     */
    public final Integer getLitigantSequence() {
        return litigantSequence;
    }

    /**
     * @param litigantSequence The litigantSequence to set.
     */
    public final void setLitigantSequence(Integer litigantSequence) {
        this.litigantSequence = litigantSequence;
    }

    /**
     * @return Returns the litigantType.
     */
    public final LitigantType getLitigantType() {
        return litigantType;
    }

    /**
     * @param litigantType The litigantType to set.
     */
    public final void setLitigantType(LitigantType litigantType) {
        this.litigantType = litigantType;
    }

	public final Master getLitigant() {
		return litigant;
	}

	public final void setMasCrm(Master litigant) {
		this.litigant = litigant;
	}
    
    /**
     * Builds a new instance instead of using Object.clone: year, case type and litigant type are
     * copied through their own clone, the sequences by value, and the Master row is left out, so
     * getLitigant on the copy returns null.
     */
    public Object clone() throws CloneNotSupportedException {
        LitigantNumber litigantNumberClone = new LitigantNumber();
        if (getYear() != null)
            litigantNumberClone.setYear((CaseYear) getYear().clone());
        if (getType() != null)
            litigantNumberClone.setType((CaseType) getType().clone());
        if (getSequence() != null)
            litigantNumberClone.setSequence(getSequence().intValue());
        if (litigantType != null)
            litigantNumberClone.litigantType = (LitigantType) litigantType.clone();
        if (litigantSequence != null)
            litigantNumberClone.litigantSequence = litigantSequence.intValue();
        return litigantNumberClone;
    }
    
    /**
     * Two litigant numbers are equal only if the inherited parts match, the litigant sequences
     * match (two nulls count as equal) and ScreenConstants.areSame accepts the litigant types; for
     * any other object the inherited comparison decides.
     */
    public boolean equals(Object obj) {
        if (obj instanceof LitigantNumber) {
            LitigantNumber that = (LitigantNumber) obj;
            if (super.equals(that) == false)
                return false;
            if (!Objects.equals(this.litigantSequence, that.litigantSequence))
                return false;
            if (ScreenConstants.areSame(this.litigantType, that.litigantType) == false)
                return false;
            return true;
        }
        return super.equals(obj);
    }

    /**
     * Runs the inherited checks first, then records litigant errors; only a sequence of 0 or above
     * 999 is flagged as invalid.
     */
    public boolean isValid() {
        super.isValid();
        if ((litigantSequence != null)
                && ((litigantSequence.intValue() == 0) || (litigantSequence.intValue() > 999)))
            setError(INVALID_LITIGANTSEQUENCE_ERROR);
        if (litigantSequence == null)
            setError(MISSING_LITIGANTSEQUENCE_ERROR);
        if (litigantType == null)
            setError(MISSING_LITIGANTTYPE_ERROR);
        // The litigant type checks itself; a missing type gets the missing error instead of this
        // one.
        if ((litigantType != null) && (litigantType.isValid() == false))
            setError(INVALID_LITIGANTTYPE_ERROR);
        // The result reflects every recorded error, including any from the inherited checks.
        return !hasErrors();
    }
    
    /**
     * Without a litigant type only the inherited text is returned, even if a litigant sequence is
     * set; with type code CD and sequence 3, "-CD-003" is appended.
     */
    public String toString() {
        if (litigantType != null) {
            return super.toString() + "-" + litigantType.getCode() + "-" + formatSequenceNumber(litigantSequence);
        } else
            return super.toString();
    }
    
    /**
     * Pads to at least three digits, e.g. 3 gives "003" and 1234 stays "1234"; if the formatter
     * throws ParseException, "000" is returned.
     */
    private String formatSequenceNumber(Integer sequenceNumber) {
        DecimalFormat format = new DecimalFormat("000");
        NumberFormatter formatter = new NumberFormatter(format);
        try {
            return formatter.valueToString(sequenceNumber);
        } catch (ParseException e) {
            e.printStackTrace();
            return "000";
        }
    }
    
    /**
     * Splits a compact digits-letters-digits case id into its three parts, e.g. "2020AB15" gives
     * "2020", "AB" and "15"; input that doesn't match comes back whole as a single element, and
     * null throws NullPointerException.
     */
    public static String[] split(String caseId) {
		return caseId.replaceAll(
				"(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)", "$1:$2:$3").split(
				":");
	}
}
