/*
 * Loads and saves the links between a case and an evidence item, stored as rows of asc_cas_evd
 * joined to the evd table. The static loaders build objects from rows through the private
 * ResultSet constructor. Setters set the modified flag, and update then either inserts a new row
 * (for a negative id, or a copy requested through setCaseNumber) or updates the row found by
 * evidence id plus originalCaseNumber. In both cases the parent's save and this row are written in
 * one transaction. delete and deleteEvent remove events one at a time, last first, before removing
 * storage details and rows.
 */
package com.solnonex.evidencetracking.evidence.case_evidence;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.components.ScreenConstants;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.event.CaseEvent;
import com.solnonex.evidencetracking.event.Event;
import com.solnonex.evidencetracking.event.NotLastEventException;
import com.solnonex.evidencetracking.evidence.Evidence;
import com.solnonex.evidencetracking.evidenceevent.EvidenceEventManager;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.storagedetails.StorageDetails;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumber;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;
import com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumber;
import com.solnonex.service.DatabaseService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Association between a case and a piece of evidence.
 */
public class CaseEvidence extends Evidence {
	/**
	 * Set by setCaseNumber and read by update to send the save to insert. It is cleared only after
	 * an insert commits, so a failed insert is retried as an insert.
	 */
	private transient boolean createNewCopy;

	/**
	 * Stored as an id in INITIAL_EVT_ID. setInitialEvent clears finalEvent unless this event is of
	 * type "Admitted".
	 */
	private CaseEvent initialEvent;
	private CaseEvent finalEvent;

	private CaseNumber caseNumber;
	/**
	 * Case number as stored in the database; used to locate the row on update.
	 * Only modified in update and the constructors.
	 */
	private transient CaseNumber originalCaseNumber;
	private String litigantCode;
	private String exhibitId;
	private boolean impounded = false;
	private boolean visible = false;
	private boolean assemble = false;

	public static final String TABLE = "asc_cas_evd";
	public static final String EVIDENCE_ID_COLUMN = "evd_id";
	public static final String CASENUMBER_COLUMN = "CASENUMBER";
	public static final String CASESIDE_COLUMN = "ARYLIT_CODE";
	public static final String IMPOUND_COLUMN = "impounded_flag";
	public static final String EXHIBIT_ID_COLUMN = "EXHIBITID";
	public static final String INITIALEVENT_ID_COLUMN = "INITIAL_EVT_ID";
	public static final String FINALEVENT_ID_COLUMN = "FINAL_EVT_ID";

	/**
	 * The condition on the association table's case number drops event links that have no
	 * association row for that case, so the left join returns only matched rows.
	 */
	private static final String selectCaseEvidenceForEventVector_SQL = "select * from asc_evd_evt  left join " + TABLE
			+ " on asc_evd_evt.EVD_ID = " + TABLE + "." + EVIDENCE_ID_COLUMN
			+ " join evd on asc_cas_evd.evd_id = evd.ID where asc_evd_evt.EVT_ID = ? and " + TABLE + "."
			+ CASENUMBER_COLUMN + " = ?";

	/**
	 * Rows come back ordered by evidence id, and getCaseEvidenceVector(CaseNumber) keeps only the
	 * first row for each id.
	 */
	private static final String selectCaseEvidenceVector_SQL = "select * from " + TABLE + " join evd on evd.ID = "
			+ EVIDENCE_ID_COLUMN + "  where " + CASENUMBER_COLUMN + " = ?  order by evd_id";

	private static final String selectCaseEvidence_SQL = "select * from " + TABLE + " join evd on evd.ID = "
			+ EVIDENCE_ID_COLUMN + "  where " + CASENUMBER_COLUMN + " = ? " + " and " + EVIDENCE_ID_COLUMN + " = ?";

	/**
	 * Positions 1 to 6 are the new values, 7 is the evidence id and 8 is the case number the row
	 * was stored under. prepareUpdateStatement fills them in this order.
	 */
	private static final String updateCaseEvidence_SQL = "update " + TABLE + " set " + CASENUMBER_COLUMN + " = ?,"
			+ CASESIDE_COLUMN + " = ?," + IMPOUND_COLUMN + " = ?," + EXHIBIT_ID_COLUMN + " = ?," + INITIALEVENT_ID_COLUMN
			+ " = ?," + FINALEVENT_ID_COLUMN + " = ? where " + EVIDENCE_ID_COLUMN + " = ? and " + CASENUMBER_COLUMN
			+ " = ?";

