/*
 * Lets an object give the key under which Cache files its item vector.
 */
package com.solnonex.model;

public interface Cacheable {
  public String getCacheKey();
}
