package com.solnonex.evidencetracking.main;

/**
 * Checked exception userLoggedIn raises when no participant is found for the logged-in user.
 */
public class UserPartyAssociationException extends Exception {
    public UserPartyAssociationException(String message) {
        super(message);
    }
}
