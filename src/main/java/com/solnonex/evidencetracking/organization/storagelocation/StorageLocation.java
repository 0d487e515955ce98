/*
 * Persists the storage locations of an organization in the loc table, using prepared statements on
 * the database connection obtained from MainController. Instances come from the result-set
 * constructor, through getStorageLocationCollection or getStorageLocation, or from the public
 * constructor for a new row. Every setter marks the object modified, and update() then validates
 * it and inserts or updates depending on whether id is still negative. delete() removes the row
 * only when no evidence refers to it; otherwise it deactivates the location. isValid() records
 * validation errors in the Validator base.
 */
package com.solnonex.evidencetracking.organization.storagelocation;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.validation.Validator;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.SequenceManager;
import com.solnonex.evidencetracking.evidence.Evidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;

public class StorageLocation extends Validator {
	public static final String TABLE;
	public static final String SEQUENCE;
	/*
	 * column names
	 */
	private static final String DESCRIPTION_COLUMN;
	private static final String ACTIVE_COLUMN;
	private static final String ID_COLUMN;
	private static final String ORG_ID_COLUMN;
	/*
	 * internal sql statements
	 */
	private static final String updateStorageLocation_SQL;

	private static final String selectStorageLocation_SQL;

	private static final String insertStorageLocation_SQL;	

	private static final String selectStorageLocationVector_SQL;

	private static final String deleteStorageLocation_SQL;
	
	static{
		TABLE="loc";	
		SEQUENCE="locidseq";
		DESCRIPTION_COLUMN="DESCRIPTION";
		ACTIVE_COLUMN="ACTIVEFLAG";
		ID_COLUMN="ID";
		ORG_ID_COLUMN="ORG_ID";
		// This update and the insert below bind their parameters in the same order (organization
		// id, description, active flag, id), so prepareUpdateStatement can fill either statement;
		// changing the column order in one string requires the same change in the other.
		updateStorageLocation_SQL="update "+TABLE+" set "+
			ORG_ID_COLUMN+" = ?,"+
			DESCRIPTION_COLUMN+" = ?,"+
			ACTIVE_COLUMN+" = ? where "+
			ID_COLUMN+" = ?";
		selectStorageLocation_SQL="select * from "+TABLE+" where "+ID_COLUMN+" = ?";
		insertStorageLocation_SQL="insert into "+TABLE+" ("+
			ORG_ID_COLUMN+","+DESCRIPTION_COLUMN+","+ACTIVE_COLUMN+","+ID_COLUMN+") values (?,?,?,?)";
		// Rows come back sorted by description, so the returned vector is already in display
		// order.
		selectStorageLocationVector_SQL="select * from "+TABLE+" where "+ORG_ID_COLUMN+" = ? order by "+DESCRIPTION_COLUMN;
		deleteStorageLocation_SQL="delete from "+TABLE+" where "+ID_COLUMN+" = ?";
	}

	/*
	 * validation error codes
	 */
	public static final int MISSING_DESCRIPTION_ERROR = 1;
	public static final int MISSING_ORGANIZATION_ERROR = 2;
	
	/**
	 * Transient flag set by every setter and by the public constructor; update() writes to the
	 * database only while it is true and clears it afterwards, while rows loaded by the result-set
	 * constructor start unmodified.
	 */
	private transient boolean modified;
	/**
	 * A negative id means the row has not been inserted yet; update() uses this to choose INSERT
	 * over UPDATE.
	 */
	private int id = -1;
	private String description;
	private Organization organization;
	/**
	 * Holds the organization key read from the row so getOrganization can load the Organization
	 * object lazily; -1 when none is set.
	 */
	private transient int organizationId = -1;
	private boolean active = true;

	private StorageLocation() {
		super();
	}

	/**
	 * Reads only the scalar columns; organization stays null until getOrganization resolves
	 * organizationId or a caller assigns it.
	 */
	private StorageLocation(ResultSet resultSet) throws SQLException {
		super();
		organizationId=resultSet.getInt(ORG_ID_COLUMN);
		id=resultSet.getInt(ID_COLUMN);
		description=resultSet.getString(DESCRIPTION_COLUMN);
		active=resultSet.getBoolean(ACTIVE_COLUMN);
	}
	
