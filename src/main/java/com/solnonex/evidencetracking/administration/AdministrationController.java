/*
 * Builds and serves the administration and help menu actions for the application, and dispatches
 * their commands. A single instance is created eagerly and loads the help set once. It then
 * creates each GalAction lazily on first request and caches it in a field, registering itself as
 * listener for all but the help action. Menus built by getAdministrationMenu and createHelpMenu
 * wrap these shared actions, so every menu reuses the same action objects. When an action fires,
 * actionPerformed matches its command string and opens a dialog, starts an update, or starts a
 * ReloadThread that reloads the configuration off the calling thread.
 */
package com.solnonex.evidencetracking.administration;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.AboutDialog;
import com.solnonex.components.Controller;
import com.solnonex.components.GalAction;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.ConfigurationController;
import com.solnonex.evidencetracking.organization.OrganizationsController;
import com.solnonex.license.License;
import com.solnonex.license.LicenseController;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.util.logging.Level;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.security.auth.login.LoginException;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class AdministrationController extends Controller {
	public static final String PREFERENCES_COMMAND = "preferences";
	
	public static final String LOGIN_COMMAND = "login";
	public static final String SETTINGS_COMMAND = "settings";
	public static final String EDITPARTICIPANTS_COMMAND = "participants";
	public static final String EDITORGANIZATIONS_COMMAND = "organizations";
	public static final String PRINTINVENTORYREPORT_COMMAND = "print_inventory";
	public static final String HELP_COMMAND = "help";
	public static final String MENUTITLE = "System";
	
	/**
	 * Created when the class is initialised, so the constructor and its help-set lookup run
	 * exactly once. The static menu builder reaches the actions through this instance.
	 */
	public static final AdministrationController administrationController = new AdministrationController();

	public static final String ABOUT_COMMAND = "about";
	private static final String LICENSE_COMMAND = "license_command";
	private static final String UPDATES_COMMAND = "updates_command";
	private static final String LOGOUT_COMMAND = "logout";
	private GalAction configurationAction;
	private GalAction updateAction;
	private GalAction organizationAction;
	private HelpBroker helpBroker;
    private GalAction helpAction;
    private GalAction aboutAction;
    private GalAction licenseAction;
	private GalAction logoutAction;
	
	/**
	 * 
	 * @return AdministrationController - singleton instance
	 */
	public static AdministrationController getAdministrationController() {
		return administrationController;
	}

	/**
	 * private constructor so that it can only be instantiated once.
	 */
	private AdministrationController() {
		super();
		// The help-set location comes from the resource bundle key helpSetLocation. Any exception
		// here, including a missing key or help set, leaves helpBroker null instead of failing
		// class initialisation.
		try {
			ClassLoader classLoader = AdministrationController.class
					.getClassLoader();
			URL helpSetURL = HelpSet.findHelpSet(classLoader, Application
					.getConfiguration().getResourceBundle().getString(
							"helpSetLocation"));
			HelpSet helpSet = new HelpSet(null, helpSetURL);
			helpBroker = helpSet.createHelpBroker();

		} catch(Exception e) {
			// worst case is that the help hasn't been compiled in so we can just continue
		}
	}

	public GalAction getHelpAction() {
		if (helpAction == null) {
			helpAction = new GalAction();
			helpAction.setText("Help");
	        // If helpBroker stayed null and the listener constructor throws NullPointerException,
	        // the warning is logged and the action is still returned without a listener, so a Help
	        // item built from it shows but does nothing.
	        try {
	            helpAction.addActionListener(new CSH.DisplayHelpFromSource(helpBroker));
	        } catch(NullPointerException npe) {
	            Application.logger.log(Level.WARNING, "Help not compiled in!", npe);
	        }
			// HELP_COMMAND is not handled in actionPerformed; only the help display listener added
			// above responds to this action.
			helpAction.setActionCommand(HELP_COMMAND);
			helpAction.setMnemonic(104);
		}
		return helpAction;
	}
	
	public GalAction getAboutAction() {
		if (aboutAction == null) {
			aboutAction = new GalAction();
			aboutAction.setText("About");
			aboutAction.addActionListener(this);
			aboutAction.setActionCommand(ABOUT_COMMAND);
			aboutAction.setMnemonic(KeyEvent.VK_A);
		}
		return aboutAction;
	}
	
	/**
	 * Only the About action is placed in this menu; the help action is built separately and is not
	 * added here.
	 */
	public JMenu createHelpMenu() {
		JMenu helpMenu = new JMenu("Help");
		helpMenu.add(getAboutAction());
		return helpMenu;
	}

	public GalAction getConfigurationAction() {
		if (configurationAction == null) {
			configurationAction = new GalAction();
			configurationAction.setText("Configuration");
			configurationAction.addActionListener(this);
			configurationAction.setActionCommand(SETTINGS_COMMAND);
			configurationAction.setMnemonic(KeyEvent.VK_F);

		}
		return configurationAction;
	}
	

	public GalAction getLogoutAction() {
		if (logoutAction == null) {
			logoutAction = new GalAction();
			logoutAction.setText("Logout");
			logoutAction.addActionListener(this);
			logoutAction.setActionCommand(LOGOUT_COMMAND);
			logoutAction.setMnemonic(KeyEvent.VK_L);

		}
		return logoutAction;
	}

	/**
	 * The instance is cached in updateAction. No other getter uses that field.
	 */
	public GalAction getUpdateAction() {
		if (updateAction == null) {
			updateAction = new GalAction();
			updateAction.setText("Updates");
			updateAction.addActionListener(this);
			updateAction.setActionCommand(UPDATES_COMMAND);
			updateAction.setMnemonic(KeyEvent.VK_U);
		}
		return updateAction;
	}
	
	public GalAction getOrganizationAction() {
		if (organizationAction == null) {
			organizationAction = new GalAction();
			organizationAction.setText("Organizations");
			organizationAction.addActionListener(this);
			organizationAction.setActionCommand(EDITORGANIZATIONS_COMMAND);
			organizationAction.setMnemonic(KeyEvent.VK_O);
		}
		return organizationAction;
	}

	/**
	 * Labelled Register, but its command is LICENSE_COMMAND, which actionPerformed uses to open
	 * the license editor.
	 */
	public GalAction getLicenseAction() {
		if (licenseAction == null) {
			licenseAction = new GalAction();
			licenseAction.setText("Register");
			licenseAction.addActionListener(this);
			licenseAction.setActionCommand(LICENSE_COMMAND);
			licenseAction.setMnemonic(KeyEvent.VK_R);
		}
		return licenseAction;
	}

	/**
	 * Returns a new JMenu on each call, with items in the order configuration, updates,
	 * organizations, license, logout. The actions are the cached ones on the single controller, so
	 * disabling one disables it in every menu built. Each item is given a component name so it can
	 * be looked up by name.
	 */
	public static JMenu getAdministrationMenu() {
		JMenu adminMenu = new JMenu(MENUTITLE);
		adminMenu.setMnemonic('s');
		
		JMenuItem settingsMenuItem = new JMenuItem();
		settingsMenuItem.setAction(getAdministrationController().getConfigurationAction());
		settingsMenuItem.setName("settingsMenuItem");
		adminMenu.add(settingsMenuItem);

		JMenuItem updatesMenuItem = new JMenuItem();
		updatesMenuItem.setAction(getAdministrationController().getUpdateAction());
		updatesMenuItem.setName("updatesMenuItem");
		adminMenu.add(updatesMenuItem);
		
		JMenuItem organizationsMenuItem = new JMenuItem();
		organizationsMenuItem.setAction(getAdministrationController().getOrganizationAction());
		organizationsMenuItem.setName("organizationsMenuItem");
		adminMenu.add(organizationsMenuItem);
		
		JMenuItem licenseMenuItem = new JMenuItem();
		licenseMenuItem.setAction(getAdministrationController().getLicenseAction());
		licenseMenuItem.setName("licenseMenuItem");
		adminMenu.add(licenseMenuItem);
		
		
		JMenuItem logoutMenuItem = new JMenuItem();
		logoutMenuItem.setAction(getAdministrationController().getLogoutAction());
		logoutMenuItem.setName("logoutMenuItem");
		adminMenu.add(logoutMenuItem);
		
		return adminMenu;
	}
	
	/**
	 * Property changes are ignored; this controller reacts only to action commands.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// Commands are compared with equals against the constants, so a command that matches none
		// of them is ignored without any message.
		if (actionEvent.getActionCommand().equals(SETTINGS_COMMAND)) {

			ConfigurationController controller = new ConfigurationController();
			// The reload runs only when editConfiguration returns 1; any other result leaves the
			// running configuration untouched.
			if (controller.editConfiguration(Application.getConfiguration()) == 1) {
				ReloadThread reloadThread = new ReloadThread();
				reloadThread.start();
			}
		} else if (actionEvent.getActionCommand().equals(LOGOUT_COMMAND)) {
			// Logout performs the same reload as a saved configuration change, on a new thread.
			ReloadThread reloadThread = new ReloadThread();
			reloadThread.start();
		} else if (actionEvent.getActionCommand().equals(UPDATES_COMMAND)) {
			// Each request starts a new UpdateThread with no client, so that thread builds its own
			// UpdaterClient against the main view.
			UpdateThread updateThread = new UpdateThread();
			updateThread.start();
		} else if (actionEvent.getActionCommand().equals(EDITORGANIZATIONS_COMMAND)) {
			OrganizationsController controller = new OrganizationsController();
			controller.editOrganizations();
			// when it comes back we simulate a logged in event which refreshes the UI.
			Application.getApplication().userLoggedIn();
		} else if (actionEvent.getActionCommand().equals(ABOUT_COMMAND)) {
			AboutDialog dialog = new AboutDialog(Application.getApplication()
					.getMainView());
			dialog.setVisible(true);
		} else if (actionEvent.getActionCommand().equals(LICENSE_COMMAND)) {
			// Any failure while opening the license editor is only logged as a warning; the user
			// sees no message.
			try {
			License licenseModel = new License();
			LicenseController controller = new LicenseController(); 
			controller.edit(licenseModel);
			} catch(Exception e) {
				Application.logger.log(Level.WARNING, "Error Editing License.", e);
			}
		}
	}

	/**
	 * Runs reloadConfiguration on its own thread so the action handler returns at once. A
	 * LoginException gets a specific login-failure message, while every other exception is
	 * printed, logged and shown through the default error message.
	 */
	private class ReloadThread extends Thread {
		@Override
		public void run() {
			try {
				Application.getApplication().reloadConfiguration();
			} catch (LoginException e) {
				Application.logger.log(Level.WARNING, "Login Error", e);
                ErrorMessage.showMessage(Application
                        .getApplication().getMainView(), "Failure",
                        "Login Failure", false);
			} catch (Exception e) {
				e.printStackTrace();
				Application.logger.log(Level.WARNING, "Configuration Error", e);
				ErrorMessage.showMessage(Application
						.getApplication().getMainView());
			}
		}
	}

}
