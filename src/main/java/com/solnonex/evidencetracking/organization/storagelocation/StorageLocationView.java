/*
 * Modal dialog for editing one storage location's description and active flag on behalf of a
 * Controller. setModel fills the fields and highlights a missing description. All user actions
 * funnel into processViewEvent, which forwards property changes and the save and cancel commands
 * to the controller. Save starts disabled and is enabled by typing or by toggling the check box,
 * and closing the window while Save is enabled asks whether to save first.
 */
package com.solnonex.evidencetracking.organization.storagelocation;

import com.solnonex.components.Controller;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GalAction;
import com.solnonex.components.ScreenConstants;
import com.solnonex.components.View;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class StorageLocationView extends JDialog implements View, KeyListener {
	private JButton cancelButton;
	private JTextField descriptionTextField;
	private JLabel descriptionLabel;
	private JCheckBox activeCheckBox;
	private JButton saveButton;
	private Controller controller;
	private StorageLocation model;
	/**
	 * True while setModel fills the fields; processViewEvent ignores events during that time, so
	 * loading values does not echo them back into the model.
	 */
	private boolean loading = false;
	private JDialog parent;
	private GalAction saveAction;
	private GalAction cancelAction;
	// save off the default background color of whatever look and feel we're
	// using so that we can use it later
	// when we want to set the background back.
	private Color defaultBackGroundColor;

	public StorageLocationView(JDialog parent) {
		super(parent);
		this.parent = parent;
		initGUI();
	}

	public Object getModel() {
		return model;
	}

	public void setModel(Object model) {
		this.model = (StorageLocation) model;
		loading = true;
		// The background is captured only on the first call, before any error color is applied, so
		// later calls can restore it.
		if (defaultBackGroundColor == null)
			defaultBackGroundColor = getDescriptionTextField().getBackground();
		getDescriptionTextField().setText(this.model.getDescription());
		// hasError reads the errors left by the last isValid() run, so the highlight appears after
		// a failed save and disappears once a save revalidates cleanly.
		if (this.model.hasError(StorageLocation.MISSING_DESCRIPTION_ERROR)) {
			this.getDescriptionTextField().setBackground(
					ScreenConstants.jmBackColorError);
		} else {
			this.getDescriptionTextField().setBackground(
					defaultBackGroundColor);
		}
		getActiveCheckBox().setSelected(this.model.isActive());
		loading = false;
	}

	public void setController(Controller controller) {
		this.controller = controller;
	}

	/**
	 * Routes events by source: the check box, the description field (on focus loss or Enter), and
	 * otherwise the save or cancel actions, whose events are treated as ActionEvents.
	 */
	public void processViewEvent(AWTEvent event) {
		if (!loading){
			if (event.getSource().equals(getActiveCheckBox())) {
				// Toggling Active counts as a change, so Save becomes available even if the
				// description was never typed in.
				if (!getSaveAction().isEnabled()) {
					getSaveAction().setEnabled(true);
				}
				controller.propertyChange(new PropertyChangeEvent(this,
						StorageLocationController.ACTIVE_PROPERTY, null,
						getActiveCheckBox().isSelected()));
			} else if (event.getSource().equals(getDescriptionTextField())) {
				// The description reaches the model only on Enter, when the field loses focus, or on Save.
				// Typing alone only enables Save.
				controller.propertyChange(new PropertyChangeEvent(this,
						StorageLocationController.DESCRIPTION_PROPERTY, null,
						getDescriptionTextField().getText()));
			} else {
				// The current text is pushed into the model just before saving, so a description
				// typed without pressing Enter or leaving the field is still saved.
				if (StorageLocationController.SAVE_COMMAND.equals(((ActionEvent) event).getActionCommand())) {
					controller.propertyChange(new PropertyChangeEvent(this,
							StorageLocationController.DESCRIPTION_PROPERTY, null,
							getDescriptionTextField().getText()));
				}
				controller.actionPerformed((ActionEvent) event);
			}
		}
	}

	public void focusGained(FocusEvent focusEvent) {
	}

	public void focusLost(FocusEvent focusEvent) {
		processViewEvent(focusEvent);
	}

	public void itemStateChanged(ItemEvent itemEvent) {
	}

	public void actionPerformed(ActionEvent actionEvent) {
		processViewEvent(actionEvent);
	}

	private void initGUI() {
		this.setModal(true);
		this.setLocationByPlatform(true);
		addWindowListener(new WindowAdapter() {
			// With Save enabled the user is asked whether to save; otherwise the cancel command is
			// sent as if Cancel had been clicked. JDialog's default close operation then hides the
			// dialog, which ends the controller's modal wait.
			public void windowClosing(WindowEvent e) {
				if (getSaveAction().isEnabled()) {
					showSaveOptionPane();
				} else {
					getCancelAction().fireActionEvent();
				}
			}
		});
		this.setModal(true);
		this.setLocationRelativeTo(parent);
		GridBagLayout thisLayout = new GridBagLayout();
		// A four-by-four grid: the label and the text field (spanning three columns) on row 0, the
		// check box on row 1, and Save and Cancel each spanning all four columns on rows 2 and 3.
		thisLayout.rowWeights = new double[] { 0.1, 0.1, 0.1, 0.1 };
		thisLayout.rowHeights = new int[] { 7, 7, 7, 7 };
		thisLayout.columnWeights = new double[] { 0.1, 0.1, 0.1, 0.1 };
		thisLayout.columnWidths = new int[] { 7, 7, 7, 7 };
		getContentPane().setLayout(thisLayout);
		this.setTitle("Edit Storage Location");
		{
			getContentPane().add(
					getCancelButton(),
					new GridBagConstraints(0, 3, 4, 1, 0.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5,
									5), 0, 0));
		}
		{
			getContentPane().add(
					getSaveButton(),
					new GridBagConstraints(0, 2, 4, 1, 0.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5,
									5), 0, 0));
		}
		{
			// The weighty of 10.0 gives row 1 most of the spare vertical space.
			getContentPane().add(
					getActiveCheckBox(),
					new GridBagConstraints(0, 1, 1, 1, 0.0, 10.0,
							GridBagConstraints.NORTH,
							GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5,
									5), 0, 0));
		}
		{
			getContentPane().add(
					getDescriptionTextField(),
					new GridBagConstraints(1, 0, 3, 1, 1.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5,
									5), 0, 0));
		}
		{
			getContentPane().add(
					getDescriptionLabel(),
					new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5,
									5), 0, 0));
		}
		getDescriptionTextField().requestFocusInWindow();
		this.setSize(359, 210);
	}

	private void showSaveOptionPane() {
		int choice = JOptionPane.showConfirmDialog(this,
				"Would you like to save your changes?", "Unsaved Changes!",
				JOptionPane.YES_NO_OPTION);
		// Choosing No sends nothing to the controller, so the model keeps any values already
		// pushed into it by focus loss or Enter, but they are not saved.
		if (choice == JOptionPane.YES_OPTION) {
			getSaveAction().fireActionEvent();
		}
	}

	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton(getCancelAction());
			cancelButton.setName("cancelButton");
		}
		return cancelButton;
	}

	private GalAction getCancelAction() {
		if (cancelAction == null) {
			cancelAction = new GalAction();
			cancelAction
					.setActionCommand(StorageLocationController.CANCEL_COMMAND);
			cancelAction.setText("Cancel");
			cancelAction.setMnemonic(KeyEvent.VK_C);
			cancelAction.addActionListener(this);
		}
		return cancelAction;
	}

	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton(getSaveAction());
			saveButton.setName("saveButton");
		}
		return saveButton;
	}

	/**
	 * Created disabled; keyTyped and the Active check box enable it, and this view never disables
	 * it again.
	 */
	private GalAction getSaveAction() {
		if (saveAction == null) {
			saveAction = new GalAction();
			saveAction
					.setActionCommand(StorageLocationController.SAVE_COMMAND);
			saveAction.setText("Save");
			saveAction.setMnemonic(KeyEvent.VK_S);
			saveAction.addActionListener(this);
			saveAction.setEnabled(false);
		}
		return saveAction;
	}

	private JCheckBox getActiveCheckBox() {
		if (activeCheckBox == null) {
			activeCheckBox = new JCheckBox();
			activeCheckBox.setText("Active");
			activeCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
			activeCheckBox.setIconTextGap(14);
			activeCheckBox.addActionListener(this);
			activeCheckBox.setName("activeCheckBox");
		}
		return activeCheckBox;
	}

	private JTextField getDescriptionTextField() {
		if (descriptionTextField == null) {
			// The field fires action events on Enter, focus events when it loses focus, and key
			// events that enable Save.
			descriptionTextField = new GALTextField();
			descriptionTextField.setColumns(80);
			descriptionTextField.addActionListener(this);
			descriptionTextField.addFocusListener(this);
			descriptionTextField.addKeyListener(this);
			descriptionTextField.setName("descriptionTextField");
		}
		return descriptionTextField;
	}

	private JLabel getDescriptionLabel() {
		if (descriptionLabel == null) {
			descriptionLabel = new JLabel();
			descriptionLabel.setText("Description");
		}
		return descriptionLabel;
	}

	/**
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
		// Any typed character enables Save; the text is not compared with the model.
		if (!getSaveAction().isEnabled()) {
			getSaveAction().setEnabled(true);
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		// Do nothing.
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
		// Do nothing.
	}

}
