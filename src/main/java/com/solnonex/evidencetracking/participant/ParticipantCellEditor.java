/*
 * Shows a participant in a table cell as "Last, First M.", using a button when editing and a label
 * when rendering. Editing is allowed only if the logged-in participant holds the Edit_Participants
 * permission.
 */
package com.solnonex.evidencetracking.participant;

import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.security.Rule;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

public class ParticipantCellEditor extends
		GoodinDefaultCellEditor {
	
		public ParticipantCellEditor() {
	        super(new JButton());
	        setProtectedText(true);
	        // The permission is read once, at construction, so an existing editor does not notice
	        // later permission changes.
	        setEditable(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Edit_Participants));

		}

	    protected void prepareEditorComponent(Component editor, int column, Object model){
	    	
			// The name is built from last name, first name and middle initial. For example, middle
			// name "Anne" gives "Doe, John A.", and an empty middle name leaves a trailing space,
			// as in "Doe, John ".
			Participant participant = (Participant)model;
	    	((JButton)editor).setText(
					participant.getLastName() + 
					", " + 
					participant.getFirstName() + 
					" " +
					(participant.getMiddleName().length() > 0? participant.getMiddleName().substring(0, 1) + "." : ""));
	    }

	    /**
	     * Nothing is written back, so the participant in the table is not changed through this
	     * editor.
	     */
	    protected void setModelValue(Object model, int column, int[] rows, Component editorComponent) {
	    }

	    /**
	     * Builds the same text as the editor, but the renderer must be a JLabel or the cast fails.
	     */
	    protected void prepareRendererComponent(Component renderer, JTable table, Object model, boolean isSelected, boolean hasFocus, int row, int column) {
	    	Participant participant = (Participant)model;
	    	((JLabel)renderer).setText(
					participant.getLastName() + 
					", " + 
					participant.getFirstName() + 
					" " +
					(participant.getMiddleName().length() > 0? participant.getMiddleName().substring(0, 1) + "." : ""));
	    }
	}
