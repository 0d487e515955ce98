/*
 * Shows the organization of an event's 'to' participant in an event history column. The editor
 * button and the renderer both show the organization description. An organization described
 * exactly as "Unknown Firm" is displayed as "Attorney" instead. getSortableValue returns the raw
 * description, so such rows sort under "Unknown Firm", not "Attorney".
 */
package com.solnonex.evidencetracking.event;

import com.solnonex.components.Controller;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * @see BasicEventHistoryCellEditor
 */
public class EventToOrganizationCellEditor extends BasicEventHistoryCellEditor {

	/**
	 * The JButton handed to the base class is the component that prepareEditorComponent later
	 * casts back to JButton.
	 */
	public EventToOrganizationCellEditor(Controller controller) {
		super(new JButton(), controller);
	}

	/**
	 * @see BasicEventHistoryCellEditor#prepareEditorComponent(Component, int, Object)
	 */
	protected void prepareEditorComponent(
		Component component,
		int column,
		Object model) {
		Event event = (Event) model;
		// The description is compared exactly, so other spellings or letter case are shown
		// unchanged. The event must have a 'to' participant with an organization, since the chain
		// is read without null checks.
		if (event.getParticipantTo().getOrganization().getDescription().equals("Unknown Firm"))
		((JButton) component).setText("Attorney");
		else
		((JButton) component).setText(
			event.getParticipantTo().getOrganization().getDescription());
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
		if (event.getParticipantTo().getOrganization().getDescription().equals("Unknown Firm"))
		((DefaultTableCellRenderer) component).
		setText("Attorney");
		else
		((JLabel) component).setText(
			event.getParticipantTo().getOrganization().getDescription());
	}

	/**
	 * @see com.solnonex.evidencetracking.event.BasicEventHistoryCellEditor#getSortableValue(Object)
	 */
	public Object getSortableValue(Object object) {
		Event event = (Event) object;
		return event.getParticipantTo().getOrganization().getDescription();
	}
}
