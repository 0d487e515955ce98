/*
 * Represents one evidence record from the evd table and moves it between the database and memory.
 * Static finders build instances from result set rows through the protected constructor, which
 * also resolves the storage location, the type and, when a participant is present, the storage
 * details. Setters change fields and set the modified flag, mostly only when the value differs.
 * update() checks that flag, validates, and then either inserts with a new sequence id or rewrites
 * the existing row, saving storage details afterwards. The event list is loaded lazily on first
 * use and drives getOrganization, getFirstEvent, getLastEvent and delete.
 */
package com.solnonex.evidencetracking.evidence;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.validation.Validator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.components.ScreenConstants;
import com.solnonex.evidencetracking.configuration.SequenceManager;
import com.solnonex.evidencetracking.event.Event;
import com.solnonex.evidencetracking.evidenceevent.EvidenceEventManager;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;
import com.solnonex.evidencetracking.storagedetails.StorageDetails;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Validation state (clearErrors, setError, hasErrors and errorBitSet) comes from Validator;
 * isValid fills it in before every save attempt.
 */
public class Evidence extends Validator
{
    // Instance Variables (attributes)
    protected int id = -1;
    protected String summary = "";
    protected String description = "";
    protected Double monitaryValue = 0.0;
    protected StorageLocation storageLocation = null;
    /**
     * Null until getEvidenceEventVector() first loads it, so each instance reads its events from
     * the database only when they are asked for.
     */
    protected Vector<Event> evidenceEventVector = null;
    /**
     * Transient, so Java serialization leaves it out; it is the only thing update() checks before
     * writing, so a field changed without setting this flag is not saved.
     */
    protected transient boolean modified = false;
    protected EvidenceType type = null;
    protected StorageDetails storageDetails = null;

    /**
     * Each error code is a distinct power of two; isValid raises only the summary and type codes.
     */
    public static final int MISSING_SUMMARY_ERROR = 1;
    public static final int MISSING_DESCRIPTION_ERROR = 2;
    public static final int MISSING_ORGANIZATION_ERROR = 4;
    public static final int MISSING_TYPE_ERROR = 8;
    private int[] errorCodes;

    public static final String TABLE = "evd";

    public static final String SEQUENCE = "evdidseq";

    public static final String ID_COLUMN = "ID";

    public static final String DESCRIPTION_COLUMN = "DESCRIPTION";

    public static final String MONITARYVALUE_COLUMN = "MONITARYVALUE";

    public static final String LOCATION_ID_COLUMN = "LOC_ID";

    public static final String SUMMARY_COLUMN = "SUMMARY";

    public static final String TYPE_COLUMN = "ARYEVDTYP_ID";

    // Field or column names

    public static final String DESCRIPTION = "description";

    public static final String MONITARYVALUE = "monetaryvalue";

    public static final String ORGANIZATION = "organization";

    public static final String LOCATION = "location";

    public static final String SUMMARY = "summary";

    public static final String TYPE = "type";

    // SQL commands
    private static final String selectEvidenceEvents_SQL = "select * from asc_evd_evt,"
        + TABLE
        + " where asc_evd_evt.evd_id = "
        + ID_COLUMN
        + " and evt_ID = ? order by "
        + DESCRIPTION_COLUMN;

    private static final String selectEvidence_SQL = "select * from " + TABLE + " where " + ID_COLUMN + " = ?";

    /**
     * The update and insert statements bind the same five values at positions 1 to 5 and the id at
     * position 6 (the WHERE key here, the last column there), so prepareUpdateStatement can fill
     * either one.
     */
    private static final String updateEvidence_SQL = "update "
        + TABLE
        + " set "
        + DESCRIPTION_COLUMN
        + " = ?,"
        + MONITARYVALUE_COLUMN
        + " = ?,"
        + LOCATION_ID_COLUMN
        + " = ?,"
        + SUMMARY_COLUMN
        + " = ?,"
        + TYPE_COLUMN
        + " = ? where "
        + ID_COLUMN
        + " = ?";

    private static final String insertEvidence_SQL = "insert into "
        + TABLE
        + " ("
        + DESCRIPTION_COLUMN
        + ","
        + MONITARYVALUE_COLUMN
        + ","
        + LOCATION_ID_COLUMN
        + ","
        + SUMMARY_COLUMN
        + ","
        + TYPE_COLUMN
        + ","
        + ID_COLUMN
        + ")"
        + " values (?,?,?,?,?,?)";

