/*
 * Shows a modal Swing dialog for editing the court service type, the court service address and the
 * update URL of a CmsConfiguration. setModel copies the configuration's values into the widgets
 * and colors each required field by the missing-value error bits the configuration recorded. Combo
 * box item changes, text field focus loss and button clicks all go through processViewEvent, which
 * forwards button actions to the controller unchanged and field edits as PropertyChangeEvents
 * keyed by the CmsConfiguration property constants. setController must be called before the first
 * event is forwarded, because processViewEvent uses the controller field directly.
 */
package com.solnonex.cms;

import com.solnonex.components.Controller;
import com.solnonex.components.NonPersistantView;
import com.solnonex.components.ScreenConstants;
import com.solnonex.components.View;
import com.solnonex.configuration.Application;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

/**
 * The main view for user configuration editing.
 * 
 */
public class ConfigurationView extends JDialog implements View, NonPersistantView {

	private javax.swing.JLabel jLabel = null;

	private javax.swing.JLabel jLabel1 = null;

	private javax.swing.JComboBox serverTypeComboBox = null;

	private javax.swing.JTextField serverAddressTextField = null;

	private CmsConfiguration configuration;

	private JButton saveButton = null;

	private JButton cancelButton = null;

	private javax.swing.JLabel messageLabel = null;

	public ConfigurationView() {
		super();
		initialize();
		// messageLabel is created inside getJPanel, which initialize reaches, so it can only be
		// colored after initialize has run.
		messageLabel.setForeground(ScreenConstants.jmForeColorErrorMessage);
	}

	public Object getModel() {
		return configuration;
	}

	public void setModel(Object model) {
		// setSelectedItem below fires item events on the combo box, and without this flag they
		// would reach the controller as if the user had made an edit.
		loading = true;
		try {
			// The available types come from the resource bundle and are loaded only on the first
			// call, while configuration is still null; a later call, such as after a failed save,
			// reuses the same list.
			if (configuration == null)
				serverTypeComboBox.setModel(new DefaultComboBoxModel(
						((CmsConfiguration) model).getAvailableServiceTypes()));
			// Save object.
			configuration = (CmsConfiguration) model;

			getServerTypeComboBox().setSelectedItem(
					configuration.getServiceType(Service.ServiceNameEnumeration.GALCRT));
			// The error bits are set by CmsConfiguration.isValid, so a type rejected there shows
			// in the error color and anything else shows in the required color.
			if (configuration.hasError(CmsConfiguration.MISSING_COURT_DB_TYPE))
				getServerTypeComboBox().setBackground(ScreenConstants.jmBackColorError);
			else
				getServerTypeComboBox().setBackground(ScreenConstants.jmBackColorRequired);

			// A null address is shown as empty text so that the field does not keep text left over
			// from an earlier model.
			if (configuration.getServiceAddress(Service.ServiceNameEnumeration.GALCRT) != null)
				getServerAddressTextField().setText(
						configuration.getServiceAddress(Service.ServiceNameEnumeration.GALCRT));
			else
				getServerAddressTextField().setText("");
			// Uses the same coloring rule as the type box, driven by the MISSING_COURT_DB_ADDRESS
			// bit.
			if (configuration.hasError(CmsConfiguration.MISSING_COURT_DB_ADDRESS))
				getServerAddressTextField().setBackground(ScreenConstants.jmBackColorError);
			else
				getServerAddressTextField().setBackground(ScreenConstants.jmBackColorRequired);
			// Grab any update path that exists.
			if (configuration.getUpdatePath() != null)
				getUpdatePathTextField().setText(configuration.getUpdatePath());
		} catch (UnsupportedServiceException e) {
			Application.logger.log(Level.SEVERE,
					"Shouldn't be able to throw this exception.", e);
		}
		// This runs after the catch, so forwarding is turned back on even when a service lookup
		// throws.
		this.loading = false;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		this.processViewEvent(actionEvent);
	}

