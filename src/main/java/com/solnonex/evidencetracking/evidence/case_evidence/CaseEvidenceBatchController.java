/*
 * Runs a modal dialog in which the user builds a list of evidence entries for one case and saves
 * them together. editCaseEvidenceBatch wraps the case in a CaseEvidenceBatch model, registers this
 * controller as the view's listener and shows the dialog modally, so the call blocks until the
 * view is disposed and then returns statusCode. While the dialog is open, propertyChange copies
 * field edits into the batch's current entry and records the list selection. actionPerformed
 * handles cancel, save, add and delete. After cancel the result is 0, after a successful save it
 * is 1, and after an unexpected save failure it is 2.
 */
package com.solnonex.evidencetracking.evidence.case_evidence;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.ValidationErrorMessage;
import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.casehub.Case;
import com.solnonex.evidencetracking.evidence.EvidenceType;
import com.solnonex.evidencetracking.main.MainController;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.BitSet;
import java.util.logging.Level;

public class CaseEvidenceBatchController extends Controller {

  /**
   * Action commands, compared with ActionEvent.getActionCommand in actionPerformed.
   */
  public static final String CANCEL_COMMAND = "cancel";
  public static final String SAVE_COMMAND = "save";
  public static final String ADD_COMMAND = "add";
  public static final String DELETE_ACTIONCOMMAND = "delete";

  /**
   * Property names, compared with PropertyChangeEvent.getPropertyName in propertyChange.
   */
  public static final String SUMMARY = "summary";
  public static final String EXHIBITID = "exhibitId";
  public static final String DESCRIPTION = "description";
  public static final String MONETARYVALUE = "monetaryValue";
  public static final String TYPE = "type";
  public static final String SIDE = "side";
  public static final String SELECTEDITEMS = "selectedItems";

  private CaseEvidenceBatch caseEvidenceBatch = null;
  private CaseEvidenceBatchView caseEvidenceBatchView = null;
  /**
   * Read by editCaseEvidenceBatch once the modal dialog closes: 0 if nothing was saved, 1 after a
   * successful save, 2 after an unexpected save error.
   */
  private int statusCode;
  /**
   * Last selection reported by the view under SELECTEDITEMS; while it is null, delete does
   * nothing.
   */
  private BitSet selectedItemsBitSet;

  public CaseEvidenceBatchController() {
  }

