/*
 * Swing action that keeps its own ActionListener list and forwards each actionPerformed call to it
 * in order, re-reading the size each pass so listeners added during dispatch also run. The text
 * constructor uses the text as name and action command and derives an Alt accelerator and a
 * mnemonic from its first letter.
 */
package com.solnonex.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public class GalAction extends AbstractAction
{

  private Vector<ActionListener> actionListenerVector = new Vector();

  public GalAction()
  {
    super();
  }

  /**
   * Needs non-empty text; "Close" gives Alt+C and mnemonic C, upper-cased because letter key codes
   * equal the upper-case character values.
   */
  public GalAction(String text)
  {
    setText(text);
    setActionCommand(text);
    setAccelerator(KeyStroke.getKeyStroke(Character.toUpperCase(text.charAt(0)), InputEvent.ALT_DOWN_MASK));
    setMnemonic(Character.toUpperCase(text.charAt(0)));
  }

  public void setText(String name)
  {
    putValue(AbstractAction.NAME, name);
  }

  public void setMnemonic(int keyEvent)
  {
    putValue(AbstractAction.MNEMONIC_KEY, new Integer(keyEvent));
  }
  public void setAccelerator(KeyStroke keyStroke)
  {
    putValue(AbstractAction.ACCELERATOR_KEY, keyStroke);
  }

  public void actionPerformed(ActionEvent e)
  {
    for (int currentActionListener = 0; currentActionListener < actionListenerVector.size();
         currentActionListener++)
    {
      ActionListener listener = actionListenerVector.get(currentActionListener);
      listener.actionPerformed(e);
      // A listener removed during dispatch shifts the later ones down by one place.
      if (currentActionListener >= actionListenerVector.size()
          || actionListenerVector.get(currentActionListener) != listener)
      {
        // Stepping back lets the increment revisit this index: with [A,B,C], A removing itself
        // leaves B at index 0, which then runs.
        currentActionListener--;
      }
    }
  }

  public void setActionCommand(String actionCommand)
  {
    putValue(ACTION_COMMAND_KEY,actionCommand);
  }

  public void addActionListener(ActionListener actionListener)
  {
    actionListenerVector.add(actionListener);
  }

  public void removeActionListener(ActionListener actionListener)
  {
    actionListenerVector.remove(actionListener);
  }

  public void fireActionEvent()
  { 
    // Needs an action command; the no-argument constructor sets none, leaving getValue null.
    actionPerformed(new ActionEvent(this,0, getValue(ACTION_COMMAND_KEY).toString()));
  }

  public String getActionCommand()
  {
    return getValue(ACTION_COMMAND_KEY).toString();
  }
}
