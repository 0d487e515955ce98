/*
 * Shows a case-evidence row's initial event as its event-type description. The text goes on the
 * button used for editing and on the label used for rendering, and the same description is the
 * column's sort key. Rows with no initial event show blank text.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.ColumnSorter;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;

import java.awt.Component;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

public class InitialEventCellEditor extends BasicCaseCellEditor implements ColumnSorter {
	public InitialEventCellEditor() throws SQLException {
		super(new JButton());
	}
	
	protected void prepareEditorComponent(Component comp,
			int row, Object value) {
		// The value must be a CaseEvidence, or the cast throws; the null check covers rows that
		// have no initial event yet.
		if (((CaseEvidence) value).getInitialEvent() != null) {
			((JButton) comp).setText(((CaseEvidence) value).getInitialEvent().getEventType().getDescription());
		} else {
			((JButton) comp).setText("");
		}
	}
	
	protected void prepareRendererComponent(Component comp,
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
		if (((CaseEvidence) value).getInitialEvent() != null) {
			((JLabel) comp).setText(((CaseEvidence) value).getInitialEvent().getEventType().getDescription());
		} else {
			((JLabel) comp).setText("");
		}
	}

    /**
     * Returns null rather than an empty string when there is no initial event, so the sorter gets
     * no key for such rows even though they display as blank.
     */
    public Object getSortableValue(Object value) {
        if (((CaseEvidence) value).getInitialEvent() != null) {
            return ((CaseEvidence) value).getInitialEvent().getEventType().getDescription();
        } else {
            return null;
        }
    }

}
