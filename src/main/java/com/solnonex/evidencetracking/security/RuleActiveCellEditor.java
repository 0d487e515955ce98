/*
 * Shows and toggles, as a checkbox, whether a rule belongs to the security group being edited.
 * Each row object is a Rule, and the editor checks and changes membership against the group set
 * through setSecurityGroup.
 */
package com.solnonex.evidencetracking.security;

import com.solnonex.components.GoodinDefaultCellEditor;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

public class RuleActiveCellEditor 
  extends GoodinDefaultCellEditor
{
  /**
   * Set through setSecurityGroup before the table is used. While it is null, the renderer and the
   * editor leave the checkbox state unchanged.
   */
  private SecurityGroup securityGroup;

  public RuleActiveCellEditor()
  {
    super(new JCheckBox());
    // A single click starts editing, so one click toggles the checkbox.
    setClickCountToStart(1);
  }

  public void setSecurityGroup(SecurityGroup securityGroup_)
  {
    this.securityGroup = securityGroup_;
  }

  /**
   * The checked state comes from the group's rule vector, which is compared through Rule.equals
   * (id and description).
   */
  @Override
  protected void prepareEditorComponent(
    Component editorComponent,
    int column,
    Object obj)
  {
    if (securityGroup != null)
    {
      ((JCheckBox)editorComponent).setSelected(securityGroup.getRuleVector().contains(obj));
    }
  }

  /**
   * addRule and removeRule mark the group as modified, which is what lets SecurityGroup.update
   * save the new rule set.
   */
  @Override
  protected void setModelValue(
    Object obj, 
    int column, 
    int[] rows, 
    Component editorComponent)
  {
    if (((AbstractButton)editorComponent).isSelected())
    {
      securityGroup.addRule((Rule)obj);
    }
    else
    {
      securityGroup.removeRule((Rule)obj);
    }
  }

  @Override
  protected void prepareRendererComponent(
    Component rendererComponent,
    JTable table,
    Object obj,
    boolean isSelected,
    boolean isHasFocus,
    int row,
    int column)
  {
    if (securityGroup != null)
    {
      ((AbstractButton)rendererComponent).setSelected(
        securityGroup.getRuleVector().contains(obj));
    }
  }
}
