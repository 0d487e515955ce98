/*
 * Builds a table column from one constructor call: header text, a header renderer aligned by the
 * given alignment value, an identifier, optional width limits, and the cell object. If that cell
 * object also implements ColumnSorter, the column keeps a reference to it so callers can get it
 * through getColumnSorter. The setter can replace or clear that reference later.
 */
package com.solnonex.components;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class GalTableColumn extends TableColumn {

    /**
     * Null unless the cell given to a constructor implements ColumnSorter or setColumnSorter is
     * called.
     */
    private ColumnSorter columnSorter;
    
    /**
     * Only the model index is set; the header, identifier, renderer and sorter keep their
     * defaults.
     */
    public GalTableColumn(int columnNumber) {
        super(columnNumber);
    }
    
    public GalTableColumn(
            int columnNumber,
            String columnName,
            int columnAlignment,
            String columnIdentifier,
            int columnWidth,
            GoodinDefaultCellEditor cell){
        super(columnNumber);
        setHeaderValue(columnName);
        setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(columnAlignment));
        setIdentifier(columnIdentifier);
        // Only a minimum width is set; the maximum keeps the TableColumn default.
        setMinWidth(columnWidth);
        if(cell instanceof ColumnSorter){
            columnSorter = (ColumnSorter)cell;
        }
        // The same object serves as both editor and renderer, so editing and display share one
        // component.
        setCellEditor(cell);
        setCellRenderer(cell);
    }

    public GalTableColumn(
            int columnNumber,
            String columnName,
            int columnAlignment,
            String columnIdentifier,
            int columnMinWidth,
            int columnMaxWidth,
            GoodinDefaultCellEditor cell){
        super(columnNumber);
        setHeaderValue(columnName);
        setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(columnAlignment));
        setIdentifier(columnIdentifier);
        setMinWidth(columnMinWidth);
        // The column can be resized only between the two given widths.
        setMaxWidth(columnMaxWidth);
        if(cell instanceof ColumnSorter){
            columnSorter = (ColumnSorter)cell;
        }
        setCellEditor(cell);
        setCellRenderer(cell);
    }

    public GalTableColumn(
            int columnNumber,
            String columnName,
            int columnAlignment,
            String columnIdentifier,            
            GoodinDefaultCellEditor cell){
        super(columnNumber);
        setHeaderValue(columnName);
        setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(columnAlignment));
        setIdentifier(columnIdentifier);
        // This variant sets no width limits, so the TableColumn defaults apply.
        if(cell instanceof ColumnSorter){
            columnSorter = (ColumnSorter)cell;
        }
        setCellEditor(cell);
        setCellRenderer(cell);
    }
    
    public GalTableColumn(
            int columnNumber,
            String columnName,
            int columnAlignment,
            String columnIdentifier,            
            DefaultTableCellRenderer cell){
        // This variant sets a renderer only; no cell editor is set, so the table's default editor
        // applies.
        super(columnNumber);
        setHeaderValue(columnName);
        setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(columnAlignment));
        setIdentifier(columnIdentifier);
        if(cell instanceof ColumnSorter){
            columnSorter = (ColumnSorter)cell;
        }        
        setCellRenderer(cell);
    }    

    /**
     * @param columnSorter The columnSorter to set.
     */
    public void setColumnSorter(ColumnSorter columnSorter) {
        // Replaces any sorter picked up from the cell in a constructor; null removes it.
        this.columnSorter = columnSorter;
    }
    /**
     * @return Returns the columnSorter.
     */
    public ColumnSorter getColumnSorter() {
        return columnSorter;
    }
}
