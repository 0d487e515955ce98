/*
 * Table cell editor and renderer that show the type description of the Event in a row, on a button
 * while editing and on a label while rendering. The sort value is that same description, so the
 * column orders rows by event type text.
 */
package com.solnonex.evidencetracking.event;

import com.solnonex.components.Controller;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Cell editor showing the description of an event's type.
 */
public class EventTypeCellEditor extends BasicEventHistoryCellEditor {

    public EventTypeCellEditor(Controller controller) {
        super(new JButton(), controller);
    }

    protected void prepareEditorComponent(Component component, int column, Object value) {
        Event event = (Event) value;
        ((JButton) component).setText(event.getEventType().getDescription());
    }

    protected void prepareRendererComponent(Component component, JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
        Event event = (Event) value;
        ((JLabel) component).setText(event.getEventType().getDescription());
    }

    /**
     * Returning the description makes sorting compare type text instead of Event objects.
     */
    public Object getSortableValue(Object value) {
        Event event = (Event) value;
        return event.getEventType().getDescription();
    }
}
