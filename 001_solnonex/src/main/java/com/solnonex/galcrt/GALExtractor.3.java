package com.solnonex.galcrt;

import com.solnonex.service.AS400DBService;
import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCDriver;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jdom.Element;

/**
 * Opens the connection and loads the reference tables into lookup maps and
 * prepared statements.
 */
public class GALExtractor {

    Connection connection = null;

    AS400 as400 = null;

    Hashtable aryeye = new Hashtable();

    Hashtable<String, String> aryevt = new Hashtable<String, String>();

    Hashtable arydsp = new Hashtable();

    Hashtable arydsv = new Hashtable();

    Hashtable aryple = new Hashtable();

    Hashtable arysnt = new Hashtable();

    Hashtable arytyp = new Hashtable();

    Hashtable aryvoi = new Hashtable();

    Hashtable arypfx = new Hashtable();

    HashMap<String, String> aryatytyp = new HashMap<>();

    HashMap<String, HashMap<String, Integer>> aryvrsHashMap = new HashMap<String, HashMap<String, Integer>>();

    Hashtable arysbmres = new Hashtable();

    Hashtable arysbmsrc = new Hashtable();

    Hashtable arysbmsts = new Hashtable();

    Hashtable arysbmtyp = new Hashtable();

    Hashtable aryfee_payment = new Hashtable();

    Hashtable aryfee_recv = new Hashtable();

    Hashtable<String, String> aryfeetyp = new Hashtable<String, String>();

    Vector account_names = new Vector();

    Hashtable arysub_description = new Hashtable();

    Hashtable arysub_code = new Hashtable();

    Hashtable<String, String> aryptp = new Hashtable();

    Hashtable ofcadr = new Hashtable();

    Hashtable aryhtp = new Hashtable();

    Hashtable arybtp = new Hashtable();

    Hashtable<String, String> arysts = new Hashtable<String, String>();

    Hashtable<String, String> aryres = new Hashtable<String, String>();

    Hashtable role_class = new Hashtable();

    Hashtable role_desc = new Hashtable();

    String court_ori = null;

    /**
     * Static, so every instance shares one schema map, filled by whichever instance first finds it
     * empty.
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

    private PreparedStatement audpayPreparedStatement;

    private PreparedStatement audrolPreparedStatement;

    private PreparedStatement ledgerPreparedStatement;

    private PreparedStatement drgdtaPreparedStatement;

    private PreparedStatement testatPreparedStatement;

    private PreparedStatement ofnfeePreparedStatement;

    private PreparedStatement usremlPreparedStatement;

    private PreparedStatement probationOfficerPreparedStatement;

    private Hashtable<String, String> aryagn = new Hashtable<String, String>();

    private Hashtable<String, String> feedta = new Hashtable<String, String>();

    /**
     * auxsrc, auxsts, arycstatp, arycstvtp and audact stay null until init reaches their loads.
     */
    private Hashtable auxsrc;

    private Hashtable auxsts;

    private Hashtable<String, String> arycstatp;

    private Hashtable<String, String> arycstvtp;

    private Hashtable audact;

    private Hashtable<String, String> arysntsts = new Hashtable<String, String>();

    private Hashtable aryinc = new Hashtable();

    private Hashtable arydtpcrm = new Hashtable();

    private Hashtable arydtpciv = new Hashtable();

    /**
     * This starts empty so it is never null when the ARYCSTLMT load is skipped by the version
     * check.
     */
    private Hashtable<String, String[]> arycstlmt = new Hashtable<String, String[]>();

    private String buildNumber = "unknown";

    private Hashtable<String, Boolean> mayAppearCaseTypeHashtable = new Hashtable<>();

    private Hashtable<String, Boolean> interimDispositionHashtable = new Hashtable<>();

    private PreparedStatement arysftPreparedStatement;

    /**
     * When set, init() prepares the payment card statement.
     */
    private boolean epayEnabled = false;

    private Preferences preferences = Preferences.userRoot().node("com/judici/courts/configuration");

    private boolean imagingEnabled = false;

    private HashMap<String, Element> aryfee = new HashMap<String, Element>();

    private HashMap<String, String> imgdoctype = new HashMap<String, String>();

    private HashMap<String, Element> feedtafull = new HashMap<String, Element>();

    private AS400PcmlCall getCaseTitleAS400PcmlCall;

    private PreparedStatement supmasPreparedStatement;


