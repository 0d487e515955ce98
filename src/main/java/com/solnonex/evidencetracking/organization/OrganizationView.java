/*
 * Runs a modal dialog for editing one Organization: its name, type and active flag, plus tables of
 * its storage locations and participants, an Actions menu, a View menu and a matching right-click
 * menu. setModel copies the organization into the widgets while a loading flag is set, and it runs
 * again whenever the view needs rebuilding, such as after a View menu toggle. User input arrives
 * through the focus, item, action, key and selection listener methods. processViewEvent turns
 * field edits into PropertyChangeEvents and turns menu or cell-editor commands into controller
 * calls that carry the selected rows' positions in the organization's own vectors. Which actions
 * are enabled depends on the permissions of MainController.getParticipant(), on the organization's
 * state and on the current table selection.
 */
package com.solnonex.evidencetracking.organization;

import com.solnonex.components.Controller;
import com.solnonex.components.GalAction;
import com.solnonex.components.GalPopupMenu;
import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.components.ScreenConstants;
import com.solnonex.components.View;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocationDescriptionCellEditor;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocationIsActiveCellEditor;
import com.solnonex.evidencetracking.participant.Participant;
import com.solnonex.evidencetracking.participant.ParticipantCellEditor;
import com.solnonex.evidencetracking.participant.ParticipantIsActiveCellEditor;
import com.solnonex.evidencetracking.security.Rule;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The dialog registers itself as the listener on every widget and action it builds, so user events
 * end up in processViewEvent or valueChanged. A controller must be set before the name, type or
 * active widgets are edited and before any command other than the two View toggles is used,
 * because those paths call it directly.
 */
public class OrganizationView extends JDialog implements View, ListSelectionListener, KeyListener {

  /**
   * Action commands for the two View menu check items. processViewEvent handles these itself by
   * rebuilding the tables and does not pass them to the controller.
   */
  private static final String VIEWINACTIVEPARTICIPANTS_COMMAND = "viewInactiveParticipantsCommand";
  private static final String VIEWINACTIVESTORAGELOCATIONS_COMMAND =
      "viewInactiveStorgaeLocationsCommand";

  private JPanel jContentPane = null;

  private JPanel organizationNamePanel = null;

  private JPanel organizationTypePanel = null;

  private JTable storageLocationTable = null;

  private JScrollPane storageLocationTableScrollPane = null;

  private JTable participantTable = null;

  private JScrollPane participantTableScrollPane = null;

  private JButton saveButton = null;

  private JButton cancelButton = null;

  private JTextField organizationNameTextField = null;

  private JComboBox organizationTypeComboBox = null;

  private GalAction saveAction = null;

  private GalAction closeAction = null;

  private StorageLocationDescriptionCellEditor storageLocationDescriptionCellEditor = null;

  private StorageLocationIsActiveCellEditor storageLocationIsActiveCellEditor = null;

  private ParticipantIsActiveCellEditor participantIsActiveCellEditor = null;

  private ParticipantCellEditor participantCellEditor = null;

  private JCheckBox organizationActiveCheckBox = null;

  /**
   * The organization being shown. It stays null until the first setModel call, which is how
   * setModel tells its first load from later refreshes.
   */
  private Organization organization;

  /**
   * Receives property changes and commands from processViewEvent; set through setController.
   */
  private Controller controller;

  /**
   * A single popup menu shared by the content pane, both tables and both scroll panes.
   */
  private GalPopupMenu popupMenu = null;

  private JMenuBar jJMenuBar = null;

  private JMenu jMenu = null;

  private JMenuItem newLocationMenuItem = null;

  private JMenuItem newParticipantMenuItem = null;

  private JMenuItem cancelMenuItem = null;

  private JMenuItem saveMenuItem = null;

  private JMenuItem editLocationMenuItem = null;

  private JMenuItem editParticipantMenuItem = null;

  private GalAction newStorageLocationAction = null;

  private GalAction editStorageLocationAction = null;

  private GalAction editParticipantAction = null;

  private GalAction newParticipantAction = null;

  private JMenuItem newLocationPopupMenuItem = null;

  private JMenuItem editLocationPopupMenuItem = null;

  private JMenuItem editParticipantPopupMenuItem = null;

  private JMenuItem newParticipntPopupMenuItem = null;

  private JMenuItem cancelPopupMenuItem = null;

  private JMenuItem savePopupMenuItem = null;

  private GalAction organizationActiveAction = null;

  private GalAction printInventoryAction = null;

  /**
   * True while setModel pushes values into the widgets. processViewEvent drops every event raised
   * in that window, so programmatic setSelected, setSelectedItem, setModel and setText calls are
   * not echoed back to the controller as user edits.
   */
  private boolean loading = false;

  /**
   * Captured only on the first setModel call, so later refreshes keep the first answer whatever
   * later models report. While it is true, setModel skips the permission-based enabling of the
   * name, type and active widgets.
   */
  private boolean isNewOrganization = false;
  private JMenuItem printInventoryPopupMenuItem;
  private JMenuItem printInventoryMenuItem;
  private JMenu viewMenu;
  private JCheckBoxMenuItem viewInactiveStorgaeLocationsMenuItem;
  private JCheckBoxMenuItem viewInactiveParticipantsMenuItem;
  private GalAction viewInactiveParticipantsAction;
  private GalAction viewInactiveStorgaeLocationsAction;
  private JMenuItem deleteLocationMenuItem;
  private GalAction deleteStorageLocationAction;
  private JMenuItem deleteLocationPopupMenuItem;

  /**
   * Returns the organization last passed to setModel, or null before the first call.
   */
  public Object getModel() {
    return this.organization;
  }

