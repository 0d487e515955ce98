/*
 * Runs a modal search dialog that lets the user find a litigant either by a full case number or by
 * the start of a name, and returns the chosen result as a LitigantNumber. The static
 * showInputDialog methods build a fresh dialog, block on setVisible until it hides, and then read
 * a static cancel flag that the close handler and the Cancel button set. Search buttons, the
 * number control and the name field all send events to actionPerformed, which builds a Master
 * query, fills the results table and auto-selects a lone match. valueChanged turns each table
 * selection into the pending LitigantNumber and enables Select, and the select branch hides the
 * dialog so the caller gets that value.
 */
package com.solnonex.galcrt.components.litigantnumbercontrol;

import com.solnonex.annotations.components.PersistDisplayAttributes;
import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GalAction;
import com.solnonex.components.GalSortableTableModel;
import com.solnonex.configuration.Application;
import com.solnonex.galcrt.components.litigant.LitigantNameCellEditor;
import com.solnonex.galcrt.components.litigant.LitigantNumberCellEditor;
import com.solnonex.galcrt.models.Master;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * LitigantNumberDialog
 * A dialog for retrieving a litigant number based on the following criteria:
 * Case Number and litigant ID. Either search by case number or persons name, but not both.
 */
@PersistDisplayAttributes
public class LitigantNumberDialog extends JDialog implements java.awt.event.ActionListener, java.beans.PropertyChangeListener, javax.swing.event.ListSelectionListener  {
  
  /**
   * Command shared by the okay action and both cell editors; actionPerformed treats any event
   * carrying it as a request to accept the selected row.
   */
  private static final String SELECT_ACTIONCOMMAND = "select";
  /**
   * Command given to both search buttons, the number control and the name field, so all of them
   * enter the search branch of actionPerformed, which then tells case search from name search by
   * the event source.
   */
  private static final String SEARCH_COMMAND = "search";
  private javax.swing.JPanel jPanel = null;
  private com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumberControl litigantNumberControl = null;
  private JButton okayButton;
  private javax.swing.JButton searchButton;
  private javax.swing.JPanel namePanel;
  private javax.swing.JPanel caseNumberSearchPane;
  private javax.swing.JTabbedPane searchTabbedPane;
  private JButton cancelButton;
  private JTable mascrmResultsTable;
  private JScrollPane mascrmResultsScrollPane;
  private com.solnonex.components.GalAction okayAction;
  /**
   * Default case number passed to the constructor, later overwritten by propertyChange whenever
   * the number control reports a new value; it seeds the number control only when that control is
   * first built.
   */
  private com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumber litigantNumber;
  private com.solnonex.galcrt.components.litigant.LitigantNumberCellEditor litigantNumberCellEditor;
  private com.solnonex.galcrt.components.litigant.LitigantNameCellEditor litigantNameCellEditor;
  private javax.swing.JButton nameSearchButton;
  private com.solnonex.components.GALTextField nameTextField;
  /**
   * Static handle to the dialog most recently opened by showInputDialog; the select branch and the
   * no-match message use it rather than this, so it must refer to the showing instance.
   */
  private static LitigantNumberDialog litigantNumberDialog;
  /**
   * Static so the showInputDialog methods can read it after the modal setVisible call returns; it
   * is reset to false before each showing and set true by window closing or Cancel.
   */
  private static boolean isCanceled = false;
  private com.solnonex.components.GalSortableTableModel galSortableTableModel;
  private com.solnonex.components.GalTableColumn caseNumberTableColumn;
  private com.solnonex.components.GalTableColumn masnamTableColumn;
  /**
   * Result handed back to the caller; set from the selected row by valueChanged or the select
   * branch and cleared when the selection becomes empty.
   */
  private com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumber selectedLitigantNumber;

  /**
   * This is the default constructor
   */
  public LitigantNumberDialog() {
    super();
    this.initialize();
  }
  
  public LitigantNumberDialog(JFrame frame) {
    super(frame);
    setLocationRelativeTo(frame);
    this.initialize();
  }
  
  public LitigantNumberDialog(JFrame frame,
			 LitigantNumber defaultLitigantNumber) {
      super(frame);
      setLocationRelativeTo(frame);
      // The default must be stored before initialize runs, because initialize builds the panel
      // tree and getLitigantNumberControl reads this field when it creates the control.
      this.litigantNumber = defaultLitigantNumber;
      this.initialize();
  }
  

