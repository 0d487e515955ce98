/*
 * Builds a JDOM XML court data transfer document from court tables on an AS400, read over JDBC,
 * with two AS400 program calls for case titles and support balances. Every constructor calls init,
 * which prepares one statement per table and loads the code tables into maps. extract then
 * resolves a case number, runs one query per table and passes each row to an addX method. Those
 * methods share a per-case elements map keyed by strings such as "LitigantDetails" plus an actor
 * id, so later tables attach to elements that earlier ones registered and the query order in
 * extract matters. Smaller methods build single-record or whole-table documents for staff,
 * officers, attorneys, judges and fee tables.
 */
package com.solnonex.galcrt;

import com.solnonex.configuration.Application;
import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCDriver;
import com.solnonex.service.AS400DBService;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.xml.sax.InputSource;

/**
 * State falls into three groups. Prepared statements are made by init and the enable methods. Code
 * tables are loaded once by init. Per-case fields (elements, totals, collectionsHashTable,
 * actorIDVector, chargeVector and the related-actor tables) are replaced by initCase and extract
 * at the start of each extraction, so one extraction must finish before the next begins on the
 * same instance.
 */
public class GALExtractor {

	/**
	 * Collections states written to a litigant's CollectionsState attribute at the end of extract.
	 * addRecsht records REFERRED or WITHDRAWN per actor. A REFERRED litigant whose Receivables
	 * TotalPaid text differs from its TotalApplied text is reported as PENDING_BOND instead.
	 */
	public static enum CollectionsState {
		NONE, REFERRED, WITHDRAWN, PENDING_BOND
	}

	/**
	 * Disposition states kept on LitigantDetails. addMaster starts every litigant at NONE.
	 * addDspcrm moves it to INTERIM or OTHER and never leaves OTHER once it is set. addAuxciv sets
	 * OTHER for any civil disposition row.
	 */
	public static enum DispositionStateEnum {
		NONE, OTHER, INTERIM
	}

	/**
	 * Appearance codes on LitigantDetails. addMaster gives non-criminal litigants MUSTAPPEAR, and
	 * addAuxcrm forces MUSTAPPEAR under several charge conditions. At the end of extract, the
	 * first defendant of a may-appear case type can receive MAYAPPEAR when no code is set yet.
	 */
	public static enum AppearanceCodeEnum {
		MUSTAPPEAR, MAYAPPEAR
	}

	/**
	 * Shared by every prepared statement and by init's table loads. The constructors set it before
	 * init runs, and close shuts it.
	 */
	Connection connection = null;
	/**
	 * Used for the case-title and support-due program calls and by close. The deprecated
	 * one-argument constructor leaves it null.
	 */
	AS400 as400 = null;

	boolean suppressMinActiveWarrant = false;
	boolean impoundCaseActiveWarrant = false;

	/**
	 * Parses MM/dd/yyyy strings for the offense-date checks and for the Case LastUpdateDate
	 * comparison in setUDT.
	 */
	SimpleDateFormat normalDateFormat = new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * Cache of statute reference text keyed by offense key. getOffenseTableValue also stores an
	 * empty string for keys it could not resolve, so those keys are never queried again by this
	 * instance.
	 */
	Hashtable ofntab = new Hashtable();
	/**
	 * Eye colours keyed by their 1-based row position as a string, so "1" is the first row read.
	 * addMaster looks MASEYE up by that position.
	 */
	Hashtable aryeye = new Hashtable();
	/**
	 * Event codes mapped to event type text. addRecsht uses it for an Entry's Code and
	 * Description, and addDoc and addSubmit use it for a Document's FilingType.
	 */
	Hashtable<String, String> aryevt = new Hashtable<String, String>();
	Hashtable arydsp = new Hashtable();
	Hashtable arydsv = new Hashtable();
	Hashtable aryple = new Hashtable();
	Hashtable arysnt = new Hashtable();
	Hashtable arytyp = new Hashtable();
	Hashtable aryvoi = new Hashtable();
	Hashtable arypfx = new Hashtable();
	HashMap<String, String> aryatytyp = new HashMap<String, String>();
	HashMap<String, HashMap<String, Integer>> aryvrsHashMap = new HashMap<String, HashMap<String, Integer>>();
	Hashtable arysbmres = new Hashtable();
	Hashtable arysbmsrc = new Hashtable();
	Hashtable arysbmsts = new Hashtable();
	Hashtable arysbmtyp = new Hashtable();
	/**
	 * Fee descriptions keyed by row position plus 34, so the first fee sits under "35".
	 * aryfee_recv uses the row position plus 8.
	 */
	Hashtable aryfee_payment = new Hashtable();
	Hashtable aryfee_recv = new Hashtable();
	Hashtable<String, String> aryfeetyp = new Hashtable<String, String>();
	/**
	 * Fee descriptions in aryfee row order. Index k is account code k and account number k+1. It
	 * also sets the numeric suffix of the PAYMNT and ROLDEX amount columns read for that account,
	 * so the row order must match those columns.
	 */
	Vector account_names = new Vector();
	/**
	 * Both tables are used as sets. judge_names holds judge ids (spaces replaced by underscores)
	 * and reporter_names holds reporter ids already added to the Court element for the current
	 * case, so each judge or reporter is added only once.
	 */
	Hashtable judge_names = new Hashtable();
	Hashtable reporter_names = new Hashtable();
	Hashtable arysub_description = new Hashtable();
	Hashtable arysub_code = new Hashtable();
	/**
	 * Payment type codes mapped to descriptions. After the table load, init adds two codes with a
	 * fixed text that replaces any table row for them.
	 */
	Hashtable<String, String> aryptp = new Hashtable<String, String>();
	Hashtable ofcadr = new Hashtable();
	Hashtable aryhtp = new Hashtable();
	Hashtable arybtp = new Hashtable();
	/**
	 * Case status codes mapped to words, looked up for a litigant's CaseStatusDescription.
	 * addMaster looks up a blank status as "0".
	 */
	Hashtable<String, String> arysts = new Hashtable<String, String>();
	Hashtable<String, String> aryres = new Hashtable<String, String>();
	/**
	 * Litigant type code mapped to a class-style role name built in init. role_desc holds the raw
	 * literal for the same codes.
	 */
	Hashtable role_class = new Hashtable();
	Hashtable role_desc = new Hashtable();
	/**
	 * Attorneys and officers related to litigants of the current case, keyed by ActorId so each
	 * appears once. extract appends them under the root element after every table has been read.
	 */
	private Hashtable relatedActorsHashtable;
	/**
	 * Restituants of the current case keyed by ActorId. extract appends these under the Case
	 * element rather than under the root.
	 */
	private Hashtable caseRelatedActorsHashtable;

	/**
	 * Per-case registry that maps string keys to elements, element lists (for "Entry:" plus a
	 * date), transaction vectors and attendee tables. initCase replaces it. Every addX method
	 * depends on keys written by earlier ones, for example "Charge" plus actor, count and charge
	 * numbers, which addDspcrm needs.
	 */
	Hashtable elements = null;
	/**
	 * Actor ids of the current case in master row order, plus the will testator.
	 * processTransactionVector walks this list to place each litigant's transactions.
	 */
	Vector<String> actorIDVector = new Vector<String>();
	/**
	 * Every Charge built by addAuxcrm for the current case. extract scans them at the end to raise
	 * Conviction on the owning LitigantDetails.
	 */
	Vector<Element> chargeVector = null;
	/**
	 * Running money totals per litigant. "payment_totals" plus an actor id maps to a double array
	 * with one entry per account. "refund" and "overpayment" plus the actor id map to Doubles.
	 * addPaymnt fills these and addRoldex reads them.
	 */
	Hashtable totals = new Hashtable();
	/**
	 * Court identifier from the arysft table. It prefixes every actor, event and entry id in the
	 * output, so init must load it before any extraction.
	 */
	String court_ori = null;
	/**
	 * Label of the record being extracted, such as "Case_" plus a number. logError copies it into
	 * each Error element's ID.
	 */
	String id = null;

	Document document = null;

	/**
	 * Compiled XPath objects reused across submissions. They are keyed by a fixed name, or by
	 * "RSE:" plus a record sheet entry id.
	 */
	HashMap<String, XPath> xpathCacheMap = new HashMap<String, XPath>();
	/**
	 * Child order under LitigantDetails used by insertElement. A new child goes before the first
	 * existing child whose name appears later in this list.
	 */
	static final String[] litigant_order = { "ActorRelationship", "BMVInfo", "ArrestData", "Receivables", "Payment",
			"Restitution", "RegisterEntry", "Count", "Will" };
	/**
	 * Child order under Case, used by insertElement when adding actors, complaints, entries,
	 * events, documents, notes, submissions and support parties.
	 */
	static final String[] case_order = { "Actor", "Complaint", "Entry", "Event", "Document", "Note", "Submission",
			"Support" };
	/**
	 * Child order under Identity for the addresses, phones and emails that addLtgadr adds.
	 */
	static final String[] identity_order = { "FullName", "FirstName", "MiddleName", "LastName", "Suffix",
			"EntityAcronym", "Phone", "Address", "Email", "EntityType", "Gender", "Height", "Weight", "EyeColor",
			"HairColor", "ScarsMarksTattoos", "DateOfBirth", "PlaceOfBirth", "Ethnicity", "Citizenship",
			"MaritalStatus", "PersonIdentifier" };
	static final String[] transfer_file_order = { "Header", "CourtInformation", "Case", "Event", "RelatedActors" };
	/**
	 * Schema names present on the server, shared by all instances. The first init that finds the
	 * map empty fills it, and hasProsecutor and hasProbation test it.
	 */
	private static final ConcurrentHashMap<String, String> schemaMap = new ConcurrentHashMap<String, String>();
	/**
	 * Library prefix for most per-table queries. Some code tables, and the galque, galidp, galimg,
	 * galsta and galprb queries, name their library directly instead.
	 */
	String lib_name = "galcrt";

	/**
	 * One prepared statement per case table. Each takes year, type and sequence as parameters 1 to
	 * 3 and is reused for every case, so executing it again replaces its previous result set.
	 */
	private PreparedStatement mascrmPreparedStatement;
	private PreparedStatement mascivPreparedStatement;
	private PreparedStatement rstadrPreparedStatement;
	private PreparedStatement roldexPreparedStatement;
	private PreparedStatement recshtPreparedStatement;
	private PreparedStatement atydtaPreparedStatement;
	private PreparedStatement hrgdtaPreparedStatement;
	private PreparedStatement submitPreparedStatement;
	private PreparedStatement paymntPreparedStatement;
	private PreparedStatement ltgadrPreparedStatement;
	private PreparedStatement alsdtaPreparedStatement;
	private PreparedStatement dspcrmPreparedStatement;
	private PreparedStatement auxcivPreparedStatement;
	private PreparedStatement auxcrmPreparedStatement;
	private PreparedStatement sntcrmPreparedStatement;
	private PreparedStatement cstdtaPreparedStatement;
	private PreparedStatement comentPreparedStatement;
	private PreparedStatement ofntabPreparedStatement;
	private PreparedStatement ofcadrPreparedStatement;
	private PreparedStatement lawadrPreparedStatement;

	private PreparedStatement aryjdgPreparedStatement;
	private PreparedStatement aryjdgrgsPreparedStatement;

	private PreparedStatement arydstPreparedStatement;
	private PreparedStatement paymntcrdPreparedStatement;

	private PreparedStatement invcasePreparedStatement;

	private PreparedStatement audpayPreparedStatement;
	private PreparedStatement audrolPreparedStatement;

	private PreparedStatement ledgerPreparedStatement;
	private PreparedStatement drgdtaPreparedStatement;

	private PreparedStatement galimgPreparedStatement;
	private PreparedStatement galimgDocNotesPreparedStatement;
	private PreparedStatement galimgCaseNotesPreparedStatement;

	private PreparedStatement testatPreparedStatement;
	private PreparedStatement ofnfeePreparedStatement;
	private PreparedStatement usremlPreparedStatement;
	private PreparedStatement probationOfficerPreparedStatement;
	/**
	 * Agency names keyed by the row number among aryagn rows with a non-blank name, as set in
	 * init.
	 */
	private Hashtable<String, String> aryagn = new Hashtable<String, String>();

	/**
	 * Agency NCIC values from feedta keyed by FEERNO, holding only rows with a non-blank FEENCI.
	 * getOfficer uses it for an officer's NCIC.
	 */
	private Hashtable<String, String> feedta = new Hashtable<String, String>();
	private Hashtable auxsrc;
	private Hashtable auxsts;
	private Hashtable<String, String> arycstatp;
	private Hashtable<String, String> arycstvtp;
	private Hashtable audact;
	private Hashtable<String, String> arysntsts = new Hashtable<String, String>();
	private Hashtable aryinc = new Hashtable();
	private Hashtable offenseElementTable = new Hashtable();
	private Hashtable arydtpcrm = new Hashtable();
	private Hashtable arydtpciv = new Hashtable();
	/**
	 * Warrant limit code mapped to {text, abbreviation}. It is loaded only when aryvrs reports
	 * CSTDTA version 1 or later.
	 */
	private Hashtable<String, String[]> arycstlmt = new Hashtable<String, String[]>();
	private String buildNumber = "unknown";
	/**
	 * Case types whose first defendant can receive MAYAPPEAR at the end of extract. init fills it.
	 */
	private Hashtable<String, Boolean> mayAppearCaseTypeHashtable = new Hashtable<String, Boolean>();
	/**
	 * Disposition codes that leave a litigant INTERIM rather than OTHER in addDspcrm. init fills
	 * it.
	 */
	private Hashtable<String, Boolean> interimDispositionHashtable = new Hashtable<String, Boolean>();
	private PreparedStatement arysftPreparedStatement;
	private boolean epayEnabled = false;
	private boolean prosecutorEnabled = false;
	/**
	 * Preferences node read by init for ENABLE_USREML, ENABLE_PROSECUTOR, ENABLE_IMG,
	 * ENABLE_PROBATION and PD_TO_CONFLICT, and by getAttorney for PD_TO_CONFLICT. Only the exact
	 * string true enables a feature.
	 */
	private Preferences preferences = Preferences.userRoot().node("com/judici/courts/configuration");
	/**
	 * Collections facts for the current case, each keyed by a prefix plus an actor id. addRecsht
	 * writes STATE_ and REFERAL_DATE_. processCollectionsDate writes DATE_ and STATEDATE_, and
	 * writes HAS_AR_ when a ROLDEX row exists. All dates are yyyyMMdd strings.
	 */
	private Hashtable<String, String> collectionsHashTable = new Hashtable<String, String>();
	/**
	 * yyyyMMdd format for collections dates. humanSimpleDateFormat produces MM/dd/yyyy journal
	 * dates, and udtSimpleDateFormat parses the MMddyyyy user-date columns.
	 */
	private SimpleDateFormat yearMonthDaySimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat humanSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private SimpleDateFormat udtSimpleDateFormat = new SimpleDateFormat("MMddyyyy");
	/**
	 * Null until the first PAYMNT or ROLDEX row. It then becomes true if that result set has more
	 * than 199 columns, and is kept for every later row of either table and every later case on
	 * this instance.
	 */
	private Boolean newPaymntFormat = null;
	private boolean imagingEnabled = false;
	/**
	 * galimg database version read from imgcfg, defaulting to 1. It chooses the document query and
	 * decides which version-specific columns addDoc reads.
	 */
	private int imgVersion = 1;
	/**
	 * aryfee rows as Fee elements keyed by trimmed FEECDE. Receivables look up account number k+1
	 * here for AccountType, ledger entries look up LEDSUB, and restitutions look up their type
	 * code.
	 */
	private HashMap<String, Element> aryfee = new HashMap<String, Element>();
	/**
	 * Document type code mapped to a description. It is filled only when imaging is already
	 * enabled while init runs.
	 */
	private HashMap<String, String> imgdoctype = new HashMap<String, String>();
	private boolean includeXML = false;
	/**
	 * Reused for every submission XML parse. getDocumentFromObject sets its entity resolver before
	 * each parse.
	 */
	private SAXBuilder saxBuilder = new SAXBuilder();
	/**
	 * Fee recipient address elements keyed as "FEECOD:FEERNO" from trimmed values. addDrgdta looks
	 * up recipient names here.
	 */
	private HashMap<String, Element> feedtafull = new HashMap<String, Element>();
	/**
	 * Case title program call, run from addMaster once per case for the first master row.
	 */
	private AS400PcmlCall getCaseTitleAS400PcmlCall;
	/**
	 * PAYMNT column name mapped to its 1-based column index. It is built from the first PAYMNT
	 * result set and reused for every later payment row.
	 */
	private HashMap<String, Integer> paymentColumnHashMap;
	/**
	 * Program call returning the balances of one support extension, run by addSupext for each
	 * extension whose party exists.
	 */
	private AS400PcmlCall getSupportDueAS400PcmlCall;
	private PreparedStatement supmasPreparedStatement;
	private Hashtable<String, String> arypty;
	private PreparedStatement supextPreparedStatement;
	private Hashtable<String, String> aryetp;
	/**
	 * Support status codes from the galidp library, kept apart from the galcrt arysts table.
	 */
	private Hashtable<String, String> idparysts;
	private PreparedStatement suppayPreparedStatement;
	private PreparedStatement supdstPreparedStatement;
	/**
	 * Registration numbers of lawadr rows whose firm is PD. It is loaded only when the
	 * PD_TO_CONFLICT preference is true, so otherwise it stays empty and the public-defender rules
	 * in getAttorney and addMaster never fire.
	 */
	private HashSet<String> publicDefenders = new HashSet<String>();
	/**
	 * Hair code mapped to three columns of its row; addMaster reads only the first. This table and
	 * arylng are loaded only when MASCRM version is 1 or later.
	 */
	private Hashtable<String, String[]> aryhar;
	private Hashtable<String, String> arylng;

	/**
	 * Treats the connection as usable when the arysft probe query runs without an exception. Any
	 * exception, including one from a closed connection, gives false.
	 */
	public boolean isOpen() {
		boolean retval = false;

		try {
			Application.logger.log(Level.FINE, "checking galcrt connection");
			arysftPreparedStatement.executeQuery();
			retval = true;
			Application.logger.log(Level.FINE, "galcrt connection open");
		} catch (final Exception e) {
			retval = false;
		}

		return retval;
	}

	/**
	 * Should xml source be included.
	 */
	public boolean isIncludeXML() {
		return includeXML;
	}

	public void setIncludeXML(final boolean includeXML) {
		this.includeXML = includeXML;
	}

	public void setSuppressMinActiveWarrant(final boolean newSuppressMinActiveWarrant) {
		this.suppressMinActiveWarrant = newSuppressMinActiveWarrant;
	}

	public void setImpoundCaseActiveWarrant(final boolean newImpoundCaseActiveWarrant) {
		this.impoundCaseActiveWarrant = newImpoundCaseActiveWarrant;
	}

	/**
	 * Enables the use of the galsta library, if it is present.
	 * 
	 * @throws SQLException
	 */
	public void setProsecutorEnabled(final boolean prosecutorEnabled) throws SQLException {
		// Does nothing unless init saw the GALSTA schema. The invcase statement is prepared on the
		// first enable and kept when prosecution is later turned off.
		if (hasProsecutor()) {
			this.prosecutorEnabled = prosecutorEnabled;
			if (prosecutorEnabled && this.invcasePreparedStatement == null) {
				prepareProsecutorStatement();
			}
		}
	}

	/**
	 * True if the galsta library is known.
	 */
	public boolean hasProsecutor() {
		// Answers from the static schema map, so it reflects the schemas seen by the first init
		// that filled that map.
		return schemaMap.containsKey("GALSTA");
	}
	
	/**
	 * True if the galprb library is known.
	 */
	public boolean hasProbation() {
		return schemaMap.containsKey("GALPRB");
	}

	private void prepareProsecutorStatement() throws SQLException {
		// The join with prossystemconfig means only cases tied to a configured court actor return
		// a row. addMaster reads LEAREFERRALID from the first such row.
		this.invcasePreparedStatement = connection.prepareStatement(
				"select * from galsta.invcase join galsta.prossystemconfig on galsta.prossystemconfig.courtactorid = galsta.invcase.courtactorid where caseyear = ? and casetypecode = ?  and caseseqnum = ?");
	}

	/**
	 * Enables the use of the galimg library.
	 * 
	 * @throws SQLException
	 */
	public void setImagingEnabled(final boolean imagingEnabled) throws SQLException {
		// extract gates the document and note queries on whether their statements exist, not on
		// this flag. This method makes sure they exist on the first enable.
		this.imagingEnabled = imagingEnabled;
		if (imagingEnabled && galimgPreparedStatement == null) {
			prepareGalImgStatement();
		}
	}

	private void prepareGalImgStatement() throws SQLException {
		// Reads DBVER from the first imgcfg row. The try-with-resources closes the statement and
		// its result set. With an empty table, imgVersion keeps its previous value, which is 1 by
		// default.
		try (Statement imgVersionStatement = connection.createStatement()) {
			final ResultSet resultSet = imgVersionStatement.executeQuery("select * from galimg.imgcfg");
			if (resultSet.next()) {
				imgVersion = resultSet.getInt("DBVER");
			}

		}

		// the selected columns depend on the galimg database version
		if (imgVersion >= 3) {
			// Version 3 and later also select SBMKEY and FILINGTYPE, which addDoc reads only when
			// imgVersion is at least 3.
			this.galimgPreparedStatement = connection.prepareStatement(
					"Select IC.CASEYEAR,IC.CASETYPE,IC.CASESEQNUM,IL.LITTYPE,IL.LITNUM, ID.DOCDESC,ID.DOCID,ID.GRPID,ID.DOCTYPE,ID.STOREDTYPE,ID.SECURED,ID.SEALED,ID.EXPUNGED,ID.SBMKEY,ID.FILINGTYPE,IF.SECURED as IFSECURED,IC.SECURED as ICSECURED,IL.SECURED as ILSECURED,ID.STOREDTYPE,ID.ENCRYPTED, ID.DATEFILED, ID.CREATEDDATE,ID.CREATEDTIME,ID.CREATEDUSRID,ID.MODDATE, ID.MODTIME,ID.MODUSRID,ID.CHECKSUM,ID.FILESIZE,ID.DELETED,IL.LITID,HL.*,ID.DOCPAGES From GALIMG.IMGDOC As ID Left Join GALIMG.IMGGRPDOC As IGD On IGD.DOCID=ID.DOCID Left Join GALIMG.IMGCASE As IC On IC.IMGGRPID=IGD.IMGGRPID Left Join GALIMG.IMGLIT As IL On IGD.LITID=IL.LITID left join GALIMG.IMGHL as HL on  IGD.DOCID = HL.DOCID left join GALIMG.IMGDOCFLDR as DF on DF.DOCID = ID.DOCID left join GALIMG.IMGFLDR as IF on IF.FLDRID = DF.FLDRID Where IC.CASEYEAR=? And IC.CASETYPE=? And IC.CASESEQNUM=? And IC.GRPID='CIRCUIT CLERK' And ID.DELETED <> 'Y'");
		} else if (imgVersion >= 2) {
			// Version 2 adds DATEFILED, SEALED and EXPUNGED and drops rows marked deleted. addDoc
			// reads those columns only when imgVersion is above 1, because the version 1 query
			// lacks them.
			this.galimgPreparedStatement = connection.prepareStatement(
					"Select IC.CASEYEAR,IC.CASETYPE,IC.CASESEQNUM,IL.LITTYPE,IL.LITNUM, ID.DOCDESC,ID.DOCID,ID.GRPID,ID.DOCTYPE,ID.STOREDTYPE,ID.SECURED,ID.SEALED,ID.EXPUNGED,IF.SECURED as IFSECURED,IC.SECURED as ICSECURED,IL.SECURED as ILSECURED,ID.STOREDTYPE,ID.ENCRYPTED, ID.DATEFILED, ID.CREATEDDATE,ID.CREATEDTIME,ID.CREATEDUSRID,ID.MODDATE, ID.MODTIME,ID.MODUSRID,ID.CHECKSUM,ID.FILESIZE,ID.DELETED,IL.LITID,HL.*,ID.DOCPAGES From GALIMG.IMGDOC As ID Left Join GALIMG.IMGGRPDOC As IGD On IGD.DOCID=ID.DOCID Left Join GALIMG.IMGCASE As IC On IC.IMGGRPID=IGD.IMGGRPID Left Join GALIMG.IMGLIT As IL On IGD.LITID=IL.LITID left join GALIMG.IMGHL as HL on  IGD.DOCID = HL.DOCID left join GALIMG.IMGDOCFLDR as DF on DF.DOCID = ID.DOCID left join GALIMG.IMGFLDR as IF on IF.FLDRID = DF.FLDRID Where IC.CASEYEAR=? And IC.CASETYPE=? And IC.CASESEQNUM=? And IC.GRPID='CIRCUIT CLERK' And ID.DELETED <> 'Y'");

		} else {
			// The version 1 query has no deleted filter, so deleted documents are returned and
			// addDoc reports them with Secured Y.
			this.galimgPreparedStatement = connection.prepareStatement(
					"Select IC.CASEYEAR,IC.CASETYPE,IC.CASESEQNUM,IL.LITTYPE,IL.LITNUM, ID.DOCDESC,ID.DOCID,ID.GRPID,ID.DOCTYPE,ID.STOREDTYPE,ID.SECURED,IF.SECURED as IFSECURED,IC.SECURED as ICSECURED,IL.SECURED as ILSECURED,ID.STOREDTYPE,ID.ENCRYPTED, ID.CREATEDDATE,ID.CREATEDTIME,ID.CREATEDUSRID,ID.MODDATE, ID.MODTIME,ID.MODUSRID,ID.CHECKSUM,ID.FILESIZE,ID.DELETED,IL.LITID,HL.*,ID.DOCPAGES From GALIMG.IMGDOC As ID Left Join GALIMG.IMGGRPDOC As IGD On IGD.DOCID=ID.DOCID Left Join GALIMG.IMGCASE As IC On IC.IMGGRPID=IGD.IMGGRPID Left Join GALIMG.IMGLIT As IL On IGD.LITID=IL.LITID left join GALIMG.IMGHL as HL on  IGD.DOCID = HL.DOCID left join GALIMG.IMGDOCFLDR as DF on DF.DOCID = ID.DOCID left join GALIMG.IMGFLDR as IF on IF.FLDRID = DF.FLDRID Where IC.CASEYEAR=? And IC.CASETYPE=? And IC.CASESEQNUM=? And IC.GRPID='CIRCUIT CLERK'");
		}

		// Returns one row per note line and per security row for notes on any document of the
		// case. Rows are ordered by note id and line, so addDocNotes sees a note's lines in
		// sequence.
		this.galimgDocNotesPreparedStatement = connection.prepareStatement(
				" select IC.CASEYEAR,IC.CASETYPE,IC.CASESEQNUM,IL.LITTYPE,IL.LITNUM, IGD.DOCID,IC.GRPID,IDN.*,IGN.*,INS.*,IGN.NOTEID as IGNID, IGN.NOTE as IGNNOTE ,IGN.CREATEDUSRID as OWNERID, INS.GRPID as OWNERGRPID from  GALIMG.IMGGRPDOC As IGD left Join GALIMG.IMGCASE As IC On IC.IMGGRPID=IGD.IMGGRPID  left Join GALIMG.IMGLIT As IL On igd.imggrpid = il.imggrpid and IGD.LITID=IL.LITID join GALIMG.IMGDOCNOTES as IDN on IDN.DOCID = IGD.DOCID  join GALIMG.IMGNOTES as IGN on IGN.NOTEID = IDN.NOTEID  left join GALIMG.IMGNOTESECURE as INS on INS.NOTEID = IGN.NOTEID where IC.CASEYEAR=? And IC.CASETYPE=? And IC.CASESEQNUM=? order by IGN.NOTEID, IGN.LINENO");
		// Same row layout for notes attached to the case itself, consumed by addCaseNotes. Both
		// note queries take year, type and sequence.
		this.galimgCaseNotesPreparedStatement = this.connection.prepareStatement(
				"select ic.*,icn.*,ign.*,ins.*,IGN.NOTEID as IGNID, IGN.NOTE as IGNNOTE, IGN.CREATEDUSRID as OWNERID , INS.GRPID as OWNERGRPID from  galimg.imgcase as ic join galimg.imgcasenotes as icn on icn.imggrpid = ic.imggrpid join galimg.imgnotes as IGN on IGN.noteid = icn.noteid left join GALIMG.IMGNOTESECURE as INS on INS.NOTEID = IGN.NOTEID  where caseyear = ? and casetype = ? and caseseqnum = ? order by IGN.noteid,IGN.lineno");

		System.out.print("done\npreparing galimg v" + imgVersion + "...");
	}

	/**
	 * Enables the use of the paymntcrd table.
	 * 
	 * @throws SQLException
	 */
	public void setEpayEnabled(final boolean epayEnabled) throws SQLException {
		// The paymntcrd statement is prepared on the first enable. extract reads card rows only
		// while this flag is true.
		this.epayEnabled = epayEnabled;
		if (epayEnabled && this.paymntcrdPreparedStatement == null) {
			preparePaymentCrdStatement();
		}
	}

	private void preparePaymentCrdStatement() throws SQLException {
		// Returns card rows for the whole case. addPaymntcrd matches each row to its payment by
		// litigant and CRDNUM.
		this.paymntcrdPreparedStatement = connection.prepareStatement(
				"select * from " + lib_name + ".paymntcrd where crdyer = ? and crdtyp = ? and crdseq = ?");

	}

	public Document extractEvent(final String event_id) {
		id = "Event_" + event_id;
		return null;
	}

