/*
 * Builds a fixed-layout code from a name, a date of birth and a sex, and compares it with a stored
 * number. Callers set name, dateOfBirth, sex and driversLicenseNumber, then call
 * getDriversLicense, which returns the same object when getGeneratedNumber matches the stored
 * number and null otherwise. The generated code joins the first surname letter, a three-character
 * surname code, three digits from first-name and middle-initial tables, two year digits, and three
 * digits for day and sex. Both lookup tables are static and filled once in the static initializer.
 */
package com.solnonex.galcrt;

import com.solnonex.components.ScreenConstants;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Hashtable;

public class DriversLicense {

	/**
	 * Index i turns a run of letters from one group into digit i+1, so BFPV runs become 1 and R
	 * runs become 6; the + collapses adjacent letters of one group into a single digit.
	 */
	private static final String[] NUMERICAL_EQUIVALENT_ARRAY = { "[BFPV]+", "[CGJKQSXZ]+", "[DT]+", "[L]+", "[MN]+", "R+" };
	/**
	 * Removed before digit mapping, so letters on either side of W, H, a space, a hyphen or an
	 * apostrophe join into one run.
	 */
	private static final String SKIP_CHARS = "[WH \\-\']";
	/**
	 * Removed only after digit mapping, so a vowel still keeps two same-group consonants as
	 * separate digits.
	 */
	private static final String SEPARATOR_CHARS = "[AEIOUY]";
	/**
	 * A leading "ST " reaches the surname only through text kept before the unanchored match, e.g.
	 * "ST JOHN, MARY" gives surname "ST JOHN", rewritten to "SAINTJOHN".
	 */
	private static final String SAINT_PATTERN = "^ST ";
	/**
	 * Expects "LAST, FIRST" with optional space-separated further words; group 4 keeps only the
	 * last of those words, so "SMITH, JOHN A B" gives middle word "B".
	 */
	public static final String NAME_PATTERN = "([A-Z0-9\'-]+), ((?! )[A-Z0-9-\']+)( (?! )([A-Z0-9-\']*))*";
	/**
	 * Full first names map to their own codes; single letters are the fallback when the full name
	 * is absent.
	 */
	private static Hashtable<String, Integer> nameFirstInitialCodeLookupTable = new Hashtable<String, Integer>();
	/**
	 * Values 1 to 19 are added to the first-name code, with several letters sharing a value.
	 */
	private static Hashtable<String, Integer> middleInitialCodeLookupTable = new Hashtable<String, Integer>();

