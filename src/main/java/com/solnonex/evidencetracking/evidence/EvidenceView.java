/*
 * Shows one piece of case evidence in a dialog with three tabs (Information, Events, Case Listing)
 * and lets the user edit it. Edits are reported to a controller; the dialog never changes the
 * model itself. setController must come first, because it stores the controller and builds every
 * widget. setModel then copies a CaseEvidence into those widgets under a loading flag, so the
 * filling is not echoed back as user edits. Text fields, combo boxes, buttons, popup-menu actions
 * and event-table selection all go through processViewEvent, which first recomputes the event
 * actions for the current participant's permissions. It then sends either a PropertyChangeEvent or
 * the original ActionEvent to the controller.
 */
package com.solnonex.evidencetracking.evidence;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.Controller;
import com.solnonex.components.GALCurrencyField;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GalAction;
import com.solnonex.components.GalColumnOrderPersister;
import com.solnonex.components.GalFocusTraversalPolicyAdapter;
import com.solnonex.components.GalPopupMenu;
import com.solnonex.components.GalSortableTableModel;
import com.solnonex.components.GalTableColumn;
import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.components.ScreenConstants;
import com.solnonex.components.View;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.event.Event;
import com.solnonex.evidencetracking.event.EventDateCellEditor;
import com.solnonex.evidencetracking.event.EventFromOrganizationCellEditor;
import com.solnonex.evidencetracking.event.EventFromParticipantCellEditor;
import com.solnonex.evidencetracking.event.EventNotesCellEditor;
import com.solnonex.evidencetracking.event.EventToOrganizationCellEditor;
import com.solnonex.evidencetracking.event.EventToParticipantCellEditor;
import com.solnonex.evidencetracking.event.EventTypeCellEditor;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.evidencetracking.organization.OrganizationType;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;
import com.solnonex.evidencetracking.security.Rule;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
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
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The dialog is its own listener. It is registered on its fields, buttons and actions, takes typed
 * keys to enable saving, and takes event-table selection changes to update the row actions. It
 * routes everything else through processViewEvent.
 */
