/*
 * Read-only table cell that shows the timestamp of a case evidence row's initial event. The
 * renderer formats it with ScreenConstants.defaultDateFormat and right-aligns it. The editor hooks
 * do nothing, so no edit reaches the model, and a row with no initial event shows blank.
 */
package com.solnonex.evidencetracking.evidence;

import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.components.ScreenConstants;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * CaseInitialEventDateCellEditor.
 */
public class CaseInitialEventDateCellEditor extends GoodinDefaultCellEditor {

    public CaseInitialEventDateCellEditor() {
        super(new JButton());
        setProtectedText(true);
    }

    protected void setModelValue(Object model, int column, int[] selectedRows, Component editorComponent) {

    }

    protected void prepareEditorComponent(Component result, int row, Object model) {
    }

    protected void prepareRendererComponent(Component result, JTable table, Object model, boolean isSelected,
        boolean hasFocus, int row, int column) {
        CaseEvidence caseEvidence = (CaseEvidence) model;

        ((JLabel) result).setHorizontalAlignment(SwingConstants.RIGHT);
        // With no initial event there is no timestamp to format, so the text is cleared instead.
        if (caseEvidence.getInitialEvent() != null) {
            ((JLabel) result).setText(ScreenConstants.defaultDateFormat.format(caseEvidence.getInitialEvent().getTimestamp()));
        } else {
            ((JLabel) result).setText("");
        }
    }
}