	/**
	 * The evidence id comes last, at position 7, so prepareUpdateStatement fills both statements
	 * the same way and simply skips position 8 here.
	 */
	private static final String insertCaseEvidence_SQL = "insert into " + TABLE + " (" + CASENUMBER_COLUMN + ","
			+ CASESIDE_COLUMN + "," + IMPOUND_COLUMN + "," + EXHIBIT_ID_COLUMN + "," + INITIALEVENT_ID_COLUMN + ","
			+ FINALEVENT_ID_COLUMN + ", " + EVIDENCE_ID_COLUMN + ") values (?,?,?,?,?,?,?)";

	private static final String selectEvidenceCaseEvidenceVector_SQL = "select * from " + TABLE
			+ " join evd on evd.ID = " + EVIDENCE_ID_COLUMN + "  where " + EVIDENCE_ID_COLUMN + " = ?";

	/**
	 * Codes that isValid passes to setError, one for each required field that is missing.
	 */
	public static final int MISSING_CASENUMBER_ERROR = 16;
	public static final int MISSING_LITIGANTCODE_ERROR = 32;
	public static final int MISSING_EXHIBITID_ERROR = 64;

	private static final String deleteEvidence_SQL = "delete from " + TABLE + " where " + EVIDENCE_ID_COLUMN + " = ?";
	/**
	 * Removes the one row linking the evidence to one case, whereas deleteEvidence_SQL removes the
	 * rows for every case.
	 */
	private static final String deleteCaseEvidence_SQL = "delete from " + TABLE + " where " + EVIDENCE_ID_COLUMN
			+ " = ? and " + CASENUMBER_COLUMN + " = ?";

	private int[] errorCodes;

	public enum LitigantCodeEnumeration {
		Plaintiff, Defendant, Court, Joint
	}

	@Override
	public int[] getValidationErrors() {
		return super.getValidationErrors();
	}
	
	/**
	 * The parent constructor reads the evd columns first. Both case number fields start from the
	 * stored value, so setCaseNumber can change one while update still finds the row by the other.
	 */
	private CaseEvidence(ResultSet resultSet) throws Exception {
		super(resultSet);
		caseNumber = LitigantNumber.parseLitigantNumber(resultSet.getString(CASENUMBER_COLUMN));
		originalCaseNumber = LitigantNumber.parseLitigantNumber(resultSet.getString(CASENUMBER_COLUMN));
		// trim requires a non-null ARYLIT_CODE; a null value makes construction fail.
		litigantCode = resultSet.getString(CASESIDE_COLUMN).trim();
		impounded = resultSet.getBoolean(IMPOUND_COLUMN);
		exhibitId = resultSet.getString(EXHIBIT_ID_COLUMN);
		// getInt returns 0 for a SQL NULL, so a row without events passes 0 to getCaseEvent.
		initialEvent = CaseEvent.getCaseEvent(resultSet.getInt(INITIALEVENT_ID_COLUMN));
		finalEvent = CaseEvent.getCaseEvent(resultSet.getInt(FINALEVENT_ID_COLUMN));
	}

	/**
	 * Marked modified so the first update saves it. Whether that save inserts depends on update's
	 * check for a negative id.
	 */
	public CaseEvidence(CaseNumber caseNumber) {
		this.modified = true;
		this.caseNumber = caseNumber;
		originalCaseNumber = caseNumber;
	}

	/**
	 * Returns all case evidence for the event.
	 */
	public static Vector<CaseEvidence> getCaseEvidenceVector(CaseEvent event) throws Exception {
		Vector<CaseEvidence> evidenceEventVector = new Vector<CaseEvidence>();
		PreparedStatement selectEvidenceVectorPreparedStatement = ((DatabaseService) MainController.getService())
				.getConnection().prepareStatement(selectCaseEvidenceForEventVector_SQL);
		selectEvidenceVectorPreparedStatement.setInt(1, event.getId());
		// The event's case number is bound through toString, the same form the other loaders use,
		// so only links for that case match.
		selectEvidenceVectorPreparedStatement.setString(2, event.getCaseNumber().toString());
		ResultSet selectEvidenceVectorResultSet = selectEvidenceVectorPreparedStatement.executeQuery();
		while (selectEvidenceVectorResultSet.next()) {
			CaseEvidence evidence = new CaseEvidence(selectEvidenceVectorResultSet);
			evidenceEventVector.add(evidence);
		}
		selectEvidenceVectorPreparedStatement.close();
		return evidenceEventVector;
	}

