/*
 * Turns records of a case-management database, reached through the AS400 JDBC driver, into JDOM
 * documents for a court data transfer file. A constructor opens or receives a connection, and init
 * prepares one parameterised query per detail table and loads the small code tables into in-memory
 * lookups. extract parses a case number, checks that the case exists, then runs the master queries
 * followed by each detail query in a fixed order. Each add method turns one row into elements and
 * finds the elements it extends through the shared elements registry, using composite keys built
 * from year, type, sequence and litigant. Every extract or dump call begins with initCase, which
 * replaces the registry and the document, so one instance builds one document at a time and all of
 * its fields are shared between calls.
 */
package com.solnonex.galcrt;

import com.ibm.as400.access.AS400JDBCDriver;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Lookup tables, offense caches and prepared statements filled in init or on demand live for the
 * whole instance. The document, the element registry, the totals, the related actors and the judge
 * and reporter name sets are replaced for each extraction, so concurrent extractions on one
 * instance would share and overwrite that state.
 */
public class GALExtractor {

	/**
	 * Values written to the DispositionState attribute of LitigantDetails. addMaster starts every
	 * litigant at NONE, addDspcrm moves it to INTERIM or OTHER, and addAuxciv sets OTHER directly.
	 * addDspcrm never moves a litigant away from OTHER, so OTHER is final for criminal
	 * dispositions.
	 */
	public enum DispositionStateEnum { NONE, OTHER, INTERIM };
	
	/**
	 * String forms of these values go into the AppearanceCode attribute of LitigantDetails.
	 * MUSTAPPEAR is set by addMaster for civil rows and by addAuxcrm. MAYAPPEAR is set only by the
	 * cleanup step at the end of extract.
	 */
	public enum AppearanceCodeEnum { MUSTAPPEAR, MAYAPPEAR };
	
    /**
     * Either supplied by the caller or opened by the address constructor. close() closes it, and
     * closing a JDBC connection also closes every prepared statement built from it, so the
     * instance cannot extract after close().
     */
    Connection connection = null;

    /**
     * When true, addMaster also sets SuppressMinutes to Yes for any litigant whose warrant date is
     * later than the arrest date, overriding the MASSUP value.
     */
    boolean suppressMinActiveWarrant = false;

    /**
     * When true, an active warrant in addMaster also forces Impounded to Yes, overriding whatever
     * MASIMP produced, including Sealed.
     */
    boolean impoundCaseActiveWarrant = false;
    
    /**
     * Cache for getOffenseTableValue, keyed by offense key. It also stores the empty string for
     * keys that had no row or whose lookup failed, so those keys are not queried again. Nothing
     * clears it between cases.
     */
    Hashtable ofntab = new Hashtable();

    /**
     * Eye colours keyed by their 1-based row position in aryeye ("1", "2", ...), not by a code
     * column; addMaster matches MASEYE against these positions.
     */
    Hashtable aryeye = new Hashtable();

    /**
     * Criminal disposition descriptions keyed by DSPCDE. addDspcrm uses this one table for both
     * the disposition code and the DSPDTP type lookup.
     */
    Hashtable arydsp = new Hashtable();

    /**
     * Civil disposition descriptions keyed by DSVCOD. When AUXDSP is missing here, addAuxciv
     * writes UNKNOWN into the Text and leaves out the Description.
     */
    Hashtable arydsv = new Hashtable();

    /**
     * Plea types keyed by 1-based row position. A plea code absent from this table leaves the
     * charge without any of the Plea attributes.
     */
    Hashtable aryple = new Hashtable();

    Hashtable arysnt = new Hashtable();

    Hashtable arytyp = new Hashtable();

    /**
     * Fee descriptions keyed by aryfee row position plus 34, so the first row is stored under "35"
     * and the second under "36".
     */
    Hashtable aryfee_payment = new Hashtable();

    /**
     * The same fee descriptions keyed by row position plus 8, so the first row is stored under
     * "9".
     */
    Hashtable aryfee_recv = new Hashtable();

    /**
     * Fee descriptions in aryfee row order. Index i selects the money columns PAYFnn and ROLFnn
     * with nn = i + 1, so this row order must match the column layout of paymnt and roldex, and
     * its size is the length of every payment_totals array.
     */
    Vector account_names = new Vector();

    /**
     * Judges already added as Judge elements under Court in the current document. addHrgdta and
     * addRecsht check it so that each judge is added once per case, and extract clears it before
     * each case.
     */
    Hashtable judge_names = new Hashtable();

    /**
     * Court reporters already added under Court in the current document, used by addRecsht the
     * same way and cleared by extract.
     */
    Hashtable reporter_names = new Hashtable();

    /**
     * Subtype descriptions keyed by SUBCOD. addMaster joins one with the case type description to
     * build TypeSubtypeText.
     */
    Hashtable arysub_description = new Hashtable();

    Hashtable arysub_code = new Hashtable();

    /**
     * Payment type words keyed by PTPCOD. init adds two fixed entries for codes "11" and "12"
     * after loading the table, so those entries replace any table rows with the same codes.
     */
    Hashtable aryptp = new Hashtable();

    /**
     * Officer names keyed only by officer number OFCONO. getOfficer does not read this table; it
     * queries by agency and officer number instead.
     */
    Hashtable ofcadr = new Hashtable();

    /**
     * Hearing types keyed by 1-based row position, with "0" preset to Unknown. addHrgdta calls
     * toString on the looked-up value, so a hearing type outside this table makes that row throw
     * and be logged.
     */
    Hashtable aryhtp = new Hashtable();

    /**
     * Bond types keyed by BTPCOD, used for the CashBondType and NonCashBondType attributes of
     * ArrestData.
     */
    Hashtable arybtp = new Hashtable();

    Hashtable<String,String> arysts = new Hashtable();

    /**
     * Role class names keyed by the MASLTP litigant type code, filled with fixed values in init.
     * addMaster logs an error for codes missing here and writes no Role attribute for them.
     */
    Hashtable role_class = new Hashtable();

    Hashtable role_desc = new Hashtable();

    /**
     * Registry of the document being built. It maps composite keys such as "LitigantDetails" +
     * actor id, "Count" + actor id + count or actor id + "P" + payment number to their Element. It
     * also holds the per-litigant "RelatedActorsVector" Hashtable and "ActorEventsVector" Vector.
     * initCase replaces it, which discards every earlier key.
     */
    Hashtable elements = null;

    /**
     * Per-litigant payment accumulators for one case: a double[] per account under
     * "payment_totals" + actor id, and Double values under "refund" and "overpayment" + actor id.
     * addPaymnt fills them and addRoldex reads them, so payments have to be processed before
     * receivables.
     */
    Hashtable totals = new Hashtable();

    /**
     * Court identifier taken from the last arysft row. It prefixes every actor, judge, event and
     * entry ID and becomes the NCIC attribute of Court. If arysft has no rows it stays null, and
     * string concatenation then writes "null" into those IDs.
     */
    String court_ori = null;

    /**
     * Label of the current extraction, such as "Case_" plus the case number. logError writes it as
     * the ID of each Error element.
     */
    String id = null;

    /**
     * Built by initCase and returned by every extract and dump method. The next call replaces it,
     * so callers must finish with one document before starting another extraction.
     */
    Document document = null;

    /**
     * Required child order inside LitigantDetails. insertElement places a new child after existing
     * children of the same or an earlier rank and before the first child of a later rank.
     */
    final static String[] litigant_order = new String[] { "ActorRelationship", "BMVInfo", "ArrestData", "Receivable", "Payment", "Count" };

    /**
     * Required child order inside Case, used when inserting Actor, Complaint, Entry and Event
     * elements.
     */
    final static String[] case_order = new String[] { "Actor", "Complaint", "Entry", "Event" };

    /**
     * Required child order inside Identity. A name not in this list, such as Phone, ranks 0 like
     * FullName.
     */
    final static String[] identity_order = new String[] { "FullName", "FirstName", "MiddleName", "LastName", "Suffix", 
        "EntityAcronym", "Address", "PhoneNumber", "Email", "EntityType", "Gender", "Height", "Weight", 
        "EyeColor", "HairColor", "ScarsMarksTattoos", "DateOfBirth", "PlaceOfBirth", "Ethnicity", "Citizenship", 
        "MaritalStatus", "PersonIdentifier" };
    
    final static String[] transfer_file_order = new String[] { "Header", "CourtInformation", "Case", "Event", "RelatedActors" };
    
    /**
     * Library (schema) name put in front of the table names in the prepared queries and most of
     * the lookup loads. A few loads in init and the two static counters name galcrt directly.
     */
    String lib_name = "galcrt";
    
    /**
     * Each of these is prepared once in init and reused for every case. The per-case statements
     * take year, type and sequence, so every parameter must be set again before each executeQuery.
     */
    private PreparedStatement mascrmPreparedStatement;
    private PreparedStatement mascivPreparedStatement;
    private PreparedStatement rstadrPreparedStatement;
    private PreparedStatement roldexPreparedStatement;
    private PreparedStatement recshtPreparedStatement;
    private PreparedStatement atydtaPreparedStatement;
    private PreparedStatement hrgdtaPreparedStatement;
    private PreparedStatement paymntPreparedStatement;
    private PreparedStatement ltgadrPreparedStatement;
    private PreparedStatement alsdtaPreparedStatement;
    private PreparedStatement dspcrmPreparedStatement;
    private PreparedStatement auxcivPreparedStatement;
    private PreparedStatement auxcrmPreparedStatement;
    private PreparedStatement sntcrmPreparedStatement;
    private PreparedStatement comentPreparedStatement;
    private PreparedStatement ofntabPreparedStatement;
    private PreparedStatement ofcadrPreparedStatement;
    private PreparedStatement lawadrPreparedStatement;
    private PreparedStatement arydstPreparedStatement;
    private PreparedStatement paymntcrdPreparedStatement;
    private PreparedStatement ofnfeePreparedStatement;
    
    /**
     * RelatedActor elements for attorneys and officers met while reading a case, keyed by actor ID
     * so that each one appears once. extract replaces it per case and appends its values to the
     * root element after all detail queries.
     */
    private Hashtable relatedActorsHashtable;
    
    /**
     * Agency names keyed by the row's position in the filtered aryagn result ("1", "2", ...).
     * getOfficer looks them up with the agency id.
     */
    private Hashtable<String,String> aryagn = new Hashtable();
    
    /**
     * NCIC values keyed by FEERNO. getOfficer looks them up with the agency id for the NCIC
     * attribute.
     */
    private Hashtable<String,String> feedta = new Hashtable();
    
    /**
     * Statute reference sources keyed by AUXSRC, filled with fixed values in init.
     */
    private Hashtable auxsrc;
    
    /**
     * Charge status text keyed by AUXSTS. Codes "0" and "1" both read Original, and unknown codes
     * give null from getChargeStatus.
     */
    private Hashtable auxsts;
    
	/**
	 * Sentence status descriptions keyed by SSTCOD. getSentStatus returns a single space for codes
	 * missing here.
	 */
	private Hashtable<String,String> arysntsts = new Hashtable();
	
    /**
     * Qualifier text keyed by the AUXINC code, filled with fixed values in init.
     */
    private Hashtable aryinc = new Hashtable();
    
    /**
     * Cache for getOffenseElement, keyed by offense key. It keeps a null value for keys with no
     * row, so each missing key is queried only once.
     */
    private Hashtable offenseElementTable = new Hashtable();
    
    /**
     * Criminal disposition mode text keyed by DTPCOD, with "0" preset to None before the table
     * rows are loaded.
     */
    private Hashtable arydtpcrm = new Hashtable();
    
    /**
     * Civil disposition type text keyed by DPTCOD, with "0" preset to None before the table rows
     * are loaded.
     */
    private Hashtable arydtpciv = new Hashtable();
    
    /**
     * Read from the build.number resource in init and written into the ProducerID attribute of the
     * Provider element.
     */
    private String buildNumber = "unknown";
    
    /**
     * Trimmed case types for which the end of extract may set MAYAPPEAR on the first defendant.
     */
    private Hashtable<String,Boolean> mayAppearCaseTypeHashtable = new Hashtable();
    
    /**
     * Disposition codes that addDspcrm treats as interim rather than final.
     */
    private Hashtable<String,Boolean> interimDispositionHashtable = new Hashtable();
    
    /**
     * Affects litigants read by later extract calls; elements that are already built keep their
     * attributes.
     */
    public void setSuppressMinActiveWarrant(boolean newSuppressMinActiveWarrant) {
        this.suppressMinActiveWarrant = newSuppressMinActiveWarrant;
    }

    public void setImpoundCaseActiveWarrant(boolean newImpoundCaseActiveWarrant) {
        this.impoundCaseActiveWarrant = newImpoundCaseActiveWarrant;
    }
    
    public Document extractEvent(String event_id) {
    	this.id = "Event_" + event_id;
    	
     	return null;
    }
    
    /**
     * Builds a standalone document whose Court element holds one RelatedActor for the officer.
     * this.id is set first so that errors logged during the lookup carry the officer and agency.
     */
    public Document extractOfficer(String officer_id, String agency_id) {
    	this.id = "Officer_" + officer_id + "_Agency_" + agency_id;
    	
        this.elements = new Hashtable();

        initCase();
        
        Element transferFile = this.getElement("Court");
        
        Element officerElement = getOfficer(officer_id, agency_id);
        
        if (null != officerElement) {
        	transferFile.addContent(officerElement);
        }
        
        return this.document;
    }

    /**
     * Builds the RelatedActor for one officer of one agency. The agency name comes from aryagn, or
     * becomes "UNKNOWN AGENCY" plus the id. Officer "0" keeps the name UNKNOWN without a query,
     * and an officer missing from ofcadr is named "Badge #" plus the number. Only SQLException is
     * caught, so a non-numeric agency or officer id makes parseInt throw a NumberFormatException
     * that reaches the caller.
     */
    public Element getOfficer(String officer_id, String agency_id) {
    	Element relatedActorElement = null;
        try {
        	String agency_name = this.aryagn.get(agency_id);
        	if ( null == agency_name ) {
        		agency_name = "UNKNOWN AGENCY " + agency_id;
        	}
        	agency_name = agency_name.trim();
            // For agency "12" and officer "345" this gives "12N345", and the ActorId becomes
            // court_ori + "O12N345", the same ID addMaster writes as RelatedActorID for the
            // arresting officer.
            String courtOfficerNumber = agency_id + "N" + officer_id;
        	String officer_name = "UNKNOWN";
        	if (!officer_id.equals("0")) {
        		ofcadrPreparedStatement.setInt(1, Integer.parseInt(agency_id));
        		ofcadrPreparedStatement.setInt(2, Integer.parseInt(officer_id));
        		ResultSet results = ofcadrPreparedStatement.executeQuery();
				if (results.next()) {
					officer_name = results.getObject("ofcnam").toString().trim();
				} else {
					officer_name = "Badge #" + officer_id;
				}
        		results.close();
        	}
            relatedActorElement  = buildRelatedActorElement( "LawEnforcementAgent", 
            		court_ori + "O" + courtOfficerNumber, officer_name, officer_id, 
            		agency_id, agency_name, (String)this.feedta.get(agency_id));
        } catch (SQLException e) {
            logError("Error", "officerExtraction", officer_id + ":" + agency_id + "\n", e);
            e.printStackTrace();
        }
        
        return relatedActorElement;        
    }
    
    /**
     * Unlike the other single-actor extracts, this one adds the attorney directly under the
     * CourtDataTransferFile root element rather than under Court.
     */
    public Document extractAttorney(String attorney_id) {
    	this.id = "Attorney_" + attorney_id;
    	
        this.elements = new Hashtable();

        initCase();
        
        Element transferFile = this.getElement("CourtDataTransferFile");
        
        Element attorneyElement = getAttorney(attorney_id, null);
        
        if (null != attorneyElement) {
        	transferFile.addContent(attorneyElement);
        }
        
        return this.document;
    }

    /**
     * Looks up an attorney by registration number in lawadr and builds an Attorney RelatedActor
     * with ActorId court_ori + "A" + registration. Any exception, such as a non-numeric id, is
     * logged and gives null. The name parameter is used only as a fallback.
     */
    public Element getAttorney(String attorney_id, String name) {
    	String attorney_number = "";
        Element actor = null;
        try {
        	this.lawadrPreparedStatement.setInt(1, Integer.parseInt(attorney_id));
        	ResultSet result = this.lawadrPreparedStatement.executeQuery();
        	if (result.next()) {
            	String attorney_regis = result.getObject("lawrgs").toString().trim();
            	String attorney_name = result.getObject("lawnam").toString().trim();
            	attorney_number = result.getObject("lawnum").toString().trim();
            	actor = buildRelatedActorElement( "Attorney", court_ori + "A" + attorney_regis, attorney_name, 
            			attorney_regis, attorney_number, (String)null, (String)null);
            }
        	// When lawadr has no row but the caller supplied a name from the master record, an
        	// element is still built from the id and that name. With no row and no name the result
        	// is null and the caller adds no RelatedActor.
        	if ((null == actor) && (null != name)){
        		actor = buildRelatedActorElement( "Attorney", court_ori + "A" + attorney_id, name, attorney_id, (String)null, (String)null, (String)null);
        	}
        } catch (Exception e) {
            logError("Error", "attorneyExtraction", attorney_id + "\n", e);
            e.printStackTrace();
        }
        
        return actor;        
    }
    
    /**
     * Each null argument is left out of the element, so callers pass null for any fields they do
     * not have. The Id and OrganizationCode attributes carry whatever values the caller supplies;
     * getAttorney, for example, passes the registration number and the attorney number.
     */
    private Element buildRelatedActorElement(String type, String actorId, String name, String id, String organizationCode, 
    		String organizationName, String organizationNCIC ) {
    	Element relatedActorElement = new Element("RelatedActor");
    	if (null != type) {
    		relatedActorElement.setAttribute("Type", type);
    	}
    	if (null != actorId) {
    		relatedActorElement.setAttribute("ActorId", actorId);
    	}
    	if (null != name) {
    		relatedActorElement.setAttribute("Name", name);
    	}
    	if (null != id) {
    		relatedActorElement.setAttribute("Id", id);
    	}
    	if (null != organizationCode) {
    		relatedActorElement.setAttribute("OrganizationCode", organizationCode);
    	}
    	if (null != organizationName) {
    		relatedActorElement.setAttribute("OrganizationName", organizationName);
    	}
    	if (null != organizationNCIC) {
    		relatedActorElement.setAttribute("NCIC", organizationNCIC);
    	}
    	return relatedActorElement;
    }
    
