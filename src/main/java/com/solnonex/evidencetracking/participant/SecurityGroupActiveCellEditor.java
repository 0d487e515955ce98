package com.solnonex.evidencetracking.participant;

import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.security.Rule;
import com.solnonex.evidencetracking.security.SecurityGroup;

import java.awt.Component;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * A checkbox column showing whether the participant belongs to the security group in each row.
 * Toggling it adds or removes that membership.
 */
public class SecurityGroupActiveCellEditor extends GoodinDefaultCellEditor
{
  private Participant participant;

  /**
   * Constructor to create object
   */
  public SecurityGroupActiveCellEditor()
  {
    super(new JCheckBox());
    // A single click toggles the box without changing the table's row selection.
    setClickCountToStart(1);
    setShouldSelectCell(false);
    // The permission is checked once, when the editor is constructed. Later permission changes do
    // not affect an existing editor.
    setEditable(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Edit_Security_Group_Membership));
  }

  /**
   * Sets participant for rendering
   * @param participant Participant used for rendering
   */
  public void setParticipant(Participant participant)
  {
    // setModelValue uses the participant without a null check, so it must be set before any edit
    // is committed.
    this.participant = participant;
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
    // With no participant, the checkbox keeps whatever state it had before.
    if (participant != null)
    {
      // Membership is matched by id, not by object. A different SecurityGroup instance with id 7
      // still counts as a member of group 7.
      Vector<SecurityGroup> securityGroupVector = participant.getSecurityGroupVector();
      Vector<Integer> securityGroupIdVector = new Vector<Integer>();
      for (SecurityGroup securityGroup: securityGroupVector) {
        securityGroupIdVector.add(securityGroup.getId());
      }
      ((JCheckBox) component).setSelected(securityGroupIdVector.contains(((SecurityGroup) model).getId()));
    }
  }

  protected void setModelValue(Object model,int column,int[] rows,
                               Component source)
  {
    // The checkbox state after the click decides whether the group is added or removed.
    if (((AbstractButton)source).isSelected())
      participant.addSecurityGroup((SecurityGroup)model);
    else
      participant.removeSecurityGroup((SecurityGroup)model);
  }

  /**
   * Renders the active status
   * @param component Button used for rendering
   * @param table JTable instance
   * @param model Model of security group being rendered
   * @param isSelected true if cell is selected, false if not
   * @param hasFocus true if cell has focus, false if not
   * @param row Row being rendered
   * @param column Column being rendered
   */
  protected void prepareRendererComponent(Component component,JTable table,
                                          Object model,
                                          boolean isSelected,boolean hasFocus,
                                          int row,int column)
  {
    // Same id-based check as in editing. The renderer component is reused, so with no participant
    // it shows the previous cell's state.
    if (participant != null)
    {
      Vector<SecurityGroup> securityGroupVector = participant.getSecurityGroupVector();
      Vector<Integer> securityGroupIdVector = new Vector<Integer>();
      for (SecurityGroup securityGroup: securityGroupVector) {
        securityGroupIdVector.add(securityGroup.getId());
      }
      ((AbstractButton) component).setSelected(securityGroupIdVector.contains(((SecurityGroup) model).getId()));
    }
  }
}
