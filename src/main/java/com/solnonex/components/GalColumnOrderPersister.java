/*
 * Saves a JTable's column order to the Application configuration whenever a column is moved, and
 * restores it when orderColumns is called. The key is the table name, a dot, and the referring
 * object's simple class name. The value lists each column as identifier "@" index, with every
 * entry followed by "##split##". orderColumns sets isOrdering so that the moves it makes are not
 * saved while the order is only partly restored. Only columnMoved does any work; the other column
 * model events are ignored.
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

public class GalColumnOrderPersister implements TableColumnModelListener {

    private static final String SPLIT_STRING = "@";
    private JTable table;
    private String preferenceName = "";
    private boolean isOrdering = false;

    /** Creates a new instance of GalColumnOrderPersister */
    public GalColumnOrderPersister(Object referingClass, JTable table) {
        this.table = table;
        // For example, a table named "orders" used by an OrderPanel is stored under
        // "orders.OrderPanel".
        preferenceName = table.getName() + "." + referingClass.getClass().getSimpleName();
        table.getColumnModel().addColumnModelListener(this);
    }

    @Override
    public void columnAdded(TableColumnModelEvent e) {
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) {
    }

    @Override
    public void columnMoved(TableColumnModelEvent e) {
        // A move whose from and to index are equal changes nothing, so it is not saved.
        if (!isOrdering && e.getFromIndex() != e.getToIndex()) {
            TableColumnModel columnModel = (TableColumnModel) e.getSource();
            String preferenceValue = "";
            Enumeration<TableColumn> tableColumnEnumeration = columnModel.getColumns();

            while (tableColumnEnumeration.hasMoreElements()) {
                TableColumn tableColumn = tableColumnEnumeration.nextElement();
                // Each column adds an entry such as "Name@0##split##". Identifiers must not
                // contain "@" or "##split##", or they cannot be read back.
                preferenceValue += tableColumn.getIdentifier() + SPLIT_STRING + columnModel.getColumnIndex(tableColumn.getIdentifier()) + "##split##";
            }
            Application.getConfiguration().setValue(preferenceName, preferenceValue);
        }
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e) {
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {
    }

    public void orderColumns() {
        isOrdering = true;
        // A null value means nothing is saved yet, and the columns are left as they are.
        String preferenceValue = Application.getConfiguration().getValue(preferenceName);

        if (preferenceValue != null) {
            // split drops the trailing empty part left by the final separator.
            String[] columnIdentifers = preferenceValue.split("##split##");
            for (String columnIdentifierIndex : columnIdentifers) {
                String[] identiferIndex = columnIdentifierIndex.split(SPLIT_STRING);

                // Entries with fewer than two parts are skipped.
                if (identiferIndex.length >= 2) {
                    try {

                        // getColumnIndex throws IllegalArgumentException for an unknown
                        // identifier. The NumberFormatException from parseInt and a bad index in
                        // moveColumn are both IllegalArgumentExceptions, so all three are caught
                        // and logged.
                        int columnIndex = table.getColumnModel().getColumnIndex(identiferIndex[0]);
                        int persistantColumnIndex = Integer.parseInt(identiferIndex[1]);
                        // Entries are applied in saved order: with the saved list "B@0", "A@1" and
                        // current columns A, B, B is moved from 1 to 0, and A is then already at
                        // 1.
                        if (columnIndex != persistantColumnIndex) {
                            table.getColumnModel().moveColumn(columnIndex, persistantColumnIndex);
                        }
                    } catch (IllegalArgumentException argumentException) {
                        Application.logger.log(Level.WARNING, "Couldn't find matching column for '" + identiferIndex[0] + "'");
                    }
                }
            }
        }
        // Cleared after all moves, so later moves by the user are saved again.
        isOrdering = false;

    }
}
