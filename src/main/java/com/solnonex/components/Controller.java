/*
 * Abstract base for controllers that listen to both property changes and action events; subclasses
 * supply both handlers, and the overload taking selectedObjects ignores them and delegates to the
 * plain handler.
 */
package com.solnonex.components;

/**
 * Defines the common methods used by Controller components.
 */
public abstract class Controller implements java.beans.PropertyChangeListener, java.awt.event.ActionListener
{
    @Override
    public abstract void propertyChange(java.beans.PropertyChangeEvent propertyChangeEvent);

    @Override
    public abstract void actionPerformed(java.awt.event.ActionEvent actionEvent);

    public void actionPerformed(java.awt.event.ActionEvent actionEvent, int[] selectedObjects)
    {
        actionPerformed(actionEvent);
    }
}
