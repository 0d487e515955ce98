/*
 * Maps rows of the evt table to in-memory events that tie a type, a timestamp, two participants
 * and a set of evidence together, and keeps loaded events in a static cache keyed by id. Reads go
 * through getEvent or getEventVector, which build instances from result sets and cache them.
 * Writes go through update: it pushes the event's storage location onto its evidence, validates,
 * then either inserts with a sequence-drawn id or updates the existing row. delete removes the row
 * and its cache entry. Most setters raise the modified flag, and update only acts while that flag
 * is set.
 */
package com.solnonex.evidencetracking.event;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.validation.Validator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;
import com.solnonex.components.ScreenConstants;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.SequenceManager;
import com.solnonex.evidencetracking.evidence.Evidence;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.evidenceevent.EvidenceEventManager;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;
import com.solnonex.evidencetracking.participant.Participant;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

@XmlRootElement(name = "event")
public class Event extends Validator {

	/**
	 * Static, so one map is shared by every caller; each Hashtable call is synchronized. It maps
	 * an id to the instance that getEvent returns, so edits made to a cached event show up in
	 * later lookups until clearCache or delete removes it.
	 */
	private static transient Hashtable<Integer, Event> eventCacheHashtable = new Hashtable<Integer, Event>();

	/**
	 * -1 marks an event that has no row yet; isNew and the insert branch of update both test for a
	 * negative id.
	 */
	private int id = -1;
	private String description = "";
	private EventType eventType;
	private Timestamp timestamp;
	private String text;
	/**
	 * Null means the evidence has not been loaded; getEvidenceVector fills it from CaseEvidence on
	 * first use.
	 */
	protected Vector<Evidence> evidenceVector = null;
	private Participant participantFrom;
	private Participant participantTo;
	protected boolean modified = false;
	private boolean overrideMissingStorageLocation = false;
	private boolean overrideMissingUser = false;
	/**
	 * Stays null unless setStorageLocation is called; update copies it onto every evidence item
	 * before validating.
	 */
	private StorageLocation storageLocation = null;

	/**
	 * Each code is a distinct power of two, so the bits never overlap; for example 2 OR 4 gives 6,
	 * and 6 still shows both the type and the timestamp as missing.
	 */
	public static final int MISSING_DESCRIPTION_ERROR = 1;
	public static final int MISSING_TYPECODE_ERROR = 2;
	public static final int MISSING_TIMESTAMP_ERROR = 4;
	public static final int MISSING_EVIDENCEITEMS_ERROR = 8;

	// UNUSED 16
	public static final int MISSING_TOPARTICIPANT_ERROR = 32;

	// UNUSED 64
	public static final int MISSING_FROMPARTICIPANT_ERROR = 128;
	public static final int MISSING_STORAGELOCATION_ERROR = 256;
	public static final int MISSING_USER_ERROR = 512;

	public static final String TABLE = "evt";
	public static final String SEQUENCE = "evtidseq";

	public static final String ID_COLUMN = "ID";
	public static final String DESCRIPTION_COLUMN = "DESCRIPTION";
	public static final String EVENTTYPE_CODE_COLUMN = "ARYEVT_CODE";
	public static final String TIMESTAMP_COLUMN = "TIMESTAMP";
	public static final String TEXT_COLUMN = "TEXT";
	public static final String PARTICIPANTFROM_COLUMN = "PTY_ID_FROM";
	public static final String PARTICIPANTTO_COLUMN = "PTY_ID_TO";

	private static final String selectEvent_SQL = "select * from evt where ID = ?";
	/**
	 * The placeholders follow the same order as the insert statement below, with ID last in both,
	 * so prepareEventUpdateStatement can bind either one with indices 1 to 7.
	 */
	private static final String updateEvent_SQL = "update evt set DESCRIPTION = ?,ARYEVT_CODE= ?,TIMESTAMP = ?,TEXT = ?,PTY_ID_FROM = ?,PTY_ID_TO = ? where ID = ?";
	private static final String insertEvent_SQL = "insert into evt (DESCRIPTION,ARYEVT_CODE,TIMESTAMP,TEXT,PTY_ID_FROM,PTY_ID_TO,ID) values (?,?,?,?,?,?,?)";
	private static final String deleteEvent_SQL = "delete from evt where ID = ?";
	private static final String selectEventVectorForParticipant_SQL = "select * from evt where PTY_ID_FROM = ? or PTY_ID_TO = ? order by TIMESTAMP desc";

