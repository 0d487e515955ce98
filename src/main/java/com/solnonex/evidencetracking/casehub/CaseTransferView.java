/*
 * Dialog that asks the user to confirm an evidence transfer. It lists the evidence read-only and
 * offers Copy and Move radio buttons plus Save and Cancel. setModel() loads the state of a
 * CaseTransferModel into the widgets while isLoading is raised, so the programmatic selection of
 * the radio buttons does not reach the controller. Save and Cancel clicks pass through
 * actionPerformed and processViewEvent to the controller. Any change on either radio button is
 * sent as a COPY property change carrying the Copy button's selection. Each component is built
 * lazily by its getter, and getJContentPane() creates all of them on first use.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.Controller;
import com.solnonex.components.GalAction;
import com.solnonex.components.View;

import java.awt.AWTEvent;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CaseTransferView extends JDialog implements View, ChangeListener
{
	private javax.swing.JPanel jContentPane = null;
	private JButton saveButton = null;
	private JButton cancelButton = null;
	private JList evidenceList = null;
	private JRadioButton copyRadioButton = null;
	private JRadioButton moveRadioButton = null;
	private ButtonGroup buttonGroup;
	private CaseTransferModel caseTransferModel;
	private JScrollPane jScrollPane1;
	private GalAction saveAction;
	private GalAction cancelAction;
	private Controller controller;
	/**
	 * True only while setModel() is running; both event paths ignore input while it is set.
	 */
	private boolean isLoading = false;

	public Object getModel() {
		return this.caseTransferModel;
	}

	/**
	 * setModel does not run isValid() itself, so whether Save is enabled depends on the errors the
	 * model already holds. The title is extended from its current text, for example "Verify
	 * transfer of evidence to" plus " " plus the target number.
	 */
	public void setModel(Object topModel) {
		this.isLoading = true;
		this.caseTransferModel = (CaseTransferModel) topModel;
		this.setTitle(this.getTitle() + " " + this.caseTransferModel.getCaseToCaseNumber());
		if(this.caseTransferModel.isCopy())
			this.getButtonGroup().setSelected(this.getCopyRadioButton().getModel(),true);
		else
			this.getButtonGroup().setSelected(this.getMoveRadioButton().getModel(),true);
		this.getEvidenceList().setListData(this.caseTransferModel.getCaseEvidenceVector());
		if(!this.caseTransferModel.hasErrors())
			this.getSaveAction().setEnabled(true);
		else
			this.getSaveAction().setEnabled(false);
		// Evidence that already has an initial event makes the model unmoveable, which leaves only
		// Copy available to the user.
		if(this.caseTransferModel.isMoveable())
			this.getMoveRadioButton().setEnabled(true);
		else
			this.getMoveRadioButton().setEnabled(false);
			
		this.isLoading = false;
	}

	public void setController(Controller controller) {
		this.controller = controller;
	}

	/**
	 * Only ActionEvents are forwarded, and setController must have been called before the first
	 * click, because the controller is dereferenced without a check.
	 */
	public void processViewEvent(AWTEvent event) {
		if(!this.isLoading)
			if(event instanceof ActionEvent)
				this.controller.actionPerformed((ActionEvent)event);
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
	}

	public void itemStateChanged(ItemEvent e) {
	}

	/**
	 * Both the save action and the cancel action register this dialog as their listener, so clicks
	 * on either button arrive here.
	 */
	public void actionPerformed(ActionEvent e) {
		processViewEvent(e);
	}

	public CaseTransferView(JFrame parent) {
		super(parent);
		initialize();
	}
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        this.setSize(339, 317);
        this.setTitle("Verify transfer of evidence to");
        this.setContentPane(getJContentPane());
        this.setLocationByPlatform(true);
	}
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJContentPane() {
		if (this.jContentPane == null) {
			// Layout: the list spans both columns in row 1 and stretches both ways. Copy sits at
			// column 0 and Move at column 1 in row 2. Save is in row 3 and Cancel in row 4, and
			// each fills both columns horizontally.
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 2;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.gridy = 2;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.gridwidth = 2;
			gridBagConstraints3.gridx = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.gridy = 4;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.gridy = 3;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridy = 0;
			this.jContentPane = new javax.swing.JPanel();
			this.jContentPane.setLayout(new GridBagLayout());
			this.jContentPane.add(getSaveButton(), gridBagConstraints1);
			this.jContentPane.add(getCancelButton(), gridBagConstraints2);
			this.jContentPane.add(getJScrollPane1(), gridBagConstraints3);
			this.jContentPane.add(getCopyRadioButton(), gridBagConstraints5);
			this.jContentPane.add(getMoveRadioButton(), gridBagConstraints4);
		}
		return this.jContentPane;
	}
	/**
	 * This method initializes saveButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSaveButton() {
		if (this.saveButton == null) {
			this.saveButton = new JButton(this.getSaveAction());
			// The text given to the action is replaced with the label "Save".
			this.saveButton.setText("Save");
		}
		return this.saveButton;
	}
	/**
	 * This method initializes saveAction
	 * 
	 * @return GalAction
	 */
	private GalAction getSaveAction() {
		if (this.saveAction == null) {
			this.saveAction = new GalAction(CaseTransferController.CommandEnumeration.Save.toString());
			this.saveAction.addActionListener(this);
			// Save starts disabled and is enabled only by setModel when the model has no errors.
			this.saveAction.setEnabled(false);
		}
		return this.saveAction;
	}
	/**
	 * This method initializes cancelAction
	 * 
	 * @return GalAction
	 */
	private GalAction getCancelAction() {
		if (this.cancelAction == null) {
			this.cancelAction = new GalAction(CaseTransferController.CommandEnumeration.Cancel.toString());
			this.cancelAction.addActionListener(this);
		}
		return this.cancelAction;
	}
	/**
	 * This method initializes cancelButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton() {
		if (this.cancelButton == null) {
			this.cancelButton = new JButton();
			this.cancelButton.setAction(this.getCancelAction());
		}
		return this.cancelButton;
	}
	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (this.jScrollPane1 == null) {
			this.jScrollPane1 = new JScrollPane();
			// The border title uses a bold version of the dialog's font; if the dialog has no font
			// yet, it falls back to bold Dialog at size 12.
			this.jScrollPane1.setBorder(new TitledBorder(null, "Evidence to be transferred", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, this.getFont() != null?this.getFont().deriveFont(Font.BOLD):new Font("Dialog", Font.BOLD, 12), null));
			this.jScrollPane1.setViewportView(this.getEvidenceList());
		}
		return this.jScrollPane1;
	}

	/**
	 * This method initializes evidenceList
	 * 
	 * @return javax.swing.JList
	 */
	private JList getEvidenceList() {
		if (this.evidenceList == null) {
			this.evidenceList = new JList<Object>();
			// The list is display-only, so the user cannot select items; each row is drawn by
			// SummaryCellEditor.
			this.evidenceList.setEnabled(false);
			this.evidenceList.setOpaque(false);
			this.evidenceList.setCellRenderer(new SummaryCellEditor());
		}
		return this.evidenceList;
	}
	/**
	 * This method initializes copyRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getCopyRadioButton() {
		if (this.copyRadioButton == null) {
			this.copyRadioButton = new JRadioButton();
			this.copyRadioButton.setText("Copy");
			this.copyRadioButton.addChangeListener(this);
			// Both radio buttons share one ButtonGroup, so selecting one clears the other.
			getButtonGroup().add(this.copyRadioButton);
		}
		return this.copyRadioButton;
	}
	/**
	 * This method initializes moveRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getMoveRadioButton() {
		if (this.moveRadioButton == null) {
			this.moveRadioButton = new JRadioButton();
			this.moveRadioButton.setText("Move");
			this.moveRadioButton.addChangeListener(this);
			getButtonGroup().add(this.moveRadioButton);
		}
		return this.moveRadioButton;
	}
	private ButtonGroup getButtonGroup() {
		if(this.buttonGroup == null)
			this.buttonGroup = new ButtonGroup();
		return this.buttonGroup;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e) {
			// ChangeEvents fire on any state change of either button, not only on selection, so
			// the controller can receive the same COPY value repeatedly. Nothing is sent before a
			// controller is set or while the view is loading.
			if(this.controller != null && !this.isLoading)
				this.controller.propertyChange(new PropertyChangeEvent(this,CaseTransferController.PropertyEnumeration.COPY.toString(),null,this.getCopyRadioButton().isSelected()));
	}
}
