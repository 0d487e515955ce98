/*
 * AWT event telling why a text field hit a limit and which character was involved; the only
 * constructor always passes event id 0. toString prints the class, reason, source class name and
 * character.
 */
package com.solnonex.components;

import java.awt.AWTEvent;

public class GAlTextFieldBoundryEvent extends AWTEvent
{
  public static enum ReasonEnumeration
  {
    IMPROPPER_CONTENT,
    MAX_LENGTH;
  }

  public GAlTextFieldBoundryEvent(Object source, ReasonEnumeration reason, char c)
  {
    super(source, 0);
    this.reason = reason;
    this.c = c;
  }
  private ReasonEnumeration reason = null;
  private char c;

  public final char getC()
  {
    return c;
  }

  public final ReasonEnumeration getReason()
  {
    return reason;
  }

  public String toString()
  {
    return this.getClass().getName() + "[" + reason + ",source=" + this.getSource().getClass().getName() + ",char=" + c + "]";
  }
}
