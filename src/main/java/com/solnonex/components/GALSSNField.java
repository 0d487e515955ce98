/*
 * Plain class with only an empty no-argument constructor.
 */
package com.solnonex.components;

public class GALSSNField
{
  public GALSSNField()
  {
  }
}
