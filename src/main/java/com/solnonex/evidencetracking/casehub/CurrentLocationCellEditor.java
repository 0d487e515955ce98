/*
 * The editor, the renderer and the sort key all choose the cell text with the same rule. That rule
 * compares the evidence's storage location against a cached list of candidate locations. The cache
 * belongs to the current participant and is rebuilt whenever MainController reports a different
 * participant object. When the storage location is not in the list, the text comes from the
 * receiving participant of the last event. A "Unknown Firm" organization shows the participant's
 * short name instead. Exceptions during the lookup are logged and leave an empty cell.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.ColumnSorter;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.event.Event;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.evidencetracking.participant.Participant;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;

import java.awt.Component;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Shows the current location of a piece of evidence: its storage location if that is known,
 * otherwise the organization (or participant) of its last event.
 */
public class CurrentLocationCellEditor extends BasicCaseCellEditor implements ColumnSorter
{
	/**
	 * Cache key for possibleLocationsVector; it is compared by reference, not with equals.
	 */
	private Participant participant;
	private Organization currentOrganization = null;
    private Vector<Object>possibleLocationsVector;

	public CurrentLocationCellEditor()
	{
	    super(new JButton());
	}

	/**
	 * Builds the list from the participant's organization's storage locations plus all
	 * organizations, then removes the participant's own organization. If loading the organization
	 * list fails, the error is logged and the storage locations are still kept.
	 */
	private void loadVector()
	{
		if(this.participant != MainController.getParticipant())
		{
			this.participant = MainController.getParticipant();
		    this.currentOrganization = this.participant.getOrganization();

		    this.possibleLocationsVector = new Vector<Object>();
		    this.possibleLocationsVector.addAll(currentOrganization.getStorageLocationVector());
		    
		    try {
				this.possibleLocationsVector.addAll(Organization.getOrganizationVector());
			} catch (Exception e) {
				Application.logger.log(Level.SEVERE,"Exception", e);
			}
		    // Vector.remove drops only the first matching entry.
		    this.possibleLocationsVector.remove(this.currentOrganization);
		}
	}
	
	protected void prepareEditorComponent(Component editorComponent, int row, Object model)
    {
		this.loadVector();
		// A storage location counts only if it is in the candidate list; otherwise the text falls
		// back to the last event.
		if(this.possibleLocationsVector.contains(((CaseEvidence)model).getStorageLocation()) )
			((JButton)editorComponent).setText(((CaseEvidence) model).getStorageLocation().getDescription());
		else {
			((JButton)editorComponent).setText("");
			// The text was already set to "" before this try, so an exception leaves the cell
			// blank.
			try {
				Event lastEvent = ((CaseEvidence) model).getLastEvent();
				if(lastEvent != null) {
					// for an unknown firm show the participant instead of the organization
					if(lastEvent.getParticipantTo().getOrganization().getDescription().equals("Unknown Firm"))
						((JButton)editorComponent).setText(lastEvent.getParticipantTo().getShortName());
					else
						((JButton)editorComponent).setText(lastEvent.getParticipantTo().getOrganization().getDescription());
				}
				else
					((JButton)editorComponent).setText("");
			} catch (CaseTypeNotFoundException exc) {
			    Application.logger.log(Level.SEVERE,"Exception", exc);
			} catch (Exception exc) {
			    Application.logger.log(Level.SEVERE,"Exception", exc);
			}
		}
	}

	/**
	 * Same rule as prepareEditorComponent, applied to the table's label instead of the button.
	 */
	protected void prepareRendererComponent(Component rendererComponent, JTable table, Object cellValue, boolean isSelected, boolean hasFocus, int row, int column)
	{
		this.loadVector();
		if(this.possibleLocationsVector.contains(((CaseEvidence)cellValue).getStorageLocation()) )
			((JLabel)rendererComponent).setText(((CaseEvidence) cellValue).getStorageLocation().getDescription());
		else {
			((JLabel)rendererComponent).setText("");
			try {
				Event lastEvent = ((CaseEvidence) cellValue).getLastEvent();
				if(lastEvent != null) {
					if(lastEvent.getParticipantTo().getOrganization().getDescription().equals("Unknown Firm"))
						((JLabel)rendererComponent).setText(lastEvent.getParticipantTo().getShortName());
					else
						((JLabel)rendererComponent).setText(lastEvent.getParticipantTo().getOrganization().getDescription());
				}
				else
					((JLabel)rendererComponent).setText("");
			} catch (CaseTypeNotFoundException exc) {
			    Application.logger.log(Level.SEVERE,"Exception", exc);
			} catch (Exception exc) {
			    Application.logger.log(Level.SEVERE,"Exception", exc);
			}
		} 
	}

	/**
	 * Returns the same string the cell shows, or "" when there is no last event. It returns null
	 * only when an exception was logged.
	 */
	public Object getSortableValue(Object cellValue)
	{
		this.loadVector();
		
		if(this.possibleLocationsVector.contains(((CaseEvidence)cellValue).getStorageLocation()) )
			return ((CaseEvidence) cellValue).getStorageLocation().getDescription();
		else {
			try {
				if(((CaseEvidence) cellValue).getLastEvent() != null) {
					if(((CaseEvidence) cellValue).getLastEvent().getParticipantTo().getOrganization().getDescription().equals("Unknown Firm"))
						return ((CaseEvidence) cellValue).getLastEvent().getParticipantTo().getShortName();
					else
						return ((CaseEvidence) cellValue).getLastEvent().getParticipantTo().getOrganization().getDescription();
				}
				else
					return "";
			} catch (CaseTypeNotFoundException exc) {
			    Application.logger.log(Level.SEVERE,"Exception", exc);
			} catch (Exception exc) {
			    Application.logger.log(Level.SEVERE,"Exception", exc);
			}
		} 
		return null;
	}
}
