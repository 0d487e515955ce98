/*
 * Runs a modal case/litigant lookup: the static showInputDialog builds a fresh dialog, blocks
 * while it is shown, then returns the chosen LitigantNumber or null on cancel. The user searches
 * by case number through a LitigantNumberControl or by a name prefix, and actionPerformed fills a
 * Master query, takes its result vector and loads it into the table. valueChanged turns a selected
 * row into a LitigantNumber and enables Select, which hides the dialog. The static isCanceled flag
 * and the selectedLitigantNumber field carry the outcome back after setVisible returns. Getters
 * build the components lazily, once per dialog.
 */
package com.solnonex.galcrt.components.litigantnumbercontrol;

import com.solnonex.annotations.components.PersistDisplayAttributes;
import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GalAction;
import com.solnonex.components.GalSortableTableModel;
import com.solnonex.configuration.Application;
import com.solnonex.galcrt.Master;
import com.solnonex.galcrt.components.litigant.LitigantNameCellEditor;
import com.solnonex.galcrt.components.litigant.LitigantNumberCellEditor;

import java.awt.Font;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Provides a Dialog for viewing and selecting LitigantNumbers from the Master table.
 *
 * @see LitigantNumber
 * @see LitigantNumberControl
 */
@PersistDisplayAttributes
public class LitigantNumberDialog
		extends javax.swing.JDialog
		implements java.awt.event.ActionListener, java.beans.PropertyChangeListener,
					   javax.swing.event.ListSelectionListener
{
	/**
	 * Action command shared by the Select action and both cell editors; actionPerformed treats any
	 * event carrying it as a request to return the selected row.
	 */
	private static final String SELECT_ACTIONCOMMAND = "select";
	/**
	 * Action command set on both search buttons, the name field and the case number control;
	 * actionPerformed routes it to the search branch, then picks a case or name search by event
	 * source.
	 */
	private static final String SEARCH_COMMAND = "search";
	private javax.swing.JPanel jPanel = null;
	private LitigantNumberControl litigantNumberControl = null;
	private javax.swing.JButton okayButton;
	private javax.swing.JButton searchButton;
	private javax.swing.JPanel namePanel;
	private javax.swing.JPanel caseNumberSearchPane;
	private javax.swing.JTabbedPane searchTabbedPane;
	private javax.swing.JButton cancelButton;
	private javax.swing.JTable mascrmResultsTable;
	private javax.swing.JScrollPane mascrmResultsScrollPane;
	private com.solnonex.components.GalAction okayAction;
	/**
	 * Prefill value from the third constructor; it is read only when the case number control is
	 * first built, and propertyChange overwrites it later.
	 */
	private LitigantNumber litigantNumber;
	private LitigantNumberCellEditor litigantNumberCellEditor;
	private LitigantNameCellEditor litigantNameCellEditor;
	private javax.swing.JButton nameSearchButton;
	private com.solnonex.components.GALTextField nameTextField;
	/**
	 * Holds the dialog most recently created by showInputDialog and is shared by all instances;
	 * the Select branch and the no-match message refer to it.
	 */
	private static LitigantNumberDialog litigantNumberDialog;
	/**
	 * Static flag set by Cancel and by the window's close button; showInputDialog clears it before
	 * showing, so a true value from an earlier dialog cannot leak into the next result.
	 */
	private static boolean isCanceled = false;
	/**
	 * Model for the results table; actionPerformed casts it to DefaultTableModel and edits its
	 * data vector directly, so the cast throws if the model is not one.
	 */
	private com.solnonex.components.GalSortableTableModel mascrmTableControlModel;
	private com.solnonex.components.GalTableColumn caseNumberTableColumn;
	private com.solnonex.components.GalTableColumn masnamTableColumn;
	/**
	 * Result handed back to the caller; it is set when a row is selected or Select fires, and
	 * cleared when the selection becomes empty.
	 */
	private LitigantNumber selectedLitigantNumber;

	/**
	 * Constructor with no parameters. Does not center on any owner component.
	 */
	public LitigantNumberDialog()
	{
		super();
		initialize();
	}

	/**
	 * Constructor with a JFrame parameter. Centers on the specified owner component.
	 * Parameters may be null.
	 *
	 * @param owner JFrame to center over.
	 */
	public LitigantNumberDialog(javax.swing.JFrame owner)
	{
		super(owner);
		setLocationRelativeTo(owner);
		initialize();
	}

	/**
	 * Constructor with a JFrame and LitigantNumber parameter.
	 * Centers on the specified owner component. Parameters may be null.
	 *
	 * @param owner JFrame to center over.
	 * @param defaultLitigantNumber Litigant number to prefill the search control with.
	 */
	public LitigantNumberDialog(javax.swing.JFrame owner, LitigantNumber defaultLitigantNumber)
	{
		super(owner);
		setLocationRelativeTo(owner);
		// Stored before initialize because initialize builds the content pane, which reaches
		// getLitigantNumberControl, and that getter reads this field to prefill the control.
		litigantNumber = defaultLitigantNumber;
		initialize();
	}

	private void initialize()
	{
		// The default close is disabled so the window listener below can handle the close button,
		// record it as a cancel, and then dispose the dialog.
		this.setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
		this.setSize(497, 499);
		this.setContentPane(getJPanel());
		this.setName("litigantNumberDialog");
		// Being modal is what makes setVisible(true) in showInputDialog block until the dialog is
		// hidden.
		this.setModal(true);
		this.setTitle("Case/Litigant Search");
		this.addWindowListener(new java.awt.event.WindowAdapter()
		{
			@Override
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				// Closing the window is treated exactly like Cancel, so showInputDialog returns
				// null.
				isCanceled = true;
				LitigantNumberDialog.this.setVisible(false);
				LitigantNumberDialog.this.dispose();
			}
		});
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */	
	private javax.swing.JPanel getJPanel()
	{
		if (jPanel == null)
		{
			java.awt.GridBagConstraints searchConstraints = new java.awt.GridBagConstraints();
			searchConstraints.gridx = 0;
			searchConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			searchConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
			searchConstraints.gridy = 0;
			java.awt.GridBagConstraints resultsConstraints = new java.awt.GridBagConstraints();
			resultsConstraints.gridx = 0;
			resultsConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			resultsConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
			resultsConstraints.gridy = 1;
			java.awt.GridBagConstraints okayConstraints = new java.awt.GridBagConstraints();
			okayConstraints.gridx = 0;
			okayConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
			okayConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			okayConstraints.gridy = 2;
			java.awt.GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
			gridBagLayout.columnWeights = new double[]
			{ 0.1, 0.1 };
			gridBagLayout.columnWidths = new int[]
			{ 7, 20 };
			gridBagLayout.rowWeights = new double[]
			{ 0.1, 0.1, 0.1, 0.1 };
			gridBagLayout.rowHeights = new int[]
			{ 20, 20, 7, 20 };
			jPanel = new javax.swing.JPanel();
			jPanel.setLayout(gridBagLayout);
			// Each component brings its own constraints: results in row 0, search tabs in row 1,
			// Select in row 2, Cancel in row 3, each spanning two columns.
			jPanel.add(getOkayButton(),
					new java.awt.GridBagConstraints(0, 2, 2, 1, 0.0, 1.0,
							java.awt.GridBagConstraints.CENTER,
							java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(5, 5, 5, 5),
							0, 0));
			// The weighty of 100 outweighs the 1.0 of the other three rows, so of 103 extra pixels
			// of height about 100 go to the results pane.
			jPanel.add(getMascrmResultsScrollPane(),
					new java.awt.GridBagConstraints(0, 0, 2, 1, 100.0, 100.0,
							java.awt.GridBagConstraints.CENTER,
							java.awt.GridBagConstraints.BOTH, new java.awt.Insets(5, 5, 5, 5), 0,
							0));
			jPanel.add(getCancelButton(),
					new java.awt.GridBagConstraints(0, 3, 2, 1, 0.0, 1.0,
							java.awt.GridBagConstraints.CENTER,
							java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(5, 5, 5, 5),
							0, 0));
			jPanel.add(getSearchTabbedPane(),
					new java.awt.GridBagConstraints(0, 1, 2, 1, 0.0, 1.0,
							java.awt.GridBagConstraints.CENTER,
							java.awt.GridBagConstraints.BOTH, new java.awt.Insets(5, 5, 5, 5), 0,
							0));
		}
		return jPanel;
	}

	/**
	 * Returns the okayButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getOkayButton()
	{
		if (okayButton == null)
		{
			// The button takes its text, mnemonic, command and disabled state from okayAction, so
			// enabling that action in valueChanged is what lets the user press it.
			okayButton = new javax.swing.JButton(getOkayAction());
			okayButton.addActionListener(this);
			// As the default button, Select is triggered by Enter; valueChanged sets it as default
			// again once a row is chosen.
			getRootPane().setDefaultButton(okayButton);
		}
		return okayButton;
	}

	/**
	 * Returns okayAction
	 */
	private Action getOkayAction()
	{
		if (okayAction == null)
		{
			okayAction = new GalAction();
			okayAction.setActionCommand(SELECT_ACTIONCOMMAND);
			// Starts disabled because nothing is selected yet; valueChanged enables it once a row
			// converts to a LitigantNumber and disables it when the selection clears.
			okayAction.setEnabled(false);
			okayAction.setText("Select");
			okayAction.setMnemonic(java.awt.event.KeyEvent.VK_L);
		}
		return okayAction;
	}

	/**
	 * This method initializes litigantNumberControl
	 * 
	 * @return com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumberControl
	 */
	private LitigantNumberControl getLitigantNumberControl()
	{
		if (litigantNumberControl == null)
		{
			// With no prefill value the no-argument control is built; otherwise the control starts
			// from the stored LitigantNumber.
			if (litigantNumber == null)
			{
				litigantNumberControl = new LitigantNumberControl();
			}
			else
			{
				litigantNumberControl = new LitigantNumberControl(litigantNumber);
			}
			// The dialog listens both for the control's search action, which runs a case number
			// search, and for its property changes, which keep the litigantNumber field current.
			litigantNumberControl.addActionListener(this);
			litigantNumberControl.setActionCommand(SEARCH_COMMAND);
			litigantNumberControl.addPropertyChangeListener(this);
		}
		return litigantNumberControl;
	}

	/**
	 * Show dialog with default values.
	 *
	 * @param owner The JFrame that owns the dialog.
	 *
	 * @return A LitigantNumber object of the row selected by the user or null if
	 *         the user selected cancel.
	 */
	public static LitigantNumber showInputDialog(javax.swing.JFrame owner)
	{
		// A new dialog is built on every call and stored in the static field that the Select
		// branch and the no-match message use.
		litigantNumberDialog = new LitigantNumberDialog(owner);
		isCanceled = false;
		// Blocks until the dialog hides itself through Select, Cancel or the close button.
		litigantNumberDialog.setVisible(true);
		// Blocks here until user fills in dialog or cancels it.
		if (isCanceled)
		{
			// Null here means the user cancelled; otherwise the result is the LitigantNumber of
			// the selected row.
			return null;
		}
		else
		{
			return litigantNumberDialog.getSelectedLitigantNumber();
		}
	}

	/**
	 * Show dialog with default values.
	 *
	 * @param owner The JFrame that owns the dialog.
	 * @param defaultLitigantNumber Litigant number to prefill the search control with.
	 *
	 * @return A LitigantNumber object of the row selected by the user or null if
	 *         the user selected cancel.
	 */
	public static LitigantNumber showInputDialog(javax.swing.JFrame owner, LitigantNumber defaultLitigantNumber)
	{
		// Same flow as the one-argument form, with the control prefilled from
		// defaultLitigantNumber.
		litigantNumberDialog = new LitigantNumberDialog(owner, defaultLitigantNumber);
		isCanceled = false;
		litigantNumberDialog.setVisible(true);
		// Blocks here until user fills in dialog or cancels it.
		if (isCanceled)
		{
			return null;
		}
		else
		{
			return litigantNumberDialog.getSelectedLitigantNumber();
		}
	}

	/**
	 * Dispatches on the event: the search command or the case number control runs a search, the
	 * Cancel button ends with a cancel result, and the select command returns the selected row.
	 * The search test comes first, so any source carrying the search command goes to the search
	 * branch.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e)
	{

		if (e.getActionCommand().equals(SEARCH_COMMAND)
				|| e.getSource().equals(getLitigantNumberControl()))
		{
			// The Master object acts as the query: the branch below fills either case number
			// fields or a name pattern, and getResultVector later returns the matches.
			Master litigant = new Master();
			// Read straight from the control rather than from the litigantNumber field, so the
			// search uses whatever the control holds right now.
			LitigantNumber litigantNumber = getLitigantNumberControl().getLitigantNumber();
			String searchString = null;
			java.awt.Cursor fieldCursor = getNameTextField().getCursor();
			// Case number search, triggered from the case tab's Search button or from the control
			// itself.
			if (e.getSource().equals(getSearchButton())
					|| e.getSource().equals(getLitigantNumberControl()))
			{
				// Year, type and sequence are all required; litigant type and litigant sequence
				// are optional and are set on the query only when present.
				if (litigantNumber == null || litigantNumber.getYear() == null
						|| litigantNumber.getType() == null || litigantNumber.getSequence() == null)
				{
					ErrorMessage
							.showMessage(
									this,
									"You must at least specify a complete case number.\n You can leave off the litigant ID if you wish",
									"Incomplete Case Number", false);
					return;
				}
				else if (! litigantNumber.getType().isValid())
				{
					ErrorMessage.showMessage(this, "You must enter a valid case type.",
							"Incomplete Case Number", false);
					// The invalid type is passed back to the case type control's model, and the
					// method returns with the dialog still open for correction.
					getLitigantNumberControl().getCaseTypeControl().setModel(litigantNumber.getType());
					return;
				}
				litigant.setMasyer(litigantNumber.getYear().getYear());
				litigant.setMastyp(litigantNumber.getType().getCode());
				litigant.setMasseq(litigantNumber.getSequence());
				if (litigantNumber.getLitigantType() != null)
				{
					litigant.setMasltp(litigantNumber.getLitigantType().getCode());
				}
				if (litigantNumber.getLitigantSequence() != null)
				{
					litigant.setMaslit(litigantNumber.getLitigantSequence());
				}
				searchString = litigantNumber.getFormattedString();
				// Both columns get sorting status 1; here the case column is set first, while the
				// name branch sets the name column first.
				getMascrmTableControlModel().setSortingStatus(getCaseNumberTableColumn(), 1);
				getMascrmTableControlModel().setSortingStatus(getNameTableColumn(), 1);
			}
			else if (e.getSource().equals(getNameSearchButton())
					|| e.getSource().equals(getNameTextField()))
			{
				// Name search, triggered from the name tab's Search button or by Enter in the name
				// field; an empty field is rejected before any query runs.
				if (getNameTextField().getText().length() == 0)
				{
					ErrorMessage.showMessage(this,
							"You must enter at least one letter to search.", "Name Search Error",
							false);
					return;
				}
				// The name field also shows a wait cursor; its cursor, saved earlier, is restored
				// after the search whether it succeeds or fails.
				getNameTextField().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
				// A '%' is appended to the typed text, so typing SMI sets the name to SMI%; the
				// field uses an uppercase case format.
				litigant.setMasnam(getNameTextField().getText() + '%');
				searchString = getNameTextField().getText();
				getMascrmTableControlModel().setSortingStatus(getNameTableColumn(), 1);
				getMascrmTableControlModel().setSortingStatus(getCaseNumberTableColumn(), 1);
			}
			// The cursor is reset after the try block, and since the catch does not rethrow it is
			// restored on both paths; the early returns above exit before this cursor is set.
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			try
			{
				Vector masnamVector;
				Vector row;
				int currentColumn;
				int currentRow;
				Vector mascrmVector;
				// Rows are written straight into the model's data vector, which is why
				// fireTableDataChanged is needed afterwards to refresh the table.
				masnamVector = ((DefaultTableModel) getMascrmResultsTable().getModel())
						.getDataVector();
				// Clear the vector of all rows and columns:
				masnamVector.clear();
				// The vector is cleared before the query, so a failed or empty search leaves an
				// empty table rather than old results.
				mascrmVector = litigant.getResultVector();
				
				// An empty result only shows a message, and the table stays cleared.
				if (mascrmVector.size() == 0)
				{
					ErrorMessage.showMessage(litigantNumberDialog, searchString + " not found",
							"No Matches Found", false);
				}
				else
					for (currentRow = 0;
					currentRow < mascrmVector.size();
					currentRow++)
					{
						// Each row holds the same Master object once per table column; with the
						// two columns here, three matches become three rows of [m, m], and column
						// 1 is later read back as the Master.
						row = new Vector();
						for (currentColumn = 0; 
						currentColumn < getMascrmResultsTable().getColumnCount(); 
						currentColumn++)
						{
							row.add(mascrmVector.get(currentRow));
						}
						masnamVector.add(row);
					}
				((DefaultTableModel) getMascrmResultsTable().getModel()).fireTableDataChanged();
				getMascrmResultsTable().requestFocusInWindow();
				// With exactly one match, anchor and lead move to row 0 inside one adjusting
				// batch, so listeners act only on the final update, and focus moves to Select.
				if (mascrmVector.size() == 1)
				{
					getMascrmResultsTable().getSelectionModel().setValueIsAdjusting(true);
					getMascrmResultsTable().getSelectionModel().setAnchorSelectionIndex(0);
					getMascrmResultsTable().getSelectionModel().setLeadSelectionIndex(0);
					getMascrmResultsTable().getSelectionModel().setValueIsAdjusting(false);
					getOkayButton().requestFocusInWindow();
				}
			}
			catch (Exception ex)
			{
				// The table is refreshed even on failure so the cleared data vector shows, and
				// then the exception text is reported.
				ex.printStackTrace();
				((DefaultTableModel) getMascrmResultsTable().getModel()).fireTableDataChanged();
				ErrorMessage.showMessage(this, ex.getMessage(), "Search Error", true);
			}
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
			getNameTextField().setCursor(fieldCursor);
		}
		else if (e.getSource().equals(getCancelButton()))
		{
			// Marks a cancel so showInputDialog returns null once the dialog is hidden and
			// disposed.
			isCanceled = true;
			this.setVisible(false);
			this.dispose();
		}
		else if (e.getActionCommand().equals(SELECT_ACTIONCOMMAND))
		{
			// Fired by the Select action or by either cell editor; column 1 holds the row's
			// Master, the same object stored in every column.
			Master litigant = (Master) getMascrmResultsTable().getValueAt(
					getMascrmResultsTable().getSelectedRow(), 1);
			if (litigant != null)
			{
				try
				{
					// Replaces the value set by valueChanged with one built from the current row,
					// then hides the static dialog instance so showInputDialog resumes.
					selectedLitigantNumber = new LitigantNumber(litigant);
					System.out.println("LitigantNumberDialog.actionPerformed()"
							+ selectedLitigantNumber);
					litigantNumberDialog.setVisible(false);
					this.dispose();
				}
				catch (Exception ex)
				{
					// A conversion failure is logged and shown, and the dialog stays open.
					Application.logger.log(Level.SEVERE, "Selection error", ex);
					ErrorMessage.showMessage(this, ex.getMessage(), "Error", true);
				}
			}
		}
	}

	public void propertyChange(java.beans.PropertyChangeEvent evt)
	{
		// Keeps the litigantNumber field in step with the control, whether the control reports a
		// full litigant number or only a case number.
		if (evt.getPropertyName().equals("litigantNumber")
				|| evt.getPropertyName().equals("caseNumber"))
		{
			litigantNumber = (LitigantNumber) evt.getNewValue();			
		}
	}
	/**
	 * This method initializes mascrmResultsScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getMascrmResultsScrollPane()
	{
		if (mascrmResultsScrollPane == null)
		{
			mascrmResultsScrollPane = new javax.swing.JScrollPane();
			mascrmResultsScrollPane.setViewportView(getMascrmResultsTable());
			// The title uses a bold version of the dialog's font, or a 12 point bold Dialog font
			// when the dialog has no font yet.
			mascrmResultsScrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
					"Litigants", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont()
							.deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
		}
		return mascrmResultsScrollPane;
	}

	/**
	 * This method initializes mascrmTableControlModel
	 * 
	 * @return com.solnonex.components.GalSortableTableModel
	 */
	private com.solnonex.components.GalSortableTableModel getMascrmTableControlModel()
	{
		if (mascrmTableControlModel == null)
		{
			mascrmTableControlModel = new GalSortableTableModel();
		}
		return mascrmTableControlModel;
	}

	/**
	 * This method initializes mascrmResultsTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getMascrmResultsTable()
	{
		if (mascrmResultsTable == null)
		{
			mascrmResultsTable = new JTable();
			// Automatic column creation is off, so only the two GalTableColumns added below
			// appear, each with its own cell editor.
			mascrmResultsTable.setAutoCreateColumnsFromModel(false);
			// The table header is given to the sortable model before the model is installed; the
			// sorting status set during searches goes through this model.
			getMascrmTableControlModel().setTableHeader(mascrmResultsTable.getTableHeader());
			mascrmResultsTable.setModel(getMascrmTableControlModel());
			// Single selection matches the dialog returning one LitigantNumber, and the selection
			// listener drives valueChanged.
			mascrmResultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			mascrmResultsTable.getSelectionModel().addListSelectionListener(this);
			mascrmResultsTable.addColumn(getCaseNumberTableColumn());
			mascrmResultsTable.addColumn(getNameTableColumn());
		}
		return mascrmResultsTable;
	}

	/**
	 * This method initializes caseNumberTableColumn
	 * 
	 * @return com.solnonex.components.GalTableColumn
	 */
	private com.solnonex.components.GalTableColumn getCaseNumberTableColumn()
	{
		if (caseNumberTableColumn == null)
		{
			caseNumberTableColumn = new com.solnonex.components.GalTableColumn(0, "Case",
					2, "caseNumberTableColumn", 215, 215, getLitigantNumberCellEditor());
			// Users cannot resize the case column.
			caseNumberTableColumn.setResizable(false);
		}
		return caseNumberTableColumn;
	}

	/**
	 * This method initializes masnamTableColumn
	 * 
	 * @return com.solnonex.components.GalTableColumn
	 */
	private com.solnonex.components.GalTableColumn getNameTableColumn()
	{
		if (masnamTableColumn == null)
		{
			masnamTableColumn = new com.solnonex.components.GalTableColumn(1, "Name",
					2, "masnamTableColumn", getLitigantNameCellEditor());
		}
		return masnamTableColumn;
	}

	/**
	 * This method initializes litigantNumberCellEditor
	 * 
	 * @return com.solnonex.galcrt.components.litigant.LitigantNumberCellEditor
	 */
	private LitigantNumberCellEditor getLitigantNumberCellEditor()
	{
		if (litigantNumberCellEditor == null)
		{
			litigantNumberCellEditor = new LitigantNumberCellEditor();
			// Both cell editors fire the select command, so an action from an editor in either
			// column returns that row, just like the Select button.
			litigantNumberCellEditor.addActionListener(this);
			litigantNumberCellEditor.setActionCommand(SELECT_ACTIONCOMMAND);
		}
		return litigantNumberCellEditor;
	}

	/**
	 * This method initializes litigantNameCellEditor
	 * 
	 * @return com.solnonex.galcrt.components.litigant.LitigantNameCellEditor
	 */
	private LitigantNameCellEditor getLitigantNameCellEditor()
	{
		if (litigantNameCellEditor == null)
		{
			litigantNameCellEditor = new LitigantNameCellEditor();
			litigantNameCellEditor.addActionListener(this);
			litigantNameCellEditor.setActionCommand(SELECT_ACTIONCOMMAND);
		}
		return litigantNameCellEditor;
	}

	/**
	 * This method initializes searchButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getSearchButton()
	{
		if (searchButton == null)
		{
			searchButton = new javax.swing.JButton();
			searchButton.setText("Search");
			searchButton.addActionListener(this);
			// Carries the search command; actionPerformed matches this button as the source to
			// choose the case number search.
			searchButton.setActionCommand(SEARCH_COMMAND);
			searchButton.setName("searchButton");
			searchButton.setMnemonic(java.awt.event.KeyEvent.VK_S);
		}
		return searchButton;
	}

	/**
	 * This method initializes nameSearchButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getNameSearchButton()
	{
		if (nameSearchButton == null)
		{
			nameSearchButton = new javax.swing.JButton();
			nameSearchButton.setText("Search");
			nameSearchButton.addActionListener(this);
			nameSearchButton.setActionCommand(SEARCH_COMMAND);
			nameSearchButton.setName("nameSearchButton");
			// Uses the same S mnemonic as the case tab's Search button, and each sits on its own
			// tab.
			nameSearchButton.setMnemonic(java.awt.event.KeyEvent.VK_S);
		}
		return nameSearchButton;
	}

	/**
	 * This method initializes cancelButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getCancelButton()
	{
		if (cancelButton == null)
		{
			cancelButton = new javax.swing.JButton();
			cancelButton.setText("Cancel");
			// Cancel has no action command of its own; actionPerformed recognizes it by its
			// source.
			cancelButton.addActionListener(this);
			cancelButton.setMnemonic(java.awt.event.KeyEvent.VK_C);
		}
		return cancelButton;
	}

	/**
	 * This method initializes searchTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private javax.swing.JTabbedPane getSearchTabbedPane()
	{
		if (searchTabbedPane == null)
		{
			searchTabbedPane = new javax.swing.JTabbedPane();
			// Tabs sit below the search fields; mnemonic B opens the case number tab and N the
			// name tab.
			searchTabbedPane.setTabPlacement(javax.swing.JTabbedPane.BOTTOM);
			searchTabbedPane.addTab("Case Number", null, getCaseNumberSearchPane(), null);
			searchTabbedPane.setMnemonicAt(0, java.awt.event.KeyEvent.VK_B);
			searchTabbedPane.addTab("Name", null, getNamePanel(), null);
			searchTabbedPane.setMnemonicAt(1, java.awt.event.KeyEvent.VK_N);

		}
		return searchTabbedPane;
	}

	/**
	 * This method initializes caseNumberSearchPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getCaseNumberSearchPane()
	{
		if (caseNumberSearchPane == null)
		{
			caseNumberSearchPane = new javax.swing.JPanel();
			caseNumberSearchPane.addComponentListener(new java.awt.event.ComponentAdapter()
			{
				public void componentShown(java.awt.event.ComponentEvent e)
				{
					// Moving focus to the control when the tab is shown lets the user type a case
					// number right away.
					getLitigantNumberControl().requestFocusInWindow();
				}
			});
			java.awt.GridBagLayout caseNumberSearchPaneLayout = new java.awt.GridBagLayout();
			caseNumberSearchPaneLayout.rowWeights = new double[]
			{ 0.1 };
			caseNumberSearchPaneLayout.rowHeights = new int[]
			{ 7 };
			caseNumberSearchPaneLayout.columnWeights = new double[]
			{ 0.1, 0.1 };
			caseNumberSearchPaneLayout.columnWidths = new int[]
			{ 7, 7 };
			caseNumberSearchPane.setLayout(caseNumberSearchPaneLayout);
			caseNumberSearchPane.add(getLitigantNumberControl(),
					new java.awt.GridBagConstraints(0, 0, 1, 1, 30.0, 40.0,
							java.awt.GridBagConstraints.CENTER,
							java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(5, 5, 5, 5),
							0, 0));
			// An ipadx of 200 adds 200 pixels to the Search button's width.
			caseNumberSearchPane.add(getSearchButton(),
					new java.awt.GridBagConstraints(1, 0, 1, 1, 70.0, 40.0,
							java.awt.GridBagConstraints.CENTER,
							java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(5, 5, 5, 5),
							200, 0));
		}
		return caseNumberSearchPane;
	}

	/**
	 * This method initializes namePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getNamePanel()
	{
		if (namePanel == null)
		{
			namePanel = new javax.swing.JPanel();
			namePanel.addComponentListener(new java.awt.event.ComponentAdapter()
			{
				public void componentShown(java.awt.event.ComponentEvent e)
				{
					// Moving focus to the name field when the tab is shown lets the user type a
					// name right away.
					getNameTextField().requestFocusInWindow();
				}
			});
			java.awt.GridBagLayout NameLayout = new java.awt.GridBagLayout();
			NameLayout.columnWidths = new int[]
			{ 7, 7 };
			NameLayout.rowHeights = new int[]
			{ 7, 7 };
			NameLayout.columnWeights = new double[]
			{ 0.1, 0.1 };
			NameLayout.rowWeights = new double[]
			{ 0.1, 0.1 };
			namePanel.setLayout(NameLayout);
			namePanel.add(getNameTextField(),
					new java.awt.GridBagConstraints(0, 0, 1, 1, 80.0, 40.0,
							java.awt.GridBagConstraints.CENTER,
							java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(5, 5, 5, 5),
							0, 0));
			namePanel.add(getNameSearchButton(),
					new java.awt.GridBagConstraints(1, 0, 1, 1, 20.0, 40.0,
							java.awt.GridBagConstraints.CENTER,
							java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(5, 5, 5, 5),
							200, 0));
		}
		return namePanel;
	}

	/**
	 * This method initializes nameTextField
	 *
	 * @return com.solnonex.components.GALTextField
	 */
	private com.solnonex.components.GALTextField getNameTextField()
	{
		if (nameTextField == null)
		{
			nameTextField = new com.solnonex.components.GALTextField();
			// Enter in this field fires the search command with the field as source, which
			// actionPerformed handles as a name search.
			nameTextField.setCaseFormat(GALTextField.CaseFormatEnumeration.UPPERCASE);
			nameTextField.setColumns(36);
			nameTextField.addActionListener(this);
			nameTextField.setActionCommand(SEARCH_COMMAND);
		}
		return nameTextField;
	}

	/**
	 * The valueChanged method implements the valueChanged method of the ListSelectionListener.
	 * 
	 * @param e
	 *            A ListSelectionEvent object;
	 */
	public void valueChanged(javax.swing.event.ListSelectionEvent e)
	{
		// Adjusting events are skipped, so the LitigantNumber is built once for each finished
		// selection change.
		if (! e.getValueIsAdjusting())
		{
			Master litigant = null;
			// With no selection the row is -1, no Master is read, and the else branch disables
			// Select and clears selectedLitigantNumber.
			if (getMascrmResultsTable().getSelectedRow() >= 0)
			{
				litigant = (Master) getMascrmResultsTable().getValueAt(getMascrmResultsTable().getSelectedRow(), 1);				
			}			
			if (litigant != null)
			{
				try
				{
					// A successful conversion both stores the result and enables Select; a failure
					// is logged and shown and leaves the earlier state as it was.
					selectedLitigantNumber = new LitigantNumber(litigant);
					getOkayAction().setEnabled(true);
					getRootPane().setDefaultButton(getOkayButton());
				}
				catch (Exception ex)
				{
					Application.logger.log(Level.SEVERE, "Selection error", ex);
					ErrorMessage.showMessage(this, ex.getMessage(), "Error", true);
				}
			} else {
				getOkayAction().setEnabled(false);
				selectedLitigantNumber = null;
			}
			
		}
	}

	/**
	 * Read by showInputDialog after the modal dialog returns; null if no row was ever converted.
	 */
	private LitigantNumber getSelectedLitigantNumber()
	{
		return selectedLitigantNumber;
	}

}
