/*
 * User that reports itself valid whatever its id or password.
 */
package com.solnonex.testing;

import com.solnonex.user.User;

public class TestUser extends User {

  public TestUser(String id, String password) {
    super(id, password);
  }

  @Override
  public boolean isValid() {
    return true;
  }
}
