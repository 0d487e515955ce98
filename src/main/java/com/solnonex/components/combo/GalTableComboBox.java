package com.solnonex.components.combo;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import com.solnonex.components.GALTextField;
import com.solnonex.components.GalSortableTableModel;

/**
 * An editable combo box whose drop-down is a table. Every cell of a row holds the same item (see
 * loadVector); the columns the caller adds to getColumnModel render it, and the string renderer
 * turns the item of the render column into the editor's text.
 * <p>
 * Typing highlights the first row whose text starts with what was typed, and the item whose text
 * equals it (ignoring case) becomes the selection, so the selection is null while the text names
 * no item. Enter or a click on a row selects the highlighted row. A changed selection is announced
 * with item events and an action event when it is set by a call, by Enter or a click, and when
 * focus leaves; not on each key, so listeners may set the selection back. When focus leaves with
 * text that names no item and adding records is allowed, the add record listeners are told first.
 */
public class GalTableComboBox extends JComponent implements ItemSelectable {

    /** Size of the drop-down; worked out again when it is null, which layout sets it to. */
    Dimension tableSize;

    private GALTextField editor;

    private BasicArrowButton arrowButton;

    private JTable table;

    private JScrollPane scrollPane;

    private JPopupMenu popup;

    private GalSortableTableModel tableModel;

    private GalComboStringRenderer stringRenderer;

    private int renderColumn = 0;

    private int displayRowCount = 8;

    private boolean allowAddRecord = false;

    private Vector<AddRecordEventListener> addRecordEventListeners = new Vector<AddRecordEventListener>();

    private Object selectedItem;

    /** The selection last announced to the item and action listeners. */
    private Object announcedItem;

    private String actionCommand = "comboBoxChanged";

    /** True while the editor's text is set from a selection rather than typed. */
    private boolean settingText = false;

    /** The event that last cancelled the popup, so the arrow press that closed it does not reopen it. */
    private AWTEvent popupCancelledBy;

