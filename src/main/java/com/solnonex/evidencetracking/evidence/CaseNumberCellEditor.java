/*
 * Read-only table cell that renders the case number of a CaseEvidence row as text. Its editor
 * preparation and setModelValue hooks are empty, so nothing edited in this column is stored.
 */
package com.solnonex.evidencetracking.evidence;

import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * CaseNumberCellEditor.
 */
public class CaseNumberCellEditor extends GoodinDefaultCellEditor {

    public CaseNumberCellEditor() {
        super(new JButton());
        setProtectedText(true);
    }

    protected void prepareEditorComponent(Component result, int row, Object model) {
    }

    /**
     * @see com.solnonex.components.GoodinDefaultCellEditor#prepareRendererComponent(java.awt.Component,
     *      javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    protected void prepareRendererComponent(Component result, JTable table, Object model, boolean isSelected,
        boolean hasFocus, int row, int column) {
        // The row value must be a CaseEvidence with a case number; the label shows that number's
        // toString text.
        CaseEvidence evidence = (CaseEvidence) model;
        ((JLabel) result).setText(evidence.getCaseNumber().toString());
    }

    protected void setModelValue(Object model, int column, int[] selectedRows, Component editorComponent) {

    }
}
