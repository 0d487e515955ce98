/*
 * Drives modal dialogs that create or edit a participant. Each add or edit method resets status to
 * 0, stores the participant, builds a view, registers this controller on it and shows it modally.
 * Because a modal dialog blocks in setVisible, the method returns status only after the dialog
 * closes: 1 after a successful save, otherwise 0. While the dialog is open, propertyChange copies
 * field edits into the participant and refreshes the view. actionPerformed handles save, cancel
 * and the security group dialogs, and uses the group last reported by the view.
 */
package com.solnonex.evidencetracking.participant;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.ValidationErrorMessage;
import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.components.Controller;
import com.solnonex.components.View;
import com.solnonex.components.combo.AddRecordEvent;
import com.solnonex.components.combo.AddRecordEventListener;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.organization.Organization;
import com.solnonex.evidencetracking.organization.OrganizationController;
import com.solnonex.evidencetracking.security.SecurityGroup;
import com.solnonex.evidencetracking.security.SecurityGroupController;
import com.solnonex.user.security.PermissionException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class ParticipantController extends Controller implements
		AddRecordEventListener {
	
	/**
	 * The participant being edited. Field edits are written straight into this object, so values
	 * already copied stay on it when Cancel only disposes the dialog.
	 */
	private Participant participant;
	private View participantView;
	
	/**
	 * Property names the view fires; propertyChange matches them to choose which setter to call.
	 */
	public static final String FIRSTNAME  = "firstname";
	public static final String MIDDLENAME = "middlename";
	public static final String LASTNAME   = "lastname";
	public static final String SUFFIX     = "suffix";
	public static final String TITLE      = "title";
	public static final String LOGIN      = "login";
	public static final String PASSWORD   = "password";
	public static final String ORGANIZATION = "organization";
	public static final String ACTIVE     = "active";
	
	/**
	 * Action commands that actionPerformed compares against e.getActionCommand().
	 */
	public static final String SAVE_COMMAND = "save";
	public static final String CANCEL_COMMAND = "cancel";
	public static final String NEWSECURITYGROUP_COMMAND = "new Security group";
	
	public static final String EDITSECURITYGROUP_COMMAND = "editSecurityGroup";
	
	public static final String SELECTED_SECURITY_GROUP = "selectedSecurityGroup";
	
	/**
	 * Holds 0 until an update succeeds, then 1; the add and edit methods return it once the modal
	 * dialog closes.
	 */
	private int status;
	/**
	 * The group last reported by the view through SELECTED_SECURITY_GROUP;
	 * EDITSECURITYGROUP_COMMAND edits a clone of it.
	 */
	private SecurityGroup selectedSecurityGroup;


	public ParticipantController() {
	}
	
	public int editParticipant(Participant participant, JFrame mainView) {
		status = 0;
		this.participant = participant;
		
		// Editing an existing participant uses the full ParticipantView, while the add methods use
		// ParticipantSimpleView.
		participantView = new ParticipantView(mainView);
		participantView.setController(this);
		participantView.setModel(participant);
		participantView.setModal(true);
		participantView.setVisible(true);
		
		return status;
	}
	
	public int addParticipant(JDialog mainView, Organization organization) {
		status = 0;
		// The new participant starts in the given organization.
		this.participant = new Participant(organization);
		
		participantView = new ParticipantSimpleView(mainView);
		participantView.setController(this);
		participantView.setModel(this.participant);
		participantView.setModal(true);
		participantView.setVisible(true);
		
		return status;
	}

	public int addParticipant(View view, String participantName) {
		status = 0;		
		// Creates a participant with no organization, prefilled with the typed short name. The
		// view must be a JDialog or the cast below throws ClassCastException.
		participant = new Participant(null);
		participant.setShortName(participantName);
		
		participantView = new ParticipantSimpleView((JDialog) view);
		participantView.setController(this);
		participantView.setModel(this.participant);
		participantView.setModal(true);
		participantView.setVisible(true);
		
		return status;
	}
	
	public int editParticipant(Participant participant, JDialog mainView) {
		status = 0;
		this.participant = participant;
		
		participantView = new ParticipantView(mainView);
		participantView.setController(this);
		participantView.setModel(participant);
		participantView.setModal(true);
		participantView.setVisible(true);
		
		return status;
	}
	
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(SAVE_COMMAND)) {
			
			// When isDefault() is true, the save is skipped and the dialog stays open.
			if (!participant.isDefault()) {
				try {
					participant.update();
					
					// Status becomes 1 only after update returns without an exception, so any
					// exception leaves it 0 and the dialog open.
					status = 1;
					participantView.dispose();
				} 
				catch (ValidationException validationException) {
					// Sends the participant back to the view and shows the validation message,
					// leaving the dialog open for correction.
					participantView.setModel(participant);
					ValidationErrorMessage.showMessage((Component) participantView);
				}
				catch (DuplicateLoginNameException duplicateLoginNameException) {
					Application.logger.log(Level.WARNING, "Tried to reuse Login", duplicateLoginNameException);
					
					DuplicateLoginNameController.showDuplicateLoginNameError(
							duplicateLoginNameException);
				}
				catch (Exception ex) {
					Application.logger.log(Level.SEVERE, "Update exception on Participant", ex);
					
					ErrorMessage.showMessage((Component) participantView);
				} 
			}
		}
		else if (e.getActionCommand().equals(CANCEL_COMMAND)) {
			participantView.dispose();
		}
		else if (e.getActionCommand().equals(NEWSECURITYGROUP_COMMAND)) {
			// Create a new security group..
			SecurityGroupController ec = new SecurityGroupController();
			SecurityGroup securityGroup = new SecurityGroup();
			try {
				// The new group is added to the participant only when the group dialog returns 1.
				if (ec.edit(securityGroup, (JDialog) participantView)
                        == 1) {
					participant.addSecurityGroup(securityGroup);
					participantView.setModel(participant);
				}
			} catch (PermissionException permissionException) {
                ErrorMessage.showMessage(
                		(Component) participantView, 
                		permissionException.getMessage(), 
                		"Permission Exception", false);
            }
		} 
		else if (e.getActionCommand().equals(EDITSECURITYGROUP_COMMAND)) {
			if (selectedSecurityGroup == null) {
				// TODO: Log error here
			} else {
				// Edit a copy of the selected security group..
				SecurityGroupController ec = new SecurityGroupController();
				SecurityGroup securityGroup = null;
				
				try {
					// Editing a clone leaves the selected group unchanged if the group dialog is
					// not saved.
					securityGroup = (SecurityGroup)selectedSecurityGroup.clone();
				} catch (CloneNotSupportedException e1) {
					Application.logger.log(Level.SEVERE, "Exception", e1);
				}
				
				try {
					if (ec.edit(securityGroup, (JDialog) participantView) == 1) {
						// The saved copy takes the place of the selected group in the participant's
						// groups, so membership and the table follow the edit.
						int index = participant.getSecurityGroupVector().indexOf(selectedSecurityGroup);
						// indexOf returns -1 when the selected group is no longer in the list; in
						// that case only the selection moves to the saved copy.
						if (index >= 0) {
							participant.getSecurityGroupVector().set(index, securityGroup);
						}
						// The selection now points at the saved copy, so a second edit starts from
						// it.
						selectedSecurityGroup = securityGroup;
						participantView.setModel(participant);
					}
				} catch (PermissionException permissionException) {
	                ErrorMessage.showMessage((Component) participantView, 
	                		permissionException.getMessage(), 
	                		"Permission Exception", false);
	            }
			}
		}
	}

	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		// This needs to pick up all of the properties in the participant and set them
		// in the participant object
		if (propertyChangeEvent.getPropertyName().equals(FIRSTNAME)) {
			participant.setFirstName((String)propertyChangeEvent.getNewValue());
		}
		else if (propertyChangeEvent.getPropertyName().equals(MIDDLENAME)) {
			participant.setMiddleName((String)propertyChangeEvent.getNewValue());
		}
		else if (propertyChangeEvent.getPropertyName().equals(LASTNAME)) {
			participant.setLastName((String)propertyChangeEvent.getNewValue());
		}
		else if (propertyChangeEvent.getPropertyName().equals(SUFFIX)) {
			participant.setNameSuffix((String)propertyChangeEvent.getNewValue());
		}
		else if (propertyChangeEvent.getPropertyName().equals(TITLE)) {
			participant.setTitle((String)propertyChangeEvent.getNewValue());
		}
		else if (propertyChangeEvent.getPropertyName().equals(LOGIN)) {
			participant.setLoginName((String)propertyChangeEvent.getNewValue());
		}
		else if (propertyChangeEvent.getPropertyName().equals(PASSWORD)) {
			participant.setPassword((String)propertyChangeEvent.getNewValue());
		}
		else if (propertyChangeEvent.getPropertyName().equals(ORGANIZATION)) {
			participant.setOrganization((Organization)propertyChangeEvent.getNewValue());
		}
		else if (propertyChangeEvent.getPropertyName().equals(ACTIVE)) {
			participant.setActive((Boolean) propertyChangeEvent.getNewValue());
		}
		else if (propertyChangeEvent.getPropertyName().equals(SELECTED_SECURITY_GROUP)) {
			// Returns early so a change of selection does not refresh the view.
			selectedSecurityGroup = (SecurityGroup)propertyChangeEvent.getNewValue();
			return;
		}
		
		// Every other property, including names that match no constant, ends by refreshing the
		// view with the participant.
		participantView.setModel(participant);
	}

	public void addRecordEvent(final AddRecordEvent addRecordEvent) {
		// The user has selected to add an organization
		OrganizationController organizationController = new OrganizationController();
		// The dialog opens with the text typed in the combo. addOrganization's result is not used,
		// so this method does not set the participant's organization.
		organizationController.addOrganization((JDialog) participantView, addRecordEvent.getNewValue());
	}
}