public class EvidenceView 
	extends 
		JDialog 
	implements 
		View, 
		KeyListener,
		ListSelectionListener
{
	private static final long serialVersionUID = 3258132444627351865L;
	/**
	 * Serves as the property name sent to the controller with the selected Event. It is also the
	 * action command of the event that valueChanged builds and passes to processViewEvent.
	 */
	private static final String SELECTED_EVENT = "selectedEvent";
    private JPanel jContentPane = null;
    private JTable eventTable = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel informationPanel = null;
	private JPanel eventPanel = null;
	private JPanel imagePanel = null;
	private JPanel caseListingPanel = null;
	private GALTextField summaryTextField = null;
	private JTextArea descriptionTextArea = null;
	private GALTextField exhibitIdTextField = null;
	private JComboBox caseSideComboBox = null;
	private JCheckBox impoundedCheckBox = null;
	private JPanel descriptionPanel = null;
	private JPanel casePanel = null;
	private JPanel initialEventPanel = null;
	private JPanel finalEventPanel = null;
	private JPanel summaryPanel = null;
	private JPanel exhibitIdPanel = null;
	private JButton saveButton = null;
	private JButton cancelButton = null;
	private JButton editFinalEventButton = null;
	private JButton editInitialEventButton = null;
	private JPanel finalEventStatePanel = null;
	private JPanel finalEventDatePanel = null;
	private JTextField finalEventStateTextField = null;
	private JTextField finalEventDateTextField = null;
	private JScrollPane jScrollPane = null;
	private JPanel initialEventStatePanel = null;
	private JPanel initialEventDatePanel = null;
	private JTextField initialEventStateTextField = null;
	private JTextField initialEventDateTextField = null;
	private JPanel monetaryValuePanel = null;
	private GALCurrencyField monetaryValueTextField = null;
	private JPanel currentLocationPanel = null;
	private JComboBox typeComboBox = null;
	private JPanel caseSidePanel = null;
	private GALTextField currentLocationTextField = null;
	/**
	 * The item on screen. Only setModel sets it, and processViewEvent reads it for old values and
	 * action rules, so setModel has to run before any user event reaches the dispatcher.
	 */
	private CaseEvidence caseEvidence;
	private JPanel typePanel = null;
	/**
	 * Receives every property change and forwarded action. The event-table cell editors are also
	 * given this reference when they are built.
	 */
	private Controller controller;
	/**
	 * True while setModel fills the widgets. Programmatic combo-box selections and table refreshes
	 * fire listener events. processViewEvent ignores those events while this flag is set, so the
	 * load is not sent to the controller as user edits.
	 */
	private boolean loading;
	/**
	 * Tab order for the information panel. It is built on first request and then handed to the
	 * panel's focus policy.
	 */
	private Vector<Component> informationPanelComponentFocusVector;
	private JScrollPane eventScrollPane = null;
	private EventDateCellEditor eventDateCellEditor = null;
	private EventTypeCellEditor eventTypeCellEditor = null;
	private EventFromOrganizationCellEditor eventFromOrganizationCellEditor;
	private EventFromParticipantCellEditor eventFromParticipantCellEditor;
	private EventToOrganizationCellEditor eventToOrganizationCellEditor;
	private EventToParticipantCellEditor eventToParticipantCellEditor;
	/**
	 * Shared by the save button and the window-closing path. Its enabled state also means "there
	 * are unsaved edits" to the close handler.
	 */
	private GalAction saveAction;
	private GalAction cancelAction;
	private GalAction editFinalEventAction;
	private JScrollPane caseListingScrollPane;
	private JTable caseListingTable;
	private CaseNumberCellEditor caseNumberCellEditor;
	private CaseInitialEventCellEditor caseInitialEventCellEditor;
	private CaseInitialEventDateCellEditor caseInitialEventDateCellEditor;
	private EventCaseNumberCellEditor eventCaseNumberCellEditor;
	/**
	 * Whether the descriptive fields may be changed. setModel computes it from the Edit_Items
	 * permission and sets it to true for a new item or for one with no first event.
	 */
	private boolean editable = false;
	private EventNotesCellEditor eventNotesCellEditor;
	private JComboBox currentLocationComboBox;
	/**
	 * Holds the location combo box's original renderer, so the replacement renderer can delegate
	 * to it and change only the label text.
	 */
	private ListCellRenderer locationlistCellRenderer;
	private JPanel locationDetailsPanel;
	private GalPopupMenu eventTablePopupMenu;
	private JMenuItem editEventPopupMenuItem;
	private GalAction editEventAction;
	private JMenuItem deleteLastEventPopupMenuItem;
	private GalAction deleteLastEventAction;
	private GalAction initialStateEditAction;
	private GalAction finalStateEditAction;
	private GalAction transferAction;
	private JMenuItem initialStatePopupMenuItem;
	private JMenuItem finalStatePopupMenuItem;
	private JMenuItem transferPopupMenuItem;
	private JMenuItem printEventPopupMenuItem;
	private GalAction printEventAction;
	/**
	 * Creates the dialog owned by the given frame.
	 */
	public EvidenceView(JFrame parent) {
		super(parent);
	}
	@Override
	public void setController(Controller controller)
	{
		// The controller is stored before initialize runs. Building the event table creates cell
		// editors that capture this field in their constructors; building them first would hand
		// them null.
		this.controller = controller;
		// Lazy getters create each widget on first use. A later call reuses the widgets already
		// built instead of making new ones.
		initialize();
	}
	/**
	 * Get the evidence object.
	 */
	public Object getModel()
	{
		return caseEvidence;
	}
	@Override
	public void setModel(Object model)
	{
		// Raise the flag first. Otherwise every setSelectedItem and table refresh below would
		// reach processViewEvent and be sent on as an edit.
		loading = true;
		// Make sure we look busy while the screen is loaded
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		caseEvidence = (CaseEvidence) model;
		// Start from the participant's Edit_Items permission. The two checks below can only change
		// it to true, never back to false.
		editable = MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Edit_Items);
		// An id above zero marks a stored item; zero or less is a new one, which is always
		// editable. Example: id 0 gives the title "New Evidence Item - " plus the summary, with
		// editable true whatever the permission.
		if(caseEvidence.getId() > 0)
			this.setTitle("Edit Evidence Item - " + caseEvidence.getSummary());
		else
		{
			this.setTitle("New Evidence Item - " + caseEvidence.getSummary());
			editable = true;
		}
		try
		{
			// An item whose first event is null stays editable even for a participant without
			// Edit_Items. A failure to read the event is logged and shown, and loading carries on.
			if(caseEvidence.getFirstEvent() == null) 
				editable = true;
		} catch (CaseTypeNotFoundException caseTypeNotFoundException)
		{
			Application.logger.log(Level.SEVERE, "Exception", caseTypeNotFoundException);
			ErrorMessage.showMessage(this);
		} catch (Exception e)
		{
			Application.logger.log(Level.SEVERE, "Exception", e);
			ErrorMessage.showMessage(this);
		}
		// Save starts enabled only for a model that is already modified and has no validation
		// errors. The overridden setEnabled in getSaveAction also relabels the cancel button Close
		// or Cancel to match.
		getSaveAction().setEnabled(caseEvidence.isModified() && !caseEvidence.hasErrors());
		((TitledBorder) this.getCasePanel().getBorder()).setTitle("Case " + caseEvidence.getCaseNumber() + " Information");
		getSummaryTextField().setText(caseEvidence.getSummary());
		// A required field gets the error background when the model reports its missing-value
		// error, and the required background otherwise. The same pattern repeats below for exhibit
		// ID, side and type.
		if(caseEvidence.hasError(Evidence.MISSING_SUMMARY_ERROR))
			getSummaryTextField().setBackground(ScreenConstants.jmBackColorError);
		else
			getSummaryTextField().setBackground(ScreenConstants.jmBackColorRequired);
		getDescriptionTextArea().setText(caseEvidence.getDescription());
		getExhibitIdTextField().setText(caseEvidence.getExhibitId());
		if(caseEvidence.hasError(CaseEvidence.MISSING_EXHIBITID_ERROR))
			getExhibitIdTextField().setBackground(ScreenConstants.jmBackColorError);
		else
			getExhibitIdTextField().setBackground(ScreenConstants.jmBackColorRequired);
		getImpoundedCheckBox().setSelected(caseEvidence.isImpounded());
		// The model's amount is converted to a Double before it goes into the currency field.
		getMonetaryValueTextField().setValue(new Double(caseEvidence.getMonitaryValue().doubleValue()));
		try
		{
			// Location handling depends on who holds the item. With no last event the location
			// widgets are blanked and disabled. Otherwise the receiving participant's organization
			// is compared with the current participant's.
			if (caseEvidence.getLastEvent() != null)
			{
				// Item is held by the current participant's organization
				if(MainController.getParticipant().getOrganization().equals(caseEvidence.getLastEvent().getParticipantTo().getOrganization()))
				{
					if (caseEvidence.getStorageLocation() != null)
					{
						// On a non-editable combo box, setSelectedItem leaves the selection
						// unchanged when the item is not in the list. The next test then sees a
						// different selection and adds the location. Example: with list
						// [organization, shelf A] and stored location shelf B, the selection stays
						// on the organization, shelf B is appended, and then selected.
						getCurrentLocationComboBox().setSelectedItem(caseEvidence.getStorageLocation());
						// A null selection means the list is empty. In that case nothing is added
						// and nothing is selected.
						if (getCurrentLocationComboBox().getModel().getSelectedItem() != null && !getCurrentLocationComboBox().getModel().getSelectedItem().equals(caseEvidence.getStorageLocation()))
						{
							((DefaultComboBoxModel)getCurrentLocationComboBox().getModel()).addElement(caseEvidence.getStorageLocation());
							getCurrentLocationComboBox().setSelectedItem(caseEvidence.getStorageLocation());
						}
					}
					else
					{
						// Without a stored location, the holding organization is selected; it is
						// the first entry that getCurrentLocationComboBox builds.
						getCurrentLocationComboBox().setSelectedItem(caseEvidence.getLastEvent().getParticipantTo().getOrganization());
					}
					//Only the receiving participant or someone allowed to edit items may change the location
					if(!MainController.getParticipant().equals(caseEvidence.getLastEvent().getParticipantTo())
							&& !MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Edit_Items))
					{
						// The location stays visible but locked for anyone who neither received
						// the item nor holds Edit_Items.
						this.getCurrentLocationComboBox().setEnabled(false);
						this.getCurrentLocationTextField().setEnabled(false);
					}
					else
					{
						this.getCurrentLocationComboBox().setEnabled(true);
						this.getCurrentLocationTextField().setEnabled(true);
					}
					//Show storage details when present
					if(caseEvidence.getStorageDetails() != null)
						getCurrentLocationTextField().setText(caseEvidence.getStorageDetails().getText());
				}
				// Item is held by a different organization
				else
				{
					//Restrict Combo Box and text field
					getCurrentLocationComboBox().setEnabled(false);
					// Another organization holds the item, so the local storage choices do not
					// apply. The details text is cleared and the list is replaced by the one
					// holder.
					getCurrentLocationTextField().setText("");
					getCurrentLocationTextField().setEnabled(false);
					((DefaultComboBoxModel)currentLocationComboBox.getModel()).removeAllElements();
					// When the holder's organization description is "Unknown Firm", a temporary
					// Organization is shown in its place. It is labelled with the receiving
					// participant's short name and given the attorney type. It is only added to
					// the list, not stored on the model.
					if(caseEvidence.getLastEvent().getParticipantTo().getOrganization().getDescription().equals("Unknown Firm"))
					{
						Organization organization = new Organization();
						organization.setDescription(caseEvidence.getLastEvent().getParticipantTo().getShortName());
						organization.setType(OrganizationType.getOrganizationType(OrganizationType.ATTORNEY_TYPE));
						((DefaultComboBoxModel)currentLocationComboBox.getModel()).addElement(organization);
					}
					else
					{
						((DefaultComboBoxModel)currentLocationComboBox.getModel()).addElement(caseEvidence.getLastEvent().getParticipantTo().getOrganization());
					}
				}
			}
			else
			{
				// No last event means nothing holds the item yet, so location and details are
				// disabled and empty.
				getCurrentLocationComboBox().setEnabled(false);
				getCurrentLocationTextField().setText("");
				getCurrentLocationTextField().setEnabled(false);
			}
		}
		catch (CaseTypeNotFoundException caseTypeNotFoundException)
		{
			Application.logger.log(Level.SEVERE, "Exception", caseTypeNotFoundException);
			ErrorMessage.showMessage(this);
		} catch (Exception exception) {
			Application.logger.log(Level.SEVERE, "Exception", exception);
			ErrorMessage.showMessage(this);
		}
		// The stored litigant code is one letter, mapped to the combo box's display text. Example:
		// "D" selects the Defendant entry; an unlisted code such as "X" falls through to the Court
		// entry.
		if (caseEvidence.getLitigantCode() != null)
		{
			String litigantValue = null;
			if (caseEvidence.getLitigantCode().equals("P"))
				litigantValue = CaseEvidence.LitigantCodeEnumeration.Plaintiff.toString();
			else if (caseEvidence.getLitigantCode().equals("D"))
				litigantValue = CaseEvidence.LitigantCodeEnumeration.Defendant.toString();
			else if(caseEvidence.getLitigantCode().equals("J")) 
				litigantValue = CaseEvidence.LitigantCodeEnumeration.Joint.toString();
			else
				// Any other code is shown as Court
				litigantValue = CaseEvidence.LitigantCodeEnumeration.Court.toString();
			getCaseSideComboBox().setSelectedItem(litigantValue);
		} else
		{
			// With no code, the first entry is selected, which getCaseSideComboBox places as
			// Defendant.
			getCaseSideComboBox().setSelectedIndex(0);
		}
		if(caseEvidence.hasError(CaseEvidence.MISSING_LITIGANTCODE_ERROR))
			getCaseSideComboBox().setBackground(ScreenConstants.jmBackColorError);
		else
			getCaseSideComboBox().setBackground(ScreenConstants.jmBackColorRequired);
		// Select the model's type, or fall back to the first type when there is one. The count
		// check matters because getTypeComboBox builds an empty combo box when loading the types
		// fails.
		if(caseEvidence.getType() != null)
			getTypeComboBox().setSelectedItem(caseEvidence.getType());
		else if(getTypeComboBox().getItemCount() > 0)
			getTypeComboBox().setSelectedIndex(0);
		if(caseEvidence.hasError(Evidence.MISSING_TYPE_ERROR))
			getTypeComboBox().setBackground(ScreenConstants.jmBackColorError);
		else
			getTypeComboBox().setBackground(ScreenConstants.jmBackColorRequired);
		// An existing initial event is shown read-only, and the initial Set... button is switched
		// off below so another cannot be chosen.
		if(caseEvidence.getInitialEvent() != null)
		{
			getInitialEventStateTextField().setText(caseEvidence.getInitialEvent().getEventType().getDescription());
			getInitialEventDateTextField().setText(ScreenConstants.defaultDateFormat.format(caseEvidence.getInitialEvent().getTimestamp()));
			// Once an initial event exists, exhibit ID and side lock unless the item is editable
			// and the participant also holds New_Evidence_Items. The renderer's foreground is set
			// to the protected color to match the disabled text fields.
			if(!editable || !MainController.getParticipant().hasPermission(Rule.RuleEnumeration.New_Evidence_Items))
			{
				getExhibitIdTextField().setEnabled(false);
				getCaseSideComboBox().setEnabled(false);
				((JComponent)getCaseSideComboBox().getRenderer()).setForeground(ScreenConstants.jmForeColorProtected);
			}
			getEditInitialEventButton().setEnabled(false);
        	// A final event may be chosen only after an "Admitted" initial event, and only with
        	// the New_Events permission. The final-event check below runs afterwards and turns the
        	// action off again when a final event already exists.
        	if(caseEvidence.getInitialEvent().getEventType().getDescription().equals("Admitted"))
        		this.getEditFinalEventAction().setEnabled(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.New_Events));
		}
		if(caseEvidence.getFinalEvent() != null)
		{
			getFinalEventStateTextField().setText(caseEvidence.getFinalEvent().getEventType().getDescription());
			getFinalEventDateTextField().setText(ScreenConstants.defaultDateFormat.format(caseEvidence.getFinalEvent().getTimestamp()));
			// Only one final event is recorded. Once it exists, its Set... action stays off.
			this.getEditFinalEventAction().setEnabled(false);
		}
		// The table's backing row list is read directly. The cast requires the sortable model
		// installed in getEventTable to be a DefaultTableModel. This line sits outside the try, so
		// it runs even when reading the events fails.
		Vector<Vector>eventTableDataVector = ((DefaultTableModel)this.getEventTable().getModel()).getDataVector();
		try
		{
			// Each event becomes one row that holds the same Event object in all eight cells, one
			// per column. Every cell of a row therefore returns the whole Event, whichever column
			// is asked. Example: three events give three rows of eight identical references.
			Vector<Event>eventVector = caseEvidence.getEvidenceEventVector();
			// Clear before refilling so a repeated setModel call does not append to the earlier
			// rows. Listeners hear of the change only once, from fireTableDataChanged after the
			// loop.
			eventTableDataVector.clear();
			for (int currentEvent = 0; currentEvent < eventVector.size(); currentEvent++)
			{
				Vector<Event> row = new Vector<Event>();
				row.add(eventVector.get(currentEvent));
				row.add(eventVector.get(currentEvent));
				row.add(eventVector.get(currentEvent));
				row.add(eventVector.get(currentEvent));
				row.add(eventVector.get(currentEvent));
				row.add(eventVector.get(currentEvent));
				row.add(eventVector.get(currentEvent));
				row.add(eventVector.get(currentEvent));
				eventTableDataVector.add(row);
			}
			((DefaultTableModel)this.getEventTable().getModel()).fireTableDataChanged();
		} catch (CaseTypeNotFoundException caseTypeNotFoundException)
		{
			caseTypeNotFoundException.printStackTrace();
			Application.logger.log(Level.SEVERE, "Exception", caseTypeNotFoundException);
			ErrorMessage.showMessage(this);
		}catch (Exception exception) {
			exception.printStackTrace();
			Application.logger.log(Level.SEVERE, "Exception", exception);
			ErrorMessage.showMessage(this);
		}
		// The case listing is filled the same way from CaseEvidence.getCaseEvidenceVector, with
		// each row repeating its CaseEvidence in three cells. The three columns built in
		// getCaseListingTable all keep TableColumn's default model index 0, so each of them reads
		// the first copy.
		Vector<Vector> caseListingTableDataVector = ((DefaultTableModel)this.getCaseListingTable().getModel()).getDataVector();
		try
		{
			Vector<CaseEvidence>caseEvidenceVector = CaseEvidence.getCaseEvidenceVector(caseEvidence);
			caseListingTableDataVector.clear();
			for (int currentEvent = 0; currentEvent < caseEvidenceVector.size(); currentEvent++)
			{
				Vector<CaseEvidence> row = new Vector<CaseEvidence>();
				row.add(caseEvidenceVector.get(currentEvent));
				row.add(caseEvidenceVector.get(currentEvent));
				row.add(caseEvidenceVector.get(currentEvent));
				caseListingTableDataVector.add(row);
			}
			((DefaultTableModel)this.getCaseListingTable().getModel()).fireTableDataChanged();
		} catch (CaseTypeNotFoundException caseTypeNotFoundException)
		{
			caseTypeNotFoundException.printStackTrace();
			Application.logger.log(Level.SEVERE, "Exception", caseTypeNotFoundException);
			ErrorMessage.showMessage(this);
		}catch (Exception exception) {
			exception.printStackTrace();
			Application.logger.log(Level.SEVERE, "Exception", exception);
			ErrorMessage.showMessage(this);
		}
		// Summary, type, value and description follow the same lock rule as exhibit ID, but here
		// the rule applies whether or not an initial event exists.
		if(!editable || !MainController.getParticipant().hasPermission(Rule.RuleEnumeration.New_Evidence_Items))
		{
			getSummaryTextField().setEnabled(false);
			getTypeComboBox().setEnabled(false);
			getMonetaryValueTextField().setEnabled(false);
			getDescriptionTextArea().setEnabled(false);
		}
		// These two are turned off after both tables are refilled. A refill can change the
		// selection and run valueChanged, which enables them by permission; turning them off last
		// means a freshly loaded item starts with both off until a row is chosen.
		this.getEditEventAction().setEnabled(false);
		this.getDeleteLastEventAction().setEnabled(false);
		// The flag is cleared only after every widget is filled. From here on, listener events are
		// treated as user edits.
		loading = false;
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	public void processViewEvent(AWTEvent e) 
	{
		// Ignore events caused by setModel's own widget updates.
		if (loading) 
			return;
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Application.logger.log(Level.FINE, e.toString());
		// Without a controller nothing is recomputed or sent; only the cursor changes.
		if (controller != null)
		{
			// Action states are recomputed on every event. Transfer follows New_Events alone. The
			// initial-state action also goes off once an initial event exists. The final-state
			// action stays on only when the initial event is "Admitted" or "Labeled" and there is
			// no final event yet. Example: initial "Labeled", no final event and New_Events held
			// give initial off, final on, transfer on.
			this.getInitialStateEditAction().setEnabled(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.New_Events));
			this.getFinalStateEditAction().setEnabled(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.New_Events));
			this.getTransferAction().setEnabled(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.New_Events));
			if (caseEvidence.getInitialEvent() != null)
			{
				this.getInitialStateEditAction().setEnabled(false);
			}
			if (caseEvidence.getInitialEvent() == null)
			{
				Application.logger.log(Level.FINER, "Disabling final state changes because the current peice of evidence has no initial event.");
				this.getFinalStateEditAction().setEnabled(false);
			} else if (caseEvidence.getInitialEvent().getEventType().getDescription().equals("Admitted") || caseEvidence.getInitialEvent().getEventType().getDescription().equals("Labeled"))
			{
				if (caseEvidence.getFinalEvent() != null)
				{
					Application.logger.log(Level.FINER, "Disabling final state changes because it already has a final state. " + caseEvidence.getFinalEvent());
					this.getFinalStateEditAction().setEnabled(false);
				}
			} else 
			{
				Application.logger.log(Level.FINER, "Disabling final state changes because initial event not = ADMITTED. " + caseEvidence.getInitialEvent().getEventType().getDescription());
				this.getFinalStateEditAction().setEnabled(false);
			} 
			// Dispatch by source. Field edits become PropertyChangeEvents that carry the model's
			// current value as the old value and the widget's value as the new one. Text fields
			// report on both Enter and focus loss, so the controller may receive the same value
			// more than once.
			if (e.getSource().equals(this.getSummaryTextField())) 
				controller.propertyChange(new PropertyChangeEvent(this, "summary", caseEvidence.getSummary(), getSummaryTextField().getText()));
			else if (e.getSource().equals(this.getExhibitIdTextField()))
				controller.propertyChange(new PropertyChangeEvent(this, "exhibitId", caseEvidence.getExhibitId(), getExhibitIdTextField().getText()));
			else if (e.getSource().equals(this.getMonetaryValueTextField()))
				controller.propertyChange(new PropertyChangeEvent(this, "monetaryValue", caseEvidence.getMonitaryValue(), getMonetaryValueTextField().getValue()));
			else if (e.getSource().equals(this.getDescriptionTextArea()))
				controller.propertyChange(new PropertyChangeEvent(this, "description", caseEvidence.getDescription(), getDescriptionTextArea().getText()));
			else if (e.getSource().equals(this.getTypeComboBox()))
				controller.propertyChange(new PropertyChangeEvent(this, "type", caseEvidence.getType(), getTypeComboBox().getSelectedItem()));
			else if (e.getSource().equals(this.getCaseSideComboBox()))
				controller.propertyChange(new PropertyChangeEvent(this, "side", caseEvidence.getLitigantCode(), getCaseSideComboBox().getSelectedItem().toString().substring(0, 1).toUpperCase()));
			else if (e.getSource().equals(this.getImpoundedCheckBox())) 
				controller.propertyChange(new PropertyChangeEvent(this, "impounded", new Boolean(caseEvidence.isImpounded()), new Boolean(getImpoundedCheckBox().isSelected())));
			else if (e.getSource().equals(this.getCurrentLocationComboBox())) 
				controller.propertyChange(new PropertyChangeEvent(this, "currentlocation", null, getCurrentLocationComboBox().getSelectedItem()));
			else if (e.getSource().equals(this.getCurrentLocationTextField())) 
				controller.propertyChange(new PropertyChangeEvent(this, "storageDetails", null, getCurrentLocationTextField().getText()));
			else if (e.getSource().equals(this.getSaveButton()) || e.getSource().equals(this.getSaveAction())) 
				controller.actionPerformed((ActionEvent)e);
			else if (e.getSource().equals(this.getCancelButton()) || e.getSource().equals(this.getCancelAction())) 
				controller.actionPerformed((ActionEvent)e);
			else if (e.getSource().equals(this.getEditInitialEventButton())) 
				controller.actionPerformed((ActionEvent)e);
			else if (e.getSource().equals(this.getEditFinalEventButton()) || e.getSource().equals(this.getEditFinalEventAction())) 
				controller.actionPerformed((ActionEvent)e);
			else if(e.getSource().equals(this.getEventTable()))
			{
				if(this.getEventTable().getSelectedRow() >= 0)
					controller.propertyChange(new PropertyChangeEvent(this, SELECTED_EVENT, null, this.getEventTable().getValueAt(this.getEventTable().getSelectedRow(), 2)));
			}
			else if (e instanceof ActionEvent && ((ActionEvent)e).getActionCommand().equals("editEvent"))
				controller.actionPerformed((ActionEvent)e);
			else if (e instanceof ActionEvent)
				controller.actionPerformed((ActionEvent)e);
		}
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	/* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) 
    {
		// Action events from text fields, combo boxes, the check box, buttons and actions all go
		// through the shared dispatcher.
		processViewEvent(e);
    }
	/* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e) {}
	/* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e) 
    {
		// Focus loss is how the description area reports its text, since a text area fires no
		// action events. The other text fields report here as well as on Enter.
		processViewEvent(e);
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent e) 
	{
		// No widget in this class registers the dialog as an item listener. Any item event that
		// does arrive is dispatched like the others.
		processViewEvent(e);
	}
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() 
	{
        // The dialog has a fixed size: size, preferred, minimum and maximum are all 955 by 566, so
        // pack keeps that size.
        this.setContentPane(getJContentPane());
        // Swing does not close the window itself; the listener below decides, so unsaved changes
        // can be offered for saving first.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.setTitle("Edit evidence");
        this.setSize(new Dimension(955, 566));
        this.setPreferredSize(new Dimension(955, 566));
        this.setMinimumSize(new Dimension(955, 566));
        this.setMaximumSize(new Dimension(955, 566));
        this.pack();
        this.setLocationByPlatform(true);
        this.addWindowListener(new WindowAdapter() 
        {
	        public void windowClosing(WindowEvent e) 
	        {
		        // An enabled Save means there are unsaved edits, so the user is asked. Otherwise
		        // the window closes through the cancel action, and the controller receives the
		        // same cancel event the button would send.
		        if(getSaveAction().isEnabled())
		        	showSaveOptionPane();
		        else
			        getCancelAction().fireActionEvent();
	        }
        });
        // Ask for initial focus on the summary field, the first entry in the information panel's
        // focus order.
        this.getSummaryTextField().requestFocusInWindow();
	}
	/**
	 * Asks whether unsaved changes should be saved before closing.
	 */
	private void showSaveOptionPane()
	{
		// Yes fires save and No fires cancel. Closing the prompt without answering returns
		// CLOSED_OPTION, which matches neither branch, so the dialog stays open with its edits.
		int choice = JOptionPane.showConfirmDialog(this, "Would you like to save your changes?", "Unsaved Changes!", JOptionPane.YES_NO_OPTION);
		if(choice == JOptionPane.YES_OPTION)
			getSaveAction().fireActionEvent();
		else if(choice == JOptionPane.NO_OPTION)
			getCancelAction().fireActionEvent();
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
			// A single grid cell that grows in both directions, so the tabs fill the dialog.
			GridBagConstraints contentConstraints = new GridBagConstraints();
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			contentConstraints.gridx = 0;
			contentConstraints.gridy = 0;
			contentConstraints.weightx = 1.0;
			contentConstraints.weighty = 1.0;
			contentConstraints.fill = GridBagConstraints.BOTH;
			jContentPane.add(getJTabbedPane(), contentConstraints);
		}
		return jContentPane;
	}
	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() 
	{
		if (jTabbedPane == null) 
		{
			// Tabs are added in order, which fixes their indexes: Information 0, Events 1, Case
			// Listing 2.
			jTabbedPane = new JTabbedPane();
			jTabbedPane.addTab("Information", null, getInformationPanel(), null);
			jTabbedPane.addTab("Events", null, getEventPanel(), null);
			jTabbedPane.addTab("Case Listing", null, getCaseListingPanel(), null);
		}
		return jTabbedPane;
	}
	/**
	 * This method initializes informationPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getInformationPanel() 
	{
		if (informationPanel == null) 
		{
			// Information grid: summary across row 0; type and monetary value in row 1;
			// description in row 2; location in row 3. The case panel takes columns 3 and 4 and
			// spans rows 0 to 5. Save and cancel run across all five columns in rows 6 and 7.
			GridBagConstraints typeConstraints = new GridBagConstraints();
			GridBagConstraints locationConstraints = new GridBagConstraints();
			GridBagConstraints monetaryConstraints = new GridBagConstraints();
			GridBagConstraints cancelConstraints = new GridBagConstraints();
			GridBagConstraints saveConstraints = new GridBagConstraints();
			GridBagConstraints summaryConstraints = new GridBagConstraints();
			GridBagConstraints caseConstraints = new GridBagConstraints();
			GridBagConstraints descriptionConstraints = new GridBagConstraints();
			informationPanel = new JPanel();
			informationPanel.setLayout(new GridBagLayout());
			descriptionConstraints.gridx = 0;
			descriptionConstraints.gridy = 2;
			descriptionConstraints.insets = new Insets(5, 5, 5, 5);
			descriptionConstraints.fill = GridBagConstraints.BOTH;
			descriptionConstraints.gridwidth = 2;
			descriptionConstraints.anchor = GridBagConstraints.NORTHWEST;
			descriptionConstraints.weighty = 1.1;
			descriptionConstraints.weightx = 2.0;
			caseConstraints.gridx = 3;
			caseConstraints.gridy = 0;
			caseConstraints.gridheight = 6;
			caseConstraints.gridwidth = 2;
			caseConstraints.fill = GridBagConstraints.BOTH;
			caseConstraints.anchor = GridBagConstraints.NORTH;
			caseConstraints.weighty = 2.0;
			caseConstraints.insets = new Insets(5, 5, 5, 5);
			caseConstraints.weightx = 2.0;
			summaryConstraints.gridwidth = 2;
			summaryConstraints.fill = GridBagConstraints.HORIZONTAL;
			summaryConstraints.insets = new Insets(5, 5, 5, 5);
			summaryConstraints.weightx = 2.0;
			summaryConstraints.gridx = 0;
			summaryConstraints.gridy = 0;
			saveConstraints.gridx = 0;
			saveConstraints.gridy = 6;
			saveConstraints.fill = GridBagConstraints.HORIZONTAL;
			saveConstraints.gridwidth = 5;
			saveConstraints.insets = new Insets(5, 5, 5, 5);
			saveConstraints.weighty = 1.0;
			saveConstraints.anchor = GridBagConstraints.NORTH;
			cancelConstraints.gridx = 0;
			cancelConstraints.gridy = 7;
			cancelConstraints.fill = GridBagConstraints.HORIZONTAL;
			cancelConstraints.gridwidth = 5;
			cancelConstraints.insets = new Insets(5, 5, 5, 5);
			cancelConstraints.weighty = 1.0;
			cancelConstraints.anchor = GridBagConstraints.NORTH;
			monetaryConstraints.gridx = 1;
			monetaryConstraints.gridy = 1;
			monetaryConstraints.fill = GridBagConstraints.HORIZONTAL;
			monetaryConstraints.weightx = 1.0;
			monetaryConstraints.insets = new Insets(5, 5, 5, 5);
			locationConstraints.gridx = 0;
			locationConstraints.gridy = 3;
			locationConstraints.gridwidth = 2;
			locationConstraints.fill = GridBagConstraints.HORIZONTAL;
			locationConstraints.insets = new Insets(5, 5, 5, 5);
			locationConstraints.weightx = 2.0;
			typeConstraints.gridx = 0;
			typeConstraints.gridy = 1;
			typeConstraints.weightx = 1.0;
			typeConstraints.fill = GridBagConstraints.HORIZONTAL;
			typeConstraints.insets = new Insets(5, 5, 5, 5);
			typeConstraints.weighty = 0.0;
			informationPanel.add(getSummaryPanel(), summaryConstraints);
			informationPanel.add(getDescriptionPanel(), descriptionConstraints);
			informationPanel.add(getCasePanel(), caseConstraints);
			informationPanel.add(getSaveButton(), saveConstraints);
			informationPanel.add(getCancelButton(), cancelConstraints);
			informationPanel.add(getMonetaryValuePanel(), monetaryConstraints);
			informationPanel.add(getCurrentLocationPanel(), locationConstraints);
			informationPanel.add(getTypePanel(), typeConstraints);
			// The panel provides its own focus policy, so Tab moves through the components in the
			// order given by getInformationFocusVector.
			informationPanel.setFocusTraversalPolicyProvider(true);
			informationPanel.setFocusTraversalPolicy(new GalFocusTraversalPolicyAdapter(getInformationFocusVector()));
		}
		return informationPanel;
	}
	/**
	 * Focus order of the components on the information panel.
	 * @return
	 */
	private Vector<Component> getInformationFocusVector()
	{
		if(informationPanelComponentFocusVector == null)
		{
			// Built once. Exhibit ID and side sit in the case panel but still come right after
			// summary, ahead of type, in this order.
			informationPanelComponentFocusVector = new Vector<Component>();
			informationPanelComponentFocusVector.add(getSummaryTextField());
			informationPanelComponentFocusVector.add(getExhibitIdTextField());
			informationPanelComponentFocusVector.add(getCaseSideComboBox());
			informationPanelComponentFocusVector.add(getTypeComboBox());
			informationPanelComponentFocusVector.add(getMonetaryValueTextField());
			informationPanelComponentFocusVector.add(getDescriptionTextArea());
			informationPanelComponentFocusVector.add(getSaveButton());
			informationPanelComponentFocusVector.add(getCancelButton());
		}
		return informationPanelComponentFocusVector;
	}
	/**
	 * This method initializes eventPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getEventPanel() 
	{
		if (eventPanel == null) 
		{
			GridBagConstraints eventConstraints = new GridBagConstraints();
			eventPanel = new JPanel();
			eventPanel.setLayout(new GridBagLayout());
			eventConstraints.gridx = 0;
			eventConstraints.gridy = 0;
			eventConstraints.weightx = 1.0;
			eventConstraints.weighty = 1.0;
			eventConstraints.fill = GridBagConstraints.BOTH;
			eventConstraints.insets = new Insets(5, 5, 5, 5);
			eventPanel.add(getEventScrollPane(), eventConstraints);
		}
		return eventPanel;
	}
	/**
	 * This method initializes imagePanel
	 * @return
	 */
	private JPanel getImagePanel()
	{
		if(imagePanel == null)
			imagePanel = new JPanel();
		return imagePanel;
	}
	/**
	 * This method initializes caseListingPanel
	 * @return
	 */
	private JPanel getCaseListingPanel()
	{
		if(caseListingPanel == null)
		{
			caseListingPanel = new JPanel();
			GridBagConstraints caseListingConstraints = new GridBagConstraints();
			caseListingPanel.setLayout(new GridBagLayout());
			caseListingConstraints.gridx = 0;
			caseListingConstraints.gridy = 0;
			caseListingConstraints.weightx = 1.0;
			caseListingConstraints.weighty = 1.0;
			caseListingConstraints.fill = GridBagConstraints.BOTH;
			caseListingConstraints.insets = new Insets(5, 5, 5, 5);
			caseListingPanel.add(getCaseListingScrollPane(), caseListingConstraints);
		}
		return caseListingPanel;
	}
	/**
	 * This method initializes summaryTextField	
	 * 	
	 * @return GALTextField	
	 */
	private GALTextField getSummaryTextField() 
	{
		if (summaryTextField == null) 
		{
			// Listens for focus loss and Enter to send the summary, and for typed keys to enable
			// Save. The disabled text color keeps locked text readable.
			summaryTextField = new GALTextField();
			summaryTextField.addFocusListener(this);
			summaryTextField.addActionListener(this);
			summaryTextField.setName("summaryTextField");
			summaryTextField.addKeyListener(this);
			summaryTextField.setColumns(60);
			summaryTextField.setDisabledTextColor(ScreenConstants.jmForeColorProtected);
		}
		return summaryTextField;
	}
	/**
	 * This method initializes descriptionTextArea	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getDescriptionTextArea() 
	{
		if (descriptionTextArea == null)
		{
			// A text area fires no action events, so its text is sent only on focus loss. Typing
			// in it still enables Save through the key listener.
			descriptionTextArea = new JTextArea();
			descriptionTextArea.setLineWrap(true);
			descriptionTextArea.setWrapStyleWord(true);
			descriptionTextArea.setRows(7);
			descriptionTextArea.setColumns(30);
			descriptionTextArea.setAlignmentX(0.0F);
			descriptionTextArea.setAlignmentY(0.0F);
			descriptionTextArea.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			// The 'd' focus accelerator lets the keyboard jump to the description using the look
			// and feel's accelerator modifier.
			descriptionTextArea.setFocusAccelerator('d');
			descriptionTextArea.addFocusListener(this);
            descriptionTextArea.setName("descriptionTextArea");
			descriptionTextArea.addKeyListener(this);
			descriptionTextArea.setDisabledTextColor(ScreenConstants.jmForeColorProtected);
		}
		return descriptionTextArea;
	}
	/**
	 * This method initializes exhibitIdTextField	
	 * 	
	 * @return GALTextField	
	 */
	private GALTextField getExhibitIdTextField() 
	{
		if (exhibitIdTextField == null) 
		{
			// Has the same listener set as the summary field. Its text is sent as exhibitId.
			exhibitIdTextField = new GALTextField();
			exhibitIdTextField.addFocusListener(this);
			exhibitIdTextField.addActionListener(this);
			exhibitIdTextField.setName("exhibitIdTextField");
			exhibitIdTextField.addKeyListener(this);
			exhibitIdTextField.setColumns(30);
			exhibitIdTextField.setDisabledTextColor(ScreenConstants.jmForeColorProtected);
		}
		return exhibitIdTextField;
	}
	/**
	 * This method initializes caseSideComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCaseSideComboBox() 
	{
		if (caseSideComboBox == null) 
		{
			// Entry order matters: setModel falls back to index 0, Defendant, when the model has
			// no litigant code.
			String[] values = {CaseEvidence.LitigantCodeEnumeration.Defendant.toString(), 
					CaseEvidence.LitigantCodeEnumeration.Plaintiff.toString(),
					CaseEvidence.LitigantCodeEnumeration.Court.toString(),
					CaseEvidence.LitigantCodeEnumeration.Joint.toString()};
			// Only an action listener is added. Every selection, including programmatic ones,
			// reaches processViewEvent, which is why setModel raises the loading flag.
			caseSideComboBox = new JComboBox<String>(values);
			caseSideComboBox.addActionListener(this);
            caseSideComboBox.setName("caseSideComboBox");
		}
		return caseSideComboBox;
	}
	/**
	 * This method initializes impoundedCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getImpoundedCheckBox() 
	{
		if (impoundedCheckBox == null) 
		{
			// Toggling fires an action event. The dispatcher turns it into an impounded change,
			// with the old and new values as Booleans.
			impoundedCheckBox = new JCheckBox();
			impoundedCheckBox.setText("Impounded");
			impoundedCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
			impoundedCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
			impoundedCheckBox.addActionListener(this);
            impoundedCheckBox.setName("impoundedCheckBox");
		}
		return impoundedCheckBox;
	}
	/**
	 * This method initializes descriptionPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getDescriptionPanel() 
	{
		if (descriptionPanel == null) 
		{
			descriptionPanel = new JPanel();
			descriptionPanel.setLayout(new BorderLayout());
			// Uses a bold version of the dialog's font when one is set, and otherwise a 12-point
			// bold Dialog font. Every titled border in this class makes the same choice.
			descriptionPanel.setBorder(BorderFactory.createTitledBorder(null, "Description", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			descriptionPanel.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return descriptionPanel;
	}
	/**
	 * This method initializes casePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getCasePanel() 
	{
		if (casePanel == null) 
		{
			GridBagConstraints spareConstraints = new GridBagConstraints();
			GridBagConstraints exhibitIdConstraints = new GridBagConstraints();
			GridBagConstraints finalEventConstraints = new GridBagConstraints();
			GridBagConstraints initialEventConstraints = new GridBagConstraints();
			GridBagConstraints caseSideEndConstraints = new GridBagConstraints();
			GridBagConstraints caseSideConstraints = new GridBagConstraints();
			casePanel = new JPanel();
			casePanel.setLayout(new GridBagLayout());
			// This generic title is replaced in setModel by one that names the case number. That
			// replacement is why setModel casts this border back to TitledBorder.
			casePanel.setBorder(BorderFactory.createTitledBorder(null, "Case Information", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			// Case panel grid: exhibit ID in row 0, side in row 2, initial event in row 4, final
			// event in row 5.
			exhibitIdConstraints.gridx = 0;
			exhibitIdConstraints.gridy = 0;
			exhibitIdConstraints.weightx = 2.0;
			exhibitIdConstraints.weighty = 0.0;
			exhibitIdConstraints.fill = GridBagConstraints.HORIZONTAL;
			exhibitIdConstraints.anchor = GridBagConstraints.NORTH;
			exhibitIdConstraints.insets = new Insets(5, 5, 5, 5);
			exhibitIdConstraints.gridwidth = 2;
			caseSideConstraints.gridx = 0;
			caseSideConstraints.gridy = 2;
			caseSideConstraints.weightx = 0.4;
			caseSideConstraints.weighty = 0.0;
			caseSideConstraints.fill = GridBagConstraints.HORIZONTAL;
			caseSideConstraints.insets = new Insets(5, 5, 5, 5);
			caseSideConstraints.anchor = GridBagConstraints.NORTH;
			caseSideEndConstraints.gridx = 1;
			caseSideEndConstraints.gridy = 2;
			caseSideEndConstraints.weightx = 1.4;
			caseSideEndConstraints.weighty = 0.0;
			caseSideEndConstraints.insets = new Insets(5, 5, 5, 5);
			caseSideEndConstraints.fill = GridBagConstraints.BOTH;
			caseSideEndConstraints.anchor = GridBagConstraints.CENTER;
			initialEventConstraints.gridx = 0;
			initialEventConstraints.gridy = 4;
			initialEventConstraints.weightx = 2.0;
			initialEventConstraints.weighty = 1.0;
			initialEventConstraints.fill = GridBagConstraints.HORIZONTAL;
			initialEventConstraints.insets = new Insets(5, 5, 5, 5);
			initialEventConstraints.anchor = GridBagConstraints.NORTH;
			initialEventConstraints.gridwidth = 2;
			finalEventConstraints.gridx = 0;
			finalEventConstraints.gridy = 5;
			finalEventConstraints.weightx = 2.0;
			finalEventConstraints.weighty = 1.0;
			finalEventConstraints.fill = GridBagConstraints.HORIZONTAL;
			finalEventConstraints.anchor = GridBagConstraints.NORTH;
			finalEventConstraints.insets = new Insets(5, 5, 5, 5);
			finalEventConstraints.gridwidth = 2;
			spareConstraints.gridx = 0;
			spareConstraints.gridy = 1;

			casePanel.add(getExhibitIdPanel(), exhibitIdConstraints);
			casePanel.add(getInitialEventPanel(), initialEventConstraints);
			casePanel.add(getFinalEventPanel(), finalEventConstraints);
			casePanel.add(getCaseSidePanel(), caseSideConstraints);
		}
		return casePanel;
	}
	/**
	 * This method initializes initialEventPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getInitialEventPanel() 
	{
		if (initialEventPanel == null) 
		{
			GridBagConstraints initialEventDateConstraints = new GridBagConstraints();
			GridBagConstraints initialEventStateConstraints = new GridBagConstraints();
			GridBagConstraints editInitialEventConstraints = new GridBagConstraints();
			// The initial Set... button sits in row 4, below the state and date fields that share
			// row 1.
			initialEventPanel = new JPanel();
			initialEventPanel.setLayout(new GridBagLayout());
			initialEventPanel.setBorder(BorderFactory.createTitledBorder(null, "Initial Event", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, getFont() != null ? (getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12)) : new Font("Dialog", Font.BOLD, 12), null));
			editInitialEventConstraints.gridx = 0;
			editInitialEventConstraints.gridy = 4;
			editInitialEventConstraints.fill = GridBagConstraints.HORIZONTAL;
			editInitialEventConstraints.insets = new Insets(5, 5, 5, 5);
			editInitialEventConstraints.weightx = 2.0;
			editInitialEventConstraints.gridwidth = 2;
			initialEventStateConstraints.gridx = 0;
			initialEventStateConstraints.gridy = 1;
			initialEventStateConstraints.weightx = 1.0;
			initialEventStateConstraints.insets = new Insets(5, 5, 5, 5);
			initialEventStateConstraints.fill = GridBagConstraints.HORIZONTAL;
			initialEventStateConstraints.weighty = 1.0;
			initialEventDateConstraints.gridx = 1;
			initialEventDateConstraints.gridy = 1;
			initialEventDateConstraints.insets = new Insets(5, 5, 5, 5);
			initialEventDateConstraints.weightx = 1.0;
			initialEventDateConstraints.fill = GridBagConstraints.HORIZONTAL;
			initialEventPanel.add(getEditInitialEventButton(), editInitialEventConstraints);
			initialEventPanel.add(getInitialEventStatePanel(), initialEventStateConstraints);
			initialEventPanel.add(getInitialEventDatePanel(), initialEventDateConstraints);
		}
		return initialEventPanel;
	}
	/**
	 * This method initializes finalEventPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getFinalEventPanel() 
	{
		if (finalEventPanel == null) 
		{
			GridBagConstraints finalEventDateConstraints = new GridBagConstraints();
			GridBagConstraints finalEventStateConstraints = new GridBagConstraints();
			GridBagConstraints editFinalEventConstraints = new GridBagConstraints();
            
			// Final-event grid: state and date side by side in row 0, with the Set... button
			// across both columns in row 2.
			finalEventPanel = new JPanel();
			finalEventPanel.setLayout(new GridBagLayout());
			finalEventPanel.setBorder(BorderFactory.createTitledBorder(null, "Final Event", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			editFinalEventConstraints.gridx = 0;
			editFinalEventConstraints.gridy = 2;
			editFinalEventConstraints.fill = GridBagConstraints.HORIZONTAL;
			editFinalEventConstraints.insets = new Insets(5, 5, 5, 5);
			editFinalEventConstraints.weighty = 0.0;
			editFinalEventConstraints.weightx = 1.0;
			editFinalEventConstraints.gridwidth = 2;
			finalEventStateConstraints.gridx = 0;
			finalEventStateConstraints.gridy = 0;
			finalEventStateConstraints.fill = GridBagConstraints.HORIZONTAL;
			finalEventStateConstraints.weightx = 1.0;
			finalEventStateConstraints.insets = new Insets(5, 5, 5, 5);
			finalEventDateConstraints.gridx = 1;
			finalEventDateConstraints.gridy = 0;
			finalEventDateConstraints.fill = GridBagConstraints.HORIZONTAL;
			finalEventDateConstraints.weightx = 1.0;
			finalEventDateConstraints.insets = new Insets(5, 5, 5, 5);
			finalEventPanel.add(getEditFinalEventButton(), editFinalEventConstraints);
			finalEventPanel.add(getFinalEventStatePanel(), finalEventStateConstraints);
			finalEventPanel.add(getFinalEventDatePanel(), finalEventDateConstraints);
		}
		return finalEventPanel;
	}
	/**
	 * This method initializes summaryPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getSummaryPanel() 
	{
		if (summaryPanel == null) 
		{
			summaryPanel = new JPanel();
			summaryPanel.setLayout(new BorderLayout());
			summaryPanel.setBorder(
				BorderFactory.createTitledBorder(null, 
					"Summary", 
					TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, 
					getFont() != null ? 
						getFont().deriveFont(Font.BOLD) : 
						new Font("Dialog", Font.BOLD, 12), null));
			summaryPanel.add(getSummaryTextField(), BorderLayout.CENTER);
		}
		return summaryPanel;
	}
	/**
	 * This method initializes exhibitIdPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getExhibitIdPanel() 
	{
		if (exhibitIdPanel == null) 
		{
			exhibitIdPanel = new JPanel();
			exhibitIdPanel.setLayout(new BorderLayout());
			exhibitIdPanel.setBorder(BorderFactory.createTitledBorder(null, 
				"Exhibit ID", 
				TitledBorder.DEFAULT_JUSTIFICATION, 
				TitledBorder.DEFAULT_POSITION, 
				getFont() != null ? 
					(getFont() != null ? 
						getFont().deriveFont(Font.BOLD) : 
						new Font("Dialog", Font.BOLD, 12)) : 
					new Font("Dialog", Font.BOLD, 12), null));
			exhibitIdPanel.add(getExhibitIdTextField(), BorderLayout.NORTH);
		}
		return exhibitIdPanel;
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
			// The button takes its text, mnemonic and enabled state from the save action, so
			// enabling the action enables the button.
			saveButton.setAction(getSaveAction());
            saveButton.setName("saveButton");
		}
		return saveButton;
	}
	/**
	 * This method builds the save action associated with the save button.
	 * @return
	 */
	private GalAction getSaveAction()
	{
		if(saveAction == null)
		{
			// Overriding setEnabled ties the cancel button's label to the save state. With pending
			// changes it reads Cancel; without them it reads Close.
			saveAction = new GalAction()
			{
				public void setEnabled(boolean newValue)
				{
					super.setEnabled(newValue);
					if(newValue == true)
						EvidenceView.this.getCancelButton().setText("Cancel");
					else
						EvidenceView.this.getCancelButton().setText("Close");
				}
			};
			// The "save" command travels with the event through processViewEvent to the
			// controller.
			saveAction.setActionCommand("save");
			saveAction.setText("Save");
			saveAction.setMnemonic(KeyEvent.VK_S);
			saveAction.addActionListener(this);
			// Starts disabled, so the cancel button reads Close until a key is typed or setModel
			// finds a modified, error-free model. This call is also what first creates the cancel
			// button.
			saveAction.setEnabled(false);
		}
		return saveAction;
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
			cancelButton.setAction(getCancelAction());
            cancelButton.setName("cancelButton");
		}
		return cancelButton;
	}
	/**
	 * This method builds the cancel action associated with the cancel button.
	 * @return
	 */
	private GalAction getCancelAction()
	{
		if(cancelAction == null)
		{
			// A plain action whose "cancel" command serves both the button and the window-closing
			// path, which fires it directly.
			cancelAction = new GalAction();
			cancelAction.setActionCommand("cancel");
			cancelAction.setText("Cancel");
			cancelAction.setMnemonic(KeyEvent.VK_C);
			cancelAction.addActionListener(this);
		}
		return cancelAction;
	}
	/**
	 * This method initializes editFinalEventButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getEditFinalEventButton() 
	{
		if (editFinalEventButton == null) 
		{
			editFinalEventButton = new JButton();
			editFinalEventButton.setAction(getEditFinalEventAction());
		}
		return editFinalEventButton;
	}
	/**
	 * This method builds the edit final action associated with the edit final button.
	 * @return
	 */
	private GalAction getEditFinalEventAction()
	{
		if(editFinalEventAction == null)
		{
			// Stays disabled until setModel sees an "Admitted" initial event with no final event
			// and the participant holds New_Events.
			editFinalEventAction = new GalAction();
			editFinalEventAction.setText("Set...");
			editFinalEventAction.setActionCommand("edit_final_event");
			editFinalEventAction.setEnabled(false);
			editFinalEventAction.addActionListener(this);
		}
		return editFinalEventAction;
	}
	/**
	 * This method initializes editInitialEventButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getEditInitialEventButton() 
	{
		if (editInitialEventButton == null) 
		{
			editInitialEventButton = new JButton();
			// Unlike the other buttons it has no Action; it sends "edit_initial_event" itself. It
			// starts enabled only with the New_Events permission, read when the button is built,
			// and setModel turns it off once an initial event exists.
			editInitialEventButton.setActionCommand("edit_initial_event");
			editInitialEventButton.setText("Set...");
			editInitialEventButton.addActionListener(this);
			editInitialEventButton.setEnabled(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.New_Events));
		}
		return editInitialEventButton;
	}
	/**
	 * This method initializes finalEventStatePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getFinalEventStatePanel() 
	{
		if (finalEventStatePanel == null) 
		{
			finalEventStatePanel = new JPanel();
			finalEventStatePanel.setLayout(new BorderLayout());
			finalEventStatePanel.setBorder(
				BorderFactory.createTitledBorder(
					null, "State", 
					TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, 
					getFont() != null ? 
						getFont().deriveFont(Font.BOLD) : 
						new Font("Dialog", Font.BOLD, 12), null));
			finalEventStatePanel.add(getFinalEventStateTextField(), BorderLayout.CENTER);
		}
		return finalEventStatePanel;
	}
	/**
	 * This method initializes finalEventStateTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getFinalEventStateTextField() 
	{
		if (finalEventStateTextField == null) 
		{
			// Read-only display. setModel fills it with the final event's type description, and it
			// is not editable here.
			finalEventStateTextField = new JTextField();
			finalEventStateTextField.setBackground(ScreenConstants.jmBackColorProtected);
			finalEventStateTextField.setForeground(ScreenConstants.jmForeColorProtected);
			finalEventStateTextField.setEditable(false);
			finalEventStateTextField.setText("");
		}
		return finalEventStateTextField;
	}
	/**
	 * This method initializes finalEventDatePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getFinalEventDatePanel() 
	{
		if (finalEventDatePanel == null) 
		{
			finalEventDatePanel = new JPanel();
			finalEventDatePanel.setLayout(new BorderLayout());
			finalEventDatePanel.setBorder(
				BorderFactory.createTitledBorder(
					null, "Date", 
					TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, 
					getFont() != null ? 
						getFont().deriveFont(Font.BOLD) : 
						new Font("Dialog", Font.BOLD, 12), null));
			finalEventDatePanel.add(getFinalEventDateTextField(), BorderLayout.CENTER);
		}
		return finalEventDatePanel;
	}
	/**
	 * This method initializes finalEventDateTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getFinalEventDateTextField() 
	{
		if (finalEventDateTextField == null) 
		{
			// Read-only display of the final event's timestamp in the default date format,
			// right-aligned.
			finalEventDateTextField = new JTextField();
			finalEventDateTextField.setBackground(ScreenConstants.jmBackColorProtected);
			finalEventDateTextField.setForeground(ScreenConstants.jmForeColorProtected);
			finalEventDateTextField.setEditable(false);
			finalEventDateTextField.setText("");
			finalEventDateTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return finalEventDateTextField;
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
			jScrollPane.setViewportView(getDescriptionTextArea());
		}
		return jScrollPane;
	}
	/**
	 * This method initializes initialEventStatePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getInitialEventStatePanel() 
	{
		if (initialEventStatePanel == null) 
		{
			initialEventStatePanel = new JPanel();
			initialEventStatePanel.setLayout(new BorderLayout());
			initialEventStatePanel.setBorder(
				BorderFactory.createTitledBorder(
					null, 
					"State", 
					TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, 
					getFont() != null ? 
						getFont() != null ? 
							getFont().deriveFont(Font.BOLD) : 
							new Font("Dialog", Font.BOLD, 12) : 
						new Font("Dialog", Font.BOLD, 12), null));
			initialEventStatePanel.add(getInitialEventStateTextField(), BorderLayout.CENTER);
		}
		return initialEventStatePanel;
	}
	/**
	 * This method initializes initialEventStateTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getInitialEventStateTextField() 
	{
		if (initialEventStateTextField == null) 
		{
			// Read-only display of the initial event's type description, filled by setModel.
			initialEventStateTextField = new JTextField();
			initialEventStateTextField.setBackground(ScreenConstants.jmBackColorProtected);
			initialEventStateTextField.setForeground(ScreenConstants.jmForeColorProtected);
			initialEventStateTextField.setEditable(false);
			initialEventStateTextField.setText("");
		}
		return initialEventStateTextField;
	}
	/**
	 * This method initializes initialEventDatePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getInitialEventDatePanel() 
	{
		if (initialEventDatePanel == null) 
		{
			initialEventDatePanel = new JPanel();
			initialEventDatePanel.setLayout(new BorderLayout());
			initialEventDatePanel.setBorder(
				BorderFactory.createTitledBorder(
					null, "Date", 
					TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, 
					getFont() != null ? 
						getFont().deriveFont(Font.BOLD) : 
						new Font("Dialog", Font.BOLD, 12), null));
			initialEventDatePanel.add(getInitialEventDateTextField(), BorderLayout.CENTER);
		}
		return initialEventDatePanel;
	}
	/**
	 * This method initializes initialEventDateTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getInitialEventDateTextField() 
	{
		if (initialEventDateTextField == null) 
		{
			// Read-only display of the initial event's timestamp in the default date format,
			// right-aligned.
			initialEventDateTextField = new JTextField();
			initialEventDateTextField.setBackground(ScreenConstants.jmBackColorProtected);
			initialEventDateTextField.setForeground(ScreenConstants.jmForeColorProtected);
			initialEventDateTextField.setEditable(false);
			initialEventDateTextField.setText("");
			initialEventDateTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return initialEventDateTextField;
	}
	/**
	 * This method initializes monetaryValuePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getMonetaryValuePanel() 
	{
		if (monetaryValuePanel == null) 
		{
			monetaryValuePanel = new JPanel();
			monetaryValuePanel.setLayout(new BorderLayout());
			monetaryValuePanel.setBorder(
				BorderFactory.createTitledBorder(
					null, "Monetary Value", 
					TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, 
					getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			monetaryValuePanel.add(getMonetaryValueTextField(), BorderLayout.CENTER);
		}
		return monetaryValuePanel;
	}
	/**
	 * This method initializes monetaryValueTextField	
	 * 	
	 * @return GALCurrencyField	
	 */
	private GALCurrencyField getMonetaryValueTextField() 
	{
		if (monetaryValueTextField == null) 
		{
			monetaryValueTextField = new GALCurrencyField();
			// Start at zero so the field holds a value before setModel runs.
			monetaryValueTextField.setValue(new Double(0));
			monetaryValueTextField.setHorizontalAlignment(SwingConstants.TRAILING);
			monetaryValueTextField.setColumns(14);
			monetaryValueTextField.addFocusListener(this);
			monetaryValueTextField.addActionListener(this);
            monetaryValueTextField.setName("monetaryValueTextField");
			monetaryValueTextField.addKeyListener(this);
			monetaryValueTextField.setDisabledTextColor(ScreenConstants.jmForeColorProtected);
		}
		return monetaryValueTextField;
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
			currentLocationPanel.setBorder(
				BorderFactory.createTitledBorder(null, 
					"Current Location", 
					TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, 
					getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			// The location selector sits above and the free-text details below.
			currentLocationPanel.add(getLocationDetailsPanel(), BorderLayout.SOUTH);
			currentLocationPanel.add(getCurrentLocationComboBox(), BorderLayout.NORTH);
		}
		return currentLocationPanel;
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
			try {
				// If loading the types throws SQLException, the failure is only logged and the
				// combo box is built empty. setModel checks the item count before selecting the
				// first type.
				typeComboBox = new JComboBox<EvidenceType>(EvidenceType.getEvidenceTypeVector());
                typeComboBox.setName("typeComboBox");
			} catch (SQLException e) {
				Application.logger.log(Level.SEVERE, "Exception", e);
				typeComboBox = new JComboBox<EvidenceType>();
				typeComboBox.setName("typeComboBox");
			}
			typeComboBox.addActionListener(this);
		}
		return typeComboBox;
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
			typePanel.setBorder(
				BorderFactory.createTitledBorder(null, 
					"Type", 
					TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, 
					getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			typePanel.add(getTypeComboBox(), BorderLayout.CENTER);
		}
		return typePanel;
	}
	/**
	 * This method initializes caseSidePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getCaseSidePanel() 
	{
		if (caseSidePanel == null) 
		{
			caseSidePanel = new JPanel();
			caseSidePanel.setLayout(new BorderLayout());
			caseSidePanel.setBorder(
				BorderFactory.createTitledBorder(null, 
					"Side", 
					TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, 
					getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			caseSidePanel.add(getCaseSideComboBox(), BorderLayout.CENTER);
		}
		return caseSidePanel;
	}
	/**
	 * This method initializes currentLocationTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getCurrentLocationTextField() 
	{
		if (currentLocationTextField == null) 
		{
			// The details text is sent as storageDetails on Enter or focus loss; typing in it
			// enables Save.
			currentLocationTextField = new GALTextField();
			currentLocationTextField.addKeyListener(this);
			currentLocationTextField.addFocusListener(this);
			currentLocationTextField.addActionListener(this);
			currentLocationTextField.setColumns(60);
		}
		return currentLocationTextField;
	}
	/**
	 * This method initializes locationDetailsPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getLocationDetailsPanel() 
	{
		if (locationDetailsPanel == null) 
		{
			locationDetailsPanel = new JPanel();
			locationDetailsPanel.setLayout(new BorderLayout());
			locationDetailsPanel.setBorder(
				BorderFactory.createTitledBorder(null, 
					"Location Details", 
					TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, 
					getFont() != null ? (getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12)) : new Font("Dialog", Font.BOLD, 12), 
					null));
			locationDetailsPanel.add(getCurrentLocationTextField(), BorderLayout.NORTH);
		}
		return locationDetailsPanel;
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
			// The choices are the participant's own organization first, then that organization's
			// storage locations.
			Vector<Object>possibleLocationVector = new Vector<Object>();
			possibleLocationVector.add(MainController.getParticipant().getOrganization());
			possibleLocationVector.addAll(MainController.getParticipant().getOrganization().getStorageLocationVector());
			// Inactive storage locations are dropped in place. Removing one shifts later items
			// down an index, so the counter steps back to test the item that moved into the freed
			// slot. Example: in [organization, A, B inactive, C], B is removed at index 2 and C
			// moves to 2. The counter drops to 1, and the loop's increment brings it back to 2 to
			// test C.
			for(int currentObject = 0; currentObject < possibleLocationVector.size(); currentObject++)
			{
				Object object = possibleLocationVector.get(currentObject);
				if(object instanceof StorageLocation)
				{
					StorageLocation storageLocation = (StorageLocation) object;
					if(!storageLocation.isActive())
					{
						// Vector.remove(Object) removes the first element equal to this one.
						possibleLocationVector.remove(object);
						//Adjust cursor
						currentObject--;
					}
				}
			}
			currentLocationComboBox = new JComboBox<Object>(possibleLocationVector);
			this.locationlistCellRenderer = currentLocationComboBox.getRenderer();
			// The wrapper keeps the default look but shows the description of an Organization or a
			// StorageLocation. The JLabel cast relies on the original renderer returning a label.
			currentLocationComboBox.setRenderer(new ListCellRenderer()
			{
				public Component getListCellRendererComponent(	JList list, 
																Object value, 
																int index, 
																boolean isSelected,
																boolean cellHasFocus) 
				{
					Component component = locationlistCellRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					if(value instanceof Organization)
						((JLabel)component).setText(((Organization)value).getDescription());
					else if(value instanceof StorageLocation)
						((JLabel)component).setText(((StorageLocation)value).getDescription());
					return component;
				}
			});
			currentLocationComboBox.addActionListener(this);
            currentLocationComboBox.setName("currentLocationComboBox");
		}
		return currentLocationComboBox;
	}
	/**
	 * This method initializes eventScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getEventScrollPane() 
	{
		if (eventScrollPane == null) 
		{
			eventScrollPane = new JScrollPane();
			// The popup listens on both the scroll pane and the table, so clicks on rows and on
			// the empty area below them both reach it.
			eventScrollPane.addMouseListener(this.getEventTablePopupMenu());
			eventScrollPane.setViewportView(getEventTable());
		}
		return eventScrollPane;
	}
	/**
	 * This method initializes caseListingScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getCaseListingScrollPane() 
	{
		if (caseListingScrollPane == null) 
		{
			caseListingScrollPane = new JScrollPane();
			caseListingScrollPane.setViewportView(getCaseListingTable());
		}
		return caseListingScrollPane;
	}
	/**
	 * This method initializes caseListingTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getCaseListingTable() 
	{
		if(caseListingTable == null)
		{
			// The listing is read-only. For each column, the same non-editable object serves as
			// both editor and renderer.
			TableColumn caseListingCaseNumberTableColumn = new TableColumn();
			caseListingCaseNumberTableColumn.setHeaderValue("Case Number");
			caseListingCaseNumberTableColumn.setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(JLabel.LEFT));
			caseListingCaseNumberTableColumn.setIdentifier("caseListingCaseNumberTableColumn");
			caseListingCaseNumberTableColumn.setCellEditor(this.getCaseNumberCellEditor());
			caseListingCaseNumberTableColumn.setCellRenderer(this.getCaseNumberCellEditor());
			TableColumn caseListingDateTableColumn = new TableColumn();
			caseListingDateTableColumn.setHeaderValue("Date");
			caseListingDateTableColumn.setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(JLabel.RIGHT));
			caseListingDateTableColumn.setIdentifier("caseListingDateTableColumn");
			caseListingDateTableColumn.setCellEditor(this.getCaseInitialEventDateCellEditor());
			caseListingDateTableColumn.setCellRenderer(this.getCaseInitialEventDateCellEditor());
			TableColumn caseListingTypeTableColumn = new TableColumn();
			caseListingTypeTableColumn.setHeaderValue("Initial Event");
			caseListingTypeTableColumn.setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(JLabel.LEFT));
			caseListingTypeTableColumn.setIdentifier("caseListingTypeTableColumn");
			caseListingTypeTableColumn.setCellEditor(this.getCaseInitialEventCellEditor());
			caseListingTypeTableColumn.setCellRenderer(this.getCaseInitialEventCellEditor());
			
			caseListingTable = new JTable();
			// Columns are added by hand, so automatic column creation is off. They appear as case
			// number, initial event, date.
			caseListingTable.setAutoCreateColumnsFromModel(false);
			caseListingTable.addColumn(caseListingCaseNumberTableColumn);
			caseListingTable.addColumn(caseListingTypeTableColumn);
			caseListingTable.addColumn(caseListingDateTableColumn);
		}
		return caseListingTable;
	}
	/**
	 * This method initializes eventTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getEventTable() 
	{
		if (eventTable == null) 
		{
			// Eight columns whose model indexes 0 to 7 line up with the eight copies of each Event
			// that setModel puts in a row.
			GalTableColumn eventNotesTableColumn = new GalTableColumn(0, "C", JLabel.CENTER, "eventNotesTableColumn", 20, 20, this.getEventNotesCellEditor());
			GalTableColumn eventDateTableColumn = new GalTableColumn(1, "Date", JLabel.RIGHT, "eventDateTableColumn", 80, 80, this.getEventDateCellEditor());
			GalTableColumn eventCaseNumberTableColumn = new GalTableColumn(2, "Case Number", JLabel.LEFT, "eventCaseNumberTableColumn", 135, this.getEventCaseNumberCellEditor());
			GalTableColumn eventTypeTableColumn = new GalTableColumn(3, "Type", JLabel.LEFT, "eventTypeTableColumn", this.getEventTypeCellEditor());
			GalTableColumn eventFromOrganizationTableColumn = new GalTableColumn(4, "From Organization", JLabel.LEFT, "eventFromOrganizationTableColumn", this.getEventFromOrganizationCellEditor());
			GalTableColumn eventFromParticipantTableColumn = new GalTableColumn(5, "From Participant", JLabel.LEFT, "eventFromParticipantTableColumn", this.getEventFromParticipantCellEditor());
			GalTableColumn eventToOrganizationTableColumn = new GalTableColumn(6, "To Organization", JLabel.LEFT, "eventToOrganizationTableColumn", this.getEventToOrganizationCellEditor());
			GalTableColumn eventToParticipantTableColumn = new GalTableColumn(7, "To Participant", JLabel.LEFT, "eventToParticipantTableColumn", this.getEventToParticipantCellEditor());
			
			eventTable = new JTable();
			eventTable.setAutoCreateColumnsFromModel(false);
			// Rows are sorted ascending on the date column. The model is also given the table's
			// header, and it must be a DefaultTableModel for setModel's casts to work.
			GalSortableTableModel galSortableTableModel = new GalSortableTableModel();
			galSortableTableModel.setSortingStatus(eventDateTableColumn, GalSortableTableModel.ASCENDING);
			galSortableTableModel.setTableHeader(eventTable.getTableHeader());
			eventTable.setModel(galSortableTableModel);
			eventTable.addColumn(eventNotesTableColumn);
			eventTable.addColumn(eventDateTableColumn);
			eventTable.addColumn(eventCaseNumberTableColumn);
			eventTable.addColumn(eventTypeTableColumn);
			eventTable.addColumn(eventFromOrganizationTableColumn);
			eventTable.addColumn(eventFromParticipantTableColumn);
			eventTable.addColumn(eventToOrganizationTableColumn);
			eventTable.addColumn(eventToParticipantTableColumn);
			eventTable.addMouseListener(getEventTablePopupMenu());
			// Selection changes go to valueChanged, which updates the row actions and reports the
			// selected Event.
			eventTable.getSelectionModel().addListSelectionListener(this);
			// Column order is adjusted only after all eight columns are added. Every cell of a row
			// holds the same Event, so a reordered view still yields the Event at column 2.
			GalColumnOrderPersister galColumnOrderPersister = new GalColumnOrderPersister(this, eventTable);
			galColumnOrderPersister.orderColumns();
		}
		return eventTable;
	}
	/**
	 * This method initializes eventTablePopupMenu	
	 * 	
	 * @return GalPopupMenu	
	 */
	private GalPopupMenu getEventTablePopupMenu() 
	{
		if (eventTablePopupMenu == null) 
		{
			eventTablePopupMenu = new GalPopupMenu();
            eventTablePopupMenu.setName("eventTablePopupMenu");
			// Menu order: edit, print, delete last, transfer, initial state, final state.
			eventTablePopupMenu.add(getEditEventPopupMenuItem());
			eventTablePopupMenu.add(getPrintEventPopupMenuItem());
			eventTablePopupMenu.add(getDeleteLastEventPopupMenuItem());
			eventTablePopupMenu.add(getTransferPopupMenuItem());
			eventTablePopupMenu.add(getInitialStatePopupMenuItem());
			eventTablePopupMenu.add(getFinalStatePopupMenuItem());
		}
		return eventTablePopupMenu;
	}
	/**
	 * This method initializes editEventPopupMenuItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getEditEventPopupMenuItem() 
	{
		if (editEventPopupMenuItem == null) 
		{
			editEventPopupMenuItem = new JMenuItem();
            editEventPopupMenuItem.setName("editEventPopupMenuItem");
            // The item notifies this dialog directly, as well as through its action. The edit
            // action has no listener of its own, so this is how it reaches processViewEvent.
            editEventPopupMenuItem.addActionListener(this);
			editEventPopupMenuItem.setAction(getEditEventAction());
		}
		return editEventPopupMenuItem;
	}
	/**
	 * This method builds the edit event action.
	 * @return
	 */
	private GalAction getEditEventAction()
	{
		if(editEventAction == null)
		{
			editEventAction = new GalAction();
			editEventAction.setText("Edit Event");
			// Its "editEvent" command is matched by name in processViewEvent. valueChanged enables
			// it by the Edit_Events permission.
			editEventAction.setActionCommand("editEvent");
		}
		return editEventAction;
	}
	/**
	 * This method initializes printEventPopupMenuItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
    private JMenuItem getPrintEventPopupMenuItem() 
    {
        if (printEventPopupMenuItem == null) 
        {
            printEventPopupMenuItem = new JMenuItem();
            printEventPopupMenuItem.setName("printEventPopupMenuItem");
            // As with edit, the print action has no listener of its own, so the item's listener
            // carries the event.
            printEventPopupMenuItem.addActionListener(this);
            printEventPopupMenuItem.setAction(getPrintEventAction());
        }
        return printEventPopupMenuItem;
    }
    /**
     * This method builds the print event action.
     * @return
     */
    private GalAction getPrintEventAction()
    {
        if(printEventAction == null)
        {
            printEventAction = new GalAction();
            printEventAction.setText("Print Event");
            printEventAction.setActionCommand("printEvent");
        }
        return printEventAction;
    }
	/**
	 * This method initializes deleteLastEventPopupMenuItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getDeleteLastEventPopupMenuItem() 
	{
		if (deleteLastEventPopupMenuItem == null) 
		{
			deleteLastEventPopupMenuItem = new JMenuItem();
            deleteLastEventPopupMenuItem.setName("deleteLastEventPopupMenuItem");
            // As with edit, the delete action has no listener of its own, so the item's listener
            // carries the event.
            deleteLastEventPopupMenuItem.addActionListener(this);
			deleteLastEventPopupMenuItem.setAction(getDeleteLastEventAction());
		}
		return deleteLastEventPopupMenuItem;
	}
	/**
	 * This method builds the delete last event action.
	 * @return
	 */
	private GalAction getDeleteLastEventAction()
	{
		if(deleteLastEventAction == null)
		{
			// valueChanged enables it only when the selected row is the table's last row, the
			// participant holds Delete_Last_Event, and the Event is the last for all evidence.
			deleteLastEventAction = new GalAction();
			deleteLastEventAction.setText("Delete Last Event");
			deleteLastEventAction.setActionCommand("deleteLastEvent");
		}
		return deleteLastEventAction;
	}
	/**
	 * This method initializes initialStatePopupMenuItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getInitialStatePopupMenuItem() 
	{
		if (initialStatePopupMenuItem == null) 
		{
			initialStatePopupMenuItem = new JMenuItem();
			// No direct listener here: the initial-state action itself registers this dialog.
			initialStatePopupMenuItem.setAction(this.getInitialStateEditAction());
		}
		return initialStatePopupMenuItem;
	}
	/**
	 * This method builds the initial state change action, used by the popup menu.
	 * @return
	 */
	private GalAction getInitialStateEditAction()
	{
		if(initialStateEditAction == null)
		{
			// Starts disabled. processViewEvent enables it on each event while there is no initial
			// event and the participant holds New_Events. Bound to Ctrl+R.
			initialStateEditAction = new GalAction();
			initialStateEditAction.setEnabled(false);
			initialStateEditAction.setText("Change Item(s) Initial State");
			initialStateEditAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK, false));
			initialStateEditAction.setMnemonic(KeyEvent.VK_R);
			initialStateEditAction.setActionCommand("initial");
			initialStateEditAction.addActionListener(this);
		}
		return initialStateEditAction;
	}
	/**
	 * This method initializes finalStatePopupMenuItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getFinalStatePopupMenuItem() 
	{
		if (finalStatePopupMenuItem == null) 
		{
			finalStatePopupMenuItem = new JMenuItem();
			finalStatePopupMenuItem.setAction(this.getFinalStateEditAction());
		}
		return finalStatePopupMenuItem;
	}
	/**
	 * This method builds the final state change action, used by the popup menu.
	 * @return
	 */
	private Action getFinalStateEditAction()
	{
		if(finalStateEditAction == null)
		{
			// Starts disabled. processViewEvent enables it only after an "Admitted" or "Labeled"
			// initial event, with no final event, for a participant holding New_Events. Bound to
			// Ctrl+P.
			finalStateEditAction = new GalAction();
			finalStateEditAction.setEnabled(false);
			finalStateEditAction.setText("Change Item(s) Final State");
			finalStateEditAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
			finalStateEditAction.setMnemonic(KeyEvent.VK_P);
			finalStateEditAction.setActionCommand("final");
			finalStateEditAction.addActionListener(this);
		}
		return finalStateEditAction;
	}
	/**
	 * This method initializes transferPopupMenuItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getTransferPopupMenuItem() 
	{
		if (transferPopupMenuItem == null) 
		{
			transferPopupMenuItem = new JMenuItem();
			transferPopupMenuItem.setAction(this.getTransferAction());
		}
		return transferPopupMenuItem;
	}
	/**
	 * This method builds the transfer action, used by the popup menu.
	 * @return
	 */
	private GalAction getTransferAction()
	{
		if(transferAction == null)
		{
			// Starts disabled. processViewEvent enables it on each event whenever the participant
			// holds New_Events. Bound to Ctrl+T.
			transferAction = new GalAction();
			transferAction.setEnabled(false);
			transferAction.setText("Transfer/Checkout Item(s)");
			transferAction.setActionCommand("transfer");
			transferAction.setMnemonic(KeyEvent.VK_T);
			transferAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK, false));
			transferAction.addActionListener(this);
		}
		return transferAction;
	}
	/**
	 * This method initializes eventDateCellEditor	
	 * 	
	 * @return com.solnonex.evidencetracking.event.EventDateCellEditor	
	 */
	private EventDateCellEditor getEventDateCellEditor() 
	{
		if (eventDateCellEditor == null) 
		{
			// Takes the controller field as it stands on first call. initialize only reaches this
			// after setController has assigned it; the other event editors below follow the same
			// rule.
			eventDateCellEditor = new EventDateCellEditor(controller);
		}
		return eventDateCellEditor;
	}
	/**
	 * This method initializes caseNumberCellEditor	
	 * 	
	 * @return com.solnonex.evidencetracking.evidence.CaseNumberCellEditor	
	 */
	private CaseNumberCellEditor getCaseNumberCellEditor() 
	{
		if (caseNumberCellEditor == null) 
		{
			// Non-editable, because the case listing is display only. The same rule holds for the
			// two other listing editors below.
			caseNumberCellEditor = new CaseNumberCellEditor();
			caseNumberCellEditor.setEditable(false);
		}
		return caseNumberCellEditor;
	}
	/**
	 * This method initializes caseInitialEventCellEditor	
	 * 	
	 * @return com.solnonex.evidencetracking.evidence.CaseInitialEventCellEditor	
	 */
	private CaseInitialEventCellEditor getCaseInitialEventCellEditor() 
	{
		if (caseInitialEventCellEditor == null) 
		{
			caseInitialEventCellEditor = new CaseInitialEventCellEditor();
			caseInitialEventCellEditor.setEditable(false);
		}
		return caseInitialEventCellEditor;
	}
	/**
	 * This method initializes caseInitialEventDateCellEditor	
	 * 	
	 * @return com.solnonex.evidencetracking.evidence.CaseInitialEventDateCellEditor	
	 */
	private CaseInitialEventDateCellEditor getCaseInitialEventDateCellEditor() 
	{
		if (caseInitialEventDateCellEditor == null) 
		{
			caseInitialEventDateCellEditor = new CaseInitialEventDateCellEditor();
			caseInitialEventDateCellEditor.setEditable(false);
		}
		return caseInitialEventDateCellEditor;
	}
	/**
	 * This method initializes eventTypeCellEditor	
	 * 	
	 * @return com.solnonex.evidencetracking.event.EventTypeCellEditor	
	 */
	private EventTypeCellEditor getEventTypeCellEditor() 
	{
		if (eventTypeCellEditor == null) 
		{
			eventTypeCellEditor = new EventTypeCellEditor(this.controller);
		}
		return eventTypeCellEditor;
	}
	/**
	 * This method initializes eventNotesCellEditor	
	 * 	
	 * @return com.solnonex.evidencetracking.event.EventNotesCellEditor	
	 */
	private EventNotesCellEditor getEventNotesCellEditor() 
	{
		if (eventNotesCellEditor == null) 
		{
			eventNotesCellEditor = new EventNotesCellEditor(this.controller);
		}
		return eventNotesCellEditor;
	}
	/**
	 * This method initializes eventFromOrganizationCellEditor	
	 * 	
	 * @return com.solnonex.evidencetracking.event.EventFromOrganizationCellEditor	
	 */
	private EventFromOrganizationCellEditor getEventFromOrganizationCellEditor() 
	{
		if (eventFromOrganizationCellEditor == null) 
		{
			eventFromOrganizationCellEditor = new EventFromOrganizationCellEditor(this.controller);
        }
		return eventFromOrganizationCellEditor;
    }
	/**
	 * This method initializes eventFromParticipantCellEditor	
	 * 	
	 * @return com.solnonex.evidencetracking.event.EventFromParticipantCellEditor	
	 */
	private EventFromParticipantCellEditor getEventFromParticipantCellEditor() 
	{
		if (eventFromParticipantCellEditor == null) 
		{
			eventFromParticipantCellEditor = new EventFromParticipantCellEditor(this.controller);
		}
		return eventFromParticipantCellEditor;
	}
	/**
	 * This method initializes eventToOrganizationCellEditor	
	 * 	
	 * @return com.solnonex.evidencetracking.event.EventToOrganizationCellEditor	
	 */
	private EventToOrganizationCellEditor getEventToOrganizationCellEditor() 
	{
		if (eventToOrganizationCellEditor == null) 
		{
			eventToOrganizationCellEditor = new EventToOrganizationCellEditor(this.controller);
		}
		return eventToOrganizationCellEditor;
	}
	/**
	 * This method initializes eventToParticipantCellEditor	
	 * 	
	 * @return com.solnonex.evidencetracking.event.EventToParticipantCellEditor	
	 */
	private EventToParticipantCellEditor getEventToParticipantCellEditor() 
	{
		if (eventToParticipantCellEditor == null) 
		{
			eventToParticipantCellEditor = new EventToParticipantCellEditor(this.controller);
		}
		return eventToParticipantCellEditor;
	}
	/**
	 * This method initializes eventCaseNumberCellEditor	
	 * 	
	 * @return com.solnonex.evidencetracking.evidence.EventCaseNumberCellEditor	
	 */
	private EventCaseNumberCellEditor getEventCaseNumberCellEditor() 
	{
		if (eventCaseNumberCellEditor == null) 
		{
			eventCaseNumberCellEditor = new EventCaseNumberCellEditor(this.controller);
		}
		return eventCaseNumberCellEditor;
	}
	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) 
	{
		// Any typed key enables Save, and through the overridden setEnabled relabels the cancel
		// button Cancel. The keystroke itself is not checked here.
		if(!this.getSaveAction().isEnabled())
			this.getSaveAction().setEnabled(true);
	}
	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) 
	{}
	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) 
	{}
	/**
	 * Updates the event actions when the event table selection changes.
	 */
	public void valueChanged(ListSelectionEvent e) 
	{
		// Skip the intermediate events of a selection still being adjusted, and act once it
		// settles.
		if(!e.getValueIsAdjusting())
		{
			// A valid index turns on edit by the Edit_Events permission and, below, print as well.
			if(e.getFirstIndex() >= 0)
			{
				this.getEditEventAction().setEnabled(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Edit_Events));
				
				try
				{					
					// Delete last is offered only for the table's last row, and only when the
					// participant holds Delete_Last_Event and the Event reports being last for all
					// evidence. Example: five rows with row 4 selected give a row count of 5,
					// equal to 4 + 1, so that row qualifies; row 3 would not.
					int selectedRow = this.getEventTable().getSelectedRow();
					if(selectedRow >= 0
						&& this.getEventTable().getRowCount() == selectedRow + 1)
					{
						this.getDeleteLastEventAction().setEnabled(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Delete_Last_Event) 
								&& ((Event)this.getEventTable().getValueAt(selectedRow, 2)).isLastEventForAllEvidence());
						System.out.println(selectedRow);
					}
					else
					{
						this.getDeleteLastEventAction().setEnabled(false);
					}
				}
				catch (ArrayIndexOutOfBoundsException exception)
				{
					//The selected row may no longer exist in the table model; treat it as not deletable.
					this.getDeleteLastEventAction().setEnabled(false);
				}
				this.getPrintEventAction().setEnabled(true);
			}
			else
			{
			    // With no valid index, all three row actions are turned off.
			    this.getPrintEventAction().setEnabled(false);
				this.getEditEventAction().setEnabled(false);
				this.getDeleteLastEventAction().setEnabled(false);
			}
			// An ActionEvent with the table as source sends the selection to the controller
			// through processViewEvent's table branch. It is dropped while loading is true.
			processViewEvent(new ActionEvent(this.getEventTable(), 0, SELECTED_EVENT));
		}
	}
}
