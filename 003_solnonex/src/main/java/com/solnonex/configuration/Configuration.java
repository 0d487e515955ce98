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
 * This class represents a Configuration for an Application.
 */
public abstract class Configuration extends Validator
{
	/**
	 * This node is keyed by the package of the concrete subclass, so subclasses in different
	 * packages keep separate settings.
	 */
	private Preferences preferences;
	private Vector<PropertyChangeListener> propertyChangeListenersVector = new Vector<PropertyChangeListener>();
	private ResourceBundle resourceBundle;
	private ResourceBundle versionResourceBundle;

	public static String RESOURCE_BUNDLE_NAME = "resources";
	public static String VERSION_BUNDLE_NAME = "version";

	private static final String LAST_PORT = "last_port";
	public static final String VERSION_PROPERTY = "version";
	public static final String VERSIONDATE_PROPERTY = "version.date";
	public static final String PRODUCTNAME_PROPERTY = "product.name";

	/**
	 * Loads the configuration, then hands it to the callback for editing if it fails isValid. The
	 * callback's return value is not used.
	 */
	protected Configuration(ConfigurationCallBack configurationCallBack)
	{
		this();

		Application.logger.log(Level.FINE, "Checking configuration validity.");
		if (!isValid())
		{
			Application.logger.log(Level.FINE, "Configuration NOT Valid.");
			configurationCallBack.editConfiguration(this);
		}
	}

