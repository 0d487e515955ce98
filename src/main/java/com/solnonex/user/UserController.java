/*
 * Runs a blocking login exchange. getUserLogin swaps the main frame's content for a LoginView,
 * then polls until the view's login command arrives through actionPerformed. Meanwhile
 * propertyChange copies the typed name and password into the User being edited. That User is
 * returned once the wait ends and the previous content pane is put back. The Exit command ends the
 * process instead.
 */
package com.solnonex.user;

import com.solnonex.components.Controller;
import com.solnonex.configuration.Application;
import com.solnonex.service.ServiceLoginCallBack;
import com.solnonex.user.security.LoginView;

import java.awt.Container;
import java.awt.Cursor;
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
       * Volatile because actionPerformed clears it on the event thread while getUserLogin polls it
       * on the calling thread.
       */
      private volatile boolean isWaiting;
      private Container contentPane;

      /**
       * Must be called off the Swing event thread: the login command is delivered on that thread,
       * so blocking it here would leave the loop waiting forever. Returns the same User it was
       * given, updated in place.
       */
      public User getUserLogin( User user ) {

    // Remove the application pane from the top level exposure
      if ( Application.getApplication().getMainView() != null ) {
    	  contentPane = Application.getApplication().getMainView().getContentPane();
          contentPane.setVisible(false);
          // A blank pane stands in until the LoginView constructor installs its own form.
          Application.getApplication().getMainView().setContentPane(new JPanel());
          Application.getApplication().getMainView().validate();
     }

      loginView = new LoginView(Application.getApplication().getMainView());
      loginView.setController( this );
      this.user = user;

      loginView.setModel(this.user);
      isWaiting = true;
      loginView.requestFocus();


      // Make it so we can visibly see that we are doing nothing until login.
      if ( Application.getApplication().getMainView() != null )
      SwingUtilities.getRoot(Application.getApplication().getMainView()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));


      // Block until the login view sends the login command
      int waitInterval = 100; //milliseconds
      // Polls every 100 ms; interrupts are swallowed and the loop continues until the flag is
      // cleared.
      while ( isWaiting == true ) {
  	          try {
  	             Thread.sleep(waitInterval);
  	           }
  	          catch( InterruptedException e ) {}
      }

      if ( Application.getApplication().getMainView() != null )
      SwingUtilities.getRoot(Application.getApplication().getMainView()).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      loginView.setVisible(false);
      loginView.dispose() ;
      if ( Application.getApplication().getMainView() != null )
      Application.getApplication().getMainView().getContentPane().removeAll();


      // Reset the application pane
      if ( contentPane != null ) {
    	  Application.getApplication().getMainView().setContentPane(contentPane);
          contentPane.setVisible(true);
          Application.getApplication().getMainView().validate();
      }

      return user;
    }

    public void actionPerformed( ActionEvent e ) {
    	 if ( e.getActionCommand().equals(LOGIN_COMMAND) ) {
              isWaiting = false;

    	 }
    	 else if ( e.getActionCommand().equals(EXIT_COMMAND) ) {
    		 // Ends the JVM with status -1 from inside the event handler, so getUserLogin never
    		 // returns in that case.
    		 System.exit(-1);
    	 }

    }

    /**
     * Unknown property names are ignored. getUserLogin must have set user first, or these setters
     * throw NullPointerException.
     */
    public void propertyChange( PropertyChangeEvent event ) {
          if ( event.getPropertyName().equals( LOGIN ) == true ) {
        	  user.setId( (String) event.getNewValue() );
        }
        else
          if ( event.getPropertyName().equals( PASSWORD ) == true ) {
        	  user.setPassword( (String) event.getNewValue() );
          }
      }
}
