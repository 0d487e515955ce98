/*
 * Checked exception that carries only the message it is given.
 */
package com.solnonex.evidencetracking.evidence;

/**
 * EventsFoundException.
 */
public class EventsFoundException extends Exception {

    /**
     * @param s
     */
    public EventsFoundException(String s) {
        super(s);
    }
}
