package com.solnonex.evidencetracking.evidence.case_evidence;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.validation.Validator;
import com.solnonex.evidencetracking.casehub.Case;

import java.util.Vector;

/**
 * Evidence collected in a batch to be saved to the database. Allows the user to
 * enter evidence and add it to a case before permanently storing it.
 * 
 */
public class CaseEvidenceBatch extends Validator {
	/**
	 * Single CaseEvidence used to add batches to the database
	 */
	private CaseEvidence caseEvidence;
	/**
	 * The vector containing one or more CaseEvidence objects to be added to the
	 * database
	 */
	private Vector<CaseEvidence> caseEvidenceVector;
	/**
	 * Set by add and cleared only after a successful update.
	 */
	private boolean modified;
	/**
	 * The case the evidence is to be associated with
	 */
	private Case caze;

	/**
	 * The template evidence takes the case's number, and every copy made by add inherits it.
	 */
	public CaseEvidenceBatch(Case caze) {
		caseEvidenceVector = new Vector<CaseEvidence>();
		modified = false;
		this.caze = caze;
		caseEvidence = new CaseEvidence(caze.getCaseNumber());
	}

	/**
	 * An empty batch is valid. Checking stops at the first invalid entry.
	 */
	public boolean isValid() {
		for (CaseEvidence caseEvidence : caseEvidenceVector) {
			if (!caseEvidence.isValid()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The single CaseEvidence that is cloned into the batch by add().
	 */
	public CaseEvidence getCaseEvidence() {
		return caseEvidence;
	}

	public void update() throws Exception {
		// Every entry is validated before any is added to the case, so an invalid batch leaves the
		// case unchanged.
		if (modified) {
			if (!isValid()) {
				throw new ValidationException(this);
			} else {
				for (CaseEvidence caseEvidence : caseEvidenceVector) {
					caze.addCaseEvidence(caseEvidence);
				}
				caze.update();
				modified = false;
			}
		}
	}

	/**
	 * Case Evidence vector to be added to model and database as batch. Can alter
	 * the vector directly should we ever want to go this route
	 */
	public Vector<CaseEvidence> getCaseEvidenceVector() {
		return caseEvidenceVector;
	}

	/**
	 * Add the single CaseEvidence object to the vector adding multiple items to
	 * batch
	 * 
	 */
	public void add() {
		// The template is cloned, so later edits to it do not change entries already in the batch.
		try {
			this.modified = true;
			this.caseEvidenceVector.add((CaseEvidence) caseEvidence.clone());
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}
}