	/**
	 * Builds an event from the result set's current row, resolving the type and both participants
	 * through their own lookups. Evidence stays null and is loaded lazily, and modified stays
	 * false, so update does nothing until a setter is called.
	 */
	protected Event(ResultSet resultSet) throws Exception {
		id = resultSet.getInt(ID_COLUMN);
		description = resultSet.getString(DESCRIPTION_COLUMN);
		eventType = EventType.getEventType(resultSet.getInt(EVENTTYPE_CODE_COLUMN));
		timestamp = resultSet.getTimestamp(TIMESTAMP_COLUMN);
		text = resultSet.getString(TEXT_COLUMN);
		participantFrom = Participant.getParticipant(resultSet.getInt(PARTICIPANTFROM_COLUMN));
		participantTo = Participant.getParticipant(resultSet.getInt(PARTICIPANTTO_COLUMN));
	}

	/**
	 * A new unsaved event: id stays -1 and modified is true, so the first update inserts it.
	 */
	public Event(EventType eventType, Vector<Evidence> evidenceVector) {
		this.eventType = eventType;
		this.evidenceVector = evidenceVector;
		modified = true;
	}

	/**
	 * Copies the field references, so both events share one evidence Vector. The storage location
	 * and the override flags are not copied and keep their defaults.
	 */
	public Event(Event event) {
		this.description = event.description;
		this.eventType = event.eventType;
		this.evidenceVector = event.evidenceVector;
		this.timestamp = event.timestamp;
		this.id = event.id;
		this.text = event.text;
		this.participantFrom = event.participantFrom;
		this.participantTo = event.participantTo;
		this.modified = event.modified;
	}

	public static void clearCache() {
		eventCacheHashtable.clear();
	}

	/**
	 * Checks the cache first. On a miss it queries by id and caches the result only if a row
	 * exists. When no row is found it returns null, and because nothing is cached, a later call
	 * queries again.
	 */
	public static Event getEvent(int ID) throws Exception {
		if (eventCacheHashtable.containsKey(ID))
			return eventCacheHashtable.get(ID);

		PreparedStatement selectEventPreparedStatement = ((DatabaseService) MainController.getService())
				.getConnection().prepareStatement(selectEvent_SQL);
		selectEventPreparedStatement.setInt(1, ID);
		ResultSet selectEventResultSet = selectEventPreparedStatement.executeQuery();

		Event event = null;
		if (selectEventResultSet.next()) {
			event = new Event(selectEventResultSet);
			eventCacheHashtable.put(new Integer(ID), event);
		}
		selectEventResultSet.close();
		selectEventPreparedStatement.close();
		return event;
	}

	/**
	 * Returns the events where the participant is either sender or receiver, newest first. Each
	 * row builds a fresh instance that replaces any cached event with the same id.
	 */
	public static Vector<Event> getEventVector(Participant participant) throws Exception {

		Vector<Event> evidenceEventVector = new Vector<Event>();

		PreparedStatement selectEvidenceEventsPreparedStatement = ((DatabaseService) MainController.getService())
				.getConnection().prepareStatement(selectEventVectorForParticipant_SQL);
		selectEvidenceEventsPreparedStatement.setInt(1, participant.getId());
		selectEvidenceEventsPreparedStatement.setInt(2, participant.getId());
		ResultSet selectEvidenceEventsGroupsResultSet = selectEvidenceEventsPreparedStatement.executeQuery();

		while (selectEvidenceEventsGroupsResultSet.next()) {

			Event event = null;

			if (event == null) {
				event = new Event(selectEvidenceEventsGroupsResultSet);
				eventCacheHashtable.put(event.getId(), event);
			}

			evidenceEventVector.add(event);
		}

		selectEvidenceEventsGroupsResultSet.close();
		selectEvidenceEventsPreparedStatement.close();
		return evidenceEventVector;
	}

	public void update() throws Exception {
		if (modified) {

			// The evidence is loaded here before isValid runs, because isValid reads the
			// evidenceVector field directly.
			Vector<Evidence> evidenceVector = getEvidenceVector();

			for (Evidence evidence : evidenceVector) {
				// This assignment must come before validation, since isValid checks each item's
				// storage location.
				evidence.setStorageLocation(storageLocation);
			}

			if (!isValid()) {
				throw new ValidationException(this);
			}

			// A new event is inserted first so that it has an id before EvidenceEventManager links
			// its evidence to it.
			if (getId() < 0) {
				insert();

				EvidenceEventManager.updateEvidenceVectorWithEvent(getEvidenceVector(), this);
			} else if (isModified()) {
				PreparedStatement updateEventPreparedStatement = ((DatabaseService) MainController.getService())
						.getConnection().prepareStatement(updateEvent_SQL);
				prepareEventUpdateStatement(updateEventPreparedStatement);
				updateEventPreparedStatement.executeUpdate();

				updateEventPreparedStatement.close();
				setModified(false);
			}
			modified = false;
		}
	}

