/*
 * Shows a modal dialog with a read-only list of the selected evidence, a location combo box and a
 * free-text details field, and passes user edits to a controller. setModel fills the controls from
 * the first evidence item only. The loading flag silences the events that those programmatic
 * changes fire. Focus-loss, action and item listeners all feed processViewEvent, which turns them
 * into property-change or action calls on the controller. Save starts disabled and becomes enabled
 * on a keystroke or a selection change, and its enabled state also switches the cancel button's
 * label.
 */
package com.solnonex.evidencetracking.storagedetails;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.Controller;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GalAction;
import com.solnonex.components.View;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.casehub.SummaryCellEditor;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.border.TitledBorder;

public class StorageLocationInformationView extends JDialog implements View, KeyListener
{
	private JScrollPane evidenceScrollPane;
	private JButton cancelButton;
	private JButton saveButton;
	private JPanel storageInformationPanel;
	private JList evidenceList;
	/**
	 * Set while setModel pushes values into the controls, so the events those changes raise are
	 * neither forwarded to the controller nor used to enable Save.
	 */
	private boolean loading = false;

	private Vector<CaseEvidence> caseEvidenceVector;

	//Current Location UI
	private JPanel locationDetailsPanel;
	private GALTextField currentLocationTextField;
	private JComboBox currentLocationComboBox;
	private ListCellRenderer locationlistCellRenderer;

	private Controller controller;
	private GalAction saveAction;
	private GalAction cancelAction;

	/**
	 * Main method to display this JDialog
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		StorageLocationInformationView inst = new StorageLocationInformationView(frame);
		inst.setVisible(true);
	}

	public StorageLocationInformationView(JFrame frame)
	{
		super(frame);
		initGUI();
		setLocationRelativeTo(frame);
	}

	private void initGUI()
	{
		try
		{
			// There are four rows: the evidence list, the location panel, Save and Cancel, and
			// each spans all four columns. Only the list has nonzero weights (100.0), so it takes
			// all extra space when the dialog grows.
			GridBagLayout thisLayout = new GridBagLayout();
			thisLayout.rowWeights = new double[]{0.1, 0.1, 0.1, 0.1};
			thisLayout.rowHeights = new int[]{7, 7, 7, 7};
			thisLayout.columnWeights = new double[]{0.1, 0.1, 0.1, 0.1};
			thisLayout.columnWidths = new int[]{7, 7, 7, 7};
			getContentPane().setLayout(thisLayout);
			setTitle("Edit Storage Information");
			{
				getContentPane().add(getEvidenceScrollPane(), new GridBagConstraints(0, 0, 4, 1, 100.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
			}
			{
				getContentPane().add(getStorageInformationPanel(), new GridBagConstraints(0, 1, 4, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
			}
			{
				getContentPane().add(getSaveButton(), new GridBagConstraints(0, 2, 4, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
			}
			{
				getContentPane().add(getCancelButton(), new GridBagConstraints(0, 3, 4, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
			}
			setSize(400, 300);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The model must be a non-empty Vector of CaseEvidence, because firstElement sits outside the
	 * try and throws on an empty vector. Editing is enabled only when the first item's last event
	 * delivered it to the current participant's organization. The combo box then shows the stored
	 * location, or that organization when there is none.
	 */
	public void setModel(Object model)
	{
		caseEvidenceVector = (Vector<CaseEvidence>) model;

		loading = true;
		getEvidenceList().setListData(caseEvidenceVector);

		CaseEvidence caseEvidence = caseEvidenceVector.firstElement();

		try
		{

			if (caseEvidence.getLastEvent() != null)
			{
				if (MainController.getParticipant().getOrganization().equals(caseEvidence.getLastEvent().getParticipantTo().getOrganization()))
				{

					if (caseEvidence.getStorageLocation() != null)
					{
						getCurrentLocationComboBox().setSelectedItem(caseEvidence.getStorageLocation());
					}
					else
					{
						getCurrentLocationComboBox().setSelectedItem(caseEvidence.getLastEvent().getParticipantTo().getOrganization());
					}

					getCurrentLocationComboBox().setEnabled(true);
					getCurrentLocationTextField().setEnabled(true);
					// If the first item has no details, the text field keeps whatever text it
					// already showed.
					if (caseEvidence.getStorageDetails() != null)
					{
						getCurrentLocationTextField().setText(caseEvidence.getStorageDetails().getText());
					}
				}
				else
				{
					// When another organization holds the evidence, the controls are disabled and
					// the combo model is replaced with just that organization, so the holder is
					// the only choice shown.
					getCurrentLocationComboBox().setEnabled(false);
					getCurrentLocationTextField().setText("");
					getCurrentLocationTextField().setEnabled(false);

					((DefaultComboBoxModel) currentLocationComboBox.getModel()).removeAllElements();
					((DefaultComboBoxModel) currentLocationComboBox.getModel()).addElement(caseEvidence.getLastEvent().getParticipantTo().getOrganization());
				}
			}
			else
			{
				getCurrentLocationComboBox().setEnabled(false);
				getCurrentLocationTextField().setText("");
				getCurrentLocationTextField().setEnabled(false);
			}

		}
		catch (CaseTypeNotFoundException e)
		{
			Application.logger.log(Level.SEVERE, "Exception", e);
			ErrorMessage.showMessage(this);
		}
		catch (Exception e)
		{
			Application.logger.log(Level.SEVERE, "Exception", e);
			ErrorMessage.showMessage(this);
		}

		// loading is cleared after the catches as well, so a logged exception does not leave
		// events suppressed.
		loading = false;
	}

