/*
 * Checked exception naming an event and an evidence item, raised where an event must be the last
 * one on that item and is not. The message is built from both ids.
 */
package com.solnonex.evidencetracking.event;

import com.solnonex.evidencetracking.evidence.Evidence;

/**
 * NotLastEventException.
 */
public class NotLastEventException extends Exception {
    private Evidence evidence;

    private Event event;

    public NotLastEventException(Event event, Evidence evidence) {
        this.event = event;
        this.evidence = evidence;
    }

    /**
     * @return Returns the event.
     */
    public final Event getEvent() {
        return event;
    }

    /**
     * @return Returns the evidence.
     */
    public final Evidence getEvidence() {
        return evidence;
    }

    /**
     * @see java.lang.Throwable#getMessage()
     */
    public String getMessage() {
        // With event id 12 and item id 7, the text reads "Event 12 is not the last event on item
        // 7".
        return "Event " + event.getId() + " is not the last event on item " + evidence.getId();
    }
}
