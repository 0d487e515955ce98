/*
 * Runs a modal evidence-item search and returns the case number the user picks. getCaseNumber
 * builds the dialog with an empty list and blocks while it is shown. During that time the dialog
 * reports the typed evidence id and the selected case through propertyChange, and sends search,
 * open and cancel commands to actionPerformed. A search loads the cases linked to the stored
 * evidence id into the dialog. Open closes the dialog and keeps the last selected case, while
 * cancel clears the case first.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.evidence.Evidence;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumber;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

public class OpenItemController extends Controller {
	public static final String OPEN_COMMAND = "open";
	public static final String CANCEL_COMMAND = "cancel";
	public static final String SELECTEDCASE_PROPERTY = "case";
	public static final String ITEMNUMBER_PROPERTY = "itemNumber";
	public static final String SEARCH_COMMAND = "search";
	/**
	 * Last case number the dialog reported as selected; null when nothing is selected, after the
	 * list is replaced, or after cancel.
	 */
	private CaseNumber caseNumber = null;
	private OpenItemDialog openItemDialog;
	/**
	 * Evidence id the dialog sends just before each search command; the search reads it from here.
	 */
	private Integer evidenceId;
	
	public CaseNumber getCaseNumber() {
		OpenItemDialog openItemView = new OpenItemDialog(((MainController) Application.getApplication()).getMainView());
		this.openItemDialog = openItemView;
		openItemView.setController(this);
		openItemView.setModel(new Vector<CaseEvidence>());
		// The dialog makes itself modal, so this call returns only after open or cancel disposes
		// it, and caseNumber then holds the result.
		openItemView.setVisible(true);
		return caseNumber;
	}
	
	/**
	 * Property names other than the selected case and the item number are ignored.
	 */
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		if (propertyChangeEvent.getPropertyName().equals(SELECTEDCASE_PROPERTY)){
			this.caseNumber = (CaseNumber) propertyChangeEvent.getNewValue();
		} else if (propertyChangeEvent.getPropertyName().equals(ITEMNUMBER_PROPERTY)) {
				this.evidenceId = (Integer) propertyChangeEvent.getNewValue();
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(OPEN_COMMAND)) {
			openItemDialog.dispose();
		} else if (e.getActionCommand().equals(CANCEL_COMMAND)) {
			caseNumber = null;
			openItemDialog.dispose();
		} else if (e.getActionCommand().equals(SEARCH_COMMAND)) {
			openItemDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			try {
 				// With no id stored, a search leaves the current list as it is.
 				if (evidenceId != null) {
 					Evidence evidence = Evidence.getEvidence(evidenceId);
                    if (evidence != null) {
                        // An id that matches no evidence gives an empty list, which the dialog
                        // reports as "0 cases found."
                        openItemDialog.setModel(CaseEvidence.getCaseEvidenceVector(evidence));
                    } else {
                        openItemDialog.setModel(new Vector<CaseEvidence>());
                    }
                }
            } catch (CaseTypeNotFoundException e1) {
                e1.printStackTrace();
                openItemDialog.setModel(new Vector<CaseEvidence>());
                JOptionPane.showMessageDialog(openItemDialog, "The search failed: the case type could not be found.", "Search", JOptionPane.ERROR_MESSAGE);
            } catch (Exception exception) {
                exception.printStackTrace();
                Application.logger.severe(exception.getMessage());
            }
			// The cursor is reset after both success and failure, since every exception is caught
			// above.
			openItemDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
	}

}
