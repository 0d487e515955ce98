/*
 * Serves the QTEMP entry of the shared configuration as an AS400 database service. The schema and
 * address are read from the configuration, and the schema is given a default and saved on first
 * read. The service reports itself as installed and current, refuses installation, only logs on
 * upgrade, and creates no instances.
 */
package com.solnonex.qtemp;

import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.service.AS400DBService;
import com.solnonex.service.NotInstallableServiceException;
import com.solnonex.service.NotUpgradableServiceException;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.util.logging.Level;

public class QTempDbService extends AS400DBService {

	public QTempDbService(Configuration configuration) {
		super(configuration);
	}

	@Override
	public String getSchema() {
		try {
			// When no schema is stored, "/qtemp" is written and the configuration saved, so later
			// calls read it back without writing again.
			if (this.getConfiguration().getServiceSchema(Service.ServiceNameEnumeration.QTEMP) == null) {
				this.getConfiguration().setServiceSchema(Service.ServiceNameEnumeration.QTEMP, "/qtemp");
				this.getConfiguration().update();
			}
			return this.getConfiguration().getServiceSchema(Service.ServiceNameEnumeration.QTEMP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public String getAddress() {
		try {
			return this.getConfiguration().getServiceAddress(Service.ServiceNameEnumeration.QTEMP);
		} catch (UnsupportedServiceException e) {
			e.printStackTrace();
			return null;
		}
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
		throw new NotInstallableServiceException();
	}

	@Override
	public void upgrade() throws NotUpgradableServiceException {
		Application.logger.log(Level.INFO, "Upgrading Server");
	}

	@Override
	public <K> K newInstanceOf(Class<K> type) {
		throw new UnsupportedOperationException();
	}
}