    private static final String selectEvidenceForStorageLocation_SQL = "select * from " + TABLE + " where  "
        + LOCATION_ID_COLUMN + " = ? " + "order by " + DESCRIPTION_COLUMN;

    private static final String deleteEvidence_SQL = "delete from " + TABLE + " where " + ID_COLUMN + " = ?";

    /**
     * Reads the row the caller has already positioned; the location and type ids become objects
     * through their own lookups, so each row can cost further queries. Storage details are loaded
     * only when MainController has a participant, and then for that participant's organization;
     * otherwise the field stays null and update() skips it.
     */
    protected Evidence(ResultSet resultSet) throws SQLException
    {

        description = resultSet.getString(DESCRIPTION_COLUMN);
        monitaryValue = resultSet.getDouble(MONITARYVALUE_COLUMN);
        storageLocation = StorageLocation.getStorageLocation(resultSet.getInt(LOCATION_ID_COLUMN));
        summary = resultSet.getString(SUMMARY_COLUMN);
        id = resultSet.getInt(ID_COLUMN);
        evidenceEventVector = null;
        type = EvidenceType.getEvidenceType(resultSet.getInt(TYPE_COLUMN));
        if (MainController.getParticipant() != null)
        {
            storageDetails =
                StorageDetails.getStorageLocationDetails(MainController.getParticipant().getOrganization(), this);
        }
    }

    public Evidence()
    {
    }

    /**
     * Returns the row with this id, or null when none matches; the statement is closed in finally
     * on both paths.
     */
    public static Evidence getEvidence(int evidenceId) throws SQLException
    {
        PreparedStatement selectEvidencePreparedStatement =
            ((DatabaseService) ((Object) MainController.getService())).getConnection().prepareStatement(selectEvidence_SQL);

        try
        {
            selectEvidencePreparedStatement.setInt(1, evidenceId);

            ResultSet selectEvidenceResultSet = selectEvidencePreparedStatement.executeQuery();

            if (selectEvidenceResultSet.next())
            {
                return new Evidence(selectEvidenceResultSet);
            }
            return null;
        }
        finally
        {
            selectEvidencePreparedStatement.close();
        }
    }

    /**
     * Lists the evidence linked to the event through the asc_evd_evt association table, ordered by
     * description; an event with no links gives an empty vector, never null.
     */
    public static Vector<Evidence> getEvidenceVector(Event event) throws SQLException
    {
        Vector<Evidence> evidenceEventVector = new Vector<Evidence>();

        PreparedStatement selectEvidenceVectorPreparedStatement =
            ((DatabaseService) ((Object) MainController.getService())).getConnection().prepareStatement(selectEvidenceEvents_SQL);
        try
        {
            selectEvidenceVectorPreparedStatement.setInt(1, event.getId());

            ResultSet selectEvidenceVectorResultSet = selectEvidenceVectorPreparedStatement.executeQuery();

            while (selectEvidenceVectorResultSet.next())
            {
                Evidence evidence = new Evidence(selectEvidenceVectorResultSet);

                evidenceEventVector.add(evidence);
            }
        }
        finally
        {
            selectEvidenceVectorPreparedStatement.close();
        }

        return evidenceEventVector;
    }

    /**
     * Same pattern as the event lookup, filtered on LOC_ID; storageLocation must be non-null
     * because its id is read before the query runs.
     */
    public static Vector<Evidence> getEvidenceVector(StorageLocation storageLocation) throws SQLException
    {
        Vector<Evidence> evidenceStorageLocationVector = new Vector<Evidence>();
        PreparedStatement selectEvidenceVectorPreparedStatement =
            ((DatabaseService) ((Object) MainController.getService())).getConnection().prepareStatement(
                selectEvidenceForStorageLocation_SQL);
        try
        {
            selectEvidenceVectorPreparedStatement.setInt(1, storageLocation.getId());

            ResultSet selectEvidenceVectorResultSet = selectEvidenceVectorPreparedStatement.executeQuery();

            while (selectEvidenceVectorResultSet.next())
            {
                Evidence evidence = new Evidence(selectEvidenceVectorResultSet);

                evidenceStorageLocationVector.add(evidence);
            }
        }
        finally
        {
            selectEvidenceVectorPreparedStatement.close();
        }

        return evidenceStorageLocationVector;
    }

