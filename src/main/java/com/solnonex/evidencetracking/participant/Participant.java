/*
 * Maps participant rows in the pty table to Participant objects, and brings in OfcAdr and LawAdr
 * records from GALCRT as participants tied to their agency or firm. Reads go through
 * getParticipant, getParticipantsVector or getParticipantsForOrganizationVector, which build
 * objects with the ResultSet constructor. That constructor may refresh names from GALCRT and write
 * the row back at once. Writes go through update(), which validates, checks login uniqueness, then
 * binds fields with prepareUpdateStatement and either executes or queues the statement. Static
 * state shared by all instances: an id-keyed participant cache, two GALCRT lookup caches keyed by
 * xref, and a batch flag with its queued statements, which executeBatch must flush and commit.
 */
package com.solnonex.evidencetracking.participant;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.validation.Validator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.SequenceManager;
import com.solnonex.evidencetracking.event.Event;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.evidencetracking.organization.OrganizationType;
import com.solnonex.evidencetracking.security.Rule;
import com.solnonex.evidencetracking.security.SecurityGroup;
import com.solnonex.galcrt.models.AryAgn;
import com.solnonex.galcrt.models.LawAdr;
import com.solnonex.galcrt.models.OfcAdr;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;
import com.solnonex.user.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

public class Participant extends Validator
{
	/**
	 * -1 marks a participant with no row yet; isNew tests for it, and prepareUpdateStatement
	 * replaces it with a sequence value on first save.
	 */
	private int id = -1;
	private boolean active = true;
	private String firstName = "";
	private String lastName = "";
	private String middleName = "";
	private String nameSuffix = "";
	private String title = "";
	private String loginName = "";
	private String password = "";
	private Organization organization;
	private Vector<SecurityGroup> securityGroupVector = null;
	/**
	 * Set by every setter and by the security group add and remove methods; update() writes
	 * nothing while this is false.
	 */
	private boolean modified = false;
	private String shortName = null;
	/**
	 * Holds "agency,officer number" for officers or "firm,registration" for attorneys, the same
	 * key the GALCRT caches and import loops build, so a stored xref can be matched against
	 * freshly read records.
	 */
	private String xref = null;
	
	/**
	 * The error codes are distinct powers of two (1, 2, 4) passed to setError by isValid.
	 */
	public static final int NO_ERROR = 0;
	public static final int MISSING_LASTNAME_ERROR = 1;
	public static final int MISSING_FIRSTNAME_ERROR = 2;
	public static final int MISSING_ORGANIZATION_ERROR = 4;
	public static final String TABLE = "pty";
	public static final String SEQUENCE = "participantidseq";

	private static final String ORGANIZATION_ID_COLUMN = "org_id";
	private static final String FIRSTNAME_COLUMN = "firstname";
	private static final String LASTNAME_COLUMN = "lastname";
	private static final String MIDDLENAME_COLUMN = "middlename";
	private static final String NAMESUFFIX_COLUMN = "namesuffix";
	private static final String TITLE_COLUMN = "title";
	private static final String LOGIN_COLUMN = "login";
	private static final String PASSWORD_COLUMN = "password";
	private static final String ACTIVE_COLUMN = "activeflag";
	private static final String ID_COLUMN = "id";
	private static final String XREF_COLUMN = "xref";

	/**
	 * Update and insert bind the same ten data columns in the same order with id last, so
	 * prepareUpdateStatement fills either one with parameters 1 to 11.
	 */
	private static final String updateParticipant_SQL = "update " + TABLE + " set " + ORGANIZATION_ID_COLUMN + " = ?," + FIRSTNAME_COLUMN + " = ?," + LASTNAME_COLUMN + " = ?," + MIDDLENAME_COLUMN + " = ?," + NAMESUFFIX_COLUMN + " = ?," + TITLE_COLUMN + " = ?," + LOGIN_COLUMN + " = ?," + ACTIVE_COLUMN + " = ?," + PASSWORD_COLUMN + " = ?," + XREF_COLUMN + " = ? where " + ID_COLUMN + " = ?";
	private static final String insertParticipant_SQL = "insert into " + TABLE + " (" + ORGANIZATION_ID_COLUMN + "," + FIRSTNAME_COLUMN + "," + LASTNAME_COLUMN + "," + MIDDLENAME_COLUMN + "," + NAMESUFFIX_COLUMN + "," + TITLE_COLUMN + "," + LOGIN_COLUMN + "," + ACTIVE_COLUMN + "," + PASSWORD_COLUMN + "," + XREF_COLUMN + "," + ID_COLUMN + ") values (?,?,?,?,?,?,?,?,?,?,?)";
	private static final String selectParticipant_SQL = "select * from " + TABLE + " where " + ID_COLUMN + " = ?";
	/**
	 * Compares upper(login) with an upper-cased argument, so "jdoe" and "JDOE" count as the same
	 * login.
	 */
	private static final String selectParticipantForUser_SQL = "select * from " + TABLE + " where upper(" + LOGIN_COLUMN + ") = ?";
	private static final String selectParticipantVector_SQL = "select * from " + TABLE + " order by " + LASTNAME_COLUMN + "," + FIRSTNAME_COLUMN + "," + MIDDLENAME_COLUMN + "," + NAMESUFFIX_COLUMN + "," + TITLE_COLUMN;
	private static final String selectParticipantForOrganizationVector_SQL = "select * from " + TABLE + " where " + ORGANIZATION_ID_COLUMN + " = ? order by " + LASTNAME_COLUMN + "," + FIRSTNAME_COLUMN + "," + MIDDLENAME_COLUMN + "," + NAMESUFFIX_COLUMN + "," + TITLE_COLUMN;
	private static final String deleteParticipant_SQL = "delete from " + TABLE + " where " + ID_COLUMN + " = ?";

