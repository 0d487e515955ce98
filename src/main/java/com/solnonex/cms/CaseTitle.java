package com.solnonex.cms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Builds the case heading (plaintiff, "VS.", defendant, with ET AL where there are several) into
 * the public fields. The fields are not reset between calls, so use a new instance for each case.
 */
public class CaseTitle {
	
	// Case Heading Fields ////////////
	public String plaintiffName = new String("");
	public String plaintiffTypeCode = new String("");
	public int plaintiffNumber = 0;
	public String plaintiffAttorneyName = new String("");
	public String defendantName = new String("");
	public String defedantTypeCode = new String("");
	public int defedantNumber = 0;
	public String defendantAttyName = new String("");
	public String strVersus = new String("");
	private int intCaseYear = 0;
	private String caseTypeCode = new String("");
	private int intCaseSequence = 0;
	private String litigantTypeCode = new String("");
	private int intCaseLitigantNumber = 0;
	private Connection connection;

	//////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Get the Heading
	//
	public void getCaseStyle(Case parmCase) {
	
	  String strSecondaryLitigantType = new String("");
	  PreparedStatement stmMASTER = null;
	  
	  // Setup the statements and run the queries.
	  try
		  {
		  // Get the category of this case
			Case.Category category = parmCase.getCategory();
		  
		  // Build a statement and execute it
		  String strPreparedStatement = new String("Select MASYER,MASTYP,MASSEQ,MASLTP,MASLIT,MASNAM,MASATY,");
		  
		  if(category == Case.Category.Criminal) {
			  strPreparedStatement = strPreparedStatement + "MASSA,";
		  }
		  
		  
		  // The table name is the Category enum name, joined into the SQL because a table name
		  // cannot be a bound parameter. The five markers are year, type, sequence, litigant type
		  // and litigant number. The left join and IfNull give '' when the subtype has no
		  // description.
		  strPreparedStatement = strPreparedStatement + "MASSUB,IfNull(SUBDSC,'') As SUBDSC From GALCRT." + category + " Left Join GALCRT.ARYSUB On SubCod=MASSUB Where MASYER=? And MASTYP=? And MASSEQ=? And MASLTP=? And MASLIT=?";
		  
		  stmMASTER = connection.prepareStatement(strPreparedStatement);
		  stmMASTER.setInt(1,intCaseYear);
		  stmMASTER.setString(2,caseTypeCode);
		  stmMASTER.setInt(3,intCaseSequence);
		  stmMASTER.setString(4,litigantTypeCode);
		  stmMASTER.setInt(5,intCaseLitigantNumber);
		  ResultSet rsMASTER = stmMASTER.executeQuery();
		  
		  // If the requested litigant has no master row, nothing is saved and no heading is built.
		  if (rsMASTER.next())
		  	{
		  	//
		  	// Check to see if we have any litigants of a secondary litigant type
		  	// This will also determine if we have any litigants to process if
		  	// a record is not found
		  	//
		  	if(category == Case.Category.Criminal) {
		  		// As a side effect this may set the plaintiff to a fixed caption. It returns the
		  		// litigant type to show as defendant, or "" for the usual plaintiff/defendant
		  		// pairing.
		  		strSecondaryLitigantType = getSecondaryLitigantType(parmCase.getSubtypeCode());
		  	} else {
		  		strSecondaryLitigantType = getSecondaryLitigantType(parmCase.getSubtypeCode());
		  	}
		  	
		  	if (strSecondaryLitigantType.equals(""))
			  	{
			  	//
			  	// The litigant type is the primary type like a plaintiff or defendant;
			  	// couple this with the litigant type we are processing and process the litigant
			  	//
			  if (litigantTypeCode.equals("P "))
			  	{
			  	savePlaintiff(rsMASTER.getString("MASLTP"),rsMASTER.getInt("MASLIT"),rsMASTER.getString("MASNAM"));
			  	//
			  	// Read the master to get the defendant name
			  	//
				stmMASTER.setString(4,"D ");
				stmMASTER.setInt(5, 1);
			  	rsMASTER = stmMASTER.executeQuery();
			  	if (rsMASTER.next())
			  		{
			  		saveDefendant(rsMASTER.getString("MASLTP"),rsMASTER.getInt("MASLIT"),rsMASTER.getString("MASNAM")); 
			  		}
			  	}
			  
			  else if (litigantTypeCode.equals("D "))
			  	{
			  	saveDefendant(rsMASTER.getString("MASLTP"),rsMASTER.getInt("MASLIT"),rsMASTER.getString("MASNAM"));
			  	//
			  	// Read the master to get the plaintiff name
			  	//
				stmMASTER.setString(4,"P ");
				stmMASTER.setInt(5, 1);
			  	rsMASTER = stmMASTER.executeQuery();
			  	if (rsMASTER.next())
			  		{
			  		savePlaintiff(rsMASTER.getString("MASLTP"),rsMASTER.getInt("MASLIT"),rsMASTER.getString("MASNAM")); 
			  		}
			  	}
		  	} 
		  	else // This case has a secondary litigant type
			  	{
	
				// Only look up the secondary litigant when it differs from the case type
				if(!strSecondaryLitigantType.equals(caseTypeCode)) {

			  stmMASTER.setString(4,strSecondaryLitigantType);
			  stmMASTER.setInt(5,1);
			  rsMASTER = stmMASTER.executeQuery();
			  
			  boolean found = rsMASTER.next();
			  
			  // Fall back to the first defendant
			  if (!found) {
			  	// Parameter 5 is still 1 from above, so this reads defendant number 1.
			  	stmMASTER.setString(4,"D ");

			  	rsMASTER = stmMASTER.executeQuery();
			  	
			  	found = rsMASTER.next();
			  }
			  
			  // When neither the secondary litigant nor defendant 1 exists, the defendant stays
			  // empty and "VS." is not set.
			  if (found) {
			  	saveDefendant(rsMASTER.getString("MASLTP"),rsMASTER.getInt("MASLIT"),rsMASTER.getString("MASNAM")); 
			  }
				}
			  
			  	} 
	
		  
		  	// "VS." is set only when both sides were found.
		  	if(!plaintiffTypeCode.equals("") && !defedantTypeCode.equals("")) {
				strVersus = "VS.";
		  	}
		  	
		  	// Count the litigants of each type to decide on ET AL
			PreparedStatement stmMASCNT = connection.prepareStatement("Select Count(*) From GALCRT." + category.toString() + " Where MASYER=? And MASTYP=? And MASSEQ=? And MASLTP=?");
			stmMASCNT.setInt(1,intCaseYear);
			stmMASCNT.setString(2,caseTypeCode);
			stmMASCNT.setInt(3,intCaseSequence);
		  	
		  	if (!plaintiffTypeCode.equals("")) {
		  		// The name is trimmed, then a space and the getEtAl result are appended. With a
		  		// count of 2 or more it ends in " ET AL"; with 1 it ends in a single space.
		  		plaintiffName = plaintiffName.trim() + " " + getEtAl(stmMASCNT, plaintiffTypeCode); 
		  	}
		  	
		  	if(!defedantTypeCode.equals("")) {
					defendantName = defendantName.trim()  + " " +  getEtAl(stmMASCNT, defedantTypeCode); 
		  	}		
		  	stmMASCNT.close();

		  	System.out.println("Plaintiff: " + plaintiffTypeCode + plaintiffNumber +" "+plaintiffName+" "+plaintiffAttorneyName);
		  	System.out.println(strVersus);
		  	System.out.println("Defendant: " + defedantTypeCode + defedantNumber +" "+defendantName+" "+defendantAttyName);
		  }
		  
		  rsMASTER.close();
	
		  } 
	
	  catch(Exception e)
		  {
		  e.printStackTrace();
	  	  }
	  finally
		  {
		  try {
			  if (stmMASTER != null) {
				  stmMASTER.close();
			  }
		  } catch (SQLException ex) {
			  ex.printStackTrace();
		  }
		  }
		  }





