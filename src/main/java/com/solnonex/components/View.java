/*
 * Defines the contract for a view in a model/view/controller split. It combines the action, focus
 * and item listener callbacks with methods that attach a model and a controller, route AWT events
 * through processViewEvent, and control modality, visibility and disposal of the window.
 */
package com.solnonex.components;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;

public interface View extends  ActionListener, FocusListener, ItemListener {
  
  public void setModel(Object object);
  public void setController(Controller controller);
  public void processViewEvent(java.awt.AWTEvent awtEvent);
  public void focusGained(java.awt.event.FocusEvent focusEvent);
  public void focusLost(java.awt.event.FocusEvent focusEvent);
  public void itemStateChanged(java.awt.event.ItemEvent itemEvent);
  public void actionPerformed(java.awt.event.ActionEvent actionEvent);
  public void setModal(boolean modal);
  public void setVisible(boolean visible);
  public void dispose();
  public Object getModel();

}
