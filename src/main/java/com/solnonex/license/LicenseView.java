/*
 * A modal Swing dialog that shows a read-only serial number and an editable unlock key, and passes
 * what the user does to a Controller, which gets a License back into the dialog through setModel.
 * Every button, menu item, key release and focus loss goes through processViewEvent. That method
 * drops events while setModel is filling the fields, sends save and cancel commands to the
 * controller, handles clipboard copy and paste itself, and turns anything else into a KEY_PROPERTY
 * change carrying the upper-cased key text. setModel and setController must both be called before
 * any event arrives, because processViewEvent reads license, controller and startWithValid.
 */
package com.solnonex.license;

import com.solnonex.components.BoundryListener;
import com.solnonex.components.Controller;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GAlTextFieldBoundryEvent;
import com.solnonex.components.GalAction;
import com.solnonex.components.GalPopupMenu;
import com.solnonex.components.View;
import com.solnonex.configuration.Application;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Acts as its own listener for actions, keys, key-field boundary events and clipboard ownership,
 * so every control ends up in processViewEvent.
 */
public class LicenseView extends JDialog implements BoundryListener, View,
        KeyListener, ClipboardOwner {
    private JLabel jLabel1;
    private JTextField machineTextField;
    private JLabel jLabel2;
    private JLabel messageLabel;
    private JButton cancelButton;
    private JButton saveButton;
    private GALTextField keyPart1TextField;
    private License license;
    private Controller controller;
    /**
     * True only while setModel writes into the fields; processViewEvent ignores every event while
     * it is set.
     */
    private boolean loading;
    private JMenuBar editMenuBar;
    private JMenu editMenu;
    private JMenuItem copyMenuItem;
    private JMenuItem pasteMenuItem;
    private GalAction copyAction;
    private GalAction pasteAction;
    private JMenuItem copyPopupMenuItem;
    private JMenuItem pastePopupMenuItem;
    private GalPopupMenu editPopupMenu;
    /**
     * Null until the first setModel call, then fixed to whether that first license was valid;
     * later models never change it.
     */
    private Boolean startWithValid;
    private GalAction cancelAction;
    private GalAction saveAction;

    /**
     * Main method to display this JDialog
     */
    public static void main(String[] args) {
        // Shows the dialog with an empty owner frame and no model or controller attached.
        JFrame frame = new JFrame();
        LicenseView inst = new LicenseView(frame);
        inst.setVisible(true);
    }

    public LicenseView(JFrame frame) {
        super(frame);
        initialize();
        setTitle("Enter Registration Information");
        setLocationByPlatform(true);
        // The same popup menu is added as a mouse listener on the dialog and on both text fields,
        // so all three share one set of copy and paste items.
        addMouseListener(getEditPopupMenu());
        // pack runs after initialize's setSize, so the dialog ends up at its preferred size rather
        // than 331 by 201.
        pack();
    }

    /**
     * Returns the model for this view.
     */
    public Object getModel() {
        return license;
    }

    /**
     * Sets the model for this view.
     */
    public void setModel(Object model) {
        loading = true;
        license = (License) model;

        // Runs only on the first call. If the first license is invalid, the Cancel button is
        // relabelled "Exit" and keeps that label even after a later valid model.
        if (startWithValid == null) {
            startWithValid = (license.isValid()) ? true : false;
            if (!startWithValid) {
                getCancelButton().setText("Exit");
            }
        }
        try {
            // Save is enabled only while the current license is valid, and each new model checks
            // this again.
            if (!license.isValid()) {
                getMessageLabel().setText("Unlock Key Not Valid");
                getSaveAction().setEnabled(false);
            } else {
                getMessageLabel().setText("Unlock Key Valid");
                getSaveAction().setEnabled(true);
            }

            getMachineTextField().setText(license.getId());
            String licenseText = license.getLicense();
            // A null license text leaves the key field untouched, so text the user typed is not
            // cleared.
            if (licenseText != null) {
                getKeyPart1TextField().setText(license.getLicense());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loading = false;
    }

    /**
     * Sets the controller.
     */
    public void setController(Controller controller) {
        this.controller = controller;
    }

    /**
     * Processes the event and notifies the controller.
     */
    public void processViewEvent(AWTEvent event) {
        if (!loading) {
            // Action commands are checked in order: save, cancel, copy, paste. Everything else,
            // including key releases, focus loss and unknown commands, falls to the final branch.
            if (event instanceof ActionEvent && ((ActionEvent) event).getActionCommand().equals("save_command")) {
                controller.actionPerformed((ActionEvent) event);
            } else if (event instanceof ActionEvent && ((ActionEvent) event).getActionCommand().equals("cancel_command")) {
                // When the first license was valid, cancel is handed to the controller. Otherwise
                // System.exit(-1) ends the whole JVM with status -1. Closing the window takes this
                // same path through the cancel action.
                if (startWithValid) {
                    controller.actionPerformed((ActionEvent) event);
                } else {
                    System.exit(-1);
                }
            } else if (event instanceof ActionEvent && ((ActionEvent) event).getActionCommand().equals(getCopyAction().getActionCommand())) {
                Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                try {
                    // Copies the license id, not the field's text. Passing this as owner means
                    // lostOwnership is called when another program takes the clipboard.
                    clipboard.setContents(new java.awt.datatransfer.StringSelection(license.getId()), this);
                } catch (Exception e) {
                    Application.logger.log(Level.WARNING, "Error copying Serial Number to clipboard.",
                            e);
                }
            } else if (event instanceof ActionEvent && ((ActionEvent) event).getActionCommand().equals(getPasteAction().getActionCommand())) {
                try {
                    // A null requestor is passed. Only string content is used; other clipboard
                    // content is ignored.
                    Transferable t = Toolkit.getDefaultToolkit()
                            .getSystemClipboard().getContents(null);
                    try {
                        if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                            String text = (String) t.getTransferData(DataFlavor.stringFlavor);
                            // The pasted text is not written into the key field here. It goes to
                            // the controller upper-cased, exactly as typed text does.
                            controller.propertyChange(new PropertyChangeEvent(this, "KEY_PROPERTY", null, text.toUpperCase()));
                        }
                    } catch (UnsupportedFlavorException e) {
                    } catch (IOException e) {
                    }
                } catch (Exception e) {
                    Application.logger.log(Level.WARNING, "Error copying Unlock Key from clipboard.",
                            e);
                }
            } else {
                // Sends the whole field each time. Typing "ab12" ends with the controller
                // receiving "AB12".
                String key = getKeyPart1TextField().getText();

                controller.propertyChange(new PropertyChangeEvent(this,
                        "KEY_PROPERTY", null, key.toUpperCase()));
            }
        }
    }

    /**
     * Initializes the view
     */
    private void initialize() {
        try {
            GridBagLayout thisLayout = new GridBagLayout();
            // Six rows and five columns: the message sits in row 0, the serial number in row 1,
            // the key in row 2, Save in row 3 and Cancel in row 4. The labels take column 0 and
            // the text fields span columns 1 to 4.
            thisLayout.rowWeights = new double[] { 0.1, 0.1, 0.1, 0.1, 0.1, 0.1 };
            thisLayout.rowHeights = new int[] { 20, 7, 7, 7, 7, 7 };
            thisLayout.columnWeights = new double[] { 0.1, 0.1, 0.1, 0.1, 0.1 };
            thisLayout.columnWidths = new int[] { 7, 7, 7, 7, 20 };

            getContentPane().setLayout(thisLayout);
            // Being modal, setVisible(true) blocks its caller until the dialog is disposed.
            setModal(true);
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            getRootPane().setJMenuBar(getEditMenuBar());
            getContentPane().add(
                    getJLabel1(),
                    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0));
            getContentPane().add(
                    getMachineTextField(),
                    new GridBagConstraints(1, 1, 4, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0));
            getContentPane().add(
                    getJLabel2(),
                    new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTH,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0));
            getContentPane().add(
                    getKeyPart1TextField(),
                    new GridBagConstraints(1, 2, 4, 1, 0.0, 10.0,
                    GridBagConstraints.NORTH,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0));
            getContentPane().add(
                    getSaveButton(),
                    new GridBagConstraints(0, 3, 5, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0));
            getContentPane().add(
                    getCancelButton(),
                    new GridBagConstraints(0, 4, 5, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0));
            getContentPane().add(
                    getMessageLabel(),
                    new GridBagConstraints(0, 0, 5, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0));
            // This size is replaced by the constructor's later pack call.
            this.setSize(331, 201);
            // Closing the window triggers the cancel action, so the title-bar close goes through
            // processViewEvent just like Cancel or Exit. After that the dialog disposes itself
            // through DISPOSE_ON_CLOSE.
            this.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    getCancelAction().fireActionEvent();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JMenuBar getEditMenuBar() {
        if (editMenuBar == null) {
            editMenuBar = new JMenuBar();
            editMenuBar.add(getEditMenu());
        }
        return editMenuBar;
    }

    private JMenu getEditMenu() {
        if (editMenu == null) {
            editMenu = new JMenu("Edit");
            editMenu.add(getCopyMenuItem());
            editMenu.add(getPasteMenuItem());
        }
        return editMenu;
    }

    private JMenuItem getPasteMenuItem() {
        if (pasteMenuItem == null) {
            // Menu-bar and popup items share one action each, so disabling an action affects both
            // places.
            pasteMenuItem = new JMenuItem(getPasteAction());
        }
        return pasteMenuItem;
    }

    private JMenuItem getCopyMenuItem() {
        if (copyMenuItem == null) {
            copyMenuItem = new JMenuItem(getCopyAction());
        }
        return copyMenuItem;
    }

    private GalPopupMenu getEditPopupMenu() {
        if (editPopupMenu == null) {
            editPopupMenu = new GalPopupMenu();
            editPopupMenu.setName("editPopupMenu");
            editPopupMenu.add(getCopyPopupMenuItem());
            editPopupMenu.add(getPastePopupMenuItem());
        }
        return editPopupMenu;
    }

    private JMenuItem getPastePopupMenuItem() {
        if (pastePopupMenuItem == null) {
            pastePopupMenuItem = new JMenuItem(getPasteAction());
        }
        return pastePopupMenuItem;
    }

    private JMenuItem getCopyPopupMenuItem() {
        if (copyPopupMenuItem == null) {
            copyPopupMenuItem = new JMenuItem(getCopyAction());
        }
        return copyPopupMenuItem;
    }

    private GalAction getCopyAction() {
        if (copyAction == null) {
            copyAction = new GalAction("Copy Serial Number");
            // The listener is this dialog, so triggering the action reaches actionPerformed and
            // then processViewEvent.
            copyAction.addActionListener(this);
        }
        return copyAction;
    }

    private GalAction getPasteAction() {
        if (pasteAction == null) {
            pasteAction = new GalAction("Paste Unlock Key");
            // Same routing as copy; the command string is compared in processViewEvent.
            pasteAction.addActionListener(this);
        }
        return pasteAction;
    }

    private JLabel getJLabel1() {
        if (jLabel1 == null) {
            jLabel1 = new JLabel();
            jLabel1.setText("Serial Number");
        }
        return jLabel1;
    }

    private JTextField getMachineTextField() {
        if (machineTextField == null) {
            machineTextField = new JTextField();
            machineTextField.setEditable(false);
            // This initial text is shown only until setModel writes the license id.
            machineTextField.setText("test");
            // A read-only, non-opaque field with the dialog's background looks like a label, but
            // its text can still be selected.
            machineTextField.setOpaque(false);
            machineTextField.setBackground(getBackground());
            machineTextField.setName("machineTextField");
            machineTextField.addMouseListener(getEditPopupMenu());
        }
        return machineTextField;
    }

    private JLabel getJLabel2() {
        if (jLabel2 == null) {
            jLabel2 = new JLabel();
            jLabel2.setText("Unlock Key");
        }
        return jLabel2;
    }

    private GALTextField getKeyPart1TextField() {
        if (keyPart1TextField == null) {
            keyPart1TextField = new GALTextField();
            // Sixteen columns only sets the preferred width; it does not limit how many characters
            // can be entered.
            keyPart1TextField.setColumns(16);
            // The boundary listener moves focus to Save (see boundryEncountered). The key listener
            // resends the key on every key release.
            keyPart1TextField.addBoundryListener(this);
            keyPart1TextField.addKeyListener(this);
            keyPart1TextField.setName("keyPart1TextField");
            keyPart1TextField.requestFocusInWindow();
            keyPart1TextField.addMouseListener(getEditPopupMenu());
        }
        return keyPart1TextField;
    }

    private JButton getSaveButton() {
        if (saveButton == null) {
            saveButton = new JButton(getSaveAction());
            saveButton.setName("saveButton");
        }
        return saveButton;
    }

    private GalAction getSaveAction() {
        if (saveAction == null) {
            saveAction = new GalAction("Save");
            // This command string must match the literal checked in processViewEvent.
            saveAction.setActionCommand("save_command");
            saveAction.addActionListener(this);
            // Starts disabled; only setModel with a valid license turns it on.
            saveAction.setEnabled(false);
        }
        return saveAction;
    }

    private JButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = new JButton(getCancelAction());
        }
        return cancelButton;
    }

    private GalAction getCancelAction() {
        if (cancelAction == null) {
            cancelAction = new GalAction("Cancel");
            // Must match the "cancel_command" literal in processViewEvent, which also receives
            // window-closing events through this action.
            cancelAction.setActionCommand("cancel_command");
            cancelAction.addActionListener(this);
        }
        return cancelAction;
    }

    public void boundryEncountered(GAlTextFieldBoundryEvent boundryEvent) {
        // Reacts only to events from the key field, moving focus from the key to Save.
        if (boundryEvent.getSource().equals(getKeyPart1TextField())) {
            getSaveButton().requestFocusInWindow();
        }
    }

    private JLabel getMessageLabel() {
        if (messageLabel == null) {
            messageLabel = new JLabel();
            messageLabel.setText("");
            messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
            // Red is used for both the valid and the invalid message.
            messageLabel.setForeground(new Color(255, 0, 0));
        }
        return messageLabel;
    }

    public void focusGained(FocusEvent focusEvent) {
    }

    public void focusLost(FocusEvent focusEvent) {
        // Focus loss falls to processViewEvent's final branch and resends the current key text.
        processViewEvent(focusEvent);
    }

    public void itemStateChanged(ItemEvent itemEvent) {
    }

    public void actionPerformed(ActionEvent actionEvent) {
        processViewEvent(actionEvent);
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
        // Every released key, including Shift or arrow keys, resends the full upper-cased key text
        // to the controller.
        processViewEvent(e);
    }

    /**
     * Nothing happens when another program replaces the copied serial number.
     */
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }
}
