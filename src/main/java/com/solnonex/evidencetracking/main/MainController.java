/*
 * Launches the evidence-tracking desktop application on top of the Application framework and
 * reacts to login. main starts the framework, and a ConnectionException there opens the
 * configuration editor. After login, userLoggedIn resolves the user's participant into static
 * state. A missing or inactive participant clears the saved credentials and reloads the
 * configuration. Otherwise it opens the case named by the evidence group id and, outside tests,
 * checks for updates on a background thread. Services are built on demand, and the static
 * participant and evidenceGroupId are shared process-wide and reset by
 * clearStaticVariablesForTesting.
 */
package com.solnonex.evidencetracking.main;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.evidencetracking.administration.UpdateThread;
import com.solnonex.evidencetracking.casehub.CaseController;
import com.solnonex.evidencetracking.configuration.ConfigurationController;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.organization.OrganizationType;
import com.solnonex.evidencetracking.participant.Participant;
import com.solnonex.evidencetracking.user.EvidenceTrackingUser;
import com.solnonex.galcrt.GalCrtDbService;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumber;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;
import com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumber;
import com.solnonex.model.Model;
import com.solnonex.service.ConnectionException;
import com.solnonex.service.Service;
import com.solnonex.service.ServiceLoginCallBack;
import com.solnonex.service.UnsupportedServiceException;
import com.solnonex.updater.client.UpdaterClient;
import com.solnonex.user.User;
import com.solnonex.user.UserController;

import java.sql.SQLException;
import java.util.logging.Level;

