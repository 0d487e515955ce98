/*
 * Database service for GALPRB built on AS400DBService. The schema is read from the configuration,
 * and on first use it is set to a default and saved. The address is read from the configuration
 * entry for GALCRT. The service always reports itself as installed and up to date. install always
 * throws, upgrade only writes a log line, and newInstanceOf is not supported.
 */
package com.solnonex.galprb;

import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.service.AS400DBService;
import com.solnonex.service.NotInstallableServiceException;
import com.solnonex.service.NotUpgradableServiceException;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.util.logging.Level;

public class GalPrbDbService extends AS400DBService
{
	public GalPrbDbService(Configuration configuration)
	{
		super(configuration);
	}

	public String getSchema()
	{
		try
		{
			// When no schema is stored yet, "/galprb" is written and the configuration is
			// persisted before it is read back. Any exception, including one from update(), is
			// printed and the method returns null.
			if (getConfiguration().getServiceSchema(Service.ServiceNameEnumeration.GALPRB) == null)
			{
				getConfiguration().setServiceSchema(Service.ServiceNameEnumeration.GALPRB, "/galprb");
				getConfiguration().update();
			}

			return getConfiguration().getServiceSchema(Service.ServiceNameEnumeration.GALPRB);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	public String getAddress()
	{
		try
		{
			// The address is looked up under the GALCRT entry. If that lookup throws
			// UnsupportedServiceException, the exception is printed and the method returns null.
			return getConfiguration().getServiceAddress(Service.ServiceNameEnumeration.GALCRT);
		}
		catch (UnsupportedServiceException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	protected boolean isInstalled()
	{
		// This returns true unconditionally, as does isUpToDate, so the service never reports
		// itself as missing or out of date.
		return true;
	}

	protected boolean isUpToDate()
	{
		return true;
	}

	public void install() throws NotInstallableServiceException
	{
		throw new NotInstallableServiceException();
	}

	public void upgrade() throws NotUpgradableServiceException
	{
		// No upgrade work is done here; the call only writes an INFO log entry and returns.
		Application.logger.log(Level.INFO, "Upgrading Server");
	}

	public <K> K newInstanceOf(Class<K> targetClass)
	{
		throw new UnsupportedOperationException();
	}

}
