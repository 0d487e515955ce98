package com.solnonex.galcrt;

import com.solnonex.configuration.Application;
import com.ibm.as400.access.AS400;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.prefs.Preferences;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;

/**
 * Each extraction keeps its state in fields such as id, elements and document, and
 * SimpleDateFormat is not thread-safe, so one instance should run one extraction at a time.
 */
public class GALExtractor {

	public static enum CollectionsState {
		NONE, REFERRED, WITHDRAWN, PENDING_BOND
	}

	public static enum DispositionStateEnum {
		NONE, OTHER, INTERIM
	}

	public static enum AppearanceCodeEnum {
		MUSTAPPEAR, MAYAPPEAR
	}

	Connection connection = null;
	AS400 as400 = null;

	boolean suppressMinActiveWarrant = false;
	boolean impoundCaseActiveWarrant = false;

	SimpleDateFormat normalDateFormat = new SimpleDateFormat("MM/dd/yyyy");
	Hashtable ofntab = new Hashtable();
	Hashtable aryeye = new Hashtable();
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
	Hashtable aryfee_payment = new Hashtable();
	Hashtable aryfee_recv = new Hashtable();
	Hashtable<String, String> aryfeetyp = new Hashtable<String, String>();
	Vector account_names = new Vector();
	Hashtable judge_names = new Hashtable();
	Hashtable reporter_names = new Hashtable();
	Hashtable arysub_description = new Hashtable();
	Hashtable arysub_code = new Hashtable();
	Hashtable<String, String> aryptp = new Hashtable<String, String>();
	Hashtable ofcadr = new Hashtable();
	Hashtable aryhtp = new Hashtable();
	Hashtable arybtp = new Hashtable();
	Hashtable<String, String> arysts = new Hashtable<String, String>();
	Hashtable<String, String> aryres = new Hashtable<String, String>();
	Hashtable role_class = new Hashtable();
	Hashtable role_desc = new Hashtable();
	private Hashtable relatedActorsHashtable;
	private Hashtable caseRelatedActorsHashtable;

	Hashtable elements = null;
	Vector<String> actorIDVector = new Vector<String>();
	Vector<Element> chargeVector = null;
	Hashtable totals = new Hashtable();
	String court_ori = null;
	String id = null;

	Document document = null;

	HashMap<String, XPath> xpathCacheMap = new HashMap<String, XPath>();
	static final String[] litigant_order = { "ActorRelationship", "BMVInfo", "ArrestData", "Receivables", "Payment",
			"Restitution", "RegisterEntry", "Count", "Will" };
	static final String[] case_order = { "Actor", "Complaint", "Entry", "Event", "Document", "Note", "Submission",
			"Support" };
	static final String[] identity_order = { "FullName", "FirstName", "MiddleName", "LastName", "Suffix",
			"EntityAcronym", "Phone", "Address", "Email", "EntityType", "Gender", "Height", "Weight", "EyeColor",
			"HairColor", "ScarsMarksTattoos", "DateOfBirth", "PlaceOfBirth", "Ethnicity", "Citizenship",
			"MaritalStatus", "PersonIdentifier" };
	static final String[] transfer_file_order = { "Header", "CourtInformation", "Case", "Event", "RelatedActors" };
	/**
	 * Static, so every instance sees the same set of known libraries. The hasProsecutor and
	 * hasProbation checks match upper-case keys exactly.
	 */
	private static final ConcurrentHashMap<String, String> schemaMap = new ConcurrentHashMap<String, String>();
	String lib_name = "galcrt";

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
	private Hashtable<String, String> aryagn = new Hashtable<String, String>();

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
	private Hashtable<String, String[]> arycstlmt = new Hashtable<String, String[]>();
	private String buildNumber = "unknown";
	private Hashtable<String, Boolean> mayAppearCaseTypeHashtable = new Hashtable<String, Boolean>();
	private Hashtable<String, Boolean> interimDispositionHashtable = new Hashtable<String, Boolean>();
	private PreparedStatement arysftPreparedStatement;
	private boolean epayEnabled = false;
	private boolean prosecutorEnabled = false;
	private Preferences preferences = Preferences.userRoot().node("com/judici/courts/configuration");
	private Hashtable<String, String> collectionsHashTable = new Hashtable<String, String>();
	private SimpleDateFormat yearMonthDaySimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat humanSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private SimpleDateFormat udtSimpleDateFormat = new SimpleDateFormat("MMddyyyy");
	private Boolean newPaymntFormat = null;
	private boolean imagingEnabled = false;
	private int imgVersion = 1;
	private HashMap<String, Element> aryfee = new HashMap<String, Element>();
	private HashMap<String, String> imgdoctype = new HashMap<String, String>();
	private boolean includeXML = false;
	private SAXBuilder saxBuilder = new SAXBuilder();
	private HashMap<String, Element> feedtafull = new HashMap<String, Element>();
	private AS400PcmlCall getCaseTitleAS400PcmlCall;
	private HashMap<String, Integer> paymentColumnHashMap;
	private AS400PcmlCall getSupportDueAS400PcmlCall;
	private PreparedStatement supmasPreparedStatement;
	private Hashtable<String, String> arypty;
	private PreparedStatement supextPreparedStatement;
	private Hashtable<String, String> aryetp;
	private Hashtable<String, String> idparysts;
	private PreparedStatement suppayPreparedStatement;
	private PreparedStatement supdstPreparedStatement;
	private HashSet<String> publicDefenders = new HashSet<String>();
	private Hashtable<String, String[]> aryhar;
	private Hashtable<String, String> arylng;

