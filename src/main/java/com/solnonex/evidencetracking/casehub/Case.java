/*
 * Holds one case's evidence list, its optional litigant record and a selection of evidence items,
 * and writes modified evidence back in one transaction. getCase is the only way to build an
 * instance: it stores the case number, looks up the litigant for a valid litigant number and loads
 * the evidence. The selection is a BitSet in which bit i marks position i of the evidence vector,
 * so every selection-based method depends on that order.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumber;
import com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumber;
import com.solnonex.galcrt.models.Master;
import com.solnonex.model.Model;
import com.solnonex.service.DatabaseService;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.BitSet;
import java.util.Vector;

public class Case extends Model {

	private Vector<CaseEvidence> caseEvidenceVector;

	private CaseNumber caseNumber = null;

	// marks which evidence items are selected, by index
	private BitSet selectedEvidenceBitSet = new BitSet(32);
	private Master litigant = null;

	/**
	 * Try helper method instead so we can handle exceptions
	 * {@link Case#getCase(CaseNumber)}
	 * Private to make it only accessible through the helper method.
	 */
	private Case() {
	}
	
	public void addCaseEvidence(CaseEvidence caseEvidence) {
		// Items that are already present, judged by equals, are not added again, so each evidence
		// item appears once in the list.
		if (!caseEvidenceVector.contains(caseEvidence)) {
			caseEvidenceVector.add(caseEvidence);
		}
	}

	public void removeCaseEvidence(CaseEvidence caseEvidence) {
		if (caseEvidenceVector.contains(caseEvidence)) {
			caseEvidenceVector.remove(caseEvidence);
		}
	}

	/**
	 * Helper method so we can handle exceptions
	 */
	public static Case getCase(CaseNumber caseNumber) throws Exception {
		Case c = new Case();

		c.caseNumber = caseNumber;
		// The litigant is looked up only for a valid LitigantNumber. For any other case number it
		// stays null, while the evidence is still loaded below.
		if (caseNumber instanceof LitigantNumber && caseNumber.isValid()) {
			LitigantNumber litigantNumber = (LitigantNumber) caseNumber;

			Master criteria = new Master();
			
			criteria.setMasyer(litigantNumber.getYear().getYear());
			criteria.setMastyp(litigantNumber.getType().getCode());
			criteria.setMasseq(litigantNumber.getSequence());
			criteria.setMasltp(litigantNumber.getLitigantType().getCode());
			criteria.setMaslit(litigantNumber.getLitigantSequence());
			Vector<Master> mascrms = criteria.getResultVector();
			// If the query matches several records, the first is kept; if it matches none,
			// litigant stays null.
			if (mascrms.size() >= 1) {
				c.litigant = mascrms.firstElement();
			}
			
		}
		c.caseEvidenceVector = CaseEvidence.getCaseEvidenceVector(caseNumber);
			
		return c;
	}
	
	public CaseNumber getCaseNumber() {
		return caseNumber;
	}

	public void update() throws Exception {
			DatabaseService service = (DatabaseService) MainController.getService();
			Connection connection = service.getConnection();
			// Auto-commit is switched off only when it was on, and the commit happens only in that
			// case. If the caller already had auto-commit off, the updates stay in the caller's
			// open transaction.
			boolean autoCommitStatus = connection.getAutoCommit();

			try {
					if (autoCommitStatus == true) {
					connection.setAutoCommit(false);
				}

				for (CaseEvidence caseEvidence : caseEvidenceVector) {
					if (caseEvidence.isModified()) {
						caseEvidence.update();
					}
				}

				if (autoCommitStatus == true) {
					// now we can commit 
					connection.commit();
				}
			} catch (Exception e) {
				// something went wrong and we should roll back the entire change
				connection.rollback();
				throw e;
			} finally {
				// Restores the caller's auto-commit setting whether the update succeeded or was
				// rolled back.
				connection.setAutoCommit(autoCommitStatus);
		}
	}

	public void setImpoundFlagOnSelected(boolean flag) {
		// Bits beyond the vector size are ignored. For example, with three items and bits 1 and 5
		// set, only the second item changes.
		for (int i = 0; i < caseEvidenceVector.size(); i++) {
			if (selectedEvidenceBitSet.get(i)) {
				caseEvidenceVector.get(i).setImpounded(flag);
			}
		}
	}

	public Vector<CaseEvidence> getEvidenceVector() {
		return caseEvidenceVector;
	}

	public final Master getLitigant() {
		return litigant;
	}

	public void setSelectedEvidenceBitSet(BitSet selectedRowBitSet) {
		this.selectedEvidenceBitSet = selectedRowBitSet;
	}

	public Vector<CaseEvidence> getSelectedEvidence() {
		Vector<CaseEvidence> selectedCaseEvidenceVector = new Vector<CaseEvidence>();
		for (int i = 0; i < caseEvidenceVector.size(); i++) {
			if (selectedEvidenceBitSet.get(i)) {
				selectedCaseEvidenceVector.add(caseEvidenceVector.get(i));
			}
		}
		
		return selectedCaseEvidenceVector;
	}

	public final Vector<CaseEvidence> getCaseEvidenceVector() {
		return caseEvidenceVector;
	}

	public void deleteSelectedEvidence() throws Exception {
		Vector<CaseEvidence> deleteVector = new Vector<CaseEvidence>();
		// The selection is copied into a vector of its own, so removing items from the evidence
		// list does not disturb this loop. Each item is deleted in the database before it leaves
		// the list, so a failing delete stops the loop with that item still listed.
		deleteVector.addAll(getSelectedEvidence());
		for (CaseEvidence caseEvidence : deleteVector) {
			caseEvidence.delete();
			getCaseEvidenceVector().remove(caseEvidence);
		}
	}
	
}
