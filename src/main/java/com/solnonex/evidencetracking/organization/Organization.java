/*
 * Maps rows of the org table to Organization objects and writes them back, merging in agencies and
 * law firms read from the AryAgn and LawAdr lists. Loaders run a query and build each object from
 * the current result row. For agency or firm types they then append list entries that have no
 * table row yet, saving each one so it gets an id. Setters raise the modified flag. update then
 * writes the row, its storage locations, its participants and any pending deletions in one
 * transaction, and empties the id cache. Static caches hold the source lists, name lookups and
 * loaded organizations, and all instances share them.
 */
package com.solnonex.evidencetracking.organization;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.validation.Validator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.SequenceManager;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;
import com.solnonex.evidencetracking.participant.Participant;
import com.solnonex.galcrt.models.AryAgn;
import com.solnonex.galcrt.models.LawAdr;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Represents an Organization
 * 
 */
public class Organization extends Validator {

    /**
     * Null until set or loaded; isValid reports MISSING_ORGANIZATIONTYPE_ERROR while it is null.
     */
    private OrganizationType type;

    /**
     * -1 marks an organization with no table row; update then inserts, and insert takes the next
     * sequence value.
     */
    private int id = -1;

    private String description = "";

    private boolean active = true;

    /**
     * Set by the setters and by the constructors that build from the agency and firm lists. update
     * writes nothing unless it is true, and clears it afterwards either way.
     */
    private transient boolean modified = false;

    // This column is used to support Agencies and Firms
    // imported from a different data store
    private String xref;

    /**
     * Storage locations taken out by removeStorageLocation, deleted from the database on the next
     * update.
     */
    private transient Vector<StorageLocation> deletedStorageLocationVector = new Vector<StorageLocation>();

    /**
     * Stays null until the first call to getStorageLocationVector, which loads it from the
     * database.
     */
    private Vector<StorageLocation> storageLocationVector;

    /**
     * Participants that are assigned to this Organization
     */
    private Vector<Participant> participantVector;

    /**
     * Participants taken out by removeParticipant; update deletes each of them.
     */
    private transient Vector<Participant> deletedParticipantVector = new Vector<Participant>();

    // Used to deactivate the participant objects when an organization
    // goes from active to not active
    private boolean deactiveParticipants = false;

    public final static String TABLE = "org";

    public final static String SEQUENCE = TABLE + "idseq";

    private final static String ID_COLUMN = "id";

    private final static String ORGANIZATIONTYPE_ID_COLUMN = "AryOrg_Code";

    private final static String DESCRIPTION_COLUMN = "Description";

    private final static String ACTIVE_COLUMN = "active";

    private final static String XREF_COLUMN = "xref";

    private final static String selectOrganization_SQL =
            "select * from " + TABLE + " where " + ID_COLUMN + " = ?";

    /**
     * Rows with id 0 or below are left out here, while the by-type query below has no such filter.
     */
    private final static String selectOrganizationVector_SQL =
            "select * from " + TABLE + " where " + ID_COLUMN + " > 0 order by " + DESCRIPTION_COLUMN;

    private final static String selectOrganizationByTypeVector_SQL =
            "select * from " + TABLE + " where " + ORGANIZATIONTYPE_ID_COLUMN + " = ? " + "order by " + DESCRIPTION_COLUMN;

    private final static String updateOrganization_SQL =
            "update " + TABLE + " set " + DESCRIPTION_COLUMN + " = ?, " + ORGANIZATIONTYPE_ID_COLUMN + " = ?, " + ACTIVE_COLUMN + " = ?, " + XREF_COLUMN + " = ? where " + ID_COLUMN
                    + " = ?";

    /**
     * Columns are listed in the same order as the update statement's parameters, with id last, so
     * prepareUpdateStatement can bind both statements.
     */
    private final static String insertOrganization_SQL =
            "insert into " + TABLE + " (" + DESCRIPTION_COLUMN + "," + ORGANIZATIONTYPE_ID_COLUMN + "," + ACTIVE_COLUMN + "," + XREF_COLUMN + "," + ID_COLUMN + ") "
                    + "values (?,?,?,?,?)";

    private final static String deleteOrganization_SQL = "delete from " + TABLE + " where " + ID_COLUMN + " = ?";

