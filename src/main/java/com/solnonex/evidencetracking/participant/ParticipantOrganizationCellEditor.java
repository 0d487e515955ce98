/*
 * Shows a participant's organization description in a table cell, or an empty string when there is
 * no organization. The text field editor is made read-only whenever editing is prepared.
 */
package com.solnonex.evidencetracking.participant;

import com.solnonex.components.GoodinDefaultCellEditor;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class ParticipantOrganizationCellEditor extends
		GoodinDefaultCellEditor {

		public ParticipantOrganizationCellEditor() {
	        super(new JTextField());
		}
	
	    protected void prepareEditorComponent(Component editor, int column, Object model){
	    	// Editability is switched off each time the editor is prepared, and setModelValue
	    	// writes nothing back.
	    	this.setEditable(false);
	    }

	    protected void setModelValue(Object model, int column, int[] rows, Component editorComponent) {
	    }

	    protected void prepareRendererComponent(Component renderer, JTable table, Object model, boolean isSelected, boolean hasFocus, int row, int column) {
	    	// The null check covers participants created without an organization, such as those
	    	// made by addParticipant from a typed name.
	    	if (((Participant)model).getOrganization() != null) 
	    		((JLabel)renderer).setText(((Participant)model).getOrganization().getDescription());
	    	else
	    		((JLabel)renderer).setText("");
	    }
	}
