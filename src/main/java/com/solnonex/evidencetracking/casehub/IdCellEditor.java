/*
 * Shows an evidence's id right-aligned in the button editor and the label renderer, with the text
 * built by appending "" to getId().
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.ColumnSorter;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class IdCellEditor extends BasicCaseCellEditor implements ColumnSorter
{

	public IdCellEditor()
	{
		super(new JButton());
	}

	protected void prepareEditorComponent(Component editorComponent, int row,
			Object model)
	{
		((JButton) editorComponent)
				.setHorizontalAlignment(SwingConstants.RIGHT);
		((JButton) editorComponent).setText(((CaseEvidence) model).getId()
				+ "");
	}

	protected void prepareRendererComponent(Component rendererComponent,
			JTable table, Object cellValue, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		((JLabel) rendererComponent)
				.setHorizontalAlignment(SwingConstants.RIGHT);
		((JLabel) rendererComponent).setText(((CaseEvidence) cellValue).getId()
				+ "");
	}

	/**
	 * Returns getId() itself rather than the displayed string, so the sort follows the id's own
	 * type instead of text order.
	 */
	public Object getSortableValue(Object model)
	{
		return ((CaseEvidence) model).getId();
	}
}