    /**
     * Error codes handed to setError by isValid.
     */
    public static final int MISSING_DESCRIPTION_ERROR = 1;

    public static final int MISSING_ORGANIZATIONTYPE_ERROR = 2;

    /**
     * Organizations found by getOrganization(AryAgn) or getOrganization(LawAdr), keyed by agency
     * number as text or by firm name; only successful lookups are stored.
     */
    private final static Hashtable<String, Organization> organizationHashtableCache = new Hashtable<String, Organization>();

    /**
     * Agency number to agency name, filled from the agency list when the row constructor meets a
     * number it does not hold.
     */
    private final static Hashtable<Integer, String> agencyHashtableCache = new Hashtable<Integer, String>();

    /**
     * Firm name mapped to itself, filled by the row constructor for attorney rows.
     */
    private final static Hashtable<String, String> firmHashtableCache = new Hashtable<String, String>();

    public static final String EMPTY_FIRM = "Unknown Firm";

    /**
     * Read once on first use and kept for the life of the class; firmVector below works the same
     * way.
     */
    private static Vector<AryAgn> agencyVector;

    private static Vector<LawAdr> firmVector;

    /**
     * Organizations by id, filled by getOrganization(int); update clears all of it and delete
     * removes one id.
     */
    private static Hashtable<Integer, Organization> organizationCache = new Hashtable<Integer, Organization>();

    public Organization() {
    }

    /**
     * Reads the current row without advancing the result set, so the caller must have called next
     * first.
     */
    private Organization(ResultSet organizationResultSet) throws Exception {
        type = OrganizationType.getOrganizationType(organizationResultSet.getInt(ORGANIZATIONTYPE_ID_COLUMN));
        id = organizationResultSet.getInt(ID_COLUMN);
        description = organizationResultSet.getString(DESCRIPTION_COLUMN);
        active = organizationResultSet.getBoolean(ACTIVE_COLUMN);
        xref = organizationResultSet.getString(XREF_COLUMN);
        // Type code 1 is an agency, 2 is a firm
        if (type.getCode() == OrganizationType.AGENCY_TYPE
                && xref != null) {
            // For an agency the xref must hold a number; a non-numeric value throws
            // NumberFormatException out of the constructor.
            int agnId = Integer.parseInt(xref);
            // A missing number makes the whole map refill from the agency list, so a number absent
            // from the list repeats this loop for every row that carries it.
            if (!agencyHashtableCache.containsKey(agnId)) {
                for (AryAgn agency : getLocalAgencyVector()) {
                    agencyHashtableCache.put(agency.getAgnNum(), agency.getAgnlit());
                }
            }
            // The stored description is replaced by the name from the agency list; for example,
            // xref "42" with no agency 42 in the list gives "Unknown Agency 42".
            description = agencyHashtableCache.get(agnId);
            if (description == null) {
                description = "Unknown Agency " + agnId;
            }
        } else if (type.getCode() == OrganizationType.ATTORNEY_TYPE
                && xref != null) {
            if (!firmHashtableCache.containsKey(xref)) {
                for (LawAdr firm : getLocalFirmVector()) {
                    firmHashtableCache.put(firm.getLawFrm(), firm.getLawFrm());
                }
            }
            // Only the firm cache is filled here; the description
            // read from the table is kept.
        }
    }

    /**
     * Builds an unsaved agency organization: agency number 42 named "County Sheriff" gives
     * description "County Sheriff" and xref "42", with modified set so that update inserts it.
     */
    private Organization(AryAgn agency) throws Exception {
        type = OrganizationType.getOrganizationType(OrganizationType.AGENCY_TYPE);
        id = -1;
        description = agency.getAgnlit();
        active = true;
        xref = agency.getAgnNum() + "";
        modified = true;
    }

    /**
     * A blank or null firm name gets the EMPTY_FIRM description while xref keeps the raw name, so
     * the lookup by firm name in getOrganization(LawAdr) still matches.
     */
    private Organization(LawAdr firm) throws Exception {
        type = OrganizationType.getOrganizationType(OrganizationType.ATTORNEY_TYPE);
        id = -1;
        description = firm.getLawFrm();
        if (description == null || description.trim().equals("")) {
            description = Organization.EMPTY_FIRM;
        }
        active = true;
        xref = firm.getLawFrm();
        modified = true;
    }

