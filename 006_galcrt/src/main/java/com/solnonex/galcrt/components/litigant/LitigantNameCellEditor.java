/*
 * Shows a Master row's getMasnam() value in a table column, on a left-aligned JButton while
 * editing and a left-aligned JLabel when rendering, and gives that same raw value to the column
 * sorter.
 */
package com.solnonex.galcrt.components.litigant;

import com.solnonex.components.ColumnSorter;
import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.galcrt.Master;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class LitigantNameCellEditor extends GoodinDefaultCellEditor implements ColumnSorter {
	
  public LitigantNameCellEditor() {
    super(new JButton());
    setProtectedText(true);
  }

  /**
   * Expects value to be a non-null Master; appending the empty string turns the name into text, so
   * a null name would display as the word null.
   */
  protected void prepareEditorComponent(Component edComponent, int colIndex, Object value) {
    ((JButton) edComponent).setHorizontalAlignment(SwingConstants.LEFT);
    ((JButton) edComponent).setText(((Master) value).getMasnam() + "");
  }

  protected void prepareRendererComponent(Component edComponent, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    ((JLabel) edComponent).setHorizontalAlignment(SwingConstants.LEFT);
    ((JLabel) edComponent).setText(((Master) value).getMasnam() + "");
  }

  protected void setModelValue(Object value, int colIndex, int[] selectedRows, Component source) {
  }

  public Object getSortableValue(Object value) {
    return ((Master) value).getMasnam();
  }
}