	public void setController(Controller controller)
	{
		this.controller = controller;
	}

	/**
	 * Events are routed by source. The combo box sends its selected Organization or
	 * StorageLocation, and the text field sends its whole current text, so the text is reapplied
	 * to every item even when unchanged. Events from Save and Cancel are cast to ActionEvent. Both
	 * the button and its action are matched because either may appear as the source.
	 */
	public void processViewEvent(AWTEvent event)
	{
		if (loading)
		{
			return;
		}

		Application.logger.log(Level.FINE, event.toString());

		if (controller != null)
		{
			if (event.getSource().equals(getCurrentLocationComboBox()))
			{
				controller.propertyChange(new PropertyChangeEvent(this, StorageInformationController.CURRENTLOCATION, null, getCurrentLocationComboBox().getSelectedItem()));
			}
			else if (event.getSource().equals(getCurrentLocationTextField()))
			{
				controller.propertyChange(new PropertyChangeEvent(this, StorageInformationController.STORGAGEDETAILS, null, getCurrentLocationTextField().getText()));
			}

			else if (event.getSource().equals(getSaveButton()) || event.getSource().equals(getSaveAction()))
			{
				controller.actionPerformed((ActionEvent) event);
			}
			else if (event.getSource().equals(getCancelButton()) || event.getSource().equals(getCancelAction()))
			{
				controller.actionPerformed((ActionEvent) event);
			}
		}
	}

	public void focusGained(FocusEvent focusEvent)
	{
	}

	public void focusLost(FocusEvent focusEvent)
	{
		// Losing focus commits the details text, just as pressing Enter does through
		// actionPerformed.
		processViewEvent(focusEvent);
	}

	public void itemStateChanged(ItemEvent itemEvent)
	{
		// A selection change enables Save only outside loading, so setModel's own setSelectedItem
		// calls do not mark the dialog dirty.
		if (! getSaveAction().isEnabled() && ! loading)
		{
			getSaveAction().setEnabled(true);
		}
	}


	public void actionPerformed(ActionEvent actionEvent)
	{
		processViewEvent(actionEvent);
	}

	public Object getModel()
	{
		return caseEvidenceVector;
	}

	public void keyTyped(KeyEvent e)
	{
		// There is no loading check here, because keystrokes come only from the user.
		if (! getSaveAction().isEnabled())
		{
			getSaveAction().setEnabled(true);
		}
	}

	public void keyPressed(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
	}