    /**
     * Serves from the id cache first. On a miss it queries the row and caches it; it returns null
     * when no row exists or when an exception is logged.
     */
    public static Organization getOrganization(int organizationId) {
        Organization organization = organizationCache.get(organizationId);

        if (organization != null) {
            return organization;
        }

        try {
            PreparedStatement selectOrganizationPreparedStatement =
                    ((DatabaseService) MainController.getService()).getConnection().prepareStatement(selectOrganization_SQL);
            selectOrganizationPreparedStatement.setInt(1, organizationId);

            ResultSet selectOrganizationResultSet = selectOrganizationPreparedStatement.executeQuery();
            if (selectOrganizationResultSet.next()) {
                organization = new Organization(selectOrganizationResultSet);
                organizationCache.put(organizationId, organization);
            }
            selectOrganizationPreparedStatement.close();
        } catch (Exception e) {
            Application.logger.log(Level.SEVERE, "Exception", e);
        }
        return organization;
    }

    /**
     * Besides reading, this inserts rows: each agency or firm from the source lists whose
     * description and type key is not already present is saved through update before it is added
     * to the result.
     */
    public static Vector<Organization> getOrganizationVector() throws Exception {
        Vector<Organization> organizationsVector = new Vector<Organization>();

        PreparedStatement selectOrganizationsPreparedStatement = ((DatabaseService) MainController.getService()).getConnection().prepareStatement(selectOrganizationVector_SQL);

        ResultSet selectOrganizationsResultSet = selectOrganizationsPreparedStatement.executeQuery();

        Hashtable<String, Organization> organizationHashtable = new Hashtable<String, Organization>();
        while (selectOrganizationsResultSet.next()) {
            Organization organization = new Organization(selectOrganizationsResultSet);
            organizationsVector.add(new Organization(selectOrganizationsResultSet));
            // The key is the description, "@" and the type code, so a list entry matches an
            // existing row only by name and type, not by xref.
            organizationHashtable.put(organization.getDescription() + "@" + organization.getType().getCode(), organization);
        }
        selectOrganizationsPreparedStatement.close();
        // Load Local Agencies
        for (AryAgn agency : getLocalAgencyVector()) {
            Organization organization = new Organization(agency);
            if (!organizationHashtable.containsKey(organization.getDescription() + "@" + organization.getType().getCode())) {
                // An empty participant list keeps update from querying participants for a row that
                // does not exist yet; resetting it to null lets getParticipantVector load it from
                // the database later.
                organization.participantVector = new Vector<Participant>();
                organization.update();
                organization.participantVector = null;
                organizationsVector.add(organization);
            }
        }

        // Load Firms and add copies to organization table
        for (LawAdr firm : getLocalFirmVector()) {
            Organization organization = new Organization(firm);
            if (!organizationHashtable.containsKey(organization.getDescription() + "@" + organization.getType().getCode())) {
                organization.participantVector = new Vector<Participant>();
                organization.update();
                organization.participantVector = null;
                organizationsVector.add(organization);
            }
        }

        return organizationsVector;
    }

    private static Vector<AryAgn> getLocalAgencyVector() throws Exception {
        if (agencyVector == null) {
            AryAgn aryAgn = new AryAgn();
            agencyVector = aryAgn.getResultVector();
        }
        return agencyVector;
    }

    /**
     * Keeps only the first entry for each firm name, so each firm appears once however many
     * addresses the list holds for it.
     */
    private static Vector<LawAdr> getLocalFirmVector() throws Exception {
        if (firmVector == null) {
            Vector<LawAdr> lawAdrVector = new LawAdr().getResultVector();
            Hashtable<String, String> firmNameFilter = new Hashtable<String, String>();
            firmVector = new Vector<LawAdr>();
            for (LawAdr adr : lawAdrVector) {
                if (!firmNameFilter.containsKey(adr.getLawFrm())) {
                    firmNameFilter.put(adr.getLawFrm(), "");
                    System.out.println("adding " + adr.getLawFrm());
                    firmVector.add(adr);
                }
            }
        }
        return firmVector;
    }

