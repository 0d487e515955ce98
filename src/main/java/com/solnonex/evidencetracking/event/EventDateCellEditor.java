/*
 * Shows an event's timestamp in an event history table column. Both the button used while editing
 * and the label used for rendering show it right-aligned and formatted with
 * ScreenConstants.defaultDateFormat. getSortableValue returns the Date itself, so rows sort
 * chronologically rather than by formatted text.
 */
package com.solnonex.evidencetracking.event;

import com.solnonex.components.Controller;
import com.solnonex.components.ScreenConstants;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * @see BasicEventHistoryCellEditor
 */
public class EventDateCellEditor extends BasicEventHistoryCellEditor {

	/**
	 * The JButton passed to the base class is the editor component that prepareEditorComponent
	 * later casts back to JButton.
	 */
	public EventDateCellEditor(Controller controller) {
		super(new JButton(), controller);
	}

	/**
	 * @see com.solnonex.evidencetracking.event.BasicEventHistoryCellEditor#prepareEditorComponent(Component, int, Object)
	 */
	protected void prepareEditorComponent(
		Component component,
		int column,
		Object model) {
		Event event = (Event) model;

		((JButton) component).setHorizontalAlignment(SwingConstants.RIGHT);
		((JButton) component).setText(
			ScreenConstants.defaultDateFormat.format(event.getTimestamp()));
	}

	/**
	 * @see com.solnonex.evidencetracking.event.BasicEventHistoryCellEditor
	 *       #prepareRendererComponent
	 *       (Component, JTable, Object, boolean, boolean, int, int)
	 */
	protected void prepareRendererComponent(
		Component component,
		JTable table,
		Object model,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {
		Event event = (Event) model;

		((JLabel) component).setHorizontalAlignment(SwingConstants.RIGHT);
		((JLabel) component).setText(
			ScreenConstants.defaultDateFormat.format(event.getTimestamp()));
	}

	/**
	 * @see com.solnonex.evidencetracking.event.BasicEventHistoryCellEditor#getSortableValue(Object)
	 */
	public Object getSortableValue(Object object) {
		// Returning the Date, not a string, keeps the sort order independent of the display
		// format.
		Event event = (Event) object;
		return event.getTimestamp();
	}
}