	/**
	 * Chooses the heading from the case type code and subtype. The order of the checks matters: a
	 * "J" type wins first, so a J case with subtype 201 still gets the juvenile heading.
	 */
	private String getSecondaryLitigantType(String subTypeCode) {
		//
		// Check to see if this case has a second litigant type
		//
		String JM_HEADING_JUVY = "IN THE INTEREST OF"; // Inquiry Minor
		   String JM_HEADING_ADOPT = "IN THE MATTER OF THE ADOPTION OF";
		   String JM_HEADING_ESTATE = "IN THE MATTER OF THE ESTATE OF";
		   String JM_HEADING_GUARDIAN = "IN RE THE GUARDIANSHIP OF";
		   String JM_HEADING_WARD = "IN RE THE WARDSHIP OF";
		   String JM_HEADING_NAME = "IN THE MATTER OF THE NAME CHANGE OF";
		   String JM_HEADING_PEOPLE = "PEOPLE";
		   String JM_SUBTYPE_ADOPTION = "201";             // ADOPTION
		   String JM_SUBTYPE_NAME_CHANGE = "404";          // CHANGE OF NAME
		   String JM_SUBTYPE_ESTATE = "501";               // PROBATE OF ESTATE
		   String JM_SUBTYPE_WILL = "502";                 // PROVE AS A WILL
		   String JM_SUBTYPE_GUARDIANSHIP_ADULT = "503";   // ADULT GUARDIANSHIP
		   String JM_SUBTYPE_GUARDIANSHIP_MINOR = "504";   // MINOR GUARDIANSHIP
		   
		// Any type code starting with "J" gets the juvenile caption and the usual pairing.
		if (caseTypeCode.startsWith("J")) { // Inquiry Minor
				
			savePlaintiff("P ",  1, JM_HEADING_JUVY);
			return "";
				
		}

		else if( (caseTypeCode.equals("AD"))   || (subTypeCode.equals(JM_SUBTYPE_ADOPTION))){//Adoption
			 
			savePlaintiff("P ",  1, JM_HEADING_ADOPT);
			 return "A ";
				 	
		}
			
			else if( (caseTypeCode.equals("P "))  &&
				   ((subTypeCode.equals(JM_SUBTYPE_ESTATE))  ||
				   (subTypeCode.equals(JM_SUBTYPE_WILL)))) {// Estates and Will
			//
			// Set the plaintiff name
			// along with the estate word
			//
			savePlaintiff("P ", 1, JM_HEADING_ESTATE);

			return "E ";
		 }

		 else if ( (caseTypeCode.equals("P ")) &&
				   (subTypeCode.equals(JM_SUBTYPE_GUARDIANSHIP_ADULT))) // Adult Guardianship 
			{

			savePlaintiff("P ", 1, JM_HEADING_GUARDIAN);  

			return "W ";
		 }

		 else if ((caseTypeCode.equals("P ")) &&
				  (subTypeCode.equals(JM_SUBTYPE_GUARDIANSHIP_MINOR))) // Minor Guardianship 
			{

			savePlaintiff("P ", 1, JM_HEADING_GUARDIAN);  
			return "M ";
		}  

		 else if ( (caseTypeCode.equals("MR"))  &&
				   (subTypeCode.equals(JM_SUBTYPE_NAME_CHANGE))) {// Name Change

			savePlaintiff("P ", 1, JM_HEADING_NAME);
			return "P ";
		}
			
			
		 else if(  (caseTypeCode.equals("MH"))  &&
				   (litigantTypeCode.equals("W "))) { // Ward
			
			savePlaintiff("P ", 1, JM_HEADING_WARD);
			return "W "; 
			} 
			
		
//		 Codes that have same PLAINTIFF HEADING FORMAT
		
		 else if( (caseTypeCode.equals("CC"))  ||
				  (caseTypeCode.equals("CF"))  ||
				  (caseTypeCode.equals("CM")) ||
				  (caseTypeCode.equals("CV")) ||
				  (caseTypeCode.equals("DT")) ||
				  (caseTypeCode.equals("OV")) ||
				  (caseTypeCode.equals("T ")) ||
				  (caseTypeCode.equals("TR")) ) {

			savePlaintiff("P ", 1, JM_HEADING_PEOPLE);
		
		}

		return "";
	}    
	/**
	 * Returns "ET AL" when more than one litigant of the given type exists, and "" for 0 or 1 or
	 * on an SQL error. Parameters 1 to 3 must already be bound.
	 */
	private String getEtAl(PreparedStatement stmMASCNT, String strCheckLitigantType) {

		try {

			stmMASCNT.setString(4,strCheckLitigantType);
			ResultSet rsMASCNT = stmMASCNT.executeQuery();
			rsMASCNT.next();
			if (rsMASCNT.getInt(1) <= 1) {
				return "";
			}
			return "ET AL";

		} catch (SQLException e) {
			e.printStackTrace();
			return "";
		}
	}
	private void savePlaintiff(String strSaveLitigantType, int intSaveLitigantNumber, String strSaveLitigantName) {
		 plaintiffTypeCode = strSaveLitigantType;
		 plaintiffNumber = intSaveLitigantNumber;
		 plaintiffName = strSaveLitigantName;
	}

