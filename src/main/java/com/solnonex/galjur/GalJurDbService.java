/*
 * AS400 database service for GALJUR that reads its schema from the shared configuration. It
 * reports itself as installed and up to date, refuses installation, and only logs when asked to
 * upgrade.
 */
package com.solnonex.galjur;

import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.service.AS400DBService;
import com.solnonex.service.NotInstallableServiceException;
import com.solnonex.service.NotUpgradableServiceException;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.util.logging.Level;

public class GalJurDbService extends AS400DBService {
	public GalJurDbService(Configuration configuration) {
		super(configuration);
	}

	/**
	 * When no schema is configured, this stores the default "/galjur" and persists the
	 * configuration, so later calls read the saved value. Any failure prints the stack trace and
	 * returns null.
	 */
	@Override
	public String getSchema() {
		try {
			if (getConfiguration().getServiceSchema(Service.ServiceNameEnumeration.GALJUR) == null) {
				getConfiguration().setServiceSchema(Service.ServiceNameEnumeration.GALJUR, "/galjur");
				getConfiguration().update();
			}

			return getConfiguration().getServiceSchema(Service.ServiceNameEnumeration.GALJUR);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getAddress() {
		try {
			return getConfiguration().getServiceAddress(Service.ServiceNameEnumeration.GALCRT);
		} catch (UnsupportedServiceException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Both status checks return true without inspecting the database.
	 */
	protected boolean isInstalled() {
		return true;
	}

	protected boolean isUpToDate() {
		return true;
	}

	/**
	 * Installation is never possible through this service.
	 */
	@Override
	public void install() throws NotInstallableServiceException {
		throw new NotInstallableServiceException();
	}

	@Override
	public void upgrade() throws NotUpgradableServiceException {
		Application.logger.log(Level.INFO, "Upgrading Server");
	}

	public <K> K newInstanceOf(Class<K> clazz) {
		throw new UnsupportedOperationException();
	}
}