	/**
	 * Gets the CaseEvidence for the evidence.
	 */
	public static Vector<CaseEvidence> getCaseEvidenceVector(Evidence evidence) throws Exception {
		// Collects the associations of this evidence across every case, one object per row.
		Vector<CaseEvidence> evidenceCaseEvidenceVector = new Vector<CaseEvidence>();
		PreparedStatement selectEvidenceCaseEvidenceVectorPreparedStatement = ((DatabaseService) MainController
				.getService()).getConnection().prepareStatement(selectEvidenceCaseEvidenceVector_SQL);
		selectEvidenceCaseEvidenceVectorPreparedStatement.setInt(1, evidence.getId());
		ResultSet selectEvidenceCaseEvidenceVectorResultSet = selectEvidenceCaseEvidenceVectorPreparedStatement
				.executeQuery();
		while (selectEvidenceCaseEvidenceVectorResultSet.next()) {
			CaseEvidence caseEvidence = new CaseEvidence(selectEvidenceCaseEvidenceVectorResultSet);
			evidenceCaseEvidenceVector.add(caseEvidence);
		}
		selectEvidenceCaseEvidenceVectorPreparedStatement.close();
		return evidenceCaseEvidenceVector;
	}

	/**
	 * caseEvidence is the assocation between a case and evidence. Returns all
	 * evidence in case (CaseEvidence).
	 *
	 */
	public static Vector<CaseEvidence> getCaseEvidenceVector(CaseNumber caseNumber) throws Exception {
		Vector<CaseEvidence> caseEvidenceModelVector = new Vector<CaseEvidence>();
		// A null case number returns an empty vector without querying.
		if (caseNumber == null) {
			return caseEvidenceModelVector;
		}

		PreparedStatement selectCaseEvidenceVectorPreparedStatement = ((DatabaseService) MainController.getService())
				.getConnection().prepareStatement(selectCaseEvidenceVector_SQL);
		selectCaseEvidenceVectorPreparedStatement.setString(1, caseNumber.toString());
		ResultSet selectCaseEvidenceVectorResultSet = selectCaseEvidenceVectorPreparedStatement.executeQuery();
		// Evidence already read, by id
		Hashtable<Integer, CaseEvidence> evidenceHashtable = new Hashtable<Integer, CaseEvidence>();
		while (selectCaseEvidenceVectorResultSet.next()) {
			// don't repeat the evidence
			CaseEvidence caseEvidence = evidenceHashtable.get(selectCaseEvidenceVectorResultSet.getInt("evd_id"));
			// Only the first row for an id builds an object. For example, rows with ids 5, 5 and 7
			// give two objects.
			if (caseEvidence == null) {
				caseEvidence = new CaseEvidence(selectCaseEvidenceVectorResultSet);
				// The key is the id the parent constructor read. Since the join makes evd.ID equal
				// evd_id, it matches the lookup key.
				evidenceHashtable.put(caseEvidence.id, caseEvidence);
				caseEvidenceModelVector.add(caseEvidence);
			}
		}
		selectCaseEvidenceVectorPreparedStatement.close();
		return caseEvidenceModelVector;
	}

	/**
	 * The CaseEvidence model representing the association. Find the Case Evidence
	 * that ties an evidence to a case.
	 *
	 */
	public static CaseEvidence getCaseEvidence(CaseNumber caseNumber, int id) throws Exception {
		// Stays null when the case number is null or no row matches. Only the first matching row
		// is used.
		CaseEvidence caseEvidence = null;
		if (caseNumber != null) {
			PreparedStatement selectCaseEvidencePreparedStatement = ((DatabaseService) MainController.getService())
					.getConnection().prepareStatement(selectCaseEvidence_SQL);
			selectCaseEvidencePreparedStatement.setString(1, caseNumber.toString());
			selectCaseEvidencePreparedStatement.setInt(2, id);
			ResultSet selectCaseEvidenceResultSet = selectCaseEvidencePreparedStatement.executeQuery();
			if (selectCaseEvidenceResultSet.next()) {
				caseEvidence = new CaseEvidence(selectCaseEvidenceResultSet);
			}
			selectCaseEvidencePreparedStatement.close();
		}
		return caseEvidence;
	}