  @Override
  public void setModel(Object model) {

    // Suppress event handling until the end of the method, so the widget updates below are not
    // treated as user edits.
    this.loading = true;

    // First load only: remember whether the organization is new. For an editable organization,
    // also narrow the type choices from the combo box's default four to Court and Other. Later
    // refreshes keep whatever combo model is already in place.
    if (this.organization == null) {
      this.isNewOrganization = ((Organization) model).isNew();

      if (((Organization) model).isEditable()) {
        Vector<OrganizationType> organizationTypeVector = new Vector<OrganizationType>();
        organizationTypeVector.add(OrganizationType.getOrganizationType(OrganizationType.COURT_TYPE));
        organizationTypeVector.add(OrganizationType.getOrganizationType(OrganizationType.OTHER_TYPE));
        this.getOrganizationTypeComboBox()
            .setModel(
                new DefaultComboBoxModel<OrganizationType>(organizationTypeVector));
      }
    }

    // Assigned after the first-load test, because that test depends on the field still being null.
    this.organization = (Organization) model;

    // A modified organization enables Save and relabels the button Cancel. An unmodified one
    // disables Save and labels the button Close. Only the button's own text changes; menu items
    // bound to the same close action keep the action's text.
    if (this.organization.isModified()) {
      this.getSaveAction().setEnabled(true);
      this.getCancelButton().setText("Cancel");
    } else {
      this.getSaveAction().setEnabled(false);
      this.getCancelButton().setText("Close");
    }

    // Participants and storage locations can be added only once the organization has both a type
    // and a name, and then only with the matching permission on an editable organization. Adding a
    // participant needs Add_Participant; adding a storage location needs Edit_Organizations.
    if (this.organization.getType() != null
        && this.organization.getDescription() != null) {
      this.getNewParticipantAction().setEnabled(
          MainController.getParticipant().hasPermission(
              Rule.RuleEnumeration.Add_Participant)
              && this.organization.isEditable());
      this.getNewStorageLocationAction().setEnabled(
          MainController.getParticipant().hasPermission(
              Rule.RuleEnumeration.Edit_Organizations)
              && this.organization.isEditable());
    } else {
      this.getNewParticipantAction().setEnabled(false);
      this.getNewStorageLocationAction().setEnabled(false);
    }

    // A missing description paints the name field in the error color; otherwise it shows the
    // required-field color.
    if (this.organization.hasError(Organization.MISSING_DESCRIPTION_ERROR)) {
      this.getOrganizationNameTextField().setBackground(
          ScreenConstants.jmBackColorError);
    } else {
      this.getOrganizationNameTextField().setBackground(
          ScreenConstants.jmBackColorRequired);
    }

    // A stored description of Unknown Firm is displayed as Unknown Law Firm. processViewEvent
    // recognises this pair, so the display text is not sent back as a rename.
    if ("Unknown Firm".equals(((Organization) model).getDescription())) {
      this.getOrganizationNameTextField().setText("Unknown Law Firm");
    } else {
      this.getOrganizationNameTextField().setText(((Organization) model).getDescription());
    }

    // A missing type paints the combo box in the error color; otherwise it shows the
    // required-field color.
    if (this.organization.hasError(Organization.MISSING_ORGANIZATIONTYPE_ERROR)) {
      this.getOrganizationTypeComboBox().setBackground(
          ScreenConstants.jmBackColorError);
    } else {
      this.getOrganizationTypeComboBox().setBackground(
          ScreenConstants.jmBackColorRequired);
    }

    // On an uneditable JComboBox, setSelectedItem leaves the selection unchanged when the type is
    // not in the list. This can happen after the list was narrowed to Court and Other.
    this.getOrganizationTypeComboBox().setSelectedItem(this.organization.getType());

    this.getOrganizationActiveCheckBox().setSelected(this.organization.isActive());

    // Rebuild the storage location rows in place inside the table model's own data vector. Because
    // the vector is edited directly, the fireTableDataChanged call afterwards is what makes the
    // table refresh.
    Vector<StorageLocation> storageLocationVector = this.organization
        .getStorageLocationVector();
    Vector storageLocationDataVector = ((DefaultTableModel) this
        .getStorageLocationTable().getModel()).getDataVector();
    storageLocationDataVector.clear();

    for (int currentStorageLocation = 0; currentStorageLocation < storageLocationVector
        .size(); currentStorageLocation++) {
      // Inactive locations are skipped unless the View menu's inactive-locations item is checked.
      // For example, with A active, B inactive and C active and the item unchecked, the table
      // shows only A and C.
      if (storageLocationVector.get(currentStorageLocation).isActive()
          || this.getViewInactiveStorgaeLocationsMenuItem().isSelected())
      {
        // Each row holds the same StorageLocation twice, one element per displayed column.
        Vector row = new Vector<StorageLocation>();
        row.add(storageLocationVector.get(currentStorageLocation));
        row.add(storageLocationVector.get(currentStorageLocation));
        storageLocationDataVector.add(row);
      }
    }
    ((DefaultTableModel) this.getStorageLocationTable().getModel())
        .fireTableDataChanged();

    // Participants are rebuilt the same way: two copies of the Participant per row, with inactive
    // ones hidden unless the View menu's inactive-participants item is checked.
    Vector<Participant> participantVector = this.organization.getParticipantVector();
    Vector participantDataVector = ((DefaultTableModel) this.getParticipantTable()
        .getModel()).getDataVector();
    participantDataVector.clear();

    for (int currentParticipant = 0; currentParticipant < participantVector.size(); currentParticipant++) {
      if (participantVector.get(currentParticipant).isActive()
          || this.getViewInactiveParticipantsMenuItem().isSelected()) {
        Vector row = new Vector<Participant>();
        row.add(participantVector.get(currentParticipant));
        row.add(participantVector.get(currentParticipant));
        participantDataVector.add(row);
      }
    }
    ((DefaultTableModel) this.getParticipantTable().getModel())
        .fireTableDataChanged();

    // For an existing organization, the name and type are enabled only for a participant with
    // Edit_Organizations. The active checkbox, through its action, also needs the organization to
    // differ from the current participant's own organization. As a result, that participant's own
    // organization cannot be toggled active here.
    if (!this.isNewOrganization) {
      this.getOrganizationTypeComboBox().setEnabled(
          MainController.getParticipant()
              .hasPermission(Rule.RuleEnumeration.Edit_Organizations));
      this.getOrganizationNameTextField().setEnabled(
          MainController.getParticipant()
              .hasPermission(Rule.RuleEnumeration.Edit_Organizations));
      this.getOrganizationActiveAction().setEnabled(
          MainController.getParticipant().hasPermission(
              Rule.RuleEnumeration.Edit_Organizations)
              && !MainController.getParticipant().getOrganization().equals(this.organization));
    }

    // Non-editable organizations lock the name and type regardless of permissions. This comes
    // after the permission step so that it overrides any enabling done there.
    if (!this.organization.isEditable()) {
      this.getOrganizationNameTextField().setEditable(false);
      this.getOrganizationNameTextField().setEnabled(false);
      this.getOrganizationTypeComboBox().setEnabled(false);
    }

    // From here on, widget events are handled as user input again.
    this.loading = false;

  }

  @Override
  public void setController(Controller controller) {
    this.controller = controller;
  }

