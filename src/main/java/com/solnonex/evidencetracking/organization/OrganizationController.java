/*
 * Drives the organization edit and create dialogs: it builds a view, binds it to an Organization
 * model, shows it modally and returns a status once the dialog closes. The view reports field
 * edits through propertyChange, which writes them into the model. It reports button and table
 * actions through actionPerformed, which saves, edits storage locations and participants, or
 * prints an inventory report. Each handler changes the shared model and then pushes it back into
 * the view with setModel so the display matches. The status field starts at 0 for every dialog and
 * becomes 1 after a save or an accepted participant addition.
 */
package com.solnonex.evidencetracking.organization;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.ValidationErrorMessage;
import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.components.Controller;
import com.solnonex.components.View;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.gal_common_override.GalReportViewer;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocationController;
import com.solnonex.evidencetracking.participant.DuplicateLoginNameController;
import com.solnonex.evidencetracking.participant.DuplicateLoginNameException;
import com.solnonex.evidencetracking.participant.Participant;
import com.solnonex.evidencetracking.participant.ParticipantController;
import com.solnonex.service.DatabaseService;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class OrganizationController extends Controller {
	/**
	 * Dialog currently shown, set by whichever edit or add method ran last. Every handler uses it
	 * for refreshing, as the parent of child dialogs, and for disposal.
	 */
	private View view;
	/**
	 * Organization being edited; every handler reads and changes this same instance.
	 */
	private Organization model;
	/**
	 * Result handed back to the caller: 0 when nothing was saved or added, 1 after a save or an
	 * accepted addition. It is reset to 0 at the start of each dialog.
	 */
	private int status;
	public static final String ORGANIZATIONTYPE = "organization_type";
	public static final String ORGANIZATION = "organization";
	/**
	 * Action command strings are compared with equals in actionPerformed, so the view must send
	 * exactly these strings.
	 */
	public static final String ADDSTORAGELOCATION_COMMAND = "add_storagelocation";
	public static final String CLOSE_COMMAND = "close";
	public static final String SAVE_COMMAND = "save";
	public static final String DELETESTORAGELOCATION_COMMAND = "delete_storageLocation";
	public static final String EDITSTORAGELOCATION_COMMAND = "editStorageLocation";
	public static final String EDITPARTICIPANT_COMMAND = "editParticipant";
	public static final String NEWPARTICIPANT_COMMAND = "newParticipant";
	public static final String DELETEPARTICIPANT_COMMAND = "deleteParticipant";
	/**
	 * Property names the view must fire for propertyChange to update the model; any other name
	 * only triggers a view refresh.
	 */
	public static final String ORGANIZATIONACTIVE_PROPERTY = "organizationActiveProperty";
	public static final String ORGANIZATIONDESCRIPTION_PROPERTY = "organizationName";
	public static final String ORGANIZATIONTYPE_PROPERTY = "organizationType";
	public static final String EDITPARTICIPANTACTIVE_COMMAND = "editparticipantActive";
	public static final String ADDPARTICIPANT_COMMAND = "add_participant_command";
	
	/**
	 * Shown before opening a child dialog when the model has unsaved changes. Answering No still
	 * opens the child dialog, just without saving first.
	 */
	private static final String continueQuestion = "Continuing will automatically save your current changes.\n Do you want to save your changes and continue?";
	
	public OrganizationController() {}
	
	/**
	 * Edits an existing organization in the full view. Because the view is modal, setVisible
	 * blocks until the dialog is disposed, so the returned status reflects what happened inside
	 * it.
	 */
	public int editOrganization(Organization model,OrganizationsView parent) {
		status = 0;
		view = new OrganizationView(parent);
		view.setController(this);
		this.model = model;
		this.view.setModel(this.model);
		view.setModal(true);
		view.setVisible(true);
		return status;
	}

	/**
	 * Creates a new, empty organization in the simpler view; the result is 1 only if it was saved.
	 */
	public int addOrganization(JDialog parent) {
		status = 0;
		view = new OrganizationSimpleView(parent);
		view.setController(this);
		model = new Organization();
		view.setModel(this.model);
		view.setModal(true);
		view.setVisible(true);
		return status;
	}
	
	public int addOrganization(JDialog parent,String initialOrgName) {
		status = 0;
		view = new OrganizationSimpleView(parent);
		view.setController(this);
		model = new Organization();
		// Sets the description before the view first reads the model, so the name field opens
		// pre-filled.
		model.setDescription(initialOrgName);
		view.setModel(this.model);
		view.setModal(true);
		view.setVisible(true);
		return status;
	}
	
	
	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Each recognised property casts the new value to the type its setter takes, so the view
		// must send a Boolean, a String or an OrganizationType respectively.
		if (evt.getPropertyName().equals(ORGANIZATIONACTIVE_PROPERTY)) {
			model.setActive(((Boolean)evt.getNewValue()).booleanValue());
		} else if (evt.getPropertyName().equals(ORGANIZATIONDESCRIPTION_PROPERTY)) {
			model.setDescription((String)evt.getNewValue());
		} else if (evt.getPropertyName().equals(ORGANIZATIONTYPE_PROPERTY)) {
			model.setType((OrganizationType)evt.getNewValue());
		}
		// Refreshes the view even when the property name was not recognised.
		view.setModel(model);
	}

	/**
	 * @see com.solnonex.components.Controller#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) {
		// Passes no selection, so only the commands that never read selected rows work through
		// this form: close, save, add storage location, new participant, print and add
		// participant.
		actionPerformed(evt,null);
	}

	/**
	 * @see com.solnonex.components.Controller#actionPerformed(java.awt.event.ActionEvent, int[])
	 */
	public void actionPerformed(ActionEvent evt, int[] selectedIndexes) {
		// Commands are matched in order; an unknown command does nothing.
		if (evt.getActionCommand().equals(CLOSE_COMMAND)) {
				view.dispose();
		} else if (evt.getActionCommand().equals(SAVE_COMMAND)) {
			try {
				// If update throws ValidationException, status stays unchanged and the dialog
				// remains open, with the model redisplayed and a validation message shown.
				model.update();
				status = 1;
				view.dispose();
			} catch (ValidationException vEx) {
				view.setModel(model);
				ValidationErrorMessage.showMessage((Component)view);
				vEx.printStackTrace();
			} catch (DuplicateLoginNameException dEx) {
				// A duplicate login name is logged as a warning and reported through its own
				// dialog; the view is not refreshed in this path.
				Application.logger.log(Level.WARNING, "Duplicate Login Exception", dEx);
				DuplicateLoginNameController.showDuplicateLoginNameError(dEx);
			} catch (Exception ex) {
				view.setModel(model);
				Application.logger.log(Level.SEVERE, "Exception", ex);
				ErrorMessage.showMessage((Component)view);
				ex.printStackTrace();
			}	
		 } else if (evt.getActionCommand().equals(ADDSTORAGELOCATION_COMMAND)) {
			try {
				// Offers to save pending edits first. A No answer leaves them unsaved but still
				// continues to the storage location dialog.
				if (model.isModified()) {
					int option = JOptionPane.showConfirmDialog((Component)view,continueQuestion,"Unsaved Changes!",JOptionPane.YES_NO_OPTION);
					if (option == JOptionPane.YES_OPTION) {
						model.update();
						status = 1;
						view.setModel(model);
					}
				}
				StorageLocationController controller = new StorageLocationController();
				// The new location is constructed with this organization so that it belongs to it.
				StorageLocation current = new StorageLocation(model);
				// edit returns 1 when the user accepted the location; only then is it added to the
				// model's list.
				if (controller.edit(current,(JDialog)view)==1) {
					model.getStorageLocationVector().add(current);
					/* Keep the logged-in participant's organization in step when it is the one being edited. */
					if (model.getId() == MainController.getParticipant().getOrganization().getId()) {
						MainController.getParticipant().getOrganization().addStorageLocation(current);		
					}
					view.setModel(model);
				}
			} catch (ValidationException vEx) {
				view.setModel(model);
				ValidationErrorMessage.showMessage((Component)view);
				vEx.printStackTrace();
			} catch (DuplicateLoginNameException dEx) {
				Application.logger.log(Level.WARNING, "Duplicate Login Exception", dEx);
				DuplicateLoginNameController.showDuplicateLoginNameError(dEx);
			} catch (Exception ex) {
				view.setModel(model);
				Application.logger.log(Level.SEVERE, "Exception", ex);
				ErrorMessage.showMessage((Component)view);
				ex.printStackTrace();
			}	
		} else if (evt.getActionCommand().equals(EDITSTORAGELOCATION_COMMAND)) {
			// Each selected row opens its own edit dialog in turn.
			for (int counter = 0; counter < selectedIndexes.length;counter++) {
				try {
					/* Find the index of the selected storage location by its id. */
					Vector<StorageLocation> storageLocations = model.getStorageLocationVector();
					// Scans for the first entry whose id equals the selected entry's id. With
					// distinct ids this is the selected index itself; with repeated ids it picks
					// the earliest match.
					int index = -1;
					for (int subLoop = 0; subLoop < storageLocations.size(); subLoop++) {
						if (storageLocations.get(subLoop).getId() == model.getStorageLocationVector().get(selectedIndexes[counter]).getId()) {
							index = subLoop;
							break;
						}
					}
					StorageLocationController controller = new StorageLocationController();
					// Edits a clone, so cancelling leaves the listed location untouched.
					StorageLocation current = (StorageLocation)model.getStorageLocationVector().get(selectedIndexes[counter]).clone();
					if (controller.edit(current,(JDialog)view)==1) {
						// Replaces the old entry in place so the list order and row position stay
						// the same.
						model.getStorageLocationVector().remove(index);
						model.getStorageLocationVector().insertElementAt(current,index);
						view.setModel(model);
					}
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
					Application.logger.log(Level.SEVERE, "Exception", e);
					ErrorMessage.showMessage((Component)view);
				}
			}
			view.setModel(model);		
		} else if (evt.getActionCommand().equals(DELETESTORAGELOCATION_COMMAND)) {
				// Only the first selected row is deleted.
				StorageLocation current = model.getStorageLocationVector().get(selectedIndexes[0]);
				int response = JOptionPane.showConfirmDialog((Component)view,"Are you sure you want to permantly delete this storage location?","Confirm Deactivation",JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
				if(response == JOptionPane.OK_OPTION) {
					try {
						current.delete();
						// Re-reads the location by id after delete. Null means the row is gone and
						// it is dropped from the list; otherwise it stays listed and the user is
						// told it was inactivated because it holds evidence.
						StorageLocation checkStorage = StorageLocation.getStorageLocation(current.getId());
						if (checkStorage == null) {
							model.getStorageLocationVector().remove(current);
						} else {
							JOptionPane.showMessageDialog((Component)view,"Storage Location " + current.getDescription() +" currently contains evidence,\nand has been inactivated instead.","Delete Failed",JOptionPane.ERROR_MESSAGE);
						}
					} catch (SQLException e) {
						Application.logger.log(Level.SEVERE, "Exception", e);
						ErrorMessage.showMessage((Component)view);
						e.printStackTrace();
					} catch (ValidationException e) {
						ValidationErrorMessage.showMessage((Component)view);
						e.printStackTrace();
					}
				}
			view.setModel(model);
		} else if (evt.getActionCommand().equals(DELETEPARTICIPANT_COMMAND)) {
			// Collects the Participant objects before removing any, because removing by index
			// would shift later rows. For example, with rows [1, 3] selected, removing row 1 first
			// would move the old row 3 to index 2.
			Vector<Participant> selectedParticipants = new Vector<Participant>();
			for(int counter = 0; counter < selectedIndexes.length; counter++) {
				selectedParticipants.add(model.getParticipantVector().get(selectedIndexes[counter]));
			}
			for (Participant selectedParticipant : selectedParticipants) {
				model.removeParticipant(selectedParticipant);
			}
			view.setModel(model);
		} else if (evt.getActionCommand().equals(EDITPARTICIPANTACTIVE_COMMAND)) {
			// Acts on the first selected row only. Deactivation asks for confirmation, while
			// reactivation happens at once; either change stays in the model until it is saved.
			Participant current = model.getParticipantVector().get(selectedIndexes[0]);
			if (current.isActive()) {
				int response = JOptionPane.showConfirmDialog((Component)view,"Are you sure you want to deactive this participant?","Confirm Deactivation",JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
				if (response == JOptionPane.OK_OPTION) {
					current.setActive(false);
				}
			} else {
				current.setActive(true);
			}
			view.setModel(model);
		} else if (evt.getActionCommand().equals(EDITPARTICIPANT_COMMAND)) {
			Participant current = model.getParticipantVector().get(selectedIndexes[0]);
			try {
				// Works on a clone: on acceptance the clone replaces the original at the same
				// index, and on cancel the original is kept.
				Participant clone = (Participant) current.clone();
				ParticipantController controller = new ParticipantController();
				if (controller.editParticipant(clone,(JDialog)view)==1) {
					model.getParticipantVector().set(selectedIndexes[0],clone);
					view.setModel(model);
				}
			} catch (CloneNotSupportedException e) {
				Application.logger.log(Level.SEVERE, "Exception", e);
				ErrorMessage.showMessage((Component)view);
				e.printStackTrace();
			}			
		} else if (evt.getActionCommand().equals(NEWPARTICIPANT_COMMAND)) {
			try {
				// Same save-first prompt as adding a storage location, though here the view is not
				// refreshed after saving.
				if (model.isModified()) {
					int option = JOptionPane.showConfirmDialog((Component)view,continueQuestion,"Unsaved Changes!",JOptionPane.YES_NO_OPTION);
					if (option == JOptionPane.YES_OPTION) {
						model.update();
						status = 1;
					}
				}
				Participant newParticipant = new Participant(model);
				ParticipantController controller = new ParticipantController();
				if (controller.editParticipant(newParticipant,(JDialog)view)==1) {
					// Added only after the participant dialog returns 1; status becomes 1 even
					// though the organization itself has not been saved.
					model.getParticipantVector().add(newParticipant);
					view.setModel(model);
					status = 1;
				}	
			} catch (ValidationException vEx) {
				view.setModel(model);
				ValidationErrorMessage.showMessage((Component)view);
				vEx.printStackTrace();
			} catch (DuplicateLoginNameException dEx) {
				Application.logger.log(Level.WARNING, "Duplicate Login Exception", dEx);
				DuplicateLoginNameController.showDuplicateLoginNameError(dEx);
			} catch (Exception ex) {
				view.setModel(model);
				Application.logger.log(Level.SEVERE, "Exception", ex);	
				ErrorMessage.showMessage((Component)view);
				ex.printStackTrace();
			}	
		} else if (evt.getActionCommand().equals("printInventory")) {
			try {
				// The compiled report inventory.jasper is loaded from the classpath and handed to
				// the viewer with this organization's id as ORGID and the main service's database
				// connection.
				Hashtable<String, Integer> parameters = new Hashtable<String, Integer>();
				parameters.put("ORGID",model.getId());
				new GalReportViewer(getClass().getClassLoader().getResourceAsStream("inventory.jasper"),parameters,((DatabaseService)MainController.getService()).getConnection(),(JDialog)view);
			} catch (Exception e) {
				Application.logger.log(Level.SEVERE, "Exception", e);
				ErrorMessage.showMessage((Component)view);
			}	
			
		} else if (evt.getActionCommand().equals(ADDPARTICIPANT_COMMAND)) {
			try {
				if (model.isModified()) {
					int option = JOptionPane.showConfirmDialog((Component)view,continueQuestion,"Unsaved Changes!",JOptionPane.YES_NO_OPTION);
					if (option == JOptionPane.YES_OPTION) {
						model.update();
						status = 1;
					}
				}
				ParticipantController controller = new ParticipantController();
				// ParticipantController receives the organization itself here rather than a new
				// Participant. On a return of 1 the view is refreshed and status is set to 1.
				if (controller.addParticipant((JDialog)view,model)==1) {
					view.setModel(model);
					status = 1;
				}	
			} catch (ValidationException vEx) {
				view.setModel(model);
				ValidationErrorMessage.showMessage((Component)view);
				vEx.printStackTrace();
			} catch (DuplicateLoginNameException dEx) {
				Application.logger.log(Level.WARNING, "Duplicate Login Exception", dEx);
				DuplicateLoginNameController.showDuplicateLoginNameError(dEx);
			} catch (Exception ex) {
				view.setModel(model);
				Application.logger.log(Level.SEVERE, "Exception", ex);	
				ErrorMessage.showMessage((Component)view);
				ex.printStackTrace();
			}	
		}

	}

}
