/*
 * Database service for GALQUE built on AS400DBService. It connects to the address configured for
 * GALCRT and saves a default schema into the configuration the first time one is missing. It
 * reports itself as installed and up to date, refuses installation and instance creation, and only
 * logs when asked to upgrade.
 */
package com.solnonex.galque;

import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.service.AS400DBService;
import com.solnonex.service.NotInstallableServiceException;
import com.solnonex.service.NotUpgradableServiceException;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.util.logging.Level;

public class GalQueDbService extends AS400DBService {

	public GalQueDbService(Configuration configuration) {
		super(configuration);
	}
	/**
	 * On first use, writes "/galque" as the schema and saves the configuration; any failure is
	 * printed and returns null.
	 */
	public String getSchema() {
		try {
			if (getConfiguration().getServiceSchema(Service.ServiceNameEnumeration.GALQUE) == null) {
				getConfiguration().setServiceSchema(Service.ServiceNameEnumeration.GALQUE, "/galque");
				getConfiguration().update();
			}
			return getConfiguration().getServiceSchema(Service.ServiceNameEnumeration.GALQUE);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	@Override
	public String getAddress() {
		try {
			// Uses the GALCRT address, so this service connects to the same host as GALCRT.
			return getConfiguration().getServiceAddress(Service.ServiceNameEnumeration.GALCRT);
		} catch (UnsupportedServiceException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected boolean isInstalled() {
		return true;
	}
	@Override
	protected boolean isUpToDate() {
		return true;
	}
	
	
	@Override
	public void install() throws NotInstallableServiceException {
		// Always throws, because this service cannot be installed.
		throw new NotInstallableServiceException();
	}
	@Override
	public void upgrade() throws NotUpgradableServiceException {
		Application.logger.log(Level.INFO, "Upgrading Server");
	}
	@Override
	public <K> K newInstanceOf(Class<K> clazz) {
		// Always throws; this service cannot create instances.
		throw new UnsupportedOperationException();
	}
}
