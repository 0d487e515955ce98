/*
 * Pads strings to a fixed width and turns fixed-length digit strings into slashed dates, dashed
 * SSN and ZIP codes, and phone numbers; each edit method trims its input first and returns an
 * all-zero template when the trimmed length does not match.
 */
package com.solnonex.utilities.stringfunctions;

/**
 * This class contains a list of String manipulation functions
 */

public class StringFormatter {
  /**
   * Appends spaces until the length reaches intLength; input already that long or longer comes
   * back unchanged, not truncated, so "ab" with 4 gives "ab  ".
   */
  public String leftJustify(String strTarget, int intLength) {
    while (strTarget.length() < intLength)
      strTarget += " ";

    return strTarget;
  }

  /**
   * Prepends zeros instead, so "42" with 5 gives "00042".
   */
  public String rightJustify(String strTarget, int intLength) {
    while (strTarget.length() < intLength)
      strTarget = "0" + strTarget;

    return strTarget;
  }

  public String editDate(String strTarget, boolean bolYMD) {
    String strTemp = new String();

    // With bolYMD the input is read as year first, so "12345678" gives "56/78/1234"; otherwise it
    // gives "12/34/5678".
    if (strTarget.trim().length() == 8)
      if (bolYMD)
        strTemp =
          strTarget.trim().substring(4, 6) + "/" +
          strTarget.trim().substring(6, 8) + "/" +
          strTarget.trim().substring(0, 4);
      else
        strTemp =
          strTarget.trim().substring(0, 2) + "/" +
          strTarget.trim().substring(2, 4) + "/" +
          strTarget.trim().substring(4, 8);
    else
      strTemp = "00/00/0000";

    return strTemp;
  }

  public String editSSN(String strTarget) {
    String strTemp = new String();

    if (strTarget.trim().length() == 9)
      strTemp =
        strTarget.trim().substring(0, 3) + "-" +
        strTarget.trim().substring(3, 5) + "-" +
        strTarget.trim().substring(5, 9);
    else
      strTemp = "000-00-0000";

    return strTemp;
  }

  public String editZip(String strTarget) {
    String strTemp = new String();

    if (strTarget.trim().length() == 9)
      strTemp =
        strTarget.trim().substring(0, 5) + "-" +
        strTarget.trim().substring(5, 9);
    else
      strTemp = "00000-0000";

    return strTemp;
  }

  public String editPhone(String strTarget) {
    String strTemp = new String();

    // Seven digits get "(000)" as the area code, while ten digits, such as "1234567890", give
    // "(123)456-7890".
    switch (strTarget.trim().length()) {
      case 7:
        strTemp =
          "(000)" +
          strTarget.trim().substring(0, 3) + "-" +
          strTarget.trim().substring(3, 7);
        break;

      case 10:
        strTemp =
          "(" +
          strTarget.trim().substring(0, 3) + ")" +
          strTarget.trim().substring(3, 6) + "-" +
          strTarget.trim().substring(6, 10);
        break;

      default:
        strTemp = "(000)-000-0000";
    }

    return strTemp;
  }
}
