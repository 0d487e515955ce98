/*
 * Widens an Integer to a Long, passing null through unchanged instead of unboxing it.
 */
package com.solnonex.galcrt.models.helpers;

public final class TypeHelpers {
  public static Long intToLong(Integer integerValue) {
    return integerValue == null ? null : integerValue.longValue();
  }
}
