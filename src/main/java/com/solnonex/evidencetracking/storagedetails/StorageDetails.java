/*
 * Stores a free-text storage-details record for one evidence item under one organization, keyed by
 * both ids in the sld table. The static loader builds an instance from an existing row and marks
 * it unchanged, while the public constructor makes a record that still needs inserting. setText
 * marks the record modified, and update() then writes it once, by insert or by update, and clears
 * both flags. The static delete removes every record for an evidence id.
 */
package com.solnonex.evidencetracking.storagedetails;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.validation.Validator;
import com.solnonex.components.ScreenConstants;
import com.solnonex.evidencetracking.evidence.Evidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.service.DatabaseService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class StorageDetails extends Validator
{
	//Constants
	private static final String TABLE = "sld";

	/**
	 * TEXT_COLUMN is used both to read the loaded row and to build the insert statement, so
	 * renaming the column means changing only this constant and the literal SQL strings.
	 */
	private static final String ORGANIZATION_ID_COLUMN = "org_id";
	private static final String EVIDENCE_ID_COLUMN = "evd_id";
	private static final String TEXT_COLUMN = "text";

	//SQL Statements
	private static final String selectStorageLocationDetails_SQL =
		"select * from sld where org_id = ? and evd_id = ?";

	/**
	 * The column order is text, org_id, evd_id, which matches the parameter order of the update
	 * statement, so update() can bind either statement with the same three setters.
	 */
	private static final String insertStorageLocationDetails_SQL =
		"insert into sld (" + TEXT_COLUMN + ","+ ORGANIZATION_ID_COLUMN + "," + EVIDENCE_ID_COLUMN + " ) values (?,?,?)";

	private static final String updateStorageLocationDetails_SQL =
		"update sld set text = ? where org_id = ? and evd_id = ?";

	/**
	 * This matches on evidence id only, so it removes the rows for that evidence under every
	 * organization.
	 */
	private static final String deleteLocationDetailsForEvidence_SQL =
		"delete from sld where evd_id = ?";

	//Instance Variables
	private String text;
	private Organization organization;
	private Evidence evidence;

	/**
	 * Both flags default to true so that a freshly constructed record is written on its first
	 * update(); the private constructor clears them for loaded rows.
	 */
	private boolean modified = true;
	private boolean _new = true;

	/**
	 * Used only by the loader, because a row read from the table is already stored and has not
	 * been changed.
	 */
	private StorageDetails()
	{
		modified = false;
		_new = false;
	}

	/**
	 * update() will insert this record even if setText is never called, and it then stores a null
	 * text.
	 */
	public StorageDetails(Organization organization, Evidence evidence)
	{
		this.evidence = evidence;
		this.organization = organization;
	}

	/**
	 * Returns null when no row matches both ids. It closes the statement and result set but not
	 * the shared connection. The statement is prepared before the try, so if preparing fails there
	 * is nothing to close.
	 */
	public static StorageDetails getStorageLocationDetails(Organization organization, Evidence evidence) throws SQLException
	{
		PreparedStatement selectStorageLocationDetailsPreparedStatement = null;
		ResultSet resultSet = null;
		StorageDetails storageDetails = null;

		selectStorageLocationDetailsPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(selectStorageLocationDetails_SQL);

		try
		{
			selectStorageLocationDetailsPreparedStatement.setInt(1, organization.getId());
			selectStorageLocationDetailsPreparedStatement.setInt(2, evidence.getId());

			resultSet = selectStorageLocationDetailsPreparedStatement.executeQuery();

			// Only the first matching row is read; any further rows are ignored.
			if (resultSet.next())
			{
				storageDetails = new StorageDetails();

				storageDetails.evidence = evidence;
				storageDetails.organization = organization;

				//Instance Variables
				storageDetails.text = resultSet.getString(TEXT_COLUMN);
			}
		}
		finally
		{
			if (resultSet != null)
			{
				resultSet.close();
			}
			selectStorageLocationDetailsPreparedStatement.close();
		}

		return storageDetails;
	}

	/**
	 * Does nothing when the record is unmodified. The flags are cleared only after executeUpdate
	 * returns, so if the write throws, a retry repeats the same insert or update.
	 */
	public void update() throws SQLException, ValidationException
	{
		if (isModified())
		{
			if (! isValid())
			{
				throw new ValidationException(this);
			}

			PreparedStatement updateLocationDetailsPreparedStatement = null;

			if (_new)
			{
				updateLocationDetailsPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(insertStorageLocationDetails_SQL);
			}
			else
			{
				updateLocationDetailsPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(updateStorageLocationDetails_SQL);
			}

			try
			{
				if (text == null)
				{
					// A null text is bound as SQL NULL instead of being passed to setString.
					updateLocationDetailsPreparedStatement.setNull(1, Types.NULL);
				}
				else
				{
					updateLocationDetailsPreparedStatement.setString(1, text);
				}

				updateLocationDetailsPreparedStatement.setInt(2, organization.getId());
				updateLocationDetailsPreparedStatement.setInt(3, evidence.getId());
				updateLocationDetailsPreparedStatement.executeUpdate();
			}
			finally
			{
				updateLocationDetailsPreparedStatement.close();
			}

			_new = false;
			modified = false;
		}
	}

	public final boolean is_new()
	{
		return _new;
	}

	public final boolean isModified()
	{
		return modified;
	}

	public final String getText()
	{
		return text;
	}

	public final void setText(String text)
	{
		// The record is marked dirty only when the new text differs by ScreenConstants.areSame, so
		// setting the same text again leaves update() a no-op.
		if (! ScreenConstants.areSame(text, this.text))
		{
			modified = true;
			this.text = text;
		}
	}

	public boolean isValid()
	{
		return true;
	}


	/**
	 * Two records are equal when the organization id, the evidence id and the text (compared by
	 * ScreenConstants.areSame) all match; the modified and new flags are ignored.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof StorageDetails)
		{
			StorageDetails storageDetails = (StorageDetails) obj;
			if (storageDetails.organization.getId() != organization.getId())
			{
				return false;
			}

			if (storageDetails.evidence.getId() != evidence.getId())
			{
				return false;
			}

			if (! ScreenConstants.areSame(storageDetails.text, text))
			{
				return false;
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	public static void deleteDetailsForEvidence(Evidence evidence) throws SQLException
	{
		PreparedStatement deleteLocationDetailsPreparedStatement = null;

		deleteLocationDetailsPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(deleteLocationDetailsForEvidence_SQL);
		deleteLocationDetailsPreparedStatement.setInt(1, evidence.getId());
		deleteLocationDetailsPreparedStatement.executeUpdate();
		deleteLocationDetailsPreparedStatement.close();
	}
}