	/**
	 * Runs the arysft query as a probe. Any exception, including one from a statement that was
	 * never prepared, is reported as a closed connection rather than rethrown.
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
		// Without the GALSTA library the call changes nothing, so prosecutorEnabled stays at its
		// previous value. The statement is prepared only on the first enable and is kept after a
		// later disable.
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
		return schemaMap.containsKey("GALSTA");
	}
	
	/**
	 * True if the galprb library is known.
	 */
	public boolean hasProbation() {
		return schemaMap.containsKey("GALPRB");
	}

	/**
	 * The three parameters are case year, case type code and case sequence number, in that order.
	 */
	private void prepareProsecutorStatement() throws SQLException {
		this.invcasePreparedStatement = connection.prepareStatement(
				"select * from galsta.invcase join galsta.prossystemconfig on galsta.prossystemconfig.courtactorid = galsta.invcase.courtactorid where caseyear = ? and casetypecode = ?  and caseseqnum = ?");
	}

	/**
	 * Enables the use of the galimg library.
	 * 
	 * @throws SQLException
	 */
	public void setImagingEnabled(final boolean imagingEnabled) throws SQLException {
		// The flag is stored before the statement is prepared. Enabling again after a disable
		// reuses the statement prepared the first time.
		this.imagingEnabled = imagingEnabled;
		if (imagingEnabled && galimgPreparedStatement == null) {
			prepareGalImgStatement();
		}
	}

