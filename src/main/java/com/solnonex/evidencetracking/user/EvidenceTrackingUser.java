/*
 * Checks that a user has a non-blank id and is linked to a participant, recording error codes
 * through inherited error state and reporting validity from it.
 */
package com.solnonex.evidencetracking.user;

import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.participant.Participant;
import com.solnonex.user.User;

import java.util.logging.Level;

public class EvidenceTrackingUser extends User {

	public static final int UNASSOCIATED_USER_ERROR = 2;

	public EvidenceTrackingUser(String id, String password)
	{
		super(id,password);
	}

	@Override
	public boolean isValid() {
		// A failed participant lookup is logged and counted as an unlinked user.
		try {
			if (Participant.getParticipant(this) == null)
			{
				setError(UNASSOCIATED_USER_ERROR);
			}
		}
		catch (Exception e)
		{
			Application.logger.log(Level.SEVERE, "Error while checking to see if a user is associates with a participant.", e);
			setError(UNASSOCIATED_USER_ERROR);
		}

		// Runs whether or not the participant check set an error.
		if (getId() == null || getId().trim().equals(""))
			setError(1);

		return !hasErrors();
	}
}
