/*
 * A checked exception that carries the existing participant whose login name clashes, so callers
 * can report who holds it.
 */
package com.solnonex.evidencetracking.participant;

public class DuplicateLoginNameException extends Exception {

	private Participant duplicateParticipant;

	public DuplicateLoginNameException(Participant participantWithSameLogin) {
		super();
		
		this.duplicateParticipant = participantWithSameLogin;
		
	}

	public final Participant getDuplicateParticipant() {
		return duplicateParticipant;
	}

}
