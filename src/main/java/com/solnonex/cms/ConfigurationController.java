package com.solnonex.cms;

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

/**
 * <p>
 * Handles interface between GUI view and the core <Configuration> methods of store.
 * </p>
 * <P>
 * The following events are handled:
 * 
 * <ul>
 * <li>SAVE - push the changed values into the configuration, call
 * <code>Configuration.update()</code> and close the view.</li>
 * 
 * <li>CANCEL - if the configuration is valid, cancel the changes and close the view.
 * Otherwise ask the user and call <code>System.exit(-1)</code> if the user cancels.</li>
 * 
 * <li>Field events - remember the changed values until they are saved.</li>
 * 
 * </ul>
 * 
 */
public class ConfigurationController extends Controller implements ConfigurationCallBack {

	private CmsConfiguration configuration;
	private ConfigurationView configurationView;
	public final static String SAVE_COMMAND = "save";
	public final static String CANCEL_COMMAND = "cancel";

	// Switch indicating if a valid configuration is in place.
	// 0 - no valid configuration, 1 - valid configuration in place.
	private int status = 0;

	/*
	 * Keeps track of those attributes from the configuration that have changed so far.
	 */
	private Hashtable<String, Object> tempConfigurationTable;

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// Cancel on an invalid configuration keeps the dialog open when OK is chosen or the dialog
		// is closed. Only the Cancel choice ends the process, with exit status -1.
		if (actionEvent.getActionCommand().equals(CANCEL_COMMAND)) {
			if (!configuration.isValid()) {
				int result = JOptionPane.showConfirmDialog(configurationView,
						"You must have a valid configuration to continue.", "Cannot Continue",
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
				if (result == JOptionPane.CANCEL_OPTION)
					System.exit(-1);
			} else {
				// Pending edits are discarded only when the stored configuration is valid.
				configuration.cancel();
				configurationView.dispose();
			}
		} else if (actionEvent.getActionCommand().equals(SAVE_COMMAND)) {
			try {
				// Push any changes to actual configuration.
				Set<Map.Entry<String, Object>> entrySet = tempConfigurationTable
						.entrySet();
				// Only these three property names are applied; any other name collected by
				// propertyChange is ignored. Each key is applied on its own, so Hashtable
				// iteration order does not matter.
				for (Map.Entry<String, Object> entry : entrySet) {
					if (entry.getKey().equals(CmsConfiguration.GALCRTSERVERADDRESS))
						configuration.setServiceAddress(Service.ServiceNameEnumeration.GALCRT,
								(String) entry.getValue());
					else if (entry.getKey().equals(CmsConfiguration.GALCRTSERVERTYPE))
						configuration.setServiceType(Service.ServiceNameEnumeration.GALCRT,
								Service.ServiceTypeEnumeration.valueOf((String) entry.getValue()));
					else if (entry.getKey().equals(CmsConfiguration.UPDATEPATH))
						configuration.setUpdatePath((String) entry.getValue());
				}
				// status becomes 1 only if update returns without throwing. On any exception the
				// view stays open and status stays 0.
				configuration.update();
				status = 1;
				configurationView.dispose();
			} catch (ValidationException e) {
				// Reloading the model repaints field backgrounds from the errors that validation
				// recorded.
				configurationView.setModel(configuration);
				e.printStackTrace();
				ValidationErrorMessage.showMessage(configurationView);
			} catch (UnsupportedServiceException e) {
				Application.logger.log(Level.SEVERE,
						"Shouldn't be able to throw this exception.", e);
			} catch (Exception e) {
				Application.logger.log(Level.SEVERE, "Exception", e);
				ErrorMessage.showMessage(configurationView);
			}
		}
	}

	/**
	 * This is called when a field change event occurs. The new value is remembered until
	 * the configuration is saved.
	 * 
	 * @param propertyChangeEvent
	 *            - the event that caused method to fire
	 */
	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		// A later event for the same property replaces the earlier one, so only the last value per
		// name is saved. Hashtable.put throws NullPointerException for a null new value.
		tempConfigurationTable.put(propertyChangeEvent.getPropertyName(),
				propertyChangeEvent.getNewValue());
	}

	/**
	 * Creates a GUI onscreen and uses it to accept settings for a configuration.
	 * 
	 * @param configuration
	 *            the ApplicationConfiguration to be used to edit configuration with
	 * @return 1 if the configuration was saved, otherwise 0.
	 */

	public int editConfiguration(Configuration configuration) {
		// Set up a new temporary table to keep track of any changes made during
		// interactive editing of the properties.
		tempConfigurationTable = new Hashtable<String, Object>();
		// A configuration that is not a CmsConfiguration fails here with ClassCastException.
		this.configuration = (CmsConfiguration) configuration;
		// A fresh table was created just above, so edits from an earlier session never carry over.
		status = 0;
		configurationView = new ConfigurationView();
		configurationView.setController(this);
		configurationView.setModel(configuration);
		// setVisible on a modal dialog blocks until the dialog is disposed. The status returned
		// next is therefore 1 after a successful Save and 0 otherwise.
		configurationView.setVisible(true);
		return status;
	}
}
