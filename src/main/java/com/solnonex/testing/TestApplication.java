/*
 * Supplies a headless Application for tests. A static block turns off the GUI and the server
 * socket and sets logging to everything, and the overrides return a fixed name, port, version and
 * description, with null for the main view, model and jar name. getLoginService builds a
 * TestAs400DBService and prepareAdditionalServices registers a TestGalCrtAs400DBService under
 * GALCRT, both from the configuration that loadConfiguration creates as a TestConfiguration. Each
 * getServiceLoginCallBack call returns a new UserController.
 */
package com.solnonex.testing;

import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.configuration.ConfigurationCallBack;
import com.solnonex.model.Model;
import com.solnonex.service.Service;
import com.solnonex.service.ServiceLoginCallBack;
import com.solnonex.user.User;
import com.solnonex.user.UserController;

import java.util.logging.Level;

import javax.swing.JFrame;

/**
 *
 * Headless <code>Application</code> used for testing.
 *
 */
public class TestApplication extends Application {



    public static final String DEFAULTSECUREUSER = "securetestuser";
    public static final String DEFAULTSECUREPASSWORD = "PASSWORD_PLACEHOLDER";
    public static final String DEFAULTUSER = "testuser";
    public static final String DEFAULTPASSWORD = "PASSWORD_PLACEHOLDER";
    /**
     * Argument arrays in the -login/-password form; the PLUSCLEAN variant puts -clean before the
     * insecure pair.
     */
    public static final String[] DEFAULT_SECUREARGUMENTS = {"-login", DEFAULTSECUREUSER, "-password", DEFAULTSECUREPASSWORD};
    public static final String[] DEFAULT_INSECUREARGUMENTS = {"-login", DEFAULTUSER, "-password", DEFAULTPASSWORD};
    public static final String[] DEFAULT_ARGUMENTS_PLUSCLEAN = {"-clean", "-login", DEFAULTUSER, "-password", DEFAULTPASSWORD};

    static {
        // Set in a static initializer so the flags are already in place when the class loads,
        // before any Application constructor runs.
        HEADLESS_APPLICATION = true;
        USE_SERVER_SOCKET = false;
        LOGGING_LEVEL = Level.ALL;
    }


    public TestApplication() {
        super();
        LOGGING_LEVEL = Level.ALL;
        needsLicence = false;
    }

    @Override
    public void userLoggedIn(){
    };

    @Override
    public ServiceLoginCallBack getServiceLoginCallBack(){
        return new UserController();
    }

    public ConfigurationCallBack getConfigurationCallBack(){
        // Answers every edit request with 1 and leaves the configuration untouched;
        // TestConfiguration's no-argument constructor uses a similar callback that returns 0.
        return new ConfigurationCallBack(){@Override public int editConfiguration(Configuration c){return 1;}};
    }

    @Override
    public String getApplicationName(){
        return "TestApplication";
    }

    @Override
    public Service getLoginService(){
        TestAs400DBService service = new TestAs400DBService(this.getConfiguration());
        System.out.println(service.getURL());
        return service;
    }

    /**
     * Command line arguments are ignored by the test application.
     *
     * @param args Arguments passed into constructor
     */
    @Override
    protected void parseCommandLineArguments(String[] args) {
    }

    @Override
    public Configuration loadConfiguration(){
        // Passes this application's callback, so edits requested through this configuration report
        // 1.
        return new TestConfiguration(getConfigurationCallBack(), TestConfiguration.class);
    }

    @Override
    public int getPort(){
        return 2442;
    }

    @Override
    public String getServiceVersion(){
        return "test";
    }

    @Override
    public JFrame getMainView(){
        return null;
    }

    @Override
    protected void prepareAdditionalServices(){
        TestGalCrtAs400DBService galcrtasDbService = new TestGalCrtAs400DBService(getConfiguration());
        System.out.println(galcrtasDbService.getURL());
        this.setService(Service.ServiceNameEnumeration.GALCRT, galcrtasDbService);
    }


    @Override
    public User createUser(String login, String password){
        // Ignores the login and password arguments and reads both values from the application's
        // "login" and "password" parameters instead.
        return new TestUser(this.getParameterValue("login"), this.getParameterValue("password"));
    }

    @Override
    protected void processInvalidUser(User u){
    }

    @Override
    public String getDescription(){
        return "description";
    }

    @Override
    protected String getExecutableJarName(){
        return null;
    }

    @Override
    public Model getModel() {
        return null;
    }

    @Override
    public Class<? extends Configuration> getConfigurationClass() {
        return TestConfiguration.class;
    }

}