	/**
	 * Keyed by participant id; getParticipant(int) and update() fill it, delete() and clearCache()
	 * empty it, and a hit returns the shared instance without touching the database.
	 */
	private static final Hashtable<Integer,Participant> participantCacheHashtable = new Hashtable<Integer,Participant>();
	/**
	 * Filled in bulk from the whole OfcAdr result vector the first time an unseen xref is looked
	 * up; an xref with no matching record causes a full reload on each row that carries it.
	 */
	private static final Hashtable<String,OfcAdr> officerCacheHashtable = new Hashtable<String,OfcAdr>();
	private static final Hashtable<String,LawAdr> attorneyCacheHashtable = new Hashtable<String,LawAdr>();

	/**
	 * While true, update() queues statements in batchStatementHashtable and leaves auto-commit
	 * off; nothing reaches the table until executeBatch runs and commits.
	 */
	private static boolean batch = false;
	/**
	 * Holds one prepared statement per SQL text, so every queued insert shares a single statement
	 * and every queued update shares another.
	 */
	private static final Hashtable<String,PreparedStatement> batchStatementHashtable = new Hashtable<String,PreparedStatement>();

	private Participant()
	{
	}

	public Participant(Organization organization)
	{
		this.organization = organization;
	}

	/**
	 * Splits the GALCRT name on commas: "Smith, John" gives last name "Smith" and first name
	 * "John"; "Smith" alone is padded so the first name becomes empty; extra parts beyond the
	 * second are ignored. The organization comes from the agency number and may be null if no
	 * matching organization is found.
	 */
	private Participant(OfcAdr officer) throws Exception
	{
		this.id = -1;
		this.active = true;

		String[] name = officer.getOfcNam().split(",");

		if(name.length == 1)
		{
			name = new String[] { name[0], "" };
		}

		this.lastName = name[0].trim();
		this.firstName = name[1].trim();
		this.xref = officer.getOfcAgn() + "," + officer.getOfcOno();

		AryAgn agency = new AryAgn();

		agency.setAgnNum(officer.getOfcAgn());
		this.organization = Organization.getOrganization(agency);

		// Without this flag, update() would skip the insert for a participant that was never
		// passed through a setter.
		this.modified = true;//cause update() to persist
	}

	/**
	 * Same name split as the officer constructor; the xref is "firm,registration", and the
	 * organization is looked up from a LawAdr that carries only the firm.
	 */
	private Participant(LawAdr attorney) throws Exception
	{
		this.id = -1;
		this.active = true;

		String[] name = attorney.getLawNam().split(",");

		if(name.length == 1)
		{
			name = new String[] { name[0], "" };
		}

		this.lastName = name[0].trim();
		this.firstName = name[1].trim();
		this.xref = attorney.getLawFrm() + "," + attorney.getLawRgs();

		LawAdr firm = new LawAdr();

		firm.setLawFrm(attorney.getLawFrm());
		this.organization = Organization.getOrganization(firm);

		this.modified = true;//cause update() to persist
	}

