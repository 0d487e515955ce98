package com.solnonex.evidencetracking.event;

import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.evidence.Evidence;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumber;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;
import com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumber;
import com.solnonex.service.DatabaseService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class is a real instance of an EventType. CaseEvent (event) is the table in the database.
 */
@XmlRootElement(name = "event")
public class CaseEvent extends Event {
    private CaseNumber caseNumber;

    public CaseEvent(EventType eventType,
            Vector evidenceVector,
            CaseNumber caseNumber) {
        super(eventType,
                evidenceVector);
        this.caseNumber = caseNumber;
    }

    /**
     * Create a new CaseEvent from the passed Event for the passed case number.
     * 
     * @param event
     */
    public CaseEvent(Event event,
            CaseNumber caseNumber) {
        super(event);
        this.caseNumber = caseNumber;
    }

    /**
     * The CASENUMBER column is parsed as a litigant number, and the result is kept as this event's
     * case number.
     */
    private CaseEvent(ResultSet selectCaseEventForEventResultSet) throws Exception {
        super(selectCaseEventForEventResultSet);
        this.caseNumber = LitigantNumber.parseLitigantNumber(selectCaseEventForEventResultSet.getString("CASENUMBER"));
    }

    /**
     * Joins the event with the case-evidence rows that use it as initial or final event. An event
     * with no such link yields no row, and one with several links yields several rows.
     */
    private static final String selectCaseEventForEvent_SQL = "select * from evt,asc_cas_evd where (asc_cas_evd.FINAL_EVT_ID = evt.ID or asc_cas_evd.INITIAL_EVT_ID = evt.ID) and ID = ?";

    /**
     * Returns null when the event is not linked to any case evidence. When there are several
     * matches, only the first row is used.
     */
    public static CaseEvent getCaseEvent(final int id) throws Exception {
        CaseEvent returnValue = null;
        Application.logger.log(Level.FINE,
                selectCaseEventForEvent_SQL);
        Application.logger.log(Level.FINE,
                "value 1 = " + id);
        PreparedStatement selectCaseEventForEventPreparedStatement = ((DatabaseService) MainController.getService()).getConnection()
                .prepareStatement(selectCaseEventForEvent_SQL);
        selectCaseEventForEventPreparedStatement.setInt(1,
                id);
        try {
            ResultSet selectCaseEventForEventResultSet = selectCaseEventForEventPreparedStatement.executeQuery();
            try {
                if (selectCaseEventForEventResultSet.next()) {
                    returnValue = new CaseEvent(selectCaseEventForEventResultSet);
                }
            } finally {
                selectCaseEventForEventResultSet.close();
            }
        } finally {
            selectCaseEventForEventPreparedStatement.close();
        }
        return returnValue;
    }

    /**
     * Save this event and link it to its CaseEvidence as initial or final event, depending on the event type's
     * subcategory.
     */
    @Override
    public void update() throws Exception {
        // Unmodified events are neither saved nor relinked to their evidence.
        if (modified) {
            super.update();
            for (int currentEvidence = 0; currentEvidence < getEvidenceVector().size(); currentEvidence++) {
                if (getEvidenceVector().get(currentEvidence) instanceof CaseEvidence) {
                    CaseEvidence caseEvidence = (CaseEvidence) getEvidenceVector().get(currentEvidence);
                    // A subcategory of "INITIAL" sets the initial event and "FINAL" sets the final
                    // one. Any other value, or null, leaves the links as they were, but the
                    // evidence is still updated.
                    if ((getEventType().getSubcategory() != null) && (getEventType().getSubcategory().equals("INITIAL"))) {
                        caseEvidence.setInitialEvent(this);
                    } else if ((getEventType().getSubcategory() != null) && (getEventType().getSubcategory().equals("FINAL"))) {
                        caseEvidence.setFinalEvent(this);
                    } // end if...if...if
                    caseEvidence.update();
                }
            }
        } // end if
    } // end method

    @Override
    public void delete() throws Exception {
        // Every piece of evidence must have this as its last event. Otherwise
        // NotLastEventException is thrown before anything is changed.
        for (Evidence evidence : getEvidenceVector()) {
            if (!evidence.getLastEvent().equals(this)) { throw new NotLastEventException(this,
                    evidence); }
        }
        // After ensuring that we should be able to delete the evidence,
        for (Evidence caseEvidence : getEvidenceVector()) {
            if (caseEvidence instanceof CaseEvidence) {
                // check if this is the received event and that it is referenced by
                // the CaseEvidence pointed to by this CaseEvent.
                if ((((CaseEvidence) caseEvidence).getInitialEvent() != null) && (((CaseEvidence) caseEvidence).getInitialEvent().getId() == getId())) {
                    ((CaseEvidence) caseEvidence).setInitialEvent(null);
                    ((CaseEvidence) caseEvidence).update();
                } // end if ... check if this is the disposition event and that
                // it is referenced by the CaseEvidence pointed to by this
                // event
                if ((((CaseEvidence) caseEvidence).getFinalEvent() != null) && (((CaseEvidence) caseEvidence).getFinalEvent().getId() == getId())) {
                    ((CaseEvidence) caseEvidence).setFinalEvent(null);
                    ((CaseEvidence) caseEvidence).update();
                }
            }
        } // end for ... evidenceVector
        super.delete();
    }

    @Override
    @XmlElement(name = "evidence")
    public Vector<Evidence> getEvidenceVector() {
        // Loads lazily on first access. Once set, the vector is kept, even when loading failed and
        // left it empty.
        if (evidenceVector == null) {
            try {
                // Load CaseEvidence
                Vector<CaseEvidence> caseEvidenceVector = new Vector<CaseEvidence>();
                // Assigned before loading, so a failed load still leaves an empty vector rather
                // than null.
                evidenceVector = new Vector<Evidence>();
                caseEvidenceVector = CaseEvidence.getCaseEvidenceVector(this);
                if (caseEvidenceVector.size() > 0) {
                    for (CaseEvidence evidence : caseEvidenceVector) {
                        evidenceVector.add((Evidence) evidence);
                    }
                    caseEvidenceVector.clear();
                } // end if
            } catch (CaseTypeNotFoundException e) {
                Application.logger.log(Level.SEVERE,
                        "Exception",
                        e);
            } catch (Exception e) {
                Application.logger.log(Level.SEVERE,
                        "Exception",
                        e);
            } // end try...catch
        } // end if
        return evidenceVector;
    } // end method

    public CaseNumber getCaseNumber() {
        return caseNumber;
    }

    public void setCaseNumber(CaseNumber caseNumber) {
        this.caseNumber = caseNumber;
    }
} // end class
