/*
 * Wraps three GALCRT stored procedures in one object: adding a record, removing one, and loading
 * rows that become a JDOM document. The constructor prepares all three statements once on the
 * given connection, and every later call reuses them. addRecord keeps its last returned timestamp
 * in lastArrivalTime, and a later call that passes no timestamp sends that value. For the load,
 * getSenderDataDocument calls getSenderDataResults to bind parameters and run the query, then
 * keeps only the rows that AS400CaseAuth approves.
 */
package com.solnonex.galcrt.models;

import com.solnonex.as400utilities.AS400CaseAuth;
import com.solnonex.utilities.datefunctions.DateFunctions;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jdom.Document;
import org.jdom.Element;

public class DOKBLF {
	private CallableStatement cmdADDDOKBLF; 
	private CallableStatement cmdRMVDOKBLF;
	private CallableStatement cmdGETSNDBLF;
	/**
	 * Starts as null and changes only after an add that returns the exact success message; a
	 * failed add leaves it as it was.
	 */
	private Timestamp lastArrivalTime = null;

	
	public DOKBLF(Connection conAS400) throws SQLException {
		// Parameters are bound by name throughout. PrmTimeStamp is set before the add and read
		// after it, so it is registered here as an output as well.
		cmdADDDOKBLF = conAS400.prepareCall("{CALL GALCRT.ADDDOKBLF(?,?,?,?,?,?,?,?,?)}");
		cmdADDDOKBLF.registerOutParameter("PrmTimeStamp", java.sql.Types.TIMESTAMP);
		cmdADDDOKBLF.registerOutParameter("PrmMsg", java.sql.Types.CHAR);
		
		cmdRMVDOKBLF = conAS400.prepareCall("{CALL GALCRT.RMVDOKBLF(?,?,?,?,?,?,?,?,?)}");
		cmdRMVDOKBLF.registerOutParameter("PrmMsg", java.sql.Types.CHAR);
		
		cmdGETSNDBLF = conAS400.prepareCall("{CALL GALCRT.GETSNDBLF1(?,?,?,?,?,?,?)}");
		cmdGETSNDBLF.registerOutParameter("PrmHdr", java.sql.Types.CHAR);
	}

	/**
	 * Builds the eight-digit yyyyMMdd form, so day D of month M in year Y becomes Y*10000 + M*100
	 * + D.
	 */
	private int getIntegerDate(Date date){
		SimpleDateFormat sdfYYYYMMDD = new SimpleDateFormat("yyyyMMdd");
		return Integer.parseInt(sdfYYYYMMDD.format(date));
	}

	public Timestamp addRecord(int caseYear, String caseType, int caseSequence, String caseLitigantType, int caseLitigantNumber, String courtroom, String partyType) throws SQLException {
		return addRecord(caseYear, caseType, caseSequence, caseLitigantType, caseLitigantNumber, courtroom, partyType, null);
	}
	
	public Timestamp addRecord(int caseYear, String caseType, int caseSequence, String caseLitigantType, int caseLitigantNumber, String courtroom, String partyType, Timestamp arrivalTime) throws SQLException {
		// When no timestamp is given, the timestamp from the previous successful add is sent; on
		// the first call that value is null.
		if (arrivalTime == null){
			arrivalTime = lastArrivalTime;
		}
		String returnOK = "*OK:*DOKBLF_ADD";
		cmdADDDOKBLF.setInt("PrmYer", caseYear);
		cmdADDDOKBLF.setString("PrmTyp", caseType);
		cmdADDDOKBLF.setInt("PrmSeq", caseSequence);
		cmdADDDOKBLF.setString("PrmLTp", caseLitigantType);
		cmdADDDOKBLF.setInt("PrmLit", caseLitigantNumber);
		cmdADDDOKBLF.setString("PrmRom", courtroom);
		cmdADDDOKBLF.setString("PrmPtyTyp", partyType);
		cmdADDDOKBLF.setTimestamp("PrmTimeStamp", arrivalTime);
		
		cmdADDDOKBLF.execute();
		String returnMessage = cmdADDDOKBLF.getString("PrmMsg").trim();
		
		System.out.println(returnMessage);
		
		// The message must equal this exact string. Any other text, including other *OK: messages,
		// returns null, whereas deleteRecord accepts any *OK: prefix.
		if (returnMessage.equals(returnOK)){
			arrivalTime = cmdADDDOKBLF.getTimestamp("PrmTimeStamp");
			lastArrivalTime = arrivalTime;
			return arrivalTime;
		}
		
		return null;
	}
	
	/**
	 * This method takes partyType before hearingDate and courtroom, the reverse of addRecord's
	 * courtroom-then-partyType order; both are Strings, so swapped arguments still compile.
	 */
	public void deleteRecord(int caseYear, String caseType, int caseSequence, String caseLitigantType, int caseLitigantNumber, String partyType, Date hearingDate, String courtroom) throws SQLException{
		
		deleteRecord(caseYear, caseType, caseSequence, caseLitigantType, caseLitigantNumber, partyType, getIntegerDate(hearingDate), courtroom);
	}
	
