/*
 * Contract for a screen that holds a model object and a Controller and handles its own action,
 * focus and item events, since it extends all three AWT listener interfaces, plus modal visibility
 * and disposal calls.
 */
package com.solnonex.components;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public interface View extends ActionListener,FocusListener,ItemListener
{
  public void setModel(Object model);
  public void setController(Controller controller);
  public void processViewEvent(AWTEvent event);
  public void focusGained(FocusEvent event);
  public void focusLost(FocusEvent event);
  public void itemStateChanged(ItemEvent event);
  public void actionPerformed(ActionEvent event);
  public void setModal(boolean modal);
  public void setVisible(boolean visible);
  public void dispose();
  public Object getModel();
}
