/*
 * Files a case and its litigants from an XML submission by calling a database procedure once for
 * each litigant, then writes the generated identifiers and the returned field values back onto the
 * XML. addCivilCase uses the stored case type to choose between the criminal and civil procedures
 * and their attorney parameter names. It binds case, party and address values taken from
 * attributes that the getAttribute helpers clean, truncate or convert to numbers. The year and
 * sequence returned by the first call are fed into every later call, so all litigants land in one
 * case. A reply that does not start with *OK stops the loop and makes the method return null;
 * messages build up in strErrorMessage, and the getters expose the case identifiers afterwards.
 */
package com.solnonex.galque;

import com.solnonex.galcrt.GalCrtApplication;
import com.solnonex.galcrt.models.AryTyp;
import com.solnonex.utilities.as400.AS400Utilities;
import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCDriver;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

public class CivilCaseMaker {
	
	/**
	 * Set by the constructor; addCivilCase uses it and never closes it.
	 */
	private Connection conAS400 = null;
	/**
	 * Year, type and sequence are reset to null at the start of each addCivilCase and are set only
	 * from the first procedure call, so they stay null if that call is never reached.
	 */
	private Integer intCaseYear;
	private String  strCaseType;
	private Integer intCaseSequence;
	/**
	 * Reset to "" on each addCivilCase; gathers each procedure message, the case and litigant
	 * lines, and any caught stack trace.
	 */
	private String strErrorMessage = null;
	
	private static final String JM_SYSTEM_NAME = System.getProperty("galcrt.address", "10.10.4.235");
	private static final String JM_USERID = System.getProperty("galcrt.user");
	private static final String JM_PASSWORD = System.getProperty("galcrt.password");
	
