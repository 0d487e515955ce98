package com.solnonex.configuration;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.validation.Validator;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This Class is responsible for holding all the configuration information that
 * varies and is specific to the machine.
 * <p>
 * Subclasses should create fields and then override {@link #isValid} to test
 * those fields.
 * </p>
 */
public abstract class Configuration extends Validator {
    private Preferences preferences;
    /**
     * Listeners are called in the order added; adding one twice makes it run twice.
     */
    private Vector<PropertyChangeListener> propertyChangeListenersVector = new Vector<PropertyChangeListener>();
    private ResourceBundle resourceBundle;
    private ResourceBundle versionResourceBundle;

    /**
     * Public and mutable; a new value only affects configurations constructed afterwards, because
     * the bundles are loaded once in the constructor.
     */
    public static String RESOURCE_BUNDLE_NAME = "resources";
    public static String VERSION_BUNDLE_NAME = "version";

    /**
     * Stored without the "KEY:" prefix, so getValue("last_port") never sees it.
     */
    private static final String LAST_PORT = "last_port";

    public static final String VERSION_PROPERTY = "version";
    public static final String VERSIONDATE_PROPERTY = VERSION_PROPERTY + ".date";
    public static final String PRODUCTNAME_PROPERTY = "product.name";

    /**
     * Instansiates a Configuration check for it's validity and then call the
     * ConfigurationCallBack to edit.
     * 
     * @param configurationCallBack
     */
    protected Configuration(final ConfigurationCallBack configurationCallBack) {
        // Preferences and bundles must be loaded before isValid runs, since subclass checks read
        // them.
        this();

        // check for validity
        Application.logger.log(Level.FINE, "Checking configuration validity.");

        // This runs inside the superclass constructor, before subclass field initializers and
        // constructor bodies, so isValid sees those fields unset.
        if (!isValid()) {
            Application.logger.log(Level.FINE, "Configuration NOT Valid.");
            configurationCallBack.editConfiguration(this);
        }
    }

    /**
     * Instantiates the Configuration.
     */
    protected Configuration() {
        Application.logger.log(Level.INFO, "Loading Configuration");

        // One node per package of the concrete class; subclasses in the same package share their
        // stored values.
        this.preferences = Preferences.userNodeForPackage(this.getClass());

        if (preferences != null) {
            Application.logger.log(Level.INFO, "Configuration Found at:" + preferences.absolutePath());
        } else {
            Application.logger.log(Level.WARNING, "Configuration Not Found!");
        }

        // A missing bundle leaves its field null: getResourceBundle then returns null and the
        // version getters log and return null.
        try {
            this.resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, Locale.getDefault());
        } catch (MissingResourceException e) {
            Application.logger.log(Level.WARNING, "No resource file named '" + RESOURCE_BUNDLE_NAME + "' was found.");
        }

        try {
            this.versionResourceBundle = ResourceBundle.getBundle(VERSION_BUNDLE_NAME, Locale.getDefault());
        } catch (MissingResourceException e) {
            Application.logger.log(Level.WARNING, "No resource file named '" + VERSION_BUNDLE_NAME + "' was found.");
        }
    }

    /**
     * Checks that the state of the configuration is valid, throwing an exception
     * if it is invalid and saving the configuration if it is valid.
     * 
     * @throws Exception
     */
    public final void update() throws Exception {
        // Values written by put are persisted here by sync. Listeners receive the concrete class
        // name as property, a null old value and this as the new value.
        if (isValid()) {
            preferences.sync();

            // notify listeners that there was a change
            firePropertyChangeEvent(new PropertyChangeEvent(this, this.getClass().getName(), null, this));
        } else {
            throw new ValidationException(this);
        }
    }

    /**
     * Cancels any changes that have been made.
     */
    public final void cancel() {
        this.preferences = Preferences.userNodeForPackage(this.getClass());
    }

    /**
     * Returns the value based on the key passed in, null if not found.
     * 
     * @param key
     *        (non-null)
     * 
     * @return (null)
     */
    public final String getValue(final String key) {
        Application.logger.log(Level.FINER, "Looking for key value " + key);

        // getValue and setValue share the "KEY:" namespace: getValue("UserID") reads "KEY:UserID".
        // Service, license, port and command-line entries live outside it.
        return preferences.get("KEY:" + key, null);
    }

    /**
     * Returns a String value for a given key with the ability to set a default
     * value.
     * 
     * @param key
     * @param defaultValue
     * @return
     * @throws Exception
     */
    public final String getValue(final String key, final String defaultValue) throws Exception {
        String value = null;

        value = this.getValue(key);

        // With a non-null default the key is written and update() is called, which throws
        // ValidationException on an invalid configuration after the default is already put. A null
        // default returns null and writes nothing.
        if (value == null) {
            // are we supposed to set the default into the configuration.
            if (defaultValue != null) {
                setValue(key, defaultValue);
                this.update(); // update the configuration
                value = defaultValue;
            }
        }

        return value;
    }

    /**
     * Accepts results from the command line parser, storing the keys as they
     * are passed in.
     * 
     * @param key
     * @param value
     */
    protected final void _commandLineParseResult(String key, final String value) {
        Application.logger.log(Level.FINE, "Setting Commanda line key " + key + " to '" + value + "'");
        // Stored without the "KEY:" prefix and not synced; getValue cannot read these keys.
        preferences.put(key, value);
    }

    /**
     * Sets a key to the value passed in.
     * 
     * @param key
     * @param value
     */
    public final void setValue(final String key, final String value) {
        Application.logger.log(Level.FINE, "Setting key " + key + " to '" + value + "'");
        // Not synced until update(). Preferences.put throws NullPointerException for a null key or
        // value.
        preferences.put("KEY:" + key, value);
    }

    /**
     * Removes all preferences.
     */
    public static final void clear() {
        try {
            // Any failure, including from resolving the configuration class, is only printed.
            Preferences preferences = Preferences.userNodeForPackage(Application.getApplication()
                    .getConfigurationClass());
            preferences.clear();
            preferences.sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addPropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeListenersVector.add(listener);
    }

    public final void removePropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeListenersVector.remove(listener);
    }

    public final void firePropertyChangeEvent(final PropertyChangeEvent propertyChangeEvent) {
        // Runs on the caller's thread; an exception from one listener stops the rest.
        for (final PropertyChangeListener listener : propertyChangeListenersVector) {
            listener.propertyChange(propertyChangeEvent);
        }
    }

    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

    public String getVersion() {
        String version = null;

        try {
            version = this.versionResourceBundle.getString(VERSION_PROPERTY);
        } catch (Exception ex) {
            Application.logger.log(Level.WARNING, "No " + VERSION_PROPERTY + " Information was found.", ex);
        }

        return version;
    }

    public String getVersionDate() {
        String version = null;

        try {
            version = this.versionResourceBundle.getString(VERSIONDATE_PROPERTY);
        } catch (Exception ex) {
            Application.logger.log(Level.WARNING, "No " + VERSION_PROPERTY + " Information was found.", ex);
        }

        return version;
    }

    /**
     * this is used for applications that need to directly communicate with other
     * applications.
     * 
     * @param port
     * 
     * @throws BackingStoreException
     */
    public void setLastPort(final int port) throws BackingStoreException {
        preferences.putInt(LAST_PORT, port);
        preferences.sync();
    }

    public int getLastPort() {
        int lastPort = this.preferences.getInt(LAST_PORT, -1);

        // -1 means unset, so a stored -1 is also replaced. The application port is then saved and
        // returned.
        if (lastPort == -1) {
            lastPort = Application.getApplication().getPort();

            try {
                setLastPort(lastPort);
            } catch (BackingStoreException ex) {
                ex.printStackTrace();
            }
        }

        return lastPort;
    }

    /**
     * This method should be overridden by subclasses to automatically return a
     * standard JDOM Document that represents the XML corresponding to the fields
     * in the subclass of Configuration, ie:
     * 
     * <pre>
     * &lt;Configuration slot=&quot;...&quot; description=&quot;...&quot;/&gt;
     * </pre>
     * 
     * The method should make a call to super.exportToXML(), retrieve the returned
     * document, add elements, and then return the updated Document instance.
     * 
     * @return
     * @throws Exception
     */
    @Override
    public Document exportToXML() throws Exception {
        Document document = super.exportToXML();

        // Lists only this node's own keys, prefixed ones included.
        String[] keys = preferences.keys();

        Element preferenceElement = new Element("Preferences");

        document.getRootElement().addContent(preferenceElement);

        for (String key : keys) {
            // not every key is a valid attribute name, replace any invalid characters with "".
            preferenceElement.setAttribute(key.replaceAll("\\W", ""), preferences.get(key, null));
        }

        return document;
    }

    /**
     * Throws unless serviceNameEnumeration is among getSupportedServiceNames(); every service getter and setter
     * checks this before touching preferences.
     */
    private void checkServiceNameForSupport(final Service.ServiceNameEnumeration serviceNameEnumeration)
            throws UnsupportedServiceException {
        final Service.ServiceNameEnumeration[] serviceNames = this.getSupportedServiceNames();

        for (final Service.ServiceNameEnumeration serviceName : serviceNames) {
            if (serviceName == serviceNameEnumeration) {
                return;
            }
        }

        throw new UnsupportedServiceException();
    }

    public String getServiceAddress(final Service.ServiceNameEnumeration serviceNameEnumeration) throws UnsupportedServiceException {
        Application.logger.log(Level.FINE, "getting ServiceAddress for: " + serviceNameEnumeration);

        checkServiceNameForSupport(serviceNameEnumeration);

        // Service entries are keyed "<service name>:<field>", e.g. "<service name>:ServiceAddress", with
        // no "KEY:" prefix.
        return preferences.get(serviceNameEnumeration.toString() + ":ServiceAddress", null);
    }

    public void setServiceAddress(final Service.ServiceNameEnumeration serviceNameEnumeration, final String serviceAddress)
            throws UnsupportedServiceException {
        Application.logger.log(Level.FINE, "setting ServiceAddress for: " + serviceNameEnumeration + " to :'" + serviceAddress + "'");

        checkServiceNameForSupport(serviceNameEnumeration);

        preferences.put(serviceNameEnumeration.toString() + ":ServiceAddress", serviceAddress);
    }

    public Service.ServiceTypeEnumeration getServiceType(final Service.ServiceNameEnumeration serviceNameEnumeration)
            throws UnsupportedServiceException {
        Application.logger.log(Level.FINE, "getting ServiceType for: " + serviceNameEnumeration);

        checkServiceNameForSupport(serviceNameEnumeration);

        final String serviceTypeString = preferences.get(serviceNameEnumeration.toString() + ":ServiceType", null);

        if (serviceTypeString != null) {
            // Throws IllegalArgumentException if the stored text is not a constant name.
            return Service.ServiceTypeEnumeration.valueOf(serviceTypeString);
        } else {
            // the configuration did not have a value.
            return null;
        }
    }

    public void setServiceType(final Service.ServiceNameEnumeration serviceNameEnumeration,
            final Service.ServiceTypeEnumeration serviceType) throws UnsupportedServiceException {
        Application.logger.log(Level.FINE, "setting ServiceType for: " + serviceNameEnumeration + " to :'" + serviceType + "'");

        checkServiceNameForSupport(serviceNameEnumeration);

        // serviceType must be non-null; toString() on null throws.
        preferences.put(serviceNameEnumeration.toString() + ":ServiceType", serviceType.toString());
    }

    public abstract Service.ServiceNameEnumeration[] getSupportedServiceNames();

    public String getLicense() {
        return preferences.get("LicenseKey", null);
    }

    public void setLicense(final String licenseKey) {
        preferences.put("LicenseKey", licenseKey);
    }

    public String getUpdatePath() {
        // The default is computed on each call and never stored.
        return preferences.get("UpdatePath", getDefaultUpdatePath());
    }

    protected abstract String getDefaultUpdatePath();

    public void setUpdatePath(final String updatePath) {
        preferences.put("UpdatePath", updatePath);
    }

    /**
     * Returns a String containing a list of name value pairs listing the contents
     * of the preferences provider.
     */
    @Override
    public String toString() {
        // Builds "Configuration[k1=v1, k2=v2, ]", keeping the trailing separator. On failure it
        // returns the exception message.
        try {
            String[] keys = preferences.keys();

            String toString = "Configuration[";

            for (String key : keys) {
                toString += key + "=" + preferences.get(key, null) + ", ";
            }

            toString += "]";

            return toString;
        } catch (Exception ex) {
            ex.printStackTrace();
            return ex.getMessage();
        }
    }

    public String getServiceSchema(final Service.ServiceNameEnumeration serviceNameEnumeration) throws UnsupportedServiceException {
        Application.logger.log(Level.FINE, "getting ServiceSchema for: " + serviceNameEnumeration);

        checkServiceNameForSupport(serviceNameEnumeration);

        return preferences.get(serviceNameEnumeration.toString() + ":ServiceSchema", null);
    }

    public void setServiceSchema(final Service.ServiceNameEnumeration serviceNameEnumeration, final String schema)
            throws UnsupportedServiceException {
        Application.logger.log(Level.FINE, "setting ServiceSchema for: " + serviceNameEnumeration + " to :'" + schema + "'");

        checkServiceNameForSupport(serviceNameEnumeration);

        preferences.put(serviceNameEnumeration.toString() + ":ServiceSchema", schema);
    }

    public String getServiceUserName(final Service.ServiceNameEnumeration serviceNameEnumeration) throws UnsupportedServiceException {
        Application.logger.log(Level.FINE, "getting ServiceUserName for: " + serviceNameEnumeration);

        checkServiceNameForSupport(serviceNameEnumeration);

        return preferences.get(serviceNameEnumeration.toString() + ":ServiceUserName", null);
    }

    public void setServiceUserName(final Service.ServiceNameEnumeration serviceNameEnumeration, final String serviceUserName)
            throws UnsupportedServiceException {
        Application.logger.log(Level.FINE, "setting ServiceUserName for: " + serviceNameEnumeration + " to :'" + serviceUserName + "'");

        checkServiceNameForSupport(serviceNameEnumeration);

        preferences.put(serviceNameEnumeration.toString() + ":ServiceUserName", serviceUserName);
    }

    public String getServiceUserPassword(final Service.ServiceNameEnumeration serviceNameEnumeration)
            throws UnsupportedServiceException {
        Application.logger.log(Level.FINE, "getting ServiceUserPassword for: " + serviceNameEnumeration);

        checkServiceNameForSupport(serviceNameEnumeration);

        return preferences.get(serviceNameEnumeration.toString() + ":ServiceUserPassword", null);
    }

    public void setServiceUserPassword(final Service.ServiceNameEnumeration serviceNameEnumeration, final String serviceUserPassword)
            throws UnsupportedServiceException {
        // The value is masked in the log, unlike the other setters.
        Application.logger
        .log(Level.FINE, "setting ServiceUserPassword for: " + serviceNameEnumeration + " to :'****'");

        checkServiceNameForSupport(serviceNameEnumeration);

        preferences.put(serviceNameEnumeration.toString() + ":ServiceUserPassword", serviceUserPassword);
    }

    public Preferences getPreferences() {
        return preferences;
    }
}
