/*
 * Shows a login view and blocks the calling thread until the user submits, then returns the same
 * User object it was given, filled in from the view's field events. getUserLogin swaps the main
 * frame's content out, polls a volatile flag every 100 ms and then swaps the content back.
 * actionPerformed clears that flag on the login command or exits on the exit command.
 * propertyChange copies the user name and password into the User.
 */
package com.solnonex.user;

import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;
import com.solnonex.service.ServiceLoginCallBack;
import com.solnonex.user.security.LoginView;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class UserController extends Controller implements ServiceLoginCallBack {
	
	private User user;
	private LoginView loginView;
	
	public static final String EXIT_COMMAND = "exit";
	public static final String LOGIN_COMMAND = "login";
	public static final String LOGIN = "login";
	public static final String PASSWORD = "password";
	
	/**
	 * Written by actionPerformed on the event thread and read by the polling loop in getUserLogin;
	 * volatile makes the cleared value visible to that loop.
	 */
	private volatile boolean isWaiting;
	/**
	 * The main frame's content is kept here across the login so it can be put back afterwards; it
	 * stays null while there is no main frame.
	 */
	private Container contentPane;
	
	@Override
	public User getUserLogin(User user) {		

		if (Application.getApplication().getMainView() != null) {
			contentPane = Application.getApplication().getMainView().getContentPane();
			contentPane.setVisible(false);
			Application.getApplication().getMainView().setContentPane(new JPanel());
			Application.getApplication().getMainView().validate();
		}
		
		loginView = new LoginView(Application.getApplication().getMainView());
		loginView.setController(this);
		this.user = user;
		loginView.setModel(this.user);
		isWaiting = true;
		loginView.requestFocus();
		if (SwingUtilities.getRoot(Application.getApplication().getMainView()) != null) {
			SwingUtilities.getRoot(Application.getApplication().getMainView()).setCursor(
					java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR)); // restore the default cursor while waiting for login
		}
		// Returns only after actionPerformed receives the login command; interrupts are swallowed
		// and the loop keeps waiting.
		while (isWaiting) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {

			}
		}	
		if (SwingUtilities.getRoot(Application.getApplication().getMainView()) != null) {
			SwingUtilities.getRoot(Application.getApplication().getMainView()).setCursor(
					java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR)); // change cursor to wait
		}
		loginView.setVisible(false);
		loginView.dispose();	
		if (Application.getApplication().getMainView() != null) {
			// Clears the login form that the LoginView constructor installed as the frame's
			// content before the saved pane is reinstated.
			Application.getApplication().getMainView().getContentPane().removeAll();
		}
		if (contentPane != null) {
			Application.getApplication().getMainView().setContentPane(contentPane);
			contentPane.setVisible(true);
			Application.getApplication().getMainView().validate();
		}
		return this.user;
	}
	
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		if (actionEvent.getActionCommand().equals(LOGIN_COMMAND)) {
			isWaiting = false;
		}
		else {
			if (actionEvent.getActionCommand().equals(EXIT_COMMAND)) {
				System.exit(-1);
			}
		}
		
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		if (propertyChangeEvent.getPropertyName().equals(LOGIN)) {
			user.setId((String) propertyChangeEvent.getNewValue());
		}
		else {
			if (propertyChangeEvent.getPropertyName().equals(PASSWORD)) {
				user.setPassword((String) propertyChangeEvent.getNewValue());
			}
		}		
	}
}
