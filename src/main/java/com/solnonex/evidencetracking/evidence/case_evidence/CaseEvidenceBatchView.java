/*
 * Modal dialog where a user types in one new evidence item at a time for a case and collects
 * several into a batch before saving them. setModel copies the pending item and the batch list
 * from a CaseEvidenceBatch into the entry fields and the "Added Evidence" table. Every listener
 * callback funnels into processViewEvent, which turns field edits into PropertyChangeEvents and
 * button presses into ActionEvents for the Controller. The view only reads the model and reports
 * to the controller, so the screen changes only when setModel is called with a model. The
 * isLoading flag keeps the view's own repopulation from being reported back as user edits. Widgets
 * are built lazily by their getters, so each getter returns the same instance whatever order they
 * are first called in.
 */
package com.solnonex.evidencetracking.evidence.case_evidence;

import com.solnonex.components.Controller;
import com.solnonex.components.GALCurrencyField;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GalAction;
import com.solnonex.components.GalPopupMenu;
import com.solnonex.components.GalSortableTableModel;
import com.solnonex.components.GalTableColumn;
import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.components.ScreenConstants;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.casehub.ExhibitIdCellEditor;
import com.solnonex.evidencetracking.casehub.SideCellEditor;
import com.solnonex.evidencetracking.casehub.SummaryCellEditor;
import com.solnonex.evidencetracking.evidence.EvidenceType;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.security.Rule;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;

/**
 * Implements KeyListener so that typing can enable Add, and ListSelectionListener so that table
 * selection reaches the controller; the focus, action and item callbacks it overrides all route
 * into processViewEvent.
 */
public class CaseEvidenceBatchView extends JDialog implements com.solnonex.components.View, KeyListener, ListSelectionListener {
    /**
     * Title prefix; setModel appends the pending item's case number, so case number 1234 gives
     * "Add Evidence In Batch For - 1234", while initComponents shows the bare prefix until a model
     * arrives.
     */
    private static final String BASE_TITLE = "Add Evidence In Batch For - ";
    
    private JButton addButton;
    private JComboBox caseSideComboBox;
    private JScrollPane descriptionScrollPane;
    private JTextArea descriptionTextArea;
    private JPanel evidencePanel;
    private JScrollPane evidenceScrollPane;
    private JTable evidenceTable;
    private JPanel exhibitIdPanel;
    private JTextField exhibitIdTextField;
    private JPanel monitaryValuePanel;
    private GALCurrencyField monetaryValueTextField;
    private JPanel sidePanel;
    private JPanel summaryPanel;
    private JTextField summaryTextField;
    private JComboBox typeComboBox;
    private JPanel typePanel;

    private Controller controller;
    /**
     * Model passed to setModel and returned by getModel; it supplies the pending item and the list
     * of already added items shown in the table.
     */
    private CaseEvidenceBatch caseEvidenceBatch;
    /**
     * True only while setModel repopulates the widgets; processViewEvent returns at once while it
     * is set, so programmatic changes such as setSelectedIndex on a combo box, which fires an
     * ActionEvent, are not sent to the controller as user edits.
     */
    private boolean isLoading = false;

    /**
     * Recomputed on every setModel from the participant's New_Evidence_Items permission; when
     * false the main entry fields are disabled.
     */
    private boolean editable;

    private GalAction addAction;

    private JPanel descriptionPanel;
    /**
     * The batch's pending item whose values fill the entry fields; its current values also serve
     * as the old values of the PropertyChangeEvents built in processViewEvent.
     */
    private CaseEvidence editingCaseEvidence;

    private GalAction cancelAction;
    private JButton cancelButton;
    private GalAction saveAction;
    private JButton saveButton;

    private SummaryCellEditor summaryCellEditor;
    private SideCellEditor sideCellEditor;

    private GalTableColumn exhibitIdTableColumn;
    private ExhibitIdCellEditor exhibitIdCellEditor;
    private GalPopupMenu caseEvidencePopupMenu;
    private GalAction deleteAction;
    private JMenuItem deletePopupMenuItem;

    /**
     * Creates new form CaseEvidenceBatchView
     */
    public CaseEvidenceBatchView(java.awt.Frame parent) {
        super(parent);
        // Builds every widget and the whole layout before any model exists, so setController and
        // setModel can be called right after construction.
        initComponents();
    }

    /**
     * Stores the receiver of all view events; until it is set, processViewEvent sends nothing.
     */
    @Override
    public void setController(Controller controller) {
        this.controller = controller;
    }

