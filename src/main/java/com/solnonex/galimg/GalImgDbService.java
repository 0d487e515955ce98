/*
 * Gives the GALIMG service its database schema and an address on top of the AS400DBService base
 * class. On first use, getSchema writes a default schema into the shared Configuration. Install
 * and upgrade never change anything: both status checks return true, install throws, and upgrade
 * only logs a message. Object creation through newInstanceOf is refused.
 */
package com.solnonex.galimg;

import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.service.AS400DBService;
import com.solnonex.service.NotInstallableServiceException;
import com.solnonex.service.NotUpgradableServiceException;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.util.logging.Level;

public class GalImgDbService extends AS400DBService {
    public GalImgDbService(Configuration configuration) {
		super(configuration);
	}

    @Override
    public String getSchema() {
        // If no schema is stored for GALIMG, "/galimg" is saved and update() is called so that
        // later reads see it. Any exception is printed and turns into a null schema.
        try {
            if (getConfiguration().getServiceSchema(Service.ServiceNameEnumeration.GALIMG) == null) {
                getConfiguration().setServiceSchema(Service.ServiceNameEnumeration.GALIMG, "/galimg");
                getConfiguration().update();
            }
            return getConfiguration().getServiceSchema(Service.ServiceNameEnumeration.GALIMG);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public String getAddress() {
        try {
            // The address comes from the GALCRT entry. A failed lookup is printed and returns null
            // instead of propagating.
            return getConfiguration().getServiceAddress(Service.ServiceNameEnumeration.GALCRT);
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
    public <K> K newInstanceOf(Class<K> clazz) {
        // Always throws, so this service cannot create instances.
        throw new UnsupportedOperationException();
    }
}
