/*
 * AS400 database test service on the /commonjdbc schema, addressed through the configuration's
 * COMMON_TESTING entry. Install and upgrade do nothing, and both state checks return false, so
 * Service.isValid records both the not-installed and the not-up-to-date error.
 */
package com.solnonex.testing;

import com.solnonex.configuration.Configuration;
import com.solnonex.service.AS400DBService;
import com.solnonex.service.NotUpgradableServiceException;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

public class TestAs400DBService extends AS400DBService {

  public TestAs400DBService(Configuration configuration) {
    super(configuration);
  }

  /**
   * Overridden in the testing package so TestApplication can call this protected method.
   */
  @Override
  protected String getURL() {
    return super.getURL();
  }

  @Override
  public String getSchema() {
    return "/commonjdbc";
  }

  @Override
  public void install() {
  }

  @Override
  protected boolean isInstalled() {
    return false;
  }

  @Override
  protected boolean isUpToDate() {
    return false;
  }

  @Override
  public void upgrade() throws NotUpgradableServiceException {
  }

  @Override
  public String getAddress() {
    try {
      // Prints the failure and returns null when the configuration does not support
      // COMMON_TESTING.
      return getConfiguration().getServiceAddress(Service.ServiceNameEnumeration.COMMON_TESTING);
    } catch (UnsupportedServiceException e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  public <K> K newInstanceOf(Class<K> clazz) {
    throw new UnsupportedOperationException();
  }
}
