/*
 * Supplies a minimal Application whose users always validate and whose login callback fills
 * credentials from the configuration. Eight of the overridden methods throw
 * UnsupportedOperationException, so a subclass must override any of them it relies on.
 */
package com.solnonex.configuration;

import com.solnonex.model.Model;
import com.solnonex.service.ServiceLoginCallBack;
import com.solnonex.user.User;

import java.util.logging.Level;

import javax.swing.JFrame;

/**
 * Extend this to make very simple applications where you do not need all the
 * parts that encompass a true MVC oriented application.
 */
public abstract class SimpleApplication extends Application {

    /**
     * Built lazily by getServiceLoginCallBack and then reused; a subclass that assigns it first
     * has its own callback returned instead.
     */
    protected ServiceLoginCallBack serviceLoginCallBack;

    @Override
    public User createUser(String login, String password) {
        // Anonymous User whose isValid returns true regardless of login and password.
        User result = new User(login, password) {

            @Override
            public boolean isValid() {
                return true;
            }
        };

        result.isValid();
        return result;
    }

    @Override
    public Class<? extends Configuration> getConfigurationClass() {
        // Configuration.clear asks for this class; the exception is caught and printed there, so
        // nothing is cleared.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getDescription() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected String getExecutableJarName() {
        throw new UnsupportedOperationException();
    }

    @Override
    public JFrame getMainView() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Model getModel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getPort() {
        // Configuration.getLastPort calls getPort when no port is stored, so with this default it
        // throws there.
        throw new UnsupportedOperationException();
    }

    @Override
    public ServiceLoginCallBack getServiceLoginCallBack() {
        if (this.serviceLoginCallBack == null) {
            this.serviceLoginCallBack = new ServiceLoginCallBack() {

                @Override
                public User getUserLogin(User user) {

                    try {
                        // getValue with a default writes DEFAULT into the configuration and calls
                        // update when the key is missing; if that update fails validation, the
                        // catch below sets both fields to DEFAULT.
                        user.setId(Application.getConfiguration().getValue("UserID", "DEFAULT"));
                        user.setPassword(Application.getConfiguration().getValue("Password", "DEFAULT"));
                    } catch (Exception ex) {
                        Application.logger.log(Level.WARNING, "Error Creating Default ServiceLoginCallBack with " +
                            "DEFAULT configuration values", ex);

                        user.setId("DEFAULT");
                        user.setPassword("DEFAULT");
                    }

                    return user;
                }
            };
        }

        return this.serviceLoginCallBack;
    }

    @Override
    public String getServiceVersion() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void parseCommandLineArguments(String[] arguments) {
    }

    @Override
    protected void processInvalidUser(User user) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void userLoggedIn() {
    }
}
