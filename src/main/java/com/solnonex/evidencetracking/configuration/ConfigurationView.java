/*
 * Modal Swing dialog that shows an evidence-tracking configuration and reports edits to a
 * controller instead of writing them to the model. setModel fills the server type, server address,
 * update path and PDF viewer fields from the configuration and colours required fields by its
 * error flags. Field widgets are created lazily with this dialog as their listener. Every action,
 * focus-loss and item event goes through processViewEvent, which sends button presses to the
 * controller's actionPerformed and field values to its propertyChange. setController must be
 * called before any event arrives, because events are forwarded to that controller.
 */
package com.solnonex.evidencetracking.configuration;

import com.solnonex.components.Controller;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

public class ConfigurationView extends JDialog implements View {

	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JComboBox serverTypeComboBox = null;
	private JTextField serverAddressTextField = null;
	private JCheckBox useBuiltInPDFViewerCheckBox = null;
	/**
	 * The model being shown. It stays null until the first setModel, which is how setModel knows
	 * to fill the server type list only once.
	 */
	private EvidenceTrackingConfiguration configuration;
	private JButton saveButton = null;
	private JButton cancelButton = null;
	private JLabel messageLabel = null;
	private JPanel fillerPanel;
	private JTextField updatePathTextField;
	private JLabel jLabel2;
	private JPanel jPanel = null;
	private Controller controller;
	/**
	 * True while setModel writes into the widgets, so the item events those writes fire are not
	 * sent to the controller as user edits.
	 */
	private boolean loading;
	private JLabel jLabel3;

	public ConfigurationView() {
		super();
		// initialize must run first, because building the panel is what creates messageLabel.
		initialize();
		messageLabel.setForeground(ScreenConstants.jmForeColorErrorMessage);
	}

	/**
	 * Returns the configuration last passed to setModel, or null before that.
	 */
	public Object getModel() {
		return configuration;
	}

	public void setModel(Object model) {
		// suppress change events while the fields are filled from the model
		loading = true;
		try {
			if (configuration == null) {
				// The combo box choices come from getAvailableServiceTypes and are installed only
				// on the first call; later calls reuse them.
				getServerTypeComboBox().setModel(new DefaultComboBoxModel<String>(((EvidenceTrackingConfiguration) model).getAvailableServiceTypes()));
			}
			configuration = (EvidenceTrackingConfiguration) model;
			getServerTypeComboBox().setSelectedItem(configuration.getServiceType(Service.ServiceNameEnumeration.EVIDENCETRACKING));
			// A required field gets the error colour when the configuration carries the matching
			// missing-value flag, and the required colour otherwise.
			if (configuration.hasError(EvidenceTrackingConfiguration.MISSING_DB_TYPE)) {
				getServerTypeComboBox().setBackground(ScreenConstants.jmBackColorError);
			} else {
				getServerTypeComboBox().setBackground(ScreenConstants.jmBackColorRequired);
			}

			// A null address shows as an empty field rather than leaving the previous text in
			// place.
			if (configuration.getServiceAddress(Service.ServiceNameEnumeration.EVIDENCETRACKING) != null) {
				getServerAddressTextField().setText(configuration.getServiceAddress(Service.ServiceNameEnumeration.EVIDENCETRACKING));
			} else {
				getServerAddressTextField().setText("");
			}
			if (configuration.hasError(EvidenceTrackingConfiguration.MISSING_DB_ADDRESS)) {
				getServerAddressTextField().setBackground(ScreenConstants.jmBackColorError);
			} else {
				getServerAddressTextField().setBackground(ScreenConstants.jmBackColorRequired);
			}
			
			// With no update path stored, the field keeps whatever text it already had.
			if(configuration.getUpdatePath() != null) {
				getUpdatePathTextField().setText(configuration.getUpdatePath());
			}
			
			// A missing PDF viewer setting is written back to the configuration as "false", so the
			// next line never reads null.
			if(configuration.getValue(EvidenceTrackingConfiguration.USE_BUILTIN_PDF_VIEWER) == null) {
				configuration.setValue(EvidenceTrackingConfiguration.USE_BUILTIN_PDF_VIEWER, "false");
			}
			
			// Only "false", in any case, clears the box; any other stored text, for example "yes",
			// checks it.
			if(configuration.getValue(EvidenceTrackingConfiguration.USE_BUILTIN_PDF_VIEWER).equalsIgnoreCase("false")) {
				getUseBuiltINPDFViewerCheckBox().setSelected(false);
			} else {
				getUseBuiltINPDFViewerCheckBox().setSelected(true);
			}

		} catch (UnsupportedServiceException use) {
			Application.logger.log(Level.SEVERE, "Shouldn't be able to throw this exception.", use);
		}
		// loading is cleared after the catch, so event forwarding resumes even when an
		// UnsupportedServiceException was logged.
		loading = false;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		processViewEvent(actionEvent);
	}

