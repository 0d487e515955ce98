/*
 * Displays an Evidence's summary text in table cells, on a button when editing and on a label when
 * rendering. The same summary is shown in list rows and used as the sort key. Unlike the
 * neighbouring editors, the values here are Evidence objects rather than CaseEvidence.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.ColumnSorter;
import com.solnonex.evidencetracking.evidence.Evidence;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;

public class SummaryCellEditor extends BasicCaseCellEditor implements ListCellRenderer, ColumnSorter {
	public SummaryCellEditor(){
		super(new JButton());
	}
	
	protected void prepareEditorComponent(Component comp,
			int row,
			Object value) {
		((JButton) comp).setText(((Evidence) value).getSummary());
	}
	
	protected void prepareRendererComponent(Component comp,
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
		((JLabel) comp).setText(((Evidence) value).getSummary());
	}
	
	/**
	 * The list renderer reuses the table editor's button. It sets the summary text and the list
	 * font and hides the border so the button reads as a plain row, then colorizes it for this
	 * index and selection state.
	 */
	public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {
		((JButton) getEditorComponent()).setText(((Evidence) value).getSummary());
		((JButton) getEditorComponent()).setFont(list.getFont());
		((JButton) getEditorComponent()).setBorderPainted(false);
		return colorizeComponent(getEditorComponent(), index, 0, isSelected, 0, false, false, true);
	}

    /**
     * The sort key is the same summary text that is displayed.
     */
    public Object getSortableValue(Object value) {
        return ((Evidence) value).getSummary();
    }

}
