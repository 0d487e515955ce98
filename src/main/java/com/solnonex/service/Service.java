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

/**
 * Base class that represents a service connection.
 * This class should be extended to allow access to
 * resources offered as a service
 * Those resources could be data servers, databases,
 * ICS service files, or any other kind of resource
 *
 */
public abstract class Service extends Validator implements Serializable {

    /**
     * Connection property keys for credentials; PostgresqlDBService sets the same names.
     */
    protected static final String DEFAULT_USERNAME_DBCONNECTION_PROPERTY_NAME = "user";
    protected static final String DEFAULT_PASSWORD_DBCONNECTION_PROPERTY_NAME = "password";
   /**
    * Error codes passed to setError by isValid.
    */
   public static final int NOT_INSTALLED_ERROR = 1;
   public static final int NOT_UPTODATE_ERROR = 2;



    /**
     * This is the object that is returned after a connection is established
     * Classes that extend Service should type cast it to the appropriate
     * Connection object
     *
     */
    protected transient Object connection;
    /**
     * Transient, so setUser must be called again after deserialization before login.
     */
    private transient User user;


    public enum ServiceNameEnumeration{
        EVIDENCETRACKING, GALCRT, GALQUE, GALIMG, COMMON_TESTING, JUDICI_SLAVE, JUDICI_MASTER, LOGIN, JUDICI_ACCOUNTS, JUDICI_COURTS, FEATUREBASE, JUDICI_DATASERVER, GALJUR, GALPRB, GALMAC, QTEMP
    };

    public enum ServiceTypeEnumeration{AS400, POSTGRES, HSQLDB, DERBY, SOAP, ICS, GENERIC};
    private ServiceTypeEnumeration type = null;


   /**
    * Not transient: the properties are serialized with the service, including any credentials a
    * subclass stores in them.
    */
   private Properties properties = new Properties();
   protected transient ServiceLoginCallBack serviceLoginCallBack = null;

   private Configuration configuration;

   /**
    * Unusable from outside, so subclasses must go through the constructor that sets type and
    * configuration.
    */
   private Service(){
   }

    protected Service(ServiceTypeEnumeration type, Configuration configuration){
        this.type = type;
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setUser(User user){
        this.user = user;
    }

    /**
     * Returns the live object, so changes made by callers are seen by the service.
     */
    public Properties getProperties() {
        return properties;
    }
    /**
     * Replaces the whole set, including any credentials stored earlier.
     */
    public void setProperties(Properties p){
        this.properties = p;
    }

    public ServiceTypeEnumeration getType() {
        return type;
    }

    public void setType(ServiceTypeEnumeration type) {
        this.type = type;
    }

    public abstract String getAddress();

    /**
     * No-op by default; services with a fixed address ignore the call.
     */
    public void setAddress(String address){
        //Override method for Services that allows set address
    }

    /**
     * <code>login</code> method logs the service's user in through the
     * service login callback and commits if the login succeeded.
     *
     * @return a <code>boolean</code> value
     */
    public final boolean login() throws LoginException, Exception{
        // Uses the stored user and callback, so setUser and setServiceLoginCallBack must come
        // first. Commit runs only after a successful login.
        if(!login(user, serviceLoginCallBack)){
            return false;
        }
        else{
            return commit();
        }
    }

    protected abstract boolean login(User user, ServiceLoginCallBack serviceLoginCallBack) throws LoginException, Exception;

    protected abstract boolean logout() throws Exception;

    /**
     * Performs a re-authentication of the service
     *
     * @return a <code>boolean</code> value
     * @exception Exception if an error occurs
     */
    public boolean reconnect() throws Exception{
        // Services that support re-authentication must override this.
        throw new UnsupportedOperationException("unimplemented method");
    }

    protected abstract String getURL();

    protected abstract boolean commit() throws LoginException;

    public abstract SequenceManager getSequenceManager();



    public void setServiceLoginCallBack(ServiceLoginCallBack serviceLoginCallBack){
        this.serviceLoginCallBack = serviceLoginCallBack;
    }

    /**
     * Gets the user for the Service
     * @return the user
     */
    public User getUser(){
        return user;
    }

    /**
     * Determines whether the service is installed and up to date.  Sets any appropriate errors
     *
     */
    @Override
    public final boolean isValid(){
        // Both checks always run, so a service can carry both errors at once. Errors are set here,
        // never cleared.
        if(!isInstalled())
            setError(NOT_INSTALLED_ERROR);
        if(!isUpToDate())
            setError(NOT_UPTODATE_ERROR);
        return !hasErrors();
    }

    /**
     * Determines if a service installed
     */
    protected abstract boolean isInstalled();

    /**
     * Determines if a service installed and up to date
     */
    protected abstract boolean isUpToDate();

    /**
     * Installs a Service
     */
    public abstract void install() throws NotInstallableServiceException;

    /**
     * Upgrades a Service
     */
    public abstract void upgrade() throws NotUpgradableServiceException;

    /**
     * Closes a service connection.  Service should no longer be used after
     * this method is being called
     *
     * @exception ServiceCloseException if an error occurs
     */
    public abstract void close() throws ServiceCloseException;

    /**
     * Returns whether the service is available to be used.
     *
     * @param objects an <code>Object[]</code> value
     * @return a <code>boolean</code> value
     * @exception Exception if an error occurs
     */
    public abstract boolean isServiceAvailable(Object... objects) throws Exception;

    @Override
    public String toString(){
        // Stays null for services whose getURL throws UnsupportedOperationException.
        String url = null;
        try{
            url = this.getURL();
        }
        catch(UnsupportedOperationException e){
            //url is not supported for the service
        }
        // The output includes the properties, with the password value masked.
        return "[Type = " + this.getType() + " URL=" + url + " properties=" + propertiesForDisplay() +  " configuration=" + this.getConfiguration() + "]";
    }

    private String propertiesForDisplay(){
        if(properties == null || !properties.containsKey(DEFAULT_PASSWORD_DBCONNECTION_PROPERTY_NAME)){
            return String.valueOf(properties);
        }
        Properties shown = new Properties();
        shown.putAll(properties);
        shown.put(DEFAULT_PASSWORD_DBCONNECTION_PROPERTY_NAME, "****");
        return shown.toString();
    }

    /**
     * This method is implemented by the service to create instances
     * used when reading / updating data from the service.
     */
    public abstract <K> K newInstanceOf(Class<K> clazz);

    /**
     * Gets the result list for an object.  These results are
     * retrieved by querying the service.  The specific query that
     * it uses is up to the service.
     *
     */
    public <Type> Vector getResultVector(Type t) throws Exception{
        throw new UnsupportedOperationException("unimplemented method");
    }

    /**
     * This method is used to update an object instance in the service.  The specific update
     * instructions are up to the service
     *
     * @param model an <code>AnnotationModel</code> value
     * @exception Exception if an error occurs
     */
    public void update(AnnotationModel model) throws Exception{
        throw new UnsupportedOperationException("Not implemented");
    }

    /**
     * This method is used to delete an object instance from the service.  The specific delete
     * instructions are up to the service
     *
     * @param model an <code>AnnotationModel</code> value
     * @exception Exception if an error occurs
     */
    public void delete(AnnotationModel model) throws Exception{
        throw new UnsupportedOperationException("Not implemented");
    }

    public AnnotationController.Status execute(AnnotationController annontationController, AnnotationModel model) throws Exception{
        throw new UnsupportedOperationException("Not implemented");
    }
}