	/**
	 * Gaining focus reports nothing; only losing it sends an edit.
	 */
	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		processViewEvent(e);
	}

	public void itemStateChanged(ItemEvent itemEvent) {
		processViewEvent(itemEvent);
	}

	/**
	 * Events are dropped while loading is set. Each forwarded property change carries the model's
	 * current value as the old value and the widget's value as the new value.
	 */
	public void processViewEvent(AWTEvent event) {
		if (!loading) {
			try {
				// Only the buttons register action listeners, so events from them are ActionEvents
				// and the cast holds. The save source matches none of the later branches.
				if (event.getSource().equals(getSaveButton())) {
					controller.actionPerformed((ActionEvent) event);
				}
				if (event.getSource().equals(getCancelButton())) {
					controller.actionPerformed((ActionEvent) event);
				} else if (event.getSource().equals(getServerAddressTextField())) {
					controller.propertyChange(new PropertyChangeEvent(event.getSource(), EvidenceTrackingConfiguration.SERVERADDRESS,
							configuration.getServiceAddress(Service.ServiceNameEnumeration.EVIDENCETRACKING), getServerAddressTextField().getText()));
				} else if (event.getSource().equals(getServerTypeComboBox())) {
					// A selection change fires item events for both the deselected and the
					// selected entry. Each sends the current selection, so the controller ends up
					// holding it.
					controller.propertyChange(new PropertyChangeEvent(event.getSource(), EvidenceTrackingConfiguration.SERVERTYPE,
							configuration.getServiceType(Service.ServiceNameEnumeration.EVIDENCETRACKING), getServerTypeComboBox().getSelectedItem()));
				} else if (event.getSource().equals(getUpdatePathTextField())) {
					controller.propertyChange(new PropertyChangeEvent(event.getSource(), EvidenceTrackingConfiguration.UPDATEPATH,
							configuration.getUpdatePath(), getUpdatePathTextField().getText()));
				} else if (event.getSource().equals(getUseBuiltINPDFViewerCheckBox())) {
					// The checkbox state is sent as the text "true" or "false", which matches how
					// setModel reads the stored value.
					controller.propertyChange(new PropertyChangeEvent(event.getSource(), EvidenceTrackingConfiguration.USE_BUILTIN_PDF_VIEWER,
							configuration.getValue(EvidenceTrackingConfiguration.USE_BUILTIN_PDF_VIEWER),
							getUseBuiltINPDFViewerCheckBox().isSelected() + ""));
				}
			} catch (UnsupportedServiceException use) {
				Application.logger.log(Level.SEVERE, "Shouldn't be able to throw this exception.", use);
			}
		}
	}

	public void setController(Controller controller) {
		this.controller = controller;
	}

	/**
	 * Modal, so setVisible(true) blocks the caller until the dialog is disposed.
	 */
	private void initialize() {
		setTitle("Configuration Editor");
		setSize(new Dimension(384, 298));
		setModal(true);
		setContentPane(getJPanel());
		setAlwaysOnTop(true);
		setLocationByPlatform(true);
	}

	/**
	 * Each lazy getter builds its widget once and registers this dialog as its listener, so
	 * repeated calls never add a second listener.
	 */
	private JComboBox getServerTypeComboBox() {
		if (serverTypeComboBox == null) {
			serverTypeComboBox = new JComboBox();
			serverTypeComboBox.setName("serverTypeComboBox");
			serverTypeComboBox.addItemListener(this);
		}
		return serverTypeComboBox;
	}

	private JTextField getServerAddressTextField() {
		if (serverAddressTextField == null) {
			serverAddressTextField = new JTextField();
			serverAddressTextField.setName("serverAddress");
			serverAddressTextField.addFocusListener(this);
		}
		return serverAddressTextField;
	}

	private JCheckBox getUseBuiltINPDFViewerCheckBox() {
		if (useBuiltInPDFViewerCheckBox == null) {
			useBuiltInPDFViewerCheckBox = new JCheckBox();
			useBuiltInPDFViewerCheckBox.setName("useBuiltInPDFViewer");
			useBuiltInPDFViewerCheckBox.addItemListener(this);
		}
		return useBuiltInPDFViewerCheckBox;
	}

	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setText("Save");
			saveButton.setName("saveButton");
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

	/**
	 * Lays out a two-column grid. Row 0 holds the message label across both columns. Rows 1 to 4
	 * pair a label with an input for server type, server address, update URL and PDF viewer. Row 5
	 * holds a filler panel, and rows 6 and 7 the Save and Cancel buttons.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setSize(391, 221);
			messageLabel = new JLabel();
			GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			jLabel1 = new JLabel();
			jLabel = new JLabel();
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			GridBagLayout jPanelLayout = new GridBagLayout();
			jPanel.setLayout(jPanelLayout);
			jPanelLayout.columnWeights = new double[] { 0.1, 0.1 };
			jPanelLayout.columnWidths = new int[] { 7, 7 };
			jPanelLayout.rowWeights = new double[] { 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1 };
			jPanelLayout.rowHeights = new int[] { 7, 7, 7, 7, 7, 20, 7, 7 };
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			jLabel.setText("Server Type");
			jLabel.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel.setName("");
			jLabel1.setText("Server Address");
			jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.gridy = 1;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints9.weighty = 1.0;
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.gridy = 2;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 5;
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.weighty = 1.0;
			gridBagConstraints4.anchor = GridBagConstraints.SOUTH;
			gridBagConstraints51.gridx = 0;
			gridBagConstraints51.gridy = 6;
			gridBagConstraints51.gridwidth = 2;
			gridBagConstraints51.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints51.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints51.anchor = GridBagConstraints.SOUTH;
			gridBagConstraints51.weighty = 1.0;
			gridBagConstraints61.gridx = 0;
			gridBagConstraints61.gridy = 0;
			gridBagConstraints61.gridwidth = 2;
			messageLabel.setText("");
			messageLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
			gridBagConstraints61.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints61.insets = new Insets(5, 5, 5, 5);
			// The titled border uses a bold form of the dialog's font when one is set, and a bold
			// 12-point Dialog font otherwise.
			if (getFont() != null) {
				jPanel.setBorder(BorderFactory.createCompoundBorder(new SoftBevelBorder(SoftBevelBorder.RAISED), BorderFactory.createTitledBorder(null,
						"Configuration", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD)
								: new Font("Dialog", Font.BOLD, 12), null)));
			} else {
				jPanel.setBorder(BorderFactory.createCompoundBorder(new SoftBevelBorder(SoftBevelBorder.RAISED), BorderFactory.createTitledBorder(null,
						"Configuration", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), null)));
			}
			jPanel.setMaximumSize(new Dimension(364, 230));
			jPanel.setPreferredSize(new Dimension(364, 230));
			jPanel.setMinimumSize(new Dimension(364, 230));
			jPanel.add(messageLabel, gridBagConstraints61);
			jPanel.setVisible(true);
			jPanel.add(jLabel, gridBagConstraints5);
			jPanel.add(jLabel1, gridBagConstraints6);
			jPanel.add(getServerTypeComboBox(), gridBagConstraints9);
			jPanel.add(getServerAddressTextField(), gridBagConstraints10);
			jPanel.add(getSaveButton(), new GridBagConstraints(0, 6, 2, 1, 0.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5,
					5, 5), 0, 0));
			jPanel.add(getCancelButton(), new GridBagConstraints(0, 7, 2, 1, 0.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5,
					5, 5, 5), 0, 0));
			// The filler's weights of 100 dwarf the others' 0 to 1, so it takes nearly all spare
			// height and keeps the buttons at the bottom.
			jPanel.add(getFillerPanel(), new GridBagConstraints(0, 5, 2, 1, 100.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0,
					0, 0), 0, 0));
			jPanel.add(getJLabel2(), new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5,
					5), 0, 0));
			jPanel.add(getUpdatePathTextField(), new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 0, 0));
			jPanel.add(getJLabel3(), new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5,
					5), 0, 0));
			jPanel.add(getUseBuiltINPDFViewerCheckBox(), new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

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

	private JLabel getJLabel3() {
		if (jLabel3 == null) {
			jLabel3 = new JLabel();
			jLabel3.setText("Use Built-in PDF Viewer");
		}
		return jLabel3;
	}

	private JTextField getUpdatePathTextField() {
		if (updatePathTextField == null) {
			updatePathTextField = new JTextField();
			updatePathTextField.addFocusListener(this);
		}
		return updatePathTextField;
	}
}
