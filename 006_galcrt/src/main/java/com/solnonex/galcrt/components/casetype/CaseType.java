/*
 * Loads every case type once from the arytyp table into a static list ordered by code, and gives
 * each one a civil or criminal category from a fixed table of codes. A row whose code has no
 * category aborts the load with CaseTypeNotFoundException. getCaseType and setCode search that
 * cached list, and setCode copies the matching description. isValid checks an instance's code
 * against the list through equals, which compares codes only, and records error codes through the
 * Validator base. Only getCaseTypeVector fills the cache, and once it is set it is never reloaded.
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
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

public class CaseType extends Validator {
	public enum CategoryEnumeration{CIVIL, CRIMINAL}
	
	/**
	 * Shared by all instances and built on first use; keys are case-sensitive and must match the
	 * trimmed database codes exactly.
	 */
	private static Hashtable<String, CategoryEnumeration> typeCategoryHashtable = null;

	/**
	 * Error codes passed to setError and hasError; the control tests CODENOTFOUND_ERROR to colour
	 * the field and block focus.
	 */
	public static final int CODENOTFOUND_ERROR = 1;
	public static final int CODEMISSING_ERROR = 2;
	public static final String TABLE = "arytyp";
	public static final String CODE_COLUMN = "TYPCTP";
	public static final String DESCRIPTION_COLUMN = "TYPDSC";
	public static final String selectCaseTypeVector_SQL = "select * from " + TABLE + " order by " + CODE_COLUMN;
	/**
	 * Stays null until a load completes, and then keeps its result even when it is empty.
	 */
	private static Vector<CaseType> caseTypeVector;

	private String code = null;
	private String description = null;
	private CategoryEnumeration category = null;

	/**
	 * Leaves code, description and category null, so isValid on a fresh instance reports
	 * CODEMISSING_ERROR.
	 */
	public CaseType() {
		setModified(false);
		setNew(false);
	}

	/**
	 * Linear search of the cached list that compares the trimmed argument with the stored codes,
	 * which were trimmed on load; " CV " finds the CV row. Returns null when nothing matches, and
	 * the first call can trigger the database load.
	 */
	public static CaseType getCaseType(String code)
			throws SQLException, CaseTypeNotFoundException {
		Iterator<CaseType> iterator = getCaseTypeVector().iterator();
		while(iterator.hasNext()){
			CaseType caseType = iterator.next();
			if(caseType.code.equals(code.trim())){
				return caseType;
			}
		}
		return null;
	}

	/**
	 * Trims both columns before the category lookup, so a padded "CF  " becomes "CF" and maps to
	 * CRIMINAL. An unmapped code throws out of the load loop, which leaves the cache null so the
	 * next call retries the load.
	 */
	private CaseType(ResultSet resultSet) throws SQLException,
			CaseTypeNotFoundException {
		code = resultSet.getString(CODE_COLUMN).trim();
		description = resultSet.getString(DESCRIPTION_COLUMN).trim();
		category = gettypeCategoryHashtable().get(code);
		if (category == null) {
			throw new CaseTypeNotFoundException();
		}
	}

	/**
	 * Called only from the private constructor, which runs only inside the synchronized
	 * getCaseTypeVector, so the lazy build is never concurrent.
	 */
	private Hashtable<String, CategoryEnumeration> gettypeCategoryHashtable() {
		if (typeCategoryHashtable == null) {
			typeCategoryHashtable = new Hashtable<String, CategoryEnumeration>();
			typeCategoryHashtable.put("AD", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("AD", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("AR", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("CC", CategoryEnumeration.CRIMINAL);
			typeCategoryHashtable.put("CF", CategoryEnumeration.CRIMINAL);
			typeCategoryHashtable.put("CH", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("CM", CategoryEnumeration.CRIMINAL);
			typeCategoryHashtable.put("CV", CategoryEnumeration.CRIMINAL);
			typeCategoryHashtable.put("D", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("DT", CategoryEnumeration.CRIMINAL);
			typeCategoryHashtable.put("ED", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("F", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("J", CategoryEnumeration.CRIMINAL);
			typeCategoryHashtable.put("JA", CategoryEnumeration.CRIMINAL);
			typeCategoryHashtable.put("JD", CategoryEnumeration.CRIMINAL);
			typeCategoryHashtable.put("L", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("LM", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("MC", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("MH", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("MR", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("OP", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("OV", CategoryEnumeration.CRIMINAL);
			typeCategoryHashtable.put("P", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("SC", CategoryEnumeration.CIVIL);
			typeCategoryHashtable.put("T", CategoryEnumeration.CRIMINAL);
			typeCategoryHashtable.put("TR", CategoryEnumeration.CRIMINAL);
			typeCategoryHashtable.put("TX", CategoryEnumeration.CIVIL);
		}
		return typeCategoryHashtable;

	}

	/**
	 * Synchronized so that two first callers cannot both load. Rows go into a local vector that is
	 * published only after every row has been read, so a partial list is never visible. If the
	 * GALCRT service is not a DatabaseService, an empty list is cached.
	 */
	public static synchronized Vector<CaseType> getCaseTypeVector() throws SQLException,
			CaseTypeNotFoundException {
		if (caseTypeVector == null) {
			Vector<CaseType> loadedCaseTypeVector = new Vector<CaseType>();
			if (Application.getApplication().getService(
					Service.ServiceNameEnumeration.GALCRT) instanceof DatabaseService) {
				PreparedStatement selectCaseTypeVectorPreparedStatement = ((DatabaseService) Application
						.getApplication().getService(
								Service.ServiceNameEnumeration.GALCRT))
						.getConnection().prepareStatement(
								selectCaseTypeVector_SQL);
				// The nested finally blocks close the result set and then the statement even when
				// a row's constructor throws.
				try {
					ResultSet selectCaseTypeVectorResultSet = selectCaseTypeVectorPreparedStatement
							.executeQuery();
					try {
						while (selectCaseTypeVectorResultSet.next()) {
							loadedCaseTypeVector.add(new CaseType(
									selectCaseTypeVectorResultSet));
						}
					} finally {
						selectCaseTypeVectorResultSet.close();
					}
				} finally {
					selectCaseTypeVectorPreparedStatement.close();
				}
			}
			caseTypeVector = loadedCaseTypeVector;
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
	 * Stores the code as given, untrimmed, and then takes the description from the matching cached
	 * entry, or null when none matches. Load failures are only logged, and in that case the
	 * previous description is kept.
	 */
	public final void setCode(String code) {
		this.code = code;
		try {
			CaseType caseType = getCaseType(code);
			if (caseType != null) {
				description = caseType.getDescription();
			} else {
				description = null;
				Application.logger.log(Level.WARNING,
						"Didn't find CaseType for code:'" + code
								+ "'");
			}
		} catch (SQLException e) {
			Application.logger.log(Level.SEVERE,
					"Error in setCode() method.", e);
			e.printStackTrace();
		} catch (CaseTypeNotFoundException e) {
			Application.logger.log(Level.WARNING,
					"Didn't find CaseType for code:'" + code
							+ "'");
			e.printStackTrace();
		}
	}

	/**
	 * Errors from an earlier call are cleared first. A load failure counts as not found, so the
	 * method returns true only when the code is set and present in the list.
	 */
	public boolean isValid() {
		clearErrors();
		try {
			if(code != null && !getCaseTypeVector().contains(this)){
				setError(CODENOTFOUND_ERROR);
			}
			if(code == null){
				setError(CODEMISSING_ERROR);
			}
		} catch (SQLException e) {
			setError(CODENOTFOUND_ERROR);
			Application.logger.log(Level.SEVERE,
					"Error in isValid() method.", e);
			e.printStackTrace();
		} catch (CaseTypeNotFoundException e) {
			setError(CODENOTFOUND_ERROR);
			Application.logger.log(Level.SEVERE,
					"Error in isValid() method.", e);
			e.printStackTrace();
		}
		return !hasErrors();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof CaseType) {
			CaseType caseType = (CaseType) obj;
			// XOR is true when exactly one code is null; when both are null the instances are
			// equal. Description and category play no part in equality.
			if (caseType.code == null ^ code == null) {
				return false;
			}
			if (caseType.code == null && code == null) {
				return true;
			}
			if (!caseType.code.equals(code)) {
				return false;
			}
			return true;
		} else {
			return super.equals(obj);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Copies only code, description and category; everything else comes from the public
		// constructor.
		CaseType caseTypeClone = new CaseType();
		caseTypeClone.code = this.code;
		caseTypeClone.description = this.description;
		caseTypeClone.category = this.category;
		return caseTypeClone;
	}

	public CategoryEnumeration getCategory(){
		return category;
	}

	public String toString(){
		return "CaseType[" +
				"code = '" + code + "' " +
				"description = '" + description + "' " +
				"category = '" + category + "']";
	}
}
