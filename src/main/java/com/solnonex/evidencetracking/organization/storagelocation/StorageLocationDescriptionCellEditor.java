/*
 * Table cell editor and renderer for a storage location's description: rendering shows the
 * description as label text, editing loads it into a button, and the button text is written back
 * into the model. Editing is allowed only for participants with the Edit_Organizations permission.
 */
package com.solnonex.evidencetracking.organization.storagelocation;

import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.security.Rule;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

public class StorageLocationDescriptionCellEditor extends GoodinDefaultCellEditor {

	public StorageLocationDescriptionCellEditor() {
		super(new JButton());
		setProtectedText(true);
		/*
		 * The ability to update an organization requires the edit organization
		 * permission, as defined in the security rules.
		 */
		setEditable(MainController.getParticipant().hasPermission(
				Rule.RuleEnumeration.Edit_Organizations));
	}

	protected void setModelValue(Object model, int column, int[] rows,
			Component source) {
		((StorageLocation) model).setDescription(((JButton) source).getText());
	}

	protected void prepareEditorComponent(Component component, int column,
			Object model) {
		// A null description is replaced by an empty string before display; this goes through
		// setDescription, so the location is marked modified.
		if (((StorageLocation) model).getDescription()==null)
			((StorageLocation) model).setDescription("");
		((JButton) component)
				.setText(((StorageLocation) model).getDescription());
	}

	protected void prepareRendererComponent(Component component, JTable table,
			Object model, boolean isSelected, boolean hasFocus, int row,
			int column) {
		((JLabel) component).setText(((StorageLocation) model).getDescription());

	}

}
