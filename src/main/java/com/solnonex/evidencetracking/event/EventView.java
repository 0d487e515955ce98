/*
 * Lets the user view and change one Event in a dialog: type, date, from and to participants,
 * storage location and condition notes, with the Event's evidence items listed read-only. setModel
 * copies the Event into the widgets. The full load (lists, text, date, type, participant selection
 * and locking by the Use_Unenforced_Chain_Of_Custody permission) happens only on the first call or
 * after an add-record event, and every call recolours the fields the Event flags as in error.
 * Widget events reach processViewEvent through the listener methods and become named
 * PropertyChangeEvents for the controller, or plain action commands such as save, print and
 * cancel. The loading flag blocks that path while setModel runs, and the storage location combo
 * follows the to participant combo directly as its action listener.
 */
package com.solnonex.evidencetracking.event;

import com.solnonex.components.Controller;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GalSortableTableModel;
import com.solnonex.components.GalTableColumn;
import com.solnonex.components.ScreenConstants;
import com.solnonex.components.View;
import com.solnonex.components.combo.AddRecordEvent;
import com.solnonex.components.combo.AddRecordEventListener;
import com.solnonex.components.combo.GalComboStringRenderer;
import com.solnonex.components.combo.GalTableComboBox;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.casehub.SummaryCellEditor;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;
import com.solnonex.evidencetracking.participant.Participant;
import com.solnonex.evidencetracking.security.Rule;
import com.standbysoft.component.date.event.DateAdapter;
import com.standbysoft.component.date.event.DateEvent;
import com.standbysoft.component.date.swing.JDatePicker;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 
 * 
 * This form displays and modifies a single event.
 * 
 * 
 */

public class EventView extends JDialog implements View, AddRecordEventListener
{
	private JPanel jContentPane = null;
	private JPanel notePanel = null;
	private JScrollPane jScrollPane = null;
	private JTextArea noteTextArea = null;
	private JButton saveButton = null;
	private JButton cancelButton = null;
	private JPanel evidencePanel = null;
	private JList evidenceList = null;
	private JScrollPane jScrollPane1 = null;
	private JPanel typePanel = null;
	private JPanel datePanel = null;
	private JPanel toParticipantPanel, fromParticipantPanel;
	private JComboBox typeComboBox = null;
	private GalTableComboBox toParticipantComboBox = null;
	private GalTableComboBox fromParticipantComboBox = null;
	private JDatePicker dateDatePicker = null;
	/**
	 * Receives every forwarded edit and command. processViewEvent calls it without a null check,
	 * so setController must run before any user edit can reach the dialog.
	 */
	private Controller controller;
	/**
	 * The Event being edited. processViewEvent reads its current values as the old values of each
	 * PropertyChangeEvent, so setModel must have set it before edits are forwarded.
	 */
	private Event event;
	private JButton printButton;
	/**
	 * True only while setModel runs. processViewEvent drops every event while it is set, so
	 * selections, model swaps and text that setModel makes itself are not sent back to the
	 * controller as user edits.
	 */
	private boolean loading;
	/**
	 * Each default background is captured when its combo is built, before any error colouring, so
	 * setModel can restore it once the matching error clears on the Event.
	 */
	private Color typeComboBoxDefaultColor;
	private Color toParticipantComboBoxDefaultColor;
	private Color fromParticipantComboBoxDefaultColor;
	private JComboBox currentLocationComboBox;
	/**
	 * The location combo's original renderer, kept so the replacement renderer can delegate the
	 * look to it and only swap the label text.
	 */
	private ListCellRenderer locationlistCellRenderer;
	private JPanel currentLocationPanel;
	private Color currentLocationComboBoxDefaultColor;
	protected Boolean fromParticipantComboBoxInitialState = null;
	protected Object fromParticipantComboBoxInitialSelectedItem;
	protected boolean internalTransfer = false;
	/**
	 * Set by processViewEvent when a new_organization_command or new_participant_command passes
	 * through. While true, each setModel call reloads both participant lists so that newly created
	 * records can be listed.
	 */
	private boolean organizationUpdated = false;
	private final Vector<String> emptyParticipantVector = new Vector<String>(); 
	/**
	 * True until the first setModel finishes its full load, and set again by addRecordEvent. While
	 * true, setModel rebuilds the participant lists and copies every field of the Event into the
	 * widgets; otherwise it only reloads lists on organization updates and refreshes error colours
	 * and the location combo's enabled state.
	 */
	private boolean initialLoad = true;
	/**
	 * When true, the next addRecordEvent is swallowed and the flag is cleared, so it suppresses
	 * exactly one event.
	 */
	private boolean ignoreAddRecord = false;
	/**
	 * The participants the Event held on a full load. getActiveParticipants uses them to limit
	 * each list to that participant's organization, and they are captured again only when
	 * initialLoad is true, so reloads after an organization update keep the same limits.
	 */
	private Participant initialFromParticipant;
	private Participant initialToParticipant;
	
	/**
	 * Creates the dialog with a frame as its parent.
	 * @param parent
	 */
	public EventView(JFrame parent)
	{
		super(parent);
		// The wait cursor set here stays until setModel restores the default cursor at its end, so
		// the dialog shows busy until a model has been loaded.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		initialize();
		setLocationRelativeTo(parent);
	}
	
	

