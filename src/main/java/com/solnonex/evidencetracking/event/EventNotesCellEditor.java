/*
 * Marks in an event history column whether an event has notes, and opens them on demand. Editor
 * and renderer both show a centred "*" when the event's text has non-blank content, and an empty
 * string otherwise. getSortableValue returns the same marker, so rows with notes sort together.
 * Activating the cell makes setModelValue open a modal EventNotesDialog on the event.
 */
package com.solnonex.evidencetracking.event;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;

import java.awt.Component;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * @see BasicEventHistoryCellEditor
 */
public class EventNotesCellEditor extends BasicEventHistoryCellEditor {

	/**
	 * The JButton handed to the base class is the component that prepareEditorComponent later
	 * casts back to JButton.
	 */
	public EventNotesCellEditor(Controller controller) {
		super(new JButton(), controller);
	}

	/**
	 * @see com.solnonex.evidencetracking.event.BasicEventHistoryCellEditor
	 *       #prepareEditorComponent
	 *       (Component, int, Object)
	 */
	protected void prepareEditorComponent(
		Component component,
		int column,
		Object model) {
		Event event = (Event) model;

		((JButton) component).setHorizontalAlignment(SwingConstants.CENTER);
		((JButton) component).setText(
			event.getText() != null && !event.getText().trim().equals("")
				? "*"
				: "");
	}

	/**
	 * @see com.solnonex.evidencetracking.event.BasicEventHistoryCellEditor#prepareRendererComponent(Component, JTable, Object, boolean, boolean, int, int)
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

		((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);
		((JLabel) component).setText(
			event.getText() != null && !event.getText().trim().equals("")
				? "*"
				: "");
	}

	/**
	 * @see com.solnonex.evidencetracking.event.BasicEventHistoryCellEditor#setModelValue(Object, int, int[], Component)
	 */
	protected void setModelValue(
		Object model,
		int column,
		int[] rows,
		Component source) {
		Event event = (Event) model;
		try {
			// Text that is null or only whitespace, such as "   ", counts as no notes, so no
			// dialog opens and the call does nothing.
			if (event.getText() != null && !event.getText().trim().equals("")) {
				EventNotesDialog eventNotesDialog =
					new EventNotesDialog(
						(JDialog) SwingUtilities.getRoot(source));
				eventNotesDialog.setModel(event);
				eventNotesDialog.setModal(true);
				eventNotesDialog.setVisible(true);
			}
		} catch (Exception e) {
			Application.logger.log(
				Level.SEVERE,
				"Exception",
				e);
			ErrorMessage.showMessage(source);
		}
	}

	
	/**
	 * @see com.solnonex.evidencetracking.event.BasicEventHistoryCellEditor#getSortableValue(Object)
	 */
	public Object getSortableValue(Object object) {
		Event event = (Event)object;
		// Uses the same non-blank test as the display methods, so the sort key always equals the
		// shown marker.
		if (event.getText() != null && !event.getText().trim().equals(""))
			return "*";
		return "";
	}
}
