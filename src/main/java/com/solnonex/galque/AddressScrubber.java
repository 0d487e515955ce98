/*
 * Reads distinct street lines from a database table, normalizes each one, and prints the old and
 * new values for rows where normalizing changes the text; nothing is written back. getCleanStreet
 * removes commas, rewrites PO box and rural route forms into one spelling, abbreviates common
 * street words, and collapses whitespace. It then passes the result to addOrdinalSuffix, which
 * uses getOrdinalSuffix to add a suffix to a bare number before AVE or ST. Connection settings
 * come from system properties held in static fields.
 */
package com.solnonex.galque;

import com.ibm.as400.access.AS400JDBCDriver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressScrubber {
	public static void main(String[] args) {
		// Limits the scan to 15000 distinct street lines; the loop reads the column by the name
		// LTGST1.
		final String JM_SQL_SELECT_LTGADR = "Select Distinct LTGST1 From GALCRT.LTGADR Fetch First 15000 Rows Only";
		@SuppressWarnings("unused")
		final String JM_SQL_SELECT_JURDTA = "Select Distinct JURSTR As LTGST1 From GALJUR.JURDTA Fetch First 15000 Rows Only";
		
		try {
			DriverManager.registerDriver(new AS400JDBCDriver());
			final Connection conAS400 = DriverManager.getConnection(JM_DATABASE_URL, JM_USER, JM_PASSWORD);
			
			final Statement stmLTGADR = conAS400.createStatement();
			final ResultSet rsLTGADR = stmLTGADR.executeQuery(JM_SQL_SELECT_LTGADR);
			while (rsLTGADR.next()) {
				// The cleaned value is compared with the trimmed original because getCleanStreet
				// also trims, so a row that differs only by leading or trailing spaces is not
				// printed.
				final String strCleanStreet1 = getCleanStreet(rsLTGADR.getString("LTGST1"));
				if (!strCleanStreet1.equals(rsLTGADR.getString("LTGST1").trim())) {
					System.out.println("\nOLD: " + rsLTGADR.getString("LTGST1"));
					System.out.println("NEW: " + strCleanStreet1);
				}
			}
			rsLTGADR.close();
			stmLTGADR.close();
			
			conAS400.close();
		} catch (final SQLException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * Steps run in the order written, and each replaceFirst changes only the first match, so "ROAD
	 * ROAD" becomes "RD ROAD". Every pattern is case-sensitive, so only uppercase text is
	 * rewritten.
	 */
	public static String getCleanStreet(final String strOldStreet) {
		// Matches P and O, then B, each with optional spaces between, then an optional O and X,
		// then exactly one whitespace and any # signs: "POB #5" becomes "PO BOX 5".
		final String JM_REGEX_POBOX = "(P\\s*O\\s*BO{0,1}X{0,1})\\s#*";
		// Alternatives are tried in order, so for "RURAL ROUTE 3" R\s*R fails at the U and
		// RURAL\sROUTE matches, giving "RT 3". A whitespace must follow, so an "RR" at the end of
		// the line is left unchanged.
		final String JM_REGEX_RR     = "\\b(R\\s*R|RURAL\\sROUTE|ROUTE|RTE)\\s#*";
		
		// Whitespace is collapsed to single spaces after all the rewrites, which can leave double
		// spaces; addOrdinalSuffix needs this because its pattern allows only one whitespace
		// between tokens.
		String strNewStreet = strOldStreet.replaceAll(",","")
										  .replaceFirst(JM_REGEX_POBOX, "PO BOX ")
										  .replaceFirst(JM_REGEX_RR, "RT ")
										  .replaceFirst("\\bAVENUE\\b","AVE")
										  .replaceFirst("\\bAV\\b","AVE")
										  .replaceFirst("\\bBOULEVARD","BLVD")
										  .replaceFirst("\\bBL\\b","BLVD")
										  .replaceFirst("\\bDRIVE\\b", "DR")
										  .replaceFirst("\\bHIGHWAY\\b", "HWY")
										  .replaceFirst("\\bLANE\\b", "LN")
										  .replaceFirst("\\bPARKWAY\\b", "PKWY")
										  .replaceFirst("\\bROAD\\b", "RD")
										  .replaceFirst("\\bSTREET\\b", "ST")
										  .replaceFirst("\\bBUILDING\\b","BLDG")
										  .replaceFirst("\\bAPPT\\b","APT")
										  .replaceFirst("\\bTRAILER\\b","TRLR")
										  .trim()
										  .replaceAll("\\s+", " ");
		
		// Add ordinal suffix to numbered streets and avenues.
		strNewStreet = addOrdinalSuffix(strNewStreet);
		
		return strNewStreet;
	}

	/**
	 * Checks the last two digits first so that 11, 12 and 13 get TH, then indexes the table by the
	 * last digit: 23 gives 3, so RD; 112 gives 12, so TH. A negative number would give a negative
	 * index, so callers must pass values of zero or more, as the parsed digits here always are.
	 */
	public static String getOrdinalSuffix(final int number) {
		final String[] JM_SUFFIXES = new String[] { "TH", "ST", "ND", "RD", "TH", "TH", "TH", "TH", "TH", "TH" };

		switch (number % 100) {
		case 11:
		case 12:
		case 13:
			return "TH";
		default:
			return JM_SUFFIXES[number % 10];
		}
	}
	
	private static String addOrdinalSuffix(final String strInput) {
		// Group 1 needs a leading digit run plus at least one more character and is greedy, so the
		// last "number type" pair is the one rewritten: "123 W 4 ST APT 2" gives "123 W", "4",
		// "ST" and " APT 2". Text such as "4TH ST" does not match, because the digits must be
		// followed directly by whitespace.
		final String JM_REGEX_ORDINAL = "(\\d+.+)\\s(\\d+)\\s(AVE|ST)\\b(.*)";
		final int JM_STREET_NO = 1;
		final int JM_STREET_NAME = 2;
		final int JM_STREET_TYPE = 3;
		final int JM_AFTER_CRAP = 4;		

		final Pattern patSearch = Pattern.compile(JM_REGEX_ORDINAL);
	    final Matcher matcher = patSearch.matcher(strInput);
	    
	    if (matcher.find()) {
	    	// A digit run too long for an int makes parseInt throw NumberFormatException, and the
	    	// exception reaches the caller.
	    	final int intNumberedStreetName = Integer.parseInt(matcher.group(JM_STREET_NAME).toString());
	    	final String strStreetWithOrdinalSuffix = matcher.group(JM_STREET_NAME).toString() + getOrdinalSuffix(intNumberedStreetName);
	    	
	    	// Rebuilds the text with single spaces around the suffixed number, so "123 W 4 ST APT
	    	// 2" becomes "123 W 4TH ST APT 2".
	    	return  
		    		
	    			matcher.group(JM_STREET_NO).toString() + " " 
	    			+ strStreetWithOrdinalSuffix + " " 
		    		+ matcher.group(JM_STREET_TYPE).toString()
		    		+ ((matcher.group(JM_AFTER_CRAP) != null) ? matcher.group(JM_AFTER_CRAP).toString() : "");
	    }

		// Text with no numbered AVE or ST is returned unchanged.
		return strInput;
	}
	
	/**
	 * All three values are read once, when the class loads; user and password are null if their
	 * properties are unset, and the address falls back to a fixed host.
	 */
	private static final String JM_USER = System.getProperty("galcrt.user");
	private static final String JM_PASSWORD = System.getProperty("galcrt.password");
	private static final String JM_DATABASE_URL = "jdbc:as400://" + System.getProperty("galcrt.address", "10.10.4.235");
}
