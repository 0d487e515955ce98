/*
 * Provides a configuration that supports only the COMMON_TESTING service name, points that service
 * at a fixed default address and stores one test_name value. It reports itself as invalid on every
 * isValid call.
 */
package com.solnonex.testing;

import com.solnonex.configuration.Configuration;
import com.solnonex.configuration.ConfigurationCallBack;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

/**
 * <code>TestConfiguration</code> is the configuration used for testing
 *
 */
public class TestConfiguration extends Configuration{

    public static final String DEFAULT_ADDRESS = "10.10.4.235";
    /**
     * getSupportedServiceNames returns this same array, so a caller that edits it changes the
     * supported names for every instance.
     */
    public static final Service.ServiceNameEnumeration[] supportedServiceNameEnumerations = new Service.ServiceNameEnumeration[]{Service.ServiceNameEnumeration.COMMON_TESTING};

    public TestConfiguration(){
        this(new ConfigurationCallBack(){@Override public int editConfiguration(Configuration c){return 0;}}, TestConfiguration.class);
    }


    /**
     * Stores the test value and the COMMON_TESTING address; an UnsupportedServiceException from
     * setServiceAddress is printed, so construction still completes.
     */
    protected TestConfiguration(ConfigurationCallBack configurationCallBack, Class c) {
        super(configurationCallBack);
        this.setValue("test_name", "test_value");
        try{
            this.setServiceAddress(Service.ServiceNameEnumeration.COMMON_TESTING, DEFAULT_ADDRESS);
        }
        catch(UnsupportedServiceException e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isValid(){
        return false;
    };

    @Override
    public Service.ServiceNameEnumeration[] getSupportedServiceNames(){
        return supportedServiceNameEnumerations;
    }


    @Override
    protected String getDefaultUpdatePath(){
        return "http://updates.example/jims_updates/test";
    }

}
