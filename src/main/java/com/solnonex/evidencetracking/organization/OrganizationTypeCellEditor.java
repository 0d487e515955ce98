/*
 * Table cell editor and renderer that show an organization's type description and, on edit, open
 * the organization editor dialog for the row's organization. Editing works on a clone, and the
 * clone replaces the cell's model only when the dialog reports success.
 */
package com.solnonex.evidencetracking.organization;

import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.configuration.Application;

import java.awt.Component;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class OrganizationTypeCellEditor extends GoodinDefaultCellEditor{
    public OrganizationTypeCellEditor(){
        super(new JButton());
        setProtectedText(true);
    }

    protected void prepareEditorComponent(Component component, int index, Object model){
        ((JButton)component).setText(((Organization)model).getType().getDescription());
    }

    protected void setModelValue(Object model, int col, int[] rows, Component component){
        OrganizationController organizationController = new OrganizationController();
        Organization organizationClone = null;
        try{
            organizationClone = (Organization)((Organization)model).clone();
        }catch(CloneNotSupportedException e){
            Application.logger.log(Level.SEVERE, "Exception", e);
        }
        // A result of 1 means the edit was saved; any other result discards the clone, leaving the
        // original unchanged. The table's top-level window must be an OrganizationsView for this
        // cast to succeed.
        if(organizationController.editOrganization(organizationClone, (OrganizationsView)((JComponent)component).getTopLevelAncestor()) == 1){
            setModel(organizationClone);
        }
    }

    protected void prepareRendererComponent(Component component, JTable table, Object model, boolean isSelected,
            boolean hasFocus, int row, int col){
        ((DefaultTableCellRenderer)component).setText(((Organization)model).getType().getDescription());
    }
}