  /**
   * This method initializes this
   */
  private void initialize() {
      // Closing from the window frame is not left to Swing; the window listener below handles it
      // so a frame close is recorded as a cancel, the same as the Cancel button.
      this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      this.setSize(497,499);
      this.setContentPane(getJPanel());
      this.setName("litigantNumberDialog");
      // Modality is what makes setVisible(true) in showInputDialog block until the dialog is
      // hidden, so the caller reads the result only after the user finishes.
      this.setModal(true);
      this.setTitle("Case/Litigant Search");
      addWindowListener(new WindowAdapter() {
          public void windowClosing(java.awt.event.WindowEvent e) {
              isCanceled = true;
              setVisible(false);            
              dispose();
          }
      });
  }

  /**
   * This method initializes jPanel	
   * 	
   * @return javax.swing.JPanel	
   */
  private javax.swing.JPanel getJPanel() {
    if (jPanel == null) {
      GridBagConstraints constraints24 = new GridBagConstraints();
      constraints24.gridx = 0;
      constraints24.fill = GridBagConstraints.HORIZONTAL;
      constraints24.insets = new Insets(5, 5, 5, 5);
      constraints24.gridy = 0;
      GridBagConstraints constraints14 = new GridBagConstraints();
      constraints14.gridx = 0;
      constraints14.fill = GridBagConstraints.HORIZONTAL;
      constraints14.insets = new Insets(5, 5, 5, 5);
      constraints14.gridy = 1;
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints2.gridy = 2;
      GridBagLayout gridBagLayout2 = new GridBagLayout();
      gridBagLayout2.columnWeights = new double[]{0.1, 0.1};
      gridBagLayout2.columnWidths = new int[]{7, 20};
      gridBagLayout2.rowWeights = new double[]{0.1, 0.1, 0.1, 0.1};
      gridBagLayout2.rowHeights = new int[]{20, 20, 7, 20};
      jPanel = new javax.swing.JPanel();
      jPanel.setLayout(gridBagLayout2);
      // The results pane in row 0 carries weights of 100, so it takes almost all spare space on
      // resize, while the tab pane, Select and Cancel buttons in rows 1 to 3 keep near their
      // preferred heights. Every child spans both grid columns.
      jPanel.add(getOkayButton(),
              new GridBagConstraints(0, 2, 2, 1, 0.0D, 1.0D,
                      GridBagConstraints.CENTER,
                      GridBagConstraints.HORIZONTAL,
                      new Insets(5, 5, 5, 5), 0, 0));
      jPanel.add(getMascrmResultsScrollPane(),
              new GridBagConstraints(0, 0, 2, 1, 100.0D, 100.0D,
                      GridBagConstraints.CENTER,
                      GridBagConstraints.BOTH,
                      new Insets(5, 5, 5, 5), 0, 0));
      jPanel.add(getCancelButton(),
              new GridBagConstraints(0, 3, 2, 1, 0.0D, 1.0D,
                      GridBagConstraints.CENTER,
                      GridBagConstraints.HORIZONTAL,
                      new Insets(5, 5, 5, 5), 0, 0));
      jPanel.add(getSearchTabbedPane(),
              new GridBagConstraints(0, 1, 2, 1, 0.0D, 1.0D,
                      GridBagConstraints.CENTER,
                      GridBagConstraints.BOTH,
                      new Insets(5, 5, 5, 5), 0, 0));
    }
    return jPanel;
  }

  /**
   * This method initializes okayButton	
   * 	
   * @return javax.swing.JButton	
   */
  private JButton getOkayButton() {
    if (okayButton == null) {
      // The button is built from the shared okay action, so it starts disabled and only becomes
      // usable once valueChanged enables the action for a selected row.
      okayButton = new JButton(getOkayAction());
      okayButton.addActionListener(this);
      // Making Select the root pane's default button lets Enter accept the current row;
      // valueChanged sets it again after each selection.
      this.getRootPane().setDefaultButton(okayButton);
    }
    return okayButton;
  }

  private javax.swing.Action getOkayAction() {
      if (okayAction == null) {
          okayAction = new GalAction();
          okayAction.setActionCommand(SELECT_ACTIONCOMMAND);
          okayAction.setEnabled(false);
          okayAction.setText("Select");
          okayAction.setMnemonic(KeyEvent.VK_L);
      }
      return okayAction;
  }
  
