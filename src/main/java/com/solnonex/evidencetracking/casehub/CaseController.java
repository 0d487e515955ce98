/*
 * Drives one case window: it loads a case by number, shows it in a lazily created view, and turns
 * the view's action commands into changes to the case's evidence. The current case is held in
 * caseModel, and caseView is only created in editCase, so editCase has to run before any action or
 * property event reaches this controller. Each handler either asks the Case model to change and
 * save its selected evidence, or hands that evidence to another controller. It then pushes the
 * same model back into the view so the table shows the new state. Print commands build a JDOM
 * document from the selection and pass it to a Jasper report viewer.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.ValidationErrorMessage;
import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.event.CaseEvent;
import com.solnonex.evidencetracking.event.Event;
import com.solnonex.evidencetracking.event.EventController;
import com.solnonex.evidencetracking.event.EventType;
import com.solnonex.evidencetracking.evidence.EventsFoundException;
import com.solnonex.evidencetracking.evidence.Evidence;
import com.solnonex.evidencetracking.evidence.EvidenceType;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidenceBatchController;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidenceController;
import com.solnonex.evidencetracking.gal_common_override.GalReportViewer;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.storagedetails.StorageInformationController;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumber;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;
import com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumber;
import com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumberDialog;
import com.solnonex.model.Model;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.BitSet;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/*
 * Case Open/Show
 */
public class CaseController extends Controller
{
	/**
	 * Case currently on screen. It is replaced each time a case is opened, and after an evidence
	 * edit it is reloaded from the database, so any reference kept by another object can go stale.
	 */
	private Case caseModel;

	/**
	 * Created on the first editCase call with the main window as parent, and reused after that.
	 */
	private CaseView caseView;

	/**
	 * Action command strings compared against ActionEvent.getActionCommand() in actionPerformed.
	 * Most are matched with equals; OPENITEM and OPENSPECIFICCASE are matched with startsWith, so
	 * those commands may carry a suffix.
	 */
	public static final String OPENCASE_ACTIONCOMMAND = "search";

	public static final String IMPOUND_ACTIONCOMMAND = "impound";

	public static final String UNIMPOUND_ACTIONCOMMAND = "unimpound";

	public static final String TRANSFER_ACTIONCOMMAND = "transfer";

	public static final String NEW_ACTIONCOMMAND = "new";

	public static final String EDIT_ACTIONCOMMAND = "edit";

	public static final String CHECKOUT_ACTIONCOMMAND = "checkout";

	public static final String FINALSTATE_ACTIONCOMMAND = "final";

	public static final String INITIALSTATE_ACTIONCOMMAND = "initial";

	public static final String CLOSE_ACTIONCOMMAND = "close";

	/**
	 * Property name whose new value is a BitSet marking the selected evidence rows; see
	 * propertyChange.
	 */
	public static final String SELECTEDITEMS = "selectedItems";

	public static final String PRINTEVENTHISTORY_COMMAND = "printEventHistory";

	public static final String PRINTSELECTEDITEMS_COMMAND = "printSelectItems";

	public static final String TRANSFERCOPYTOCASE_COMMAND = "transfer_or_copy_to_Case";

	public static final String REMOVEFROMCASE_COMMAND = "remove_from_case";

	public static final String OPENSPECIFICCASE_ACTIONCOMMAND = "openSpecificCase";

	public static final String OPENITEM_ACTIONCOMMAND = "openItem";

	public static final String STORAGEINFORMATION_ACTIONCOMMAND = "editStorageInformation";

	public static final String DELETE_ACTIONCOMMAND = "deleteItem";

    public static final String ADDBATCHITEMS_ACTIONCOMMAND = "addBatch";