    /**
     * Does nothing unless modified is set. A failing isValid throws ValidationException before any
     * SQL runs. A negative id marks a new record and takes the insert path; otherwise the row is
     * rewritten with UPDATE.
     */
    public void update() throws Exception
    {
        if (modified)
        {
            if (!isValid())
            {
                throw new ValidationException(this);
            }
            if (id < 0)
            {
                // This path returns before modified is cleared. A later update() call therefore
                // runs again, as an UPDATE against the newly assigned id.
                insert();
                if (storageDetails != null)
                {
                    storageDetails.update();
                }
                return;
            }

            PreparedStatement updateEvidencePreparedStatement =
                ((DatabaseService) ((Object) MainController.getService())).getConnection().prepareStatement(updateEvidence_SQL);

            prepareUpdateStatement(updateEvidencePreparedStatement);

            updateEvidencePreparedStatement.executeUpdate();
            updateEvidencePreparedStatement.close();
            if (storageDetails != null)
            {
                storageDetails.update();
            }
            // The flag is cleared only after both writes succeed, so an exception leaves it set
            // and a retry writes again.
            modified = false;
        }
    }

    /**
     * The id is still negative on entry; prepareUpdateStatement replaces it with the next evdidseq
     * value before the statement runs.
     */
    private void insert() throws SQLException
    {
        PreparedStatement insertEvidencePreparedStatement =
            ((DatabaseService) ((Object) MainController.getService())).getConnection().prepareStatement(
                insertEvidence_SQL);

        prepareUpdateStatement(insertEvidencePreparedStatement);

        insertEvidencePreparedStatement.executeUpdate();
        insertEvidencePreparedStatement.close();
    }

    /**
     * type must be non-null here, which update() ensures through isValid, and monitaryValue is
     * unboxed by setDouble. The id is drawn from the sequence at binding time, so it stays
     * assigned even if the following executeUpdate fails.
     */
    private void prepareUpdateStatement(PreparedStatement preparedStatement) throws SQLException
    {
        if (description != null)
        {
            preparedStatement.setString(1, description);
        }
        else
        {
            preparedStatement.setNull(1, Types.VARCHAR);
        }

        preparedStatement.setDouble(2, monitaryValue);

        if (storageLocation != null)
        {
            preparedStatement.setInt(3, storageLocation.getId());
        }
        else
        { // storage location id is null
            preparedStatement.setNull(3, Types.INTEGER);
        }

        preparedStatement.setString(4, summary);
        preparedStatement.setInt(5, type.getId());

        if (id < 0)
        {
            id =
                SequenceManager.getNextId(SEQUENCE, Service.ServiceNameEnumeration.EVIDENCETRACKING);
        }

        preparedStatement.setInt(6, id);
    }

    @XmlAttribute
    public String getDescription()
    {
        return (this.description);
    }

    /**
     * description must not be null, since equals is called on it; an equal string leaves the flag
     * untouched.
     */
    public void setDescription(String description)
    {
        if (!description.equals(this.description))
        {
            this.description = description;
            setModified(true);
        }
    }

    /**
     * The first call loads the events through EvidenceEventManager and caches the vector; later
     * calls and addEvent work on that same cached vector.
     */
    public Vector<Event> getEvidenceEventVector() throws Exception
    {

        if (evidenceEventVector == null)
        {
            evidenceEventVector = EvidenceEventManager.getEventVectorForEvidence(this);
        }

        return evidenceEventVector;

    }

    /**
     * The event is only appended in memory; update() never writes the event list, it only sees the
     * modified flag.
     */
    public void addEvent(Event event) throws Exception
    {
        getEvidenceEventVector().add(event);

        setModified(true);
    }

    @XmlAttribute
    public int getId()
    {
        return (this.id);
    }

    /**
     * Marks modified even when the id is unchanged; setting a negative id makes the next update()
     * insert a new row.
     */
    public void setId(int id)
    {
        this.id = id;
        setModified(true);
    }

    @XmlAttribute
    public Double getMonitaryValue()
    {
        return (this.monitaryValue);
    }

    public void setMonitaryValue(Double monitaryValue)
    {
        if (monitaryValue != this.monitaryValue)
        {
            this.monitaryValue = monitaryValue;
            setModified(true);
        }
    }

    public StorageLocation getStorageLocation()
    {
        return (this.storageLocation);
    }

    public void setStorageLocation(StorageLocation storageLocation)
    {
        if (!ScreenConstants.areSame(storageLocation, this.storageLocation))
        {
            this.storageLocation = storageLocation;
            setModified(true);
        }
    }

    @XmlAttribute
    /**
     * @return Returns the storageDetails.
     */
    public final StorageDetails getStorageDetails()
    {
        return (storageDetails);
    }