  private LitigantNumberControl getLitigantNumberControl() {
      if (litigantNumberControl == null) {
          if (this.litigantNumber==null) {
              litigantNumberControl = new LitigantNumberControl();
          }
          else {
              // A supplied default number is handed to the control so the case fields start filled
              // in; the dialog also listens for the control's property changes to track later
              // edits.
              litigantNumberControl = new LitigantNumberControl(litigantNumber);
          }
          litigantNumberControl.addActionListener(this);
          litigantNumberControl.setActionCommand(SEARCH_COMMAND);
          litigantNumberControl.addPropertyChangeListener(this);
      }
      return litigantNumberControl;
  }

  /**
   * Each call discards the earlier dialog and builds a new one, then blocks in setVisible until
   * the dialog hides. Returns null when the user cancelled, otherwise the LitigantNumber last
   * selected, which may itself be null if nothing was chosen.
   */
  public static LitigantNumber showInputDialog(JFrame frame) {
      
      litigantNumberDialog = new LitigantNumberDialog(frame);
      isCanceled = false;
      litigantNumberDialog.setVisible(true);
      
      if (!isCanceled) {
          return litigantNumberDialog.getSelectedLitigantNumber();
      }
      else return null;
      
  }

  /**
   * Same flow as the one-argument form, except the new dialog's number control starts filled with
   * the given default case number.
   */
  public static LitigantNumber showInputDialog(JFrame frame,
                                               LitigantNumber
                                         defaultLitigantNumber) {
      
      litigantNumberDialog = new LitigantNumberDialog(frame,
                                                    defaultLitigantNumber);
      isCanceled = false;
      litigantNumberDialog.setVisible(true);
      
      if (!isCanceled) {
          return litigantNumberDialog.getSelectedLitigantNumber();
      }
      else return null;
      
  }
  