  /**
   * Central handler behind every listener method. Field sources are tested first, so pressing
   * Enter in the name field (an ActionEvent) counts as a name edit rather than a command.
   * Remaining ActionEvents are dispatched by their action command. Nothing happens while loading
   * is true.
   */
  public void processViewEvent(AWTEvent event) {

    if (!this.loading) {

      // The old value comes from the organization and the new value from the checkbox, so the
      // controller sees the transition the user asked for.
      if (event.getSource().equals(this.getOrganizationActiveCheckBox())) {
        this.controller.propertyChange(new PropertyChangeEvent(
            this,
            "organizationActiveProperty",
            Boolean.valueOf(this.organization.isActive()),
            Boolean.valueOf(this.getOrganizationActiveCheckBox()
                .isSelected())));
      } else if (event.getSource().equals(this.getOrganizationNameTextField())) {
        // A name change is sent only when the text differs from the stored description. This means
        // Enter followed by focus loss does not resend an unchanged name once the model holds it.
        // The second test treats the displayed Unknown Law Firm as matching a stored Unknown Firm,
        // so leaving that display text untouched sends nothing.
        if (!this.getOrganizationNameTextField().getText().equals(
            this.organization.getDescription())
            && !("Unknown Firm".equals(this.organization.getDescription())
                && "Unknown Law Firm".equals(this.getOrganizationNameTextField().getText()))) {
              this.controller.propertyChange(new PropertyChangeEvent(
              this,
              "organizationName",
              this.organization.getDescription(),
              this.getOrganizationNameTextField().getText()));
        }
      } else if (event.getSource().equals(this.getOrganizationTypeComboBox())) {
        // JComboBox raises an ItemEvent for both the deselected and the selected item on each
        // change. This branch can therefore send two events, both carrying the current selection
        // as the new value.
        this.controller.propertyChange(new PropertyChangeEvent(
            this,
            "organizationType",
            this.organization.getType(),
            this.getOrganizationTypeComboBox().getSelectedItem()));
      } else if (event instanceof ActionEvent) {
        // Translate the selected table rows into positions within the organization's full
        // participant vector. Row numbers cannot be used directly because inactive rows may be
        // hidden. For example, with participants A, B (inactive) and C and inactive hidden,
        // selecting table row 1 reads C from column 0, and indexOf gives 2. An object not found in
        // the vector yields -1.
        int selectedParticipants[] = new int[this.getParticipantTable()
            .getSelectedRowCount()];

        for (int currentSelctedObject = 0; currentSelctedObject < selectedParticipants.length; currentSelctedObject++) {
          selectedParticipants[currentSelctedObject] = this.organization
              .getParticipantVector().indexOf(
                  this.getParticipantTable().getValueAt(
                      this.getParticipantTable().getSelectedRows()[currentSelctedObject], 0));
        }

        // The same translation for storage locations, so the positions stay correct while inactive
        // locations are filtered out.
        int selectedStorageLocations[] = new int[this.getStorageLocationTable()
            .getSelectedRowCount()];

        for (int currentSelctedObject = 0; currentSelctedObject < selectedStorageLocations.length; currentSelctedObject++) {
          selectedStorageLocations[currentSelctedObject] = this.organization
              .getStorageLocationVector().indexOf(
                  this.getStorageLocationTable().getValueAt(
                      this.getStorageLocationTable()
                          .getSelectedRows()[currentSelctedObject], 0));
        }

        // The description and active cell editors use this command as well as the Edit Storage
        // Location action, so every path sends the selected location positions.
        if (((ActionEvent) event).getActionCommand().equals(
            "editStorageLocation")) {
          this.controller.actionPerformed((ActionEvent) event,
              selectedStorageLocations);
        } else if (((ActionEvent) event).getActionCommand().equals(
            "editparticipantActive")) {
          this.controller.actionPerformed((ActionEvent) event, selectedParticipants);
        } else if (((ActionEvent) event).getActionCommand().equals("delete_storageLocation")) {
          this.controller.actionPerformed((ActionEvent) event, selectedStorageLocations);
        } else if (((ActionEvent) event).getActionCommand().equals(
            "editParticipant")) {
          this.controller.actionPerformed((ActionEvent) event, selectedParticipants);
        } else if (((ActionEvent) event).getActionCommand().equals(
            "deleteParticipant")) {
          this.controller.actionPerformed((ActionEvent) event, selectedParticipants);
        } else if (((ActionEvent) event).getActionCommand().equals(
            "add_storagelocation")) {
          // After the controller has handled the add, focus the storage table and select its last
          // row. The row count is read after the controller call, so it reflects the table as the
          // controller left it.
          this.controller.actionPerformed((ActionEvent) event, selectedParticipants);
          this.getStorageLocationTable().requestFocus();
          this.getStorageLocationTable().getSelectionModel()
              .setSelectionInterval(
                  this.getStorageLocationTable().getRowCount() - 1,
                  this.getStorageLocationTable().getRowCount() - 1);
        } else if (((ActionEvent) event).getActionCommand().equals(VIEWINACTIVEPARTICIPANTS_COMMAND)) {
          // The View toggles are handled locally. The check item has already changed its selected
          // state when this runs, so running setModel again with the same organization rebuilds
          // the rows under the new filter. The null test covers a toggle made before any model was
          // set.
          if (this.organization != null) {
            this.setModel(this.organization);
          }
        } else if (((ActionEvent) event).getActionCommand().equals(VIEWINACTIVESTORAGELOCATIONS_COMMAND)) {
          if (this.organization != null) {
            this.setModel(this.organization);
          }
        } else {
          // Any other command, such as save, close, newParticipant or printInventory, goes to the
          // controller without selection data.
          this.controller.actionPerformed((ActionEvent) event);
        }
      }
    }
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    if (e.getSource().equals(
        this.getStorageLocationTable().getSelectionModel())) {

      // Disable first, so that an empty or multi-row selection leaves both storage actions off.
      this.getEditStorageLocationAction().setEnabled(false);
      this.getDeleteStorageLocationAction().setEnabled(false);

      // Exactly one selected location enables Edit and Delete, but only with Edit_Organizations.
      if (this.getStorageLocationTable().getSelectedRowCount() == 1) {
        this.getEditStorageLocationAction().setEnabled(
            MainController.getParticipant().hasPermission(
                Rule.RuleEnumeration.Edit_Organizations));
        this.getDeleteStorageLocationAction().setEnabled(
            MainController.getParticipant().hasPermission(
                Rule.RuleEnumeration.Edit_Organizations));

      }
    }

    // Participants follow the same rule: editing needs exactly one selected row and
    // Edit_Participants.
    if (e.getSource().equals(this.getParticipantTable().getSelectionModel())) {
      this.getEditParticipantAction().setEnabled(false);

      if (this.getParticipantTable().getSelectedRowCount() == 1) {
        this.getEditParticipantAction().setEnabled(
            MainController.getParticipant().hasPermission(
                Rule.RuleEnumeration.Edit_Participants));
      }
    }
  }