	@Override
	public void update() throws Exception {
		// Nothing is written unless a setter or constructor marked the object modified.
		if (modified) {
			if (!isValid()) {
				throw new ValidationException(this);
			}
			// An unsaved item, or one whose case number was changed with a copy requested, takes
			// the insert path. The insert clears modified itself.
			if (id < 0 || createNewCopy) {
				insert();
				return;
			}
			Connection connection = ((DatabaseService) MainController.getService()).getConnection();
			// A caller that already turned auto-commit off keeps control of its transaction. The
			// commit below runs only when auto-commit was on, and the finally block restores the
			// earlier mode.
			boolean isAutoCommit = connection.getAutoCommit();
			try {
				if (isAutoCommit) {
					connection.setAutoCommit(false);
				}
				try (PreparedStatement updateCaseEvidencePreparedStatement = connection.prepareStatement(updateCaseEvidence_SQL)) {
					// The parent row is saved first, inside the same transaction, so a failure in
					// either statement rolls back both.
					super.update();
					// false binds originalCaseNumber at position 8, so the row is found under the
					// case number it was stored with, even after setCaseNumber changed caseNumber.
					prepareUpdateStatement(updateCaseEvidencePreparedStatement, false);
					updateCaseEvidencePreparedStatement.executeUpdate();
					if (isAutoCommit) {
						connection.commit();
					}

					updateCaseEvidencePreparedStatement.close();
				}
				// After a successful save the stored number now equals caseNumber, so the next
				// update must look the row up by it.
				originalCaseNumber = caseNumber;
			}
			catch (java.sql.SQLException e) {
				connection.rollback();
				throw e;
			} catch (CaseTypeNotFoundException e) {
				connection.rollback();
				throw new ValidationException(this);
			} catch (Exception e) {
				connection.rollback();
				throw e;
			} finally {
				connection.setAutoCommit(isAutoCommit);
			}
			// Reached only when no exception was thrown, so a failed save stays modified and can
			// be retried.
			modified = false;
		}
	}

	/**
	 * These two delete methods are not the same thing. This one only removes the
	 * association with the case; delete removes the evidence altogether with all
	 * its details.
	 *
	 * @see #delete()
	 */
	public void deleteFromCase() throws SQLException {
		// Matches on the current caseNumber, so a case number change must be saved first.
		// Otherwise the row still holds the old number and nothing is deleted.
		PreparedStatement deleteEvidencePreparedStatement = ((DatabaseService) MainController.getService())
				.getConnection().prepareStatement(deleteCaseEvidence_SQL);
		deleteEvidencePreparedStatement.setInt(1, getId());
		deleteEvidencePreparedStatement.setString(2, caseNumber.getFormattedString());
		deleteEvidencePreparedStatement.executeUpdate();
		deleteEvidencePreparedStatement.close();
	}

	@Override
	public void delete() throws Exception {
		// Events are copied first, because deleteEvent removes each one from
		// getEvidenceEventVector while this loop runs; the last goes first, as deleteEvent deletes
		// only an item's last event.
		Vector<Event> eventVector = new Vector<>();
		try {
			// If reading the events fails on a case type, the error is printed and deletion goes
			// on with no events removed.
			eventVector.addAll(getEvidenceEventVector());
		} catch (CaseTypeNotFoundException e2) {
			e2.printStackTrace();
		}
		Collections.reverse(eventVector);
		// A failure on one event is printed and the loop moves on to the next event.
		for (Event event : eventVector) {
			try {
				deleteEvent(event);
			} catch (CaseTypeNotFoundException e) {
				e.printStackTrace();
			} catch (ValidationException e) {
				e.printStackTrace();
			} catch (NotLastEventException e) {
				e.printStackTrace();
			}
		}
		StorageDetails.deleteDetailsForEvidence(this);

		// Removes the association rows of this evidence id for every case, after its events and
		// storage details; the parent delete runs last.
		PreparedStatement deleteEvidencePreparedStatement = ((DatabaseService) MainController.getService())
				.getConnection().prepareStatement(deleteEvidence_SQL);
		deleteEvidencePreparedStatement.setInt(1, getId());
		deleteEvidencePreparedStatement.executeUpdate();
		deleteEvidencePreparedStatement.close();
		super.delete();
	}

