package com.solnonex.license;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.logging.Level;

/**
 * This class is the controller for {@link LicenseView} which edits the
 * {@link License} model using JavaBeans Property Change events sent by the
 * view.
 * 
 */
public class LicenseController extends Controller {

	public static final String KEY_PROPERTY = "KEY_PROPERTY";

	public static final String SAVE_ACTION = "save_command";

	public static final String CANCEL_ACTION = "cancel_command";

	private LicenseView licenseView;

	private License license;

	public LicenseController() {
	}

	/**
	 * This method display the License information.
	 * 
	 * @param model
	 *            The License to be edited.
	 * @return Currently always 0.
	 */
	public int edit(License model) {
		license = model;
		licenseView = new LicenseView(Application.getApplication().getMainView());
		licenseView.setController(this);
		licenseView.setModel(model);
		licenseView.setVisible(true);
		return 0;
	}

	/**
	 * This method processes the events sent to it by {@link LicenseView}.
	 * 
	 * @param evt
	 *            The JavaBeans event to be processed.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		/* If the unlock key has changed */
		if (evt.getPropertyName().equals(KEY_PROPERTY)) {
			license.setLicense(evt.getNewValue().toString());
			licenseView.setModel(license);
		}
	}

	public void actionPerformed(ActionEvent actionEvent) {
		if (actionEvent.getActionCommand().equals(SAVE_ACTION)) {
			try {
				if (license != null) {
					license.update();
					licenseView.dispose();
				} else {
					licenseView.setModel(license);
				}
			} catch (ValidationException e) {
				Application.logger.log(Level.SEVERE, "licensing error", e);
			}
		} else if (actionEvent.getActionCommand().equals(CANCEL_ACTION)) {
			licenseView.dispose();
		}
	}
}
