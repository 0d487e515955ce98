/*
 * Shows a litigant's name in a table column, as a left-aligned button while editing and a label
 * while rendering, both filled from the Master row's getMasnam value, which is also the sort key;
 * the constructor gives the base editor a button and protects its text.
 */
package com.solnonex.galcrt.components.litigant;

import com.solnonex.components.ColumnSorter;
import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.galcrt.models.Master;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class LitigantNameCellEditor extends GoodinDefaultCellEditor implements ColumnSorter {

	public LitigantNameCellEditor() {
		super(new JButton());
		setProtectedText(true);
	}

	/**
	 * Appending an empty string makes a null name show as the text "null" instead of failing.
	 */
	@Override
	protected void prepareEditorComponent(Component component, int column, Object model) {
		((JButton) component).setHorizontalAlignment(JTextField.LEFT);
		((JButton) component).setText(((Master) model).getMasnam() + "");
	}

	@Override
	protected void prepareRendererComponent(Component component, JTable table, Object model, boolean isSelected,
			boolean hasFocus, int row, int column) {
		((JLabel) component).setHorizontalAlignment(JTextField.LEFT);
		((JLabel) component).setText(((Master) model).getMasnam() + "");		
	}

	@Override
	protected void setModelValue(Object model, int column, int[] row, Component component) {		
		
	}

	@Override
	public Object getSortableValue(Object model) {
		// The raw value is returned, so a null name sorts as null rather than as "null".
		return ((Master) model).getMasnam();
	}
}
