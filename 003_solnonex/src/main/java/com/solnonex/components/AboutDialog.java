package com.solnonex.components;

import com.solnonex.configuration.Application;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextPane;

public class AboutDialog
  extends JDialog implements ActionListener
{

  private JLabel applicationNameLabel, versionLabel;
  private JTextPane descriptionTextPane, copyrightTextPane;
  private JButton closeButton;
  private GalAction closeAction;

  /**
   * Runs the dialog on its own: the frame is never shown and serves only as owner, and since the
   * dialog is modal, setVisible returns only after Close disposes it.
   */
  public static void main(String[] args)
  {
    JFrame frame = new JFrame();
    AboutDialog inst = new AboutDialog(frame);
    inst.setVisible(true);
  }

  public AboutDialog(JFrame frame)
  {
    super(frame);
    initGUI();
  }

  private void initGUI()
  {
    // Any exception while building, such as one from the Application lookups, is printed and the
    // constructor still returns, leaving a partly filled dialog.
    try
    {
      setTitle("About");
      setResizable(false);
      getContentPane().setLayout(null);
      setModal(true);
      setLocationRelativeTo(getParent());
      getContentPane().add(getApplicationNameLabel());
      getContentPane().add(getVersionLabel());
      getContentPane().add(getDescriptionTextPane());
      getContentPane().add(getCopyrightTextPane());
      getContentPane().add(getCloseButton());
      // The size holds the absolute bounds set below, whose farthest edges, those of the Close
      // button, reach x=385 and y=231.
      setSize(402, 267);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private JLabel getApplicationNameLabel()
  {
    if (applicationNameLabel == null)
    {
      applicationNameLabel = new JLabel();
      applicationNameLabel.setText(Application.getApplication().getApplicationName());
      applicationNameLabel.setBounds(105, 14, 252, 21);
    }
    return applicationNameLabel;
  }

  private JLabel getVersionLabel()
  {
    if (versionLabel == null)
    {
      versionLabel = new JLabel();
      versionLabel.setText("Version  " + Application.getConfiguration().getVersion());
      versionLabel.setBounds(105, 42, 252, 21);
    }
    return versionLabel;
  }

  private JTextPane getDescriptionTextPane()
  {
    if (descriptionTextPane == null)
    {
      descriptionTextPane = new JTextPane();
      descriptionTextPane.setBounds(105, 70, 252, 56);
      // Transparent and read-only, the pane shows as wrapped text on the dialog background.
      descriptionTextPane.setOpaque(false);
      descriptionTextPane.setEditable(false);
      descriptionTextPane.setText(Application.getApplication().getDescription());
    }
    return descriptionTextPane;
  }

  private JTextPane getCopyrightTextPane()
  {
    if (copyrightTextPane == null)
    {
      copyrightTextPane = new JTextPane();
      copyrightTextPane.setText("Copyright © 2006, Sample Vendor Co., all rights reserved. Unauthorized duplication is a violation of applicable laws.");
      copyrightTextPane.setBounds(105, 133, 252, 63);
      copyrightTextPane.setOpaque(false);
      copyrightTextPane.setEditable(false);
    }
    return copyrightTextPane;
  }

  private JButton getCloseButton()
  {
    if (closeButton == null)
    {
      closeButton = new JButton();
      closeButton.setBounds(7, 203, 378, 28);
      closeButton.setAction(getCloseAction());
    }
    return closeButton;
  }

  private GalAction getCloseAction()
  {
    if (closeAction == null)
    {
      closeAction = new GalAction("Close");
      closeAction.addActionListener(this);
    }
    return closeAction;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Commands are compared, not sources, so any event carrying the "Close" command disposes the
    // dialog.
    if (e.getActionCommand().equals(getCloseAction().getActionCommand()))
    {
      dispose();
    }
  }
}