  /**
   * Each call builds a fresh view and model, so no state from an earlier dialog carries over
   * except selectedItemsBitSet.
   */
  public int editCaseEvidenceBatch(Case caze) {
    statusCode = 0;

    // The cast assumes the running application is a MainController; the dialog is parented on its
    // main view.
    caseEvidenceBatchView = new CaseEvidenceBatchView(((MainController)Application.getApplication()).getMainView());

    // attach this controller as the listener
    caseEvidenceBatchView.setController(this);

    // establish the model
    caseEvidenceBatch = new CaseEvidenceBatch(caze);
    caseEvidenceBatchView.setModel(caseEvidenceBatch);

    // Modal must be set before setVisible so that setVisible blocks here until actionPerformed
    // disposes the view.
    caseEvidenceBatchView.setModal(true);
    caseEvidenceBatchView.setVisible(true);

    // ---- DIALOG WAITS HERE FOR USER ACTION ----

    return statusCode;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    Application.logger.log(Level.FINE, actionEvent.toString());
    if (actionEvent.getActionCommand().equals(CANCEL_COMMAND)) {
      // do nothing since status code is already cancelled
      caseEvidenceBatchView.dispose();
    }
    else if (actionEvent.getActionCommand().equals(SAVE_COMMAND)) {
      try {
        // A ValidationException leaves statusCode at 0 and keeps the dialog open so the user can
        // correct the entries.
        caseEvidenceBatch.update();
        statusCode = 1;
        caseEvidenceBatchView.dispose();
      }
      catch (ValidationException ve) {
        // Re-setting the model makes the view redraw with the validation errors the update
        // recorded.
        caseEvidenceBatchView.setModel(caseEvidenceBatch);
        ValidationErrorMessage.showMessage(caseEvidenceBatchView);
      }
      catch (Exception e) {
        // The dialog stays open after an unexpected error, so a later cancel still returns 2.
        statusCode = 2;
        Application.logger.log(Level.SEVERE, "Exception", e);
        ErrorMessage.showMessage(caseEvidenceBatchView);
      }

      // This happens when they hit the delete button on an evidence in the list of CaseEvidence 
    }
    else if (actionEvent.getActionCommand().equals(DELETE_ACTIONCOMMAND)) {
      if (selectedItemsBitSet != null) {
        int removedCount = 0;
        // removedCount offsets the index because each removal shifts later entries down; with bits
        // 1 and 3 set on [A,B,C,D], B is removed at 1, then D is removed at 3-1=2, leaving [A,C].
        // BitSet.size() is the bit capacity, which can exceed the list length; only set bits cause
        // a removal.
        for (int currentCaseEvidence = 0; currentCaseEvidence < selectedItemsBitSet.size(); currentCaseEvidence++) {
          if (selectedItemsBitSet.get(currentCaseEvidence)) {
            caseEvidenceBatch.getCaseEvidenceVector().remove(currentCaseEvidence - removedCount);
            removedCount++;
          }
        }
        caseEvidenceBatchView.setModel(caseEvidenceBatch);
      }

      // This happens when they hit the add button 
    }
    else if (actionEvent.getActionCommand().equals(ADD_COMMAND)) {
      // validate the new evidence entry
      if (caseEvidenceBatch.getCaseEvidence().isValid()) {
        // ad a NEW evidence to the CaseEvidence list
        caseEvidenceBatch.add();
        // Redraw so the new entry appears in the list.
        caseEvidenceBatchView.setModel(caseEvidenceBatch);
      }
      else {
        // display errors
        caseEvidenceBatchView.setModel(caseEvidenceBatch);
        // An invalid entry is not added; the view is redrawn with its errors and a validation
        // message is shown.
        ValidationErrorMessage.showMessage(caseEvidenceBatchView);
      }
    }
  }

  /**
   * Routes each edited field, by property name, to the batch's current entry; the casts assume the
   * view sends String, Double or EvidenceType values.
   */
  public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
    if (propertyChangeEvent.getPropertyName().equals(SUMMARY)) {
      caseEvidenceBatch.getCaseEvidence().setSummary((String) propertyChangeEvent.getNewValue());
    }
    else if (propertyChangeEvent.getPropertyName().equals(EXHIBITID)) {
      caseEvidenceBatch.getCaseEvidence().setExhibitId((String) propertyChangeEvent.getNewValue());
    }
    else if (propertyChangeEvent.getPropertyName().equals(DESCRIPTION)) {
      caseEvidenceBatch.getCaseEvidence().setDescription((String) propertyChangeEvent.getNewValue());
    }
    else if (propertyChangeEvent.getPropertyName().equals(MONETARYVALUE)) {
      // A null or non-Double value here would throw, since the value is unboxed directly.
      caseEvidenceBatch.getCaseEvidence().setMonitaryValue(((Double) propertyChangeEvent.getNewValue()).doubleValue());
    }
    else if (propertyChangeEvent.getPropertyName().equals(TYPE)) {
      caseEvidenceBatch.getCaseEvidence().setType((EvidenceType) propertyChangeEvent.getNewValue());
    }
    else if (propertyChangeEvent.getPropertyName().equals(SIDE)) {
      caseEvidenceBatch.getCaseEvidence().setLitigantCode((String) propertyChangeEvent.getNewValue());
    }
    else if (propertyChangeEvent.getPropertyName().equals(SELECTEDITEMS)) {
      // The selection is only remembered for a later delete, so revalidation and the view refresh
      // below are skipped.
      selectedItemsBitSet = (BitSet) propertyChangeEvent.getNewValue();
      // Nothing has changed so just return
      return;
    }
    // If there are errors then revalidate, which clears them once the
    // evidence is valid again; done in response to a direct change by the user
    if (caseEvidenceBatch.getCaseEvidence().hasErrors()) {
      // Called only for its side effect of re-checking the entry; the boolean result is ignored.
      caseEvidenceBatch.getCaseEvidence().isValid();
    }
    caseEvidenceBatchView.setModel(caseEvidenceBatch);

  }

}