    /**
     * Loads the form from a CaseEvidenceBatch: entry fields from the pending item, background
     * colours from its error flags, and table rows from the batch list; Save is enabled only when
     * that list has at least one item.
     */
    @Override
    public void setModel(Object model) {
        this.caseEvidenceBatch = (CaseEvidenceBatch) model;

        // Suppress view events fired while the fields are repopulated
        isLoading = true;

        // Wait cursor covers the whole reload and is set back to the default at the end of this
        // method.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        /*
         * The editing case evidence is the pending new structure.
         */
        editingCaseEvidence = caseEvidenceBatch.getCaseEvidence();
        // Permission is read again on each load, so the same dialog follows the current
        // participant's rights each time a model arrives.
        editable = (MainController.getParticipant().hasPermission(Rule.RuleEnumeration.New_Evidence_Items));

        // Add starts enabled only when the pending item has been modified and has no validation
        // errors; keyTyped can turn it on later as soon as the user types.
        getAddAction().setEnabled(editingCaseEvidence.isModified() && !editingCaseEvidence.hasErrors());

        //Display a title so that they are aware why they are in the screen
        this.setTitle(BASE_TITLE + editingCaseEvidence.getCaseNumber());

        //Repopulate the fields
        getSummaryTextField().setText(editingCaseEvidence.getSummary());

        //Check for errors and set color background
        if (editingCaseEvidence.hasError(CaseEvidence.MISSING_SUMMARY_ERROR)) {
            // Each required field gets the error colour when its error flag is set and the
            // required colour otherwise, so the colours follow the latest model on every load.
            getSummaryTextField().setBackground(ScreenConstants.jmBackColorError);
        } else {
            getSummaryTextField().setBackground(ScreenConstants.jmBackColorRequired);
        }
        
        getDescriptionTextArea().setText(editingCaseEvidence.getDescription());

        getExhibitIdTextField().setText(editingCaseEvidence.getExhibitId());

        //Check for errors and set color background
        if (editingCaseEvidence.hasError(CaseEvidence.MISSING_EXHIBITID_ERROR)) {
            getExhibitIdTextField().setBackground(ScreenConstants.jmBackColorError);
        } else {
            getExhibitIdTextField().setBackground(ScreenConstants.jmBackColorRequired);
        }

        // The model's number is converted through doubleValue and wrapped in a Double because the
        // currency field is given an object value.
        getMonetaryValueTextField().setValue(new Double(editingCaseEvidence.getMonitaryValue().doubleValue()));

        // Litigant code to combo text: "P" selects Plaintiff, "D" selects Defendant and any other
        // non-null code selects Court; processViewEvent maps back using the first letter of the
        // chosen item.
        if (editingCaseEvidence.getLitigantCode() != null) {
            String litigantValue = null;
            if (editingCaseEvidence.getLitigantCode().equals("P")) {
                litigantValue = CaseEvidence.LitigantCodeEnumeration.Plaintiff.toString();
            } else if (editingCaseEvidence.getLitigantCode().equals("D")) {
                litigantValue = CaseEvidence.LitigantCodeEnumeration.Defendant.toString();
            } else {
                litigantValue = CaseEvidence.LitigantCodeEnumeration.Court.toString();
            }

            getCaseSideComboBox().setSelectedItem(litigantValue);

        } else {
            // With no code, index 0 is chosen, which is Defendant because of the item order built
            // in getCaseSideComboBox; the ActionEvent this fires is dropped because isLoading is
            // set.
            getCaseSideComboBox().setSelectedIndex(0);
        }
        if (editingCaseEvidence.hasError(CaseEvidence.MISSING_LITIGANTCODE_ERROR)) {
            getCaseSideComboBox().setBackground(ScreenConstants.jmBackColorError);
        } else {
            getCaseSideComboBox().setBackground(ScreenConstants.jmBackColorRequired);
        }

        // The type combo box holds the objects returned by EvidenceType.getEvidenceTypeVector, so
        // the model's type is selected as an object; the item-count check covers the empty box
        // built when that lookup throws SQLException.
        if (editingCaseEvidence.getType() != null) {
            getTypeComboBox().setSelectedItem(editingCaseEvidence.getType());
        } else if (getTypeComboBox().getItemCount() > 0) {
            getTypeComboBox().setSelectedIndex(0);
        }
        if (editingCaseEvidence.hasError(CaseEvidence.MISSING_TYPE_ERROR)) {
            getTypeComboBox().setBackground(ScreenConstants.jmBackColorError);
        } else {
            getTypeComboBox().setBackground(ScreenConstants.jmBackColorRequired);
        }

        // Summary, type, monetary value and description are disabled here; the exhibit ID field
        // and the side combo box are left enabled.
        if (!editable || !MainController.getParticipant().hasPermission(Rule.RuleEnumeration.New_Evidence_Items)) {
            getSummaryTextField().setEnabled(false);
            getTypeComboBox().setEnabled(false);
            getMonetaryValueTextField().setEnabled(false);
            getDescriptionTextArea().setEnabled(false);
        }
        
        // The sortable model's own data vector is emptied and refilled in place, and
        // fireTableDataChanged then makes the table re-read its row count and redraw.
        Vector<Vector> dataVector = ((GalSortableTableModel) getEvidenceTable().getModel()).getDataVector();
        
        dataVector.clear();
        
        for (int currentCaseEvidence = 0; currentCaseEvidence < caseEvidenceBatch.getCaseEvidenceVector().size(); currentCaseEvidence++){
            Vector<CaseEvidence> row = new Vector<CaseEvidence>();
            CaseEvidence caseEvidence = caseEvidenceBatch.getCaseEvidenceVector().get(currentCaseEvidence);
            
            // Each row holds the same CaseEvidence three times, once for each model column 0, 1
            // and 2 used by the exhibit ID, summary and side columns, so every column's renderer
            // and editor is handed the whole item rather than a single field.
            for (int currentColumn = 0; currentColumn < 3; currentColumn++){
                row.add(caseEvidence);
            }
                
            dataVector.add(row);
        }
        ((GalSortableTableModel) getEvidenceTable().getModel()).fireTableDataChanged();
        
        // Through the override in getSaveAction, this also switches the cancel button text, for
        // example three rows give Save enabled and "Cancel", and no rows give Save disabled and
        // "Close".
        if (dataVector.size() > 0){
            getSaveAction().setEnabled(true);
        } else {
            getSaveAction().setEnabled(false);
        }
        // Cleared before the cursor is reset, so every event from here on is treated as a user
        // edit.
        isLoading = false;

        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Single dispatcher for all listener callbacks; it compares the event source with each widget
     * in turn. Order matters: the combo boxes also deliver ActionEvents, so they must be tested
     * before the last branch, which forwards every other ActionEvent (Add, Save, Cancel, Delete)
     * to controller.actionPerformed.
     */
    public void processViewEvent(AWTEvent e) {
        // Ignore events while the model is being loaded.
        if (isLoading) {
            // Returns before the wait cursor is set, because setModel sets and restores the cursor
            // itself.
            return;
        }
        
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        Application.logger.log(Level.FINE, e.toString());

        if (controller != null) {
            // valueChanged wraps table selection events in an ActionEvent whose source is the
            // selection model, and that source is how they are recognised here.
            if (e.getSource().equals(getEvidenceTable().getSelectionModel())){
                java.util.BitSet selectionBitSet = new java.util.BitSet();
                
                GalSortableTableModel galSortableTableModel = (GalSortableTableModel) getEvidenceTable().getModel();
                
                // View rows are translated through modelIndex because the table can be sorted; for
                // example, if view row 0 shows model row 2 and is selected, bit 2 is set. The
                // finished set of model indices is sent as the new value of "selectedItems".
                for (int currentRow = 0; currentRow < getEvidenceTable().getRowCount(); currentRow++){
                    if (((ListSelectionModel) e.getSource()).isSelectedIndex(currentRow)){
                        selectionBitSet.set(galSortableTableModel.modelIndex(currentRow));
                    } else {
                        selectionBitSet.clear(galSortableTableModel.modelIndex(currentRow));
                    }
                }

                // Delete, shared by the popup menu item, is usable only while at least one row is
                // selected.
                getDeleteAction().setEnabled(selectionBitSet.cardinality() >= 1);
                controller.propertyChange(new PropertyChangeEvent(e.getSource(), "selectedItems", null, selectionBitSet));
                
            } else if (e.getSource().equals(getSummaryTextField())) {
                // Text fields report on focus loss and on Enter; the old value comes from the
                // pending item and the new value from the widget.
                controller.propertyChange(new PropertyChangeEvent(this, "summary", editingCaseEvidence.getSummary(), getSummaryTextField().getText()));
                
                // Allow the enter key to fire add action
                if (e instanceof ActionEvent) {
                    getAddAction().fireActionEvent();
                }
                
            } else if (e.getSource().equals(getExhibitIdTextField())) {
                // Same pattern as the summary: the exhibit ID is reported first, then Enter fires
                // Add.
                controller.propertyChange(new PropertyChangeEvent(this, "exhibitId", editingCaseEvidence.getExhibitId(), getExhibitIdTextField().getText()));
                
                // Allow the enter key to fire add action
                if (e instanceof ActionEvent) {
                    getAddAction().fireActionEvent();
                }
                
            } else if (e.getSource().equals(getMonetaryValueTextField())) {
                // The currency field's parsed value, not its text, is sent as the new monetary
                // value.
                controller.propertyChange(new PropertyChangeEvent(this, "monetaryValue", editingCaseEvidence.getMonitaryValue(), getMonetaryValueTextField().getValue()));
                
                // Allow the enter key to fire add action
                if (e instanceof ActionEvent) {
                    getAddAction().fireActionEvent();
                }
                
            } else if (e.getSource().equals(getDescriptionTextArea())) {
                // The text area only has a focus listener, so the description is reported on focus
                // loss and has no Enter shortcut to Add.
                controller.propertyChange(new PropertyChangeEvent(this, "description", editingCaseEvidence.getDescription(), getDescriptionTextArea().getText()));
                
            } else if (e.getSource().equals(getTypeComboBox())) {
                // The selected item object from the type list is sent unchanged as the new type.
                controller.propertyChange(new PropertyChangeEvent(this, "type", editingCaseEvidence.getType(), getTypeComboBox().getSelectedItem()));
            
            } else if (e.getSource().equals(getCaseSideComboBox())) {
                // Side is sent as a one-letter code, the upper-cased first character of the
                // selected item's text, so an item reading Plaintiff gives "P", which is the code
                // setModel decodes back to Plaintiff.
                controller.propertyChange(new PropertyChangeEvent(this, "side", editingCaseEvidence.getLitigantCode(), getCaseSideComboBox().getSelectedItem().toString().substring(0, 1).toUpperCase()));
                
            } else if (e instanceof ActionEvent) {
                // Any other ActionEvent comes from an action or button and is forwarded unchanged;
                // its action command (add, save, cancel, delete) is what the controller can tell
                // them apart by.
                controller.actionPerformed((ActionEvent) e);
                
                // After Add, focus goes back to the exhibit ID field so the next item can be typed
                // straight away.
                if (e.getSource().equals(getAddButton()) || e.getSource().equals(getAddAction())){
                    this.getExhibitIdTextField().requestFocusInWindow();
                }
            }
        }

        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Creates the dialog frame, its close handling and the top-level layout; the getters it calls
     * create the child widgets on first use.
     */
    private void initComponents() {
        // Clicking the window's close box does nothing by itself; the window listener below
        // decides what happens through the cancel action.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        this.setTitle(BASE_TITLE);

        // Modal, so the owner frame is blocked until this dialog is closed.
        this.setModal(true);

        /*
         * Allows to hit enter key to fire default.  In this case
         * the add action.
         */
        this.getRootPane().setDefaultButton(getAddButton());

        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                // Save being enabled means the batch has unsaved items, so the user is asked
                // first; Cancel fires in both branches, so answering Yes runs Save before Cancel.
                if (getSaveAction().isEnabled()) {
                    showSaveOptionPane();
                    getCancelAction().fireActionEvent();
                } else {
                    getCancelAction().fireActionEvent();
                }
            }
        });

