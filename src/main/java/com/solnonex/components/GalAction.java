/*
 * An action that keeps its own list of ActionListeners and forwards each actionPerformed call to
 * every one of them. The String constructor uses the text as both the name and the action command,
 * and derives an Alt accelerator and a mnemonic from its first letter: "Close" gives the command
 * "Close", mnemonic C and Alt+C. An empty text throws from charAt(0) after the name and command
 * are set. getActionCommand and fireActionEvent need an action command, which the no-argument
 * constructor does not set.
 */
package com.solnonex.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public class GalAction extends AbstractAction {

    private Vector<ActionListener> actionListenerVector = new Vector<ActionListener>();

    public GalAction() {
    }

    public GalAction(String text) {
        this.setText(text);
        this.setActionCommand(text);
        // Uppercasing makes the letter's character code equal its virtual key code, as
        // KeyStroke.getKeyStroke(int, int) expects.
        this.setAccelerator(KeyStroke.getKeyStroke(Character.toUpperCase(text.charAt(0)), InputEvent.ALT_DOWN_MASK));
        this.setMnemonic(Character.toUpperCase(text.charAt(0)));
    }

    public void setText(String name) {
        this.putValue(AbstractAction.NAME, name);
    }

    public void setMnemonic(int keyEvent) {
        this.putValue(AbstractAction.MNEMONIC_KEY, new Integer(keyEvent));
    }

    public void setAccelerator(javax.swing.KeyStroke keyStroke) {
        this.putValue(AbstractAction.ACCELERATOR_KEY, keyStroke);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Listeners run in the order added; a copy, so one that removes itself skips no other.
        for (ActionListener actionListener : new Vector<ActionListener>(actionListenerVector)) {
            actionListener.actionPerformed(e);
        }
    }

    public void setActionCommand(String actionCommand) {
        this.putValue(AbstractAction.ACTION_COMMAND_KEY, actionCommand);
    }

    public void addActionListener(ActionListener actionListener) {
        actionListenerVector.add(actionListener);
    }

    public void removeActionListener(ActionListener actionListener) {
        actionListenerVector.remove(actionListener);
    }

    public void fireActionEvent() {
        // Builds an event with id 0 and the stored command, and sends it to the listeners as if
        // the action had been triggered.
        actionPerformed(new ActionEvent(this, 0, this.getValue(AbstractAction.ACTION_COMMAND_KEY).toString()));
    }

    public String getActionCommand() {
        return this.getValue(AbstractAction.ACTION_COMMAND_KEY).toString();
    }
}
