/*
 * Mediates between a StorageLocationView dialog and a StorageLocation model. edit() opens the
 * modal view and blocks until it closes, property changes from the view are copied into the model,
 * and the save command persists it. The returned status tells the caller whether a save succeeded.
 */
package com.solnonex.evidencetracking.organization.storagelocation;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.ValidationErrorMessage;
import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.logging.Level;

import javax.swing.JDialog;

public class StorageLocationController extends Controller {

	public static final String ACTIVE_PROPERTY="active_property"; 
	public static final String DESCRIPTION_PROPERTY="description_property"; 
	public static final String SAVE_COMMAND="save_command"; 
	public static final String CANCEL_COMMAND="cancel_command";
	private StorageLocation model;
	/**
	 * 0 means the dialog closed without a successful save; 1 means update() completed.
	 */
	private int status=0;
	private StorageLocationView view;
	/**
	 * Because the view is modal, setVisible(true) returns only after the dialog is disposed or
	 * hidden, so status already reflects the outcome.
	 */
	public int edit(StorageLocation storageLocation, JDialog parent) {
		status=0;
		view=new StorageLocationView(parent);
		view.setController(this);
		model=storageLocation;
		view.setModel(model);
		view.setModal(true);
		view.setVisible(true);
		return status;
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		if (propertyChangeEvent.getPropertyName().equals(ACTIVE_PROPERTY))
			model.setActive((Boolean)propertyChangeEvent.getNewValue());
		else if (propertyChangeEvent.getPropertyName().equals(DESCRIPTION_PROPERTY)) 
			model.setDescription((String)propertyChangeEvent.getNewValue());
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// On success the dialog closes with status 1. On a validation or database error it stays
		// open, and setModel refreshes the view so that fields with errors are highlighted before
		// the message appears.
		if (actionEvent.getActionCommand().equals(SAVE_COMMAND)){
			try {
				model.update();
				status=1;
				view.dispose();
			} catch (ValidationException validationException) {
				view.setModel(model);
				Application.logger.log(Level.FINE,"validation error",validationException);
				ValidationErrorMessage.showMessage(view);
			} catch (SQLException exception) {
				view.setModel(model);
				Application.logger.log(Level.SEVERE,"update",exception);
				ErrorMessage.showMessage(view);
			}			
		}else if (actionEvent.getActionCommand().equals(CANCEL_COMMAND)){ 
			view.dispose();						
		}
	}

}
