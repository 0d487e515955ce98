package com.solnonex.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A DefaultTableModel that shows its rows sorted by one or more columns. The data vector keeps the
 * order the rows were added in; getValueAt and setValueAt take view rows, and modelIndex maps a
 * view row back to its position in the data vector.
 * <p>
 * A column sorts by its comparator (setColumnComparator) when it has one, otherwise by the
 * sortable value of its GalTableColumn's ColumnSorter. Columns with neither are not sortable.
 * Clicking a sortable header sorts by that column alone, cycling ascending, descending, unsorted.
 */
public class GalSortableTableModel extends DefaultTableModel {

    public static final int DESCENDING = -1;

    public static final int NOT_SORTED = 0;

    public static final int ASCENDING = 1;

    private JTableHeader tableHeader;

    /** Sorted columns, the primary one first. */
    private Vector<TableColumn> sortingColumns = new Vector<TableColumn>();

    private Map<TableColumn, Integer> sortingStatus = new HashMap<TableColumn, Integer>();

    private Map<TableColumn, Comparator<Object>> columnComparators = new HashMap<TableColumn, Comparator<Object>>();

    /** View row to data vector row; null until the next read after a change. */
    private int[] viewToModel;

    public GalSortableTableModel() {
        super();
    }

    /**
     * Sorts on clicks in this header and makes its default renderer show the sort icon. Columns
     * with their own header renderer show it through GoodinDefaultCellEditor's header renderer.
     */
    public void setTableHeader(JTableHeader tableHeader) {
        this.tableHeader = tableHeader;
        final TableCellRenderer defaultRenderer = tableHeader.getDefaultRenderer();
        tableHeader.setDefaultRenderer(new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value,
                    boolean isSelected, boolean hasFocus, int row, int column) {
                Component component = defaultRenderer.getTableCellRendererComponent(table, value,
                        isSelected, hasFocus, row, column);
                if (component instanceof JLabel && isSortable(column)) {
                    JLabel label = (JLabel) component;
                    label.setHorizontalTextPosition(SwingConstants.LEFT);
                    label.setIcon(getHeaderRendererIcon(GalSortableTableModel.this.tableHeader
                            .getColumnModel().getColumn(column), label.getFont().getSize()));
                }
                return component;
            }
        });
        tableHeader.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                JTableHeader header = (JTableHeader) e.getSource();
                int column = header.columnAtPoint(e.getPoint());
                if (column < 0 || !isSortable(column)) {
                    return;
                }
                TableColumn tableColumn = header.getColumnModel().getColumn(column);
                // Ascending, then descending, then unsorted; the click drops any other sort.
                int status = getSortingStatus(tableColumn);
                if (status == NOT_SORTED) {
                    status = ASCENDING;
                } else if (status == ASCENDING) {
                    status = DESCENDING;
                } else {
                    status = NOT_SORTED;
                }
                sortingColumns.clear();
                sortingStatus.clear();
                setSortingStatus(tableColumn, status);
            }
        });
    }

    /**
     * Sorts by the column in the given direction (ASCENDING, DESCENDING or NOT_SORTED). The column
     * becomes the last sort key, so the column set first stays the primary one.
     */
    public void setSortingStatus(TableColumn column, int status) {
        sortingColumns.remove(column);
        sortingStatus.remove(column);
        if (status != NOT_SORTED) {
            sortingColumns.add(column);
            sortingStatus.put(column, status);
        }
        fireTableDataChanged();
        if (tableHeader != null) {
            tableHeader.repaint();
        }
    }

    private int getSortingStatus(TableColumn column) {
        Integer status = sortingStatus.get(column);
        return status == null ? NOT_SORTED : status;
    }

    /**
     * The comparator receives the cell values of the column, not their sortable values.
     */
    @SuppressWarnings("unchecked")
    public void setColumnComparator(TableColumn column, Comparator<?> comparator) {
        columnComparators.put(column, (Comparator<Object>) comparator);
        viewToModel = null;
    }

    /**
     * @param column a column index of the header's column model, as header renderers get it
     */
    public boolean isSortable(int column) {
        if (tableHeader == null || column < 0 || column >= tableHeader.getColumnModel().getColumnCount()) {
            return false;
        }
        TableColumn tableColumn = tableHeader.getColumnModel().getColumn(column);
        return columnComparators.containsKey(tableColumn)
                || (tableColumn instanceof GalTableColumn
                        && ((GalTableColumn) tableColumn).getColumnSorter() != null);
    }

    /**
     * An arrow of the given size, up when the column sorts ascending and down when descending;
     * null when the column is not sorted.
     */
    public Icon getHeaderRendererIcon(TableColumn column, int size) {
        int status = getSortingStatus(column);
        if (status == NOT_SORTED) {
            return null;
        }
        return new ArrowIcon(status == DESCENDING, size);
    }

    /**
     * @return the data vector row shown at the view row
     */
    public int modelIndex(int viewRow) {
        return getViewToModel()[viewRow];
    }

    public Object getValueAt(int row, int column) {
        return super.getValueAt(modelIndex(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
        super.setValueAt(value, modelIndex(row), column);
    }

    /**
     * Row numbers of events raised against the data vector mean nothing in the sorted view. While
     * sorted, an update that leaves the order as it was repaints every row and keeps the table's
     * selection; any other change is passed on as a whole data change.
     */
    public void fireTableChanged(TableModelEvent e) {
        int[] oldViewToModel = viewToModel;
        viewToModel = null;
        // sortingColumns is null while the DefaultTableModel constructor fires its first event.
        if (sortingColumns == null || sortingColumns.isEmpty()
                || e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            super.fireTableChanged(e);
        } else if (e.getType() == TableModelEvent.UPDATE && e.getLastRow() != Integer.MAX_VALUE
                && Arrays.equals(oldViewToModel, getViewToModel())) {
            super.fireTableChanged(new TableModelEvent(this, 0, getRowCount() - 1));
        } else {
            super.fireTableChanged(new TableModelEvent(this));
        }
    }

    private int[] getViewToModel() {
        if (viewToModel == null || viewToModel.length != getRowCount()) {
            Integer[] rows = new Integer[getRowCount()];
            for (int row = 0; row < rows.length; row++) {
                rows[row] = row;
            }
            if (!sortingColumns.isEmpty()) {
                // Arrays.sort of objects is stable, so equal rows keep their data vector order.
                Arrays.sort(rows, new Comparator<Integer>() {
                    public int compare(Integer row1, Integer row2) {
                        for (TableColumn column : sortingColumns) {
                            int comparison = compareValues(column,
                                    GalSortableTableModel.super.getValueAt(row1, column.getModelIndex()),
                                    GalSortableTableModel.super.getValueAt(row2, column.getModelIndex()));
                            if (comparison != 0) {
                                return getSortingStatus(column) == DESCENDING ? -comparison : comparison;
                            }
                        }
                        return 0;
                    }
                });
            }
            viewToModel = new int[rows.length];
            for (int row = 0; row < rows.length; row++) {
                viewToModel[row] = rows[row];
            }
        }
        return viewToModel;
    }

    /**
     * Nulls sort first. Without a comparator the sortable values are compared as Comparable when
     * they are, otherwise as text.
     */
    @SuppressWarnings("unchecked")
    private int compareValues(TableColumn column, Object value1, Object value2) {
        Comparator<Object> comparator = columnComparators.get(column);
        if (comparator == null && column instanceof GalTableColumn
                && ((GalTableColumn) column).getColumnSorter() != null) {
            value1 = ((GalTableColumn) column).getColumnSorter().getSortableValue(value1);
            value2 = ((GalTableColumn) column).getColumnSorter().getSortableValue(value2);
        }
        if (value1 == null || value2 == null) {
            return value1 == null ? (value2 == null ? 0 : -1) : 1;
        }
        if (comparator != null) {
            return comparator.compare(value1, value2);
        }
        if (value1 instanceof Comparable) {
            try {
                return ((Comparable<Object>) value1).compareTo(value2);
            } catch (ClassCastException e) {
                // different types: fall through to the text comparison
            }
        }
        return value1.toString().compareTo(value2.toString());
    }

    /** A filled triangle as wide and as high as the given size. */
    private static class ArrowIcon implements Icon {

        private boolean descending;

        private int size;

        public ArrowIcon(boolean descending, int size) {
            this.descending = descending;
            this.size = size;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            int height = size / 2;
            int top = y + (size - height) / 2;
            Polygon triangle = new Polygon();
            if (descending) {
                triangle.addPoint(x, top);
                triangle.addPoint(x + size - 1, top);
                triangle.addPoint(x + (size - 1) / 2, top + height);
            } else {
                triangle.addPoint(x, top + height);
                triangle.addPoint(x + size - 1, top + height);
                triangle.addPoint(x + (size - 1) / 2, top);
            }
            g.setColor(c == null ? Color.GRAY : c.getForeground());
            g.fillPolygon(triangle);
        }

        public int getIconWidth() {
            return size;
        }

        public int getIconHeight() {
            return size;
        }
    }
}
