package com.solnonex.components;

import com.solnonex.configuration.Application;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextPane;

public class AboutDialog extends javax.swing.JDialog implements java.awt.event.ActionListener {

    /**
     * Opens the dialog over a new frame that is never shown, so the dialog can be tried on its
     * own; because the dialog is modal, setVisible blocks until it is closed.
     */
    public static void main(String[] args) {
        javax.swing.JFrame frame = new javax.swing.JFrame();
        AboutDialog inst = new AboutDialog(frame);
        inst.setVisible(true);
    }
    private JLabel applicationNameLabel;
    private JButton closeButton;
    private JTextPane copyrightTextPane;
    private JTextPane descriptionTextPane;
    private JLabel versionLabel;
    private GalAction closeAction;

    public AboutDialog(JFrame frame) {
        super(frame);
        initGUI();
    }

    private void initGUI() {
        try {
            setTitle("About");
            setResizable(false);
            // With no layout manager, a component gets its place only from its own setBounds; one
            // added without bounds would have zero size and not show.
            getContentPane().setLayout(null);
            setModal(true);
            setLocationRelativeTo(getParent());
            this.getContentPane().add(getApplicationNameLabel());
            this.getContentPane().add(getVersionLabel());
            this.getContentPane().add(getDescriptionTextPane());
            this.getContentPane().add(getCopyrightTextPane());
            this.getContentPane().add(getCloseButton());
            // The size must enclose every component's bounds; for example, the Close button
            // reaches x = 7 + 378 = 385 and y = 203 + 28 = 231.
            this.setSize(402, 267);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JLabel getApplicationNameLabel() {
        if (applicationNameLabel == null) {
            applicationNameLabel = new JLabel();
            applicationNameLabel.setText(Application.getApplication().getApplicationName());
            applicationNameLabel.setBounds(105, 14, 252, 21);
        }
        return applicationNameLabel;
    }

    private JLabel getVersionLabel() {
        if (versionLabel == null) {
            versionLabel = new JLabel();
            versionLabel.setText("Version " + " " + Application.getConfiguration().getVersion());
            versionLabel.setBounds(105, 42, 252, 21);
        }
        return versionLabel;
    }

    private JTextPane getDescriptionTextPane() {
        if (descriptionTextPane == null) {
            descriptionTextPane = new JTextPane();
            descriptionTextPane.setBounds(105, 70, 252, 56);
            descriptionTextPane.setOpaque(false);
            descriptionTextPane.setEditable(false);
            descriptionTextPane.setText(Application.getApplication().getDescription());
        }
        return descriptionTextPane;
    }

    private JTextPane getCopyrightTextPane() {
        if (copyrightTextPane == null) {
            copyrightTextPane = new JTextPane();
            copyrightTextPane.setText(
                    "Copyright © 2006, Example Software Company, all rights reserved. Unauthorized duplication is a violation of applicable laws.");
            copyrightTextPane.setBounds(105, 133, 252, 63);
            copyrightTextPane.setOpaque(false);
            copyrightTextPane.setEditable(false);
        }
        return copyrightTextPane;
    }

    private JButton getCloseButton() {
        if (closeButton == null) {
            closeButton = new JButton();
            closeButton.setBounds(7, 203, 378, 28);
            // The button takes its label and mnemonic from the action, so "Close" shows as the
            // text with C as the mnemonic.
            closeButton.setAction(this.getCloseAction());
        }
        return closeButton;
    }

    private GalAction getCloseAction() {
        // Creating the action once means the dialog is registered as its listener once, however
        // often the getter is called.
        if (closeAction == null) {
            closeAction = new GalAction("Close");
            closeAction.addActionListener(this);
        }
        return closeAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The check relies on the action command that GalAction(String) set from its text, here
        // "Close".
        if (e.getActionCommand().equals(this.getCloseAction().getActionCommand())) {
            this.dispose();
        }
    }
}
