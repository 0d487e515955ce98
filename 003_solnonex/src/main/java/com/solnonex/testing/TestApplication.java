/*
 * Sets up the application framework for tests: fixed test accounts, a TestConfiguration whose
 * callback skips user editing, an AS400 login service, and a second AS400 service registered under
 * GALCRT. Users are built from the login and password parameter values, not from the arguments
 * passed to createUser. Most view, model and lifecycle hooks are empty or return null.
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

public class TestApplication extends Application {

  /**
   * The secure pair fills DEFAULT_SECUREARGUMENTS; the plain pair fills the other two argument
   * arrays.
   */
  public static final String DEFAULTSECUREUSER = "testuser2";
  public static final String DEFAULTSECUREPASSWORD = "changeme";
  public static final String DEFAULTUSER = "testuser1";
  public static final String DEFAULTPASSWORD = "changeme";

  public TestApplication() {
    // Level.ALL lets every log record through.
    this.LOGGING_LEVEL = Level.ALL;
  }
  /**
   * Each array holds flag-value pairs, and the last one adds a leading -clean flag that takes no
   * value.
   */
  public static final String DEFAULT_SECUREARGUMENTS[] = {"-login", DEFAULTSECUREUSER, "-password", DEFAULTSECUREPASSWORD};
  public static final String DEFAULT_INSECUREARGUMENTS[] = {"-login", DEFAULTUSER, "-password", DEFAULTPASSWORD};
  public static final String DEFAULT_ARGUMENTS_PLUSCLEAN[] = {"-clean", "-login", DEFAULTUSER, "-password", DEFAULTPASSWORD};

  @Override
  public void userLoggedIn() {
  }

  @Override
  public ServiceLoginCallBack getServiceLoginCallBack() {
    // Returns a new UserController on each call.
    return new UserController();
  }

  public ConfigurationCallBack getConfigurationCallBack() {
    return new ConfigurationCallBack() {

      // Returns 1 without prompting, whereas TestConfiguration's default callback returns 0.
      public int editConfiguration(Configuration configuration) {
        // NO USER HELP FOR NOW AT LEAST FOR OUR TEST USER
        return 1;
      }
    };
  }

  @Override
  public String getApplicationName() {
    return "TestApplication";
  }

  @Override
  public Service getLoginService() {
    TestAs400DBService service = new TestAs400DBService(getConfiguration());
    // getURL is protected, and this call compiles only because TestAs400DBService overrides it
    // inside this package.
    System.out.println(service.getURL());
    return service;
  }

  @Override
  protected void parseCommandLineArguments(String[] args) {
  }

  @Override
  public Configuration loadConfiguration() {
    return new TestConfiguration(getConfigurationCallBack(), TestConfiguration.class);
  }

  @Override
  public int getPort() {
    return 2442;
  }

  @Override
  public String getServiceVersion() {
    return "test";
  }

  @Override
  protected void prepareAdditionalServices() {

    // The service reads its address from the same configuration as the login service, and its URL
    // is printed before it is registered.
    TestGalCrtAs400DBService service = new TestGalCrtAs400DBService(getConfiguration());
    System.out.println(service.getURL());
    setService(Service.ServiceNameEnumeration.GALCRT, service);
  }

  @Override
  public User createUser(String ignoredName, String ignoredPassword) {

    // Both arguments are ignored, and TestUser always reports itself valid.
    TestUser user = new TestUser(getParameterValue("login"), getParameterValue("password"));
    return user;
  }

  @Override
  protected void processInvalidUser(User user) {
  }

  @Override
  public String getDescription() {
    return "description";
  }

  @Override
  protected String getExecutableJarName() {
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

  @Override
  public JFrame getMainView() {
    return null;
  }
}