	public static void main(final String[] args) {
		Document docReturnXML = null;
		AS400 as400 = new AS400();
		as400 = new AS400(JM_SYSTEM_NAME, JM_USERID, JM_PASSWORD);
		
		try {
			DriverManager.registerDriver(new AS400JDBCDriver());
			
			final String strConnectionString = "jdbc:as400://"
					+ JM_SYSTEM_NAME
					+ ";prompt=false;transaction isolation=none";
			
			// The connection options turn off the sign-on prompt and commitment control.
			final Connection conAS400 = DriverManager.getConnection(strConnectionString, JM_USERID, JM_PASSWORD);
			
			// addCivilCase looks up the case type through the GALCRT service of a running Application.
			GalCrtApplication.start(JM_SYSTEM_NAME, JM_USERID, JM_PASSWORD);
			final CivilCaseMaker filer = new CivilCaseMaker(conAS400);

			Document docXML = null;
			final SAXBuilder sb = new SAXBuilder();
			// Do not resolve external entities from the input document.
			sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Names the input file with the civilcase.file system property.
			docXML = sb.build(new File(System.getProperty("civilcase.file")));
			if (docXML == null) {
				System.out.println("Failed to load XML");
			} else {
				// Passes a fixed integer as the submission date; it is bound to MASFDT.
				docReturnXML = filer.addCivilCase(docXML, 20180101);
				// A null result means the filing stopped; the reasons are in
				// filer.getErrorMessage().
				if (docReturnXML != null) {
					final XMLOutputter outXML = new XMLOutputter(Format.getPrettyFormat());
					outXML.output(docReturnXML, System.out);
				}
			}
			as400.disconnectAllServices();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		
		System.exit(0);
	}
		
	public CivilCaseMaker(final Connection connection) {
		this.conAS400 = connection;
	}
	
	/**
	 * The lookups before the try block are not caught: a missing Submission/Case node or MASTYP
	 * attribute makes the exception reach the caller instead of being recorded in strErrorMessage.
	 * Later failures are recorded and end in a null return. The caller's document is changed in
	 * place on both success and failure.
	 */
	public Document addCivilCase(final Document docXML, final Integer intSumissionDate) throws Exception {
		int intLitigantCount = 0;
		intCaseYear = null;
		intCaseSequence = null;
		strCaseType = null;
		strErrorMessage = "";
		
		final AryTyp aryTyp = new AryTyp();
		
		final Element eleCase = (Element) XPath.selectSingleNode(docXML, "//Submission/Case");
		
		aryTyp.setTypctp(eleCase.getAttributeValue("MASTYP"));
		
		final AryTyp aryTypStored = AryTyp.getAryTyp(aryTyp);
		
		final boolean isCriminal = aryTypStored.isCriminal();
		
		// Lists the output parameters that are copied back onto each litigant. Each name must
		// match a parameter registered below for the chosen procedure, which is why the attorney
		// pair switches with isCriminal.
		final String[] strReturnFields = 
			new String[] {
				"MASNAM", 
						"MASDOB", 
						isCriminal ? "MASSA" : "MASATY", 
						isCriminal ? "MASSAR" : "MASATR", 
						"LTGST1",
						"LTGST2",
						"LTGCTY",
						"LTGSTA",
						"LTGZIP",
						"LTGCTR",
						"LTGIZP",
						"LTGPHN",
						"LTGCEL",
						"LTGEML"
		};
		
		// The 22 placeholders match the 22 names registered below. Every parameter is registered
		// as output so results can be read back by name, and the one statement is reused for all
		// litigants and closed by try-with-resources.
		try (CallableStatement stmGETNEWCIV = conAS400.prepareCall("{CALL GALCRT."
					+ (isCriminal ? "GETNEWCRM" : "GETNEWCIV")
					+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}")) {
			stmGETNEWCIV.registerOutParameter("PRMYER", java.sql.Types.INTEGER);
			stmGETNEWCIV.registerOutParameter("PRMTYP", java.sql.Types.CHAR);
			stmGETNEWCIV.registerOutParameter("PRMSEQ", java.sql.Types.INTEGER);
			stmGETNEWCIV.registerOutParameter("PRMLTP", java.sql.Types.CHAR);
			stmGETNEWCIV.registerOutParameter("PRMLIT", java.sql.Types.INTEGER);
			stmGETNEWCIV.registerOutParameter("MASSUB", java.sql.Types.INTEGER);
			stmGETNEWCIV.registerOutParameter("MASFDT", java.sql.Types.INTEGER);
			stmGETNEWCIV.registerOutParameter("MASNAM", java.sql.Types.CHAR);
			if (isCriminal) {
				stmGETNEWCIV.registerOutParameter("MASSA", java.sql.Types.CHAR);
				stmGETNEWCIV.registerOutParameter("MASSAR", java.sql.Types.INTEGER);					
			} else {
				stmGETNEWCIV.registerOutParameter("MASATY", java.sql.Types.CHAR);
				stmGETNEWCIV.registerOutParameter("MASATR", java.sql.Types.INTEGER);
			}
			stmGETNEWCIV.registerOutParameter("MASDOB", java.sql.Types.INTEGER);
			stmGETNEWCIV.registerOutParameter("LTGST1", java.sql.Types.CHAR);
			stmGETNEWCIV.registerOutParameter("LTGST2", java.sql.Types.CHAR);
			stmGETNEWCIV.registerOutParameter("LTGCTY", java.sql.Types.CHAR);
			stmGETNEWCIV.registerOutParameter("LTGSTA", java.sql.Types.CHAR);
			stmGETNEWCIV.registerOutParameter("LTGZIP", java.sql.Types.INTEGER);
			stmGETNEWCIV.registerOutParameter("LTGCTR", java.sql.Types.CHAR);
			stmGETNEWCIV.registerOutParameter("LTGIZP", java.sql.Types.CHAR);
			stmGETNEWCIV.registerOutParameter("LTGPHN", java.sql.Types.BIGINT);
			stmGETNEWCIV.registerOutParameter("LTGCEL", java.sql.Types.BIGINT);
			stmGETNEWCIV.registerOutParameter("LTGEML", java.sql.Types.CHAR);
			stmGETNEWCIV.registerOutParameter("PRMMSG", java.sql.Types.CHAR);

			// Case-level inputs are bound once. Year and sequence start at zero and are replaced
			// after the first call.
			stmGETNEWCIV.setInt("PRMYER", 0);
			stmGETNEWCIV.setString("PRMTYP", eleCase.getAttributeValue("MASTYP"));
			stmGETNEWCIV.setInt("PRMSEQ", 0);
			stmGETNEWCIV.setInt("MASFDT", intSumissionDate);
			stmGETNEWCIV.setInt("MASSUB", getAttributeIntValue(eleCase.getAttributeValue("MASSUB")));
			
			final XPath pthCase = XPath.newInstance("Litigant");
			// Selects only the direct Litigant children of the case element.
			final List <Element> lstLitigants = pthCase.selectNodes(eleCase);
			
			for (final Element eleLitigant : lstLitigants) {
				// Every litigant-level input is rebound on each pass, because the statement is
				// reused and would otherwise keep the previous litigant's values.
				stmGETNEWCIV.setString("PRMLTP", eleLitigant.getAttributeValue("MASLTP"));
				stmGETNEWCIV.setInt("PRMLIT", 0);
				stmGETNEWCIV.setString("MASNAM", getAttributeStringValue(eleLitigant.getAttributeValue("MASNAM"), 35));
				stmGETNEWCIV.setInt("MASDOB", getAttributeIntValue(eleLitigant.getAttributeValue("MASDOB")));
				if (isCriminal) {
					// For criminal cases the XML attorney attributes MASATY and MASATR are sent as
					// MASSA and MASSAR.
					stmGETNEWCIV.setString("MASSA", getAttributeStringValue(eleLitigant.getAttributeValue("MASATY"), 35));
					stmGETNEWCIV.setInt("MASSAR", getAttributeIntValue(eleLitigant.getAttributeValue("MASATR")));
				} else {
					stmGETNEWCIV.setString("MASATY", getAttributeStringValue(eleLitigant.getAttributeValue("MASATY"), 35));
					stmGETNEWCIV.setInt("MASATR", getAttributeIntValue(eleLitigant.getAttributeValue("MASATR")));
				}
				
				// Each litigant must have a LitigantAddress child; without one, the next line
				// throws, and the catch records the error and returns null.
				final Element eleAddress = (Element) XPath.selectSingleNode(eleLitigant, "LitigantAddress");
				stmGETNEWCIV.setString("LTGST1", getAttributeStringValue(eleAddress.getAttributeValue("LTGST1"), 30));
				stmGETNEWCIV.setString("LTGST2", getAttributeStringValue(eleAddress.getAttributeValue("LTGST2"), 30));
				stmGETNEWCIV.setString("LTGCTY", getAttributeStringValue(eleAddress.getAttributeValue("LTGCTY"), 20));
				stmGETNEWCIV.setString("LTGSTA", getAttributeStringValue(eleAddress.getAttributeValue("LTGSTA"), 2));
				stmGETNEWCIV.setInt("LTGZIP", getAttributeIntValue(eleAddress.getAttributeValue("LTGZIP")));
				stmGETNEWCIV.setString("LTGCTR", getAttributeStringValue(eleAddress.getAttributeValue("LTGCTR"), 2));
				stmGETNEWCIV.setString("LTGIZP", getAttributeStringValue(eleAddress.getAttributeValue("LTGIZP"), 15));
				stmGETNEWCIV.setLong("LTGPHN", getAttributeLongValue(eleAddress.getAttributeValue("LTGPHN")));
				stmGETNEWCIV.setLong("LTGCEL", getAttributeLongValue(eleAddress.getAttributeValue("LTGCEL")));
				stmGETNEWCIV.setString("LTGEML", getAttributeStringValue(eleAddress.getAttributeValue("LTGEML"), 50));
				
				// Printing the parameters is best effort; a failure there is ignored so that it
				// cannot stop the filing.
				try {
					System.out.println(AS400Utilities.dumpStatementParameters(stmGETNEWCIV));
				} catch (final Exception ignore) {}					
				stmGETNEWCIV.execute();
				final String strPRMMSG = stmGETNEWCIV.getString("PRMMSG");
				System.out.println("PRMMSG=" + strPRMMSG);
				strErrorMessage += (strPRMMSG + "\r\n");
				// Runs only for the first litigant. For example, year 24, type "AB " and sequence
				// 57 give "Case=24AB57".
				if (intLitigantCount == 0) {
					System.out.println("Case=" + stmGETNEWCIV.getInt("PRMYER") + stmGETNEWCIV.getString("PRMTYP").trim() + stmGETNEWCIV.getInt("PRMSEQ"));
					strErrorMessage += ("Case=" + stmGETNEWCIV.getInt("PRMYER") + stmGETNEWCIV.getString("PRMTYP").trim() + stmGETNEWCIV.getInt("PRMSEQ") + "\r\n"); 
					eleCase.setAttribute("MASYER", stmGETNEWCIV.getInt("PRMYER") + "");
					eleCase.setAttribute("MASSEQ", stmGETNEWCIV.getInt("PRMSEQ") + "");
					strCaseType = stmGETNEWCIV.getString("PRMTYP").trim();
					intCaseSequence = stmGETNEWCIV.getInt("PRMSEQ");
					intCaseYear = stmGETNEWCIV.getInt("PRMYER");
					// The next litigants are filed into this case.
					stmGETNEWCIV.setInt("PRMYER", intCaseYear);
					stmGETNEWCIV.setInt("PRMSEQ", intCaseSequence);
				}
				System.out.println("Litigant=" + stmGETNEWCIV.getString("PRMLTP").trim() + stmGETNEWCIV.getInt("PRMLIT"));
				strErrorMessage += ("Litigant=" + stmGETNEWCIV.getString("PRMLTP").trim() + stmGETNEWCIV.getInt("PRMLIT") + "\r\n"); 
				// MASLIT is set even when the call fails; the removal loop below relies on this to
				// tell filed litigants from the rest.
				eleLitigant.setAttribute("MASLIT", stmGETNEWCIV.getInt("PRMLIT") + "");
				
				for (String strReturnFieldName : strReturnFields) {
					// Returned CHAR values are padded with blanks, so every value is trimmed
					// before it is stored as an attribute.
					eleLitigant.setAttribute(strReturnFieldName, 
							stmGETNEWCIV.getObject(strReturnFieldName)
							.toString()
							.trim());
				}
				// Success means only a message that starts with "*OK".
				if (strPRMMSG.startsWith("*OK")) {
					intLitigantCount++;
				} else {
					// Drop the litigants that were not filed.
					for (Element eleLitigantFiled : lstLitigants) {
						// Removes each litigant whose MASLIT is missing or "0". With three
						// litigants where the second fails and gets 0, both the second and the
						// unprocessed third are detached.
						if (eleLitigantFiled.getAttributeValue("MASLIT") == null || eleLitigantFiled.getAttributeValue("MASLIT").equals("0")) {
							eleLitigantFiled.detach();
						}
					}
					return null;
				}
			}
			
			return docXML;
		} catch (Exception e) {
			e.printStackTrace();
			StringWriter errors = new StringWriter();
			e.printStackTrace(new PrintWriter(errors));
			strErrorMessage += errors.toString();
			return null;
		}
	}
	
	/**
	 * Trims, then deletes every character outside letters, digits, whitespace, backslash and . , &
	 * ! @ # $ % * ' " : ; / ( ) -, then cuts to intMaxLength. Because the trim comes first, " A ~"
	 * becomes "A " with a trailing space.
	 */
	private String getAttributeStringValue(final String strAttributeValue, final int intMaxLength) {
		final String JM_REGEX_VALID_CHARS = "[^A-Za-z0-9\\s\\\\.,&!@#$%\\\\*'\":;\\/()\\\\-]";
		final String strStringValue = getAttributeStringValue(strAttributeValue).replaceAll(JM_REGEX_VALID_CHARS, "");
		return (strStringValue.length() <= intMaxLength) ? strStringValue : strStringValue.substring(0, intMaxLength);
	}
	/**
	 * Maps null to "" so the other helpers never receive null.
	 */
	private String getAttributeStringValue(final String strAttributeValue) {
		return (strAttributeValue == null) ? "" : strAttributeValue.trim();
	}
	/**
	 * Returns 0 for empty, non-numeric or out-of-range text: " 42 " gives 42, and "12a" gives 0.
	 */
	private int getAttributeIntValue(final String strAttributeValue) {
		final String strStringValue = getAttributeStringValue(strAttributeValue);
		try {
			return ((strStringValue.equals("")) ? 0 : Integer.parseInt(strStringValue));
		} catch (final NumberFormatException nfe) {
			return 0;
		}
	}
	/**
	 * A long is needed for phone numbers: 5551234567 is larger than the int limit of 2147483647.
	 */
	private long getAttributeLongValue(final String strAttributeValue) {
		final String strStringValue = getAttributeStringValue(strAttributeValue);
		try {
			return ((strStringValue.equals("")) ? 0 : Long.parseLong(strStringValue));
		} catch (final NumberFormatException nfe) {
			return 0;
		}
	}
	public String getCaseType() {
		return strCaseType;
	}
	public Integer getCaseYear() {
		return intCaseYear;
	}
	public Integer getCaseSequence() {
		return intCaseSequence;
	}
	/**
	 * Holds the log of the most recent addCivilCase, or null before the first call.
	 */
	public String getErrorMessage() {
		return strErrorMessage;
	}
}
