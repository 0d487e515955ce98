/*
 * Shows a litigant number in a table column by joining the Master row's case number and actor id,
 * as a left-aligned button while editing and a label while rendering, and returns the same joined
 * string as the sort key. A null row is skipped, and any exception while building the text is
 * logged at SEVERE and swallowed, so the cell text stays as it was.
 */
package com.solnonex.galcrt.components.litigant;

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

public class LitigantNumberCellEditor extends GoodinDefaultCellEditor implements ColumnSorter {

	public LitigantNumberCellEditor() {
		super(new JButton());
		setProtectedText(true);
	}

	@Override
	protected void prepareEditorComponent(Component component, int column, Object model) {
		((JButton) component).setHorizontalAlignment(JTextField.LEFT);
		// With a null row the button text is not touched.
		if (model != null) {
			try {
				((JButton) component).setText(((Master) model)
						.getCaseNumber() + ""
						+ ((Master) model).getActorId());
			} catch (Exception e) {
				Application.logger.log(Level.SEVERE,
						"Error converting mascrm to litigant number:" + model,
						e);
			}
		}
	}

	@Override
	protected void prepareRendererComponent(Component component, JTable table, Object model, boolean isSelected,
			boolean hasFocus, int row, int column) {
		((JLabel) component).setHorizontalAlignment(JTextField.LEFT);
		if (model != null) {
			try {
				((JLabel) component).setText(((Master) model).getCaseNumber() + ""
						+ ((Master) model).getActorId());
			} catch (Exception e) {
				Application.logger.log(Level.SEVERE,
						"Error converting mascrm to litigant number:" + model,
						e);
			}
		}
	}

	@Override
	protected void setModelValue(Object model, int column, int[] row, Component component) {
		
	}

	@Override
	public Object getSortableValue(Object model) {
		if (model != null) {
			try {
				// The empty string forces string joining rather than numeric addition, so parts 12
				// and 3 give "123", not 15; a null part shows as "null".
				return ((Master) model).getCaseNumber() + ""
						+ ((Master) model).getActorId();
			} catch (Exception e) {
				Application.logger.log(Level.SEVERE,
						"Error converting mascrm to litigant number:" + model,
						e);
				// A failed conversion gives a null sort key instead of letting the exception
				// escape into the sort.
				return null;
			}
		} else
			return null;
	}
	
}