	/**
	 * Reads the row in two steps: id, active, names, organization and xref first, so GALCRT data
	 * can overwrite the names or deactivate the participant; then the remaining columns, so that
	 * any write-back binds every field. A null organization argument makes it load the
	 * organization by the row's org_id.
	 */
	private Participant(ResultSet resultSet, Organization organization) throws Exception
	{
		this.id = resultSet.getInt(ID_COLUMN);
		this.active = resultSet.getBoolean(ACTIVE_COLUMN);
		this.firstName = resultSet.getString(FIRSTNAME_COLUMN);
		this.lastName = resultSet.getString(LASTNAME_COLUMN);
		this.organization = organization;
		if(this.organization == null) this.organization = Organization.getOrganization(resultSet.getInt(ORGANIZATION_ID_COLUMN));
		this.xref = resultSet.getString(XREF_COLUMN);

		if(xref != null)
		{
			// Only agency and attorney organizations are refreshed from GALCRT; other types keep
			// the stored names even when xref is set.
			if(this.organization.getType().getCode() == OrganizationType.AGENCY_TYPE)	//organization of officers
			{
				if(!officerCacheHashtable.containsKey(xref))	//Load the cache
				{
					Vector<OfcAdr> officerVector = new OfcAdr().getResultVector();
	
					for(OfcAdr officer:officerVector)
					{
						officerCacheHashtable.put(officer.getOfcAgn() + "," + officer.getOfcOno(),officer);
					}
				}
	
				OfcAdr officer = officerCacheHashtable.get(xref);

				if(officer != null)
				{
					String[] name = officer.getOfcNam().split(",");
	
					this.lastName = name[0].trim();
	
					// Unlike the import constructors, a single-part name here leaves the stored
					// first name in place instead of clearing it.
					if(name.length > 1) this.firstName = name[1].trim();	//refresh firstname and lastname in case they were changed for this involved officer in GALCRT
				}
				else	//this.xref != null - meaning this Participant came from GALCRT, but officer not found - so make Participant inactive
				{
					this.active = false;
					this.xref = null;//used to have GALCRT info, but not any more
					this.modified = true;//commit changes once all columns are read
				}
			}
			else if(this.organization.getType().getCode() == OrganizationType.ATTORNEY_TYPE)	//organization of attorneys
			{
				if(!attorneyCacheHashtable.containsKey(xref))	//Load the cache
				{
					Vector<LawAdr> attorneyVector = new LawAdr().getResultVector();

					for(LawAdr attorney:attorneyVector)
					{
						attorneyCacheHashtable.put(attorney.getLawFrm() + "," + attorney.getLawRgs(),attorney);
					}
				}

				LawAdr attorney = attorneyCacheHashtable.get(xref);

				if(attorney != null)
				{
					String[] name = attorney.getLawNam().split(",");

					this.lastName = name[0].trim();

					if(name.length > 1) this.firstName = name[1].trim();	//refresh firstname and lastname in case they were changed for this involved attorney in GALCRT
				}
				else	//this.xref != null - meaning this Participant came from GALCRT, but attorney not found - so make Participant inactive
				{
					this.active = false;
					this.xref = null;//used to have GALCRT info, but not any more
					this.modified = true;//commit changes once all columns are read
				}
			}
		}

		this.middleName = resultSet.getString(MIDDLENAME_COLUMN);
		this.nameSuffix = resultSet.getString(NAMESUFFIX_COLUMN);
		this.title = resultSet.getString(TITLE_COLUMN);
		this.loginName = resultSet.getString(LOGIN_COLUMN);
		this.password = resultSet.getString(PASSWORD_COLUMN);

		// Writes back at once through a fresh statement under the connection's current commit
		// mode, so a refresh or deactivation is saved without a call to update().
		if(modified)	//commit changes
		{
			PreparedStatement updateParticipantPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(updateParticipant_SQL);

			prepareUpdateStatement(updateParticipantPreparedStatement);
			updateParticipantPreparedStatement.executeUpdate();
			updateParticipantPreparedStatement.close();
			modified = false;
		}
	}

	public static void clearCache()
	{
		participantCacheHashtable.clear();
	}

	/**
	 * The cache is checked first, so a cached object is returned even if its row has changed or
	 * been deleted since; clearCache forces the next call to read the table.
	 */
	public static Participant getParticipant(int participantId) throws Exception
	{
		if(participantCacheHashtable.containsKey(participantId)) return participantCacheHashtable.get(participantId); //check the cache

		PreparedStatement selectParticipantPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(selectParticipant_SQL);

		selectParticipantPreparedStatement.setInt(1,participantId);

		ResultSet selectParticipantResultSet = selectParticipantPreparedStatement.executeQuery();

		if (selectParticipantResultSet.next())
		{
			Participant participant = new Participant(selectParticipantResultSet,null);
			selectParticipantResultSet.close();
			selectParticipantPreparedStatement.close();
			participantCacheHashtable.put(participantId,participant);
			return participant;
		}

		selectParticipantResultSet.close();
		selectParticipantPreparedStatement.close();
		return null;
	}