	/**
	 * Synchronized because it creates caseView and assigns caseModel, which the event handlers
	 * also read.
	 */
	public synchronized void editCase(CaseNumber caseNumber)
	{
		Application.logger.log(Level.INFO, "Editing case number: " + caseNumber);

		// The view is built once and wired back to this controller before it is shown, so its
		// commands reach actionPerformed.
		if (caseView == null)
		{
			caseView = new CaseView(((MainController) Application.getApplication()).getMainView());
			caseView.setController(this);
		}
		if (!caseView.isVisible())
			caseView.setVisible(true);
		try
		{
			// The wait cursor is reset after the catch blocks, so it returns to normal whether or
			// not loading failed.
			Application.getApplication().getMainView().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			this.caseModel = Case.getCase(caseNumber);
			Application.logger.log(Level.FINE, "caseModel: " + caseModel);
			// A case with no litigant counts as not found. With a null caseNumber the view stays
			// empty and no message is shown.
			if (this.caseModel.getLitigant() != null)
			{
				caseView.setModel(this.caseModel);
			}
			else if(caseNumber != null) ErrorMessage.showMessage(caseView, "Case " + caseNumber + " not found", "Case Not Found", false);
		}
		catch (SQLException e)
		{
			Application.logger.log(Level.SEVERE, "Exception", e);
			ErrorMessage.showMessage(caseView);
		}
		catch (CaseTypeNotFoundException e)
		{
			Application.logger.log(Level.SEVERE, "Exception", e);
			ErrorMessage.showMessage(caseView);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Application.logger.log(Level.WARNING, "Case Not Found", e);
			ErrorMessage.showMessage(caseView, "Case " + caseNumber + " not found", "Case Not Found", false);
		}
		// Registered on every call and after the try, so it happens even when loading failed; this
		// is how SELECTEDITEMS and current_user changes reach propertyChange.
		Application.addPropertyChangeListener(this);
		Application.getApplication().getMainView().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent)
	{
		// Keeps the model's selection in step with the view. Commands that act on the selected
		// evidence read this BitSet through getSelectedEvidence.
		if (propertyChangeEvent.getPropertyName().equals(SELECTEDITEMS))
		{
			caseModel.setSelectedEvidenceBitSet((BitSet) propertyChangeEvent.getNewValue());
		}
		else if (propertyChangeEvent.getPropertyName().equals("current_user"))
		{
			caseView.setModel(this.caseModel);
		}
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent)
	{
		// Each branch is chosen by comparing the command string. Apart from OPENITEM,
		// OPENSPECIFICCASE, CLOSE and the print commands, handlers work on caseModel's current
		// selection and finish by calling setModel to refresh the table.
		if (actionEvent.getActionCommand().equals(OPENCASE_ACTIONCOMMAND))
		{
			CaseNumber caseNumber = LitigantNumberDialog.showInputDialog(((MainController) Application.getApplication()).getMainView());
			// A cancelled dialog gives null, and an invalid number is ignored with no message.
			if (caseNumber != null)
			{
				if (caseNumber.isValid())
				{
					try
					{
						this.caseModel = Case.getCase(caseNumber);
                        if (this.caseModel.getLitigant() != null)
                        {
                            // The evidence group id is set only after a case with a litigant
                            // loads, so a failed open leaves the earlier group in place.
                            MainController.setEvidenceGroupId(caseNumber.toString());
                            caseView.setModel(this.caseModel);
                        }
                        else ErrorMessage.showMessage(caseView, "Case " + caseNumber + " not found", "Case Not Found", false);
                    }
					catch (SQLException e1)
					{
						e1.printStackTrace();
						Application.logger.log(Level.SEVERE, "SQL Exception", e1);
						ErrorMessage.showMessage(caseView);
					}
					catch (CaseTypeNotFoundException e)
					{
						e.printStackTrace();
						Application.logger.log(Level.SEVERE, "CaseTypeNotFoundException", e);
						ErrorMessage.showMessage(caseView);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						Application.logger.log(Level.WARNING, "Case Not Found", e);
						ErrorMessage.showMessage(caseView, "Case " + caseNumber + " not found", "Case Not Found", false);
					}
				}
			}
		}
		else if (actionEvent.getActionCommand().startsWith(OPENITEM_ACTIONCOMMAND))
		{
			try
			{
				OpenItemController openItemController = new OpenItemController();
				CaseNumber caseNumber = openItemController.getCaseNumber();
				if (caseNumber == null)
				{
					return;
				}
				this.caseModel = Case.getCase(caseNumber);
                if (this.caseModel.getLitigant() != null)
                {
                    MainController.setEvidenceGroupId(caseNumber.toString());
                    caseView.setModel(this.caseModel);
                }
                else ErrorMessage.showMessage(caseView, "Case " + caseNumber + " not found", "Case Not Found", false);
			}
			catch (SQLException e1)
			{
				e1.printStackTrace();
				Application.logger.log(Level.SEVERE, "OPENITEM_ACTIONCOMMAND Exception",	e1);
				ErrorMessage.showMessage(caseView);
			}
			catch (CaseTypeNotFoundException e)
			{
				e.printStackTrace();
				Application.logger.log(Level.SEVERE, "OPENITEM_ACTIONCOMMAND Exception", e);
				ErrorMessage.showMessage(caseView);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Application.logger.log(Level.WARNING, "Case Not Found", e);
				ErrorMessage.showMessage(caseView, "Case " + " not found", "Case Not Found", false);
			}
		}
		else if (actionEvent.getActionCommand().startsWith(OPENSPECIFICCASE_ACTIONCOMMAND))
		{
			try
			{
				// The number is whatever follows the prefix and a colon; for example
				// "openSpecificCase:<number>" leaves only "<number>" for parseLitigantNumber. The
				// prefix has no regex metacharacters, so replaceAll removes it literally.
				CaseNumber caseNumber = LitigantNumber.parseLitigantNumber(actionEvent.getActionCommand().replaceAll(OPENSPECIFICCASE_ACTIONCOMMAND + ":", ""));
				this.caseModel = Case.getCase(caseNumber);
                if (this.caseModel.getLitigant() != null)
                {
                    MainController.setEvidenceGroupId(caseNumber.toString());
                    caseView.setModel(this.caseModel);
                }
                else ErrorMessage.showMessage(caseView, "Case " + caseNumber + " not found", "Case Not Found", false);
            }
			catch (SQLException e1)
			{
				e1.printStackTrace();
				Application.logger.log(Level.SEVERE, "OPENSPECIFICCASE_ACTIONCOMMAND Exception", e1);
				ErrorMessage.showMessage(caseView);
			}
			catch (CaseTypeNotFoundException e)
			{
				e.printStackTrace();
				Application.logger.log(Level.SEVERE, "OPENSPECIFICCASE_ACTIONCOMMAND Exception",	e);
				ErrorMessage.showMessage(caseView);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Application.logger.log(Level.WARNING, "Case Not Found", e);
				ErrorMessage.showMessage(caseView, "Case " + " not found", "Case Not Found", false);
			}
		}
		else if (actionEvent.getActionCommand().equals(IMPOUND_ACTIONCOMMAND))
		{
			// The impound flag is changed only on the selected evidence, and only after the user
			// answers Yes; the change is then saved through caseModel.update().
			if (JOptionPane.showConfirmDialog(caseView, "Impound Selected Evidence?",
					"Impound Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
				caseModel.setImpoundFlagOnSelected(true);
				try
				{
					caseModel.update();
					caseView.setModel(this.caseModel);
				}
				catch (ValidationException e1)
				{
					ValidationErrorMessage.showMessage(caseView);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
					Application.logger.log(Level.SEVERE, "IMPOUND_ACTIONCOMMAND Exception", e1);
					ErrorMessage.showMessage(caseView);
				}
			}
		}
		else if (actionEvent.getActionCommand().equals(UNIMPOUND_ACTIONCOMMAND))
		{
			if (JOptionPane.showConfirmDialog(caseView, "Unimpound Selected Evidence?",
					"Unimpound Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
				caseModel.setImpoundFlagOnSelected(false);
				try
				{
					caseModel.update();
					caseView.setModel(this.caseModel);
				}
				catch (ValidationException e1)
				{
					ValidationErrorMessage.showMessage(caseView);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
					Application.logger.log(Level.SEVERE, "UNIMPOUND_ACTIONCOMMAND"
							+ " Exception", e1);
					ErrorMessage.showMessage(caseView);
				}
			}
		}
		else if (actionEvent.getActionCommand().equals(NEW_ACTIONCOMMAND))
		{
			CaseEvidenceController caseEvidenceController = new CaseEvidenceController();
			// A new item is tied to the open case and preset with evidence type 1 and litigant
			// code "D" before the editor opens. If the type lookup throws, the error is shown and
			// the editor still opens.
			CaseEvidence caseEvidence = new CaseEvidence(caseModel.getCaseNumber());
			try
			{
				caseEvidence.setType(EvidenceType.getEvidenceType(1));
				caseEvidence.setLitigantCode("D");
			}
			catch (SQLException e1)
			{
				e1.printStackTrace();
				Application.logger.log(Level.SEVERE, "NEW_ACTIONCOMMAND"	+ " Exception", e1);
				ErrorMessage.showMessage(caseView);
			}
			// Only a return value of 1 from the editor adds the item to the in-memory case; any
			// other value discards it.
			if (caseEvidenceController.editCaseEvidence(caseEvidence) == 1)
			{
				caseModel.addCaseEvidence(caseEvidence);
				caseView.setModel(this.caseModel);
			}
		}
		else if (actionEvent.getActionCommand().equals(EDIT_ACTIONCOMMAND))
		{
			CaseEvidenceController caseEvidenceController = new CaseEvidenceController();
			CaseEvidence caseEvidence = null;
			try
			{
				// Works on a clone of the first selected item, so changes made in the editor do
				// not reach the model's object; at least one item must be selected for get(0).
				caseEvidence = (CaseEvidence) caseModel.getSelectedEvidence().get(0).clone();
			}
			catch (CloneNotSupportedException cloneNotSupportedException)
			{
				cloneNotSupportedException.printStackTrace();
			}
			if (caseEvidenceController.editCaseEvidence(caseEvidence) == 1)
			{
				try
				{
					// After a successful edit the whole case is reloaded from the database, not
					// patched in memory, so the table shows the stored values.
					caseModel = Case.getCase(caseModel.getCaseNumber());
					caseView.setModel(this.caseModel);
				}
				catch (SQLException e1)
				{
					e1.printStackTrace();
					Application.logger.log(Level.SEVERE, "EDIT_ACTIONCOMMAND Exception",	e1);
					ErrorMessage.showMessage(caseView);
				}
				catch (CaseTypeNotFoundException e)
				{
					e.printStackTrace();
					Application.logger.log(Level.SEVERE, "EDIT_ACTIONCOMMAND"	+ " Exception", e);
					ErrorMessage.showMessage(caseView);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Application.logger.log(Level.SEVERE, "Case Not Found", e);
					ErrorMessage.showMessage(caseView, "Case " + " not found", "Case Not Found", true);
				}
			}
		}
		else if (actionEvent.getActionCommand().equals(DELETE_ACTIONCOMMAND))
		{
			try
			{
				// Deletion goes through the model, which may throw EventsFoundException. Every
				// failure is only logged and shown, and the view is refreshed afterwards whatever
				// the outcome.
				if (JOptionPane.showConfirmDialog(caseView, "Are you sure that you want to delete the selected item(s)?",
						"Confirm Delete", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
				{
					caseModel.deleteSelectedEvidence();
				}
			}
			catch (CaseTypeNotFoundException e)
			{
				e.printStackTrace();
				Application.logger.log(Level.SEVERE, "DELETE_ACTIONCOMMAND Exception",	e);
				ErrorMessage.showMessage(caseView);
			}
			catch (EventsFoundException e)
			{
				e.printStackTrace();
				Application.logger.log(Level.SEVERE, "DELETE_ACTIONCOMMAND Exception",	e);
				ErrorMessage.showMessage(caseView);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Application.logger.log(Level.SEVERE, "DELETE_ACTIONCOMMAND Exception",	e);
				ErrorMessage.showMessage(caseView);
			}
			caseView.setModel(this.caseModel);
		}
		else if (actionEvent.getActionCommand().equals(CLOSE_ACTIONCOMMAND))
		{
			// A WINDOW_CLOSING event, with the main window as source, is sent to the case view so
			// its close handling runs; System.exit(0) then ends the whole application.
			caseView.dispatchEvent(new WindowEvent(Application.getApplication().getMainView(), WindowEvent.WINDOW_CLOSING));
			System.exit(0);
		}
		else if (actionEvent.getActionCommand().equals(INITIALSTATE_ACTIONCOMMAND))
		{
			EventController eventController = new EventController();
			try
			{
				// Creates an "Admitted" event for every selected item, looked up by its type
				// description, and lets the event editor complete and record it. The null second
				// argument is passed on unchanged.
				CaseEvent caseEvent = new CaseEvent(
						EventType.getEventType("Admitted"),
						caseModel.getSelectedEvidence(),
						caseModel.getCaseNumber());
				eventController.editEvent(caseEvent, null);
				caseView.setModel(this.caseModel);
			}
			catch (SQLException e1)
			{
				e1.printStackTrace();
				Application.logger.log(Level.SEVERE, "INITIALSTATE_ACTIONCOMMAND"	+ " Exception",	e1);
				ErrorMessage.showMessage(caseView);
			}
		}
		else if (actionEvent.getActionCommand().equals(FINALSTATE_ACTIONCOMMAND))
		{
			EventController eventController = new EventController();
			try
			{
				// Same flow as the initial-state branch, using the "Permanent checkout" event
				// type.
				CaseEvent caseEvent = new CaseEvent(
						EventType.getEventType("Permanent checkout"),
						caseModel.getSelectedEvidence(), caseModel.getCaseNumber());
				eventController.editEvent(caseEvent, null);
				caseView.setModel(this.caseModel);
			}
			catch (SQLException e1)
			{
				e1.printStackTrace();
				Application.logger.log(Level.SEVERE, "FINALSTATE_ACTIONCOMMAND"	+ " Exception",	e1);
				ErrorMessage.showMessage(caseView);
			}
		}
		else if (actionEvent.getActionCommand().equals(CHECKOUT_ACTIONCOMMAND))
		{
			EventController eventController = new EventController();
			try
			{
				// Checkout and transfer both use the "Changed Possession" event type, so the two
				// commands run the same code.
				CaseEvent caseEvent = new CaseEvent(
						EventType.getEventType("Changed Possession"),
						caseModel.getSelectedEvidence(), caseModel.getCaseNumber());
				eventController.editEvent(caseEvent, null);
				caseView.setModel(this.caseModel);
			}
			catch (SQLException e1)
			{
				e1.printStackTrace();
				Application.logger.log(Level.SEVERE, "CHECKOUT_ACTIONCOMMAND"	+ " Exception",	e1);
				ErrorMessage.showMessage(caseView);
			}
		}
		else if (actionEvent.getActionCommand().equals(STORAGEINFORMATION_ACTIONCOMMAND))
		{
			StorageInformationController storageInformationController = new StorageInformationController();
			// The storage editor gets the selected items directly, and the view is refreshed after
			// it returns.
			storageInformationController.editStorageLocationInformation(caseModel.getSelectedEvidence());
			caseView.setModel(this.caseModel);
		}
		else if (actionEvent.getActionCommand().equals(TRANSFER_ACTIONCOMMAND))
		{
			EventController eventController = new EventController();
			try
			{
				CaseEvent caseEvent = new CaseEvent(
						EventType.getEventType("Changed Possession"),
						caseModel.getSelectedEvidence(), caseModel.getCaseNumber());
				eventController.editEvent(caseEvent, null);
				caseView.setModel(this.caseModel);
			}
			catch (SQLException e1)
			{
				e1.printStackTrace();
				Application.logger.log(Level.SEVERE, "TRANSFER_ACTIONCOMMAND"	+ " Exception",	e1);
				ErrorMessage.showMessage(caseView);
			}
		}
		else if (actionEvent.getActionCommand().equals(PRINTEVENTHISTORY_COMMAND))
		{
			try
			{
				Vector<CaseEvidence> selectedEvidenceVector = this.caseModel.getSelectedEvidence();
				String EVDID = "(";
				for (int currentEvidence = 0; currentEvidence < selectedEvidenceVector.size(); currentEvidence++)
				{
					EVDID += ((Evidence) selectedEvidenceVector.get(currentEvidence)).getId() + ",";
				}
				EVDID = EVDID.substring(0, EVDID.length() - 1) + ")";
				Hashtable<String, String> reportParametersHashtable = new Hashtable<String, String>();
				// Builds an EvidenceHistory root with one Evidence element per selected item, each
				// holding one Event child per recorded event.
				org.jdom.Document document = new org.jdom.Document(
						new org.jdom.Element("EvidenceHistory"));
				for (CaseEvidence evidence : selectedEvidenceVector)
				{
					Element evidenceElement = new Element("Evidence");
					evidenceElement.setAttribute("summary", evidence.getSummary());
					evidenceElement.setAttribute("id", evidence.getId() + "");
					evidenceElement.setAttribute("exhibitId", evidence.getExhibitId());
					Vector<Event> eventVector = evidence.getEvidenceEventVector();
					for (Event event : eventVector)
					{
						Element eventElement = new Element("Event");
						evidenceElement.addContent(eventElement);
						eventElement.setAttribute("eventId", event.getId() + "");
						eventElement.setAttribute("timestamp", event.getFormattedTimestamp());
						eventElement.setAttribute("description", event.getEventType().getDescription());
						eventElement.setAttribute("fromOrganization", event.getParticipantFrom().getOrganization().getDescription());
						eventElement.setAttribute("fromParticipant", event.getParticipantFrom().getShortName());
						eventElement.setAttribute("toOrganization", event.getParticipantTo().getOrganization().getDescription());
						eventElement.setAttribute("toParticipant", event.getParticipantTo().getShortName());
						if (event instanceof CaseEvent)
						{
							// Only case events carry a case number, so this attribute is missing
							// on other event kinds.
							eventElement.setAttribute("caseNumber", ((CaseEvent) event).getCaseNumber().getFormattedString());
						}
					}
					// An item with no events still gets one placeholder Event whose timestamp
					// reads "No Events", so it appears in the report.
					if (eventVector.size() == 0)
					{
						Element eventElement = new Element("Event");
						evidenceElement.addContent(eventElement);
						eventElement.setAttribute("timestamp", "No Events");
					}

					document.getRootElement().addContent(evidenceElement);
				}
				// The XML is also pretty-printed to standard output before the report opens.
				org.jdom.output.XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getPrettyFormat());
				outputter.output(document, System.out);
				new GalReportViewer(this.getClass().getClassLoader().getResourceAsStream("evdevents.jasper"),
						reportParametersHashtable,
						document,
						((MainController) Application.getApplication()).getMainView() , "/EvidenceHistory/Evidence/*");
			}
			catch (Exception e)
			{
				Application.logger.log(Level.SEVERE, "Exception", e);
				ErrorMessage.showMessage(caseView);
			}
		}
		else if (actionEvent.getActionCommand().equals(PRINTSELECTEDITEMS_COMMAND))
		{
			try
			{
				Vector<CaseEvidence> selectedEvidenceVector = this.caseModel.getSelectedEvidence();
				Hashtable<String, String> reportParametersHashtable = new Hashtable<String, String>();
				// The XML is document/CaseEvidence, holding header attributes for case, litigant
				// and print time. Under it, evidence is grouped into storageLocation elements, one
				// per distinct description.
				Element documentElement = new Element("document");
				Element caseEvidence = new Element("CaseEvidence");
				documentElement.addContent(caseEvidence);
				caseEvidence.setAttribute("caseNumber", caseModel.getCaseNumber().toString());
				caseEvidence.setAttribute("litigant", caseModel.getLitigant().getMasnam());
				caseEvidence.setAttribute("reportDate", new Date().toString());
				org.jdom.Document selectedEvidenceDocument = new org.jdom.Document(documentElement);
				// Maps group description to its element, so each group is created once and added
				// to CaseEvidence in the order of first use. All three branches share these keys,
				// so an organization named like a storage location lands in the same group.
				Hashtable<String, Element> storageLocationElementHashtable = new Hashtable<String, Element>();
				for (CaseEvidence evidence : selectedEvidenceVector)
				{
					Element storageLocationElement = null;
					// Grouping order: the item's storage location description; else its
					// organization description; else the current participant's organization. For
					// example, a located item goes under its location, while an unlocated item
					// owned by "Unknown Firm" goes under the short name of its last event's
					// receiving participant.
					if (evidence.getStorageLocation() != null)
					{
						storageLocationElement = storageLocationElementHashtable.get(evidence.getStorageLocation().getDescription());
						if (storageLocationElement == null)
						{
							storageLocationElement = new Element("storageLocation");
							storageLocationElement.setAttribute("description", evidence.getStorageLocation().getDescription());
							storageLocationElementHashtable.put(evidence.getStorageLocation().getDescription(), storageLocationElement);
							caseEvidence.addContent(storageLocationElement);
						}
					}
					else if (evidence.getOrganization() != null)
					{
						String orgName = evidence.getOrganization().getDescription();
						if (orgName.equals("Unknown Firm"))
						{
							orgName = evidence.getLastEvent().getParticipantTo().getShortName();
						}
						storageLocationElement = storageLocationElementHashtable.get(orgName);
						if (storageLocationElement == null)
						{
							storageLocationElement = new Element("storageLocation");
							storageLocationElement.setAttribute("description", orgName);
							storageLocationElementHashtable.put(orgName, storageLocationElement);
							caseEvidence.addContent(storageLocationElement);
						}
					}
					else
					{
						storageLocationElement = storageLocationElementHashtable.get(MainController.getParticipant().getOrganization().getDescription());
						if (storageLocationElement == null)
						{
							storageLocationElement = new Element("storageLocation");
							storageLocationElement.setAttribute("description", MainController.getParticipant().getOrganization().getDescription());
							storageLocationElementHashtable.put(MainController.getParticipant().getOrganization().getDescription(), storageLocationElement);
							caseEvidence.addContent(storageLocationElement);
						}
					}
					Element evidenceElement = new Element("evidence");
					evidenceElement.setAttribute("id", evidence.getId() + "");
					evidenceElement.setAttribute("summary", evidence.getSummary());
					evidenceElement.setAttribute("exhibitid", evidence.getExhibitId());
					// Display storage details only if the current participant's
					// organization owns the evidence
					if (evidence.getStorageDetails() != null && MainController.getParticipant().getOrganization().equals( evidence.getOrganization()))
					{
						evidenceElement.setAttribute("storagedetails", evidence.getStorageDetails().getText());
					}
					// A monetary value of zero is left out of the element, not written as 0.
					if (evidence.getMonitaryValue().doubleValue() != 0)
					{
						evidenceElement.setAttribute("monitaryValue", evidence.getMonitaryValue().toString());
					}
					// storageLocationElement is always set by one of the three branches above, so
					// every item ends up inside a group.
					storageLocationElement.addContent(evidenceElement);
				}
				org.jdom.output.XMLOutputter outputter = new org.jdom.output.XMLOutputter(org.jdom.output.Format.getPrettyFormat());
				outputter.output(selectedEvidenceDocument, System.out);
				// The XPath "/document/CaseEvidence" gives the report one record for the case,
				// with the grouped items below it.
				new GalReportViewer(this.getClass().getClassLoader().getResourceAsStream("itemlist.jasper"),
						reportParametersHashtable,
						selectedEvidenceDocument,
						((MainController) Application.getApplication()).getMainView() , "/document/CaseEvidence");
			}
			catch (Exception e)
			{
				Application.logger.log(Level.SEVERE, "Exception", e);
				ErrorMessage.showMessage(caseView);
			}
		}
		else if (actionEvent.getActionCommand().equals(TRANSFERCOPYTOCASE_COMMAND))
		{
			try
			{
				// CaseTransferController receives both the current case and the selected items.
				// The view is then refreshed from caseModel, which this controller does not reload
				// here.
				Vector<CaseEvidence> selectedEvidenceVector = this.caseModel.getSelectedEvidence();
				CaseTransferController caseTransferControl = new CaseTransferController();
				caseTransferControl.transferEvidence(caseModel, selectedEvidenceVector);
				caseView.setModel(this.caseModel);
			}
			catch (Exception e)
			{
				Application.logger.log(Level.SEVERE, "Exception", e);
				ErrorMessage.showMessage(caseView);
			}
		}
        else if (actionEvent.getActionCommand().equals(ADDBATCHITEMS_ACTIONCOMMAND))
        {
          try
          {
            // The batch editor works on the open case; the view is refreshed from that same model
            // after it returns.
            CaseEvidenceBatchController caseEvidenceBatchController = new CaseEvidenceBatchController();
            caseEvidenceBatchController.editCaseEvidenceBatch(caseModel);
            caseView.setModel(this.caseModel);
        }
        catch (Exception e)
        {
            Application.logger.log(Level.SEVERE, "Exception", e);
            ErrorMessage.showMessage(caseView);
        }
  }
}

	/**
	 * Returns the case now on screen, or null before any case has been loaded.
	 */
	public Model getModel()
	{
		return caseModel;
	}
}