    /**
     * Builds a document whose Court element holds a single Judge RelatedActor. No query is made:
     * the id itself becomes the name. this.id is not set here, so logged errors carry the previous
     * value.
     */
    public Document extractJudge(String judge_id) {
    	
    	this.elements = new Hashtable();

        initCase();
        
        Element transferFile = this.getElement("Court");
        
        Element judgeElement = getJudge(judge_id);
        
        if (null != judgeElement) {
        	transferFile.addContent(judgeElement);
        }
        
        return this.document;
    }
    
    /**
     * Lists every aryfeedst row by passing each DSTTYP back through getDistributionPriority. Each
     * output element therefore comes from the keyed prepared query, and a type shared by several
     * rows produces the first matching row once for each of them. SQL errors are printed only.
     */
    public Document dumpFeeDistributionPriorityTable() {
    	this.elements = new Hashtable();
    	this.initCase();
    	Element transferFile = this.getElement("Court");
    	try {
    		PreparedStatement selectAryDstPreparedStatement = 
    			this.connection.prepareStatement("select * from " + this.lib_name + ".aryfeedst");
    		ResultSet selectAryDstResultSet = selectAryDstPreparedStatement.executeQuery();
    		while (selectAryDstResultSet.next()) {
    			Element distributionPriorityElement = getDistributionPriority(selectAryDstResultSet.getString("DSTTYP"));
		        if (null != distributionPriorityElement) {
		        	transferFile.addContent(distributionPriorityElement);
		        }    			
    		}
    		selectAryDstPreparedStatement.close();
       	} catch (SQLException e) {
            e.printStackTrace();
    	}
    	return this.document;
    }
    
    /**
     * Builds a document whose Court element holds the DistributionPriority for one case type, or
     * an empty Court when there is no match.
     */
    public Document extractDistributionPriority(String caseType) {
    	this.elements = new Hashtable();

        this.initCase();
        
        Element transferFile = this.getElement("Court");
        
        Element distributionPriorityElement = getDistributionPriority(caseType);
        
        if (null != distributionPriorityElement) {
        	transferFile.addContent(distributionPriorityElement);
        }
        
        return this.document;
    }
    
    /**
     * Returns a DistributionPriority element carrying only the trimmed dsttyp of the first
     * matching row. It returns null when no row matches or when the query fails; failures are
     * logged.
     */
    private Element getDistributionPriority(String caseType) {
        Element distributionPriorityElement = null;
        try {
        	this.arydstPreparedStatement.setString(1, caseType);
        	ResultSet result = this.arydstPreparedStatement.executeQuery();
        	if (result.next()) {
        		String casetypecode = result.getObject("dsttyp").toString().trim();
        		distributionPriorityElement = new Element("DistributionPriority").setAttribute("CaseTypeCode", casetypecode);
        	}
        } catch (Exception e) {
            logError("Error", "DistributionPriority", caseType + "\n", e);
            e.printStackTrace();        	
        }
        
        return distributionPriorityElement;        
    }
    
    /**
     * Lists every ofnfee row by passing its four key columns back through getFeeDistribution. Each
     * element is re-read through the keyed query, so duplicate keys repeat the first match.
     */
    public Document dumpFeeDistributionTable() {
    	this.elements = new Hashtable();
    	this.initCase();
    	Element transferFile = this.getElement("Court");
    	try {
    		PreparedStatement selectOfnFeePreparedStatement = 
    			this.connection.prepareStatement("select * from " + this.lib_name + ".ofnfee");
    		ResultSet selectOfnFeeResultSet = selectOfnFeePreparedStatement.executeQuery();
    		while (selectOfnFeeResultSet.next()) {
    			Element feeDistributionElement = 
    				getFeeDistribution(selectOfnFeeResultSet.getString("OFNTYP"), 
    						selectOfnFeeResultSet.getString("OFNMAP"), selectOfnFeeResultSet.getString("OFNKEY"), selectOfnFeeResultSet.getString("OFNNBR"));
		        if (null != feeDistributionElement) {
		        	transferFile.addContent(feeDistributionElement);
		        }    			
    		}
    		selectOfnFeePreparedStatement.close();
       	} catch (SQLException e) {
            e.printStackTrace();
    	}
    	return this.document;
    }
    
    /**
     * Builds a document whose Court element holds the FeeDistribution for one four-part key, or an
     * empty Court when there is no match.
     */
    public Document extractFeeDistribution(String caseType, String mayAppearFlag, String offenseCode, String feeNumber) {
    	this.elements = new Hashtable();

        this.initCase();
        
        Element transferFile = this.getElement("Court");
        
        Element feeDistributionElement = getFeeDistribution(caseType, mayAppearFlag, offenseCode, feeNumber);
        
        if (null != feeDistributionElement) {
        	transferFile.addContent(feeDistributionElement);
        }
        
        return this.document;
    }
    
    /**
     * Binds the four-part ofnfee key with defaults for missing parts: null case type and
     * may-appear flag become the empty string, a non-numeric offense code becomes 0 and a
     * non-numeric fee number becomes 1. It then copies the first matching row into a
     * FeeDistribution element. No row or any exception gives null.
     */
    private Element getFeeDistribution(String caseType, String mayAppearFlag, String offenseCode, String feeNumber) {
        Element feeDistributionElement = null;
        try {
        	if (null != caseType) {
        		this.ofnfeePreparedStatement.setString(1, caseType.trim());
        	} else {
        		this.ofnfeePreparedStatement.setString(1, "");
        	}
        	if (null != mayAppearFlag) {
        		this.ofnfeePreparedStatement.setString(2, mayAppearFlag.trim());
        	} else {
        		this.ofnfeePreparedStatement.setString(2, "");
        	}
        	// The value is trimmed before both the digit test and the parse, so " 0042" binds 42,
        	// while "A12" or null binds 0.
        	if ((null != offenseCode) && offenseCode.trim().matches("\\d+")) {
        		this.ofnfeePreparedStatement.setInt(3, Integer.parseInt(offenseCode.trim()));
        	} else {
        		this.ofnfeePreparedStatement.setInt(3, 0);        		
        	}
        	// Here the digit test uses the trimmed value but parseInt gets the raw one. A value
        	// with surrounding spaces passes the test, throws inside parseInt, and the catch turns
        	// it into a logged null result.
        	if ((null != feeNumber) && feeNumber.trim().matches("\\d+")) {
        		this.ofnfeePreparedStatement.setInt(4, Integer.parseInt(feeNumber));
        	} else {
        		this.ofnfeePreparedStatement.setInt(4, 1);        		
        	}
        	ResultSet result = this.ofnfeePreparedStatement.executeQuery();
        	if (result.next()) {
        		String casetypecode = result.getObject("ofntyp").toString().trim();
        		String distributionCode = result.getObject("ofncmt").toString().trim();
        		// A blank distribution comment is reported as the code STD.
        		if (distributionCode.trim().equals("")) {
        			distributionCode = "STD";
        		}
        		String total = result.getObject("ofntot").toString().trim();
        		String tableNumber = result.getObject("ofnnbr").toString().trim();
        		String ofnkey = result.getObject("ofnkey").toString().trim();
        		String ofnmap = result.getObject("ofnmap").toString().trim();
        		feeDistributionElement = new Element("FeeDistribution").setAttribute("CaseTypeCode", casetypecode)
        			.setAttribute("MayAppearFlag", ofnmap).setAttribute("OffenseCode", ofnkey).setAttribute("SubKey", tableNumber)
        			.setAttribute("Total", total).setAttribute("DistributionCode", distributionCode);
        	}
        } catch (Exception e) {
            logError("Error", "FeeDistribution", caseType + "\n", e);
            e.printStackTrace();        	
        }
        
        return feeDistributionElement;        
    }
    
    /**
     * Builds a Judge RelatedActor with no query. A blank id becomes UNASSIGNED, and the ActorId
     * court_ori + judge matches the AttendeeActor and EntryActor IDs that addHrgdta and addRecsht
     * write for the same judge.
     */
    public Element getJudge(String judge_id) {
        if (judge_id.trim().equals("")) {
            judge_id = "UNASSIGNED";
        }
        Element relatedActorElement = buildRelatedActorElement( "Judge", court_ori + "" + judge_id, judge_id, 
        		court_ori + "" + judge_id, this.court_ori, (String)null, (String)null);
        
        return relatedActorElement;
    }
    
    /**
     * The ActorId uses the "CR" infix so that it matches the EntryActor ID that addRecsht writes
     * for a reporter, while the Id attribute has no infix.
     */
    public Element getCourtReporter(String courtReporterId) {
        Element relatedActorElement = buildRelatedActorElement( "CourtReporter", court_ori + "CR" + courtReporterId, courtReporterId, court_ori + "" + courtReporterId, 
            court_ori, (String)null, (String)null);
        
        return relatedActorElement;
    }
    
    /**
     * Uses a connection supplied by the caller; init prepares the statements and loads the lookups
     * on it immediately.
     */
    public GALExtractor(Connection connection) {
        this.connection = connection;

        init(connection);
    }

    /**
     * Uses galcrt as the table library when the caller does not name one.
     */
    public GALExtractor(String address,
                        String username,
                        String password) {
        this(address, username, password, "galcrt");
    }

    public Hashtable getEyeColorTable() {
        return this.aryeye;
    }

    public Hashtable getBondTypeTable() {
        return this.arybtp;
    }
    
	/**
	 * Counts the rows of galcrt.trgevt on a separate connection that is opened and closed inside
	 * the call. If anything fails the error is printed and the result stays 1, so a failure cannot
	 * be told apart from a single row.
	 */
	public static int getChangeCount(String address, String username, String password) {
		int count = 1;

		Connection connection = null;
		try {
			DriverManager.registerDriver(new AS400JDBCDriver());
			connection = DriverManager.getConnection("jdbc:as400://" + address, username, password);

			Statement statement = connection.createStatement();

			ResultSet result = statement.executeQuery("select count(*) from galcrt.trgevt");

			result.next();

			count = Integer.parseInt(result.getObject(1).toString());

			statement.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != connection) {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		return count;
	}

	/**
	 * Counts trgsts rows whose status is not ACTIVE, on a separate short-lived connection. As with
	 * getChangeCount, any failure returns 1.
	 */
	public static int getInactiveTriggerCount(String address, String username, String password) {
		int count = 1;

		Connection connection = null;
		try {
			DriverManager.registerDriver(new AS400JDBCDriver());
			connection = DriverManager.getConnection("jdbc:as400://" + address, username, password);

			Statement statement = connection.createStatement();

			ResultSet result = statement.executeQuery("select count(*) from galcrt.trgsts where ststrg <> 'ACTIVE'");

			result.next();

			count = Integer.parseInt(result.getObject(1).toString());

			statement.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != connection) {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		return count;
	}

    /**
     * Registers the driver and opens the connection from the address. A failure is printed, and
     * init still runs: its createStatement call then fails inside init's own catch, so the
     * prepared statements stay null and the lookup tables stay empty.
     */
    public GALExtractor(String address,
                        String username,
                        String password,
                        String lib_name) {
        this.lib_name = lib_name;

        try {
            DriverManager.registerDriver(new AS400JDBCDriver());

            System.out.println("jdbc:as400://" + address);

            connection = DriverManager.getConnection("jdbc:as400://" +
                                                     address, username,
                                                     password);

            System.out.println("opened jdbc access\nconnections opened");
        } catch (Exception e) {
            e.printStackTrace();
        }

        init(connection);
    }


    public Connection getConnection() {
        return connection;
    }


    public String getCourtORI() {
        return court_ori;
    }


    /**
     * Closes the shared connection, which ends every later use of the prepared statements. Errors
     * are printed only.
     */
    public void close() {
        try {
            connection.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prepares every statement and loads every lookup table on the given connection. It must run
     * before any extraction, and the constructors call it. The loads add to the existing tables
     * and to account_names, so calling it a second time appends the fee descriptions again and
     * changes the account count.
     */
    public void init(Connection connection) {
    	
        // If the build.number resource is absent the Properties stay empty, getProperty returns
        // null, and the ProducerID reads "GALExtractor Build Number null".
        Properties properties = new Properties();
        try {
            URL url = GALExtractor.class.getResource("/build.number");
            if (url != null) {
                properties.load(url.openStream());
            }
            this.buildNumber = properties.getProperty("build.number");
        } catch (Exception e) {
        	e.printStackTrace();
        }
    	
        String sql = "";
        try {
            // One Statement is reused for all lookup loads. Re-executing a JDBC statement closes
            // the ResultSet it returned before, so each load must finish reading before the next
            // query.
            Statement statement = connection.createStatement();

            System.out.print("done\npreparing statements...using library: " + this.lib_name);

            // Ordering by litigant type and number makes addMaster see litigants in that order,
            // and equal-rank Actor elements keep their arrival order in Case.
            this.mascrmPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".mascrm where " +
                                                                       "masyer = ? and mastyp = ? and masseq = ? " +
                                                                       "order by masltp,maslit");

            this.mascivPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".masciv where " +
                                                                       "masyer = ? and mastyp = ? and masseq = ? " +
                                                                       "order by masltp,maslit");

            // Ordering by count and charge sequence gives rows in charge order, which the
            // OffenseCode rule in addAuxcrm depends on.
            this.auxcrmPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".auxcrm where " +
                                                                       "auxyer = ? and auxtyp = ? and auxseq = ? " +
                                                                       "order by auxcnt,auxcsq");

            this.auxcivPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".auxciv where " +
                                                                       "auxyer = ? and auxtyp = ? and auxseq = ?");

            this.dspcrmPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".dspcrm where " +
                                                                       "dspyer = ? and dsptyp = ? and dspseq = ?");

            this.sntcrmPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".sntcrm where " +
                                                                       "sntyer = ? and snttyp = ? and sntseq = ?");

