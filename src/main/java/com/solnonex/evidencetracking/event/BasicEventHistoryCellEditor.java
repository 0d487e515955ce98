package com.solnonex.evidencetracking.event;

import com.solnonex.components.ColumnSorter;
import com.solnonex.components.Controller;
import com.solnonex.components.GoodinDefaultCellEditor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;

/**
 * This class is use as a base class for different EventPanels, such as CaseEventPanel and ReceiptEventPanel.
 * <p>
 * This is necessary because the JButton editor is Linked to the TableModel for the data it is to return.
 * <p>
 * Because of this, we have problems if we try to reuse the same instance of the editor for both the CaseEventPanel and
 * ReceiptEventPanel.
 */
public abstract class BasicEventHistoryCellEditor extends GoodinDefaultCellEditor implements
        ColumnSorter {
    private Controller controller;

    /**
     * Each event panel needs its own instance, because the button editor is tied to one table
     * model.
     */
    public BasicEventHistoryCellEditor(JButton editorButton,
            Controller controller) {
        super(editorButton);
        this.controller = controller;
        setProtectedText(true);
    }

    /**
     * Editing a cell writes nothing to the model. The selected event is published first so the
     * controller knows which event the following "editEvent" action applies to.
     */
    @Override
    protected void setModelValue(Object model,
            int column,
            int[] rows,
            Component source) {
        controller.propertyChange(new PropertyChangeEvent(source,
                "selectedEvent",
                null,
                model));
        controller.actionPerformed(new ActionEvent(source,
                0,
                "editEvent"));
    }
}
