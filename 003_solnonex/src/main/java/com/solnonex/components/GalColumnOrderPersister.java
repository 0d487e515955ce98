/*
 * Saves a JTable's column order in the application configuration whenever a column moves to a new
 * index, and restores it when orderColumns is called. The key joins the table name and the
 * referring object's simple class name; the value lists each column as identifier, "@", index and
 * "##split##". isOrdering keeps the moves made by orderColumns from being saved back while the
 * restore runs.
 */
package com.solnonex.components;

import com.solnonex.configuration.Application;

import java.util.Enumeration;
import java.util.logging.Level;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GalColumnOrderPersister
  implements TableColumnModelListener
{
 private static final String SPLIT_STRING = "@";
 private JTable table;
 private String preferenceName = "";
 private boolean isOrdering = false;


  public GalColumnOrderPersister(Object referingClass, JTable table)
  {
    this.table = table;
    preferenceName = table.getName() + "." + referingClass.getClass().getSimpleName();
    table.getColumnModel().addColumnModelListener(this);
  }

  public void columnAdded(TableColumnModelEvent e)
  {
  }

  public void columnMarginChanged(ChangeEvent e)
  {
  }

  public void columnMoved(TableColumnModelEvent e)
  {
    if(isOrdering == false && e.getFromIndex() != e.getToIndex())
    {
      TableColumnModel columnModel = (TableColumnModel)e.getSource();
      String preferenceValue = "";
      Enumeration<TableColumn> tableColumnEnumeration = columnModel.getColumns();
      while(tableColumnEnumeration.hasMoreElements())
      {
        TableColumn tableColumn = tableColumnEnumeration.nextElement();

        // Columns "Name" and "Age" in that order save as "Name@0##split##Age@1##split##".
        preferenceValue += tableColumn.getIdentifier() + SPLIT_STRING + columnModel.getColumnIndex(tableColumn.getIdentifier())+"##split##";
      }
      Application.getConfiguration().setValue(preferenceName, preferenceValue);
    }
  }

  public void columnRemoved(TableColumnModelEvent e)
  {
  }

  public void columnSelectionChanged(ListSelectionEvent e)
  {
  }

  public void orderColumns()
  {
    isOrdering = true;
    String preferenceValue = Application.getConfiguration().getValue(preferenceName);
    if (preferenceValue != null)
    {
      String[] columnIdentifers = preferenceValue.split("##split##");
      for (String columnIdentifierIndex : columnIdentifers)
      {
        String[] identiferIndex = columnIdentifierIndex.split(SPLIT_STRING);
        // Entries without an "@" index are skipped; the trailing separator leaves no empty entry,
        // since split drops trailing empty strings.
        if (identiferIndex.length >= 2)
        {
          try
          {
            int columnIndex = table.getColumnModel().getColumnIndex(identiferIndex[0]);
            int persistantColumnIndex = Integer.parseInt(identiferIndex[1]);
            if (columnIndex != persistantColumnIndex)
            {
              // Moving each saved column in turn rebuilds the order: from [C,A,B] with A@0, B@1,
              // C@2, A moves to 0 giving [A,C,B], then B moves to 1 giving [A,B,C].
              table.getColumnModel().moveColumn(columnIndex, persistantColumnIndex);
            }
          }
          catch (IllegalArgumentException argumentException)
          {
            // An unknown identifier, a non-numeric index (NumberFormatException is an
            // IllegalArgumentException) or an out-of-range move all land here, and that entry is
            // skipped.
            Application.logger.log(Level.WARNING,"Couldn't find matching column for '" + identiferIndex[0] + "'");
          }
        }
      }
    }
    isOrdering = false;
  }




}