import javax.security.auth.login.LoginException;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class MainController extends Application {

    public static void main(String[] args) {
        MainController mainController = new MainController();
        mainController.needsLicence = false;
        try {
            mainController.start(args);
        } catch (ConnectionException e) {
            // A connection failure is treated as a configuration problem: the message is shown,
            // then the user edits the current configuration.
            logger.log(Level.FINE, "Configuration Error?", e);
            // Reads the mainView field directly rather than getMainView, so no frame is created
            // here and the dialog has no parent if none exists yet.
            ErrorMessage.showMessage(mainController.mainView, e.getMessage(), "Configuration Error?", false);
            ConfigurationController configurationController =
                new ConfigurationController();
            configurationController.editConfiguration(getConfiguration());
        } catch (LoginException e) {
            logger.log(Level.WARNING, "LoginException", e);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Exception", e);
        }
    }

    /**
     * Shows the same text as the UserPartyAssociationException raised in userLoggedIn, but clears
     * no credentials.
     */
    protected void processInvalidUser(User user) {
        ErrorMessage.showMessage(mainView, "User \"" + user.getId() +
                                 "\" not associated with a participant.\n You must login as an administrator and edit or add\n the participant that you expect this user to use.",
                                 "User not associated with a participant", false);
    }

    @Override
    public void userLoggedIn() {
        try {
            // The lookup may return null. An inactive participant is rejected before
            // setParticipant, so the static participant keeps whatever value it had before.
            Participant participant = Participant.getParticipant(getUser());
            if (participant != null && !participant.isActive()) {
                throw new InactiveParticipantException("User \"" + getUser().getId() +
                    "\" is associated with an inactive participant.\n You must be associated with an active participant to login.");
            }
            setParticipant(participant);
            // Checks the stored value after setting it, so a null lookup result ends up here.
            if (getParticipant() == null) {
                throw new UserPartyAssociationException("User \"" + getUser().getId() +
                    "\" not associated with a participant.\n You must login as an administrator and edit or add\n the participant that you expect this user to use.");
            }

        } catch (UserPartyAssociationException e) {
            ErrorMessage.showMessage(mainView, e.getMessage(), "User not associated with a participant", false);
            logger.log(Level.WARNING, "Missing User Participant Association", e);
            try {
                //clear login and password
                setParameterValue("login", null);
                setParameterValue("password", null);
                // Runs only after both parameters are nulled, so the reload sees no stored
                // credentials.
                reloadConfiguration();
            } catch (Exception exception) {
                logger.log(Level.SEVERE, "Exception", exception);
                ErrorMessage.showMessage(this.mainView);
            }
        } catch (InactiveParticipantException e) {
            logger.log(Level.WARNING, "Inactive Participant", e);
            ErrorMessage.showMessage(mainView, e.getMessage(), "Inactive Participant", false);
            try {
                //clear login and password
                setParameterValue("login", null);
                setParameterValue("password", null);
                reloadConfiguration();
            } catch (Exception exception) {
                logger.log(Level.SEVERE, "Exception", exception);
                ErrorMessage.showMessage(this.mainView);
            }
        } catch (Exception e) {
            // Catches every other exception, whatever its type, under the "SQL Exception" label.
            logger.log(Level.SEVERE, "SQL Exception", e);
            ErrorMessage.showMessage(this.mainView);
        }
        // Every failure path above leaves the participant unset, or at its earlier value, so
        // normally the method stops here.
        if (getParticipant() == null) {
            return;
        }
        // The organization type only drives the switch below, which has only a default branch, so
        // every type takes the same path.
        OrganizationType organizationType = getParticipant().getOrganization().getType();
        // Falls back to the "id" parameter when no evidence group id is held, for example after
        // clearStaticVariablesForTesting.
        if (getEvidenceGroupId() == null && getParameterValue("id") != null) {
            evidenceGroupId = getParameterValue("id");
        }

        switch (organizationType.getCode()) {
        default:
            try {
                // Given "-id ab12", the value parsed is "AB12", because parseCommandLineArguments
                // upper-cases it. Exceptions other than the two caught below propagate out of
                // userLoggedIn.
                CaseNumber caseNumber = LitigantNumber.parseLitigantNumber(getEvidenceGroupId());
                caseController.editCase(caseNumber);
            } catch (SQLException e) {
                Application.logger.log(Level.SEVERE, "Exception", e);
                ErrorMessage.showMessage(getMainView());
            } catch (CaseTypeNotFoundException e) {
                Application.logger.log(Level.SEVERE, "Exception", e);

                ErrorMessage.showMessage(getMainView());
            }
            // The update check is skipped entirely when the testing flag is set.
            if(!testing){
                CheckForUpdatesThread checkForUpdatesThread = new CheckForUpdatesThread();
                checkForUpdatesThread.start();
            }
        }
    }

    /**
     * Runs the update check off the login thread; the confirmation dialog and the updater both run
     * from this background thread.
     */
    private class CheckForUpdatesThread extends Thread {
        @Override
        public void run() {
            // Asks the updater only to report whether updates exist, not to apply them.
            boolean checkForUpdatesOnly = true;
            
            UpdaterClient updateClient =
                new UpdaterClient(Application.getApplication().getMainView());
            try {
                int result =
                    updateClient.checkForUpdates(MainController.getConfiguration().getUpdatePath(),
                                                 checkForUpdatesOnly);
                // 2 means updates were found
                if (result == 2) {
                    int yesResult =
                        JOptionPane.showConfirmDialog(Application.getApplication().getMainView(),
                                                      "Updates Found.\nWould you like to run the updater now?",
                                                      "JIMS Updater", JOptionPane.YES_NO_OPTION);
                    if (yesResult == JOptionPane.YES_OPTION) {
                        UpdateThread updateThread = new UpdateThread(updateClient);
                        // run() is called directly, so the updater executes on this check thread
                        // rather than on a thread of its own.
                        updateThread.run();
                    }
                }
            } catch (Exception exception) {
                // Any failure is shown with both toString and the localized message, then logged.
                ErrorMessage.showMessage(Application.getApplication().getMainView(),
                                         "Failure:\n" + exception.toString() + "\n" +
                                         exception.getLocalizedMessage(), "Update Exception", false);
                Application.logger.log(Level.SEVERE, "Update Exception", exception);
            }
        }
        
    }

    /**
     * Created with each MainController; getModel delegates to it.
     */
    private CaseController caseController = new CaseController();

    /**
     * Scans each argument as a possible flag, matched case-insensitively; a flag in last position
     * with no value is ignored. Values are scanned as flags too. For example, with
     * ["-view","-id","5"], index 0 sets view to "-id" and index 1 sets id to "5".
     */
    protected void parseCommandLineArguments(String[] args) {
        for (int currentArg = 0; currentArg < args.length; currentArg++) {
            if (currentArg + 1 < args.length && args[currentArg].equalsIgnoreCase("-view")) {
                setParameterValue("view", args[currentArg + 1]);
            } else if (currentArg + 1 < args.length && args[currentArg].equalsIgnoreCase("-id")) {
                setParameterValue("id", args[currentArg + 1].toUpperCase());
            }
        }
        // Overwrites the static evidence group id with the parsed "id" parameter, whether or not
        // -id was given.
        MainController.evidenceGroupId = getParameterValue("id");
    }

    /**
     * Static, so all instances share one participant; userLoggedIn sets it and
     * clearStaticVariablesForTesting resets it.
     */
    private static Participant participant;
    private static String evidenceGroupId;

    public static Participant getParticipant() {
        return participant;
    }

    public static void setParticipant(Participant participant) {
        MainController.participant = participant;
    }

    public static String getEvidenceGroupId() {
        return evidenceGroupId;
    }

    public static void setEvidenceGroupId(String id) {
        evidenceGroupId = id;
    }

    public int getPort() {
        return EVIDENCETRACKING_PORT;
    }

    public String getServiceVersion() {
        return SERVER_VERSION;
    }


    public Configuration loadConfiguration() {
        // Creates the configuration once; later calls return the same instance.
        if (configuration == null) {
            configuration = new EvidenceTrackingConfiguration();
        }
        return configuration;
    }

    public static final String APPLICATION_NAME = "JIMAS Evidence Tracking";

    public static final String CURRENT_USER_PROPERTY = "current_user";
    public static final String SERVER_VERSION = "1";

    /**
     * Returns the registered LOGIN service if there is one. Otherwise, under the configuration
     * lock, it builds an AS400 service when the EVIDENCETRACKING type is AS400. For POSTGRES,
     * DERBY or any other type, null is returned. The built service is not registered here, so each
     * call without a registered LOGIN service builds a new one.
     */
    public Service getLoginService() {
        Object service = getService(Service.ServiceNameEnumeration.LOGIN);
        logger.log(Level.FINE, "Loading LOGIN_SERVICE :" + service);
        if (service == null) {
            try {
                Configuration configuration = getConfiguration();
                synchronized (configuration) {
                    logger.log(Level.FINE,
                               "Loading service for:" +
                               getConfiguration().getServiceType(Service.ServiceNameEnumeration.EVIDENCETRACKING));
                    if (configuration.getServiceType(Service.ServiceNameEnumeration.EVIDENCETRACKING) ==
                        Service.ServiceTypeEnumeration.AS400) {
                        service = new EvedenceTrackingAS400DbService(getConfiguration());
                    } else if (configuration.getServiceType(Service.ServiceNameEnumeration.EVIDENCETRACKING) ==
                               Service.ServiceTypeEnumeration.POSTGRES ||
                               configuration.getServiceType(Service.ServiceNameEnumeration.EVIDENCETRACKING) ==
                               Service.ServiceTypeEnumeration.DERBY) {
                    }
                }
            } catch (UnsupportedServiceException e) {
                // Logged only; service stays null and null is returned.
                logger.log(Level.SEVERE, "Shouldn't be able to throw this exception.", e);
            }
        }
        return (Service) service;
    }

    public String getApplicationName() {
        return APPLICATION_NAME;
    }

    public String getDescription() {
        return "";
    }

    private UserController userController;

    public ServiceLoginCallBack getServiceLoginCallBack() {
        // One UserController is created lazily and reused as the login callback.
        if (userController == null) {
            userController = new UserController();
        }
        return userController;
    }

    public static Service getService() {
        // Looks up the LOGIN service through the global Application instance, not through this
        // object.
        return Application.getApplication().getService(Service.ServiceNameEnumeration.LOGIN);
    }


    private MainView mainView;

    protected void prepareAdditionalServices() {
        try {
            // The cast relies on the configuration being an EvidenceTrackingConfiguration, the
            // type loadConfiguration creates. GALCRT is registered only when its type is AS400.
            if ((((EvidenceTrackingConfiguration) getConfiguration()).getServiceType(Service.ServiceNameEnumeration.GALCRT) ==
                Service.ServiceTypeEnumeration.AS400)) {
                Service courtService = new GalCrtDbService(getConfiguration());
                setService(Service.ServiceNameEnumeration.GALCRT, courtService);
            }
        } catch (UnsupportedServiceException e) {
            logger.log(Level.SEVERE, "Shouldn't be able to throw this exception.", e);
        }
    }

    public static void clearStaticVariablesForTesting() throws Exception {
        // Resets this class's statics before the framework's own.
        participant = null;
        evidenceGroupId = null;
        Application.clearStaticVariablesForTesting();
    }

    public JFrame getMainView() {
        // The frame is created and made visible on the first call; later calls return the same
        // frame.
        if (mainView == null) {
            mainView = new MainView();
            mainView.setVisible(true);
        }
        return mainView;
    }

    public Model getModel() {
        // Returns null when no case controller exists.
        return caseController != null?caseController.getModel():null;
    }

    public Class<? extends Configuration> getConfigurationClass() {
        return EvidenceTrackingConfiguration.class;
    }

    public User createUser(String login, String password) {
        return new EvidenceTrackingUser(login, password);
    }
    protected String getExecutableJarName() {

        return "galevdtrk.jar";
    }
    private static final String EXECUATBLE_JAR_NAME = "galevdtrk.jar";
}
