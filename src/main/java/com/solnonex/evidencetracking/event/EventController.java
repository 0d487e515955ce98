/*
 * Drives the modal dialog that creates or edits one custody event on one or more evidence items.
 * editEvent stores the event, builds an EventView owned by the given dialog or the main window,
 * and pre-fills participants for new events through initializeEvent. It then blocks on the modal
 * view. The view reports field edits through propertyChange and button presses through
 * actionPerformed; each handler changes the shared event and pushes it back with setModel. Save
 * and print call event.update() and record the outcome in statusCode, which editEvent returns only
 * after a handler disposes the dialog; validation failures keep the dialog open and may offer
 * overrides that retry the same command.
 */
package com.solnonex.evidencetracking.event;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.ValidationErrorMessage;
import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.xml.XmlAnnotationProcessor;
import com.solnonex.components.Controller;
import com.solnonex.components.View;
import com.solnonex.components.combo.AddRecordEvent;
import com.solnonex.components.combo.AddRecordEventListener;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.evidence.Evidence;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.evidenceevent.EvidenceEventManager;
import com.solnonex.evidencetracking.gal_common_override.GalReportViewer;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.evidencetracking.organization.OrganizationController;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;
import com.solnonex.evidencetracking.participant.Participant;
import com.solnonex.evidencetracking.participant.ParticipantController;
import com.solnonex.evidencetracking.security.Rule;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class EventController extends Controller implements AddRecordEventListener {
	/**
	 * Action commands the view sends to actionPerformed; each is matched with equals against
	 * getActionCommand.
	 */
	public static final String CANCEL_COMMAND = "cancel";
	public static final String SAVE_COMMAND = "save";
	public static final String PRINT_COMMAND = "print";
	/**
	 * Value returned by editEvent. It starts at 0, is set to 1 after update() succeeds and to 2 in
	 * most non-validation failure branches. Only actionPerformed sets it, and editEvent does not
	 * reset it.
	 */
	private int statusCode = 0;
	/**
	 * Event under edit. editEvent sets it, and every handler reads it, so editEvent must run
	 * before the view can send events.
	 */
	private Event event;
	/**
	 * Dialog built by editEvent; disposed on cancel, on a successful save and after printing.
	 */
	private View eventView;
	/**
	 * Set to true once the user picks a 'to' participant, so a later switch to the Refused type no
	 * longer overwrites that choice.
	 */
	private boolean participantToModified = false;
	/**
	 * Property names the view puts in PropertyChangeEvents; propertyChange compares the event's
	 * property name against each of them.
	 */
	public static final String NOTE = "text";
	public static final String TYPE = "type";
	public static final String DATE = "date";
	public static final String TO_PARTICIPANT = "to_participant";
	public static final String FROM_PARTICIPANT = "from_participant";
	public static final String CURRENTLOCATION = "currentlocation";
	/**
	 * Shown when validation reports Event.MISSING_USER_ERROR, on both the save path and the print
	 * path.
	 */
	private static final String missingUserErrorMessage = "The current user must always be a part of internal transactions.\nPlease select yourself as the 'To' or 'From' participant";
	/**
	 * Commands for the buttons that open the new participant and new organization dialogs from
	 * inside the event dialog.
	 */
	public static final String NEWPARTICIPANT_COMMAND = "new_participant_command";
	public static final String NEWORGANIZATION_COMMAND = "new_organization_command";

	/**
	 * Constructor for EventController
	 */
	public EventController() {
		super();
	}

	/**
	 * Pre-fills the 'to' and 'from' participants of a new event, keyed on the event type's
	 * description. It uses the custody history of the first evidence item and the logged-in
	 * participant. lastEvent gives the current holder; initialEvent gives the first hand-over,
	 * from getInitialEvent for case evidence and getFirstEvent otherwise. Types that match no
	 * branch keep their participants. An empty evidence vector makes get(0) throw, which editEvent
	 * logs.
	 */
	private void initializeEvent(Event event) throws Exception {
		Evidence evidence =
			event.getEvidenceVector().get(0);
		Event lastEvent=null;
		Event initialEvent=null;

		// A null first element leaves both history events null, so only the assignments that use
		// the current user take effect below.
		if (evidence!=null){
			lastEvent = evidence.getLastEvent();
			if (evidence instanceof CaseEvidence)
				initialEvent = ((CaseEvidence)evidence).getInitialEvent();
			else initialEvent = evidence.getFirstEvent();
		}

		//set 'to' and 'from' participants based on event type
		if (event.getEventType().getDescription().equals("Admitted")) {
			//if EventType is admitted, current user is to_participant, last participant is from_participant
			event.setParticipantTo(MainController.getParticipant());
			if (lastEvent!=null)
				event.setParticipantFrom(lastEvent.getParticipantTo());
		} else if (
			event.getEventType().getDescription().equals("Permanent checkout")) {
			//evidence goes back to whoever first handed it over; the sender is the last holder unless
			//the last holder belongs to the current user's organization, in which case it is the current user
			if (initialEvent!=null)
				event.setParticipantTo(initialEvent.getParticipantFrom());
			if (lastEvent!=null)
				if (!lastEvent
						.getParticipantTo().getOrganization().equals(
							MainController.getParticipant().getOrganization()))
					event.setParticipantFrom(lastEvent.getParticipantTo());
				else
					event.setParticipantFrom(MainController.getParticipant());
		} else if (event.getEventType().getDescription().equals("Admitted")) {
			//if EventType is admitted, current user is to_participant, last participant is from_participant
			event.setParticipantTo(MainController.getParticipant());
				if (lastEvent!=null)
				event.setParticipantFrom(lastEvent.getParticipantTo());
		} else if (event.getEventType().getDescription().equals("Changed Possession")) {
			//if possession is being changed, current user is either 'to' or 'from'
			if (lastEvent!=null)
			if (lastEvent
				.getParticipantTo()
				.getOrganization()
				.equals(MainController.getParticipant().getOrganization())) {
				//last holder is in the current user's organization, so the current user is 'from'
				event.setParticipantFrom(MainController.getParticipant());
			} else {
				//otherwise the current user is 'to' and the last holder is 'from'
				event.setParticipantTo(MainController.getParticipant());
				event.setParticipantFrom(lastEvent.getParticipantTo());
			}
		}

		//clear storage location, might not apply
		event.setStorageLocation(null);
	}

	/**
	 * Shows the event dialog for the given event and returns the resulting status code.
	 */
	public int editEvent(Event event, JDialog parent) {
		// Stored before the view exists because the view calls back into propertyChange and
		// actionPerformed, and both read this field.
		this.event = event;
		// A null parent makes the main application window the owner of the dialog.
		if (parent == null) {
			eventView =
				new EventView(
					((MainController) Application.getApplication())
						.getMainView());
		} else {
			eventView = new EventView(parent);
		}

		try {
			// Only new events receive default participants; an existing event keeps its stored
			// participants.
			if (event.isNew())
				initializeEvent(event);
		} catch (CaseTypeNotFoundException e) {
			Application.logger.log(
				Level.WARNING,
				"Problem initializing event",
				e);
			e.printStackTrace();
		} catch (Exception e) {
			Application.logger.log(
				Level.WARNING,
				"Problem initializing event",
				e);
			e.printStackTrace();
		}

		// The controller is attached before the model is set and the dialog shown, so that view
		// events reach this object.
		eventView.setController(this);
		// A new event defaults to the current time; an existing timestamp is kept as is.
		if (event.getTimestamp() == null) {
			event.setTimestamp(new Date());
		}
		// A participant holding Use_Unenforced_Chain_Of_Custody starts with the missing-user check
		// already overridden.
		event.setOverrideMissingMissingUser(
			MainController
				.getParticipant()
				.hasPermission(
					Rule.RuleEnumeration.Use_Unenforced_Chain_Of_Custody));
		eventView.setModel(event);
		eventView.setModal(true);
		// Because the dialog is modal, setVisible blocks until a handler disposes the view, so
		// statusCode is returned only after the dialog has closed.
		eventView.setVisible(true);
		return statusCode;
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		// Each branch copies one edited field into the event. Control then always reaches the
		// setModel call at the end, which refreshes the view from the changed event.
		if (propertyChangeEvent.getPropertyName().equals(NOTE)) {
			event.setText((String) propertyChangeEvent.getNewValue());
		} else if (propertyChangeEvent.getPropertyName().equals(TYPE)) {
			EventType eventType =
				(EventType) propertyChangeEvent.getNewValue();

			event.setEventType(eventType);

			try {
				// Choosing Refused sends the evidence back by making 'to' equal to 'from', unless
				// the user already chose a 'to' participant or 'from' is null. An SQLException
				// from looking up the Refused type is logged, and the type change still stands.
				if (!participantToModified
					&& eventType.equals(
						EventType.getEventType("Refused"))
					&& event.getParticipantFrom()
						!= null){
							event.setParticipantTo(event.getParticipantFrom());
						}
			} catch (SQLException exception) {
				Application.logger.log(
					Level.WARNING,
					"SQLException",
					exception);
			}

		} else if (propertyChangeEvent.getPropertyName().equals(DATE))
			event.setTimestamp((Date) propertyChangeEvent.getNewValue());
		else if (propertyChangeEvent
			.getPropertyName()
			.equals(TO_PARTICIPANT)) {
			event.setParticipantTo(
				(Participant) propertyChangeEvent.getNewValue());
			participantToModified = true;
		} else if (propertyChangeEvent
			.getPropertyName()
			.equals(FROM_PARTICIPANT))
			event.setParticipantFrom(
				(Participant) propertyChangeEvent.getNewValue());
		else if (propertyChangeEvent.getPropertyName().equals(CURRENTLOCATION))
			if (propertyChangeEvent.getNewValue() instanceof Organization)
				event.setStorageLocation(null);
			else
				event.setStorageLocation(
					(StorageLocation) propertyChangeEvent.getNewValue());
		// Runs for every property name, including unmatched ones. A CURRENTLOCATION value that is
		// an Organization, not a StorageLocation, clears the storage location before this refresh.
		eventView.setModel(event);
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		// Cancel disposes the view without touching statusCode, so editEvent returns 0 on a fresh
		// controller.
		if (actionEvent.getActionCommand().equals(CANCEL_COMMAND)) {
			eventView.dispose();
		} else if (actionEvent.getActionCommand().equals(SAVE_COMMAND)) {
			try {
				/**
				 * Special case for initial event > case.  If an existing case is being input with the same case number, update the existing
				 * case, else, create a new case and add existing evidence to it. If new evidence is being input, easy peezy, just create all
				 * required evidence under that case. Actual case evidence will be a combination of new and existing was well.
				 */

				//Make sure event is valid
				if (event.isValid() && event.isNew() && "INITIAL".equals(event.getEventType().getSubcategory()) && (event instanceof CaseEvent)){
					//check for existing events with the same case number

					//Get all events for all associated evidence
					Vector<Evidence> evidenceVector = event.getEvidenceVector();

					// Applies only to a valid, new CaseEvent whose type subcategory is INITIAL.
					// Every INITIAL event already on the attached evidence whose case number
					// equals the new one is removed through EvidenceEventManager before update()
					// stores the new event. Events with a null subcategory are skipped.
					for(Evidence evidence : evidenceVector){
						Vector<Event> eventVector = evidence.getEvidenceEventVector();
						for (Event evidenceEvent : eventVector){
							if (evidenceEvent.getEventType().getSubcategory()!=null && evidenceEvent.getEventType().getSubcategory().equals("INITIAL")){
								//This has an initial event type, to avoid
								//checking casetype exceptions for all events, just load as case event
								CaseEvent caseEvidenceEvent = CaseEvent.getCaseEvent(evidenceEvent.getId());
								if (caseEvidenceEvent != null && caseEvidenceEvent.getCaseNumber().equals(((CaseEvent)event).getCaseNumber())){
									//This case event case number matches the new case number, so remove it from the evidence
									EvidenceEventManager.deleteLastEventFromEvidence(evidence,evidenceEvent);
								}
							}
						}
					}
				}
				// update() throws ValidationException when checks fail; the catch below keeps the
				// dialog open, and statusCode becomes 1 only when update() returns.
				event.update();
				statusCode = 1;
				eventView.dispose();
			} catch (ValidationException e) {
				// The view is refreshed so it can show the event's errors, then a prompt is chosen
				// by error type, with the missing user checked first.
				eventView.setModel(event);
				if (event.hasError(Event.MISSING_USER_ERROR)) {
					// A new event, or a user without Edit_Events, only sees the message. A user
					// with Edit_Events editing an existing event may override; this sets the flag
					// and re-runs the same save command recursively.
					if (event.isNew()
						|| !MainController
							.getParticipant()
							.hasPermission(
								Rule.RuleEnumeration.Edit_Events)) {
						ValidationErrorMessage
							.showMessage(
								(Component) eventView,
								missingUserErrorMessage,
								"User not included.");
					} else {
						if (JOptionPane
							.showConfirmDialog(
								(Component) eventView,
								missingUserErrorMessage
									+ "\nWould you like to override?",
								"User not included.",
								JOptionPane.YES_NO_OPTION)
							== JOptionPane.YES_OPTION) {
							event.setOverrideMissingMissingUser(true);
							actionPerformed(actionEvent);
						}
					}
				} else if (event.hasError(Event.MISSING_STORAGELOCATION_ERROR)) {
					// Anyone who answers Yes overrides a missing storage location, and the save is
					// retried with the same action event.
					if (JOptionPane
						.showConfirmDialog(
							(Component) eventView,
							"Missing Storage Location\nWould you like to override?",
							"Missing Storage Location",
							JOptionPane.YES_NO_OPTION)
						== JOptionPane.YES_OPTION) {
						event.setOverrideMissingStorageLocation(true);
						actionPerformed(actionEvent);
					}
				} else {
					ValidationErrorMessage.showMessage((Component) eventView);
				}
			} catch (CaseTypeNotFoundException e) {
				// Failures other than validation set statusCode to 2 and leave the dialog open
				// with an error message.
				statusCode = 2;
				Application.logger.log(
					Level.SEVERE,
					"Exception",
					e);
				eventView.setModel(event);
				ErrorMessage.showMessage((Component) eventView);
			} catch (Exception e) {
				statusCode = 2;
				Application.logger.log(
					Level.SEVERE,
					"Exception",
					e);
				eventView.setModel(event);
				ErrorMessage.showMessage((Component) eventView);

			}
		} else if (actionEvent.getActionCommand().equals(PRINT_COMMAND)) {
			// With no unsaved changes, choice stays YES_OPTION, so printing goes ahead.
			// Answering No skips both save and print.
			int choice = JOptionPane.YES_OPTION;
			if (event.isModified()) {
				choice =
					JOptionPane.showConfirmDialog(
						(Component) eventView,
						"You must save your changes before you can print a receipt.\nWould you like to save your changes?",
						"Unsaved Changes!",
						JOptionPane.YES_NO_OPTION);
			}
			if (choice == JOptionPane.YES_OPTION) {
				try {
					// Saving comes before the receipt is built. The event is exported through
					// XmlAnnotationProcessor with a maximum depth of 5, printed to standard
					// output, and passed with an empty parameter table to GalReportViewer. The
					// report template evdreceipt.jasper is loaded from the classpath.
					event.update();
					statusCode = 1;
					Hashtable reportParameterHashtable =
						new Hashtable();
					XmlAnnotationProcessor xmlExporter =
						new XmlAnnotationProcessor();
					xmlExporter.setMaxDepth(5);
					Document eventDocument =
						xmlExporter.export(event);
					// Case events carry their case number as a root attribute of the exported
					// document, so the receipt can read it.
					if (event instanceof CaseEvent) {
						eventDocument.getRootElement().setAttribute(
							"caseNumber",
							((CaseEvent) event).getCaseNumber().toString());
					}
					XMLOutputter outputter =
						new XMLOutputter(Format.getPrettyFormat());
					outputter.output(eventDocument, System.out);
					new GalReportViewer(
						this
							.getClass()
							.getClassLoader()
							.getResourceAsStream(
							"evdreceipt.jasper"),
						reportParameterHashtable,
						eventDocument,
						(JDialog) eventView,
						"/");
					// The dialog closes once the report viewer has been constructed.
					eventView.dispose();
				} catch (SQLException e) {
					statusCode = 2;
					Application.logger.log(
						Level.SEVERE,
						"Exception",
						e);
					eventView.setModel(event);
					ErrorMessage.showMessage((Component) eventView);
				} catch (ValidationException e) {
					eventView.setModel(event);
					// Unlike the save path, the print path offers no override for a missing user,
					// only the message. A missing storage location can still be overridden, and
					// the print command is then retried.
					if (event.hasError(Event.MISSING_USER_ERROR)) {
						ValidationErrorMessage
							.showMessage(
								(Component) eventView,
								missingUserErrorMessage,
								"User not included.");
					} else if (
						event.hasError(Event.MISSING_STORAGELOCATION_ERROR)) {
						if (JOptionPane
							.showConfirmDialog(
								(Component) eventView,
								"Missing Storage Location\nWould you like to override?",
								"Missing Storage Location",
								JOptionPane.YES_NO_OPTION)
							== JOptionPane.YES_OPTION) {
							event.setOverrideMissingStorageLocation(true);
							actionPerformed(actionEvent);
						}
					} else {
						ValidationErrorMessage.showMessage((Component) eventView);
					}
				} catch (CaseTypeNotFoundException e) {
					statusCode = 2;
					Application.logger.log(
						Level.SEVERE,
						"Exception",
						e);
					eventView.setModel(event);
					ErrorMessage.showMessage((Component) eventView);
				} catch (Exception e) {
					// This catch logs and reports but leaves statusCode unchanged, so a failure
					// after update() succeeded still returns 1.
					Application.logger.log(
						Level.SEVERE,
						"Exception",
						e);
					ErrorMessage.showMessage((Component) eventView);
				}
			}
		} else if (
			actionEvent.getActionCommand().equals(NEWPARTICIPANT_COMMAND)) {
			// The new participant and organization dialogs are owned by the event view. A return
			// value of 1 refreshes the view from the event; any other result leaves the view as it
			// was.
			ParticipantController participantController =
				new ParticipantController();
			if (participantController.addParticipant((JDialog) eventView, null)
				== 1) {
				eventView.setModel(event);
			}
		} else if (
			actionEvent.getActionCommand().equals(NEWORGANIZATION_COMMAND)) {
			OrganizationController organizationController =
				new OrganizationController();
			if (organizationController
				.addOrganization((JDialog) eventView)
				== 1) {
				eventView.setModel(event);
			}
		}
	}


	/**
	 * @see com.solnonex.components.combo.AddRecordEventListener#addRecordEvent(com.solnonex.components.combo.AddRecordEvent)
	 */
	public void addRecordEvent(AddRecordEvent addRecordEvent) {
		// Handles an add-record request from a participant combo. For the 'to' or 'from' field it
		// opens the participant dialog, passing the combo's new value, and refreshes the view when
		// the dialog returns 1. Other record types are ignored.
		if (addRecordEvent.getRecordType().equals(TO_PARTICIPANT)
			|| addRecordEvent.getRecordType().equals(FROM_PARTICIPANT)) {
			ParticipantController participantController =
				new ParticipantController();
			if (participantController.addParticipant(
				eventView,
				addRecordEvent.getNewValue())
				== 1) {
				eventView.setModel(event);
			}
		}
	}
}
