/*
 * Static helpers keep the table that links events to evidence items: reading the events linked to
 * one item, linking one event to many items, and removing one link. Each method fetches the
 * connection from the service held by MainController, prepares one statement and closes it when
 * done. Before linking, an event or evidence item with a negative id is saved through update(),
 * and its id is read only after that.
 */
package com.solnonex.evidencetracking.evidenceevent;

import com.solnonex.evidencetracking.event.CaseEvent;
import com.solnonex.evidencetracking.event.Event;
import com.solnonex.evidencetracking.evidence.Evidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.service.DatabaseService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class EvidenceEventManager {

    /**
     * Join table with one row per event and evidence pair, keyed by the two id columns below.
     */
    public static final String TABLE = "asc_evd_evt";
    
    
    public static final String EVENT_ID_COLUMN = "EVT_ID";
    public static final String EVIDENCE_ID_COLUMN = "EVD_ID";
    
    private static final String insertEvidenceEvent_SQL = "insert into " + TABLE+ 
            " (" + EVENT_ID_COLUMN + "," + EVIDENCE_ID_COLUMN + ")" + 
            " values (?,?)";
    
    private static final String selectEventVectorForEvidence_SQL = "select * from " + TABLE + " where " + 
            EVIDENCE_ID_COLUMN + " = ? order by " + EVENT_ID_COLUMN;
    
    private static final String deleteEvidenceEvent_SQL = "delete from " + TABLE +
    " where " + EVENT_ID_COLUMN + " = ? and " + EVIDENCE_ID_COLUMN + " = ?";
    
    /**
     * Only static members are used, so no instance is ever created.
     */
    private EvidenceEventManager(){
        
    }
    
    
    /**
     * Returns the events linked to inEvidence in ascending event id order, or an empty vector when
     * there are no rows. Each id is first looked up as a CaseEvent, and only a null result falls
     * back to a plain Event lookup.
     */
    public static Vector<Event> getEventVectorForEvidence(Evidence inEvidence) throws Exception{
        Vector<Event> evidenceEventVector = new Vector<Event>();

        PreparedStatement evidenceEventVectorPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(
                selectEventVectorForEvidence_SQL);
        // The finally block closes the statement even when a lookup throws partway through the
        // rows.
        try {
        evidenceEventVectorPreparedStatement.setInt(1, inEvidence.getId());
        ResultSet evidenceEventVectorResultSet = evidenceEventVectorPreparedStatement.executeQuery();
        Event event;
        
        while (evidenceEventVectorResultSet.next()) {
            event = CaseEvent.getCaseEvent(evidenceEventVectorResultSet.getInt(EVENT_ID_COLUMN));
            if(event == null){
            	event = Event.getEvent(evidenceEventVectorResultSet.getInt(EVENT_ID_COLUMN));
            }
            evidenceEventVector.add(event);
        }
        return evidenceEventVector;
        } finally {
            evidenceEventVectorPreparedStatement.close();
        }
    }
    
    /**
     * Inserts one link row per evidence item and adds inEvent to each item's own event list. The
     * raw Vector elements are cast to Evidence, so any other element type throws
     * ClassCastException. An empty vector inserts nothing, but a new event is still saved.
     */
    public static void updateEvidenceVectorWithEvent(Vector inEvidenceVector, Event inEvent) throws Exception{
        
        // A negative id marks an event that is not yet stored; update() runs before the loop
        // because every insert binds inEvent.getId().
        if (inEvent.getId() < 0) {
            inEvent.update();
        }
        
        PreparedStatement insertEvidenceEventPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(
                insertEvidenceEvent_SQL); 
        try {
        for (int currentEvidence = 0; currentEvidence < inEvidenceVector.size(); currentEvidence++) {
            insertEvidenceEventPreparedStatement.setInt(1, inEvent.getId());
            // The same rule applies to each evidence item, whose id is bound as the second
            // parameter.
            if (((Evidence) inEvidenceVector.get(currentEvidence)).getId() < 0) {
                ((Evidence) inEvidenceVector.get(currentEvidence)).update();
            }
            insertEvidenceEventPreparedStatement.setInt(2,
                    ((Evidence) inEvidenceVector.get(currentEvidence)).getId());
            // If this throws, the loop stops, and the rows already executed and the items already
            // given the event remain.
            insertEvidenceEventPreparedStatement.executeUpdate();
            ((Evidence) inEvidenceVector.get(currentEvidence)).addEvent(inEvent);
        }
        } finally {
        insertEvidenceEventPreparedStatement.close();
        }
    }


	/**
	 * Deletes the one row that matches both ids. Nothing here checks that the event is the item's
	 * latest one, and the item's in-memory event list is not changed.
	 */
	public static void deleteLastEventFromEvidence(Evidence inEvidence, Event inEvent) throws SQLException {
        PreparedStatement deleteEvidenceEventPreparedStatement = ((DatabaseService)MainController.getService()).getConnection().prepareStatement(
                deleteEvidenceEvent_SQL);
        deleteEvidenceEventPreparedStatement.setInt(1, inEvent.getId());
        deleteEvidenceEventPreparedStatement.setInt(2, inEvidence.getId());
        // A match of zero rows is not treated as an error.
        deleteEvidenceEventPreparedStatement.executeUpdate();
        deleteEvidenceEventPreparedStatement.close();
	}
}