    /**
     * Works like getOrganizationVector for one type only. Only the agency and attorney types pull
     * in list entries; any other type returns just the table rows.
     */
    public static Vector<Organization> getOrganizationByTypeVector(OrganizationType organizationType)
            throws Exception {
        Vector<Organization> organizationsByTypeVector =
                new Vector<Organization>();

        PreparedStatement selectOrganizationByTypeVectorPreparedStatement =
                ((DatabaseService) MainController.getService()).getConnection().prepareStatement(selectOrganizationByTypeVector_SQL);
        selectOrganizationByTypeVectorPreparedStatement.setInt(1, organizationType.getCode());

        ResultSet selectOrganizationByTypeVectorResultSet = selectOrganizationByTypeVectorPreparedStatement.executeQuery();

        Hashtable<String, Organization> organizationHashtable = new Hashtable<String, Organization>();
        while (selectOrganizationByTypeVectorResultSet.next()) {
            Organization organization = new Organization(selectOrganizationByTypeVectorResultSet);
            organizationsByTypeVector.add(organization);
            organizationHashtable.put(organization.getDescription() + "@" + organization.getType().getCode(), organization);
        }
        selectOrganizationByTypeVectorPreparedStatement.close();

        if (organizationType.getCode() == OrganizationType.AGENCY_TYPE) {
            for (AryAgn agency : getLocalAgencyVector()) {
                Organization organization = new Organization(agency);
                if (!organizationHashtable.containsKey(organization.getDescription() + "@" + organization.getType().getCode())) {
                    organization.participantVector = new Vector<Participant>();
                    organization.update();
                    organization.participantVector = null;
                    organizationsByTypeVector.add(organization);
                }
            }
        } else if (organizationType.getCode() == OrganizationType.ATTORNEY_TYPE) {
            for (LawAdr firm : getLocalFirmVector()) {
                Organization organization = new Organization(firm);
                if (!organizationHashtable.containsKey(organization.getDescription() + "@" + organization.getType().getCode())) {
                    organization.participantVector = new Vector<Participant>();
                    organization.update();
                    organization.participantVector = null;
                    organizationsByTypeVector.add(organization);
                }
            }
        }

        return organizationsByTypeVector;
    }

    /**
     * Returns the organization whose xref equals the agency number and caches it. A miss returns
     * null and runs the full query again on the next call.
     */
    public static Organization getOrganization(AryAgn agency) throws Exception {

        if (organizationHashtableCache.containsKey(agency.getAgnNum() + "")) {
            return organizationHashtableCache.get(agency.getAgnNum() + "");
        }

        Vector<Organization> organizationVector =
                Organization.getOrganizationByTypeVector(OrganizationType.getOrganizationType(OrganizationType.AGENCY_TYPE));
        for (Organization organization : organizationVector) {
            // Saves any entry still marked new before it can be returned and cached.
            if (organization.id == -1 && organization.xref != null) {
                organization.update();
            }
            if (organization.xref != null && organization.xref.equals(agency.getAgnNum() + "")) {
                organizationHashtableCache.put(agency.getAgnNum() + "", organization);
                return organization;
            }
        }
        return null;
    }

    /**
     * Same lookup for a firm, matching xref against the firm name.
     */
    public static Organization getOrganization(LawAdr firm) throws Exception {

        if (organizationHashtableCache.containsKey(firm.getLawFrm())) {
            return organizationHashtableCache.get(firm.getLawFrm());
        }

        Vector<Organization> organizationVector =
                Organization.getOrganizationByTypeVector(OrganizationType.getOrganizationType(OrganizationType.ATTORNEY_TYPE));
        for (Organization organization : organizationVector) {
            if (organization.id == -1 && organization.xref != null) {
                organization.update();
            }
            if (organization.xref != null && organization.xref.equals(firm.getLawFrm() + "")) {
                organizationHashtableCache.put(firm.getLawFrm(), organization);
                return organization;
            }
        }
        return null;
    }

