/*
 * Shows a rule's description as fixed text in a table cell. The editor is disabled, so the cell
 * can only be rendered, never changed.
 */
package com.solnonex.evidencetracking.security;

import com.solnonex.components.GoodinDefaultCellEditor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

public class RuleDescriptionCellEditor 
  extends GoodinDefaultCellEditor
{
  public RuleDescriptionCellEditor()
  {
    super(new JTextField());
    // Editing is turned off, which is why the two editor hooks below are left empty.
    setEditable(false);
  }

  @Override
  protected void prepareEditorComponent(Component editorComponent, int column, Object obj) 
  {
  }

  @Override
  protected void setModelValue(Object obj, int column, int[] rows, Component editorComponent) 
  {
  }
  
  /**
   * The cast assumes that the component handed to the renderer is a DefaultTableCellRenderer and
   * that each row object is a Rule.
   */
  @Override
  protected void prepareRendererComponent(Component rendererComponent, 
                                          JTable table,
                                          Object obj,
                                          boolean isSelected,
                                          boolean isHasFocus,
                                          int row,
                                          int column) 
  {
    ((DefaultTableCellRenderer)rendererComponent).setText(
      ((Rule)obj).getDescription());
  }
}