    /**
     * init runs at once on the given connection. A load failure is printed and not rethrown, so
     * the object is still constructed.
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
        connection = as400dbService.getConnection();
        as400 = as400dbService.getAs400CommandService();
        init(connection);
    }

    /**
     * Delegates with the default library "galcrt".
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
     * Counts the rows of galcrt.trgevt over a separate, short-lived connection, whatever library
     * an instance uses. If any step fails, the trace is printed and 1 is returned.
     */
    public static int getChangeCount(String address, String username, String password) {
        Connection get_connection = null;
        int change_count = 1;

        try {
            DriverManager.registerDriver(new AS400JDBCDriver());
            // This login timeout is in seconds and applies to every later DriverManager connection
            // in the JVM, not just this one.
            DriverManager.setLoginTimeout(45);

            get_connection = DriverManager.getConnection("jdbc:as400://" + address, username, password);

            Statement statement = get_connection.createStatement();

            ResultSet resultSet = statement.executeQuery("select count(*) from galcrt.trgevt");
            resultSet.next();
            // The count comes back as an object and is parsed through its string form.
            change_count = Integer.parseInt(resultSet.getObject(1).toString());

            statement.close();
            get_connection.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return change_count;
    }

    /**
     * lib_name is set before init because every library-qualified statement and query in init uses
     * it.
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
        // Library and program names must match the trimmed aryvrs values exactly, including case.
        // The lookups in init use upper-case names.
        HashMap<String, Integer> versionMap = aryvrsHashMap.get(library);
        if (versionMap != null) {
            int version = versionMap.getOrDefault(name, -1);
            return version;
        }
        return -1;
    }

    /**
     * Closes the JDBC connection and then all AS400 services. Any exception is printed, not
     * rethrown.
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
     * Everything after the version properties runs in one try block. The first failing query or
     * null column stops all later loading and preparing. The exception is printed, not rethrown,
     * so the remaining maps keep whatever they held before. Maps that are reassigned here start
     * empty on a second call. Maps that are not reassigned keep their old entries and get
     * overwritten key by key, and their position counters restart at 1.
     */
    public void init(Connection connection) {

        Properties properties = new Properties();

        try {
            URL versionPropertiesUrl = GALExtractor.class.getResource("/version.properties");
            if (versionPropertiesUrl != null) {
                properties.load(versionPropertiesUrl.openStream());
            }
            // When version.properties is absent, getProperty returns null, so buildNumber becomes
            // null rather than keeping "unknown".
            buildNumber = properties.getProperty("version");
        } catch (Exception indexOutOfBoundsException) {
            indexOutOfBoundsException.printStackTrace();
        }

        String query_string = "";
        try {
            Statement statement = connection.createStatement();

            ResultSet resultSet;
            int i;

            System.out.print("done\npreparing statements...using library: " + lib_name);
            // lib_name is concatenated into every one of these statements. It has to be set before
            // init runs, and it must be a plain library name.
            mascrmPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".mascrm where masyer = ? and mastyp = ? and masseq = ? order by masltp,maslit");
            mascivPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".masciv where masyer = ? and mastyp = ? and masseq = ? order by masltp,maslit");
            auxcrmPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".auxcrm where auxyer = ? and auxtyp = ? and auxseq = ? order by auxcnt,auxcsq");
            auxcivPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".auxciv where auxyer = ? and auxtyp = ? and auxseq = ?");
            dspcrmPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".dspcrm where dspyer = ? and dsptyp = ? and dspseq = ?");
            sntcrmPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".sntcrm where sntyer = ? and snttyp = ? and sntseq = ?");
            cstdtaPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".cstdta where cstyer = ? and csttyp = ? and cstseq = ?");
            alsdtaPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".alsdta where alsyer = ? and alstyp = ? and alsseq = ?");
            comentPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".coment where comyer = ? and comtyp = ? and comseq = ?");
            ltgadrPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".ltgadr where ltgyer = ? and ltgtyp = ? and ltgseq = ?");
            paymntPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".paymnt where payyer = ? and paytyp = ? and payseq = ?");
            hrgdtaPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".hrgdta where hrgyer = ? and hrgtyp = ? and hrgseq = ? order by HRGHDT asc, HRGHTM asc");
            recshtPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".recsht where recyer = ? and rectyp = ? and recseq = ?");
            atydtaPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".atydta where atyyer = ? and atytyp = ? and atyseq = ?");
            roldexPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".roldex where rolyer = ? and roltyp = ? and rolseq = ?");
            rstadrPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".rstadr where rstyer = ? and rsttyp = ? and rstseq = ?");
            drgdtaPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".drgdta where drgyer = ? and drgtyp = ? and drgseq = ?");
            // The submit queue is always read from galque, whatever lib_name is.
            submitPreparedStatement = connection.prepareStatement("select * from galque.submit where sbmyer = ? and sbmtyp = ? and sbmseq = ? order by SBMKEY asc");

            ofntabPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".ofntab where OFNKEY = ?");
            ofcadrPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".ofcadr where ofcagn = ? and ofcono = ?");
            lawadrPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".lawadr where lawrgs = ?");
            aryjdgPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".aryjdg where JDGNAM = ?");
            aryjdgrgsPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".aryjdg where JDGRGS = ?");
            arydstPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".aryfeedst where dsttyp = ?");
            ofnfeePreparedStatement = connection.prepareStatement("select * from " + lib_name + ".ofnfee where ofntyp = ? and ofnmap = ? and ofnkey = ? and ofnnbr = ?");

            // These three take a LIKE pattern, so the caller supplies any wildcards in the bound
            // value.
            audpayPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".audpay where AUDNKY like ?");
            audrolPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".audrol where AUDNKY like ?");
            ledgerPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".ledger where LEDKEY like ?");

            testatPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".testat where tesyer = ? and testyp = ? and tesseq = ?");
            // The PCML call is handed this extractor while init is still running, so fields set
            // later in this method are not yet loaded at that point.
            getCaseTitleAS400PcmlCall = new AS400PcmlCall(this, "pcml/GETSTY.xml");

            supmasPreparedStatement = connection.prepareStatement("select * from galidp.supmas where SUPYER = ? and SUPTYP = ? and SUPSEQ = ?");
            supextPreparedStatement = connection.prepareStatement("select * from galidp.supext where EXTYER = ? and EXTTYP = ? and EXTSEQ = ?");
            suppayPreparedStatement = connection.prepareStatement("select * from galidp.suppay where PAYYER = ? and PAYTYP = ? and PAYSEQ = ?");
            supdstPreparedStatement = connection.prepareStatement("select * from galidp.supdst where DSTYER = ? and DSTTYP = ? and DSTSEQ = ?");
            getSupportDueAS400PcmlCall = new AS400PcmlCall(this, "pcml/SUPDUE.xml");

            // The value must be exactly "true" in lower case. Other settings below use
            // equalsIgnoreCase.
            if (preferences.get("KEY:ENABLE_USREML", (String) null) != null) {
                if ("true".equals(preferences.get("KEY:ENABLE_USREML", (String) null))) {
                    usremlPreparedStatement = connection.prepareStatement("select * from " + lib_name + ".usreml where EMLUSR = ?");
                }
            }

            // During construction this flag still holds false from its initializer. Only a later
            // call to init can prepare the payment card statement.
            if (epayEnabled) {
                preparePaymentCrdStatement();
            }

            String prosecutorSetting = preferences.get("KEY:ENABLE_PROSECUTOR", (String) null);
            if (prosecutorSetting != null) {
                if (prosecutorSetting.equalsIgnoreCase("true")) {
                }
            }
            // The prosecutor variable is reused here for the imaging setting. imagingEnabled has
            // to be set here, before the imgdoctype load later in this method checks it.
            prosecutorSetting = preferences.get("KEY:ENABLE_IMG", (String) null);
            if (prosecutorSetting != null) {
                if (prosecutorSetting.equalsIgnoreCase("true")) {
                    imagingEnabled = true;
                    prepareGalImgStatement();
                }
            }
            // The probation officer statement is prepared only when the setting is "true" in any
            // case and hasProbation() returns true. Otherwise it stays null.
            String probationSetting = preferences.get("KEY:ENABLE_PROBATION", (String) null);
            if (probationSetting != null) {
                if (probationSetting.equalsIgnoreCase("true")) {
                    if (hasProbation()) {
                        probationOfficerPreparedStatement = connection.prepareStatement("select * from galprb.prbpod where PODPO = ?");
                    }
                }

            }

            // arysft is prepared against galcrt, whatever lib_name is.
            arysftPreparedStatement = connection.prepareStatement("select * from galcrt.arysft");

            System.out.print("done\nloading aryeye...");
            // aryvrs has to load before the getVersion checks further down, because those checks
            // gate the ARYCSTLMT and ARYHAR/ARYLNG loads. Library and program names are trimmed.
            // If two rows share a library and name, the later row's VRSNUM wins.
            query_string = "select * from " + lib_name + ".aryvrs";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                HashMap<String, Integer> versionMap = aryvrsHashMap.computeIfAbsent(resultSet.getString("VRSPGMLIB").trim(), k -> new HashMap<>());
                versionMap.put(resultSet.getString("VRSPGMNAM").trim(), resultSet.getInt("VRSNUM"));
                System.out.println(resultSet.getString("VRSPGMLIB").trim() + "." + resultSet.getString("VRSPGMNAM").trim() + " version=" + resultSet.getInt("VRSNUM"));
            }


            // The schema list is shared by all instances and read only once.
            if (schemaMap.isEmpty()) {
                try (ResultSet resultSet_schemas = connection.getMetaData().getSchemas()) {
                    while (resultSet_schemas.next()) {
                        schemaMap.put(resultSet_schemas.getString("TABLE_SCHEM"), resultSet_schemas.getString("TABLE_SCHEM"));
                    }
                }
            }


            System.out.print("done\nloading aryeye...");
            query_string = "select * from " + lib_name + ".aryeye";
            resultSet = statement.executeQuery(query_string);
            i = 1;
            while (resultSet.next()) {
                // Eye colors are keyed by 1-based row position: "1", "2" and so on. There is no
                // ORDER BY, so the key a color gets depends on the order the database returns
                // rows.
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
            // The "0" entry is put before the table is read, so a table row with code "0" replaces
            // it. DTPCOD is read without trim, so lookups have to match the column's padding.
            arydtpcrm.put("0", "None");
            while (resultSet.next()) {
                arydtpcrm.put(resultSet.getString("DTPCOD"), resultSet.getObject("DTPDSC").toString().trim());
            }

            System.out.print("done\nloading aryatytyp...");
            query_string = "select * from " + lib_name + ".aryatytyp";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                // ATYTYPCOD is not trimmed, so keys keep any padding the column has.
                aryatytyp.put(resultSet.getString("ATYTYPCOD"), resultSet.getObject("ATYTYPDSC").toString().trim());
            }


            System.out.print("done\nloading arydtpciv...");
            query_string = "select * from " + lib_name + ".arydtpciv";
            resultSet = statement.executeQuery(query_string);
            arydtpciv.put("0", "None");
            while (resultSet.next()) {
                // DPTCOD is not trimmed. The "0" default is put first, so a table row with code
                // "0" overrides it.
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
            query_string = "select * from galcrt.aryptp";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                aryptp.put(resultSet.getObject("PTPCOD").toString().trim(), resultSet.getObject("PTPWRDLNG").toString().trim());
            }
            // These two entries are put after the table load, so they replace any aryptp rows with
            // codes "11" or "12".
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
            // aryfeetyp is rebuilt before aryfee is read, because each Fee element looks up its
            // FEETYPDES here. A fee type with no entry in this table gets an empty attribute.
            aryfeetyp = new Hashtable();
            while (resultSet.next()) {
                aryfeetyp.put(resultSet.getString("FEETYPCOD").trim(), resultSet.getString("FEETYPDES").trim());
            }


            System.out.print("done\nloading aryfee...");
            query_string = "select * from " + lib_name + ".aryfee";
            resultSet = statement.executeQuery(query_string);
            i = 1;
            while (resultSet.next()) {
                account_names.addElement(resultSet.getObject("FEEDES").toString().trim());
                // The two fee maps are keyed by the 1-based row position plus a fixed offset. The
                // first fee row becomes payment key "35" and receivable key "9", and the second
                // becomes "36" and "10". There is no ORDER BY, so positions follow the order the
                // database returns rows.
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
                // aryfee is keyed by FEECDE, so a repeated code keeps only the last row.
                // account_names and the two positional maps still get one entry for every row.
                aryfee.put(resultSet.getString("FEECDE").toString().trim(), aryfee_entry);
            }

            System.out.print("done\nloading aryagn...");
            query_string = "select * from " + lib_name + ".aryagn where agnlit <> ''";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                // The key is the result-set row number as a string, starting at "1". Rows with an
                // empty AGNLIT are filtered out by the query, so the numbering counts only the
                // rows that were returned.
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

                // The key joins the trimmed fee code and recipient number with a colon. Code "X"
                // with recipient "2" gives "X:2".
                feedtafull.put(resultSet.getString("FEECOD").trim() + ":" + resultSet.getString("FEERNO").trim(), element);


                // Only rows with a non-empty FEENCI go into feedta. The key is FEERNO alone, so
                // the same recipient number under two fee codes keeps the later row's value.
                if (!resultSet.getObject("FEENCI").toString().trim().isEmpty()) {
                    feedta.put(resultSet.getObject("FEERNO").toString().trim(), resultSet.getObject("FEENCI").toString().trim());
                }
            }


            System.out.print("done\nloading ofcadr...");
            query_string = "select * from " + lib_name + ".ofcadr";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                // This map is keyed by OFCONO alone, unlike the prepared ofcadr query, which also
                // takes ofcagn. The same office number under two agencies keeps only the last
                // row's name.
                ofcadr.put(resultSet.getObject("OFCONO").toString().trim(), resultSet.getObject("OFCNAM").toString().trim());
            }

            System.out.print("done\nloading aryhtp...");
            query_string = "select * from " + lib_name + ".aryhtp";
            resultSet = statement.executeQuery(query_string);
            i = 1;
            // "0" maps to "Unknown". Table rows follow from "1", by position in whatever order the
            // database returns them.
            aryhtp.put("0", "Unknown");
            while (resultSet.next()) {
                aryhtp.put(Integer.toString(i), resultSet.getObject("HTPTYP").toString().trim());
                i++;
            }

            System.out.print("done\nloading arysft...");
            query_string = "select * from " + lib_name + ".arysft";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                // Each row overwrites the last, so court_ori ends as the SFTNCI of the final row
                // returned. It stays null when arysft is empty.
                court_ori = resultSet.getObject("SFTNCI").toString().trim();
            }

            System.out.print("done\nloading aryltp...");
            query_string = "select * from " + lib_name + ".aryltp";
            resultSet = statement.executeQuery(query_string);
            while (resultSet.next()) {
                // role_desc is filled from aryltp here. role_class is built from the same table
                // near the end of this method.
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
            // "0" is put before the load, so a table row with code "0" replaces "Original".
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

            // The query is skipped when imaging is off, which leaves imgdoctype empty. The
            // progress message is printed either way.
            System.out.print("done\nloading imgdoctype...");
            query_string = "select * from galimg.imgdoctype";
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

            // ARYCSTLMT loads only when aryvrs records GALCRT.CSTDTA at version 1 or higher. When
            // the row is absent, getVersion returns -1, and arycstlmt stays the empty table from
            // its initializer. Each value is an array of the text and the abbreviation.
            if (getVersion("GALCRT", "CSTDTA") >= 1) {
                System.out.print("done\nloading ARYCSTLMT...");
                query_string = "select * from " + lib_name + ".ARYCSTLMT";
                resultSet = statement.executeQuery(query_string);
                arycstlmt = new Hashtable();
                while (resultSet.next()) {
                    arycstlmt.put(resultSet.getString("CSTLMTCOD").trim(), new String[]{resultSet.getString("CSTLMTTXT").trim(), resultSet.getString("CSTLMTABV").trim()});
                }
            }

            // ARYHAR and ARYLNG load only when aryvrs records GALCRT.MASCRM at version 1 or
            // higher. The aryhar value array holds HARCOL, HARCODPRB and HARCODISP, in that order.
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


            // The value must be exactly "true". Each LAWRGS of a firm coded 'PD' is added to
            // publicDefenders.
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
            // Audit action labels are fixed codes "1" through "9". They are not read from the
            // database.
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

                // Both passes turn the role literal into a class-style name, and the slash pass
                // runs first. Example: "A / B" becomes "A Or B" after the first pass, then "AOrB"
                // after the second. "Co-Defendant" becomes "CoDefendant". The first character is
                // never changed, and a separator at the very end has no following character, so it
                // stays.
                matcher = Pattern.compile("/(.)").matcher(ltplit);
                StringBuffer sb = new StringBuffer();
                while (matcher.find()) {
                    String group = matcher.group(1);
                    matcher.appendReplacement(sb, "Or" + group.toUpperCase());
                }
                matcher.appendTail(sb);
                ltplit = sb.toString();

                // The character after the separator is kept and upper-cased, and the separator
                // itself is dropped. If the character is a space, upper-casing leaves it a space.
                matcher = Pattern.compile("[\\- ](.)").matcher(ltplit);
                sb = new StringBuffer();

                while (matcher.find()) {
                    String group = matcher.group(1);
                    matcher.appendReplacement(sb, group.toUpperCase());
                }
                matcher.appendTail(sb);
                ltplit = sb.toString();

                role_class.put(resultSet.getString("LTPCOD").trim(), ltplit);
            }
            System.out.print("done\nloading role_class...");
            // Only CV and TR get an entry. Other case types have no key, so get returns null for
            // them.
            mayAppearCaseTypeHashtable.put("CV", true);
            mayAppearCaseTypeHashtable.put("TR", true);

            // Only these four disposition codes are marked interim. 303 is not among them.
            interimDispositionHashtable.put("301", true);
            interimDispositionHashtable.put("302", true);
            interimDispositionHashtable.put("304", true);
            interimDispositionHashtable.put("305", true);


            // The statement is closed only when every load succeeds.
            statement.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // "done" is printed even when loading stopped early with an exception.
        System.out.println("done");
    }


}
