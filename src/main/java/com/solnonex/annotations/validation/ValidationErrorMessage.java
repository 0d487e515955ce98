/*
 * Shows error dialogs through Swing, parented on the given component.
 */
package com.solnonex.annotations.validation;

import java.awt.Component;

import javax.swing.JOptionPane;

public class ValidationErrorMessage {
    /**
     * Uses a fixed message and title; the modal dialog blocks the caller until dismissed.
     */
    public static void showMessage(Component parent){
        JOptionPane.showMessageDialog(parent, "Missing required data.", "Error(s) Found!", JOptionPane.ERROR_MESSAGE);
    }

    public static void showMessage(Component parent, String message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }
}
