/*
 * Provides the GALCRT database service on top of AS400DBService, reading its schema and address
 * from the shared Configuration under the GALCRT key. It reports itself as installed and up to
 * date, refuses install and newInstanceOf with exceptions, and its upgrade only writes a log line.
 */
package com.solnonex.galcrt;

import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.service.AS400DBService;
import com.solnonex.service.NotInstallableServiceException;
import com.solnonex.service.NotUpgradableServiceException;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.util.logging.Level;

public class GalCrtDbService extends AS400DBService {

	public GalCrtDbService(Configuration configuration) {
		super(configuration);
	}

	public <K> K newInstanceOf(Class<K> type) {
		throw new UnsupportedOperationException();
	}

	/**
	 * With no schema configured, it stores "/galcrt", persists it with update() and reads it back;
	 * any failure is printed and null returned.
	 */
	public String getSchema() {
		try {
			if (getConfiguration().getServiceSchema(Service.ServiceNameEnumeration.GALCRT) == null) {
				getConfiguration().setServiceSchema(Service.ServiceNameEnumeration.GALCRT, "/galcrt");
				getConfiguration().update();
			}
			return getConfiguration().getServiceSchema(Service.ServiceNameEnumeration.GALCRT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * An UnsupportedServiceException is printed and yields null.
	 */
	public String getAddress() {
		try {
			return getConfiguration().getServiceAddress(Service.ServiceNameEnumeration.GALCRT);
		} catch (UnsupportedServiceException e) {
			e.printStackTrace();
			return null;
		}
	}

	protected boolean isInstalled() {
		return true;
	}

	protected boolean isUpToDate() {
		return true;
	}

	public void install() throws NotInstallableServiceException {
		throw new NotInstallableServiceException();
	}

	public void upgrade() throws NotUpgradableServiceException {
		Application.logger.log(Level.INFO, "Upgrading Server");
	}
}
