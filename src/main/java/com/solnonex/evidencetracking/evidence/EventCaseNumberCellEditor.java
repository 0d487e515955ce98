/*
 * Table column for event history that shows the case number of each event. Editor, renderer and
 * sort value share one rule: a CaseEvent shows its case number as text, and any other event shows
 * the fixed text "Non Case Event". The editor puts the text on a button and the renderer puts it
 * on a label.
 */
package com.solnonex.evidencetracking.evidence;

import com.solnonex.components.Controller;
import com.solnonex.evidencetracking.event.BasicEventHistoryCellEditor;
import com.solnonex.evidencetracking.event.CaseEvent;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * EventCaseNumberCellEditor.
 */
public class EventCaseNumberCellEditor extends BasicEventHistoryCellEditor {

    public EventCaseNumberCellEditor(Controller controller) {
        super(new JButton(), controller);
    }

    protected void prepareEditorComponent(Component result, int row, Object model) {
        // This default stays unless the value turns out to be a CaseEvent.
        String text = "Non Case Event";

        if (model instanceof CaseEvent) {
            CaseEvent event = (CaseEvent) model;
            text = event.getCaseNumber().toString();
        }

        ((JButton) result).setText(text);
    }

    /**
     * @see com.solnonex.components.GoodinDefaultCellEditor#prepareRendererComponent(java.awt.Component,
     *      javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    protected void prepareRendererComponent(Component component, JTable table, Object model, boolean isSelected,
        boolean hasFocus, int row, int column) {
        String text = "Non Case Event";

        if (model instanceof CaseEvent) {
            CaseEvent caseEvent = (CaseEvent) model;
            text = caseEvent.getCaseNumber().toString();
        }

        ((JLabel) component).setText(text);
    }

    /**
     * Giving every non-case event the same "Non Case Event" text makes them sort together as one
     * group among the case numbers.
     */
    public Object getSortableValue(Object object) {
        String text = "Non Case Event";

        if (object instanceof CaseEvent) {
            CaseEvent caseEvent = (CaseEvent) object;
            text = caseEvent.getCaseNumber().toString();
        }

        return text;
    }

}
