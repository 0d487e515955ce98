/*
 * Runs the modal editing session for an evidence-tracking configuration. editConfiguration opens a
 * fresh ConfigurationView, and the view forwards each field edit as a property change into a
 * pending table. A Save command copies those pending values onto the configuration and commits
 * them with update. Because the dialog is modal, editConfiguration returns only after the view is
 * disposed: 1 if a save succeeded, 0 otherwise. Cancel discards pending edits only once the
 * configuration is valid; otherwise the user must keep editing or the process exits.
 */
package com.solnonex.evidencetracking.configuration;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.ValidationErrorMessage;
import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.configuration.ConfigurationCallBack;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.JOptionPane;

public class ConfigurationController extends Controller implements ConfigurationCallBack {

	private EvidenceTrackingConfiguration configuration;
	private ConfigurationView configurationView;

	public static final String SAVE_COMMAND = "save";
	public static final String CANCEL_COMMAND = "cancel";

	// 0 until the configuration has been saved, then 1
	private int status = 0;

	/**
	 * Pending edits keyed by property name. A later change to the same property overwrites the
	 * earlier one, and only keys present here are written on save.
	 */
	private Hashtable<String, Object> tempConfigurationTable;

	public void actionPerformed(ActionEvent actionEvent) {
		if (actionEvent.getActionCommand().equals(CANCEL_COMMAND)) {
			// An invalid configuration cannot simply be dismissed. Cancel in the prompt ends the
			// process with status -1, while OK or closing the prompt leaves the editor open.
			if (!configuration.isValid()) {
				int result = JOptionPane.showConfirmDialog(configurationView, "You must have a valid configuration to continue.", "Cannot Continue",
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
				if(result == JOptionPane.CANCEL_OPTION) {
					System.exit(-1);
				}
			} else {
				configuration.cancel();
				configurationView.dispose();
			}
		} else if (actionEvent.getActionCommand().equals(SAVE_COMMAND)) {
			try {
				// Entries have no defined order, which does not matter because each key maps to
				// its own setter. The server address and type are applied to both the
				// EVIDENCETRACKING and GALCRT services.
				Set<Map.Entry<String, Object>> entrySet = tempConfigurationTable.entrySet();
				for (Map.Entry<String, Object> entry : entrySet) {
					if(entry.getKey().equals(EvidenceTrackingConfiguration.SERVERADDRESS)) {
						configuration.setServiceAddress(Service.ServiceNameEnumeration.EVIDENCETRACKING, (String) entry.getValue());
						configuration.setServiceAddress(Service.ServiceNameEnumeration.GALCRT, (String) entry.getValue());
					} else if(entry.getKey().equals(EvidenceTrackingConfiguration.SERVERTYPE)) {
						configuration.setServiceType(Service.ServiceNameEnumeration.EVIDENCETRACKING, Service.ServiceTypeEnumeration.valueOf((String) entry.getValue()));
						configuration.setServiceType(Service.ServiceNameEnumeration.GALCRT, Service.ServiceTypeEnumeration.valueOf((String) entry.getValue()));
					} else if(entry.getKey().equals(EvidenceTrackingConfiguration.UPDATEPATH)) {
						configuration.setUpdatePath((String) entry.getValue());
					} else if(entry.getKey().equals(EvidenceTrackingConfiguration.USE_BUILTIN_PDF_VIEWER)) {
						configuration.setValue(EvidenceTrackingConfiguration.USE_BUILTIN_PDF_VIEWER, (String) entry.getValue());
					}
				}
				// status becomes 1 only after update returns without throwing, so a failed save
				// keeps the 0 that editConfiguration returns.
				configuration.update();
				status = 1;
				configurationView.dispose();
			} catch (ValidationException ve) {
				// Reloading the view from the configuration recolours fields from its current
				// error flags. The pending table is kept, so the edits remain for the next save
				// attempt.
				configurationView.setModel(configuration);
				ve.printStackTrace();
				ValidationErrorMessage.showMessage(configurationView);
			} catch (UnsupportedServiceException use) {
				Application.logger.log(Level.SEVERE, "Shouldn't be able to throw this exception.", use);
			} catch (Exception e) {
				Application.logger.log(Level.SEVERE, "Exception", e);
				ErrorMessage.showMessage(configurationView);
			}
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		tempConfigurationTable.put(evt.getPropertyName(), evt.getNewValue());
	}

	public int editConfiguration(Configuration configuration) {
		// A new table and view for each call, so edits from an earlier session never carry into
		// this one.
		tempConfigurationTable = new Hashtable<String, Object>();
		this.configuration = (EvidenceTrackingConfiguration) configuration;
		status = 0;
		configurationView = new ConfigurationView();
		configurationView.setController(this);
		configurationView.setModel(configuration);
		// setVisible blocks here because the dialog is modal, so status is read after the user has
		// saved or cancelled.
		configurationView.setVisible(true);
		return status;
	}
}