	/**
	 * The version has to be read before any query is chosen, because the column lists differ
	 * between versions.
	 */
	private void prepareGalImgStatement() throws SQLException {
		try (Statement imgVersionStatement = connection.createStatement()) {
			final ResultSet resultSet = imgVersionStatement.executeQuery("select * from galimg.imgcfg");
			// Only the first row of imgcfg counts. If the table is empty, imgVersion keeps its
			// starting value of 1 and the oldest query is used.
			if (resultSet.next()) {
				imgVersion = resultSet.getInt("DBVER");
			}

		}

		// the selected columns depend on the galimg database version
		if (imgVersion >= 3) {
			// Version 3 and later also selects SBMKEY and FILINGTYPE on top of the version 2
			// columns.
			this.galimgPreparedStatement = connection.prepareStatement(
					"Select IC.CASEYEAR,IC.CASETYPE,IC.CASESEQNUM,IL.LITTYPE,IL.LITNUM, ID.DOCDESC,ID.DOCID,ID.GRPID,ID.DOCTYPE,ID.STOREDTYPE,ID.SECURED,ID.SEALED,ID.EXPUNGED,ID.SBMKEY,ID.FILINGTYPE,IF.SECURED as IFSECURED,IC.SECURED as ICSECURED,IL.SECURED as ILSECURED,ID.STOREDTYPE,ID.ENCRYPTED, ID.DATEFILED, ID.CREATEDDATE,ID.CREATEDTIME,ID.CREATEDUSRID,ID.MODDATE, ID.MODTIME,ID.MODUSRID,ID.CHECKSUM,ID.FILESIZE,ID.DELETED,IL.LITID,HL.*,ID.DOCPAGES From GALIMG.IMGDOC As ID Left Join GALIMG.IMGGRPDOC As IGD On IGD.DOCID=ID.DOCID Left Join GALIMG.IMGCASE As IC On IC.IMGGRPID=IGD.IMGGRPID Left Join GALIMG.IMGLIT As IL On IGD.LITID=IL.LITID left join GALIMG.IMGHL as HL on  IGD.DOCID = HL.DOCID left join GALIMG.IMGDOCFLDR as DF on DF.DOCID = ID.DOCID left join GALIMG.IMGFLDR as IF on IF.FLDRID = DF.FLDRID Where IC.CASEYEAR=? And IC.CASETYPE=? And IC.CASESEQNUM=? And IC.GRPID='CIRCUIT CLERK' And ID.DELETED <> 'Y'");
		} else if (imgVersion >= 2) {
			// Version 2 adds SEALED, EXPUNGED and DATEFILED, and leaves out documents marked
			// DELETED = 'Y'.
			this.galimgPreparedStatement = connection.prepareStatement(
					"Select IC.CASEYEAR,IC.CASETYPE,IC.CASESEQNUM,IL.LITTYPE,IL.LITNUM, ID.DOCDESC,ID.DOCID,ID.GRPID,ID.DOCTYPE,ID.STOREDTYPE,ID.SECURED,ID.SEALED,ID.EXPUNGED,IF.SECURED as IFSECURED,IC.SECURED as ICSECURED,IL.SECURED as ILSECURED,ID.STOREDTYPE,ID.ENCRYPTED, ID.DATEFILED, ID.CREATEDDATE,ID.CREATEDTIME,ID.CREATEDUSRID,ID.MODDATE, ID.MODTIME,ID.MODUSRID,ID.CHECKSUM,ID.FILESIZE,ID.DELETED,IL.LITID,HL.*,ID.DOCPAGES From GALIMG.IMGDOC As ID Left Join GALIMG.IMGGRPDOC As IGD On IGD.DOCID=ID.DOCID Left Join GALIMG.IMGCASE As IC On IC.IMGGRPID=IGD.IMGGRPID Left Join GALIMG.IMGLIT As IL On IGD.LITID=IL.LITID left join GALIMG.IMGHL as HL on  IGD.DOCID = HL.DOCID left join GALIMG.IMGDOCFLDR as DF on DF.DOCID = ID.DOCID left join GALIMG.IMGFLDR as IF on IF.FLDRID = DF.FLDRID Where IC.CASEYEAR=? And IC.CASETYPE=? And IC.CASESEQNUM=? And IC.GRPID='CIRCUIT CLERK' And ID.DELETED <> 'Y'");

		} else {
			// Below version 2 there is no DELETED filter, so rows marked deleted are returned and
			// the DELETED column is left for the caller to check.
			this.galimgPreparedStatement = connection.prepareStatement(
					"Select IC.CASEYEAR,IC.CASETYPE,IC.CASESEQNUM,IL.LITTYPE,IL.LITNUM, ID.DOCDESC,ID.DOCID,ID.GRPID,ID.DOCTYPE,ID.STOREDTYPE,ID.SECURED,IF.SECURED as IFSECURED,IC.SECURED as ICSECURED,IL.SECURED as ILSECURED,ID.STOREDTYPE,ID.ENCRYPTED, ID.CREATEDDATE,ID.CREATEDTIME,ID.CREATEDUSRID,ID.MODDATE, ID.MODTIME,ID.MODUSRID,ID.CHECKSUM,ID.FILESIZE,ID.DELETED,IL.LITID,HL.*,ID.DOCPAGES From GALIMG.IMGDOC As ID Left Join GALIMG.IMGGRPDOC As IGD On IGD.DOCID=ID.DOCID Left Join GALIMG.IMGCASE As IC On IC.IMGGRPID=IGD.IMGGRPID Left Join GALIMG.IMGLIT As IL On IGD.LITID=IL.LITID left join GALIMG.IMGHL as HL on  IGD.DOCID = HL.DOCID left join GALIMG.IMGDOCFLDR as DF on DF.DOCID = ID.DOCID left join GALIMG.IMGFLDR as IF on IF.FLDRID = DF.FLDRID Where IC.CASEYEAR=? And IC.CASETYPE=? And IC.CASESEQNUM=? And IC.GRPID='CIRCUIT CLERK'");
		}

		// Rows are ordered by note id and then line number, so each multi-line note arrives as one
		// run of lines in order. IGNID, IGNNOTE, OWNERID and OWNERGRPID are aliased so their names
		// stay distinct from the same-named columns pulled in by the wildcards.
		this.galimgDocNotesPreparedStatement = connection.prepareStatement(
				" select IC.CASEYEAR,IC.CASETYPE,IC.CASESEQNUM,IL.LITTYPE,IL.LITNUM, IGD.DOCID,IC.GRPID,IDN.*,IGN.*,INS.*,IGN.NOTEID as IGNID, IGN.NOTE as IGNNOTE ,IGN.CREATEDUSRID as OWNERID, INS.GRPID as OWNERGRPID from  GALIMG.IMGGRPDOC As IGD left Join GALIMG.IMGCASE As IC On IC.IMGGRPID=IGD.IMGGRPID  left Join GALIMG.IMGLIT As IL On igd.imggrpid = il.imggrpid and IGD.LITID=IL.LITID join GALIMG.IMGDOCNOTES as IDN on IDN.DOCID = IGD.DOCID  join GALIMG.IMGNOTES as IGN on IGN.NOTEID = IDN.NOTEID  left join GALIMG.IMGNOTESECURE as INS on INS.NOTEID = IGN.NOTEID where IC.CASEYEAR=? And IC.CASETYPE=? And IC.CASESEQNUM=? order by IGN.NOTEID, IGN.LINENO");
		// Uses the same aliases and the same note and line ordering as the document notes query,
		// for notes attached to the case itself.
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
		// As with imaging, the statement is prepared only on the first enable.
		this.epayEnabled = epayEnabled;
		if (epayEnabled && this.paymntcrdPreparedStatement == null) {
			preparePaymentCrdStatement();
		}
	}