    /**
     * Validation runs before any database work and throws ValidationException when the description
     * is blank or the type is missing. All writes share one connection with autocommit off, so the
     * row, storage locations and participants are committed or rolled back together.
     */
    public void update() throws Exception {
        if (modified) {
            if (!isValid())
                throw new ValidationException(this);
            ((DatabaseService) MainController.getService()).getConnection().setAutoCommit(false);
            int storedId = id;
            try {
            // The organization row is written before its storage locations and participants, so id
            // already holds its sequence value when they are saved.
            if (id < 0) {
                insert();
            } else {
                PreparedStatement updateOrganizationPreparedStatement = ((DatabaseService) MainController.getService()).getConnection().prepareStatement(updateOrganization_SQL);
                prepareUpdateStatement(updateOrganizationPreparedStatement);
                updateOrganizationPreparedStatement.executeUpdate();
                updateOrganizationPreparedStatement.close();
            }

            // getStorageLocationVector loads the locations from the database if they were never
            // loaded.
            for (int currentStorageLocation = 0; currentStorageLocation < getStorageLocationVector().size(); currentStorageLocation++) {
                getStorageLocationVector().get(currentStorageLocation).update();
            }

            for (int currentStorageLocation = 0; currentStorageLocation < deletedStorageLocationVector.size(); currentStorageLocation++) {
                deletedStorageLocationVector.get(currentStorageLocation).delete();
            }

            for (int currentParticipnt = 0; currentParticipnt < getParticipantVector().size(); currentParticipnt++) {
                getParticipantVector().get(currentParticipnt).update();
            }

            for (int currentParticipnt = 0; currentParticipnt < deletedParticipantVector.size(); currentParticipnt++) {
                deletedParticipantVector.get(currentParticipnt).delete();
            }
            // Runs after the participant updates, so the inactive state is what remains; the flag
            // is cleared only after these writes succeed.
            if (deactiveParticipants) {
                Vector<Participant> participantVector = getParticipantVector();
                for (Participant participant : participantVector) {
                    participant.setActive(false);
                    participant.update();
                }
                deactiveParticipants = false;
            }

            ((DatabaseService) MainController.getService()).getConnection().commit();
            } catch (Exception e) {
                ((DatabaseService) MainController.getService()).getConnection().rollback();
                // A rolled back insert leaves no row, so a retry must insert again.
                id = storedId;
                throw e;
            } finally {
                ((DatabaseService) MainController.getService()).getConnection().setAutoCommit(true);
            }
            // Clearing the whole id cache makes the next getOrganization(int) calls reread rows
            // from the table.
            organizationCache.clear();
        }
        // Reset even when nothing was written.
        modified = false;
    }

    private void insert() throws SQLException {
        PreparedStatement insertOrganizationPreparedStatement =
                ((DatabaseService) MainController.getService()).getConnection().prepareStatement(insertOrganization_SQL);
        // An id set by the caller through setId is kept; only a negative id draws the next
        // sequence value.
        if (id < 0)
            id = SequenceManager.getNextId(SEQUENCE, Service.ServiceNameEnumeration.EVIDENCETRACKING);
        prepareUpdateStatement(insertOrganizationPreparedStatement);
        insertOrganizationPreparedStatement.executeUpdate();
        insertOrganizationPreparedStatement.close();
    }

    /**
     * Binds the five parameters shared by the insert and update statements, in order: description,
     * type code, active flag, xref, id.
     */
    private void prepareUpdateStatement(PreparedStatement preparedStatement)
            throws SQLException {
        preparedStatement.setString(1, description);
        preparedStatement.setInt(2, type.getCode());
        preparedStatement.setBoolean(3, active);
        if (xref == null) {
            // xref stays null for organizations created in this program.
            preparedStatement.setNull(4, java.sql.Types.NULL);
        } else
            preparedStatement.setString(4, xref);
        preparedStatement.setInt(5, id);
    }

    /**
     * An organization that participants or storage locations in the database still refer to is
     * only deactivated, which through update also deactivates its participants. Otherwise its row
     * is deleted and its cache entry dropped.
     */
    public void delete() throws Exception {

        if ((Participant.getParticipantsForOrganizationVector(this).size() > 0)
                || (StorageLocation.getStorageLocationCollection(this).size() > 0)) {

            setActive(false);
            update();
        } else {
            PreparedStatement deleteOrganizationPrepareStatement = ((DatabaseService) MainController.getService()).getConnection().prepareStatement(deleteOrganization_SQL);
            deleteOrganizationPrepareStatement.setInt(1, id);
            deleteOrganizationPrepareStatement.executeUpdate();
            deleteOrganizationPrepareStatement.close();
            organizationCache.remove(id);
        }
    }

