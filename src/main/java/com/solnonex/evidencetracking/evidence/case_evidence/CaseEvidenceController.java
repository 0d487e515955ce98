/*
 * Runs a modal dialog for editing one piece of case evidence and the chain-of-custody events
 * recorded against it. editCaseEvidence keeps the given CaseEvidence, shows an EvidenceView
 * modally and returns statusCode once the view is disposed. Edits reach the object through
 * propertyChange, which also tracks which event the user selected. actionPerformed saves or
 * cancels, opens an EventController on a new or selected CaseEvent, deletes the selected event, or
 * prints a receipt report for it. The event and delete commands first ask the user to save pending
 * changes. Except when the user declines that question, every action ends by clearing the
 * evidence's errors.
 */
package com.solnonex.evidencetracking.evidence.case_evidence;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.ValidationErrorMessage;
import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.xml.XmlAnnotationProcessor;
import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.event.CaseEvent;
import com.solnonex.evidencetracking.event.Event;
import com.solnonex.evidencetracking.event.EventController;
import com.solnonex.evidencetracking.event.EventType;
import com.solnonex.evidencetracking.event.NotLastEventException;
import com.solnonex.evidencetracking.evidence.EvidenceType;
import com.solnonex.evidencetracking.evidence.EvidenceView;
import com.solnonex.evidencetracking.gal_common_override.GalReportViewer;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;
import com.solnonex.evidencetracking.storagedetails.StorageDetails;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumber;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class CaseEvidenceController extends Controller {

  public static final String CANCEL_COMMAND = "cancel";
  public static final String SAVE_COMMAND = "save";
  public static final String EDITINITIALEVENT_COMMAND = "edit_initial_event";
  public static final String EDITFINALEVENT_COMMAND = "edit_final_event";
  /**
   * Shown by the event and delete commands when caseEvidence reports unsaved modifications.
   */
  private static final String continueQuestion = "Continuing will automatically save your current changes.\n "
      + "Do you want to save your changes and continue?";
  public static final String SUMMARY = "summary";
  public static final String EXHIBITID = "exhibitId";
  public static final String DESCRIPTION = "description";
  public static final String MONETARYVALUE = "monetaryValue";
  public static final String TYPE = "type";
  public static final String SIDE = "side";
  public static final String IMPOUND = "impounded";
  public static final String CURRENTLOCATION = "currentlocation";
  /**
   * Constant name is spelled as it stands; its value is "storageDetails".
   */
  public static final String STORGAGEDETAILS = "storageDetails";
  public static final String EDITEVENT_ACTIONCOMMAND = "editEvent";
  public static final String SELECTED_EVENT = "selectedEvent";
  public static final String DELETELASTEVENT_ACTIONCOMMAND = "deleteLastEvent";
  /**
   * Unlike the "initial", "final" and "transfer" commands, which are matched as literals, these
   * commands have constants.
   */
  public static final String PRINTEVENT_ACTIONCOMMAND = "printEvent";

  private CaseEvidence caseEvidence;
  private EvidenceView evidenceView;
  /**
   * Returned by editCaseEvidence: 0 if nothing was saved, 1 after any save or an event editor
   * result of 1, 2 after an unexpected exception.
   */
  private int statusCode;

  private CaseEvidence selectedCaseEvidence = null;
  /**
   * Set by the SELECTED_EVENT property; the edit, delete and print commands act on it.
   */
  private Event selectedEvent;

  public CaseEvidenceController() {
  }

  /**
   * The passed object is edited directly by propertyChange, so the caller's object holds the
   * user's edits even when the dialog is cancelled without saving.
   */
  public int editCaseEvidence(CaseEvidence caseEvidence) {
    statusCode = 0;
    this.caseEvidence = caseEvidence;

    evidenceView = new EvidenceView(((MainController)Application.getApplication()).getMainView());

    // attach this controller as the listener
    evidenceView.setController(this);

    // establish the model
    evidenceView.setModel(caseEvidence);

    // Setting modal before setVisible makes setVisible block until actionPerformed disposes the
    // view.
    evidenceView.setModal(true);
    evidenceView.setVisible(true);

    // ---- DIALOG WAITS HERE FOR USER ACTION ----

    return statusCode;
  }

  public void actionPerformed(ActionEvent evt) {
    Application.logger.log(Level.FINE, evt.toString());
    if (evt.getActionCommand().equals(CANCEL_COMMAND)) {
      // do nothing since status code is already cancelled
      evidenceView.dispose();
    }
    else if (evt.getActionCommand().equals(SAVE_COMMAND)) {
      try {
        // A ValidationException keeps the dialog open with statusCode unchanged.
        caseEvidence.update();
        // notice if we get here the updated CaseEvidence is good, BUT this controller is not responsible for updating
        // the view, it is the job of the "owner" of this view to ensure that the new CaseEvidence is in the list
        statusCode = 1;
        evidenceView.dispose();
      }
      catch (ValidationException ve) {
        evidenceView.setModel(caseEvidence);
        ValidationErrorMessage.showMessage(evidenceView);
      }
      catch (Exception e) {
        // The dialog stays open after an unexpected error, so a later cancel returns 2.
        statusCode = 2;
        Application.logger.log(Level.SEVERE, "Exception", e);
        ErrorMessage.showMessage(evidenceView);
      }

    }
    else if (evt.getActionCommand().equals(EDITINITIALEVENT_COMMAND)) {
      try {
        // Records whether pending edits were saved before opening the event editor; only then is
        // this dialog closed afterwards.
        boolean savedChanges = false;
        if (caseEvidence.isModified()) {
          // ask the user if they really want to do this
          int result = JOptionPane.showConfirmDialog(this.evidenceView, continueQuestion, "Unsaved Changes!",
              JOptionPane.YES_NO_OPTION);
          // Any answer other than Yes, including closing the question box, returns at once without
          // saving and without the final clearErrors.
          if (result != JOptionPane.YES_OPTION)
            return;
          caseEvidence.update();
          statusCode = 1;
          savedChanges = true;
        }
        EventController eventController = new EventController();
        Vector<CaseEvidence> evidenceVector = new Vector<CaseEvidence>();
        evidenceVector.add(caseEvidence);
        // Builds a new "Admitted" event holding a one-element list with this evidence, under the
        // evidence's case number.
        CaseEvent caseEvent = new CaseEvent(EventType.getEventType("Admitted"), evidenceVector, caseEvidence
            .getCaseNumber());
        // An event editor result of 1 marks this dialog as having saved; any other result leaves
        // statusCode as it was.
        int tempStatusCode = eventController.editEvent(caseEvent, evidenceView);
        if (tempStatusCode == 1)
          statusCode = 1;
        evidenceView.setModel(caseEvidence);
        if (savedChanges) {
          // With no prior save the dialog stays open showing the refreshed evidence; after a prior
          // save it closes.
          evidenceView.dispose();
        }
      }
      catch (ValidationException ve) {
        evidenceView.setModel(caseEvidence);
        ValidationErrorMessage.showMessage(evidenceView);
      }
      catch (Exception e) {
        statusCode = 2;
        Application.logger.log(Level.SEVERE, "Exception", e);
        ErrorMessage.showMessage(evidenceView);
      }

    }
    else if (evt.getActionCommand().equals(EDITFINALEVENT_COMMAND)) {
      try {
        if (caseEvidence.isModified()) {
          // ask the user if they really want to do this
          int result = JOptionPane.showConfirmDialog(this.evidenceView, continueQuestion, "Unsaved Changes!",
              JOptionPane.YES_NO_OPTION);
          if (result != JOptionPane.YES_OPTION)
            return;
        }
        // Unlike the initial-event command, this saves and sets statusCode to 1 even when nothing
        // was modified, and it never closes the dialog.
        caseEvidence.update();
        statusCode = 1;
        EventController eventController = new EventController();
        Vector<CaseEvidence> evidenceVector = new Vector<CaseEvidence>();
        evidenceVector.add(caseEvidence);
        // Same flow as the initial event, but with a "Permanent checkout" event.
        CaseEvent caseEvent = new CaseEvent(EventType.getEventType("Permanent checkout"), evidenceVector, caseEvidence
            .getCaseNumber());
        int tempStatusCode = eventController.editEvent(caseEvent, evidenceView);
        if (tempStatusCode == 1)
          statusCode = 1;
        evidenceView.setModel(caseEvidence);
      }
      catch (ValidationException ve) {
        evidenceView.setModel(caseEvidence);
        ValidationErrorMessage.showMessage(evidenceView);
      }
      catch (Exception e) {
        statusCode = 2;
        Application.logger.log(Level.SEVERE, "Exception", e);
        ErrorMessage.showMessage(evidenceView);
      }

    }
    else if (evt.getActionCommand().equals(EDITEVENT_ACTIONCOMMAND)) {
      try {
        boolean savedChanges = false;
        if (caseEvidence.isModified()) {
          // ask the user if they really want to do this
          int result = JOptionPane.showConfirmDialog(this.evidenceView, continueQuestion, "Unsaved Changes!",
              JOptionPane.YES_NO_OPTION);
          if (result != JOptionPane.YES_OPTION)
            return;
          caseEvidence.update();
          statusCode = 1;
          savedChanges = true;
        }
        EventController eventController = new EventController();
        // Edits whatever event SELECTED_EVENT last delivered, rather than a new one.
        int tempStatusCode = eventController.editEvent(selectedEvent, evidenceView);
        if (tempStatusCode == 1)
          statusCode = 1;
        evidenceView.setModel(caseEvidence);
        if (savedChanges == true) {
          evidenceView.dispose();
        }
      }
      catch (ValidationException ve) {
        evidenceView.setModel(caseEvidence);
        ValidationErrorMessage.showMessage(evidenceView);
      }
      catch (Exception e) {
        statusCode = 2;
        Application.logger.log(Level.SEVERE, "Exception", e);
        ErrorMessage.showMessage(evidenceView);
      }

    }
    else if (evt.getActionCommand().equals(DELETELASTEVENT_ACTIONCOMMAND)) {
      try {
        if (caseEvidence.isModified()) {
          // ask the user if they really want to do this
          int result = JOptionPane.showConfirmDialog(this.evidenceView, continueQuestion, "Unsaved Changes!",
              JOptionPane.YES_NO_OPTION);
          if (result != JOptionPane.YES_OPTION)
            return;
          caseEvidence.update();
          statusCode = 1;
        }
        // Deletion is attempted only after any pending edits are saved; a NotLastEventException is
        // caught below and shown with its own message.
        caseEvidence.deleteEvent(selectedEvent);
        statusCode = 1;
        evidenceView.setModel(caseEvidence);
      }
      catch (ValidationException ve) {
        evidenceView.setModel(caseEvidence);
        ValidationErrorMessage.showMessage(evidenceView);
      }
      catch (CaseTypeNotFoundException ctnef) {
        Application.logger.log(Level.SEVERE, "Exception", ctnef);
        ErrorMessage.showMessage(evidenceView);
      }
      catch (NotLastEventException nlee) {
        Application.logger.log(Level.WARNING, "Exception", nlee);
        // A warning rather than an error: the event's message is shown under the title "Event Not
        // last".
        ErrorMessage.showMessage(evidenceView, nlee.getMessage(), "Event Not last", false);
      }
      catch (Exception e) {
        statusCode = 2;
        Application.logger.log(Level.SEVERE, "Exception", e);
        ErrorMessage.showMessage(evidenceView);
      }

    }
    else if (evt.getActionCommand().equals("initial")) {
      // The "initial", "final" and "transfer" commands open the event editor with no parent
      // window, do not check for unsaved changes, ignore the editor's result and leave statusCode
      // unchanged. Only SQLException is caught, so other exceptions propagate to the caller.
      EventController eventController = new EventController();
      try {
        Vector<CaseEvidence> caseEvidenceVector = new Vector<CaseEvidence>();
        caseEvidenceVector.add(caseEvidence);
        CaseEvent caseEvent = new CaseEvent(EventType.getEventType("Admitted"), caseEvidenceVector, caseEvidence
            .getCaseNumber());
        eventController.editEvent(caseEvent, null);
        evidenceView.setModel(caseEvidence);
      }
      catch (SQLException e1) {
        e1.printStackTrace();
        Application.logger.log(Level.SEVERE, "INITIALSTATE_ACTIONCOMMAND Exception", e1);
        ErrorMessage.showMessage(evidenceView);
      }
    }
    else if (evt.getActionCommand().equals("final")) {
      EventController eventController = new EventController();
      try {
        Vector<CaseEvidence> caseEvidenceVector = new Vector<CaseEvidence>();
        caseEvidenceVector.add(caseEvidence);
        CaseEvent caseEvent = new CaseEvent(EventType.getEventType("Permanent checkout"), caseEvidenceVector,
            caseEvidence.getCaseNumber());
        eventController.editEvent(caseEvent, null);
        evidenceView.setModel(caseEvidence);
      }
      catch (SQLException e1) {
        e1.printStackTrace();
        Application.logger.log(Level.SEVERE, "FINALSTATE_ACTIONCOMMAND Exception", e1);
        ErrorMessage.showMessage(evidenceView);
      }
    }
    else if (evt.getActionCommand().equals("transfer")) {
      EventController eventController = new EventController();
      try {
        Vector<CaseEvidence> caseEvidenceVector = new Vector<CaseEvidence>();
        caseEvidenceVector.add(caseEvidence);
        // Same flow as "initial", but with a "Changed Possession" event.
        CaseEvent caseEvent = new CaseEvent(EventType.getEventType("Changed Possession"), caseEvidenceVector,
            caseEvidence.getCaseNumber());
        eventController.editEvent(caseEvent, null);
        evidenceView.setModel(caseEvidence);
      }
      catch (SQLException e1) {
        e1.printStackTrace();
        Application.logger.log(Level.SEVERE, "CHECKOUT_ACTIONCOMMAND Exception", e1);
        ErrorMessage.showMessage(evidenceView);
      }
    }
    else if (evt.getActionCommand().equals(PRINTEVENT_ACTIONCOMMAND)) {
      try {
        // Passed to the report viewer empty, so the report gets only the XML document as data.
        Hashtable reportParameterHashtable = new Hashtable();

        // Document to hold the xml
        XmlAnnotationProcessor xmlExporter = new XmlAnnotationProcessor();
        xmlExporter.setMaxDepth(4);

        // Generate the document
        Document eventDocument = xmlExporter.export(selectedEvent);

        // If the event is not a case event then get the case number from the 
        // Case evidence that is being processed, otherwise get the casenumber
        // from the event
        String caseNumber = "N/A";
        // The case number falls back in order: "N/A", then the evidence's case number, then, if
        // the selected event is a CaseEvent, that event's own case number, which wins.
        if (caseEvidence != null)
          caseNumber = caseEvidence.getCaseNumber().toString();
        if (selectedEvent instanceof CaseEvent)
          caseNumber = ((CaseEvent)selectedEvent).getCaseNumber().toString();

        // insert the casenumber as an xml attribute
        eventDocument.getRootElement().setAttribute("caseNumber", caseNumber);

        // DEBUG: dump the xml document out to the console
        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        // Writes the full pretty-printed XML of the event to standard output each time a receipt
        // is printed.
        outputter.output(eventDocument, System.out);

        // invoke the report viewer for the event
        new GalReportViewer(this.getClass().getClassLoader().getResourceAsStream(
            "evdreceipt.jasper"), reportParameterHashtable, eventDocument,
            ((MainController)Application.getApplication()).getMainView(), "/");
      }

      catch (Exception e1) {
        // Any failure, including a missing "evdreceipt.jasper" resource or an export error, is
        // logged and shown without changing statusCode.
        Application.logger.log(Level.SEVERE, "Exception", e1);
        ErrorMessage.showMessage(evidenceView);
      }
    }
    // if we had any errors from the above then clear them
    caseEvidence.clearErrors();
  }

  /**
   * Copies each edited field into caseEvidence by property name; the casts assume the view sends
   * values of the matching types.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals(SUMMARY)) {
      caseEvidence.setSummary((String)evt.getNewValue());
    }
    else if (evt.getPropertyName().equals(EXHIBITID)) {
      caseEvidence.setExhibitId((String)evt.getNewValue());
    }
    else if (evt.getPropertyName().equals(DESCRIPTION)) {
      caseEvidence.setDescription((String)evt.getNewValue());
    }
    else if (evt.getPropertyName().equals(IMPOUND)) {
      caseEvidence.setImpounded((java.lang.Boolean)evt.getNewValue());
    }
    else if (evt.getPropertyName().equals(MONETARYVALUE)) {
      caseEvidence.setMonitaryValue(((Double)evt.getNewValue()).doubleValue());
    }
    else if (evt.getPropertyName().equals(TYPE)) {
      caseEvidence.setType((EvidenceType)evt.getNewValue());
    }
    else if (evt.getPropertyName().equals(SIDE)) {
      caseEvidence.setLitigantCode((String)evt.getNewValue());
    }
    else if (evt.getPropertyName().equals(STORGAGEDETAILS)) {
      // When the evidence has no storage details yet, they are created for the current
      // participant's organization and this evidence before the text is set.
      StorageDetails storageDetails = caseEvidence.getStorageDetails();
      if (storageDetails == null) {
        storageDetails = new StorageDetails(MainController.getParticipant().getOrganization(), caseEvidence);
      }
      storageDetails.setText((String)evt.getNewValue());
      caseEvidence.setStorageDetails(storageDetails);
    }
    else if (evt.getPropertyName().equals(CURRENTLOCATION)) {
      // Choosing an Organization clears the storage location to null; any other value is cast to
      // StorageLocation, so a different type would throw ClassCastException.
      if (evt.getNewValue() instanceof Organization) {
        caseEvidence.setStorageLocation(null);
      }
      else
        caseEvidence.setStorageLocation((StorageLocation)evt.getNewValue());
    }

    //  initial processing for the selection of events
    else if (evt.getPropertyName().equals(SELECTED_EVENT)) {
      // Only the selection changes, so the view refresh below is skipped.
      selectedEvent = (Event)evt.getNewValue();
      // only the selection changed, so the view needs no refresh
      return;
    }
    // tell the view everything HAS changed (we have no clue of what changed)
    evidenceView.setModel(caseEvidence);
  }

  public CaseNumber getRequestedCaseNumber() {
    return selectedCaseEvidence.getCaseNumber();
  }

}
