/*
 * Holds a litigant number: the inherited case year, case type and case sequence, plus a litigant
 * type, a litigant sequence and an optional link to the Master record it came from. Instances are
 * built from a Master, from the five parts, or by parsing a compact or dash-separated string or an
 * actor id. isValid adds litigant error bits on top of the case checks. toString appends the
 * litigant type code and a three-digit litigant sequence. equals and clone go through the parts
 * and ignore the Master link.
 */
package com.solnonex.galcrt.components.litigantnumbercontrol;

import com.solnonex.components.ScreenConstants;
import com.solnonex.galcrt.Master;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumber;
import com.solnonex.galcrt.components.casetype.CaseType;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;
import com.solnonex.galcrt.components.caseyear.CaseYear;
import com.solnonex.galcrt.components.litiganttype.LitigantType;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.text.NumberFormatter;

public class LitigantNumber extends CaseNumber {
	/**
	 * Each error code is a distinct single bit, set through setError by isValid and tested with
	 * hasError, so several can be present at once.
	 */
	public static final int MISSING_LITIGANTTYPE_ERROR= 0x40;
	public static final int MISSING_LITIGANTSEQUENCE_ERROR= 0x80;
	public static final int INVALID_LITIGANTTYPE_ERROR= 0x100;
	public static final int INVALID_LITIGANTSEQUENCE_ERROR= 0x200;	
	private Integer litigantSequence= null;
	private LitigantType litigantType= null;
	private Master litigant;

	public LitigantNumber() {

	}

	/**
	 * @param litigant
	 * @throws SQLException
	 * @throws CaseTypeNotFoundException 
	 */
	public LitigantNumber(Master litigant) throws SQLException, CaseTypeNotFoundException {
		this.litigant= litigant;
		// Every field read here must be present, since getMasyer() is unboxed with intValue(); the
		// type lookups may throw SQLException or CaseTypeNotFoundException, which propagate to the
		// caller.
		setYear(new CaseYear(litigant.getMasyer().intValue()));
		setType(CaseType.getCaseType(litigant.getMastyp()));
		setSequence(litigant.getMasseq());
		setLitigantType(LitigantType.getLitigantType(litigant.getMasltp()));
		setLitigantSequence(litigant.getMaslit());
	}

	/**
	 * Parses a Litigant Number into its parts
	 * 
	 * @param litigantNumberString
	 * @throws SQLException
	 * @throws CaseTypeNotFoundException 
	 */
	public static LitigantNumber parseLitigantNumber(String litigantNumberString) throws SQLException, CaseTypeNotFoundException {
		LitigantNumber litigantNumber= new LitigantNumber();
		if (litigantNumberString == null) {
			return null;
		}
		if (litigantNumberString.trim().equals("")) {
			return null;
		}
		// Inserts a colon at each digit/letter boundary, so 2005cv123pl1 becomes 2005:cv:123:pl:1
		// and splits into five parts; text of another shape stays unchanged and falls through to
		// the dash-separated form below.
		String[] caseNumberArray= litigantNumberString.replaceAll("(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)", "$1:$2:$3:$4:$5").split(":");
		if (caseNumberArray.length != 5) {
			caseNumberArray= litigantNumberString.split("-");
			if (caseNumberArray.length != 5) {
				return null;
			}
		}
		// Parts are positional: 0 year, 1 case type, 2 case sequence, 3 litigant type, 4 litigant
		// sequence. Types are upper-cased before lookup, and a non-numeric number part makes
		// Integer.parseInt throw NumberFormatException.
		litigantNumber.setSequence(Integer.parseInt(caseNumberArray[2]));
		litigantNumber.setType(CaseType.getCaseType(caseNumberArray[1].toUpperCase()));
		litigantNumber.setYear(new CaseYear(Integer.parseInt(caseNumberArray[0])));
		litigantNumber.setLitigantSequence(Integer.parseInt(caseNumberArray[4]));
		litigantNumber.setLitigantType(LitigantType.getLitigantType(caseNumberArray[3].toUpperCase()));
		return litigantNumber;
	}

	/**
	 * Parses an ActorId into its parts.
	 * 
	 * @param actorId
	 * @throws SQLException
	 * @throws CaseTypeNotFoundException 
	 */
	public static LitigantNumber parseActorId(String actorId) throws SQLException, CaseTypeNotFoundException {
		LitigantNumber litigantNumber= new LitigantNumber();
		if (actorId == null) {
			return null;
		}
		if (actorId.trim().equals("")) {
			return null;
		}
		// Drops a leading letters-digits-letters prefix and requires a literal L before the
		// litigant type, so AB12CD2005CV123LPL1 becomes 2005:CV:123:PL:1; otherwise the same dash
		// fallback and part order as parseLitigantNumber apply.
		String tempString= actorId.replaceAll("\\p{Alpha}+\\p{Digit}+\\p{Alpha}+(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)L(\\p{Alpha}+)(\\p{Digit}+)", "$1:$2:$3:$4:$5");
		System.out.println(tempString);
		String[] caseNumberArray= tempString.split(":");
		if (caseNumberArray.length != 5) {
			caseNumberArray= actorId.split("-");
			if (caseNumberArray.length != 5) {
				return null;
			}
		}
		litigantNumber.setSequence(Integer.parseInt(caseNumberArray[2]));
		litigantNumber.setType(CaseType.getCaseType(caseNumberArray[1].toUpperCase()));
		litigantNumber.setYear(new CaseYear(Integer.parseInt(caseNumberArray[0])));
		litigantNumber.setLitigantSequence(Integer.parseInt(caseNumberArray[4]));
		litigantNumber.setLitigantType(LitigantType.getLitigantType(caseNumberArray[3].toUpperCase()));
		return litigantNumber;
	}

