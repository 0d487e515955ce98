/*
 * Shows a dialog that edits one Participant: its names, title, organization, active flag, login
 * name and security-group list. It reports each user edit to a Controller and never changes the
 * Participant itself. setModel copies the Participant into the widgets, colours required and
 * erroneous fields, and turns controls on or off from the current user's permissions, read from
 * MainController. Most widget listeners lead to processViewEvent, which turns field edits into
 * named PropertyChangeEvents and passes other action events to controller.actionPerformed. The
 * loading flag stops that forwarding while setModel fills the widgets. Widgets are built lazily by
 * their getters, so each getter is the one place that creates and wires its component.
 */
package com.solnonex.evidencetracking.participant;

import com.solnonex.evidencetracking.security.SecurityGroup;

import java.awt.AWTEvent;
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
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Serves as the View for one Participant and also listens to its own widgets: key releases, list
 * selection and table-model changes arrive through the interface methods here, and text, combo,
 * check box and menu events arrive through actionPerformed and focusLost.
 */
public class ParticipantView extends JDialog
		implements com.solnonex.components.View,
							   TableModelListener,
								   KeyListener,
								   ListSelectionListener {

	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JTextField firstNameTextField = null;
	private JTextField middleNameTextField = null;
	private JTextField lastNameTextField = null;
	private JTextField nameSuffixTextField = null;
	private JTextField titleTextField = null;
	private JCheckBox isActiveCheckBox = null;
	private JComboBox organizationComboBox = null;
	private JScrollPane jScrollPane = null;
	private JButton saveButton = null;
	private JPanel jPanel = null;
	/**
	 * The Participant being edited. It is null until setModel runs, and processViewEvent reads the
	 * old value of each PropertyChangeEvent from it.
	 */
	private Participant participant;
	private JPanel systemUserPanel = null;
	private JLabel jLabel5 = null;
	private JTextField loginTextField = null;
	private JButton cancelButton = null;
	/**
	 * Receives every forwarded edit and action. It is set through setController, and
	 * processViewEvent calls it without a null check.
	 */
	private com.solnonex.components.Controller controller;
	private AbstractAction saveAction;
	private AbstractAction closeAction;
	private JTable securityGroupTable = null;
	/**
	 * True only while setModel copies the model into the widgets. Programmatic changes such as
	 * setSelectedItem on the organization combo box fire action events, and this flag keeps them
	 * from reaching the controller as user edits.
	 */
	private boolean loading;
	private SecurityGroupActiveCellEditor securityGroupActiveCellEditor;
	private SecurityGroupDescriptionCellEditor securityGroupDescriptionCellEditor;
	private com.solnonex.components.GalAction newSecurityGroupAction;
	private JMenuItem newSecurityGroupPopupMenuItem;
	private JMenuItem newSecurityGroupMenuItem;
	private JMenu securityGroupMenu;
	private JMenuBar jJMenuBar;
	private com.solnonex.components.GalPopupMenu securityGroupPopupMenu;
	private com.solnonex.components.GalAction editSecurityGroupAction;
	private JMenuItem editSecurityGroupPopupMenuItem;
	private JMenuItem editSecurityGroupMenuItem;

	/**
	 * The two constructors differ only in the owner type. initialize builds every widget before
	 * any model exists, so setController and setModel must be called before the dialog is used.
	 */
	public ParticipantView(JDialog parent) {
		super(parent);
		initialize();
	}
	
	public ParticipantView(JFrame parent) {
		super(parent);
		initialize();
	}



	/**
	 * Returns the Participant from the last setModel call, or null if setModel has not run.
	 */
	public Object getModel() {
		return participant;
	}

	/*
	** @see com.solnonex.components.View#setModel(java.lang.Object)
	*/
	public void setModel(Object model) {
		// Set first so that every widget change below is ignored by processViewEvent. It is
		// cleared again only on the last line of this method.
		loading = true;
		participant = (Participant) model;
		this.setTitle("Participant Editor - " + participant.getShortName());

		// Required fields get the required colour first and the error checks below then override
		// it. A field therefore shows the error colour only while its Participant reports that
		// error, and it returns to the required colour on a later setModel.
		getFirstNameTextField().setBackground(
			com.solnonex.components.ScreenConstants.jmBackColorRequired);
		getLastNameTextField().setBackground(
			com.solnonex.components.ScreenConstants.jmBackColorRequired);
		getOrganizationComboBox().setBackground(
			com.solnonex.components.ScreenConstants.jmBackColorRequired);
			
		if (participant.hasError(Participant.MISSING_FIRSTNAME_ERROR)) {
			getFirstNameTextField().setBackground(
				com.solnonex.components.ScreenConstants.jmBackColorError);
		}
		if (participant.hasError(Participant.MISSING_LASTNAME_ERROR)) {
			getLastNameTextField().setBackground(
				com.solnonex.components.ScreenConstants.jmBackColorError);
		}
		if (participant.hasError(Participant.MISSING_ORGANIZATION_ERROR)) {
			getOrganizationComboBox().setBackground(
				com.solnonex.components.ScreenConstants.jmBackColorError);
		}
		getFirstNameTextField().setText(participant.getFirstName());
		getIsActiveCheckBox().setSelected(participant.isActive());
		getLastNameTextField().setText(participant.getLastName());
		getLoginTextField().setText(participant.getLoginName());
		// Only users holding Edit_Security_Group_Membership may type a login name. The
		// default-participant block below can still turn the field off.
		getLoginTextField().setEnabled(com.solnonex.evidencetracking.main.MainController.getParticipant()
			.hasPermission(
				com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Security_Group_Membership));

		try {
			// The Enabled-column editor receives the participant before the rows it will render
			// are loaded.
			getSecurityGroupActiveCellEditor().setParticipant(participant);
			// The model is the DefaultTableModel that JTable creates for itself. Its data vector
			// is edited in place, and fireTableDataChanged afterwards tells the table to redraw.
			// Clearing the vector drops any rows left from a previous participant.
			Vector<Vector> dataVector = ((DefaultTableModel) getSecurityGroupTable().getModel()).getDataVector();
			dataVector.clear();
			// A missing or blank login name hides the group table and disables both group actions.
			// A login of only spaces counts as blank because of trim.
			if (participant.getLoginName() != null &&
				!participant.getLoginName().trim().equals("")) {
				getSecurityGroupTable().setEnabled(com.solnonex.evidencetracking.main.MainController.getParticipant()
					.hasPermission(
						com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Security_Group_Membership));
				getSecurityGroupTable().setVisible(com.solnonex.evidencetracking.main.MainController.getParticipant()
					.hasPermission(
						com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Security_Group_Membership));
				getNewSecurityGroupAction().setEnabled(com.solnonex.evidencetracking.main.MainController.getParticipant()
					.hasPermission(
						com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Security_Groups));
				// Starts disabled because no row is selected yet. processViewEvent enables it when
				// a row is chosen.
				getEditSecurityGroupAction().setEnabled(false);
				Vector<SecurityGroup> securityGroupVector =
					SecurityGroup.getSecurityGroupsVector();
				// Each row holds the same SecurityGroup in both cells. Both hand-built
				// TableColumns keep the default model index 0, so getValueAt(row, 0) in
				// processViewEvent and the renderers of both columns all receive the group object.
				for (SecurityGroup securityGroup : securityGroupVector) {
					Vector<SecurityGroup> row = new Vector<SecurityGroup>();
					row.add(securityGroup);
					row.add(securityGroup);
					dataVector.add(row);
				}
			}
			else {
				getSecurityGroupTable().setEnabled(false);
				getSecurityGroupTable().setVisible(false);
				getNewSecurityGroupAction().setEnabled(false);
				getEditSecurityGroupAction().setEnabled(false);
			}
			((DefaultTableModel) getSecurityGroupTable().getModel()).fireTableDataChanged();
		} catch (java.sql.SQLException e) {
			// If listing the groups throws, the data vector keeps only the rows added before the
			// failure and fireTableDataChanged is skipped. The remaining fields below are still
			// filled in.
			e.printStackTrace();
		}
		getMiddleNameTextField().setText(participant.getMiddleName());
		getNameSuffixTextField().setText(participant.getNameSuffix());
		getTitleTextField().setText(participant.getTitle());
		// setSelectedItem fires an action event on the combo box. That event reaches
		// processViewEvent and is discarded there because loading is still true.
		getOrganizationComboBox().setSelectedItem(participant.getOrganization());
		// The overridden setEnabled in getSaveAction also switches the cancel button's label
		// between Cancel and Close.
		getSaveAction().setEnabled(participant.isModified());
		// The button is set directly as well. The action starts enabled, so setEnabled(true) on it
		// fires no change event, and the button, disabled when it was created, would otherwise
		// stay off.
		getSaveButton().setEnabled(participant.isModified());

		// These three blocks only ever disable controls; nothing in setModel turns a name field
		// back on. Without Edit_Participants an existing participant is read-only, while a new one
		// stays editable so it can be filled in.
		if (participant.isNew() == false && !com.solnonex.evidencetracking.main.MainController
													.getParticipant()
													.hasPermission(
				com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Participants)
		) {
			getFirstNameTextField().setEnabled(false);
			getIsActiveCheckBox().setEnabled(false);
			getLastNameTextField().setEnabled(false);
			getMiddleNameTextField().setEnabled(false);
			getNameSuffixTextField().setEnabled(false);
			getTitleTextField().setEnabled(false);
			getOrganizationComboBox().setEnabled(false);
		}
		// The default participant is locked completely, including the login field and the
		// Enabled-column editor. The save button follows the save action because it was bound with
		// setAction.
		if (participant.isDefault()) {
			getSaveAction().setEnabled(false);
			getLoginTextField().setEnabled(false);
			getFirstNameTextField().setEnabled(false);
			getIsActiveCheckBox().setEnabled(false);
			getLastNameTextField().setEnabled(false);
			getMiddleNameTextField().setEnabled(false);
			getNameSuffixTextField().setEnabled(false);
			getTitleTextField().setEnabled(false);
			getOrganizationComboBox().setEnabled(false);
			getSecurityGroupActiveCellEditor().setEditable(false);
		}
		// A participant that reports itself not editable gets the same name-field lock, whatever
		// the user's permissions.
		if (participant.isEditable() == false) {
			getFirstNameTextField().setEnabled(false);
			getIsActiveCheckBox().setEnabled(false);
			getLastNameTextField().setEnabled(false);
			getMiddleNameTextField().setEnabled(false);
			getNameSuffixTextField().setEnabled(false);
			getTitleTextField().setEnabled(false);
			getOrganizationComboBox().setEnabled(false);
		}
		loading = false;
	}

	/*
	** Forwards component events to the controller as property changes or actions.
	*/
	public void processViewEvent(AWTEvent event) {
		// Drops every event while setModel is filling the widgets.
		if (loading) {
			return;
		}
		// Ticking the check box enables save here, while text fields do so in keyReleased. Save
		// turns on for a user with Edit_Participants, or for a new participant when the user has
		// Add_Participant, and otherwise stays off. Once save is on, this check is skipped.
		if (event.getSource() instanceof JCheckBox &&
			getSaveAction().isEnabled() == false) {
			getSaveAction().setEnabled(
				(com.solnonex.evidencetracking.main.MainController.getParticipant()
					.hasPermission(
						com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Participants)) ||
				(
					participant.isNew() &&
					com.solnonex.evidencetracking.main.MainController.getParticipant()
					.hasPermission(
						com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Add_Participant)
				));

		}
		// Branches are tested in order and matched by event source, so an Enter-key action event
		// from a text field goes out as a property change, not as an action. Each property change
		// carries the Participant's current value as its old value and the widget's value as its
		// new value.
		if (event.getSource().equals(getFirstNameTextField())) {
			controller.propertyChange(new PropertyChangeEvent(
												this,
												"firstname",
												participant.getFirstName(),
												getFirstNameTextField().getText()));
		}
		else if (event.getSource().equals(getMiddleNameTextField())) {
			controller.propertyChange(new PropertyChangeEvent(
						this,
						"middlename",
						participant.getMiddleName(),
						getMiddleNameTextField().getText()));
		}
		else if (event.getSource().equals(getLastNameTextField())) {
			controller.propertyChange(new PropertyChangeEvent(
						this,
						"lastname",
						participant.getLastName(),
						getLastNameTextField().getText()));
		}
		else if (event.getSource().equals(getNameSuffixTextField())) {
			controller.propertyChange(new PropertyChangeEvent(
						this,
						"suffix",
						participant.getNameSuffix(),
						getNameSuffixTextField().getText()));
		}
		else if (event.getSource().equals(getTitleTextField())) {
			controller.propertyChange(new PropertyChangeEvent(
						this,
						"title",
						participant.getTitle(),
						getTitleTextField().getText()));
		}
		else if (event.getSource().equals(getLoginTextField())) {
			// The login goes to the controller as the login property. Showing or hiding the group
			// table as the login becomes blank or non-blank happens separately in keyReleased.
			controller.propertyChange(new PropertyChangeEvent(
						this,
						"login",
						participant.getLoginName(),
						getLoginTextField().getText()));
		}
		else if (event.getSource().equals(getOrganizationComboBox())) {
			// The selected item is sent as the object taken from the combo's list, not as text.
			controller.propertyChange(new PropertyChangeEvent(
						this,
						"organization",
						participant.getOrganization(),
						getOrganizationComboBox().getSelectedItem()));
		}
		else if (event.getSource().equals(getIsActiveCheckBox())) {
			// The primitive flags are wrapped in Boolean objects because PropertyChangeEvent holds
			// Objects.
			controller.propertyChange(new PropertyChangeEvent(
						this,
						"active",
						new Boolean(participant.isActive()),
						new Boolean(getIsActiveCheckBox().isSelected())));
		}
		else if (event.getSource().equals(getSecurityGroupTable())) {
			// Reached from valueChanged, whose ActionEvent has the table as its source. With
			// single selection, row is the one selected row, or -1 when nothing is selected.
			int row = getSecurityGroupTable().getSelectedRow();
			if (row >= 0) {
				getEditSecurityGroupAction().setEnabled(com.solnonex.evidencetracking.main.MainController.getParticipant()
					.hasPermission(
						com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Security_Groups));
				// The selected SecurityGroup is sent with a null old value, so the controller
				// learns only the new selection and never the previous one.
				controller.propertyChange(new PropertyChangeEvent(
							this,
							"selectedSecurityGroup",
							null,
							getSecurityGroupTable().getValueAt(row, 0)));
			}
			else {
				getEditSecurityGroupAction().setEnabled(false);
				controller.propertyChange(new PropertyChangeEvent(
							this,
							"selectedSecurityGroup",
							null,
							null
						));
			}
		}
		else if (event instanceof ActionEvent) {
			controller.actionPerformed((ActionEvent) event);
		}
	}

	/**
	* This method initializes saveAction
	*
	* @return javax.swing.AbstractAction
	*/
	private Action getSaveAction() {
		if (saveAction == null) {
			// Makes this action the event source before forwarding. processViewEvent then matches
			// none of the widget branches and passes the event to controller.actionPerformed with
			// the save command.
			saveAction = new AbstractAction("Save") {
				public void actionPerformed(ActionEvent e) {
					e.setSource(this);
					processViewEvent(e);
				}
				// Pairs an enabled save with a Cancel label and a disabled save with Close. This
				// runs on every setEnabled call, including those from setModel, keyReleased and
				// processViewEvent.
				public void setEnabled(boolean newValue) {
					if (newValue == true) {
						getCancelButton().setText("Cancel");
					}
					else {
						getCancelButton().setText("Close");								
					}
					super.setEnabled(newValue);

				}

			};
			// Sets Alt+S as mnemonic and Ctrl+S as accelerator. The save command string is what a
			// button bound to this action reports in its ActionEvents.
			saveAction.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
			saveAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
			saveAction.putValue(Action.ACTION_COMMAND_KEY, "save");
		}
		return saveAction;
	}

	/**
	* This method initializes closeAction
	*
	* @return javax.swing.AbstractAction
	*/
	private Action getCancelAction() {
		if (closeAction == null) {
			// Like save, it makes this action the event source, so processViewEvent forwards the
			// event unchanged with the cancel command. This class does not dispose the dialog on
			// cancel itself.
			closeAction = new AbstractAction("Cancel") {
				public void actionPerformed(ActionEvent e) {
					e.setSource(this);
					processViewEvent(e);
				}

			};
			// Binds Alt+C and Ctrl+C to cancel.
			closeAction.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
			closeAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
			closeAction.putValue(Action.ACTION_COMMAND_KEY, "cancel");
		}
		return closeAction;
	}


	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		// Action events from the text fields, check box, combo box, menu items and cell editors
		// all enter here.
		processViewEvent(actionEvent);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	public void focusGained(FocusEvent focusEvent) {}

	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	public void focusLost(FocusEvent focusEvent) {
		// A field's text is sent on focus loss only when save is enabled, that is after setModel
		// found unsaved changes or a key release or check-box change turned save on. Leaving an
		// untouched field of an unmodified participant sends nothing.
		if (focusEvent.getSource() instanceof JTextField &&
			getSaveAction().isEnabled()) {
			processViewEvent(focusEvent);
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent itemEvent) {
		processViewEvent(itemEvent);
	}

	/* (non-Javadoc)
	 * @see com.solnonex.components.View#setController(com.solnonex.components.Controller)
	 */
	public void setController(com.solnonex.components.Controller controller) {
		// Must be called before the dialog receives user events, because processViewEvent calls
		// the controller without checking for null.
		this.controller = controller;
	}

	private void initialize() {
		this.setName("participantViewFrame");
		// Closing the window disposes the dialog instead of only hiding it.
		this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		this.setSize(531, 496);
		this.setContentPane(getJContentPane());
		// Placeholder title; setModel appends the participant's short name.
		this.setTitle("Participant Editor - ");
		this.setLocationByPlatform(true);
		// Called after the content pane is built. The content pane's popup menu has already
		// created the two shared group actions, so the menu-bar items reuse the same action
		// objects.
		this.setJMenuBar(getParticipantMenuBar());
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Stacks the Name panel, the security panel, the active check box and the two buttons in
		// one column, each spanning five cells.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			jLabel4 = new JLabel();
			jLabel3 = new JLabel();
			jLabel2 = new JLabel();
			jLabel1 = new JLabel();
			jLabel = new JLabel();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jLabel.setText("First");
			jLabel1.setText("Middle");
			jLabel2.setText("Last");
			jLabel3.setText("Suffix");
			jLabel4.setText("Title");
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 7;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints2.gridwidth = 5;
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 9;
			gridBagConstraints5.gridwidth = 5;
			gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 8;
			gridBagConstraints3.gridwidth = 5;
			gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridwidth = 5;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 5;
			// Only the security panel has weighty, so it takes all extra height when the dialog
			// grows while the other rows keep their preferred height.
			gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints6.gridwidth = 5;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.weighty = 1.0D;
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.gridwidth = 5;
			gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
			// The gridy values are 0, 5, 7, 8 and 9. GridBagLayout gives empty rows zero height,
			// so the gaps add no space.
			jContentPane.add(getIsActiveCheckBox(), gridBagConstraints2);
			jContentPane.add(getJPanel(), gridBagConstraints);
			jContentPane.add(getSystemUserPanel(), gridBagConstraints6);
			jContentPane.add(getSaveButton(), gridBagConstraints3);
			jContentPane.add(getCancelButton(), gridBagConstraints5);
		}
		return jContentPane;
	}

	/**
	* This method initializes firstNameTextField
	*
	* @return javax.swing.JTextField
	*/
	private javax.swing.JTextField getFirstNameTextField() {
		// Each text field registers this view for focus, action and key events. A key release
		// turns save on, and Enter or focus loss sends the text through processViewEvent.
		if (firstNameTextField == null) {
			firstNameTextField = new JTextField();
			firstNameTextField.setName("firstNameTextField");
			firstNameTextField.addFocusListener(this);
			firstNameTextField.addActionListener(this);
			firstNameTextField.addKeyListener(this);
			// Disabled fields show their text in the protected colour instead of the default
			// greyed text.
			firstNameTextField.setDisabledTextColor(
				com.solnonex.components.ScreenConstants.jmForeColorProtected);
		}
		return firstNameTextField;
	}

	/**
	 * This method initializes middleNameTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getMiddleNameTextField() {
		// Wired the same way as the first-name field, as are the last-name, suffix, title and
		// login fields below.
		if (middleNameTextField == null) {
			middleNameTextField = new JTextField();
			middleNameTextField.setName("middleNameTextField");
			middleNameTextField.addFocusListener(this);
			middleNameTextField.addActionListener(this);
			middleNameTextField.addKeyListener(this);
			middleNameTextField.setDisabledTextColor(
				com.solnonex.components.ScreenConstants.jmForeColorProtected);
		}
		return middleNameTextField;
	}

	/**
	 * This method initializes lastNameTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getLastNameTextField() {
		if (lastNameTextField == null) {
			lastNameTextField = new JTextField();
			lastNameTextField.setName("lastNameTextField");
			lastNameTextField.addFocusListener(this);
			lastNameTextField.addActionListener(this);
			lastNameTextField.setDisabledTextColor(
				com.solnonex.components.ScreenConstants.jmForeColorProtected);
			lastNameTextField.addKeyListener(this);
		}
		return lastNameTextField;
	}

	/**
	 * This method initializes nameSuffixTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getNameSuffixTextField() {
		if (nameSuffixTextField == null) {
			nameSuffixTextField = new JTextField();
			nameSuffixTextField.setName("nameSuffixTextField");
			nameSuffixTextField.addFocusListener(this);
			nameSuffixTextField.addActionListener(this);
			nameSuffixTextField.setDisabledTextColor(
				com.solnonex.components.ScreenConstants.jmForeColorProtected);
			nameSuffixTextField.addKeyListener(this);
		}
		return nameSuffixTextField;
	}

	/**
	 * This method initializes titleTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getTitleTextField() {
		if (titleTextField == null) {
			titleTextField = new JTextField();
			titleTextField.setName("titleTextField");
			titleTextField.addFocusListener(this);
			titleTextField.addActionListener(this);
			titleTextField.setDisabledTextColor(
				com.solnonex.components.ScreenConstants.jmForeColorProtected);
			titleTextField.addKeyListener(this);
		}
		return titleTextField;
	}

	/**
	 * This method initializes isActiveCheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getIsActiveCheckBox() {
		if (isActiveCheckBox == null) {
			isActiveCheckBox = new JCheckBox();
			isActiveCheckBox.setText("Active?");
			isActiveCheckBox.setActionCommand("isActiveStateChanged");
			// Listens for action events, which user clicks fire but setSelected in setModel does
			// not, so loading the model sends nothing from here.
			isActiveCheckBox.addActionListener(this);
		}
		return isActiveCheckBox;
	}

	/**
	 * This method initializes organizationComboBox
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getOrganizationComboBox() {
		if (organizationComboBox == null) {
			organizationComboBox = new JComboBox();
			// The organization list is loaded once, when the combo box is first built, and later
			// setModel calls choose from this same list.
			try {
				organizationComboBox.setModel(
					new javax.swing.DefaultComboBoxModel(
						com.solnonex.evidencetracking.organization.Organization.getOrganizationVector()));
			}
			catch (Exception e) {
				// On failure the combo box keeps its empty default model and is still wired, and
				// the error is logged and shown to the user.
				com.solnonex.configuration.Application.logger.log(Level.SEVERE, "Exception", e);
				com.solnonex.annotations.validation.ErrorMessage.showMessage(this);
			}
			organizationComboBox.setActionCommand("organizationSelected");
			organizationComboBox.setName("organizationComboBox");
			// The listener is added after the model is set, so filling the list sends nothing to
			// processViewEvent.
			organizationComboBox.addActionListener(this);
		}
		return organizationComboBox;
	}

	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// Uses a bold version of the dialog's font when one exists, otherwise 12-point bold
			// Dialog.
			jScrollPane.setBorder(
				BorderFactory.createTitledBorder(
					null,
					"Security Group Membership",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION,
					(this.getFont() != null) ? this.getFont().deriveFont(java.awt.Font.BOLD) :
					new Font("Dialog", java.awt.Font.BOLD, 12),
					java.awt.Color.black));
			jScrollPane.setViewportView(getSecurityGroupTable());
			// The popup listens on both the scroll pane and the table, so mouse events over the
			// empty area below the rows reach it as well as those over rows.
			jScrollPane.addMouseListener(getSecurityPopupMenu());
			// Disabling a scroll pane does not disable the table inside it. The table's own
			// enabled state is set in setModel and keyReleased.
			jScrollPane.setEnabled(false);
		}
		return jScrollPane;
	}

	/**
	* This method initializes securityPopupMenu
	*
	* @return com.solnonex.components.GalPopupMenu
	*/
	private com.solnonex.components.GalPopupMenu getSecurityPopupMenu() {
		// The popup and the menu bar hold separate menu items bound to the same two actions, so
		// enabling or disabling an action changes both places at once.
		if (securityGroupPopupMenu == null) {
			securityGroupPopupMenu =
				new com.solnonex.components.GalPopupMenu();
			securityGroupPopupMenu.setName("securityPopupMenu");
			securityGroupPopupMenu.add(getNewItemPopupMenuItem());
			securityGroupPopupMenu.add(getEditItemPopupMenuItem());
		}
		return securityGroupPopupMenu;
	}


	/**
	* This method initializes participantMenuBar
	*
	* @return javax.swing.JMenuBar
	*/
	private JMenuBar getParticipantMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getSecurityGroupMenu());
		}
		return jJMenuBar;
	}

	/**
	* This method initializes securityGroupMenu
	*
	* @return javax.swing.JMenu
	*/
	private JMenu getSecurityGroupMenu() {
		if (securityGroupMenu == null) {
			securityGroupMenu = new JMenu();
			securityGroupMenu.setText("Security");
			securityGroupMenu.setName("security");
			// Alt+T opens this menu.
			securityGroupMenu.setMnemonic('t');
			securityGroupMenu.add(getNewItemMenuItem());
			securityGroupMenu.add(getEditItemMenuItem());
		}
		return securityGroupMenu;
	}

	/**
	* This method initializes newItemMenuItem
	*
	* @return javax.swing.JMenuItem
	*/
	private JMenuItem getNewItemMenuItem() {
		if (newSecurityGroupMenuItem == null) {
			newSecurityGroupMenuItem = new JMenuItem();
			newSecurityGroupMenuItem.setAction(getNewSecurityGroupAction());
			// Besides binding the action, this view listens to the item itself, so a click also
			// reaches processViewEvent's final ActionEvent branch with the menu item as its
			// source.
			newSecurityGroupMenuItem.addActionListener(this);
		}
		return newSecurityGroupMenuItem;
	}

	/**
	* This method initializes newItemPopupMenuItem
	*
	* @return javax.swing.JMenuItem
	*/
	private JMenuItem getNewItemPopupMenuItem() {
		if (newSecurityGroupPopupMenuItem == null) {
			newSecurityGroupPopupMenuItem = new JMenuItem();
			newSecurityGroupPopupMenuItem.setAction(getNewSecurityGroupAction());
			newSecurityGroupPopupMenuItem.addActionListener(this);
		}
		return newSecurityGroupPopupMenuItem;
	}
	/**
	* This method initializes newSecurityGroupAction
	*
	* @return com.solnonex.components.GalAction
	*/
	private com.solnonex.components.GalAction getNewSecurityGroupAction() {
		if (newSecurityGroupAction == null) {
			newSecurityGroupAction = new com.solnonex.components.GalAction();
			newSecurityGroupAction.setText("New Security Group");
			newSecurityGroupAction.setMnemonic(KeyEvent.VK_N);
			newSecurityGroupAction.setAccelerator(
				KeyStroke.getKeyStroke(
					KeyEvent.VK_N,
					InputEvent.CTRL_MASK,
					false));
			newSecurityGroupAction.setActionCommand("new Security group");
			// Starts from the Edit_Security_Groups permission. setModel and keyReleased then
			// disable it whenever the login name is blank.
			newSecurityGroupAction.setEnabled(com.solnonex.evidencetracking.main.MainController.getParticipant()
				.hasPermission(
					com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Security_Groups));
		}
		return newSecurityGroupAction;
	}

	/**
	* This method initializes editItemMenuItem
	*
	* @return javax.swing.JMenuItem
	*/
	private JMenuItem getEditItemMenuItem() {
		if (editSecurityGroupMenuItem == null) {
			editSecurityGroupMenuItem = new JMenuItem();
			editSecurityGroupMenuItem.setAction(getEditSecurityGroupAction());
			editSecurityGroupMenuItem.addActionListener(this);
		}
		return editSecurityGroupMenuItem;
	}

	/**
	* This method initializes editItemPopupMenuItem
	*
	* @return javax.swing.JMenuItem
	*/
	private JMenuItem getEditItemPopupMenuItem() {
		if (editSecurityGroupPopupMenuItem == null) {
			editSecurityGroupPopupMenuItem = new JMenuItem();
			editSecurityGroupPopupMenuItem.setAction(getEditSecurityGroupAction());
			editSecurityGroupPopupMenuItem.addActionListener(this);
		}
		return editSecurityGroupPopupMenuItem;
	}
	/**
	* This method initializes editSecurityGroupAction
	*
	* @return com.solnonex.components.GalAction
	*/
	private com.solnonex.components.GalAction getEditSecurityGroupAction() {
		if (editSecurityGroupAction == null) {
			editSecurityGroupAction =
				new com.solnonex.components.GalAction();
			editSecurityGroupAction.setText("Edit Security Group");
			editSecurityGroupAction.setMnemonic(KeyEvent.VK_E);
			editSecurityGroupAction.setAccelerator(
				KeyStroke.getKeyStroke(
					KeyEvent.VK_E,
					InputEvent.CTRL_MASK,
					false));
			editSecurityGroupAction.setActionCommand("editSecurityGroup");
			// Stays disabled until a user with Edit_Security_Groups selects a table row.
			editSecurityGroupAction.setEnabled(false);
		}
		return editSecurityGroupAction;
	}

	/**
	* This method initializes saveButton
	*
	* @return javax.swing.JButton
	*/
	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			// Bound to the save action, so its label, mnemonic and later enabled changes come from
			// that action.
			saveButton.setAction(getSaveAction());
			saveButton.setName("saveButton");
			saveButton.setEnabled(false);
		}
		return saveButton;
	}

	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			// Uses the same bold-font fallback as the other titled borders, with the default
			// border colour.
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "Name", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, (this.getFont() != null) ? this.getFont().deriveFont(java.awt.Font.BOLD) : new Font("Dialog", java.awt.Font.BOLD, 12), null));
			gridBagConstraints5.gridx = 1;
			// As the first component in its column, each label
			// goes to row 0, above its field in row 1. Columns are Title 0, First 1, Middle 2,
			// Last 3, Suffix 4.
			gridBagConstraints5.gridy = GridBagConstraints.RELATIVE;
			gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints6.gridx = 2;
			gridBagConstraints6.gridy = GridBagConstraints.RELATIVE;
			gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints7.gridx = 3;
			gridBagConstraints7.gridy = GridBagConstraints.RELATIVE;
			gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints8.gridx = 4;
			gridBagConstraints8.gridy = GridBagConstraints.RELATIVE;
			gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
			gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.gridy = 1;
			// Extra width is shared by weightx: first 1.0, middle 0.6, last 1.0, suffix 0.2 and
			// title 0.2, a total of 3.0. With 300 spare pixels, First and Last each gain 100,
			// Middle 60, and Suffix and Title 20 each.
			gridBagConstraints10.weightx = 1.0D;
			gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
			// ipadx adds 2 pixels to each field's minimum width.
			gridBagConstraints10.ipadx = 2;
			gridBagConstraints10.insets = new Insets(1, 1, 1, 1);
			gridBagConstraints11.gridx = 2;
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.weightx = 0.6D;
			gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.ipadx = 2;
			gridBagConstraints11.insets = new Insets(1, 1, 1, 1);
			gridBagConstraints12.gridx = 3;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.ipadx = 2;
			gridBagConstraints12.insets = new Insets(1, 1, 1, 1);
			gridBagConstraints13.gridx = 4;
			gridBagConstraints13.gridy = 1;
			gridBagConstraints13.weightx = 0.2D;
			gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints13.ipadx = 2;
			gridBagConstraints13.insets = new Insets(1, 1, 1, 1);
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.gridy = 1;
			gridBagConstraints14.weightx = 0.2D;
			gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints14.ipadx = 2;
			gridBagConstraints14.insets = new Insets(1, 1, 1, 1);
			jPanel.add(jLabel, gridBagConstraints5);
			jPanel.add(jLabel1, gridBagConstraints6);
			jPanel.add(jLabel2, gridBagConstraints7);
			jPanel.add(jLabel3, gridBagConstraints8);
			jPanel.add(jLabel4, gridBagConstraints9);
			jPanel.add(getFirstNameTextField(), gridBagConstraints10);
			jPanel.add(getMiddleNameTextField(), gridBagConstraints11);
			jPanel.add(getLastNameTextField(), gridBagConstraints12);
			jPanel.add(getNameSuffixTextField(), gridBagConstraints13);
			jPanel.add(getTitleTextField(), gridBagConstraints14);
		}
		return jPanel;
	}

	/**
	 * This method initializes systemUserPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getSystemUserPanel() {
		if (systemUserPanel == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			jLabel5 = new JLabel();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			systemUserPanel = new JPanel();
			systemUserPanel.setLayout(new GridBagLayout());
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 2;
			gridBagConstraints3.gridwidth = 2;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.weighty = 1.0D;
			// The group table's scroll pane sits on row 2, spans both columns and takes all spare
			// width and height. Nothing is placed on row 1, so that row collapses to zero height.
			gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			systemUserPanel.setBorder(BorderFactory.createTitledBorder(null, "Security Information", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, (this.getFont() != null) ? this.getFont().deriveFont(java.awt.Font.BOLD) : new Font("Dialog", java.awt.Font.BOLD, 12), java.awt.Color.black));
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			jLabel5.setText("System login name");
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints8.anchor = java.awt.GridBagConstraints.EAST;
			systemUserPanel.add(getJScrollPane(), gridBagConstraints3);
			systemUserPanel.add(jLabel5, gridBagConstraints2);
			systemUserPanel.add(getLoginTextField(), gridBagConstraints1);
		}
		return systemUserPanel;
	}

	/**
	 * This method initializes loginTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getLoginTextField() {
		if (loginTextField == null) {
			loginTextField = new JTextField();
			loginTextField.setName("loginTextField");
			loginTextField.addFocusListener(this);
			loginTextField.addActionListener(this);
			loginTextField.addKeyListener(this);
			loginTextField.setDisabledTextColor(
				com.solnonex.components.ScreenConstants.jmForeColorProtected);
			// Editable only for users with Edit_Security_Group_Membership. setModel applies this
			// again for each participant.
			loginTextField.setEnabled(com.solnonex.evidencetracking.main.MainController.getParticipant()
				.hasPermission(
					com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Security_Group_Membership));
		}
		return loginTextField;
	}

	/**
	 * This method initializes cancelButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setAction(getCancelAction());
			// This text replaces the action's Cancel name, matching the Close label used while
			// save is disabled. The save action's setEnabled switches the label afterwards.
			cancelButton.setText("Close");
		}
		return cancelButton;
	}
	/* (non-Javadoc)
	 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
	 */
	public void tableChanged(TableModelEvent e) {
		// Wraps the change as an ActionEvent with the model as source and an empty command. It
		// reaches the controller through processViewEvent's final branch and is dropped while
		// loading.
		processViewEvent(new ActionEvent(
								e.getSource(),
								0,
								""));
	}
	/**
	 * This method initializes securityGroupTable
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getSecurityGroupTable() {
		if (securityGroupTable == null) {
			securityGroupTable = new JTable();
			securityGroupTable.setName("securityGroupTable");
			// Columns are added by hand. With auto-creation off, the model, which has no columns
			// of its own, cannot replace them on a structure change.
			securityGroupTable.setAutoCreateColumnsFromModel(false);
			// Single selection means getSelectedRow identifies exactly one group.
			securityGroupTable.setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
			TableColumn descriptionTableColumn = new TableColumn();
			descriptionTableColumn.setHeaderRenderer(
				com.solnonex.components.GoodinDefaultCellEditor.createJustifiedTableHeader(SwingConstants.LEFT));
			descriptionTableColumn.setHeaderValue("Group");
			descriptionTableColumn.setCellRenderer(getSecurityGroupDescriptionCellEditor());
			descriptionTableColumn.setCellEditor(getSecurityGroupDescriptionCellEditor());
			descriptionTableColumn.setIdentifier("description");
			securityGroupTable.addColumn(descriptionTableColumn);
			TableColumn securityCroupActiveTableColumn = new TableColumn();
			securityCroupActiveTableColumn.setHeaderRenderer(
				com.solnonex.components.GoodinDefaultCellEditor.createJustifiedTableHeader(SwingConstants.LEFT));
			securityCroupActiveTableColumn.setHeaderValue("Enabled");
			securityCroupActiveTableColumn.setCellRenderer(getSecurityGroupActiveCellEditor());
			securityCroupActiveTableColumn.setCellEditor(getSecurityGroupActiveCellEditor());
			securityCroupActiveTableColumn.setIdentifier("enabled");
			// The Enabled column is fixed at 70 pixels and the Group column takes the rest.
			securityCroupActiveTableColumn.setMaxWidth(70);
			securityCroupActiveTableColumn.setMinWidth(70);
			securityCroupActiveTableColumn.setResizable(false);
			securityGroupTable.addColumn(securityCroupActiveTableColumn);
			securityGroupTable.addMouseListener(getSecurityPopupMenu());
			// Selection changes reach valueChanged, which forwards them as the table-sourced
			// ActionEvent handled in processViewEvent.
			securityGroupTable.getSelectionModel().addListSelectionListener(this);
		}
		return securityGroupTable;
	}
	/**
	* This method initializes securityGroupActiveCellEditor
	*
	* @return com.solnonex.evidencetracking.participant.SecurityGroupActiveCellEditor
	*/
	private com.solnonex.evidencetracking.participant.SecurityGroupActiveCellEditor getSecurityGroupActiveCellEditor() {
		if (securityGroupActiveCellEditor == null) {
			// One instance serves as both renderer and editor of the Enabled column. Its action
			// events come back into this view's actionPerformed.
			securityGroupActiveCellEditor =
				new com.solnonex.evidencetracking.participant.SecurityGroupActiveCellEditor();
			securityGroupActiveCellEditor.addActionListener(this);
		}
		return securityGroupActiveCellEditor;
	}
	/**
	* This method initializes securityGroupDescriptionCellEditor
	*
	* @return com.solnonex.components.GoodinDefaultCellEditor
	*/
	private com.solnonex.components.GoodinDefaultCellEditor getSecurityGroupDescriptionCellEditor() {
		if (securityGroupDescriptionCellEditor == null) {
			// Renders and edits the Group column. Like the Enabled editor, its action events come
			// back through actionPerformed.
			securityGroupDescriptionCellEditor =
				new com.solnonex.evidencetracking.participant.SecurityGroupDescriptionCellEditor();
			securityGroupDescriptionCellEditor.addActionListener(this);
		}
		return securityGroupDescriptionCellEditor;
	}
	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
	}
	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
	}
	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
		// Any key release in a text field, even arrows or Tab, turns save on, using the same
		// permission rule as the check-box case in processViewEvent.
		if (getSaveAction().isEnabled() == false) {
			getSaveAction().setEnabled(
				(com.solnonex.evidencetracking.main.MainController.getParticipant()
					.hasPermission(
						com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Participants)) ||
				(
					participant.isNew() &&
					com.solnonex.evidencetracking.main.MainController.getParticipant()
					.hasPermission(
						com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Add_Participant)
				));
		}
		// Typing in the login field shows or hides the group table as the login switches between
		// blank and non-blank, and the row count tells which state the table is in. Example:
		// typing j into an empty login loads every group, and further letters change nothing
		// because rows already exist. Erasing back to empty clears and hides the rows.
		if (e.getSource().equals(getLoginTextField())) {
			String loginName = getLoginTextField().getText();
			if (loginName != null &&
				!loginName.trim().equals("") && getSecurityGroupTable().getRowCount() == 0) {
				try {
					getSecurityGroupActiveCellEditor().setParticipant(participant);
					Vector<Vector> dataVector = ((DefaultTableModel) getSecurityGroupTable().getModel()).getDataVector();
					dataVector.clear();
					getSecurityGroupTable().setEnabled(com.solnonex.evidencetracking.main.MainController.getParticipant()
						.hasPermission(
							com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Security_Group_Membership));
					getSecurityGroupTable().setVisible(com.solnonex.evidencetracking.main.MainController.getParticipant()
						.hasPermission(
							com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Security_Group_Membership));
					getNewSecurityGroupAction().setEnabled(com.solnonex.evidencetracking.main.MainController.getParticipant()
						.hasPermission(
							com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Security_Groups));
					// Here the edit action follows Edit_Security_Groups at once, whereas setModel
					// keeps it disabled until a row is picked.
					getEditSecurityGroupAction().setEnabled(com.solnonex.evidencetracking.main.MainController.getParticipant()
						.hasPermission(
							com.solnonex.evidencetracking.security.Rule.RuleEnumeration.Edit_Security_Groups));
					Vector<SecurityGroup> securityGroupVector =
						SecurityGroup.getSecurityGroupsVector();
					// Rows are built as in setModel, with one SecurityGroup in both cells of each
					// row. If there are no groups the table stays at zero rows, so the next key
					// release queries again.
					for (SecurityGroup securityGroup : securityGroupVector) {
						Vector<SecurityGroup> row = new Vector<SecurityGroup>();
						row.add(securityGroup);
						row.add(securityGroup);
						dataVector.add(row);
					}
				} catch (java.sql.SQLException exception) {
					// After an SQLException the rows added so far remain, and fireTableDataChanged
					// below still runs.
					exception.printStackTrace();
				}
				((DefaultTableModel) getSecurityGroupTable().getModel()).fireTableDataChanged();
			}
			else if ((loginName == null || loginName.trim().equals("")) &&
					getSecurityGroupTable().getRowCount() != 0) {
				// Clearing hides and disables the table and disables both group actions, matching
				// the blank-login case of setModel.
				getSecurityGroupActiveCellEditor().setParticipant(participant);
				Vector<Vector> dataVector = ((DefaultTableModel) getSecurityGroupTable().getModel()).getDataVector();
				dataVector.clear();
				getSecurityGroupTable().setEnabled(false);
				getSecurityGroupTable().setVisible(false);
				getNewSecurityGroupAction().setEnabled(false);
				getEditSecurityGroupAction().setEnabled(false);
				((DefaultTableModel) getSecurityGroupTable().getModel()).fireTableDataChanged();
			}
		}
	}
	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Skips the intermediate events of a drag or multi-step change and reports only the
		// settled selection. The editSecurityGroup command does not reach the controller:
		// processViewEvent matches the table as source and sends a selectedSecurityGroup property
		// change instead.
		if (e.getValueIsAdjusting() == false) {
			processViewEvent(
				new ActionEvent(
						getSecurityGroupTable(),
						0,
						"editSecurityGroup"));
		}
	}

}
