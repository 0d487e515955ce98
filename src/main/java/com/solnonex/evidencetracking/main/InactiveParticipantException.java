/*
 * Checked exception that userLoggedIn throws when the user's participant is inactive.
 */
package com.solnonex.evidencetracking.main;

public class InactiveParticipantException extends Exception {
    public InactiveParticipantException(String message) {
        super(message);
    }
}
