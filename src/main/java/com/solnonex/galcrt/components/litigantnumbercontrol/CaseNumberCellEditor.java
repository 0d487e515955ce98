/*
 * Shows only the case number of a Master row in a table column, as a left-aligned button while
 * editing and a label while rendering, and returns the same value as the sort key. Null rows are
 * skipped, and any exception from reading the case number is logged at SEVERE and swallowed,
 * leaving the cell text unchanged.
 */
package com.solnonex.galcrt.components.litigantnumbercontrol;

import com.solnonex.components.ColumnSorter;
import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.configuration.Application;
import com.solnonex.galcrt.models.Master;

import java.awt.Component;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class CaseNumberCellEditor extends GoodinDefaultCellEditor implements ColumnSorter {

	public CaseNumberCellEditor() {
		super(new JButton());
		setProtectedText(true);
	}
	
	@Override
	protected void prepareEditorComponent(Component component, int column,
			Object model) {
		((JButton) component).setHorizontalAlignment(JTextField.LEFT);
		// A null row leaves the button text untouched.
		if (model != null) {
			try {
				((JButton) component).setText(((Master) model).getCaseNumber());
			} catch (Exception e) {
				Application.logger.log(Level.SEVERE,
						"Error converting mascrm to litigant number:" + model,
						e);
			}
		}		
	}

	@Override
	protected void prepareRendererComponent(Component component, JTable table,
			Object model, boolean isSelected, boolean hasFocus, int row,
			int column) {
		((JLabel) component).setHorizontalAlignment(JTextField.LEFT);
		// Same null guard and logging as the editor path, applied to the rendering label.
		if (model != null) {
			try {
				((JLabel) component).setText(((Master) model).getCaseNumber());
			} catch (Exception e) {
				Application.logger.log(Level.SEVERE,
						"Error converting mascrm to litigant number:" + model,
						e);
			}
		}	
	}

	@Override
	protected void setModelValue(Object model, int column, int[] row,
			Component component) {
		
	}

	@Override
	public Object getSortableValue(Object model) {
		if (model != null) {
			try {
				return ((Master) model).getCaseNumber();
			} catch (Exception e) {
				Application.logger.log(Level.SEVERE,
						"Error converting mascrm to litigant number:" + model,
						e);
				// On failure the sort key is null, just as it is for a null row.
				return null;
			}
		} else
			return null;
	}

}