	/**
	 * Ignored, because edits in the text fields are handed to the controller only when focus
	 * leaves the field.
	 */
	public void focusGained(FocusEvent focusEvent) {
	}

	public void focusLost(FocusEvent focusEvent) {
		this.processViewEvent(focusEvent);
	}

	public void itemStateChanged(ItemEvent itemEvent) {
		this.processViewEvent(itemEvent);
	}

	private Controller controller;

	private JPanel fillerPanel;

	private JTextField updatePathTextField;

	private JLabel jLabel2;

	/*
	 * Prevents events from being passed to the controller while the model is loading.
	 */
	private boolean loading;

	/**
	 * Dispatches on the event source, which is compared against the lazily created widgets. Each
	 * event goes to the controller at most once: buttons unchanged, fields as a property change
	 * that carries the configuration's current value as the old value and the widget content as
	 * the new value.
	 */
	public void processViewEvent(AWTEvent event) {
		if (!this.loading) {
			try {
				// Forward action events to controller for processing.
				if (event.getSource().equals(this.getSaveButton()))
					controller.actionPerformed((ActionEvent) event);
				// For a Save click this test fails and none of the field branches match, so Save
				// is forwarded only once. The cast holds because both buttons register only action
				// listeners.
				if (event.getSource().equals(this.getCancelButton()))
					controller.actionPerformed((ActionEvent) event);
				else if (event.getSource().equals(this.getServerAddressTextField()))
					controller.propertyChange(new PropertyChangeEvent(
							event.getSource(), CmsConfiguration.GALCRTSERVERADDRESS,
							configuration.getServiceAddress(Service.ServiceNameEnumeration.GALCRT),
							this.getServerAddressTextField().getText()));
				else if (event.getSource().equals(this.getServerTypeComboBox()))
					controller.propertyChange(new PropertyChangeEvent(
							event.getSource(), CmsConfiguration.GALCRTSERVERTYPE,
							configuration.getServiceType(Service.ServiceNameEnumeration.GALCRT),
							this.getServerTypeComboBox().getSelectedItem()));
				else if (event.getSource().equals(this.getUpdatePathTextField()))
					controller.propertyChange(new PropertyChangeEvent(
							event.getSource(), CmsConfiguration.UPDATEPATH, configuration
									.getUpdatePath(), this.getUpdatePathTextField().getText()));
			} catch (UnsupportedServiceException e) {
				Application.logger.log(Level.SEVERE,
						"Shouldn't be able to throw this exception.", e);
			}
		}
	}

	public void setController(Controller controller) {
		this.controller = controller;
	}

	private void initialize() {
		this.setTitle("Configuration Editor");
		this.setSize(384, 298);
		// Because the dialog is modal, setVisible(true) in
		// ConfigurationController.editConfiguration blocks until dispose is called, which is why
		// that method can read the saved status right afterwards.
		this.setModal(true);
		this.setContentPane(getJPanel());
		this.setAlwaysOnTop(true);
		this.setLocationByPlatform(true);
	}

	/**
	 * Each widget getter creates its widget and registers this view as its listener once, then
	 * returns the same instance. Both getJPanel and processViewEvent rely on that identity.
	 */
	private JComboBox getServerTypeComboBox() {
		if (serverTypeComboBox == null) {
			serverTypeComboBox = new JComboBox();
			serverTypeComboBox.setName("serverTypeComboBox");
			// An item listener is used, so every selection change is forwarded at once instead of
			// on focus loss.
			serverTypeComboBox.addItemListener(this);
		}
		return serverTypeComboBox;
	}