	/**
	 * Refuses before touching the database unless this event is the latest event of every evidence
	 * item. Only the evt row and the cache entry are removed here.
	 */
	public void delete() throws Exception {

		for (Evidence evidence : getEvidenceVector()) {
			if (!evidence.getLastEvent().equals(this)) {
				throw new NotLastEventException(this, evidence);
			}
		}

		PreparedStatement deleteEventPreparedStatement = ((DatabaseService) MainController.getService()).getConnection()
				.prepareStatement(deleteEvent_SQL);
		deleteEventPreparedStatement.setInt(1, id);
		deleteEventPreparedStatement.executeUpdate();
		deleteEventPreparedStatement.close();
		eventCacheHashtable.remove(id);
	}

	private void insert() throws SQLException, ValidationException {
		PreparedStatement insertEventPreparedStatement = ((DatabaseService) MainController.getService()).getConnection()
				.prepareStatement(insertEvent_SQL);
		// The id is drawn before binding because prepareEventUpdateStatement writes it as
		// parameter 7.
		id = SequenceManager.getNextId(SEQUENCE, Service.ServiceNameEnumeration.EVIDENCETRACKING);
		try {
			prepareEventUpdateStatement(insertEventPreparedStatement);
			insertEventPreparedStatement.executeUpdate();
		} catch (SQLException e) {
			// Resetting to -1 makes the event count as new again, so a later update retries the
			// insert with a fresh id.
			id = -1;
			insertEventPreparedStatement.close();
			throw e;
		}
		insertEventPreparedStatement.close();
		eventCacheHashtable.put(new Integer(id), this);
	}

	/**
	 * Dereferences the type, timestamp and both participants. isValid rejects a missing type,
	 * timestamp or participant before update reaches this point.
	 */
	private void prepareEventUpdateStatement(PreparedStatement eventUpdatePreparedStatement) throws SQLException {
		eventUpdatePreparedStatement.setString(1, description);
		eventUpdatePreparedStatement.setInt(2, eventType.getCode());
		eventUpdatePreparedStatement.setTimestamp(3, new Timestamp(timestamp.getTime()));
		eventUpdatePreparedStatement.setString(4, text);
		eventUpdatePreparedStatement.setInt(5, getParticipantFrom().getId());
		eventUpdatePreparedStatement.setInt(6, getParticipantTo().getId());
		eventUpdatePreparedStatement.setInt(7, id);
	}