    @XmlAttribute
    public int getId() {
        return id;
    }

    /**
     * Negative ids are rejected, so the -1 marker for a new organization cannot be set through
     * here.
     */
    public void setId(int id) {
        if (id < 0) {
            throw new NumberFormatException();
        }
        this.id = id;
    }

    @XmlAttribute
    public String getDescription() {
        return description;
    }

    /**
     * Marks the organization modified so that the next update writes the change.
     */
    public void setDescription(String name) {
        modified = true;
        this.description = name;
    }

    @XmlAttribute
    public OrganizationType getType() {
        return type;
    }

    public void setType(OrganizationType type) {
        modified = true;
        this.type = type;
    }

    @Override
    public String toString() {
        return "Organization[id='" + id + "', xref='" + xref + "', description='" + description + "']";
    }

    /**
     * Two organizations are equal when id, description and type all match; other objects are
     * passed to the superclass.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Organization) {
            return ((Organization) obj).getId() == this.getId()
                    && ((Organization) obj).getDescription().equals(this.getDescription())
                    && ((Organization) obj).getType().equals(this.getType());
        } else {
            return super.equals(obj);
        }
    }

    public Vector<StorageLocation> getStorageLocationVector() {
        if (storageLocationVector == null) {
            storageLocationVector = StorageLocation.getStorageLocationCollection(this);
        }
        return storageLocationVector;
    }

    public void addStorageLocation(StorageLocation storageLocation) {
        getStorageLocationVector().add(storageLocation);
    }

    /**
     * Copies the scalar fields and, if it was loaded, a shallow copy of the storage location list.
     * Participants, pending deletions and the modified flag are not carried over, so the clone
     * starts unmodified.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Organization organizationClone = new Organization();
        organizationClone.description = this.description;
        organizationClone.id = this.id;
        organizationClone.type = this.type;
        organizationClone.active = this.active;
        organizationClone.xref = this.xref;
        if (storageLocationVector != null) {
            organizationClone.storageLocationVector = (Vector<StorageLocation>) this.storageLocationVector.clone();
        }
        return organizationClone;
    }

    /**
     * Errors from a previous call are cleared first; a description made only of spaces counts as
     * missing.
     */
    @Override
    public boolean isValid() {
        clearErrors();
        if (description == null || description.trim().equals("")) {
            setError(MISSING_DESCRIPTION_ERROR);
        }
        if (type == null) {
            setError(MISSING_ORGANIZATIONTYPE_ERROR);
        }
        return !hasErrors();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Going from active to inactive sets the flag that makes the next update deactivate every
     * participant.
     */
    public void setActive(boolean active) {
        modified = true;
        // Status changing from active to not active
        if (active == false && this.active == true) {
            deactiveParticipants = true;
        }
        this.active = active;
    }

    public void setModified(boolean modfied) {
        modified = modfied;
    }

    /**
     * Does nothing when the location is not in the list; otherwise it moves the location to the
     * pending deletions for the next update.
     */
    public void removeStorageLocation(StorageLocation storageLocation) {
        if (getStorageLocationVector().contains(storageLocation)) {
            setModified(true);
            getStorageLocationVector().remove(storageLocation);
            deletedStorageLocationVector.add(storageLocation);
        }
    }

    /**
     * Loaded from the database on the first call while null.
     */
    public Vector<Participant> getParticipantVector() {
        if (participantVector == null) {
            participantVector = Participant.getParticipantsForOrganizationVector(this);
        }
        return participantVector;
    }

    /**
     * Works like removeStorageLocation, for participants.
     */
    public void removeParticipant(Participant participant) {
        if (getParticipantVector().contains(participant)) {
            setModified(true);
            getParticipantVector().remove(participant);
            deletedParticipantVector.add(participant);
        }
    }

    public boolean isModified() {
        return this.modified;
    }

    /**
     * True only for the unsaved marker -1.
     */
    public boolean isNew() {
        return this.id == -1;
    }

    public String getXref() {
        return xref;
    }

    /**
     * Organizations copied from the agency or firm lists carry an xref and so are not editable.
     */
    public boolean isEditable() {
        return xref == null;
    }
}