  @Override
  public void focusGained(FocusEvent focusEvent) {

  }

  @Override
  public void focusLost(FocusEvent focusEvent) {
    this.processViewEvent(focusEvent);
  }

  @Override
  public void itemStateChanged(ItemEvent itemEvent) {
    this.processViewEvent(itemEvent);
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    this.processViewEvent(actionEvent);
  }

  /**
   * Builds the whole widget tree immediately. Building the new participant action calls
   * MainController.getParticipant().hasPermission, so a participant must be available before
   * construction.
   */
  public OrganizationView(JDialog parent) {
    super(parent);
    this.initialize();
  }

  /**
   * The dialog is modal, so showing it blocks the caller until it closes, and DISPOSE_ON_CLOSE
   * releases it when the window is closed. Building the menu bar creates the shared actions;
   * building the content pane creates the popup menu.
   */
  private void initialize() {
    this.setJMenuBar(this.getJJMenuBar());
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.setTitle("Edit Organization");
    this.setSize(538, 486);
    this.setContentPane(this.getJContentPane());
    this.setLocationByPlatform(true);
    this.setModal(true);
  }

  /**
   * Lays out a two-column grid. Row 0 holds the name and type panels side by side and row 1 the
   * active checkbox on the left. Rows 2 and 3 hold the storage location and participant tables
   * across both columns, and rows 4 and 5 the full-width save and cancel buttons. Only the two
   * tables have weighty, so they split any extra height equally while the other rows keep their
   * preferred height.
   */
  private JPanel getJContentPane() {
    if (this.jContentPane == null) {
      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      this.jContentPane = new JPanel();
      this.jContentPane.setLayout(new GridBagLayout());
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 0;
      gridBagConstraints3.fill = GridBagConstraints.BOTH;
      gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints3.weightx = 1.0D;
      gridBagConstraints4.gridx = 1;
      gridBagConstraints4.gridy = 0;
      gridBagConstraints4.fill = GridBagConstraints.BOTH;
      gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints4.weightx = 1.0D;
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 2;
      gridBagConstraints5.weightx = 1.0D;
      gridBagConstraints5.weighty = 1.0D;
      gridBagConstraints5.fill = GridBagConstraints.BOTH;
      gridBagConstraints5.gridwidth = 2;
      gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints6.weightx = 1.0D;
      gridBagConstraints6.weighty = 1.0D;
      gridBagConstraints6.fill = GridBagConstraints.BOTH;
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 3;
      gridBagConstraints6.gridwidth = 2;
      gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = 4;
      gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints7.gridwidth = 2;
      gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 5;
      gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints8.gridwidth = 2;
      gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints9.gridx = 0;
      gridBagConstraints9.gridy = 1;
      gridBagConstraints9.fill = GridBagConstraints.NONE;
      gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints9.gridwidth = 1;
      gridBagConstraints9.anchor = GridBagConstraints.WEST;
      this.jContentPane.add(this.getOrganizationNamePanel(), gridBagConstraints3);
      this.jContentPane.add(this.getOrganizationTypePanel(), gridBagConstraints4);
      this.jContentPane.add(
          this.getStorageLocationTableScrollPane(),
          gridBagConstraints5);
      this.jContentPane.add(
          this.getParticipantTableScrollPane(),
          gridBagConstraints6);
      this.jContentPane.add(this.getSaveButton(), gridBagConstraints7);
      this.jContentPane.add(this.getCancelButton(), gridBagConstraints8);
      this.jContentPane.add(
          this.getOrganizationActiveCheckBox(),
          gridBagConstraints9);
      // Right clicks on the empty background of the dialog also open the shared popup.
      this.jContentPane.addMouseListener(this.getPopupMenu());
    }
    return this.jContentPane;
  }

  /**
   * The title uses the dialog's font in bold, or a 12-point bold Dialog font when the dialog has
   * no font yet.
   */
  private JPanel getOrganizationNamePanel() {
    if (this.organizationNamePanel == null) {
      this.organizationNamePanel = new JPanel();
      this.organizationNamePanel.setLayout(new BorderLayout());
      this.organizationNamePanel.setBorder(BorderFactory.createTitledBorder(
          null,
          "Name",
          TitledBorder.DEFAULT_JUSTIFICATION,
          TitledBorder.DEFAULT_POSITION,
          this.getFont() != null ? this.getFont().deriveFont(Font.BOLD)
              : new Font("Dialog", Font.BOLD, 12),
          null));
      this.organizationNamePanel.add(this.getOrganizationNameTextField(),
          BorderLayout.CENTER);
    }
    return this.organizationNamePanel;
  }

  /**
   * Built like the name panel, holding the type combo box instead of the name field.
   */
  private JPanel getOrganizationTypePanel() {
    if (this.organizationTypePanel == null) {
      this.organizationTypePanel = new JPanel();
      this.organizationTypePanel.setLayout(new BorderLayout());
      this.organizationTypePanel.setBorder(BorderFactory.createTitledBorder(
          null,
          "Type",
          TitledBorder.DEFAULT_JUSTIFICATION,
          TitledBorder.DEFAULT_POSITION,
          this.getFont() != null ? this.getFont().deriveFont(Font.BOLD)
              : new Font("Dialog", Font.BOLD, 12),
          null));
      this.organizationTypePanel.add(
          this.getOrganizationTypeComboBox(),
          BorderLayout.CENTER);
    }
    return this.organizationTypePanel;
  }