    public GalTableComboBox() {
        super();
        editor = new GALTextField();
        arrowButton = new BasicArrowButton(SwingConstants.SOUTH);
        arrowButton.setFocusable(false);

        table = new JTable();
        table.setAutoCreateColumnsFromModel(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFocusable(false);
        scrollPane = new JScrollPane(table);
        scrollPane.setFocusable(false);
        scrollPane.getVerticalScrollBar().setFocusable(false);
        popup = new JPopupMenu();
        popup.setFocusable(false);
        popup.setLayout(new BorderLayout());
        popup.add(scrollPane, BorderLayout.CENTER);

        setFocusable(false);
        setLayout(new GalTableComboBoxLayoutManager(arrowButton));
        add(editor);
        add(arrowButton);
        setBackground(editor.getBackground());

        editor.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                textEdited();
            }

            public void removeUpdate(DocumentEvent e) {
                textEdited();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        editor.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
                    if (!popup.isVisible()) {
                        setPopupVisible(true);
                    } else {
                        int row = table.getSelectedRow() + (e.getKeyCode() == KeyEvent.VK_DOWN ? 1 : -1);
                        if (row >= 0 && row < table.getRowCount()) {
                            highlightRow(row);
                        }
                    }
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE && popup.isVisible()) {
                    setPopupVisible(false);
                    e.consume();
                }
            }
        });
        // Enter selects the highlighted row; with nothing new to announce it still fires an action.
        editor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int row = popup.isVisible() ? table.getSelectedRow() : -1;
                setPopupVisible(false);
                if (row >= 0) {
                    settingText = true;
                    editor.setText(getStringValue(getRowItem(row)));
                    settingText = false;
                    selectedItem = getRowItem(row);
                }
                if (!announceSelection()) {
                    fireActionEvent();
                }
            }
        });
        editor.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                FocusEvent comboEvent = new FocusEvent(GalTableComboBox.this, e.getID(), e.isTemporary(),
                        e.getOppositeComponent());
                for (FocusListener focusListener : GalTableComboBox.this.getFocusListeners()) {
                    focusListener.focusGained(comboEvent);
                }
            }

            public void focusLost(FocusEvent e) {
                setPopupVisible(false);
                FocusEvent comboEvent = new FocusEvent(GalTableComboBox.this, e.getID(), e.isTemporary(),
                        e.getOppositeComponent());
                for (FocusListener focusListener : GalTableComboBox.this.getFocusListeners()) {
                    focusListener.focusLost(comboEvent);
                }
                if (!e.isTemporary()) {
                    if (allowAddRecord && selectedItem == null && editor.getText().length() > 0) {
                        fireAddRecordEvent(new AddRecordEvent(GalTableComboBox.this, editor.getText()));
                    }
                    announceSelection();
                }
            }
        });
        arrowButton.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (isEnabled() && popupCancelledBy != EventQueue.getCurrentEvent()) {
                    setPopupVisible(!popup.isVisible());
                }
                editor.requestFocusInWindow();
            }
        });
        popup.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
                popupCancelledBy = EventQueue.getCurrentEvent();
            }
        });
        table.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                if (row >= 0) {
                    setPopupVisible(false);
                    setSelectedItem(getRowItem(row));
                    editor.requestFocusInWindow();
                }
            }
        });
    }

    public void setTableModel(GalSortableTableModel tableModel) {
        this.tableModel = tableModel;
        // Added before the table's own listener, so it runs after the table has cleared its
        // selection, and the selected item stays highlighted when a header click sorts the rows.
        tableModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                highlightRow(getRow(selectedItem));
            }
        });
        table.setModel(tableModel);
    }

    public TableColumnModel getColumnModel() {
        return table.getColumnModel();
    }

    public JTableHeader getTableHeader() {
        return table.getTableHeader();
    }

    public GALTextField getEditor() {
        return editor;
    }

    public void setStringRenderer(GalComboStringRenderer stringRenderer) {
        this.stringRenderer = stringRenderer;
    }

    /**
     * @param renderColumn the model column whose cell is the row's item
     */
    public void setRenderColumn(int renderColumn) {
        this.renderColumn = renderColumn;
    }

    public void setAllowAddRecord(boolean allowAddRecord) {
        this.allowAddRecord = allowAddRecord;
    }

    public void addAddRecordEventListener(AddRecordEventListener addRecordEventListener) {
        addRecordEventListeners.add(addRecordEventListener);
    }

    public void setActionCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    public int getDisplayRowCount() {
        return displayRowCount;
    }

    /** The number of rows the drop-down shows before it scrolls. */
    public void setDisplayRowCount(int displayRowCount) {
        this.displayRowCount = displayRowCount;
        tableSize = null;
    }

    /**
     * Replaces the rows with one row per item, the item in every column the column model uses.
     * Without a selection, the item the editor's text names becomes selected.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadVector(Vector<?> itemVector) {
        int columnCount = 0;
        for (int column = 0; column < getColumnModel().getColumnCount(); column++) {
            columnCount = Math.max(columnCount, getColumnModel().getColumn(column).getModelIndex() + 1);
        }
        Vector<Vector> dataVector = tableModel.getDataVector();
        dataVector.clear();
        for (Object item : itemVector) {
            Vector<Object> row = new Vector<Object>();
            for (int column = 0; column < columnCount; column++) {
                row.add(item);
            }
            dataVector.add(row);
        }
        tableModel.fireTableDataChanged();
        tableSize = null;
        if (selectedItem == null) {
            selectedItem = getMatchingItem(editor.getText());
        }
        announceSelection();
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    /**
     * Shows the item's text in the editor and selects it, whether or not it is in the list.
     */
    public void setSelectedItem(Object item) {
        settingText = true;
        editor.setText(getStringValue(item));
        settingText = false;
        selectedItem = item;
        highlightRow(getRow(item));
        announceSelection();
    }

    public Object[] getSelectedObjects() {
        return selectedItem == null ? new Object[0] : new Object[]{selectedItem};
    }

    public void addItemListener(ItemListener itemListener) {
        listenerList.add(ItemListener.class, itemListener);
    }

    public void removeItemListener(ItemListener itemListener) {
        listenerList.remove(ItemListener.class, itemListener);
    }

    public void addActionListener(ActionListener actionListener) {
        listenerList.add(ActionListener.class, actionListener);
    }

    /** The editor takes the verifier, since it is the part that holds focus. */
    public void setInputVerifier(InputVerifier inputVerifier) {
        super.setInputVerifier(inputVerifier);
        editor.setInputVerifier(inputVerifier);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editor.setEnabled(enabled);
        arrowButton.setEnabled(enabled);
        if (!enabled) {
            setPopupVisible(false);
        }
    }

    public void setBackground(Color background) {
        super.setBackground(background);
        if (editor != null) {
            editor.setBackground(background);
        }
    }

    public Dimension getPreferredSize() {
        Dimension editorSize = editor.getPreferredSize();
        Insets insets = getInsets();
        int width = Math.max(editorSize.width, getColumnModel().getTotalColumnWidth());
        return new Dimension(insets.left + width + editorSize.height + insets.right,
                insets.top + editorSize.height + insets.bottom);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * The area left of the arrow button, where the editor goes.
     */
    public Rectangle rectangleForCurrentValue() {
        Insets insets = getInsets();
        int height = getHeight() - (insets.top + insets.bottom);
        return new Rectangle(insets.left, insets.top,
                getWidth() - (insets.left + insets.right + height), height);
    }

    public void setPopupVisible(boolean visible) {
        if (!visible) {
            popup.setVisible(false);
        } else if (!popup.isVisible() && isShowing()) {
            if (tableSize == null) {
                Insets insets = scrollPane.getInsets();
                int rows = Math.min(table.getRowCount(), displayRowCount);
                tableSize = new Dimension(
                        Math.max(getWidth(), getColumnModel().getTotalColumnWidth() + insets.left + insets.right),
                        getTableHeader().getPreferredSize().height + rows * table.getRowHeight()
                                + insets.top + insets.bottom);
            }
            scrollPane.setPreferredSize(tableSize);
            popup.show(this, 0, getHeight());
            if (table.getSelectedRow() < 0) {
                highlightRow(getRow(selectedItem));
            }
        }
    }

    /**
     * Typing shows the drop-down at the first row that starts with the text and selects the item
     * the text names, or nothing.
     */
    private void textEdited() {
        if (settingText) {
            return;
        }
        String text = editor.getText();
        int row = -1;
        if (text.length() > 0) {
            setPopupVisible(true);
            for (int currentRow = 0; currentRow < table.getRowCount() && row < 0; currentRow++) {
                if (getStringValue(getRowItem(currentRow)).regionMatches(true, 0, text, 0, text.length())) {
                    row = currentRow;
                }
            }
        }
        highlightRow(row);
        selectedItem = getMatchingItem(text);
    }

    private Object getMatchingItem(String text) {
        if (tableModel != null && text.length() > 0) {
            for (int row = 0; row < table.getRowCount(); row++) {
                if (getStringValue(getRowItem(row)).equalsIgnoreCase(text)) {
                    return getRowItem(row);
                }
            }
        }
        return null;
    }

    /**
     * @return whether the selection had changed since it was last announced
     */
    private boolean announceSelection() {
        Object oldItem = announcedItem;
        if (oldItem == null ? selectedItem == null : oldItem.equals(selectedItem)) {
            return false;
        }
        announcedItem = selectedItem;
        if (oldItem != null) {
            fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, oldItem, ItemEvent.DESELECTED));
        }
        if (announcedItem != null) {
            fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, announcedItem, ItemEvent.SELECTED));
        }
        fireActionEvent();
        return true;
    }

    private Object getRowItem(int row) {
        return tableModel.getValueAt(row, renderColumn);
    }

    private int getRow(Object item) {
        if (item != null && tableModel != null) {
            for (int row = 0; row < table.getRowCount(); row++) {
                if (item.equals(getRowItem(row))) {
                    return row;
                }
            }
        }
        return -1;
    }

    private String getStringValue(Object item) {
        if (stringRenderer != null) {
            return stringRenderer.getStringValue(item);
        }
        return item == null ? "" : item.toString();
    }

    private void highlightRow(int row) {
        if (row < 0) {
            table.clearSelection();
        } else {
            table.setRowSelectionInterval(row, row);
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
        }
    }

    private void fireItemStateChanged(ItemEvent itemEvent) {
        for (ItemListener itemListener : listenerList.getListeners(ItemListener.class)) {
            itemListener.itemStateChanged(itemEvent);
        }
    }

    private void fireActionEvent() {
        ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand);
        for (ActionListener actionListener : listenerList.getListeners(ActionListener.class)) {
            actionListener.actionPerformed(actionEvent);
        }
    }

    private void fireAddRecordEvent(AddRecordEvent addRecordEvent) {
        for (AddRecordEventListener addRecordEventListener : addRecordEventListeners) {
            addRecordEventListener.addRecordEvent(addRecordEvent);
        }
    }
}
