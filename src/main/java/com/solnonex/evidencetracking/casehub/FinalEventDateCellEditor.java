/*
 * Shows the timestamp of an evidence's final event, right-aligned and formatted with
 * ScreenConstants.defaultDateFormat, or an empty cell when there is no final event.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.ColumnSorter;
import com.solnonex.components.ScreenConstants;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class FinalEventDateCellEditor extends BasicCaseCellEditor implements ColumnSorter
{

	public FinalEventDateCellEditor()
	{
		super(new JButton());
	}

	/**
	 * The alignment is set on every call, because the same button is reused for every row.
	 */
	protected void prepareEditorComponent(Component editorComponent, int row,
			Object model)
	{
		((JButton) editorComponent)
				.setHorizontalAlignment(SwingConstants.RIGHT);
		if (((CaseEvidence) model).getFinalEvent() != null)
		{
			((JButton) editorComponent)
					.setText(ScreenConstants.defaultDateFormat
							.format(((CaseEvidence) model).getFinalEvent()
									.getTimestamp()));
		}
		else
		{
			((JButton) editorComponent).setText("");
		}
	}

	protected void prepareRendererComponent(Component rendererComponent,
			JTable table, Object cellValue, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		((JLabel) rendererComponent).setHorizontalAlignment(SwingConstants.RIGHT);
		if (((CaseEvidence) cellValue).getFinalEvent() != null)
		{
			((JLabel) rendererComponent)
					.setText(ScreenConstants.defaultDateFormat
							.format(((CaseEvidence) cellValue).getFinalEvent()
									.getTimestamp()));
		}
		else
		{
			((JLabel) rendererComponent).setText("");
		}
	}

	/**
	 * Sorts on the raw timestamp rather than the formatted text, so ordering is by time value. A
	 * row with no final event gives null, not "".
	 */
	public Object getSortableValue(Object model)
	{
		if (((CaseEvidence) model).getFinalEvent() != null)
	    {
			return ((CaseEvidence) model).getFinalEvent().getTimestamp();
	    }
		else
		    return null;
	}
}