	/**
	 * lib_name is fixed into the SQL text at prepare time, so changing it afterwards does not
	 * affect this statement.
	 */
	private void preparePaymentCrdStatement() throws SQLException {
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
		// A fresh elements table is created before initCase so that nothing built during an
		// earlier extraction is carried over.
		elements = new Hashtable();
		initCase();
		final Element transferFile = getElement("Court");
		// The usreml field acts only as a gate here. The rows are read through a separate local
		// statement that selects every user, because getCourtStaff re-binds the field statement
		// once for each user.
		if (usremlPreparedStatement != null) {
			try (PreparedStatement usremlPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".usreml")) {
				final ResultSet result = usremlPreparedStatement.executeQuery();
				while (result.next()) {
					final String userID = result.getString("EMLUSR");
					// id follows the user currently being built.
					id = "CourtStaff_" + userID;
					final Element courtStaffElement = getCourtStaff(userID);
					if (null != courtStaffElement) {
						transferFile.addContent(courtStaffElement);
					}
				}
			} catch (final SQLException e) {
				// On failure the document still holds every staff member added before the error.
				// When the gate statement is missing, the Court element is returned empty.
				e.printStackTrace();
			}
			
		}
		
		
		return this.document;
	}

	/**
	 * Extracts a single court staff record.
	 */
	public Document extractCourtStaff(final String userID) {
		// Same steps as the full dump, for one user only.
		id = "CourtStaff_" + userID;
		elements = new Hashtable();
		initCase();
		final Element transferFile = getElement("Court");
		final Element courtStaffElement = getCourtStaff(userID);
		if (null != courtStaffElement) {
			transferFile.addContent(courtStaffElement);
		}
		return this.document;
	}

	private Element getCourtStaff(String userID) {
		// A blank or all-space ID becomes UNKNOWN_USER, so the actor ID never ends right after the
		// "C". A null ID is not handled and throws on trim.
		if (userID.trim().equals("")) {
			userID = "UNKNOWN_USER";
		}

		Element relatedActorElement = null;
		String email = null;

		if (null != usremlPreparedStatement) {
			try {
				// Only the first matching row is used. Any failure, including a null EMLADR
				// failing on trim, is swallowed and leaves email null, which makes the staff
				// member inactive.
				usremlPreparedStatement.setString(1, userID);
				final ResultSet result = usremlPreparedStatement.executeQuery();
				if (result.next()) {
					// Trimmed and lower-cased so that padded or mixed-case stored addresses
					// compare equal.
					email = result.getString("EMLADR").trim().toLowerCase();
				}
			} catch (final Exception e) {
			}
		}

		// The actor ID is the court ori, then "C", then the user ID. For example, ori 0001 and
		// user JSMITH give 0001CJSMITH. The user ID fills both name arguments.
		relatedActorElement = buildRelatedActorElement(relatedActorElement, "CourtStaff",
				this.court_ori + "C" + userID, userID, userID, this.court_ori, null, null, email);

		// staff without an email address are marked inactive
		try {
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
}