  /**
   * Columns are defined by hand and automatic column creation is off, so the model's own column
   * count never replaces them; setModel fills the rows directly. Both TableColumns are created
   * without a model index, so they keep index 0 and read each row's first element. Because each
   * row holds the same StorageLocation twice, both cells show that object.
   */
  private JTable getStorageLocationTable() {
    if (this.storageLocationTable == null) {
      TableColumn storageLocationDescriptionColumn = new TableColumn();
      storageLocationDescriptionColumn
          .setIdentifier("storageLocationDescriptionColumn");
      storageLocationDescriptionColumn
          .setHeaderRenderer(GoodinDefaultCellEditor
              .createJustifiedTableHeader(SwingConstants.LEFT));
      storageLocationDescriptionColumn.setHeaderValue("Description");
      // The same editor object also serves as the column's renderer, so display and editing go
      // through one component.
      storageLocationDescriptionColumn
          .setCellEditor(this.getStorageLocationDescriptionCellEditor());
      storageLocationDescriptionColumn
          .setCellRenderer(this.getStorageLocationDescriptionCellEditor());
      TableColumn storageLocationActiveColumn = new TableColumn();
      storageLocationActiveColumn
          .setCellEditor(this.getStorageLocationIsActiveCellEditor());
      storageLocationActiveColumn
          .setCellRenderer(this.getStorageLocationIsActiveCellEditor());
      storageLocationActiveColumn
          .setIdentifier("storageLocationActiveColumn");
      storageLocationActiveColumn.setHeaderRenderer(GoodinDefaultCellEditor
          .createJustifiedTableHeader(SwingConstants.LEFT));
      // The Active column is pinned at 65 pixels and comes first; Description takes the remaining
      // width.
      storageLocationActiveColumn.setHeaderValue("Active");
      storageLocationActiveColumn.setMaxWidth(65);
      storageLocationActiveColumn.setMinWidth(65);
      storageLocationActiveColumn.setResizable(false);
      this.storageLocationTable = new JTable();
      this.storageLocationTable.setAutoCreateColumnsFromModel(false);
      this.storageLocationTable.setName("storageLocationTable");
      this.storageLocationTable.addColumn(storageLocationActiveColumn);
      this.storageLocationTable.addColumn(storageLocationDescriptionColumn);
      // Right clicks on rows open the shared popup, and selection changes reach valueChanged to
      // update the edit and delete actions.
      this.storageLocationTable.addMouseListener(this.getPopupMenu());
      this.storageLocationTable.getSelectionModel().addListSelectionListener(this);
    }

    return this.storageLocationTable;
  }

  /**
   * The scroll pane also listens for right clicks, so the empty area below the last row opens the
   * popup too.
   */
  private JScrollPane getStorageLocationTableScrollPane() {
    if (this.storageLocationTableScrollPane == null) {
      this.storageLocationTableScrollPane = new JScrollPane();
      this.storageLocationTableScrollPane
          .setViewportView(this.getStorageLocationTable());
      this.storageLocationTableScrollPane.setBorder(BorderFactory
          .createTitledBorder(
              null,
              "Storage Locations",
              TitledBorder.DEFAULT_JUSTIFICATION,
              TitledBorder.DEFAULT_POSITION,
              this.getFont() != null ? this.getFont().deriveFont(Font.BOLD)
                  : new Font("Dialog", Font.BOLD, 12),
              null));
      this.storageLocationTableScrollPane.addMouseListener(this
          .getPopupMenu());

    }
    return this.storageLocationTableScrollPane;
  }

  /**
   * Same structure as the storage table: Active first at a fixed 65 pixels, then Name, each column
   * reading model index 0 from rows that hold the Participant twice.
   */
  private JTable getParticipantTable() {
    if (this.participantTable == null) {
      TableColumn participantNameColumn = new TableColumn();
      participantNameColumn.setIdentifier("participantNameColumn");
      participantNameColumn.setHeaderValue("Name");
      participantNameColumn.setHeaderRenderer(GoodinDefaultCellEditor
          .createJustifiedTableHeader(SwingConstants.LEFT));
      TableColumn participantActiveColumn = new TableColumn();
      participantActiveColumn.setIdentifier("participantActiveColumn");
      participantActiveColumn.setHeaderValue("Active");
      participantActiveColumn.setHeaderRenderer(GoodinDefaultCellEditor
          .createJustifiedTableHeader(SwingConstants.LEFT));
      participantActiveColumn.setMinWidth(65);
      participantActiveColumn.setMaxWidth(65);
      participantActiveColumn.setResizable(false);
      participantActiveColumn
          .setCellRenderer(this.getParticipantIsActiveCellEditor());
      participantActiveColumn
          .setCellEditor(this.getParticipantIsActiveCellEditor());
      participantNameColumn.setCellEditor(this.getParticipantCellEditor());
      participantNameColumn.setCellRenderer(this.getParticipantCellEditor());
      this.participantTable = new JTable();
      this.participantTable.setAutoCreateColumnsFromModel(false);
      this.participantTable.setName("participantTable");
      this.participantTable.addColumn(participantActiveColumn);
      this.participantTable.addColumn(participantNameColumn);
      this.participantTable.addMouseListener(this.getPopupMenu());
      this.participantTable.getSelectionModel().addListSelectionListener(this);
    }
    return this.participantTable;
  }

  /**
   * Unlike the other titled borders, this one uses a fixed 12-point bold Dialog font and a dark
   * grey title color rather than the dialog's own font.
   */
  private JScrollPane getParticipantTableScrollPane() {
    if (this.participantTableScrollPane == null) {
      this.participantTableScrollPane = new JScrollPane();
      this.participantTableScrollPane
          .setViewportView(this.getParticipantTable());
      this.participantTableScrollPane.setBorder(BorderFactory
          .createTitledBorder(
              null,
              "Participant",
              TitledBorder.DEFAULT_JUSTIFICATION,
              TitledBorder.DEFAULT_POSITION,
              new Font("Dialog", Font.BOLD, 12),
              new Color(51, 51, 51)));
      this.participantTableScrollPane.addMouseListener(this.getPopupMenu());
    }
    return this.participantTableScrollPane;
  }

  /**
   * Driven entirely by the save action, so its enabled state follows setModel and keyTyped.
   */
  private JButton getSaveButton() {
    if (this.saveButton == null) {
      this.saveButton = new JButton();
      this.saveButton.setAction(this.getSaveAction());
      this.saveButton.setName("saveButton");
    }
    return this.saveButton;
  }

  /**
   * Bound to the close action, but setModel and keyTyped overwrite this button's text with Close
   * or Cancel. The menu items sharing the action keep the action's text.
   */
  private JButton getCancelButton() {
    if (this.cancelButton == null) {
      this.cancelButton = new JButton();
      this.cancelButton.setAction(this.getCloseAction());
      this.cancelButton.setName("cancelButton");
    }
    return this.cancelButton;
  }

  /**
   * Listens for Enter, focus loss and typed keys. Enter and focus loss commit the name through
   * processViewEvent, and typing enables Save. When setModel disables the field, its text shows in
   * the protected foreground color.
   */
  private JTextField getOrganizationNameTextField() {
    if (this.organizationNameTextField == null) {
      this.organizationNameTextField = new JTextField();
      this.organizationNameTextField.setName("organizationNameTextField");
      this.organizationNameTextField.addActionListener(this);
      this.organizationNameTextField.addFocusListener(this);
      this.organizationNameTextField.addKeyListener(this);
      this.organizationNameTextField.setDisabledTextColor(ScreenConstants.jmForeColorProtected);

    }
    return this.organizationNameTextField;
  }

