package com.solnonex.galcrt;

import com.solnonex.cms.CmsConfiguration;
import com.solnonex.configuration.Configuration;
import com.solnonex.configuration.SimpleApplication;
import com.solnonex.service.Service;

/**
 * The shortest start of a running Application for a court program that reaches GALCRT through the
 * GALCRT service (GalCrtEPayController, CivilCaseMaker): no window, log file, port or login
 * dialog; the court configuration on the given address, and a GalCrtDbService registered under
 * GALCRT and signed on as the given user.
 */
public class GalCrtApplication extends SimpleApplication {

	private final CmsConfiguration courtConfiguration = new CmsConfiguration(true);

	public static void start(String address, String user, String password) throws Exception {
		GalCrtApplication application = new GalCrtApplication();
		application.courtConfiguration.setServiceType(Service.ServiceNameEnumeration.GALCRT, Service.ServiceTypeEnumeration.AS400);
		application.courtConfiguration.setServiceAddress(Service.ServiceNameEnumeration.GALCRT, address);
		setApplication(application);
		application.prepareAdditionalServices();
		application.loginToAdditionalServices(application.createUser(user, password));
	}

	@Override
	public Configuration loadConfiguration() {
		return courtConfiguration;
	}

	@Override
	public String getApplicationName() {
		return "GALCRT";
	}

	@Override
	public Service getLoginService() {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void prepareAdditionalServices() {
		setService(Service.ServiceNameEnumeration.GALCRT, new GalCrtDbService(getConfiguration()));
	}
}
