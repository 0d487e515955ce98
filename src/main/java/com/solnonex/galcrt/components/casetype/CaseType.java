/*
 * Represents a case type code with its description and civil or criminal category, and validates a
 * code against the known list. getCaseTypeVector loads and caches the list from the arytyp table
 * and builds each entry from a row. The category comes from the TYPCRM column when the result has
 * exactly three columns, and otherwise from a built-in code map. When the query fails, a fixed
 * default list is returned instead. getCaseType, setCode and isValid all resolve codes against
 * that list, and equals compares instances by code alone, which is what the membership test in
 * isValid depends on.
 */
package com.solnonex.galcrt.components.casetype;

import com.solnonex.annotations.validation.Validator;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

public class CaseType extends Validator {

    /**
     * Entries loaded from the table always get one of these, because a row whose code is missing
     * from the map throws instead of leaving the category null.
     */
    public static enum CategoryEnumeration {
        CIVIL, CRIMINAL
    }

    /**
     * Built lazily by gettypeCategoryHashtable and consulted only when the query result lacks the
     * TYPCRM column.
     */
    private static Hashtable<String, CategoryEnumeration> typeCategoryHashtable =
            null;

    /**
     * Error codes that isValid passes to setError. CODENOTFOUND_ERROR covers a code absent from
     * the list and a failure to load the list, and CODEMISSING_ERROR covers a null code.
     */
    public final static int CODENOTFOUND_ERROR = 1;

    public final static int CODEMISSING_ERROR = 2;

    public static final String TABLE = "arytyp";

    public static final String CODE_COLUMN = "TYPCTP";

    public static final String DESCRIPTION_COLUMN = "TYPDSC";

    public static final String CRM_COLUMN = "TYPCRM";

    /**
     * Selects every column, so the three-column check in the row constructor depends on the
     * table's shape. Ordering by code sets the order of the cached list and so the order of the
     * search in getCaseType.
     */
    public static final String selectCaseTypeVector_SQL = "select * from "
            + TABLE + " order by "
            + CODE_COLUMN;

    /**
     * Class-wide cache. Null or empty both mean not loaded, and getCaseTypeVector reloads in
     * either case.
     */
    private static Vector<CaseType> caseTypeVector = null;

    private String code = null;

    private String description = null;

    private CategoryEnumeration category = null;

    /**
     * Used by clone; the new object starts with the modified and new flags cleared.
     */
    public CaseType() {
        setModified(false);
        setNew(false);
    }


    /**
     * Linear search over the cached list that matches each stored, already trimmed code against
     * the trimmed argument, so " CF " finds CF. A null argument throws NullPointerException from
     * trim. An unknown code prints a message and returns null, as does any code when the list is
     * empty. A CaseTypeNotFoundException from loading propagates to the caller.
     */
    public static CaseType getCaseType(String code) throws SQLException,
            CaseTypeNotFoundException {
        for (CaseType caseType : getCaseTypeVector()) {
            if (caseType.code.equals(code.trim())) {
                return caseType;
            }
        }
        System.err.println("Returning null CaseType for code = " + code);
        return null;

    }

    /**
     * Builds an entry from the current row and trims the code and description. A column count of 3
     * is taken to mean TYPCRM is present: "Y" or "y" gives CRIMINAL and any other value gives
     * CIVIL.
     */
    private CaseType(ResultSet resultSet) throws SQLException,
            CaseTypeNotFoundException {
        code = resultSet.getString(CODE_COLUMN).trim();
        description = resultSet.getString(DESCRIPTION_COLUMN).trim();
        // check for category field available by looking for it
        if (resultSet.getMetaData().getColumnCount() == 3) {
            category =
                    resultSet.getString(CRM_COLUMN).trim().equalsIgnoreCase("Y") ?
                            CategoryEnumeration.CRIMINAL :
                            CategoryEnumeration.CIVIL;
        } else {
            // The lookup uses the trimmed code, so map keys must match trimmed table codes
            // exactly, including case.
            category = gettypeCategoryHashtable().get(code);
            if (category == null) {
                // A code missing from the built-in map throws here. The exception escapes
                // getCaseTypeVector, and the cache stays empty, so the next call reloads it.
                throw new CaseTypeNotFoundException();
            }
        }
    }

