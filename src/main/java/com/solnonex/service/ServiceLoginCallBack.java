/*
 * Callback passed to Service.login that returns a User for the given User.
 */
package com.solnonex.service;

import com.solnonex.user.User;

public interface ServiceLoginCallBack {

  public User getUserLogin(User userLogin);
}