    /**
     * @param storageDetails The storageDetails to set.
     */
    public final void setStorageDetails(StorageDetails storageDetails)
    {
        // The second condition marks this evidence modified when the same details object has
        // unsaved changes, so update() still reaches storageDetails.update() even though the
        // reference did not change.
        if (!ScreenConstants.areSame(this.storageDetails, storageDetails)
            || (storageDetails != null && storageDetails.isModified()))
        {
            this.storageDetails = storageDetails;
            setModified(true);
        }
    }

    /**
     * Derived from the last event's receiving participant rather than stored; with no events, or a
     * last event without a participant, it returns null. The first call may load the event list.
     */
    public Organization getOrganization() throws Exception
    {
        if ((getLastEvent() != null) && (getLastEvent().getParticipantTo() != null))
        {
            return (getLastEvent().getParticipantTo().getOrganization());
        }
        else
        {
            return (null);
        }
    }

    @XmlAttribute
    public String getSummary()
    {
        return (summary);
    }

    public void setSummary(String summary)
    {
        if (!ScreenConstants.areSame(summary, this.summary))
        {
            this.summary = summary;
            setModified(true);
        }
    }

    public boolean isModified()
    {
        return (modified);
    }

    public void setModified(boolean modified)
    {
        this.modified = modified;
    }

    @XmlAttribute
    public EvidenceType getType()
    {
        return (type);
    }

    public void setType(EvidenceType type)
    {
        if (!ScreenConstants.areSame(type, this.type))
        {
            setModified(true);
            this.type = type;
        }
    }

    /**
     * Reads the inherited errorBitSet, so the result reflects the most recent isValid() run.
     */
    public int[] getValidationErrors()
    {
        return (errorBitSet.stream().toArray());
    }

    /**
     * Clears earlier errors first, so each call reports only the current state. A summary of only
     * whitespace counts as missing: "  " trims to "" and raises MISSING_SUMMARY_ERROR.
     */
    public boolean isValid()
    {
        errorCodes = new int[0];
        clearErrors();

        if ((summary == null) || summary.trim().equals(""))
        {
            setError(MISSING_SUMMARY_ERROR);
        }

        if (type == null)
        {
            setError(MISSING_TYPE_ERROR);
        }
        return (!hasErrors());
    }

    /**
     * Compares id, description, summary, storage location and monetary value; type, storage
     * details and events play no part. The argument's description and summary must be non-null.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof Evidence)
        {
            Evidence evidence = (Evidence) obj;
            if (evidence.getId() != getId())
            {
                return false;
            }
            if (!evidence.getDescription().equals(getDescription()))
            {
                return (false);
            }
            if (!evidence.getSummary().equals(getSummary()))
            {
                return (false);
            }
            // The XOR gives false when exactly one side has a storage location.
            if (evidence.getStorageLocation() == null ^ getStorageLocation() == null)
            {
                return (false);
            }
            if (evidence.getStorageLocation() != null & getStorageLocation() != null
                && !evidence.getStorageLocation().equals(getStorageLocation()))
            {
                return (false);
            }
            if (!evidence.getMonitaryValue().equals(getMonitaryValue()))
            {
                return (false);
            }
            return (true);
        }
        else
        {
            return (false);
        }
    }

    public String toString()
    {
        return ("Evidence[id = " + id + ", description =" + description + ", summary=" + summary
            + ", monitaryValue=" + monitaryValue + ", storageLocation=" + storageLocation);
    }

    /**
     * The last element of the cached event list, in the order EvidenceEventManager returned the
     * events; null when there are none.
     */
    public Event getLastEvent() throws Exception
    {
        if (getEvidenceEventVector().size() != 0)
        {
            return (getEvidenceEventVector().lastElement());
        }
        else
        {
            return (null);
        }
    }

    public Event getFirstEvent() throws Exception
    {
        if (getEvidenceEventVector().size() != 0)
        {
            return (getEvidenceEventVector().firstElement());
        }
        else
        {
            return (null);
        }
    }

    /**
     * Deletes only evidence without events; otherwise it throws EventsFoundException and leaves
     * the row in place. The check loads the event list if it is not yet cached.
     */
    public void delete() throws Exception
    {
        if (getEvidenceEventVector().size() == 0)
        {
            PreparedStatement deleteEvidencePreparedStatement =
                ((DatabaseService) ((Object) MainController.getService())).getConnection().prepareStatement(
                    deleteEvidence_SQL);

            deleteEvidencePreparedStatement.setInt(1, getId());
            deleteEvidencePreparedStatement.executeUpdate();
            deleteEvidencePreparedStatement.close();
        }
        else
        {
            throw new EventsFoundException("Events found on evidence " + getId());
        }

    }

}