    /**
     * Used for the fallback list. Unlike the no-arg constructor, it does not set the Validator
     * flags.
     */
    public CaseType(String code, CategoryEnumeration category,
                    String description) {
        this.code = code;
        this.description = description;
        this.category = category;
    }

    /**
     * Instance method that fills the static map on first use. It is reached only from the row
     * constructor, which runs inside the synchronized getCaseTypeVector, so the lazy setup runs
     * under the class lock.
     */
    private Hashtable<String, CategoryEnumeration> gettypeCategoryHashtable() {
        if (typeCategoryHashtable == null) {
            typeCategoryHashtable =
                    new Hashtable<String, CategoryEnumeration>();
            typeCategoryHashtable.put("AD", CategoryEnumeration.CIVIL); // ADOPTION
            typeCategoryHashtable.put("AD", CategoryEnumeration.CIVIL); // ADOPTION
            typeCategoryHashtable.put("AR", CategoryEnumeration.CIVIL); // ARBITRATION
            typeCategoryHashtable.put("CC", CategoryEnumeration.CRIMINAL); // CRIMINAL CONTEMPT
            typeCategoryHashtable.put("CF", CategoryEnumeration.CRIMINAL); // FELONY
            typeCategoryHashtable.put("CH", CategoryEnumeration.CIVIL); // CHANCERY
            typeCategoryHashtable.put("CL", CategoryEnumeration.CRIMINAL); // CRIMINAL
            typeCategoryHashtable.put("CM", CategoryEnumeration.CRIMINAL); // MISDEMEANOR
            typeCategoryHashtable.put("CV", CategoryEnumeration.CRIMINAL); // CONSERVATION
            typeCategoryHashtable.put("D", CategoryEnumeration.CIVIL); // DIVORCE
            typeCategoryHashtable.put("DT", CategoryEnumeration.CRIMINAL); // D.U.I.
            typeCategoryHashtable.put("ED", CategoryEnumeration.CIVIL); // EMINENT
            // DOMAIN
            typeCategoryHashtable.put("F", CategoryEnumeration.CIVIL); // FAMILY
            typeCategoryHashtable.put("J", CategoryEnumeration.CRIMINAL); // JUVENILE
            typeCategoryHashtable.put("JA", CategoryEnumeration.CRIMINAL); // ABUSE
            // /
            // NEGLECT
            typeCategoryHashtable.put("JD", CategoryEnumeration.CRIMINAL); // DELINQUENT
            typeCategoryHashtable.put("L", CategoryEnumeration.CIVIL); // LAW
            typeCategoryHashtable.put("LM", CategoryEnumeration.CIVIL); // LAW
            // MISDEMAENOR
            typeCategoryHashtable.put("MC", CategoryEnumeration.CIVIL); // MUNICIPAL
            // CORPORA-
            // TION
            typeCategoryHashtable.put("MH", CategoryEnumeration.CIVIL); // MENTAL
            // HEALTH
            typeCategoryHashtable.put("MR", CategoryEnumeration.CIVIL); // MISC
            // REMEDY
            typeCategoryHashtable.put("OP", CategoryEnumeration.CIVIL); // ORDER
            // OF
            // PROTEC-
            // TION
            typeCategoryHashtable.put("OV", CategoryEnumeration.CRIMINAL); // ORDINANCE
            // VIOLATION,
            // CR
            typeCategoryHashtable.put("P", CategoryEnumeration.CIVIL); // PROBATE
            typeCategoryHashtable.put("SC", CategoryEnumeration.CIVIL); // SMALL
            // CLAIMS
            typeCategoryHashtable.put("T", CategoryEnumeration.CRIMINAL); // TRAFFIC
            typeCategoryHashtable.put("TR", CategoryEnumeration.CRIMINAL); // TRAFFIC
            typeCategoryHashtable.put("TX", CategoryEnumeration.CIVIL); // TAX
            typeCategoryHashtable.put("DN", CategoryEnumeration.CIVIL); // Divorce
            // Non
            // Custody
            typeCategoryHashtable.put("DC", CategoryEnumeration.CIVIL); // DIVORCE
            // CHILD
            // SUPPORT
            // UIFSA
            typeCategoryHashtable.put("EV", CategoryEnumeration.CIVIL); // EVICTION
            typeCategoryHashtable.put("FA", CategoryEnumeration.CIVIL); // FAMILY
            // ADOPTION
            typeCategoryHashtable.put("FC", CategoryEnumeration.CIVIL); // FAMILY
            // SUPPORT
            // IN
            // CUSTODY
            // CASE
            typeCategoryHashtable.put("GC", CategoryEnumeration.CIVIL); // GUARDIANSHIP
            typeCategoryHashtable.put("GR", CategoryEnumeration.CIVIL); // GARNISHMENT
            typeCategoryHashtable.put("LA", CategoryEnumeration.CIVIL); // LAW
            typeCategoryHashtable.put("MX", CategoryEnumeration.CIVIL); // MECHANICS
            // LIENS
            typeCategoryHashtable.put("PR", CategoryEnumeration.CIVIL); // PROBATE
            // PAUPER
            // AFFIDAVIT
            typeCategoryHashtable.put("DV", CategoryEnumeration.CRIMINAL); // DOMESTIC
            // VIOLENCE
            typeCategoryHashtable.put("JV", CategoryEnumeration.CRIMINAL); // JUVENILE
            // VIOLATION,
            // CR
            typeCategoryHashtable.put("QC", CategoryEnumeration.CRIMINAL); // QUASIE
            // CRIMINAL
            // MCE
            typeCategoryHashtable.put("MT", CategoryEnumeration.CRIMINAL); // MENTAL
            // HEALTH

        }
        return typeCategoryHashtable;
    }




