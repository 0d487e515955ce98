package com.solnonex.service;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.controller.AnnotationController;
import com.solnonex.annotations.validation.Validator;
import com.solnonex.configuration.Configuration;
import com.solnonex.service.sequence.SequenceManager;
import com.solnonex.user.User;

import java.io.Serializable;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.login.LoginException;

/** Service is implemented by a driver of a service.
 * A typical example is an As400DB service.  An As400DB service is defined by one address.
 * A service is an implementation of a language, protocol, standard, or other written agreement.
 * A service driver need not implement a service fully.
 * Please keep in mind that although a Service is a driver, a driver too is an implementation representation that is defined further.
 *
 */
public abstract class Service extends Validator implements Serializable {

  /**
   * Default user name configuration SqlDbConnection property name
   */
  protected static final String DEFAULT_USERNAME_DBCONNECTION_PROPERTY_NAME = "user";

  /**
   * Default password configuration SqlDbConnection property name
   */
  protected static final String DEFAULT_PASSWORD_DBCONNECTION_PROPERTY_NAME = "password";
  /**
   * Error codes that isValid() passes to setError; a service failing both checks records both
   * codes.
   */
  public static final int NOT_INSTALLED_ERROR = 1;
  public static final int NOT_UPTODATE_ERROR = 2;
  /**
   * Transient fields are not serialized, so connection and user are null after deserialization
   * until set again.
   */
  protected transient Object connection;
  private transient User user;

  /**
   * There can only be one service name per driver
   */
  public static enum ServiceNameEnumeration {

    EVIDENCETRACKING, GALCRT, COMMON_TESTING, JUDICI_SLAVE, JUDICI_MASTER, LOGIN, JUDICI_ACCOUNTS, JUDICI_COURTS,
    FEATUREBASE;
  };

  /**
   * There can be many service names per service type
   */
  public static enum ServiceTypeEnumeration {

    AS400, POSTGRES, HSQLDB, DERBY, SOAP, ICS, GENERIC
  };
  /**
   * Set by the constructor; setType can replace it later.
   */
  private ServiceTypeEnumeration type = null;
  /**
   * Starts empty, not null. setProperties replaces the whole object, so a reference from an
   * earlier getProperties() no longer affects this service.
   */
  private Properties properties = new Properties();
  /**
   * Stays null until setServiceLoginCallBack is called; login() passes whatever is set, null
   * included.
   */
  protected transient ServiceLoginCallBack serviceLoginCallBack = null;
  private Configuration configuration;

  /**
   * Being private, this forces subclasses to use the (type, configuration) constructor.
   */
  private Service() {
  }

  /**
   *
   * @param type
   * @param configuration
   * notice there is no properties passed into this constructor.
   */
  protected Service(ServiceTypeEnumeration type, Configuration configuration) {
    this.type = type;
    this.configuration = configuration;
  }

  public Configuration getConfiguration() {
    return configuration;
  }

  public void setUser(User user) {
    this.user = user;
  }

  /**
   * You can set properties either manually with properties.setProperty(Object key, Object value) or
   * setProperties(Properties).
   * @return properties
   */
  public Properties getProperties() {
    return properties;
  }

  public void setProperties(Properties properties) {
    this.properties = properties;
  }

  public ServiceTypeEnumeration getType() {
    return type;
  }

  public void setType(ServiceTypeEnumeration me) {
    this.type = me;
  }

  /**
   *
   * @return a url or any kind of formatted string that would describe the service such as a label in a popup box
   */
  public abstract String getAddress();

  /**
   *
   * @param address new address
   */
  public void setAddress(String address) {
  }

  /**
   *
   * @return success
   */
  public final boolean login() throws LoginException, Exception {
    // commit() runs only after login(User, ServiceLoginCallBack) returns true; a false result
    // returns without committing, and exceptions from either step propagate.
    if (!login(user, this.serviceLoginCallBack)) {
      return false;
    } else {
      return commit();
    }
  }

  /**
   *
   * @return success
   */
  protected abstract boolean login(User user, ServiceLoginCallBack serviceLoginCallBack) throws LoginException, Exception;

  /**
   *
   * @return success
   */
  protected abstract boolean logout() throws Exception;

  /**
   *
   * @return a database URL or any formatted String describing something important connecting.
   */
  protected abstract String getURL();

  /* Called by the final login() above once login(User, ServiceLoginCallBack) has succeeded.
   */
  protected abstract boolean commit() throws LoginException;

  /**
   * @return sequenceManger can be null if there isn't any sequence/master index manager or generator
   */
  public abstract SequenceManager getSequenceManager();

  public void setServiceLoginCallBack(ServiceLoginCallBack serviceLoginCallBack) {
    this.serviceLoginCallBack = serviceLoginCallBack;
  }

  /**
   *
   * @return the user of this service, if present/used
   */
  public User getUser() {
    return this.user;
  }

  /**
   * Records an error for a service that is not installed or not up to date.
   *
   * @return true if no errors were recorded
   */
  @Override
  public final boolean isValid() {
    // Both checks always run with no early return, so a service that is neither installed nor up
    // to date records both error codes.
    if (!isInstalled()) {
      setError(NOT_INSTALLED_ERROR);
    }
    if (!isUpToDate()) {
      setError(NOT_UPTODATE_ERROR);
    }

    return !hasErrors();
  }

  /*
   * This check is particular to particular service version
   */
  protected abstract boolean isInstalled();

  protected abstract boolean isUpToDate();

  /**
   * Installs the content of the service into the connection.
   */
  public abstract void install() throws NotInstallableServiceException;

  /**
   *
   * Upgrades the service content already in place.
   */
  public abstract void upgrade() throws NotUpgradableServiceException;

  /**
   * leaves the driver uninitialized.  Do not use the instance unless you refresh it
   */
  public abstract void close() throws ServiceCloseException;

  /**
   * Determines if service is able to start up and run.  There is no guarantee the service is up to date
   * or could have any other issues.
   */
  public abstract boolean isServiceAvailable(Object... args) throws Exception;

  /**
   *
   * @return [Type = type URL=URL properties=properties configuration=configuration]
   */
  @Override
  public String toString() {
    // Services without a URL may throw UnsupportedOperationException from getURL; toString then
    // shows URL=null instead of failing. Other exceptions still propagate.
    String url = null;
    try {
      url = getURL();
    } catch (UnsupportedOperationException exception) {
      // ignore
    }
    return "[Type = " + getType() + " URL=" + url + " properties=" + this.properties + " configuration=" + getConfiguration() + "]";
  }

  public abstract <K> K newInstanceOf(Class<K> type);

  /**
   * These defaults throw UnsupportedOperationException; subclasses override only the operations
   * they support.
   */
  public <Type> Vector getResultVector(Type object) throws Exception {
    throw new UnsupportedOperationException("unimplemented method");
  }

  public void update(AnnotationModel object) throws Exception {
    throw new UnsupportedOperationException("Not implemented");
  }

  public void delete(AnnotationModel object) throws Exception {
    throw new UnsupportedOperationException("Not implemented");
  }

  public AnnotationController.Status execute(AnnotationController annotaionController, AnnotationModel object) throws Exception {
    throw new UnsupportedOperationException("Not implemented");
  }
}
