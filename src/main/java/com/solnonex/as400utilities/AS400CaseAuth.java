/*
 * Decides whether the current user may work with a case by calling a host program on the system
 * from Connection.getAS400() and reading its return field. Each public getCaseAuth first asks
 * getOS400Version; a version of 4 takes a getCaseAuthV4R5 overload that builds ProgramParameter
 * arrays by hand, and any other value goes through a ProgramCallDocument loaded from a PCML
 * resource and kept in a field. The case-number overload calls CASSECCL and the type/subtype
 * overload calls GETSEC. Each failure path leaves the result false.
 */
package com.solnonex.as400utilities;

import com.solnonex.galcrt.GalParameterUtil;
import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

public class AS400CaseAuth
{
	/**
	 * Created on first use and reused by later calls on this instance, so each call sets all
	 * inputs again before running.
	 */
	private ProgramCallDocument pcmlCASSEC;
	private ProgramCallDocument pcmlGETSEC;

	public AS400CaseAuth() {}
	
	/**
	 * Returns true only when CASSECCL ran and its RTNCDE field trims to "N"; a failed call or a
	 * PcmlException leaves false.
	 */
	public boolean getCaseAuth(int intCaseYear, String strCaseType, int intCaseSequence, String strCaseLitigantType, int intCaseLitigantNumber)
	{
		boolean isAuth = false;
		// A version of 0, returned when the lookup throws, also takes the PCML branch.
		if (getOS400Version() == 4)
		{
			isAuth = getCaseAuthV4R5(Connection.getAS400(), intCaseYear, strCaseType, intCaseSequence, strCaseLitigantType, intCaseLitigantNumber);
		}
		else
		{
			try
			{
				if (pcmlCASSEC == null)
					pcmlCASSEC = new ProgramCallDocument(Connection.getAS400(), "pcml/CASSECCL");
				
				pcmlCASSEC.setValue("CASSECCL.PRMYER", intCaseYear);
				pcmlCASSEC.setValue("CASSECCL.PRMTYP", strCaseType);
				pcmlCASSEC.setValue("CASSECCL.PRMSEQ", intCaseSequence);
				pcmlCASSEC.setValue("CASSECCL.PRMLTP", strCaseLitigantType);
				pcmlCASSEC.setValue("CASSECCL.PRMLIT", intCaseLitigantNumber);
				
				if (pcmlCASSEC.callProgram("CASSECCL"))
					isAuth = pcmlCASSEC.getValue("CASSECCL.RTNCDE").toString().trim().equals("N"); 
					
			}
			catch (PcmlException e)
			{
				e.printStackTrace();
			}
		}
		
		return isAuth;
	}

