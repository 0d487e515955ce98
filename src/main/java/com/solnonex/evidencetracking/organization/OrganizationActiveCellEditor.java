/*
 * Shows and edits an organization's active state as a checkbox in a table cell; the editor and
 * renderer both read isActive. A change runs through OrganizationController on a clone, and the
 * clone replaces the cell's model only when the controller reports approval.
 */
package com.solnonex.evidencetracking.organization;

import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.configuration.Application;

import java.awt.Component;
import java.util.logging.Level;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * Used as a cell editor for representation of active status in the organization
 * table.
 * 
 */
public class OrganizationActiveCellEditor extends GoodinDefaultCellEditor {

    public OrganizationActiveCellEditor() {
        super(new JCheckBox());
        setProtectedText(true);
        ((JCheckBox) getEditorComponent()).setBorderPaintedFlat(true);
        ((JComponent) getEditorComponent()).setBorder(noFocusBorder);
        setEditable(false);
    }

    @Override
    protected void prepareEditorComponent(Component component, int column,
            Object model) {
        ((JCheckBox) component).setSelected(((Organization) model).isActive());
    }

    /**
     * Editing a clone leaves the original organization untouched when the dialog does not approve.
     * The window that owns the source must be an OrganizationsView, as the cast requires.
     */
    @Override
    protected void setModelValue(Object model, int column, int[] rows,
            Component source) {
        OrganizationController organizationController = new OrganizationController();
        Organization organizationClone = null;
        try {
            organizationClone = (Organization) ((Organization) model).clone();
        } catch (CloneNotSupportedException e) {
            Application.logger.log(Level.SEVERE, "Exception", e);
        }
        // A result of 1 means the edit was approved
        if (organizationController.editOrganization(organizationClone, (OrganizationsView) ((JComponent) source).getTopLevelAncestor()) == 1) {
            setModel(organizationClone);
        }
    }

    /**
     * Shows the stored state of the model rather than the checkbox's last value.
     */
    @Override
    protected void prepareRendererComponent(Component component, JTable table,
            Object model, boolean isSelected, boolean hasFocus, int row, int column) {
        ((JCheckBox) component).setSelected(((Organization) model).isActive());
    }
}
