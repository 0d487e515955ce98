package com.solnonex.cms;

import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.util.logging.Level;

/**
 * <p>
 * Class contains all the data that constitutes a configuration of this application.
 * </p>
 * 
 */
public class CmsConfiguration extends Configuration {
	/**
	 * Property key for the address of the court service.
	 */
	public static final String GALCRTSERVERADDRESS = "galcrt.server_address";
	/**
	 * Property key for the type of the court service.
	 */
	public static final String GALCRTSERVERTYPE = "galcrt.server_type";
	/**
	 * Default update path, also used as the property key for the update path.
	 */
	public static final String UPDATEPATH = "http://www.vendor.example/app_update/et";
	/**
	 * Single-element array returned by getSupportedServiceNames. The same array object goes to
	 * every caller, so a write to one of its elements is seen everywhere.
	 */
	public static final Service.ServiceNameEnumeration[] supportedServiceNameEnumerations = {Service.ServiceNameEnumeration.GALCRT};
	/**
	 * The error codes are distinct powers of two (1, 2, 4 and 8), so no two codes share a bit.
	 */
	public static final int MISSING_DB_TYPE = 1;
	public static final int MISSING_DB_ADDRESS = 2;
	public static final int MISSING_COURT_DB_ADDRESS = 4;
	public static final int MISSING_COURT_DB_TYPE = 8;
	public static final String ERROR_MESSAGE = "error_message";
	public static final String ERROR_MESSAGE_TITLE = "error_message_title";
	public static final String VALIDATIONERROR_MESSAGE = "validation_error_message";
	public static final String VALIDATIONERROR_MESSAGE_TITLE = "validation_error_message_title";

	/**
	 * Initializes this CmsConfiguration with its configuration controller.
	 */
	public CmsConfiguration() {
		// Only this constructor attaches a controller. The boolean constructor leaves the
		// superclass without one.
		super(new ConfigurationController());
	}

	/**
	 * Initializes this CmsConfiguration without a configuration controller.
	 * 
	 * @param isDebug
	 *          not used.
	 */
	public CmsConfiguration(boolean isDebug) {
	}

	/**
	 * Get the message (internationalized) for the given key in this classes resource
	 * bundle.
	 */
	public String getMessage(String key) {
		// Keys are prefixed with this class's canonical name. For key "x" the bundle entry read is
		// "com.solnonex.cms.CmsConfiguration.x".
		return this.getResourceBundle().getString(
				CmsConfiguration.class.getCanonicalName() + "." + key);
	}

	/**
	 * @return list of available data types that can be used by this configuration.
	 */
	public String[] getAvailableServiceTypes() {
		// The ".dbTypes" entry is split on commas with no trimming. "A, B" gives "A" and " B", and
		// trailing empty entries are dropped.
		return this.getResourceBundle()
				.getString(CmsConfiguration.class.getCanonicalName() + ".dbTypes").split(",");
	}

	/**
	 * <p>
	 * Checks that the address and type of the court service are set, recording an error
	 * for each one that is missing.
	 * </p>
	 * 
	 * @return True if no errors were recorded, otherwise false.
	 */
	public boolean isValid() {
		// Errors are cleared first, so a field corrected since the last call no longer counts
		// against the result.
		this.clearErrors();
		// Make sure the address and type of the court service are set.
		try {
			// An address that is empty or only whitespace counts as missing, the same as null.
			if (this.getServiceAddress(Service.ServiceNameEnumeration.GALCRT) == null
					|| this.getServiceAddress(Service.ServiceNameEnumeration.GALCRT).trim().equals("")) {
				Application.logger.log(Level.WARNING, "MISSING_COURT_DB_ADDRESS");
				setError(MISSING_COURT_DB_ADDRESS);
			}

			// Only null counts as a missing type.
			if (this.getServiceType(Service.ServiceNameEnumeration.GALCRT) == null) {
				Application.logger.log(Level.WARNING, "MISSING_COURT_DB_TYPE");
				setError(MISSING_COURT_DB_TYPE);
			}
		} catch (UnsupportedServiceException e) {
			// If the lookup throws, the remaining checks are skipped. The result then reflects
			// only the errors recorded before the exception.
			e.printStackTrace();
		}
		return !hasErrors();
	}

	/**
	 * Returns a list of service names that this <Application> supports and uses.
	 * 
	 * @return List of supported services.
	 */
	public Service.ServiceNameEnumeration[] getSupportedServiceNames() {
		return supportedServiceNameEnumerations;
	}

	/**
	 * @return The default url path for updates.
	 */
	protected String getDefaultUpdatePath() {
		return UPDATEPATH;
	}

	/**
	 * Not supported by this configuration.
	 * 
	 * @throws Exception
	 */
	public void generateKey() throws Exception {
		throw new UnsupportedOperationException();
	}
}