	protected Configuration()
	{
		Application.logger.log(Level.INFO, "Loading Configuration");
		preferences = Preferences.userNodeForPackage(getClass());
		if (preferences != null)
		{
			Application.logger.log(Level.INFO, "Configuration Found at:" + preferences.absolutePath());
		}
		else
		{
			Application.logger.log(Level.WARNING, "Configuration Not Found!");
		}

		try
		{
			// A missing bundle is logged and leaves the field null. getResourceBundle can then
			// return null, and getVersion and getVersionDate return null.
			resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, Locale.getDefault());
		}
		catch (MissingResourceException missingResourceException)
		{
			Application.logger.log(Level.WARNING, "No resource file named '" + RESOURCE_BUNDLE_NAME + "' was found.");
		}
		try
		{
			versionResourceBundle = ResourceBundle.getBundle(VERSION_BUNDLE_NAME, Locale.getDefault());
		}
		catch (MissingResourceException missingResourceException)
		{
			Application.logger.log(Level.WARNING, "No resource file named '" + VERSION_BUNDLE_NAME + "' was found.");
		}
	}

	/**
	 *	Save the Configuration.
	 *	<tt><b>Note:</b></tt> This method may not be overwritten.
	 */
	public final void update() throws Exception
	{
		// Only a valid configuration is written. sync flushes to the backing store before
		// listeners hear of the change. The event's property name is the class name and its new
		// value is this object.
		if (isValid())
		{
			preferences.sync();
			firePropertyChangeEvent(new PropertyChangeEvent(this, getClass().getName(), null, this));
		}
		else
		{
			throw new ValidationException(this);
		}
	}

	/**
	 * Cancel a Configuration
	 */
	public final void cancel()
	{
		preferences = Preferences.userNodeForPackage(getClass());
	}

	/**
	 * Get a String Value from the Configuration
	 * @param name Key whose Value is desired.
	 * @return The Value.
	 */
	public final String getValue(String name)
	{
		Application.logger.log(Level.FINER, "Looking for key value " + name);
		// User values live under a "KEY:" prefix, apart from internal entries such as LicenseKey.
		// For example, setValue("host", v) stores "KEY:host". Returns null when the key is absent.
		return preferences.get("KEY:" + name, null);
	}

	/**
	 * Set an Application Specific Value from the Command Line
	 * @param name Property Name
	 * @param value Property Value
	 */
	protected final void _commandLineParseResult(String name, String value)
	{
		Application.logger.log(Level.FINE, "Setting Commanda line key " + name + " to '" + value + "'");
		// Command-line values are stored under the bare name, without "KEY:", so getValue does not
		// find them.
		preferences.put(name, value);
	}

	/**
	 * Set a String Value
	 * @param name key
	 * @param value Value
	 */
	public final void setValue(String name, String value)
	{
		Application.logger.log(Level.FINE, "Setting key " + name + " to '" + value + "'");
		// Preferences.put rejects null keys or values with NullPointerException, so value must be
		// non-null. The same applies to every setter below.
		preferences.put("KEY:" + name, value);
	}

	/**
	 * Reset the Configuration
	 *
	 */
	public final static void clear()
	{
		try //clear the preferences
		{
			// With no instance available, the node comes from the application's configuration
			// class. Failures to clear or sync are only printed.
			Preferences preferences = Preferences.userNodeForPackage(Application.getApplication().getConfigurationClass());
			preferences.clear();
			preferences.sync();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	public final void addPropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChangeListenersVector.add(listener);
	}

	public final void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChangeListenersVector.remove(listener);
	}

	/**
	 * Fires a property change event.
	 * @param propertyChangeEvent
	 */
	public final void firePropertyChangeEvent(PropertyChangeEvent propertyChangeEvent)
	{
		// Listeners run on the calling thread in registration order. Adding or removing a listener
		// from inside propertyChange makes the Vector iterator throw
		// ConcurrentModificationException.
		for (PropertyChangeListener propertyChangeListener : propertyChangeListenersVector)
		{
			propertyChangeListener.propertyChange(propertyChangeEvent);
		}
	}

	public ResourceBundle getResourceBundle()
	{
		return resourceBundle;
	}

	/**
	 * Get the Application Version.
	 * @return version or null.
	 */
	public String getVersion()
	{
		String version = null;

		try
		{
			// A missing version bundle leaves versionResourceBundle null. The resulting exception
			// is caught here, so the method returns null.
			version = versionResourceBundle.getString(VERSION_PROPERTY);
		}
		catch (Exception exception)
		{
			Application.logger.log(Level.WARNING, "No version Information was found.", exception);
		}

		return version;
	}

	/**
	 * Returns the date product was built
	 * @return Version Date or null
	 */
	public String getVersionDate()
	{
		String version = null;

		try
		{
			version = versionResourceBundle.getString(VERSIONDATE_PROPERTY);
		}
		catch (Exception exception)
		{
			Application.logger.log(Level.WARNING, "No version Information was found.", exception);
		}

		return version;
	}

	/**
	 * Sets the Last local port used
	 * @param localPort The last port
	 * @throws BackingStoreException If it all goes wrong
	 */
	public void setLastPort(int localPort) throws BackingStoreException
	{
		// The port is flushed at once, and a sync failure reaches the caller.
		preferences.putInt(LAST_PORT, localPort);
		preferences.sync();
	}

	/**
	 * Gets the Last local port used, defaulting to the Application's port
	 * @return The port
	 */
	public int getLastPort()
	{
		//get it
		int lastPort = preferences.getInt(LAST_PORT, -1);

		//set it
		if (lastPort == -1)
		{
			// -1 means no port was ever stored. The first read seeds the value from the
			// application's port and persists it. If persisting fails, the port is still returned.
			lastPort = Application.getApplication().getPort();

			try
			{
				setLastPort(lastPort);
			}
			catch (BackingStoreException e)
			{
				e.printStackTrace();
			}
		}

		return lastPort;
	}

	@Override
	public Document exportToXML() throws Exception
	{
		Document document = super.exportToXML();
		String[] keys = preferences.keys();
		Element preferenceElement = new Element("Preferences");

		document.getRootElement().addContent(preferenceElement);

		for (String string : keys)
		{
			// Characters outside [A-Za-z0-9_] are stripped to form attribute names, so "KEY:host"
			// becomes "KEYhost". Keys that differ only in such characters map to the same
			// attribute, and the later one wins.
			preferenceElement.setAttribute(string.replaceAll("\\W",""), preferences.get(string,null));
		}

		return document;
	}

	/**
	 * Check if the Service Name is Supported
	 * @throws UnsupportedServiceException
	 */
	private void checkServiceNameForSupport(Service.ServiceNameEnumeration serviceNameEnumeration) throws UnsupportedServiceException
	{
		// Enum constants are singletons, so comparing with == is enough. A name that is not listed
		// throws UnsupportedServiceException.
		Service.ServiceNameEnumeration[] serviceNameEnumerations = getSupportedServiceNames();

		for(Service.ServiceNameEnumeration supportedServiceNameEnumeration:serviceNameEnumerations)
		{
			if (supportedServiceNameEnumeration == serviceNameEnumeration)
			{
				return;
			}
		}

		throw new UnsupportedServiceException();
	}

	/**
	 * Get the Service Address for a Service Name
	 * @param serviceNameEnumeration The ServiceName
	 * @return The ServiceAddress
	 */
	public String getServiceAddress(Service.ServiceNameEnumeration serviceNameEnumeration) throws UnsupportedServiceException
	{
		Application.logger.log(Level.FINE, "getting ServiceAddress for: " + serviceNameEnumeration);

		checkServiceNameForSupport(serviceNameEnumeration);

		// Service settings are keyed as "<ServiceName>:<Setting>", for example
		// "<ServiceName>:ServiceAddress". Unset settings return null.
		return preferences.get(serviceNameEnumeration.toString() + ":ServiceAddress", null);
	}

	/**
	 * Set the Service Address for a Service Name
	 * @param serviceNameEnumeration The ServiceName
	 * @param address The ServiceAddress
	 */
	public void setServiceAddress(Service.ServiceNameEnumeration serviceNameEnumeration, String address) throws UnsupportedServiceException
	{
		Application.logger.log(Level.FINE, "setting ServiceAddress for: " + serviceNameEnumeration + " to :'" + address + "'");

		checkServiceNameForSupport(serviceNameEnumeration);

		preferences.put(serviceNameEnumeration.toString() + ":ServiceAddress", address);
	}

	/**
	 * Get the Service Type for a Service Name
	 * @param serviceNameEnumeration The ServiceName
	 * @return The ServiceType
	 */
	public Service.ServiceTypeEnumeration getServiceType(Service.ServiceNameEnumeration serviceNameEnumeration) throws UnsupportedServiceException
	{
		Application.logger.log(Level.FINE, "getting ServiceType for: " + serviceNameEnumeration);

		checkServiceNameForSupport(serviceNameEnumeration);

		String serviceTypeString = preferences.get(serviceNameEnumeration.toString() + ":ServiceType", null);

		if (serviceTypeString != null)
		{
			// valueOf throws IllegalArgumentException if the stored text is not a
			// ServiceTypeEnumeration constant name.
			return Service.ServiceTypeEnumeration.valueOf(serviceTypeString);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Set the Service Type for a Service Name
	 * @param serviceNameEnumeration The ServiceName
	 * @param serviceTypeEnumeration the ServiceType
	 */
	public void setServiceType(Service.ServiceNameEnumeration serviceNameEnumeration, Service.ServiceTypeEnumeration serviceTypeEnumeration) throws UnsupportedServiceException
	{
		Application.logger.log(Level.FINE, "setting ServiceType for: " + serviceNameEnumeration + " to :'" + serviceTypeEnumeration + "'");

		checkServiceNameForSupport(serviceNameEnumeration);

		// serviceTypeEnumeration must be non-null, because toString is called on it.
		preferences.put(serviceNameEnumeration.toString() + ":ServiceType", serviceTypeEnumeration.toString());
	}

	/**
	 * Subclasses must supply an array of supported service names.
	 * @return an array of supported service names
	 */
	public abstract Service.ServiceNameEnumeration[] getSupportedServiceNames();

	/**
	 * Get the License Key
	 * @return the license key
	 */
	public String getLicense()
	{
		return preferences.get("LicenseKey", null);
	}

	/**
	 * Set the License Key
	 * @param license license string
	 */
	public void setLicense(String license)
	{
		preferences.put("LicenseKey", license);
	}

	/**
	 * Get the Update path.
	 * @return The updatePath or the default update path
	 */
	public String getUpdatePath()
	{
		// getDefaultUpdatePath is evaluated on every call, even when a stored path exists.
		return preferences.get("UpdatePath", getDefaultUpdatePath());
	}

	/**
	 * Gets the default Update Path
	 * @return The default updatePath
	 */
	protected abstract String getDefaultUpdatePath();

	/**
	 * Set the update path
	 * @param updatePath String the update path
	 */
	public void setUpdatePath(String updatePath)
	{
		preferences.put("UpdatePath", updatePath);
	}

	@Override
	public String toString()
	{
		try
		{
			// Lists the raw stored keys with their prefixes. On failure the exception message is
			// returned in place of the listing.
			String[] keys = preferences.keys();
			String toString = "Configuration[";

			for (String string : keys)
			{
				toString += string+"="+preferences.get(string,null)+", ";
			}

			toString += "]";

			return toString;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return e.getMessage();
		}
	}

	//schema
	public String getServiceSchema(Service.ServiceNameEnumeration serviceNameEnumeration)throws UnsupportedServiceException
	{
		Application.logger.log(Level.FINE, "getting ServiceSchema for: " + serviceNameEnumeration);

		checkServiceNameForSupport(serviceNameEnumeration);
		return preferences.get(serviceNameEnumeration.toString() + ":ServiceSchema", null);
	}

	public void setServiceSchema(Service.ServiceNameEnumeration serviceNameEnumeration,String schema)throws UnsupportedServiceException
	{
		Application.logger.log(Level.FINE, "setting ServiceSchema for: " + serviceNameEnumeration + " to :'" + schema + "'");

		checkServiceNameForSupport(serviceNameEnumeration);
		preferences.put(serviceNameEnumeration.toString() + ":ServiceSchema", schema);
	}

	//user name
	public String getServiceUserName(Service.ServiceNameEnumeration serviceNameEnumeration)throws UnsupportedServiceException
	{
		Application.logger.log(Level.FINE, "getting ServiceUserName for: " + serviceNameEnumeration);

		checkServiceNameForSupport(serviceNameEnumeration);
		return preferences.get(serviceNameEnumeration.toString() + ":ServiceUserName", null);
	}

	public void setServiceUserName(Service.ServiceNameEnumeration serviceNameEnumeration,String userName)throws UnsupportedServiceException
	{
		Application.logger.log(Level.FINE, "setting ServiceUserName for: " + serviceNameEnumeration + " to :'" + userName + "'");

		checkServiceNameForSupport(serviceNameEnumeration);
		preferences.put(serviceNameEnumeration.toString() + ":ServiceUserName", userName);
	}

	//user password
	public String getServiceUserPassword(Service.ServiceNameEnumeration serviceNameEnumeration)throws UnsupportedServiceException
	{
		Application.logger.log(Level.FINE, "getting ServiceUserPassword for: " + serviceNameEnumeration);

		checkServiceNameForSupport(serviceNameEnumeration);
		return preferences.get(serviceNameEnumeration.toString() + ":ServiceUserPassword", null);
	}

	public void setServiceUserPassword(Service.ServiceNameEnumeration serviceNameEnumeration,String serviceUserPassword)throws UnsupportedServiceException
	{
		// Unlike the other setters, this log line leaves out the value.
		Application.logger.log(Level.FINE, "setting ServiceUserPassword for: " + serviceNameEnumeration);

		checkServiceNameForSupport(serviceNameEnumeration);
		preferences.put(serviceNameEnumeration.toString() + ":ServiceUserPassword", serviceUserPassword);
	}

	public Preferences getPreferences()
	{
		return preferences;
	}
}
