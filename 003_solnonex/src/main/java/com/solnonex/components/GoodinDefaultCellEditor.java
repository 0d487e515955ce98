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
 * 
 * DefaultCellEditor sans the mess
 */
public abstract class GoodinDefaultCellEditor extends AbstractCellEditor implements ActionListener,
		TableCellRenderer, TableCellEditor {


	/*
	 * Attributes
	 */
	private FocusAdapter focusAdapter;
	private Component editorComponent;
	/**
	 * One renderer component is reused for every cell the table paints, so each render call must
	 * set all of its state again.
	 */
	private Component rendererComponent;
	private Object model;
	/**
	 * Stays -1 until an editor is prepared, and actionPerformed passes whatever is stored.
	 */
	private int column = -1;
	private int row = -1;
	private boolean modified;
	private boolean editable = true;
	private boolean displayOnly = false;
	protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
	private boolean refeshTable = false;
	protected int clickCountToStart = 1;
	/**
	 * Action command that isCellEditable accepts; the text field's focus-loss event uses it, so
	 * that event counts as a request to edit.
	 */
	public static final String EDIT_COMMAND = "edit";
	private Vector<ActionListener> actionListenerVector = new Vector<ActionListener>();
	private String actionCommand = "cellClick";
	private boolean protectedText = false;
	private boolean shouldSelectCell = true;
	private boolean editorActive = false;


	/**
	 * This is used for editing checkboxes
	 * 
	 * @param jCheckBox
	 */
	public GoodinDefaultCellEditor(JCheckBox jCheckBox) {
		this(jCheckBox,false);
	}


	public GoodinDefaultCellEditor(JCheckBox jCheckBox,boolean displayOnly ) {
		this.displayOnly = displayOnly;
		// Display-only boxes need a double click to start editing, and actionPerformed undoes each
		// click. Editable boxes start on any mouse event, since a count of 0 is always met.
		if(displayOnly){
			this.setClickCountToStart(2);
		} else {
			this.setClickCountToStart(0);
		}

		editorComponent = jCheckBox;
		rendererComponent = new JCheckBox();
		// init casts both components, so it runs only after both are assigned.
		init();
		((AbstractButton)editorComponent).setHorizontalAlignment(SwingConstants.CENTER);
		((AbstractButton)rendererComponent).setHorizontalAlignment(SwingConstants.CENTER);
	}


	/**
	 * This is used for textfields
	 * 
	 * @param jTextField
	 */
	public GoodinDefaultCellEditor(javax.swing.JTextField jTextField) {
		editorComponent = jTextField;
		rendererComponent = new DefaultTableCellRenderer();
		rendererComponent.setEnabled(false);
		init();
		this.setSelectOnFocus(true);
		this.clickCountToStart = 2;
	}


	/**
	 * used for a combo
	 * 
	 * @param jComboBox
	 */
	public GoodinDefaultCellEditor(JComboBox jComboBox) {
		editorComponent = jComboBox;
		rendererComponent = new DefaultTableCellRenderer();
		// Swing look-and-feels read this property to handle the combo's keys as a table cell
		// editor.
		jComboBox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
		init();
	}


	/**
	 * Used for buttons
	 * 
	 * @param jButton
	 */
	public GoodinDefaultCellEditor(JButton jButton) {
		editorComponent = jButton;
		rendererComponent = new DefaultTableCellRenderer();
		jButton.setBorder(noFocusBorder);
		jButton.setBorderPainted(false);
		jButton.setContentAreaFilled(true);
		this.clickCountToStart = 2;
		jButton.setHorizontalAlignment(SwingConstants.LEADING);
		init();
	}


	private void init() {
		((JComponent)rendererComponent).setInheritsPopupMenu(true);
		((JComponent)rendererComponent).setOpaque(true);
		((JComponent)editorComponent).setOpaque(true);

		// Any editor that is not a button or a combo is cast to JTextField; the four constructors
		// only ever supply one of these.
		if (editorComponent instanceof AbstractButton) {
			((AbstractButton)editorComponent).addActionListener(this);
		} else if (editorComponent instanceof JComboBox) {
			((JComboBox)editorComponent).addActionListener(this);
		} else {
			((javax.swing.JTextField)editorComponent).addActionListener(this);
			((javax.swing.JTextField)editorComponent).addFocusListener(new FocusAdapter() {

				public void focusLost(FocusEvent e) {
					// Leaving the field commits through the same path as Enter, so a typed value
					// is written even when focus moves away without Enter.
					if (editorActive) {
						actionPerformed(new ActionEvent(e.getSource(), 0, EDIT_COMMAND));
					}
				}
			});
		}
	}


	/**
	 *  Implements the <code>TableCellRenderer</code> interface.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// Reset on every call because the component is shared; prepareRendererComponent may call
		// setModified(true) to get the modified colors. It is re-enabled so a subclass can disable
		// it per cell, and colorizeComponent reads that flag.
		modified = false;
		//Enable the item so it can be colored
		rendererComponent.setEnabled(true);
		rendererComponent.setFont(table.getFont());

		if (hasFocus) {
			((JComponent)rendererComponent).setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
		} else {
			((JComponent)rendererComponent).setBorder(noFocusBorder);
		}

		// this is the component being renderer on each column
		prepareRendererComponent(rendererComponent, table, value, isSelected, hasFocus, row, column);
		// id is 0 here, so the blank-cell background (id < 0) is never chosen from the renderer.
		colorizeComponent((Component)rendererComponent, row, column, isSelected, 0, modified, false, protectedText);
		
		// Set after an editor action; the next paint repaints the whole table once, so cells other
		// than the edited one are redrawn too.
		if (refeshTable) {
			refeshTable = false;
			table.repaint();
		}

		return rendererComponent;
	}

	protected abstract void prepareRendererComponent(Component component, JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column);


	/**
	 *  Implements the <code>TableCellEditor</code> interface.
	 */
	@SuppressWarnings("static-access")
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {

		editorComponent.setFont(table.getFont());
		// Kept for actionPerformed, which passes them to setModelValue.
		this.column = column;
		this.row = row;
		// getCellEditorValue returns this unless a subclass replaces it through setModel.
		model = value;
		editorActive = true;
		// Reset for each edit; prepareEditorComponent may call setEditable(false) to refuse this
		// cell. The refusal is cleared once applied, so other cells stay editable.
		editable = true;
		editorComponent.setEnabled(true);

		
		prepareEditorComponent(editorComponent, column, value);
		// isEditing is true and isModified false, so an editor never gets the modified colors.
		colorizeComponent((Component)editorComponent, row, column, isSelected, 0, false, true, protectedText);

		if (!editable) {
			editable = true;
			return null;
		}

		return editorComponent;
	}

	protected abstract void prepareEditorComponent(Component component, int column, Object value);

	/**
	 * Return whether the state of the cell is modified
	 * 
	 * 
	 */

	protected boolean isModified() {
		return modified;
	}


	protected void setModified(boolean modified) {
		this.modified = modified;
	}


	/**
	 * Column is editable or not
	 * 
	 * @param editable
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * customizability on shouldSelectCell
	 */
	public final boolean isShouldSelectCell() {
		return shouldSelectCell;
	}

	/**
	 * customizability on shouldSelectCell
	 */
	public final void setShouldSelectCell(boolean shouldSelectCell) {
		this.shouldSelectCell = shouldSelectCell;
	}


	/**
	 * TODO: Determine if this really should be public in GoodinDefaultCellEditor
	 * Return if the text is protected
	 */
	public final boolean isProtectedText() {
		return protectedText;
	}


	/**
	 * Set the component to protected text or not
	 * @param protectedText
	 */
	public final void setProtectedText(boolean protectedText) {
		this.protectedText = protectedText;
	}


	/**
	 * TODO: move this to a common file
	 * 
	 * This method returns a TableCellRenderer for use in a header
	 *  
	 *  @param i SwingConstants.CENTER, RIGHT or LEFT
	 *  
	 */
	public static TableCellRenderer createJustifiedTableHeader(int i) {
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {

			public Component getTableCellRendererComponent(JTable table, Object value,
					boolean isSelected, boolean hasFocus, int row, int column) {
				if (table != null) {
					JTableHeader header = table.getTableHeader();
					if (header != null) {
						setForeground(header.getForeground());
						setBackground(header.getBackground());
						// Header cells take the header's colors and a bold version of its font.
						setFont(header.getFont().deriveFont(Font.BOLD));
					}
				}
				setText((value == null) ? "" : value.toString());
				setBorder(UIManager.getBorder("TableHeader.cellBorder"));
				
				// The sort icon is shown only for a GalTableColumn in a GalSortableTableModel that
				// reports the column sortable, and it is sized to the header font.
				if(table.getColumnModel().getColumn(column) instanceof GalTableColumn && 
						table.getModel() instanceof GalSortableTableModel && 
						((GalSortableTableModel)table.getModel()).isSortable(column) ) {
					setIcon(((GalSortableTableModel)table.getModel()).getHeaderRendererIcon(table.getColumnModel().getColumn(column),this.getFont().getSize()));
							
					// Puts the text to the left of the icon.
					setHorizontalTextPosition(SwingConstants.LEFT);
				} else {
					setIcon(null);
				}
				return this;
			}

		};

		renderer.setHorizontalAlignment(i);
		return renderer;
	}


	/**
	 * Logic to color cells
	 * 
	 * @param component
	 * @param row
	 * @param column
	 * @param isSelected
	 * @param id
	 * @param isModified
	 * @param isEditing
	 * @param protectedText
	 * @return Component
	 */
	public static Component colorizeComponent(Component component, int row, int column,
			boolean isSelected, int id, boolean isModified, boolean isEditing, boolean protectedText) {
		// The first test reads as !isEnabled && (isSelected || isEditing) && (!isModified ||
		// isSelected), because | binds tighter than &&. Branches are tried in order and the first
		// match wins.
		boolean isEnabled = component.isEnabled();
		
		/**
		 * Row Cell coloring logic is here
		 */
		if (!isEnabled && isSelected | isEditing && (!isModified || (isModified && isSelected))) {
			// Some branches set only the background, so the foreground keeps whatever an earlier
			// call left on the component.
			component.setBackground(ScreenConstants.jmDefaultBackColorSelectedDisabled);
		} else if (!isEnabled && isModified && !isSelected) {
			component.setBackground(ScreenConstants.jmBackColorDisabledModified);
		} else if (isModified && isEnabled && !isEditing && !isSelected) {
			component.setForeground(ScreenConstants.jmBackColorText);
			component.setBackground(ScreenConstants.jmBackColorModified);
		} else if (isModified && isEnabled && !isEditing && isSelected) {
			component.setForeground(ScreenConstants.jmBackColorTextActive);
			component.setBackground(ScreenConstants.jmBackColorActiveModified);
		} else if (!isSelected && !isEnabled) {
			component.setForeground(ScreenConstants.jmDefaultForeColorDisabled);
			component.setBackground(ScreenConstants.jmDefaultBackColorDisabled);
		} else if (isEditing && column<0 ) {
			// Reached only by an enabled editor with a negative column.
			component.setBackground(ScreenConstants.jmBackColorBlank);
			component.setForeground(ScreenConstants.jmBackColorText);
		} else if (!isSelected && !isEditing) {
			if(protectedText) {
				component.setForeground(ScreenConstants.jmForeColorProtected);
			} else {
				component.setForeground(ScreenConstants.jmBackColorText);
			}
			
			if (id < 0) {  //This is for the beginning of the string blank cells
				component.setBackground(ScreenConstants.jmBackColorBlank);
			} else if (row % 2 == 0) {
				// Rows alternate: row 0 uses the even color, row 1 the odd.
				component.setBackground(ScreenConstants.jmDefaultBackColorEven);
			} else {
				component.setBackground(ScreenConstants.jmDefaultBackColorOdd);
			}
		} else {
			// Enabled, and selected or editing: active colors.
			component.setBackground(ScreenConstants.jmBackColorActive);
			component.setForeground(ScreenConstants.jmBackColorTextActive);
		}

		return component;
	}


	/**
	 * Turn this on if the colum edits on the entire text or not.  Turn it off if you
	 * expect to modify starting at a particular location in the text.
	 * @param selectOnFocus
	 */
	public void setSelectOnFocus(boolean selectOnFocus) {
		// Reduces to: selectOnFocus is true and focusAdapter is null. Passing false removes any
		// listener added earlier.
		if (!(focusAdapter != null || !selectOnFocus) && editorComponent instanceof JTextComponent) {
			focusAdapter = new FocusAdapter() {

				// Selecting all on entry makes typing replace the whole value.
				public void focusGained(FocusEvent e) {
					((JTextComponent)editorComponent).selectAll();
				}


				public void focusLost(FocusEvent e) {
					((JTextComponent)editorComponent).select(0, 0);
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


	/**
	 * Returns the value contained in the editor.
	 */
	public Object getCellEditorValue() {
		return model;
	}


	/**
	 *  From ActionListener
	 */
	public void actionPerformed(ActionEvent e) {
		editorActive = false;
		// The click has already toggled the box; toggling it back leaves a display-only box
		// unchanged.
		if(e.getSource() instanceof JCheckBox && displayOnly) {
			((AbstractButton)e.getSource()).setSelected(((AbstractButton)e.getSource()).isSelected() ? false : true);
		}
		
		// The model is written before editing stops and before listeners are told, so listeners
		// see the new value. rows holds only the stored row.
		this.setModelValue(model, column, new int[] {row}, (Component)e.getSource());
		stopCellEditing();
		
		if(actionListenerVector.size() > 0) {
			// Listeners get a new event carrying actionCommand, not the source event's command.
			ActionEvent newEvent = new ActionEvent(e.getSource(),0,actionCommand);
			for(int i =0;i<actionListenerVector.size();i++) {
				((ActionListener)actionListenerVector.get(i)).actionPerformed(newEvent);
			}
			
			
		}
		// Picked up by the next getTableCellRendererComponent call.
		this.refeshTable = true;
	}


	protected void setModel(Object model) {
		this.model = model;
	}

	
	protected abstract void setModelValue(Object o, int column, int[] rows, Component editorComponent);


	/**
	 * Set the number of clicks to start editing
	 * 
	 * @param count
	 */
	public void setClickCountToStart(int count) {
		this.clickCountToStart = count;
	}


	/**
	 * @return Current Click count
	 */
	public int getClickCountToStart() {
		return clickCountToStart;
	}


	/**
	 * Is it editable?
	 * @return boolean
	 */
	public boolean isCellEditable(EventObject anEvent) {
		if (!editable) {
			return false;
		}
		// With clickCountToStart 0 every mouse event qualifies; with 2 a double click is needed.
		if (anEvent instanceof MouseEvent) {
			return ((MouseEvent)anEvent).getClickCount() >= clickCountToStart;
		}
		else if (anEvent instanceof ActionEvent
				&& ((ActionEvent)anEvent).getActionCommand().equals(EDIT_COMMAND)){
			return true;
		}
		
		
		// Key events, other action commands and null all refuse editing.
		return false;
	}


	public boolean shouldSelectCell(EventObject anEvent) {
		// Returns the flag whatever the event.
		return this.shouldSelectCell;
	}


	public boolean startCellEditing(EventObject anEvent) {
		return true;
	}


	/**
	 * Listeners from the view that want to know about cell clicks
	 * @param actionListener
	 */
	public void addActionListener(ActionListener actionListener ) {
		actionListenerVector.add(actionListener);
	}
	
	/**
	 * Remove Listeners from the view that want to know about cell clicks
	 * @param actionListener
	 */
	public void removeActionListener(ActionListener actionListener ) {
		// A listener added twice is notified twice; each remove call drops one occurrence.
		actionListenerVector.remove(actionListener);
	}
}
