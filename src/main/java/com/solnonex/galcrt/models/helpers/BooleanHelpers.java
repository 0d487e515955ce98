/*
 * Converts between booleans and the single-letter Y/N codes used in stored flag columns, in both
 * directions.
 */
package com.solnonex.galcrt.models.helpers;

public final class BooleanHelpers {
  private BooleanHelpers() { }
  public static boolean booleanFromString(final String booleanString, boolean defaultValue) {

    // For example, " y " trims to "y" and gives true. Null, "X" or "" return the caller's default
    // unchanged.
    if (booleanString != null) {
        String trimmedString = booleanString.trim();
        if (trimmedString.equalsIgnoreCase("Y")) {
            return true;
        } else if (trimmedString.equalsIgnoreCase("N")) {
            return false;
        }
    }

    return defaultValue;
  }

  public static String booleanToString(boolean booleanValue) {
    return booleanValue ? "Y" : "N";
  }
}