	private JScrollPane getEvidenceScrollPane()
	{
		if (evidenceScrollPane == null)
		{
			evidenceScrollPane = new JScrollPane();
			// When the dialog has no font yet, the title falls back to bold 12-point Dialog.
			evidenceScrollPane.setBorder(BorderFactory.createTitledBorder(null, "Evidence", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, this.getFont() != null ? this.getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			evidenceScrollPane.setViewportView(getEvidenceList());
		}
		return evidenceScrollPane;
	}

	private JPanel getStorageInformationPanel()
	{
		if (storageInformationPanel == null)
		{
			storageInformationPanel = new JPanel();
			storageInformationPanel.setLayout(new java.awt.BorderLayout());
			storageInformationPanel.setBorder(BorderFactory.createTitledBorder(null, "Current Location", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, this.getFont() != null ? this.getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			storageInformationPanel.add(getLocationDetailsPanel(), BorderLayout.SOUTH);
			storageInformationPanel.add(getCurrentLocationComboBox(), BorderLayout.NORTH);
		}
		return storageInformationPanel;
	}

	private JPanel getLocationDetailsPanel()
	{
		if (locationDetailsPanel == null)
		{
			locationDetailsPanel = new JPanel();
			locationDetailsPanel.setLayout(new java.awt.BorderLayout());
			// The nested condition gives the same result as the single check used in the other
			// panels.
			locationDetailsPanel.setBorder(BorderFactory.createTitledBorder(null, "Details", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, this.getFont() != null ? this.getFont() != null ? this.getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12) : new Font("Dialog", Font.BOLD, 12), null));
			locationDetailsPanel.add(getCurrentLocationTextField(), BorderLayout.NORTH);
		}
		return locationDetailsPanel;
	}

	private JTextField getCurrentLocationTextField()
	{
		if (currentLocationTextField == null)
		{
			// The key listener enables Save, while the focus and action listeners commit the text
			// to the controller.
			currentLocationTextField = new GALTextField();
			currentLocationTextField.addKeyListener(this);
			currentLocationTextField.addFocusListener(this);
			currentLocationTextField.addActionListener(this);
			currentLocationTextField.setColumns(60);
		}
		return currentLocationTextField;
	}

	private JComboBox getCurrentLocationComboBox()
	{
		if (currentLocationComboBox == null)
		{
			// The choices are built once, on first access: the participant's organization first,
			// then its storage locations.
			Vector<Object> possibleLocationVector = new Vector<Object>();
			possibleLocationVector.add(MainController.getParticipant().getOrganization());
			possibleLocationVector.addAll(MainController.getParticipant().getOrganization().getStorageLocationVector());

			currentLocationComboBox = new JComboBox(possibleLocationVector);
			// The default renderer is kept and wrapped. The component it returns is cast to JLabel
			// and its text is replaced with the item's description.
			locationlistCellRenderer = currentLocationComboBox.getRenderer();
			currentLocationComboBox.setRenderer(new ListCellRenderer()
			{
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
				{
					Component component = locationlistCellRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

					if (value instanceof Organization)
					{
						((JLabel) component).setText(((Organization) value).getDescription());
					}
					else if (value instanceof StorageLocation)
					{
						((JLabel) component).setText(((StorageLocation) value).getDescription());
					}
					return component;
				}
			});
			// Item events only enable Save, while action events go through processViewEvent and
			// forward the selection.
			currentLocationComboBox.addItemListener(this);
			currentLocationComboBox.addActionListener(this);
			currentLocationComboBox.setName("currentLocationComboBox");
		}
		return currentLocationComboBox;
	}

	private JButton getSaveButton()
	{
		if (saveButton == null)
		{
			saveButton = new JButton(getSaveAction());
		}
		return saveButton;
	}

	private JButton getCancelButton()
	{
		if (cancelButton == null)
		{
			cancelButton = new JButton(getCancelAction());
		}
		return cancelButton;
	}

	private GalAction getCancelAction()
	{
		if (cancelAction == null)
		{
			cancelAction = new GalAction();
			cancelAction.setActionCommand(StorageInformationController.CANCEL_COMMAND);
			cancelAction.setText("Cancel");
			cancelAction.setMnemonic(KeyEvent.VK_C);
			cancelAction.addActionListener(this);
		}
		return cancelAction;
	}

	private GalAction getSaveAction()
	{
		if (saveAction == null)
		{
			// Disabling Save relabels the cancel button "Close", since there is nothing to
			// discard, and enabling it restores "Cancel". The setEnabled(false) call below
			// therefore builds the cancel button and gives it the "Close" label.
			saveAction = new GalAction()
			{
				public void setEnabled(boolean enabled)
				{
					super.setEnabled(enabled);

					if (enabled)
					{
						getCancelButton().setText("Cancel");
					}
					else
					{
						getCancelButton().setText("Close");
					}

				}
			};

			saveAction.setActionCommand(StorageInformationController.SAVE_COMMAND);
			saveAction.setText("Save");
			saveAction.setMnemonic(KeyEvent.VK_S);
			saveAction.addActionListener(this);
			saveAction.setEnabled(false);
		}
		return saveAction;
	}

	private JList getEvidenceList()
	{
		if (evidenceList == null)
		{
			// The list is display-only: it is disabled and drawn by SummaryCellEditor, which shows
			// which evidence the edits apply to.
			evidenceList = new JList();
			evidenceList.setName("evidenceList");
			evidenceList.setEnabled(false);
			evidenceList.setOpaque(false);
			evidenceList.setCellRenderer(new SummaryCellEditor());
		}
		return evidenceList;
	}
}
