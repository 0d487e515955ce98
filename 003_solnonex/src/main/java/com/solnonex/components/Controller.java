/*
 * Abstract base for handlers of both property changes and action events; the overload taking
 * selected row indexes ignores them and calls the one-argument actionPerformed unless overridden.
 */
package com.solnonex.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class Controller implements PropertyChangeListener, ActionListener
{

  public abstract void propertyChange(PropertyChangeEvent evt);
  
  public abstract void actionPerformed(ActionEvent e);
  
  public void actionPerformed(ActionEvent e, int []selectedRows)
  {
    this.actionPerformed(e);
  }
  
  
  
  
}
