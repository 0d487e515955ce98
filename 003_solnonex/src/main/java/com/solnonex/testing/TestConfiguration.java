package com.solnonex.testing;

import com.solnonex.configuration.Configuration;
import com.solnonex.configuration.ConfigurationCallBack;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

public class TestConfiguration extends Configuration {

  public final static String DEFAULT_ADDRESS = "203.0.113.10";
  /**
   * getSupportedServiceNames returns this same array, so every instance reports only
   * COMMON_TESTING.
   */
  public final static Service.ServiceNameEnumeration supportedServiceNameEnumerations[] = {
    Service.ServiceNameEnumeration.COMMON_TESTING
  };

  public TestConfiguration() {
    // The default callback returns 0 without editing anything.
    this(new ConfigurationCallBack() {

      public int editConfiguration(Configuration configuration) {
        return 0;
      }
    }, TestConfiguration.class);
  }

  /**
   *
   * @param configurationCallBack the location where the callbacks are.  This is used to keep the gui stuff out of this class.
   * @param configurationClass the configuration class; not used by this constructor.
   */
  protected TestConfiguration(ConfigurationCallBack configurationCallBack, Class configurationClass) {
    super(configurationCallBack);
    // Every instance starts with test_name set and the COMMON_TESTING address set to
    // DEFAULT_ADDRESS. If setting the address fails, the trace is printed and construction goes
    // on.
    this.setValue("test_name", "test_value");
    try {
      this.setServiceAddress(Service.ServiceNameEnumeration.COMMON_TESTING, DEFAULT_ADDRESS);
    } catch (UnsupportedServiceException e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean isValid() {
    return false;
  }

  @Override
  public Service.ServiceNameEnumeration[] getSupportedServiceNames() {

    return TestConfiguration.supportedServiceNameEnumerations;
  }

  @Override
  protected String getDefaultUpdatePath() {
    return "http://updates.example/test";
  }
}
