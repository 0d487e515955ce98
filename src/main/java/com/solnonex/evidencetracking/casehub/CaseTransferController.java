/*
 * Drives the dialog that transfers selected evidence from one case to another case.
 * transferEvidence asks for a target litigant number, builds a CaseTransferModel from the source
 * case and its items, and shows a modal CaseTransferView with this controller attached. While the
 * dialog is open, property changes update the model's target case or copy flag, and button
 * commands save or cancel. After each event the model is validated where needed and handed to the
 * view again so it redraws.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.evidence.EventsFoundException;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumber;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;
import com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumber;
import com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumberDialog;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;

public class CaseTransferController extends Controller {
	public static enum CommandEnumeration {
		/**
		 * The constant names double as the action command strings and must match exactly, case
		 * included, because commands are resolved through valueOf.
		 */
		Save, Cancel, selectCaseNumber;
	}

	public enum PropertyEnumeration {
		CASENUMBER, COPY;
	}

	private CaseTransferModel caseTransferModel;
	private CaseTransferView caseTransferView;
	
	public void transferEvidence(Case caseModel, Vector<CaseEvidence> caseEvidenceVector) {
		LitigantNumber caseNumber = null;

		caseNumber = LitigantNumberDialog.showInputDialog(((MainController) Application
				.getApplication()).getMainView());
		// When the number dialog yields null, no model or view is created; both event handlers
		// below assume the model and view exist.
		if (caseNumber != null) {
			caseTransferModel = new CaseTransferModel(caseModel, caseEvidenceVector);
			caseTransferModel.setCaseModelToCaseNumber(caseNumber);
			
			caseTransferView = new CaseTransferView(((MainController) Application
					.getApplication()).getMainView());
			caseTransferView.setController(this);
			caseTransferView.setModel(caseTransferModel);
			caseTransferView.setModal(true);
			// The dialog is modal, so setVisible blocks here until Save or Cancel disposes the
			// view.
			caseTransferView.setVisible(true);
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// valueOf throws IllegalArgumentException for any property name not spelled exactly like a
		// constant, before the switch runs.
		switch (PropertyEnumeration.valueOf(evt.getPropertyName())) {
		case CASENUMBER:
			caseTransferModel.setCaseModelToCaseNumber((CaseNumber) evt.getNewValue());
			break;
		case COPY:
			caseTransferModel.setCopy((Boolean) evt.getNewValue());
			break;
		default:
			Application.logger.log(Level.FINE,
					evt.getPropertyName() + ":" + evt.getNewValue());
		}
		// the order here is important so that we get a known state.
		caseTransferModel.isValid();
		caseTransferView.setModel(caseTransferModel);
	}

	public void actionPerformed(ActionEvent actionEvent) {
		// selectCaseNumber has no case of its own and falls to the default, which only logs a
		// warning.
		switch (CommandEnumeration.valueOf(actionEvent.getActionCommand())) {
		case Cancel:
			caseTransferView.dispose();
			break;
		case Save:
			try {
				// The view is disposed only after update returns; on any failure it stays open so
				// the user can correct the input.
				caseTransferModel.update();
				caseTransferView.dispose();
			} catch (SQLException e) {				
				ErrorMessage.showMessage(caseTransferView);
				Application.logger.log(Level.SEVERE, "Error attempting to save evidence transfer to case", e);				
			} catch (ValidationException ve) {
				Application.logger.log(Level.WARNING, "Error attempting to save invalid evidence transfer to case", ve);
				ErrorMessage.showMessage(caseTransferView,
						"You must have a valid case number to transfer to.",
						"Invalid Case Number", true);
			} catch (CaseTypeNotFoundException ce) {
				Application.logger.log(Level.WARNING, "Error attempting to save invalid evidence transfer to case", ce);
				ErrorMessage.showMessage(caseTransferView,
						"You must have a valid case number to transfer to.",
						"Case Type Not Found", true);
			} catch (EventsFoundException ef) {
				Application.logger.log(Level.WARNING, "Events found on evidence", ef);
				ErrorMessage.showMessage(caseTransferView,
						ef.getMessage(), "Events found on evidence", true);
			} catch (Exception e) {
				e.printStackTrace();
				Application.logger.log(Level.SEVERE, "Case Not Found", e);
				ErrorMessage.showMessage(caseTransferView,
						"Case  not found", "Case Not Found", false);
			}
			break;
		default:
			Application.logger.log(Level.WARNING, "unknown action: " + actionEvent);

		}
		// Runs even after Cancel or a successful Save has disposed the view.
		caseTransferView.setModel(caseTransferModel);
	}
}
