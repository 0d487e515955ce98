/*
 * Shows only a Master value's case number in a table column, left-aligned, on a JButton while
 * editing and a JLabel when rendering, and uses the same string as the sort key. Null values are
 * skipped. Exceptions from casting or reading the Master are logged at SEVERE, and the text is
 * then not set by this code.
 */
package com.solnonex.galcrt.components.litigantnumbercontrol;

import com.solnonex.components.ColumnSorter;
import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.configuration.Application;
import com.solnonex.galcrt.Master;

import java.awt.Component;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class CaseNumberCellEditor extends GoodinDefaultCellEditor implements ColumnSorter {
  public CaseNumberCellEditor() {
    super(new JButton());
    setProtectedText(true);
  }

  
  /**
   * getCaseNumber() goes straight to setText, so it yields a String; unlike the litigant number
   * column, no actor id is appended.
   */
  protected void prepareEditorComponent(Component edComponent, int colIndex, Object value) {
    ((JButton) edComponent).setHorizontalAlignment(SwingConstants.LEFT);
    if(value != null) {
      try {
        ((JButton) edComponent).setText(((Master) value).getCaseNumber() );
      }
      catch(Exception e) {
        Application.logger.log(Level.SEVERE, "Error converting mascrm to litigant number:" + value, e);
      }
    }
  }

  protected void prepareRendererComponent(Component edComponent, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    ((JLabel) edComponent).setHorizontalAlignment(SwingConstants.LEFT);
    if (value != null) {
      try {
        ((JLabel) edComponent).setText(((Master) value).getCaseNumber() );
      }
      catch(Exception e) {
        Application.logger.log(Level.SEVERE, "Error converting mascrm to litigant number:" + value, e);
      }
    }
  }

  protected void setModelValue(Object value, int colIndex, int[] selectedRows, Component source) {
  }

  public Object getSortableValue(Object value) {
    if(value != null) {
      try {
        return ((Master) value).getCaseNumber() ;
      }
      catch(Exception e) {
        Application.logger.log(Level.SEVERE, "Error converting mascrm to litigant number:" + value, e);
      }
    }
    // Returned for a null value or when the cast or read failed, so all such rows share a null
    // sort key.
    return null;
  }
}