	/**
	 * Passes the user's id straight through as the participant id, so this works only where the
	 * two ids match.
	 */
	public static Participant getParticipant(User user) throws Exception
	{
		return getParticipant(user.getId());
	}

	/**
	 * Bypasses the participant cache on purpose, since update() uses it to see the stored owner of
	 * a login.
	 */
	private static Participant getParticipant(String loginName) throws Exception
	{
		PreparedStatement selectParticipantPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(selectParticipantForUser_SQL);

		selectParticipantPreparedStatement.setString(1,loginName.toUpperCase());

		ResultSet selectParticipantResultSet = selectParticipantPreparedStatement.executeQuery();
		
		if (selectParticipantResultSet.next())
		{
			Participant participant = new Participant(selectParticipantResultSet,null);
			selectParticipantResultSet.close();
			selectParticipantPreparedStatement.close();
			return participant;
		}

		selectParticipantResultSet.close();
		selectParticipantPreparedStatement.close();
		return null;
	}

	/**
	 * A participant referenced by any event is kept and only deactivated through update(), so
	 * those events still point to a row; otherwise the row is deleted and dropped from the cache.
	 */
	public void delete() throws Exception
	{
		if(Event.getEventVector(this).size() > 0)
		{
			this.setActive(false);
			this.update();
		}
		else
		{
			PreparedStatement deleteParticipantPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(deleteParticipant_SQL);

			deleteParticipantPreparedStatement.setInt(1,getId());
			deleteParticipantPreparedStatement.executeUpdate();
			deleteParticipantPreparedStatement.close();
			participantCacheHashtable.remove(getId());
		}
	}

	public void update() throws Exception
	{
		if(modified)
		{
			// Validation runs before any database work, so an invalid participant leaves both the
			// table and the cache unchanged.
			if(!isValid()) throw new ValidationException(this); //Throw an exception since this object has errors

			if((loginName != null)&&(!loginName.trim().equals("")))	//make sure participant login name not already used by a different participant
			{
				Participant participantWithSameLogin = getParticipant(loginName);
	
				// The match is by id, so saving a participant under its own login passes, while a
				// new participant (id -1) clashes with any stored row holding that login.
				if((participantWithSameLogin != null)&&(participantWithSameLogin.id != this.id)) throw new DuplicateLoginNameException(participantWithSameLogin);
			}

			Connection connection = ((DatabaseService)MainController.getService()).getConnection();
			// Kept because prepareUpdateStatement assigns a sequence id to a new participant
			// before execution.
			int storedId = id;

			try
			{
				// Turned off for both modes; in batch mode it stays off after this method, and
				// executeBatch or the error handling in getParticipantsVector turns it back on.
				connection.setAutoCommit(false);

				PreparedStatement insertOrUpdateParticipantPreparedStatement = null;

				if(getId() < 0)
				{
					if(batch)
					{
						insertOrUpdateParticipantPreparedStatement = batchStatementHashtable.get(insertParticipant_SQL);

						if(insertOrUpdateParticipantPreparedStatement == null)
						{
							insertOrUpdateParticipantPreparedStatement = connection.prepareStatement(insertParticipant_SQL);
							batchStatementHashtable.put(insertParticipant_SQL,insertOrUpdateParticipantPreparedStatement);
						}
					}
					else
					{
						insertOrUpdateParticipantPreparedStatement = connection.prepareStatement(insertParticipant_SQL);
					}
				}
				else
				{
					if(batch)
					{
						insertOrUpdateParticipantPreparedStatement = batchStatementHashtable.get(updateParticipant_SQL);

						if(insertOrUpdateParticipantPreparedStatement == null)
						{
							insertOrUpdateParticipantPreparedStatement = connection.prepareStatement(updateParticipant_SQL);
							batchStatementHashtable.put(updateParticipant_SQL,insertOrUpdateParticipantPreparedStatement);
						}
					}
					else
					{
						insertOrUpdateParticipantPreparedStatement = connection.prepareStatement(updateParticipant_SQL);
					}
				}
	
				prepareUpdateStatement(insertOrUpdateParticipantPreparedStatement);

				if(batch)
				{
					insertOrUpdateParticipantPreparedStatement.addBatch();
				}
				else
				{
					insertOrUpdateParticipantPreparedStatement.executeUpdate();
					// Security group links are written only in non-batch mode, after the
					// participant row exists, and inside the same transaction.
					SecurityGroupParticipantManager.updateParticipantWithSecurityGroupVector(this);
					insertOrUpdateParticipantPreparedStatement.close();
				}

				if(!batch)	connection.commit();
			}
			catch(Exception exception)
			{
				connection.rollback();
				id = storedId;	//a rolled back insert leaves no row, so a retry must insert again
				throw exception;
			}
			finally
			{
				if(!batch)	connection.setAutoCommit(true);
			}

			modified = false;
			// The object is cached under its new id even in batch mode, before the queued insert
			// has been executed.
			participantCacheHashtable.put(id, this);	//add to the cache
		}
	}

