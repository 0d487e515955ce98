/*
 * Represents an organization type, a numeric code with a description, and keeps a lazily filled,
 * application-wide cache of all types read from the AryOrg table. The static getters load the
 * cache on first use through init, and getOrganizationType looks a type up by code in the
 * hashtable. Equality is by code alone, and toString yields the description, which is what list
 * widgets display.
 */
package com.solnonex.evidencetracking.organization;

import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.service.DatabaseService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

public class OrganizationType {
	private int code;
	private String description;
	
	/**
	 * Both caches hold the same objects, so a type fetched from either is the same instance.
	 */
	private static Hashtable<String, OrganizationType> organizationTypesHashtable;
	private static Vector<OrganizationType> organizationTypesVector;
	/**
	 * Set only after a successful load; while false, each getter call runs init again.
	 */
	private static boolean organizationTypesLoaded;

	/**
	 * Compared against the Code values read from AryOrg.
	 */
	public static final int AGENCY_TYPE = 1;
	public static final int ATTORNEY_TYPE = 2;
	public static final int COURT_TYPE = 3;
	public static final int OTHER_TYPE = 4;
	
	/**
	 * Both caches are filled in Code order, and the hashtable is keyed by the code's string form.
	 * On failure the error is only logged. The caches then stay empty or partly filled until
	 * a later call loads them again.
	 */
	private static void init(){
		organizationTypesHashtable = new Hashtable<String, OrganizationType>();
		organizationTypesVector = new Vector<OrganizationType>();
		
		PreparedStatement selectOrgTypPreparedStatement = null;
		try {
			selectOrgTypPreparedStatement = ((DatabaseService)MainController.getService()).getConnection()
				.prepareStatement("select * from AryOrg order by Code");
			ResultSet selectOrgTypResultSet = selectOrgTypPreparedStatement.executeQuery();
			while (selectOrgTypResultSet.next()) {
				OrganizationType organizationType = new OrganizationType(selectOrgTypResultSet.getInt("Code"),
						selectOrgTypResultSet.getString("Description"));
				organizationTypesHashtable.put(selectOrgTypResultSet.getString("Code"), organizationType);
				organizationTypesVector.add(organizationType);
			}
			organizationTypesLoaded = true;
		} catch (Exception e) {
			Application.logger.log(Level.SEVERE, "Exception", e);
		} finally {
			// Closing the statement also closes its result set, as JDBC specifies.
			if (selectOrgTypPreparedStatement != null) {
				try {
					selectOrgTypPreparedStatement.close();
				} catch (Exception e) {
					Application.logger.log(Level.SEVERE, "Exception", e);
				}
			}
		}
	}

	public static Hashtable getOrganizationTypesHashtable(){
		if(!organizationTypesLoaded){
			init();
		}
		// Returns the live shared cache, not a copy, so a caller's changes are seen by every other
		// caller.
		return organizationTypesHashtable;
	}
	
	public static Vector<OrganizationType> getOrganizationTypesVector(){
		if(!organizationTypesLoaded){
			init();
		}
		return organizationTypesVector;
	}
	
	public static OrganizationType getOrganizationType(int organizationTypeId){
		// The int code becomes the string key used by init, e.g. 3 becomes "3"; an unknown code
		// gives null.
		return ((OrganizationType)getOrganizationTypesHashtable().get(organizationTypeId+""));
	}
	
	public OrganizationType(int id, String name){
		code = id;
		description = name;
	}
	
	public int getCode() { return code; }
    public void setCode(int id) { code = id; }
    public String getDescription() { return description; }
    public void setDescription(String name) { description = name; }
    
    public String toString(){
    	return description;
    }
    
    public boolean equals(Object obj){
    	if(obj instanceof OrganizationType){
	    	return code == ((OrganizationType)obj).getCode();
    	}else{
    		// Any other kind of object falls back to identity, which is false for an object of a
    		// different class.
    		return super.equals(obj);
    	}
    }
}
