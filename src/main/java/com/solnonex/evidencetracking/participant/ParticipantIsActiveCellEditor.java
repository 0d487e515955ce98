/*
 * Shows a participant's active flag as a check box, both when editing and when rendering. Editing
 * requires the Edit_Participants permission, read at construction, and starts on a double click.
 */
package com.solnonex.evidencetracking.participant;

import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.security.Rule;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;

public class ParticipantIsActiveCellEditor extends GoodinDefaultCellEditor implements ActionListener {
		public ParticipantIsActiveCellEditor() {
	        super(new JCheckBox());
	        setEditable(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Edit_Participants));
	        // Editing starts only after two clicks rather than the default.
	        setClickCountToStart(2);
		}
	
	    protected void prepareEditorComponent(Component editor, int column, Object model){
	    	Participant participant = (Participant)model;
	    	JCheckBox jCheckBox = (JCheckBox)editor;
	    	jCheckBox.setSelected(participant.isActive());
	    }

	    /**
	     * Nothing is written back, so toggling the box does not change the participant's active
	     * flag here.
	     */
	    protected void setModelValue(Object model, int column, int[] rows, Component editorComponent) {
	    }

	    protected void prepareRendererComponent(Component renderer, JTable table, Object model, boolean isSelected, boolean hasFocus, int row, int column) {
	    	// Rendering reuses the editor setup, so the renderer must also be a JCheckBox or the
	    	// cast fails.
	    	prepareEditorComponent(renderer, column, model);
	    }
}
