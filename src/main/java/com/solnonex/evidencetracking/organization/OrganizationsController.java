/*
 * Drives the organizations list window: editOrganizations builds the view, loads every
 * organization into the model and shows it. Commands from the view come back through
 * actionPerformed, which dispatches on the command string to close, edit, delete, create, print an
 * inventory report or redisplay the list. After any step that may have saved data, the whole list
 * is reloaded from storage and pushed to the view rather than patched.
 */
package com.solnonex.evidencetracking.organization;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.ValidationErrorMessage;
import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.gal_common_override.GalReportViewer;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.participant.DuplicateLoginNameController;
import com.solnonex.evidencetracking.participant.DuplicateLoginNameException;
import com.solnonex.service.DatabaseService;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

public class OrganizationsController extends Controller {
    public static final String CLOSE_COMMAND = "close";

    public static final String SHOWINACTIVE_COMMAND = "showInactive";

    public static final String EDITORGANIZATION_COMMAND = "editOrganization";

    public static final String DELETE_COMMAND = "deleteOrganization";

    public static final String NEWORGANIZATION_COMMAND = "newOrganization";

    public static final String PRINTINVENTORY_COMMAND = "printInventory";
    
    public static final String ORGANIZATION_ID_REPORT_PARAMETER = "ORGID";

    /**
     * Both are set by editOrganizations, which must run before any action arrives.
     */
    private OrganizationsView view;

    private Vector<Organization> model;

    public int editOrganizations(){
        // The list window is owned by the application's main view.
        view = new OrganizationsView(((MainController)Application.getApplication()).getMainView());

        try{
            model = Organization.getOrganizationVector();
        }catch(Exception e){
            // On a load failure an error dialog is shown and the view gets whatever model was held
            // before, which is null on the first call.
            Application.logger.log(Level.SEVERE, "Exception", e);
            ErrorMessage.showMessage(view);
        }
        view.setController(this);
        view.setModel(model);
        view.setVisible(true);

        // Returns 0 in every case.
        return 0;
    }

	/**
	 * The list view's property changes need no handling here.
	 */
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
	}
	
    public void actionPerformed(ActionEvent actionEvent){
        // Passes no selection, so the commands that read selection indexes need the two-argument
        // form.
        actionPerformed(actionEvent, null);
    }

    public void actionPerformed(ActionEvent actionEvent, int[] selectedObjects){
        if(actionEvent.getActionCommand().equals(CLOSE_COMMAND)){
            view.dispose();
        }else if(actionEvent.getActionCommand().equals(EDITORGANIZATION_COMMAND)){
            OrganizationController organizationController = new OrganizationController();
            // Only the first selected row is edited; indexes are positions in the current model
            // list.
            Organization organization = model.get(selectedObjects[0]);
            try{
                // The dialog edits a clone so a cancelled edit leaves the listed object untouched;
                // a result of 1 means it was saved, and the list is then reloaded.
                Organization organizationClone = (Organization)(organization.clone());
                if(organizationController.editOrganization(organizationClone, view) == 1){
                    try{
                        model = Organization.getOrganizationVector();
                    }catch(Exception e){
                        Application.logger.log(Level.SEVERE, "Exception", e);
                        ErrorMessage.showMessage(view);
                    }
                    view.setModel(model);
                }
            }catch(CloneNotSupportedException e){
                Application.logger.log(Level.SEVERE, "Exception", e);
                ErrorMessage.showMessage(view);
                e.printStackTrace();
            }
        }else if(actionEvent.getActionCommand().equals(DELETE_COMMAND)){
            // Rows are deleted one at a time by their positions in the list as it stood before the
            // loop, since the model is reloaded only afterwards; selection [0,2] deletes the first
            // and third listed organizations. A failure on one row shows its error, and the loop
            // goes on with the rest.
            for(int currentSelectedObject = 0; currentSelectedObject < selectedObjects.length; currentSelectedObject++){
            	try{
            		model.get(selectedObjects[currentSelectedObject]).delete();
                }catch(ValidationException e){
                    ValidationErrorMessage.showMessage(view); 
            		Application.logger.log(Level.SEVERE, "Exception", e);
            	}catch(DuplicateLoginNameException e){
                    // A duplicate login name is logged as a warning and reported through its own
                    // dialog instead of the generic error message.
                    Application.logger.log(Level.WARNING, "Duplicate Login Exception", e);
                    DuplicateLoginNameController.showDuplicateLoginNameError(e);
                }catch(Exception e){
                    Application.logger.log(Level.SEVERE, "Exception", e);
                    ErrorMessage.showMessage(view);
                }
            }
            try{
                model = Organization.getOrganizationVector();
            }catch(Exception e){
                Application.logger.log(Level.SEVERE, "Exception", e);
                ErrorMessage.showMessage(view);
            }
            view.setModel(model);
        }else if(actionEvent.getActionCommand().equals(NEWORGANIZATION_COMMAND)){
            OrganizationController organizationController = new OrganizationController();
            Organization organization = new Organization();
            // The new Organization is listed only if the dialog reports 1, after which the list is
            // reloaded.
            if(organizationController.editOrganization(organization, view) == 1){
                try{
                    model = Organization.getOrganizationVector();
                }catch(Exception e){
                    Application.logger.log(Level.SEVERE, "Exception", e);
                    ErrorMessage.showMessage(view);
                }
                view.setModel(model);
            }

        }else if(actionEvent.getActionCommand().equals(PRINTINVENTORY_COMMAND)){
            try{
                Hashtable<String, Integer> reportParameterHashtable = new Hashtable<String, Integer>();
                // The report gets the first selected organization's id under the ORGID parameter
                // and runs on the application's database connection, with the list window as
                // owner.
                reportParameterHashtable.put(ORGANIZATION_ID_REPORT_PARAMETER, 
                        model.get(selectedObjects[0]).getId());
                // The compiled report is read from the classpath through this class's loader.
                new GalReportViewer(getClass().getClassLoader().getResourceAsStream("inventory.jasper"),
                        reportParameterHashtable,
                        ((DatabaseService)MainController.getService()).getConnection(),
                        view);
            }catch(Exception e){
                Application.logger.log(Level.SEVERE, "Exception", e);
                ErrorMessage.showMessage(view);
            }
        }else if(actionEvent.getActionCommand().equals(SHOWINACTIVE_COMMAND)){
            // Re-sends the current list without reloading it from storage.
            view.setModel(model);
        }
    }
}
