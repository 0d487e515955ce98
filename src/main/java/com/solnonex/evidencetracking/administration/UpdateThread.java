/*
 * Checks for and installs application updates on a background thread, then offers a restart. The
 * update client is either supplied through the constructor or created in run against the main
 * view. The update path passed to checkForUpdates comes from the MainController configuration.
 */
package com.solnonex.evidencetracking.administration;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.updater.client.UpdaterClient;

import java.util.logging.Level;

import javax.swing.JOptionPane;

public class UpdateThread extends Thread {

	private UpdaterClient updateClient;
	
	public UpdateThread() {
		super();
	}
	
	public UpdateThread(UpdaterClient updateClient) {
		super();
		this.updateClient = updateClient;
	}
	
	@Override
	public void run() {
		boolean testOnly = false;
	
		if (updateClient == null) {
			updateClient = new UpdaterClient(Application.getApplication().getMainView());
		}
		try {
			int changes = updateClient.checkForUpdates(MainController.getConfiguration().getUpdatePath(), testOnly);

			// Only a result of 1 leads to the restart prompt, and restart runs only on YES. Any
			// other result ends the thread without a message.
			if (changes == 1) {
				int option = JOptionPane
						.showConfirmDialog(
								Application.getApplication()
										.getMainView(),
								"Update Complete. You will need to restart the application\nfor the installed changes to take effect.\nWould you like to restart now?",
								"JIMS Updater", JOptionPane.YES_NO_OPTION);

				if (option == JOptionPane.YES_OPTION) {
					Application.getApplication().restart();
				}
			}
		} catch (Exception e) {
			// Failures are logged as severe and shown to the user with both the exception text and
			// its localized message.
			Application.logger.log(Level.SEVERE, "Update Exception", e);
			ErrorMessage.showMessage(Application.getApplication().getMainView(),
			"Failure:\n" + e.toString() + "\n" + e.getLocalizedMessage(),
					"Update Exception", true);
		}
	}
}
