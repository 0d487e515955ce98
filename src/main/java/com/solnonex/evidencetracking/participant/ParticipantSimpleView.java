/*
 * Shows a dialog where the user enters a participant's first name, last name and organization, and
 * turns those edits into events for a controller. Each control is built once by its lazy getter,
 * and the constructor places the controls with GroupLayout. setModel copies a Participant into the
 * controls and marks required or missing fields by colour. While it does so, the loading flag
 * stops the controls' own events from going back out. After that, focus-lost, action and item
 * events pass through processViewEvent, which sends field changes to the controller as
 * PropertyChangeEvents and forwards Save/Cancel actions. Add-record requests from the organization
 * combo go to the controller, and then the list of editable organizations is reloaded.
 */
package com.solnonex.evidencetracking.participant;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.Controller;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GalAction;
import com.solnonex.components.GalSortableTableModel;
import com.solnonex.components.GalTableColumn;
import com.solnonex.components.ScreenConstants;
import com.solnonex.components.View;
import com.solnonex.components.combo.AddRecordEvent;
import com.solnonex.components.combo.AddRecordEventListener;
import com.solnonex.components.combo.GalComboStringRenderer;
import com.solnonex.components.combo.GalTableComboBox;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.evidencetracking.security.Rule;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.util.Comparator;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * View for controlling participant editing.
 */