	public void deleteRecord(int caseYear, String caseType, int caseSequence, String caseLitigantType, int caseLitigantNumber, String partyType, int hearingDate, String courtroom) throws SQLException {

		cmdRMVDOKBLF.setInt("PrmYer", caseYear);
		cmdRMVDOKBLF.setString("PrmTyp", caseType);
		cmdRMVDOKBLF.setInt("PrmSeq", caseSequence);
		cmdRMVDOKBLF.setString("PrmLTp", caseLitigantType);
		cmdRMVDOKBLF.setInt("PrmLit", caseLitigantNumber);
		cmdRMVDOKBLF.setString("PrmPtyTyp", partyType);
		cmdRMVDOKBLF.setInt("PrmHDt", hearingDate);
		cmdRMVDOKBLF.setString("PrmRom", courtroom);
	
		cmdRMVDOKBLF.execute();
		// The procedure reports a rejected delete in PrmMsg; only an *OK: message means success.
		String returnMessage = cmdRMVDOKBLF.getString("PrmMsg").trim();
		if (!returnMessage.startsWith("*OK:")) {
			throw new SQLException(returnMessage);
		}
	}

	/**
	 * Returns the shared statement, so parameters set by one caller stay on it until the next
	 * caller overwrites them.
	 */
	public CallableStatement getSenderLoadStatement() {
		return cmdGETSNDBLF;
	}

	public org.jdom.Document getSenderDataDocument(String strBranch, String strCourtroom, boolean rtvSecFlg) throws SQLException {
		org.jdom.Document docReturn = new org.jdom.Document();

		org.jdom.Element eleRoot = new org.jdom.Element("Root");
		docReturn.setRootElement(eleRoot);

		ResultSet rsGETSNDBLF = getSenderDataResults(strBranch,
				strCourtroom, rtvSecFlg);
		try {

		AS400CaseAuth authChecker = new AS400CaseAuth();
		while (rsGETSNDBLF.next()) {
			if (authChecker.getCaseAuth(
					rsGETSNDBLF.getInt("MASYER"),
					rsGETSNDBLF.getString("MASTYP"),
					rsGETSNDBLF.getInt("MASSEQ"),
					rsGETSNDBLF.getString("MASLTP"),
					rsGETSNDBLF.getInt("MASLIT"))) {
				org.jdom.Element eleCase = new org.jdom.Element("Case");
				// Each column becomes an attribute named after the column, holding the trimmed
				// text, or "" when the value is null.
				for (int j = 1; j <= rsGETSNDBLF.getMetaData().getColumnCount(); j++) {

					// MASHTM is read as an int and zero-padded to four digits, so 930 becomes
					// "0930".
					if (rsGETSNDBLF.getMetaData().getColumnName(j).equalsIgnoreCase("MASHTM")) {
						eleCase.setAttribute(rsGETSNDBLF.getMetaData().getColumnName(j), rsGETSNDBLF.getString(j) == null ? "" : String.format("%04d", rsGETSNDBLF.getInt(j)));
					}else{
						eleCase.setAttribute(rsGETSNDBLF.getMetaData().getColumnName(j), rsGETSNDBLF.getString(j) == null ? "" : rsGETSNDBLF.getString(j).trim());
					}
				}
				eleRoot.addContent(eleCase);
				System.out.println(eleRoot.getChildren().size());
			}else{
				System.out.printf("Ignoring: %d-%s-%d-%s-%d%n", rsGETSNDBLF.getInt("MASYER"), rsGETSNDBLF.getString("MASTYP"), rsGETSNDBLF.getInt("MASSEQ"),  rsGETSNDBLF.getString("MASLTP"), rsGETSNDBLF.getInt("MASLIT"));
			}
		}
		} finally {
			// Closing in finally releases the result set even when an authorization check or a
			// column read throws.
			rsGETSNDBLF.close();
		}
		return docReturn;
	}

	public ResultSet getSenderDataResults(String strBranch,
			String strCourtroom, boolean rtvSecFlg) throws SQLException {
		// The hearing-date parameter is always the current day as a yyyyMMdd int; callers cannot
		// choose another day.
		int intCurrentDate = DateFunctions.convertDate(new java.util.Date(), Integer.class, "yyyyMMdd");
		System.out.println(intCurrentDate);

		CallableStatement spGETSNDBLF = getSenderLoadStatement();

		spGETSNDBLF.setInt("PrmHDt", intCurrentDate);
		spGETSNDBLF.setInt("PrmBegHTm", 1);
		spGETSNDBLF.setInt("PrmEndHTm", 9999);

		// An empty branch or courtroom is sent as "%"; a null one throws NullPointerException at
		// equals.
		spGETSNDBLF.setString("PrmBrn", (strBranch.equals("")? "%" : strBranch));
		spGETSNDBLF.setString("PrmRom", (strCourtroom.equals("")? "%" : strCourtroom));
		spGETSNDBLF.setString("RtvSecFlg", (rtvSecFlg ? "1" : "0"));

		// The caller must close the returned result set, as getSenderDataDocument does.
		return spGETSNDBLF.executeQuery();
	}

}