	/**
	 * Extracts all court staff records.
	 */
	public Document dumpCourtStaffTable() {
		// Lists every usreml user under Court. Nothing is listed unless init prepared the per-user
		// statement, which requires the ENABLE_USREML preference to be true.
		elements = new Hashtable();
		initCase();
		final Element courtElement = getElement("Court");
		if (usremlPreparedStatement != null) {
			// This local statement lists all users and hides the field of the same name only
			// inside this method. getCourtStaff still runs the per-user field statement, so the
			// listing and each lookup use separate result sets.
			try (PreparedStatement usremlPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".usreml")) {
				final ResultSet result = usremlPreparedStatement.executeQuery();
				while (result.next()) {
					final String userID = result.getString("EMLUSR");
					// Updated for each row, so any error logged while building this user carries
					// the user's label.
					id = "CourtStaff_" + userID;
					final Element courtStaffElement = getCourtStaff(userID);
					if (null != courtStaffElement) {
						courtElement.addContent(courtStaffElement);
					}
				}
			} catch (final SQLException e) {
				e.printStackTrace();
			}
			
		}
		
		
		return this.document;
	}

	/**
	 * Extracts a single court staff record.
	 */
	public Document extractCourtStaff(final String userID) {
		// Builds a document holding one staff element under Court. The element is built even when
		// the user has no usreml row.
		id = "CourtStaff_" + userID;
		elements = new Hashtable();
		initCase();
		final Element courtElement = getElement("Court");
		final Element courtStaffElement = getCourtStaff(userID);
		if (null != courtStaffElement) {
			courtElement.addContent(courtStaffElement);
		}
		return this.document;
	}

	private Element getCourtStaff(String userID) {
		// A blank user id becomes UNKNOWN_USER, so the ActorId never ends at the court prefix
		// followed by C.
		if (userID.trim().equals("")) {
			userID = "UNKNOWN_USER";
		}

		Element relatedActorElement = null;
		String email = null;

		if (null != usremlPreparedStatement) {
			// Lookup failures are ignored. The user is then reported without an email and marked
			// inactive below.
			try {
				usremlPreparedStatement.setString(1, userID);
				final ResultSet result = usremlPreparedStatement.executeQuery();
				if (result.next()) {
					// The email is trimmed and lower-cased. A null EMLADR throws here and is
					// swallowed like any other lookup failure.
					email = result.getString("EMLADR").trim().toLowerCase();
				}
			} catch (final Exception e) {
			}
		}

		// ActorId is court_ori + "C" + the user id. The user id also serves as Name and Id, and
		// the court identifier is the OrganizationCode.
		relatedActorElement = buildRelatedActorElement(relatedActorElement, "CourtStaff",
				this.court_ori + "C" + userID, userID, userID, this.court_ori, null, null, email);

		// staff without an email address are marked inactive
		try {
			// Active means an email was found, whether or not the email statement was prepared.
			if (email != null) {
				setNonEmptyAttribute(relatedActorElement, "active", "Y");
			} else {
				setNonEmptyAttribute(relatedActorElement, "active", "N");
			}
		} catch (final Exception exception) {
			exception.printStackTrace();
		}

		return relatedActorElement;
	}

	/**
	 * Lists every galprb.prbpod officer under Court. Nothing is listed unless init prepared the
	 * per-officer statement, which needs the ENABLE_PROBATION preference and the GALPRB schema.
	 */
	public Document dumpProbationOfficerTable() {
		Element rValue = null;
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		if (probationOfficerPreparedStatement != null) {
			try (PreparedStatement poPreparedStatement = connection
					.prepareStatement("select * from galprb.prbpod")) {
				ResultSet result = poPreparedStatement.executeQuery();
				while (result.next()) {
					String userID = result.getString("PODPO");
					id = "ProbationOfficer_" + userID;
					rValue = getProbationOfficer(userID);
					if (rValue != null) {
						courtElement.addContent(rValue);
						rValue = null;
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
		return document;
	}

	private Element getProbationOfficer(String userID) {
		Element actor = null;
		if (userID.trim().equals("")) {
			userID = "UNKNOWN_USER";
		}
		// Without the statement this returns null. With it, an element is built even when no
		// prbpod row matches, carrying only the ids and the fixed department name.
		if (probationOfficerPreparedStatement != null)
			try {
				probationOfficerPreparedStatement.setString(1, userID);
				ResultSet result = probationOfficerPreparedStatement.executeQuery();
				userID = userID.trim();
				// ActorId is court_ori + "P" + the trimmed officer id, so officers stay distinct
				// from staff (C) and attorneys (A) of the same court.
				actor = buildRelatedActorElement(actor, "ProbationOfficer", court_ori + "P" + userID, userID, userID,
						court_ori, "Probation Dept.", null, null);
				if (result.next()) {
					setResultAttribute(actor, result, "PODEML", "email", null, null);
					setResultAttribute(actor, result, "PODNAM", "Name", null, null);
					// A blank PODACT still produces active="Y" through the default. A blank email
					// or name leaves that attribute off.
					setResultAttribute(actor, result, "PODACT", "active", "Y", null);
				}

			} catch (Exception e) {
			}
		return actor;

	}

	/**
	 * The id combines officer and agency, so error log entries name both.
	 */
	public Document extractOfficer(String officer_id, String agency_id) {
		id = "Officer_" + officer_id + "_Agency_" + agency_id;
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		Element rValue = getOfficer(officer_id, agency_id);
		if (rValue != null) {
			courtElement.addContent(rValue);
		}
		return document;
	}

	/**
	 * Builds a LawEnforcementAgent element. agency_id, and officer_id when it is not "0", must be
	 * numeric: parse failures are not caught here and reach the caller, while SQL failures are
	 * logged and give null.
	 */
	public Element getOfficer(String officer_id, String agency_id) {
		Element rValue = null;
		try {
			// Agencies missing from aryagn get a placeholder name containing the agency number.
			String agency_name = aryagn.get(agency_id);
			if (agency_name == null) {
				agency_name = "UNKNOWN AGENCY " + agency_id;
			}
			agency_name = agency_name.trim();
			// Becomes the ActorId suffix. For example, agency 12 and officer 345 give court_ori +
			// "O12N345", which matches the ArrestingOfficer ids built in addMaster.
			String court_officer_number = agency_id + "N" + officer_id;
			String officer_name = "UNKNOWN";
			String officer_email = null;
			// Officer 0 skips the database lookup and keeps the name UNKNOWN with no email.
			if (!officer_id.equals("0")) {
				ofcadrPreparedStatement.setInt(1, Integer.parseInt(agency_id));
				ofcadrPreparedStatement.setInt(2, Integer.parseInt(officer_id));
				ResultSet results = ofcadrPreparedStatement.executeQuery();
				if (results.next()) {
					officer_name = results.getObject("ofcnam").toString().trim();
					if (!(results.getObject("ofceml") == null) && !(results.getObject("ofceml").toString().trim().length() == 0)) {
						officer_email = results.getObject("ofceml").toString().trim().toLowerCase();
					}
				} else {
					// With no ofcadr row, the badge number is used as the name.
					officer_name = "Badge #" + officer_id;
				}
				results.close();
			}
			// NCIC comes from feedta keyed by agency number, so it is null and omitted when that
			// agency has no NCIC.
			rValue = buildRelatedActorElement("LawEnforcementAgent", court_ori + "O" + court_officer_number, officer_name, officer_id, agency_id,
					agency_name, feedta.get(agency_id), officer_email);
			// active is set only when an email was found. Otherwise it is left unset rather than
			// set to N.
			if (officer_email != null) {
				rValue.setAttribute("active", "Y");
			}
		} catch (SQLException e) {
			logError("Error", "officerExtraction", officer_id + ":" + agency_id + "\n", e);
			e.printStackTrace();
		}
		return rValue;
	}

	public Document extractAttorney(String attorney_id) {
		id = "Attorney_" + attorney_id;
		elements = new Hashtable();
		initCase();
		// Unlike the other single-record extracts, the attorney goes under the root
		// CourtDataTransferFile rather than under Court.
		Element documentElement = getElement("CourtDataTransferFile");
		Element rValue = getAttorney(attorney_id, null);
		if (rValue != null) {
			documentElement.addContent(rValue);
		}
		return document;
	}

	/**
	 * The two-argument form runs the judge check described in the three-argument form.
	 */
	public Element getAttorney(String attorney_id, String name) {
		return getAttorney(attorney_id, name, false);
	}

	/**
	 * Looks up an attorney by registration number, which must parse as an int. Any exception is
	 * logged and the method returns whatever element it had built, possibly null.
	 */
	public Element getAttorney(String attorney_id, String name, boolean skipJudgeCheck) {
		Element rValue = null;
		try {
			lawadrPreparedStatement.setInt(1, Integer.parseInt(attorney_id));
			ResultSet result = lawadrPreparedStatement.executeQuery();
			if (result.next()) {
				// LAWRGS, LAWNAM and LAWNUM must be non-null. The registration number becomes the
				// ActorId suffix and the Id, and LAWNUM becomes the OrganizationCode.
				String attorney_regis = result.getObject("lawrgs").toString().trim();
				String attorney_name = result.getObject("lawnam").toString().trim();
				String attorney_number = result.getObject("lawnum").toString().trim();
				String attorney_email = null;
				if (!(result.getObject("laweml") == null) && !(result.getObject("laweml").toString().trim().length() == 0)) {
					attorney_email = result.getObject("laweml").toString().trim().toLowerCase();
				}
				rValue = buildRelatedActorElement("Attorney", court_ori + "A" + attorney_regis, attorney_name, attorney_regis, attorney_number, null,
						null, attorney_email);
				// Each address and contact column is copied only when it is present in the result
				// set and holds a non-blank string or a non-zero number.
				setResultAttribute(rValue, result, "LAWST1", "street1", null, null);
				setResultAttribute(rValue, result, "LAWST2", "street2", null, null);
				setResultAttribute(rValue, result, "LAWCTY", "city", null, null);
				setResultAttribute(rValue, result, "LAWSTA", "state", null, null);
				setResultAttribute(rValue, result, "LAWZIP", "zipcode", null, null);
				setResultAttribute(rValue, result, "LAWPHN", "phone", null, null);
				setResultAttribute(rValue, result, "LAWFAX", "fax", null, null);
				setResultAttribute(rValue, result, "LAWCEL", "cell", null, null);
				setResultAttribute(rValue, result, "LAWADT", "appt.date", null, null);

				// when the PD_TO_CONFLICT preference is on, known public defenders get PD_CONFLICT as organization name
				if (preferences.get("KEY:PD_TO_CONFLICT", null) != null
						&& "true".equals(preferences.get("KEY:PD_TO_CONFLICT", null))) {
					if (!publicDefenders.contains(attorney_regis)) {
						setResultAttribute(rValue, result, "LAWFRM", "OrganizationName", null, null);
					} else {
						setNonEmptyAttribute(rValue, "OrganizationName", "PD_CONFLICT");
					}
				} else {
					setResultAttribute(rValue, result, "LAWFRM", "OrganizationName", null, null);
				}
				setResultAttribute(rValue, result, "LAWFEN", "NCIC", null, null);
				setResultAttribute(rValue, result, "LAWFID", "unit", null, null);
				// A blank LAWACT is reported as active Y through the default.
				setResultAttribute(rValue, result, "LAWACT", "active", "Y", null);
				setResultAttribute(rValue, result, "LAWSRV", "serviceType", null, null);
				// Joins five bond columns with colons and drops zero or blank parts. For example
				// 2020, "SC", 15, "P", 1 give "2020:SC:15:P:1". When every part is empty, no
				// accountID is written.
				setResultAttribute(rValue, result, "LAWBNDYER:LAWBNDTYP:LAWBNDSEQ:LAWBNDLTP:LAWBNDLIT", "accountID", null, ":");

				// if this attorney is also registered as a judge, add the judge element as well
				if (!skipJudgeCheck && attorney_regis != null && attorney_regis.matches("\\d+")) {
					// An attorney also registered as a judge has that judge element added under
					// the root. getJudge calls back with skipJudgeCheck true, which stops the two
					// methods from calling each other repeatedly.
					aryjdgrgsPreparedStatement.setLong(1, Long.parseLong(attorney_regis));
					ResultSet aryjdgrgsResultSet = aryjdgrgsPreparedStatement.executeQuery();
					if (aryjdgrgsResultSet.next()) {
						Element judgeElement = getJudge(aryjdgrgsResultSet.getString("JDGNAM"));
						if (judgeElement != null) {
							getElement("CourtDataTransferFile").addContent(judgeElement);
						}
					}
				}
			}
			// With no lawadr row, a caller-supplied name still yields a minimal Attorney element
			// whose ActorId uses the requested number.
			if (rValue == null && name != null) {
				rValue = buildRelatedActorElement("Attorney", court_ori + "A" + attorney_id, name, attorney_id, null, null, null, null);
			}

		} catch (Exception e) {
			logError("Error", "attorneyExtraction", attorney_id + "\n", e);
			e.printStackTrace();
		}
		return rValue;
	}

	/**
	 * Reports an account balance: paid totals minus refunds over the PAYMNT rows of one litigant.
	 * accountID must look like year:type:sequence:litigant type:litigant number, otherwise an
	 * exception is thrown.
	 */
	public Document getAccount(String accountID) throws Exception {
		String[] splitCaseNumber = null;

		if (accountID.matches("\\d{4}:[A-Z]{1,2}:\\d+:[A-Z]{1,2}:\\d+")) {
			splitCaseNumber = accountID.split(":");
			initCase();
			Element account = new Element("Account");
			Element court = getElement("Court");
			court.addContent(account);
			// Normalises the numeric parts, so "2023:TR:00045:D:01" becomes "2023:TR:45:D:1" in
			// the ID attribute.
			accountID = Integer.parseInt(splitCaseNumber[0]) + ":" + splitCaseNumber[1].trim() + ":"
					+ Integer.parseInt(splitCaseNumber[2]) + ":" + splitCaseNumber[3].trim() + ":"
					+ Integer.parseInt(splitCaseNumber[4]);
			account.setAttribute("ID", accountID);
			paymntPreparedStatement.setInt(1, Integer.parseInt(splitCaseNumber[0]));
			paymntPreparedStatement.setString(2, splitCaseNumber[1].trim());
			paymntPreparedStatement.setInt(3, Integer.parseInt(splitCaseNumber[2]));
			ResultSet results = paymntPreparedStatement.executeQuery();
			Double total = 0.0;
			while (results.next()) {
				// The query returns the whole case, so rows of other litigants are skipped here by
				// comparing PAYLTP and PAYLIT.
				if (results.getString("PAYLTP").trim().equals(splitCaseNumber[3].trim())) {
					if (results.getInt("PAYLIT") == Integer.parseInt(splitCaseNumber[4])) {
						total = total + results.getBigDecimal("PAYTOT").doubleValue();
						total = total - results.getBigDecimal("PAYREF").doubleValue();
					}
				}
			}
			// Sums in double and formats to two decimals. For example, totals of 100.00 and 25.50
			// with one 10.00 refund give "115.50".
			account.setAttribute("Balance", String.format("%.2f", total));
		} else {
			throw new Exception(accountID + " is not a valid account number");
		}
		return document;
	}

	// Sets the attribute from the given column(s) only when every column is present in the result set.
	private void setResultAttribute(Element element, ResultSet resultSet, String _columnNames, String attributeName, String _defaults, String spliter)
			throws Exception {
		// foundColumn ends true only if every column name matched a result-set label, ignoring
		// case. The first missing column stops the check and leaves the attribute unset.
		boolean foundColumn = false;
		ResultSetMetaData metaData = resultSet.getMetaData();
		String[] columnNames = { _columnNames };
		String[] defaults = {};
		// With a separator, both column names and defaults are split on it, so defaults[i] pairs
		// with columnNames[i]. Without one, a single default applies to the single column.
		if (spliter != null) {
			columnNames = _columnNames.split(spliter);
			if (_defaults != null) {
				defaults = _defaults.split(spliter);
			}
		} else if (_defaults != null) {
			defaults = new String[] { _defaults };
		}

		for (String columnName : columnNames) {
			foundColumn = false;
			for (int index = 1; index <= metaData.getColumnCount(); index++) {
				if (metaData.getColumnLabel(index).equalsIgnoreCase(columnName)) {
					foundColumn = true;
					break;
				}
			}
			if (!foundColumn) {
				break;
			}
		}
		if (foundColumn) {
			String value = null;
			for (int index = 0; index < columnNames.length; index++) {
				// The separator is added before a part only when something has already been
				// collected, so leading empty parts leave no stray separator.
				if (index > 0 && value != null) {
					value += spliter;
				}
				String columnName = columnNames[index];
				Object object = resultSet.getObject(columnName);
				String subValue = resultSet.getString(columnName);
				// A String counts when it is non-blank and a BigDecimal when its integer part is
				// non-zero. Anything else, including null, takes the default at the same index
				// when defaults exist.
				if ((object != null) && (object instanceof String) && !(subValue.trim().length() == 0)) {
					value = (value == null ? "" : value) + subValue.trim();

				} else if ((object != null) && (object instanceof BigDecimal)) {
					BigDecimal number = resultSet.getBigDecimal(columnName);
					if (number.intValue() != 0) {
						value = (value == null ? "" : value) + subValue.trim();
					}
				} else if (defaults.length > 0) {
					value = (value == null ? "" : value) + defaults[index];
				}
			}
			// A blank result with defaults sets the first default. With neither, the attribute is
			// left unset.
			if (value != null && !value.trim().equals("")) {
				element.setAttribute(attributeName, value.trim());
			} else if (defaults.length > 0) {
				element.setAttribute(attributeName, defaults[0]);
			}
		}
	}

	/**
	 * Creates a new RelatedActor element. The overload describes how null arguments are treated.
	 */
	private Element buildRelatedActorElement(String type, String actorId, String name, String id, String organizationCode, String organizationName,
			String organizationNCIC, String email) {
		return buildRelatedActorElement(null, type, actorId, name, id, organizationCode, organizationName, organizationNCIC, email);
	}

	/**
	 * Sets attributes on the given element, creating a RelatedActor when it is null. A null
	 * argument leaves that attribute as it was, which lets getJudge turn an attorney element into
	 * a judge element while keeping the address attributes.
	 */
	private Element buildRelatedActorElement(Element relatedActorElement, String type, String actorId, String name, String id,
			String organizationCode, String organizationName, String organizationNCIC, String email) {
		if (relatedActorElement == null) {
			relatedActorElement = new Element("RelatedActor");
		}
		if (type != null)
			relatedActorElement.setAttribute("Type", type);
		if (actorId != null)
			relatedActorElement.setAttribute("ActorId", actorId);
		if (name != null)
			relatedActorElement.setAttribute("Name", name);
		if (id != null)
			relatedActorElement.setAttribute("Id", id);
		if (organizationCode != null)
			relatedActorElement.setAttribute("OrganizationCode", organizationCode);
		if (organizationName != null)
			relatedActorElement.setAttribute("OrganizationName", organizationName);
		if (organizationNCIC != null)
			relatedActorElement.setAttribute("NCIC", organizationNCIC);
		if (email != null)
			relatedActorElement.setAttribute("email", email);
		return relatedActorElement;
	}

	/**
	 * Builds a document with one Judge under Court. getJudge always returns an element, so one is
	 * always added.
	 */
	public Document extractJudge(String judge_id) {
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		Element rValue = getJudge(judge_id);
		if (rValue != null) {
			courtElement.addContent(rValue);
		}
		return document;
	}

	/**
	 * Lists one DistributionPriority per aryfeedst row under Court, re-querying each case type
	 * through getDistributionPriority.
	 */
	public Document dumpFeeDistributionPriorityTable() {
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		try (PreparedStatement aryDstPreparedStatement = connection
					.prepareStatement("select * from " + lib_name + ".aryfeedst")) {
			ResultSet aryDstResultSet = aryDstPreparedStatement.executeQuery();
			Element rValue = null;
			while (aryDstResultSet.next()) {
				rValue = getDistributionPriority(aryDstResultSet.getString("DSTTYP"));
				if (rValue != null) {
					courtElement.addContent(rValue);
					rValue = null;
				}
			}
			aryDstPreparedStatement.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return document;
	}

	public Document extractDistributionPriority(String caseType) {
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		Element rValue = getDistributionPriority(caseType);
		if (rValue != null) {
			courtElement.addContent(rValue);
		}
		return document;
	}

	/**
	 * Returns an element holding only the trimmed case type code when a row exists, or null.
	 * Errors are logged and also give null.
	 */
	private Element getDistributionPriority(String caseType) {
		Element rValue = null;
		try {
			arydstPreparedStatement.setString(1, caseType);
			ResultSet result = arydstPreparedStatement.executeQuery();
			if (result.next()) {
				String casetypecode = result.getObject("dsttyp").toString().trim();
				rValue = new Element("DistributionPriority").setAttribute("CaseTypeCode", casetypecode);
			}
		} catch (Exception e) {
			logError("Error", "DistributionPriority", caseType + "\n", e);
			e.printStackTrace();
		}
		return rValue;
	}

	/**
	 * Lists fee distribution elements for every ofnfee row under Court, re-querying each row
	 * through getFeeDistribution by its own key parts.
	 */
	public Document dumpFeeDistributionTable() {
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		try (PreparedStatement selectOfnFeePreparedStatement = connection
					.prepareStatement("select * from " + lib_name + ".ofnfee")) {
			ResultSet selectOfnFeeResultSet = selectOfnFeePreparedStatement.executeQuery();
			Element[] rValues = null;
			while (selectOfnFeeResultSet.next()) {
				rValues = getFeeDistribution(selectOfnFeeResultSet.getString("OFNTYP"),
						selectOfnFeeResultSet.getString("OFNMAP"), selectOfnFeeResultSet.getString("OFNKEY"),
						selectOfnFeeResultSet.getString("OFNNBR"));
				for (Element element : rValues) {
					courtElement.addContent(element);
				}
			}
			selectOfnFeePreparedStatement.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return document;
	}

	/**
	 * Builds a document of the fee distribution elements for one key. An empty result leaves Court
	 * empty.
	 */
	public Document extractFeeDistribution(String caseType, String mayAppearFlag, String offenseCode,
			String feeNumber) {
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		Element[] rValues = getFeeDistribution(caseType, mayAppearFlag, offenseCode, feeNumber);
		for (Element rValue : rValues) {
			courtElement.addContent(rValue);
		}
		return document;
	}

	/**
	 * Returns one FeeDistribution per comma-separated part of OFNCMT for the matching ofnfee row,
	 * or one EMPTY placeholder when no row matches. Errors are logged and the array built so far
	 * is returned.
	 */
	private Element[] getFeeDistribution(String caseType, String mayAppearFlag, String offenseCode, String feeNumber) {
		Element[] rValues = new Element[0];
		try {
			// Missing key parts fall back to a blank type and flag, offense 0 and fee number 1.
			if (caseType != null) {
				ofnfeePreparedStatement.setString(1, caseType.trim());
			} else {
				ofnfeePreparedStatement.setString(1, "");
			}
			if (mayAppearFlag != null) {
				ofnfeePreparedStatement.setString(2, mayAppearFlag.trim());
			} else {
				ofnfeePreparedStatement.setString(2, "");
			}

			// Non-numeric offense codes are queried as 0, and non-numeric fee numbers as 1.
			if (offenseCode != null && offenseCode.trim().matches("\\d+")) {
				ofnfeePreparedStatement.setInt(3, Integer.parseInt(offenseCode.trim()));
			} else {
				ofnfeePreparedStatement.setInt(3, 0);
			}
			if (feeNumber != null && feeNumber.trim().matches("\\d+")) {
				ofnfeePreparedStatement.setInt(4, Integer.parseInt(feeNumber));
			} else {
				ofnfeePreparedStatement.setInt(4, 1);
			}
			ResultSet result = ofnfeePreparedStatement.executeQuery();
			if (result.next()) {
				String casetypecode = result.getObject("ofntyp").toString().trim();
				String distributionCode = result.getObject("ofncmt").toString().trim();
				// Each part's text before the first dash is the distribution code, and a blank
				// code becomes STD. For example "CRT-1,STA-2,-3" gives CRT, STA and STD. Every
				// element repeats the row's total, key and schedule.
				String[] distributionCodeSplit = (distributionCode).split(",");
				rValues = new Element[distributionCodeSplit.length];
				for (int index = 0; index < distributionCodeSplit.length; index++) {
					String code = distributionCodeSplit[index];

					code = code.split("-")[0];
					if (code.trim().equals("")) {
						code = "STD";
					}
					String total = result.getObject("ofntot").toString().trim();
					String tableNumber = result.getObject("ofnnbr").toString().trim();
					String ofnkey = result.getObject("ofnkey").toString().trim();
					String ofnmap = result.getObject("ofnmap").toString().trim();
					String ofnasmsch = result.getObject("ofnasmsch").toString().trim();
					String ofnasmtyp = result.getObject("ofnasmtyp").toString().trim();
					rValues[index] = new Element("FeeDistribution").setAttribute("CaseTypeCode", casetypecode)
							.setAttribute("MayAppearFlag", ofnmap).setAttribute("OffenseCode", ofnkey)
							.setAttribute("SubKey", tableNumber).setAttribute("Total", total)
							.setAttribute("DistributionCode", code.trim()).setAttribute("FeeSchedule", ofnasmsch)
							.setAttribute("FeeScheduleType", ofnasmtyp);
				}
			} else {
				// The placeholder echoes the requested key with numeric parts stripped of leading
				// zeros, so offense "0501" is reported as "501", with Total 0.00.
				rValues = new Element[1];
				rValues[0] = new Element("FeeDistribution").setAttribute("CaseTypeCode", caseType)
						.setAttribute("MayAppearFlag", mayAppearFlag)
						.setAttribute("OffenseCode",
								offenseCode.matches("\\d+") ? (Integer.parseInt(offenseCode) + "") : offenseCode)
						.setAttribute("SubKey", feeNumber.matches("\\d+") ? (Integer.parseInt(feeNumber) + "") : feeNumber).setAttribute("Total", "0.00")
						.setAttribute("DistributionCode", "EMPTY").setAttribute("FeeSchedule", "")
						.setAttribute("FeeScheduleType", "");
			}
		} catch (Exception e) {
			logError("Error", "FeeDistribution", caseType + "\n", e);
			e.printStackTrace();
		}
		return rValues;
	}

	/**
	 * Returns a Judge element for a judge id, using UNASSIGNED for blanks. When aryjdg links the
	 * judge to an attorney registration, that attorney element is reused and relabelled.
	 */
	public Element getJudge(String judge_id) {
		judge_id = judge_id.trim();
		if (judge_id.equals("")) {
			judge_id = "UNASSIGNED";
		}
		Element rValue = null;
		// The default Id is the court prefix plus the judge id. It is replaced by the attorney's
		// Id when one is found.
		String id = court_ori + "" + judge_id;
		try {
			aryjdgPreparedStatement.setString(1, judge_id);
			ResultSet result = aryjdgPreparedStatement.executeQuery();
			if (result.next()) {
				// Rows with fewer than four columns are treated as having no registration number.
				if (result.getMetaData().getColumnCount() >= 4) {
					if (result.getBigDecimal("JDGRGS").intValue() > 0) {
						// Passing skipJudgeCheck true stops getAttorney from looking this judge up
						// again.
						rValue = getAttorney(result.getString("JDGRGS"), judge_id, true);
						if (rValue.getAttributeValue("Id") != null) {
							id = rValue.getAttributeValue("Id");
						}
					}
				}
			}
		} catch (Exception e) {
		}
		// Overwrites Type, ActorId (court_ori + judge id), Name, Id and OrganizationCode, while
		// any attorney address attributes stay. Lookup errors are ignored, and a bare Judge
		// element is built instead.
		rValue = buildRelatedActorElement(rValue, "Judge", court_ori + "" + judge_id, judge_id, id, court_ori, null,
				null, null);
		return rValue;
	}

	/**
	 * ActorId is court_ori + "CR" + the reporter id, which matches the EntryActor ids written by
	 * addRecsht.
	 */
	public Element getCourtReporter(String courtReporterId) {
		return buildRelatedActorElement(null, "CourtReporter", court_ori + "CR" + courtReporterId, courtReporterId,
				court_ori + "" + courtReporterId, court_ori, null, null, null);
	}

	@Deprecated
	public GALExtractor(Connection connection) {
		this.connection = connection;
		init(connection);
	}


    /**
     * init needs the connection already set, because it prepares every statement on it.
     */
    public GALExtractor(Connection connection, AS400 as400) {
        this.connection = connection;
        this.as400 = as400;
        init(connection);
    }


    /**
     * Takes the Connection and AS400 from the given service.
     *
     * @param as400dbService the service that supplies the Connection and AS400
     */
    public GALExtractor(AS400DBService as400dbService) {
        // Both objects come from the service; init then runs on its connection.
        connection = as400dbService.getConnection();
        as400 = as400dbService.getAs400CommandService();
        init(connection);
    }

    /**
     * Uses the galcrt library for the library-relative queries.
     */
    public GALExtractor(String address, String username, String password) throws Exception {
        this(address, username, password, "galcrt");
    }

    public Hashtable getEyeColorTable() {
        return aryeye;
    }

    public Hashtable getBondTypeTable() {
        return arybtp;
    }

    /**
     * Opens a separate connection to count galcrt.trgevt rows and always closes it. Returns 1 when
     * the count cannot be read, so a failure never looks like zero changes.
     */
    public static int getChangeCount(String address, String username, String password) {
        Connection get_connection = null;
        int change_count = 1;

        try {
            DriverManager.registerDriver(new AS400JDBCDriver());
            // Login attempts give up after 45 seconds.
            DriverManager.setLoginTimeout(45);

            get_connection = DriverManager.getConnection("jdbc:as400://" + address, username, password);

            Statement statement = get_connection.createStatement();

            ResultSet resultSet = statement.executeQuery("select count(*) from galcrt.trgevt");
            resultSet.next();
            change_count = Integer.parseInt(resultSet.getObject(1).toString());

            statement.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (get_connection != null) {
                try {
                    get_connection.close();
                } catch (SQLException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        return change_count;
    }

    /**
     * Opens a JDBC connection and an AS400 command-service connection with the same credentials,
     * then loads everything through init. lib_name is assigned first because the prepared
     * statements embed it.
     */
    public GALExtractor(String address, String username, String password, String lib_name) throws Exception {
        this.lib_name = lib_name;
        DriverManager.registerDriver(new AS400JDBCDriver());
        System.out.println("jdbc:as400://" + address);

        this.connection = DriverManager.getConnection("jdbc:as400://" + address, username, password);

        this.as400 = new AS400(address, username, password);
        this.as400.connectService(AS400.COMMAND);
        System.out.println("opened jdbc access\nconnections opened");
        init(connection);
    }

    public Connection getConnection() {
        return connection;
    }

    public AS400 getCommandService() {
        return as400;
    }

    public void setCommandService(AS400 as400) {
        this.as400 = as400;
    }

    public String getCourtORI() {
        return court_ori;
    }

    /**
     * @return the version recorded in aryvrs for the program, or -1 if none is known
     */
    public int getVersion(String library, String name) {
        // Looks up the version of a program in a library from aryvrs. Keys are the trimmed
        // VRSPGMLIB and VRSPGMNAM values; this class calls it with "GALCRT" and a table name.
        // Unknown entries give -1, so every ">= 1" check fails for them.
        HashMap<String, Integer> versionMap = aryvrsHashMap.get(library);
        if (versionMap != null) {
            return versionMap.getOrDefault(name, -1);
        }
        return -1;
    }

    /**
     * Closes the JDBC connection, then disconnects every AS400 service. Exceptions are only
     * printed.
     */
    public void close() {
        try {
            this.connection.close();
            this.as400.disconnectAllServices();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Prepares statements and loads the code tables in a fixed order. A single try covers all of
     * it, so the first failure stops loading and leaves the remaining tables empty or null, while
     * the constructor still returns.
     */
    public void init(Connection connection) {

        Properties properties = new Properties();

        try {
            // The build number comes from version.properties on the classpath. Without that file
            // the property lookup gives null.
            URL versionPropertiesUrl = GALExtractor.class.getResource("/version.properties");
            if (versionPropertiesUrl != null) {
                try (java.io.InputStream versionStream = versionPropertiesUrl.openStream()) {
                    properties.load(versionStream);
                }
            }
            buildNumber = properties.getProperty("version");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String query_string = "";
        Statement statement = null;
        try {
            statement = connection.createStatement();

            ResultSet resultSet;
            int i;

            System.out.print("done\npreparing statements...using library: " + lib_name);
            // Master rows come ordered by litigant type and number, so actorIDVector and the Actor
            // elements follow that order.
            mascrmPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".mascrm where masyer = ? and mastyp = ? and masseq = ? order by masltp,maslit");
            mascivPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".masciv where masyer = ? and mastyp = ? and masseq = ? order by masltp,maslit");
            // Charges come ordered by count and charge sequence, so a count's first row creates
            // the Count before its later charges are added.
            auxcrmPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".auxcrm where auxyer = ? and auxtyp = ? and auxseq = ? order by auxcnt,auxcsq");
            auxcivPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".auxciv where auxyer = ? and auxtyp = ? and auxseq = ?");
            dspcrmPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".dspcrm where dspyer = ? and dsptyp = ? and dspseq = ?");
            sntcrmPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".sntcrm where sntyer = ? and snttyp = ? and sntseq = ?");
            cstdtaPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".cstdta where cstyer = ? and csttyp = ? and cstseq = ?");
            alsdtaPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".alsdta where alsyer = ? and alstyp = ? and alsseq = ?");
            comentPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".coment where comyer = ? and comtyp = ? and comseq = ?");
            ltgadrPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".ltgadr where ltgyer = ? and ltgtyp = ? and ltgseq = ?");
            paymntPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".paymnt where payyer = ? and paytyp = ? and payseq = ?");
            // Hearings come ordered by date and time, so events are created in chronological
            // order.
            hrgdtaPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".hrgdta where hrgyer = ? and hrgtyp = ? and hrgseq = ? order by HRGHDT asc, HRGHTM asc");
            recshtPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".recsht where recyer = ? and rectyp = ? and recseq = ?");
            atydtaPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".atydta where atyyer = ? and atytyp = ? and atyseq = ?");
            roldexPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".roldex where rolyer = ? and roltyp = ? and rolseq = ?");
            rstadrPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".rstadr where rstyer = ? and rsttyp = ? and rstseq = ?");
            drgdtaPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".drgdta where drgyer = ? and drgtyp = ? and drgseq = ?");
            // Submissions come from the galque library, ordered by key.
            submitPreparedStatement = connection.prepareStatement("select * from galque.submit where sbmyer = ? and sbmtyp = ? and sbmseq = ? order by SBMKEY asc");

            ofntabPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".ofntab where OFNKEY = ?");
            ofcadrPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".ofcadr where ofcagn = ? and ofcono = ?");
            lawadrPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".lawadr where lawrgs = ?");
            aryjdgPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".aryjdg where JDGNAM = ?");
            aryjdgrgsPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".aryjdg where JDGRGS = ?");
            arydstPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".aryfeedst where dsttyp = ?");
            ofnfeePreparedStatement = connection.prepareStatement("select * from " + lib_name + ".ofnfee where ofntyp = ? and ofnmap = ? and ofnkey = ? and ofnnbr = ?");

            // These three take an audit or ledger key pattern built in extract and match it with
            // LIKE.
            audpayPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".audpay where AUDNKY like ?");
            audrolPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".audrol where AUDNKY like ?");
            ledgerPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".ledger where LEDKEY like ?");

            testatPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".testat where tesyer = ? and testyp = ? and tesseq = ?");
            // Program calls described by the named PCML documents. GETSTY supplies the case title
            // parts and SUPDUE the support balances.
            getCaseTitleAS400PcmlCall = new AS400PcmlCall(this, "pcml/GETSTY.xml");

            // Support tables from the galidp library, read for every case.
            supmasPreparedStatement = connection.prepareStatement("select * from galidp.supmas where SUPYER = ? and SUPTYP = ? and SUPSEQ = ?");
            supextPreparedStatement = connection.prepareStatement("select * from galidp.supext where EXTYER = ? and EXTTYP = ? and EXTSEQ = ?");
            suppayPreparedStatement = connection.prepareStatement("select * from galidp.suppay where PAYYER = ? and PAYTYP = ? and PAYSEQ = ?");
            supdstPreparedStatement = connection.prepareStatement("select * from galidp.supdst where DSTYER = ? and DSTTYP = ? and DSTSEQ = ?");
            getSupportDueAS400PcmlCall = new AS400PcmlCall(this, "pcml/SUPDUE.xml");

            // The per-user email statement exists only when ENABLE_USREML is the string true. The
            // staff methods check for it before doing anything.
            if (preferences.get("KEY:ENABLE_USREML", (String) null) != null) {
                if ("true".equals(preferences.get("KEY:ENABLE_USREML", (String) null))) {
                    usremlPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".usreml where EMLUSR = ?");
                }
            }

            if (epayEnabled) {
                preparePaymentCrdStatement();
            }

            String prosecutorSetting = preferences.get("KEY:ENABLE_PROSECUTOR", (String) null);
            if (prosecutorSetting != null) {
                if (prosecutorSetting.equalsIgnoreCase("true")) {
                }
            }
            // ENABLE_IMG true turns imaging on here so that imgdoctype is loaded further down.
            // Calling setImagingEnabled later prepares the statements but does not load that
            // table.
            prosecutorSetting = preferences.get("KEY:ENABLE_IMG", (String) null);
            if (prosecutorSetting != null) {
                if (prosecutorSetting.equalsIgnoreCase("true")) {
                    imagingEnabled = true;
                    prepareGalImgStatement();
                }
            }
            // The schema list is shared by all instances and read only once.
            if (schemaMap.isEmpty()) {
                // getSchemas returns one row per schema. Each name maps to itself, so only key
                // membership matters.
                try (ResultSet resultSet_schemas = connection.getMetaData().getSchemas()) {
                    while (resultSet_schemas.next()) {
                        schemaMap.put(resultSet_schemas.getString("TABLE_SCHEM"), resultSet_schemas.getString("TABLE_SCHEM"));
                    }
                }
            }
            // Probation needs both the preference and the GALPRB schema, so this check runs after
            // the schema map is filled.
            String probationSetting = preferences.get("KEY:ENABLE_PROBATION", (String) null);
            if (probationSetting != null) {
                if (probationSetting.equalsIgnoreCase("true")) {
                    if (hasProbation()) {
                        probationOfficerPreparedStatement = connection.prepareStatement("select * from galprb.prbpod where PODPO = ?");
                    }
                }

            }

            // Used by isOpen as a lightweight probe query.
            arysftPreparedStatement = connection.prepareStatement("select * from galcrt.arysft");

            System.out.print("done\nloading aryeye...");
            query_string = "select * from " + lib_name + ".aryvrs";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                // Builds library -> program -> version. For example, a row GALCRT, MASCRM, 1 makes
                // getVersion("GALCRT", "MASCRM") return 1. Later table loads and addMaster branch
                // on these versions, so this table is read first.
                HashMap<String, Integer> versionMap = aryvrsHashMap.computeIfAbsent(resultSet.getString("VRSPGMLIB").trim(), k -> new HashMap<>());
                versionMap.put(resultSet.getString("VRSPGMNAM").trim(), resultSet.getInt("VRSNUM"));
                System.out.println(resultSet.getString("VRSPGMLIB").trim() + "." + resultSet.getString("VRSPGMNAM").trim() + " version=" + resultSet.getInt("VRSNUM"));
            }


            System.out.print("done\nloading aryeye...");
            query_string = "select * from " + lib_name + ".aryeye";
            resultSet = statement.executeQuery(query_string);
            i = 1;
            while (resultSet.next()) {
                // Keys run 1, 2, 3 and so on in the order the rows arrive.
                aryeye.put(Integer.toString(i), resultSet.getObject("EYECOL").toString().trim());
                i++;
            }

            System.out.print("done\nloading arydsp...");
            query_string = "select * from " + lib_name + ".arydsp";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                arydsp.put(resultSet.getObject("DSPCDE").toString().trim(), resultSet.getObject("DSPDES").toString().trim());
            }

            System.out.print("done\nloading arydsv...");
            query_string = "select * from " + lib_name + ".arydsv";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                arydsv.put(resultSet.getObject("DSVCOD").toString().trim(), resultSet.getObject("DSVTXT").toString().trim());
            }

            System.out.print("done\nloading aryple...");
            query_string = "select * from " + lib_name + ".aryple";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                aryple.put(resultSet.getObject("PLECOD").toString().trim(), resultSet.getObject("PLETYP").toString().trim());
            }


            System.out.print("done\nloading arydtpcrm...");
            query_string = "select * from " + lib_name + ".arydtpcrm";
            resultSet = statement.executeQuery(query_string);
            // Code "0" maps to None before the table rows are read, so a table row for "0" would
            // replace it.
            arydtpcrm.put("0", "None");
            while (resultSet.next()) {
                arydtpcrm.put(resultSet.getString("DTPCOD"), resultSet.getObject("DTPDSC").toString().trim());
            }

            System.out.print("done\nloading aryatytyp...");
            query_string = "select * from " + lib_name + ".aryatytyp";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                aryatytyp.put(resultSet.getString("ATYTYPCOD"), resultSet.getObject("ATYTYPDSC").toString().trim());
            }


            System.out.print("done\nloading arydtpciv...");
            query_string = "select * from " + lib_name + ".arydtpciv";
            resultSet = statement.executeQuery(query_string);
            arydtpciv.put("0", "None");
            while (resultSet.next()) {
                arydtpciv.put(resultSet.getString("DPTCOD"), resultSet.getObject("DPTDSC").toString().trim());
            }


            System.out.print("done\nloading arysnt...");
            query_string = "select * from " + lib_name + ".arysnt";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                arysnt.put(resultSet.getObject("SNTCDE").toString().trim(), resultSet.getObject("SNTDES").toString().trim());
            }

            System.out.print("done\nloading arytyp...");
            query_string = "select * from " + lib_name + ".arytyp";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                arytyp.put(resultSet.getObject("TYPCTP").toString().trim(), resultSet.getObject("TYPDSC").toString().trim());
            }

            System.out.print("done\nloading arysub...");
            query_string = "select * from " + lib_name + ".arysub";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                arysub_description.put(resultSet.getObject("SUBCOD").toString().trim(), resultSet.getObject("SUBDSC").toString().trim());
                arysub_code.put(resultSet.getObject("SUBCOD").toString().trim(), resultSet.getObject("SUBCTP").toString().trim());
            }

            System.out.print("done\nloading aryptp...");
            // Read from galcrt whatever lib_name is.
            query_string = "select * from galcrt.aryptp";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                aryptp.put(resultSet.getObject("PTPCOD").toString().trim(), resultSet.getObject("PTPWRDLNG").toString().trim());
            }
            // These two codes get a fixed description after the table load, replacing any table
            // text for them.
            aryptp.put("11", "Judici E-Pay");
            aryptp.put("12", "Judici E-Pay");

            System.out.print("done\nloading arysntsts...");
            query_string = "select * from galcrt.arysntsts";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                arysntsts.put(resultSet.getObject("SSTCOD").toString().trim(), resultSet.getObject("SSTDSC").toString().trim());
            }

            System.out.print("done\nloading arybtp...");
            query_string = "select * from galcrt.arybtp";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                arybtp.put(resultSet.getObject("BTPCOD").toString().trim(), resultSet.getObject("BTPTYP").toString().trim());
            }


            System.out.print("done\nloading aryfeetyp...");
            query_string = "select * from " + lib_name + ".aryfeetyp";
            resultSet = statement.executeQuery(query_string);
            // Loaded before aryfee because each Fee element copies its FEETYPDES from here,
            // defaulting to an empty string.
            aryfeetyp = new Hashtable();
            while (resultSet.next()) {
                aryfeetyp.put(resultSet.getString("FEETYPCOD").trim(), resultSet.getString("FEETYPDES").trim());
            }


            System.out.print("done\nloading aryfee...");
            query_string = "select * from " + lib_name + ".aryfee";
            resultSet = statement.executeQuery(query_string);
            i = 1;
            while (resultSet.next()) {
                // account_names, aryfee_payment and aryfee_recv all follow aryfee row order, so
                // account index k refers to the k-th row read.
                account_names.addElement(resultSet.getObject("FEEDES").toString().trim());
                // Since i starts at 1, the first fee goes under key 35 in aryfee_payment and under
                // key 9 in aryfee_recv.
                aryfee_payment.put(Integer.toString(i + 34), resultSet.getObject("FEEDES").toString().trim());
                aryfee_recv.put(Integer.toString(i + 8), resultSet.getObject("FEEDES").toString().trim());


                Element aryfee_entry = new Element("Fee")
                        .setAttribute("FEECDE", resultSet.getObject("FEECDE").toString().trim())
                        .setAttribute("FEEDES", resultSet.getObject("FEEDES").toString().trim())
                        .setAttribute("FEEDESLNG", resultSet.getObject("FEEDESLNG").toString().trim())
                        .setAttribute("FEEFIN", resultSet.getObject("FEEFIN").toString().trim())
                        .setAttribute("FEETYP", resultSet.getObject("FEETYP").toString().trim())
                        .setAttribute("FEETYPDES", aryfeetyp.getOrDefault(resultSet.getObject("FEETYP").toString().trim(), ""))
                        .setAttribute("FEECLKPCT", resultSet.getObject("FEECLKPCT").toString().trim())
                        .setAttribute("FEEREFLCS", resultSet.getObject("FEEREFLCS").toString().trim())
                        .setAttribute("FEEREFMAN", resultSet.getObject("FEEREFMAN").toString().trim())
                        .setAttribute("FEEREFRPT", resultSet.getObject("FEEREFRPT").toString().trim())
                        .setAttribute("FEECMT", resultSet.getObject("FEECMT").toString().trim());

                i++;
                // Keyed by FEECDE, while receivables later look up account number k+1. Those
                // lookups succeed only when FEECDE equals the row's 1-based position.
                aryfee.put(resultSet.getString("FEECDE").toString().trim(), aryfee_entry);
            }

            System.out.print("done\nloading aryagn...");
            query_string = "select * from " + lib_name + ".aryagn where agnlit <> ''";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                // The key is the row number among rows with a non-blank AGNLIT, so the third such
                // row becomes agency "3".
                aryagn.put(resultSet.getRow() + "", resultSet.getObject("AGNLIT").toString().trim());
            }

            System.out.print("done\nloading feedta...");
            query_string = "select * from " + lib_name + ".feedta";
            resultSet = statement.executeQuery(query_string);

            while (resultSet.next()) {
                Element element;
                element = new Element("FeeRecipientAddress");
                setNonEmptyAttribute(element, "FEECOD", resultSet.getObject("FEECOD"));
                setNonEmptyAttribute(element, "FEERNO", resultSet.getObject("FEERNO"));
                setNonEmptyAttribute(element, "FEENAM", resultSet.getObject("FEENAM"));
                setNonEmptyAttribute(element, "FEEST1", resultSet.getObject("FEEST1"));
                setNonEmptyAttribute(element, "FEEST2", resultSet.getObject("FEEST2"));
                setNonEmptyAttribute(element, "FEECTY", resultSet.getObject("FEECTY"));
                setNonEmptyAttribute(element, "FEESTA", resultSet.getObject("FEESTA"));
                setNonEmptyAttribute(element, "FEEZIP", resultSet.getObject("FEEZIP"));
                setNonEmptyAttribute(element, "FEENCI", resultSet.getObject("FEENCI"));
                setNonEmptyAttribute(element, "FEECCD", resultSet.getObject("FEECCD"));
                setNonEmptyAttribute(element, "FEECRN", resultSet.getObject("FEECRN"));

                // Keyed by trimmed FEECOD and FEERNO joined with a colon, for example "3:12".
                feedtafull.put(resultSet.getString("FEECOD").trim() + ":" + resultSet.getString("FEERNO").trim(), element);


                // Only rows with an NCIC code feed the agency-to-NCIC map that getOfficer uses.
                if (!resultSet.getObject("FEENCI").toString().trim().isEmpty()) {
                    feedta.put(resultSet.getObject("FEERNO").toString().trim(), resultSet.getObject("FEENCI").toString().trim());
                }
            }


            System.out.print("done\nloading ofcadr...");
            query_string = "select * from " + lib_name + ".ofcadr";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                // Officer names keyed by officer number alone, across all agencies.
                ofcadr.put(resultSet.getObject("OFCONO").toString().trim(), resultSet.getObject("OFCNAM").toString().trim());
            }

            System.out.print("done\nloading aryhtp...");
            query_string = "select * from " + lib_name + ".aryhtp";
            resultSet = statement.executeQuery(query_string);
            i = 1;
            // Hearing types are keyed by row position from 1, with "0" meaning Unknown.
            aryhtp.put("0", "Unknown");
            while (resultSet.next()) {
                aryhtp.put(Integer.toString(i), resultSet.getObject("HTPTYP").toString().trim());
                i++;
            }

            System.out.print("done\nloading arysft...");
            query_string = "select * from " + lib_name + ".arysft";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                // Every row overwrites court_ori, so the last arysft row wins.
                court_ori = resultSet.getObject("SFTNCI").toString().trim();
            }

            System.out.print("done\nloading aryltp...");
            query_string = "select * from " + lib_name + ".aryltp";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                // role_desc keeps the raw literal. The same table is read again further down to
                // build role_class.
                role_desc.put(resultSet.getString("LTPCOD").trim(), resultSet.getString("LTPLIT").trim());
            }

            System.out.print("done\nloading arysts...");
            query_string = "select * from " + lib_name + ".arysts";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                arysts.put(resultSet.getString("STSCOD").trim(), resultSet.getString("STSWRD").trim());
            }

            System.out.print("done\nloading aryevt...");
            query_string = "select * from " + lib_name + ".aryevt";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                aryevt.put(resultSet.getString("EVTCOD").trim(), resultSet.getString("EVTTYP").trim());
            }


            System.out.print("done\nloading arychginc...");
            query_string = "select * from " + lib_name + ".arychginc";
            resultSet = statement.executeQuery(query_string);
            aryinc = new Hashtable();

            while (resultSet.next()) {
                aryinc.put(resultSet.getString("INCCOD").trim(), resultSet.getString("INCDSC").trim());
            }

            System.out.print("done\nloading arychgsrc...");
            query_string = "select * from " + lib_name + ".arychgsrc";
            resultSet = statement.executeQuery(query_string);
            auxsrc = new Hashtable();
            while (resultSet.next()) {
                auxsrc.put(resultSet.getString("SRCCOD").trim(), resultSet.getString("SRCDSC").trim());
            }

            System.out.print("done\nloading aryres...");
            query_string = "select * from " + lib_name + ".aryres";
            resultSet = statement.executeQuery(query_string);
            aryres = new Hashtable();

            while (resultSet.next()) {
                aryres.put(resultSet.getString("RESCOD").trim(), resultSet.getString("RESLIT").trim());
            }


            System.out.print("done\nloading arychgsts...");
            query_string = "select * from " + lib_name + ".arychgsts";
            resultSet = statement.executeQuery(query_string);
            auxsts = new Hashtable();
            // Charge status "0" reads as Original unless the table defines "0" itself.
            auxsts.put("0", "Original");
            while (resultSet.next()) {
                auxsts.put(resultSet.getString("CSTCOD").trim(), resultSet.getString("CSTDSC").trim());
            }


            System.out.print("done\nloading aryvoi...");
            query_string = "select * from " + lib_name + ".aryvoi";
            resultSet = statement.executeQuery(query_string);
            aryvoi = new Hashtable();
            while (resultSet.next()) {
                aryvoi.put(resultSet.getString("VOICOD").trim(), resultSet.getString("VOIDSC").trim());
            }

            System.out.print("done\nloading galidp.arypty...");
            // Support party types, extension types and statuses from galidp, used by addSupmas,
            // addSupext and addSuppay.
            query_string = "select * from galidp.arypty";
            resultSet = statement.executeQuery(query_string);
            arypty = new Hashtable();
            while (resultSet.next()) {
                arypty.put(resultSet.getString("PTYCOD").trim(), resultSet.getString("PTYWRD").trim());
            }
            System.out.print("done\nloading galidp.aryetp...");
            query_string = "select * from galidp.aryetp";
            resultSet = statement.executeQuery(query_string);
            aryetp = new Hashtable();
            while (resultSet.next()) {
                aryetp.put(resultSet.getString("ETPCOD").trim(), resultSet.getString("ETPWRD").trim());
            }
            System.out.print("done\nloading galidp.arysts...");
            query_string = "select * from galidp.arysts";
            resultSet = statement.executeQuery(query_string);
            idparysts = new Hashtable();
            while (resultSet.next()) {
                idparysts.put(resultSet.getString("STSCOD").trim(), resultSet.getString("STSWRD").trim());
            }

            System.out.print("done\nloading arypfx...");
            query_string = "select * from " + lib_name + ".arypfx";
            resultSet = statement.executeQuery(query_string);
            arypfx = new Hashtable();

            while (resultSet.next()) {
                arypfx.put(resultSet.getString("PFXCOD").trim(), resultSet.getString("PFXDSC").trim());
            }

            System.out.print("done\nloading arysbmres...");
            // Submission result, source, status and type descriptions from galque, used by
            // addSubmit.
            query_string = "select * from galque.arysbmres";
            resultSet = statement.executeQuery(query_string);
            arysbmres = new Hashtable();

            while (resultSet.next()) {
                arysbmres.put(resultSet.getString("SBMRESCOD").trim(), resultSet.getString("SBMRESWRD").trim());
            }

            System.out.print("done\nloading arysbmsrc...");
            query_string = "select * from galque.arysbmsrc";
            resultSet = statement.executeQuery(query_string);
            arysbmsrc = new Hashtable();

            while (resultSet.next()) {
                arysbmsrc.put(resultSet.getString("SBMSRCCOD").trim(), resultSet.getString("SBMSRCWRD").trim());
            }

            System.out.print("done\nloading arysbmsts...");
            query_string = "select * from galque.arysbmsts";
            resultSet = statement.executeQuery(query_string);
            arysbmsts = new Hashtable();

            while (resultSet.next()) {
                arysbmsts.put(resultSet.getString("SBMSTSCOD").trim(), resultSet.getString("SBMSTSWRD").trim());
            }

            System.out.print("done\nloading arysbmtyp...");
            query_string = "select * from galque.arysbmtyp";
            resultSet = statement.executeQuery(query_string);
            arysbmtyp = new Hashtable();

            while (resultSet.next()) {
                arysbmtyp.put(resultSet.getString("SBMTYPCOD").trim(), resultSet.getString("SBMTYPWRD").trim());
            }

            System.out.print("done\nloading imgdoctype...");
            query_string = "select * from galimg.imgdoctype";
            // Skipped unless imaging was enabled by the preference above.
            if (imagingEnabled) {
                resultSet = statement.executeQuery(query_string);
                while (resultSet.next()) {
                    imgdoctype.put(resultSet.getString("DOCTYPE").trim(), resultSet.getString("DOCDESC").trim());
                }
            }

            System.out.print("done\nloading arycstatp...");
            query_string = "select * from " + lib_name + ".arycstatp";
            resultSet = statement.executeQuery(query_string);
            arycstatp = new Hashtable();
            while (resultSet.next()) {
                arycstatp.put(resultSet.getString("CSTATPCOD").trim(), resultSet.getString("CSTATPTXT").trim());
            }

            System.out.print("done\nloading arycstvtp...");
            query_string = "select * from " + lib_name + ".arycstvtp";
            resultSet = statement.executeQuery(query_string);
            arycstvtp = new Hashtable();
            while (resultSet.next()) {
                arycstvtp.put(resultSet.getString("CSTVTPCOD").trim(), resultSet.getString("CSTVTPTXT").trim());
            }

            // The warrant limit table is read only when aryvrs reports CSTDTA version 1 or later.
            // addCstdta checks the same version before using it.
            if (getVersion("GALCRT", "CSTDTA") >= 1) {
                System.out.print("done\nloading ARYCSTLMT...");
                query_string = "select * from " + lib_name + ".ARYCSTLMT";
                resultSet = statement.executeQuery(query_string);
                arycstlmt = new Hashtable();
                while (resultSet.next()) {
                    arycstlmt.put(resultSet.getString("CSTLMTCOD").trim(), new String[]{resultSet.getString("CSTLMTTXT").trim(), resultSet.getString("CSTLMTABV").trim()});
                }
            }

            // Hair and language tables are read only when MASCRM version is 1 or later.
            if (getVersion("GALCRT", "MASCRM") >= 1) {
                System.out.print("done\nloading ARYHAR...");
                query_string = "select * from " + lib_name + ".ARYHAR";
                resultSet = statement.executeQuery(query_string);
                aryhar = new Hashtable();
                while (resultSet.next()) {
                    aryhar.put(resultSet.getString("HARCOD").trim(), new String[]{resultSet.getString("HARCOL").trim(), resultSet.getString("HARCODPRB").trim(), resultSet.getString("HARCODISP").trim()});
                }

                System.out.print("done\nloading ARYLNG...");
                query_string = "select * from " + lib_name + ".ARYLNG";
                resultSet = statement.executeQuery(query_string);
                arylng = new Hashtable();

                while (resultSet.next()) {
                    arylng.put(resultSet.getString("LNGCOD").trim(), resultSet.getString("LNGDSC").trim());
                }
            }


            // Public defender registrations are loaded only under PD_TO_CONFLICT, which also
            // decides whether getAttorney relabels their firm.
            if (preferences.get("KEY:PD_TO_CONFLICT", (String) null) != null) {
                if ("true".equals(preferences.get("KEY:PD_TO_CONFLICT", (String) null))) {
                    System.out.print("done\nloading public defenders...");
                    resultSet = statement.executeQuery("select * from " + lib_name + ".lawadr where lawfrm = 'PD'");
                    while (resultSet.next()) {
                        publicDefenders.add(resultSet.getString("LAWRGS").trim());
                    }
                }
            }


            System.out.print("done\nloading aryaudact...");
            // Audit action codes 1 to 9 map to fixed journal type texts used by addAudrol and
            // addAudpay.
            audact = new Hashtable();
            audact.put("1", "Changed");
            audact.put("2", "Deleted");
            audact.put("3", "Remaindered");
            audact.put("4", "Transfered");
            audact.put("5", "Re-opened");
            audact.put("6", "Filed/Previous");
            audact.put("7", "Reinstated");
            audact.put("8", "Closed/Previous");
            audact.put("9", "Dropped/Prv Qtr");

            System.out.print("done\nloading aryltp...");
            query_string = "select * from " + lib_name + ".aryltp";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                // Turn the role literal into a class-style name: "/x" becomes "OrX",
                // and a character after a dash or space is upper-cased with the separator dropped.
                String ltplit = resultSet.getString("LTPLIT").trim();
                Matcher matcher = null;

                matcher = Pattern.compile("/(.)").matcher(ltplit);
                StringBuffer sb = new StringBuffer();
                while (matcher.find()) {
                    String group = matcher.group(1);
                    matcher.appendReplacement(sb, "Or" + group.toUpperCase());
                }
                matcher.appendTail(sb);
                ltplit = sb.toString();

                matcher = Pattern.compile("[\\- ](.)").matcher(ltplit);
                sb = new StringBuffer();

                while (matcher.find()) {
                    String group = matcher.group(1);
                    matcher.appendReplacement(sb, group.toUpperCase());
                }
                matcher.appendTail(sb);
                ltplit = sb.toString();

                // For example "Defendant/respondent" becomes "DefendantOrRespondent" in the first
                // pass, and "third party" becomes "thirdParty" in the second.
                role_class.put(resultSet.getString("LTPCOD").trim(), ltplit);
            }
            System.out.print("done\nloading role_class...");
            // Case types whose first defendant may get MAYAPPEAR at the end of extract.
            mayAppearCaseTypeHashtable.put("CV", true);
            mayAppearCaseTypeHashtable.put("TR", true);

            // Disposition codes that addDspcrm treats as interim.
            interimDispositionHashtable.put("301", true);
            interimDispositionHashtable.put("302", true);
            interimDispositionHashtable.put("304", true);
            interimDispositionHashtable.put("305", true);


        } catch (Exception exception) {
            // Failures are only printed, so a missing table leaves every later map unloaded while
            // construction continues.
            exception.printStackTrace();
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        System.out.println("done");
    }
	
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
	 * Same table as getAryinc under a descriptive name. The next two getters do the same for
	 * auxsrc and auxsts.
	 */
	public Hashtable getInchoateTable() {
		return aryinc;
	}
	
	public Hashtable getStatuteReferenceSourceTable() {
		return auxsrc;
	}
	
	public Hashtable getChargeStatusTable() {
		return auxsts;
	}
	
	/**
	 * True when the case has at least one criminal or civil master row. Numbers not shaped as four
	 * digits, one or two capitals and digits return false without a query.
	 */
	public boolean caseExists(String case_number) throws Exception {
		String[] splitCaseNumber = null;
		// For example "2023C45" splits into year 2023, type "C" and sequence 45.
		if(case_number.matches("\\d{4}[A-Z]{1,2}\\d+"))  {
			//Separate the Year, Type, and Seq#
			splitCaseNumber = case_number.replaceFirst(
					"(\\d{4})([A-Z]{1,2})(\\d+)", "$1:$2:$3").split(":");
						
			String case_year = splitCaseNumber[0];					
			String case_type = splitCaseNumber[1].toUpperCase();					
			// One-letter types are padded with a space to fill the two-character type column, so
			// "C" is queried as "C ".
			if(case_type.length() < 2) case_type += " ";					
			String case_seq = splitCaseNumber[2].trim();
			boolean isRealCase = false;
			
			int caseYearInt = Integer.parseInt(case_year);
			int caseSeqInt = Integer.parseInt(case_seq);
			
			//look the case up in MASCRM
			mascrmPreparedStatement.setInt(1, caseYearInt);
			mascrmPreparedStatement.setString(2, case_type);
			mascrmPreparedStatement.setInt(3, caseSeqInt);
			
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
	
	/**
	 * Builds a document whose Case carries only a normalised Number, a placeholder LastUpdateDate
	 * and Action Delete. extract and extractWill return it when a number has no rows.
	 */
	public Document createEmptyCase(String case_number) {
		
		
		case_number = case_number.replaceAll(" ","");
		
		elements = new Hashtable();
		totals = new Hashtable();
		
		initCase();
		
		Element case_element = new Element("Case");
		putElement("Case",case_element);		
		getElement("Court").addContent(case_element);
		// Written directly, bypassing setUDT, so it stays at this placeholder value.
		case_element.setAttribute("LastUpdateDate", "1901/01/01");
		case_element.setAttribute("Action", "Delete");
		
		int current_char = 0;
		int seq_pos = 5;
		
		// The type ends at the first digit after the four-digit year, and the sequence loses
		// leading zeros. For example "2023TR00045" gives "2023TR45" and "2023C007" gives "2023C
		// 7".
		for(current_char = 4; current_char < case_number.length(); current_char++){
			if(Character.isDigit(case_number.charAt(current_char))){
				seq_pos = current_char;
				break;
			}
		}		
		String case_year = case_number.substring(0,4).trim();
		String case_type = case_number.substring(4,seq_pos).toUpperCase();
		if(case_type.length() < 2) case_type += " ";		
		String case_seq = ""+Integer.parseInt(case_number.substring(seq_pos).trim());		
		case_element.setAttribute("Number", case_year+""+case_type+""+case_seq);		
		
		return this.document;		
	}
	/**
	 * Opens a separate connection to count triggers whose status is not ACTIVE, and always closes
	 * it. Returns 1 when the count cannot be read.
	 */
	public static int getInactiveTriggerCount(String address,String username,String password) {
		int count = 1;
		Connection connection = null;
		try {
			DriverManager.registerDriver(new AS400JDBCDriver());		
			connection = DriverManager.getConnection("jdbc:as400://" + address,username,password);		
			Statement statement = connection.createStatement();
	
			ResultSet result = statement.executeQuery("select count(*) from galcrt.trgsts where ststrg <> 'ACTIVE'");
			
			result.next();
			count = Integer.parseInt(result.getObject(1).toString());
			
			statement.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException closeException) {
					closeException.printStackTrace();
				}
			}
		}
		
		return count;
	}

	/**
	 * Builds the full document for a case number. Unknown numbers become a will extract or an
	 * empty Delete case, and a failure while checking existence returns null.
	 */
	public Document extract(String case_number)
			throws NonExistantCaseException {
		// Strip all spaces from the case number.
		case_number = case_number.replaceAll(" ", "");
		id = "Case_" + case_number;
		try {
			if (!caseExists(case_number)) {
				// Digits, W, then digits name a will index entry held in testat rather than in the
				// master tables.
				if (case_number.matches("\\d+W\\d+")) {
					return extractWill(case_number);
				}
				return createEmptyCase(case_number);
			}
		} catch (Exception e) {
			// Exceptions from caseExists, such as a failed query, end here: a warning is logged
			// and no document is returned.
			Application.logger.log(Level.WARNING, "No case found for evtid: '"
					+ case_number + "'");
			return null;
		}
		// Per-case state is reset here; initCase below also resets elements and the collections
		// table.
		chargeVector = new Vector<Element>();
		elements = new Hashtable();
		totals = new Hashtable();
		reporter_names.clear();
		judge_names.clear();
		relatedActorsHashtable = new Hashtable();
		caseRelatedActorsHashtable = new Hashtable();
		actorIDVector.clear();
		String[] splitCaseNumber = null;
		// caseExists already required this shape, so the split succeeds. For example "2023TR45"
		// gives 2023, "TR" and 45.
		if (case_number.matches("\\d{4}[A-Z]{1,2}\\d+")) {
			splitCaseNumber = case_number.replaceFirst(
					"(\\d{4})([A-Z]{1,2})(\\d+)", "$1:$2:$3").split(":");
		}
		String case_year = splitCaseNumber[0];
		String case_type = splitCaseNumber[1].toUpperCase();
		if (case_type.length() < 2) {
			case_type += " ";
		}
		String case_seq = splitCaseNumber[2].trim();
		String sql = "";
		initCase();
		try {
			ResultSet results = null;
			boolean isRealCase = false;

			int caseYearInt = Integer.parseInt(case_year);
			int caseSeqInt = Integer.parseInt(case_seq);
			// Both master queries run. The category of the last table with rows is kept and passed
			// to addAtydta, so a case found in both tables counts as Civil there.
			String category = "Criminal"; // by default "Criminal"

			// MASTER

			// Criminal master records.
			mascrmPreparedStatement.setInt(1, caseYearInt);
			mascrmPreparedStatement.setString(2, case_type);
			mascrmPreparedStatement.setInt(3, caseSeqInt);

			results = mascrmPreparedStatement.executeQuery();

			while (results.next()) {
				isRealCase = true;
				category = "Criminal";
				addMaster(results, category);
			}

			// Civil master records.
			mascivPreparedStatement.setInt(1, caseYearInt);
			mascivPreparedStatement.setString(2, case_type);
			mascivPreparedStatement.setInt(3, caseSeqInt);

			results = mascivPreparedStatement.executeQuery();

			while (results.next()) {
				isRealCase = true;
				category = "Civil";
				addMaster(results, category);
			}

			// Reached only when both master tables return nothing right after caseExists found a
			// row. The catch below logs it and the partly built document is returned.
			if (!isRealCase) {
				throw new NonExistantCaseException();
			}

			// AUXCRM
			auxcrmPreparedStatement.setInt(1, caseYearInt);
			auxcrmPreparedStatement.setString(2, case_type);
			auxcrmPreparedStatement.setInt(3, caseSeqInt);

			// Charges must come before dispositions, and dispositions before sentences, because
			// each step attaches to elements the previous one registered.
			results = auxcrmPreparedStatement.executeQuery();

			while (results.next()) {
				addAuxcrm(results);
			}

			// AUXCIV
			auxcivPreparedStatement.setInt(1, caseYearInt);
			auxcivPreparedStatement.setString(2, case_type);
			auxcivPreparedStatement.setInt(3, caseSeqInt);

			// Civil complaints need the Case and LitigantDetails that the master rows created.
			results = auxcivPreparedStatement.executeQuery();

			while (results.next()) {
				addAuxciv(results);
			}

			// DSPCRM
			dspcrmPreparedStatement.setInt(1, caseYearInt);
			dspcrmPreparedStatement.setString(2, case_type);
			dspcrmPreparedStatement.setInt(3, caseSeqInt);

			// Dispositions find their charge under the key "Charge" plus actor, count and charge
			// numbers.
			results = dspcrmPreparedStatement.executeQuery();

			while (results.next()) {
				addDspcrm(results);
			}

			// SNTCRM
			sntcrmPreparedStatement.setInt(1, caseYearInt);
			sntcrmPreparedStatement.setString(2, case_type);
			sntcrmPreparedStatement.setInt(3, caseSeqInt);

			// Sentences are dropped when their disposition was not registered above.
			results = sntcrmPreparedStatement.executeQuery();

			while (results.next()) {
				addSntcrm(results);
			}

			// CSTDTA
			cstdtaPreparedStatement.setInt(1, caseYearInt);
			cstdtaPreparedStatement.setString(2, case_type);
			cstdtaPreparedStatement.setInt(3, caseSeqInt);

			// Extra arrest records are inserted per litigant. The master's own ArrestData carries
			// Number 0.
			results = cstdtaPreparedStatement.executeQuery();

			while (results.next()) {
				addCstdta(results);
			}

			// ALSDTA
			alsdtaPreparedStatement.setInt(1, caseYearInt);
			alsdtaPreparedStatement.setString(2, case_type);
			alsdtaPreparedStatement.setInt(3, caseSeqInt);

			// Aliases need the I0 identity and the Actor that addMaster created.
			results = alsdtaPreparedStatement.executeQuery();

			while (results.next()) {
				addAlsdta(results);
			}

			// COMENT
			comentPreparedStatement.setInt(1, caseYearInt);
			comentPreparedStatement.setString(2, case_type);
			comentPreparedStatement.setInt(3, caseSeqInt);

			results = comentPreparedStatement.executeQuery();

			while (results.next()) {
				addComent(results);
			}

			// LTGADR
			ltgadrPreparedStatement.setInt(1, caseYearInt);
			ltgadrPreparedStatement.setString(2, case_type);
			ltgadrPreparedStatement.setInt(3, caseSeqInt);

			// Addresses, phones and emails attach to the I0 identity.
			results = ltgadrPreparedStatement.executeQuery();

			while (results.next()) {
				addLtgadr(results);
			}

			// PAYMNT
			paymntPreparedStatement.setInt(1, caseYearInt);
			paymntPreparedStatement.setString(2, case_type);
			paymntPreparedStatement.setInt(3, caseSeqInt);

			// Payments must come before the card rows, which attach to payment elements by number,
			// and before ROLDEX, which reads the per-account payment totals.
			results = paymntPreparedStatement.executeQuery();

			while (results.next()) {
				addPaymnt(results);
			}

			// Card details are read only while e-pay is enabled.
			if (epayEnabled) {
				paymntcrdPreparedStatement.setInt(1, caseYearInt);
				paymntcrdPreparedStatement.setString(2, case_type);
				paymntcrdPreparedStatement.setInt(3, caseSeqInt);

				results = paymntcrdPreparedStatement.executeQuery();

				while (results.next()) {
					addPaymntcrd(results);
				}
			}

			// ATYDTA
			atydtaPreparedStatement.setInt(1, caseYearInt);
			atydtaPreparedStatement.setString(2, case_type);
			atydtaPreparedStatement.setInt(3, caseSeqInt);

			// Attorney rows extend the related-actor tables that hearings read next, so they must
			// come before HRGDTA.
			results = atydtaPreparedStatement.executeQuery();

			while (results.next()) {
				addAtydta(results, category);
			}

			// HRGDTA
			hrgdtaPreparedStatement.setInt(1, caseYearInt);
			hrgdtaPreparedStatement.setString(2, case_type);
			hrgdtaPreparedStatement.setInt(3, caseSeqInt);

			// Each hearing copies the litigant's related actors as attendees at this point.
			results = hrgdtaPreparedStatement.executeQuery();

			while (results.next()) {
				addHrgdta(results);
			}

			// RECSHT
			recshtPreparedStatement.setInt(1, caseYearInt);
			recshtPreparedStatement.setString(2, case_type);
			recshtPreparedStatement.setInt(3, caseSeqInt);

			// Record sheet entries must exist before documents and submissions look them up by
			// date.
			results = recshtPreparedStatement.executeQuery();

			while (results.next()) {
				addRecsht(results);
			}

			// DOC
			if (galimgPreparedStatement != null) {
				galimgPreparedStatement.setInt(1, caseYearInt);
				galimgPreparedStatement.setString(2, case_type);
				galimgPreparedStatement.setInt(3, caseSeqInt);
				results = galimgPreparedStatement.executeQuery();

				while (results.next()) {
					addDoc(results);
				}
			}

			// CaseNotes
			if (galimgCaseNotesPreparedStatement != null) {

				// Case notes go under the Case element.
				galimgCaseNotesPreparedStatement.setInt(1, caseYearInt);
				galimgCaseNotesPreparedStatement.setString(2, case_type);
				galimgCaseNotesPreparedStatement.setInt(3, caseSeqInt);
				results = galimgCaseNotesPreparedStatement.executeQuery();

				while (results.next()) {
					addCaseNotes(results);
				}
			}

			// DocNotes
			if (galimgDocNotesPreparedStatement != null) {

				// Document notes attach to Document elements created just above. Notes of
				// documents not built there are skipped.
				galimgDocNotesPreparedStatement.setInt(1, caseYearInt);
				galimgDocNotesPreparedStatement.setString(2, case_type);
				galimgDocNotesPreparedStatement.setInt(3, caseSeqInt);
				results = galimgDocNotesPreparedStatement.executeQuery();

				while (results.next()) {
					addDocNotes(results);
				}
			}

			// ROLDEX
			roldexPreparedStatement.setInt(1, caseYearInt);
			roldexPreparedStatement.setString(2, case_type);
			roldexPreparedStatement.setInt(3, caseSeqInt);

			// Receivables per account. This also marks the litigant as having receivables for the
			// collections logic below.
			results = roldexPreparedStatement.executeQuery();

			while (results.next()) {
				addRoldex(results);
			}

			// TESTAT
			testatPreparedStatement.setInt(1, caseYearInt);
			testatPreparedStatement.setString(2, case_type);
			testatPreparedStatement.setInt(3, caseSeqInt);

			// Will rows of a regular case add a Will under each matching litigant.
			results = testatPreparedStatement.executeQuery();
			while (results.next()) {
				addTestat(results);
			}

			// Audit key: year, two character case type, six digit sequence, then a LIKE wildcard.
			String audkey = String.format("%d%s%06d%%", caseYearInt,
					case_type.length() == 1 ? " " + case_type : case_type,
					caseSeqInt);

			// AUDROL
			audrolPreparedStatement.setString(1, audkey);

			// For example year 2023, type "TR" and sequence 45 give the key "2023TR000045%", so
			// every key starting with that case matches. A one-letter type keeps its padding
			// space, as in "2023C 000045%".
			results = audrolPreparedStatement.executeQuery();

			while (results.next()) {
				addAudrol(results);
			}

			// AUDPAY

			// Added without the destination flag.
			audpayPreparedStatement.setString(1, audkey);

			// false leaves transfer destination details off the audit payments.
			results = audpayPreparedStatement.executeQuery();

			while (results.next()) {
				addAudpay(results, false);
			}

			// Now add previously vectorized transaction history.
			processTransactionVector();

			// RSTADR
			rstadrPreparedStatement.setInt(1, caseYearInt);
			rstadrPreparedStatement.setString(2, case_type);
			rstadrPreparedStatement.setInt(3, caseSeqInt);

			// Restituants collected here are placed under Case further down.
			results = rstadrPreparedStatement.executeQuery();

			while (results.next()) {
				addRstadr(results);
			}

			// SUPMAS
			supmasPreparedStatement.setInt(1, caseYearInt);
			supmasPreparedStatement.setString(2, case_type);
			supmasPreparedStatement.setInt(3, caseSeqInt);
			// Support parties must be read before extensions, payments and distributions, which
			// find their parent by SupportParty key, and before LEDGER, which reads the party's
			// ActorID.
			results = supmasPreparedStatement.executeQuery();
			while (results.next()) {
				addSupmas(results);
			}
			// SUPEXT
			supextPreparedStatement.setInt(1, caseYearInt);
			supextPreparedStatement.setString(2, case_type);
			supextPreparedStatement.setInt(3, caseSeqInt);
			// Each extension row with a known party runs the support balance program once.
			results = supextPreparedStatement.executeQuery();
			while (results.next()) {
				addSupext(results);
			}

			// SUPPAY
			suppayPreparedStatement.setInt(1, caseYearInt);
			suppayPreparedStatement.setString(2, case_type);
			suppayPreparedStatement.setInt(3, caseSeqInt);
			results = suppayPreparedStatement.executeQuery();
			while (results.next()) {
				addSuppay(results);
			}

			// SUPDST

			supdstPreparedStatement.setInt(1, caseYearInt);
			supdstPreparedStatement.setString(2, case_type);
			supdstPreparedStatement.setInt(3, caseSeqInt);
			// Distributions attach to support payments by payment number.
			results = supdstPreparedStatement.executeQuery();
			while (results.next()) {
				addSupdst(results);
			}

			// DRGDTA
			drgdtaPreparedStatement.setInt(1, caseYearInt);
			drgdtaPreparedStatement.setString(2, case_type);
			drgdtaPreparedStatement.setInt(3, caseSeqInt);

			// Recipient splits attach to receivables built by ROLDEX or PAYMNT, so both run
			// earlier.
			results = drgdtaPreparedStatement.executeQuery();

			while (results.next()) {
				addDrgdta(results);
			}

			// LEDGER

			ledgerPreparedStatement.setString(1, audkey);
			// Ledger rows use the same case key pattern as the audit tables.
			results = ledgerPreparedStatement.executeQuery();

			while (results.next()) {
				addLedger(results);
			}

			// SUBMIT
			submitPreparedStatement.setInt(1, caseYearInt);
			submitPreparedStatement.setString(2, case_type);
			submitPreparedStatement.setInt(3, caseSeqInt);
			// Submissions run last among the tables, so the documents, record sheet entries and
			// payments they link to already exist.
			results = submitPreparedStatement.executeQuery();

			while (results.next()) {
				addSubmit(results);
			}

			// add COLLECTIONS STATE!
			if (collectionsHashTable != null) {
				// Turns the collections facts into litigant attributes. Only actors with a
				// recorded STATE_ entry are considered.
				Set<Map.Entry<String, String>> collectionsHashTableEntries = collectionsHashTable
						.entrySet();

				for (Map.Entry<String, String> entry : collectionsHashTableEntries) {
					if (entry.getKey().startsWith("STATE_")) {

						String actorId = entry.getKey().replaceAll("STATE_", "");

						// Requires receivables for the actor or a WITHDRAWN state. The check below
						// also needs both the overall activity date and the state date, plus the
						// LitigantDetails element.
						if ((collectionsHashTable.containsKey("HAS_AR_" + actorId) || entry
								.getValue().equals(
										CollectionsState.WITHDRAWN.toString()))) {
							Element litigant = getElement("LitigantDetails"
									+ actorId);

							// Both dates are yyyyMMdd strings written by processCollectionsDate.
							if ((collectionsHashTable.get("DATE_" + actorId) != null)
									&& (litigant != null)
									&& (collectionsHashTable.get("STATEDATE_"
											+ actorId) != null)) {
								Date stateDate = yearMonthDaySimpleDateFormat
										.parse(collectionsHashTable
												.get("STATEDATE_" + actorId));

								Date mostRecentDate = yearMonthDaySimpleDateFormat
										.parse(collectionsHashTable.get("DATE_"
												+ actorId));

								if (collectionsHashTable.get("REFERAL_DATE_"
										+ actorId) != null) {

									Date referalDate = yearMonthDaySimpleDateFormat
											.parse(collectionsHashTable
													.get("REFERAL_DATE_"
															+ actorId));

									// After processTransactionVector the vector is in oldest-first
									// order, so this keeps the JournalBalance of the last
									// transaction dated on or before the referral date.
									Vector<Element> transactionVector = getTransactionVector(actorId);
									for (Element element : transactionVector) {
										Date journalDate = humanSimpleDateFormat
												.parse(element
														.getAttributeValue("JournalDate"));
										if (journalDate.after(referalDate)) {
											break;
										}
										// Keeps the last balance not later
										// than the referal date.
										litigant.setAttribute(
												"InitialCollectionsBalance",
												element.getAttributeValue("JournalBalance"));
									}

								}

								// If WITHDRAWN, use the state date when it is
								// earlier than the most recent date.
								if (entry.getValue().equals(
										CollectionsState.WITHDRAWN.toString())) {
									// A withdrawal reports the earlier of the state date and the
									// latest activity date.
									if (mostRecentDate.after(stateDate))
									{
										mostRecentDate = stateDate;
									}
								}

								// Set date and values.
								litigant.setAttribute("CollectionsDate",
										humanSimpleDateFormat
												.format(mostRecentDate));
								litigant.setAttribute("CollectionsState",
										entry.getValue());

								// A referred litigant whose paid total differs from its applied
								// total becomes PENDING_BOND. Both are two-decimal strings
								// compared as text, so "150.00" against "100.00" differ.
								if (entry.getValue().equals(
										CollectionsState.REFERRED.toString())) {
									String totalPaid = litigant.getChild(
											"Receivables").getAttributeValue(
											"TotalPaid");
									String totalApplied = litigant.getChild(
											"Receivables").getAttributeValue(
											"TotalApplied");

									if (!totalPaid.equals(totalApplied)) {
										litigant.setAttribute(
												"CollectionsState",
												CollectionsState.PENDING_BOND
														.toString());
									}

								}

							}

						}

					}

				}

			}

			// Attorneys, officers and other related actors go directly under the root. Hashtable
			// enumeration order is unspecified, so they do not come out in insertion order.
			Element courtDataTrasnferFileElement = document.getRootElement();

			Enumeration relatedActorKeysEnumeration;
			relatedActorKeysEnumeration = relatedActorsHashtable.keys();
			while (relatedActorKeysEnumeration.hasMoreElements()) {
				courtDataTrasnferFileElement
						.addContent((Element) relatedActorsHashtable
								.get(relatedActorKeysEnumeration
										.nextElement()));
			}
			// Case wide related actors go under the Case element.
			Enumeration caseRelatedActorKeysEnumeration;
			// Restituants are the only case-wide related actors collected here.
			caseRelatedActorKeysEnumeration = caseRelatedActorsHashtable.keys();
			while (caseRelatedActorKeysEnumeration.hasMoreElements()) {
				getElement("Case").addContent(
						(Element) caseRelatedActorsHashtable
								.get(caseRelatedActorKeysEnumeration
										.nextElement()));
			}

			// AppearanceCode
			// For may appear case types, a null AppearanceCode on the first
			// defendant becomes MayAppear when an offense is dated after
			// 12/31/2020; otherwise only for a single count whose offense has
			// no May Appear flag.
			if (mayAppearCaseTypeHashtable.containsKey(case_type.trim())) {

				// Only the litigant keyed D1 (litigant type D, number 1) is examined.
				Element litigantDetailsElement = getElement("LitigantDetails"
						+ caseYearInt + "" + case_type.trim() + "" + caseSeqInt
						+ "D1");

				if (litigantDetailsElement != null) {
					// Set when any count's OffenseDate is after the cutoff. Counts without an
					// OffenseDate are ignored.
					boolean offenseDatePost2021 = false;

					List countElementList = litigantDetailsElement
							.getChildren("Count");

					for (int currentCount = 0; currentCount < countElementList
							.size(); currentCount++) {
						Element countElement = (Element) countElementList
								.get(currentCount);

						String offenseDateString = countElement
								.getAttributeValue("OffenseDate");
						// OffenseDate may be missing.
						if (offenseDateString != null) {
							Date offenseDate = normalDateFormat
									.parse(offenseDateString);

							if (offenseDate
									.after(normalDateFormat.parse("12/31/2020"))) {
								offenseDatePost2021 = true;
							}
						}
					}

					// If the offense date is post 2021, then may appear is always set.
					if (offenseDatePost2021) {
						if (litigantDetailsElement
								.getAttributeValue("AppearanceCode") == null) {
							litigantDetailsElement.setAttribute(
									"AppearanceCode",
									AppearanceCodeEnum.MAYAPPEAR.toString());
						}
					}

					// If the offense date is pre 2021, then may appear is only set as follows.
					else {
						// With no late offense date, MAYAPPEAR is filled only for a single count
						// with no existing code and an offense whose May Appear flag is blank. An
						// OffenseCode that lists several charges fails the digits-only check in
						// getOffenseElement and leaves the code unset.
						if ((litigantDetailsElement.getChildren("Count").size() == 1)
								&& (litigantDetailsElement
										.getAttributeValue("AppearanceCode") == null)
								&& (litigantDetailsElement
										.getAttributeValue("OffenseCode") != null)) {

							Element offenseElement = getOffenseElement(litigantDetailsElement
									.getAttributeValue("OffenseCode"));
							if (offenseElement != null) {
								String offenseMayAppearFlag = offenseElement
										.getAttributeValue("MayAppearFlag");

								if ((offenseMayAppearFlag == null)
										|| offenseMayAppearFlag.trim()
												.equals("")) {
									litigantDetailsElement
											.setAttribute(
													"AppearanceCode",
													AppearanceCodeEnum.MAYAPPEAR
															.toString());
								}
							}
						}
					}

				}
			}

			// Conviction Yes on any charge raises Conviction on the LitigantDetails that owns its
			// Count. addMaster starts every litigant at No.
			for (Element charge : chargeVector) {
				// If any of the CHARGE elements has a"Conviction" attribute with
				// value "Yes", change the "Conviction" attribute of the CHARGE's
				// grandparent element to "Yes"
				if ((charge.getAttributeValue("Conviction") != null)
						&& charge.getAttributeValue("Conviction").equals("Yes")) {
					((Element) charge.getParent().getParent()).setAttribute(
							"Conviction", "Yes");
				}

			}
		} catch (Exception e) {
			// Any failure is logged in the error log and printed. The partly built document is
			// still returned.
			logError("Error", "Case not found", case_number + ":" + sql, e);
			System.err.print(case_number + ": ");
			e.printStackTrace();
		}

		return document;
	}

	// Support Party (SUPMAS)
	private void addSupmas(ResultSet result) throws Exception {
		// SUPYER: Year, SUPTYP: Type, SUPSEQ: Seq, SUPPTY: Party
		String supportID = result.getObject("SUPYER").toString().trim() + "" + result.getObject("SUPTYP").toString().trim() + "" + result.getObject("SUPSEQ").toString().trim() + "P" + result.getObject("SUPPTY").toString().trim();

		// Support party ids are year, type and sequence, then P and the party code, for example
		// "2023FA12P1". SupportPartyID also prefixes court_ori and S.
		Element supportElement = new Element("SupportParty");
		supportElement.setAttribute("SupportPartyID", court_ori + "S" + supportID);
		setNonEmptyAttribute(supportElement, "PartyCode", result.getString("SUPPTY"));
		setNonEmptyAttribute(supportElement, "Party", arypty.get(result.getString("SUPPTY")));
		setNonEmptyAttribute(supportElement, "RIN", result.getString("SUPRIN"));
		setNonEmptyAttribute(supportElement, "FullName", result.getString("SUPNAM"));

		setNonEmptyAttribute(supportElement, "Street1", result.getString("SUPST1"));
		setNonEmptyAttribute(supportElement, "Street2", result.getString("SUPST2"));
		setNonEmptyAttribute(supportElement, "City", result.getString("SUPCTY"));
		setNonEmptyAttribute(supportElement, "State", result.getString("SUPSTA"));
		setNonEmptyAttribute(supportElement, "ZipCode", result.getString("SUPZIP"));
		setNonEmptyAttribute(supportElement, "Country", result.getString("SUPCTR"));
		// Both lines write ZipCode, so a non-blank, non-zero international zip replaces the
		// domestic one set just above.
		setNonEmptyAttribute(supportElement, "ZipCode", result.getString("SUPIZP"));

		// Dates are yyyyMMdd columns written as yyyy-MM-dd. Zero dates are logged by
		// formatDateTyped and left off.
		setNonEmptyAttribute(supportElement, "DateOfBirth", formatDateTyped(result.getString("SUPDOB"), "Support Date of Birth"));
		setNonEmptyAttribute(supportElement, "ARN", result.getString("SUPATY"));
		setNonEmptyAttribute(supportElement, "HomePhone", result.getString("SUPHPH"));
		setNonEmptyAttribute(supportElement, "WorkPhone", result.getString("SUPWPH"));
		setNonEmptyAttribute(supportElement, "PRQ", result.getString("SUPPRQ"));
		setNonEmptyAttribute(supportElement, "WillCall", result.getString("SUPWC"));
		setNonEmptyAttribute(supportElement, "SecureAddress", result.getString("SUPSEC"));
		setNonEmptyAttribute(supportElement, "SendToFSIS", result.getString("SUPSND"));
		setNonEmptyAttribute(supportElement, "CloseDate", formatDateTyped(result.getString("SUPCDT"), "Support Close Date"));
		setNonEmptyAttribute(supportElement, "Workstation", result.getString("SUPWRK"));

		// Also advances the Case LastUpdateDate when this record is newer.
		setUDT(result.getString("SUPUDT"), result.getString("SUPUSR"), "Support User Date", supportElement);

		// Find the Actor of the case with the same full name
		Element caseElement = getElement("Case");
		insertElement(case_order, caseElement, supportElement);
		// Links the party to the first case Actor with any identity, primary or alias, whose
		// FullName equals the trimmed SUPNAM. setNonEmptyAttribute unwraps the matched Attribute,
		// and no match leaves ActorID off.
		XPath actorIdPath = XPath.newInstance("Actor[Identity/@FullName = $fullName]/@ID");
		actorIdPath.setVariable("fullName", result.getString("SUPNAM").trim());
		setNonEmptyAttribute(supportElement, "ActorID", actorIdPath.selectSingleNode(caseElement));

		// Later support rows find this element under the key "SupportParty:" plus the id.
		putElement("SupportParty:" + supportID, supportElement);
	}

	// Support Extension (SUPEXT)
	private void addSupext(ResultSet result) throws Exception {
		// The parent party key comes from the from-party code. The extension id adds F, T and C
		// parts for from party, to party and extension type.
		String supportID = result.getString("EXTYER").trim() + "" + result.getString("EXTTYP").trim() + "" + result.getString("EXTSEQ").trim() + "P" + result.getString("EXTFRM").trim();
		String extenstionID = court_ori + "S" + result.getString("EXTYER").trim() + "" + result.getString("EXTTYP").trim() + "" + result.getString("EXTSEQ").trim() + "F" + result.getString("EXTFRM").trim() + "T" + result.getString("EXTTO").trim() + "C" + result.getString("EXTETP").trim();
		Element supportElement = getElement("SupportParty:" + supportID);

		Element supportExtensionElement = new Element("SupportExtension");
		// Registered before its party is checked, so distributions can still refer to it by id.
		putElement("SupportExtension:" + extenstionID, supportExtensionElement);

		setNonEmptyAttribute(supportExtensionElement, "ExtensionID", extenstionID);
		setNonEmptyAttribute(supportExtensionElement, "ToParty", court_ori + "S" + result.getString("EXTYER").trim() + "" + result.getString("EXTTYP").trim() + "" + result.getString("EXTSEQ").trim() + "P" + result.getString("EXTTO").trim());

		setNonEmptyAttribute(supportExtensionElement, "ExtensionTypeCode", result.getString("EXTETP"));
		setNonEmptyAttribute(supportExtensionElement, "ExtensionType", aryetp.get(result.getString("EXTETP").trim()));

		// EXTGRP: Group
		setNonEmptyAttribute(supportExtensionElement, "GroupCode", result.getString("EXTGRP"));
		setNonEmptyAttribute(supportExtensionElement, "EffectiveDate", formatDateTyped(result.getString("EXTODT"), "Support Efective Date"));
		setNonEmptyAttribute(supportExtensionElement, "EndDate", formatDateTyped(result.getString("EXTEDT"), "Support End Date"));
		setNonEmptyAttribute(supportExtensionElement, "LumpSumAmount", result.getString("EXTTOT"));
		setNonEmptyAttribute(supportExtensionElement, "Cycle", result.getString("EXTCYC"));

		// DM: Day of the Month
		setNonEmptyAttribute(supportExtensionElement, "DOM1", result.getString("EXTDM1"));
		setNonEmptyAttribute(supportExtensionElement, "DOM2", result.getString("EXTDM2"));

		setNonEmptyAttribute(supportExtensionElement, "PerCycleAmount", result.getString("EXTAMT"));

		setNonEmptyAttribute(supportExtensionElement, "StatusCode", result.getString("EXTSTS"));
		setNonEmptyAttribute(supportExtensionElement, "Status", idparysts.get(result.getString("EXTSTS")));

		setNonEmptyAttribute(supportExtensionElement, "FIPSState", result.getString("EXTFSS"));
		setNonEmptyAttribute(supportExtensionElement, "FIPSCountry", result.getString("EXTFIP"));
		setNonEmptyAttribute(supportExtensionElement, "FIPSNumber", result.getString("EXTFNN"));
		setNonEmptyAttribute(supportExtensionElement, "SendFlag", result.getString("EXTSND"));
		setNonEmptyAttribute(supportExtensionElement, "ChangeFlag", result.getString("EXTFLG"));
		setNonEmptyAttribute(supportExtensionElement, "Balance", result.getString("EXTBAL"));
		setNonEmptyAttribute(supportExtensionElement, "AsOfDate", formatDateTyped(result.getString("EXTADT"), "Support As Of Date"));
		setNonEmptyAttribute(supportExtensionElement, "Workstation", result.getString("EXTWRK"));

		setUDT(result.getString("EXTUDT"), result.getString("EXTUSR"), "Support User Date", supportExtensionElement);

		// Rows whose party is missing are built and registered but not attached, and they skip the
		// balance call.
		if (supportElement != null) {
			supportElement.addContent(supportExtensionElement);
			// Calculate Fields
			getSupportDueAS400PcmlCall.setValue("PRMRUNTYP", "*SUPDUE");
			// Passes the extension's key fields and today's date as MMddyyyy to the support-due
			// program, then copies its balances, dates and current order values. A program failure
			// throws out of this method and ends the case extraction in extract's catch.
			getSupportDueAS400PcmlCall.setValue("PRMYER", result.getObject("EXTYER"));
			getSupportDueAS400PcmlCall.setValue("PRMTYP", result.getObject("EXTTYP"));
			getSupportDueAS400PcmlCall.setValue("PRMSEQ", result.getObject("EXTSEQ"));
			getSupportDueAS400PcmlCall.setValue("PRMFRM", result.getObject("EXTFRM"));
			getSupportDueAS400PcmlCall.setValue("PRMTO", result.getObject("EXTTO"));
			getSupportDueAS400PcmlCall.setValue("PRMETP", result.getObject("EXTETP"));
			getSupportDueAS400PcmlCall.setValue("PRMGRP", result.getObject("EXTGRP"));

			getSupportDueAS400PcmlCall.setValue("CURDATMDY", udtSimpleDateFormat.format(new Date()));
			getSupportDueAS400PcmlCall.execute(as400);

			setNonEmptyAttribute(supportExtensionElement, "AccruedBalance", getSupportDueAS400PcmlCall.getValue("PRMBALACR"));
			setNonEmptyAttribute(supportExtensionElement, "SupportBalance", getSupportDueAS400PcmlCall.getValue("PRMBALSUP"));
			setNonEmptyAttribute(supportExtensionElement, "LumpSumBalance", getSupportDueAS400PcmlCall.getValue("PRMBALLSA"));
			setNonEmptyAttribute(supportExtensionElement, "CycleBalance", getSupportDueAS400PcmlCall.getValue("PRMBALCYC"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentBalance", getSupportDueAS400PcmlCall.getValue("PRMBALCUR"));
			// The program returns yyyyMMdd values, which are written as yyyy-MM-dd. A zero date is
			// too short, so formatDateTyped logs it and the attribute is left off.
			setNonEmptyAttribute(supportExtensionElement, "DelinquentDate", formatDateTyped(getSupportDueAS400PcmlCall.getValue("PRMDLQDAT").toString(), "DLQDAT"));
			setNonEmptyAttribute(supportExtensionElement, "DelinquentGapDays", getSupportDueAS400PcmlCall.getValue("PRMDLQGAP"));
			setNonEmptyAttribute(supportExtensionElement, "LastPaidDate", formatDateTyped(getSupportDueAS400PcmlCall.getValue("PRMLSTPDT").toString(), "PRMLSTPDT"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentOrderDate", formatDateTyped(getSupportDueAS400PcmlCall.getValue("CURODT").toString(), "CURODT"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentEndDate", formatDateTyped(getSupportDueAS400PcmlCall.getValue("CUREDT").toString(), "CUREDT"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentAmmount", getSupportDueAS400PcmlCall.getValue("CURAMT"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentCycle", getSupportDueAS400PcmlCall.getValue("CURCYC"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentStatusCode", getSupportDueAS400PcmlCall.getValue("CURSTS"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentStatus", idparysts.get(getSupportDueAS400PcmlCall.getValue("CURSTS").toString()));
			setNonEmptyAttribute(supportExtensionElement, "CurrentSendFlag", getSupportDueAS400PcmlCall.getValue("CURSND"));

		}
	}

	// Support Payment (SUPPAY)

	private void addSuppay(ResultSet result) throws Exception {
		// Get to the supportElement
		// PAYYER: Year, PAYTYP: Type, PAYSEQ: SEQ, PAYFRM: FROM
		String supportPartyID = result.getString("PAYYER").trim() + "" + result.getString("PAYTYP").trim() + "" + result.getString("PAYSEQ").trim() + "P" + result.getString("PAYFRM").trim();
		String supportPartyToID = result.getString("PAYYER").trim() + "" + result.getString("PAYTYP").trim() + "" + result.getString("PAYSEQ").trim() + "P" + result.getString("PAYTO").trim();
		// Payments attach to the from-party. Rows whose party is missing are registered but get no
		// attributes.
		Element supportPartyElement = getElement("SupportParty:" + supportPartyID);

		Element supportPaymentElement = new Element("SupportPayment");

		// PAYPNO: PayNumber
		String supportPartyPaymentID = result.getString("PAYYER").trim() + "" + result.getString("PAYTYP").trim() + "" + result.getString("PAYSEQ").trim() + "P" + result.getString("PAYFRM").trim() + "N" + result.getString("PAYPNO").trim();
		// Registered under the party id plus N and the payment number, so distributions and ledger
		// rows can find it.
		putElement("SupportPayment:" + supportPartyPaymentID, supportPaymentElement);

		if (supportPartyElement != null) {
			supportPartyElement.addContent(supportPaymentElement);

			// To Party
			setNonEmptyAttribute(supportPaymentElement, "ToPartyID", court_ori + "S" + result.getString("PAYYER").trim() + "" + result.getString("PAYTYP").trim() + "" + result.getString("PAYSEQ").trim() + "P" + result.getString("PAYTO").trim());

			// Payment Number
			setNonEmptyAttribute(supportPaymentElement, "PaymentNumber", result.getString("PAYPNO"));
			// Original Transaction
			setNonEmptyAttribute(supportPaymentElement, "OriginalTransaction", result.getString("PAYORG"));
			// Payor RIN
			setNonEmptyAttribute(supportPaymentElement, "RIN", result.getString("PAYRIN"));
			// Name
			setNonEmptyAttribute(supportPaymentElement, "PayorName", result.getString("PAYNAM"));
			// Date
			setNonEmptyAttribute(supportPaymentElement, "AccountingDate", formatDateTyped(result.getString("PAYADT"), "paysup PAYADT"));
			setNonEmptyAttribute(supportPaymentElement, "ReceivedDate", formatDateTyped(result.getString("PAYRDT"), "paysup PAYRDT"));
			setNonEmptyAttribute(supportPaymentElement, "Total", result.getString("PAYTOT"));

			setNonEmptyAttribute(supportPaymentElement, "IVDToDistribute", result.getString("PAYIDP"));
			setNonEmptyAttribute(supportPaymentElement, "IVDDistributed", result.getString("PAYDST"));
			setNonEmptyAttribute(supportPaymentElement, "IVDDisbursed", result.getString("PAYDSB"));
			setNonEmptyAttribute(supportPaymentElement, "ReceiptNumber", result.getString("PAYRNO"));

			// Original party ids are reported only when an original year exists and they differ
			// from this payment's own from and to parties.
			if (!result.getString("PAYOYR").equals("0")) {
				String originalSupportPartyID = result.getString("PAYOYR").trim() + "" + result.getString("PAYOTP").trim() + "" + result.getString("PAYOSQ").trim() + "P" + result.getString("PAYOFM").trim();
				String originalSupportToPartyID = result.getString("PAYOYR").trim() + "" + result.getString("PAYOTP").trim() + "" + result.getString("PAYOSQ").trim() + "P" + result.getString("PAYOTO").trim();

				if (!originalSupportPartyID.equals(supportPartyID)) {
					setNonEmptyAttribute(supportPaymentElement, "OriginalSupportPartyID", originalSupportPartyID);
				}
				if (!originalSupportToPartyID.equals(supportPartyToID)) {
					setNonEmptyAttribute(supportPaymentElement, "OriginalSupportToPartyID", originalSupportToPartyID);
				}
			}

			setNonEmptyAttribute(supportPaymentElement, "CESPayment", result.getString("PAYCES"));
			setNonEmptyAttribute(supportPaymentElement, "SameDayDisbursement", result.getString("PAYSAM"));
			setNonEmptyAttribute(supportPaymentElement, "AdjustmentFlag", result.getString("PAYADJ"));
			setNonEmptyAttribute(supportPaymentElement, "SendFlag", result.getString("PAYSND"));

			// Payment Batch Fields

			setNonEmptyAttribute(supportPaymentElement, "FIPCode", result.getString("PAYPBF"));
			setNonEmptyAttribute(supportPaymentElement, "BatchDate", formatDateTyped(result.getString("PAYPBD"), "paysup PAYPBD"));
			setNonEmptyAttribute(supportPaymentElement, "BatchNumber", result.getString("PAYPBN"));
			setNonEmptyAttribute(supportPaymentElement, "BatchItemNumber", result.getString("PAYPBI"));

			setNonEmptyAttribute(supportPaymentElement, "AdjustmentFIPCode", result.getString("PAYABF"));
			setNonEmptyAttribute(supportPaymentElement, "AdjustmentBatchDate", formatDateTyped(result.getString("PAYABD"), "paysup PAYABD"));
			setNonEmptyAttribute(supportPaymentElement, "AdjustmentBatchNumber", result.getString("PAYABN"));
			setNonEmptyAttribute(supportPaymentElement, "AdjustmentBatchItemNumber", result.getString("PAYABI"));

			setNonEmptyAttribute(supportPaymentElement, "Branch", result.getString("PAYBRN"));
			setNonEmptyAttribute(supportPaymentElement, "Workstation", result.getString("PAYWRK"));
			setUDT(result.getString("PAYUDT"), result.getString("PAYUSR"), "Support Payment User Date", supportPaymentElement);
		}
	}

	// Support Distribution (SUPDST)
	private void addSupdst(ResultSet result) throws Exception {
		String supportPartyID = result.getString("DSTYER").trim() + "" + result.getString("DSTTYP").trim() + "" + result.getString("DSTSEQ").trim() + "P" + result.getString("DSTFRM").trim();
		// The extension id follows the same pattern as in addSupext, which links the distribution
		// to its extension.
		String supportExtenstionID = court_ori + "S" + result.getString("DSTYER").trim() + "" + result.getString("DSTTYP").trim() + "" + result.getString("DSTSEQ").trim() + "F" + result.getString("DSTFRM").trim() + "T" + result.getString("DSTTO").trim() + "C" + result.getString("DSTETP").trim();

		Element supportDistributionElement = new Element("SupportDistribution");

		// Parent payment key: party id plus N and DSTPNO. Distributions for unknown payments are
		// dropped.
		String supportPartyPaymentID = supportPartyID + "N" + result.getString("DSTPNO").trim();
		Element SupportPaymentElement = getElement("SupportPayment:" + supportPartyPaymentID);

		if (SupportPaymentElement != null) {
			SupportPaymentElement.addContent(supportDistributionElement);

			// DSTETP - Extension Type
			setNonEmptyAttribute(supportDistributionElement, "SupportExtenstionID", supportExtenstionID);

			setNonEmptyAttribute(supportDistributionElement, "Group", result.getString("DSTGRP"));
			setNonEmptyAttribute(supportDistributionElement, "ReceivedDate", formatDateTyped(result.getString("DSTRDT"), "paydst DSTRDT"));
			setNonEmptyAttribute(supportDistributionElement, "PIN", result.getString("DSTPIN"));

			setNonEmptyAttribute(supportDistributionElement, "PaymentTypeCode", result.getString("DSTPTP"));
			setNonEmptyAttribute(supportDistributionElement, "PaymentType", aryptp.get(result.getString("DSTPTP")));

			setNonEmptyAttribute(supportDistributionElement, "HoldDays", result.getString("DSTHLD"));

			setNonEmptyAttribute(supportDistributionElement, "Postage", result.getString("DSTPST"));

			setNonEmptyAttribute(supportDistributionElement, "CheckInNumber", result.getString("DSTIN"));
			setNonEmptyAttribute(supportDistributionElement, "CheckDate", formatDateTyped(result.getString("DSTCDT"), "paydst DSTCDT"));

			// DSTFND: Fund, DSTOUT: Check Number
			setNonEmptyAttribute(supportDistributionElement, "LedgerFund", result.getString("DSTFND"));
			setNonEmptyAttribute(supportDistributionElement, "LedgerCheckNumber", result.getString("DSTOUT"));

			setNonEmptyAttribute(supportDistributionElement, "Amount", result.getString("DSTTOT"));

			// An original extension type other than 0 that differs from the current one is
			// reported as OriginalSupportExtenstionID.
			if (!result.getString("DSTOET").equals("0")) {
				String originalSupportExtenstionID = court_ori + "S" + result.getString("DSTYER").trim() + "" + result.getString("DSTTYP").trim() + "" + result.getString("DSTSEQ").trim() + "F" + result.getString("DSTFRM").trim() + "T" + result.getString("DSTTO").trim() + "C" + result.getString("DSTOET").trim();
				if (!supportExtenstionID.equals(originalSupportExtenstionID)) {
					setNonEmptyAttribute(supportDistributionElement, "OriginalSupportExtenstionID", originalSupportExtenstionID);
				}
			}
			setNonEmptyAttribute(supportDistributionElement, "Workstation", result.getString("DSTWRK"));

			setUDT(result.getString("DSTUDT"), result.getString("DSTUSR"), "Support Dist User Date", supportDistributionElement);
		}
	}

	/**
	 * Orders transactions by JournalDate (MM/dd/yyyy) and JournalTime (hhmm, 0000 when absent),
	 * turning both into one number whose digits read yyyyMMddhhmm.
	 */
	private static class TransactionElementComparator implements Comparator<Element> {
	    @Override
	    public int compare(Element o1, Element o2) {
	        String[] o1Date = o1.getAttributeValue("JournalDate").split("/");
	        String o1Time = o1.getAttributeValue("JournalTime");
	        if (o1Time == null)
	            o1Time = "0000";
	        // For example month 4, day 15 and time 1330 add 4000000 + 150000 + 1330 to
	        // year*100000000. The long multiplier keeps the year term from overflowing an int.
	        Long o1Integer = Integer.parseInt(o1Date[2])*100000000L + Integer.parseInt(o1Date[0])*1000000 + Integer.parseInt(o1Date[1])*10000 + Integer.parseInt(o1Time);
	        
	        String[] o2Date = o2.getAttributeValue("JournalDate").split("/");
            String o2Time = o2.getAttributeValue("JournalTime");
            if (o2Time == null)
                o2Time = "0000";
	        Long o2Integer = Integer.parseInt(o2Date[2])*100000000L + Integer.parseInt(o2Date[0])*1000000 + Integer.parseInt(o2Date[1])*10000 + Integer.parseInt(o2Time);
	        return o1Integer.compareTo(o2Integer);
	    }
	}

	/**
	 * Builds a WillIndex case for a will number from the first testat row, with one Testator actor
	 * and its Will entry. When there is no row it returns an empty Delete case.
	 */
	public Document extractWill(String case_number) {
		chargeVector = new Vector<Element>();
		elements = new Hashtable();
	     totals = new Hashtable();
		reporter_names.clear();
		judge_names.clear();

		relatedActorsHashtable = new Hashtable();
		actorIDVector.clear();

		String case_year, case_type, case_seq;
		String[] casePartArray = null;
		// Will numbers split like case numbers, so "2023W12" gives 2023, "W " and 12.
		if (case_number.matches("\\d{4}[A-Z]{1,2}\\d+"))
			casePartArray = case_number.replaceFirst("(\\d{4})([A-Z]{1,2})(\\d+)",
					"$1:$2:$3").split(":");

		case_year = casePartArray[0];
		case_type = casePartArray[1].toUpperCase();
		if (case_type.length() < 2)
			case_type = case_type + " ";
		case_seq = casePartArray[2].trim();

		String sql = "";
		initCase();
		ResultSet rs = null;
		
	    int caseYearInt=Integer.parseInt(case_year);
	    int caseSeqInt=Integer.parseInt(case_seq);
	    
		try {
		    testatPreparedStatement.setInt(1, caseYearInt);
		    testatPreparedStatement.setString(2, case_type);
		    testatPreparedStatement.setInt(3, caseSeqInt);		    
		    rs = testatPreparedStatement.executeQuery();
			if (!rs.next()) {
				return createEmptyCase(case_number);
			}

			String case_id = rs.getObject("TESYER").toString().trim() + ""
					+ rs.getObject("TESTYP").toString().trim() + ""
					+ rs.getObject("TESSEQ").toString().trim();
			// The actor id is the case id plus litigant type and number, as in addMaster.
			String actor_id = case_id + "" + rs.getObject("TESLTP").toString().trim()
					+ "" + rs.getObject("TESLIT").toString().trim();
			this.actorIDVector.add(actor_id);
			
			Element case_element = getElement("Case");

			/*----------------------------------------
			 * Startup common case
			 *--------------------------------------*/	
			if (case_element == null) {
				case_element = new Element("Case");
				putElement("Case", case_element);
				getElement("Court").addContent(case_element);
				String full_case_number = rs.getObject("TESYER").toString().trim() + ""
							+ rs.getObject("TESTYP").toString().trim() + ""
							+ rs.getObject("TESSEQ").toString().trim();
				case_element.setAttribute("Number", full_case_number);
				// A null target element makes setUDT only advance the Case LastUpdateDate.
				setUDT(rs.getObject("TESUDT").toString().trim(), rs.getObject(
						"TESUSR").toString().trim(), "LastUpdateDate", null);
				case_element.setAttribute("TypeCode", case_type);
				case_element.setAttribute("Year", rs.getObject("TESYER").toString());
				case_element.setAttribute("Sequence", rs.getObject("TESSEQ").toString());
				case_element.setAttribute("Category","WillIndex");
				
			}
	
	
				// The testator gets the same Actor, Identity I0 and LitigantDetails keys that
				// addMaster uses, so addTestat finds the LitigantDetails.
				Element actor = new Element("Actor");	
				putElement("Actor" + actor_id, actor);
				insertElement(GALExtractor.case_order, case_element, actor);
				actor.setAttribute("ID", court_ori + "L" + actor_id);

				actor.setAttribute("Role", "Testator");
				Element identity = new Element("Identity");
				actor.addContent(identity);
				putElement("Identity" + actor_id + "I0", identity);
				identity.setAttribute("ID", "I0");
				identity.setAttribute("Type", "Real");
				identity.setAttribute("FullName",rs.getObject("TESTOR").toString().trim());

				Element litigantDetailsElement = new Element("LitigantDetails");
				litigantDetailsElement.setAttribute("DispositionState",DispositionStateEnum.NONE.toString());
				litigantDetailsElement.setAttribute("Role", "Testator");
				litigantDetailsElement.setAttribute("Type", "Testator");	
				actor.addContent(litigantDetailsElement);
				putElement("LitigantDetails" + actor_id, litigantDetailsElement);
				
				// addTestat adds the Will element under the LitigantDetails registered just above.
				addTestat(rs);
			
			
		} catch (Exception e) {
			logError("Error", "Case not found", case_number + ":" + sql, e);
			System.out.println(sql);
			e.printStackTrace();
		}
		return document;
	}
	
	

	/**
	 * Returns the actor's transaction list from elements, creating and registering an empty one on
	 * first use.
	 */
	private Vector<Element> getTransactionVector(String actorID) {
		Vector<Element> transactionVector = (Vector)elements.get(actorID + ":transactionVector");
		if (transactionVector == null){
			transactionVector = new Vector<Element>();
			elements.put(actorID + ":transactionVector", transactionVector);
		}
		return transactionVector;
	}
	
	/**
	 * Places each litigant's Payment and Adjustment elements under LitigantDetails, directly after
	 * Receivables and in date order, with running due, paid and balance figures. It must run after
	 * PAYMNT, AUDROL and AUDPAY, and after ROLDEX has set TotalDue.
	 */
	@SuppressWarnings("unchecked")
	private void processTransactionVector() throws Exception {
		for (String actorID : this.actorIDVector){
			Vector<Element> transactionVector = getTransactionVector(actorID);
			if ((transactionVector != null) && (transactionVector.size() > 0)){
				// Sorted oldest first, then reversed, so due amounts can be worked back from the
				// current TotalDue.
				Collections.sort(transactionVector, new TransactionElementComparator());
				Collections.reverse(transactionVector);
				// Without a Receivables element, a temporary one marks the insertion point and is
				// removed afterwards.
				boolean addedFakeReceivables = false;
				Element receivables = getElement("Receivables" + actorID);
				if (receivables == null) {
					addedFakeReceivables = true;
					receivables = new Element("Receivables");
			    	putElement("Receivables" + actorID, receivables);
					insertElement(GALExtractor.litigant_order, getElement("LitigantDetails" + actorID), receivables);					
				}
				// Position of Receivables in its parent's content. Transactions are inserted one
				// after another right behind it.
				int startInsertPosition = receivables.getParent().indexOf(receivables);
				String totalDueAttributeValue = receivables.getAttributeValue("TotalDue");
				if (totalDueAttributeValue == null)
					totalDueAttributeValue = "0.00";
			
				BigDecimal totalDue = new BigDecimal(totalDueAttributeValue);
				BigDecimal totalPaid = new BigDecimal("0.00");
				for (Element element : transactionVector) {
					// Walking newest to oldest, an Adjustment's audit amount is the total due
					// before it, so its Amount becomes the change. For example TotalDue 150.00 and
					// an audit amount of 100.00 give Amount 50.00, and older entries see a total
					// due of 100.00.
					if (element.getName().equals("Adjustment")) {
						element.setAttribute("JournalTotalDue", totalDue + "");
						BigDecimal auditAmount = new BigDecimal(element.getAttributeValue("Amount")); 
						element.setAttribute("Amount", totalDue.subtract(auditAmount) + "");
						totalDue = auditAmount;
					} else {
						element.setAttribute("JournalTotalDue", totalDue + "");
					}
				}
				// Back to oldest first, to accumulate the amount paid.
				Collections.reverse(transactionVector);
				for (Element element : transactionVector){
					if (element.getName().equals("Payment")){
						try {
							// Only Payment elements add to the paid total. Refunds and reversals
							// carry negative amounts and reduce it, and unparsable amounts are
							// printed and skipped.
							totalPaid = totalPaid.add(new BigDecimal(element.getAttributeValue("Amount")));
						} catch (NumberFormatException numberFormatException){
							System.out.println("NFE = " + element.getAttributeValue("Amount"));
						}
						element.setAttribute("JournalTotalPaid", totalPaid.toString());
					} else {
						element.setAttribute("JournalTotalPaid", totalPaid.toString());
					}
					// Balance is the entry's total due minus everything paid up to and including
					// it. For example, due 150.00 after payments of 40.00 gives 110.00.
					element.setAttribute("JournalBalance", (new BigDecimal(element.getAttributeValue("JournalTotalDue"))).subtract(totalPaid).toString());
					receivables.getParentElement().addContent(++startInsertPosition, element);
				}
				if(addedFakeReceivables)
					receivables.getParent().removeContent(receivables);
				// TotalPaid is the sum over all transactions. The collections logic compares it
				// with TotalApplied from ROLDEX.
				receivables.setAttribute("TotalPaid", totalPaid.toString());
			} else {
				// Litigants without transactions report a zero paid total when they have
				// receivables.
				Element receivables = getElement("Receivables" + actorID);
				if (receivables != null)
					receivables.setAttribute("TotalPaid", "0.00");
			}

		}
	}

	/**
	 * Turns an AUDROL row into an Adjustment for its litigant. AUDTOT is the total due before the
	 * change, and processTransactionVector turns it into the change amount.
	 */
	private void addAudrol(ResultSet result) throws Exception {
		
		Element elRemark = new Element("Adjustment");
	    String udt = result.getObject("AUDNDT").toString().trim();
	    // MMddyyyy dates lose their leading zero in a seven-digit value, so one is restored before
	    // parsing.
	    if (udt.length() == 7)
	    	udt = "0" + udt;
	    elRemark.setAttribute("JournalDate",
	        humanSimpleDateFormat.format(udtSimpleDateFormat.parse(udt)));
	    elRemark.setAttribute("JournalTime", result.getString("AUDNTM"));
	    
	    elRemark.setAttribute("Amount", result.getString("AUDTOT"));
	    
	    // An action code outside 1 to 9 has no text, and the lookup fails for that row.
	    elRemark.setAttribute("JournalType", audact.get(result.getString("AUDACT")).toString());
	    // The key is split at digit and letter boundaries. For example "2023TR000045D01" becomes
	    // 2023:TR:000045:D:01, giving the actor id 2023TR45D1.
	    String litigantNumber[] = result.getString("AUDNKY").trim().replaceAll(
	        "(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)",
	        "$1:$2:$3:$4:$5").split(":");
	    String actor_id = litigantNumber[0].trim() + "" +
	            litigantNumber[1].trim() + "" +
	            Integer.parseInt(litigantNumber[2].trim()) + "" +
	            litigantNumber[3].trim() + "" +
	            Integer.parseInt(litigantNumber[4].trim());
	    // The change date counts as collections activity for the litigant.
	    processCollectionsDate(actor_id, yearMonthDaySimpleDateFormat.format(udtSimpleDateFormat.parse(udt)), false, false);
	    Element receivables = getElement("Receivables" + actor_id);
	    // Makes sure a Receivables element exists to anchor transactions, provided the litigant is
	    // known.
	    if (receivables == null && getElement("LitigantDetails" + actor_id) != null){
	    	receivables = new Element("Receivables");
	    	putElement("Receivables" + actor_id, receivables);
	    	insertElement(GALExtractor.litigant_order, getElement("LitigantDetails" + actor_id), receivables);
	    }
		getTransactionVector(actor_id).add(elRemark);
	}

	/**
	 * Turns an AUDPAY row into the original payment and, for actions 1 to 4, a reversal plus any
	 * refund and overpayment pairs, all added to the litigant's transaction list.
	 */
	private void addAudpay(ResultSet result, boolean include_destination)
			throws Exception {
			
		Element elPayment = new Element("Payment");		

		// Seven-part payment key. For example "2023TR000045D01V000123" gives 2023, TR, 000045, D,
		// 01, V and 000123.
		String paymentNumber[] = result.getString("AUDNKY").trim().replaceAll(
				"(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)",
				"$1:$2:$3:$4:$5:$6:$7").split(":");
		
		String udt = result.getObject("AUDODT").toString().trim();
		if (udt.length() == 7)
			udt = "0" + udt;
		// only "B" transactions are put out with the "Bond" type, all others as "Voucher"

		String transaction_type=paymentNumber[5];
		if(transaction_type.equals("B"))
			transaction_type = "Bond";
		else
			transaction_type = "Voucher";
		elPayment.setAttribute("TransactionType", transaction_type);
		setNonEmptyAttribute(elPayment, "TransactionTypeCode", paymentNumber[5]);
		elPayment.setAttribute("Type", "Audit");
		
		//trim the leading 0's off the receipt number
		elPayment.setAttribute("Number", Integer.parseInt(paymentNumber[6]) + "" );
		// The Type of Audit set above is replaced by the payment type text, or by UNKNOWN.
		Object payment_type = this.aryptp.get(result.getObject("AUDPTP")
				.toString().trim());
		if (payment_type != null)
			elPayment.setAttribute(new Attribute("Type", payment_type.toString()));
		else
			elPayment.setAttribute(new Attribute("Type", "UNKNOWN"));
		elPayment.setAttribute(new Attribute("Reference", result.getObject("AUDIN").toString().trim()));
		BigDecimal auditTime = result.getBigDecimal("AUDNTM");		
		elPayment.setAttribute("JournalDate", humanSimpleDateFormat.format(udtSimpleDateFormat.parse(udt)));
		// The original sits 5 time units before the audit time, and the refund and overpayment
		// entries below sit 4 to 1 units before it, so entries from one audit event sort in a
		// fixed order.
		elPayment.setAttribute("JournalTime", auditTime.subtract(new BigDecimal(5)).toString());
		int action = result.getInt("AUDACT");
		elPayment.setAttribute("JournalType", audact
				.get(action + "").toString());
		// Transfer details are added only when include_destination is true and the action is 4.
		// extract passes false.
		if (include_destination&& action == 4) {
			String transferPaymentNumber[] = result.getString("AUDOKY").trim().replaceAll("(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)",
				"$1:$2:$3:$4:$5:$6:$7").split(":");
			int transferReceiptNumber = result.getInt("AUDRNO");
			if (transferPaymentNumber != null
					&& transferPaymentNumber.length == 7){
				// For example "2023TR000045D01V000123" becomes "2023TR45D1V123".
				elPayment.setAttribute("transferPaymentNumber", transferPaymentNumber[0] + transferPaymentNumber[1]
						+ Integer.parseInt(transferPaymentNumber[2])
						+ transferPaymentNumber[3]
						+ Integer.parseInt(transferPaymentNumber[4])
						+ transferPaymentNumber[5]
						+ Integer.parseInt(transferPaymentNumber[6]));
			}
			if (transferReceiptNumber != 0){
				elPayment.setAttribute("transferReceiptNumber", transferReceiptNumber + "");
			}
		}
		elPayment.setAttribute("Amount", result.getObject("AUDTOT").toString().trim());
		String actor_id = paymentNumber[0].trim()
				+ ""
				+ paymentNumber[1].trim()
				+ ""
				+ Integer.parseInt(paymentNumber[2].trim())
				+ ""
				+ paymentNumber[3].trim()
				+ ""
				+ Integer.parseInt(paymentNumber[4].trim());
		processCollectionsDate(actor_id, yearMonthDaySimpleDateFormat.format(udtSimpleDateFormat.parse(udt)), false, false);
	    getTransactionVector(actor_id).add(elPayment);
	    if(action > 4)//actions above 4 only add the payment transaction
	    	return;

		// The clone reverses the payment: same attributes without Reference and Type, a negated
		// amount, and the new audit date and time.
		elPayment=(Element)elPayment.clone();
		elPayment.removeAttribute("Reference");
		elPayment.removeAttribute("Type");
		elPayment.setAttribute("Amount",result.getBigDecimal("AUDTOT").multiply(new BigDecimal(-1)).toString());
		
	    udt = result.getObject("AUDNDT").toString().trim();
	    if (udt.length() == 7)
	    	udt = "0" + udt;
		elPayment.setAttribute("JournalDate", humanSimpleDateFormat.format(udtSimpleDateFormat.parse(udt)));
		elPayment.setAttribute("JournalTime", auditTime.toString());
	    getTransactionVector(actor_id).add(elPayment);
	    
	    // A refund adds a negative and a positive entry at 4 and 3 units before the audit time, so
	    // the two cancel in the running paid total.
	    BigDecimal refundAuditAmount = result.getBigDecimal("AUDREF");
	    if (refundAuditAmount.doubleValue() != 0.00){
		     Element refundElement = (Element)elPayment.clone();
		     refundElement.setAttribute("Amount",refundAuditAmount.multiply(new BigDecimal(-1)).toString());
		     refundElement.setAttribute("JournalTime", auditTime.subtract(new BigDecimal(4)).toString());
		     getTransactionVector(actor_id).add(refundElement);
		     
		     refundElement = (Element)elPayment.clone();
		     refundElement.setAttribute("Amount",refundAuditAmount.toString());
		     refundElement.setAttribute("JournalTime", auditTime.subtract(new BigDecimal(3)).toString());
		     getTransactionVector(actor_id).add(refundElement);
	    }
	    
	    
	    // An overpayment does the same at 2 and 1 units before the audit time.
	    BigDecimal overPaymentAuditAmount = result.getBigDecimal("AUDOVR");
	    if (overPaymentAuditAmount.doubleValue() != 0.00){
		     Element overPaymentElement = (Element)elPayment.clone();
		     overPaymentElement.setAttribute("Amount",overPaymentAuditAmount.multiply(new BigDecimal(-1)).toString());
		     overPaymentElement.setAttribute("JournalTime", auditTime.subtract(new BigDecimal(2)).toString());
		     getTransactionVector(actor_id).add(overPaymentElement);
		     
		     overPaymentElement = (Element)elPayment.clone();
		     overPaymentElement.setAttribute("Amount",overPaymentAuditAmount.toString());
		     overPaymentElement.setAttribute("JournalTime", auditTime.subtract(new BigDecimal(1)).toString());
		     getTransactionVector(actor_id).add(overPaymentElement);
	    }
	}

	/**
	 * Starts a new document. It resets elements and the collections table and registers the root
	 * and Court elements; every extract and dump method calls it before adding content.
	 */
	public Document initCase() {
		elements = new Hashtable();
		collectionsHashTable = new Hashtable();
		Element transfer_file = new Element("CourtDataTransferFile");		
		putElement("CourtDataTransferFile", transfer_file);
		Calendar.getInstance();
		// Creation time as yyyyMMddTHHmmss from getTimeStamp.
		transfer_file.setAttribute(new Attribute("FileCreationDateTime", getTimeStamp()));
		transfer_file.setAttribute(new Attribute("Version", "2"));
		String extractorVersionNumber = "unknown";
		    // The extractor version comes from the application's version table when it has a
		    // galcrt entry. Any failure keeps unknown.
		    try {
		      if ((Application.versionHashtable.get("galcrt") != null) && (Application.versionHashtable.get("galcrt").getString("version") != null))
		        extractorVersionNumber = Application.versionHashtable.get("galcrt").getString("version");	        
		    } catch (Exception ex) {}
		transfer_file.addContent(new Element("Provider").setAttribute(
				"ProducerID", "GALExtractor Build Number " + this.buildNumber).setAttribute("ID",
						"GAL").setAttribute("version",extractorVersionNumber));

		Element courtElement = new Element("Court");
		// Court carries the court identifier loaded by init.
		transfer_file.addContent(courtElement.setAttribute("NCIC",court_ori));
		putElement("Court", courtElement);
		document = new Document(transfer_file);
		return document;
	}
	
	/**
	 * Adds one litigant from a MASCRM or MASCIV row. It creates the Case on the first row, then
	 * the Actor with identity, LitigantDetails, related attorneys, officers and judge, arrest data
	 * and the tables later steps need. Errors are logged and leave the litigant partly built.
	 */
	public void addMaster(ResultSet result, String category) throws Exception {
		try {
			// get the three case parts
			final String case_id = result.getObject("MASYER").toString().trim() + ""
					+ result.getObject("MASTYP").toString().trim() + "" + result.getObject("MASSEQ").toString().trim();

			// get the four parts of a litigant id, which is a case id with the litigant
			String actor_id = case_id + "" + result.getObject("MASLTP").toString().trim() + ""
					+ result.getObject("MASLIT").toString().trim();
			// Recorded first, so processTransactionVector handles the litigant even if later steps
			// fail.
			actorIDVector.add(actor_id);// Push actor id onto the vector
			String full_case_number;

			// Get individual case data
			Element case_element = getElement("Case");
			// Only the first master row creates the Case and runs the title program call.
			if (case_element == null) {
				case_element = new Element("Case");
				putElement("Case", case_element);
				getElement("Court").addContent(case_element);

				// Store the case number
				full_case_number = result.getObject("MASYER").toString().trim() + ""
						+ result.getObject("MASTYP").toString().trim() + ""
						+ result.getObject("MASSEQ").toString().trim();
				case_element.setAttribute("Number", full_case_number);

				// last update date
				setUDT(result.getObject("MASUDT").toString().trim(), result.getObject("MASUSR").toString().trim(),
						"LastUpdateDate", null);

				// Numeric and alphabetic case type
				String case_type = result.getObject("MASTYP").toString().trim();
				case_element.setAttribute("TypeCode", case_type);

				// Numeric and alphabetic case subtype, if available
				String case_subtype = result.getObject("MASSUB").toString().trim();
				// Subtype 0 means none. Otherwise the text joins the type and subtype descriptions
				// with a dash.
				if (!case_subtype.equals("0")) {
					case_element.setAttribute("SubtypeCode", case_subtype);
					case_element.setAttribute("TypeSubtypeText",
							arytyp.get(case_type) + " - " + arysub_description.get(case_subtype));
				} else {
					case_element.setAttribute("TypeSubtypeText", (String) arytyp.get(case_type));
				}

				// Year number
				case_element.setAttribute("Year", result.getObject("MASYER").toString());

				// Sequence number
				case_element.setAttribute("Sequence", result.getObject("MASSEQ").toString());

				// Category
				case_element.setAttribute("Category", category);

				// Title
				getCaseTitleAS400PcmlCall.setValue("RTVSECFLG", "N");
				getCaseTitleAS400PcmlCall.setValue("PRMYER", result.getObject("MASYER").toString());
				getCaseTitleAS400PcmlCall.setValue("PRMTYP", case_type);
				getCaseTitleAS400PcmlCall.setValue("PRMSEQ", result.getObject("MASSEQ"));
				// The title is the plaintiff name, versus text and defendant name returned by the
				// program call, with the secure flag set to N.
				getCaseTitleAS400PcmlCall.execute(as400);

				case_element.setAttribute("title", getCaseTitleAS400PcmlCall.getValue("PLFNAM").toString().trim() + " "
						+ getCaseTitleAS400PcmlCall.getValue("VERSUS").toString().trim() + " "
						+ getCaseTitleAS400PcmlCall.getValue("DEFNAM").toString().trim());
			}

			// Add the current litigant as an actor to the case
			Element actor = new Element("Actor");
			putElement("Actor" + actor_id, actor);
			// Indicate an order for placement of the actor
			insertElement(case_order, case_element, actor);

			// Litigant ids are court_ori + "L" + the actor id. Hearings, entries, documents and
			// findings refer to litigants in the same form.
			actor.setAttribute("ID", court_ori + "L" + actor_id);
			actor.setAttribute("Role", "Litigant");

			// Add identity info
			Element identity = new Element("Identity");
			actor.addContent(identity);
			putElement("Identity" + actor_id + "I0", identity);
			identity.setAttribute("ID", "I0");
			identity.setAttribute("Type", "Real");

			String fulName = result.getObject("MASNAM").toString().trim();
			identity.setAttribute("FullName", fulName);

			// Personal information
			if (category.equals("Criminal") || getVersion("GALCRT", "MASCIV") >= 1) {
				// Gender
				String gender = result.getObject("MASSEX").toString().trim();
				if (!gender.equals("")) {
					// M, F and blank map to Male, Female and Unknown, and any other code to Other.
					identity.setAttribute("Gender", formatGender(gender));
				}

				// Height
				int height = Integer.parseInt(result.getObject("MASHTF").toString()) * 12
						+ Integer.parseInt(result.getObject("MASHTI").toString());
				// Height in inches from feet and inches, written back as feet and inches. For
				// example 5 and 11 give 71, written as 5'11".
				if (height > 0) {
					identity.setAttribute("Height",
							Integer.toString(height / 12) + "'" + Integer.toString(height % 12) + "\"");
					identity.setAttribute("HeightMeasurementUnit", "ft. in.");
				}

				// Weight
				String maswgt = result.getObject("MASWGT").toString().trim();
				if (!maswgt.equals("0")) {
					identity.setAttribute("Weight", maswgt);
					identity.setAttribute("WeightMeasurementUnit", "Pounds");
				}

				// EyeColor
				Object maseye = aryeye.get(result.getObject("MASEYE").toString().trim());
				// MASEYE is looked up by row position in aryeye. Unknown values add nothing.
				if (maseye != null) {
					identity.setAttribute("EyeColor", maseye.toString());
				}

				// Ethnicity
				String masrac = result.getObject("MASRAC").toString().trim();
				// Blank and 0 race codes are omitted.
				if (!masrac.equals("") & !masrac.equals("0")) {
					identity.setAttribute("Ethnicity", masrac);
				}

				// State and driver's license
				String masdl = result.getObject("MASDLS").toString().trim() + ""
						+ result.getObject("MASDLN").toString().trim();
				// State and license number are concatenated into one identifier, added only when
				// either is non-blank.
				if (!masdl.equals("")) {
					identity.addContent(new Element("PersonIdentifier").setAttribute(new Attribute("ID", masdl))
							.setAttribute(new Attribute("Type", "StateAndDriversLicense")));
				}
			}

			if (getVersion("GALCRT", "MASCRM") >= 1 || getVersion("GALCRT", "MASCIV") >= 1) {
				// Hair uses the first column of the ARYHAR entry. An unknown code gives an empty
				// array and no attribute.
				setNonEmptyAttribute(identity, "HairColor", aryhar.getOrDefault(result.getString("MASHAR"), new String[3])[0], true);
				setNonEmptyAttribute(identity, "Language", arylng.get(result.getString("MASLNG")), true);
			}

			// Date of birth
			String dob = result.getObject("MASDOB").toString().trim();
			if (!dob.equals("0")) {
				dob = formatDate(dob, "DateOfBirth");
				identity.setAttribute("DateOfBirth", dob);
			}

			// Social security number
			String masssn = result.getObject("MASSSN").toString().trim();
			// SSN 0 means none.
			if (!masssn.equals("0")) {
				identity.addContent(new Element("PersonIdentifier").setAttribute(new Attribute("ID", masssn))
						.setAttribute(new Attribute("Type", "SSN")));
			}

			// Create a details section for the litigant
			Element litigantDetailsElement = new Element("LitigantDetails");
			litigantDetailsElement.setAttribute("DispositionState", DispositionStateEnum.NONE.toString());
			actor.addContent(litigantDetailsElement);
			putElement("LitigantDetails" + actor_id, litigantDetailsElement);

			// Litigant type
			String masltp = result.getObject("MASLTP").toString().trim();

			// An unknown litigant type is logged, and processing continues without a Role.
			if (role_class.get(masltp) == null) {
				logError("Error", "Invalid Litigant Type",
						"there is a litigant with a type of " + masltp + " in case #" + case_id);
			}

			// Date
			setUDT(result.getObject("MASUDT").toString().trim(), result.getObject("MASUSR").toString().trim(), "MASTER",
					litigantDetailsElement);

			// Expunged
			if (fulName.equals("EXPUNGED")) {
				// A full name of EXPUNGED marks the litigant expunged, and addAlsdta skips aliases
				// for such identities.
				litigantDetailsElement.setAttribute("Expunged", "Yes");
			}
			
			// Defaults that later steps may raise: extract sets Conviction, addAuxcrm sets
			// SOSReportable and addSntcrm sets Sentenced.
			litigantDetailsElement.setAttribute("Conviction", "No");
			litigantDetailsElement.setAttribute("SOSReportable", "No");
			litigantDetailsElement.setAttribute("Sentenced", "No");
			// Role
			if (role_class.get(masltp) != null) {
				litigantDetailsElement.setAttribute("Role", role_class.get(masltp).toString());
			}
			// RoleCode
			litigantDetailsElement.setAttribute("RoleCode", masltp);

			// RoleSequence
			litigantDetailsElement.setAttribute("RoleSequence", result.getString("maslit"));

			// RoleDescription
			litigantDetailsElement.setAttribute("RoleDescription", (String) role_desc.get(masltp));

			// TypeCode
			litigantDetailsElement.setAttribute("Type", getActorType(result.getObject("MASNAM").toString().trim()));

			// Impounded (Yes, No, Sealed, IndexOnly)
			String impound_flag = result.getObject("MASIMP").toString().trim();
			// Impound flag mapping: blank or N gives No, P gives IndexOnly, S gives Sealed, and
			// anything else gives Yes. A warrant may change it below.
			if (impound_flag.equals("") || impound_flag.equalsIgnoreCase("N")) {
				litigantDetailsElement.setAttribute("Impounded", "No");
			} else {
				if (impound_flag.equalsIgnoreCase("P")) {
					litigantDetailsElement.setAttribute("Impounded", "IndexOnly");
				} else {
					if (impound_flag.equalsIgnoreCase("S")) {
						litigantDetailsElement.setAttribute("Impounded", "Sealed");
					} else {
						litigantDetailsElement.setAttribute("Impounded", "Yes");
					}
				}
			}

			// Suppress minutes
			String suppress_flag = result.getObject("MASSUP").toString().trim();
			if (suppress_flag.equals("") || suppress_flag.equalsIgnoreCase("N")) {
				litigantDetailsElement.setAttribute("SuppressMinutes", "No");
			} else {
				litigantDetailsElement.setAttribute("SuppressMinutes", "Yes");
			}

			// Initial open date
			String initialOpenDate = result.getObject("MASFDT").toString().trim();
			// The file date is kept as an int for the warrant comparison below.
			int fileDate = result.getInt("MASFDT");
			if (!initialOpenDate.equals("0")) {
				litigantDetailsElement.setAttribute("InitialOpenDate", formatDate(initialOpenDate, "InitialOpenDate"));
			}

			// Initial close date
			String initialCloseDate = result.getObject("MASCDT").toString().trim();
			if (!initialCloseDate.equals("0")) {
				litigantDetailsElement.setAttribute("InitialCloseDate",
						formatDate(initialCloseDate, "InitialCloseDate"));
			}

			// Reopen date
			String ReopenDate = result.getObject("MASSPT").toString().trim();
			if (!ReopenDate.equals("0")) {
				litigantDetailsElement.setAttribute("ReopenDate", formatDate(ReopenDate, "ReopenDate"));
			}

			// Reclose date
			String RecloseDate = result.getObject("MASEPT").toString().trim();
			if (!RecloseDate.equals("0")) {
				litigantDetailsElement.setAttribute("RecloseDate", formatDate(RecloseDate, "RecloseDate"));
			}

			// Case status
			String caseStatusCode = result.getObject("MASSTS").toString().trim();
			// A blank status reads as 0.
			if (caseStatusCode == null || caseStatusCode.equals("")) {
				caseStatusCode = "0";
			}
			litigantDetailsElement.setAttribute("CaseStatusCode", caseStatusCode);

			// Case status description
			litigantDetailsElement.setAttribute("CaseStatusDescription", arysts.get(caseStatusCode));

			// Store the physical file location
			String physical_file_location = result.getObject("MASMIC").toString().trim();
			if (!physical_file_location.equals("")) {
				litigantDetailsElement.setAttribute("PhysicalFileLocation", physical_file_location);
			}

			// Store the jury info
			String jury = result.getObject("MASJRY").toString().trim();
			if (!jury.equals("")) {
				litigantDetailsElement.setAttribute("Jury", jury);
			}

			// Get relationship with defense attorney
			String atr = result.getObject("MASATR").toString().trim();
			// MASATR 0 means no defense attorney.
			if (!atr.equals("0")) {
				// Civil cases before MASCIV version 1 get a plain Attorney relationship. Otherwise
				// the relationship is DefenseAttorney with a capacity.
				if (!category.equals("Criminal") && getVersion("GALCRT", "MASCIV") < 1) {
					litigantDetailsElement
							.addContent(new Element("ActorRelationship")
									.setAttribute("RelatedActorID", court_ori + "A" + atr)
									.setAttribute("Type", "Attorney"));
				} else {
					Element actorRelationshipElement = new Element("ActorRelationship")
							.setAttribute("RelatedActorID", court_ori + "A" + atr)
							.setAttribute("Type", "DefenseAttorney");
					
					String atytyp = result.getString("MASATYTYP").trim();
					
					// Known public defenders are reported with capacity code C, whatever MASATYTYP
					// says.
					if (publicDefenders.contains(atr) && !atytyp.equals("C"))
						atytyp = "C";
					
					setNonEmptyAttribute(actorRelationshipElement, "Capacity", aryatytyp.get(atytyp));
					litigantDetailsElement.addContent(actorRelationshipElement);
				}
				Element relatedActor = getAttorney(atr, result.getObject("MASATY").toString().trim());
				if (relatedActor != null) {
					relatedActorsHashtable.put(court_ori + "A" + atr, relatedActor);
				}
			}

			// Get assigned judge
			if (getVersion("GALCRT", "MASCRM") >= 1 || getVersion("GALCRT", "MASCIV") >= 1) {
				String asgjdg = result.getString("MASASGJDG").trim().replace(' ', '_');
				if (!asgjdg.isEmpty()) {
					litigantDetailsElement.addContent(new Element("ActorRelationship")
							.setAttribute("RelatedActorID", court_ori + "" + asgjdg)
							.setAttribute("Type", "AssignedJudge"));
					Element courtElement = getElement("Court");
					if (!judge_names.containsKey(asgjdg)) {
						courtElement.addContent(getJudge(asgjdg));
						judge_names.put(asgjdg, "");
					}
				}
			}

			// Arrest data
			Element arrestDataElement = new Element("ArrestData");

			// Arrest date
			String arrestDateString = result.getObject("MASADT").toString().trim();
			if (!arrestDateString.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("ArrestDate", formatDate(arrestDateString, "ArrestDate")));
			}

			// Warrant date
			String warrantDateString = result.getObject("MASWDT").toString().trim();
			if (!warrantDateString.equals("0")) {
				arrestDataElement
						.setAttribute(new Attribute("WarrantDate", formatDate(warrantDateString, "WarrantDate")));
			}
			
			if (prosecutorEnabled && invcasePreparedStatement != null) {
				invcasePreparedStatement.setInt(1, result.getInt("MASYER"));
				invcasePreparedStatement.setString(2, result.getString("MASTYP"));
				invcasePreparedStatement.setInt(3, result.getInt("MASSEQ"));
				
				try {
					ResultSet invResultSet = invcasePreparedStatement.executeQuery();
					if (invResultSet.next()) {
						String prid = invResultSet.getString("LEAREFERRALID");
						if (prid != null && prid.trim().length() > 0) {
							arrestDataElement.setAttribute(new Attribute("PoliceReportID", prid));
						}
					}
					invResultSet.close();
				} catch (Exception e) {
					Application.logger.log(Level.SEVERE, "error running sql againt galsta", e);
				}
			}

			// if the warrant date is beyond the arrest date mark as active warrant = yes
			int warrantDate = result.getInt("MASWDT");
			int arrestDate = result.getInt("MASADT");
			if (warrantDate > arrestDate) {			
				litigantDetailsElement.setAttribute("ActiveWarrant", "Yes");
				if (warrantDate <= fileDate) {
					// keep a Yes impoundment, otherwise mark as impounded by warrant
					String currentImpoundState = litigantDetailsElement.getAttributeValue("Impounded");
					if (currentImpoundState != null && !currentImpoundState.equalsIgnoreCase("yes")) {
						litigantDetailsElement.setAttribute("Impounded", "Warrant");	
					}
				}
			} else {
				litigantDetailsElement.setAttribute("ActiveWarrant", "No");
			}			
			String masssa = "0";
			String masao = "0";
			String masagn = "0";

			// Criminal-only extras
			if (category.equals("Criminal")) {
				// Prosecuting attorney
				masssa = result.getObject("MASSAR").toString().trim();
				if (!masssa.equals("0")) {
					litigantDetailsElement
							.addContent(new Element("ActorRelationship")
									.setAttribute("RelatedActorID", court_ori + "A" + masssa)
									.setAttribute("Type", "ProsecutingAttorney"));
					Element relatedActor = getAttorney(masssa, result.getObject("MASSA").toString().trim());
					if (relatedActor != null) {
						relatedActorsHashtable.put(court_ori + "A" + masssa, relatedActor);
					}
				}

				// Arresting officer
				masagn = result.getObject("MASAGN").toString().trim();
				masao = result.getObject("MASAO").toString().trim();
				if (!masagn.equals("0")) {
					litigantDetailsElement
							.addContent(new Element("ActorRelationship")
									.setAttribute("RelatedActorID", court_ori + "O" + masagn + "N" + masao)
									.setAttribute("Type", "ArrestingOfficer"));
					Element relatedActor = getOfficer(masao, masagn);
					if (relatedActor != null) {
						relatedActorsHashtable.put(court_ori + "O" + masagn + "N" + masao, relatedActor);
					}
				}

				// BMV info
				Element bmv_info = new Element("BMVInfo");

				// Hazardous materials flag
				String hmv = result.getObject("MASHMV").toString().trim();
				if (!hmv.equals("") & !hmv.equals("N")) {
					bmv_info.setAttribute("HazardousMaterialsFlag", "Yes");
				}

				// Commercial vehicle flag
				String cmv = result.getObject("MASCMV").toString().trim();
				if (!cmv.equals("") & !cmv.equals("N")) {
					bmv_info.setAttribute("CommercialVehicleFlag", "Yes");
				}

				// Commercial driver's license flag
				String cdl = result.getObject("MASCDL").toString().trim();
				if (!cdl.equals("") & !cdl.equals("N")) {
					bmv_info.setAttribute("CommercialDLFlag", "Yes");
				}

				// Vehicle make
				String vmk = result.getObject("MASVMK").toString().trim();
				if (!vmk.equals("")) {
					bmv_info.setAttribute("VehicleMake", vmk);
				}

				// Vehicle year
				String vmy = result.getObject("MASVYR").toString().trim();
				if (!vmy.equals("0")) {
					bmv_info.setAttribute("VehicleYear", vmy);
				}

				// Plate number
				String plt = result.getObject("MASPLT").toString().trim();
				if (!plt.equals("")) {
					bmv_info.setAttribute("PlateNumber", plt);
				}

				// Plate year
				String py = result.getObject("MASPYR").toString().trim();
				if (!py.equals("0")) {
					bmv_info.setAttribute("PlateYear", py);
				}

				// Plate state
				String ps = result.getObject("MASPS").toString().trim();
				if (!ps.equals("")) {
					bmv_info.setAttribute("PlateState", ps);
				}

				// Put BMV info into litigant details
				if (bmv_info.getAttributes().size() > 0) {
					litigantDetailsElement.addContent(bmv_info);
				}

				// Arresting officer on the arrest data
				if (!masagn.equals("0")) {
					arrestDataElement.setAttribute("ArrestingOfficer", court_ori + "O" + masagn + "N" + masao);
				}

				// Document control number
				String dcn = result.getObject("MASDCN").toString().trim();
				if (!dcn.equals("0")) {
					arrestDataElement.setAttribute(new Attribute("DocumentControlNumber", dcn));
				}

				// Bond amount
				String bam = result.getObject("MASBAM").toString().trim();
				if (!bam.equals("0")) {
					arrestDataElement.setAttribute(new Attribute("BondAmount", bam));
				}

				// Type 1
				String cashBondType = result.getObject("MASBT1").toString().trim();
				if (!cashBondType.equals("0")) {
					arrestDataElement.setAttribute(new Attribute("CashBondType", (String) arybtp.get(cashBondType)));
				}

				// Type 2
				String nonCashBondType = result.getObject("MASBT2").toString().trim();
				if (!nonCashBondType.equals("0")) {
					arrestDataElement
							.setAttribute(new Attribute("NonCashBondType", (String) arybtp.get(nonCashBondType)));
				}

				// Minor
				if (result.getInt("MASFDT") - result.getInt("MASDOB") < 180000) {
					litigantDetailsElement.setAttribute("Minor", "Yes");
				} else {
					litigantDetailsElement.setAttribute("Minor", "No");
				}
			}

			// Non-criminal extras
			else {
				// Appearance code (must appear)
				litigantDetailsElement.setAttribute("AppearanceCode", AppearanceCodeEnum.MUSTAPPEAR.toString());
			}

			// Add arrest data if present
			if (arrestDataElement.getAttributes().size() > 0) {
				arrestDataElement.setAttribute("Number", "0");
				insertElement(litigant_order, getElement("LitigantDetails" + actor_id), arrestDataElement);
			}

			// Create new vector for this actor's events.
			Vector actor_events = new Vector();
			elements.put("ActorEventsVector" + actor_id, actor_events);

			// Create new table for this actor's related actors
			Hashtable related_actors = new Hashtable();
			elements.put("RelatedActorsVector" + actor_id, related_actors);
			related_actors.put(court_ori + "L" + actor_id,
					new Element("AttendeeActor").setAttribute("ActorID", court_ori + "L" + actor_id));

			// Prosecuting attorney
			if (!masssa.equals("0")) {
				try {
					Element attendeeActor = new Element("AttendeeActor").setAttribute("ActorID",
							court_ori + "A" + masssa);
					related_actors.put(court_ori + "A" + masssa, attendeeActor);
				} catch (Exception e) {
				}
			}

			// Defense attorney
			if (!atr.equals("0")) {
				try {
					Element attendeeActor = new Element("AttendeeActor").setAttribute("ActorID",
							court_ori + "A" + atr);
					related_actors.put(court_ori + "A" + atr, attendeeActor);
				} catch (Exception e) {
				}
			}

			// Arresting officer
			if (!masagn.equals("0")) {
				try {
					Element attendeeActor = new Element("AttendeeActor").setAttribute("ActorID",
							court_ori + "O" + masagn + "N" + masao);
					related_actors.put(court_ori + "O" + masagn + "N" + masao, attendeeActor);
				} catch (Exception e) {
				}
			}
		}
		catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}
	}
	public void addCstdta(ResultSet result) {
		
		try {
			String actor_id = 
					result.getObject("CSTYER").toString().trim()+""+
					result.getObject("CSTTYP").toString().trim()+""+
					result.getObject("CSTSEQ").toString().trim()+""+
					result.getObject("CSTLTP").toString().trim()+""+
					result.getObject("CSTLIT").toString().trim();
		
			Element arrestDataElement = new Element("ArrestData");			arrestDataElement.setAttribute("Number", result.getObject("CSTNUM").toString().trim());
			arrestDataElement.setAttribute(new Attribute("ViolationType", arycstvtp.get(result.getObject("CSTVTP").toString().trim())));
			arrestDataElement.setAttribute(new Attribute("ViolationTypeCode", result.getObject("CSTVTP").toString().trim()));
			arrestDataElement.setAttribute(new Attribute("ActionType", arycstatp.get(result.getObject("CSTATP").toString().trim())));
			arrestDataElement.setAttribute(new Attribute("ActionTypeCode", result.getObject("CSTATP").toString().trim()));
			arrestDataElement.setAttribute(new Attribute("Comment", result.getObject("CSTCMT").toString().trim()));
			String userDate = formatUDT(result.getObject("CSTUDT").toString().trim(), "Cst.UserDate");
			if (userDate!=null) {
				arrestDataElement.setAttribute(new Attribute("UserDate", userDate));
			}
			arrestDataElement.setAttribute(new Attribute("User", result.getObject("CSTUSR").toString().trim()));
			
			String arrestDateString = result.getObject("CSTADT").toString().trim();
			if(!arrestDateString.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("ArrestDate", formatDate(arrestDateString, "ArrestDate")));
				arrestDataElement.setAttribute(new Attribute("ArrestDateTyped", formatDateTyped(arrestDateString, "ArrestDateTyped")));
			}
			String warrantDateString = result.getObject("CSTWDT").toString().trim();
			if(!warrantDateString.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("WarrantDate", formatDate(warrantDateString, "WarrantDate")));
				arrestDataElement.setAttribute(new Attribute("WarrantDateTyped", formatDateTyped(warrantDateString, "WarrantDateTyped")));
			}
			String dcn = result.getObject("CSTDCN").toString().trim();
			if(!dcn.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("DocumentControlNumber", dcn));
			}
			String bam = result.getObject("CSTBND").toString().trim();
			if(!bam.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("BondAmount",bam));
			}
			String cashBondType = result.getObject("CSTBT1").toString().trim();
			if(!cashBondType.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("CashBondType",(String)arybtp.get(cashBondType)));
			}
			String nonCashBondType = result.getObject("CSTBT2").toString().trim();
			if(!nonCashBondType.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("NonCashBondType", (String)arybtp.get(nonCashBondType)));
			}
			// Get the warrant limit code
			if(getVersion("GALCRT","CSTDTA")>=1) {
				String limitCode = result.getString("CSTLMT").trim();
				arrestDataElement.setAttribute("WarrantLimitCode", limitCode);
				setNonEmptyAttribute(arrestDataElement, "WarrantLimitDescription", arycstlmt.get(limitCode)[0]);
				setNonEmptyAttribute(arrestDataElement, "WarrantLimitAbbreviation", arycstlmt.get(limitCode)[1]);
			}
			insertElement(litigant_order,getElement("LitigantDetails"+actor_id),arrestDataElement );
		} catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}
	}

	
	public void addDspcrm(ResultSet result) {
		
		try {
			String actor_id = 
				result.getObject("DSPYER").toString().trim()+""+
				result.getObject("DSPTYP").toString().trim()+""+
				result.getObject("DSPSEQ").toString().trim()+""+
				result.getObject("DSPLTP").toString().trim()+""+
				result.getObject("DSPLIT").toString().trim();
			
			String count_number = result.getObject("DSPCNT").toString().trim();
			String charge_number = result.getObject("DSPCSQ").toString().trim();
			String disposition_number = result.getObject("DSPDNO").toString().trim();
			
			Element charge = getElement("Charge"+actor_id+""+count_number+""+charge_number);
			Element criminalDisposition = new Element("CriminalDisposition");
	    	setUDT(result.getObject("DSPUDT").toString().trim(), result.getObject("DSPUSR").toString().trim(), "DSPCRM", criminalDisposition);
	    	criminalDisposition.setAttribute(new Attribute("Number",result.getObject("DSPDNO").toString().trim()));
	    	Object disposition_code = result.getObject("DSPCOD").toString().trim();
	    	criminalDisposition.setAttribute(new Attribute("Code",disposition_code.toString()));
	    	if (arydsp.get(disposition_code.toString().trim()) != null) {
	    		criminalDisposition.setAttribute(new Attribute("Description",arydsp.get(disposition_code.toString().trim()).toString()));
	    	}

	    	
	    	
	    	if(disposition_code != null) {
	    		criminalDisposition.setAttribute(new Attribute("Text",disposition_code.toString()+" - "+arydsp.get(disposition_code.toString().trim())));
	    	
	    		
	    		
	    		Element litigantDetailsElement = getElement("LitigantDetails"+actor_id);
	    		if (litigantDetailsElement!=null) {
	    		
		    		int dspCode = Integer.parseInt(disposition_code.toString());
		    		int dispositionNumber = Integer.parseInt(disposition_number);
		    		
		    		// see if this is the last disposition for the charge (largest disposition number) 
		    		boolean isLastDisposition = true;
		    		List dispositionObjectList = charge.getChildren("CriminalDisposition");
		    		for (Object object : dispositionObjectList) {
						Element otherCriminalDisposition = (Element)object;
						
						int otherDispositionNumber = Integer.parseInt(otherCriminalDisposition.getAttributeValue("Number"));
						if (dispositionNumber < otherDispositionNumber) {
							isLastDisposition = false;
						}
						
					}
		    		
		    		if (dspCode<200 && isLastDisposition) {
		    			charge.setAttribute("Conviction", "Yes");
		    		} else if (dspCode >600 && dspCode < 650 && isLastDisposition) {
		    			charge.setAttribute("Conviction", "Yes");
		    		} else if (dspCode == 650) {
		    			// code 650 leaves the conviction unchanged
		    		} else if (dspCode > 700 && dspCode <799 && isLastDisposition) {
		    			charge.setAttribute("Conviction", "Yes");
		    		} else if (dspCode >=200 && isLastDisposition) {
		    			// any other last disposition is treated as No
		    			charge.setAttribute("Conviction", "No");
		    		}
		    		
		    		String dispositionState = litigantDetailsElement.getAttributeValue("DispositionState");
		    		if (dispositionState==null) {
		    			dispositionState=DispositionStateEnum.NONE.toString();
		    		}
		    		// An OTHER state is kept; otherwise set INTERIM or OTHER from this code
		    		if (!dispositionState.equals(DispositionStateEnum.OTHER.toString())) {
		    			if (interimDispositionHashtable.containsKey(disposition_code.toString())) {
		    				litigantDetailsElement.setAttribute("DispositionState", DispositionStateEnum.INTERIM.toString());
		    			} else {
				    		litigantDetailsElement.setAttribute("DispositionState", DispositionStateEnum.OTHER.toString());
		    			}
		    		}
		    		
	    		}
	    		
	    	}
	    	
	    	
	    	Object disposition_type = result.getObject("DSPDTP").toString().trim();
	    	disposition_type = arydsp.get(disposition_type.toString().trim());
	    	if(disposition_type != null) criminalDisposition.setAttribute(new Attribute("Type", disposition_type.toString()));
	    	criminalDisposition.setAttribute(new Attribute("Mode",arydtpcrm.get(result.getObject("DSPDTP").toString().trim()).toString()));
			criminalDisposition.setAttribute(new Attribute("Date",formatDate(result.getObject("DSPCDT").toString().trim(), "CriminalDispositionDate")));
			charge.addContent(criminalDisposition);
			putElement("CriminalDisposition"+actor_id+""+count_number+""+charge_number+""+disposition_number, criminalDisposition);
		} catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}
	}
	
	public void addSntcrm(ResultSet result) {
	
		try {
			String actor_id = 
				result.getObject("SNTYER").toString().trim()+""+
				result.getObject("SNTTYP").toString().trim()+""+
				result.getObject("SNTSEQ").toString().trim()+""+
				result.getObject("SNTLTP").toString().trim()+""+
				result.getObject("SNTLIT").toString().trim();
			String count_number = result.getObject("SNTCNT").toString().trim();
			String charge_number = result.getObject("SNTCSQ").toString().trim();
			String disposition_number = result.getObject("SNTDNO").toString().trim();
			
			Element criminalDisposition = getElement("CriminalDisposition"+actor_id+""+count_number+""+charge_number+""+disposition_number);
			
		if(criminalDisposition==null)
				return;
			
			Element litigantDetailsElement = getElement("LitigantDetails"+actor_id);
			litigantDetailsElement.setAttribute("Sentenced","Yes");
			
			
			Element sentence = new Element("Sentence");
			sentence.setAttribute(new Attribute("Number",result.getObject("SNTSNO").toString().trim()));
			setUDT(result.getObject("SNTUDT").toString().trim(), result.getObject("SNTUSR").toString().trim(), "SNTCRM", sentence);
			Object sentence_code = result.getObject("SNTCOD").toString().trim();
			if(sentence_code != null) {
				sentence.setAttribute(new Attribute("Code",sentence_code.toString()));
				if (arysnt.get(sentence_code.toString().trim()) != null) {
					sentence.setAttribute(new Attribute("Description",arysnt.get(sentence_code.toString().trim()).toString()));
				}
				sentence.setAttribute(new Attribute("Text",sentence_code.toString()+" - "+arysnt.get(sentence_code.toString().trim())));
			}
			String sentenceDate = formatDate(result.getObject("SNTSDT").toString().trim(), "SentenceDate");
			if (sentenceDate!=null) {
				sentence.setAttribute(new Attribute("Date",sentenceDate));
			}
			String sentence_status = result.getObject("SNTSTS").toString().trim();
			sentence.setAttribute(new Attribute("StatusCode",sentence_status));
			sentence.setAttribute(new Attribute("StatusDescription",getSentStatus(sentence_status)));
			sentence.setAttribute(new Attribute("StatusText", getSentStatus(sentence_status)));

			criminalDisposition.addContent(sentence);
			
			Element sentenceLength = new Element("SentenceLength");
			String sentenceLengthTextString = new String();
			String min = result.getObject("SNTMIN").toString();
			String max = result.getObject("SNTMAX").toString();
			String hrs = result.getObject("SNTHRS").toString();
			if(!min.equals("0")) {
				sentenceLength.setAttribute(new Attribute("Qualifier","Minimum"));
				sentenceLengthTextString = convertSentence(sentenceLength,min);
				sentenceLength.setAttribute(new Attribute("Hours","0"));
			}
			if(!max.equals("0")) {
				sentenceLength.setAttribute(new Attribute("Qualifier","Maximum"));
				sentenceLengthTextString = sentenceLengthTextString+"to "+convertSentence(sentenceLength,max);
				sentenceLength.setAttribute(new Attribute("Hours","0"));			
			}
			
			if(!hrs.equals("0")) {
				sentenceLength.setAttribute(new Attribute("Qualifier","Minimum"));
				sentenceLength.setAttribute(new Attribute("Years","0"));
				sentenceLength.setAttribute(new Attribute("Months","0"));
				sentenceLength.setAttribute(new Attribute("Days","0"));
				sentenceLength.setAttribute(new Attribute("Hours",hrs));
				sentenceLengthTextString = hrs + " hours";
			}
			if(sentenceLength.getAttributes().size()>1) {
				sentence.setAttribute(new Attribute("LengthText",sentenceLengthTextString));
				sentence.addContent(sentenceLength);		
			}
		} catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}
	
	}

	
	public void addAuxcrm(ResultSet result) {
		
	try {
		 String actor_id = 
			result.getObject("AUXYER").toString().trim()+""+
			result.getObject("AUXTYP").toString().trim()+""+
			result.getObject("AUXSEQ").toString().trim()+""+
			result.getObject("AUXLTP").toString().trim()+""+
			result.getObject("AUXLIT").toString().trim();
		 
		 Element litigant = getElement("LitigantDetails"+actor_id);
		 String count_number = result.getObject("AUXCNT").toString().trim();
		 Element count = getElement("Count"+actor_id+""+count_number);

		 if(count==null) {
			 count = new Element("Count")
				.setAttribute(new Attribute("Number",result.getObject("AUXCNT").toString().trim()));
			 String ticket_number = result.getObject("AUXTIK").toString().trim();
			 if(!ticket_number.equals("0") && !ticket_number.equals("")) 
				 count.setAttribute(new Attribute("TicketNumber",ticket_number.matches("\\d+")?Long.parseLong(ticket_number)+"":ticket_number));
			 if(!result.getString("AUXINJ").trim().equals("")) {
				 count.setAttribute(new Attribute("PersonalInjury",result.getString("AUXINJ")));
			 }
			 if(!result.getString("AUXMVI").trim().equals("")) {
				 count.setAttribute(new Attribute("MotorVehicleInvolvment",result.getString("AUXMVI")));
			 }
			 
			 if(result.getMetaData().getColumnCount()>=23) {
				 String urbanSpeedingFlag = result.getObject("AUXURB").toString().trim();
				 if(!urbanSpeedingFlag.equals("") & !urbanSpeedingFlag.equals("N") ) {
					 count.setAttribute("UrbanSpeeding","Yes");
				 }
			 }
			 String offenseDate = result.getObject("AUXODT").toString().trim();
			 if(!offenseDate.equals("") && !offenseDate.equals("0")) {
				 count.setAttribute(new Attribute("OffenseDate",formatDate(offenseDate,"OffenseDate")));
			 }
			 setUDT(result.getObject("AUXUDT").toString().trim(), result.getObject("AUXUSR").toString().trim(), "AUXCRM", count);
			 putElement("Count"+actor_id+""+count_number, count);
			 insertElement(litigant_order,litigant,count);
		 }

		 String charge_number = result.getObject("AUXCSQ").toString().trim();
		 Element charge = new Element("Charge");

		 putElement("Charge"+actor_id+""+count_number+""+charge_number, charge);
		 setUDT(result.getObject("AUXUDT").toString().trim(), result.getObject("AUXUSR").toString().trim(), "AUXCRM", charge);
		 chargeVector.add(charge);
		 charge.setAttribute(new Attribute("Type",getChargeType(result.getObject("AUXCLS").toString().trim(),result.getObject("AUXCTP").toString().trim())));
		 if(!result.getObject("AUXCTP").toString().trim().equals("")) {
			 charge.setAttribute(new Attribute("OffenseType", result.getObject("AUXCTP").toString().trim()));
		 }
		 charge.setAttribute(new Attribute("Number", result.getObject("AUXCSQ").toString().trim()));
		 charge.setAttribute(new Attribute("Status",getChargeStatus(result.getObject("AUXSTS").toString().trim())));
		 charge.setAttribute(new Attribute("Code",  result.getObject("AUXKEY").toString().trim()));
		 Element litigantDetailsElement = getElement("LitigantDetails"+actor_id);
		 if(litigantDetailsElement!=null) {
			 Attribute offenseCodeAttribute = litigantDetailsElement.getAttribute("OffenseCode");
			 if(offenseCodeAttribute==null) {
				 litigantDetailsElement.setAttribute("OffenseCode", result.getObject("AUXKEY").toString().trim());
			 } else {
				 litigantDetailsElement.setAttribute("OffenseCode", offenseCodeAttribute.getValue()+","+result.getObject("AUXKEY").toString().trim());
			 }
		 }

		 String offenseDateString = count.getAttributeValue("OffenseDate");
		 if (offenseDateString!=null) {
			 Date offenseDate = normalDateFormat.parse(offenseDateString);
			 if (offenseDate.before(normalDateFormat.parse("01/01/2021"))) {
				 // before 2021, charges beyond the first count and first charge must appear
				 if (result.getInt("AUXCNT")!=1 && result.getInt("AUXCSQ")!=1) {
					 getElement("LitigantDetails"+actor_id).setAttribute("AppearanceCode", AppearanceCodeEnum.MUSTAPPEAR.toString());
				 }
			 }
		 }


		 charge.setAttribute(new Attribute("Description", result.getObject("AUXCHG").toString().trim()));
		 charge.setAttribute(new Attribute("Text", result.getObject("AUXCHG").toString().trim()));
		 charge.setAttribute(new Attribute("Qualifier", getINCText(result.getObject("AUXINC").toString().trim())));

		 // Look up the offense for numeric statute references
		 Object statute_reference = result.getObject("AUXKEY");
		 Element offenseElement = null;
		 if(statute_reference != null && statute_reference.toString().matches("\\d+")) {
			offenseElement = getOffenseElement(statute_reference.toString());
			if (offenseElement!=null) {
				String sosReportable = offenseElement.getAttributeValue("SecretaryOfStateReportable");
				if (sosReportable.trim().length()!=0) {
					litigantDetailsElement.setAttribute("SOSReportable","Yes");
				}
			}
		 }

		 // Determine the appearance code
		 if (statute_reference!=null && (result.getObject("AUXTYP").toString().trim().equalsIgnoreCase("TR") || result.getObject("AUXTYP").toString().trim().equalsIgnoreCase("CV"))) {
			if (offenseElement!=null && !offenseElement.getAttributeValue("MayAppearFlag").equals("")) {
				getElement("LitigantDetails"+actor_id).setAttribute("AppearanceCode",AppearanceCodeEnum.MUSTAPPEAR.toString());
			}
		 } else {
			// all other case types must appear
			getElement("LitigantDetails"+actor_id).setAttribute("AppearanceCode",AppearanceCodeEnum.MUSTAPPEAR.toString());
		 }
		 
		 if(offenseElement!=null){
			charge.addContent(((Element)offenseElement.clone()).detach());
		 }
		 String auxMap = result.getString("AUXMAP");
		 // force the appearance code if XMAP
		 if (auxMap!=null && auxMap.equalsIgnoreCase("X")) {
			 getElement("LitigantDetails"+actor_id).setAttribute("AppearanceCode",AppearanceCodeEnum.MUSTAPPEAR.toString());
		 }
		 statute_reference = getOffenseTableValue(statute_reference.toString().trim());
		 if (statute_reference!=null) {
			 charge.setAttribute(new Attribute("StatuteReference", statute_reference.toString()));
			 if(auxsrc.get(result.getString("AUXSRC"))!=null)  {
				 charge.setAttribute(new Attribute("StatuteReferenceSource", (String)auxsrc.get(result.getString("AUXSRC"))));
			 }
		 }
		 charge.setAttribute(new Attribute("Class",  result.getObject("AUXCLS").toString().trim()));
		 Object plea = result.getObject("AUXPLE").toString().trim();
		 plea = aryple.get(plea.toString().trim());
		 if(plea != null) {
			 charge.setAttribute(new Attribute("PleaCode", result.getObject("AUXPLE").toString().trim()));
			 charge.setAttribute(new Attribute("PleaDescription", plea.toString().trim()));
			 charge.setAttribute(new Attribute("PleaText", plea.toString().trim()));
		 }
		 count.addContent(charge);
	 } catch (Exception e) {
		logError(e);
		e.printStackTrace();
	 }
	
	}

	/**
	 * Create civil complaint, count, disposition, and finding elements
	 * 
	 * @param result_set
	 *            row from aux table
	 */
	@SuppressWarnings("unchecked")
	public void addAuxciv(ResultSet result_set) {		

		try {
			
			String case_id = result_set.getObject("AUXYER").toString().trim() + "" + result_set.getObject("AUXTYP").toString().trim() + "" + result_set.getObject("AUXSEQ").toString().trim();
			String actor_id = case_id + result_set.getObject("AUXLTP").toString().trim() + "" + result_set.getObject("AUXLIT").toString().trim();
			String complaint_number = result_set.getObject("AUXCMP").toString().trim();
			
			// build complaint
			Element complaint = getElement("Complaint" + case_id + "" + complaint_number);
			
			if (complaint == null)
			{
				complaint = new Element("Complaint");
				putElement("Complaint" + case_id + "" + complaint_number, complaint);
				insertElement(case_order, getElement("Case"), complaint);
			
				complaint.setAttribute(new Attribute("Number", complaint_number));
				
				String amends_complaint_number = result_set.getObject("AUXAMC").toString().trim();
				if (result_set.getObject("AUXCMT").toString().equals("2"))
					complaint.setAttribute(new Attribute("Type", getCivComplaintType(result_set.getObject("AUXCMT").toString()) + ":" + amends_complaint_number));
				else complaint.setAttribute(new Attribute("Type", getCivComplaintType(result_set.getObject("AUXCMT").toString())));				
			}

			// Ensure that the complaint num/type is consistently defined.
			Element complaintToAmendElement = getElement("Complaint" + case_id + "" + complaint_number);
			String complaint_type_text = new String();

			String amends_complaint_number = result_set.getObject("AUXAMC").toString().trim();
			if (result_set.getObject("AUXCMT").toString().equals("2"))
				complaint_type_text = getCivComplaintType(result_set.getObject("AUXCMT").toString()) + ":" + amends_complaint_number;
			else complaint_type_text = getCivComplaintType(result_set.getObject("AUXCMT").toString());				
			if (complaintToAmendElement.getAttribute("Type").getValue().trim().equals(complaint_type_text) == false)
			{
				complaintToAmendElement.setAttribute(new Attribute("Type", "Unknown"));
			}	
			
			// build civil count
			String count_number = result_set.getObject("AUXCNT").toString().trim();			
			Element civil_count = getElement("CivilCount" + case_id + "" + complaint_number + "" + count_number);
			if (civil_count == null)
			{
				civil_count = new Element("CivilCount");
				complaint.addContent(civil_count);
				civil_count.setAttribute(new Attribute("Number", count_number));
				
				// save children in elements
				putElement("CivilCount" + case_id + "" + complaint_number + "" + count_number, civil_count);
			}
			
			// build civil disposition
			String civil_disposition_number = result_set.getObject("AUXDSN").toString().trim();
			Element civil_disposition = new Element("CivilDisposition");
			setUDT(result_set.getObject("AUXUDT").toString().trim(), result_set.getObject("AUXUSR").toString().trim(), "AUXCIV", civil_disposition);
			
			// set litigant disposition status
			getElement("LitigantDetails" + actor_id).setAttribute("DispositionState", DispositionStateEnum.OTHER.toString());

			civil_disposition.setAttribute(new Attribute("Number", civil_disposition_number));
			String auxdsp = result_set.getObject("AUXDSP").toString().trim(); //AUXDSP = AUX Disposition Code
			civil_disposition.setAttribute(new Attribute("Code", auxdsp));
			String civilDispositionCodeDescription = (String)arydsv.get(auxdsp); 
			if (civilDispositionCodeDescription != null){
				civil_disposition.setAttribute(new Attribute("Description", civilDispositionCodeDescription));				 
				civil_disposition.setAttribute(new Attribute("Text", auxdsp + " - " + civilDispositionCodeDescription));				
			}
			else 
				civil_disposition.setAttribute(new Attribute("Text", auxdsp + " - UNKNOWN"));
			civil_disposition.setAttribute(new Attribute("Type", this.arydtpciv.get(result_set.getString("AUXDST")) + ""));
			civil_disposition.setAttribute(new Attribute("Date", formatDate(result_set.getObject("AUXCDT").toString().trim(), "CivilDispositionDate")));
			
			String satisfied = result_set.getObject("AUXSDT").toString().trim();
			if (!satisfied.equals("0"))
			{
				satisfied = "Yes";
				civil_disposition.setAttribute(new Attribute("SatisfactionDate", formatDate(result_set.getObject("AUXSDT").toString().trim(), "SatisfactionDate")));
			}
			else
				satisfied = "Unknown";
				
			String recordedDate = result_set.getObject("AUXMDT").toString().trim(); 
			if (!recordedDate.equals("0"))
				civil_disposition.setAttribute(new Attribute("RecordedDate", formatDate(recordedDate, "RecordedDate")));
			
			civil_disposition.setAttribute(new Attribute("Satisfied", satisfied));
			
			civil_count.addContent(civil_disposition);

			// build finding
			civil_disposition.addContent(new Element("Finding")
				.setAttribute(new Attribute("Text", "FOR")) // TODO is this correct?
				.setAttribute(new Attribute("ActorID", court_ori + "L" + actor_id)));
			
			actor_id = result_set.getObject("AUXYER").toString().trim() + "" + result_set.getObject("AUXTYP").toString().trim() + "" + result_set.getObject("AUXSEQ").toString().trim() + "" + result_set.getObject("AUXTTP").toString().trim() + "" + result_set.getObject("AUXTLT").toString().trim();
			
			if (!result_set.getObject("AUXTTP").toString().trim().equals(""))
			{
				// build finding
				civil_disposition.addContent(new Element("Finding")
					.setAttribute(new Attribute("Text", "AGAINST")) 
					.setAttribute(new Attribute("ActorID", court_ori + "L" + actor_id)));
			}
			
			// build remedies
			String judgment = result_set.getObject("AUXJDG").toString().trim();
			if (!judgment.equals("0.00"))
			{
				// build remedy
				Element remedy = new Element("Remedy");
				civil_disposition.addContent(remedy);
				remedy.setAttribute(new Attribute("Number", "1"));
				remedy.setAttribute(new Attribute("Text", "Judgment"));
				remedy.setAttribute(new Attribute("Amount", judgment));
			}
			
			String court_costs = result_set.getObject("AUXCST").toString();
			if (!court_costs.equals("0.00"))
			{
				// build remedy
				Element remedy = new Element("Remedy");
				civil_disposition.addContent(remedy);
				remedy.setAttribute(new Attribute("Number", "2"));
				remedy.setAttribute(new Attribute("Text", "CourtCosts"));
				remedy.setAttribute(new Attribute("Amount", court_costs));
			}
			
			String atty_costs = result_set.getObject("AUXATY").toString();
			if (!atty_costs.equals("0.00"))
			{
				// build remedy
				Element remedy = new Element("Remedy");
				civil_disposition.addContent(remedy);
				remedy.setAttribute(new Attribute("Number", "3"));
				remedy.setAttribute(new Attribute("Text", "AttorneysFee"));
				remedy.setAttribute(new Attribute("Amount", atty_costs));
			}
			
			String misc_costs = result_set.getObject("AUXMSC").toString();
			if (!misc_costs.equals("0.00"))
			{
				// build remedy
				Element remedy = new Element("Remedy");
				civil_disposition.addContent(remedy);
				remedy.setAttribute(new Attribute("Number", "4"));
				remedy.setAttribute(new Attribute("Text", "Misc Costs"));
				remedy.setAttribute(new Attribute("Amount", misc_costs));
			}
		}
		catch(Exception ex){
			logError(ex);
			ex.printStackTrace();
			}		
	}
	
	/**
	 * Create identity alias elements
	 * 
	 * @param result_set
	 *            row from ALSDTA table
	 */
	public void addAlsdta(ResultSet result_set) {		

		try {			
			String actor_id = result_set.getObject("ALSYER").toString().trim() + "" + result_set.getObject("ALSTYP").toString().trim() + "" + result_set.getObject("ALSSEQ").toString().trim() + "" + result_set.getObject("ALSLTP").toString().trim() + "" + result_set.getObject("ALSLIT").toString().trim();
			if (getElement("Identity" + actor_id + "I0").getAttributeValue("FullName").equalsIgnoreCase("EXPUNGED"))
				return;	
			
			// populate identity			
			Element actor = getElement("Actor" + actor_id);
			String alsnam = result_set.getObject("ALSNAM").toString().trim();
			String alsnum = result_set.getObject("ALSNUM").toString().trim();
			
			Element identity = new Element("Identity")
				.setAttribute(new Attribute("FullName", alsnam));
				identity.setAttribute(new Attribute("ID", "I" + alsnum));
				identity.setAttribute("Type", "Alias");
				actor.getChildren().add(actor.getChildren().size() - 1, identity);
		}
		catch(Exception ex){
			logError(ex);
			ex.printStackTrace();
			}				
	}
	
	/**
	 * Create attorney entries
	 * 
	 * @param result_set
	 *            row from atydta table
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void addAtydta(ResultSet result_set, String category) {

		try {
			String actor_id = result_set.getObject("ATYYER").toString().trim() + "" + result_set.getObject("ATYTYP").toString().trim() + "" + result_set.getObject("ATYSEQ").toString().trim() + "" + result_set.getObject("ATYLTP").toString().trim() + "" + result_set.getObject("ATYLIT").toString().trim();			
			Element litigantDetailsElement = getElement("LitigantDetails" + actor_id);			
			String atr = result_set.getObject("ATYRGS").toString().trim();
			if (!atr.equals("0"))
			{
				Element relationship = null;
				if (category.equals("Criminal"))
					relationship = new Element("ActorRelationship")
						.setAttribute("RelatedActorID", court_ori + "A" + atr)					
						.setAttribute("Type", "DefenseAttorney");
				else
					relationship = new Element("ActorRelationship")
					.setAttribute("RelatedActorID", court_ori + "A" + atr)					
					.setAttribute("Type", "Attorney");
				List children = litigantDetailsElement.getChildren("ActorRelationship");
				boolean member = false;
				for (int current_child = 0; current_child < children.size(); current_child++)
				{
					if (((org.jdom.Element)children.get(current_child)).getAttribute("RelatedActorID").getValue().equals(relationship.getAttribute("RelatedActorID").getValue()) == true)
						member = true;					
				}
				if (member == false)
					insertElement(litigant_order, litigantDetailsElement, relationship);
				
				Hashtable related_actors_hash = (Hashtable)elements.get("RelatedActorsVector" + actor_id);
				related_actors_hash.put(court_ori + "A" + atr, new Element("AttendeeActor").setAttribute("ActorID", court_ori + "A" + atr));
				Element relatedActor = getAttorney(atr, null);
				if (relatedActor != null)
				{
					this.relatedActorsHashtable.put(court_ori + "A" + atr, relatedActor);
				}
			}
		}
		catch(Exception ex){
			logError(ex);
			ex.printStackTrace();
			}		
	} 	
	
	public void addComent(ResultSet result_set){
	}
	
	/**
	 * Create litigant details element and will entry
	 * 
	 * @param result_set
	 *            row from TESTAT table
	 */
	public void addTestat(ResultSet result_set) {
		try {			
		
			String actor_id = result_set.getObject("TESYER").toString().trim() + "" + result_set.getObject("TESTYP").toString().trim() + "" + result_set.getObject("TESSEQ").toString().trim() + "" + result_set.getObject("TESLTP").toString().trim() + "" + result_set.getObject("TESLIT").toString().trim();

			// build will entry
			Element testatElement = new Element("Will");

			String testor = result_set.getObject("TESTOR").toString().trim(); //TESTOR TestorName
			String tesdecdat = result_set.getObject("TESDECDAT").toString().trim(); //TESDECDAT = will deceased date
			String tesdep = result_set.getObject("TESDEP").toString().trim(); //DEPOSITOR NAME
			String tesddt = result_set.getObject("TESDDT").toString().trim(); // DEPOSITOR DATE
			String tesdepusr = result_set.getObject("TESDEPUSR").toString().trim(); // DEPOSITOR USER
			String teswth = result_set.getObject("TESWTH").toString().trim(); // WITHDRAWER
			String teswdt = result_set.getObject("TESWDT").toString().trim(); // WITHDRAWER DATE
			String tescod = result_set.getObject("TESCOD").toString().trim(); // CODICIL
			String tesudt = result_set.getObject("TESUDT").toString().trim();
			String tesusr = result_set.getObject("TESUSR").toString().trim();
			
			if (!testor.equals(""))
				testatElement.setAttribute("Testator", testor);
			if (!tesdecdat.equals("0"))
				testatElement.setAttribute("DeceasedDate", formatDate(tesdecdat, "DeceasedDate"));
			if (!tesdep.equals(""))
				testatElement.setAttribute("Depositor", tesdep);
			if (!tesddt.equals("0"))
				testatElement.setAttribute("DepositDate", formatDate(tesddt, "DepositDate"));
			if (!tesdepusr.equals(""))
				testatElement.setAttribute("DepositUser", tesdepusr);
			if (!teswth.equals(""))
				testatElement.setAttribute("Withdrawer", teswth);					
			if (!teswdt.equals("0"))
				testatElement.setAttribute("WithdrawDate", formatDate(teswdt, "WithdrawDate"));
			if (!tescod.equals(""))
				testatElement.setAttribute("Codicil", tescod);
			else
				testatElement.setAttribute("Codicil", "N");
			
			setUDT(tesudt, tesusr, "TESTAT", testatElement);
			
			insertElement(litigant_order, getElement("LitigantDetails" + actor_id), testatElement);		
		} 
		
		catch (Exception ex) {
			logError(ex);
			ex.printStackTrace();
		}				
	}		
			
	/**
	 * Create Address, AddressLine, Phone, and Email elements
	 * 
	 * @param result_set
	 *            row from LTGADR table
	 */
	public void addLtgadr(ResultSet result_set) {		

		try {	
			
			String actor_id = result_set.getObject("LTGYER").toString().trim() + "" + result_set.getObject("LTGTYP").toString().trim() + "" + result_set.getObject("LTGSEQ").toString().trim() + "" + result_set.getObject("LTGLTP").toString().trim() + "" + result_set.getObject("LTGLIT").toString().trim();
			Element addressElement = new Element("Address").setAttribute("ID", "1");
			setUDT(result_set.getObject("LTGUDT").toString().trim(), result_set.getObject("LTGUSR").toString().trim(), "LTGADR", addressElement);			
			String ltgst1 = result_set.getObject("LTGST1").toString().trim();
			String ltgst2 = result_set.getObject("LTGST2").toString().trim();
			String ltgcty = result_set.getObject("LTGCTY").toString().trim();
			String ltgsta = result_set.getObject("LTGSTA").toString().trim();
			int ltgzip = Integer.parseInt(result_set.getObject("LTGZIP").toString().trim());
			String ltgctr = result_set.getObject("LTGCTR").toString().trim();
			String ltgizp = result_set.getObject("LTGIZP").toString().trim();	 // international zip
			if (!ltgcty.equals(""))
				addressElement.setAttribute("City", ltgcty);
			if (!ltgsta.equals(""))
				addressElement.setAttribute("State", ltgsta);
			if (ltgzip > 0) {
				addressElement.setAttribute("PostalCode",
						String.format("%09d", ltgzip));
			} else if (ltgizp != null && !ltgizp.trim().equals("")) {
				addressElement.setAttribute("PostalCode", ltgizp);
			}
			if (!ltgctr.equals(""))
				addressElement.setAttribute("Country", ltgctr);
			
			// if there are any address attributes
			if (addressElement.getAttributes().size() != 0) 
			{
				addressElement.setAttribute("Type", "Unknown"); // TODO: Logic for address type.
				insertElement(identity_order, getElement("Identity" + actor_id + "I0"), addressElement);							
			}
			
			if (!ltgst1.equals(""))
				addressElement.addContent(new Element("AddressLine").setAttribute("Line", ltgst1).setAttribute("Number", "1"));
			if (!ltgst2.equals(""))
				addressElement.addContent(new Element("AddressLine").setAttribute("Line", ltgst2).setAttribute("Number", "2"));
					
			// build phone
			String ltgphn = result_set.getObject("LTGPHN").toString().trim();
			if (!ltgphn.equals("0"))
			{
				Element phone = new Element("Phone")
					.setAttribute("Number", ltgphn)
					.setAttribute("Type", "Unknown"); // TODO: Logic for phone type.
				insertElement(identity_order, getElement("Identity" + actor_id + "I0"), phone);
			}
		
			String ltgcel = result_set.getObject("LTGCEL").toString().trim();
			if (!ltgcel.equals("0"))
			{
				Element phone = new Element("Phone").setAttribute("Number", ltgcel).setAttribute("Type", "Cell");
				insertElement(identity_order, getElement("Identity" + actor_id + "I0"), phone);
			}
			
			// build email			
			String ltgeml = result_set.getObject("LTGEML").toString().trim().toLowerCase();
			if (!ltgeml.equals(""))
			{
				Element email = new Element("Email")
					.setAttribute("Address", ltgeml)
					.setAttribute("Type", "Unknown");// TODO: Logic for Email type.
				insertElement(identity_order, getElement("Identity" + actor_id + "I0"), email);
			}
		}
		catch(Exception ex){
			logError(ex);
			ex.printStackTrace();
			}		
	}			
	
	
	/**
	 * Create the ePay details element for a card payment and attach it to its
	 * payment element, if that payment element exists.
	 * 
	 * @param result_set
	 *            row from the card payment table
	 * @return the EPayDetails element
	 */
	public Element addPaymntcrd(ResultSet result_set){
		Element ePayDetailsElement = null;

		try {			
			String actor_id = result_set.getObject("CRDYER").toString().trim() + "" + result_set.getObject("CRDTYP").toString().trim() + "" + result_set.getObject("CRDSEQ").toString().trim() + "" + result_set.getObject("CRDLTP").toString().trim() + "" + result_set.getObject("CRDLIT").toString().trim();
			// build epay details	
			ePayDetailsElement = new Element("EPayDetails");
			
			Element paymentElement = getElement(actor_id + "P" + result_set.getObject("CRDNUM").toString().trim());
			if (paymentElement != null)
				paymentElement.addContent(ePayDetailsElement);
			
			ePayDetailsElement.setAttribute("CardType", result_set.getObject("CRDTYPCOD").toString().trim());			
			ePayDetailsElement.setAttribute("AuthID", result_set.getObject("CRDAUTID").toString().trim());
			ePayDetailsElement.setAttribute("ServiceFee", result_set.getObject("CRDSRVFEE").toString().trim());
			ePayDetailsElement.setAttribute("SaleID", result_set.getObject("CRDSALEID").toString().trim());
			
			if("0".equals(result_set.getObject("CRDTIK").toString().trim()) == false)
				ePayDetailsElement.setAttribute("AuthenticatedTicketNumber", result_set.getObject("CRDTIK").toString().trim());
			if("0".equals(result_set.getObject("CRDDOB").toString().trim()) == false)
				ePayDetailsElement.setAttribute("AuthenticatedDateOfBirth", result_set.getObject("CRDDOB").toString().trim());
			if(result_set.getObject("CRDDLN").toString().trim().length()  != 0)
				ePayDetailsElement.setAttribute("AuthenticatedDriversLicenseNumber", result_set.getObject("CRDDLN").toString().trim());
			if(result_set.getObject("CRDDLS").toString().trim().length()  != 0)
				ePayDetailsElement.setAttribute("AuthenticatedDriversLicenseState", result_set.getObject("CRDDLS").toString().trim());
			if("0".equals(result_set.getObject("CRDZIP").toString().trim()) == false)
				ePayDetailsElement.setAttribute("AuthenticatedZipcode", result_set.getObject("CRDZIP").toString().trim());
			
			ePayDetailsElement.setAttribute("AccountNumber", result_set.getObject("CRDACTNUM").toString().trim());
			ePayDetailsElement.setAttribute("PaymentDate", formatDate(result_set.getObject("CRDPAYDAT").toString().trim(), "PaymentDate"));
			
			ePayDetailsElement.setAttribute("PaymentTime", result_set.getObject("CRDPAYTIM").toString().trim());
			
			if("0".equals(result_set.getObject("CRDSETDAT").toString().trim()) == false)
				ePayDetailsElement.setAttribute("SettlementDate", formatDate(result_set.getObject("CRDSETDAT").toString().trim(), "SettlementDate"));
			if("0".equals(result_set.getObject("CRDSETTIM").toString().trim()) == false)
				ePayDetailsElement.setAttribute("SettlementTime", result_set.getObject("CRDSETTIM").toString().trim());
			
			ePayDetailsElement.setAttribute("PayorEmailAddress", result_set.getObject("CRDEMLADR").toString().trim());		
		}
		catch(Exception ex){
			logError(ex);
		ex.printStackTrace();
		}		
		return ePayDetailsElement;		
	}	

	/**
	 * Adds a payment to our XML document
	 * 
	 * @param result
	 *            of PAYMNT query
	 */
	public void addPaymnt(ResultSet result) {
		try {
			if (newPaymntFormat == null) {
				if (result.getMetaData().getColumnCount() > 199) {
					newPaymntFormat = true;
				} else {
					newPaymntFormat = false;
				}
			}
			// Used to format amounts into decimals with two places past the period
			DecimalFormat df = new DecimalFormat("0.00");
			df.setGroupingUsed(false);
			// Construct ActorID for our payment based on payment file
			// fields
			String actor_id = result.getObject("PAYYER").toString().trim()
					+ "" + result.getObject("PAYTYP").toString().trim() + ""
					+ result.getObject("PAYSEQ").toString().trim() + ""
					+ result.getObject("PAYLTP").toString().trim() + ""
					+ result.getObject("PAYLIT").toString().trim();
			// Litigant actor id
			getElement("LitigantDetails" + actor_id);
			int payments_offset = 34;
			// Payment element
			Element payment = new Element("Payment");
			setUDT(result.getObject("PAYUDT").toString().trim(), result
					.getObject("PAYUSR").toString().trim(), "PAYMNT", payment);
			payment.setAttribute("ActorID", actor_id);
			// Payment transaction list
			getTransactionVector(actor_id).add(payment);
			String transaction_type = result.getObject("PAYTRN").toString()
					.trim();
			setNonEmptyAttribute(payment, "TransactionTypeCode",
					transaction_type);
			if (transaction_type.equals("B"))
				transaction_type = "Bond";
			else
				transaction_type = "Voucher";
			payment.setAttribute(new Attribute("TransactionType",
					transaction_type));
			// Payment type
			Object payment_type = aryptp.get(result.getObject("PAYPTP")
					.toString().trim());
			if (payment_type != null)
				payment.setAttribute(new Attribute("Type", payment_type
						.toString()));
			else
				payment.setAttribute(new Attribute("Type", "UNKNOWN"));
			payment.setAttribute(new Attribute("TypeCode", result.getObject(
					"PAYPTP").toString().trim()));
			setNonEmptyAttribute(payment, "PayorName", result.getObject("PAYNAM"));
			payment.setAttribute(new Attribute("Number", result.getObject(
					"PAYNUM").toString().trim()));
			payment.setAttribute(new Attribute("Reference", result.getObject(
					"PAYIN").toString().trim()));
			payment.setAttribute(new Attribute("Receipt", result.getObject(
					"PAYRNO").toString().trim()));
			payment.setAttribute(new Attribute("ReceiptDate", formatDate(result
					.getObject("PAYPDT").toString().trim(),
					"PaymentReceiptDate #"
							+ result.getObject("PAYNUM").toString().trim())));
			if (result.getInt("PAYRCVTIM") > 0)
				payment.setAttribute(new Attribute("ReceivedTime", result
						.getObject("PAYRCVTIM").toString().trim()));
			if (result.getInt("PAYRCVDAT") > 0)
				payment.setAttribute(new Attribute("ReceivedDate", formatDateTyped(
						result.getObject("PAYRCVDAT").toString().trim(),
						"PaymentReceivedDate #"
								+ result.getObject("PAYNUM").toString().trim())));
			if (result.getInt("PAYAGN") > 0) {
				payment.setAttribute(new Attribute("PayToAgencyNumber", result
						.getObject("PAYAGN").toString().trim()));
				setNonEmptyAttribute(payment, "PayToAgency", aryagn
						.get(result.getObject("PAYAGN").toString().trim()));
			}
			long refundOrReclassDate = ((BigDecimal)result.getObject("PAYRDT")).longValue();
			// Journal date is the receipt date for refunded or reclassed
			// payments, otherwise the update date
			String udt = result.getObject("PAYUDT").toString().trim();
			if (udt.length() == 7)
				udt = "0" + udt;
			if (refundOrReclassDate > 0) {
				payment.setAttribute("JournalDate", payment
						.getAttributeValue("ReceiptDate"));
			} else
				payment.setAttribute("JournalDate", humanSimpleDateFormat
						.format(udtSimpleDateFormat.parse(udt)));
			payment.setAttribute("JournalTime", "9999");
			payment.setAttribute("JournalType", "Original");
			processCollectionsDate(actor_id, yearMonthDaySimpleDateFormat.format(udtSimpleDateFormat.parse(udt)),
					false, false);
			// The current payment is added to the running payment totals
			// kept per litigant and account, along with the litigant's
			// running refund and overpayment totals
			double amountApplied = 0;
			double[] payment_totals = (double[]) totals.get("payment_totals"
					+ actor_id);
			if (payment_totals == null) {
				payment_totals = new double[account_names.size()];
				totals.put("payment_totals" + actor_id, payment_totals);
				totals.put("refund" + actor_id, new Double(0));
				totals.put("overpayment" + actor_id, new Double(0));
			}
			double refund = ((Double) totals.get("refund" + actor_id))
					.doubleValue();
			double overpayment = ((Double) totals.get("overpayment" + actor_id))
					.doubleValue();
			// Using the payment fields, determine the amounts paid on each account - from
			// common fields defined in PAYMNT file 
			for (int current_account = 0; current_account < account_names.size(); current_account++) {
				String field_name = null;
				// Find the field name of this account monetary value
				if (newPaymntFormat) {
					if (current_account + 1 < 10)
						field_name = "PAY00" + (current_account + 1);
					else if (current_account + 1 < 100)
						field_name = "PAY0" + (current_account + 1);
					else
						field_name = "PAY" + (current_account + 1);
				} else {
					if (current_account + 1 < 10)
						field_name = "PAYF0" + (current_account + 1);
					else
						field_name = "PAYF" + (current_account + 1);
				}

				// Get the value of this account - could be 0
				double paid = 0;
				try {
					// Column indexes are looked up by name once and cached
					if (paymentColumnHashMap == null) {
						paymentColumnHashMap = new HashMap<String, Integer>();
						for (int columnIndex=1; columnIndex <= result.getMetaData().getColumnCount(); columnIndex++) {
							paymentColumnHashMap.put(result.getMetaData().getColumnName(columnIndex), Integer.valueOf(columnIndex));
						}
					}
					
					paid = ((BigDecimal) result.getObject(paymentColumnHashMap.get(field_name).intValue())).doubleValue();
				} catch (SQLException ex) {
					System.err
							.println("Error processing payment field "
									+ field_name);
					throw ex;
				}
				//Payment
				if (paid != 0) {
					amountApplied += paid;
					// Add to the running total for this account
					payment_totals[current_account] += paid;
					// Round the total to two decimal places
					String formattedDecimal = df
							.format(payment_totals[current_account]);
					payment_totals[current_account] = Double
							.parseDouble(formattedDecimal);
					// Find Receivables node
					Element p = getElement("Receivables" + actor_id);
					if (p == null) {
						p = new Element("Receivables");
						putElement("Receivables" + actor_id, p);
						// Insert under financial information
						insertElement(litigant_order, getElement("LitigantDetails"
								+ actor_id), p);
					}
					// Find the receivable for this litigant and account, or
					// create one with an amount due of 0 if it doesn't exist
					Element receivable = getElement("Receivable"
							+ account_names.get(current_account).toString()
							+ "" + actor_id);
					Element paymentDistributionElement = new Element("PaymentDistribution");
					paymentDistributionElement.setAttribute(new Attribute(
							"AccountName", account_names
									.get(current_account).toString()));
					paymentDistributionElement.setAttribute(new Attribute(
							"AccountCode", (current_account) + ""));
					paymentDistributionElement.setAttribute(new Attribute(
							"AccountNumber", (current_account + 1) + ""));
					paymentDistributionElement.setAttribute(new Attribute(
							"Amount", df.format(paid)));
					payment.addContent(paymentDistributionElement);
					if (receivable == null) {
						receivable = new Element("Receivable");
						receivable.setAttribute(new Attribute("AccountName",
								account_names.get(current_account).toString()));
						receivable.setAttribute(new Attribute("AccountCode",
								(current_account) + ""));
						receivable.setAttribute(new Attribute("AccountNumber",
								(current_account + 1) + ""));
						receivable.setAttribute(new Attribute("AmountDue", df
								.format(0)));
						receivable.setAttribute(new Attribute("AccountType",
								aryfee.get((current_account + 1)
										+ "").getAttributeValue("FEETYPDES")));
						receivable.setAttribute(new Attribute("AccountTypeCode",
								aryfee.get((current_account + 1)
										+ "").getAttributeValue("FEETYP")));
						putElement("Receivable"
								+ account_names.get(current_account).toString()
								+ "" + actor_id, receivable);
						// Insert receivable under financial information
						p.addContent(receivable);
					}
					// Set the total paid for this account
					receivable.removeChild("AmountPaid");
					receivable.setAttribute(new Attribute("AmountPaid", df
							.format(payment_totals[current_account])));
				}
			}
			// A refund becomes a separate negative transaction dated on the
			// refund date
			double refundAmount = ((BigDecimal) result.getObject("PAYREF")).doubleValue();
			Element refundPaymentElement = null;
			if (refundAmount > 0) {
				payment.setAttribute("RefundAmount", Double
						.toString(refundAmount));
				refundPaymentElement = (Element) payment.clone();
				refundPaymentElement.removeChildren("PaymentDistribution");
				refundPaymentElement.setAttribute("JournalType", "Refund");
				refundPaymentElement.setAttribute("Amount", "-"
						+ Double.toString(refundAmount));
				refundPaymentElement.setAttribute("ReceiptDate", formatDate(result
						.getObject("PAYRDT").toString().trim(),
						"PaymentRefundReceiptDate #"
								+ result.getObject("PAYNUM").toString().trim()));
				refundPaymentElement.setAttribute("JournalDate", formatDate(result
						.getObject("PAYRDT").toString().trim(),
						"PaymentRefundDate #"
						+ result.getObject("PAYNUM").toString().trim()));
				getTransactionVector(actor_id).add(refundPaymentElement);
			}
			refund += refundAmount;
			double overPaymentAmount = ((BigDecimal) result.getObject("PAYOVR")).doubleValue();
			Element overPaymentElement = null;
			if (overPaymentAmount > 0) {
				payment.setAttribute("OverpaymentAmount", Double
						.toString(overPaymentAmount));
				overPaymentElement = (Element) payment.clone();
				overPaymentElement.removeChildren("PaymentDistribution");
				overPaymentElement.setAttribute("JournalType", "Overpayment");
				overPaymentElement.setAttribute("Amount", "-"
						+ Double.toString(overPaymentAmount));
			}
			overpayment += overPaymentAmount;
			totals.put("refund" + actor_id, new Double(refund));
			totals.put("overpayment" + actor_id, new Double(overpayment));
			payment.setAttribute(new Attribute("Applied", df
					.format(amountApplied)));
			// If we had a reclass and something was actually applied, put in
			// reclass date
			if (refundOrReclassDate > 0 && amountApplied > 0) {
				payment.setAttribute(new Attribute("ReclassDate", formatDate(result
						.getObject("PAYRDT").toString().trim(),
						"PaymentReclassDate #"
								+ result.getObject("PAYNUM").toString().trim())));
				processCollectionsDate(actor_id, result
						.getObject("PAYRDT").toString().trim(), false, false);
			}
			payment.setAttribute(new Attribute("Amount", result.getObject(
					"PAYTOT").toString().trim()));
			payment.setAttribute(new Attribute("Comment", result
					.getObject("PAYCMT").toString().trim()));
			// Reduce the litigant balance by the amount applied
			double balance = 0 - amountApplied;
			Object o = getElement("LitigantDetails" + actor_id)
					.getAttributeValue("Balance");
			if (o != null) {
				double old_balance = (Double.valueOf(o.toString())).doubleValue();
				balance += old_balance;
			}
			getElement("LitigantDetails" + actor_id).setAttribute(
					new Attribute("Balance", df.format(balance)));
			// put original entry
			putElement(actor_id + "P" + result.getObject("PAYNUM").toString().trim(),
					payment); 
		} catch (Exception exception) {
			logError(exception);
			exception.printStackTrace();
		}
	}

	/**
	 * Adds a hearing event to the case and attaches its attendee actors
	 * @param result
	 */
	public void addHrgdta(ResultSet result) {
		try {
			// Construct ActorID and EventID
			String case_id = result.getObject("HRGYER").toString().trim() + ""
					+ result.getObject("HRGTYP").toString().trim() + ""
					+ result.getObject("HRGSEQ").toString().trim();
			String actor_id = case_id + ""
					+ result.getObject("HRGLTP").toString().trim() + ""
					+ result.getObject("HRGLIT").toString().trim();
			// Type of hearing
			String hearing_type = result.getObject("HRGHTP").toString().trim();
			// The hearing number combines the date sequence with the
			// timestamp, padded to nine digits
			String hearing_number_time = result.getObject("HRGTMS").toString()
					.trim();
			hearing_number_time = hearing_number_time.replace("-", "0");
			while (hearing_number_time.length() < 9)
				hearing_number_time = "0" + hearing_number_time;
			String hearing_number = result.getObject("HRGDTS").toString()
					.trim()
					+ ":" + hearing_number_time;
			// Start time, padded to four digits
			String startDateTime = result.getObject("HRGHTM").toString();
			if (startDateTime.length() < 4) {
				startDateTime = "0" + startDateTime;
			}
			startDateTime = result.getObject("HRGHDT").toString() + "T"
					+ startDateTime + "00";
			// Look up our event; if it doesn't exist yet, create it
			Element e = getElement("Event" + court_ori + "" + case_id + "N"
					+ hearing_number);
			// Create a new hearing
			if (e == null) {
				// Instantiate
				e = new Element("Event");
				// Put in hash
				putElement("Event" + court_ori + "" + case_id + "N"
						+ hearing_number, e);
				// Mark this as a hearing
				e.setAttribute(new Attribute("Type", "Hearing"));
				// Start date time
				e.setAttribute(new Attribute("StartDateTime", startDateTime));
				// Duration in ISO 8601 format
				e.setAttribute(new Attribute("Duration", "P0DT"
						+ result.getObject("HRGHR").toString() + "H"
						+ result.getObject("HRGMIN").toString() + "M0S"));
				// Litigant ID
				String lit_id = result.getObject("HRGLTP").toString().trim()
						+ "L" + result.getObject("HRGLIT").toString();
				// The event UID includes the court ORI number
				e.setAttribute(new Attribute("UID", court_ori + ""
						+ case_id + "N" + hearing_number + "@judici.com"));
				// Location
				e.setAttribute(new Attribute("Location", result.getObject("HRGROM").toString().trim()));
				// Code for this event
				e.setAttribute(new Attribute("Code", hearing_type));
				// Description from hearing type file
				e.setAttribute(new Attribute("Description", aryhtp.get(
						result.getObject("HRGHTP").toString()).toString()));
				// Text making it more human readable
				e.setAttribute(new Attribute("Text", hearing_type + " - "
						+ aryhtp.get(result.getObject("HRGHTP").toString())
								.toString()));
				String amount_due = result.getObject("HRGDUE").toString().trim();
				if (!amount_due.equals("0.00"))
					e.setAttribute(new Attribute("AmountDue", amount_due));

				// Find or create exactly one judge and associate with this
				// event
				String judge = result.getObject("HRGJDG").toString().trim();
				judge = judge.replace(' ', '_');
				if (judge.trim().equals(""))
					judge = "UNASSIGNED";
				// Find the court in the elements hash
				Element court = getElement("Court");
				// Add the judge if not there already
				if (!judge_names.containsKey(judge)) {
					court.addContent(getJudge(judge));
					judge_names.put(judge, "");
				}
				// Set update time, date and user fields
				setUDT(result.getObject("HRGUDT").toString().trim(), result.getObject("HRGUSR").toString().trim(), "HRGDTA", e);
				// Attach the judge using an attendee actor 
				e.addContent(new Element("AttendeeActor").setAttribute("ActorID", court_ori + "" + judge));
				// Insert under case
				insertElement(case_order, getElement("Case"), e);
			}
			// Start with the actors already related to this actor
			Hashtable related_actors = (Hashtable) elements
					.get("RelatedActorsVector" + actor_id);
			if (related_actors == null)
				related_actors = new Hashtable();
			Hashtable attendee_children = new Hashtable();
			Enumeration enumeration = related_actors.keys();
			while (enumeration.hasMoreElements()) {
				String key = (String) enumeration.nextElement();
				attendee_children.put(key, related_actors.get(key));
			}
			// Add the event's current attendee actors, keyed by actor ID
			List children = e.getChildren("AttendeeActor");
			for (int current_child = 0; current_child < children.size(); current_child++)
				attendee_children.put(((Element) children.get(current_child))
						.getAttribute("ActorID").getValue(), children
						.get(current_child));
			// Replace the attendee actors with copies of the merged set
			e.removeChildren("AttendeeActor");
			enumeration = attendee_children.elements();
			while (enumeration.hasMoreElements()) {
				e.addContent((Element) ((Element) enumeration.nextElement())
						.clone());
			}
		} catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}
	}

	private Element findRSEntry(String entryDate, String entryText) throws JDOMException {
		Element entryElement = null;
		if (entryDate == null)
			return(null);
		List<Element> entries = getElements("Entry:"+entryDate);
		if (entries == null)
			return(null);
		if (entries.size() == 1) {
			entryElement = entries.get(0);
			return(entryElement);
		}
		// 		Data is supposed to be clean enough that we should only get one entry
		//   for each date.  However, there could be bad data.  Attempt to
		//   reconcile using the text of the RS line.
		if (entries.size() > 1)  {
			boolean foundEntry = false;
			for (Element possibleEntryElement : entries) {
				if (possibleEntryElement.getAttributeValue("Text").contains(entryText)) {
					entryElement = possibleEntryElement;
					return(entryElement);
				}
			}
			entryElement = entries.get(0);
		}
		return(entryElement);
	}
	
	public void addDoc(ResultSet result) {
		try {
			Element docElement = new Element("Document");
			
			// Determine and validate document ID
			String documentID = result.getString("DOCID").trim();
			if (getElement("DocumentElement:" + documentID) != null)
				return;
			putElement("DocumentElement:" +documentID, docElement);
			docElement.setAttribute("DocID", documentID);
			
			String actor_id = null;
			if (result.getObject("LITNUM") != null) {
				actor_id = result.getObject("CASEYEAR").toString().trim()
					+ "" + result.getObject("CASETYPE").toString().trim() + ""
					+ result.getObject("CASESEQNUM").toString().trim() + ""
					+ result.getObject("LITTYPE").toString().trim() + ""
					+ result.getObject("LITNUM").toString().trim();
			}
			
			String date = null;
			// Record the document date based on document date if we can, or
			// document creation date if we must
			int documentDateInt = Integer.MAX_VALUE;
			if(result.getObject("HLDATE") != null && result.getInt("HLDATE") > 0) {
				date = result.getObject("HLDATE").toString().trim();
				documentDateInt = result.getInt("HLDATE");
				String formattedDate = formatDate(date, "HLDATE");
				if (formattedDate != null) {
	    			Element rsEntry = findRSEntry(formattedDate, result.getString("RSLINE").trim());
		    		if (rsEntry != null) {
					    rsEntry.addContent(((Element)docElement.clone()).setName("DocumentReference"));
			    	}
				}
				setNonEmptyAttribute(docElement, "EntryDate", formattedDate);
			}
			if (imgVersion > 1 && result.getObject("DATEFILED") != null && result.getInt("DATEFILED") > 0) {
				if (result.getInt("DATEFILED") < documentDateInt) {
					date = result.getObject("DATEFILED").toString().trim();
					documentDateInt = result.getInt("DATEFILED");
				}
				setNonEmptyAttribute(docElement, "FiledDate", formatDateTyped(result.getString("DATEFILED"), "DATEFILED"));
			}		
			if(date == null) {
				date = result.getObject("CREATEDDATE").toString().trim();
			}

			String documentDescription = result.getString("DOCDESC").trim();
			
			// Document security flag
			String secured = result.getString("SECURED").trim();
			if (result.getString("IFSECURED") != null && !result.getString("IFSECURED").trim().equals("N")) {
				secured = "Y";
			}
			if (result.getString("ICSECURED") != null && !result.getString("ICSECURED").trim().equals("N")) {
				secured = "Y";
			}
			if (result.getString("ILSECURED") != null && !result.getString("ILSECURED").trim().equals("N")) {
				secured = "Y";
			}
			if (result.getString("DELETED") != null && !result.getString("DELETED").trim().equals("N")) {
				secured = "Y";
			}
			if (imgVersion > 1) {
				if (result.getString("SEALED") != null && !result.getString("SEALED").trim().equals("N")) {
					secured = "S";
				}
				if (result.getString("EXPUNGED") != null && !result.getString("EXPUNGED").trim().equals("N")) {
					secured = "E";
				}
			}

			String udt = result.getString("MODDATE").trim();
			String usr = result.getString("MODUSRID").trim();
			if(result.getString("CHECKSUM") != null) {
				String checksum = result.getString("CHECKSUM").trim();
				docElement.setAttribute("Checksum", checksum);
			}
			Long fileSize = result.getLong("FILESIZE");
			Long pageCount = result.getLong("DOCPAGES");
			insertElement(case_order, getElement("Case"), docElement);
			docElement.setAttribute("Description", documentDescription);
			
			docElement.setAttribute("Date", formatDate(date, "Document date"));
			docElement.setAttribute("Secured", secured);
			docElement.setAttribute("UDT", formatDate(udt, "Document mod date"));
			docElement.setAttribute("USR", usr);
			if (fileSize != null && fileSize != 0) {
				docElement.setAttribute("Size", fileSize.toString());
			}
			if (pageCount != null && pageCount != 0) {
				docElement.setAttribute("PageCount", pageCount.toString());
			}
			if (actor_id != null) {
				docElement.setAttribute("ActorID", court_ori + "L" + actor_id);
			}
			setNonEmptyAttribute(docElement, "TypeCode", result.getString("DOCTYPE"));
			setNonEmptyAttribute(docElement, "Type", imgdoctype.get(result.getString("DOCTYPE")));
			setNonEmptyAttribute(docElement, "ImportDate", formatDateTyped(result.getObject("CREATEDDATE").toString().trim(), "CREATEDDATE"));
			setNonEmptyAttribute(docElement, "ImportTime", String.format("%04d", result.getInt("CREATEDTIME")));
			setNonEmptyAttribute(docElement, "Group", result.getString("GRPID"));
			setNonEmptyAttribute(docElement, "Format", result.getString("STOREDTYPE"));
			if (imgVersion >= 3) {
				setNonEmptyAttribute(docElement, "SubmitKey", result.getObject("SBMKEY") + "");
				setNonEmptyAttribute(docElement, "FilingCode", result.getObject("FILINGTYPE") + "");
				setNonEmptyAttribute(docElement, "FilingType", aryevt.get(result.getObject("FILINGTYPE") + ""));
			}
		} catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}
	}

	private void addCaseNotes(ResultSet result) throws Exception {
		String noteID = result.getString("IGNID").trim();
		String lineID = noteID + ":" + result.getString("LINENO").trim();
		Element note = this.getElement("NoteElement:" + noteID);

		if (note != null) {

			if (getElement("NoteElement:" + lineID) == null) {
				String previousText = note.getAttributeValue("Text");

				if (previousText == null)
					previousText = "";

				if (previousText.isEmpty() == false)
					previousText = previousText + "\u2063\n ";

				this.setNonEmptyAttribute(note, "Text", previousText + result.getString("IGNNOTE"), false);

			} else {

				String securityUsers = note.getAttributeValue("SecurityUser");

				if (securityUsers != null && result.getString("USRID") != null
						&& !result.getString("USRID").trim().isEmpty()) {
					if (!Arrays.asList(securityUsers.split(",")).contains((result.getString("USRID")))) {
						securityUsers = String.join(",", securityUsers, result.getString("USRID"));
					}
				} else {
					securityUsers = result.getString("USRID");
				}

				this.setNonEmptyAttribute(note, "SecurityUser", securityUsers);

				String securityGroups = note.getAttributeValue("SecurityGroup");

				if (securityGroups != null && result.getString("USRGRPID") != null
						&& !result.getString("USRGRPID").trim().isEmpty()) {
					if (!Arrays.asList(securityGroups.split(",")).contains((result.getString("USRGRPID")))) {
						securityGroups = String.join(",", securityGroups, result.getString("USRGRPID"));
					}
				} else {
					securityGroups = result.getString("USRGRPID");
				}

				this.setNonEmptyAttribute(note, "SecurityGroup", securityGroups);
				this.setNonEmptyAttribute(note, "SecurityGroupOwner", result.getString("OWNERGRPID"));
			}
		}

		if (note == null) {
			// If were are not here to extend a note, then surely we are here to create it!
			note = new Element("Note");
			note.setAttribute("NoteID", noteID);
			this.setNonEmptyAttribute(note, "Text", result.getString("IGNNOTE"), false);
			this.setNonEmptyAttribute(note, "Owner", result.getString("OWNERID"));
			this.setNonEmptyAttribute(note, "SecurityGroupOwner", result.getString("OWNERGRPID"));
			this.setNonEmptyAttribute(note, "SecurityUser", result.getString("USRID"));
			this.setNonEmptyAttribute(note, "SecurityGroup", result.getString("USRGRPID"));
			this.setNonEmptyAttribute(note, "Date", formatDateTyped(result.getString("NOTEDATE"), "doc note# " + noteID));
			putElement("NoteElement:" + noteID, note);
			this.insertElement(case_order, this.getElement("Case"), note);
		}

		putElement("NoteElement:" + lineID, note);
	}

	private void addDocNotes(ResultSet result) throws Exception {

		String documentID = result.getString("DOCID").trim();
		Element documentElement = this.getElement("DocumentElement:" + documentID);

		if (documentElement == null) {
			return;
		}

		String noteID = result.getString("IGNID").trim();
		String lineID = noteID + ":" + result.getString("LINENO").trim();
		documentElement.getChildren();
		Element note = this.getElement("NoteElement:" + noteID);

		if (note != null) {

			if (getElement("NoteElement:" + lineID) == null) {
				String previousText = note.getAttributeValue("Text");

				if (previousText == null)
					previousText = "";

				if (previousText.isEmpty() == false)
					previousText = previousText + "\u2063\n ";

				this.setNonEmptyAttribute(note, "Text", previousText + result.getString("IGNNOTE"), false);
			}

			String securityUsers = note.getAttributeValue("SecurityUser");

			if (securityUsers != null && result.getString("USRID") != null
					&& !result.getString("USRID").trim().isEmpty()) {
				if (!Arrays.asList(securityUsers.split(",")).contains((result.getString("USRID")))) {
					securityUsers = String.join(",", securityUsers, result.getString("USRID"));
				}
			} else {
				securityUsers = result.getString("USRID");
			}

			this.setNonEmptyAttribute(note, "SecurityUser", securityUsers);

			String securityGroups = note.getAttributeValue("SecurityGroup");

			if (securityGroups != null && result.getString("USRGRPID") != null
					&& !result.getString("USRGRPID").trim().isEmpty()) {
				if (!Arrays.asList(securityGroups.split(",")).contains((result.getString("USRGRPID")))) {
					securityGroups = String.join(",", securityGroups, result.getString("USRGRPID"));
				}
			} else {
				securityGroups = result.getString("USRGRPID");
			}

			this.setNonEmptyAttribute(note, "SecurityGroup", securityGroups);
			this.setNonEmptyAttribute(note, "SecurityGroupOwner", result.getString("OWNERGRPID"));

		}

		if (note == null) {
			// If were are not here to extend a note, then surely we are here to create it!
			note = new Element("Note");
			documentElement.addContent(note);
			note.setAttribute("NoteID", result.getString("IGNID"));
			this.setNonEmptyAttribute(note, "Text", result.getString("IGNNOTE"), false);
			this.setNonEmptyAttribute(note, "Owner", result.getString("OWNERID"));
			this.setNonEmptyAttribute(note, "SecurityGroupOwner", result.getString("OWNERGRPID"));
			this.setNonEmptyAttribute(note, "SecurityUser", result.getString("USRID"));
			this.setNonEmptyAttribute(note, "SecurityGroup", result.getString("USRGRPID"));
			this.setNonEmptyAttribute(note, "Date",
					formatDateTyped(result.getString("NOTEDATE"), "doc note# " + result.getString("IGNID")));
			putElement("NoteElement:" + noteID, note);
		}

		putElement("NoteElement:" + lineID, note);
	}

	private void addSubmit(ResultSet result) throws Exception {
		String actorID = result.getObject("SBMYER").toString().trim() + "" + result.getObject("SBMTYP").toString().trim()
				+ "" + result.getObject("SBMSEQ").toString().trim() + ""
				+ result.getObject("SBMLTP").toString().trim() + "" + result.getObject("SBMLIT").toString().trim();

		Element submissionElement = new Element("Submission");
		submissionElement.setAttribute("ActorID", court_ori + "L" + actorID);
		String key = result.getString("SBMKEY");
		setNonEmptyAttribute(submissionElement, "Key", key);
		setNonEmptyAttribute(submissionElement, "RequestTypeCode", result.getObject("SBMREQTYP"));
		setNonEmptyAttribute(submissionElement, "RequestType", arysbmtyp.get(result.getString("SBMREQTYP")));
		setNonEmptyAttribute(submissionElement, "SourceCode", result.getObject("SBMSRC"));
		setNonEmptyAttribute(submissionElement, "Source", arysbmsrc.get(result.getString("SBMSRC")));
		setNonEmptyAttribute(submissionElement, "StatusCode", result.getObject("SBMSTS"));
		setNonEmptyAttribute(submissionElement, "Status", arysbmsts.get(result.getString("SBMSTS")));
		setNonEmptyAttribute(submissionElement, "User", result.getObject("SBMUSR"));

		setNonEmptyAttribute(submissionElement, "Date", formatDateTyped(result.getObject("SBMDAT").toString(), "SBMDAT"));

		setNonEmptyAttribute(submissionElement, "Time", String.format("%04d", result.getInt("SBMTIM")));
		setNonEmptyAttribute(submissionElement, "Message", result.getObject("SBMMSG"));

		if (includeXML) {
			setNonEmptyAttribute(submissionElement, "XML", result.getObject("SBMXML"));
		}

		Document submissionXmlDocument = getDocumentFromObject(result.getObject("SBMRTNXML"));

		if (submissionXmlDocument == null) {
			submissionXmlDocument = getDocumentFromObject(result.getObject("SBMXML"));
		}

		if (submissionXmlDocument != null) {
			XPath filingXpath = this.xpathCacheMap.get("Filings");

			if (filingXpath == null) {
				filingXpath = XPath.newInstance("//Filing");
				this.xpathCacheMap.put("Filings", filingXpath);
			}

			Element filingElement = (Element) filingXpath.selectSingleNode(submissionXmlDocument);

			if (filingElement != null) {
				setNonEmptyAttribute(submissionElement, "JudiciFilingID", filingElement.getAttributeValue("ID"));
				setNonEmptyAttribute(submissionElement, "EnvelopeID", filingElement.getAttributeValue("EnvelopeID"));
				setNonEmptyAttribute(submissionElement, "submitterName",
						filingElement.getAttributeValue("submitterName"));
				setNonEmptyAttribute(submissionElement, "submitterEmail",
						filingElement.getAttributeValue("submitterEmail"));
				setNonEmptyAttribute(submissionElement, "FromARN", filingElement.getAttributeValue("FromARN"));
			}

			// process record sheet entries within filing and connect to document elements
			// after they have been created.

			XPath recordSheetXpath = this.xpathCacheMap.get("RecordSheet");

			if (recordSheetXpath == null) {
				recordSheetXpath = XPath.newInstance("//RecordSheet");
				this.xpathCacheMap.put("RecordSheet", recordSheetXpath);
			}

			@SuppressWarnings("unchecked")
			List<Element> recordSheetElements = recordSheetXpath.selectNodes(submissionXmlDocument);

			String filingTypeCodes = null;

			for (int currentRSEntry = 0; currentRSEntry < recordSheetElements.size(); currentRSEntry++) {
				Element submissionRecordSheetElement = recordSheetElements.get(currentRSEntry);
				String rsEntryID = submissionRecordSheetElement.getAttributeValue("EntryID");

				XPath rsEntryXpath = this.xpathCacheMap.get("RSE:" + rsEntryID);

				if (rsEntryXpath == null) {
					rsEntryXpath = XPath.newInstance("//Document[@RSEntryID = '" + rsEntryID + "']/attributes");
					this.xpathCacheMap.put("RSE:" + rsEntryID, rsEntryXpath);
				}

				Element submissionDocumentAttributeElement = (Element) rsEntryXpath
						.selectSingleNode(submissionXmlDocument);

				if (submissionDocumentAttributeElement != null) {
					String imgDocID = ((Element) submissionDocumentAttributeElement.getParent())
							.getAttributeValue("ImgDocID");
					Element documentElement = this.getElement("DocumentElement:" + imgDocID);

					if (documentElement != null) {
						String documentSubmitKey = documentElement.getAttributeValue("SubmitKey");

						if (documentSubmitKey == null || documentSubmitKey.isEmpty()) {
							setNonEmptyAttribute(documentElement, "SubmitKey", key);
						}

						setNonEmptyAttribute(documentElement, "FilingTypeCode",
								submissionRecordSheetElement.getAttributeValue("RECAUT"));

						if (filingTypeCodes == null) {
							filingTypeCodes = submissionRecordSheetElement.getAttributeValue("RECAUT");
						} else {
							filingTypeCodes = String.join(",", filingTypeCodes,
									submissionRecordSheetElement.getAttributeValue("RECAUT"));
						}

						if (documentElement.getAttribute("FilingType") == null) {
							setNonEmptyAttribute(documentElement, "FilingType",
									this.aryevt.get(submissionRecordSheetElement.getAttributeValue("RECAUT")));
						}

						setNonEmptyAttribute(documentElement, "AttachmentNumber",
								submissionDocumentAttributeElement.getAttributeValue("DocumentAttachmentNumber"));
					}
				}

				// Connect this filing or exhibit to a record sheet entry
				// RECLDT , RECTXT

				Element rsEntry = findRSEntry(formatDate(submissionRecordSheetElement.getAttributeValue("RECLDT"), "submit search rs entry"),
						submissionRecordSheetElement.getAttributeValue("RECTXT"));

				if (rsEntry != null) {
					@SuppressWarnings("unchecked")
					List<Element> submissionElements = rsEntry.getChildren("SubmissionReference");

					if (!submissionElements.stream().anyMatch((s) -> s.getAttributeValue("Key").equals(key))) {

						rsEntry.addContent(
								setNonEmptyAttribute(new Element("SubmissionReference"), "Key", key));
					}

				}

			}

			setNonEmptyAttribute(submissionElement, "FilingTypeCodes", filingTypeCodes);

			XPath paymentsXpath = this.xpathCacheMap.get("Payments");

			if (paymentsXpath == null) {
				paymentsXpath = XPath.newInstance("//Payment");
				this.xpathCacheMap.put("Payments", paymentsXpath);
			}

			Element submissionPaymentElement = (Element) paymentsXpath.selectSingleNode(submissionXmlDocument);

			if (submissionPaymentElement != null) {
				setNonEmptyAttribute(submissionElement, "OriginalPaymentRef",
						actorID + ":" + submissionPaymentElement.getAttributeValue("PAYTRN") + ":"
								+ submissionPaymentElement.getAttributeValue("PAYNUM"));

				setNonEmptyAttribute(submissionElement, "OriginalPaymentTotal",
						submissionPaymentElement.getAttributeValue("PAYTOT"));

				Element payElement = getElement(actorID + "P" + submissionPaymentElement.getAttributeValue("PAYNUM"));

				if (payElement != null) {
					payElement.addContent(setNonEmptyAttribute(new Element("SubmissionReference"), "Key", key));
				}
			}
		}

		setNonEmptyAttribute(submissionElement, "ResultCode", result.getObject("SBMRES"));
		setNonEmptyAttribute(submissionElement, "Result", arysbmres.get(result.getString("SBMRES")));
		setNonEmptyAttribute(submissionElement, "ReturnMessage", result.getObject("SBMRTNMSG"));

		if (includeXML) {
			setNonEmptyAttribute(submissionElement, "ReturnXML", result.getObject("SBMRTNXML"));
		}

		setNonEmptyAttribute(submissionElement, "AssignedUser", result.getObject("SBMASGUSR"));

		setNonEmptyAttribute(submissionElement, "DueDate", result.getObject("SBMDUEDAT"));

		setNonEmptyAttribute(submissionElement, "ResultDate", result.getObject("SBMRESDAT"));

		setNonEmptyAttribute(submissionElement, "ParentKey", result.getObject("SBMPARKEY"));

		setNonEmptyAttribute(submissionElement, "HearingDate", formatDateTyped(result.getObject("SBMHRGDTS").toString(), "SBMHRGDTS sbmkey# " + key));

		setNonEmptyAttribute(submissionElement, "HearingTime", result.getObject("SBMHRGTMS"));
		setNonEmptyAttribute(submissionElement, "Archived", result.getObject("SBMACVFLG"));

		setNonEmptyAttribute(submissionElement, "ArchivedDate", formatDateTyped(result.getObject("SBMACVDAT").toString(), "SBMACVDAT sbmkey# " + key));

		setNonEmptyAttribute(submissionElement, "ProcessUser", result.getObject("SBMCHGUSR"));
		setNonEmptyAttribute(submissionElement, "ProcessDate", formatDateTyped(result.getObject("SBMCHGDAT").toString(), "SBMCHGDAT sbmkey# " + key));

		setNonEmptyAttribute(submissionElement, "ProcessTime", result.getObject("SBMCHGTIM"));

		insertElement(case_order, this.getElement("Case"), submissionElement);
	}

	public void addRecsht(ResultSet result) {

		try {
			String actor_id = result.getObject("RECYER").toString().trim() + ""
					+ result.getObject("RECTYP").toString().trim() + "" + result.getObject("RECSEQ").toString().trim()
					+ "" + result.getObject("RECLTP").toString().trim() + "" + result.getObject("RECLIT").toString().trim();
			String date = result.getObject("RECLDT").toString().trim();
			String judge = result.getObject("RECJDG").toString().trim();
			String reporter = result.getObject("RECCR").toString().trim();
			String entryTypeCode = result.getObject("recetp").toString().trim();
			String autoUpdateTypeString = result.getString("recaut").trim();
			Integer autoUpdateType = null;

			if (autoUpdateTypeString != null && autoUpdateTypeString.matches("\\d+")) {
				autoUpdateType = Integer.parseInt(autoUpdateTypeString);
			}

			Attribute eventCodeAttribute = null;
			Attribute eventDescriptionAttribute = null;

			if (entryTypeCode.equals("E") && autoUpdateType != null) {

				if (aryevt.containsKey(autoUpdateType + "")) {
					eventCodeAttribute = new Attribute("Code", autoUpdateType + "");
					eventDescriptionAttribute = new Attribute("Description", aryevt.get(autoUpdateType + ""));
				}

				boolean eventCodeIsRelevant = true;

				if (autoUpdateType == 101) {
					// Set the state collections action to REFERRED.
					this.collectionsHashTable.put("STATE_" + actor_id,
							CollectionsState.REFERRED.toString());
					this.collectionsHashTable.put("REFERAL_DATE_" + actor_id, date);
				} else if (autoUpdateType == 102) {
					// Set the state collections action to WITHDRAWN.
					this.collectionsHashTable.put("STATE_" + actor_id,
							CollectionsState.WITHDRAWN.toString());
				} else {
					eventCodeIsRelevant = false;
				}

				if (eventCodeIsRelevant) {
					processCollectionsDate(actor_id, date, true, false); // RECORDSHEET
				}

			}

			judge = judge.replace(' ', '_');

			if (judge.trim().equals("")) {
				judge = "UNASSIGNED";
			}

			reporter = reporter.replace(' ', '_');
			Element courtElement = this.getElement("Court");

			if (!this.judge_names.containsKey(judge)) {
				courtElement.addContent(this.getJudge(judge));
				this.judge_names.put(judge, "");
			}

			if (!this.reporter_names.containsKey(reporter) && !reporter.trim().equals("")) {
				courtElement.addContent(this.getCourtReporter(reporter));
				this.reporter_names.put(reporter, "");
			}

			// Check if they have the same text and combine them to make a new line.
			Element entry_text_element = this.getElement("EntryText" + actor_id + "" + date + "" + judge + ""
					+ entryTypeCode + "" + autoUpdateTypeString);
			Element caseElement = this.getElement("Case");

			if (caseElement.getChildren("Entry").size() > 0 && entry_text_element != null) {
				if (entry_text_element.equals(caseElement.getChildren("Entry")
						.get(caseElement.getChildren("Entry").size() - 1)) == false) {
					entry_text_element = null;
				}
			}

			int lineLength = result.getObject("RECLIN").toString().length();
			int trimmedLineLength = result.getObject("RECLIN").toString().trim().length();

			int freespace = lineLength - trimmedLineLength;
			int lengthOfFirstWord = result.getObject("RECLIN").toString().trim().indexOf(" ");
			boolean isUserLineBreak = false;

			if (lengthOfFirstWord < 0 && trimmedLineLength > lineLength / 2) {
				isUserLineBreak = true;
			}

			if (entry_text_element == null) {

				Element entry = new Element("Entry");
				entry.setAttribute(new Attribute("ID", this.court_ori + "" + actor_id + "E"
						+ result.getObject("RECLNM").toString().trim()));
				entry.setAttribute(new Attribute("Text", result.getObject("RECLIN").toString().trim()));
				String entryDate = formatDate(date, "RecordSheet");
				entry.setAttribute(new Attribute("Date", entryDate));
				entry.setAttribute(new Attribute("Number", result.getObject("RECLNM").toString()));
				entry.addContent(new Element("EntryActor").setAttribute("ActorID", this.court_ori + "" + judge));
				entry.addContent(new Element("EntryActor").setAttribute("ActorID", this.court_ori + "L" + actor_id));

				if (!reporter.trim().equals("")) {
					entry.addContent(new Element("EntryActor").setAttribute("ActorID", this.court_ori + "CR" + reporter));
				}

				this.putElement("EntryText" + actor_id + "" + date + "" + judge + "" + entryTypeCode + ""
						+ autoUpdateTypeString, entry);
				this.putElements("Entry:" + entryDate, entry);
				this.insertElement(case_order, this.getElement("Case"), entry);
				entry_text_element = entry;

				setUDT(result.getObject("RECUDT").toString().trim(), result.getObject("RECUSR").toString().trim(),
						"RECSHT", entry);

				entry.setAttribute("lastFreeSpace", freespace + "");

			} else {
				int lastFreeSapce = Integer.parseInt(entry_text_element.getAttributeValue("lastFreeSpace"));
				String lineBreak = " ";

				if (lengthOfFirstWord < lastFreeSapce) {
					lineBreak = "\u2063\n ";
				}

				entry_text_element.setAttribute("lastFreeSpace", freespace + "");
				String entry_text = entry_text_element.getAttribute("Text").getValue().trim() + lineBreak
						+ result.getObject("RECLIN").toString().trim() + (isUserLineBreak ? "\u2063\n" : "");
				entry_text_element.setAttribute(new Attribute("Text", entry_text));
			}

			if (eventCodeAttribute != null && eventDescriptionAttribute != null) {
				entry_text_element.setAttribute(eventCodeAttribute);
				entry_text_element.setAttribute(eventDescriptionAttribute);
			}

			String recres = result.getString("RECRES").trim();

			if (recres != null && aryres.containsKey(recres)) {
				entry_text_element.setAttribute("ResultCode", recres);
				entry_text_element.setAttribute("ResultDescription", aryres.get(recres));
			}

		} catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}

	}

    /**
     * Keeps the latest collections date per actor; the state date is
     * overwritten whenever one is given.
     */
    private void processCollectionsDate(String actorId, String date, boolean isStateDate,
                                        boolean hasAccountsReceiveable) throws Exception {
        if (hasAccountsReceiveable) {
            collectionsHashTable.put("HAS_AR_" + actorId, "true");
        }
        String currentCollectionsDateString = collectionsHashTable.get("DATE_" + actorId);
        if (currentCollectionsDateString != null) {
            Date currentDate = yearMonthDaySimpleDateFormat.parse(date);
            Date currentCollectionsDate = yearMonthDaySimpleDateFormat.parse(currentCollectionsDateString);
            if (currentDate.after(currentCollectionsDate)) {
                collectionsHashTable.put("DATE_" + actorId, date);
            }
            if (isStateDate) {
                collectionsHashTable.put("STATEDATE_" + actorId, date);
            }
        } else {
            collectionsHashTable.put("DATE_" + actorId, date);
            if (isStateDate) {
                collectionsHashTable.put("STATEDATE_" + actorId, date);
            }
        }
    }

    public void addRoldex(ResultSet roldex) {
        try {
            // more than 199 columns means the numbered account column layout
            if (newPaymntFormat == null) {
                if (roldex.getMetaData().getColumnCount() > 199) {
                    newPaymntFormat = true;
                } else {
                    newPaymntFormat = false;
                }
            }

            DecimalFormat formatter = new DecimalFormat("0.00");
            formatter.setGroupingUsed(false);

            String actor_id = roldex.getObject("ROLYER").toString().trim()
                    + ""
                    + roldex.getObject("ROLTYP").toString().trim()
                    + ""
                    + roldex.getObject("ROLSEQ").toString().trim()
                    + ""
                    + roldex.getObject("ROLLTP").toString().trim()
                    + ""
                    + roldex.getObject("ROLLIT").toString().trim();

            int receivables_offset = 8;

            double[] payment_totals = (double[]) totals.get("payment_totals" + actor_id);

            Element receivables = getElement("Receivables" + actor_id);

            if (receivables == null) {
               receivables = new Element("Receivables");
               putElement("Receivables" + actor_id, receivables);
               insertElement(litigant_order, getElement("LitigantDetails" + actor_id), receivables);
            }

            String prohibitedPaymentType = roldex.getObject("ROLPTP").toString().trim();
            if (prohibitedPaymentType!=null && !prohibitedPaymentType.equals("0") && !prohibitedPaymentType.equals("")) {
                receivables.setAttribute("ProhibitedPaymentTypeCode", prohibitedPaymentType);
                receivables.setAttribute("ProhibitedPaymentTypeDesc", aryptp.get(prohibitedPaymentType));
            }

            String udt = roldex.getObject("ROLUDT").toString().trim();
            if (udt.length() == 7) {
                udt = "0"+udt;
            }

            processCollectionsDate(actor_id, yearMonthDaySimpleDateFormat.format(udtSimpleDateFormat.parse(udt)), false, true);

            setUDT(roldex.getObject("ROLUDT").toString().trim(), roldex.getObject("ROLUSR").toString().trim(), "ROLDEX",
                    receivables);

            String rolbnk = roldex.getObject("ROLBNK").toString().trim();
            if (rolbnk != null && rolbnk.length() != 0 && !rolbnk.equalsIgnoreCase("N")) {
                receivables.setAttribute("Bankruptcy", "Yes");
            }

            Element receivable;
            String amount_due = null;
            String account_field = null;
            String due_date = roldex.getObject("ROLDDT").toString().trim();
            if (!due_date.equals("0")) {
               receivables.setAttribute("DueDate", formatDate(due_date, "Receivables "));
            }

            double total_owed =0 ;
            double total_applied_against_owed =0 ;
            for (int current_account = 0; current_account < account_names.size(); current_account++) {
               account_field = null;
               if (newPaymntFormat) {
                  if ((current_account + 1) < 10) {
                     account_field = "ROL" + "0" + "0" + (current_account + 1);
                  } else if ((current_account + 1) < 100) {
                     account_field = "ROL" + "0" + (current_account + 1);
                  } else {
                     account_field = "ROL" + (current_account + 1);
                  }
               } else {
                  if ((current_account + 1) < 10) {
                     account_field = "ROLF" + "0" + (current_account + 1);
                  } else {
                     account_field = "ROLF" + (current_account + 1);
                  }
               }

               amount_due = roldex.getObject(account_field).toString().trim();

               // Send Only Non-Zero Amounts
               if (!amount_due.equals("0.00")) {
                  // combine receivable name with actor id
                  // incase of name duplicates for different litigants
                  receivable = getElement("Receivable" + account_names.get(current_account).toString() + "" + actor_id);

                  if (receivable == null) {
                      receivable = new Element("Receivable");
                      putElement("Receivable" + account_names.get(current_account).toString() + "" + actor_id, receivable);
                  } else {
                     receivable.getChildren().clear();
                     receivable.detach();
                  }

                  receivable.setAttribute("AccountName", account_names.get(current_account).toString());
                  receivable.setAttribute(new Attribute("AccountCode", current_account + ""));

                  receivable.setAttribute(new Attribute("AccountNumber", (current_account + 1) + ""));
                  receivable.setAttribute(new Attribute("AccountType",
                          aryfee.get((current_account + 1) + "").getAttributeValue("FEETYPDES")));
                  receivable.setAttribute(new Attribute("AccountTypeCode",
                          aryfee.get((current_account + 1) + "").getAttributeValue("FEETYP")));

                  due_date = roldex.getObject("ROLDDT").toString().trim();
                  if (!due_date.equals("0")) {
                     receivable.setAttribute("DueDate",
                             formatDate(due_date, "Receivable " + account_names.get(current_account).toString()));
                  }

                   receivable.setAttribute("AmountDue", amount_due);
                   total_owed += Double.parseDouble(amount_due);

                  // payment totals may be null when there are no payments for the actor
                  if (payment_totals != null) {
                     receivable.setAttribute("AmountPaid",
                          formatter.format(payment_totals[current_account]));
                     total_applied_against_owed += payment_totals[current_account];
                  }else{
                     receivable.setAttribute("AmountPaid", "0.00");
                  }

                  receivables.addContent(receivable);

                  Double balance = total_owed - total_applied_against_owed;
                  getElement("LitigantDetails" + actor_id).setAttribute("Balance", formatter.format(balance));
               }
            }

            //Handle case of Overpayments
            if (payment_totals!=null) {
               double overpayment = (Double) totals.get("overpayment" + actor_id);
               if (overpayment > 0) {
                   receivable = new Element("Receivable");
                   receivable.setAttribute("AccountName", "Overpayment");
                   receivable.setAttribute("AmountDue", "0.00");
                   receivable.setAttribute("AmountPaid", formatter.format(overpayment));
                   receivables.addContent(receivable);
                    }
            }

            receivables.setAttribute("TotalDue", formatter.format(total_owed));
            receivables.setAttribute("TotalApplied", formatter.format(total_applied_against_owed));

        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }

    private void addRstadr(ResultSet rstadr) throws Exception {
        String actor_id = rstadr.getObject("RSTYER").toString().trim() + ""
                          + rstadr.getObject("RSTTYP").toString().trim() + ""
                          + rstadr.getObject("RSTSEQ").toString().trim() + ""
                          + rstadr.getObject("RSTLTP").toString().trim() + ""
                          + rstadr.getObject("RSTLIT").toString().trim();

        Element litigantDetails = getElement("LitigantDetails" + actor_id);
        if (litigantDetails != null) {
            DecimalFormat formatter = new DecimalFormat("0.00");
            formatter.setGroupingUsed(false);
            Element restituantElement = new Element("Restitution");

            restituantElement.setAttribute("TypeCode", rstadr.getObject("RSTRTP").toString().trim());
            restituantElement.setAttribute("Type",
                    aryfee.get(rstadr.getObject("RSTRTP").toString().trim()).getAttributeValue("FEEDES"));

            restituantElement.setAttribute("Number", rstadr.getObject("RSTNUM").toString().trim());
            setNonEmptyAttribute(restituantElement, "Due", rstadr.getObject("RSTDUE"));
            setNonEmptyAttribute(restituantElement, "Paid", rstadr.getObject("RSTPAD"));
            setNonEmptyAttribute(restituantElement, "Comment", rstadr.getObject("RSTCMT"));
            setNonEmptyAttribute(restituantElement, "Branch", rstadr.getObject("RSTBRN"));

            setUDT(rstadr.getObject("RSTUDT").toString().trim(), rstadr.getObject("RSTUSR").toString().trim(), "RSTADR", restituantElement);
            insertElement(litigant_order, litigantDetails, restituantElement);

            String restituantID = String.format("%sT%sN%s",
                    actor_id,
                    rstadr.getObject("RSTRTP").toString().trim(),
                    rstadr.getObject("RSTNUM").toString().trim());

            restituantElement.setAttribute("ActorID", court_ori + "R" + restituantID);

            insertElement(litigant_order, litigantDetails, new Element("ActorRelationship").setAttribute("RelatedActorID",
                    court_ori + "R" + restituantID).setAttribute("Type", "Restituant"));

            Element element = getRestituant(restituantID, rstadr);
            if (element != null) {
                caseRelatedActorsHashtable.put(court_ori + "R" + restituantID, element);
            }

        }

    }

    private void addDrgdta(ResultSet drgdta) throws Exception {
        String actor_id = drgdta.getObject("DRGYER").toString().trim() + ""
                          + drgdta.getObject("DRGTYP").toString().trim() + ""
                          + drgdta.getObject("DRGSEQ").toString().trim() + ""
                          + drgdta.getObject("DRGLTP").toString().trim() + ""
                          + drgdta.getObject("DRGLIT").toString().trim();

        getElement("LitigantDetails" + actor_id);

        Element recipientSplit = new Element("RecipientSplit");

        setNonEmptyAttribute(recipientSplit, "Number", drgdta.getObject("DRGNUM"));
        
        setNonEmptyAttribute(recipientSplit, "FeeNumber", drgdta.getObject("DRGAGN"));

        setNonEmptyAttribute(recipientSplit, "Name",
                feedtafull.getOrDefault(drgdta.getInt("DRGCOD") + ":" + drgdta.getInt("DRGAGN"),
                        new Element("Missing")).getAttributeValue("FEENAM"));

        setNonEmptyAttribute(recipientSplit, "Percent", drgdta.getDouble("DRGPCT") * 100);
        
        setNonEmptyAttribute(recipientSplit, "Due", drgdta.getObject("DRGDUE"));
        setNonEmptyAttribute(recipientSplit, "Paid", drgdta.getObject("DRGPAD"));


        setUDT(drgdta.getObject("DRGUDT").toString().trim(), drgdta.getObject("DRGUSR").toString().trim(),"DRGDTA", recipientSplit);
        Element receivables = getElement("Receivable" + account_names.get(drgdta.getInt("DRGCOD")-1).toString() + "" +
                actor_id);
        if (receivables != null) {
            receivables.addContent(recipientSplit);
        }
   }

    private Element getRestituant(String restituantID, ResultSet result) {
        Element element = null;

        try {
            String restituantName = result.getObject("RSTNAM").toString().trim();
            element = buildRelatedActorElement("Restituant", court_ori + "R" + restituantID, restituantName,
                    court_ori + "" + restituantID, court_ori, null, null, null);
            element.setName("CaseRelatedActor");

            setResultAttribute(element, result, "RSTST1", "street1", null, null);
            setResultAttribute(element, result, "RSTST2", "street2", null, null);
            setResultAttribute(element, result, "RSTCTY", "city", null, null);
            setResultAttribute(element, result, "RSTSTA", "state", null, null);
            setResultAttribute(element, result, "RSTZIP", "zipcode", null, null);
            setResultAttribute(element, result, "RSTCTR", "Country", null, null);
            setResultAttribute(element, result, "RSTIZP", "zipcode", null, null);
        } catch (Exception e) {
            logError("Error", "restituantExtraction", restituantID + "\n", e);
            e.printStackTrace();
        }

        return element;
    }



    private void addLedger(ResultSet ledger) throws Exception {
        Element registerEntry = new Element("RegisterEntry");
        // split the ledger key into its parts by putting colons between them;
        // the layout of the key depends on the payment key and type

        String[] ledkeyargs = ledger.getString("LEDKEY").trim()
                .replaceAll("(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)"
                        , "$1:$2:$3:$4:$5:$6:$7").split(":");

        // if there is no payment key handle that
        boolean paymentKey = true;
        //if ledkeyargs is child support this will be true, default to false
        boolean childSupport = false;

        if(ledkeyargs.length == 1){
            paymentKey = false;
            ledkeyargs = ledger.getString("LEDKEY").trim()
                    .replaceAll("(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}{3})(\\p{Digit}{3})(\\p{Digit}{2})"
                            , "$1:$2:$3:$4:$5:$6:$7").split(":");
        }

        //SPECIAL CASE for ledger keys not in standard format
        if(ledkeyargs.length == 1){
            if(ledger.getString("LEDPFX").equals("11") && ledger.getString("LEDSUB").equals("17")){
                paymentKey = false;
                ledkeyargs = ledger.getString("LEDKEY").trim()
                        .replaceAll("(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}{3})(\\p{Digit}{2})(\\p{Digit}{2})", "$1:$2:$3:$4:$5:$6:$7").split(":");
            }
        }

        //SPECIAL CASE child support
        if(ledkeyargs.length == 1){
            if( ledger.getString("LEDPFX").equals("51")){
                childSupport = true;
                paymentKey = false;
                ledkeyargs = ledger.getString("LEDKEY").trim()
                        .replaceAll("(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}{6})(\\p{Digit}{2})(\\p{Digit}{2})(\\p{Digit}{4})"
                                , "$1:$2:$3:$4:$5:$6").split(":");
                if (ledkeyargs.length==1) {
                    ledkeyargs = ledger.getString("LEDKEY").trim()
                            .replaceAll("(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}{6})(\\p{Digit}{2})(\\p{Digit}{2})(\\p{Alpha}+)(\\p{Digit}{4})"
                                    , "$1:$2:$3:$4:$5:$6:$7").split(":");
                }
            }
        }

        String actor_id = null;
        String spn = null;
        String spnmb = null;
        Element spLedger = null;

        if(childSupport){
            spn = ledkeyargs[0].trim() + "" +
                    ledkeyargs[1].trim() + "" +
                    (Integer.parseInt(ledkeyargs[2].trim())) + "P" +
                    (ledkeyargs[3].trim());
            if (ledkeyargs.length == 6) spnmb = (Integer.parseInt(ledkeyargs[5].trim()))+"";
            else if (ledkeyargs.length == 7) spnmb = (Integer.parseInt(ledkeyargs[6].trim()))+"";
            Element supportParty = getElement("SupportParty:" + spn);

            if (supportParty.getAttributeValue("ActorID")!=null) {
                actor_id = supportParty.getAttributeValue("ActorID").replace(court_ori + "L", "");
            }else{
                spLedger = getElement("SupportPayment:" + spn + "N" + spnmb);
            }
            spn = court_ori + "L" + spn;

        }else {
            actor_id = ledkeyargs[0].trim() + "" +
                    ledkeyargs[1].trim() + "" +
                    (Integer.parseInt(ledkeyargs[2].trim())) + "" +
                    ledkeyargs[3].trim() + "" +
                    (Integer.parseInt(ledkeyargs[4].trim()));

        }
        Element litigantDetails = getElement("LitigantDetails" + actor_id);

        if(paymentKey) {
            String ptt = ledkeyargs[5];
            if (ptt.equals("B")) ptt = "Bond";
            else ptt = "Voucher";

            registerEntry.setAttribute("PaymentTransactionType", ptt);
            registerEntry.setAttribute("PaymentNumber", (Integer.parseInt(ledkeyargs[6])) + "");
        }else if(ledkeyargs.length >= 7) {
            if (ledkeyargs[6].matches("\\d+")) {
                setNonEmptyAttribute(registerEntry, "RestitutionNumber", (Integer.parseInt(ledkeyargs[6])) + "");
            }
        }

        setNonEmptyAttribute(registerEntry, "Fund", ledger.getString("LEDFND"));
        setNonEmptyAttribute(registerEntry, "CheckNumber", ledger.getString("LEDSEQ"));
        setNonEmptyAttribute(registerEntry, "IssueDate",
                formatDateTyped(ledger.getObject("LEDISSDAT").toString(), "LEDISSDAT"));
        setNonEmptyAttribute(registerEntry, "IssueUser", ledger.getString("LEDISSUSR"));
        setNonEmptyAttribute(registerEntry, "PayeeName", ledger.getString("LEDNAM"));
        setNonEmptyAttribute(registerEntry, "PayeeStree1", ledger.getString("LEDST1"));
        setNonEmptyAttribute(registerEntry, "PayeeStree2", ledger.getString("LEDST2"));
        setNonEmptyAttribute(registerEntry, "PayeeCity", ledger.getString("LEDCTY"));
        setNonEmptyAttribute(registerEntry, "PayeeState", ledger.getString("LEDSTA"));
        setNonEmptyAttribute(registerEntry, "PayeeZipCode", ledger.getString("LEDZIP"));
        setNonEmptyAttribute(registerEntry, "PayeeCountry", ledger.getString("LEDCTR"));
        setNonEmptyAttribute(registerEntry, "PayeeZipCode", ledger.getString("LEDIZP"));
        setNonEmptyAttribute(registerEntry, "Amount", ledger.getString("LEDAMT"));
        setNonEmptyAttribute(registerEntry, "Type", ledger.getString("LEDRTP"));
        setNonEmptyAttribute(registerEntry, "ReceiptNumber", ledger.getString("LEDRNO"));
        setNonEmptyAttribute(registerEntry, "Comment", ledger.getString("LEDCMT"));
        setNonEmptyAttribute(registerEntry, "PrefixCode", ledger.getString("LEDPFX"));
        setNonEmptyAttribute(registerEntry, "Prefix", arypfx.get(ledger.getString("LEDPFX")));
        setNonEmptyAttribute(registerEntry, "SubAccountCode", ledger.getString("LEDSUB"));

        switch (ledger.getInt("LEDPFX")) {
            case 11:// LEDPFX IS 11 - FEEPRC
                setNonEmptyAttribute(registerEntry, "SubAccount",
                        aryfee.get(ledger.getString("LEDSUB")).getAttributeValue("FEEDES"));
                break;
        }

        setNonEmptyAttribute(registerEntry, "AgencyCode", ledger.getString("LEDACT"));
        setNonEmptyAttribute(registerEntry, "DisbursementYear", ledger.getString("LEDDSBYER"));
        setNonEmptyAttribute(registerEntry, "DisbursementMonth", ledger.getString("LEDDSBMON"));
        setNonEmptyAttribute(registerEntry, "PostingDate",
                formatDateTyped(ledger.getObject("LEDPSTDAT").toString(), "LEDPSTDAT"));
        setNonEmptyAttribute(registerEntry, "PostingUser", ledger.getString("LEDPSTUSR"));
        setNonEmptyAttribute(registerEntry, "VoidCode", ledger.getString("LEDVOI"));
        setNonEmptyAttribute(registerEntry, "Void", aryvoi.get(ledger.getString("LEDVOI")));
        setNonEmptyAttribute(registerEntry, "SupportPartyID", spn);
        setNonEmptyAttribute(registerEntry, "SupportPaymentNumber", spnmb);
        setNonEmptyAttribute(registerEntry, "Branch", ledger.getString("LEDBRN"));
        setNonEmptyAttribute(registerEntry, "Workstation", ledger.getString("LEDWRK"));


        setUDT(ledger.getObject("LEDUDT").toString().trim(), ledger.getObject("LEDUSR").toString().trim(), "LEDGER",
                registerEntry);

        if(litigantDetails!=null){
            insertElement(litigant_order, litigantDetails,registerEntry);
        }else if(spLedger!=null){
            spLedger.addContent(registerEntry);
        }

    }



    private Document getDocumentFromObject(Object obj) throws Exception {

        if (obj instanceof Clob){

            Clob clob = (Clob) obj;
            if(clob.length()>0) obj = clob.getSubString(1, (int) clob.length());
            else obj = "";
        }

        if (obj == null || obj.toString().trim().isEmpty() || obj.toString().trim().equals("0")) return null;

        //any text doc such as xml with SUB ascii character scrubbed here
        String string = (String)obj;
        string = string.replace('\u001A',' ');
        // external entities are never resolved
        saxBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return saxBuilder
                .build(new ByteArrayInputStream(string.getBytes()));
    }

    public Element setNonEmptyAttribute(Element element, String attributeName, Object data_value) throws SQLException {
        return setNonEmptyAttribute(element, attributeName, data_value, true);
    }
    
    public Element setNonEmptyAttribute(Element element, String attributeName, Object value, boolean trim) throws SQLException {
        if (element == null) {
            return element;
        }
        
        if (value instanceof java.sql.Clob) {
            java.sql.Clob clob = (java.sql.Clob) value;
            
            if (clob.length() > 0) {
                value = clob.getSubString(1L, (int) clob.length());
            }else {
                value = "";
            }
        }
        
        if (value instanceof org.jdom.Attribute) {
            value = ((org.jdom.Attribute) value).getValue();
        }
        
        if (value == null ||
                value.toString().trim().isEmpty() ||
                value.toString().trim().equals("0")) {
            
            return element;
        }
        
        StringBuffer stringBuffer = new StringBuffer(value.toString());
        
        // replace SUB control characters, which are not valid XML
        for (int position = 0; position < stringBuffer.length(); position++) {
            if (stringBuffer.charAt(position) == '\u001a') {
                stringBuffer.setCharAt(position, '-');
            }
        }
        
        if (trim) {
            element.setAttribute(attributeName, stringBuffer.toString().trim());
        }else {
            element.setAttribute(attributeName, stringBuffer.toString());
        }
        
        return element;
    }
    
    @SuppressWarnings("unchecked")
    public List<Element> getElements(String key) {
        if (elements == null) {
            return null;
        }
        return (List<Element>) elements.get(key);
    }
    
    public void putElements(String key, Element element) {
        List<Element> elementList = getElements(key);
        if (elementList == null) {
            elementList = new ArrayList<Element>();
            elements.put(key, elementList);
        }
        elementList.add(element);
    }
    
    public Element getElement(String key) {
        if (elements == null) {
            return null;
        }
        return (Element) elements.get(key);
    }
    
    public void putElement(String key, Object element) {
        elements.put(key, element);
    }
    
    public void addElement(Element parent, ResultSet result, String column_name,
            String element_name) {
        Element element = createElement(result, column_name, element_name);
        if (element != null) {
            parent.addContent(element);
        }
    }
    
    public void addEmptyAttribute(Element parent, ResultSet result,
            String column_name, String element_name, String attribute_name) {
        Element element = new Element(element_name);
        Object object;
        try {
            object = result.getObject(column_name);
            if (object != null) {
                element.setAttribute(new Attribute(attribute_name, object.toString()));
                parent.addContent(element);
            }
        }catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
        
    }
    
    public Element createElement(ResultSet result, String column_name,
            String element_name) {
        Element element = null;
        String value;
        try {
            Object object = result.getObject(column_name);
            if (object == null) {
                return null;
            }
            value = result.getObject(column_name).toString().trim();
            boolean add = !value.equals("");
            add &= !value.equals("0");
            if (add) {
                element = new Element(element_name);
                element.setText(value);
            }else {
                return null;
            }
        }catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
        return element;
    }
    
    /**
     * Inserts the child before the first existing child that comes later in the given order.
     */
    public void insertElement(String[] order, Element parent, Element child) {
        List children = parent.getContent();
        String name = child.getName();
        int list_position = 0;
        String child_name;
        int child_name_position;
        for (int current_element = 0; current_element < order.length; current_element++) {
            if (order[current_element].equals(name)) {
                list_position = current_element;
                break;
            }
        }
        for (int current_child = 0; current_child < children.size(); current_child++) {
            child_name = ((Element) children.get(current_child)).getName();
            child_name_position = 0;
            for (int current_name = 0; current_name < order.length; current_name++) {
                if (order[current_name].equals(child_name)) {
                    child_name_position = current_name;
                    break;
                }
            }
            if (child_name_position > list_position) {
                parent.addContent(current_child, child);
                return;
            }
        }
        parent.addContent(child);
    }
    
    public String formatDate(String date, String context) {
        String day, month, year;
        if (date.length() < 8) {
            logError("Error", "Bad Date", context + "\n" + date);
            return null;
        }
        try {
            Date d = new Date(Long.parseLong(date));
            day = date.substring(6, 8);
            month = date.substring(4, 6);
            year = date.substring(0, 4);
            return month + "/" + day + "/" + year;
        }catch (Exception e) {
            logError("Error", "Bad Date", context + "\n" + date, e);
        }
        return null;
    }
    
    public String formatDateTyped(String date, String context) {
        String day, month, year;
        if (date.length() < 8) {
            logError("Error", "Bad Date", context + "\n" + date);
            return null;
        }
        try {
            Date d = new Date(Long.parseLong(date));
            day = date.substring(6, 8);
            month = date.substring(4, 6);
            year = date.substring(0, 4);
            return year + "-" + month + "-" + day;
        }catch (Exception e) {
            logError("Error", "Bad Date", context + "\n" + date, e);
        }
        return null;
    }
    
    private String setUDT(String udtFormattedDate, String usr, String context, Element setDateOnElement)
            throws Exception {
        Element case_element = getElement("Case");
        
        if (usr == null) {
            usr = "";
        }else {
            usr = usr.trim();
        }
        
        String normalDateString = formatUDT(udtFormattedDate, context);
        
        if (normalDateString == null) {
            normalDateString = "01/01/1900";
        }
        
        if (case_element != null) {
            String lastUpdateDate = case_element.getAttributeValue("LastUpdateDate");
            
            if (lastUpdateDate != null) {
                if (normalDateFormat.parse(lastUpdateDate).before(
                        normalDateFormat.parse(normalDateString))) {
                    case_element.setAttribute("LastUpdateDate", normalDateString);
                    case_element.setAttribute("LastUpdateBy", usr);
                }
                
            }else {
                case_element.setAttribute("LastUpdateDate", normalDateString);
                case_element.setAttribute("LastUpdateBy", usr);
            }
        }
        
        if (setDateOnElement != null) {
            setDateOnElement.setAttribute("LastUpdateDate", normalDateString);
            setDateOnElement.setAttribute("LastUpdateBy", usr);
        }
        
        return normalDateString;
    }
    
    public String formatUDT(String date, String context) {
        String day, month, year;
        if (date.length() == 7) {
            date = "0" + date;
        }
        if (date.length() < 8) {
            logError("Error", "Date", context + "\n" + date);
            return null;
        }
        try {
            Date d = new Date(Long.parseLong(date));
            day = date.substring(2, 4);
            month = date.substring(0, 2);
            year = date.substring(4, 8);
            return month + "/" + day + "/" + year;
        }catch (Exception e) {
            logError("Error", "Date", context + "\n" + date, e);
        }
        return null;
    }
    
    public String getActorType(String name) {
        if (name.lastIndexOf(',') < 0) {
            return "Entity";
        }
        if (name.lastIndexOf("INC") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("CO") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("BANK") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("CORP") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("CREDIT") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("DEPT") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("COUNTY") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("LTD") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("LIMITED") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("ASSOC") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("ASSN") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("OF") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("STATE") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("DISTRICT") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("TRUST") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("COMPANY") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("UNION") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("INSURANCE") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("VILLIGE") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("CITY") > 0) {
            return "Entity";
        }
        return "Person";
    }
    
    public String formatGender(String gender) {
        if (gender.equals("")) {
            return "Unknown";
        }
        if (gender.equals("M")) {
            return "Male";
        }
        if (gender.equals("F")) {
            return "Female";
        }
        return "Other";
    }
    
    public String getChargeType(String cls, String ctp) {
        if (cls.equals("")) {
            return "Other";
        }
        char class_switch = cls.toCharArray()[0];
        switch (class_switch) {
            case 'M':
                return "Felony";
            case 'X':
                return "Felony";
            case '4':
                return "Felony";
            case '3':
                return "Felony";
            case '2':
                return "Felony";
            case '1':
                return "Felony";
            case 'C':
                return "Misdemeanor";
            case 'B':
                return "Misdemeanor";
            case 'A':
                return "Misdemeanor";
            default:
                if (ctp.equals("CM")) {
                    return "Misdemeanor";
                }else if (ctp.equals("CF")) {
                    return "Felony";
                }
        }
        return "Other";
    }
    
    public String getChargeStatus(String code) {
        return (String) this.auxsts.get(code);
    }
    
    public String getINCText(String inc_code) {
        if (inc_code.equals("")) {
            return inc_code;
        }
        if (!this.aryinc.containsKey(inc_code)) {
            return "Unknown";
        }
        return (String) this.aryinc.get(inc_code);
    }
    
    public String getSentStatus(Object o) {
        String sentenceStatus = this.arysntsts.get(o.toString().trim());
        
        if (sentenceStatus == null) {
            sentenceStatus = " ";
        }
        
        return sentenceStatus;
    }
    
    /**
     * Splits a sentence length in YYYMMDDD form into its parts, sets them on the parent
     * and returns a readable text.
     */
    public String convertSentence(Element parent, String sentence) {
        String length_text = new String();
        for (; sentence.length() < 8; sentence = "0" + sentence)
            ;
        String years = sentence.substring(0, 3);
        String months = sentence.substring(3, 5);
        String days = sentence.substring(5, 8);
        days = "" + Integer.parseInt(days);
        if (!days.equals("0")) {
            length_text = length_text + days + " days ";
        }
        months = "" + Integer.parseInt(months);
        if (!months.equals("0")) {
            length_text = length_text + months + " months ";
        }
        years = "" + Integer.parseInt(years);
        if (!years.equals("0")) {
            if (years.equals("1")) {
                length_text = length_text + years + " year ";
            }else {
                length_text = length_text + years + " years ";
            }
        }
        parent.setAttribute(new Attribute("Years", years));
        parent.setAttribute(new Attribute("Months", months));
        parent.setAttribute(new Attribute("Days", days));
        return length_text;
    }
    
    public String getCivComplaintType(String code) {
        if (code.trim().equals("1")) {
            return "Original";
        }
        if (code.trim().equals("2")) {
            return "Amending";
        }
        if (code.trim().equals("3")) {
            return "Cross Claim";
        }
        if (code.trim().equals("4")) {
            return "Counter Claim";
        }
        return "Unknown " + code;
    }
    
    public String getTimeStamp() {
        Calendar cal = Calendar.getInstance();
        String year = cal.get(Calendar.YEAR) + "";
        String month = cal.get(Calendar.MONTH) + 1 + "";
        if (month.length() < 2) {
            month = "0" + month;
        }
        String day = cal.get(Calendar.DATE) + "";
        if (day.length() < 2) {
            day = "0" + day;
        }
        String hour = cal.get(Calendar.HOUR_OF_DAY) + "";
        if (hour.length() < 2) {
            hour = "0" + hour;
        }
        String minute = cal.get(Calendar.MINUTE) + "";
        if (minute.length() < 2) {
            minute = "0" + minute;
        }
        String second = cal.get(Calendar.SECOND) + "";
        if (second.length() < 2) {
            second = "0" + second;
        }
        return year + "" + month + "" + day + "T" + hour + "" + minute + ""
                + second;
    }
    
    public void logError(String severity, String category, String description, Exception e) {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        e.printStackTrace(ps);
        description = description + "\n" + new String(baos.toByteArray());
        logError(severity, category, description);
    }
    
    public void logError(Exception e) {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        e.printStackTrace(ps);
        String description = new String(baos.toByteArray());
        logError("Error", e.toString(), description);
    }
    
    public void logError(String severity, String category, String description) {
        Element error_log_element = getElement("ErrorLog");
        if (error_log_element == null) {
            error_log_element = new Element("ErrorLog");
            putElement("ErrorLog", error_log_element);
            if (getElement("Header") == null) {
                return;
            }
            getElement("Header").addContent(error_log_element);
        }
        
        Element error_element = new Element("Error");
        error_element.setAttribute("Severity", severity);
        
        // characters that are not valid XML are written out as hex codes
        try {
            error_element.setAttribute("Category", category);
        }catch (org.jdom.IllegalDataException e) {
            StringBuffer buffer = new StringBuffer();
            int len = category.length();
            for (int i = 0; i < len; i++) {
                if (org.jdom.Verifier.checkCharacterData(category.charAt(i) + "") != null) {
                    buffer.append("----0x" + Integer.toHexString(category.charAt(i)) + "----");
                }else {
                    buffer.append(category.charAt(i));
                }
            }
            error_element.setAttribute("Category", buffer.toString());
        }
        
        error_element.setAttribute("ID", id);
        
        try {
            error_element.setText(description);
        }catch (org.jdom.IllegalDataException e) {
            StringBuffer buffer = new StringBuffer();
            int len = description.length();
            for (int i = 0; i < len; i++) {
                if (org.jdom.Verifier.checkCharacterData(description.charAt(i) + "") != null) {
                    buffer.append("----0x" + Integer.toHexString(description.charAt(i)) + "----");
                }else {
                    buffer.append(description.charAt(i));
                }
            }
            error_element.setText(buffer.toString());
        }
        
        error_log_element.addContent(error_element);
    }
    
    public String getOffenseTableValue(String key) {
        Object cache_value = ofntab.get(key);
        
        if (cache_value != null) {
            return cache_value.toString();
        }
        
        String value = new String();
        
        try {
            ofntabPreparedStatement.setInt(1, Integer.parseInt(key));
            
            ResultSet results = this.ofntabPreparedStatement.executeQuery();
            
            if (results.next()) {
                String act = results.getObject("OFNACT").toString().trim();
                act = act.substring(0, act.length() - 1) + "."
                        + act.substring(act.length() - 1);
                value = results.getObject("OFNCHP").toString().trim() + " " + act + " "
                        + results.getObject("OFNSEC").toString().trim().toUpperCase();
            }
        }catch (Exception e) {
            e.printStackTrace();
            System.out.println(this.ofntabPreparedStatement);
            logError(e);
        }
        
        this.ofntab.put(key, value);
        
        return value;
    }
    
    public Element getOffenseElement(String key) {
        if (!key.matches("\\d+")) {
            return null;
        }
        
        if (offenseElementTable.containsKey(key)) {
            return (Element) offenseElementTable.get(key);
        }
        
        Element offenseElement = null;
        
        try {
            ofntabPreparedStatement.setInt(1, Integer.parseInt(key));
            
            ResultSet results = this.ofntabPreparedStatement.executeQuery();
            
            if (results.next()) {
                offenseElement = new Element("Offense");
                
                offenseElement.setAttribute(new Attribute("Id", results.getString("ofnkey").trim()));
                offenseElement.setAttribute(new Attribute("Key", results.getString("ofnkey").trim()));
                offenseElement.setAttribute(new Attribute("Class", results.getString("ofncls").trim()));
                offenseElement.setAttribute(new Attribute("Statute", results.getString("ofnvil").trim()));
                offenseElement.setAttribute(new Attribute("Description", results.getString("ofnchg").trim()));
                offenseElement.setAttribute(
                        new Attribute("EffectiveDate", results.getString("ofneff").trim()));
                offenseElement.setAttribute(
                        new Attribute("InactiveDate", results.getString("ofnrpl").trim()));
                offenseElement.setAttribute(
                        new Attribute("MayAppearFlag", results.getString("ofnmap").trim()));
                offenseElement.setAttribute(new Attribute("SecretaryOfStateReportable",
                        results.getString("ofnsos").trim()));
                offenseElement.setAttribute(new Attribute("BureauOfIdentificationReportable",
                        results.getString("ofnboi").trim()));
                offenseElement.setAttribute(new Attribute("Type", results.getString("ofntyp").trim()));
                offenseElement.setAttribute(new Attribute("Remarks", results.getString("ofnrem").trim()));
                offenseElement.setAttribute(
                        new Attribute("LastUpdateDate", results.getString("ofnlst").trim()));
                offenseElement.setAttribute(
                        new Attribute("CookCountySuffix", results.getString("ofnsfx").trim()));
                offenseElement.setAttribute(new Attribute("IllinoisCompiledStatutesSequence",
                        results.getString("ofnsrt").trim()));
                offenseElement.setAttribute(
                        new Attribute("Chapter", results.getString("ofnchp").trim()));
                offenseElement.setAttribute(
                        new Attribute("Act", results.getString("ofnact").trim()));
                offenseElement.setAttribute(
                        new Attribute("Section", results.getString("ofnsec").trim()));
                offenseElement.setAttribute(
                        new Attribute("MandatoryRevireDate", results.getString("ofnrev").trim()));
                
                if (!results.getString("OfnAsmCat").trim().isEmpty()) {
                    offenseElement.setAttribute(
                            new Attribute("AssessmentSchedule", results.getObject("OfnAsmSch").toString().trim()));
                    offenseElement.setAttribute(
                            new Attribute("AssessmentCategory", results.getString("OfnAsmCat").trim()));
                }
                
                offenseElementTable.put(key, offenseElement);
            }
            
            results.close();
        }catch (Exception e) {
            e.printStackTrace();
            System.out.println(this.ofntabPreparedStatement);
            logError(e);
        }
        
        return offenseElement;
    }
    
    public Vector<String> getExpiredCaseNumberVector(int numberOfHoldDays) throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setLenient(true);
        calendar.add(Calendar.DAY_OF_YEAR, numberOfHoldDays * -1);
        
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        
        int holdDate = Integer.parseInt(simpleDateFormat.format(new Date(calendar.getTimeInMillis())));
        
        Vector<String> expiredCaseNumberVector = new Vector<String>();
        
        PreparedStatement expiredCaseNumberVectorPreparedStatement =
                connection.prepareStatement(
                "select * from galcrt.trgevt where EVTCOD not like 'UP' and EVTDAT < ?");
        
        expiredCaseNumberVectorPreparedStatement.setInt(1, holdDate);
        
        ResultSet resultSet = expiredCaseNumberVectorPreparedStatement.executeQuery();
        
        Hashtable<String, String> uniqnessHashtable = new Hashtable<String, String>();
        
        while (resultSet.next()) {
            String eventID = resultSet.getString("EVTID");
            
            // event ids look like YEAR:TYPE:SEQUENCE:...; leading zeros of the sequence are dropped
            if (eventID != null && eventID.trim().matches("\\d{4}:[a-zA-Z]{0,2}:\\d+:.*")) {
                String[] splitEventID = eventID.split(":");
                String caseNumber = splitEventID[0].trim() + ""
                        + splitEventID[1].trim() + ""
                        + splitEventID[2].trim().replaceAll("^0+([1-9]\\d*)", "$1");
                
                uniqnessHashtable.put(caseNumber, caseNumber);
            }
        }
        
        expiredCaseNumberVectorPreparedStatement.close();
        
        java.util.Set<java.util.Map.Entry<String, String>> entrySet = uniqnessHashtable.entrySet();
        
        for (java.util.Map.Entry<String, String> entry : entrySet) {
            expiredCaseNumberVector.add(entry.getKey());
        }
        
        return expiredCaseNumberVector;
    }
}
