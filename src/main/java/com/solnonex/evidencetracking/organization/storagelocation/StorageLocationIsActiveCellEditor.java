/*
 * Table cell editor and renderer that shows a storage location's active flag as a check box,
 * editable only with the Edit_Organizations permission. It writes nothing back into the model, and
 * it cancels any edit in progress when the list selection it listens to changes.
 */
package com.solnonex.evidencetracking.organization.storagelocation;

import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.security.Rule;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class StorageLocationIsActiveCellEditor extends
		GoodinDefaultCellEditor implements ListSelectionListener {

	public StorageLocationIsActiveCellEditor() {
		/*
		 * we'll use the default check-box
		 */
		super(new JCheckBox());
		// Editing starts only on a double click.
		setClickCountToStart(2);
		setEditable(MainController.getParticipant().hasPermission(
				Rule.RuleEnumeration.Edit_Organizations));
	}

	protected void prepareEditorComponent(Component component, int column,
			Object model) {
		if (((StorageLocation)model).getId()<0)
			((StorageLocation)model).setDescription("");
	}

	protected void setModelValue(Object model, int column, int[] rows,
			Component source) {
		// Do nothing.
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// A selection change abandons the current edit, so the editor does not stay open on a row
		// that is no longer selected.
		this.cancelCellEditing();
	}

	protected void prepareRendererComponent(Component component, JTable table,
			Object model, boolean isSelected, boolean hasFocus, int row,
			int column) {
		((JCheckBox)component).setSelected(((StorageLocation) model).isActive());
	}

}
