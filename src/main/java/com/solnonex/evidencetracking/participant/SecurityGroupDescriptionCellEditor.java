package com.solnonex.evidencetracking.participant;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.security.Rule;
import com.solnonex.evidencetracking.security.SecurityGroup;
import com.solnonex.evidencetracking.security.SecurityGroupController;
import com.solnonex.user.security.PermissionException;

import java.awt.Component;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell editor for updating the description of a security group
 */
public class SecurityGroupDescriptionCellEditor extends GoodinDefaultCellEditor
{
  /**
   * Constructor to create object
   */
  public SecurityGroupDescriptionCellEditor()
  {
    // The button shows the description. Clicking it commits, and setModelValue then opens the
    // editing dialog.
    super(new JButton());
    setProtectedText(true);
    setShouldSelectCell(false);
    // The permission is checked once, when the editor is constructed.
    setEditable(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Edit_Security_Groups));
  }

  /**
   * Sets model of component for editing
   * @param component Component used for editing
   * @param column Column editing initiated on
   * @param model Model of cell selected for editing
   */
  protected void prepareEditorComponent(Component component,int column,
                                        Object model)
  {
    ((JButton)component).setText(((SecurityGroup)model).getDescription());
  }

  /**
   * Interrupts editing to get the user to work through a dialog to process
   * changes to the description
   */
  protected void setModelValue(Object model,int column,int[] rows,
                               Component source)
  {
    // The dialog edits a clone, so cancelling leaves the table's group unchanged. The edited clone
    // replaces the cell model only when edit returns 1.
    SecurityGroupController securityGroupController = new SecurityGroupController();
    SecurityGroup securityGroup = null;
    try {
      securityGroup = (SecurityGroup)((SecurityGroup)model).clone();
    }
    catch (CloneNotSupportedException e)
    {
      Application.logger.log(Level.SEVERE,"Exception",e);
    }
    try
    {
      // The table must sit inside a JDialog, because the source's top-level ancestor is cast to
      // one. A permission refusal is shown as a message and leaves the model unchanged.
      if (securityGroupController.edit(securityGroup,(JDialog)((JComponent)source).getTopLevelAncestor()) == 1)
        setModel(securityGroup);
    }
    catch (PermissionException permissionException)
    {
      ErrorMessage.showMessage(source,permissionException.getMessage(),"Permission Exception",false);
    }
  }

  /**
   * Renders the description
   * @param component Label used for rendering
   * @param table JTable instance
   * @param model Model of security group being rendered
   * @param isSelected true if cell is selected, false if not
   * @param hasFocus true if cell has focus, false if not
   * @param row Row being rendered
   * @param column Column being rendered
   */
  protected void prepareRendererComponent(Component component,JTable table,
                                          Object model,
                                          boolean isSelected,
                                          boolean hasFocus,int row,
                                          int column)
  {
    ((DefaultTableCellRenderer)component).setText(((SecurityGroup)model).getDescription());
  }
}