	@XmlAttribute
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		setModified(true);
		this.description = description;
	}

	@XmlAttribute
	public int getId() {
		return id;
	}

	public void setId(int id) {
		setModified(true);
		this.id = id;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	/**
	 * Exposes the timestamp as a string attribute in the shared screen format;
	 * setFormattedTimestamp parses strings in that same format.
	 */
	@XmlAttribute(name = "timestamp")
	public String getFormattedTimestamp() {
		return ScreenConstants.defaultDateTimeFormat.format(getTimestamp());
	}

	public void setFormattedTimestamp(String formattedTimeStamp) throws ParseException {
		setTimestamp(ScreenConstants.defaultDateTimeFormat.parse(formattedTimeStamp));
	}

	public void setTimestamp(Date timestamp) {
		setModified(true);
		// Wrapping the value in a new Timestamp means later changes to the caller's Date do not
		// reach this event.
		this.timestamp = new Timestamp(timestamp.getTime());
	}

	@XmlAttribute
	public String getText() {
		return text;
	}

	public void setText(String text) {
		setModified(true);
		this.text = text;
	}

	public final boolean isOverrideMissingStorageLocation() {
		return overrideMissingStorageLocation;
	}

	public final void setOverrideMissingStorageLocation(boolean overrideMissingStorageLocation) {
		this.overrideMissingStorageLocation = overrideMissingStorageLocation;
	}

	@XmlElement(name = "evidence")
	public Vector<Evidence> getEvidenceVector() {
		if (evidenceVector == null) {
			try {
				// If this throws, the error is logged and null is returned. The field stays null,
				// so the next call tries the load again.
				evidenceVector = CaseEvidence.getEvidenceVector(this);
			} catch (SQLException e) {
				Application.logger.log(Level.SEVERE, "Exception", e);
			}
		}
		return evidenceVector;
	}

	public void setEvidenceVector(Vector<Evidence> evidenceVector) {
		this.evidenceVector = evidenceVector;
		modified = true;
	}

	public boolean isEventOfType(String typeString) {
		// Compares against the type's description text; isChangeOfPossession relies on this match
		// with a fixed string.
		return this.eventType.getDescription().equals(typeString);
	}

	public EventType getEventType() {
		return this.eventType;
	}

	public void setEventType(EventType eventType) {
		setModified(true);
		this.eventType = eventType;
	}

	public boolean isChangeOfPossession() {
		return isEventOfType("Changed Possession");
	}

	@XmlElement
	public Participant getParticipantFrom() {
		return participantFrom;
	}

	public void setParticipantFrom(Participant participantFrom) {
		setModified(true);
		this.participantFrom = participantFrom;
	}

	@XmlElement
	public Participant getParticipantTo() {
		return participantTo;
	}

	public void setParticipantTo(Participant participantTo) {
		setModified(true);
		this.participantTo = participantTo;
	}

	public void setStorageLocation(StorageLocation storageLocation) {
		this.storageLocation = storageLocation;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public boolean isValid() {
		// Earlier errors are cleared first, so the result reflects only the current state.
		clearErrors();

		if (eventType == null) {
			setError(MISSING_TYPECODE_ERROR);
		}

		if (timestamp == null) {
			setError(MISSING_TIMESTAMP_ERROR);
		}

		if (evidenceVector.size() == 0) {
			setError(MISSING_EVIDENCEITEMS_ERROR);
		}

		if (getParticipantFrom() == null) {
			setError(MISSING_FROMPARTICIPANT_ERROR);
		}

		if (getParticipantTo() == null) {
			setError(MISSING_TOPARTICIPANT_ERROR);
		}

		// Require a storage location if moving to a participant within your
		// organization
		if (getParticipantTo() != null
				&& getParticipantTo().getOrganization().equals(MainController.getParticipant().getOrganization())) {

			// The error is set at most once in effect, however many items lack a location, and the
			// override flag suppresses it entirely.
			for (Evidence evidence : getEvidenceVector()) {
				if ((evidence.getStorageLocation() == null) && !overrideMissingStorageLocation) {
					setError(MISSING_STORAGELOCATION_ERROR);
				}
			}
		}

		// Flags a transfer between two participants of the same organization when neither one is
		// the logged-in participant. For example, a transfer from B to C, both colleagues of user
		// A, needs the override to pass, but a transfer from A to B does not.
		if (getParticipantTo() != null && getParticipantFrom() != null
				&& getParticipantTo().getOrganization().equals(getParticipantFrom().getOrganization())
				&& !(getParticipantTo().equals(MainController.getParticipant()))
				&& !(getParticipantFrom().equals(MainController.getParticipant())) && !overrideMissingUser) {
			setError(MISSING_USER_ERROR);
		}

		return (!hasErrors());
	}

	public boolean equals(Object obj) {
		// Equality compares the id, the text, the evidence as a set, the timestamp and the type.
		// The description, the participants and the storage location are ignored.
		if (obj instanceof Event) {
			Event event = (Event) obj;

			if (event.getId() != this.getId()) {
				return false;
			}

			// The empty branch lets two null texts count as equal and fall through to the next
			// checks.
			if ((event.getText() == null) & (this.getText() == null)) {
			} else if (((event.getText() == null) ^ (this.getText() == null)) || !event.getText().equals(this.getText())) {
				return false;
			}

			if (!(event.getEvidenceVector().size() == this.getEvidenceVector().size()))
				return false;

			// Equal sizes plus containsAll compare the evidence without regard to order.
			if (!event.getEvidenceVector().containsAll(this.getEvidenceVector()))
				return false;

			if (!event.getTimestamp().equals(this.getTimestamp())) {
				return false;
			}

			if (!(event.getEventType().equals(this.getEventType()))) {
				return false;
			}

			return true;
		}
		return false;
	}

	public String toString() {
		return "Event[id=" + id + ",date=" + timestamp + ",isNew=" + isNew() + ",eventType=" + eventType
				+ ", participantTo=" + participantTo + ",participantFrom=" + participantFrom + ",notes=" + text + "]";
	}

	public boolean isNew() {
		return id == -1;
	}

	public void setOverrideMissingMissingUser(boolean overrideMissingUser) {
		this.overrideMissingUser = overrideMissingUser;
	}

	/**
	 * Runs the same test that delete enforces, but returns false instead of throwing. A failed
	 * lookup of the latest event also returns false.
	 */
	public boolean isLastEventForAllEvidence() {

		for (Evidence evidence : getEvidenceVector()) {
			try {
				if (!evidence.getLastEvent().equals(this)) {
					return false;
				}
			} catch (Exception e) {
				// Treat a failed lookup as "not the last event" and print the
				// stack trace
				e.printStackTrace();
				return false;
			}
		}

		return true;
	}
}
