/*
 * Runs the modal dialog that edits one security group. edit() checks the current participant's
 * Edit_Security_Groups permission, then shows the view. While the dialog is open, view events come
 * back through propertyChange and actionPerformed, which change the model and save it. After the
 * dialog closes, edit() returns a status code.
 */
package com.solnonex.evidencetracking.security;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.ValidationErrorMessage;
import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.user.security.PermissionException;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.logging.Level;

import javax.swing.JDialog;

public class SecurityGroupController 
  extends Controller
{
  // Commands
  public static final String CANCEL_COMMAND = "Cancel";
  public static final String SAVE_COMMAND = "save";

  // Properties
  public static final String DESCRIPTION_PROPERTY = "description";

  // Data members
  private int statusCode;
  
  private SecurityGroup model;
  private SecurityGroupView view;

  public SecurityGroupController()
  {

  }
    
  /**
   * Because the dialog is modal, setVisible(true) blocks until it is disposed, so statusCode holds
   * the result of the actions that ran while it was open.
   */
  public int edit(SecurityGroup securityGroup, JDialog parent) 
    throws PermissionException
  {
    statusCode = 0;

    // Without the permission, no dialog is shown and a PermissionException is thrown instead.
    if(MainController.getParticipant().hasPermission(Rule.RuleEnumeration.Edit_Security_Groups))
    {
      model = securityGroup;    
      view = new SecurityGroupView(parent);

      view.setController(this);
      view.setModel(securityGroup);
    
      view.setModal(true);
      view.setVisible(true);
    }
    else
    {
      throw new PermissionException(MainController.getParticipant().getShortName() +
        " does not have required permission: " + Rule.RuleEnumeration.Edit_Security_Groups);
    }

    return statusCode;        
  }

  public void propertyChange(PropertyChangeEvent propertyChangeEvent)
  {
    Application.logger.log(Level.FINE,propertyChangeEvent.getPropertyName());
    // Only the description property is applied to the model; other property names are logged and
    // ignored.
    if (propertyChangeEvent.getPropertyName().equals(DESCRIPTION_PROPERTY))
    {
      model.setDescription((String)propertyChangeEvent.getNewValue());
    }        
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    Application.logger.log(Level.FINE,actionEvent.toString());
    if (actionEvent.getActionCommand().equals(CANCEL_COMMAND))
    {
      view.dispose();
    }

    else if (actionEvent.getActionCommand().equals(SAVE_COMMAND))
    {
      // The default security group is never saved
      if (!model.isDefault())
      {
        try
        {
          model.update();
          statusCode = 1;
          view.dispose();
        }
        
        catch (SQLException sqlException)
        {
          // After a database error the dialog stays open, so the user can retry or cancel, and a
          // later successful save overwrites the status with 1.
          statusCode = 2;
          Application.logger.log(Level.SEVERE,"Exception",sqlException);
          ErrorMessage.showMessage(view);
        }
        
        catch (ValidationException validationException)
        {
          // On a validation failure the view is refreshed from the model and stays open, and the
          // status code is left unchanged.
          view.setModel(model);
          ValidationErrorMessage.showMessage(view);
        }
      }
    }
  }
}