	static {
		nameFirstInitialCodeLookupTable.put("ALBERT", 20);
		nameFirstInitialCodeLookupTable.put("ALICE", 20);
		nameFirstInitialCodeLookupTable.put("ANN", 40);
		nameFirstInitialCodeLookupTable.put("ANNA", 40);
		nameFirstInitialCodeLookupTable.put("ANNE", 40);
		nameFirstInitialCodeLookupTable.put("ANNIE", 40);
		nameFirstInitialCodeLookupTable.put("ARTHUR", 40);
		nameFirstInitialCodeLookupTable.put("BERNARD", 80);
		nameFirstInitialCodeLookupTable.put("BETTE", 80);
		nameFirstInitialCodeLookupTable.put("BETTIE", 80);
		nameFirstInitialCodeLookupTable.put("BETTY", 80);
		nameFirstInitialCodeLookupTable.put("CARL", 120);
		nameFirstInitialCodeLookupTable.put("CATHERINE", 120);
		nameFirstInitialCodeLookupTable.put("CHARLES", 140);
		nameFirstInitialCodeLookupTable.put("CLARA", 140);
		nameFirstInitialCodeLookupTable.put("DONALD", 180);
		nameFirstInitialCodeLookupTable.put("DOROTHY", 180);
		nameFirstInitialCodeLookupTable.put("EDWARD", 220);
		nameFirstInitialCodeLookupTable.put("ELIZABETH", 220);
		nameFirstInitialCodeLookupTable.put("FLORENCE", 260);
		nameFirstInitialCodeLookupTable.put("FRANK", 260);
		nameFirstInitialCodeLookupTable.put("GEORGE", 300);
		nameFirstInitialCodeLookupTable.put("GRACE", 300);
		nameFirstInitialCodeLookupTable.put("HAROLD", 340);
		nameFirstInitialCodeLookupTable.put("HARRIET", 340);
		nameFirstInitialCodeLookupTable.put("HARRY", 360);
		nameFirstInitialCodeLookupTable.put("HAZEL", 360);
		nameFirstInitialCodeLookupTable.put("HELEN", 380);
		nameFirstInitialCodeLookupTable.put("HENRY", 380);
		nameFirstInitialCodeLookupTable.put("JAMES", 440);
		nameFirstInitialCodeLookupTable.put("JANE", 440);
		nameFirstInitialCodeLookupTable.put("JAYNE", 440);
		nameFirstInitialCodeLookupTable.put("JEAN", 460);
		nameFirstInitialCodeLookupTable.put("JOHN", 460);
		nameFirstInitialCodeLookupTable.put("JOAN", 480);
		nameFirstInitialCodeLookupTable.put("JOSEPH", 480);
		nameFirstInitialCodeLookupTable.put("MARGARET", 560);
		nameFirstInitialCodeLookupTable.put("MARTIN", 560);
		nameFirstInitialCodeLookupTable.put("MARVIN", 580);
		nameFirstInitialCodeLookupTable.put("MARY", 580);
		nameFirstInitialCodeLookupTable.put("MELVIN", 600);
		nameFirstInitialCodeLookupTable.put("MILDRED", 600);
		nameFirstInitialCodeLookupTable.put("PATRICIA", 680);
		nameFirstInitialCodeLookupTable.put("PAUL", 680);
		nameFirstInitialCodeLookupTable.put("RICHARD", 740);
		nameFirstInitialCodeLookupTable.put("RUBY", 740);
		nameFirstInitialCodeLookupTable.put("ROBERT", 760);
		nameFirstInitialCodeLookupTable.put("RUTH", 760);
		nameFirstInitialCodeLookupTable.put("THELMA", 820);
		nameFirstInitialCodeLookupTable.put("THOMAS", 820);
		nameFirstInitialCodeLookupTable.put("WALTER", 900);
		nameFirstInitialCodeLookupTable.put("WANDA", 900);
		nameFirstInitialCodeLookupTable.put("WILLIAM", 920);
		nameFirstInitialCodeLookupTable.put("WILMA", 920);
		nameFirstInitialCodeLookupTable.put("A", 0);
		nameFirstInitialCodeLookupTable.put("B", 60);
		nameFirstInitialCodeLookupTable.put("C", 100);
		nameFirstInitialCodeLookupTable.put("D", 160);
		nameFirstInitialCodeLookupTable.put("E", 200);
		nameFirstInitialCodeLookupTable.put("F", 240);
		nameFirstInitialCodeLookupTable.put("G", 280);
		nameFirstInitialCodeLookupTable.put("H", 320);
		nameFirstInitialCodeLookupTable.put("I", 400);
		nameFirstInitialCodeLookupTable.put("J", 420);
		nameFirstInitialCodeLookupTable.put("K", 500);
		nameFirstInitialCodeLookupTable.put("L", 520);
		nameFirstInitialCodeLookupTable.put("M", 540);
		nameFirstInitialCodeLookupTable.put("N", 620);
		nameFirstInitialCodeLookupTable.put("O", 640);
		nameFirstInitialCodeLookupTable.put("P", 660);
		nameFirstInitialCodeLookupTable.put("Q", 700);
		nameFirstInitialCodeLookupTable.put("R", 720);
		nameFirstInitialCodeLookupTable.put("S", 780);
		nameFirstInitialCodeLookupTable.put("T", 800);
		nameFirstInitialCodeLookupTable.put("U", 840);
		nameFirstInitialCodeLookupTable.put("V", 860);
		nameFirstInitialCodeLookupTable.put("W", 880);
		nameFirstInitialCodeLookupTable.put("X", 940);
		nameFirstInitialCodeLookupTable.put("Y", 960);
		nameFirstInitialCodeLookupTable.put("Z", 980);

		middleInitialCodeLookupTable.put("A", 1);
		middleInitialCodeLookupTable.put("B", 2);
		middleInitialCodeLookupTable.put("C", 3);
		middleInitialCodeLookupTable.put("D", 4);
		middleInitialCodeLookupTable.put("E", 5);
		middleInitialCodeLookupTable.put("F", 6);
		middleInitialCodeLookupTable.put("G", 7);
		middleInitialCodeLookupTable.put("H", 8);
		middleInitialCodeLookupTable.put("I", 9);
		middleInitialCodeLookupTable.put("J", 10);
		middleInitialCodeLookupTable.put("K", 11);
		middleInitialCodeLookupTable.put("L", 12);
		middleInitialCodeLookupTable.put("M", 13);
		middleInitialCodeLookupTable.put("N", 14);
		middleInitialCodeLookupTable.put("O", 14);
		middleInitialCodeLookupTable.put("P", 15);
		middleInitialCodeLookupTable.put("Q", 15);
		middleInitialCodeLookupTable.put("R", 16);
		middleInitialCodeLookupTable.put("S", 17);
		middleInitialCodeLookupTable.put("T", 18);
		middleInitialCodeLookupTable.put("U", 18);
		middleInitialCodeLookupTable.put("V", 18);
		middleInitialCodeLookupTable.put("W", 19);
		middleInitialCodeLookupTable.put("X", 19);
		middleInitialCodeLookupTable.put("Y", 19);
		middleInitialCodeLookupTable.put("Z", 19);
	}
	/**
	 * Non-null defaults let getGeneratedNumber run its string calls without null checks.
	 */
	private String name = "";
	private Integer dateOfBirth = 0;
	private String sex = "";
	private String driversLicenseNumber = "";