            this.alsdtaPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".alsdta where " +
                                                                       "alsyer = ? and alstyp = ? and alsseq = ?");

            this.comentPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".coment where " +
                                                                       "comyer = ? and comtyp = ? and comseq = ?");

            this.ltgadrPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".ltgadr where " +
                                                                       "ltgyer = ? and ltgtyp = ? and ltgseq = ?");

            this.paymntPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".paymnt where " +
                                                                       "payyer = ? and paytyp = ? and payseq = ?");

            this.hrgdtaPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".hrgdta where " +
                                                                       "hrgyer = ? and hrgtyp = ? and hrgseq = ?");

            this.recshtPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".recsht where " +
                                                                       "recyer = ? and rectyp = ? and recseq = ?");

            this.atydtaPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".atydta where " +
                                                                       "atyyer = ? and atytyp = ? and atyseq = ?");

            this.roldexPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".roldex where " +
                                                                       "rolyer = ? and roltyp = ? and rolseq = ?");

            this.rstadrPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".rstadr where " +
                                                                       "rstyer = ? and rsttyp = ? and rstseq = ?");

            // Keyed by OFNKEY alone and shared by getOffenseTableValue and getOffenseElement,
            // which set its parameter before each executeQuery.
            this.ofntabPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".ofntab where " +
            	"OFNKEY = ?");
            
            this.ofcadrPreparedStatement = connection.prepareStatement("select ofcagn,ofcono,ofcnam from " + this.lib_name + ".ofcadr where " +
				"ofcagn = ? and ofcono = ?");
            
            this.lawadrPreparedStatement = connection.prepareStatement("select lawrgs,lawnam,lawnum from " + this.lib_name + ".lawadr where " +
            	"lawrgs = ?");

            this.arydstPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".aryfeedst where " +
            	"dsttyp = ?");
            
            this.ofnfeePreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".ofnfee where " +
            	"ofntyp = ? and ofnmap = ? and ofnkey = ? and ofnnbr = ?");
            
            this.paymntcrdPreparedStatement = connection.prepareStatement("select * from " + this.lib_name + ".paymntcrd where " +
                                                                       "crdyer = ? and crdtyp = ? and crdseq = ?");

            System.out.print("done\nloading aryeye...");
            sql = "select * from " + this.lib_name + ".aryeye";
            ResultSet results = statement.executeQuery(sql);
            // Keys are positions, not codes: the first aryeye row is stored under "1", the second
            // under "2", and so on.
            for (int position = 1; results.next(); position++) {
                this.aryeye.put(Integer.toString(position),
                                results.getObject("EYECOL").toString().trim());
            }

            System.out.print("done\nloading arydsp...");
            sql = "select * from " + this.lib_name + ".arydsp";
            results = statement.executeQuery(sql);

            while (results.next()) {
                this.arydsp.put(results.getObject("DSPCDE").toString().trim(),
                                results.getObject("DSPDES").toString().trim());
            }

            System.out.print("done\nloading arydsv...");
            sql = "select * from " + this.lib_name + ".arydsv";
            results = statement.executeQuery(sql);

            while (results.next()) {
                this.arydsv.put(results.getObject("DSVCOD").toString().trim(),
                                results.getObject("DSVTXT").toString().trim());
            }

            System.out.print("done\nloading aryple...");
            sql = "select * from " + this.lib_name + ".aryple";
            results = statement.executeQuery(sql);

            for (int position = 1; results.next(); position++) {
                this.aryple.put(Integer.toString(position),
                                results.getObject("PLETYP").toString().trim());
            }

            System.out.print("done\nloading arydtpcrm...");
            sql = "select * from " + this.lib_name + ".arydtpcrm";
            results = statement.executeQuery(sql);
            // "0" is preset before the rows are loaded, so a table row with code "0" replaces
            // None. Keys come from getString without trim.
            this.arydtpcrm.put("0","None");
            while (results.next()) {
                this.arydtpcrm.put(results.getString("DTPCOD"), results.getObject("DTPDSC").toString().trim());
            }
            
            System.out.print("done\nloading arydtpciv...");
            sql = "select * from " + this.lib_name + ".arydtpciv";
            results = statement.executeQuery(sql);
            this.arydtpciv.put("0","None");
            while (results.next()) {
                this.arydtpciv.put(results.getString("DPTCOD"), results.getObject("DPTDSC").toString().trim());
            }            
            
            System.out.print("done\nloading arysnt...");
            sql = "select * from " + this.lib_name + ".arysnt";
            results = statement.executeQuery(sql);

            while (results.next()) {
                this.arysnt.put(results.getObject("SNTCDE").toString().trim(),
                                results.getObject("SNTDES").toString().trim());
            }

            System.out.print("done\nloading arytyp...");
            sql = "select * from " + this.lib_name + ".arytyp";
            results = statement.executeQuery(sql);

            while (results.next()) {
                this.arytyp.put(results.getObject("TYPCTP").toString().trim(),
                                results.getObject("TYPDSC").toString().trim());
            }

            System.out.print("done\nloading arysub...");
            sql = "select * from " + this.lib_name + ".arysub";
            results = statement.executeQuery(sql);

            while (results.next()) {
                this.arysub_description.put(results.getObject("SUBCOD").toString().trim(),
                                            results.getObject("SUBDSC").toString().trim());
                this.arysub_code.put(results.getObject("SUBCOD").toString().trim(),
                                     results.getObject("SUBCTP").toString().trim());
            }

            System.out.print("done\nloading aryptp...");
            sql = "select * from galcrt.aryptp";
            results = statement.executeQuery(sql);

            while (results.next()) {
                this.aryptp.put(results.getObject("PTPCOD").toString().trim(),
                                results.getObject("PTPWRDLNG").toString().trim());
            }
            // These two entries are put after the table load, so they win over any aryptp rows
            // with the same codes.
            this.aryptp.put("11", "Judici E-Pay");
            this.aryptp.put("12", "Judici E-Pay");
            
            System.out.print("done\nloading arysntsts...");
            sql = "select * from galcrt.arysntsts";
            results = statement.executeQuery(sql);

            while (results.next()) {
                this.arysntsts.put(results.getObject("SSTCOD").toString().trim(),
                                results.getObject("SSTDSC").toString().trim());
            }

            System.out.print("done\nloading arybtp...");
            sql = "select * from galcrt.arybtp";
            results = statement.executeQuery(sql);

            while (results.next()) {
                this.arybtp.put(results.getObject("BTPCOD").toString().trim(),
                                results.getObject("BTPTYP").toString().trim());
            }

            System.out.print("done\nloading aryfee...");
            sql = "select * from " + this.lib_name + ".aryfee";
            results = statement.executeQuery(sql);

            // For the first aryfee row (position 1), account_names gets index 0, aryfee_payment
            // key "35" and aryfee_recv key "9".
            for (int position = 1; results.next(); position++) {
                this.account_names.addElement(results.getObject("FEEDES").toString().trim());

                this.aryfee_payment.put(Integer.toString(position + 34),
                                        results.getObject("FEEDES").toString().trim());

                this.aryfee_recv.put(Integer.toString(position + 8),
                                     results.getObject("FEEDES").toString().trim());
            }
            
            System.out.print("done\nloading aryagn...");
            // getRow gives the 1-based position among rows that pass the filter, so the third
            // returned row is stored under "3".
            sql = "select * from " + this.lib_name + ".aryagn where agnlit <> ''";
            results = statement.executeQuery(sql);

            while (results.next()) {
                this.aryagn.put(results.getRow() + "", results.getObject("AGNLIT").toString().trim());
            }

            System.out.print("done\nloading feedta...");
            // Only rows with a non-blank NCIC value are loaded, so agencies without one give a
            // null NCIC in getOfficer, and the attribute is then left out.
            sql = "select * from " + this.lib_name + ".feedta where feenci <> ''";
            results = statement.executeQuery(sql);

            while (results.next()) {
                this.feedta.put(results.getObject("FEERNO").toString().trim(), 
                	results.getObject("FEENCI").toString().trim());
            }

            System.out.print("done\nloading ofcadr...");
            sql = "select * from " + this.lib_name + ".ofcadr";
            results = statement.executeQuery(sql);

            while (results.next()) {
                this.ofcadr.put(results.getObject("OFCONO").toString().trim(), 
                	results.getObject("OFCNAM").toString().trim());
            }
            
            System.out.print("done\nloading aryhtp...");
            sql = "select * from " + this.lib_name + ".aryhtp";
            results = statement.executeQuery(sql);

            // "0" is preset to Unknown, and the table rows follow under 1-based positions.
            this.aryhtp.put("0", "Unknown");
            for (int position = 1; results.next(); position++) {
                this.aryhtp.put(Integer.toString(position),
                                results.getObject("HTPTYP").toString().trim());
            }

            System.out.print("done\nloading arysft...");
            sql = "select * from " + this.lib_name + ".arysft";
            results = statement.executeQuery(sql);

            // Each row overwrites court_ori, so the last arysft row decides the court identifier.
            while (results.next()) {
                this.court_ori = results.getObject("SFTNCI").toString().trim();
            }
            
            System.out.print("done\nloading aryltp...");
            sql = "select * from " + this.lib_name + ".aryltp";
            results = statement.executeQuery(sql);
            while (results.next()) {
            	this.role_desc.put(results.getString("LTPCOD").trim(), 
                		results.getString("LTPLIT").trim());
            }
            
            System.out.print("done\nloading arysts...");
            sql = "select * from " + this.lib_name + ".arysts";
            results = statement.executeQuery(sql);
            while(results.next())
            {
                this.arysts.put(results.getString("STSCOD").trim(), results.getString("STSWRD").trim());
            }
            
            // The role classes, statute sources, charge statuses and qualifiers below are fixed
            // values, not table reads, so changing them means changing this code.
            System.out.print("done\nloading role_class...");
            this.role_class.put("P",  "PlaintiffOrPetitioner");
            this.role_class.put("D", "DefendantOrRespondent");
            this.role_class.put("CC", "CounterClaimant");
            this.role_class.put("CP", "CounterPlaintiffOrPetitioner");
            this.role_class.put("CD", "CounterDefendantOrRespondent");
            this.role_class.put("TL", "ThirdPartyLitigant");
            this.role_class.put("TP", "ThirdPartyPlaintiff");
            this.role_class.put("TD", "ThirdPartyDefendant");
            this.role_class.put("IP", "IntervenerPlaintiff");
            this.role_class.put("ID", "IntervenerDefendant");
            this.role_class.put("E", "Decedent");
            this.role_class.put("M", "Minor");
            this.role_class.put("W", "Ward");
            this.role_class.put("A", "AdoptiveChild");
            this.role_class.put("AP", "AdoptiveParent");
            this.role_class.put("BP", "BiologicalParent");
            this.role_class.put("X", "Executor");
            this.role_class.put("G", "Guardian");
            this.role_class.put("O", "OtherParticipant");

            this.auxsrc = new Hashtable();
            this.auxsrc.put("1", "State-IRS");
            this.auxsrc.put("2", "Local-IRS");
            this.auxsrc.put("3", "State-ILCS");
            this.auxsrc.put("4", "Local-ILCS");

            this.auxsts = new Hashtable();
            this.auxsts.put("0", "Original");
            this.auxsts.put("1", "Original");
            this.auxsts.put("2", "Added");
            this.auxsts.put("3", "Amended");
            this.auxsts.put("4", "Lesser and Included");

            this.aryinc.put("A", "Attempted");
            this.aryinc.put("C", "Conspired");
            this.aryinc.put("S", "Solicited");
            this.aryinc.put("D", "Drug Conspiracy");
            this.aryinc.put("O", "None");
            
            // Only CV and TR case types take part in the may-appear cleanup at the end of extract.
            this.mayAppearCaseTypeHashtable.put("CV", true);
            this.mayAppearCaseTypeHashtable.put("TR", true);
            
            this.interimDispositionHashtable.put("301", true);
            this.interimDispositionHashtable.put("304", true);
            this.interimDispositionHashtable.put("305", true);
            
            statement.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("done");
    }


    public Hashtable getAryagn() {
        return this.aryagn;
    }


    public Hashtable getArybtp() {
        return this.arybtp;
    }


    public Hashtable getArydsp() {
        return this.arydsp;
    }


    public Hashtable getArydsv() {
        return this.arydsv;
    }

    public Hashtable getArydtpcrm() {
        return this.arydtpcrm;
    }
    
    public Hashtable getArydtpciv() {
        return this.arydtpciv;
    }
    
    public Hashtable getAryeye() {
        return this.aryeye;
    }


    public Hashtable getAryfee_payment() {
        return this.aryfee_payment;
    }


    public Hashtable getAryfee_recv() {
        return this.aryfee_recv;
    }


    public Hashtable getAryhtp() {
        return this.aryhtp;
    }


    public Hashtable getAryinc() {
        return this.aryinc;
    }


    public Hashtable getAryple() {
        return this.aryple;
    }


    public Hashtable getAryptp() {
        return this.aryptp;
    }


    public Hashtable getArysnt() {
        return this.arysnt;
    }


    public Hashtable getArysub_code() {
        return this.arysub_code;
    }


    public Hashtable getArysub_description() {
        return this.arysub_description;
    }


    public Hashtable getArytyp() {
        return this.arytyp;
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
        return this.feedta;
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
        return this.ofcadr;
    }


    public PreparedStatement getOfcadrPreparedStatement() {
        return ofcadrPreparedStatement;
    }
    
    public Hashtable getOffenseElementTable() {
    	return this.offenseElementTable;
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
        return this.role_class;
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


    public Hashtable getInchoateTable() {
        return this.aryinc;
    }


    public Hashtable getStatuteReferenceSourceTable() {
        return this.auxsrc;
    }


    public Hashtable getChargeStatusTable() {
        return this.auxsts;
    }


    /**
     * Splits the case number and reports whether mascrm or masciv has any row for it. The first
     * four characters are the year. The type runs from index 4 up to the first digit found at or
     * after index 4, and the rest is the sequence. For example, "1234TR56" gives year 1234, type
     * "TR" and sequence 56.
     */
    public boolean caseExists(String case_number) throws Exception {
        // If no digit follows index 4, seq_pos stays 5, so "1234CV" gives type "C " and sequence
        // "V". The later parseInt then fails, and the method prints the error and returns false.
        int seq_pos = 5;
        for (int current_char = 4; current_char < case_number.length();
             current_char++) {
            if (Character.isDigit(case_number.charAt(current_char))) {
                seq_pos = current_char;
                break;
            }
        }
		
        String case_year = case_number.substring(0, 4).trim();
        String case_type = case_number.substring(4, seq_pos).toUpperCase();
        // A one-letter type is padded to two characters before binding, so "1234F7" queries type
        // "F " with sequence 7.
        if (case_type.length() < 2) case_type += " ";
        String case_seq = case_number.substring(seq_pos).trim();
        Statement statement = null;
		
        boolean isRealCase = false;
        
        // A non-numeric year or sequence throws here, and the catch prints it and returns false. A
        // case number shorter than four characters instead throws from substring above, outside
        // this try.
        try {
            int caseYearInt = Integer.parseInt(case_year);
            int caseSeqInt = Integer.parseInt(case_seq);
            mascrmPreparedStatement.setInt(1, caseYearInt);
            mascrmPreparedStatement.setString(2, case_type);
            mascrmPreparedStatement.setInt(3, caseSeqInt);
            ResultSet results = mascrmPreparedStatement.executeQuery();
            if (results.next()) {
            	isRealCase=true;
            }
            results.close();
            
            mascivPreparedStatement.setInt(1, caseYearInt);
            mascivPreparedStatement.setString(2, case_type);
            mascivPreparedStatement.setInt(3, caseSeqInt);
            results = mascivPreparedStatement.executeQuery();
            if (results.next()) {
            	isRealCase=true;
            }
            results.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRealCase;
    }
    
    /**
     * Builds a document with one Case element marked Action Delete and a fixed placeholder
     * LastUpdateDate. extract returns it for case numbers with no master rows.
     */
    public Document createEmptyCase(String case_number) {
    	this.elements = new Hashtable();
        this.totals = new Hashtable();
        this.initCase();
        
        Element case_element = new Element("Case");
        this.putElement("Case", case_element);
        getElement("Court").addContent(case_element);
        case_element.setAttribute("LastUpdateDate", "1901/01/01");
        case_element.setAttribute("Action", "Delete");
        
        int seq_pos = 5;
        for (int current_char = 4; current_char < case_number.length();
             current_char++) {
            if (Character.isDigit(case_number.charAt(current_char))) {
                seq_pos = current_char;
                break;
            }
        }
		
        String case_year = case_number.substring(0, 4).trim();
        String case_type = case_number.substring(4, seq_pos).toUpperCase();
        if (case_type.length() < 2) case_type += " ";
        // parseInt drops leading zeros, so "1234TR0056" is reported as Number "1234TR56". A padded
        // one-letter type keeps its space, as in "1234F 7". A non-numeric sequence throws out of
        // this method.
        String case_seq = "" + Integer.parseInt(case_number.substring(seq_pos).trim());
        
        case_element.setAttribute("Number", case_year + "" + case_type + "" + case_seq);
        
        return this.document;
    }

    /**
     * Builds the full document for one case. It checks that the case exists, resets the per-case
     * state, reads the criminal and civil master rows, runs each detail query through its add
     * method, appends the collected RelatedActors and finally applies the may-appear cleanup. Most
     * row failures are logged and skipped, so a partial document can still be returned.
     */
    public Document extract(String case_number) throws NonExistantCaseException {
    	this.id = "Case_" + case_number;
        try {
			// A case with no master rows gets the deletion stub from createEmptyCase. Any
			// exception on this path, including a sequence that createEmptyCase cannot parse or a
			// number shorter than four characters, ends the extraction with null.
			if (!caseExists(case_number)) {
				return createEmptyCase(case_number);
			}
		} catch (Exception e) {
            e.printStackTrace();
			return null;
		}
        
        // Per-case state is reset here. The offense caches, lookup tables and prepared statements
        // carry over from earlier cases. initCase below replaces elements once more but leaves
        // totals and relatedActorsHashtable as set here.
        this.elements = new Hashtable();
        this.totals = new Hashtable();
        // The judge and reporter sets are cleared because their entries refer to Judge and
        // CourtReporter elements of the previous document.
        this.reporter_names.clear();
        this.judge_names.clear();
        this.relatedActorsHashtable = new Hashtable(); 

        int seq_pos = 5;
        for (int current_char = 4; current_char < case_number.length();
             current_char++) {
            if (Character.isDigit(case_number.charAt(current_char))) {
                seq_pos = current_char;
                break;
            }
        }

        String case_year = case_number.substring(0, 4).trim();
        String case_type = case_number.substring(4, seq_pos).toUpperCase();
        if (case_type.length() < 2) case_type += " ";
        String case_seq = case_number.substring(seq_pos).trim();

        String sql = "";
        
        this.initCase();
        try {
            ResultSet results = null;
            
            boolean isRealCase = false;
            int caseYearInt = Integer.parseInt(case_year);
            int caseSeqInt = Integer.parseInt(case_seq);
            String category = "Criminal";
            // criminal cases first...
            mascrmPreparedStatement.setInt(1, caseYearInt);
            mascrmPreparedStatement.setString(2, case_type);
            mascrmPreparedStatement.setInt(3, caseSeqInt);
            results = mascrmPreparedStatement.executeQuery();
            // Each master row is one litigant. The first row creates the Case element. category is
            // assigned on every row, so after both loops it is Civil if masciv returned any rows
            // and Criminal otherwise, and that value is passed to addAtydta below.
            while (results.next()) {
            	isRealCase=true;
            	category = "Criminal";
            	addMaster(results,category);
            }

            // Now Civil cases...
            mascivPreparedStatement.setInt(1, caseYearInt);
            mascivPreparedStatement.setString(2, case_type);
            mascivPreparedStatement.setInt(3, caseSeqInt);
            results = mascivPreparedStatement.executeQuery();
            while (results.next()) {
            	isRealCase=true;
            	category = "Civil";
            	addMaster(results,category);
            }
            // With no master rows, throwing here skips every detail query. The catch below logs
            // the exception, and the document built so far is returned.
            if (!isRealCase) {
            	throw new NonExistantCaseException();
            }
            
            // The detail queries run in dependency order. auxcrm creates the Count and Charge
            // elements that dspcrm looks up, dspcrm registers the CriminalDisposition elements
            // that sntcrm looks up, and paymnt registers the Payment elements and totals that
            // paymntcrd and roldex read. A query moved ahead of the one it depends on finds no
            // element in the registry, and its rows are logged instead of attached.
            auxcrmPreparedStatement.setInt(1, caseYearInt);
            auxcrmPreparedStatement.setString(2, case_type);
            auxcrmPreparedStatement.setInt(3, caseSeqInt);
            results = auxcrmPreparedStatement.executeQuery();
            while (results.next()) addAuxcrm(results);
            
            auxcivPreparedStatement.setInt(1, caseYearInt);
            auxcivPreparedStatement.setString(2, case_type);
            auxcivPreparedStatement.setInt(3, caseSeqInt);
            results = auxcivPreparedStatement.executeQuery();
            while (results.next()) addAuxciv(results);
            
            dspcrmPreparedStatement.setInt(1, caseYearInt);
            dspcrmPreparedStatement.setString(2, case_type);
            dspcrmPreparedStatement.setInt(3, caseSeqInt);
            results = dspcrmPreparedStatement.executeQuery();
            while (results.next()) addDspcrm(results);
            
            sntcrmPreparedStatement.setInt(1, caseYearInt);
            sntcrmPreparedStatement.setString(2, case_type);
            sntcrmPreparedStatement.setInt(3, caseSeqInt);
            results = sntcrmPreparedStatement.executeQuery();
            while (results.next()) addSntcrm(results);

            alsdtaPreparedStatement.setInt(1, caseYearInt);
            alsdtaPreparedStatement.setString(2, case_type);
            alsdtaPreparedStatement.setInt(3, caseSeqInt);
            results = alsdtaPreparedStatement.executeQuery();
            while (results.next()) addAlsdta(results);

            comentPreparedStatement.setInt(1, caseYearInt);
            comentPreparedStatement.setString(2, case_type);
            comentPreparedStatement.setInt(3, caseSeqInt);
            results = comentPreparedStatement.executeQuery();
            while (results.next()) addComent(results);

            ltgadrPreparedStatement.setInt(1, caseYearInt);
            ltgadrPreparedStatement.setString(2, case_type);
            ltgadrPreparedStatement.setInt(3, caseSeqInt);
            results = ltgadrPreparedStatement.executeQuery();
            while (results.next()) addLtgadr(results);

            paymntPreparedStatement.setInt(1, caseYearInt);
            paymntPreparedStatement.setString(2, case_type);
            paymntPreparedStatement.setInt(3, caseSeqInt);
            results = paymntPreparedStatement.executeQuery();
            while (results.next()) addPaymnt(results);
            
            paymntcrdPreparedStatement.setInt(1, caseYearInt);
            paymntcrdPreparedStatement.setString(2, case_type);
            paymntcrdPreparedStatement.setInt(3, caseSeqInt);
            results = paymntcrdPreparedStatement.executeQuery();
            while (results.next()) addPaymntcrd(results);

            // addHrgdta copies each litigant's attendee table into its events at this point, so
            // attorneys that addAtydta adds to that table afterwards are not copied into these
            // events.
            hrgdtaPreparedStatement.setInt(1, caseYearInt);
            hrgdtaPreparedStatement.setString(2, case_type);
            hrgdtaPreparedStatement.setInt(3, caseSeqInt);
            results = hrgdtaPreparedStatement.executeQuery();
            while (results.next()) addHrgdta(results);

            atydtaPreparedStatement.setInt(1, caseYearInt);
            atydtaPreparedStatement.setString(2, case_type);
            atydtaPreparedStatement.setInt(3, caseSeqInt);
            results = atydtaPreparedStatement.executeQuery();
            while (results.next()) addAtydta(results,category);

            recshtPreparedStatement.setInt(1, caseYearInt);
            recshtPreparedStatement.setString(2, case_type);
            recshtPreparedStatement.setInt(3, caseSeqInt);
            results = recshtPreparedStatement.executeQuery();
            while (results.next()) addRecsht(results);

            // roldex runs after paymnt because addRoldex reads the payment_totals and overpayment
            // values that addPaymnt accumulates.
            roldexPreparedStatement.setInt(1, caseYearInt);
            roldexPreparedStatement.setString(2, case_type);
            roldexPreparedStatement.setInt(3, caseSeqInt);
            results = roldexPreparedStatement.executeQuery();
            while (results.next()) addRoldex(results);

            rstadrPreparedStatement.setInt(1, caseYearInt);
            rstadrPreparedStatement.setString(2, case_type);
            rstadrPreparedStatement.setInt(3, caseSeqInt);
            results = rstadrPreparedStatement.executeQuery();
            while (results.next()) addRstadr(results);
            
            // Hashtable key order is unspecified, so the order of RelatedActor elements under the
            // root can vary between runs.
            Element courtDataTrasnferFileElement = this.document.getRootElement();
            Enumeration relatedActorKeysEnumeration = this.relatedActorsHashtable.keys();
            while (relatedActorKeysEnumeration.hasMoreElements()) {
            	courtDataTrasnferFileElement.addContent((Element)relatedActorsHashtable.get(relatedActorKeysEnumeration.nextElement()));
            }
            
            // now do some cleanup
            if (this.mayAppearCaseTypeHashtable.containsKey(case_type.trim())) {
            	// The cleanup looks only at the first defendant. For case 1234 TR 56 the key is
            	// "LitigantDetails1234TR56D1". It applies when that litigant has exactly one
            	// Count, no AppearanceCode yet and an OffenseCode, and the offense's may-appear
            	// flag is blank; the litigant is then marked MAYAPPEAR.
            	Element litigantDetailsElement = this.getElement("LitigantDetails" + caseYearInt + "" + case_type.trim() + "" + caseSeqInt + "D1");
            	if ((null != litigantDetailsElement) 
            			&& (litigantDetailsElement.getChildren("Count").size() == 1) 
            			&& (null == litigantDetailsElement.getAttributeValue("AppearanceCode"))
            			&& (null != litigantDetailsElement.getAttributeValue("OffenseCode"))) {
            		Element offenseElement = this.getOffenseElement(litigantDetailsElement.getAttributeValue("OffenseCode"));
            		if (null != offenseElement) {
            			String offenseMayAppearFlag = offenseElement.getAttributeValue("MayAppearFlag");
            			if ((null == offenseMayAppearFlag) || (offenseMayAppearFlag.trim().equals("") )) {
            				
            				litigantDetailsElement.setAttribute("AppearanceCode", AppearanceCodeEnum.MAYAPPEAR.toString());
            			}
            		}
            	}
            }
        } catch (Exception e) {
            logError("Error", "Case not found", case_number + ":" + sql, e);
            System.out.println(sql);
            e.printStackTrace();
        }

        return this.document;
    }


    /**
     * Starts a new document: it replaces the element registry, creates the CourtDataTransferFile
     * root with a timestamp, version and Provider, and registers the Court element. Every builder
     * calls it first, and anything registered before the call is lost.
     */
    public Document initCase() {
        this.elements = new Hashtable();

        Element transfer_file = new Element("CourtDataTransferFile");
        putElement("CourtDataTransferFile", transfer_file);

        Calendar current_calendar = Calendar.getInstance();

        transfer_file.setAttribute(new Attribute("FileCreationDateTime",
                                                 getTimeStamp()));
        transfer_file.setAttribute(new Attribute("Version", "2"));

        transfer_file.addContent(new Element("Provider")
                                  .setAttribute("ProducerID", "GALExtractor Build Number " + this.buildNumber)
                                  .setAttribute("ID", "GAL"));

        Element courtElement = new Element("Court");
        // court_ori must already be loaded by init; otherwise this NCIC value and every ID built
        // later start from null.
        transfer_file.addContent(courtElement.setAttribute("NCIC", this.court_ori));
        putElement("Court", courtElement);
        
        this.document = new Document(transfer_file);

        return this.document;
    }

    /**
     * Turns one master row into an Actor with its Identity and LitigantDetails, and registers both
     * under the actor id. The first row also creates the Case element. Criminal rows add physical
     * description, driver licence, prosecutor, arresting officer, vehicle, bond and minor data.
     * The litigant's attendee table used later by addHrgdta is created here. Any exception is
     * logged and the rest of the row is skipped.
     */
    public void addMaster(ResultSet result, String category) throws
        SQLException {
        try {
            String case_id =
                result.getObject("MASYER").toString().trim() + "" +
                result.getObject("MASTYP").toString().trim() + "" +
                result.getObject("MASSEQ").toString().trim();
            // For year 1234, type TR, sequence 56, litigant type D and number 1, actor_id is
            // "1234TR56D1". The detail tables rebuild the same string from their own columns to
            // find this litigant's elements.
            String actor_id = case_id + "" +
                result.getObject("MASLTP").toString().trim() + "" +
                result.getObject("MASLIT").toString().trim();

            Element case_element = getElement("Case");

            // Only the first master row of the case creates and describes the Case element, so the
            // number, dates, type and category come from that row.
            if (case_element == null) {
                case_element = new Element("Case");
                putElement("Case", case_element);
                getElement("Court").addContent(case_element);
                String full_case_number =
                    result.getObject("MASYER").toString().trim() + "" +
                    result.getObject("MASTYP").toString().trim() + "" +
                    result.getObject("MASSEQ").toString().trim();
                case_element.setAttribute("Number", full_case_number);
                case_element.setAttribute("LastUpdateDate",
                                          formatUDT(result.getObject("MASUDT").toString().trim(),
                                                    "LastUpdateDate"));
                String case_type = result.getObject("MASTYP").toString().trim();
                case_element.setAttribute("TypeCode", case_type);
                String case_subtype =
                    result.getObject("MASSUB").toString().trim();
                // A subtype of "0" means none, and the text is then the case type description
                // alone.
                if (!case_subtype.equals("0")) {
                    case_element.setAttribute("SubtypeCode", case_subtype);
                    case_element.setAttribute("TypeSubtypeText",
                                              arytyp.get(case_type) + " - " + arysub_description.get(case_subtype));
                } else {
                    case_element.setAttribute("TypeSubtypeText", 
                    		(String)this.arytyp.get(case_type));
                }
                case_element.setAttribute("Year",
                                          result.getObject("MASYER").toString());
                case_element.setAttribute("Sequence",
                                          result.getObject("MASSEQ").toString());
                case_element.setAttribute("Category", category);
            }

            Element actor = new Element("Actor");
            putElement("Actor" + actor_id, actor);
            // Actor ranks first in case_order, so a new litigant is placed after earlier Actors
            // and before any Complaint, Entry or Event already in Case.
            insertElement(this.case_order, case_element, actor);

            actor.setAttribute("ID", court_ori + "L" + actor_id);
            actor.setAttribute("Role", "Litigant");

            Element identity = new Element("Identity");
            actor.addContent(identity);
            putElement("Identity" + actor_id + "I0", identity);
            identity.setAttribute("ID", "I0");
            identity.setAttribute("Type", "Real");
            identity.setAttribute("FullName",
                                  result.getObject("MASNAM").toString().trim());

            if (category.equals("Criminal")) {
                String gender = result.getObject("MASSEX").toString().trim();
                if (!gender.equals("")) {
                    identity.setAttribute("Gender", formatGender(gender));
                }
                // Height is stored as feet and inches: 5 feet and 10 inches give 5 * 12 + 10 = 70,
                // reported in inches. Zero or negative totals are left out. Non-numeric columns
                // throw and the row is logged.
                int height =
                    Integer.parseInt(result.getObject("MASHTF").toString()) *
                    12 +
                    Integer.parseInt(result.getObject("MASHTI").toString());
                if (height > 0) {
                    identity.setAttribute("Height", Integer.toString(height));
                    identity.setAttribute("HeightMeasurementUnit", "Inches");
                }
                String maswgt = result.getObject("MASWGT").toString().trim();
                if (!maswgt.equals("0")) {
                    identity.setAttribute("Weight", maswgt);
                    identity.setAttribute("WeightMeasurementUnit", "Pounds");
                }
                Object maseye =
                    aryeye.get(result.getObject("MASEYE").toString().trim());
                if (maseye != null) {
                    identity.setAttribute("EyeColor", maseye.toString());
                }
                String masrac = result.getObject("MASRAC").toString().trim();
                if (!masrac.equals("") & !masrac.equals("0")) {
                    identity.setAttribute("Ethnicity", masrac);
                }
                // The licence state and number are joined without a separator into one
                // PersonIdentifier, added only when both are blank-free of content together, that
                // is when the joined string is not empty.
                String masdl =
                    result.getObject("MASDLS").toString().trim() + "" +
                    result.getObject("MASDLN").toString().trim();
                if (!masdl.equals("")) {
                    identity
                        .addContent(new Element("PersonIdentifier").setAttribute(new Attribute("ID",
                                                                                               masdl)).setAttribute(new Attribute("Type",
                                                                                                                                  "StateAndDriversLicense")));
                }
            }
            String dob = result.getObject("MASDOB").toString().trim();
            if (!dob.equals("0")) {
                dob = formatDate(dob, "DateOfBirth");
                identity.setAttribute("DateOfBirth", dob);
            }
            String masssn = result.getObject("MASSSN").toString().trim();
            if (!masssn.equals("0")) {
                identity
                    .addContent(new Element("PersonIdentifier").setAttribute(new Attribute("ID",
                                                                                           masssn)).setAttribute(new Attribute("Type",
                                                                                                                               "SSN")));
            }

            Element litigantDetailsElement = new Element("LitigantDetails");
            // Every litigant starts at NONE, and the disposition readers move it on from there.
            litigantDetailsElement.setAttribute("DispositionState", DispositionStateEnum.NONE.toString());
            actor.addContent(litigantDetailsElement);
            putElement("LitigantDetails" + actor_id, litigantDetailsElement);

            String masltp = result.getObject("MASLTP").toString().trim();

            // An unknown litigant type is logged but the row still continues; only the Role
            // attribute is skipped below.
            if (role_class.get(masltp) == null) {
                logError("Error", "Invalid Litigant Type",
                         "there is a litigant with a type of " + masltp + " in case #" +
                         case_id);
            }

            litigantDetailsElement.setAttribute("Conviction", "No");

            if (null != this.role_class.get(masltp)) {
                litigantDetailsElement.setAttribute("Role",
                                                    this.role_class.get(masltp).toString());
            }
            litigantDetailsElement.setAttribute("RoleCode", masltp);
            litigantDetailsElement.setAttribute("RoleSequence",
                                                result.getString("maslit"));

            litigantDetailsElement.setAttribute("RoleDescription",
                                                (String)this.role_desc.get(masltp));

            litigantDetailsElement.setAttribute("Type",
                                                getActorType(result.getObject("MASNAM").toString().trim()));

            // A blank or N flag means not impounded, S means Sealed, and any other value means
            // Yes. An active warrant can later override this when impoundCaseActiveWarrant is set.
            String impound_flag =
                result.getObject("MASIMP").toString().trim();
            if (impound_flag.equals("") ||
                impound_flag.equalsIgnoreCase("N")) {
                litigantDetailsElement.setAttribute("Impounded", "No");
            } else if (impound_flag.equalsIgnoreCase("S")) {
                litigantDetailsElement.setAttribute("Impounded", "Sealed");
            } else {
                litigantDetailsElement.setAttribute("Impounded", "Yes");
            }

            String suppress_flag =
                result.getObject("MASSUP").toString().trim();
            if (suppress_flag.equals("") ||
                suppress_flag.equalsIgnoreCase("N")) {
                litigantDetailsElement.setAttribute("SuppressMinutes", "No");
            } else {
                litigantDetailsElement.setAttribute("SuppressMinutes", "Yes");
            }

            String initialOpenDate =
                result.getObject("MASFDT").toString().trim();
            if (!initialOpenDate.equals("0")) {
                litigantDetailsElement.setAttribute("InitialOpenDate",
                                                    formatDate(initialOpenDate,
                                                               "InitialOpenDate"));
            }

            String initialCloseDate =
                result.getObject("MASCDT").toString().trim();
            if (!initialCloseDate.equals("0")) {
                litigantDetailsElement.setAttribute("InitialCloseDate",
                                                    formatDate(initialCloseDate,
                                                               "InitialCloseDate"));
            }

            String ReopenDate =
                result.getObject("MASSPT").toString().trim();
            if (!ReopenDate.equals("0")) {
                litigantDetailsElement.setAttribute("ReopenDate",
                                                    formatDate(ReopenDate,
                                                               "ReopenDate"));
            }

            String RecloseDate =
                result.getObject("MASEPT").toString().trim();
            if (!RecloseDate.equals("0")) {
                litigantDetailsElement.setAttribute("RecloseDate",
                                                    formatDate(RecloseDate,
                                                               "RecloseDate"));
            }

            // A blank status is reported as "0". The description is added only when arysts knows
            // the code.
            String caseStatusCode = result.getObject("MASSTS").toString().trim();
            if ((null == caseStatusCode) || (caseStatusCode.equals(""))) {
            	caseStatusCode = "0";
            }
            if (!caseStatusCode.equals("")) {
            	litigantDetailsElement.setAttribute("CaseStatusCode", caseStatusCode);
            	if (null != this.arysts.get(caseStatusCode)) {
            		litigantDetailsElement.setAttribute("CaseStatusDescription",
                			(String)this.arysts.get(caseStatusCode));
            	}
            }

            String physical_file_location =
                result.getObject("MASMIC").toString().trim();
            if (!physical_file_location.equals("")) {
                litigantDetailsElement.setAttribute("PhysicalFileLocation", physical_file_location);
            }

            // A non-zero attorney registration adds a relationship whose type depends on category,
            // and a RelatedActor for the attorney. The MASATY name is passed as the fallback for
            // attorneys missing from lawadr.
            String atr = result.getObject("MASATR").toString().trim();
            if (!atr.equals("0")) {
                if (category.equals("Criminal")) {
                    litigantDetailsElement
                        .addContent(new Element("ActorRelationship")
                                    .setAttribute("RelatedActorID",
                                                  court_ori + "A" + atr).setAttribute("Type",
                                                                                      "DefenseAttorney"));
                } else {
                    litigantDetailsElement
                        .addContent(new Element("ActorRelationship")
                                    .setAttribute("RelatedActorID",
                                                  court_ori + "A" + atr).setAttribute("Type",
                                                                                      "Attorney"));
                }
                Element relatedActor = getAttorney(atr, result.getObject("MASATY").toString().trim());
                if (null != relatedActor) {
					this.relatedActorsHashtable.put(court_ori + "A" + atr, relatedActor);
				}
            }

            // ArrestData is filled from both criminal and civil rows but attached below only if at
            // least one attribute was set.
            Element arrestDataElement = new Element("ArrestData");
            String arrestDateString = result.getObject("MASADT").toString().trim();
            if (!arrestDateString.equals("0")) {
	            arrestDataElement.setAttribute(new Attribute("ArrestDate",
	                                              formatDate(arrestDateString, "ArrestDate")));
            }

            String warrantDateString = result.getObject("MASWDT").toString().trim();
            if (!warrantDateString.equals("0")) {
	            arrestDataElement.setAttribute(new Attribute("WarrantDate",
	                                              formatDate(warrantDateString, "WarrantDate")));
            }

            // Dates are compared as yyyymmdd integers. A warrant date later than the arrest date,
            // including any warrant with no arrest date (0), marks an active warrant. Both zero,
            // or an arrest on or after the warrant, gives No.
            int warrantDate = result.getInt("MASWDT");
            int arrestDate = result.getInt("MASADT");

            if (warrantDate > arrestDate) {
                litigantDetailsElement.setAttribute("ActiveWarrant", "Yes");
                if (this.suppressMinActiveWarrant) {
                    litigantDetailsElement.setAttribute("SuppressMinutes",
                                                        "Yes");
                }
                if (this.impoundCaseActiveWarrant) {
                    litigantDetailsElement.setAttribute("Impounded", "Yes");
                }
            } else {
                litigantDetailsElement.setAttribute("ActiveWarrant", "No");
            }

            // criminal code only

            String masssa = "0";
            String masao = "0";
            String masagn = "0";
            // The three ids stay "0" for civil rows, so the prosecutor, officer and attendee steps
            // below are skipped for them. Civil rows instead get AppearanceCode MUSTAPPEAR in the
            // else branch.
            if (category.equals("Criminal")) {
                masssa = result.getObject("MASSAR").toString().trim();
                if (!masssa.equals("0")) {
                    litigantDetailsElement
                        .addContent(new Element("ActorRelationship")
                                    .setAttribute("RelatedActorID",
                                                  court_ori + "A" + masssa).setAttribute("Type",
                                                                                         "ProsecutingAttorney"));

                    // The MASSA name is the fallback when lawadr has no row for the prosecutor's
                    // registration.
                    Element relatedActor = getAttorney(masssa, result.getObject("MASSA").toString().trim());
					if (null != relatedActor) {
						this.relatedActorsHashtable.put(court_ori + "A" + masssa, relatedActor);
					}
                }

                masagn = result.getObject("MASAGN").toString().trim();
                masao = result.getObject("MASAO").toString().trim();

                // An agency of "0" means no arresting officer. When an agency is present, an
                // officer number of "0" still yields an element named UNKNOWN from getOfficer.
                if (!masagn.equals("0")) {
                    litigantDetailsElement
                        .addContent(new Element("ActorRelationship")
                                    .setAttribute("RelatedActorID",
                                                  court_ori + "O" + masagn + "N" +
                                                  masao).setAttribute("Type",
                                                                      "ArrestingOfficer"));

                    Element relatedActor = getOfficer(masao, masagn);
                    if (null != relatedActor) {
						this.relatedActorsHashtable.put(court_ori + "O" + masagn + "N" + masao, relatedActor);
					}
                }

                // Each flag column counts as set unless it is blank or N, and the element is
                // attached only when some attribute was set.
                Element bmv_info = new Element("BMVInfo");

                String hmv = result.getObject("MASHMV").toString().trim();
                if (!hmv.equals("") & !hmv.equals("N")) {
                    bmv_info.setAttribute("HazardousMaterialsFlag", "Yes");
                }

                String cmv = result.getObject("MASCMV").toString().trim();
                if (!cmv.equals("") & !cmv.equals("N")) {
                    bmv_info.setAttribute("CommercialVehicleFlag", "Yes");
                }

                String cdl = result.getObject("MASCDL").toString().trim();
                if (!cdl.equals("") & !cdl.equals("N")) {
                    bmv_info.setAttribute("CommercialDLFlag", "Yes");
                }

                String vmk = result.getObject("MASVMK").toString().trim();
                if (!vmk.equals("")) {
                    bmv_info.setAttribute("VehicleMake", vmk);
                }

                String vmy = result.getObject("MASVYR").toString().trim();
                if (!vmy.equals("0")) {
                    bmv_info.setAttribute("VehicleYear", vmy);
                }

                String plt = result.getObject("MASPLT").toString().trim();
                if (!plt.equals("")) {
                    bmv_info.setAttribute("PlateNumber", plt);
                }

                String py = result.getObject("MASPYR").toString().trim();
                if (!py.equals("0")) {
                    bmv_info.setAttribute("PlateYear", py);
                }

                String ps = result.getObject("MASPS").toString().trim();
                if (!ps.equals("")) {
                    bmv_info.setAttribute("PlateState", ps);
                }

                if (bmv_info.getAttributes().size() > 0) {
                    litigantDetailsElement.addContent(bmv_info);
                }

                if (!masagn.equals("0")) {
                    arrestDataElement.setAttribute("ArrestingOfficer",
                                                   court_ori + "O" + masagn + "N" +
                                                   masao);
                }

                String dcn = result.getObject("MASDCN").toString().trim();
                if (!dcn.equals("0")) {
                    arrestDataElement.setAttribute(new Attribute("DocumentControlNumber",
                                                                 dcn));
                }

                String bam = result.getObject("MASBAM").toString().trim();
                if (!bam.equals("0")) {
                    arrestDataElement.setAttribute(new Attribute("BondAmount",
                                                                 bam));
                }

                String cashBondType = result.getObject("MASBT1").toString().trim();
                if (!cashBondType.equals("0")) {
                    arrestDataElement.setAttribute(new Attribute("CashBondType",
                    	(String)this.arybtp.get(cashBondType)));
                }
                String nonCashBondType = result.getObject("MASBT2").toString().trim();
                if (!nonCashBondType.equals("0")) {
                    arrestDataElement.setAttribute(new Attribute("NonCashBondType",
                    	(String)this.arybtp.get(nonCashBondType)));
                }

                // Both dates are yyyymmdd integers, so their difference compares year, month and
                // day places together. A filing date of 20100315 and a birth date of 19950101 give
                // 150214, which is below 180000, so Minor is Yes. A zero birth date makes the
                // difference large and gives No.
                int ageToFiling = result.getInt("MASFDT")
                    - result.getInt("MASDOB");

                if (ageToFiling < 180000) {
                    litigantDetailsElement.setAttribute("Minor", "Yes");
                } else {
                    litigantDetailsElement.setAttribute("Minor", "No");
                }
            } else {
                // civil
            	litigantDetailsElement.setAttribute("AppearanceCode", AppearanceCodeEnum.MUSTAPPEAR.toString());
            }

            if (arrestDataElement.getAttributes().size() > 0) {
                insertElement(litigant_order,
                              getElement("LitigantDetails" + actor_id), arrestDataElement);
            }

            Vector actor_events = new Vector();
            this.elements.put("ActorEventsVector" +
                              actor_id,
                              actor_events);

            // The attendee table is keyed by actor ID, so each actor appears once. It starts with
            // the litigant itself and adds the prosecutor, attorney and officer when present.
            // addHrgdta copies its values into every hearing of this litigant.
            Hashtable related_actors = new Hashtable();
            this.elements.put("RelatedActorsVector" +
                              actor_id,
                              related_actors);

            related_actors
                .put(court_ori + "L" + actor_id,
                     new Element("AttendeeActor").setAttribute("ActorID",
                                                               court_ori + "L" + actor_id));

            if (!masssa.equals("0")) {
                try {
                    Element attendeeActor = new Element("AttendeeActor").setAttribute("ActorID",
                                                                                      court_ori + "A" + masssa);
                    related_actors.put(court_ori + "A" + masssa,
                                       attendeeActor);
                } catch (Exception e) {
                }
            }

            if (!atr.equals("0")) {
                try {
                    Element attendeeActor = new Element("AttendeeActor").setAttribute("ActorID",
                                                                                      court_ori + "A" + atr);
                    related_actors.put(court_ori + "A" + atr,
                                       attendeeActor);
                } catch (Exception e) {
                }
            }

            // criminal only

            if (!masagn.equals("0")) {
                try {
                    Element attendeeActor = new Element("AttendeeActor").setAttribute("ActorID",
                                                                                      court_ori + "O" + masagn +
                                                                                      "N" +
                                                                                      masao);
                    related_actors.put(court_ori + "O" + masagn +
                                       "N" +
                                       masao, attendeeActor);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }

    }

    /**
     * Attaches one CriminalDisposition to the Charge that addAuxcrm registered for the same
     * litigant, count and charge. It also updates Conviction and DispositionState on the litigant
     * and registers the disposition for addSntcrm.
     */
    public void addDspcrm(ResultSet result) {
        try {
            String actor_id =
                result.getObject("DSPYER").toString().trim() + "" +
                result.getObject("DSPTYP").toString().trim() + "" +
                result.getObject("DSPSEQ").toString().trim() + "" +
                result.getObject("DSPLTP").toString().trim() + "" +
                result.getObject("DSPLIT").toString().trim();

            String count_number =
                result.getObject("DSPCNT").toString().trim();
            String charge_number =
                result.getObject("DSPCSQ").toString().trim();
            String disposition_number =
                result.getObject("DSPDNO").toString().trim();

            // If addAuxcrm did not create this charge, the lookup gives null, addContent below
            // throws, and the catch logs the row without attaching the disposition.
            Element charge =
                    getElement("Charge" + actor_id + "" + count_number + "" +
                               charge_number);

            Element criminalDisposition = new Element("CriminalDisposition");
            criminalDisposition
                .setAttribute(new Attribute("Number",
                                            result.getObject("DSPDNO").toString().trim()));

            Object disposition_code =
                    result.getObject("DSPCOD").toString().trim();

            criminalDisposition.setAttribute(new Attribute("Code",
                                                           disposition_code.toString()));
            if (null != this.arydsp.get(disposition_code.toString().trim())) {
                criminalDisposition.setAttribute(new Attribute("Description",
                                                               this.arydsp.get(disposition_code.toString().trim()).toString()));
            }
            if (disposition_code != null) {
                criminalDisposition
                    .setAttribute(new Attribute("Text",
                                                disposition_code.toString() +
                                                " - " +
                                                this.arydsp.get(disposition_code.toString().trim())));

                // Numeric codes below 200 mark a conviction. For example, code 150 sets Conviction
                // to Yes. A non-numeric code throws here and the disposition is dropped.
                if (Integer.parseInt(disposition_code.toString()) < 200) {
                    getElement("LitigantDetails" + actor_id)
                        .setAttribute("Conviction", "Yes");
                }
                Element litigantDetailsElement = getElement("LitigantDetails" + actor_id);
                if (null != litigantDetailsElement) {
                	String dispositionState = 
                		litigantDetailsElement.getAttributeValue("DispositionState");
                	if (null == dispositionState) {
                		dispositionState = DispositionStateEnum.NONE.toString();
                	}
                	// Dispositions move the state from NONE to INTERIM for the interim codes and
                	// to OTHER for any other code. INTERIM can still become OTHER, but OTHER never
                	// changes: codes 304 then 150 end at OTHER, and 150 then 304 also stay OTHER.
                	if (!dispositionState.equals(DispositionStateEnum.OTHER.toString())) {
                		if (this.interimDispositionHashtable.containsKey(disposition_code.toString())) {
                			litigantDetailsElement.setAttribute("DispositionState", DispositionStateEnum.INTERIM.toString());
                		} else {
                			litigantDetailsElement.setAttribute("DispositionState", DispositionStateEnum.OTHER.toString());
                		}
                	}
                }
            }

            Object disposition_type =
                    result.getObject("DSPDTP").toString().trim();

            // The disposition type is looked up in arydsp, the same table as the code, and Type is
            // written only when that lookup succeeds.
            disposition_type =
                    this.arydsp.get(disposition_type.toString().trim());

            if (disposition_type != null) {
                criminalDisposition.setAttribute(new Attribute("Type",
                                                               disposition_type.toString()));
            }

            // A DSPDTP code missing from arydtpcrm makes toString throw, so the catch logs the row
            // and the disposition is not attached.
            criminalDisposition
                .setAttribute(new Attribute("Mode",
                                            this.arydtpcrm.get(result.getObject("DSPDTP").toString().trim())
                                            .toString()));
            criminalDisposition
                .setAttribute(new Attribute("Date",
                                            formatDate(result.getObject("DSPCDT").toString().trim(),
                                                       "CriminalDispositionDate")));
            charge.addContent(criminalDisposition);

            // The key adds the disposition number to the charge key, and addSntcrm rebuilds
            // exactly this key to find the disposition.
            this.putElement("CriminalDisposition" + actor_id + "" +
                            count_number + "" + charge_number + "" +
                            disposition_number, criminalDisposition);
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Attaches one Sentence, with an optional SentenceLength, to the CriminalDisposition that
     * addDspcrm registered. A missing disposition makes addContent throw, and the row is logged.
     */
    public void addSntcrm(ResultSet result) {
        try {
            String actor_id =
                result.getObject("SNTYER").toString().trim() + "" +
                result.getObject("SNTTYP").toString().trim() + "" +
                result.getObject("SNTSEQ").toString().trim() + "" +
                result.getObject("SNTLTP").toString().trim() + "" +
                result.getObject("SNTLIT").toString().trim();

            String count_number =
                result.getObject("SNTCNT").toString().trim();
            String charge_number =
                result.getObject("SNTCSQ").toString().trim();
            String disposition_number =
                result.getObject("SNTDNO").toString().trim();

            Element criminalDisposition =
                    getElement("CriminalDisposition" + actor_id + "" +
                               count_number + "" + charge_number +
                               "" + disposition_number);

            Element sentence = new Element("Sentence");
            sentence.setAttribute(new Attribute("Number",
                                                result.getObject("SNTSNO").toString().trim()));

            Object sentence_code =
                    result.getObject("SNTCOD").toString().trim();
            if (sentence_code != null) {
                sentence.setAttribute(new Attribute("Code",
                                                    sentence_code.toString()));
                if (null != this.arysnt.get(sentence_code.toString().trim())) {
                    sentence.setAttribute(new Attribute("Description",
                                                        this.arysnt.get(sentence_code.toString().trim()).toString()));
                }
                sentence
                    .setAttribute(new Attribute("Text",
                                                sentence_code.toString() +
                                                " - " +
                                                this.arysnt.get(sentence_code.toString().trim())));
            }

            sentence.setAttribute(new Attribute("Date",
                                                formatDate(result.getObject("SNTSDT").toString().trim(),
                                                           "SentenceDate")));

            String sentence_status =
                result.getObject("SNTSTS").toString().trim();
            // getSentStatus never returns null, so an unknown status code still gives a
            // single-space description and text.
            sentence.setAttribute(new Attribute("StatusCode", sentence_status));
            sentence.setAttribute(new Attribute("StatusDescription", getSentStatus(sentence_status)));
            sentence.setAttribute(new Attribute("StatusText", getSentStatus(sentence_status)));
            criminalDisposition.addContent(sentence);

            Element sentenceLength = new Element("SentenceLength");

            String sentenceLengthTextString = new String();
            String min = result.getObject("SNTMIN").toString();
            String max = result.getObject("SNTMAX").toString();
            String hrs = result.getObject("SNTHRS").toString();

            // Each non-zero field overwrites the Qualifier and the Years, Months and Days
            // attributes. With minimum "100000" and maximum "200000", Qualifier ends as Maximum
            // with Years 2, and the text reads "1 year to 2 years ".
            if (!min.equals("0")) {
                sentenceLength.setAttribute(new Attribute("Qualifier", "Minimum"));
                sentenceLengthTextString = convertSentence(sentenceLength, min);
                sentenceLength.setAttribute(new Attribute("Hours", "0"));
            }

            if (!max.equals("0")) {
                sentenceLength.setAttribute(new Attribute("Qualifier", "Maximum"));
                sentenceLengthTextString += "to " + convertSentence(sentenceLength, max);
                sentenceLength.setAttribute(new Attribute("Hours", "0"));
            }

            // A non-zero hours value replaces everything set above: Qualifier becomes Minimum, the
            // date parts become 0 and the text is just the hours.
            if (!hrs.equals("0")) {
                sentenceLength.setAttribute(new Attribute("Qualifier", "Minimum"));
                sentenceLength.setAttribute(new Attribute("Years", "0"));
                sentenceLength.setAttribute(new Attribute("Months", "0"));
                sentenceLength.setAttribute(new Attribute("Days", "0"));
                sentenceLength.setAttribute(new Attribute("Hours", hrs));
                sentenceLengthTextString = hrs + " hours";
            }

            // Any of the three branches sets at least four attributes, so only a sentence with a
            // non-zero minimum, maximum or hours value gets LengthText and a SentenceLength child.
            if (sentenceLength.getAttributes().size() > 1) {
                sentence.setAttribute(new Attribute("LengthText", sentenceLengthTextString));
                sentence.addContent(sentenceLength);
            }

        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Turns one auxcrm row into a Charge under the litigant's Count, creating and registering the
     * Count the first time its number appears. It also sets the litigant's OffenseCode and
     * AppearanceCode and resolves the statute reference and plea.
     */
    public void addAuxcrm(ResultSet result) {
        try {
            String actor_id =
                result.getObject("AUXYER").toString().trim() + "" +
                result.getObject("AUXTYP").toString().trim() + "" +
                result.getObject("AUXSEQ").toString().trim() + "" +
                result.getObject("AUXLTP").toString().trim() + "" +
                result.getObject("AUXLIT").toString().trim();

            Element litigant =
                    getElement("LitigantDetails" + actor_id);

            String count_number =
                result.getObject("AUXCNT").toString().trim();
            Element count = getElement("Count" + actor_id + "" +
                                       count_number);

            // A Count is created once per litigant and count number and placed by litigant_order.
            // Later charges of the same count reuse it.
            if (count == null) {
                count = new Element("Count");
                count.setAttribute(new Attribute("Number",
                                                 result.getObject("AUXCNT").toString().trim()));
                String ticket_number =
                        result.getObject("AUXTIK").toString().trim();

                if (!ticket_number.equals("0") &
                    !ticket_number.equals("")) {
                    count.setAttribute(new Attribute("TicketNumber",
                                                     ticket_number));
                }
                
                if (!result.getString("AUXINJ").trim().equals("")) {
                	count.setAttribute(new Attribute("PersonalInjury",
                			result.getString("AUXINJ")));
                }
                
                if (!result.getString("AUXMVI").trim().equals("")) {
                	count.setAttribute(new Attribute("MotorVehicleInvolvment",
                			result.getString("AUXMVI")));       
                }
                
                String offenseDate = result.getObject("AUXODT").toString().trim();
                if (!offenseDate.equals("") && !offenseDate.equals("0")) {
                	count.setAttribute(new Attribute("OffenseDate", formatDate(offenseDate, "OffenseDate")));
                }
                
                this.putElement("Count" + actor_id + "" + count_number,
                                count);

                insertElement(litigant_order, litigant, count);
            }

            String charge_number =
                result.getObject("AUXCSQ").toString().trim();
            // Registered under actor id + count + charge so that addDspcrm can find it.
            Element charge = new Element("Charge");
            this.putElement("Charge" + actor_id + "" + count_number + "" +
                            charge_number, charge);
            charge
                .setAttribute(new Attribute("Type",
                                            getChargeType(result.getObject("AUXCLS").toString().trim(),
                                                          result.getObject("AUXCTP").toString().trim())));
            if (!result.getObject("AUXCTP").toString().trim().equals("")) {
                charge
                    .setAttribute(new Attribute("OffenseType",
                                                result.getObject("AUXCTP").toString().trim()));
            }
            charge.setAttribute(new Attribute("Number",
                                              result.getObject("AUXCSQ").toString().trim()));
            charge
                .setAttribute(new Attribute("Status",
                                            getChargeStatus(result.getObject("AUXSTS").toString().trim())));
            charge
                .setAttribute(new Attribute("Code",
                                            result.getObject("AUXKEY").toString().trim()));
            // Rows arrive ordered by count and charge, so the 1/1 charge sets OffenseCode first
            // and any later charge removes it and forces MUSTAPPEAR. A litigant keeps OffenseCode
            // only when its sole charge is count 1, charge 1.
            if (result.getInt("AUXCNT") == 1 && result.getInt("AUXCSQ") == 1) {
                getElement("LitigantDetails" + actor_id)
                    .setAttribute("OffenseCode",
                                  result.getObject("AUXKEY").toString().trim());
                
            } else {
            	getElement("LitigantDetails" + actor_id)
            		.removeAttribute("OffenseCode");
                getElement("LitigantDetails" + actor_id)
                    .setAttribute("AppearanceCode", AppearanceCodeEnum.MUSTAPPEAR.toString());
            }

            charge
                .setAttribute(new Attribute("Description",
                                            result.getObject("AUXCHG").toString().trim()));
            charge
                .setAttribute(new Attribute("Text",
                                            result.getObject("AUXCHG").toString().trim()));
            charge
                .setAttribute(new Attribute("Qualifier",
                                            getINCText(result.getObject("AUXINC").toString().trim())));

            // For TR and CV cases, an offense with a non-blank may-appear flag forces MUSTAPPEAR.
            // Other case types always get MUSTAPPEAR. Offenses with a blank flag leave the code
            // unset for the cleanup at the end of extract.
            Object statute_reference = result.getObject("AUXKEY");
            if (null != statute_reference && 
            		(result.getObject("AUXTYP").toString().trim().equalsIgnoreCase("TR")
            				|| result.getObject("AUXTYP").toString().trim().equalsIgnoreCase("CV"))
            		){
            	Element offenseElement = this.getOffenseElement(statute_reference.toString());
            	if ((null != offenseElement) 
            			&& !((String)offenseElement.getAttributeValue("MayAppearFlag")).equals("")) {
                    getElement("LitigantDetails" + actor_id)
                        .setAttribute("AppearanceCode", AppearanceCodeEnum.MUSTAPPEAR.toString());
            	}
            } else {
                getElement("LitigantDetails" + actor_id)
                    .setAttribute("AppearanceCode", AppearanceCodeEnum.MUSTAPPEAR.toString());
            }
            // The returned reference is never null: it is the empty string when ofntab has no row,
            // and StatuteReference is then written empty. The source is written only for known
            // AUXSRC codes.
            statute_reference = this.getOffenseTableValue(statute_reference.toString().trim());

            if (statute_reference != null) {
                charge
                    .setAttribute(new Attribute("StatuteReference",
                                                statute_reference.toString()));
                if (auxsrc.get(result.getString("AUXSRC")) != null) {
                    charge
                        .setAttribute(new Attribute("StatuteReferenceSource",
                                                    (String)this.auxsrc.
                                                    get(result.getString("AUXSRC"))));
                }
            }
            charge
                .setAttribute(new Attribute("Class",
                                            result.getObject("AUXCLS").toString().trim()));

            // aryple is keyed by position, so AUXPLE is matched as a position, and the plea
            // attributes appear only when that position exists.
            Object plea = result.getObject("AUXPLE").toString().trim();
            plea = aryple.get(plea.toString().trim());
            if (plea != null) {
                charge
                    .setAttribute(new Attribute("PleaCode",
                                                result.getObject("AUXPLE").toString().trim()));
                charge
                    .setAttribute(new Attribute("PleaDescription",
                                                plea.toString().trim()));
                charge
                    .setAttribute(new Attribute("PleaText",
                                                plea.toString().trim()));
            }

            count.addContent(charge);
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Turns one auxciv row into a CivilDisposition under a CivilCount of a Complaint. It creates
     * the Complaint and CivilCount on first use, adds FOR and AGAINST findings and adds up to four
     * remedies. It also sets the litigant's DispositionState to OTHER.
     */
    public void addAuxciv(ResultSet result) {
        try {
            String case_id = result.getObject("AUXYER").toString().trim() +
                "" +
                result.getObject("AUXTYP").toString().trim() + "" +
                result.getObject("AUXSEQ").toString().trim();
            String actor_id =
                    case_id + result.getObject("AUXLTP").toString().trim() +
                    "" + result.getObject("AUXLIT").toString().trim();
            String complaint_number =
                result.getObject("AUXCMP").toString().trim();
            Element complaint =
                    getElement("Complaint" + case_id + "" + complaint_number);

            // Complaints are shared by all litigants of the case and keyed by case id and
            // complaint number. Type 2 records the amended complaint number, as in "Amending:1".
            if (complaint == null) {
                complaint = new Element("Complaint");
                this.putElement("Complaint" + case_id + "" +
                                complaint_number, complaint);
                insertElement(case_order, getElement("Case"), complaint);

                complaint.setAttribute(new Attribute("Number",
                                                     complaint_number));

                String amends_complaint_number =
                        result.getObject("AUXAMC").toString().trim();
                if (result.getObject("AUXCMT").toString().equals("2")) {
                    complaint
                        .setAttribute(new Attribute("Type",
                                                    getCivComplaintType(result.getObject("AUXCMT").
                                                                        toString()) +
                                                    ":" +
                                                    amends_complaint_number));
                } else {
                    complaint
                        .setAttribute(new Attribute("Type",
                                                    getCivComplaintType(result.getObject("AUXCMT").
                                                                        toString())));
                }
            }


            Element complaintToAmendElement = 
                    getElement("Complaint" + case_id + "" + complaint_number);


            String complaint_type_text = new String();
            String amends_complaint_number =
                result.getObject("AUXAMC").toString().trim();
            if (result.getObject("AUXCMT").toString().equals("2")) {
                complaint_type_text =
                        getCivComplaintType(result.getObject("AUXCMT").toString()) +
                        ":" +
                        amends_complaint_number;
            } else {
                complaint_type_text =
                        getCivComplaintType(result.getObject("AUXCMT").toString());
            }
            // Each row recomputes the type text. When rows of one complaint disagree, the Type
            // becomes Unknown: a complaint first seen as "Original" and later as "Amending:1" ends
            // as Unknown.
            if (!complaintToAmendElement.getAttribute("Type").getValue().trim().equals(complaint_type_text)) {
                complaintToAmendElement
                    .setAttribute(new Attribute("Type", "Unknown"));
            }
            String count_number =
                result.getObject("AUXCNT").toString().trim();
            Element civil_count =
                    getElement("CivilCount" + case_id + "" + complaint_number +
                               "" + count_number);

            // CivilCounts are keyed by case, complaint and count, so litigants sharing a count
            // share one element and each adds its own disposition.
            if (civil_count == null) {
                civil_count = new Element("CivilCount");
                complaint.addContent(civil_count);
                civil_count.setAttribute(new Attribute("Number",
                                                       count_number));
                this.putElement("CivilCount" + case_id + "" +
                                complaint_number + "" + count_number,
                                civil_count);
            }

            String civil_disposition_number =
                result.getObject("AUXDSN").toString().trim();
            Element civil_disposition = new Element("CivilDisposition");

            this.getElement("LitigantDetails" + actor_id).setAttribute("DispositionState", DispositionStateEnum.OTHER.toString());

            civil_disposition
                .setAttribute(new Attribute("Number",
                                            civil_disposition_number));

            String auxdsp = result.getObject("AUXDSP").toString().trim();                
            civil_disposition.setAttribute(new Attribute("Code", auxdsp));                
            
            String civilDispositionCodeDescription = (String)this.arydsv.get(auxdsp);
            if (null != civilDispositionCodeDescription) {
            	civil_disposition.setAttribute(new Attribute("Description", civilDispositionCodeDescription));
            	civil_disposition.setAttribute(new Attribute("Text", auxdsp + " - " + civilDispositionCodeDescription));
            } else {
            	civil_disposition.setAttribute(new Attribute("Text", auxdsp + " - " + "UNKNOWN"));
            }

        	civil_disposition.setAttribute(new Attribute("Type", 
        			this.arydtpciv.get(result.getString("AUXDST"))+""));
            civil_disposition
                .setAttribute(new Attribute("Date",
                                            formatDate(result.getObject("AUXCDT").toString().trim(),
                                                       "CivilDispositionDate")));

            // A non-zero satisfaction date gives Satisfied Yes plus the date. Otherwise Satisfied
            // is Unknown, never No.
            String satisfied =
                    result.getObject("AUXSDT").toString().trim();
            if (!satisfied.equals("0")) {
                satisfied = "Yes";
                civil_disposition
                    .setAttribute(new Attribute("SatisfactionDate",
                                                formatDate(result.getObject("AUXSDT").toString().trim(),
                                                           "SatisfactionDate")));
            } else {
                satisfied = "Unknown";
            }

            String recordedDate =
                    result.getObject("AUXMDT").toString().trim();
            if (!recordedDate.equals("0")) {
                civil_disposition
                    .setAttribute(new Attribute("RecordedDate",
                                                formatDate(recordedDate,
                                                           "RecordedDate")));
            }

            civil_disposition.setAttribute(new Attribute("Satisfied",
                                                         satisfied));
            civil_count.addContent(civil_disposition);

            civil_disposition
                .addContent(new Element("Finding")
                            .setAttribute(new Attribute("Text", "FOR"))
                            .setAttribute(new Attribute("ActorID",
                                                        court_ori + "L" + actor_id)));

            // the opposing litigant's actor id
            actor_id = result.getObject("AUXYER").toString().trim() + "" +
                result.getObject("AUXTYP").toString().trim() + "" +
                result.getObject("AUXSEQ").toString().trim() + "" +
                result.getObject("AUXTTP").toString().trim() + "" +
                result.getObject("AUXTLT").toString().trim();

            // The AGAINST finding is added only when the opposing litigant type is not blank. The
            // ID is built from the AUXTTP and AUXTLT columns instead of the row's own litigant.
            if (!result.getObject("AUXTTP").toString().trim().equals("")) {
                civil_disposition
                    .addContent(new Element("Finding")
                                .setAttribute(new Attribute("Text",
                                                            "AGAINST"))
                                .setAttribute(new Attribute("ActorID",
                                                            court_ori + "L" +
                                                            actor_id)));
            }

            // remedies!
            String judgment =
                    result.getObject("AUXJDG").toString().trim();
            // Remedies keep fixed numbers 1 to 4 even when some are skipped. Amounts are compared
            // as text with "0.00", which matches zero only when the column's decimal scale is two.
            if (!judgment.equals("0.00")) {
                Element remedy = new Element("Remedy");
                civil_disposition.addContent(remedy);
                remedy.setAttribute(new Attribute("Number", "1"));
                remedy.setAttribute(new Attribute("Text", "Judgment"));
                remedy.setAttribute(new Attribute("Amount", judgment));
            }

            String court_costs = result.getObject("AUXCST").toString();
            if (!court_costs.equals("0.00")) {
                Element remedy = new Element("Remedy");
                civil_disposition.addContent(remedy);
                remedy.setAttribute(new Attribute("Number", "2"));
                remedy.setAttribute(new Attribute("Text", "CourtCosts"));
                remedy.setAttribute(new Attribute("Amount", court_costs));
            }

            String atty_costs = result.getObject("AUXATY").toString();
            if (!atty_costs.equals("0.00")) {
                Element remedy = new Element("Remedy");
                civil_disposition.addContent(remedy);
                remedy.setAttribute(new Attribute("Number", "3"));
                remedy.setAttribute(new Attribute("Text", "AttorneysFee"));
                remedy.setAttribute(new Attribute("Amount", atty_costs));
            }

            String misc_costs = result.getObject("AUXMSC").toString();
            if (!misc_costs.equals("0.00")) {
                Element remedy = new Element("Remedy");
                civil_disposition.addContent(remedy);
                remedy.setAttribute(new Attribute("Number", "4"));
                remedy.setAttribute(new Attribute("Text", "Misc Costs"));
                remedy.setAttribute(new Attribute("Amount", misc_costs));
            }
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Adds each alias as an extra Identity of type Alias with ID "I" plus the alias number.
     * Litigants whose real name reads EXPUNGED get no aliases.
     */
    public void addAlsdta(ResultSet result) {
        try {
            String actor_id =
                result.getObject("ALSYER").toString().trim() +
                "" +
                result.getObject("ALSTYP").toString().trim() + "" +
                result.getObject("ALSSEQ").toString().trim() + "" +
                result.getObject("ALSLTP").toString().trim() + "" +
                result.getObject("ALSLIT").toString().trim();
            if (this.getElement("Identity" + actor_id +
                    "I0").getAttributeValue("FullName").equalsIgnoreCase("EXPUNGED")) return;

            Element actor = getElement("Actor" + actor_id);

            // each alias becomes an extra identity on the actor
            String alsnam = result.getObject("ALSNAM").toString().trim();
            String alsnum = result.getObject("ALSNUM").toString().trim();

            Element identity =
                new Element("Identity").setAttribute(new Attribute("FullName",
                                                                   alsnam));

            identity.setAttribute(new Attribute("ID", "I" + alsnum));

            identity.setAttribute("Type", "Alias");

            // The actor holds its Identity elements and then LitigantDetails last, so inserting at
            // size - 1 keeps every alias before LitigantDetails. The list is JDOM's live child
            // list, so adding to it changes the document.
            actor.getChildren().add(actor.getChildren().size() - 1, identity);
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Adds an attorney relationship from atydta, typed by case category like the master attorney.
     * The attorney also goes into the litigant's attendee table and relatedActorsHashtable.
     */
    public void addAtydta(ResultSet result, String category) {
        try {
            String actor_id =
                result.getObject("ATYYER").toString().trim() +
                "" +
                result.getObject("ATYTYP").toString().trim() + "" +
                result.getObject("ATYSEQ").toString().trim() + "" +
                result.getObject("ATYLTP").toString().trim() + "" +
                result.getObject("ATYLIT").toString().trim();
            Element litigantDetailsElement = getElement("LitigantDetails" + actor_id);

            String atr = result.getObject("ATYRGS").toString().trim();
            if (!atr.equals("0")) {
                Element relationship = null;
                if (category.equals("Criminal")) {
                    relationship = new Element("ActorRelationship").setAttribute("RelatedActorID", court_ori + "A" + atr).setAttribute("Type", "DefenseAttorney");
                } else {
                    relationship = new Element("ActorRelationship").setAttribute("RelatedActorID", court_ori + "A" + atr).setAttribute("Type", "Attorney");
                }
                // A relationship with the same RelatedActorID, for example the one addMaster added
                // from MASATR, is not added twice, even if its Type differs.
                List children = litigantDetailsElement.getChildren("ActorRelationship");
                boolean member = false;
                for (int current_child = 0; current_child < children.size(); 
                     current_child++) {
                    if (((Element)children.get(current_child))
                        .getAttribute("RelatedActorID").getValue().equals(relationship
                                                                          .getAttribute("RelatedActorID").getValue())) {
                        member = true;
                    }
                }
                if (!member) {
                    insertElement(litigant_order, litigantDetailsElement, relationship);
                }
                
                Hashtable related_actors_hash = 
                    (Hashtable)this.elements.get("RelatedActorsVector" +
                                                 actor_id);
                related_actors_hash.put(court_ori + "A" + atr,
                                        new Element("AttendeeActor").setAttribute("ActorID", court_ori + "A" + atr));

                // No fallback name is passed, so an attorney missing from lawadr gets no
                // RelatedActor element, though the relationship above still refers to it.
                Element relatedActor = getAttorney(atr, null);
                if (null != relatedActor) {
                	this.relatedActorsHashtable.put(court_ori + "A" + atr, relatedActor);
                }
            }
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }

    public void addComent(ResultSet result) {
    }

    /**
     * Adds an Address and a Phone to the litigant's real identity (I0) from ltgadr. Blank text
     * parts and a "0" postal code or phone are left out, and the street lines become numbered
     * AddressLine children.
     */
    public void addLtgadr(ResultSet result) {
        try {
            String actor_id = result.getObject("LTGYER").toString().trim() +
                "" +
                result.getObject("LTGTYP").toString().trim() + "" +
                result.getObject("LTGSEQ").toString().trim() + "" +
                result.getObject("LTGLTP").toString().trim() + "" +
                result.getObject("LTGLIT").toString().trim();

            Element addressElement =
                    new Element("Address").setAttribute("ID", "1");

            String ltgst1 = result.getObject("LTGST1").toString().trim();
            String ltgst2 = result.getObject("LTGST2").toString().trim();
            String ltgcty = result.getObject("LTGCTY").toString().trim();
            String ltgsta = result.getObject("LTGSTA").toString().trim();
            String ltgzip = result.getObject("LTGZIP").toString().trim();
            String ltgctr = result.getObject("LTGCTR").toString().trim();

            String ltgizp = result.getObject("LTGIZP").toString().trim();

            if (!ltgcty.equals("")) {
                addressElement.setAttribute("City", ltgcty);
            }
            if (!ltgsta.equals("")) {
                addressElement.setAttribute("State", ltgsta);
            }
            if (!ltgzip.equals("0")) {
                addressElement.setAttribute("PostalCode", ltgzip);
            }
            if (!ltgctr.equals("")) {
                addressElement.setAttribute("Country", ltgctr);
            }

            if (addressElement.getAttributes().size() != 0) {
                addressElement.setAttribute("Type", "Unknown");
                // Address ranks seventh in identity_order, so it lands after any name elements and
                // before the PersonIdentifier children that addMaster added.
                insertElement(identity_order,
                              getElement("Identity" + actor_id + "I0"), addressElement);
            }
            // The lines are added after insertion, which works because the same element object is
            // already in the identity.
            if (!ltgst1.equals("")) {
                addressElement
                    .addContent(new Element("AddressLine").setAttribute("Line",
                                                                        ltgst1).setAttribute("Number", "1"));
            }

            if (!ltgst2.equals("")) {
                addressElement
                    .addContent(new Element("AddressLine").setAttribute("Line",
                                                                        ltgst2).setAttribute("Number", "2"));
            }

            String ltgphn = result.getObject("LTGPHN").toString().trim();
            if (!ltgphn.equals("0")) {
                Element phone =
                    new Element("Phone").setAttribute("Number", ltgphn).setAttribute("Type", "Unknown");
                // Phone is not in identity_order and ranks 0, so insertElement places it before
                // the first child ranked higher, which puts it ahead of Address and
                // PersonIdentifier.
                insertElement(identity_order,
                              getElement("Identity" + actor_id + "I0"), phone);
            }
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }


    /**
     * Attaches card payment details to the Payment that addPaymnt registered under actor id + "P"
     * + payment number. If that payment is missing, getElement returns null, addContent throws and
     * the row is logged. Zero or blank ticket, birth date, licence, zip and settlement values are
     * left out.
     */
    public void addPaymntcrd(ResultSet result) {
        try {
            String actor_id =
                result.getObject("CRDYER").toString().trim() +
                "" +
                result.getObject("CRDTYP").toString().trim() + "" +
                result.getObject("CRDSEQ").toString().trim() + "" +
                result.getObject("CRDLTP").toString().trim() + "" +
                result.getObject("CRDLIT").toString().trim();
            Element ePayDetailsElement =new Element("EPayDetails");

            this.getElement(actor_id + "P" + result.getObject("CRDNUM").toString().trim()).addContent(ePayDetailsElement);
                    
            ePayDetailsElement.setAttribute("CardType", result.getObject("CRDTYPCOD").toString().trim());
            ePayDetailsElement.setAttribute("AuthID", result.getObject("CRDAUTID").toString().trim());
            ePayDetailsElement.setAttribute("ServiceFee", result.getObject("CRDSRVFEE").toString().trim());
            ePayDetailsElement.setAttribute("SaleID", result.getObject("CRDSALEID").toString().trim());
            if (!"0".equals(result.getObject("CRDTIK").toString().trim())) {
                ePayDetailsElement.setAttribute("AuthenticatedTicketNumber", result.getObject("CRDTIK").toString().trim());
            }
            
            if (!"0".equals(result.getObject("CRDDOB").toString().trim())) {
                ePayDetailsElement.setAttribute("AuthenticatedDateOfBirth", result.getObject("CRDDOB").toString().trim());
            }
            
            if (result.getObject("CRDDLN").toString().trim().length() != 0) {
                ePayDetailsElement.setAttribute("AuthenticatedDriversLicenseNumber", result.getObject("CRDDLN").toString().trim());
            }
            
            if (result.getObject("CRDDLS").toString().trim().length() != 0) {
                ePayDetailsElement.setAttribute("AuthenticatedDriversLicenseState", result.getObject("CRDDLS").toString().trim());
            }
            
            if (!"0".equals(result.getObject("CRDZIP").toString().trim())) {
                ePayDetailsElement.setAttribute("AuthenticatedZipcode", result.getObject("CRDZIP").toString().trim());
            }
            
			ePayDetailsElement.setAttribute("AccountNumber", result.getObject("CRDACTNUM").toString().trim());
            ePayDetailsElement.setAttribute("PaymentDate", formatDate(result.getObject("CRDPAYDAT").toString().trim(), "PaymentDate"));
            ePayDetailsElement.setAttribute("PaymentTime", result.getObject("CRDPAYTIM").toString().trim());
            
            if (!"0".equals(result.getObject("CRDSETDAT").toString().trim())) {
                ePayDetailsElement.setAttribute("SettlementDate", 
                		formatDate(result.getObject("CRDSETDAT").toString().trim(), "SettlementDate"));
            }

            if (!"0".equals(result.getObject("CRDSETTIM").toString().trim())) {
                ePayDetailsElement.setAttribute("SettlementTime", result.getObject("CRDSETTIM").toString().trim());
            }
            
            ePayDetailsElement.setAttribute("PayorEmailAddress", result.getObject("CRDEMLADR").toString().trim());
            
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Turns one paymnt row into a Payment under the litigant. It spreads each non-zero fee column
     * into that account's running total and the matching Receivable's AmountPaid, and accumulates
     * refund and overpayment for addRoldex. The payment is registered for addPaymntcrd.
     */
    public void addPaymnt(ResultSet result) {
        try {
            String actor_id =
                result.getObject("PAYYER").toString().trim() + "" +
                result.getObject("PAYTYP").toString().trim() + "" +
                result.getObject("PAYSEQ").toString().trim() + "" +
                result.getObject("PAYLTP").toString().trim() + "" +
                result.getObject("PAYLIT").toString().trim();
            Element litigant =
                    getElement("LitigantDetails" + actor_id);
            
            int payments_offset = 34;
            Element payment = new Element("Payment");

            String transaction_type =
                    result.getObject("PAYTRN").toString().trim();
            // Only B means Bond; every other transaction code is reported as Voucher.
            if (transaction_type.equals("B")) {
                transaction_type = "Bond";
            } else {
                transaction_type = "Voucher";
            }
            payment
                .setAttribute(new Attribute("TransactionType",
                                            transaction_type));

            Object payment_type =
                    this.aryptp.get(result.getObject("PAYPTP").toString().trim());
            if (payment_type != null) {
                payment.setAttribute(new Attribute("Type",
                                                   payment_type.toString()));
            } else {
                payment.setAttribute(new Attribute("Type", "UNKNOWN"));
            }

            payment
                .setAttribute(new Attribute("Number",
                                            result.getObject("PAYNUM").toString().trim()));
            payment
                .setAttribute(new Attribute("Reference",
                                            result.getObject("PAYIN").toString().trim()));
            payment
                .setAttribute(new Attribute("Receipt",
                                            result.getObject("PAYRNO").toString().trim()));
            payment.setAttribute(new Attribute("ReceiptDate",
                                               formatDate(result.getObject("PAYPDT").toString().trim(),
                                                          "PaymentReceiptDate #" +
                                                          result.getObject("PAYNUM").toString().trim())));

            double amount_paid = 0;
            double[] payment_totals =
                (double[])(double[])this.totals.get("payment_totals" +
                                                    actor_id);
            // The first payment of a litigant creates one total per account and zeroes refund and
            // overpayment, and later payments add to them.
            if (payment_totals == null) {
                payment_totals = new double[this.account_names.size()];
                this.totals.put("payment_totals" + actor_id, payment_totals);
                this.totals.put("refund" + actor_id, new Double(0));
                this.totals.put("overpayment" + actor_id,
                                new Double(0));
            }
            double refund =
                ((Double)this.totals.get("refund" + actor_id)).doubleValue();
            double overpayment =
                ((Double)this.totals.get("overpayment" +
                                        actor_id)).doubleValue();

            String field_name = null;
            // Account index i reads column PAYFnn with nn = i + 1 padded to two digits: index 0
            // reads PAYF01 and index 9 reads PAYF10.
            for (int current_account = 0;
                 current_account < this.account_names.size();
                 current_account++) {
                if (current_account + 1 < 10) {
                    field_name = "PAYF0" + (current_account + 1);
                } else {
                    field_name = "PAYF" + (current_account + 1);
                }

                // The cast relies on the driver returning BigDecimal for these decimal columns;
                // any other type, or a null value, throws and the payment is logged and dropped.
                double paid =
                    ((BigDecimal)result.getObject(field_name)).doubleValue();
                if (paid != 0) {
                    amount_paid += paid;

                    payment_totals[current_account] += paid;

                    Element receivable =
                            getElement("Receivable" +
                                       this.account_names.get(current_account).toString() +
                                       "" + actor_id);
                    // A payment to an account with no Receivable yet creates one with AmountDue 0.
                    // addRoldex later fills in the amount due when roldex has a non-zero value for
                    // that account.
                    if (receivable == null) {
                        receivable = new Element("Receivable");
                        receivable
                            .setAttribute(new Attribute("AccountName",
                                                        this.account_names.get(current_account).toString()));
                        receivable
                            .setAttribute(new Attribute("AccountCode", current_account + ""));
                        receivable
                            .setAttribute(new Attribute("AmountDue",
                                                        Double.toString(0)));
                        this.putElement("Receivable" +
                                        this.account_names.get(current_account).toString() +
                                        "" + actor_id, receivable);
                        insertElement(litigant_order,
                                      getElement("LitigantDetails" + actor_id), receivable);
                    }
                    // AmountPaid holds the running account total, not this payment: payments of 10
                    // and 5 to the same account leave "15.0".
                    receivable.removeChild("AmountPaid");
                    receivable
                        .setAttribute(new Attribute("AmountPaid",
                                                    Double.toString(payment_totals[current_account])));
                }
            }
            refund += ((BigDecimal)result.getObject("PAYREF")).doubleValue();
            overpayment +=
                    ((BigDecimal)result.getObject("PAYOVR")).doubleValue();
            this.totals.put("refund" + actor_id, new Double(refund));
            this.totals.put("overpayment" + actor_id,
                            new Double(overpayment));
            payment.setAttribute(new Attribute("Applied", Double.toString(amount_paid)));
            payment
                .setAttribute(new Attribute("Amount",
                                            result.getObject("PAYTOT").toString().trim()));

            // This Balance is the negative of this payment's applied amount only. addRoldex later
            // overwrites it with amount owed minus paid for litigants that have non-zero amounts
            // due.
            double balance = 0 - amount_paid;
            getElement("LitigantDetails" + actor_id)
                .setAttribute("Balance", Double.toString(balance));

            insertElement(litigant_order, litigant, payment);

            // The key actor id + "P" + payment number is the one addPaymntcrd rebuilds to attach
            // card details.
            this.putElement(actor_id + "P" +
                            result.getObject("PAYNUM").toString().trim(), payment);
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Creates one Hearing event per hearing key (date and time stamps), shared by every litigant
     * with a row for that hearing. It adds the judge to Court once, and merges this litigant's
     * attendees from addMaster into the event without duplicates.
     */
    public void addHrgdta(ResultSet result) {
        try {
            String case_id = result.getObject("HRGYER").toString().trim() +
                "" +
                result.getObject("HRGTYP").toString().trim() + "" +
                result.getObject("HRGSEQ").toString().trim();
            String actor_id = case_id + "" +
                result.getObject("HRGLTP").toString().trim() + "" +
                result.getObject("HRGLIT").toString().trim();

            String hearing_type =
                result.getObject("HRGHTP").toString().trim();
            String hearing_number =
                result.getObject("HRGDTS").toString().trim() + ":" +
                result.getObject("HRGTMS").toString().trim();
            // The time is padded to at least four digits and seconds "00" are added: "930" becomes
            // "0930", giving HRGHDT + "T093000".
            String startDateTime = result.getObject("HRGHTM").toString();
            if (startDateTime.length() < 4) {
                startDateTime = "0" + startDateTime;
            }
            
            startDateTime = result.getObject("HRGHDT").toString() + "T" + startDateTime + "00";

            // The key joins court, case and hearing stamps, so a second litigant's row for the
            // same hearing finds the existing event and only merges its attendees.
            Element event =
                    getElement("Event" + court_ori + "" + case_id + "N" +
                               hearing_number);

            if (event == null) {
                event = new Element("Event");
                this.putElement("Event" + court_ori + "" + case_id +
                                "N" + hearing_number, event);

                event.setAttribute(new Attribute("Type", "Hearing"));
                event.setAttribute(new Attribute("StartDateTime",
                                                 startDateTime));
                // The duration uses an XML-style duration string, so 1 hour and 30 minutes give
                // "P0DT1H30M0S".
                event.setAttribute(new Attribute("Duration",
                                                 "P0DT" +
                                                 result.getObject("HRGHR").toString()+
                                                 "H" +
                                                 result.getObject("HRGMIN").toString() +
                                                 "M0S"));
                String litId = result.getObject("HRGLTP").toString().trim() + "L" + result.getObject("HRGLIT").toString();
                // The UID joins court, case and hearing key with a fixed suffix, so it stays the
                // same for the same hearing across extractions.
                event.setAttribute(new Attribute("UID",
                                                 court_ori + "" + case_id + "N" +
                                                 hearing_number + "@court-events.example"));
                event.setAttribute(new Attribute("Location",
                                                 result.getObject("HRGROM").toString().trim()));
                event.setAttribute(new Attribute("Code", hearing_type));
                // HRGHTP is used untrimmed as the aryhtp position key, and a type missing from
                // aryhtp throws from toString.
                event.setAttribute(new Attribute("Description",
                                                 this.aryhtp.get(result.getObject("HRGHTP").toString()).
                                                 toString()));
                event.setAttribute(new Attribute("Text",
                                                 hearing_type + " - " +
                                                 this.aryhtp.get(result.getObject("HRGHTP").toString()).
                                                 toString()));
            
                // Spaces in the judge name become underscores so the name can form part of the
                // ActorId, and a blank name becomes UNASSIGNED, matching getJudge.
                String judge =
                    result.getObject("HRGJDG").toString().trim();
                judge = judge.replace(' ', '_');
                if (judge.trim().equals("")) {
                    judge = "UNASSIGNED";
                }
                Element courtElement = this.getElement("Court");
                if (!this.judge_names.containsKey(judge)) {
                    courtElement.addContent(getJudge(judge));
                    this.judge_names.put(judge, "");
                }
                event.addContent(new Element("AttendeeActor").setAttribute("ActorID", this.court_ori + "" + judge));
                insertElement(case_order, getElement("Case"),
                              event);
                
            }

            // Attendees are merged through a Hashtable keyed by ActorID: the litigant's table is
            // copied, the event's existing attendees overwrite entries with equal IDs, and the
            // result has each actor once.
            Hashtable related_actors =
                (Hashtable)this.elements.get("RelatedActorsVector" +
                                             actor_id);
            Hashtable attendee_children = new Hashtable();
            Enumeration enumeration = related_actors.keys();
            while (enumeration.hasMoreElements()) {
                String key = (String)enumeration.nextElement();
                attendee_children.put(key, related_actors.get(key));
            }

            List children = event.getChildren("AttendeeActor");
            for (int current_child = 0; current_child < children.size();
                 current_child++) {
                attendee_children.put(((Element)children.get(current_child))
                                      .getAttribute("ActorID").getValue(),
                                      children.get(current_child));
            }
            // The merged attendees are re-added as clones because the elements from the litigant's
            // table are shared by several events, and a JDOM element can have only one parent.
            // Hashtable order makes attendee order unspecified.
            event.removeChildren("AttendeeActor");
            enumeration = attendee_children.elements();
            while (enumeration.hasMoreElements()) {
                event.addContent((Element)((Element)enumeration.nextElement()).clone());
            }
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }


    /**
     * Turns record sheet lines into Entry elements of the Case. Consecutive lines for the same
     * litigant, date and judge are joined into one entry. It also adds the judge and any court
     * reporter under Court once per case.
     */
    public void addRecsht(ResultSet result) {
        try {
            String actor_id =
                result.getObject("RECYER").toString().trim() + "" +
                result.getObject("RECTYP").toString().trim() + "" +
                result.getObject("RECSEQ").toString().trim() + "" +
                result.getObject("RECLTP").toString().trim() + "" +
                result.getObject("RECLIT").toString().trim();
            String date = result.getObject("RECLDT").toString().trim();
            String judge =
                    result.getObject("RECJDG").toString().trim();
            String reporter =
                result.getObject("RECCR").toString().trim();

            // Spaces become underscores so the names match the IDs built in getJudge,
            // getCourtReporter and addHrgdta.
            judge = judge.replace(' ', '_');
            if (judge.trim().equals("")) judge = "UNASSIGNED";
            reporter = reporter.replace(' ', '_');

            Element courtElement = this.getElement("Court");
            
            if (!this.judge_names.containsKey(judge)) {
                courtElement.addContent(getJudge(judge));
                this.judge_names.put(judge, "");
            }

            if (!this.reporter_names.containsKey(reporter) &&
                !reporter.trim().equals("")) {
                courtElement.addContent(getCourtReporter(reporter));
                this.reporter_names.put(reporter, "");
            }
            // An entry is identified by litigant, date and judge, so several lines with that
            // combination share one entry.
            Element entry_text_element =
                    getElement("EntryText" + actor_id + "" + date +
                               "" + judge);


            // When the Court element has Entry children and the stored entry is not the last of
            // them, the stored entry is printed and dropped, so a new entry is started.
            if (courtElement.getChildren("Entry").size() > 0 &&
                entry_text_element != null) {
                if (!entry_text_element
                    .equals(courtElement.getChildren("Entry").get(courtElement.getChildren("Entry").size()-1))) {
                    System.out.println(entry_text_element);
                    entry_text_element = null;
                };
            }

            // A new entry takes its ID and Number from this line number, lists the judge, the
            // litigant and any reporter as EntryActors, and is placed in Case by case_order.
            if (entry_text_element == null) {
                Element entry = new Element("Entry");
                
                entry.setAttribute(new Attribute("ID",
                                                 court_ori + "" + actor_id + "E" +
                                                 result.getObject("RECLNM").toString().trim()));
                entry.setAttribute(new Attribute("Text",
                                                 result.getObject("RECLIN").toString().trim()));
                entry.setAttribute(new Attribute("Date",
                                                 formatDate(date, "RecordSheet")));
                entry
                    .setAttribute(new Attribute("Number",
                                                result.getObject("RECLNM").toString()));
                // get related actors from this litigant.
                entry.addContent(new Element("EntryActor").setAttribute("ActorID",
                                                                        court_ori + "" +
                                                                        judge));
                entry.addContent(new Element("EntryActor").setAttribute("ActorID",
                                                                        court_ori + "L" +
                                                                        actor_id));
                if (!reporter.trim().equals("")) {
                    entry
                        .addContent(new Element("EntryActor").setAttribute("ActorID",
                                                                           court_ori + "CR" +
                                                                           reporter));
                }

                this.putElement("EntryText" + actor_id + "" + date +
                                "" + judge, entry);

                insertElement(case_order, getElement("Case"),
                              entry);

            } else {
                // append it
                String entry_text =
                    entry_text_element.getAttribute("Text").getValue().trim() +
                    " " +
                    result.getObject("RECLIN").toString().trim();
                // Otherwise the line's text is appended to the stored entry with one space, so the
                // entry keeps the ID of its first line.
                entry_text_element
                    .setAttribute(new Attribute("Text", entry_text));
            }
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }


    /**
     * Turns the non-zero ROLFnn amounts due of one roldex row into Receivables, combining them
     * with the payment totals from addPaymnt. It sets the litigant's Balance and, when payments
     * show an overpayment, adds an Overpayment receivable.
     */
    public void addRoldex(ResultSet result) {
        try {
            String actor_id =
                result.getObject("ROLYER").toString().trim() + "" +
                result.getObject("ROLTYP").toString().trim() + "" +
                result.getObject("ROLSEQ").toString().trim() + "" +
                result.getObject("ROLLTP").toString().trim() + "" +
                result.getObject("ROLLIT").toString().trim();

            int receivables_offset = 8;
            String account_field = null;

            // Null when the litigant had no payments, and each receivable then gets AmountPaid
            // 0.0.
            double[] payment_totals =
                (double[])(double[])this.totals.get("payment_totals" +
                                                    actor_id);

            double totalOwed = 0;
            double totalPayed = 0;

            for (int current_account = 0;
                 current_account < this.account_names.size();
                 current_account++) {
                // Same column scheme as addPaymnt: index 0 reads ROLF01 and index 11 reads ROLF12.
                if (current_account + 1 < 10) {
                    account_field = "ROLF0" + (current_account + 1);
                } else {
                    account_field = "ROLF" + (current_account + 1);
                }
                String amount_due =
                    result.getObject(account_field).toString().trim();

                if (!amount_due.equals("0.00")) {
                    Element receivable =
                            getElement("Receivable" +
                                       this.account_names.get(current_account).toString() +
                                       "" + actor_id);

                    // A receivable created earlier by addPaymnt is emptied and detached, then
                    // filled again and re-inserted by litigant_order, so it ends up in the right
                    // place with the amount due.
                    if (receivable == null) {
                        receivable = new Element("Receivable");
                        this.putElement("Receivable" +
                                        this.account_names.get(current_account).toString() +
                                        "" + actor_id, receivable);
                    } else {
                        receivable.getChildren().clear();
                        receivable.detach();
                    }

                    receivable.setAttribute("AccountName",
                                            this.account_names.get(current_account).toString());
                    receivable.setAttribute(new Attribute("AccountCode", current_account + ""));
                    String due_date =
                        result.getObject("ROLDDT").toString().trim();
                    if (!due_date.equals("0")) {
                        receivable
                            .setAttribute("DueDate",
                                          formatDate(due_date, "Receivable " +
                                                     this.account_names.get(current_account).toString()));
                    }
                    receivable.setAttribute("AmountDue", amount_due);

                    totalOwed += Double.parseDouble(amount_due);
                    if (payment_totals != null) {
                        receivable
                            .setAttribute("AmountPaid",
                                          Double.toString(payment_totals[current_account]));
                        totalPayed += payment_totals[current_account];
                    } else {
                        receivable
                            .setAttribute("AmountPaid",
                                          Double.toString(0.0));
                    }

                    insertElement(litigant_order,
                                  getElement("LitigantDetails" + actor_id), receivable);
                    // Balance is recomputed after each account with a non-zero amount due. With
                    // 100.00 due and 30 paid on the first account and 50.00 due on the second, it
                    // reads 70.0 and then 120.0. Payments to accounts with nothing due are not
                    // subtracted.
                    double balance = totalOwed - totalPayed;
                    getElement("LitigantDetails" + actor_id)
                        .setAttribute("Balance", Double.toString(balance));
                }
            }
            // The overpayment receivable is added only for litigants with payments and a positive
            // accumulated overpayment. Each roldex row with payments adds another one.
            if (payment_totals != null) {
                double overpayment =
                        ((Double)this.totals.get("overpayment" +
                                                 actor_id)).doubleValue();
                if (overpayment > 0) {
                    Element receivable = new Element("Receivable");
                    receivable.setAttribute("AccountName", "Overpayment");
                    receivable.setAttribute("AmountDue", "0.00");
                    receivable
                        .setAttribute("AmountPaid",
                                      Double.toString(overpayment));
                    insertElement(litigant_order,
                                  getElement("LitigantDetails" + actor_id), receivable);
                }
            }
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }

    }

    public void addRstadr(ResultSet result) {
    }


    /**
     * Returns null for unknown keys. Keys holding a Vector or Hashtable throw ClassCastException
     * here, so those are read from elements directly.
     */
    public Element getElement(String key) {
        return (Element)this.elements.get(key);
    }


    /**
     * Takes Object so that the per-litigant attendee tables and event vectors can share the
     * registry. A repeated key replaces the earlier value.
     */
    public void putElement(String key,
                           Object element) {
        this.elements.put(key, element);
    }


    /**
     * Adds a text child only when createElement returns one, so null, blank and "0" column values
     * produce nothing.
     */
    public void addElement(Element parent, ResultSet result,
                           String column_name, String element_name) {
        Element element =
            createElement(result, column_name, element_name);
        if (element != null) {
            parent.addContent(element);
        }
    }


    /**
     * Unlike createElement, this keeps blank and "0" values: any non-null column value becomes an
     * attribute of a new child. Errors are logged and no child is added.
     */
    public void addEmptyAttribute(Element parent, ResultSet result,
                                  String column_name, String element_name,
                                  String attribute_name) {
        Element element = new Element(element_name);
        try {
            Object object = result.getObject(column_name);
            if (object != null) {
                element
                    .setAttribute(new Attribute(attribute_name, object.toString()));
                parent.addContent(element);
            }
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }


    /**
     * Returns a text element for the trimmed column value, or null when the value is null, blank
     * or "0", or when reading the column fails.
     */
    public Element createElement(ResultSet result,
                                 String column_name, String element_name) {
        Element element = null;
        try {
            Object object = result.getObject(column_name);
            if (object == null) {
                return null;
            }
            String value =
                result.getObject(column_name).toString().trim();
            if (!value.equals("") & !value.equals("0")) {
                element = new Element(element_name).setText(value);
                return element;
            } else {
                return null;
            }
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Inserts child among parent's children by rank in order. It detaches all current children,
     * finds the child's rank, and inserts it before the first existing child of higher rank, or
     * appends it. For case_order and children [Actor, Entry], a Complaint (rank 1) goes before
     * Entry (rank 2), giving [Actor, Complaint, Entry].
     */
    public void insertElement(String[] order, Element parent,
                              Element child) {
        // The children are copied and detached before setContent puts them back, because JDOM
        // refuses to add an element that still has a parent.
        Vector children = new Vector(parent.getChildren());
        for (int current_child = 0; current_child < children.size();
             current_child++) {
            ((Element)children.get(current_child)).detach();
        }


        String name = child.getName();
        int list_position = 0;
        // Names missing from order keep rank 0, so they sort with the first entry of the list.
        for (int current_element = 0; current_element < order.length;
             current_element++) {
            if (order[current_element].equals(name)) {
                list_position = current_element;
                break;
            }
        }
        for (int current_child = 0; current_child < children.size();
             current_child++) {
            String child_name =
                ((Element)children.get(current_child)).getName();
            int child_name_position = 0;
            for (int current_name = 0; current_name < order.length;
                 current_name++) {
                if (order[current_name].equals(child_name)) {
                    child_name_position = current_name;
                    break;
                }
            }

            // The test is strictly greater, so a new child goes after existing children of equal
            // rank and elements of one kind keep their arrival order.
            if (child_name_position > list_position) {
                children.insertElementAt(child, current_child);
                parent.setContent(children);
                return;
            }
        }
        children.add(child);
        parent.setContent(children);
    }


    /**
     * Reads the first eight characters as year, month and day and returns them as month/day/year.
     * Values shorter than eight characters or non-numeric are logged and give null. Characters
     * after the eighth are ignored.
     */
    public String formatDate(String date, String context) {
        if (date.length() < 8) {
            logError("Error", "Bad Date", context + "\n" + date);
            return null;
        }

        try {
            long long_date = Long.parseLong(date);
            java.util.Date java_date = new java.util.Date(long_date);
            String day = date.substring(6, 8);
            String month = date.substring(4, 6);
            String year = date.substring(0, 4);
            return month + "/" + day + "/" + year;
        } catch (Exception e) {
            logError("Error", "Bad Date", context + "\n" + date, e);
            return null;
        }

    }


    /**
     * Reads an eight-digit month-day-year value and returns month/day/year. A seven-digit value
     * gets a leading zero first, so a one-digit month is accepted, and shorter or non-numeric
     * values are logged and give null.
     */
    public String formatUDT(String date, String context) {
        if (date.length() == 7) date = "0" + date;
        if (date.length() < 8) {
            logError("Error", "Date", context + "\n" + date);
            return null;
        }

        try {
            long long_date = Long.parseLong(date);
            java.util.Date java_date = new java.util.Date(long_date);
            String day = date.substring(2, 4);
            String month = date.substring(0, 2);
            String year = date.substring(4, 8);
            return month + "/" + day + "/" + year;
        } catch (Exception e) {
            logError("Error", "Date", context + "\n" + date, e);
            return null;
        }

    }


    /**
     * Names without a comma are always Entity. Names with a comma are Entity when any listed word
     * occurs after the first character, anywhere in the name, and Person otherwise. For example,
     * "ACME, INC" is an Entity, while "SMITH, JOHN" is a Person.
     */
    public String getActorType(String name) {
        int index = name.lastIndexOf(',');
        int index2;
        if (index < 0) return "Entity";
        index2 = name.lastIndexOf("INC");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("CO");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("BANK");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("CORP");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("CREDIT");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("DEPT");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("COUNTY");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("LTD");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("LIMITED");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("ASSOC");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("ASSN");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("OF");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("STATE");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("DISTRICT");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("TRUST");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("COMPANY");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("UNION");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("INSURANCE");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("VILLIGE");
        if (index2 > 0) return "Entity";
        index2 = name.lastIndexOf("CITY");
        if (index2 > 0) return "Entity";
        return "Person";
    }


    /**
     * Only exact M and F are mapped; any other non-blank value is Other.
     */
    public String formatGender(String gender) {
        if (gender.equals("")) return "Unknown";
        if (gender.equals("M")) return "Male";
        if (gender.equals("F")) return "Female";
        return "Other";
    }


    /**
     * The first character of the class decides first: M, X and 1 to 4 are Felony, and A, B and C
     * are Misdemeanor. Other classes fall back to the offense type, CM or CF. Class "4" gives
     * Felony, class "Z" with type "CF" gives Felony, and a blank class gives Other whatever the
     * type.
     */
    public String getChargeType(String cls, String ctp) {
        if (cls.equals("")) return "Other";
        char class_switch = cls.toCharArray()[0];
        switch (class_switch) {
        case 'M':
        case 'X':
        case '1':
        case '2':
        case '3':
        case '4':
            return "Felony";
        case 'A':
        case 'B':
        case 'C':
            return "Misdemeanor";
        }
        if (ctp.equals("CM")) return "Misdemeanor";
        if (ctp.equals("CF")) return "Felony";
        return "Other";
    }


    /**
     * Returns null for codes missing from auxsts, which leaves the charge Status value null.
     */
    public String getChargeStatus(String code) {
        return (String)this.auxsts.get(code);
    }


    /**
     * A blank code gives blank text, and a non-blank code missing from aryinc gives Unknown.
     */
    public String getINCText(String inc_code) {
        if (inc_code.equals("")) return inc_code;
        if (!this.aryinc.containsKey(inc_code)) return "Unknown";
        return (String)this.aryinc.get(inc_code);
    }
    
    /**
     * A single space stands in for unknown codes, so callers can always write the result as an
     * attribute.
     */
    public String getSentStatus(Object o) {
    	String sentenceStatus = (String)this.arysntsts.get(o.toString().trim());
    	if (sentenceStatus == null) {
    		sentenceStatus = " ";
    	}
    	return sentenceStatus;
    }


    /**
     * Left-pads the value to eight digits and reads three digits of years, two of months and three
     * of days. It writes them to parent as numbers and returns text in the order days, months,
     * years. "1000000" becomes "01000000", giving Years 10 and "10 years "; "100000" gives "1 year
     * ". Non-numeric values throw to the caller.
     */
    public String convertSentence(Element parent, String sentence) {
        String length_text = new String();
        while(sentence.length() < 8) sentence = "0" + sentence;
        String years = sentence.substring(0, 3);
        String months = sentence.substring(3, 5);
        String days = sentence.substring(5, 8);
        days = "" + Integer.parseInt(days);
        if (!days.equals("0")) {
            length_text += days + " days ";
        }
        months = "" + Integer.parseInt(months);
        if (!months.equals("0")) {
            length_text += months + " months ";
        }
        years = "" + Integer.parseInt(years);
        if (!years.equals("0")) {
            if (years.equals("1")) {
                length_text += years + " year ";
            } else {
                length_text += years + " years ";
            }
        }
        parent.setAttribute(new Attribute("Years", years));
        parent.setAttribute(new Attribute("Months", months));
        parent.setAttribute(new Attribute("Days", days));
        return length_text;
    }


    /**
     * Unknown codes keep the code in the text, such as "Unknown 7", which addAuxciv compares when
     * it checks complaint type consistency.
     */
    public String getCivComplaintType(String code) {
        if (code.trim().equals("1")) return "Original";
        if (code.trim().equals("2")) return "Amending";
        if (code.trim().equals("3")) return "Cross Claim";
        if (code.trim().equals("4")) return "Counter Claim";
        return "Unknown " + code;
    }


    /**
     * Builds a local-time timestamp with no separators except the T between date and time, each
     * field padded to two digits.
     */
    public String getTimeStamp() {
        Calendar cal = Calendar.getInstance();
        String year = cal.get(Calendar.YEAR) + "";
        String month = cal.get(Calendar.MONTH) + 1 + "";
        if (month.length() < 2) month = "0" + month;
        String day = cal.get(Calendar.DAY_OF_MONTH) + "";
        if (day.length() < 2) day = "0" + day;
        String hour = cal.get(Calendar.HOUR_OF_DAY) + "";
        if (hour.length() < 2) hour = "0" + hour;
        String minute = cal.get(Calendar.MINUTE) + "";
        if (minute.length() < 2) minute = "0" + minute;
        String second = cal.get(Calendar.SECOND) + "";
        if (second.length() < 2) second = "0" + second;
        return year + "" + month + "" + day + "T" + hour + "" + minute + "" +
            second;
    }

    /**
     * Appends the stack trace to the description before logging, so the Error text holds both.
     */
    public void logError(String severity, String category,
                         String description, Exception e) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps);

        description +=
                "\n" + new String(baos.toByteArray());
        logError(severity, category, description);
    }


    /**
     * The exception's toString becomes the category and its stack trace the text.
     */
    public void logError(Exception e) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps);

        String description = new String(baos.toByteArray());
        logError("Error", e.toString(), description);
    }

    /**
     * Adds an Error element with severity, category, extraction id and description to the
     * registered ErrorLog, creating the log on first use.
     */
    public void logError(String severity, String category,
                         String description) {
        Element error_log_element =
            getElement("ErrorLog");
        if (error_log_element == null) {
            error_log_element = new Element("ErrorLog");
            this.putElement("ErrorLog", error_log_element);

            // The new ErrorLog is attached only under an element registered as "Header". Without
            // one, this first error is not recorded, but the log stays registered, so later errors
            // are added to that unattached log.
            if(this.getElement("Header") == null) return;

            this.getElement("Header")
                .addContent(error_log_element);
        }
        Element error_element = new Element("Error");
        error_element.setAttribute("Severity", severity);
        // Characters that JDOM rejects as XML character data are replaced with their hex code
        // between dashes, so a NUL character becomes "----0x0----" and the error is still
        // recorded.
        try {
            error_element
                .setAttribute("Category", category);
        } catch (org.jdom.IllegalDataException e) {
            StringBuffer buffer = new StringBuffer();
            int len = category.length();
            for (int i = 0; i < len; i++) {
                if (org.jdom.Verifier
                    .checkCharacterData(category.charAt(i) + "") != null) {
                    buffer.append("----0x" +
                                  Integer.toHexString(category.charAt(i)) +
                                  "----");
                } else {
                    buffer.append(category.charAt(i));
                }
            }
            error_element
                .setAttribute("Category", buffer.toString());
        }
        error_element.setAttribute("ID", id);

        try {
            error_element
                .setText(description);
        } catch (org.jdom.IllegalDataException e) {
            StringBuffer buffer = new StringBuffer();
            int len = description.length();
            for (int i = 0; i < len; i++) {
                if (org.jdom.Verifier
                    .checkCharacterData(description.charAt(i) + "") !=
                    null) {
                    buffer.append("----0x" +
                                  Integer.toHexString(description.charAt(i)) +
                                  "----");
                } else {
                    buffer.append(description.charAt(i));
                }
            }
            error_element.setText(buffer.toString());
        }
        error_log_element.addContent(error_element);
    }

    /**
     * Returns the statute reference "chapter act SECTION" for an offense key, cached in ofntab.
     * The act gets a dot before its last character, so act "123" becomes "12.3". No row, a
     * non-numeric key or an empty act gives the empty string, which is cached too.
     */
    public String getOffenseTableValue(String key) {
        Object cache_value = this.ofntab.get(key);
        if (cache_value != null) {
            return cache_value.toString();
        }
        String value = new String();
        try {
        	ofntabPreparedStatement.setInt(1, Integer.parseInt(key));
            ResultSet results = ofntabPreparedStatement.executeQuery();
            if (results.next()) {
                String act =
                        results.getObject("OFNACT").toString().trim();
                // An empty act makes substring throw here, and the catch logs it, leaving value
                // empty.
                act = act.substring(0, act.length() - 1) + "." +
                    act.substring(act.length() - 1);
                value =
                        results.getObject("OFNCHP").toString().trim() + " " +
                        act + " " +
                        results.getObject("OFNSEC").toString().trim().toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(ofntabPreparedStatement);
            logError(e);
        }
        // Even the empty result is cached, so a key that failed once returns "" for the rest of
        // the instance's life without another query.
        this.ofntab.put(key, value);

        return value;
    }
    
    /**
     * Returns an Offense element with every ofntab column for the key, cached in
     * offenseElementTable. No matching row caches and returns null, and an exception returns null
     * without caching, so that key is queried again next time.
     */
    public Element getOffenseElement(String key) {
    	if (this.offenseElementTable.containsKey(key)) {
    		return (Element)this.offenseElementTable.get(key);
    	}
    	Element offenseElement = null;
        try {
        	ofntabPreparedStatement.setInt(1, Integer.parseInt(key));
            ResultSet results = ofntabPreparedStatement.executeQuery();
            if (results.next()) {
            	offenseElement = new Element("Offense");
                offenseElement.setAttribute(new Attribute("Id", results.getString("ofnkey").trim()));
                offenseElement.setAttribute(new Attribute("Key", results.getString("ofnkey").trim()));
                offenseElement.setAttribute(new Attribute("Class", results.getString("ofncls").trim()));
                offenseElement.setAttribute(new Attribute("Statute", results.getString("ofnvil").trim()));
                offenseElement.setAttribute(new Attribute("Version", results.getString("ofnvno").trim()));
                offenseElement.setAttribute(new Attribute("Description", results.getString("ofnchg").trim()));
                offenseElement.setAttribute(new Attribute("EffectiveDate", results.getString("ofneff").trim()));
                offenseElement.setAttribute(new Attribute("InactiveDate", results.getString("ofnrpl").trim()));
                offenseElement.setAttribute(new Attribute("MayAppearFlag", results.getString("ofnmap").trim()));
                offenseElement.setAttribute(new Attribute("SecretaryOfStateReportable", results.getString("ofnsos").trim()));
                offenseElement.setAttribute(new Attribute("BureauOfIdentificationReportable", results.getString("ofnboi").trim()));
                offenseElement.setAttribute(new Attribute("Type", results.getString("ofntyp").trim()));
                offenseElement.setAttribute(new Attribute("Remarks", results.getString("ofnrem").trim()));
                offenseElement.setAttribute(new Attribute("LastUpdateDate", results.getString("ofnlst").trim()));
                offenseElement.setAttribute(new Attribute("CookCountySuffix", results.getString("ofnsfx").trim()));
                offenseElement.setAttribute(new Attribute("IllinoisCompiledStatutesSequence", results.getString("ofnsrt").trim()));
                offenseElement.setAttribute(new Attribute("Chapter", results.getString("ofnchp").trim()));
                offenseElement.setAttribute(new Attribute("Act", results.getString("ofnact").trim()));
                offenseElement.setAttribute(new Attribute("Section", results.getString("ofnsec").trim()));
                offenseElement.setAttribute(new Attribute("MandatoryRevireDate", results.getString("ofnrev").trim()));
            }
            this.offenseElementTable.put(key, offenseElement);
            results.close();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(ofntabPreparedStatement);
            logError(e);
        }
        return offenseElement;
    }
}
