/*
 * Shows the timestamp of a case-evidence row's initial event, formatted with the shared default
 * date format and right-aligned. The text goes on both the editor button and the renderer label,
 * and rows without an initial event show blank text. Sorting uses the raw timestamp.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.ColumnSorter;
import com.solnonex.components.ScreenConstants;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

public class InitialEventDateCellEditor extends BasicCaseCellEditor implements ColumnSorter {
	public InitialEventDateCellEditor() {
		super(new JButton());
	}
	
	protected void prepareEditorComponent(Component comp,
			int row, Object value) {
		((JButton) comp).setHorizontalAlignment(JButton.RIGHT);
		if (((CaseEvidence) value).getInitialEvent() != null) {
			((JButton) comp).setText(ScreenConstants.defaultDateFormat.format(((CaseEvidence) value).getInitialEvent().getTimestamp()));
		} else {
			((JButton) comp).setText("");
		}
	}

	/**
	 * JButton.RIGHT is the inherited SwingConstants.RIGHT value, so it right-aligns the label just
	 * as it does the button.
	 */
	protected void prepareRendererComponent(Component comp,
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
		((JLabel) comp).setHorizontalAlignment(JButton.RIGHT);
		if (((CaseEvidence) value).getInitialEvent() != null) {
			((JLabel) comp).setText(ScreenConstants.defaultDateFormat.format(((CaseEvidence) value).getInitialEvent().getTimestamp()));
		} else {
			((JLabel) comp).setText("");
		}
	}
	
    /**
     * Sorts on the timestamp object, not the formatted text, so rows order by time rather than by
     * the characters of the date string; a missing initial event gives null.
     */
    public Object getSortableValue(Object value) {
        if (((CaseEvidence) value).getInitialEvent() != null) {
            return ((CaseEvidence) value).getInitialEvent().getTimestamp();
        } else {
            return null;
        }
    }
}