	/**
	 * Clears the batch flag first so that later update() calls execute directly, then runs and
	 * closes each queued statement, and finally commits everything queued since batch mode began
	 * in one transaction.
	 */
	private static void executeBatch() throws SQLException
	{
		batch = false;

		Connection connection = ((DatabaseService)MainController.getService()).getConnection();
		Set<String> batchStatements = batchStatementHashtable.keySet();

		for(String key:batchStatements)
		{
			PreparedStatement preparedStatement = batchStatementHashtable.remove(key);

			preparedStatement.executeBatch();
			preparedStatement.close();
		}

		connection.commit();
		connection.setAutoCommit(true);
	}
	
	private void prepareUpdateStatement(PreparedStatement preparedStatement) throws SQLException
	{
		// Drawing the id here means a first save both inserts under a new sequence number and
		// updates the object's id, which is why update() restores the old id on failure.
		if(getId() < 0) id = SequenceManager.getNextId(SEQUENCE,Service.ServiceNameEnumeration.EVIDENCETRACKING);

		int parameterIndex = 1;

		preparedStatement.setInt(parameterIndex,getOrganization().getId());
		parameterIndex++;
		preparedStatement.setString(parameterIndex,getFirstName());
		parameterIndex++;
		preparedStatement.setString(parameterIndex,getLastName());
		parameterIndex++;
		preparedStatement.setString(parameterIndex,getMiddleName());
		parameterIndex++;
		preparedStatement.setString(parameterIndex,getNameSuffix());
		parameterIndex++;
		preparedStatement.setString(parameterIndex,getTitle());
		parameterIndex++;

		// A blank or whitespace-only login is stored as SQL NULL rather than as an empty string.
		if((getLoginName() != null)&&(!getLoginName().trim().equals("")))	//Allow empty login names
		{
			preparedStatement.setString(parameterIndex,getLoginName());
		}
		else
		{
			preparedStatement.setNull(parameterIndex,Types.NULL);
		}

		parameterIndex++;
		preparedStatement.setBoolean(parameterIndex,isActive());
		parameterIndex++;
		preparedStatement.setString(parameterIndex,getPassword());
		parameterIndex++;

		if(this.xref == null)
		{
			preparedStatement.setNull(parameterIndex, Types.NULL);
		}
		else
		{
			preparedStatement.setString(parameterIndex, this.xref);
		}

		parameterIndex++;
		preparedStatement.setInt(parameterIndex,getId());
	}