	private JTextField getServerAddressTextField() {
		if (serverAddressTextField == null) {
			serverAddressTextField = new JTextField();
			serverAddressTextField.setName("serverAddress");
			// A focus listener is used instead of an action listener, so the typed address reaches
			// the controller when the field loses focus.
			serverAddressTextField.addFocusListener(this);
		}
		return serverAddressTextField;
	}

	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setText("Save");
			saveButton.setName("saveButton");
			// The controller tells Save from Cancel by action command, so these strings must be
			// the controller's constants.
			saveButton.setActionCommand(ConfigurationController.SAVE_COMMAND);
			saveButton.addActionListener(this);
			saveButton.setMnemonic('s');
		}
		return saveButton;
	}

	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText("Cancel");
			cancelButton.setName("cancelButton");
			cancelButton.addActionListener(this);
			cancelButton.setMnemonic('c');
			cancelButton.setActionCommand(ConfigurationController.CANCEL_COMMAND);
		}
		return cancelButton;
	}

	private javax.swing.JPanel jPanel = null;

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel() {
		// Builds the panel once. Row 0 holds the message label, rows 1 to 3 hold the type, address
		// and update URL label/field pairs, row 5 is a filler, and rows 6 and 7 hold Save and
		// Cancel; row 4 is left empty.
		if (jPanel == null) {
			jPanel = new javax.swing.JPanel();
			jPanel.setSize(391, 221);
			messageLabel = new javax.swing.JLabel();
			GridBagConstraints jGridBagConstraints = new GridBagConstraints();
			GridBagConstraints fillerConstraints = new GridBagConstraints();
			GridBagConstraints updatePathLabelGridBagConstraints = new GridBagConstraints();
			jLabel1 = new javax.swing.JLabel();
			jLabel = new javax.swing.JLabel();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			GridBagLayout jPanelGridBagLayout = new GridBagLayout();
			jPanel.setLayout(jPanelGridBagLayout);
			// The layout has two columns and eight rows. These arrays give each one a default
			// weight of 0.1 and a minimum size, and the constraints of each component override
			// them.
			jPanelGridBagLayout.columnWeights = new double[] {0.1, 0.1};
			jPanelGridBagLayout.columnWidths = new int[] {7, 7};
			jPanelGridBagLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1, 0.1,
					0.1, 0.1};
			// Every row has a minimum height of 7 pixels except row 5, the filler row, which keeps
			// at least 20.
			jPanelGridBagLayout.rowHeights = new int[] {7, 7, 7, 7, 7, 20, 7, 7};
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
			gridBagConstraints3.weighty = 1.0D;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			jLabel.setText("Server Type");
			jLabel.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel.setName("");
			jLabel1.setText("Server Address");
			jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
			gridBagConstraints31.gridx = 0;
			gridBagConstraints31.gridy = 2;
			gridBagConstraints31.anchor = GridBagConstraints.EAST;
			gridBagConstraints31.insets = new java.awt.Insets(5, 5, 5, 5);
			gridBagConstraints31.weighty = 1.0D;
			gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.weightx = 1.0D;
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 5);
			gridBagConstraints11.weighty = 1.0D;
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.gridy = 2;
			gridBagConstraints21.weightx = 1.0D;
			gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints21.insets = new java.awt.Insets(5, 5, 5, 5);
			gridBagConstraints21.weighty = 1.0D;
			fillerConstraints.gridx = 0;
			fillerConstraints.gridy = 5;
			fillerConstraints.gridwidth = 2;
			fillerConstraints.fill = GridBagConstraints.HORIZONTAL;
			fillerConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
			fillerConstraints.weighty = 1.0D;
			fillerConstraints.anchor = GridBagConstraints.SOUTH;
			updatePathLabelGridBagConstraints.gridx = 0;
			updatePathLabelGridBagConstraints.gridy = 6;
			updatePathLabelGridBagConstraints.gridwidth = 2;
			updatePathLabelGridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
			updatePathLabelGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			updatePathLabelGridBagConstraints.anchor = GridBagConstraints.SOUTH;
			updatePathLabelGridBagConstraints.weighty = 1.0D;
			jGridBagConstraints.gridx = 0;
			jGridBagConstraints.gridy = 0;
			jGridBagConstraints.gridwidth = 2;

			messageLabel.setText("");
			messageLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
			jGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			jGridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
			// The title font is the dialog's font made bold, or a 12-point bold Dialog font when
			// the dialog has no font yet.
			if (this.getFont() != null)
				jPanel.setBorder(BorderFactory.createCompoundBorder(
						new SoftBevelBorder(
								javax.swing.border.BevelBorder.RAISED), BorderFactory
								.createTitledBorder(null, "Configuration",
										javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
										javax.swing.border.TitledBorder.DEFAULT_POSITION,
										this.getFont() != null ? this.getFont().deriveFont(
												Font.BOLD) : new Font("Dialog",
												Font.BOLD, 12), null)));
			else
				jPanel.setBorder(BorderFactory.createCompoundBorder(
						new SoftBevelBorder(
								javax.swing.border.BevelBorder.RAISED), BorderFactory
								.createTitledBorder(null, "Configuration",
										javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
										javax.swing.border.TitledBorder.DEFAULT_POSITION,
										new Font("Dialog", Font.BOLD, 12),
										null)));
			// Setting minimum, preferred and maximum to the same value fixes the panel at 364 by
			// 230 inside the 384 by 298 dialog.
			jPanel.setMaximumSize(new Dimension(364, 230));
			jPanel.setPreferredSize(new Dimension(364, 230));
			jPanel.setMinimumSize(new Dimension(364, 230));
			jPanel.add(messageLabel, jGridBagConstraints);
			jPanel.setVisible(true);
			jPanel.add(jLabel, gridBagConstraints3);
			jPanel.add(jLabel1, gridBagConstraints31);
			jPanel.add(getServerTypeComboBox(), gridBagConstraints11);
			jPanel.add(getServerAddressTextField(), gridBagConstraints21);
			// Save spans both columns in row 6 with no horizontal weight, and HORIZONTAL fill
			// stretches it across the panel's width.
			jPanel.add(getSaveButton(), new GridBagConstraints(0, 6, 2, 1, 0.0D, 1.0D,
					GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
					new java.awt.Insets(5, 5, 5, 5), 0, 0));
			jPanel.add(getCancelButton(), new GridBagConstraints(0, 7, 2, 1, 0.0D, 1.0D,
					GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
					new java.awt.Insets(5, 5, 5, 5), 0, 0));
			// The filler's weights of 100 against the others' 1.0 or 0 give it nearly all the
			// extra space, which keeps the buttons pushed to the bottom.
			jPanel.add(getFillerPanel(), new GridBagConstraints(0, 5, 2, 1, 100d, 100d,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0,
							0), 0, 0));
			// The update URL label and field have zero weight, so unlike rows 1 and 2 they take no
			// share of extra space.
			jPanel.add(getJLabel2(), new GridBagConstraints(0, 3, 1, 1, 0.0d, 0.0d,
					GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
					new java.awt.Insets(5, 5, 5, 5), 0, 0));
			jPanel.add(getUpdatePathTextField(), new GridBagConstraints(1, 3, 1, 1, 0.0d,
					0.0d, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
					new java.awt.Insets(5, 5, 5, 5), 0, 0));
			
		}
		return jPanel;
	}

	private JPanel getFillerPanel() {
		if (fillerPanel == null) {
			fillerPanel = new JPanel();
		}
		return fillerPanel;
	}

	private JLabel getJLabel2() {
		if (jLabel2 == null) {
			jLabel2 = new JLabel();
			jLabel2.setText("Update URL");
		}
		return jLabel2;
	}

	/**
	 * The update path field forwards its text on focus loss, like the address field, and
	 * processViewEvent sends it under the UPDATEPATH key.
	 */
	private JTextField getUpdatePathTextField() {
		if (updatePathTextField == null) {
			updatePathTextField = new JTextField();
			updatePathTextField.addFocusListener(this);
		}
		return updatePathTextField;
	}

}
