/*
 * Builds the login form and forwards user input to a controller. Button and Enter actions go to
 * the controller as action events, and name or password edits, sent on Enter or when a field loses
 * focus, go as property change events carrying the new text. With no owner frame the form fills
 * this dialog; given a frame, it replaces that frame's content pane. setModel must receive a
 * non-null User before any field event, because forwarded events read current values from it.
 */
package com.solnonex.user.security;

import com.solnonex.components.Controller;
import com.solnonex.components.ScreenConstants;
import com.solnonex.components.View;
import com.solnonex.user.User;
import com.solnonex.user.UserController;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class LoginView extends JDialog implements View {
	
	private JLabel jLabel = null;
	
	private JLabel jLabel1 = null;
	
	private JPasswordField passwordField = null;
	
	private JTextField loginField = null;
	
	private JButton loginButton = null;
	
	private JLabel messageLabel = null;
	
	private JButton exitButton = null;
	
	private JPanel jPanel = null;

	private JPanel borderPanel = null;
	
	private Controller controller;
	
	private User user;

	private JFrame mainView;
	
	/**
	 * The frame may be null, and initialize picks standalone or embedded layout from it; the frame
	 * is revalidated because its content pane has just been replaced.
	 */
	public LoginView(JFrame mainView) {
		super();
		this.mainView = mainView;
		initialize();
		if (this.mainView != null) {
			this.mainView.validate();
		}
	}
	
	public void setController(Controller controller) {
		this.controller = controller;		
	}

	public void requestFocus() {
		loginField.requestFocus();
	}
	
	public Object getModel() {
		return user;
	}
	
	/**
	 * messageLabel is created in getJPanel, which the constructor always reaches, so it exists
	 * here; a null argument fails at the hasError call.
	 */
	public void setModel(Object object) {
		this.user = (User) object;
		// After a failed login the password is cleared, both fields turn the error
		// colour, and the stored user name is kept so only the password needs retyping.
		if (user.hasError(User.USER_PASSWORD_NOT_FOUND)) {
			getPasswordField().setText("");
			getLoginField().setBackground(ScreenConstants.jmBackColorError);
			getPasswordField().setBackground(ScreenConstants.jmBackColorError);
			messageLabel.setText("Username or Password not found.");
			messageLabel.setForeground(ScreenConstants.jmForeColorErrorMessage);
		}
		else {
			getLoginField().setBackground(ScreenConstants.jmBackColorRequired);
			getPasswordField().setBackground(ScreenConstants.jmBackColorRequired);
			messageLabel.setText("Please Login");
		}
		if (user.getId() != null)
			getLoginField().setText(user.getId());
	}

	/**
	 * Dispatches on the event source. Both buttons pass their action straight on, so the
	 * controller tells login from exit by action command. The login field sends only a property
	 * change, with the model's current id as the old value. The password field sends a property
	 * change and, for an Enter action, also the action itself, whose LOGIN_COMMAND lets Enter
	 * there count as a login.
	 */
	public void processViewEvent(AWTEvent awtEvent) {
		if (awtEvent.getSource().equals(getLoginButton())) {
			controller.actionPerformed((ActionEvent) awtEvent);
		}
		else {
			if (awtEvent.getSource().equals(getExitButton())) {
				controller.actionPerformed((ActionEvent) awtEvent);
			}
			else {
				if (awtEvent.getSource().equals(getLoginField())) {
					controller.propertyChange(new PropertyChangeEvent(this, UserController.LOGIN, user.getId(), getLoginField().getText()));
				}
				else {
					if (awtEvent.getSource().equals(getPasswordField())) {
						controller.propertyChange(new PropertyChangeEvent(this, UserController.PASSWORD, user.getPassword(), new String(getPasswordField().getPassword())));
						if (awtEvent instanceof ActionEvent) {
							controller.actionPerformed((ActionEvent) awtEvent);
						}
					}
				}
			}
		}
		
	}
	
	public void focusGained(FocusEvent focusEvent) {		
	}
	
	/**
	 * Losing focus on either text field pushes its current text to the controller, so values typed
	 * without pressing Enter still reach the model; only the two fields register this listener.
	 */
	public void focusLost(FocusEvent focusEvent) {
		processViewEvent(focusEvent);
	}
	
	public void itemStateChanged(ItemEvent itemEvent) {
		// Check boxes not used in this view.		
	}
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// Standalone mode: the form becomes this dialog's own content and the login button becomes
		// the dialog's default button.
		if (mainView == null) {
			setContentPane(getJPanel());
			this.setSize(349, 242);
			this.setPreferredSize(new java.awt.Dimension(490,351));
			this.setMinimumSize(new java.awt.Dimension(490,351));
			setLocationByPlatform(true);
			getRootPane().setDefaultButton(getLoginButton());
		}
		else {
			// Embedded mode: the form is shown inside the caller's frame, so the default button is
			// set on that frame's root pane rather than on this dialog.
			mainView.setContentPane(getBorderPanel());
			mainView.getRootPane().setDefaultButton(getLoginButton());
		}
	}
	
	/**
	 * This method initializes passwordField	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getPasswordField() {
		if (passwordField == null) {
			passwordField = new JPasswordField();			
			passwordField.addActionListener(this);
			passwordField.addFocusListener(this);
			// The password field reuses the login command, so the controller reads Enter here as a
			// login request.
			passwordField.setActionCommand(UserController.LOGIN_COMMAND);
			passwordField.setName("passwordField");
		}
		return passwordField;
	}
		
	/**
	 * This method initializes loginField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getLoginField() {
		if (loginField == null) {
			loginField = new JTextField();
			loginField.addActionListener(this);
			loginField.addFocusListener(this);
			loginField.setName("loginTextField");
		}
		return loginField;
	}
	
	/**
	 * This method initializes loginButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getLoginButton() {
		if (loginButton == null) {
			loginButton = new JButton();
			loginButton.setText("Login");
			loginButton.addActionListener(this);
			loginButton.setName("loginButton");
			loginButton.setActionCommand(UserController.LOGIN_COMMAND);
			loginButton.setMnemonic(KeyEvent.VK_L);
		}
		return loginButton;
	}
	
	public void actionPerformed(ActionEvent actionEvent) {
		processViewEvent(actionEvent);		
	}
	
	/**
	 * This method initializes exitButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getExitButton() {
		if (exitButton == null) {
			exitButton = new JButton();
			exitButton.setText("Exit");
			exitButton.addActionListener(this);
			// The exit command makes the controller terminate the application.
			exitButton.setActionCommand(UserController.EXIT_COMMAND);
			exitButton.setName("exitButton");
			exitButton.setMnemonic(KeyEvent.VK_X);
		}
		return exitButton;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setSize(353, 188);
			// messageLabel is created here instead of through a getter, so setModel depends on
			// this method having run first.
			messageLabel = new JLabel();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			jLabel1 = new JLabel();
			jLabel = new JLabel();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();	
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();			
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			jPanel.setLayout(new GridBagLayout());
			// Row 0 holds the message across both columns. Rows 1 and 2 pair the user name and
			// password labels in column 0 with their fields in column 1. Rows 3 and 4 hold the
			// login and exit buttons across both columns.
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.anchor = GridBagConstraints.NORTH;
			jLabel.setText("User Name");
			jLabel.setHorizontalAlignment(SwingConstants.LEADING);																									
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 2;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);							
			gridBagConstraints2.anchor = GridBagConstraints.NORTH;
			jLabel1.setText("Password");
			jLabel1.setHorizontalAlignment(SwingConstants.LEADING);
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 2;
			// Only column 1 takes weightx, so extra width goes to the text fields while the labels
			// keep their preferred width.
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.anchor = GridBagConstraints.NORTH;
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.anchor = GridBagConstraints.NORTH;
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 3;
			gridBagConstraints6.gridwidth = 2;
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints6.anchor = GridBagConstraints.SOUTH;
			// Rows 3 and 4 both take weighty, so extra height is split between the button rows,
			// with the login button anchored to the bottom of its share.
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.gridwidth = 2;
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			messageLabel.setText("");
			messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 4;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.weighty = 1.0;
			// The title uses this dialog's font in bold, or Dialog bold 12 when no font is set.
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "Login", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, getFont() != null ? 
							getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			jPanel.setPreferredSize(new java.awt.Dimension(353,168));
			jPanel.add(jLabel, gridBagConstraints1);
			jPanel.add(jLabel1, gridBagConstraints2);
			jPanel.add(getPasswordField(), gridBagConstraints3);
			jPanel.add(getLoginField(), gridBagConstraints4);
			jPanel.add(messageLabel, gridBagConstraints5);
			jPanel.setVisible(true);
			jPanel.add(getLoginButton(), gridBagConstraints6);
			jPanel.add(getExitButton(), gridBagConstraints);
			// Size and location are set by hand because the border panel has no layout manager,
			// which would otherwise leave this panel unsized and unplaced.
			jPanel.setLocation(8, 5);
		}
		return jPanel;
	}
	
		
	private JPanel getBorderPanel() {
		if (borderPanel == null) {
			borderPanel = new JPanel();
			borderPanel.setLayout(null);
			borderPanel.add(getJPanel());
		}
		return borderPanel;
	}

}