	/**
	 * Returns true only when GETSEC ran and left its MSGNUM blank; a failed call or any exception
	 * yields false.
	 */
	public boolean getCaseAuth(boolean retrieveUserSecurityFlags, String strCaseType, int intCaseSubType, String strImpoundFlag)
	{
		boolean isAuth = false;
		
		if (getOS400Version() == 4)
		{		
			return getCaseAuthV4R5(retrieveUserSecurityFlags, strCaseType, intCaseSubType, strImpoundFlag);
		}
		else
		{
			try
			{
				if (pcmlGETSEC == null)
					pcmlGETSEC = new ProgramCallDocument(Connection.getAS400(), "pcml/GETSEC");

				pcmlGETSEC.setValue("GETSEC.RTVUSRSECF", retrieveUserSecurityFlags ? "1" : "0");
				pcmlGETSEC.setValue("GETSEC.MASTYP", strCaseType);
				pcmlGETSEC.setValue("GETSEC.MASSUB", intCaseSubType);
				pcmlGETSEC.setValue("GETSEC.MASIMP", strImpoundFlag);
				
				if (pcmlGETSEC.callProgram("GETSEC"))
					isAuth = pcmlGETSEC.getValue("GETSEC.MSGNUM").toString().trim().equals("");
					
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	
		return isAuth;
	}

	/**
	 * Parameter order and sizes follow GETSEC's interface: one-character flag, two-character type,
	 * packed 3,0 subtype, one-character impound flag and a seven-character output slot.
	 */
	private boolean getCaseAuthV4R5(boolean retrieveUserSecurityFlags, String strCaseType, int intCaseSubType, String strImpoundFlag)
	{
		boolean isAuth = false;
		ProgramParameter[] prmList = new ProgramParameter[5];
		prmList[0] = GalParameterUtil.getStringParameter(retrieveUserSecurityFlags ? "1" : "0", 1, Connection.getAS400());
		prmList[1] = GalParameterUtil.getStringParameter(strCaseType, 2, Connection.getAS400());
		prmList[2] = GalParameterUtil.getDecimalParameter(intCaseSubType, 3, 0);
		prmList[3] = GalParameterUtil.getStringParameter(strImpoundFlag, 1, Connection.getAS400());
		// Sent as blanks; GETSEC writes its message number here, and a blank result after the run
		// means access.
		prmList[4] = GalParameterUtil.getStringParameter("", 7, Connection.getAS400());
		ProgramCall pgmGETSEC = new ProgramCall(Connection.getAS400(), "/QSYS.LIB/GALCRT.LIB/GETSEC.PGM", prmList);
		
		try
		{
			if (pgmGETSEC.run())
			{
				String strReturn = (String) GalParameterUtil.getTextConverter(7, Connection.getAS400()).toObject(prmList[4].getOutputData());
				isAuth = strReturn.trim().equals("");
				
			}
			else
			{
				AS400Message[] lstMessages = pgmGETSEC.getMessageList();
				listMessages(lstMessages);
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	
		return isAuth;
	}
	
	/**
	 * Same pattern for CASSECCL: packed 4,0 year, two-character type, packed 6,0 sequence,
	 * two-character litigant type, packed 3,0 litigant number and a two-character return slot.
	 */
	private boolean getCaseAuthV4R5(AS400 as400, int intCaseYear, String strCaseType, int intCaseSequence, String strCaseLitigantType, int intCaseLitigantNumber)
	{
		boolean isAuth = false;
		ProgramParameter[] prmList = new ProgramParameter[6];
		prmList[0] = GalParameterUtil.getDecimalParameter(intCaseYear, 4, 0);
		prmList[1] = GalParameterUtil.getStringParameter(strCaseType, 2, as400);
		prmList[2] = GalParameterUtil.getDecimalParameter(intCaseSequence, 6, 0);
		prmList[3] = GalParameterUtil.getStringParameter(strCaseLitigantType, 2, as400);
		prmList[4] = GalParameterUtil.getDecimalParameter(intCaseLitigantNumber, 3, 0);
		prmList[5] = GalParameterUtil.getStringParameter("", 2, as400);
		ProgramCall pgmCASSEC = new ProgramCall(as400, "/QSYS.LIB/GALCRT.LIB/CASSECCL.PGM", prmList);
		
		try
		{
			if (pgmCASSEC.run())
			{
				// The converter length is 1, so only the first byte of the two-byte return slot is
				// decoded and compared with "N".
				String strReturn = (String) GalParameterUtil.getTextConverter(1, as400).toObject(prmList[5].getOutputData());
				isAuth = strReturn.trim().equals("N");
				
			}
			else
			{
				AS400Message[] lstMessages = pgmCASSEC.getMessageList();
				listMessages(lstMessages);
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	
		return isAuth;
	}
	
	/**
	 * Returns the value from AS400.getVersion(), or 0 if the lookup throws.
	 */
	private int getOS400Version()
	{
		int intOS400Version = 0;
		
		try
		{
			intOS400Version = Connection.getAS400().getVersion();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		
		return intOS400Version;
	}
	
	private void listMessages(AS400Message[] lstMessages)
	{
	}

}