        getSummaryTextField().requestFocusInWindow();

        GroupLayout layout = new GroupLayout(getContentPane());

        getContentPane().setLayout(layout);

        //setting up the horizontal & vertical groups for this dialog
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(getEvidencePanel(), javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.TRAILING, getEvidenceScrollPane(), javax.swing.GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE)
                .add(getSaveButton(), javax.swing.GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE)
                .add(getCancelButton(), javax.swing.GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE)
                .add(getAddButton(), javax.swing.GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE))
                .addContainerGap()));

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(getEvidencePanel(), javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(getAddButton())
                .add(72, 72, 72)
                .add(getEvidenceScrollPane(), javax.swing.GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(getSaveButton(), javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(getCancelButton(), javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));

        // Sizes the dialog from the preferred sizes set up in the layout groups.
        pack();
    }

    
    /**
     * Yes fires the Save action; No or closing the prompt does nothing here, and the caller fires
     * Cancel afterwards in either case.
     */
    private void showSaveOptionPane() {
        int choice = javax.swing.JOptionPane.showConfirmDialog(
                this,
                "Would you like to save your changes?",
                "Unsaved Changes!",
                javax.swing.JOptionPane.YES_NO_OPTION);

        if (choice == javax.swing.JOptionPane.YES_OPTION) {
            getSaveAction().fireActionEvent();
        }

    }
    
    private JButton getSaveButton(){
        if (saveButton == null){
            saveButton = new JButton();
            saveButton.setAction(getSaveAction());
            saveButton.setName("saveButton");
        }
        
        return saveButton;
    }
    
    private GalAction getSaveAction(){
        if (saveAction == null){
            // Overrides setEnabled to keep the cancel button's label in step with Save: "Cancel"
            // while there is something to save, "Close" when there is not.
            saveAction = new GalAction(){

                @Override
                public void setEnabled(boolean enable) {
                    super.setEnabled(enable);
                    
                    if (enable){
                        getCancelButton().setText("Cancel");
                    } else {
                        getCancelButton().setText("Close");
                    }
                }
                
            };
            saveAction.setActionCommand("save");
            saveAction.setText("Save");
            saveAction.setMnemonic(KeyEvent.VK_S);
            // Each action registers this view as a listener, so pressing its button reaches
            // processViewEvent through actionPerformed.
            saveAction.addActionListener(this);
            // Starts disabled, which through the override also sets the cancel button to "Close"
            // until setModel finds items in the batch.
            saveAction.setEnabled(false);
        }
        return saveAction;
    }
    
    private JButton getCancelButton(){
        if (cancelButton == null){
            cancelButton = new JButton();
            cancelButton.setAction(getCancelAction());
            cancelButton.setName("cancelButton");
        }
        
        return cancelButton;
    }
    
    private GalAction getCancelAction(){
        if (cancelAction == null){
            cancelAction = new GalAction();
            cancelAction.setActionCommand("cancel");
            cancelAction.setText("Cancel");
            cancelAction.setMnemonic(KeyEvent.VK_C);
            // Cancel is never disabled, so the dialog can always be left through it or through the
            // close box.
            cancelAction.addActionListener(this);
        }
        
        return cancelAction;
    }
    
    private JButton getAddButton() {
        if (addButton == null) {
            // The button takes its text and enabled state from the action, so enabling or
            // disabling the action updates the button.
            addButton = new JButton(getAddAction());
            addButton.setName("addButton");

        }
        return addButton;
    }
    
    private GalAction getAddAction(){
        if (addAction == null){
            addAction = new GalAction("Add");
            addAction.addActionListener(this);
            // Disabled until setModel finds a modified item without errors or keyTyped sees a key.
            addAction.setEnabled(false);
            addAction.setActionCommand("add");
        }
        
        return addAction;
    }

    private JScrollPane getEvidenceScrollPane() {
        if (evidenceScrollPane == null) {
            evidenceScrollPane = new JScrollPane();
            evidenceScrollPane.setBorder(BorderFactory.createTitledBorder("Added Evidence"));
            // The scroll pane's titled border is the only caption the table has.
            evidenceScrollPane.setViewportView(getEvidenceTable());
            
        }
        return evidenceScrollPane;
    }

    private com.solnonex.components.GalPopupMenu getCaseEvidencePopupMenu() {
        if (caseEvidencePopupMenu == null) {
            caseEvidencePopupMenu = new com.solnonex.components.GalPopupMenu();
            caseEvidencePopupMenu.setName("caseEvidencePopupMenu");
            // The popup's only item is Delete, sharing deleteAction with processViewEvent's
            // selection handling.
            caseEvidencePopupMenu.add(getDeletePopupMenuItem());
        }
        return caseEvidencePopupMenu;
    }

    private javax.swing.JMenuItem getDeletePopupMenuItem() {
        if (deletePopupMenuItem == null) {
            deletePopupMenuItem = new javax.swing.JMenuItem();
            deletePopupMenuItem.setAction(getDeleteAction());
        }
        return deletePopupMenuItem;
    }

    private GalAction getDeleteAction() {
        if (deleteAction == null) {
            deleteAction = new GalAction();
            // Disabled until a table selection covers at least one row.
            deleteAction.setEnabled(false);
            deleteAction.setText("Delete Item(s)");
            deleteAction.setActionCommand("delete");
            deleteAction.addActionListener(this);
        }
        return deleteAction;
    }

    private JTable getEvidenceTable() {
        if (evidenceTable == null) {
            // Columns are built by hand with fixed model indices;
            // setAutoCreateColumnsFromModel(false) must be set before setModel so the table does
            // not replace them with columns taken from the model.
            GalTableColumn descriptionTableColumn = new GalTableColumn(1);
            descriptionTableColumn.setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(SwingConstants.LEFT));
            descriptionTableColumn.setHeaderValue("Summary");

            GalTableColumn caseSideTableColumn = new GalTableColumn(2);
            caseSideTableColumn.setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(SwingConstants.LEFT));
            caseSideTableColumn.setHeaderValue("Side");

            evidenceTable = new JTable();
            
            //setup the table model here
            GalSortableTableModel galSortableTableModel = new GalSortableTableModel();
            galSortableTableModel.setTableHeader(evidenceTable.getTableHeader());

            evidenceTable.setAutoCreateColumnsFromModel(false);
            evidenceTable.setModel(galSortableTableModel);
            evidenceTable.setName("evidenceTable");
            // The popup menu is attached as a mouse listener on the table, so mouse events on the
            // table rows reach it.
            evidenceTable.addMouseListener(getCaseEvidencePopupMenu());
            // Several separate ranges can be selected, which is why processViewEvent gathers the
            // selection into a BitSet rather than a single index.
            evidenceTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            
            // One shared editor object serves as renderer, editor and sorter for the summary
            // column; the side and exhibit ID columns follow the same pattern.
            descriptionTableColumn.setCellRenderer(getSummaryCellEditor());
            descriptionTableColumn.setCellEditor(getSummaryCellEditor());
            descriptionTableColumn.setIdentifier("summary");
            descriptionTableColumn.setColumnSorter(getSummaryCellEditor());

            caseSideTableColumn.setIdentifier("side");
            caseSideTableColumn.setCellRenderer(getSideCellEditor());
            caseSideTableColumn.setResizable(false);
            // Side column is pinned to 39 pixels, min and max alike, and cannot be resized.
            caseSideTableColumn.setMaxWidth(39);
            caseSideTableColumn.setMinWidth(39);
            caseSideTableColumn.setCellEditor(getSideCellEditor());
            caseSideTableColumn.setColumnSorter(getSideCellEditor());

            // Added in the order exhibit ID, summary, side, matching model indices 0, 1 and 2 and
            // the three copies of each item put in every row by setModel.
            evidenceTable.addColumn(getExhibitIdTableColumn());
            evidenceTable.addColumn(descriptionTableColumn);
            evidenceTable.addColumn(caseSideTableColumn);

            // Routes selection changes to valueChanged, which passes them on to processViewEvent.
            evidenceTable.getSelectionModel().addListSelectionListener(this);

        }
        return evidenceTable;
    }

    private GalTableColumn getExhibitIdTableColumn() {
        if (exhibitIdTableColumn == null) {
            // Model index 0, the first of the three copies in each row.
            exhibitIdTableColumn = new GalTableColumn(0);

            exhibitIdTableColumn.setHeaderValue("Exhibit ID");
            exhibitIdTableColumn.setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(SwingConstants.LEFT));
            exhibitIdTableColumn.setCellRenderer(getExhibitIdCellEditor());
            exhibitIdTableColumn.setCellEditor(getExhibitIdCellEditor());
            exhibitIdTableColumn.setColumnSorter(getExhibitIdCellEditor());
            exhibitIdTableColumn.setIdentifier("exhibitId");
        }
        return exhibitIdTableColumn;
    }

    /**
     * The cell editor getters create one instance each on first use and return that same instance
     * afterwards, so a column's renderer, editor and sorter are one object.
     */
    private ExhibitIdCellEditor getExhibitIdCellEditor() {
        if (exhibitIdCellEditor == null) {
            exhibitIdCellEditor = new ExhibitIdCellEditor();
        }
        return exhibitIdCellEditor;
    }

    private SummaryCellEditor getSummaryCellEditor() {
        if (summaryCellEditor == null) {
            summaryCellEditor = new SummaryCellEditor();
        }
        return summaryCellEditor;
    }

    private SideCellEditor getSideCellEditor() {
        if (sideCellEditor == null) {
            sideCellEditor = new SideCellEditor();
        }
        return sideCellEditor;
    }

    /**
     * Lays out a two-column grid: exhibit ID beside summary, side beside type, monetary value
     * under side in the left column, and the description spanning the full width below at 135
     * pixels high.
     */
    private JPanel getEvidencePanel() {
        if (evidencePanel == null) {
            evidencePanel = new JPanel();
            evidencePanel.setBorder(BorderFactory.createTitledBorder("New Evidence"));

            GroupLayout evidencePanelLayout = new GroupLayout(evidencePanel);
            evidencePanel.setLayout(evidencePanelLayout);
            evidencePanelLayout.setHorizontalGroup(
                    evidencePanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, evidencePanelLayout.createSequentialGroup()
                    .add(evidencePanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, evidencePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(getDescriptionPanel(), javax.swing.GroupLayout.DEFAULT_SIZE, 432, Short.MAX_VALUE))
                    .add(evidencePanelLayout.createSequentialGroup()
                    .add(12, 12, 12)
                    .add(evidencePanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(getExhibitIdPanel(), javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(getSidePanel(), javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, getMonitaryValuePanel(), javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                    .add(evidencePanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(getSummaryPanel(), javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(getTypePanel(), javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addContainerGap()));
            evidencePanelLayout.setVerticalGroup(
                    evidencePanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(evidencePanelLayout.createSequentialGroup()
                    .add(evidencePanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(getExhibitIdPanel(), 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(getSummaryPanel(), javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                    .add(evidencePanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(getTypePanel(), javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .add(getSidePanel(), javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                    .add(getMonitaryValuePanel(), javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                    .add(getDescriptionPanel(), javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap()));
        }
        return evidencePanel;
    }

    private JPanel getExhibitIdPanel() {
        if (exhibitIdPanel == null) {
            exhibitIdPanel = new JPanel();
            exhibitIdPanel.setBorder(BorderFactory.createTitledBorder("Exhibit ID"));

            GroupLayout exhibitIdPanelLayout = new GroupLayout(exhibitIdPanel);

            exhibitIdPanel.setLayout(exhibitIdPanelLayout);

            exhibitIdPanelLayout.setHorizontalGroup(
                    exhibitIdPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(getExhibitIdTextField(), javax.swing.GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE));

            exhibitIdPanelLayout.setVerticalGroup(
                    exhibitIdPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(getExhibitIdTextField()));
        }
        return exhibitIdPanel;
    }

    private JTextField getExhibitIdTextField() {
        if (exhibitIdTextField == null) {
            // Listens for focus loss and Enter (both go to processViewEvent) and for typed keys
            // (keyTyped enables Add).
            exhibitIdTextField = new GALTextField();
            exhibitIdTextField.addFocusListener(this);
            exhibitIdTextField.addActionListener(this);

            exhibitIdTextField.setName("exhibitIdTextField");
            exhibitIdTextField.addKeyListener(this);
            exhibitIdTextField.setColumns(30);
            // Keeps disabled text in the protected colour instead of the default greyed look.
            exhibitIdTextField.setDisabledTextColor(ScreenConstants.jmForeColorProtected);

        }
        return exhibitIdTextField;

    }

    private JPanel getSummaryPanel() {
        if (summaryPanel == null) {
            summaryPanel = new JPanel();

            summaryPanel.setBorder(BorderFactory.createTitledBorder("Summary"));

            GroupLayout summaryPanelLayout = new GroupLayout(summaryPanel);

            summaryPanel.setLayout(summaryPanelLayout);

            summaryPanelLayout.setHorizontalGroup(
                    summaryPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(getSummaryTextField(), javax.swing.GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE));

            summaryPanelLayout.setVerticalGroup(
                    summaryPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, getSummaryTextField()));
        }

        return summaryPanel;

    }

    private JTextField getSummaryTextField() {
        if (summaryTextField == null) {
            // Same listener wiring as the exhibit ID field, with twice the column count for longer
            // summaries.
            summaryTextField = new GALTextField();
            summaryTextField.addFocusListener(this);
            summaryTextField.addActionListener(this);

            summaryTextField.setName("summaryTextField");
            summaryTextField.addKeyListener(this);
            summaryTextField.setColumns(60);
            summaryTextField.setDisabledTextColor(ScreenConstants.jmForeColorProtected);

        }
        return summaryTextField;

    }

    private JPanel getTypePanel() {
        if (typePanel == null) {
            typePanel = new JPanel();

            typePanel.setBorder(BorderFactory.createTitledBorder("Type"));
            GroupLayout typePanelLayout = new GroupLayout(typePanel);

            typePanel.setLayout(typePanelLayout);

            typePanelLayout.setHorizontalGroup(
                    typePanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(getTypeComboBox(), 0, 203, Short.MAX_VALUE));

            typePanelLayout.setVerticalGroup(
                    typePanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, getTypeComboBox()));

        }
        return typePanel;
    }

    private JComboBox getTypeComboBox() {
        if (typeComboBox == null) {
            try {
                // The type list is read through EvidenceType and may throw SQLException; in that
                // case the error is logged and an empty box is used so the dialog still opens.
                typeComboBox = new JComboBox(EvidenceType.getEvidenceTypeVector());
                typeComboBox.setName("typeComboBox");

            } catch (java.sql.SQLException e) {

                Application.logger.log(Level.SEVERE, "Exception", e);
                typeComboBox = new JComboBox();
                typeComboBox.setName("typeComboBox");
            }
            // The action listener is added on both paths, so type selections reach
            // processViewEvent even when the list is empty.
            typeComboBox.addActionListener(this);

        }
        return typeComboBox;

    }

    private JPanel getMonitaryValuePanel() {
        if (monitaryValuePanel == null) {
            monitaryValuePanel = new JPanel();

            monitaryValuePanel.setBorder(BorderFactory.createTitledBorder("Monetary Value"));


            GroupLayout monitaryValuePanelLayout = new GroupLayout(monitaryValuePanel);

            monitaryValuePanel.setLayout(monitaryValuePanelLayout);

            monitaryValuePanelLayout.setHorizontalGroup(
                    monitaryValuePanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(getMonetaryValueTextField(), javax.swing.GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE));

            monitaryValuePanelLayout.setVerticalGroup(
                    monitaryValuePanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, getMonetaryValueTextField()));
        }
        return monitaryValuePanel;
    }

    private GALCurrencyField getMonetaryValueTextField() {
        if (monetaryValueTextField == null) {

            monetaryValueTextField = new GALCurrencyField();
            // Starts at zero so the field holds a number before any model is loaded.
            monetaryValueTextField.setValue(new Double(0));
            // Right-aligned, as is usual for currency amounts.
            monetaryValueTextField.setHorizontalAlignment(JTextField.TRAILING);
            monetaryValueTextField.setColumns(14);

            monetaryValueTextField.addFocusListener(this);
            // Enter in this field is reported and then fires Add, like the exhibit ID and summary
            // fields.
            monetaryValueTextField.addActionListener(this);

            monetaryValueTextField.setName("monetaryValueTextField");
            monetaryValueTextField.addKeyListener(this);
            monetaryValueTextField.setDisabledTextColor(ScreenConstants.jmForeColorProtected);
        }
        return monetaryValueTextField;
    }

    private JPanel getDescriptionPanel() {
        if (descriptionPanel == null) {
            descriptionPanel = new JPanel();
            descriptionPanel.setLayout(new java.awt.BorderLayout());

            descriptionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
                    null,
                    "Description",
                    javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                    javax.swing.border.TitledBorder.DEFAULT_POSITION,
                    this.getFont() != null ? this.getFont().deriveFont(java.awt.Font.BOLD) : new java.awt.Font("Dialog", java.awt.Font.BOLD, 12),
                    null));

            descriptionPanel.add(getDescriptionScrollPane(), "Center");

        }
        return descriptionPanel;

    }

    private JScrollPane getDescriptionScrollPane() {
        if (descriptionScrollPane == null) {
            descriptionScrollPane = new JScrollPane();

            descriptionScrollPane.setViewportView(getDescriptionTextArea());

        }
        return descriptionScrollPane;

    }

    private JTextArea getDescriptionTextArea() {
        if (descriptionTextArea == null) {
            descriptionTextArea = new JTextArea();
            descriptionTextArea.setLineWrap(true);
            descriptionTextArea.setWrapStyleWord(true);
            descriptionTextArea.setRows(7);
            descriptionTextArea.setColumns(30);
            descriptionTextArea.setAlignmentX(0.0F);
            descriptionTextArea.setAlignmentY(0.0F);
            descriptionTextArea.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
            // Gives the text area a focus accelerator key of d, used with the look and feel's
            // modifier key.
            descriptionTextArea.setFocusAccelerator('d');
            // JTextArea has no action listener, so only focus loss sends the description to the
            // controller.
            descriptionTextArea.addFocusListener(this);
            descriptionTextArea.setName("descriptionTextArea");
            descriptionTextArea.addKeyListener(this);
            descriptionTextArea.setDisabledTextColor(ScreenConstants.jmForeColorProtected);
        }
        return descriptionTextArea;

    }

    private JPanel getSidePanel() {
        if (sidePanel == null) {
            sidePanel = new JPanel();
            sidePanel.setBorder(BorderFactory.createTitledBorder("Side"));

            GroupLayout sidePanelLayout = new GroupLayout(sidePanel);

            sidePanel.setLayout(sidePanelLayout);

            sidePanelLayout.setHorizontalGroup(
                    sidePanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(getCaseSideComboBox(), 0, 203, Short.MAX_VALUE));

            sidePanelLayout.setVerticalGroup(
                    sidePanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, getCaseSideComboBox()));

        }
        return sidePanel;

    }

    private JComboBox getCaseSideComboBox() {
        if (caseSideComboBox == null) {

            // Item order Defendant, Plaintiff, Court makes index 0 Defendant, the default setModel
            // picks when the litigant code is null.
            String[] comboBoxItems = {
                CaseEvidence.LitigantCodeEnumeration.Defendant.toString(),
                CaseEvidence.LitigantCodeEnumeration.Plaintiff.toString(), CaseEvidence.LitigantCodeEnumeration.Court.toString(),};

            caseSideComboBox = new JComboBox(comboBoxItems);
            // Every selection, including ones made by setModel, fires an ActionEvent; isLoading
            // filters out those made during loading.
            caseSideComboBox.addActionListener(this);

            caseSideComboBox.setName("caseSideComboBox");

        }

        return caseSideComboBox;

    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Action events from fields, combo boxes and actions all go to the same dispatcher.
        processViewEvent((AWTEvent)actionEvent);
    }

    @Override
    public void focusGained(java.awt.event.FocusEvent focusEvent) {
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent focusEvent) {
        // Leaving a field sends its value to the controller; focusGained does nothing.
        processViewEvent((AWTEvent)focusEvent);
    }

    /**
     * Returns the batch given to the last setModel call, or null before the first one.
     */
    public Object getModel(){
        return caseEvidenceBatch;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        //only care about selected items.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            processViewEvent((AWTEvent)itemEvent);
        }
    }

    /*
     * Any typed key enables the add action.
     */
    @Override
    public void keyTyped(java.awt.event.KeyEvent e) {
        // Registered on the exhibit ID, summary, monetary value and description fields, so Add is
        // enabled before the typed value reaches the controller on focus loss or Enter; the next
        // setModel recomputes it from the model.
        if (!getAddAction().isEnabled()){
            getAddAction().setEnabled(true);
        }

    }

    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
    }

    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // ListSelectionEvent is not an AWTEvent, so it is rewrapped as an ActionEvent with id 0,
        // an empty command and the selection model as source, which processViewEvent checks for
        // first.
        processViewEvent(new ActionEvent(e.getSource(), 0, ""));
    }
}
