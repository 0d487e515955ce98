/*
 * Shows the event type description of an evidence's final event, or empty text when there is none,
 * in the button editor and the label renderer. The sort key follows the same rule.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.ColumnSorter;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;

import java.awt.Component;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

public class FinalEventCellEditor extends BasicCaseCellEditor implements
		ColumnSorter
{

	/**
	 * @throws java.sql.SQLException
	 */
	public FinalEventCellEditor() throws SQLException
	{
		super(new JButton());
	}

	/**
	 * A missing final event yields "", so the cell is blank rather than keeping the previous row's
	 * text.
	 */
	protected void prepareEditorComponent(Component editorComponent, int row,
			Object model)
	{
		// Without a final event the editor text is cleared, as in the renderer below.
		if (((CaseEvidence) model).getFinalEvent() != null)
		{
			((JButton) editorComponent).setText(((CaseEvidence) model)
					.getFinalEvent().getEventType().getDescription());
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
		if (((CaseEvidence) cellValue).getFinalEvent() != null)
		{
			((JLabel) rendererComponent).setText(((CaseEvidence) cellValue)
					.getFinalEvent().getEventType().getDescription());
		}
		else
		{
			((JLabel) rendererComponent).setText("");
		}
	}

	/**
	 * Returns "" rather than null when there is no final event, so the key stays a string that
	 * matches what the cell shows.
	 */
	public Object getSortableValue(Object model)
	{
		if (((CaseEvidence) model).getFinalEvent() != null)
	    {
			return ((CaseEvidence) model)
				.getFinalEvent().getEventType().getDescription();
	    }
		else
		    return "";
	}
}
