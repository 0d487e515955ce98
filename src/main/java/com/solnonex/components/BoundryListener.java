/*
 * Callback interface for GAlTextFieldBoundryEvent objects, which GALTextField.fireBoundryEvent
 * delivers to each registered listener.
 */
package com.solnonex.components;

public interface BoundryListener
{
  public void boundryEncountered(GAlTextFieldBoundryEvent e);
}
