/*
 * Holds one evidence transfer from a source case to a target case number: the evidence list, the
 * copy-or-move choice and a validation step that records error codes. update() runs only when
 * isValid() passes. A copy adds event-free clones of the evidence to the target case. A move takes
 * each item off the source case and adds it to the target unless an item with the same id is
 * already there. In both cases the target case is then saved with update(). A move turns
 * autocommit off so it can be committed as one unit, and the finally block always turns autocommit
 * back on.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.validation.Validator;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.evidence.Evidence;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumber;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;
import com.solnonex.service.DatabaseService;

import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;

public class CaseTransferModel extends Validator
{
	/**
	 * The error codes are distinct powers of two (1, 2, 4, 8), so each one occupies its own bit.
	 */
	private static final int MISSING_CASEFROM_ERROR = 1;
	private static final int MISSING_CASETO_ERROR = 2;
	private static final int MISSING_EVIDENCE_ERROR = 4;
	private static final int INVALID_CASENUMBER_ERROR = 8;

	private Case caseModelFrom = null;
	private Vector<CaseEvidence>caseEvidenceVector = null;
	private boolean copy = true;
	private CaseNumber caseNumberTo = null;
	/**
	 * Set once in the constructor and never changed afterwards; the view uses it to enable or
	 * disable its Move button.
	 */
	private boolean moveable = true;
	
	/**
	 * caseEvidenceVector must not be null here, because the loop below iterates it; an empty
	 * vector leaves moveable true.
	 */
	public CaseTransferModel(Case caseModelFrom, Vector<CaseEvidence>caseEvidenceVector) {
		this.caseModelFrom = caseModelFrom;
		this.caseEvidenceVector = caseEvidenceVector;
		// evidence that already has an initial event can only be copied, not moved
		for(CaseEvidence evidence : caseEvidenceVector)
			if(evidence.getInitialEvent() != null)
				this.moveable = false;
	}

	public void update() throws Exception
	{
		// When validation fails, the else branch throws a ValidationException that carries this
		// model and its errors.
		if(isValid())
			try {
				CaseNumber caseNumber = caseNumberTo;
					Case caseModelTo = Case.getCase(caseNumber);
					if(copy) {
						Application.logger.log(Level.INFO, "Copying evidence to " + caseNumber + " from " + caseModelFrom.getCaseNumber());
						for(CaseEvidence caseEvidence : caseEvidenceVector) {
							try {
								//	NB there is no easy way to partial clone an object in java...
								//	we clone the evidence model that the case model also uses, but it will only be saved when the case model is updated.
								//	of course all related data is shared.

								if(!caseModelTo.getCaseEvidenceVector().contains(caseEvidence)) {
									CaseEvidence caseEvidenceClone = (CaseEvidence)caseEvidence.clone();
									// copy is always true in this branch, so the clone is given
									// the target number with the copy flag set.
									caseEvidenceClone.setCaseNumber(caseNumber,copy);
									// clear events
									caseEvidenceClone.setInitialEvent(null);
									caseEvidenceClone.setFinalEvent(null);
									caseModelTo.addCaseEvidence(caseEvidenceClone);
								}
							} catch (CloneNotSupportedException e) {
								// A clone failure is printed and only that item is skipped; the
								// remaining evidence is still copied.
								e.printStackTrace();
							}
						}
					} else {
						Application.logger.log(Level.INFO, "Moving evidence to " + caseNumber + " from " + caseModelFrom.getCaseNumber());
						// The starting size is kept so the loop can detect when the vector it is
						// walking has shrunk.
						int initialCaseEvidenceVectorSize = this.caseEvidenceVector.size();
						// The target's evidence vector is read once, before any item is added, and
						// is used only for the duplicate-id check below.
						Vector<CaseEvidence>evidenceVectorTo = caseModelTo.getEvidenceVector();
						//	turn off autocommit while the evidence is moved
						((DatabaseService)(Object)MainController.getService()).getConnection().setAutoCommit(false);
						for(int currentCaseEvidence = 0; currentCaseEvidence < caseEvidenceVector.size(); currentCaseEvidence++) {
							CaseEvidence caseEvidence = caseEvidenceVector.get(currentCaseEvidence);
							caseModelFrom.getEvidenceVector().remove(caseEvidence);
							// If the vector is now shorter than at the start, the index steps back
							// so the element that slid into this slot is not skipped. For example,
							// with three items, index 0 drops to -1 and the loop's ++ brings it
							// back to 0.
							caseEvidence.deleteFromCase();
							//	this list auto cleanses itself...
							if(caseEvidenceVector.size() < initialCaseEvidenceVectorSize)
								currentCaseEvidence--;
							
							//	check for a match on the target.  this prevents duplicates
							boolean skip = false;
							for(Evidence evidence : evidenceVectorTo) {
								// Duplicates are matched by id, not by object identity; a skipped
								// item is still removed from the source case.
								if(evidence.getId() == caseEvidence.getId()) {
									skip = true;
									break;
								}
							}
							
							if(!skip) {
								caseModelTo.addCaseEvidence(caseEvidence);
								caseEvidence.setCaseNumber(caseNumber,true);						
							}					
						}
					}
					// Saves the target case, which is also where the cloned evidence from a copy
					// gets persisted.
					caseModelTo.update();
					// Only the move path turned autocommit off, so only a move is committed here.
					if(!((DatabaseService)(Object)MainController.getService()).getConnection().getAutoCommit())
						((DatabaseService)(Object)MainController.getService()).getConnection().commit();
			} catch (SQLException e) {
				// Each exception is rethrown unchanged; the finally block runs on every path.
				throw e;
			} catch (ValidationException e) {
				throw e;
			} catch (CaseTypeNotFoundException e) {
				throw e;
			} catch (Exception e) {
				throw e;
			} finally {
				// If autocommit is still off, whatever was not committed is rolled back;
				// autocommit is then restored to true whether the transfer succeeded or failed.
				if(!((DatabaseService)(Object)MainController.getService()).getConnection().getAutoCommit())
					((DatabaseService)(Object)MainController.getService()).getConnection().rollback();
				((DatabaseService)(Object)MainController.getService()).getConnection().setAutoCommit(true);
			}
		else
			throw new ValidationException(this);
	}

	final public void setCaseModelToCaseNumber(CaseNumber caseNumber)
	{
		this.caseNumberTo = caseNumber;
	}

	public final boolean isCopy()
	{
		return this.copy;
	}
	
	public final void setCopy(boolean copy)
	{
		this.copy = copy;
	}
	
	/**
	 * @return Returns the caseEvidenceVector.
	 */
	public final Vector<CaseEvidence> getCaseEvidenceVector() {
		return caseEvidenceVector;
	}

	/**
	 * @return Returns the caseModelFrom.
	 */
	public final Case getCaseModelFrom() {
		return caseModelFrom;
	}

	public boolean isMoveable()
	{
		return this.moveable;
	}
	/**
	 * Errors are cleared first so that each call reflects only the current fields. The case
	 * number's own isValid() is consulted only when a number has been set.
	 */
	public boolean isValid()
	{
		clearErrors();
		if(this.caseModelFrom == null)
			setError(MISSING_CASEFROM_ERROR);
		
		if(this.caseNumberTo == null)
			setError(MISSING_CASETO_ERROR);
		else if(!caseNumberTo.isValid())
			setError(INVALID_CASENUMBER_ERROR);
		
		if(this.caseEvidenceVector == null)
			setError(MISSING_EVIDENCE_ERROR);
		
		return !hasErrors();
	}

	/**
	 * @return  the case number the evidence is transferred to
	 */
	public CaseNumber getCaseToCaseNumber() {
		return caseNumberTo;
	}
}
