package com.solnonex.evidencetracking.participant;

import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.evidencetracking.security.SecurityGroup;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * A read-only column showing the security group's description. The renderer component must be a
 * JLabel.
 */
public class SecurityGroupParticipantCellEditor extends GoodinDefaultCellEditor
{
  /**
   * Constructor to create object
   */
  public SecurityGroupParticipantCellEditor()
  {
    super(new JTextField());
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
    // Editing is switched off whenever an edit is prepared, and nothing in this class turns it
    // back on.
    setEditable(false);
  }

  /**
   * Nothing is written back, so the cell's value never changes through this editor.
   */
  protected void setModelValue(Object model,int column,int[] rows,
                               Component source){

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
    ((JLabel)component).setText(((SecurityGroup)model).getDescription());
  }
}
