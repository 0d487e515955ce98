/*
 * Evidence-tracking form of Configuration. It defines the property keys, the two supported
 * services (EVIDENCETRACKING and GALCRT) and the missing-value flags that isValid sets. Localised
 * text and the server type list come from the inherited resource bundle, under keys prefixed with
 * this class's canonical name. Per-caller preferences are stored as ordinary values under a key
 * built from the caller's class name.
 */
package com.solnonex.evidencetracking.configuration;

import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.util.logging.Level;

public class EvidenceTrackingConfiguration extends Configuration {

	public static final String SERVERADDRESS = "evidenceTracking.server_address";
	public static final String SERVERTYPE = "evidenceTracking.server_type";
	public static final String GALCRTSERVERADDRESS = "galcrt.server_address";
	public static final String GALCRTSERVERTYPE = "galcrt.server_type";
	/**
	 * Used as the update path property name in the controller's pending edits table, and holds the
	 * same text that getDefaultUpdatePath returns.
	 */
	public static final String UPDATEPATH = "http://updates.example/jims_update/et";
	public static final String USE_BUILTIN_PDF_VIEWER = "useBuiltInPDFViewer";
	public static final Service.ServiceNameEnumeration[] supportedServiceNameEnumerations = new Service.ServiceNameEnumeration[] { Service.ServiceNameEnumeration.EVIDENCETRACKING,
			Service.ServiceNameEnumeration.GALCRT };

	/**
	 * Each flag is a distinct bit, so one missing value can be tested independently of the others.
	 */
	public static final int MISSING_DB_TYPE = 0x01;
	public static final int MISSING_DB_ADDRESS = 0x02;

	private static final int MISSING_COURT_DB_ADDRESS = 0x04;

	private static final int MISSING_COURT_DB_TYPE = 0x08;

	public static final String ERROR_MESSAGE = "error_message";

	public static final String ERROR_MESSAGE_TITLE = "error_message_title";

	public static final String VALIDATIONERROR_MESSAGE = "validation_error_message";

	public static final String VALIDATIONERROR_MESSAGE_TITLE = "validation_error_message_title";

	public EvidenceTrackingConfiguration() {
		// Hands a new ConfigurationController to Configuration; the boolean constructor below
		// passes none.
		super(new ConfigurationController());
	}

	public EvidenceTrackingConfiguration(boolean isDebug) {
		super();
	}

	public String getMessage(String error_message) {
		// Keys are prefixed with the canonical class name, so "error_message" becomes
		// "com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration.error_message".
		return getResourceBundle().getString(EvidenceTrackingConfiguration.class.getCanonicalName() + "." + error_message);
	}

	public String[] getAvailableServiceTypes() {
		// The bundle entry is a comma-separated list split as is: "A,B" gives two types, while "A,
		// B" keeps the leading space in " B".
		return getResourceBundle().getString(EvidenceTrackingConfiguration.class.getCanonicalName() + ".dbTypes").split(",");
	}
	
	public boolean isValid() {
		// Flags are cleared first, so a value fixed since the last check no longer counts. Each of
		// the four missing values then sets its own flag, and an address that is blank after
		// trimming counts as missing.
		clearErrors();
		try {
			if (getServiceType(Service.ServiceNameEnumeration.EVIDENCETRACKING) == null) {
				Application.logger.log(Level.WARNING, "MISSING_DB_TYPE");
				setError(MISSING_DB_TYPE);
			}
			if (getServiceAddress(Service.ServiceNameEnumeration.EVIDENCETRACKING) == null || getServiceAddress(Service.ServiceNameEnumeration.EVIDENCETRACKING).trim().equals("")) {
				Application.logger.log(Level.WARNING, "MISSING_DB_ADDRESS");
				setError(MISSING_DB_ADDRESS);
			}
			if (getServiceAddress(Service.ServiceNameEnumeration.GALCRT) == null || getServiceAddress(Service.ServiceNameEnumeration.GALCRT).trim().equals("")) {
				Application.logger.log(Level.WARNING, "MISSING_COURT_DB_ADDRESS");
				setError(MISSING_COURT_DB_ADDRESS);
			}
			if (getServiceType(Service.ServiceNameEnumeration.GALCRT) == null) {
				Application.logger.log(Level.WARNING, "MISSING_COURT_DB_TYPE");
				setError(MISSING_COURT_DB_TYPE);
			}
		} catch (UnsupportedServiceException e) {
			e.printStackTrace();
		}
		return !hasErrors();
	}

	public Service.ServiceNameEnumeration[] getSupportedServiceNames() {
		return supportedServiceNameEnumerations;
	}

	protected String getDefaultUpdatePath() {
		return "http://updates.example/jims_update/et";
	}

	public String getPreference(Object caller, String preference) {
		// For a caller of class Foo and preference "width", the key is "Foo.width". Callers that
		// share a simple class name share keys.
		return getValue(caller.getClass().getSimpleName() + "." + preference);
	}

	public void setPreference(Object caller,String preference,String value) {
		setValue(caller.getClass().getSimpleName() + "." + preference,value);
	}
}
