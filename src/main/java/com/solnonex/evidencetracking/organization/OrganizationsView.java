/*
 * Shows a modal dialog listing organizations in a two-column table, with a checkbox that decides
 * whether inactive organizations are listed, plus an Actions menu and a popup menu that share the
 * same GalAction objects. setModel stores the full Vector of Organization and rebuilds the table
 * rows from it, filtered by the checkbox. The buttons, menu items, checkbox and description cell
 * editor all report to this dialog, and actionPerformed passes each event to processViewEvent.
 * That method turns the selected table rows into indices in the stored vector and hands the event
 * and indices to the controller. Selection changes turn the edit, print and delete actions on or
 * off. Components are built lazily by their getters, starting from initialize, and setController
 * and setModel must run before any action event arrives, because processViewEvent uses both.
 */
package com.solnonex.evidencetracking.organization;

import com.solnonex.components.Controller;
import com.solnonex.components.GalAction;
import com.solnonex.components.GalPopupMenu;
import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.components.View;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.security.Rule;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class OrganizationsView extends JDialog implements View, ListSelectionListener {
    private JPanel jContentPane = null;
    private JButton closeButton = null;
    private GalAction closeAction = null;
    private JTable organizationsTable = null;
    private JScrollPane organizationsScrollPane = null;
    private JCheckBox inactiveCheckBox = null;
    private GalAction showActiveAction = null;
    private JMenuBar menuBar = null;
    private JMenu actionsMenu = null;
    private JMenuItem closeMenuItem = null;
    private JMenuItem showActiveMenuItem = null;
    private GalPopupMenu jPopupMenu = null;
    private JMenuItem closeMenuItemPopup = null;
    private JMenuItem showActiveMenuItemPopup = null;
    private JMenuItem editOrganizationMenuItem = null;
    private GalAction editOrganizationAction = null;
    private JMenuItem editOrganizationMenuItemPopup = null;
    private JMenuItem deleteOrganizationMenuItem = null;
    private GalAction deleteOrganizationAction = null;
    private JMenuItem deleteMenuItemPopup = null;
    private JMenuItem newOrganizationMenuItemPopup = null;
    private GalAction newOrganizationAction = null;
    private JMenuItem newOrganizationMenuItem = null;
    private JMenuItem printInventoryMenuItem = null;
    private GalAction printInventoryAction = null;
    /**
     * Both cell editors are created once and each serves as its column's renderer as well as its
     * editor.
     */
    private OrganizationDescriptionCellEditor organizationDescriptionCellEditor = null;
    private OrganizationTypeCellEditor organizationTypeCellEditor = null;
    private JMenuItem printInventoryMenuItemPopup = null;
    /**
     * Receives every forwarded ActionEvent. It is null until setController runs, so an earlier
     * action event throws a NullPointerException in processViewEvent.
     */
    private Controller controller;
    /**
     * Holds the full, unfiltered list given to setModel. The table may show only part of it, so
     * row numbers are mapped back to indices in this list before they reach the controller.
     */
    private Vector<Organization> organizationsVector;

    public Object getModel() {
        return organizationsVector;
    }

    @Override
    public void setModel(Object model) {
        // The cast checks only that the model is a Vector. An element that is not an Organization
        // fails when the loop below reads it.
        organizationsVector = (Vector<Organization>) model;
        // getDataVector returns the table model's own row storage. Rows are cleared and added
        // directly, so no per-row events fire until fireTableDataChanged at the end.
        Vector<Vector> dataVector = ((DefaultTableModel) getOrganizationsTable().getModel()).getDataVector();
        dataVector.clear();
        for (int currentOrganization = 0; currentOrganization < organizationsVector.size(); currentOrganization++) {
            // A row is added when the checkbox is ticked or the organization is active. For
            // example, with [A inactive, B, C] and the box unticked, the table gets the two rows B
            // and C. An empty vector leaves the table empty.
            if (getInactiveCheckBox().isSelected() || organizationsVector.get(currentOrganization).isActive()) {
                // Each row holds the same Organization object twice, so whichever column reads a
                // row gets the whole object, and its renderer chooses what to draw.
                Vector<Organization> row = new Vector<>();
                row.add(organizationsVector.get(currentOrganization));
                row.add(organizationsVector.get(currentOrganization));
                dataVector.add(row);
            }
        }
        ((DefaultTableModel) getOrganizationsTable().getModel()).fireTableDataChanged();
    }

    @Override
    public void setController(Controller controller) {
        this.controller = controller;
    }

    public void processViewEvent(AWTEvent event) {
        // Either show-inactive menu item ticks the checkbox before the event is forwarded. These
        // items only ever tick the box; they never clear it. setSelected sends no ActionEvent, so
        // the controller gets only the menu item's own event.
        if (event.getSource().equals(getShowActiveMenuItem()) || event.getSource().equals(getShowActiveMenuItemPopup())) {
            getInactiveCheckBox().setSelected(true);
        }
        // Only ActionEvents reach the controller. The instanceof test also guards the cast on the
        // forwarding call.
        if (event instanceof ActionEvent) {
            // The array has one slot per selected row. Because the table allows only single
            // selection, it has either zero or one entry.
            int[] selectedObjects = new int[getOrganizationsTable().getSelectedRows().length];
            for (int currentRow = 0; currentRow < getOrganizationsTable().getSelectedRows().length; currentRow++) {
                // Reads the Organization in column 0 of each selected view row and finds its index
                // in the full vector, because filtering makes table row numbers differ from vector
                // positions. With [A inactive, B, C] and only B and C shown, selecting table row 0
                // (B) yields index 1. indexOf compares with equals, so for equal duplicates it
                // returns the first position.
                selectedObjects[currentRow] =
                        organizationsVector.indexOf(getOrganizationsTable().getValueAt(getOrganizationsTable().getSelectedRows()[currentRow], 0));
            }
            // The controller receives the original event together with the model indices. An empty
            // array means nothing was selected.
            controller.actionPerformed((ActionEvent) event, selectedObjects);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.solnonex.components.View#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        processViewEvent(actionEvent);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Skips the interim events fired while a selection is still being dragged, so the actions
        // are updated once per finished change.
        if (!e.getValueIsAdjusting()) {
            // All three actions are disabled first and then re-enabled only when the conditions
            // below hold. A cleared selection therefore leaves all three off.
            getEditOrganizationAction().setEnabled(false);
            getDeleteOrganizationAction().setEnabled(false);
            getPrintInventoryAction().setEnabled(false);
            // Edit and print need exactly one selected row.
            if (getOrganizationsTable().getSelectedRowCount() == 1) {
                getEditOrganizationAction().setEnabled(true);
                getPrintInventoryAction().setEnabled(true);
            }
            // Delete needs at least one selected row, and the current participant must also hold
            // the Edit_Organizations permission. Without that permission, delete stays disabled
            // even when a row is selected.
            if (getOrganizationsTable().getSelectedRowCount() > 0) {
                getDeleteOrganizationAction().setEnabled(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Edit_Organizations));
            }
        }
    }

    /**
     * Focus and item events are required by the View contract but left empty here, so they never
     * reach processViewEvent or the controller.
     */
    @Override
    public void focusGained(FocusEvent focusEvent) {}

    @Override
    public void focusLost(FocusEvent focusEvent) {}

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {}

    /**
     * The parent frame becomes the dialog's owner. initialize then builds the menus, the table and
     * the layout through the lazy getters.
     */
    public OrganizationsView(JFrame parent) {
        super(parent);
        initialize();
    }

    /**
     * This method initializes this
     *
     */
    private void initialize() {
        // Closing the window disposes the dialog. Because it is modal, a caller's setVisible(true)
        // blocks until the dialog is closed.
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setName("organizationsDialog");
        this.setModal(true);
        // Building the menu bar first creates every GalAction. This includes the new-organization
        // action, which reads the participant's permission at that moment.
        this.setJMenuBar(getMenuBar());
        this.setTitle("Organizations");
        this.setSize(471, 428);
        this.setContentPane(getJContentPane());
        this.setLocationByPlatform(true);
        // The same popup instance is registered as a mouse listener on the dialog, the scroll pane
        // and the table.
        this.addMouseListener(getPopupMenu());
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        // Lays out one grid column: the scroll pane in row 0 takes all spare width and height, the
        // checkbox sits left-aligned in row 1, and the close button fills the width of row 2.
        if (jContentPane == null) {
            GridBagConstraints closeButtonConstraint;
            GridBagConstraints checkBoxConstraints;
            GridBagConstraints scrollPaneConstraints;
            closeButtonConstraint = new GridBagConstraints();
            checkBoxConstraints = new GridBagConstraints();
            scrollPaneConstraints = new GridBagConstraints();
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            closeButtonConstraint.gridx = 0;
            closeButtonConstraint.gridy = 2;
            closeButtonConstraint.fill = GridBagConstraints.HORIZONTAL;
            closeButtonConstraint.insets = new Insets(5, 5, 5, 5);
            closeButtonConstraint.weightx = 1;
            closeButtonConstraint.anchor = GridBagConstraints.SOUTH;
            scrollPaneConstraints.gridx = 0;
            scrollPaneConstraints.gridy = 0;
            scrollPaneConstraints.weightx = 1;
            scrollPaneConstraints.weighty = 1;
            scrollPaneConstraints.fill = GridBagConstraints.BOTH;
            scrollPaneConstraints.insets = new Insets(5, 5, 5, 5);
            checkBoxConstraints.gridx = 0;
            checkBoxConstraints.gridy = 1;
            checkBoxConstraints.anchor = GridBagConstraints.WEST;
            checkBoxConstraints.insets = new Insets(5, 5, 5, 5);
            jContentPane.add(getCloseButton(), closeButtonConstraint);
            jContentPane.add(getOrganizationsScrollPane(), scrollPaneConstraints);
            jContentPane.add(getInactiveCheckBox(), checkBoxConstraints);
        }
        return jContentPane;
    }

    /**
     * This method initializes closeButton
     *
     * @return javax.swing.JButton
     */
    private JButton getCloseButton() {
        if (closeButton == null) {
            closeButton = new JButton();
            // The button takes its text, mnemonic and enabled state from the shared close action,
            // which the close menu items also use.
            closeButton.setAction(getCloseAction());
            closeButton.setName("closeButton");
            // Registering this dialog sends the button's clicks through actionPerformed to the
            // controller.
            closeButton.addActionListener(this);
        }
        return closeButton;
    }

    /**
     * This method initializes closeAction
     *
     * @return com.solnonex.components.GalAction
     */
    private GalAction getCloseAction() {
        if (closeAction == null) {
            closeAction = new GalAction();
            // Ctrl+C is the accelerator. Accelerators take effect only on the menu items that use
            // this action.
            closeAction.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK, false));
            closeAction.setText("Close");
            closeAction.setActionCommand("close");
            closeAction.setMnemonic(java.awt.event.KeyEvent.VK_C);
        }
        return closeAction;
    }

    /**
     * This method initializes organizationsTable
     *
     * @return javax.swing.JTable
     */
    private JTable getOrganizationsTable() {
        if (organizationsTable == null) {
            TableColumn organizationNameTableColumn = new TableColumn();
            TableColumn orgaizationTypeTableColumn = new TableColumn();
            organizationsTable = new JTable();
            // Single selection limits the index array built in processViewEvent to at most one
            // entry. It also makes the "more than zero" and "exactly one" tests in valueChanged
            // agree.
            organizationsTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            // Automatic column creation is off, so the two hand-built columns below are kept and
            // not replaced by columns derived from the model.
            organizationsTable.setAutoCreateColumnsFromModel(false);
            organizationNameTableColumn.setIdentifier("organizationName");
            organizationNameTableColumn.setHeaderValue("Organization");
            organizationNameTableColumn.setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(JLabel.LEFT));
            // The same description editor both edits and draws the name cells.
            organizationNameTableColumn.setCellEditor(getOrganizationDescriptionCellEditor());
            organizationNameTableColumn.setCellRenderer(getOrganizationDescriptionCellEditor());
            orgaizationTypeTableColumn.setHeaderValue("Type");
            orgaizationTypeTableColumn.setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(JLabel.LEFT));
            orgaizationTypeTableColumn.setIdentifier("organizationType");
            // The type column is fixed at 95 pixels, so extra width always goes to the name
            // column.
            orgaizationTypeTableColumn.setResizable(false);
            orgaizationTypeTableColumn.setPreferredWidth(95);
            orgaizationTypeTableColumn.setMaxWidth(95);
            orgaizationTypeTableColumn.setMinWidth(95);
            orgaizationTypeTableColumn.setCellEditor(getOrganizationTypeCellEditor());
            orgaizationTypeTableColumn.setCellRenderer(getOrganizationTypeCellEditor());
            organizationsTable.setName("organizationsTable");
            organizationsTable.addColumn(organizationNameTableColumn);
            organizationsTable.addColumn(orgaizationTypeTableColumn);
            organizationsTable.addMouseListener(getPopupMenu());
            // Selection changes call valueChanged, which keeps the edit, delete and print actions
            // in step with the selection.
            organizationsTable.getSelectionModel().addListSelectionListener(this);
        }
        return organizationsTable;
    }

    /**
     * This method initializes organizationsScrollPane
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getOrganizationsScrollPane() {
        if (organizationsScrollPane == null) {
            organizationsScrollPane = new JScrollPane();
            organizationsScrollPane.setViewportView(getOrganizationsTable());
            organizationsScrollPane.addMouseListener(getPopupMenu());
        }
        return organizationsScrollPane;
    }

    /**
     * This method initializes inactiveCheckBox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getInactiveCheckBox() {
        if (inactiveCheckBox == null) {
            inactiveCheckBox = new JCheckBox();
            // The checkbox shares its action with both show-inactive menu items, so it shows that
            // action's text. setModel reads its ticked state to decide which rows to show.
            inactiveCheckBox.setAction(getShowActiveAction());
            inactiveCheckBox.setName("inactiveCheckBox");
            // Clicks on the checkbox are forwarded to the controller like any other action.
            inactiveCheckBox.addActionListener(this);
        }
        return inactiveCheckBox;
    }

    /**
     * This method initializes showActiveAction
     *
     * @return com.solnonex.components.GalAction
     */
    private GalAction getShowActiveAction() {
        if (showActiveAction == null) {
            showActiveAction = new GalAction();
            showActiveAction.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.InputEvent.CTRL_MASK, false));
            // The action command is "showInactive". The controller receives it from the checkbox
            // and from both menu items.
            showActiveAction.setActionCommand("showInactive");
            showActiveAction.setText("Show Inactive Organizations");
            showActiveAction.setMnemonic(java.awt.event.KeyEvent.VK_A);
        }
        return showActiveAction;
    }

    /**
     * This method initializes menuBar
     *
     * @return javax.swing.JMenuBar
     */
    private JMenuBar getMenuBar() {
        if (menuBar == null) {
            menuBar = new JMenuBar();
            menuBar.add(getActionsMenu());
        }
        return menuBar;
    }

    /**
     * This method initializes actionsMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getActionsMenu() {
        if (actionsMenu == null) {
            actionsMenu = new JMenu();
            actionsMenu.setText("Actions");
            // Sets the menu's Alt mnemonic. Item order below matches the popup menu's order.
            actionsMenu.setMnemonic(java.awt.event.KeyEvent.VK_A);
            actionsMenu.add(getCloseMenuItem());
            actionsMenu.add(getShowActiveMenuItem());
            actionsMenu.add(getEditOrganizationMenuItem());
            actionsMenu.add(getDeleteOrganizationMenuItem());
            actionsMenu.add(getNewOrganizationMenuItem());
            actionsMenu.add(getPrintInventoryMenuItem());
        }
        return actionsMenu;
    }

    /**
     * This method initializes closeMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCloseMenuItem() {
        if (closeMenuItem == null) {
            closeMenuItem = new JMenuItem();
            closeMenuItem.setAction(getCloseAction());
            closeMenuItem.addActionListener(this);
        }
        return closeMenuItem;
    }

    /**
     * This method initializes showActiveMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getShowActiveMenuItem() {
        if (showActiveMenuItem == null) {
            showActiveMenuItem = new JMenuItem();
            showActiveMenuItem.setAction(getShowActiveAction());
            showActiveMenuItem.addActionListener(this);
        }
        return showActiveMenuItem;
    }

    /**
     * This method initializes jPopupMenu
     *
     * @return com.solnonex.components.GalPopupMenu
     */
    private GalPopupMenu getPopupMenu() {
        // The popup gets its own menu items because a Swing component can belong to only one
        // container. Those items share their actions with the Actions menu, so enabling or
        // disabling an action updates both menus together.
        if (jPopupMenu == null) {
            jPopupMenu = new GalPopupMenu();
            jPopupMenu.add(getCloseMenuItemPopup());
            jPopupMenu.add(getShowActiveMenuItemPopup());
            jPopupMenu.add(getEditOrganizationMenuItemPopup());
            jPopupMenu.add(getDeleteMenuItemPopup());
            jPopupMenu.add(getNewOrganizationMenuItemPopup());
            jPopupMenu.add(getPrintInventoryMenuItemPopup());
        }
        return jPopupMenu;
    }

    /**
     * This method initializes closeMenuItemPopup
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCloseMenuItemPopup() {
        if (closeMenuItemPopup == null) {
            closeMenuItemPopup = new JMenuItem();
            closeMenuItemPopup.setAction(getCloseAction());
            closeMenuItemPopup.addActionListener(this);
        }
        return closeMenuItemPopup;
    }

    /**
     * This method initializes showActiveMenuItemPopup
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getShowActiveMenuItemPopup() {
        if (showActiveMenuItemPopup == null) {
            showActiveMenuItemPopup = new JMenuItem();
            showActiveMenuItemPopup.setAction(getShowActiveAction());
            showActiveMenuItemPopup.addActionListener(this);
        }
        return showActiveMenuItemPopup;
    }

    /**
     * This method initializes editOrganizationMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getEditOrganizationMenuItem() {
        if (editOrganizationMenuItem == null) {
            editOrganizationMenuItem = new JMenuItem();
            editOrganizationMenuItem.setAction(getEditOrganizationAction());
            editOrganizationMenuItem.addActionListener(this);
        }
        return editOrganizationMenuItem;
    }

    /**
     * This method initializes editOrganizationAction
     *
     * @return com.solnonex.components.GalAction
     */
    private GalAction getEditOrganizationAction() {
        if (editOrganizationAction == null) {
            editOrganizationAction = new GalAction();
            editOrganizationAction.setText("Edit Organization...");
            editOrganizationAction.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.CTRL_MASK, false));
            editOrganizationAction.setMnemonic(java.awt.event.KeyEvent.VK_E);
            editOrganizationAction.setActionCommand("editOrganization");
            // Starts disabled. valueChanged enables it once exactly one row is selected.
            editOrganizationAction.setEnabled(false);
        }
        return editOrganizationAction;
    }

    /**
     * This method initializes editOrganizationMenuItemPopup
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getEditOrganizationMenuItemPopup() {
        if (editOrganizationMenuItemPopup == null) {
            editOrganizationMenuItemPopup = new JMenuItem();
            editOrganizationMenuItemPopup.setAction(getEditOrganizationAction());
            editOrganizationMenuItemPopup.addActionListener(this);
        }
        return editOrganizationMenuItemPopup;
    }

    /**
     * This method initializes deleteOrganizationMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getDeleteOrganizationMenuItem() {
        if (deleteOrganizationMenuItem == null) {
            deleteOrganizationMenuItem = new JMenuItem();
            deleteOrganizationMenuItem.setAction(getDeleteOrganizationAction());
            deleteOrganizationMenuItem.addActionListener(this);
        }
        return deleteOrganizationMenuItem;
    }

    /**
     * This method initializes deleteOrganizationAction
     *
     * @return com.solnonex.components.GalAction
     */
    private GalAction getDeleteOrganizationAction() {
        if (deleteOrganizationAction == null) {
            deleteOrganizationAction = new GalAction();
            // Bound to the Delete key with no modifier.
            deleteOrganizationAction.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DELETE, 0, false));
            deleteOrganizationAction.setText("Delete Organization");
            deleteOrganizationAction.setMnemonic(java.awt.event.KeyEvent.VK_D);
            deleteOrganizationAction.setActionCommand("deleteOrganization");
            // Starts disabled. valueChanged enables it only when a row is selected and the
            // participant may edit organizations.
            deleteOrganizationAction.setEnabled(false);
        }
        return deleteOrganizationAction;
    }

    /**
     * This method initializes deleteMenuItemPopup
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getDeleteMenuItemPopup() {
        if (deleteMenuItemPopup == null) {
            deleteMenuItemPopup = new JMenuItem();
            deleteMenuItemPopup.setAction(getDeleteOrganizationAction());
            deleteMenuItemPopup.addActionListener(this);
        }
        return deleteMenuItemPopup;
    }

    /**
     * This method initializes newOrganizationMenuItemPopup
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getNewOrganizationMenuItemPopup() {
        if (newOrganizationMenuItemPopup == null) {
            newOrganizationMenuItemPopup = new JMenuItem();
            newOrganizationMenuItemPopup.setAction(getNewOrganizationAction());
            newOrganizationMenuItemPopup.addActionListener(this);
        }
        return newOrganizationMenuItemPopup;
    }

    /**
     * This method initializes newOrganizationAction
     *
     * @return com.solnonex.components.GalAction
     */
    private GalAction getNewOrganizationAction() {
        if (newOrganizationAction == null) {
            newOrganizationAction = new GalAction();
            newOrganizationAction.setText("New Organization");
            newOrganizationAction.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_N, java.awt.event.InputEvent.CTRL_MASK, false));
            newOrganizationAction.setMnemonic(java.awt.event.KeyEvent.VK_N);
            newOrganizationAction.setActionCommand("newOrganization");
            // The permission is checked once, when the action is first created during initialize,
            // and never rechecked. MainController.getParticipant must therefore return a
            // participant before this dialog is constructed.
            newOrganizationAction.setEnabled(com.solnonex.evidencetracking.main.MainController.getParticipant().hasPermission(
                    com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Add_Organization));
        }
        return newOrganizationAction;
    }

    /**
     * This method initializes newOrganizationMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getNewOrganizationMenuItem() {
        if (newOrganizationMenuItem == null) {
            newOrganizationMenuItem = new JMenuItem();
            newOrganizationMenuItem.setAction(getNewOrganizationAction());
            newOrganizationMenuItem.addActionListener(this);
        }
        return newOrganizationMenuItem;
    }

    /**
     * This method initializes printInventoryMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPrintInventoryMenuItem() {
        if (printInventoryMenuItem == null) {
            printInventoryMenuItem = new JMenuItem();
            printInventoryMenuItem.setAction(getPrintInventoryAction());
            printInventoryMenuItem.addActionListener(this);
        }
        return printInventoryMenuItem;
    }

    /**
     * This method initializes printInventoryMenuItemPopup
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPrintInventoryMenuItemPopup() {
        if (printInventoryMenuItemPopup == null) {
            printInventoryMenuItemPopup = new JMenuItem();
            printInventoryMenuItemPopup.setAction(getPrintInventoryAction());
            printInventoryMenuItemPopup.addActionListener(this);
        }
        return printInventoryMenuItemPopup;
    }

    /**
     * This method initializes printInventoryAction
     *
     * @return com.solnonex.components.GalAction
     */
    private GalAction getPrintInventoryAction() {
        if (printInventoryAction == null) {
            printInventoryAction = new GalAction();
            printInventoryAction.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.InputEvent.CTRL_MASK, false));
            printInventoryAction.setText("Print Inventory");
            printInventoryAction.setMnemonic(java.awt.event.KeyEvent.VK_P);
            printInventoryAction.setActionCommand("printInventory");
            // Starts disabled. valueChanged enables it when exactly one row is selected.
            printInventoryAction.setEnabled(false);
        }
        return printInventoryAction;
    }

    /**
     * This method initializes organizationDescriptionCellEditor
     *
     * @return com.solnonex.evidencetracking.organization.OrganizationDescriptionCellEditor
     */
    private OrganizationDescriptionCellEditor getOrganizationDescriptionCellEditor() {
        if (organizationDescriptionCellEditor == null) {
            organizationDescriptionCellEditor = new OrganizationDescriptionCellEditor();
            // Uses the same "editOrganization" command as the edit action, so an event from the
            // name column's editor reaches the controller just like choosing Edit Organization.
            // The current selection is sent with it.
            organizationDescriptionCellEditor.setActionCommand("editOrganization");
            organizationDescriptionCellEditor.addActionListener(this);
        }
        return organizationDescriptionCellEditor;
    }

    /**
     * This method initializes organizationTypeCellEditor
     *
     * @return com.solnonex.evidencetracking.organization.OrganizationTypeCellEditor
     */
    private OrganizationTypeCellEditor getOrganizationTypeCellEditor() {
        if (organizationTypeCellEditor == null) {
            // The type editor registers no listener, so nothing from the type column reaches the
            // controller.
            organizationTypeCellEditor = new OrganizationTypeCellEditor();
        }
        return organizationTypeCellEditor;
    }
}
