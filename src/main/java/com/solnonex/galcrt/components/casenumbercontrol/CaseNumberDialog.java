/*
 * Modal prompt that asks for a case number and returns it, or null when the window is closed.
 * showInputDialog builds a fresh dialog, clears the shared canceled flag and blocks on setVisible
 * until the dialog hides itself. The dialog listens to its own CaseNumberControl: it enables the
 * Go action only while the control reports a complete number, and it hides on Go or on an action
 * from the control once the number is complete. The static dialog reference and the canceled flag
 * are shared by all instances.
 */
package com.solnonex.galcrt.components.casenumbercontrol;

import com.solnonex.components.GalAction;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CaseNumberDialog extends JDialog implements ActionListener,
		PropertyChangeListener {

	private JPanel jPanel = null;

	private CaseNumberControl caseNumberControl = null;

	private JButton okayButton;

	private JLabel jLabel1 = null;

	private GalAction okayAction;

	private static CaseNumberDialog caseNumberDialog;

	/**
	 * Set by the window-closing handler and cleared at the start of each showInputDialog call;
	 * read after the modal call returns to choose between the control's value and null.
	 */
	private static boolean isCanceled = false;

	/**
	 * @param owner
	 */
	public CaseNumberDialog(JFrame owner) {
		super(owner);
		this.initialize();
		this.setLocationRelativeTo(owner);
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// Closing from the title bar only hides the dialog through the listener below, so
		// showInputDialog can still read isCanceled before it calls dispose.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setSize(new Dimension(245, 126));
		this.setContentPane(getJPanel());
		this.setResizable(false);
		this.setName("caseNumberDialog");
		this.setModal(true);
		this.setTitle("Case Number?");
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				isCanceled = true;
				setVisible(false);
			}

		});
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("Enter case number to search for.");
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 2;
			GridBagLayout gridBagLayout = new GridBagLayout();
			jPanel = new JPanel();
			jPanel.setLayout(gridBagLayout);
			// Rows come from gridy, not from add order: the label is at row 0, the control at row
			// 1 and the Go button at row 2.
			jPanel.add(getOkayButton(), gridBagConstraints);
			jPanel.add(getCaseNumberControl(), gridBagConstraints1);
			jPanel.add(jLabel1, gridBagConstraints3);
		}
		return jPanel;
	}

	/**
	 * This method initializes okayButton
	 * 
	 * @return JButton
	 */
	private JButton getOkayButton() {
		if (okayButton == null) {
			okayButton = new JButton(getOkayAction());
			okayButton.addActionListener(this);
			// As the default button it lets Enter press Go, which does nothing while the action is
			// still disabled.
			this.getRootPane().setDefaultButton(okayButton);
		}
		return okayButton;
	}

	/**
	 * This method initializes okayAction
	 * 
	 * @return GalAction
	 */
	private Action getOkayAction() {
		if (okayAction == null) {
			okayAction = new GalAction();
			okayAction.setActionCommand("OKAY");
			// Starts disabled; propertyChange turns it on once the control reports a complete case
			// number.
			okayAction.setEnabled(false);
			okayAction.setText("Go");
		}
		return okayAction;
	}

	/**
	 * This method initializes caseNumberControl
	 * 
	 * @return CaseNumberControl
	 */
	private CaseNumberControl getCaseNumberControl() {
		if (caseNumberControl == null) {
			caseNumberControl = new CaseNumberControl();
			caseNumberControl.addActionListener(this);
			caseNumberControl.addPropertyChangeListener(this);
		}
		return caseNumberControl;
	}

	public static CaseNumber showInputDialog(JFrame owner) {
		System.out.println(owner);
		caseNumberDialog = new CaseNumberDialog(owner);
		isCanceled = false;
		// Blocks here because the dialog is modal, and returns once a handler calls
		// setVisible(false).
		caseNumberDialog.setVisible(true);
		caseNumberDialog.dispose();
		if (!isCanceled) {
			// The control is read after dispose; its value is still held by the control object.
			return caseNumberDialog.getCaseNumberControl().getCaseNumber();
		} else {
			return null;
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(getOkayButton())) {
			// Both sources hide the dialog only when the number is complete, so an incomplete
			// entry leaves the prompt open.
			if (getCaseNumberControl().isComplete()) {
				caseNumberDialog.setVisible(false);
			}
		} else if (e.getSource().equals(getCaseNumberControl())) {
			if (getCaseNumberControl().isComplete()) {
				caseNumberDialog.setVisible(false);
			}
		}

	}

	public void propertyChange(PropertyChangeEvent evt) {
		// Only the caseNumber property drives the enabled state of the Go action; other property
		// changes from the control are ignored.
		if (evt.getPropertyName().equals("caseNumber")) {
			if (getCaseNumberControl().isComplete()) {
				getOkayAction().setEnabled(true);
			} else {
				getOkayAction().setEnabled(false);
			}

		}

	}

}
