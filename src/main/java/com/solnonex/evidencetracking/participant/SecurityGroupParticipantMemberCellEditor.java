/*
 * Shows and edits a participant's membership in one security group as a checkbox in a table cell.
 * Each row object is a SecurityGroupParticipantManager, and the renderer and the editor both take
 * their checked state from it.
 */
package com.solnonex.evidencetracking.participant;

import com.solnonex.components.GoodinDefaultCellEditor;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

public class SecurityGroupParticipantMemberCellEditor 
  extends GoodinDefaultCellEditor
{
  public SecurityGroupParticipantMemberCellEditor()
  {
    super(new JCheckBox());
  }

  @Override
  protected void prepareEditorComponent(Component editorComponent, int column, Object obj) 
  {
    ((JCheckBox)editorComponent).setSelected(((SecurityGroupParticipantManager)obj).isParticipantMemberOfSecurityGroup());
  }

  /**
   * A click only updates the participant's in-memory group vector; the change is persisted later
   * by SecurityGroupParticipantManager.updateParticipantWithSecurityGroupVector.
   */
  @Override
  protected void setModelValue(Object obj, int column, int[] rows, Component editorComponent) 
  {
    ((SecurityGroupParticipantManager)obj).setParticipantMemberOfSecurityGroup(
      ((AbstractButton)editorComponent).isSelected());
  }

  @Override
  protected void prepareRendererComponent(Component rendererComponent, 
                                          JTable table,
                                          Object obj,
                                          boolean isSelected,
                                          boolean isHasFocus,
                                          int row,
                                          int column) 
  {
    // The same setup is reused for display, so rows that are not being edited also show the
    // current membership state.
    prepareEditorComponent(rendererComponent,column,obj);  
  }  
}