	/**
	 * Creates the dialog with a dialog as its parent.
	 *  
	 */
	public EventView(JDialog parent)
	{
		// Built the same way as the frame-owned dialog; only the owner type differs.
		super(parent);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		initialize();
		setLocationRelativeTo(parent);
	}


	/**
	 * Returns the Event last passed to setModel, or null before the first call.
	 */
	public Object getModel()
	{
		return event;
	}
	
	
	public void setModel(Object model)
	{
		// Set first so that every selection, model swap and text change below is ignored by
		// processViewEvent; it is cleared as the last step.
		loading = true;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The cast accepts only Event models; a null model fails at the first getParticipantFrom
		// call below.
		event = (Event)model;

		// Save the initial from and to participants on the first load; they limit the
		// participant lists loaded below.
		if (initialLoad)
		{
			initialFromParticipant = event.getParticipantFrom();
			initialToParticipant = event.getParticipantTo();
		}
		
		// Example: the first call has initialLoad true and reloads both lists; a later call after
		// a new_participant_command has organizationUpdated true and reloads them again; an
		// ordinary refresh skips this block and keeps the lists as they are.
		if (initialLoad || organizationUpdated)
		{
			// Saving the SelectedItem because this model is reset when we load the participant vector
			Participant selectedParticipant = (Participant)getFromParticipantComboBox().getSelectedItem();
			// With an initial from participant and no Use_Unenforced_Chain_Of_Custody permission,
			// this list shrinks to that participant's organization; otherwise all active
			// participants are listed.
			getFromParticipantComboBox().loadVector(getActiveParticipants(initialFromParticipant));
			getFromParticipantComboBox().setSelectedItem(selectedParticipant);
			
			// Saving the SelectedItem because this model is reset when we load the participant vector
			selectedParticipant = (Participant)getToParticipantComboBox().getSelectedItem();
			getToParticipantComboBox().loadVector(getActiveParticipants(initialToParticipant));
			getToParticipantComboBox().setSelectedItem(selectedParticipant);
		}
		
		// Only a full load copies text, date, evidence and type into the widgets, so later calls
		// leave whatever the user has entered in them untouched.
		if (initialLoad)
		{
			getNoteTextArea().setText(event.getText());
			// An Event without a timestamp shows the current date. The picker's date listener does
			// not forward this programmatic change, because loading is still true.
			if (event.getTimestamp() != null)
			{
				getDateDatePicker().setSelectedDate(event.getTimestamp());
			} else
			{
				getDateDatePicker().setSelectedDate(new Date());
			}
		
			getEvidenceList().setListData(event.getEvidenceVector());
			
			try
			{
				// The type list holds only the types of the Event's category and subcategory, so
				// getEventType must not be null here. A SQLException from the lookup is logged and
				// leaves the previous combo model in place.
				getTypeComboBox().setModel(new DefaultComboBoxModel<>(EventType.getEventTypeSubCategoryVector(event
						.getEventType().getCategory(), event.getEventType().getSubcategory())));
				getTypeComboBox().setSelectedItem(event.getEventType());
				// A new DefaultComboBoxModel selects its first element, and
				// JComboBox.setSelectedItem leaves a non-editable combo unchanged when the item is
				// not in its list. Without this check, a type missing from the subcategory list
				// would show as the first listed type; the check clears the selection instead.
				if ( ! event.getEventType().equals(getTypeComboBox().getSelectedItem()))
				{
					getTypeComboBox().setSelectedIndex(-1);
				}
			} catch (SQLException e)
			{
				Application.logger.log(Level.SEVERE, "Exception", e);
			}
			
			if (event.getParticipantFrom() != null)
			{
				// When the logged-in user is the from participant, that choice is locked unless
				// they hold Use_Unenforced_Chain_Of_Custody. When someone else is the from
				// participant the combo stays open, and a permission holder gets the full active
				// list instead of the organization-limited one.
				if (MainController.getParticipant().equals(event.getParticipantFrom()))
				{	
					getFromParticipantComboBox().setSelectedItem(event.getParticipantFrom());
					if (MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Use_Unenforced_Chain_Of_Custody))
					{
						getFromParticipantComboBox().setEnabled(true);
					} else
					{
						getFromParticipantComboBox().setEnabled(false);
					}
				} else
				{
					getFromParticipantComboBox().setEnabled(true);
					if (MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Use_Unenforced_Chain_Of_Custody))
					{
						getFromParticipantComboBox().loadVector(getActiveParticipants(null));
					}
				}
			} else
			{
				// With no from participant on the Event, the combo is left open so one can be
				// chosen.
				getFromParticipantComboBox().setEnabled(true);
			}
			if (event.getParticipantTo() != null)
			{
				// A saved event shows both recorded participants and, without
				// Use_Unenforced_Chain_Of_Custody, locks both combos so its custody record cannot
				// be changed from this dialog.
				if (!event.isNew())
				{
					getToParticipantComboBox().setSelectedItem(event.getParticipantTo());
					getFromParticipantComboBox().setSelectedItem(event.getParticipantFrom());
					if (MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Use_Unenforced_Chain_Of_Custody))
					{
						getToParticipantComboBox().setEnabled(true);
						getFromParticipantComboBox().setEnabled(true);
					} else
					{
						getToParticipantComboBox().setEnabled(false);
						getFromParticipantComboBox().setEnabled(false);
					}
				} else
				{
					// We can select any transferee if this is a new event.
					if (MainController.getParticipant().equals(event.getParticipantTo()))
					{
						getToParticipantComboBox().setSelectedItem(event.getParticipantTo());
						if (!MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Use_Unenforced_Chain_Of_Custody))
						{
							getToParticipantComboBox().setEnabled(false);
						}
					} else
					{

						// For a new event whose proposed transferee is not the logged-in user, the
						// selection is cleared so the transferee has to be chosen explicitly.
						getToParticipantComboBox().setSelectedItem(null);
					}
				}
			}
			// Cleared only after the full load completes; addRecordEvent sets it again to force
			// another full load.
			initialLoad = false;
		}
		
		// Error colours are reapplied on every call, so each call shows the Event's current
		// validation state even when no full load happens.
		if (event.hasError(Event.MISSING_TYPECODE_ERROR))
		{
			getTypeComboBox().setBackground(ScreenConstants.jmBackColorError);
		} else
		{
			getTypeComboBox().setBackground(typeComboBoxDefaultColor);
		}
		// MISSING_USER_ERROR marks both participant combos and takes precedence; the per-side
		// errors are checked only without it. Example: with MISSING_USER_ERROR and
		// MISSING_FROMPARTICIPANT_ERROR both set, both combos turn red and neither is restored to
		// its default colour.
		if (event.hasError(Event.MISSING_USER_ERROR))
		{
			getToParticipantComboBox().setBackground(ScreenConstants.jmBackColorError);
			getFromParticipantComboBox().setBackground(ScreenConstants.jmBackColorError);
		} else
		{
			if (event.hasError(Event.MISSING_FROMPARTICIPANT_ERROR))
			{
				getFromParticipantComboBox().setBackground(ScreenConstants.jmBackColorError);
			} else
			{
				getFromParticipantComboBox().setBackground(fromParticipantComboBoxDefaultColor);
			}
			if (event.hasError(Event.MISSING_TOPARTICIPANT_ERROR))
			{
				getToParticipantComboBox().setBackground(ScreenConstants.jmBackColorError);
			} else
			{
				getToParticipantComboBox().setBackground(toParticipantComboBoxDefaultColor);
			}
		}
		// Storage location is editable only when the transferee belongs to the logged-in user's
		// organization, the same rule the location combo applies itself when the to participant
		// changes; a null to participant disables it.
		if (
				event.getParticipantTo() != null 
				&& MainController.getParticipant().getOrganization().equals(event.getParticipantTo().getOrganization()))
		{
			getCurrentLocationComboBox().setEnabled(true);	
		} else
		{
			getCurrentLocationComboBox().setEnabled(false);		
		}
		if (event.hasError(Event.MISSING_STORAGELOCATION_ERROR))
		{
			getCurrentLocationComboBox().setBackground(ScreenConstants.jmBackColorError);	
		} else
		{
			getCurrentLocationComboBox().setBackground(currentLocationComboBoxDefaultColor);		
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		loading = false;
	}


	public void setController(Controller controller)
	{
		this.controller = controller;	
	}

	
	/**
	 * Routes by source, and the first matching branch wins. The note area, date picker, type
	 * combo, participant combos and location combo each produce one named PropertyChangeEvent,
	 * with the widget's value as the new value. Any other ActionEvent, such as the buttons' save,
	 * print and cancel commands, goes to controller.actionPerformed. Item and focus events from
	 * other sources are dropped.
	 */
	public void processViewEvent(AWTEvent awtEvent)
	{
		// Every event arriving while setModel runs is dropped here, including the cursor change.
		if (!loading)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The text area has only a focus listener, so the note is forwarded when it loses
			// focus; typing alone sends nothing.
			if (awtEvent.getSource().equals(getNoteTextArea()))
			{
				controller.propertyChange(new PropertyChangeEvent(awtEvent.getSource(), "text", event.getText(), 
						getNoteTextArea().getText()));
			} else if (awtEvent.getSource().equals(getDateDatePicker()))
			{
				// The date picker reaches here from its action listener, its focus listener and
				// its date listener, so a single date change can be forwarded more than once with
				// the same new value.
				controller.propertyChange(new PropertyChangeEvent(awtEvent.getSource(), "date", event.getTimestamp(), 
						getDateDatePicker().getSelectedDate()));
			} else if (awtEvent.getSource().equals(getTypeComboBox()))
			{
				controller.propertyChange(new PropertyChangeEvent(awtEvent.getSource(), "type", event.getEventType(), 
						getTypeComboBox().getSelectedItem()));
			} else if (awtEvent.getSource().equals(getToParticipantComboBox()) 
					&&	(getToParticipantComboBox().getSelectedItem() == null
						|| (getToParticipantComboBox().getSelectedItem() != null 
								&& getToParticipantComboBox().getSelectedItem() instanceof Participant))) // Only forward an empty selection or a participant.
			{
				// Each participant combo fires action, item and focus events, so one selection may
				// be forwarded several times. A selection that is neither null nor a Participant
				// fails the test; the combo's ActionEvent then falls through to the last branch
				// and goes to controller.actionPerformed, while its item and focus events are
				// dropped.
				controller.propertyChange(new PropertyChangeEvent(awtEvent.getSource(), "to_participant", event.getParticipantTo(), 
						getToParticipantComboBox().getSelectedItem()));
			} else if (awtEvent.getSource().equals(getFromParticipantComboBox()) 
					&&	(getFromParticipantComboBox().getSelectedItem() == null
						|| (getFromParticipantComboBox().getSelectedItem() != null
								&& getFromParticipantComboBox().getSelectedItem() instanceof Participant))) // Only forward an empty selection or a participant.
			{
				controller.propertyChange(new PropertyChangeEvent(awtEvent.getSource(), "from_participant", event.getParticipantFrom(), 
						getFromParticipantComboBox().getSelectedItem()));
			} else if (awtEvent.getSource().equals(getCurrentLocationComboBox()))
			{
				// Unlike the other branches, the source is the dialog itself and the old value is
				// null, so this event carries no previous location.
				controller.propertyChange(new PropertyChangeEvent(this, "currentlocation", null,
						getCurrentLocationComboBox().getSelectedItem()));
			} else if (awtEvent instanceof ActionEvent)
			{
				// Creating an organization or participant can change who may be listed, so the
				// flag makes later setModel calls rebuild both participant lists; the command is
				// still passed on to the controller.
				if (((ActionEvent)awtEvent).getActionCommand().equals("new_organization_command")
						|| ((ActionEvent)awtEvent).getActionCommand().equals("new_participant_command"))
				{
					organizationUpdated = true;
				}
				controller.actionPerformed((ActionEvent)awtEvent);
			}
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent actionEvent)
	{
		processViewEvent(actionEvent);	
	}



	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	public void focusGained(FocusEvent focusEvent)
	{
	}



	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	public void focusLost(FocusEvent focusEvent)
	{
		// Only focus loss is forwarded; focusGained does nothing.
		processViewEvent(focusEvent);

	}



	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent itemEvent)
	{
		// Only the two participant combos register this dialog as an item listener, so item events
		// come only from them.
		processViewEvent(itemEvent);
	}


	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		emptyParticipantVector.add("Empty Organization!");
		this.setTitle("Event");
		// The dialog gets a fixed size rather than pack(), so the grid weights in getJContentPane
		// decide how this height is shared among the rows.
		this.setSize(604, 704);
		this.setContentPane(getJContentPane());
	}


	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			// Rows: 0 holds type (column 0) and date (column 1), 1 evidence, 2 from participant, 3
			// to participant, 4 storage location, 5 note, then cancel, print and save in rows 7 to
			// 9, with row 6 empty. Only the evidence and note panels have vertical weight (10
			// each), so they split any extra height equally while the other rows keep their
			// preferred height.
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints6.anchor = GridBagConstraints.NORTH;
			jContentPane.add(getNotePanel(), new GridBagConstraints(0, 5, 2, 1, 2.0, 10.0, GridBagConstraints.NORTH,
					GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0));
			jContentPane.add(getSaveButton(), new GridBagConstraints(0, 9, 2, 1, 2.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
			jContentPane.add(getPrintButton(), new GridBagConstraints(0, 8, 2, 1, 2.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
			jContentPane.add(getCancelButton(), new GridBagConstraints(0, 7, 2, 1, 2.0, 0.0,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
			jContentPane.add(getEvidencePanel(), new GridBagConstraints(0, 1, 2, 1, 2.0, 10.0,
					GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0));
			jContentPane.add(getCurrentLocationPanel(), new GridBagConstraints(0, 4, 2, 1, 2.0, 0.0,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
			jContentPane.add(getTypePanel(), gridBagConstraints6);
			jContentPane.add(getDatePanel(), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
			jContentPane.add(getFromParticipantPanel(), new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
			jContentPane.add(getToParticipantPanel(), new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
		}
		return jContentPane;
	}


	/**
	 * This method initializes notePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getNotePanel()
	{
		if (notePanel == null)
		{
			notePanel = new JPanel();
			notePanel.setLayout(new BorderLayout());
			// Titled borders use the dialog's font in bold, or a 12-point bold Dialog font when
			// getFont returns null; the same expression is repeated for each panel.
			notePanel.setBorder(BorderFactory.createTitledBorder(null, "Comments on Condition of Evidence",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			notePanel.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return notePanel;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getNoteTextArea());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes noteTextArea
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getNoteTextArea()
	{
		if (noteTextArea == null)
		{
			noteTextArea = new JTextArea();
			noteTextArea.setLineWrap(true);
			noteTextArea.setWrapStyleWord(true);
			noteTextArea.setColumns(50);
			noteTextArea.setRows(8);
			noteTextArea.setName("noteTextArea");
			noteTextArea.addFocusListener(this);
		}
		return noteTextArea;
	}

	/**
	 * This method initializes printButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getPrintButton()
	{
		if (printButton == null)
		{
			printButton = new JButton();
			printButton.setText("Print");
			// The save, print and cancel action commands are passed on unchanged to
			// controller.actionPerformed through processViewEvent's last branch.
			printButton.setActionCommand("print");
			printButton.setMnemonic(java.awt.event.KeyEvent.VK_P);
			printButton.setName("printButton");
			printButton.addActionListener(this);
		}
		return printButton;
	}


	/**
	 * This method initializes saveButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSaveButton()
	{
		if (saveButton == null)
		{
			saveButton = new JButton();
			saveButton.setText("Save");
			saveButton.setActionCommand("save");
			saveButton.setMnemonic(java.awt.event.KeyEvent.VK_S);
			saveButton.setName("saveButton");
			saveButton.addActionListener(this);
		}
		return saveButton;
	}


	/**
	 * This method initializes cancelButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton()
	{
		if (cancelButton == null)
		{
			cancelButton = new JButton();
			cancelButton.setText("Cancel");
			cancelButton.setActionCommand("cancel");
			cancelButton.setMnemonic(java.awt.event.KeyEvent.VK_C);
			cancelButton.setName("cancelButton");
			cancelButton.addActionListener(this);
			// Clicking Cancel does not run the focused participant combo's InputVerifier, so the
			// dialog can be cancelled while a combo holds text with no matching selection.
			cancelButton.setVerifyInputWhenFocusTarget(false);
		}
		return cancelButton;
	}


	/**
	 * This method initializes evidencePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getEvidencePanel()
	{
		if (evidencePanel == null)
		{
			evidencePanel = new JPanel();
			evidencePanel.setLayout(new BorderLayout());
			evidencePanel.setBorder(BorderFactory.createTitledBorder(null, "Evidence",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			evidencePanel.add(getJScrollPane1(), BorderLayout.CENTER);
		}
		return evidencePanel;
	}


	/**
	 * This method initializes evidenceList
	 * 
	 * @return javax.swing.JList
	 */
	private JList getEvidenceList()
	{
		if (evidenceList == null)
		{
			evidenceList = new JList<>();
			evidenceList.setName("evidenceList");
			// The list is display-only; setModel fills it from the Event's evidence vector, and a
			// SummaryCellEditor serves as its cell renderer.
			evidenceList.setEnabled(false);
			evidenceList.setOpaque(false);
			evidenceList.setCellRenderer(new SummaryCellEditor()
			);
		}
		return evidenceList;
	}


	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1()
	{
		if (jScrollPane1 == null)
		{
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getEvidenceList());
		}
		return jScrollPane1;
	}


	/**
	 * This method initializes typePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getTypePanel()
	{
		if (typePanel == null)
		{
			typePanel = new JPanel();
			typePanel.setLayout(new BorderLayout());
			typePanel.setBorder(BorderFactory.createTitledBorder(null, "Type", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			typePanel.add(getTypeComboBox(), BorderLayout.CENTER);
		}
		return typePanel;
	}


	/**
	 * This method initializes datePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getDatePanel()
	{
		if (datePanel == null)
		{
			// The border is created with the title Execution Date and retitled to Date right after
			// it is attached, so Date is what the panel shows.
			javax.swing.border.TitledBorder datePanelBorder = BorderFactory.createTitledBorder(null, "Execution Date",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null);
			datePanel = new JPanel();
			datePanel.setLayout(new BorderLayout());
			datePanel.setBorder(datePanelBorder);
			datePanelBorder.setTitle("Date");
			datePanel.add(getDateDatePicker(), BorderLayout.CENTER);
		}
		return datePanel;
	}


	/**
	 * This method initializes typeComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getTypeComboBox()
	{
		if (typeComboBox == null)
		{
			typeComboBox = new JComboBox<EventType>();
			typeComboBoxDefaultColor = typeComboBox.getBackground();
			typeComboBox.setName("typeComboBox");
			typeComboBox.addActionListener(this);
		}
		return typeComboBox;
	}


	/** 
	 * This method initializes toParticipantComboBox	
	 * 	
	 * @return com.solnonex.components.combo.GalTableComboBox	
	 */
	private GalTableComboBox getToParticipantComboBox()
	{
		if (toParticipantComboBox == null)
		{
			toParticipantComboBox = new GalTableComboBox();
			GalSortableTableModel galSortableTableModel = new GalSortableTableModel();
			toParticipantComboBox.setTableModel(galSortableTableModel);
			toParticipantComboBoxDefaultColor = toParticipantComboBox.getBackground();
			GalComboStringRenderer stringRenderer = new GalComboStringRenderer()
			{
				public String getStringValue(Object value)
				{
					if (value != null)
					{
						// Each participant is shown as its upper-cased short name, matching the
						// upper-case format forced on the combo's editor below.
						return ((Participant)value).getShortName().toUpperCase();
					}
					return "";
				}
			};
			toParticipantComboBox.setStringRenderer(stringRenderer);
			toParticipantComboBox.setAllowAddRecord(false);
			toParticipantComboBox.getEditor().setCaseFormat(GALTextField.CaseFormatEnumeration.UPPERCASE);

			GalTableColumn nameColumn = new GalTableColumn(0, "Name", JLabel.LEFT, "toParticipantComboBox.nameColumn", new ParticipantCellRenderer());
			galSortableTableModel.setColumnComparator(nameColumn, new Comparator<Participant>()
			{
				public int compare(Participant participant1, Participant participant2)
				{
					// Short names are compared case-insensitively, so with the ascending sort set
					// below, "smith" is listed before "Taylor".
					return participant1.getShortName().compareToIgnoreCase(participant2.getShortName());
				}
			});
			toParticipantComboBox.getColumnModel().addColumn(nameColumn);
			GalTableColumn organizationColumn =
				new GalTableColumn(1, "Orgnization", JLabel.LEFT, "toParticipantComboBox.organizationColumn", new OrganizationCellRenderer());
			galSortableTableModel.setColumnComparator(organizationColumn, new Comparator<Participant>()
			{
				public int compare(Participant participant1, Participant participant2)
				{
					// Sorts by the description of each participant's organization.
					return participant1.getOrganization().getDescription().compareToIgnoreCase(participant2.getOrganization().getDescription());
				}
			});
			toParticipantComboBox.getColumnModel().addColumn(organizationColumn);
			galSortableTableModel.setTableHeader(toParticipantComboBox.getTableHeader());
			// The list opens sorted by the name column in ascending order.
			galSortableTableModel.setSortingStatus(nameColumn, GalSortableTableModel.ASCENDING);
			toParticipantComboBox.addItemListener(this);
			toParticipantComboBox.setRenderColumn(0);
			toParticipantComboBox.setName("toParticipantComboBox");
			toParticipantComboBox.addActionListener(this);
			// The location combo listens to this combo directly, so its enabled state and
			// selection follow the chosen transferee even while loading is true, unlike the edits
			// sent through processViewEvent. The call also builds the location combo if it does
			// not exist yet.
			toParticipantComboBox.addActionListener(getCurrentLocationComboBox());
			toParticipantComboBoxDefaultColor = toParticipantComboBox.getBackground();
			// Starts with every active participant; setModel later narrows the list by the Event's
			// initial to participant.
			Vector<Participant> participantVector = getActiveParticipants(null);
			toParticipantComboBox.loadVector(participantVector);
			
			toParticipantComboBox.addAddRecordEventListener(this);
			toParticipantComboBox.addFocusListener(this);
			toParticipantComboBox.setInputVerifier(
					new InputVerifier()
					{
						public boolean verify(JComponent input)
						{
							// Focus may leave only when the editor is empty or a participant is
							// selected. Example: editor text with no selected item shows the
							// message and returns false, which keeps focus in the combo.
							if (
									! toParticipantComboBox.getEditor().getText().equals("") 
									&& toParticipantComboBox.getSelectedItem() == null)
							{
								JOptionPane.showMessageDialog(toParticipantComboBox, 
										"You must select an item from the list.");
								return false;
							} else
							{
								return true;
							}
						}
					});
		}
		return toParticipantComboBox;
	}


	/** 
	 * This method initializes fromParticipantComboBox	
	 * 	
	 * @return com.solnonex.components.combo.GalTableComboBox	
	 */
	private GalTableComboBox getFromParticipantComboBox()
	{
		if (fromParticipantComboBox == null)
		{
			// Built like the to participant combo, except that the storage location combo is not
			// registered as its action listener.
			fromParticipantComboBox = new GalTableComboBox();
			GalSortableTableModel galSortableTableModel = new GalSortableTableModel();
			galSortableTableModel.setTableHeader(fromParticipantComboBox.getTableHeader());
			fromParticipantComboBox.setTableModel(galSortableTableModel);
			fromParticipantComboBoxDefaultColor = fromParticipantComboBox.getBackground();
			GalComboStringRenderer stringRenderer = new GalComboStringRenderer()
			{
				public String getStringValue(Object value)
				{
					if (value != null)
					{
						return ((Participant)value).getShortName().toUpperCase();
					}
					return "";
				}
			};
			fromParticipantComboBox.setStringRenderer(stringRenderer);
			fromParticipantComboBox.setAllowAddRecord(false);
			fromParticipantComboBox.getEditor().setCaseFormat(GALTextField.CaseFormatEnumeration.UPPERCASE);

			GalTableColumn nameColumn;
			nameColumn = new GalTableColumn(0, "Name", JLabel.LEFT, "fromParticipantComboBox.nameColumn", new ParticipantCellRenderer());
			galSortableTableModel.setColumnComparator(nameColumn, new Comparator<Participant>()
			{
				public int compare(Participant participant1, Participant participant2)
				{
					return participant1.getShortName().compareToIgnoreCase(participant2.getShortName());
				}
			});
			fromParticipantComboBox.getColumnModel().addColumn(nameColumn);
			GalTableColumn organizationColumn =
				new GalTableColumn(1, "Orgnization", JLabel.LEFT, "fromParticipantComboBox.organizationColumn", new OrganizationCellRenderer());
			fromParticipantComboBox.getColumnModel().addColumn(organizationColumn);
			galSortableTableModel.setColumnComparator(organizationColumn, new Comparator<Participant>()
			{
				public int compare(Participant participant1, Participant participant2)
				{
					// Sorts by the description of each participant's organization.
					return participant1.getOrganization().getDescription().compareToIgnoreCase(participant2.getOrganization().getDescription());
				}
			});
			galSortableTableModel.setSortingStatus(nameColumn, GalSortableTableModel.ASCENDING);
			fromParticipantComboBox.addItemListener(this);
			fromParticipantComboBox.setRenderColumn(0);
			fromParticipantComboBox.setName("fromParticipantComboBox");
			fromParticipantComboBox.addActionListener(this);
			fromParticipantComboBoxDefaultColor = fromParticipantComboBox.getBackground();
			Vector<Participant> participantVector = getActiveParticipants(null);
	
			fromParticipantComboBox.loadVector(participantVector);
					
			fromParticipantComboBox.addAddRecordEventListener(this);
			fromParticipantComboBox.addFocusListener(this);
			fromParticipantComboBox.setInputVerifier(
					new InputVerifier()
					{
						public boolean verify(JComponent input)
						{
							if (
									! fromParticipantComboBox.getEditor().getText().equals("") 
									&& fromParticipantComboBox.getSelectedItem() == null)
							{
								JOptionPane.showMessageDialog(fromParticipantComboBox, 
										"You must select an item from the list.");
								return false;
							} else
							{
								return true;
							}
						}
					});
		}
		return fromParticipantComboBox;
	}


	private class ParticipantCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
		{
			if (value != null)
			{
				// Lets the default renderer set the colours and selection look, then replaces the
				// text with the upper-cased short name; the cell value must be a Participant.
				JLabel label = ((JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column));
				if (label != null)
				{
					label.setText(((Participant)value).getShortName().toUpperCase());
				}
				return label;
			}
			return null;
		}
	}


	private class OrganizationCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
		{
			if (value != null)
			{
				JLabel label = ((JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column));
				if (label != null)
				{
					// The cell value is the Participant itself, not its Organization. Participants
					// whose organization is described as Unknown Firm show Attorney in this
					// column.
					if (((Participant)value).getOrganization().getDescription().equals("Unknown Firm"))
					{
						label.setText("Attorney");
					} else
					{
						label.setText(((Participant)value).getOrganization().getDescription());
					}
				}
				return label;
			}
			return null;
		}
	}

	
	/**
	 * 
	 * @param participant Prevents the From and To Participants from listing people that are not from the same organization of the Participant, unless the user has the Use_Unenforced_Chain_Of_Custody right.
	 * @return the active participants that may be listed
	 */
	private Vector<Participant> getActiveParticipants(Participant participant)
	{
		Vector<Participant> participantVector = null;
		// Narrowing applies only when a participant is given and the logged-in user lacks
		// Use_Unenforced_Chain_Of_Custody. In that case, a participant of the Unknown Firm
		// organization is the only candidate, and any other participant brings in their
		// organization's whole participant list. Otherwise, including when participant is null,
		// every participant is a candidate.
		if (
				participant != null 
				&& ! MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Use_Unenforced_Chain_Of_Custody))
		{
			if (participant.getOrganization().getDescription().equals("Unknown Firm"))
			{
				participantVector = new Vector<Participant>();
				participantVector.add(participant);
			} else
			{
				participantVector = participant.getOrganization().getParticipantVector();
			}
		} else
		{
			participantVector = Participant.getParticipantsVector();
		}
		// The candidates are filtered to active participants with a non-zero id. Example: three
		// candidates, one inactive and one with id 0, yield a single participant. The result is a
		// new Vector that is empty rather than null when none qualify.
		Vector<Participant> activeParticipantVector = new Vector<Participant>();
		for (Participant currentParticipant : participantVector)
		{
			if (
					currentParticipant.isActive() 
					&& currentParticipant.getId() != 0)
			{
				activeParticipantVector.add(currentParticipant);
			}
		}
		return activeParticipantVector;
	}

	/** 
	 * This method initializes dateDatePicker	
	 * 	
	 * @return com.standbysoft.component.date.swing.JDatePicker	
	 */
	private JDatePicker getDateDatePicker()
	{
		if (dateDatePicker == null)
		{
			dateDatePicker = new JDatePicker();
			dateDatePicker.putClientProperty("JDatePicker.backgroundOnEditable", Boolean.TRUE);
			dateDatePicker.addActionListener(this);
			dateDatePicker.addFocusListener(this);
			// Each date change is reported as an ActionEvent whose source is the picker and whose
			// command is date, so processViewEvent's date branch handles it like the picker's own
			// events.
			dateDatePicker.addDateListener(
					new DateAdapter()
					{

						/* (non-Javadoc)
						 * @see com.standbysoft.component.date.event.DateAdapter#dateChanged(com.standbysoft.component.date.event.DateEvent)
						 */
						public void dateChanged(DateEvent dateEvent)
						{
							processViewEvent(new ActionEvent(getDateDatePicker(), 0, "date"));
						}

					});
			dateDatePicker.setName("dateDatePicker");
			dateDatePicker.setEditable(true);
			// The editable picker parses and displays dates in the application's default date
			// pattern.
			dateDatePicker.setCustomDateFormat(ScreenConstants.defaultDateFormat.toPattern());
		}
		return dateDatePicker;
	}


	/** 
	 * This method initializes currentLocationComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCurrentLocationComboBox()
	{
		if (currentLocationComboBox == null)
		{
			Vector<StorageLocation> possibleLocationVector = new Vector<StorageLocation>();
			// Only the storage locations of the logged-in user's organization are offered. They
			// are copied into a new Vector, so removing inactive ones below leaves the
			// organization's own list unchanged.
			possibleLocationVector.addAll(MainController.getParticipant().getOrganization().getStorageLocationVector());
			for (int currentObject = 0; currentObject < possibleLocationVector.size(); currentObject++)
			{
				Object object = possibleLocationVector.get(currentObject);
				if (object instanceof StorageLocation
						&& ! ((StorageLocation)object).isActive())
				{
					possibleLocationVector.remove(object);
					// Stepping the index back after a removal rechecks the element that shifted
					// into this slot. Example: for [A active, B inactive, C inactive], B is
					// removed at index 1, the index drops to 0 and the loop moves back to 1, where
					// C is found and removed, leaving [A].
					currentObject--;
				}
			
			}
			
			currentLocationComboBox = new JComboBox()
			{
				public void actionPerformed(ActionEvent e)
				{
					// This override replaces JComboBox's own actionPerformed. It reacts only to
					// events from the to participant combo, which registers this combo as an
					// action listener.
					if (e.getSource().equals(getToParticipantComboBox()))
					{
						if (getToParticipantComboBox().getSelectedItem() != null && ((Participant)getToParticipantComboBox().getSelectedItem())
								.getOrganization().equals(
										MainController.getParticipant().getOrganization()))
						{
							// Focus moves to the location only when the combo was disabled, so
							// repeated events for a transferee in the same organization do not
							// keep pulling focus. Choosing someone outside the organization
							// disables the combo and clears the location.
							if (!currentLocationComboBox.isEnabled())
							{
								currentLocationComboBox.setEnabled(true);
								currentLocationComboBox.requestFocusInWindow();
							}
						} else
						{
							currentLocationComboBox.setEnabled(false);
							currentLocationComboBox.setSelectedIndex(-1);
						}
					}
				}
			};
			currentLocationComboBox.setModel(new DefaultComboBoxModel<>(possibleLocationVector));
			// The new model selects its first location; clearing it means no location shows until
			// one is chosen.
			currentLocationComboBox.setSelectedIndex(-1);
			locationlistCellRenderer = currentLocationComboBox.getRenderer();
			currentLocationComboBox.setRenderer(new ListCellRenderer()
			{

				/* (non-Javadoc)
				 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
				 */
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
				{
					// Delegates the look and selection colours to the original renderer and only
					// sets the label text to the description; the cast assumes that renderer
					// returns a JLabel.
					Component component = locationlistCellRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					if (value instanceof Organization)
					{
						((JLabel)component).setText(((Organization)value).getDescription());
					} else if (value instanceof StorageLocation)
					{
						((JLabel)component).setText(((StorageLocation)value).getDescription());
					}
					return component;
				}

			});
			
			// Starts disabled; setModel or a change of transferee enables it.
			currentLocationComboBox.setEnabled(false);
			currentLocationComboBox.addActionListener(this);
			currentLocationComboBox.setName("currentLocationComboBox");
			currentLocationComboBoxDefaultColor = currentLocationComboBox.getBackground();
		}
		return currentLocationComboBox;
	}


	/** 
	 * This method initializes currentLocationPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getCurrentLocationPanel()
	{
		if (currentLocationPanel == null)
		{
			currentLocationPanel = new JPanel();
			currentLocationPanel.setLayout(new BorderLayout());
			currentLocationPanel.setBorder(BorderFactory.createTitledBorder(null, "Storage Location", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			currentLocationPanel.add(getCurrentLocationComboBox(), BorderLayout.CENTER);
		}
		return currentLocationPanel;
	}


	/** 
	 * This method initializes fromParticipantPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getFromParticipantPanel()
	{
		if (fromParticipantPanel == null)
		{
			fromParticipantPanel = new JPanel();
			BorderLayout fromParticipantLayout = new BorderLayout();
			fromParticipantPanel.setBorder(BorderFactory.createTitledBorder(null, "From Participant", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), Color.black));
			fromParticipantPanel.setLayout(fromParticipantLayout);
			fromParticipantPanel.add(getFromParticipantComboBox(), BorderLayout.CENTER);
		}
		return fromParticipantPanel;
	}


	/** 
	 * This method initializes toParticipantPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getToParticipantPanel()
	{
		if (toParticipantPanel == null)
		{
			toParticipantPanel = new JPanel();
			BorderLayout toParticipantLayout = new BorderLayout();
			toParticipantPanel.setBorder(BorderFactory.createTitledBorder(null, "To Participant", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), Color.black));
			toParticipantPanel.setLayout(toParticipantLayout);
			toParticipantPanel.add(getToParticipantComboBox(), BorderLayout.CENTER);
		}
		return toParticipantPanel;
	}



	/* (non-Javadoc)
	 * @see com.solnonex.components.combo.AddRecordEventListener#addRecordEvent(com.solnonex.components.combo.AddRecordEvent)
	 */
	public void addRecordEvent(AddRecordEvent addRecordEvent)
	{
		if (! ignoreAddRecord)
		{
			// The record type tells the controller which side the new record is for; an event from
			// any other source is forwarded without a type.
			if (addRecordEvent.getSource().equals(getToParticipantComboBox()))
			{
				addRecordEvent.setRecordType("to_participant");
			} else if (addRecordEvent.getSource().equals(getFromParticipantComboBox()))
			{
				addRecordEvent.setRecordType("from_participant");
			}
			// Forces the next setModel to do a full load, which rebuilds both lists, recaptures
			// the initial participants and copies the Event's fields again. The controller must
			// implement AddRecordEventListener, or the cast below throws ClassCastException.
			initialLoad = true;
			((AddRecordEventListener)controller).addRecordEvent(addRecordEvent);
		} else
		{
			ignoreAddRecord = false;
		}
	}
	

}
