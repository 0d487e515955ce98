package com.solnonex.galcrt;
import com.ibm.as400.access.AS400JDBCDriver;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import org.jdom.Document;
import org.jdom.Element;

public class GALExtractor {
	
	Connection connection = null;
	
	Document document = null;
	
	private Hashtable<String,String> aryagn = new Hashtable<String,String>();
	
	private Hashtable<String,String> feedta = new Hashtable<String,String>();
	private Hashtable auxsrc;
	private Hashtable auxsts;
	private Hashtable aryinc = new Hashtable();

	private Hashtable offenseElementTable = new Hashtable();
	
	private Hashtable arydtpcrm = new Hashtable();
	private Hashtable arydtpciv = new Hashtable();	
	
	//Reference Tables
	Hashtable ofntab = new Hashtable();
	Hashtable aryeye = new Hashtable();
	Hashtable arydsp = new Hashtable();
	Hashtable arydsv = new Hashtable();
	Hashtable aryple = new Hashtable();
	Hashtable arysnt = new Hashtable();
	Hashtable arytyp = new Hashtable();
	Hashtable aryfee_payment = new Hashtable();
	Hashtable aryfee_recv = new Hashtable();
	Hashtable arysub_description = new Hashtable();		
	Hashtable arysub_code = new Hashtable();		
	
	Hashtable<String,String> aryptp = new Hashtable<String,String>();
	Hashtable ofcadr = new Hashtable();
	Hashtable aryhtp = new Hashtable();
	Hashtable arybtp = new Hashtable();
	
	Hashtable role_class = new Hashtable();
	Hashtable role_desc = new Hashtable();	

	Hashtable elements = null;
	Hashtable totals = new Hashtable();
	
	private PreparedStatement mascrmPreparedStatement;
	private PreparedStatement mascivPreparedStatement;
	private PreparedStatement rstadrPreparedStatement;
	private PreparedStatement roldexPreparedStatement;
	private PreparedStatement recshtPreparedStatement;
	private PreparedStatement atydtaPreparedStatement;
	private PreparedStatement hrgdtaPreparedStatement;
	private PreparedStatement paymntPreparedStatement;
	private PreparedStatement ltgadrPreparedStatement;
	private PreparedStatement dspcrmPreparedStatement;
	private PreparedStatement auxcivPreparedStatement;
	private PreparedStatement auxcrmPreparedStatement;
	private PreparedStatement sntcrmPreparedStatement;
	private PreparedStatement comentPreparedStatement;
	private PreparedStatement ofntabPreparedStatement;
	private PreparedStatement ofcadrPreparedStatement;
	private PreparedStatement lawadrPreparedStatement;
	
	/**
	 * These getters return the live tables and statements held by this extractor, so changes made
	 * by callers are seen here.
	 */
	public Hashtable getAryagn() {
		return aryagn;
	}

	public Hashtable getArybtp() {
		return arybtp;
	}

	public Hashtable getArydsp() {
		return arydsp;
	}

	public Hashtable getArydsv() {
		return arydsv;
	}

	public Hashtable getArydtpcrm() {
		return arydtpcrm;
	}

	public Hashtable getArydtpciv() {
		return arydtpciv;
	}

	public Hashtable getAryeye() {
		return aryeye;
	}

	public Hashtable getAryfee_payment() {
		return aryfee_payment;
	}

	public Hashtable getAryfee_recv() {
		return aryfee_recv;
	}

	public Hashtable getAryhtp() {
		return aryhtp;
	}

	public Hashtable getAryinc() {
		return aryinc;
	}

	public Hashtable getAryple() {
		return aryple;
	}

	public Hashtable getAryptp() {
		return aryptp;
	}

	public Hashtable getArysnt() {
		return arysnt;
	}

	public Hashtable getArysub_code() {
		return arysub_code;
	}

	public Hashtable getArysub_description() {
		return arysub_description;
	}

	public Hashtable getArytyp() {
		return arytyp;
	}

	public PreparedStatement getAtydtaPreparedStatement() {
		return atydtaPreparedStatement;
	}

	public PreparedStatement getAuxcivPreparedStatement() {
		return auxcivPreparedStatement;
	}

	public PreparedStatement getAuxcrmPreparedStatement() {
		return auxcrmPreparedStatement;
	}

	public Hashtable getAuxsrc() {
		return auxsrc;
	}

	public Hashtable getAuxsts() {
		return auxsts;
	}

	public PreparedStatement getComentPreparedStatement() {
		return comentPreparedStatement;
	}

	public PreparedStatement getDspcrmPreparedStatement() {
		return dspcrmPreparedStatement;
	}

	public Hashtable getFeedta() {
		return feedta;
	}

	public PreparedStatement getHrgdtaPreparedStatement() {
		return hrgdtaPreparedStatement;
	}

	public PreparedStatement getLawadrPreparedStatement() {
		return lawadrPreparedStatement;
	}

	public PreparedStatement getLtgadrPreparedStatement() {
		return ltgadrPreparedStatement;
	}

	public PreparedStatement getMascivPreparedStatement() {
		return mascivPreparedStatement;
	}

	public PreparedStatement getMascrmPreparedStatement() {
		return mascrmPreparedStatement;
	}

	public Hashtable getOfcadr() {
		return ofcadr;
	}

	public PreparedStatement getOfcadrPreparedStatement() {
		return ofcadrPreparedStatement;
	}

	public Hashtable getOffenseElementTable() {
		return offenseElementTable;
	}

	public Hashtable getOfntab() {
		return ofntab;
	}

