/*
 * Read-only table cell that shows the type description of a case evidence row's initial event.
 * Both setModelValue and prepareEditorComponent are empty, so the editing path writes nothing back
 * to the model. The renderer casts the row value to CaseEvidence and shows a blank cell when that
 * row has no initial event.
 */
package com.solnonex.evidencetracking.evidence;

import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * CaseInitialEventCellEditor.
 */
public class CaseInitialEventCellEditor extends GoodinDefaultCellEditor {

    public CaseInitialEventCellEditor() {
        super(new JButton());
        setProtectedText(true);
    }

    protected void setModelValue(Object model, int column, int[] selectedRows, Component editorComponent) {

    }

    protected void prepareEditorComponent(Component result, int row, Object model) {
    }

    protected void prepareRendererComponent(Component component, JTable table, Object model, boolean isSelected,
        boolean hasFocus, int row, int column) {
        CaseEvidence caseEvidence = (CaseEvidence) model;

        // Without an initial event the cell shows empty text instead of dereferencing null.
        if (caseEvidence.getInitialEvent() != null) {
            ((JLabel) component).setText(caseEvidence.getInitialEvent().getEventType().getDescription());
        } else {
            ((JLabel) component).setText("");
        }
    }
}