	/**
	 * Loads every stored participant, then imports each GALCRT officer and attorney whose
	 * "agency,number" or "firm,registration" key matches no stored xref. For example, officer 12
	 * of agency 340 is skipped when a stored row has xref "340,12". Inserts run in batch mode and
	 * are committed by executeBatch. Errors are logged, not thrown, and the caller gets whatever
	 * was collected up to that point.
	 */
	public static Vector<Participant> getParticipantsVector()
	{
		Vector<Participant> participantsVector = new Vector<Participant>();

		try
		{
			// Built from stored rows only, so two GALCRT records with the same key are both
			// imported within one call.
			Hashtable<String,Participant> participantHashtable = new Hashtable<String,Participant>();//Used to prevent duplicating Participants received from GALCRT
			PreparedStatement selectParticipantsPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(selectParticipantVector_SQL);
	
			ResultSet selectParticipantsResultSet = selectParticipantsPreparedStatement.executeQuery();
	
			while(selectParticipantsResultSet.next())
			{
				Participant participant = new Participant(selectParticipantsResultSet,null);
	
				participantsVector.add(participant);

				if(participant.xref != null) participantHashtable.put(participant.xref, participant);
			}

			selectParticipantsResultSet.close();
			selectParticipantsPreparedStatement.close();

			OfcAdr officer = null;
			Vector<OfcAdr> officerVector = null;

			officer = new OfcAdr();
			officerVector = officer.getResultVector();

			// Set before the loop so every officer insert is queued; executeBatch clears it, and
			// it is set again for the attorneys.
			Participant.batch = true;

			boolean officerUpdate = false;

			for(OfcAdr officer2:officerVector)
			{
				if(!participantHashtable.containsKey(officer2.getOfcAgn() + "," + officer2.getOfcOno()))
				{
					Participant participant = new Participant(officer2);

					// Officers whose agency has no matching organization are logged and skipped,
					// since isValid would flag them anyway and prepareUpdateStatement reads the
					// organization id.
					if(participant.getOrganization() != null)
					{
						if(participant.isValid())
						{
							officerUpdate = true;
							participant.update();
							participantsVector.add(participant);
						}
					}
					else
					{
						Application.logger.log(Level.WARNING, participant + " refers to unknown agency: " + officer2.getOfcAgn());
					}
				}
			}

			// If nothing was queued, batch stays true into the attorney pass, where it is set
			// again anyway.
			if(officerUpdate)	//execute the batch only if officers were added
			{
				executeBatch();
			}

			LawAdr attorney = null;
			Vector<LawAdr> attorneyVector = null;

			attorney = new LawAdr();
			attorneyVector = attorney.getResultVector();

			Participant.batch = true;

			boolean attyUpdate = false;

			for(LawAdr attorney2:attorneyVector)
			{
				if(!participantHashtable.containsKey(attorney2.getLawFrm() + "," + attorney2.getLawRgs()))
				{
					Participant participant = new Participant(attorney2);

					// Invalid attorneys, including those whose firm has no organization, are
					// silently skipped.
					if(participant.isValid())
					{
						attyUpdate = true;
						participant.update();
						participantsVector.add(participant);
					}
				}
			}

			if(attyUpdate)	//execute the batch only if attorneys were added
			{
				executeBatch();
			}
		}
		catch(Exception e)
		{
			Application.logger.log(Level.SEVERE, "Exception", e);

			// Cleanup after a failure: queued statements are closed and discarded, and an open
			// transaction is rolled back so partial imports are not committed later.
			try
			{
				for(PreparedStatement preparedStatement:batchStatementHashtable.values()) preparedStatement.close();
				batchStatementHashtable.clear();

				Connection connection = ((DatabaseService)MainController.getService()).getConnection();

				if(!connection.getAutoCommit())
				{
					connection.rollback();
					connection.setAutoCommit(true);
				}
			}
			catch(Exception exception)
			{
				Application.logger.log(Level.SEVERE, "Exception", exception);
			}
		}

		// Reached on both success and failure, so batch mode never leaks into later update()
		// calls.
		Participant.batch = false;
		return participantsVector;
	}