	/**
	 * Comparison is exact and case-sensitive; exceptions from generation propagate to the caller.
	 */
	public static DriversLicense getDriversLicense(DriversLicense driversLicense) throws Exception {
		if (driversLicense.getGeneratedNumber().equals(driversLicense.getDriversLicenseNumber())) {
			return driversLicense;
		} else {
			return null;
		}
	}

	public String getGeneratedNumber() throws ParseException, DriversLicenseException {
		String genDLN = "";
		Calendar calendar;
		String[] nameArray;
		// An empty name throws StringIndexOutOfBoundsException here, before any pattern check.
		String lastInitial = name.charAt(0) + "";

		// The first letter is the first letter of the last name.
		genDLN += lastInitial;

		// An unmatched group 4 becomes empty and split drops the trailing empty piece, so "SMITH,
		// JOHN" gives two elements and "SMITH, JOHN A" three; a name the pattern never matches
		// stays whole and yields one.
		nameArray = name.replaceAll(NAME_PATTERN, "$1@$2@$4").split("@");

		if (nameArray.length < 2) {
			throw new DriversLicenseException("Invalid Name: \'" + name + "\'");
		}

		nameArray[0] = nameArray[0].replaceAll(SAINT_PATTERN, "SAINT");
		// The first letter is already in genDLN, so only the rest is encoded.
		nameArray[0] = nameArray[0].substring(1);

		nameArray[0] = nameArray[0].replaceAll(SKIP_CHARS, "");

		for (int currentNumericalEquivalent = 0; currentNumericalEquivalent < NUMERICAL_EQUIVALENT_ARRAY.length; currentNumericalEquivalent++) {
			nameArray[0] = nameArray[0].replaceAll(NUMERICAL_EQUIVALENT_ARRAY[currentNumericalEquivalent], currentNumericalEquivalent + 1 + "");
			// The first letter is mapped too, so the next check can compare digits with digits.
			lastInitial = lastInitial.replaceAll(NUMERICAL_EQUIVALENT_ARRAY[currentNumericalEquivalent], currentNumericalEquivalent + 1 + "");
		}

		// Drops a leading digit from the same group as the first letter, e.g. SCOTT: "COTT"
		// becomes "2O3", the initial S becomes "2", leaving "O3" and finally "300".
		if (nameArray[0].startsWith(lastInitial)) {
			nameArray[0] = nameArray[0].substring(1);
		}

		nameArray[0] = nameArray[0].replaceAll(SEPARATOR_CHARS, "");
		// Fill out the name code to at least 3 characters with zeros if not already there.
		nameArray[0] = nameArray[0] + "0000";
		// Cuts the padded code to exactly three characters; longer codes are truncated, e.g. SMITH
		// gives "53" then "530".
		nameArray[0] = nameArray[0].substring(0, 3);

		genDLN += nameArray[0];

		// Tries the whole first name first, e.g. JOHN gives 460, while an unlisted JACK falls back
		// to "J" for 420.
		Integer firstNameCode = nameFirstInitialCodeLookupTable.get(nameArray[1]);
		if (firstNameCode == null) {
			firstNameCode = nameFirstInitialCodeLookupTable.get(nameArray[1].substring(0,1));
		}
		Integer middleInitialCode = 0;
		if (nameArray.length >= 3) {
			// Only the first character of the middle word is used.
			nameArray[2] = nameArray[2].substring(0, 1);
			middleInitialCode = middleInitialCodeLookupTable.get(nameArray[2]);
			if (middleInitialCode == null) {
				middleInitialCode = 0;
			}
		}
		// The sum is padded to three digits, e.g. JOHN with middle A is 460 + 1 = 461, and ALBERT
		// with no middle is 20, giving "020".
		String firstNameEncoding = "000" + (firstNameCode + middleInitialCode);
		genDLN += firstNameEncoding.substring(firstNameEncoding.length() - 3);

		calendar = Calendar.getInstance();
		// The integer date is turned into text and parsed with the shared date format from
		// ScreenConstants.
		calendar.setTime(ScreenConstants.defaultJIMSDateFormat.parse(dateOfBirth + ""));

		// MONTH is zero-based, so 15 March gives 15 + 2 * 31 = 77; each month takes a 31-day slot,
		// up to 31 + 11 * 31 = 372 for 31 December.
		int dayOfYearInteger = (calendar.get(Calendar.DATE)) + ((calendar.get(Calendar.MONTH)) * 31);

		// Only the exact string "F" adds 600, moving values into 601 to 972 so they still fit
		// three digits; any other value adds nothing.
		if (sex.equals("F")) {
			dayOfYearInteger += 500 + 100;
		}

		String dayOfYear = "000" + dayOfYearInteger;
		dayOfYear = dayOfYear.substring(dayOfYear.length() - 3);

		// substring(2) keeps the last two digits of a four-digit year; for SMITH, JOHN A, male,
		// born 15 March 1985, the result is S + 530 + 461 + 85 + 077 = "S53046185077".
		genDLN += (calendar.get(Calendar.YEAR) + "").substring(2) + dayOfYear;

		return genDLN;
	}

	/**
	 * @return the dateOfBirth
	 */
	public final Integer getDateOfBirth() {
		return dateOfBirth;
	}

	/**
	 * @param dateOfBirth
	 *            the dateOfBirth to set
	 */
	public final void setDateOfBirth(Integer dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	/**
	 * @return the driversLicenseNumber
	 */
	public final String getDriversLicenseNumber() {
		return driversLicenseNumber;
	}

	/**
	 * @param driversLicenseNumber
	 *            the driversLicenseNumber to set
	 */
	public final void setDriversLicenseNumber(String driversLicenseNumber) {
		this.driversLicenseNumber = driversLicenseNumber;
	}

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the sex
	 */
	public final String getSex() {
		return sex;
	}

	/**
	 * @param sex
	 *            the sex to set
	 */
	public final void setSex(String sex) {
		this.sex = sex;
	}
}