	/**
	 * A new location starts with id -1, active true and modified true, so the first update() call
	 * inserts it.
	 */
	public StorageLocation(Organization organization) {
		super();
		setOrganization(organization);
		setModified(true);
	}

	/**
	 * Runs the per-organization query and attaches the given Organization instance to each loaded
	 * location, so no per-row organization lookup happens. Any exception, including one from a
	 * null organization, is logged, and the vector then holds only the rows read before the
	 * failure, possibly none.
	 */
	public static Vector<StorageLocation> getStorageLocationCollection(Organization organization) {
		Vector<StorageLocation> sotrageLocationVector = new Vector<StorageLocation>();
		try {
			PreparedStatement selectStorageLocationCollectionPreparedStatement=((DatabaseService) MainController.getService()).getConnection().prepareStatement(selectStorageLocationVector_SQL);
			try {
				selectStorageLocationCollectionPreparedStatement.setInt(1, organization.getId());
				ResultSet selectStorageLocationResultSet = selectStorageLocationCollectionPreparedStatement.executeQuery();
				while (selectStorageLocationResultSet.next()) {
					StorageLocation storageLocation = new StorageLocation(selectStorageLocationResultSet);
					storageLocation.organization=organization;
					sotrageLocationVector.add(storageLocation);
				}
			} finally {
				selectStorageLocationCollectionPreparedStatement.close();
			}
		}catch (Exception e) {
			Application.logger.log(Level.SEVERE,"Exception",e);
		}
		return sotrageLocationVector;
	}

	/**
	 * Returns null when no row has the given id; SQL errors propagate to the caller, and the
	 * organization is not loaded here.
	 */
	public static StorageLocation getStorageLocation(int storageLocationId)
			throws SQLException {
		StorageLocation storageLocation = null;

		PreparedStatement selectStorageLocationPreparedStatement=((DatabaseService) MainController.getService()).getConnection().prepareStatement(selectStorageLocation_SQL);
		try {
			selectStorageLocationPreparedStatement.setInt(1, storageLocationId);
			ResultSet selectStorageLocationResultSet = selectStorageLocationPreparedStatement.executeQuery();
			if (selectStorageLocationResultSet.next()) {
				storageLocation = new StorageLocation(selectStorageLocationResultSet);
			}
		} finally {
			selectStorageLocationPreparedStatement.close();
		}

		return storageLocation;
	}

	/**
	 * Does nothing in the database when the object is unmodified. Otherwise validation runs first,
	 * so an invalid object throws ValidationException before any statement is prepared and
	 * modified stays true.
	 */
	public void update() throws SQLException,ValidationException {
		if (modified) {
			if (!isValid())
				throw new ValidationException(this);
			if (id < 0) {
				PreparedStatement insertStorageLocationPreparedStatement = ((DatabaseService) MainController.getService()).getConnection().prepareStatement(insertStorageLocation_SQL);
				try {
					// The id is drawn from the sequence before binding because
					// prepareUpdateStatement writes id as the fourth parameter of the insert.
					id = SequenceManager.getNextId(SEQUENCE,
							Service.ServiceNameEnumeration.EVIDENCETRACKING);
					prepareUpdateStatement(insertStorageLocationPreparedStatement);
					insertStorageLocationPreparedStatement.executeUpdate();
				} catch (SQLException e) {
					// Resetting id to -1 keeps the object in the not-yet-inserted state, so a
					// retry inserts again with a fresh sequence value instead of issuing an UPDATE
					// for a row that does not exist.
					id = -1;
					throw e;
				} finally {
					insertStorageLocationPreparedStatement.close();
				}
			} else {
				PreparedStatement updateStorageLocationPreparedStatement = ((DatabaseService) MainController.getService()).getConnection().prepareStatement(updateStorageLocation_SQL);
				try {
					prepareUpdateStatement(updateStorageLocationPreparedStatement);
					updateStorageLocationPreparedStatement.executeUpdate();
				} finally {
					updateStorageLocationPreparedStatement.close();
				}
			}
		}
		// Reached only when no exception was thrown, so a failed save leaves modified true.
		modified = false;
	}