public class ParticipantSimpleView extends JDialog implements View,
                                                KeyListener,
                                                AddRecordEventListener {
  /**
   * Rows hold Organization objects, filtered by getEditableOrganizationVector to those the
   * logged-in user may edit.
   */
  private GalTableComboBox organizationComboBox;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JButton cancelButton;
  private JButton saveButton;
  private JPanel spacerPanel;
  private GALTextField lastNameTextField;
  private GALTextField firstNameTextField;
  private JPanel namePanel;
  private Controller controller;
  /**
   * True only while setModel writes into the controls, so processViewEvent ignores the events
   * those writes cause.
   */
  private boolean loading = false;
  /**
   * Null until the first setModel call, and setModel uses that null to detect its first call.
   */
  private Participant participant;
  private GalAction saveAction;
  private GalAction cancelAction;
  private JPanel organizationPanel;
  /**
   * Set by focusLost when focus moves permanently from the combo to the Cancel button. The next
   * addRecordEvent skips its work and clears it, so exactly one add-record request is dropped.
   */
  private boolean ignoreAddRecord = false;

  /**
   * Constructor to create object
   * @param frame Dialog to use as parent
   */
  public ParticipantSimpleView(JDialog frame) {
    super(frame);
    // GroupLayout here is the org.jdesktop.layout (swing-layout) version, bound to the content
    // pane.
    GroupLayout groupLayout = new GroupLayout((JComponent)getContentPane());
    getContentPane().setLayout(groupLayout);
    // Sets the title, size and placement before the layout groups are added.
    initGUI();
    // All five components share one column between container gaps, and each can stretch to the
    // dialog width. The panels and Cancel prefer 310 pixels, while Save uses its own preferred
    // size.
    groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(
        GroupLayout.TRAILING).add(
        groupLayout.createSequentialGroup()
        .addContainerGap().add(
        groupLayout.createParallelGroup(GroupLayout.TRAILING).add(
        GroupLayout.LEADING,getNamePanel(),GroupLayout.DEFAULT_SIZE,310,
        Short.MAX_VALUE).add(GroupLayout.LEADING,getSpacerPanel(),
                             GroupLayout.DEFAULT_SIZE,310,Short.MAX_VALUE).add(
        GroupLayout.LEADING,getOrganizationPanel(),
        GroupLayout.DEFAULT_SIZE,310,Short.MAX_VALUE).add(
        GroupLayout.LEADING,getCancelButton(),GroupLayout.DEFAULT_SIZE,
        310,Short.MAX_VALUE).add(GroupLayout.LEADING,
        getSaveButton(),
        GroupLayout.DEFAULT_SIZE,
        GroupLayout.DEFAULT_SIZE,
        Short.MAX_VALUE)).addContainerGap(
    )));
    // Top to bottom: a 5 px gap, the organization panel, the name panel, a 22 px gap, and the
    // spacer panel, which prefers 20 px and takes any extra height. Save and Cancel follow. Both
    // groups call the same getters, which return one shared instance per component.
    groupLayout.setVerticalGroup(groupLayout.createParallelGroup(
        GroupLayout.LEADING).add(
        groupLayout.createSequentialGroup()
        .add(5,5,5).add(getOrganizationPanel(),GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE).
        addPreferredGap(LayoutStyle.RELATED).add(getNamePanel(),
    GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,
    GroupLayout.PREFERRED_SIZE).add(22,22,22).add(
    getSpacerPanel(),GroupLayout.DEFAULT_SIZE,20,Short.MAX_VALUE)
    .addPreferredGap(LayoutStyle.RELATED).add(getSaveButton()).
        addPreferredGap(LayoutStyle.RELATED).add(
    getCancelButton()).addContainerGap()));
  }

  /**
   * Initializes instance variables and gui.
   */
  private void initGUI() {
    setLocationByPlatform(true);
    setTitle("Add Participant");
    setSize(350,300);
  }

  /**
   * JPanel with JComboBox for selecting the organization of the Participant
   * @return JPanel with JComboBox for selecting the organization of the
   * Participant
   */
  private JPanel getOrganizationPanel() {
    // Each getter creates its component on the first call and returns that same instance
    // afterwards. The layouts and the source comparisons in processViewEvent depend on that
    // identity.
    if (organizationPanel == null) {
        organizationPanel = new JPanel();
        BorderLayout organizationPanelLayout = new BorderLayout();
        organizationPanel.setLayout(organizationPanelLayout);
        // The title uses a bold version of the dialog's font, or Dialog bold 12 when the dialog
        // has no font yet.
        organizationPanel.setBorder(BorderFactory.createTitledBorder(null,
                                                                     "Organization",
                                                                     TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                                                                     this.
                                                                     getFont() !=
                                                                     null ?
                                                                     this.getFont().
                                                                     deriveFont(Font.
                                                                             BOLD) :
                                                                     new
                                                                     Font(
                                                                             "Dialog",
                                                                             Font.
                                                                             BOLD,
                                                                             12),
                                                                     null));
        // NORTH keeps the combo at its preferred height inside the panel.
        organizationPanel.add(getOrganizationComboBox(),BorderLayout.NORTH);
    }
    return organizationPanel;
  }

  /**
   * JComboBox for selecting an organization for the Participant
   * @return JComboBox for selecting an organization for the Participant
   */
  private GalTableComboBox getOrganizationComboBox() {
    if (organizationComboBox == null) {
        organizationComboBox = new GalTableComboBox();
        // The sortable model is given the combo's table header before it becomes the combo's table
        // model.
        GalSortableTableModel galSortableTableModel = new GalSortableTableModel();
        galSortableTableModel.setTableHeader(organizationComboBox.getTableHeader());
        organizationComboBox.setTableModel(galSortableTableModel);
        // Typed text is forced to uppercase, which matches the renderer below that shows
        // descriptions in uppercase.
        organizationComboBox.getEditor().setCaseFormat(
                GALTextField.CaseFormatEnumeration.UPPERCASE);
        GalComboStringRenderer comboStringRenderer = new GalComboStringRenderer() {
          public String getStringValue(Object value) {
            // A null selection shows as an empty string instead of failing the Organization cast.
            if (value != null)
                return ((Organization)value).getDescription().toUpperCase();
            else
                return "";
          }
        };
        organizationComboBox.setStringRenderer(comboStringRenderer);
        organizationComboBox.setRenderColumn(0);
        // Allows add-record requests from the combo and sends them to this dialog's
        // addRecordEvent.
        organizationComboBox.setAllowAddRecord(true);
        organizationComboBox.addAddRecordEventListener(this);
        // Column 0 shows the organization description through OrganizationCellRenderer.
        GalTableColumn organizationColumn = new GalTableColumn(0,"Orgnization",
                SwingConstants.LEFT,"organizationComboBox.organizationColumn",
                new OrganizationCellRenderer());
        organizationComboBox.getColumnModel().addColumn(organizationColumn);
        // Compares descriptions ignoring case, so "acme" sorts before "Beta".
        galSortableTableModel.setColumnComparator(organizationColumn,new Comparator<Organization>() {
          public int compare(Organization o1,Organization o2){
            return o1.getDescription().compareToIgnoreCase(o2.getDescription());
          }
        });
        GalTableColumn organizationTypeColumn = new GalTableColumn(1,"Type",
                SwingConstants.LEFT,"organizationComboBox.organizationTypeColumn",
                new OrganizationTypeCellRenderer());
        organizationComboBox.getColumnModel().addColumn(organizationTypeColumn);
        // Compares the descriptions of the organizations' types, again ignoring case.
        galSortableTableModel.setColumnComparator(organizationTypeColumn,new Comparator<Organization>() {
          public int compare(Organization o1,Organization o2){
            return o1.getType().getDescription().compareToIgnoreCase(o2.getType().getDescription());
          }
        });
        // Sort ascending by organization
        galSortableTableModel.setSortingStatus(organizationColumn,
                GalSortableTableModel.ASCENDING);
        // If loading fails, the error is logged and shown, and the combo stays unloaded, but the
        // dialog is still built.
        try {
            organizationComboBox.loadVector(getEditableOrganizationVector());
        } catch (Exception e) {
          Application.logger.log(Level.SEVERE,"Exception",e);
          ErrorMessage.showMessage(ParticipantSimpleView.this);
        }
        // Selections fire action events that reach processViewEvent, which sees the combo as their
        // source and reports an "organization" change.
        organizationComboBox.setActionCommand("organizationSelected");
        organizationComboBox.setName("organizationComboBox");
        organizationComboBox.addActionListener(this);
        organizationComboBox.addFocusListener(this);
    }
    return organizationComboBox;
  }

  /**
   * Retrieves the rows from the Organization table and removes any that the
   * logged in user does not have edit rights
   * @throws Exception If any database access errors occur
   * @return Vector of Organization containing the rows retrieved from
   * the Organization table that the logged in user has permission to edit
   */
  private Vector<Organization> getEditableOrganizationVector() throws Exception {
    // The loop removes non-editable entries from the returned vector in place. After each removal
    // the index steps back, so the element that shifts into the freed slot is still checked. For
    // [A no, B no, C yes]: A is removed at 0, the index goes to -1 and then 0, B is removed at 0,
    // and C stays, giving [C].
    Vector<Organization> organizationVector = Organization.getOrganizationVector();
    for (int currentOrganization = 0;
         currentOrganization < organizationVector.size();
         currentOrganization++) {
      if (!organizationVector.get(currentOrganization).isEditable()) {
          organizationVector.remove(currentOrganization);
          currentOrganization--;
      }
    }
    return organizationVector;
  }


  /**
   * Renders the Organization in a cell as its description text.
   */
  private class OrganizationCellRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table,Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus, int row,
                                                 int column) {
      if (value != null)
      {
          // The superclass call applies the selection and focus styling, then only the text is
          // replaced.
          JLabel label = (JLabel)super.getTableCellRendererComponent(table,
                  value,isSelected,hasFocus,row,column);

          if (label != null)
              label.setText(((Organization)value).getDescription());

          return label;
      }
      else
          return null;
    }
  }

  /**
   * Renders the Organization in a cell as the description of its type.
   */
  private class OrganizationTypeCellRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table,Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus, int row,
                                                 int column) {
      if (value != null)
      {
          JLabel label = (JLabel)super.getTableCellRendererComponent(table,
                  value,isSelected,hasFocus,row,column);

          if (label != null)
              label.setText(((Organization)value).getType().getDescription());

          return label;
      }
      else
          return null;
    }
  }

  /**
   * JPanel with JTextFields for entering the name of the Participant
   * @return JPanel with JTextFields for entering the name of the Participant
   */
  private JPanel getNamePanel() {
    if (namePanel == null) {
        namePanel = new JPanel();
        GroupLayout namePanelLayout = new GroupLayout(namePanel);
        namePanel.setLayout(namePanelLayout);
        // The title font is set separately as Sans bold 12, unlike the organization panel, which
        // derives its font from the dialog.
        TitledBorder titledBorder = new TitledBorder(null, "Name",
                                                     TitledBorder.DEFAULT_JUSTIFICATION,
                                                     TitledBorder.DEFAULT_POSITION,
                                                     null, null);
        titledBorder.setTitleFont(new Font("Sans", Font.BOLD | Font.BOLD, 12));
        namePanel.setBorder(titledBorder);
        // Two columns side by side: first name (preferring 158 px, then a 12 px gap) and last name
        // (preferring 128 px). Each column has its label above the field.
        namePanelLayout.setHorizontalGroup(namePanelLayout.createParallelGroup(
            GroupLayout.LEADING).add(
            namePanelLayout.createSequentialGroup()
            .add(namePanelLayout.createParallelGroup(GroupLayout.LEADING)
                 .add(namePanelLayout.createSequentialGroup().add(
            getFirstNameTextField(),GroupLayout.DEFAULT_SIZE,158,
            Short.MAX_VALUE).add(12,12,12)).
            add(namePanelLayout.createSequentialGroup().add(
            getJLabel1()).addPreferredGap(LayoutStyle.RELATED))).add(
            namePanelLayout.createParallelGroup(GroupLayout.LEADING).
            add(getLastNameTextField(),GroupLayout.DEFAULT_SIZE,128,Short.MAX_VALUE)
            .add(namePanelLayout.createSequentialGroup().add(getJLabel2())
                 .addContainerGap()))));
        // The labels sit in one baseline-aligned row, and the two fields in the row below.
        namePanelLayout.setVerticalGroup(namePanelLayout.createParallelGroup(
            GroupLayout.LEADING).add(namePanelLayout.createSequentialGroup().
            add(namePanelLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(getJLabel1()).add(getJLabel2()))
            .add(namePanelLayout.createParallelGroup(GroupLayout.BASELINE).
                 add(getFirstNameTextField(),GroupLayout.PREFERRED_SIZE,
                     GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE).
                 add(getLastNameTextField(),GroupLayout.PREFERRED_SIZE,
                     GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)).
            addContainerGap()));
    }
    return namePanel;
  }

  /**
   * Label to identify the firstNameTextField
   * @return Label to identify the firstNameTextField
   */
  private JLabel getJLabel1() {
    if (jLabel1 == null) {
        jLabel1 = new JLabel();
        jLabel1.setText("First");
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    }
    return jLabel1;
  }

  /**
   * JTextField for entering the first part of a name of a Participant
   * @return JTextField for entering the first part of a name of a Participant
   */
  private GALTextField getFirstNameTextField() {
    if (firstNameTextField == null) {
        firstNameTextField = new GALTextField();
        firstNameTextField.setColumns(50);
        // Key releases enable Save. Enter and focus loss send the field's text to
        // processViewEvent.
        firstNameTextField.addKeyListener(this);
        firstNameTextField.addActionListener(this);
        firstNameTextField.addFocusListener(this);
    }
    return firstNameTextField;
  }

  /**
   * JTextField for entering the last part of a name of a Participant
   * @return JTextField for entering the last part of a name of a Participant
   */
  private GALTextField getLastNameTextField() {
    if (lastNameTextField == null) {
        lastNameTextField = new GALTextField();
        lastNameTextField.setColumns(50);
        lastNameTextField.addKeyListener(this);
        lastNameTextField.addActionListener(this);
        lastNameTextField.addFocusListener(this);
    }
    return lastNameTextField;
  }

  /**
   * Label to identify the lastNameTextField
   * @return Label to identify the lastNameTextField
   */
  private JLabel getJLabel2() {
    if (jLabel2 == null) {
        jLabel2 = new JLabel();
        jLabel2.setText("Last");
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    }
    return jLabel2;
  }

  /**
   * JPanel for providing spacing between namePanel and the save and cancel
   * buttons.
   */
  private JPanel getSpacerPanel() {
    if (spacerPanel == null) {
        spacerPanel = new JPanel();
    }
    return spacerPanel;
  }

  /**
   * JButton for issuing a save of information entered on the screen
   */
  private JButton getSaveButton() {
    // Built from the save action, so enabling or disabling that action also enables or disables
    // this button.
    if (saveButton == null) {
        saveButton = new JButton(getSaveAction());
        saveButton.setMinimumSize(new Dimension(250,25));
        saveButton.setPreferredSize(new Dimension(250,25));
        saveButton.setName("saveButton");
    }
    return saveButton;
  }

  /**
   * GalAction for initiating a save of the current information entered on the
   * screen
   */
  private GalAction getSaveAction() {
    if (saveAction == null) {
        saveAction = new GalAction("Save");
        saveAction.setActionCommand("save");
        saveAction.addActionListener(this);
        // Starts disabled. setModel enables it when the participant is modified, and keyReleased
        // enables it on any key release.
        saveAction.setEnabled(false);
    }
    return saveAction;
  }

  /**
   * JButton for cancelling edits that are in progress
   */
  private JButton getCancelButton() {
    if (cancelButton == null) {
        // Cancel fires the "cancel" command, which processViewEvent forwards to the controller.
        cancelButton = new JButton(getCancelAction());
        cancelButton.setPreferredSize(new Dimension(250,25));
    }
    return cancelButton;
  }

  /**
   * GalAction for canceling edits that are in progress
   */
  private GalAction getCancelAction() {
    if (cancelAction == null) {
        cancelAction = new GalAction("Cancel");
        cancelAction.setActionCommand("cancel");
        cancelAction.addActionListener(this);
    }
    return cancelAction;
  }

  /**
   * @return Domain Object being editing or created by user
   */
  public Object getModel() {
    // Returns null before the first setModel call.
    return participant;
  }

  /**
   * Causes the passed <code>DomainObject</code> to be used as the subject of
   * entry by the user regardless of the current state of any objects being
   * edited
   */
  public void setModel(Object model) {
    // Set before any control is written to, so those writes are not reported back to the
    // controller as user edits.
    loading = true;
    // Only on the first call: if the incoming participant already has an organization, the combo
    // is locked. No later call enables it again.
    if (participant == null &&
        ((Participant)model).getOrganization() != null)
        getOrganizationComboBox().setEnabled(false);
    participant = (Participant)model;
    // Each call resets all three inputs to the required colour. Then only the errors present now
    // are coloured, so marks from an earlier call do not linger.
    getFirstNameTextField().setBackground(
            ScreenConstants.jmBackColorRequired);
    getLastNameTextField().setBackground(ScreenConstants.jmBackColorRequired);
    getOrganizationComboBox().setBackground(
            ScreenConstants.jmBackColorRequired);
    // first name field
    if (participant.hasError(Participant.MISSING_FIRSTNAME_ERROR))
        getFirstNameTextField().setBackground(
                ScreenConstants.jmBackColorError);
    // last name field
    if (participant.hasError(Participant.MISSING_LASTNAME_ERROR))
        getLastNameTextField().setBackground(
                ScreenConstants.jmBackColorError);
    // organization field
    if (participant.hasError(Participant.MISSING_ORGANIZATION_ERROR))
        getOrganizationComboBox().setBackground(
                ScreenConstants.jmBackColorError);
    getFirstNameTextField().setText(participant.getFirstName());
    getLastNameTextField().setText(participant.getLastName());
    // setSelectedItem is skipped when the combo already shows this organization. A null
    // organization is always passed through, so the selection is replaced.
    if (participant.getOrganization() == null ||
        !participant.getOrganization().equals(
                getOrganizationComboBox().getSelectedItem()))
        getOrganizationComboBox().setSelectedItem(participant.
                getOrganization());
    // The Save action follows the participant's modified state, so an unmodified model turns Save
    // off.
    getSaveAction().setEnabled(participant.isModified());
    // For an existing participant, a logged-in user without Edit_Participants gets all three
    // inputs disabled. New participants stay editable.
    if (!participant.isNew() &&
        !MainController.getParticipant().hasPermission(
                Rule.RuleEnumeration.Edit_Participants)) {
        getFirstNameTextField().setEnabled(false);
        getLastNameTextField().setEnabled(false);
        getOrganizationComboBox().setEnabled(false);
    }
    loading = false;
  }

  /**
   * Must be called before any user event arrives, because processViewEvent calls this controller
   * without a null check.
   */
  public void setController(Controller controller) {
    this.controller = controller;
  }

  /**
   * Used to control if event processing should occur
   * @param event Event to be processed
   */
  public void processViewEvent(AWTEvent event) {
    // Drops events caused by setModel's own writes.
    if (loading)
        return;
    // Old values come from the participant and new values from the control. Typing "Anne" over
    // "Ann" sends firstname Ann→Anne. Save and Cancel action events fall to the last branch, and
    // any other non-action event is dropped.
    if (event.getSource().equals(getFirstNameTextField()))
        controller.propertyChange(new PropertyChangeEvent(this,
                "firstname",participant.getFirstName(),getFirstNameTextField().
                getText()));
    else if (event.getSource().equals(getLastNameTextField()))
        controller.propertyChange(new PropertyChangeEvent(this,
                "lastname",participant.getLastName(),getLastNameTextField().
                getText()));
    else if (event.getSource().equals(getOrganizationComboBox()))
        controller.propertyChange(new PropertyChangeEvent(this,
                "organization",participant.getOrganization(),
                getOrganizationComboBox().getSelectedItem()));
    else if (event instanceof ActionEvent)
        controller.actionPerformed((ActionEvent)event);
  }

  /**
   * Receives Enter from the name fields, combo selections, and the Save and Cancel actions.
   */
  public void actionPerformed(ActionEvent actionEvent) {
    processViewEvent(actionEvent);
  }

  public void focusGained(FocusEvent focusEvent) {
  }

  /**
   * Combo focus changes are never reported; only the name fields send their text on focus loss.
   * Permanent focus loss from the combo to Cancel arms ignoreAddRecord, while temporary losses,
   * such as switching windows, do not.
   */
  public void focusLost(FocusEvent focusEvent) {
    //Moving from the combo box to the cancel button skips the next add record
    if (focusEvent.getComponent() instanceof GalTableComboBox)
    {
        if (getCancelButton().equals(focusEvent.getOppositeComponent()) &&
        !focusEvent.isTemporary())
            ignoreAddRecord = true;
    }
    else
        processViewEvent(focusEvent);
  }

  public void itemStateChanged(ItemEvent itemEvent) {
    processViewEvent(itemEvent);
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
  }

  /**
   * Any key release in either name field enables Save, even a navigation key that changes nothing.
   */
  public void keyReleased(KeyEvent e) {
     getSaveAction().setEnabled(true);
  }

  /**
   * Adds a record to the organizations table
   * @param addRecordEvent AddRecordEvent that requests adding a row to the
   * organizations table
   */
  public void addRecordEvent(AddRecordEvent addRecordEvent) {
    // The controller must implement AddRecordEventListener, or this cast throws
    // ClassCastException. After the controller handles the request, the list is reloaded so a
    // newly added editable organization appears. When the flag is set, the event is only consumed
    // and the flag is cleared.
    if (!ignoreAddRecord)
    {
      ((AddRecordEventListener)controller).addRecordEvent(addRecordEvent);
      try {
          //Refresh the organization list
          getOrganizationComboBox().
                  loadVector(getEditableOrganizationVector());
      } catch (Exception e) {
        Application.logger.log(Level.SEVERE,"Exception",e);
        ErrorMessage.showMessage(ParticipantSimpleView.this);
      }
    }
    else ignoreAddRecord = false;
  }
}