    /**
     * Synchronized on the class so that concurrent callers do not load the list at the same time.
     * If the GALCRT service is not a DatabaseService, no query runs and the empty list is cached
     * and returned, so every later call tries again.
     */
    public synchronized static Vector<CaseType> getCaseTypeVector() throws SQLException,
            CaseTypeNotFoundException {
        if ((caseTypeVector == null) || caseTypeVector.isEmpty()) {

            PreparedStatement selectCaseTypeVectorPreparedStatement;
            ResultSet selectCaseTypeVectorResultSet;
            // The cache is replaced with an empty list before the query. Rows are read into a
            // separate list that becomes the cache only once every row has loaded.
            caseTypeVector = new Vector<CaseType>();
            try {
                // getService is called twice; the instanceof check on the first result guards the
                // cast on the second.
                if (Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT) instanceof DatabaseService) {
                    selectCaseTypeVectorPreparedStatement =
                            ((DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT)).getConnection().prepareStatement(selectCaseTypeVector_SQL);
                    try {
                        selectCaseTypeVectorResultSet =
                                selectCaseTypeVectorPreparedStatement.executeQuery();
                        try {
                            Vector<CaseType> loadedCaseTypeVector = new Vector<CaseType>();
                            while (selectCaseTypeVectorResultSet.next()) {
                                loadedCaseTypeVector.add(new CaseType(
                                        selectCaseTypeVectorResultSet));
                            }
                            caseTypeVector = loadedCaseTypeVector;
                        } finally {
                            // Runs whether or not a row constructor throws, and runs before the
                            // outer finally closes the statement.
                            selectCaseTypeVectorResultSet.close();
                        }
                    } finally {
                        selectCaseTypeVectorPreparedStatement.close();
                    }
                }
            } catch (SQLException e) {
                // fall back to a built-in list when the table can't be read
                Vector<CaseType> defaultCaseTypeVector = new Vector<CaseType>();
                Application.getApplication();
                Application.logger.log(Level.WARNING,
                        "Defaulting case type vector because of " + e.getMessage());
                // The fallback holds only some of the codes in the category map. CL and DN, for
                // example, are absent, so while the database is unavailable isValid marks them
                // CODENOTFOUND_ERROR.
                defaultCaseTypeVector.add(new CaseType("AD",
                        CaseType.CategoryEnumeration.CIVIL, "Adoption"));
                defaultCaseTypeVector.add(new CaseType("AR",
                        CaseType.CategoryEnumeration.CIVIL, "Arbitration"));
                defaultCaseTypeVector.add(new CaseType("CC",
                        CaseType.CategoryEnumeration.CRIMINAL,
                        "Criminal Contempt"));
                defaultCaseTypeVector.add(new CaseType("CF",
                        CaseType.CategoryEnumeration.CRIMINAL, "Criminal Felony"));
                defaultCaseTypeVector.add(new CaseType("CH",
                        CaseType.CategoryEnumeration.CIVIL, "Chancery"));
                defaultCaseTypeVector.add(new CaseType("CM",
                        CaseType.CategoryEnumeration.CRIMINAL,
                        "Criminal Misdemeanor"));
                defaultCaseTypeVector.add(new CaseType("CV",
                        CaseType.CategoryEnumeration.CRIMINAL, "Conservation"));
                defaultCaseTypeVector.add(new CaseType("D",
                        CaseType.CategoryEnumeration.CIVIL, "Divorce"));
                defaultCaseTypeVector.add(new CaseType("DT",
                        CaseType.CategoryEnumeration.CRIMINAL, "DUI"));
                defaultCaseTypeVector.add(new CaseType("ED",
                        CaseType.CategoryEnumeration.CIVIL, "Eminent Domain"));
                defaultCaseTypeVector.add(new CaseType("F",
                        CaseType.CategoryEnumeration.CIVIL, "Family"));
                defaultCaseTypeVector.add(new CaseType("J",
                        CaseType.CategoryEnumeration.CRIMINAL, "Juvenile"));
                defaultCaseTypeVector.add(new CaseType("JA",
                        CaseType.CategoryEnumeration.CRIMINAL,
                        "Juvenile Abuse/Neglect"));
                defaultCaseTypeVector.add(new CaseType("JD",
                        CaseType.CategoryEnumeration.CRIMINAL,
                        "Juvenile Delinquent"));
                defaultCaseTypeVector.add(new CaseType("L",
                        CaseType.CategoryEnumeration.CIVIL, "Law (L)"));
                defaultCaseTypeVector.add(new CaseType("LM",
                        CaseType.CategoryEnumeration.CIVIL, "Law (LM)"));
                defaultCaseTypeVector.add(new CaseType("MC",
                        CaseType.CategoryEnumeration.CIVIL,
                        "Municipal Corporation"));
                defaultCaseTypeVector.add(new CaseType("MH",
                        CaseType.CategoryEnumeration.CIVIL, "Mental Health"));
                defaultCaseTypeVector.add(new CaseType("MR",
                        CaseType.CategoryEnumeration.CIVIL, "Miscellaneous Remedy"));
                defaultCaseTypeVector.add(new CaseType("OP",
                        CaseType.CategoryEnumeration.CIVIL, "Order of Protection"));
                defaultCaseTypeVector.add(new CaseType("OV",
                        CaseType.CategoryEnumeration.CRIMINAL, "Ordinance Violation"));
                defaultCaseTypeVector.add(new CaseType("P",
                        CaseType.CategoryEnumeration.CIVIL, "Probate"));
                defaultCaseTypeVector.add(new CaseType("SC",
                        CaseType.CategoryEnumeration.CIVIL, "Small Claims"));
                defaultCaseTypeVector.add(new CaseType("T",
                        CaseType.CategoryEnumeration.CRIMINAL, "Traffic (T)"));
                defaultCaseTypeVector.add(new CaseType("TR",
                        CaseType.CategoryEnumeration.CRIMINAL, "Traffic (TR)"));
                defaultCaseTypeVector.add(new CaseType("TX",
                        CaseType.CategoryEnumeration.CIVIL, "Tax"));
                // Returned directly rather than assigned to caseTypeVector, so each call made
                // while the query keeps failing rebuilds this list.
                return defaultCaseTypeVector;
            }

        }
        return caseTypeVector;
    }

    public final String getCode() {
        return code;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Stores the code as given, untrimmed, and then looks up its description; the category is left
     * unchanged. An unknown code clears the description and logs a warning. On a load exception,
     * the old description is kept.
     */
    public final void setCode(String code) {
        this.code = code;
        try {
            CaseType caseType = CaseType.getCaseType(code);
            if (caseType != null)
                this.description = caseType.getDescription();
            else {
                this.description = null;
                Application.logger.log(Level.WARNING,
                        "Didn't find CaseType for code:'" + code + "'");
            }
        } catch (SQLException e) {
            Application.logger.log(Level.SEVERE,
                    "Error in setCode() method." , e);
            e.printStackTrace();
        } catch (CaseTypeNotFoundException e) {
            Application.logger.log(Level.WARNING,
                    "Didn't find CaseType for code:'" + code + "'");
            e.printStackTrace();

        }
    }

    /**
     * Errors are cleared first, so each call reflects only the current code. The list check uses
     * contains, which relies on equals by code. For example, with code CF and a loaded list
     * holding CF, no error is set and the method returns true. With a null code, only
     * CODEMISSING_ERROR is set. Any load failure counts as code not found.
     */
    public boolean isValid() {
        this.clearErrors();
        try {
            if (this.code != null && !getCaseTypeVector().contains(this)) {
                setError(CODENOTFOUND_ERROR);
            }
            if (this.code == null) {
                setError(CODEMISSING_ERROR);
            }
        } catch (SQLException e) {
            setError(CODENOTFOUND_ERROR);
            Application.logger.log(Level.SEVERE,
                    "Error in isValid() method." , e);
            e.printStackTrace();
        } catch (CaseTypeNotFoundException e) {
            setError(CODENOTFOUND_ERROR);
            Application.logger.log(Level.SEVERE,
                    "Error in isValid() method." , e);
            e.printStackTrace();
        }

        return !hasErrors();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CaseType) {
            CaseType caseType = (CaseType) obj;
            // XOR is true when exactly one code is null, which makes the objects unequal. The next
            // branch treats both null as equal before it calls equals on a code that is then known
            // to be non-null.
            if (caseType.code == null ^ this.code == null) {
                return false;
            } else {

                if (caseType.code == null && this.code == null) {
                    return true;
                } else if (!caseType.code.equals(this.code)) {
                    return false;
                } else {
                    return true;
                }
            }

        }
        // Arguments that are not CaseType objects fall back to the superclass equals.
        return super.equals(obj);

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies the three fields into an instance made by the no-arg constructor, so the clone
        // starts unmodified and not new instead of copying those flags.
        CaseType caseTypeClone = new CaseType();
         caseTypeClone.code = code;
            caseTypeClone.description = description;
            caseTypeClone.category = category;
        return caseTypeClone;
    }

    public CategoryEnumeration getCategory() {
        return category;
    }

    
    
    @Override
    public String toString() {
        return "CaseType[code = '" + code + "' description = '" + description + "' category = '" + category + "']";
    }
}