	/**
	 * Locations that Evidence.getEvidenceVector still returns items for are kept and marked
	 * inactive, and update() saves that flag; only unreferenced locations are deleted. For
	 * example, a location holding two evidence items ends with ACTIVEFLAG false, while an empty
	 * one is removed by id.
	 */
	public void delete() throws SQLException,ValidationException {
		if (Evidence.getEvidenceVector(this).size() > 0) {
			setActive(false);
			update();
		} else {	
			PreparedStatement deleteStorageLocationPreparedStatement=((DatabaseService) MainController.getService()).getConnection().prepareStatement(deleteStorageLocation_SQL);
			try {
				deleteStorageLocationPreparedStatement.setInt(1, getId());
				deleteStorageLocationPreparedStatement.executeUpdate();
			} finally {
				deleteStorageLocationPreparedStatement.close();
			}
		}
	}

	/**
	 * organization must be non-null here; in update() this holds because isValid() has called
	 * getOrganization(), which also loads the object lazily.
	 */
	private void prepareUpdateStatement(PreparedStatement preparedStatement)
			throws SQLException {
		preparedStatement.setInt(1, organization.getId());
		preparedStatement.setString(2, description);
		preparedStatement.setBoolean(3, active);
		preparedStatement.setInt(4, id);
	}
	
	/**
	 * Loads the organization from organizationId on first access and caches it in the field.
	 */
	public Organization getOrganization() {
		if (organization == null) {
			organization = Organization.getOrganization(organizationId);
		}
		return organization;
	}

	/**
	 * Keeps organizationId in step with the object, using -1 for null.
	 */
	public void setOrganization(Organization organization) {
		this.organization = organization;
		if (organization != null) {
			organizationId = organization.getId();
		} else {
			organizationId = -1;
		}
		setModified(true);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
		setModified(true);
	}

	public int getId() {
		return id;
	}

	/**
	 * Setting a non-negative id makes the next update() issue an UPDATE instead of an INSERT.
	 */
	public void setId(int id) {
		this.id = id;
		setModified(true);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		setModified(true);
	}

	@Override
	public boolean equals(Object obj) {
		// Compares description, id, active flag and organization in that order; getOrganization()
		// may trigger a database lookup on either side.
		if (obj instanceof StorageLocation) {
			StorageLocation storageLocation = (StorageLocation) obj;
			if (!(storageLocation.getDescription().equals(getDescription())))
				return false;
			else if (storageLocation.getId() != getId())
				return false;
			else if (storageLocation.isActive() != isActive())
				return false;
			else if (!(storageLocation.getOrganization().equals(
					getOrganization())))
				return false;
			else
				return true;
		} else
			return false;
	}

	@Override
	public String toString() {
		return "[id=" + id + ",isActive=" + active + ",description="
				+ description + ",organization=" + organization + "]";
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The copy is built through the private constructor, so modified stays false on the clone,
		// and the organization is cloned rather than shared.
		StorageLocation storageLocationClone = new StorageLocation();
		storageLocationClone.description = description;
		storageLocationClone.id = id;
		storageLocationClone.active = active;
		storageLocationClone.organizationId = organizationId;
		if (organization != null)
			storageLocationClone.organization = (Organization) organization
					.clone();
		return storageLocationClone;
	}

	/**
	 * Earlier errors are cleared first so the result reflects only the current state. Both checks
	 * always run, so a blank description and a missing organization are reported together, and a
	 * description of "   " counts as missing because it is trimmed.
	 */
	public boolean isValid() {
		clearErrors();
		if ((description == null) || (description.trim().equals("")))
			setError(MISSING_DESCRIPTION_ERROR);
		if (getOrganization() == null)
			setError(MISSING_ORGANIZATION_ERROR);
		return !hasErrors();
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}
}
