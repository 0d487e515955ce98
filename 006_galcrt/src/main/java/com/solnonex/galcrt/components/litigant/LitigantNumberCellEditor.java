/*
 * Displays and sorts a table column by a litigant number built from a Master value: its
 * getCaseNumber() result followed directly by its getActorId(), with no separator. The editor
 * shows this text on a left-aligned JButton and the renderer on a left-aligned JLabel. For a null
 * value, or when reading the Master throws, this code does not set the text, and the exception is
 * logged at SEVERE level.
 */
package com.solnonex.galcrt.components.litigant;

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

public class LitigantNumberCellEditor extends GoodinDefaultCellEditor implements ColumnSorter {
  public LitigantNumberCellEditor() {
    super(new JButton());
    setProtectedText(true);
  }

  
  protected void prepareEditorComponent(Component edComponent, int colIndex, Object value) {
    ((JButton) edComponent).setHorizontalAlignment(SwingConstants.LEFT);
    if(value != null) {
      // Catches any exception, including a ClassCastException when value is not a Master, so a bad
      // row is logged instead of the exception propagating out of the editor.
      try {
        ((JButton) edComponent).setText(((Master) value).getCaseNumber() + "" + ((Master) value).getActorId());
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
        ((JLabel) edComponent).setText(((Master) value).getCaseNumber() + "" + ((Master) value).getActorId());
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
        return ((Master) value).getCaseNumber() + "" + ((Master) value).getActorId();
      }
      catch(Exception e) {
        Application.logger.log(Level.SEVERE, "Error converting mascrm to litigant number:" + value, e);
      }
    }
    // Null is the sort key both for a null value and when reading the Master failed.
    return null;
  }
}
