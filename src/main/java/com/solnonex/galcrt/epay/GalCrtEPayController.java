/*
 * Builds and runs a call to program CRTEPYTRN in library GALCRT on an IBM i system, creating one
 * ePay transaction per call. The constructor borrows the AS400 connection object from the GALCRT
 * service, so the application must be started first, as main does. createEPayTransaction turns
 * each argument into a fixed-size packed-decimal or host-text parameter in a set order, runs the
 * program and prints the 7-character return code it writes back. Any failure, including one the
 * program reports, surfaces as a RuntimeException.
 */
package com.solnonex.galcrt.epay;

import com.solnonex.configuration.Application;
import com.solnonex.galcrt.GalCrtApplication;
import com.solnonex.service.AS400DBService;
import com.solnonex.service.Service;
import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;

import java.math.BigDecimal;
import java.util.Arrays;

public class GalCrtEPayController {
	/**
	 * Connection object used by every call on this instance; set once in the constructor.
	 */
	private com.ibm.as400.access.AS400 	as400 = null;	
	/**
	 * Holds only the most recent program call; each createEPayTransaction replaces it.
	 */
	private ProgramCall					as400ProgramCall = null;
	
	public GalCrtEPayController()
	{
		// The cast assumes the GALCRT service is an AS400DBService, and it relies on
		// GalCrtApplication.start having run first.
		this.as400 = ((AS400DBService)Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT)).getAs400CommandService();
	}
	
	/**
	 * Test driver that starts the application from the galcrt.address, galcrt.user and
	 * galcrt.password system properties and queues five transactions.
	 */
	public static void main(String[] args) throws Exception {
		// placeholder variable for return element
		String strReturnTransactionType = new String("");
		int intReturnTransactionNo = 0;
		String strReturnCode = new String("");
			
		// The constructor takes the GALCRT service of a running Application.
		GalCrtApplication.start(System.getProperty("galcrt.address"), System.getProperty("galcrt.user"), System.getProperty("galcrt.password"));

		// Put several test transactions into the ePay queue
		GalCrtEPayController ePayController = new GalCrtEPayController();
		
		// The return-type and return-number placeholders go in as empty text and 0 only to fill
		// their slots; Java passes them by value, so these locals never change.
		ePayController.createEPayTransaction(2007, "TR", 20, "D", 1, strReturnTransactionType, intReturnTransactionNo, "TR", " ", 0, 25, 75.00, strReturnCode);
		ePayController.createEPayTransaction(2007, "TR", 21, "D", 1, strReturnTransactionType, intReturnTransactionNo, "TR", " ", 0, 26, 110.00, strReturnCode);
		ePayController.createEPayTransaction(2007, "TR", 22, "D", 1, strReturnTransactionType, intReturnTransactionNo, "TR", " ", 0, 27, 105.00, strReturnCode);
		ePayController.createEPayTransaction(2007, "TR", 23, "D", 1, strReturnTransactionType, intReturnTransactionNo, "TR", " ", 0, 28, 140.00, strReturnCode);
		ePayController.createEPayTransaction(1999, "TR", 2874, "D", 1, strReturnTransactionType, intReturnTransactionNo, "  ", " ", 0, 0, 15.00, strReturnCode);
		
		System.exit(0);			
	}

	/**
	 * The 13 parameters must match the host program's order, lengths and types exactly, since the
	 * index in prmList is the position the program receives.
	 */
	public void createEPayTransaction(int intCaseYear,
			String strCaseType,
			int intCaseSequence,
			String strCaseLitigantType,
			int intCaseLitigantNumber,
			String strReturnTransactionType,
			int intReturnTransactionNo,
			String strOffenseCaseType,
			String strOffenseMustAppear,
			int intOffenseCode,
			int intOffenseSplitNo,
			double dblTotal,
			String strReturnCode) {
		
		try {
			System.out.println("EPayServer.createEPayTransaction()" + this.as400.getPreviousSignonDate());
	        
			// Each ProgramParameter gets input bytes plus an output length equal to its field
			// size, so the program can write back into any slot.
			ProgramParameter[] prmList = new ProgramParameter[13];
			AS400PackedDecimal packedDecimalConverter;
			AS400Text textConverter;
			
			// int intCaseYear
			packedDecimalConverter = new AS400PackedDecimal(4, 0);
			// Packed 4,0 takes 4/2+1 = 3 bytes, so 2007 fits; a value with more than four digits
			// is out of range and the conversion fails into the catch.
			prmList[0] = new ProgramParameter(packedDecimalConverter.toBytes(new BigDecimal(	intCaseYear)), packedDecimalConverter.getByteLength());
	        
	        // String strCaseType
			textConverter = new AS400Text(2, this.as400.getCcsid(), this.as400);
			// Text is converted to the system CCSID in a fixed 2-byte field, so "TR" fills it
			// exactly.
			prmList[1] = new ProgramParameter(textConverter.toBytes(strCaseType), textConverter.getByteLength());
			
			// int intCaseSequence
			packedDecimalConverter = new AS400PackedDecimal(6, 0);
			// 6 digits take 4 bytes, allowing case sequences up to 999999.
			prmList[2] = new ProgramParameter(packedDecimalConverter.toBytes(new BigDecimal(intCaseSequence)), packedDecimalConverter.getByteLength());
	        
	        // String strCaseLitigantType
			textConverter = new AS400Text(	2, this.as400.getCcsid(), this.as400);
			prmList[3] = new ProgramParameter(textConverter.toBytes(strCaseLitigantType), textConverter.getByteLength());
			
			// Input int intCaseLitigantNumber
			packedDecimalConverter = new AS400PackedDecimal(3, 0);
			prmList[4] = new ProgramParameter(packedDecimalConverter.toBytes(new BigDecimal(intCaseLitigantNumber)), packedDecimalConverter.getByteLength());
	        
	        // String strReturnTransactionType
			textConverter = new AS400Text(	1, this.as400.getCcsid(), this.as400);
			prmList[5] = new ProgramParameter(textConverter.toBytes(strReturnTransactionType), textConverter.getByteLength());
			
	        // int intReturnTransactionNo
	        packedDecimalConverter = new AS400PackedDecimal(3, 0);
	        prmList[6] = new ProgramParameter(packedDecimalConverter.toBytes(new BigDecimal(intReturnTransactionNo)), packedDecimalConverter.getByteLength());
	        
	        // String strOffenseCaseType 
			textConverter = new AS400Text(	2, this.as400.getCcsid(), this.as400);
			prmList[7] = new ProgramParameter(textConverter.toBytes(strOffenseCaseType), textConverter.getByteLength());

	        // String strOffenseMustAppear
			textConverter = new AS400Text(	1, this.as400.getCcsid(), this.as400);
			prmList[8] = new ProgramParameter(textConverter.toBytes(strOffenseMustAppear), textConverter.getByteLength());

			// int intOffenseCode 
	        packedDecimalConverter = new AS400PackedDecimal(7, 0);
	        prmList[9] = new ProgramParameter(packedDecimalConverter.toBytes(new BigDecimal(intOffenseCode)), packedDecimalConverter.getByteLength());
			
			// int intOffenseSplitNo 
	        packedDecimalConverter = new AS400PackedDecimal(2, 0);
	        // Packed 2,0 uses 2 bytes, so split numbers above 99 do not fit.
	        prmList[10] = new ProgramParameter(packedDecimalConverter.toBytes(new BigDecimal(intOffenseSplitNo)), packedDecimalConverter.getByteLength());

			System.out.println(dblTotal);
			
			// double dblTotal 
	        packedDecimalConverter = new AS400PackedDecimal(9, 2);
	        // Packed 9,2 holds up to 9999999.99 in 5 bytes, so 75.00 is sent as 0000075.00.
	        // BigDecimal.valueOf takes the double's shortest decimal form, so 75.10 is sent as 75.10.
	        prmList[11] = new ProgramParameter(packedDecimalConverter.toBytes(BigDecimal.valueOf(dblTotal)), packedDecimalConverter.getByteLength());

			// String strReturnCode - output parameter
			textConverter = new AS400Text(	7, this.as400.getCcsid(), this.as400);

			// Sent as input too, but only its output bytes are read after the run.
			prmList[12] = new ProgramParameter(textConverter.toBytes(strReturnCode), textConverter.getByteLength());
			
			// Creation of the program calls.
			System.out.println("EPayServer.createEPayTransaction() new ProgramCall");
			// Names program CRTEPYTRN in library GALCRT in integrated file system path form.
			as400ProgramCall = new ProgramCall(this.as400, "/QSYS.LIB/GALCRT.LIB/CRTEPYTRN.PGM", prmList);
			System.out.println("EPayServer.createEPayTransaction() run program call");
			// Run the program.
			if (as400ProgramCall.run())
			{
				System.out.println("EPayServer.createEPayTransaction() run if");
				textConverter = new AS400Text(	7, this.as400.getCcsid(), this.as400);
				// Decodes the 7 bytes the program wrote into slot 12 back to a String; the value
				// is printed, not returned to the caller.
				System.out.println("Return code: " +  textConverter.toObject(prmList[12].getOutputData()));
			}
			else
			{
				System.out.println("EPayServer.createEPayTransaction() run else");
				// A false run means the program reported failure; its host messages are listed in
				// the exception text.
				throw new RuntimeException("CRTEPYTRN call failed: " + Arrays.toString(as400ProgramCall.getMessageList()));
			}
			System.out.println("EPayServer.createEPayTransaction() done running program call");
		}
		catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			// This also catches the RuntimeException from the failed-run branch, so callers always
			// see a RuntimeException whose cause holds the original error.
			throw new RuntimeException(e);
		}

	}

}