		/////////////////////////////////////////////
		//
		// Set defendant fields
		//
		private void saveDefendant(String strSaveLitigantType, int intSaveLitigantNumber, String strSaveLitigantName){
			 defedantTypeCode =  strSaveLitigantType;
			 defedantNumber   =  intSaveLitigantNumber;
			 defendantName    =  strSaveLitigantName;
		}

	/**
	 * Maps a case type code to civil or criminal and to its master file. Codes starting with "J"
	 * count as criminal. This is an inner class, so it needs a CaseTitle instance.
	 */
	public class GetType
		{
		// Codes for case types
		//
		
		public final int JM_TYPE_CIVIL = 0;
		public final int JM_TYPE_CRIMINAL = 1;
		private String strCaseType = new String("");

		/////////////////////////////////////////////
		//
		// Constructor
		//
		public GetType(String strParmType)
			{
			strCaseType = strParmType;
			}

		/////////////////////////////////////////////
		//
		// Determine whether the case type is civil or criminal
		//
		public int getCaseType()
			{
			if (strCaseType.equals("CC") || strCaseType.equals("CF") ||
				strCaseType.equals("CM") || strCaseType.equals("CV") ||
				strCaseType.equals("DT") || strCaseType.startsWith("J") ||
				strCaseType.equals("OV") || strCaseType.equals("T ") ||
				strCaseType.equals("TR") ) {
				return JM_TYPE_CRIMINAL;
			} else {
				return JM_TYPE_CIVIL;
			}
			}

		public String getMasterFile() {

			switch(getCaseType()) {
				case JM_TYPE_CIVIL:
					return "MASCIV";
				case JM_TYPE_CRIMINAL:
					return "MASCRM";
				// getCaseType returns only 0 or 1, so this branch is not reached.
				default:
					return "";
				}
			}
		}
}
