/*
 * Login form that edits a User model and reports user input to a Controller. It shows either as
 * its own dialog or inside the main frame's content pane when a frame is given. The constructor
 * builds the widgets, and setController and setModel must then be called before any input arrives,
 * since event handling reads both. Field edits go through focusLost or Enter into
 * processViewEvent, which sends PropertyChangeEvents carrying the new login or password, while the
 * Login and Exit buttons forward their ActionEvents unchanged. setModel repaints the fields and
 * message to show whether the last attempt failed.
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

      /**
       * Set through setController; it stays null until then, so a button or field event before
       * that call would throw NullPointerException.
       */
      private Controller controller;
      private User user;
      /**
       * Frame that hosts the form; null means the form is shown in this dialog's own content pane
       * instead.
       */
      private JFrame mainView;

  public LoginView(JFrame mainView) {
	  super();
      this.mainView = mainView;
      initialize();
      if ( mainView != null ) {
         mainView.validate();
      }
     }

    public void setController ( Controller controller ) {
          this.controller = controller;
    }

     /**
      * Focus goes to the login field rather than to the dialog, so the user can type the name at
      * once.
      */
     public void requestFocus() {
    	 loginField.requestFocus();
     }

     public Object getModel() {
        return user;
     }

    /**
     * The model must be a User: any other type throws ClassCastException at the cast, and null
     * fails at the hasError call. Only the login field is filled from the model; the password
     * field is never prefilled.
     */
    public void setModel( Object model ) {
         user = (User) model;

         if (user.hasError(User.USER_PASSWORD_NOT_FOUND) ) {
        	 // After a failed attempt the old password is cleared so it must be retyped, while the
        	 // name is kept.
        	 getPasswordField().setText("");
             getLoginField().setBackground( ScreenConstants.jmBackColorError );
             getPasswordField().setBackground( ScreenConstants.jmBackColorError );
             // messageLabel is used directly, not through a getter; it exists only because
             // initialize has already run getJPanel, either directly or through getBorderPanel.
             messageLabel.setText("Username or Password not found.");
             messageLabel.setForeground( ScreenConstants.jmForeColorErrorMessage );
         }
         else {
             getLoginField().setBackground( ScreenConstants.jmBackColorRequired );
             getPasswordField().setBackground( ScreenConstants.jmBackColorRequired );
             messageLabel.setText("Please Login");
         }
         if ( user.getId() != null ) {
           getLoginField().setText ( user.getId() );
         }
    }

    /**
     * Routes an event by its source. The buttons register only action listeners, so the casts in
     * their branches always see ActionEvents. The fields also send focus events, which is why the
     * password branch checks the type before forwarding.
     */
    public void processViewEvent( AWTEvent event ) {
    	if ( event.getSource().equals(getLoginButton()) ) {
            controller.actionPerformed( (ActionEvent) event );
    	}
    	else
    	  if ( event.getSource().equals(getExitButton()) ) {
	           controller.actionPerformed( (ActionEvent) event );
          }
    	  else
    	    if ( event.getSource().equals(getLoginField()) ) {
	           // Sent on both Enter and focus loss, with the model's current id as the old value
	           // and the field text as the new one. The user must be set before the field fires.
	           controller.propertyChange( new PropertyChangeEvent(this, UserController.LOGIN, user.getId(), getLoginField().getText()) );
            }
    	    else
     	      if ( event.getSource().equals(getPasswordField()) ) {
	          // The password is pushed first, so when Enter (command LOGIN_COMMAND) is forwarded
	          // next, the controller already holds the typed password.
	          controller.propertyChange( new PropertyChangeEvent(this, UserController.PASSWORD, user.getPassword(), new String(getPasswordField().getPassword())) );
              if ( event instanceof ActionEvent ) {
                 controller.actionPerformed( (ActionEvent) event );
              }
          }
    }

    /**
     * Only the two text fields register this listener, so leaving either one pushes its current
     * text to the controller.
     */
    public void focusLost(java.awt.event.FocusEvent focusEvent) {
         processViewEvent( focusEvent );
    }

    public void focusGained(java.awt.event.FocusEvent focusEvent) {
    }

    public void itemStateChanged(java.awt.event.ItemEvent itemEvent) {

    }

	/**
	 * This method initializes this
	 */
	private void initialize() {
	      // With no host frame the form becomes this dialog's content pane. Otherwise it goes into
	      // the frame through the null-layout border panel, and the frame's default button becomes
	      // Login.
	      if ( mainView == null ) {
            this.setContentPane(getJPanel());
            this.setSize(349, 242);
            this.setPreferredSize(new Dimension(490, 351));
		    this.setMinimumSize(new Dimension(490, 351));
		    setLocationByPlatform( true );
		    getRootPane().setDefaultButton(getLoginButton());
	    }
	    else {
            // UserController saves the frame's previous pane before this replacement and restores
            // it after the login wait.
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
			// Giving Enter in the password field the same command as the Login button lets the
			// controller treat it as a login request.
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
			// No action command is set, so Enter here only updates the name through
			// processViewEvent and does not request a login.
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
			// The controller matches this command to end its wait for input.
			loginButton.setActionCommand(UserController.LOGIN_COMMAND);
			loginButton.setMnemonic(KeyEvent.VK_L);
		}
		return loginButton;
	}

    public void actionPerformed( ActionEvent e ) {
        processViewEvent(e);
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
			// UserController ends the application when it receives EXIT_COMMAND.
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
	     // Builds the form once and caches it. Grid rows are: 0 the message, 1 the user name label
	     // and field, 2 the password label and field, 3 the Login button, 4 the Exit button. Rows
	     // 0, 3 and 4 span both columns.
	     if ( jPanel == null ) {
		jPanel = new JPanel();
		jPanel.setSize(353, 188);
		messageLabel = new JLabel();
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        jLabel1 = new JLabel();
        jLabel = new JLabel();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        jPanel.setLayout(new GridBagLayout());
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jLabel.setText("User Name");
        jLabel.setHorizontalAlignment(SwingConstants.LEADING);
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        jLabel1.setText("Password");
        jLabel1.setHorizontalAlignment(SwingConstants.LEADING);
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 2;
        // Only column 1 has horizontal weight, so extra width goes to the text fields and the
        // labels keep their natural width.
        gridBagConstraints21.weightx = 1.0;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints21.anchor = GridBagConstraints.NORTH;
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints4.anchor = GridBagConstraints.NORTH;
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.gridwidth = 2;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints3.anchor = GridBagConstraints.SOUTH;
        // Rows 3 and 4 both carry vertical weight, so extra height is split between the two button
        // rows.
        gridBagConstraints3.weighty = 1.0D;
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        messageLabel.setText("");
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.gridwidth = 2;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints5.weighty = 1.0D;
        // The title uses a bold version of the dialog font, or a bold 12-point Dialog font when no
        // font is set yet.
        jPanel.setBorder(BorderFactory.createTitledBorder(null, "Login", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, (getFont() != null ? getFont().deriveFont(Font.BOLD) :  new java.awt.Font("Dialog", 1, 12)), null));
        jPanel.setPreferredSize(new Dimension(353, 168));
        jPanel.add(jLabel, gridBagConstraints);
        jPanel.add(jLabel1, gridBagConstraints1);
        jPanel.add(getPasswordField(), gridBagConstraints21);
        jPanel.add(getLoginField(), gridBagConstraints4);
        jPanel.add(messageLabel, gridBagConstraints2);
        jPanel.setVisible(true);
        jPanel.add(getLoginButton(), gridBagConstraints3);
        jPanel.add(getExitButton(), gridBagConstraints5);
        // Size and location matter only inside the null-layout border panel; as the dialog's
        // content pane, the panel is sized by the dialog.
        jPanel.setLocation(8, 5);
	    }
		return jPanel;
	}

	/**
	 * This method initializes borderPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getBorderPanel() {
	     if ( borderPanel == null ) {
		    borderPanel = new JPanel();
		    // Null layout keeps the form at the fixed position and size set in getJPanel instead
		    // of stretching it over the frame.
		    borderPanel.setLayout( null );
		    borderPanel.add( getJPanel() );
	    }
		return borderPanel;
	}

}
