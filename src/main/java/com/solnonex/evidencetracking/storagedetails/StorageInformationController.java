/*
 * Runs the modal storage-information dialog for a group of selected case evidence.
 * editStorageLocationInformation opens the view and blocks until it closes. While it is open, the
 * view reports edits as property-change events, and this controller applies each one to every
 * selected item and then redraws the view. Save calls update() on each item in turn and records
 * the outcome in statusCode for the blocked caller.
 */
package com.solnonex.evidencetracking.storagedetails;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.ValidationErrorMessage;
import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;
import java.util.logging.Level;

public class StorageInformationController extends Controller
{
	/**
	 * These property and command names must match the strings the view sends, because dispatch
	 * below uses string equality.
	 */
	public static final String CURRENTLOCATION = "currentLocation";
	public static final String STORGAGEDETAILS = "storageDetails";
	public static final String SAVE_COMMAND = "saveCommand";
	public static String CANCEL_COMMAND = "cancelCommand";

	private StorageLocationInformationView storageLocationInformationView;

	private Vector<CaseEvidence> caseEvidenceVector;
	private int statusCode = 0;

	public StorageInformationController()
	{
		super();
	}

	/**
	 * Blocks until the modal dialog closes, then returns statusCode. It is 0 if nothing was saved,
	 * 1 once every evidence update succeeded, and 2 after an unexpected exception. The field is not
	 * reset between calls.
	 */
	public int editStorageLocationInformation(Vector<CaseEvidence> selectedEvidence)
	{
		caseEvidenceVector = selectedEvidence;

		storageLocationInformationView = new StorageLocationInformationView(Application.getApplication().getMainView());
		storageLocationInformationView.setModal(true);
		storageLocationInformationView.setModel(caseEvidenceVector);
		storageLocationInformationView.setController(this);
		storageLocationInformationView.setVisible(true);

		return statusCode;
	}

	/**
	 * A details change creates a StorageDetails, owned by the current participant's organization,
	 * for any item that lacks one, and gives every item the same text. A location change with an
	 * Organization clears each item's storage location; any other value is cast to
	 * StorageLocation.
	 */
	public void propertyChange(PropertyChangeEvent propertyChangeEvent)
	{
		if (propertyChangeEvent.getPropertyName().equals(STORGAGEDETAILS))
		{
			System.out.println(propertyChangeEvent.getNewValue());

			for (CaseEvidence caseEvidence : caseEvidenceVector)
			{
				StorageDetails storageDetails = caseEvidence.getStorageDetails();

				if (storageDetails == null)
				{
					storageDetails = new StorageDetails(MainController.getParticipant().getOrganization(), caseEvidence);
				}

				storageDetails.setText((String) propertyChangeEvent.getNewValue());
				caseEvidence.setStorageDetails(storageDetails);
			}
		}
		else if (propertyChangeEvent.getPropertyName().equals(CURRENTLOCATION))
		{
			for (CaseEvidence caseEvidence : caseEvidenceVector)
			{
				if (propertyChangeEvent.getNewValue() instanceof Organization)
				{
					caseEvidence.setStorageLocation(null);
				}
				else
				{
					caseEvidence.setStorageLocation((StorageLocation) propertyChangeEvent.getNewValue());
				}
			}
		}

		// The view is redrawn after every event, including events with unrecognised property
		// names.
		storageLocationInformationView.setModel(caseEvidenceVector);
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		if (actionEvent.getActionCommand().equals(CANCEL_COMMAND))
		{
			storageLocationInformationView.dispose();
		}
		else if (actionEvent.getActionCommand().equals(SAVE_COMMAND))
		{
			try
			{
				// Items are saved in order. If one throws, the items before it are already written
				// and the dialog stays open.
				for (CaseEvidence caseEvidence : caseEvidenceVector)
				{
					caseEvidence.update();
				}
				// The status is set only after every update succeeds.
				statusCode = 1;
				storageLocationInformationView.dispose();
			}
			catch (ValidationException e)
			{
				// On a validation failure statusCode is left as it was and the dialog stays open
				// so the user can correct the input.
				storageLocationInformationView.setModel(caseEvidenceVector);
				ValidationErrorMessage.showMessage(storageLocationInformationView);
			}
			catch (Exception e)
			{
				statusCode = 2;
				Application.logger.log(Level.SEVERE, "Exception", e);
				ErrorMessage.showMessage(storageLocationInformationView);
			}
		}
	}
}
