/*
 * Shows an organization's description in a table column, both when the cell is rendered and when
 * it is being edited, with the stored text "Unknown Firm" displayed as "Unknown Law Firm". Edits
 * are never written back because setModelValue is empty.
 */
package com.solnonex.evidencetracking.organization;

import com.solnonex.components.GoodinDefaultCellEditor;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Read-only cell editor that shows an organization's description,
 * displaying "Unknown Firm" as "Unknown Law Firm".
 */
public class OrganizationDescriptionCellEditor
		extends
		GoodinDefaultCellEditor {

	public OrganizationDescriptionCellEditor() {
		// A JButton serves as the editor component, which the prepare method casts back to
		// JButton.
		super(new JButton());
		this.setProtectedText(true);
	}

	/**
	 * @see com.solnonex.components.GoodinDefaultCellEditor#prepareEditorComponent(java.awt.Component,
	 *      int, java.lang.Object)
	 */
	protected void prepareEditorComponent(Component editorComponent,
			int row, Object model) {
		// The cell value must be an Organization with a non-null description. The equals check is
		// exact, so any other casing is shown unchanged.
		if (((Organization) model).getDescription().equals("Unknown Firm")) {
			((JButton) editorComponent).setText("Unknown Law Firm");
		} else {
			((JButton) editorComponent).setText(((Organization) model)
					.getDescription());
		}
	}

	/**
	 * @see com.solnonex.components.GoodinDefaultCellEditor#setModelValue(java.lang.Object,
	 *      int, int[],
	 *      java.awt.Component)
	 */
	protected void setModelValue(Object model, int row, int[] selectedRows, Component editorComponent) {
	}

	/**
	 * @see com.solnonex.components.GoodinDefaultCellEditor#prepareRendererComponent(java.awt.Component,
	 *      javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	protected void prepareRendererComponent(Component rendererComponent,
			JTable table, Object model, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The renderer path applies the same substitution to the DefaultTableCellRenderer, so the
		// displayed text matches the text shown while editing.
		if (((Organization) model).getDescription().equals("Unknown Firm")) {
			((DefaultTableCellRenderer) rendererComponent)
					.setText("Unknown Law Firm");
		} else {
			((DefaultTableCellRenderer) rendererComponent)
					.setText(((Organization) model).getDescription());
		}
	}

}