  /**
   * Starts with all four types. On its first load, setModel may replace this list with Court and
   * Other for an editable organization.
   */
  private JComboBox getOrganizationTypeComboBox() {
    if (this.organizationTypeComboBox == null) {
      this.organizationTypeComboBox = new JComboBox<OrganizationType>();
      Vector<OrganizationType> organizationTypeVector = new Vector<OrganizationType>();
      organizationTypeVector
          .add(OrganizationType.getOrganizationType(OrganizationType.AGENCY_TYPE));
      organizationTypeVector
          .add(OrganizationType.getOrganizationType(OrganizationType.ATTORNEY_TYPE));
      organizationTypeVector
          .add(OrganizationType.getOrganizationType(OrganizationType.COURT_TYPE));
      organizationTypeVector.add(OrganizationType
          .getOrganizationType(OrganizationType.OTHER_TYPE));
      this.organizationTypeComboBox
          .setModel(new DefaultComboBoxModel<OrganizationType>(
              organizationTypeVector));
      this.organizationTypeComboBox.setName("organizationTypeComboBox");
      this.organizationTypeComboBox.addItemListener(this);
    }
    return this.organizationTypeComboBox;
  }

  /**
   * Alt+S. Starts disabled; setModel enables it for a modified organization, and keyTyped enables
   * it on any typed key.
   */
  private GalAction getSaveAction() {
    if (this.saveAction == null) {
      this.saveAction = new GalAction();
      this.saveAction.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
          java.awt.event.KeyEvent.VK_S, InputEvent.ALT_MASK, false));
      this.saveAction.setMnemonic(java.awt.event.KeyEvent.VK_S);
      this.saveAction.setEnabled(false);
      this.saveAction.setText("Save");
      this.saveAction.addActionListener(this);
      this.saveAction.setActionCommand("save");
    }
    return this.saveAction;
  }

  /**
   * Alt+C. Always enabled, sending close to the controller through the final branch of
   * processViewEvent.
   */
  private GalAction getCloseAction() {
    if (this.closeAction == null) {
      this.closeAction = new GalAction();
      this.closeAction.setText("Close");
      this.closeAction.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
          java.awt.event.KeyEvent.VK_C, InputEvent.ALT_MASK, false));
      this.closeAction.setMnemonic(java.awt.event.KeyEvent.VK_C);
      this.closeAction.addActionListener(this);
      this.closeAction.setActionCommand("close");
    }
    return this.closeAction;
  }

  /**
   * Both storage location editors use the editStorageLocation command, so an edit in either cell
   * reaches the controller with the selected location positions, just like the Edit Storage
   * Location action.
   */
  private StorageLocationDescriptionCellEditor getStorageLocationDescriptionCellEditor() {
    if (this.storageLocationDescriptionCellEditor == null) {
      this.storageLocationDescriptionCellEditor = new StorageLocationDescriptionCellEditor();
      this.storageLocationDescriptionCellEditor.addActionListener(this);
      this.storageLocationDescriptionCellEditor
          .setActionCommand("editStorageLocation");
    }
    return this.storageLocationDescriptionCellEditor;
  }

  private StorageLocationIsActiveCellEditor getStorageLocationIsActiveCellEditor() {
    if (this.storageLocationIsActiveCellEditor == null) {
      this.storageLocationIsActiveCellEditor = new StorageLocationIsActiveCellEditor();
      this.storageLocationIsActiveCellEditor.addActionListener(this);
      this.storageLocationIsActiveCellEditor
          .setActionCommand("editStorageLocation");
    }
    return this.storageLocationIsActiveCellEditor;
  }

  /**
   * Both participant editors use editParticipant, so a cell edit takes the same controller path as
   * the Edit Participant action.
   */
  private ParticipantIsActiveCellEditor getParticipantIsActiveCellEditor() {
    if (this.participantIsActiveCellEditor == null) {
      this.participantIsActiveCellEditor = new ParticipantIsActiveCellEditor();
      this.participantIsActiveCellEditor.addActionListener(this);
      this.participantIsActiveCellEditor.setActionCommand("editParticipant");
    }
    return this.participantIsActiveCellEditor;
  }

  private ParticipantCellEditor getParticipantCellEditor() {
    if (this.participantCellEditor == null) {
      this.participantCellEditor = new ParticipantCellEditor();
      this.participantCellEditor.addActionListener(this);
      this.participantCellEditor.setActionCommand("editParticipant");
    }
    return this.participantCellEditor;
  }

  /**
   * Takes its label and enabled state from the organization active action. Its changes reach
   * processViewEvent through the item listener, because that action has no listener attached.
   */
  private JCheckBox getOrganizationActiveCheckBox() {
    if (this.organizationActiveCheckBox == null) {
      this.organizationActiveCheckBox = new JCheckBox();
      this.organizationActiveCheckBox
          .setAction(this.getOrganizationActiveAction());
      this.organizationActiveCheckBox.setName("organizationActiveCheckBox");
      this.organizationActiveCheckBox.addItemListener(this);
    }
    return this.organizationActiveCheckBox;
  }

  /**
   * Its items reuse the Actions menu's actions, so enabling or disabling an action updates both
   * menus at once. Save and cancel appear in the opposite order from the Actions menu.
   */
  private GalPopupMenu getPopupMenu() {
    if (this.popupMenu == null) {
      this.popupMenu = new GalPopupMenu();
      this.popupMenu.add(this.getNewLocationPopupMenuItem());
      this.popupMenu.add(this.getEditLocationPopupMenuItem());
      this.popupMenu.add(this.getDeleteLocationPopupMenuItem());
      this.popupMenu.add(new JSeparator());
      this.popupMenu.add(this.getNewParticipntPopupMenuItem());
      this.popupMenu.add(this.getEditParticipantPopupMenuItem());
      this.popupMenu.add(new JSeparator());
      this.popupMenu.add(this.getPrintInventoryPopupMenuItem());
      this.popupMenu.add(new JSeparator());
      this.popupMenu.add(this.getSavePopupMenuItem());
      this.popupMenu.add(this.getCancelPopupMenuItem());
    }
    return popupMenu;
  }

  /**
   * Two menus: Actions for commands and View for the inactive-row filters.
   */
  private JMenuBar getJJMenuBar() {
    if (this.jJMenuBar == null) {
      this.jJMenuBar = new JMenuBar();
      this.jJMenuBar.add(this.getJMenu());
      this.jJMenuBar.add(this.getViewMenu());
    }
    return this.jJMenuBar;
  }

  private JMenu getViewMenu() {
    if (this.viewMenu == null) {
      this.viewMenu = new JMenu();
      this.viewMenu.setText("View");
      this.viewMenu.setMnemonic(java.awt.event.KeyEvent.VK_V);
      this.viewMenu.add(this.getViewInactiveParticipantsMenuItem());
      this.viewMenu.add(this.getViewInactiveStorgaeLocationsMenuItem());
    }
    return this.viewMenu;
  }

  /**
   * Starts unchecked, so setModel shows only active storage locations until the user checks it.
   */
  private JCheckBoxMenuItem getViewInactiveStorgaeLocationsMenuItem() {
    if (this.viewInactiveStorgaeLocationsMenuItem == null) {
      this.viewInactiveStorgaeLocationsMenuItem = new JCheckBoxMenuItem();
      this.viewInactiveStorgaeLocationsMenuItem
          .setAction(this.getViewInactiveStorgaeLocationsAction());
      this.viewInactiveStorgaeLocationsMenuItem.setSelected(false);
    }
    return this.viewInactiveStorgaeLocationsMenuItem;
  }

  /**
   * Toggling sends the command that processViewEvent answers by calling setModel again.
   */
  private Action getViewInactiveStorgaeLocationsAction() {
    if (this.viewInactiveStorgaeLocationsAction == null) {
      this.viewInactiveStorgaeLocationsAction = new GalAction();
      this.viewInactiveStorgaeLocationsAction.setText("Inactive Storage Locations");
      this.viewInactiveStorgaeLocationsAction.addActionListener(this);
      this.viewInactiveStorgaeLocationsAction
          .setActionCommand(VIEWINACTIVESTORAGELOCATIONS_COMMAND);
    }
    return this.viewInactiveStorgaeLocationsAction;
  }

  /**
   * Starts unchecked, so only active participants are listed until the user checks it.
   */
  private JCheckBoxMenuItem getViewInactiveParticipantsMenuItem() {
    if (this.viewInactiveParticipantsMenuItem == null) {
      this.viewInactiveParticipantsMenuItem = new JCheckBoxMenuItem();
      this.viewInactiveParticipantsMenuItem
          .setAction(this.getViewInactiveParticipantsAction());
      this.viewInactiveParticipantsMenuItem.setSelected(false);
    }
    return this.viewInactiveParticipantsMenuItem;
  }

  /**
   * Toggling sends the command that processViewEvent answers by calling setModel again.
   */
  private Action getViewInactiveParticipantsAction() {
    if (this.viewInactiveParticipantsAction == null) {
      this.viewInactiveParticipantsAction = new GalAction();
      this.viewInactiveParticipantsAction.setText("Inactive Participants");
      this.viewInactiveParticipantsAction.addActionListener(this);
      this.viewInactiveParticipantsAction
          .setActionCommand(VIEWINACTIVEPARTICIPANTS_COMMAND);
    }
    return this.viewInactiveParticipantsAction;
  }

  /**
   * Alt+A. Holds the location, participant, print, cancel and save commands, separated into
   * groups.
   */
  private JMenu getJMenu() {
    if (this.jMenu == null) {
      this.jMenu = new JMenu();
      this.jMenu.setText("Actions");
      this.jMenu.setMnemonic(java.awt.event.KeyEvent.VK_A);
      this.jMenu.add(this.getNewLocationMenuItem());
      this.jMenu.add(this.getEditLocationMenuItem());
      this.jMenu.add(this.getDeleteLocationMenuItem());
      this.jMenu.add(new JSeparator());
      this.jMenu.add(this.getNewParticipantMenuItem());
      this.jMenu.add(this.getEditParticipantMenuItem());
      this.jMenu.add(new JSeparator());
      this.jMenu.add(this.getPrintInventoryMenuItem());
      this.jMenu.add(new JSeparator());
      this.jMenu.add(this.getCancelMenuItem());
      this.jMenu.add(this.getSaveMenuItem());
    }
    return this.jMenu;
  }

  private JMenuItem getDeleteLocationMenuItem() {
    if (this.deleteLocationMenuItem == null) {
      this.deleteLocationMenuItem = new JMenuItem();
      this.deleteLocationMenuItem.setAction(this.getDeleteStorageLocationAction());
    }
    return this.deleteLocationMenuItem;
  }

  private JMenuItem getDeleteLocationPopupMenuItem() {
    if (this.deleteLocationPopupMenuItem == null) {
      this.deleteLocationPopupMenuItem = new JMenuItem();
      this.deleteLocationPopupMenuItem.setAction(this.getDeleteStorageLocationAction());
    }
    return this.deleteLocationPopupMenuItem;
  }

  /**
   * Disabled until valueChanged sees exactly one storage location row selected together with
   * Edit_Organizations. It sends delete_storageLocation with the selected positions.
   */
  private GalAction getDeleteStorageLocationAction() {
    if (this.deleteStorageLocationAction == null) {
      this.deleteStorageLocationAction = new GalAction();
      this.deleteStorageLocationAction.setEnabled(false);
      this.deleteStorageLocationAction.setText("Delete Storage Location");
      this.deleteStorageLocationAction.addActionListener(this);
      this.deleteStorageLocationAction.setActionCommand("delete_storageLocation");
    }
    return this.deleteStorageLocationAction;
  }

  private JMenuItem getNewLocationMenuItem() {
    if (this.newLocationMenuItem == null) {
      this.newLocationMenuItem = new JMenuItem();
      this.newLocationMenuItem.setAction(this.getNewStorageLocationAction());
    }
    return this.newLocationMenuItem;
  }

  private JMenuItem getNewParticipantMenuItem() {
    if (this.newParticipantMenuItem == null) {
      this.newParticipantMenuItem = new JMenuItem();
      this.newParticipantMenuItem.setAction(this.getNewParticipantAction());
    }
    return this.newParticipantMenuItem;
  }

  private JMenuItem getCancelMenuItem() {
    if (this.cancelMenuItem == null) {
      this.cancelMenuItem = new JMenuItem();
      this.cancelMenuItem.setAction(this.getCloseAction());
    }
    return this.cancelMenuItem;
  }

  private JMenuItem getSaveMenuItem() {
    if (this.saveMenuItem == null) {
      this.saveMenuItem = new JMenuItem();
      this.saveMenuItem.setAction(this.getSaveAction());
    }
    return this.saveMenuItem;
  }

  private JMenuItem getEditLocationMenuItem() {
    if (this.editLocationMenuItem == null) {
      this.editLocationMenuItem = new JMenuItem();
      this.editLocationMenuItem.setAction(this.getEditStorageLocationAction());
    }
    return this.editLocationMenuItem;
  }

  private JMenuItem getEditParticipantMenuItem() {
    if (this.editParticipantMenuItem == null) {
      this.editParticipantMenuItem = new JMenuItem();
      this.editParticipantMenuItem.setAction(this.getEditParticipantAction());
    }
    return this.editParticipantMenuItem;
  }

  /**
   * Starts enabled, but setModel decides its real state from the organization's type, name and
   * editability and the Edit_Organizations permission. After it runs, processViewEvent selects the
   * last table row.
   */
  private GalAction getNewStorageLocationAction() {
    if (this.newStorageLocationAction == null) {
      this.newStorageLocationAction = new GalAction();
      this.newStorageLocationAction.setText("New Storage Location");
      this.newStorageLocationAction.addActionListener(this);
      this.newStorageLocationAction.setActionCommand("add_storagelocation");
    }
    return this.newStorageLocationAction;
  }

  /**
   * Disabled until valueChanged sees exactly one storage location row selected.
   */
  private GalAction getEditStorageLocationAction() {
    if (this.editStorageLocationAction == null) {
      this.editStorageLocationAction = new GalAction();
      this.editStorageLocationAction.setText("Edit Storage Location");
      this.editStorageLocationAction.setEnabled(false);
      this.editStorageLocationAction.addActionListener(this);
      this.editStorageLocationAction.setActionCommand("editStorageLocation");
    }
    return this.editStorageLocationAction;
  }

  /**
   * Disabled until valueChanged sees exactly one participant row selected together with
   * Edit_Participants.
   */
  private GalAction getEditParticipantAction() {
    if (this.editParticipantAction == null) {
      this.editParticipantAction = new GalAction();
      this.editParticipantAction.setText("Edit Participant");
      this.editParticipantAction.setEnabled(false);
      this.editParticipantAction.addActionListener(this);
      this.editParticipantAction.setActionCommand("editParticipant");
    }
    return this.editParticipantAction;
  }

  /**
   * Enabled at creation from Add_Participant alone, before any organization is set. setModel then
   * also requires a type, a name and an editable organization. Its newParticipant command goes to
   * the controller without selection data.
   */
  private GalAction getNewParticipantAction() {
    if (this.newParticipantAction == null) {
      this.newParticipantAction = new GalAction();
      this.newParticipantAction.setText("New Participant");
      this.newParticipantAction.addActionListener(this);
      this.newParticipantAction.setActionCommand("newParticipant");
      this.newParticipantAction.setEnabled(MainController.getParticipant()
          .hasPermission(Rule.RuleEnumeration.Add_Participant));
    }
    return this.newParticipantAction;
  }

  private JMenuItem getNewLocationPopupMenuItem() {
    if (this.newLocationPopupMenuItem == null) {
      this.newLocationPopupMenuItem = new JMenuItem();
      this.newLocationPopupMenuItem.setAction(this.getNewStorageLocationAction());
    }
    return this.newLocationPopupMenuItem;
  }

  private JMenuItem getEditLocationPopupMenuItem() {
    if (this.editLocationPopupMenuItem == null) {
      this.editLocationPopupMenuItem = new JMenuItem();
      this.editLocationPopupMenuItem.setAction(this.getEditStorageLocationAction());
    }
    return this.editLocationPopupMenuItem;
  }

  private JMenuItem getEditParticipantPopupMenuItem() {
    if (this.editParticipantPopupMenuItem == null) {
      this.editParticipantPopupMenuItem = new JMenuItem();
      this.editParticipantPopupMenuItem.setAction(this.getEditParticipantAction());
    }
    return this.editParticipantPopupMenuItem;
  }

  private JMenuItem getNewParticipntPopupMenuItem() {
    if (this.newParticipntPopupMenuItem == null) {
      this.newParticipntPopupMenuItem = new JMenuItem();
      this.newParticipntPopupMenuItem.setAction(this.getNewParticipantAction());
    }
    return this.newParticipntPopupMenuItem;
  }

  private JMenuItem getCancelPopupMenuItem() {
    if (this.cancelPopupMenuItem == null) {
      this.cancelPopupMenuItem = new JMenuItem();
      this.cancelPopupMenuItem.setAction(this.getCloseAction());
    }
    return this.cancelPopupMenuItem;
  }

  private JMenuItem getSavePopupMenuItem() {
    if (this.savePopupMenuItem == null) {
      this.savePopupMenuItem = new JMenuItem();
      this.savePopupMenuItem.setAction(this.getSaveAction());
    }
    return this.savePopupMenuItem;
  }

  /**
   * Unlike the other menu items, this one has the dialog as a direct listener, because the print
   * action has no listener of its own. The click reaches the controller through the final branch
   * of processViewEvent.
   */
  private JMenuItem getPrintInventoryMenuItem() {
    if (this.printInventoryMenuItem == null) {
      this.printInventoryMenuItem = new JMenuItem();
      this.printInventoryMenuItem.setAction(this.getPrintInventoryAction());
      this.printInventoryMenuItem.addActionListener(this);
    }
    return this.printInventoryMenuItem;
  }

  /**
   * Like the Actions menu print item, this one has the dialog as a direct listener, because the
   * print action has none.
   */
  private JMenuItem getPrintInventoryPopupMenuItem() {
    if (this.printInventoryPopupMenuItem == null) {
      this.printInventoryPopupMenuItem = new JMenuItem();
      this.printInventoryPopupMenuItem.setAction(this.getPrintInventoryAction());
      this.printInventoryPopupMenuItem.addActionListener(this);
    }
    return this.printInventoryPopupMenuItem;
  }

  /**
   * Ctrl+P. Always enabled, whatever the selection or permissions.
   */
  private GalAction getPrintInventoryAction() {
    if (this.printInventoryAction == null) {
      this.printInventoryAction = new GalAction();
      this.printInventoryAction.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
          java.awt.event.KeyEvent.VK_P, InputEvent.CTRL_MASK, false));
      this.printInventoryAction.setText("Print Inventory");
      this.printInventoryAction.setMnemonic(java.awt.event.KeyEvent.VK_P);
      this.printInventoryAction.setActionCommand("printInventory");
      this.printInventoryAction.setEnabled(true);
    }
    return this.printInventoryAction;
  }

  /**
   * Supplies the checkbox's Active label and Alt+A accelerator. setModel enables or disables this
   * action, which in turn enables or disables the checkbox bound to it.
   */
  private GalAction getOrganizationActiveAction() {
    if (this.organizationActiveAction == null) {
      this.organizationActiveAction = new GalAction();
      this.organizationActiveAction.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
          java.awt.event.KeyEvent.VK_A, InputEvent.ALT_MASK, false));
      this.organizationActiveAction.setText("Active");
    }
    return this.organizationActiveAction;
  }

  @Override
  public void keyTyped(KeyEvent e) {
    if (!this.getSaveAction().isEnabled()) {
      this.getSaveAction().setEnabled(true);
      this.getCancelButton().setText("Cancel");
    }

  }

  @Override
  public void keyPressed(KeyEvent e) {
  }

  @Override
  public void keyReleased(KeyEvent e) {
  }

}
