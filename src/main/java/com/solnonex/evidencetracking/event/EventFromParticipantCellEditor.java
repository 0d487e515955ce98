/*
 * Shows the short name of an event's 'from' participant in an event history column, on both the
 * editing button and the rendering label. Rows sort by that same short name, so the sort order
 * matches the displayed text.
 */
package com.solnonex.evidencetracking.event;

import com.solnonex.components.Controller;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * @see BasicEventHistoryCellEditor
 */
public class EventFromParticipantCellEditor
	extends BasicEventHistoryCellEditor {

	/**
	 * The JButton handed to the base class is the component that prepareEditorComponent later
	 * casts back to JButton.
	 */
	public EventFromParticipantCellEditor(Controller controller) {
		super(new JButton(), controller);
	}

	/**
	 * @see BasicEventHistoryCellEditor#prepareEditorComponent(Component, int, Object)
	 */
	protected void prepareEditorComponent(
		Component component,
		int column,
		Object model) {
		// The model is the row's Event, and its 'from' participant is read directly without a null
		// check.
		Event event = (Event) model;

		((JButton) component).setText(
			event.getParticipantFrom().getShortName());
	}

	/**
	 * @see BasicEventHistoryCellEditor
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

		((JLabel) component).setText(event.getParticipantFrom().getShortName());
	}

	/**
	 * @see com.solnonex.evidencetracking.event.BasicEventHistoryCellEditor#getSortableValue(Object)
	 */
	public Object getSortableValue(Object object) {
		Event event = (Event) object;
		return event.getParticipantFrom().getShortName();
	}
}