  /**
   * actionPerformed
   *
   * @param e ActionEvent
   */
    public void actionPerformed(ActionEvent e) {
        // Entered for every search source, since all of them share SEARCH_COMMAND or come from the
        // number control; the nested checks below pick case search or name search by the event
        // source.
        if (e.getActionCommand().equals(SEARCH_COMMAND) ||
            e.getSource().equals(this.getLitigantNumberControl())) {
            Master litigant = new Master();
            // Read straight from the control rather than from the field kept by propertyChange, so
            // this local value shadows that field for the rest of the search.
            LitigantNumber litigantNumber = getLitigantNumberControl().getLitigantNumber();
            String searchString = null;
            // The field's own cursor is saved here because the name search sets a wait cursor on
            // it. The cursor is restored after the try block, so it is restored even when the
            // query throws, since the catch does not return.
            Cursor fieldCursor = getNameTextField().getCursor();
            if (e.getSource().equals(this.getSearchButton()) ||
                e.getSource().equals(this.getLitigantNumberControl())) {
                // Year, case type and sequence are required for a case search; litigant type and
                // litigant sequence may be left blank and are only added to the query when
                // present.
                if (litigantNumber == null || litigantNumber.getYear()==null || litigantNumber.getType()==null ||
                    litigantNumber.getSequence() == null) {
                    ErrorMessage.showMessage(this,
                                             "You must at least specify a complete case number.\n" +
                                             " You can leave off the litigant ID if you wish",
                                             "Incomplete Case Number",
                                             false);
                    return;
                }
                if (!litigantNumber.getType().isValid()) {
                    ErrorMessage.showMessage(this,
                                             "You must enter a valid case type.",
                                             "Incomplete Case Number",
                                             false);
                    // After a bad case type, the type is written back into the case type control
                    // before returning, so the control shows the value the search refused.
                    getLitigantNumberControl().getCaseTypeControl().setModel(litigantNumber.getType());
                    return;
                }
                // The Master object serves as the query example: each part of the case number
                // fills a matching Master field, and getResultVector below runs the search with
                // the fields set here.
                litigant.setMasyer(litigantNumber.getYear().getYear());
                litigant.setMastyp(litigantNumber.getType().getCode());
                litigant.setMasseq(litigantNumber.getSequence());
                if (litigantNumber.getLitigantType()!=null) {
                    litigant.setMasltp(litigantNumber.getLitigantType().getCode());
                }
                if (litigantNumber.getLitigantSequence()!=null) {
                    litigant.setMaslit(litigantNumber.getLitigantSequence());
                }
                // The formatted number is kept only for the not-found message shown when the query
                // returns no rows.
                searchString = litigantNumber.getFormattedString();
                // For a case search both columns are set to ascending, starting with the case
                // column; the name search sets the same two columns in the reverse order.
                getGalSortableTableModel().setSortingStatus(getCaseNumberTableColumn(),
                                                            GalSortableTableModel.ASCENDING);
                getGalSortableTableModel().setSortingStatus(getNameTableColumn(),
                                                            GalSortableTableModel.ASCENDING);
            }
            else if (e.getSource().equals(this.getNameSearchButton()) ||
                e.getSource().equals(this.getNameTextField())) {
                // An empty name is refused before any query runs; the field upper-cases input, so
                // any text that reaches the query is in capitals.
                if (this.getNameTextField().getText().length() == 0) {
                    ErrorMessage.showMessage(this,
                                         "You must enter at least one letter to search.",
                                         "Name Search Error",
                                         false);
                    return;
                }
                this.getNameTextField().setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The typed text is sent with '%' appended, e.g. SMI is queried as SMI%, while the
                // plain SMI is kept for the not-found message.
                litigant.setMasnam(this.getNameTextField().getText() + "%");
                searchString = this.getNameTextField().getText();
                getGalSortableTableModel().setSortingStatus(getNameTableColumn(),
                                                            GalSortableTableModel.ASCENDING);
                getGalSortableTableModel().setSortingStatus(getCaseNumberTableColumn(),
                                                            GalSortableTableModel.ASCENDING);
            }
            // The wait cursor is put back to the default after the catch block, so it is reset
            // whether the query succeeds or throws.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try {
                // The model from getMascrmResultsTable must be a DefaultTableModel for this cast
                // to work; its row vector is cleared and refilled in place, which is why
                // fireTableDataChanged must run afterwards to refresh the view.
                Vector<Vector> dataVector = ((javax.swing.table.DefaultTableModel)this.
                                   getMascrmResultsTable().getModel()).
                    getDataVector();
                // Old rows are dropped before the query, so after a failed or empty search the
                // table shows no rows.
                dataVector.clear();
                Vector<Master> mascrmVector = litigant.getResultVector();
                if (mascrmVector.size() == 0) {
                    ErrorMessage.showMessage(litigantNumberDialog,
                                             searchString + " not found",
                                             "No Matches Found", false);
                } else {
                    for (int currentRow = 0; currentRow < mascrmVector.size();
                         currentRow++) {
                        // Every cell in a row holds the same Master object, one copy per table
                        // column, so reading any column of a row, such as column 1 in valueChanged
                        // and the select branch, gives that row's Master.
                        Vector<Master> row = new Vector<Master>();
                        // The column count comes from the table, which has the two columns added
                        // in getMascrmResultsTable, so each row vector gets two entries.
                        for (int currentColumn = 0;
                             currentColumn <
                             getMascrmResultsTable().getColumnCount(); currentColumn++) {
                            row.add(mascrmVector.get(currentRow));
                        }
                        dataVector.add(row);
                    }
                }
                ((javax.swing.table.DefaultTableModel)getMascrmResultsTable().
                 getModel()).fireTableDataChanged();
                getMascrmResultsTable().requestFocusInWindow();
                // With exactly one match, row 0 is marked as anchor and lead inside an adjusting
                // bracket, so valueChanged, which skips adjusting events, acts once when the
                // bracket closes; focus then goes to Select so Enter can accept it.
                if (mascrmVector.size() == 1) {
                    getMascrmResultsTable().getSelectionModel().
                        setValueIsAdjusting(true);
                    getMascrmResultsTable().getSelectionModel().
                        setAnchorSelectionIndex(
                        0);
                    getMascrmResultsTable().getSelectionModel().
                        setLeadSelectionIndex(
                        0);
                    this.getMascrmResultsTable().getSelectionModel().
                        setValueIsAdjusting(false);
                    this.getOkayButton().requestFocusInWindow();
                }
            }
            catch (Exception exception) {
                // On a query error the emptied table is refreshed so it does not keep showing old
                // rows, then the exception message is shown to the user.
                exception.printStackTrace();
                ((javax.swing.table.DefaultTableModel)getMascrmResultsTable().
                 getModel()).fireTableDataChanged();
                ErrorMessage.showMessage(this,
                                         exception.getMessage(),
                                         "Search Error",
                                         true);
            }
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            getNameTextField().setCursor(fieldCursor);
        } else if (e.getSource().equals(this.getCancelButton())) {
            // Cancel marks the result as cancelled before hiding, so showInputDialog returns null
            // once setVisible returns.
            isCanceled = true;
            setVisible(false);
            dispose();
        } else if (e.getActionCommand().equals(SELECT_ACTIONCOMMAND)) {
            // Column 1 is read because every cell in a row holds the same Master; the selected row
            // comes from the table's current selection.
            Master litigant = (Master)getMascrmResultsTable().getValueAt(getMascrmResultsTable().getSelectedRow(), 1);
            if (litigant!=null) {
                try {
                    // The result is rebuilt from the Master here as well as in valueChanged, so an
                    // event from a cell editor still yields a current value. Only if the
                    // constructor succeeds is the dialog hidden, which releases the blocked
                    // showInputDialog call.
                    this.selectedLitigantNumber = new LitigantNumber(litigant);
                    System.out.println("LitigantNumberDialog.actionPerformed()" +
                        this.selectedLitigantNumber);
                    litigantNumberDialog.setVisible(false);
                    this.dispose();
                }
                catch (Exception e1) {
                    Application.logger.log(Level.SEVERE,
                                           "Selection error",
                                           e1);
                    ErrorMessage.showMessage(this,
                                             e1.getMessage(),
                                             "Error",
                                             true);
                }
            }
        }
    }

    /**
     * propertyChange
     *
     * @param evt PropertyChangeEvent
     */
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        // Changes named litigantNumber or caseNumber from the number control replace the stored
        // default; other property names are ignored.
        if (evt.getPropertyName().equals("litigantNumber") ||
            evt.getPropertyName().equals("caseNumber")) {
            litigantNumber = (LitigantNumber)evt.getNewValue();
        }
    }

    private JScrollPane getMascrmResultsScrollPane() {
        if (this.mascrmResultsScrollPane == null) {
            mascrmResultsScrollPane = new JScrollPane();
            mascrmResultsScrollPane.setViewportView(getMascrmResultsTable());
            mascrmResultsScrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
                                                                                       "Litigants",
                                                                                       javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                                                                                       javax.swing.border.TitledBorder.DEFAULT_POSITION,
                                                                                       this.getFont() != null ? this.getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD,
                    12),
                                                                                       null));
        }
        return mascrmResultsScrollPane;
    }
    
    private GalSortableTableModel getGalSortableTableModel() {
        if (this.galSortableTableModel==null) {
            galSortableTableModel = new GalSortableTableModel();
        }
        return galSortableTableModel;
    }
    
    private JTable getMascrmResultsTable() {
        if (mascrmResultsTable == null) {
            mascrmResultsTable = new JTable();
            // Automatic column creation is turned off so the two GalTableColumn objects added
            // below, with their captions, widths and editors, are the only columns shown.
            mascrmResultsTable.setAutoCreateColumnsFromModel(false);
            // The sortable model is given the table header before it becomes the table's model,
            // and the same model instance is what the search code later sorts and refills.
            getGalSortableTableModel().setTableHeader(mascrmResultsTable.getTableHeader());
            mascrmResultsTable.setModel(getGalSortableTableModel());
            mascrmResultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // The dialog listens to selection changes so the pending result and the Select
            // action's enabled state follow the selected row.
            mascrmResultsTable.getSelectionModel().addListSelectionListener(this);
            mascrmResultsTable.addColumn(this.getCaseNumberTableColumn());
            mascrmResultsTable.addColumn(this.getNameTableColumn());
        }
        return mascrmResultsTable;
    }

    private com.solnonex.components.GalTableColumn getCaseNumberTableColumn() {
        if (caseNumberTableColumn==null) {
            // The case column is fixed at 215 pixels and cannot be resized, leaving any extra
            // width to the name column; its editor sends SELECT_ACTIONCOMMAND to this dialog.
            caseNumberTableColumn = new com.solnonex.components.GalTableColumn(0,"Case",
                    javax.swing.SwingConstants.LEFT,"caseNumberTableColumn",215,
                    215,getLitigantNumberCellEditor());
            caseNumberTableColumn.setResizable(false);
        }
        return caseNumberTableColumn;
    }

    private com.solnonex.components.GalTableColumn getNameTableColumn() {
        if (this.masnamTableColumn==null) {
            masnamTableColumn = new com.solnonex.components.GalTableColumn(1,"Name",
                    javax.swing.SwingConstants.LEFT,"masnamTableColumn",
                    this.getLitigantNameCellEditor());
        }            
        return masnamTableColumn;
    }
    
    /**
     * Both cell editors are wired to actionPerformed with the select command, so an action from
     * inside an edited cell accepts that row as the result.
     */
    private LitigantNumberCellEditor getLitigantNumberCellEditor() {
        if (this.litigantNumberCellEditor==null) {
            litigantNumberCellEditor = new LitigantNumberCellEditor();
            litigantNumberCellEditor.addActionListener(this);
            litigantNumberCellEditor.setActionCommand(SELECT_ACTIONCOMMAND);
        }
        return litigantNumberCellEditor;
    }
    
    private LitigantNameCellEditor getLitigantNameCellEditor() {
        if (this.litigantNameCellEditor==null) {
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
    private JButton getSearchButton() {
        if (searchButton == null) {
            searchButton = new JButton();
            searchButton.setText("Search");
            searchButton.addActionListener(this);
            // Same command as the name search button and name field; actionPerformed tells this
            // button apart by its event source, not by the command.
            searchButton.setActionCommand(SEARCH_COMMAND);
            searchButton.setName("searchButton");
            searchButton.setMnemonic(KeyEvent.VK_S);
        }
        return searchButton;
    }
    
    /**
     * This method initializes nameSearchButton
     *
     * @return javax.swing.JButton
     */
    private JButton getNameSearchButton() {
        if (nameSearchButton == null) {
            nameSearchButton = new JButton();
            nameSearchButton.setText("Search");
            nameSearchButton.addActionListener(this);
            nameSearchButton.setActionCommand(SEARCH_COMMAND);
            nameSearchButton.setName("nameSearchButton");
            nameSearchButton.setMnemonic(KeyEvent.VK_S);
        }
        return nameSearchButton;
    }
  
    /**
     * This method initializes cancelButton
     *
     * @return javax.swing.JButton
     */
    private JButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = new JButton();
            cancelButton.setText("Cancel");
            cancelButton.addActionListener(this);
            cancelButton.setMnemonic(KeyEvent.VK_C);
        }
        return cancelButton;
    }
    

    /**
     * This method initializes searchTabbedPane	
     * 	
     * @return javax.swing.JTabbedPane	
     */
    private javax.swing.JTabbedPane getSearchTabbedPane() {
        if (searchTabbedPane == null) {
            searchTabbedPane = new javax.swing.JTabbedPane();
            searchTabbedPane.setTabPlacement(javax.swing.JTabbedPane.BOTTOM);
            searchTabbedPane.addTab("Case Number",
                                    null, getCaseNumberSearchPane(),
                                    null);
            // Alt+B switches to the case number tab and Alt+N to the name tab; each tab panel
            // moves focus to its input when shown.
            searchTabbedPane.setMnemonicAt(0, KeyEvent.VK_B);
            searchTabbedPane.addTab("Name",
                                    null, getNamePanel(),
                                    null);
            searchTabbedPane.setMnemonicAt(1, KeyEvent.VK_N);
        }
        return searchTabbedPane;
    }
    
    /**
     * This method initializes caseNumberSearchPane	
     * 	
     * @return javax.swing.JPanel	
     */
    private javax.swing.JPanel getCaseNumberSearchPane() {
        if (caseNumberSearchPane == null) {
            caseNumberSearchPane = new JPanel();
            // When this tab becomes visible, focus moves into the number control so the user can
            // type the case number at once.
            caseNumberSearchPane.addComponentListener(new java.awt.event.ComponentAdapter() {
                public void componentShown(java.awt.event.ComponentEvent e) {
                    getLitigantNumberControl().requestFocusInWindow();
                }
            });
            GridBagLayout caseNumberSearchPaneLayout = new GridBagLayout();
            caseNumberSearchPaneLayout.rowWeights = new double[]{0.1};
            caseNumberSearchPaneLayout.rowHeights = new int[]{7};
            caseNumberSearchPaneLayout.columnWeights = new double[]{0.1, 0.1};
            caseNumberSearchPaneLayout.columnWidths = new int[]{7, 7};
            caseNumberSearchPane.setLayout(caseNumberSearchPaneLayout);
            caseNumberSearchPane.add(this.getLitigantNumberControl(),
                    new GridBagConstraints(0, 0, 1, 1, 30.0, 40.0,
                            GridBagConstraints.CENTER,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(5, 5, 5, 5), 0, 0));
            // The search button gets 70 percent of the extra width and an internal padding of 200
            // pixels, so it stays wide next to the number control.
            caseNumberSearchPane.add(this.getSearchButton(),
                    new GridBagConstraints(1, 0, 1, 1, 70.0, 40.0,
                            GridBagConstraints.CENTER,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(5, 5, 5, 5), 200, 0));
        }
        return caseNumberSearchPane;
    }
    
    /**
     * This method initializes namePanel	
     * 	
     * @return javax.swing.JPanel	
     */
    private javax.swing.JPanel getNamePanel() {
        if (namePanel == null) {
            namePanel = new javax.swing.JPanel();
            // Switching to the name tab puts focus in the name field, where pressing Enter starts
            // a name search.
            namePanel.addComponentListener(new java.awt.event.ComponentAdapter() {
                public void componentShown(java.awt.event.ComponentEvent e) {
                    getNameTextField().requestFocusInWindow();
                }
            });
            GridBagLayout NameLayout = new GridBagLayout();
            NameLayout.columnWidths = new int[]{7, 7};
            NameLayout.rowHeights = new int[]{7, 7};
            NameLayout.columnWeights = new double[]{0.1, 0.1};
            NameLayout.rowWeights = new double[]{0.1, 0.1};
            namePanel.setLayout(NameLayout);
            namePanel.add(this.getNameTextField(),
                          new java.awt.GridBagConstraints(0, 0, 1, 1, 80.0, 40.0,
                    java.awt.GridBagConstraints.CENTER,
                    java.awt.GridBagConstraints.HORIZONTAL,
                    new java.awt.Insets(5, 5, 5, 5), 0, 0));
            namePanel.add(this.getNameSearchButton(),
                          new GridBagConstraints(1, 0, 1, 1, 20.0, 40.0,
                                                      GridBagConstraints.CENTER,
                                                      GridBagConstraints.
                                                      HORIZONTAL,
                                                      new Insets(5, 5, 5, 5),
                                                      200,
                                                      0));
        }
        return namePanel;
    }
    
    /**
     * This method initializes nameTextField
     *
     * @return com.solnonex.components.GALTextField
     */
    private GALTextField getNameTextField() {
        if (nameTextField == null) {
            nameTextField = new GALTextField();
            // Upper-case formatting means the text read for the query and for the not-found
            // message is always in capitals.
            nameTextField.setCaseFormat(GALTextField.CaseFormatEnumeration.UPPERCASE);
            nameTextField.setColumns(36);
            // The field's own action event, fired on Enter, runs a name search the same way as the
            // name search button.
            nameTextField.addActionListener(this);
            nameTextField.setActionCommand(SEARCH_COMMAND);
        }
        return nameTextField;
    }

    /**
     * valueChanged
     *
     * @param e ListSelectionEvent
     */
    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
        // Events fired while the selection is still changing are skipped, so the result is rebuilt
        // once per completed change, such as when the adjusting bracket set by the search code
        // closes.
        if(!e.getValueIsAdjusting()) {
            Master litigant = null;
            // A selected row of -1 means nothing is selected, so the Master stays null and the
            // else branch disables Select and clears the result.
            if (getMascrmResultsTable().getSelectedRow()>=0) {
                litigant = (Master)getMascrmResultsTable().getValueAt(getMascrmResultsTable().getSelectedRow(), 1);
            }
            if (litigant!=null) {
                try {
                    // If building the LitigantNumber throws, the error is logged and shown, and
                    // the Select action and pending result keep the state they had before.
                    this.selectedLitigantNumber = new LitigantNumber(litigant);
                    this.getOkayAction().setEnabled(true);
                    this.getRootPane().setDefaultButton(getOkayButton());
                }
                catch (Exception e1) {
                    Application.logger.log(Level.SEVERE,
                                           "Selection error",
                                           e1);
                    ErrorMessage.showMessage(this,
                                             e1.getMessage(),
                                             "Error",
                                             true);
                }
            }
            else {
                this.getOkayAction().setEnabled(false);
                this.selectedLitigantNumber = null;
            }
        }
    }

    /**
     * Read by showInputDialog only after the modal dialog has hidden; holds whatever valueChanged
     * or the select branch last stored.
     */
    private LitigantNumber getSelectedLitigantNumber() {
        return this.selectedLitigantNumber;
    }

}