	/**
	 * Saves the evidence and inserts a new association row in one transaction.
	 */
	private void insert() throws Exception {
		Connection connection = ((DatabaseService) MainController.getService()).getConnection();
		// A rolled back insert leaves no evidence row, so a retry must insert again.
		int storedId = id;
		try {
			// Auto-commit is forced off whatever its earlier state, and the finally block sets it
			// back to true rather than to the earlier value.
			connection.setAutoCommit(false);
			try (PreparedStatement insertCaseEvidencePreparedStatement = connection.prepareStatement(insertCaseEvidence_SQL)) {
				// The parent is saved first, so the getId() bound at position 7 is the id that
				// save leaves.
				super.update();
				prepareUpdateStatement(insertCaseEvidencePreparedStatement, true);
				insertCaseEvidencePreparedStatement.executeUpdate();
				insertCaseEvidencePreparedStatement.close();
			}
			connection.commit();
			createNewCopy = false;
		} catch (java.sql.SQLException e) {
			connection.rollback();
			id = storedId;
			throw e;
		} catch (CaseTypeNotFoundException e) {
			connection.rollback();
			id = storedId;
			throw new ValidationException(this);
		} catch (Exception e) {
			connection.rollback();
			id = storedId;
			throw e;
		} finally {
			connection.setAutoCommit(true);
		}
		// Reached only after the commit, so a rolled-back insert stays modified.
		setModified(false);
	}

	/**
	 * Fills positions 1 to 7 for both statements and position 8 only for an update. Each event is
	 * saved first so it has an id to bind. A missing event becomes SQL NULL, for example no final
	 * event puts NULL at position 6.
	 */
	private void prepareUpdateStatement(PreparedStatement preparedStatement, boolean isInsert) throws Exception {
		preparedStatement.setString(1, getCaseNumber().toString());
		preparedStatement.setString(2, getLitigantCode());

		preparedStatement.setBoolean(3, isImpounded());

		preparedStatement.setString(4, getExhibitId());
		// Make sure the event is saved first so it has an id
		if (getInitialEvent() != null) {
			getInitialEvent().update();
			preparedStatement.setInt(5, getInitialEvent().getId());
		}
		else {
			preparedStatement.setNull(5, java.sql.Types.INTEGER);
		}

		if (getFinalEvent() != null) {
			getFinalEvent().update();
			preparedStatement.setInt(6, getFinalEvent().getId());
		}
		else {
			preparedStatement.setNull(6, java.sql.Types.INTEGER);
		}
		preparedStatement.setInt(7, getId());
		// Only the update locates the row by the case number stored in the database
		if (!isInsert) {
			preparedStatement.setString(8, originalCaseNumber.toString());
		}
	}

	@XmlAttribute
	public String getExhibitId() {
		return exhibitId;
	}

	/**
	 * ScreenConstants.areSame decides equality, so the flag is set only on a real change.
	 */
	public void setExhibitId(String newExhibitId) {
		if (!ScreenConstants.areSame(newExhibitId, exhibitId)) {
			setModified(true);
			exhibitId = newExhibitId;
		}
	}

	public String getLitigantCode() {
		return litigantCode;
	}

	public void setLitigantCode(String newLitigantCode) {
		// The new code must not be null, since equals is called on it.
		if (!newLitigantCode.equals(litigantCode)) {
			litigantCode = newLitigantCode;
			setModified(true);
		}
	}

	public CaseNumber getCaseNumber() {
		return caseNumber;
	}

	/**
	 * When doUpdateCopy is true, the next update inserts a new association row
	 * instead of updating the existing one.
	 */
	public void setCaseNumber(CaseNumber newCaseNumber, boolean doUpdateCopy) {
		// The new number must not be null. doUpdateCopy is recorded only when the number actually
		// changes, so passing the same number keeps any earlier copy request.
		if (!newCaseNumber.equals(caseNumber)) {
			createNewCopy = doUpdateCopy;
			caseNumber = newCaseNumber;
			setModified(true);
		}
	}

	public void setInitialEvent(CaseEvent event) {
		// Marks the object modified even when the same event is passed. Any event not of type
		// "Admitted", or null, also clears the final event.
		setModified(true);
		this.initialEvent = event;
		if (event == null || !event.isEventOfType("Admitted")) {
			setFinalEvent(null);
		}
	}

	public void setFinalEvent(CaseEvent event) {
		finalEvent = event;
		setModified(true);
	}

	public boolean isAssemble() {
		return assemble;
	}

	public void setAssemble(boolean assemble) {
		// Marks the object modified even when the value does not change.
		this.setModified(true);
		this.assemble = assemble;
	}

	public boolean isImpounded() {
		return impounded;
	}

	public void setImpounded(boolean impounded) {
		// Marks the object modified only when the flag changes.
		if (impounded != this.impounded) {
			setModified(true);
			this.impounded = impounded;
		}
	}

