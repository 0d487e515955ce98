/*
 * Shows a modal error dialog over the application's main view. It is built from a
 * DuplicateLoginNameException and names the clashing login, the short name of the participant who
 * already holds it, and that participant's organization description.
 */
package com.solnonex.evidencetracking.participant;

import com.solnonex.configuration.Application;

import javax.swing.JOptionPane;

public abstract class DuplicateLoginNameController {

	public static void showDuplicateLoginNameError(
			DuplicateLoginNameException duplicateLoginNameException) {
		String errorMessage =
			"The login name " + 
				duplicateLoginNameException.getDuplicateParticipant().getLoginName() + 
				" is already in use by \n" + 
				duplicateLoginNameException.getDuplicateParticipant().getShortName() + 
				" from " + 
				duplicateLoginNameException.getDuplicateParticipant().getOrganization().getDescription() + 
				".";
		JOptionPane.showMessageDialog(Application.getApplication().getMainView(), errorMessage, "Duplicate Login Name", JOptionPane.ERROR_MESSAGE);
	}

}
