/*
 * Shows a case-evidence row's litigant code as plain text, on the editor button when editing and
 * on the renderer label when rendering. The same code is used as the column's sort key. No null
 * check is made on the value, which must be a CaseEvidence for the casts to succeed.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.ColumnSorter;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

public class SideCellEditor extends BasicCaseCellEditor implements ColumnSorter {
	public SideCellEditor() {
		super(new JButton());
	}
	
    protected void prepareEditorComponent(Component comp,
                                          int row, Object value) {
        ((JButton) comp).setText(((CaseEvidence) value).getLitigantCode());
    }

    protected void prepareRendererComponent(Component comp,
                                          JTable table,
                                          Object value,
                                          boolean isSelected,
                                          boolean hasFocus,
                                          int row,
                                          int column) {
        ((JLabel) comp).setText(((CaseEvidence) value).getLitigantCode());
    }
    
    /**
     * The sort key is exactly the displayed text, so the column orders rows the way their codes
     * read on screen.
     */
    public Object getSortableValue(Object value) {
        return ((CaseEvidence) value).getLitigantCode();
    }

}