	public PreparedStatement getOfntabPreparedStatement() {
		return ofntabPreparedStatement;
	}

	public PreparedStatement getPaymntPreparedStatement() {
		return paymntPreparedStatement;
	}

	public PreparedStatement getRecshtPreparedStatement() {
		return recshtPreparedStatement;
	}

	public PreparedStatement getRoldexPreparedStatement() {
		return roldexPreparedStatement;
	}

	public Hashtable getRole_class() {
		return role_class;
	}

	public Hashtable getRole_desc() {
		return role_desc;
	}

	public PreparedStatement getRstadrPreparedStatement() {
		return rstadrPreparedStatement;
	}

	public PreparedStatement getSntcrmPreparedStatement() {
		return sntcrmPreparedStatement;
	}

	/**
	 * This returns the same table as getAryinc().
	 */
	public Hashtable getInchoateTable() {
		return aryinc;
	}
	
	/**
	 * This returns the same table as getAuxsrc().
	 */
	public Hashtable getStatuteReferenceSourceTable() {
		return auxsrc;
	}
	
	/**
	 * This returns the same table as getAuxsts().
	 */
	public Hashtable getChargeStatusTable() {
		return auxsts;
	}
	
	public boolean caseExists(String case_number) throws Exception {
		String[] splitCaseNumber = null;
		// Only numbers of the form four digits, one or two letters, then digits are looked up, for
		// example 2005CR123 or 2005C42. Anything else returns false without running a query.
		if(case_number.matches("\\d{4}[A-Z]{1,2}\\d+"))  {
			//Separate the Year, Type, and Seq#
			splitCaseNumber = case_number.replaceFirst(
					"(\\d{4})([A-Z]{1,2})(\\d+)", "$1:$2:$3").split(":");
						
			String case_year = splitCaseNumber[0];					
			String case_type = splitCaseNumber[1].toUpperCase();					
			// The type is always bound as two characters, so a one-letter type is padded with a
			// trailing space: 2005C42 binds year 2005, type "C " and sequence 42.
			if(case_type.length() < 2) case_type += " ";					
			String case_seq = splitCaseNumber[2].trim();
			boolean isRealCase = false;
			
			int caseYearInt = Integer.parseInt(case_year);
			int caseSeqInt = Integer.parseInt(case_seq);
			
			//look the case up in MASCRM
			mascrmPreparedStatement.setInt(1, caseYearInt);
			mascrmPreparedStatement.setString(2, case_type);
			mascrmPreparedStatement.setInt(3, caseSeqInt);
			
			// The criminal table is checked first. The first table that returns a row decides the
			// result, so the civil table is only queried when the criminal lookup finds nothing.
			ResultSet results =  mascrmPreparedStatement.executeQuery();
			
			if(results.next()){
				results.close();
				return true;
			}
			
			//look the case up in MASCIV
			mascivPreparedStatement.setInt(1, caseYearInt);
			mascivPreparedStatement.setString(2, case_type);
			mascivPreparedStatement.setInt(3, caseSeqInt);
			results =  mascivPreparedStatement.executeQuery();
			
			if(results.next()){
				results.close();
				return true;
			}
			
			return isRealCase;
		}
		
		
		return false;
	}
	
	public Document createEmptyCase(String case_number) {
		
		
		// Spaces are removed so "2005 CR 0042" parses the same as "2005CR0042".
		case_number = case_number.replaceAll(" ","");
		
		// New tables are assigned on each call so that elements and totals from an earlier case do
		// not carry over.
		elements = new Hashtable();
		totals = new Hashtable();
		
		initCase();
		
		Element case_element = new Element("Case");
		putElement("Case",case_element);		
		getElement("Court").addContent(case_element);
		// The empty case carries only its number, together with a Delete action and this fixed
		// date.
		case_element.setAttribute("LastUpdateDate", "1901/01/01");
		case_element.setAttribute("Action", "Delete");
		
		int current_char = 0;
		int seq_pos = 5;
		
		// The type ends at the first digit after the four-digit year. If no digit follows, seq_pos
		// stays 5 and the sequence parse below fails.
		for(current_char = 4; current_char < case_number.length(); current_char++){
			if(Character.isDigit(case_number.charAt(current_char))){
				seq_pos = current_char;
				break;
			}
		}		
		String case_year = case_number.substring(0,4).trim();
		String case_type = case_number.substring(4,seq_pos).toUpperCase();
		if(case_type.length() < 2) case_type += " ";		
		// Leading zeros are dropped, so "2005CR0042" becomes Number "2005CR42". A case number
		// shorter than four characters, or one with no digits after the type, throws an exception
		// here.
		String case_seq = ""+Integer.parseInt(case_number.substring(seq_pos).trim());		
		case_element.setAttribute("Number", case_year+""+case_type+""+case_seq);		
		
		return this.document;		
	}
	public static int getInactiveTriggerCount(String address,String username,String password) {
		// Starting at 1 means any connection or query failure is reported as a nonzero inactive
		// count rather than zero.
		int count = 1;
		try {
			DriverManager.registerDriver(new AS400JDBCDriver());		
			Connection connection = null;
			connection = DriverManager.getConnection("jdbc:as400://" + address,username,password);		
			Statement statement = connection.createStatement();
	
			// Under SQL comparison rules, rows whose ststrg is null are not counted by this
			// condition.
			ResultSet result = statement.executeQuery("select count(*) from galcrt.trgsts where ststrg <> 'ACTIVE'");
			
			result.next();
			count = Integer.parseInt(result.getObject(1).toString());
			
			statement.close();
			connection.close();	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return count;
	}
}