	/**
	 * Like getParticipantsVector but limited to one organization, and it imports only when the
	 * organization has a GALCRT xref. Each new participant is saved with an immediate, non-batch
	 * update(), so each insert commits on its own. The first exception, including a
	 * ValidationException from an invalid record, ends the import and is logged, and the caller
	 * gets the participants read so far.
	 */
	public static Vector<Participant> getParticipantsForOrganizationVector(Organization organization)
	{
		Vector<Participant> participantsVector = new Vector<Participant>();

		try
		{
			Hashtable<String,Participant> participantHashtable = new Hashtable<String,Participant>();//Used to prevent duplicating Participants received from GALCRT
			PreparedStatement selectParticipantsForOrganizationPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(selectParticipantForOrganizationVector_SQL);
	
			selectParticipantsForOrganizationPreparedStatement.setInt(1, organization.getId());
	
			ResultSet selectParticipantsResultSet = selectParticipantsForOrganizationPreparedStatement.executeQuery();

			while(selectParticipantsResultSet.next())
			{
				Participant participant = new Participant(selectParticipantsResultSet,organization);

				participantsVector.add(participant);

				if(participant.xref != null) participantHashtable.put(participant.xref, participant);
			}

			selectParticipantsResultSet.close();
			selectParticipantsForOrganizationPreparedStatement.close();

			if(organization.getXref() != null)//Organization object extracted from DB has a GALCRT object reference
			{
				if(organization.getType().getCode() == OrganizationType.AGENCY_TYPE)	//organization of officers
				{
					OfcAdr officer = new OfcAdr();

					// The organization's xref for an agency is parsed as an integer agency number,
					// so a non-numeric xref throws and ends the import.
					officer.setOfcAgn(Integer.parseInt(organization.getXref()));

					Vector<OfcAdr> officerVector = officer.getResultVector();

					for(OfcAdr officer2:officerVector)
					{
						if(!participantHashtable.containsKey(officer2.getOfcAgn() + "," + officer2.getOfcOno()))
						{
							Participant participant = new Participant(officer2);

							participant.update();	//actually do and execute the insert OR update SQL statement using data read from OfcAdr
							participantsVector.add(participant);
						}
					}
				}
				else if(organization.getType().getCode() == OrganizationType.ATTORNEY_TYPE)	//organization of attorneys
				{
					LawAdr attorney = new LawAdr();

					attorney.setLawFrm(organization.getXref());

					Vector<LawAdr> attorneyVector = attorney.getResultVector();

					for(LawAdr attorney2:attorneyVector)
					{
						if(!participantHashtable.containsKey(attorney2.getLawFrm() + "," + attorney2.getLawRgs()))
						{
							Participant participant = new Participant(attorney2);

							participant.update();	//actually do and execute the insert OR update SQL statement using data read from LawAdr
							participantsVector.add(participant);
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			Application.logger.log(Level.SEVERE, "Exception", e);
		}

		return participantsVector;
	}

	@XmlAttribute
	public String getFirstName()
	{
		return this.firstName;
	}

	public void setFirstName(String firstName)
	{
		setModified(true);
		this.firstName = firstName;
	}

	@XmlAttribute
	public int getId()
	{
		return this.id;
	}

	public void setId(int id)
	{
		this.id = id;
		setModified(true);
	}

	public boolean isActive()
	{
		return this.active;
	}

	public void setActive(boolean isActive)
	{
		setModified(true);
		this.active = isActive;
	}

	@XmlAttribute
	public String getLastName()
	{
		return this.lastName;
	}

	public void setLastName(String lastName)
	{
		setModified(true);
		this.lastName = lastName;
	}

	@XmlAttribute
	public String getMiddleName()
	{
		return this.middleName;
	}

	public void setMiddleName(String middleName)
	{
		setModified(true);
		this.middleName = middleName;
	}

	public String getNameSuffix()
	{
		return this.nameSuffix;
	}

	public void setNameSuffix(String nameSuffix)
	{
		setModified(true);
		this.nameSuffix = nameSuffix;
	}

	public String getTitle()
	{
		return this.title;
	}

	public void setTitle(String title)
	{
		setModified(true);
		this.title = title;
	}

	public String getLoginName()
	{
		return this.loginName;
	}

	public void setLoginName(String loginName)
	{
		setModified(true);
		this.loginName = loginName;
	}

	public String getPassword()
	{
		return this.password;
	}

	public void setPassword(String password)
	{
		this.password = password;
		setModified(true);
	}

	@XmlElement
	public Organization getOrganization()
	{
		return this.organization;
	}

	public void setOrganization(Organization organization)
	{
		this.organization = organization;
		setModified(true);
	}

	/**
	 * Loaded on first use; after an SQLException a new empty vector is returned but not stored, so
	 * the next call tries again and groups added to the returned vector are not kept.
	 */
	public Vector<SecurityGroup> getSecurityGroupVector()
	{
		if(securityGroupVector == null)
		{
			try
			{
				securityGroupVector = SecurityGroup.getParticipantSecurityGroups(this);	//lazy loading
			}
			catch(SQLException e)
			{
				Application.logger.log(Level.SEVERE, "Exception", e);
				return new Vector<SecurityGroup>();
			}
		}

		return securityGroupVector;
	}

	/**
	 * Compares id, the formatted name from toString, organization, security groups and active
	 * flag, so two objects with the same id still differ if one has unsaved name or group changes.
	 * Login, password and xref are not compared.
	 */
	@Override
	public boolean equals(Object object)
	{
		if(!(object instanceof Participant)) return false;
		Participant participant = (Participant)object;
		if(participant.getId() != this.getId()) return false;
		if(!participant.toString().equals(this.toString())) return false;
		if(!(participant.getOrganization().equals(this.getOrganization()))) return false;
		if(!securityGroupVectorIsSame(participant.getSecurityGroupVector())) return false;
		if(!(participant.isActive() == this.active)) return false;//primitive boolean so need == for compare
		return true;
	}

	/**
	 * Matching is by size plus containment, so order does not matter.
	 */
	private boolean securityGroupVectorIsSame(Vector vectorToCompareTo)
	{
		if((vectorToCompareTo == null)^(this.getSecurityGroupVector() == null)) return false;	//One and only one vector is null
		if(vectorToCompareTo.size() != this.getSecurityGroupVector().size()) return false;

		for(int currentRule = 0 ; currentRule < this.getSecurityGroupVector().size() ; currentRule++)
		{
			if(!vectorToCompareTo.contains(this.getSecurityGroupVector().get(currentRule))) return false;
		}
		return true;
	}

	/**
	 * Joins the name parts with single spaces, e.g. "Dr John Q Smith Jr"; empty parts leave
	 * doubled spaces, and a null middle name prints as "null".
	 */
	@Override
	public String toString()
	{
		return title + " " + firstName + " " + middleName + " " + lastName + " " + nameSuffix;
	}

	/**
	 * The copy shares the same Organization object, but it gets its own security group vector, so
	 * adding or removing groups on the copy does not change the original's list.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		Participant participantClone = new Participant();

		participantClone.organization = this.organization;
		participantClone.active = this.active;
		participantClone.firstName = this.firstName;
		participantClone.id = this.id;
		participantClone.modified = this.modified;
		participantClone.lastName = this.lastName;
		participantClone.loginName = this.loginName;
		participantClone.password = this.password;
		participantClone.middleName = this.middleName;
		participantClone.nameSuffix = this.nameSuffix;
		participantClone.xref = this.xref;

		if(this.securityGroupVector != null)
		{
		participantClone.securityGroupVector = (Vector<SecurityGroup>)this.securityGroupVector.clone();
		}

		participantClone.title = this.title;
		return participantClone;
	}

	/**
	 * A first name is required only when there is no organization or it is a court or other type;
	 * for example an agency officer imported as just "Smith" passes with an empty first name.
	 * Errors are cleared first so each call reports only current problems.
	 */
	public boolean isValid()
	{
		this.clearErrors();

		if((this.firstName.trim().equals(""))&&((this.organization == null)||(this.organization.getType().getCode() == OrganizationType.COURT_TYPE || this.organization.getType().getCode() == OrganizationType.OTHER_TYPE)))
		{
			this.setError(MISSING_FIRSTNAME_ERROR);
		}
		if(this.lastName.trim().equals(""))
		{
			this.setError(MISSING_LASTNAME_ERROR);
		}
		if(this.organization == null)
		{
			this.setError(MISSING_ORGANIZATION_ERROR);
		}
		return !this.hasErrors();
	}

	/**
	 * Builds "Last, First M." from the fields, e.g. "Smith", "John", "quincy" gives "Smith, John
	 * Q."; an empty first name drops ", John" and an empty middle name drops the initial.
	 */
	@XmlAttribute
	public String getShortName()
	{
		return this.lastName + ((this.firstName == null || this.firstName.trim().equals(""))?"":(", " + this.firstName)) + ((this.middleName == null || this.middleName.equals(""))?"":(" " + this.middleName.substring(0,1).toUpperCase() + "."));
	}

	/**
	 * The reverse of the comma split: "Smith, John" sets both names, while "Smith" sets only the
	 * last name and leaves the first name unchanged.
	 */
	public void setShortName(String name)
	{
		String[] names = name.split(",");

		if(names.length >= 1) setLastName(names[0].trim());
		if(names.length >= 2) setFirstName(names[1].trim());
	}

	@XmlAttribute
	public String getXref()
	{
		return this.xref;
	}

	public void setXref(String xref)
	{
		setModified(true);
		this.xref = xref;
	}

	public boolean isModified()
	{
		return this.modified;
	}

	public void setModified(boolean modified)
	{
		this.modified = modified;
	}

	/**
	 * Marking the participant modified makes the next non-batch update() write the new group list
	 * through SecurityGroupParticipantManager.
	 */
	public void addSecurityGroup(SecurityGroup securityGroup)
	{
		if((securityGroup != null)&&(!this.getSecurityGroupVector().contains(securityGroup)))
		{
			modified = true;
			this.getSecurityGroupVector().add(securityGroup);
		}
	}

	public void removeSecurityGroup(SecurityGroup securityGroup)
	{
		if(this.getSecurityGroupVector().contains(securityGroup))
		{
			modified = true;
			this.getSecurityGroupVector().remove(securityGroup);
		}
	}

	/**
	 * Returns true at the first rule in any group that matches, so a participant with no groups
	 * has no permissions.
	 */
	public boolean hasPermission(Rule.RuleEnumeration ruleEnumeration)
	{
		for(SecurityGroup securityGroup: this.getSecurityGroupVector())
		{
			Vector<Rule> ruleVector = securityGroup.getRuleVector();

			for(Rule rule:ruleVector)
			{
				if(rule.getRule() == ruleEnumeration) return true;
			}
		}

		return false;
	}

	public boolean isNew()
	{
		return id == -1;
	}

	/**
	 * Id 0 is treated as the default participant, separate from new participants at -1.
	 */
	public boolean isDefault()
	{
		return id == 0;
	}

	/**
	 * Participants linked to GALCRT by xref count as not editable, since their names are refreshed
	 * from GALCRT on each load.
	 */
	public boolean isEditable()
	{
		return xref == null;
	}
}