	/**
	 * Constructor
	 * 
	 * @param caseYear
	 * @param caseType
	 * @param sequence
	 * @param litigantType
	 * @param litigantSequence
	 */
	public LitigantNumber(CaseYear caseYear, CaseType caseType, Integer sequence, LitigantType litigantType, Integer litigantSequence) {
		super(caseYear, caseType, sequence);
		this.litigantSequence= litigantSequence;
		this.litigantType= litigantType;
	}

	public final Integer getLitigantSequence() {
		return litigantSequence;
	}

	/**
	 * @param litigantSequence
	 */
	public final void setLitigantSequence(Integer litigantSequence) {
		this.litigantSequence= litigantSequence;
	}

	public final LitigantType getLitigantType() {
		return litigantType;
	}

	/**
	 * @param litigantType
	 */
	public final void setLitigantType(LitigantType litigantType) {
		this.litigantType= litigantType;
	}

	public final Master getLitigant() {
		return litigant;
	}

	/**
	 * @param litigant
	 */
	public final void setMasCrm(Master litigant) {
		this.litigant= litigant;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Builds a fresh instance instead of calling super.clone(). Year, type and litigant type
		// are copied with their own clone(), and the sequences by value. The Master link is not
		// copied, so the clone's getLitigant() returns null.
		LitigantNumber litigantNumberClone= new LitigantNumber();
		if (getYear() != null) {
			litigantNumberClone.setYear((CaseYear) getYear().clone());
		}
		if (getType() != null) {
			litigantNumberClone.setType((CaseType) getType().clone());
		}
		if (getSequence() != null) {
			litigantNumberClone.setSequence(getSequence().intValue());
		}
		if (litigantType != null) {
			litigantNumberClone.litigantType= (LitigantType) litigantType.clone();
		}
		if (litigantSequence != null) {
			litigantNumberClone.litigantSequence= litigantSequence.intValue();
		}
		return litigantNumberClone;
	}

	/**
	 * Tests for logical equality of each member component.
	 */
	@Override
	public boolean equals(Object obj) {
		LitigantNumber litigantNumber;
		if (obj instanceof LitigantNumber) {
			litigantNumber= (LitigantNumber) obj;
		} else {
			return super.equals(obj);
		}
		if (!super.equals(litigantNumber)) {
			return false;
		}
		if (litigantSequence == null ? litigantNumber.litigantSequence == null : litigantSequence.equals(litigantNumber.litigantSequence)) {
			;
		} else {
			return false;
		}
		// The litigant type is compared with ScreenConstants.areSame rather than equals, and the
		// Master link takes no part in equality.
		if (ScreenConstants.areSame(litigantType, litigantNumber.litigantType)) {
		} else {
			return false;
		}
		return true;
	}

	/**
	 * @return true if valid else sets the necessary error bits and returns
	 *         false.
	 */
	@Override
	public boolean isValid() {
		// The parent's return value is not used; the result comes from hasErrors() after the
		// litigant checks below have added their bits.
		super.isValid();
		// Litigant sequences of 0 and anything above 999 are rejected, so 1000 sets
		// INVALID_LITIGANTSEQUENCE_ERROR while 999 does not.
		if (litigantSequence != null && (litigantSequence.intValue() == 0 || (litigantSequence.intValue() > 999))) {
			setError(INVALID_LITIGANTSEQUENCE_ERROR);
		}
		if (litigantSequence == null) {
			setError(MISSING_LITIGANTSEQUENCE_ERROR);
		}
		if (litigantType == null) {
			setError(MISSING_LITIGANTTYPE_ERROR);
		}
		if (litigantType != null && !litigantType.isValid()) {
			setError(INVALID_LITIGANTTYPE_ERROR);
		}
        return !hasErrors();
	}

	/**
	 * @return LitigantNumberString
	 */
	@Override
	public String toString() {
        // Without a litigant type, only the case part is printed and any litigant sequence is
        // dropped; with one, the type code and the padded sequence are appended with dashes.
        if (litigantType != null) {
        	return super.toString() + "-" + litigantType.getCode() + "-" + formatSequenceNumber(litigantSequence);
		} else {
			return super.toString();
		}
	}

	/**
	 * @param sequenceNumber
	 *            The Integer to format
	 * @return The formatted sequence number
	 */
	private String formatSequenceNumber(Integer sequenceNumber) {
		// Pattern 000 pads to at least three digits, so 7 becomes 007 and 1234 stays 1234; if
		// formatting throws ParseException, the result is 000.
		DecimalFormat decimalFormat= new DecimalFormat("000");
		NumberFormatter numberFormatter= new NumberFormatter(decimalFormat);
		try {
			return numberFormatter.valueToString(sequenceNumber);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "000";
	}

	/**
	 * @param caseId
	 * @return case parts
	 */
	public static String[] split(String caseId) {
		// Splits a case id at digit/letter boundaries, so 2005CV123 gives 2005, CV, 123. Other
		// text without colons comes back as one element, and a null caseId throws
		// NullPointerException.
		return caseId.replaceAll("(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)", "$1:$2:$3").split(":");
	}
}
