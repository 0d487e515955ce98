package com.solnonex.components;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

/**
 * One instance serves as both renderer and editor for a column. Subclasses copy model data into
 * the components and write edits back through setModelValue.
 */
public abstract class GoodinDefaultCellEditor extends AbstractCellEditor implements
    ActionListener, TableCellRenderer, TableCellEditor {

  private FocusAdapter focusAdapter;

  private Component editorComponent;

  private Component rendererComponent;

  private Object model;

  private int column = -1;

  private int row = -1;

  private boolean modified;

  private boolean editable = true;

  private boolean displayOnly = false;

  protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

  private boolean refeshTable = false;

  protected int clickCountToStart = 1;

  public static final String EDIT_COMMAND = "edit";

  private Vector<ActionListener> actionListenerVector = new Vector<ActionListener>();

  private String actionCommand = "cellClick";

  private boolean protectedText = false;

  /**
   * determines if a row should be selected when it is clicked.
   */
  private boolean shouldSelectCell = true; // the value returned by the
                                          // shouldSelectCell() method

  public GoodinDefaultCellEditor(JCheckBox checkBox) {
    this(checkBox, false);
  }

  /**
   * A display-only checkbox needs a double click to enter edit mode. Otherwise a click count of 0
   * lets any mouse event start editing, so a single click toggles it.
   */
  public GoodinDefaultCellEditor(JCheckBox checkBox, boolean displayOnly) {
    this.displayOnly = displayOnly;
    if (displayOnly) {
      setClickCountToStart(2);
    } else {
      setClickCountToStart(0);
    }
    editorComponent = checkBox;
    rendererComponent = new JCheckBox();
    init();
    ((AbstractButton) editorComponent)
        .setHorizontalAlignment(SwingConstants.CENTER);
    ((AbstractButton) rendererComponent)
        .setHorizontalAlignment(SwingConstants.CENTER);
  }

  public GoodinDefaultCellEditor(JTextField textField) {
    editorComponent = textField;
    rendererComponent = new DefaultTableCellRenderer();
    rendererComponent.setEnabled(false);
    init();
    setSelectOnFocus(true);
    clickCountToStart = 2;
  }

  public GoodinDefaultCellEditor(JComboBox comboBox) {
    editorComponent = comboBox;
    rendererComponent = new DefaultTableCellRenderer();
    // Client property read by Swing's combo box UI to switch on its table-cell editor behaviour.
    comboBox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
    init();
  }

  public GoodinDefaultCellEditor(JButton editorButton) {
    this.editorComponent = editorButton;
    this.rendererComponent = new DefaultTableCellRenderer();
    editorButton.setBorder(noFocusBorder);
    editorButton.setBorderPainted(false);
    editorButton.setContentAreaFilled(true);
    clickCountToStart = 2;
    editorButton.setHorizontalAlignment(SwingConstants.LEADING);
    init();
  }

  /**
   * Registers this editor as action listener on the editor component; text fields also
   * commit their value when they lose focus.
   */
  private void init() {
    ((JComponent) rendererComponent).setInheritsPopupMenu(true);
    ((JComponent) rendererComponent).setOpaque(true);
    ((JComponent) editorComponent).setOpaque(true);
    // Combo boxes are handled like buttons; any other editor is treated as a JTextField. For text
    // fields, losing focus runs actionPerformed with EDIT_COMMAND, so the typed value is written to
    // the model without pressing Enter.
    if (editorComponent instanceof AbstractButton) {
      ((AbstractButton) editorComponent).addActionListener(this);
    } else if (editorComponent instanceof JComboBox) {
      ((JComboBox) editorComponent).addActionListener(this);
    } else {
      ((JTextField) editorComponent).addActionListener(this);
      ((JTextField) editorComponent).addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent e) {
          actionPerformed(new ActionEvent(e.getSource(),
              ActionEvent.ACTION_PERFORMED, EDIT_COMMAND));
        }
      });
    }
  }
  
  public Component getTableCellRendererComponent(JTable table, Object model,
      boolean isSelected, boolean hasFocus, int row, int column) {
    // Cleared before every render so the subclass can call setModified(true) in
    // prepareRendererComponent to get the modified colours for this cell only.
    modified = false;
    rendererComponent.setEnabled(true);
    rendererComponent.setFont(table.getFont());
    if (hasFocus) {
      ((JComponent) rendererComponent)
          .setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
    } else {
      ((JComponent) rendererComponent).setBorder(noFocusBorder);
    }
    prepareRendererComponent(rendererComponent, table, model, isSelected,
        hasFocus, row, column);
    colorizeComponent(rendererComponent, row, column, isSelected, 0, modified,
        false, protectedText);
    // Set after an edit in actionPerformed. The next render repaints the whole table once, so
    // cells derived from the edited value are refreshed.
    if (refeshTable) {
      refeshTable = false;
      table.repaint();
    }
    return rendererComponent;
  }

  public Component getTableCellEditorComponent(JTable table, Object model,
      boolean isSelected, int row, int column) {
    editorComponent.setFont(table.getFont());
    // Row, column and model are kept so that actionPerformed can write back to the cell being
    // edited.
    this.column = column;
    this.row = row;
    this.model = model;
    // Reset on every edit start. prepareEditorComponent may call setEditable(false), and then null
    // is returned instead of an editor.
    this.editable = true;
    editorComponent.setEnabled(true);
    prepareEditorComponent(editorComponent, column, model);
    colorizeComponent(editorComponent, row, column, isSelected, 0, false, true,
        protectedText);
    if (!this.editable) {
      this.editable = true;
      return null;
    }
    return editorComponent;
  }

  /** Abstract method that all implementing classes must implement */
  protected abstract void prepareEditorComponent(Component component,
      int column, Object model);

  /**
   * Set's the value of the Object represented by the current cell.
   */
  protected abstract void setModelValue(Object model, int column, int[] rows,
      Component component);

  /** Abstract method that all implementing classes must implement */
  protected abstract void prepareRendererComponent(Component rendererComponent, JTable table,
      Object model, boolean isSelected, boolean hasFocus, int row, int column);

  protected boolean isModified() {
    return this.modified;
  }

  /** Set's whether the current cell has been modified. */
  protected void setModified(boolean modified) {
    this.modified = modified;
  }

  /** Set's whether the current cell is editable or not. */
  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  /**
   * Returns true if the cell should be selected, false otherwise.
   */
  public final boolean isShouldSelectCell() {
    return shouldSelectCell;
  }

  /**
   * Determine if the cell should be selected.
   */
  public final void setShouldSelectCell(boolean shouldSelectCell) {
    this.shouldSelectCell = shouldSelectCell;
  }

  /**
   * Determine if the content within the table cell is protected. Protected text is drawn in
   * the protected foreground color.
   */
  public final boolean isProtectedText() {
    return protectedText;
  }

  /**
   * Set if the content within the table cell is protected. Protected text is drawn in the
   * protected foreground color.
   */
  public final void setProtectedText(boolean protectedText) {
    this.protectedText = protectedText;
  }

  /**
   * Creates a TableCellRenderer for a JTable header. It will display the sort icon of sortable
   * columns and justify the text of a column.
   * 
   * @param swingConstantsAlignment
   *        SwingConstants class' alignment. Suggested alignment is RIGHT or LEFT.
   * @return TableCellRenderer to be sent to the
   *         TableColumnModel.getColumn(<columnSelection>).setHeaderRenderer(TableCellRenderer)
   */
  public static TableCellRenderer createJustifiedTableHeader(
      int swingConstantsAlignment) {
    DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer() {
      public Component getTableCellRendererComponent(JTable table, //
          Object value, //
          boolean isSelected, //
          boolean hasFocus, //
          int row, //
          int column) {
        if (table != null) {
          JTableHeader header = table.getTableHeader();
          if (header != null) {
            setForeground(header.getForeground());
            setBackground(header.getBackground());
            setFont(header.getFont().deriveFont(Font.BOLD));
          }
        }
        setText((value == null) ? "" : value.toString());
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        // Only sortable GalTableColumn columns in a GalSortableTableModel get the sort icon. The
        // icon is sized from the header font, and the text sits left of it.
        if (table.getColumnModel().getColumn(column) instanceof GalTableColumn
            && table.getModel() instanceof GalSortableTableModel
            && ((GalSortableTableModel) table.getModel()).isSortable(column)) {
          setIcon(((GalSortableTableModel) table.getModel()).getHeaderRendererIcon(table
              .getColumnModel().getColumn(column), getFont().getSize()));
          setHorizontalTextPosition(SwingConstants.LEFT);
        }
        return this;
      }
    };
    cellRenderer.setHorizontalAlignment(swingConstantsAlignment);
    return cellRenderer;
  }

  /**
   * Handles setting the coloring in a consistent way.
   * 
   * @param component
   *        the component to be colorized
   * @param row
   *        the row of the cell, where the component will reside. Set to -1 <b>if not</b> in a
   *        table.
   * @param column
   *        the column of the cell, where the component will reside. Set to -1 <b>if not</b> in a
   *        table.
   * @param isSelected
   *        true if the cell is with focus, false otherwise
   * @param rowSelected
   *        negative to paint an unselected, non-editing cell with the blank background
   * @param isDirty
   *        true if the cell has been modified, false otherwise
   * @param isEditing
   *        true if the cell is in active edit mode, false otherwise
   * @param protectedText
   *        flag to signify that the text is read-only
   * @return the component which was originally sent in.
   */
  public static Component colorizeComponent(final Component component,
      final int row, final int column, final boolean isSelected,
      final int rowSelected, final boolean isDirty, final boolean isEditing,
      final boolean protectedText) {
    // Branch order matters: disabled states are checked first, then modified states, then the
    // plain selection colours. For example, a cell that is enabled, unmodified, unselected and not
    // editing on row 3 with rowSelected 0 gets the odd-row background.
    final boolean isEnabled = component.isEnabled();
    if (!isEnabled && (isSelected | isEditing)
        && (!isDirty || (isDirty && isSelected))) {
      // disabled cell, selected or in active edit, and either no data state
      // changed -or- state changed and selected
      component
          .setBackground(ScreenConstants.jmDefaultBackColorSelectedDisabled);
    } else if (!isEnabled && isDirty && !(isSelected)) {
      // disabled cell (state changed) and not selected
      component.setBackground(ScreenConstants.jmBackColorDisabledModified);
    } else if (isDirty && isEnabled && !(isEditing) && (!isSelected)) {
      // data state changed (not editing) and not selected
      component.setForeground(ScreenConstants.jmBackColorText);
      component.setBackground(ScreenConstants.jmBackColorModified);
    } else if (isDirty && isEnabled && !(isEditing) && isSelected) {
      // data state changed (not editing) and selected
      component.setForeground(ScreenConstants.jmBackColorTextActive);
      component.setBackground(ScreenConstants.jmBackColorActiveModified);
    } else if (!(isSelected) && !(isEnabled)) {
      component.setForeground(ScreenConstants.jmDefaultForeColorDisabled);
      component.setBackground(ScreenConstants.jmDefaultBackColorDisabled);
    } else if (isEditing && column < 0) {
      component.setBackground(ScreenConstants.jmBackColorBlank);
      component.setForeground(ScreenConstants.jmBackColorText);
    } else if (!isSelected && !isEditing) {
      if (protectedText) {
        component.setForeground(ScreenConstants.jmForeColorProtected);
      } else {
        component.setForeground(ScreenConstants.jmBackColorText);
      }
      // Callers in this class pass 0, so table cells always get the alternating even and odd row
      // colours here.
      if (rowSelected < 0) {
        component.setBackground(ScreenConstants.jmBackColorBlank);
      } else if (row % 2 == 0) {
        component.setBackground(ScreenConstants.jmDefaultBackColorEven);
      } else {
        component.setBackground(ScreenConstants.jmDefaultBackColorOdd);
      }
    } else {
      component.setBackground(ScreenConstants.jmBackColorActive);
      component.setForeground(ScreenConstants.jmBackColorTextActive);
    }
    return component;
  }

  /**
   * Only text components are affected. The text is selected on focus gain so typing replaces it,
   * and the selection is cleared on focus loss.
   */
  public void setSelectOnFocus(boolean selectOnFocus) {
    if (focusAdapter == null && selectOnFocus
        && editorComponent instanceof JTextComponent) {
      focusAdapter = new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          ((JTextComponent) editorComponent).selectAll();
        }

        public void focusLost(FocusEvent e) {
          ((JTextComponent) editorComponent).select(0, 0);
        }
      };
      editorComponent.addFocusListener(focusAdapter);
    } else if (!selectOnFocus && focusAdapter != null) {
      editorComponent.removeFocusListener(focusAdapter);
      focusAdapter = null;
    }
  }

  protected Component getEditorComponent() {
    return editorComponent;
  }

  public void setActionCommand(String actionCommand) {
    this.actionCommand = actionCommand;
  }

  // -----------------------------------------------------------------------------
  // implement the CellEditor interface
  // -----------------------------------------------------------------------------
  public Object getCellEditorValue() {
    // Returns the row's model object, not the component's value. Edits have already been written
    // into it by setModelValue.
    return model;
  }

  // -----------------------------------------------------------------------------
  // implements ActionListener interface
  // -----------------------------------------------------------------------------
  public void actionPerformed(final ActionEvent e) {
    // A display-only checkbox is switched back to its previous state, which undoes the click
    // before setModelValue reads the component.
    if (e.getSource() instanceof JCheckBox && displayOnly) {
      ((AbstractButton) e.getSource())
          .setSelected(!((AbstractButton) e.getSource()).isSelected());
    }
    // update the underlying model
    setModelValue(model, column, new int[]{row}, (Component) e.getSource());
    // before we continue - stop editing the cell
    this.stopCellEditing();
    // Listeners get a new event carrying this editor's action command ("cellClick" by default) and
    // the original source. They are called only after the model was updated and editing stopped.
    if (actionListenerVector.size() > 0) {
      ActionEvent event =
          new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED,
              actionCommand);
      for (int i = 0; i < actionListenerVector.size(); i++) {
        actionListenerVector.get(i).actionPerformed(event);
      }
    }
    this.refeshTable = true;
  }

  /**
   * Sets the embedded model reference table cell
   */
  protected void setModel(Object model) {
    this.model = model;
  }

  /**
   * Set's how many click's must be done in order for the cell to go into edit mode
   * 
   * @param clickCountToStart
   *        integer representing the number of click's required
   */
  public void setClickCountToStart(int clickCountToStart) {
    this.clickCountToStart = clickCountToStart;
  }

  public int getClickCountToStart() {
    return this.clickCountToStart;
  }

  /**
   * A mouse event starts editing once its click count reaches clickCountToStart. For example, text
   * fields need 2 clicks, and checkboxes with 0 start on any click. An ActionEvent with
   * EDIT_COMMAND always starts editing, and every other event type never does.
   */
  public boolean isCellEditable(final EventObject anEvent) {
    if (!editable) {
      return false;
    }
    if (anEvent instanceof MouseEvent) {
      return ((MouseEvent) anEvent).getClickCount() >= clickCountToStart;
    } else if (anEvent instanceof ActionEvent
        && ((ActionEvent) anEvent).getActionCommand().equals(EDIT_COMMAND)) {
      return true;
    }
    return false;
  }

  public boolean shouldSelectCell(final EventObject anEvent) {
    return shouldSelectCell;
  }

  public boolean startCellEditing(final EventObject anEvent) {
    return true;
  }

  public void addActionListener(final ActionListener actionListener) {
    actionListenerVector.add(actionListener);
  }

  public void removeActionListener(final ActionListener actionListener) {
    actionListenerVector.remove(actionListener);
  }
}
