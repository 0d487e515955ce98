/*
 * Shows a case evidence's exhibit id as plain text in the button editor and in the label renderer,
 * and uses the same id as the sort key.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.ColumnSorter;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

public class ExhibitIdCellEditor extends BasicCaseCellEditor implements ColumnSorter
{

	public ExhibitIdCellEditor()
	{
		super(new JButton());
	}

	/**
	 * Both prepare methods expect a non-null CaseEvidence, because they cast and dereference it
	 * directly.
	 */
	protected void prepareEditorComponent(Component editorComponent, int row,
			Object model)
	{
		((JButton) editorComponent).setText(((CaseEvidence) model)
				.getExhibitId());
	}

	protected void prepareRendererComponent(Component rendererComponent,
			JTable table, Object cellValue, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		((JLabel) rendererComponent).setText(((CaseEvidence) cellValue)
				.getExhibitId());
	}

	/**
	 * Unlike the prepare methods, this accepts a null cell and returns null for it.
	 */
	public Object getSortableValue(Object cellValue)
	{
        if (cellValue != null)
        {
			return ((CaseEvidence) cellValue).getExhibitId();
        }
        return null;
	}
}
