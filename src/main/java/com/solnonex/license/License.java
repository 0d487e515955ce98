/*
 * Represents the license for this installation and decides whether it is valid by recomputing the
 * expected unlock key and comparing it with the stored one. The serial number is an MD5 digest of
 * the host name. Keys are MD5 digests of an optional date part, that serial number and the
 * application name, cut to 16 upper-case hex digits. Keys that include a date stay valid for 30
 * days after that date, and update saves a key to the application configuration only when it is
 * valid.
 */
package com.solnonex.license;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.validation.Validator;
import com.solnonex.components.ScreenConstants;
import com.solnonex.configuration.Application;

import java.math.BigInteger;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;

/**
 * This class represents the licence for this installation. The licence is
 * machine based and uses a digest of the host name to identify this machine.
 * 
 */
public class License extends Validator {

	public enum LicenseType {
		MACHINE, SERVER, FLOATING, MACHINE_EXPIRATION
	};

	private LicenseType type = LicenseType.MACHINE;

	public static final int daysToExpiration = 30;

	private String currentDate = null;

	private String license = null;

	/**
	 * Shared by getId and generate; digest() resets it after each call, so one instance serves
	 * repeated hashing.
	 */
	private MessageDigest messageDigest = null;

	public License() throws Exception {
		messageDigest = MessageDigest.getInstance("MD5");
	}

	/**
	 * For MACHINE and MACHINE_EXPIRATION, a key that matches the expected key for the current type
	 * and date is accepted at once. Otherwise it is accepted if it matches a dated key from the
	 * last 30 days. Any error during the check counts as invalid, and the other types are never
	 * valid.
	 */
	public boolean isValid() {
		switch (type) {
		case MACHINE_EXPIRATION:
		case MACHINE:
			try {
				if (generate(null, null, type).equals(getLicense())) {
					return true;
				} else if (getDaysToExpiration() <= 0) {
					return false;
				} else {
					return true;
				}
			} catch (Exception ex) {
				Application.logger.log(Level.SEVERE, "License Validation error",
						ex);
				return false;
			}
		case SERVER:
		case FLOATING:
		default:
			return false;
		}
	}

	public final LicenseType getType() {
		return type;
	}

	public final void setType(LicenseType type) {
		this.type = type;
	}

	/**
	 * Computed once on first use and then kept, so a long-running session keeps the date of its
	 * first call unless setCurrentDate changes it.
	 */
	public final String getCurrentDate() {
		if (currentDate == null) {
			currentDate = ScreenConstants.defaultJIMSDateFormat
					.format(new Date());
		}
		return currentDate;
	}

	public final void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public void update() throws ValidationException {
		if (isValid()) {
			Application.getConfiguration().setLicense(license);
		} else {
			throw new ValidationException(this);
		}
	}

	/**
	 * Falls back to the key stored in the configuration until one is set.
	 */
	public String getLicense() {
		if (license == null) {
			license = Application.getConfiguration().getLicense();
		}
		return license;
	}

	/**
	 * Serial number: the hex MD5 of the local host name, first 8 digits, upper-cased.
	 */
	public String getId() throws Exception {
		return new BigInteger(1, messageDigest.digest(InetAddress
				.getLocalHost().getHostName().getBytes())).toString(16)
				.substring(0, 8).toUpperCase();
	}

	public String generate(String id, String app, LicenseType type)
			throws Exception {
		if (id == null) {
			id = getId();
		}
		if (app == null) {
			app = Application.getApplication().getApplicationName();
		}
		String date = "";
		if (type == LicenseType.MACHINE_EXPIRATION) {
			// Prefix of the hashed text for dated keys: the constant 30 followed by the formatted
			// current date.
			date = daysToExpiration + getCurrentDate();
		}
		String digest = new BigInteger(1, messageDigest.digest((date + id + app)
				.getBytes())).toString(16).substring(0, 16).toUpperCase();
		return digest;
	}

	/**
	 * Tries the dated key for today, yesterday and so on, for 30 days. A match on today returns
	 * 30, on yesterday 29, and no match returns 0. currentDate is overwritten for each generate
	 * call and restored before returning.
	 */
	public int getDaysToExpiration() throws Exception {
		int days = daysToExpiration;
		String tempCurrentDate = getCurrentDate();
		String tempLicense = getLicense();
		Calendar calander = Calendar.getInstance();
		while (days > 0) {
			setCurrentDate(ScreenConstants.defaultJIMSDateFormat.format(calander.getTime()));
			String digest = generate(null, null, LicenseType.MACHINE_EXPIRATION);
			if (digest.equals(tempLicense)) {
				setCurrentDate(tempCurrentDate);
				return days;
			}
			calander.add(Calendar.DATE, -1);
			days--;
		}
		setCurrentDate(tempCurrentDate);
		return days;
	}
}