	@Override
	public boolean isValid() {
		// Do superclass isValid first!
		super.isValid();
		// Case Number
		if (caseNumber == null || caseNumber.toString().trim().equals("")) {
			setError(MISSING_CASENUMBER_ERROR);
		}
		// Litigant code
		if (litigantCode == null || litigantCode.trim().equals("")) {
			setError(MISSING_LITIGANTCODE_ERROR);
		}
		// Exhibit Id
		if (exhibitId == null || exhibitId.trim().equals("")) {
			setError(MISSING_EXHIBITID_ERROR);
		}
		return !hasErrors();
	}

	@Override
	public boolean equals(Object obj) {
		// Compares the parent's fields, case number, litigant code and exhibit id, but not events
		// or the impounded flag. caseNumber must not be null here.
		if (obj instanceof CaseEvidence) {
			CaseEvidence caseEvidence = (CaseEvidence) obj;
			if (!super.equals(caseEvidence)) {
				return false;
			}
			if (!caseNumber.equals(caseEvidence.caseNumber)) {
				return false;
			}
			if (!ScreenConstants.areSame(litigantCode, caseEvidence.litigantCode)) {
				return false;
			}
			if (!ScreenConstants.areSame(exhibitId, caseEvidence.exhibitId)) {
				return false;
			}
		}
		else {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "CaseEvidence[id = " + id + ", caseNumber= " + caseNumber + ", description =" + description + ", summary="
				+ summary + ", side=" + litigantCode + ", exhibitId=" + exhibitId + ", initialEvent=" + initialEvent
				+ ", finalEvent=" + finalEvent;

	}

	public Event getFinalEvent() {
		return finalEvent;
	}

	public Event getInitialEvent() {
		return initialEvent;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		// Marks the object modified even when the value does not change.
		this.visible = visible;
		setModified(true);
	}

	/**
	 * Saved evidence is reloaded from the database; unsaved evidence is copied
	 * for the same case.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		try {
			// A saved item is reloaded from the database, so unsaved edits are not carried over.
			// An id of 0 or below takes the copy branch.
			if (id > 0) {
				return getCaseEvidence(caseNumber, id);
			}
			else {
				// Copies description, summary, value, type, litigant code and exhibit id into a
				// new item for the same case. Events, the impounded flag and storage are not
				// copied.
				CaseEvidence caseEvidenceClone = new CaseEvidence(getCaseNumber());
				caseEvidenceClone.setDescription(getDescription());
				caseEvidenceClone.setSummary(getSummary());
				caseEvidenceClone.setMonitaryValue(getMonitaryValue());
				caseEvidenceClone.setType(getType());
				caseEvidenceClone.setLitigantCode(getLitigantCode());
				caseEvidenceClone.setExhibitId(getExhibitId());
				caseEvidenceClone.setDescription(getDescription());
				return caseEvidenceClone;
			}
		} catch (CaseTypeNotFoundException e) {
			Application.logger.log(Level.SEVERE, "Exception", e);
		} catch (Exception e) {
			Application.logger.log(Level.SEVERE, "Exception", e);
		}
		// Reached when reloading or copying fails, or when the reload finds no row.
		// CaseEvidenceBatch.add then adds this null to its vector.
		return null;
	}

	/**
	 * Removes the event from this evidence, clearing it as initial or final event
	 * and dropping the storage location.
	 *
	 */
	public void deleteEvent(Event selectedEvent) throws Exception {
		// Both references are cleared and saved before the event is deleted, so the association
		// row no longer points at it.
		if (getInitialEvent() != null && getInitialEvent().equals(selectedEvent)) {
			setInitialEvent(null);
		}
		if (getFinalEvent() != null && getFinalEvent().equals(selectedEvent)) {
			setFinalEvent(null);
		}
		// The storage location is dropped and saved by the update below together with the event
		// references.
		this.setStorageLocation(null);
		update();
		// An event whose only item is this one goes too, while the link still makes it the item's
		// last event (delete refuses any other).
		if (selectedEvent.getEvidenceVector().size() == 1 && selectedEvent.getEvidenceVector().get(0).getId() == getId()) {
			selectedEvent.delete();
		}
		// Removes the link between this evidence and the event after any event deletion above.
		EvidenceEventManager.deleteLastEventFromEvidence(this, selectedEvent);
		// Remove from evidence side
		getEvidenceEventVector().remove(selectedEvent);
	}
}
