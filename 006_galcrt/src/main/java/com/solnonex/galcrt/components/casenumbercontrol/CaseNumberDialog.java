/*
 * Asks the user for one case number in a modal dialog holding a CaseNumberControl and a Go button.
 * showInputDialog builds a new dialog and blocks in setVisible until the dialog hides itself. It
 * then disposes the dialog and returns the control's CaseNumber, or null when the window was
 * closed. Property events from the control enable Go only while the number is complete, and Go or
 * an action from the control hides the dialog once it is complete. The cancel flag and the current
 * dialog are static, shared by every instance.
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

public class CaseNumberDialog extends JDialog implements ActionListener, PropertyChangeListener {

	private JPanel jPanel = null;
	private CaseNumberControl caseNumberControl = null;
	private JButton okayButton;
	private JLabel jLabel1 = null;
	private GalAction okayAction;
	/**
	 * Set by showInputDialog; actionPerformed hides the dialog held here, not the instance that
	 * received the event.
	 */
	private static CaseNumberDialog caseNumberDialog;
	/**
	 * Set only by the window-closing listener; showInputDialog resets it before showing, so an
	 * earlier cancel does not carry over.
	 */
	private static boolean isCanceled = false;

	public CaseNumberDialog(JFrame owner) {
		super(owner);
		initialize();
		this.setLocationRelativeTo(owner);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        // Closing goes through the listener below, which records the cancel before hiding, so the
        // blocking setVisible in showInputDialog returns with isCanceled true.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setSize(new Dimension(245, 126));
        this.setContentPane(getJPanel());
        this.setResizable(false);
        this.setName("caseNumberDialog");
        // Modal, so setVisible(true) in showInputDialog blocks until the dialog is hidden.
        this.setModal(true);
        this.setTitle("Case Number?");
		
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e){
				isCanceled = true;
				setVisible(false);
			}
		});
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints labelConstraints = new GridBagConstraints();
			labelConstraints.gridx = 0;
			labelConstraints.fill = GridBagConstraints.HORIZONTAL;
			labelConstraints.insets = new Insets(5, 5, 5, 5);
			labelConstraints.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("Enter case number to search for.");
			GridBagConstraints caseNumberConstraints = new GridBagConstraints();
			caseNumberConstraints.gridx = 0;
			caseNumberConstraints.fill = GridBagConstraints.HORIZONTAL;
			caseNumberConstraints.insets = new Insets(5, 5, 5, 5);
			caseNumberConstraints.gridy = 1;
			GridBagConstraints okayButtonConstraints = new GridBagConstraints();
			okayButtonConstraints.gridx = 0;
			okayButtonConstraints.insets = new Insets(5, 5, 5, 5);
			okayButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
			okayButtonConstraints.gridy = 2;
			GridBagLayout gridBagLayout = new GridBagLayout();

			jPanel = new JPanel();
			jPanel.setLayout(gridBagLayout);
			// Rows come from gridy, not from add order: the label is in row 0, the control in row
			// 1 and the button in row 2.
			jPanel.add(getOkayButton(), okayButtonConstraints);
			jPanel.add(getCaseNumberControl(), caseNumberConstraints);
			jPanel.add(jLabel1, labelConstraints);
		}
		return jPanel;
	}
	/**
	 * This method initializes okayButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getOkayButton() {
		if (okayButton == null) {
			okayButton = new JButton(getOkayAction());
			okayButton.addActionListener(this);
			// Made the default button, so Enter in the dialog presses Go while it is enabled.
			this.getRootPane().setDefaultButton(okayButton);
		}
		return okayButton;
	}
	
    private Action getOkayAction(){
        if(okayAction == null){
            okayAction = new GalAction();

            okayAction.setActionCommand("OKAY");
            // Starts disabled; propertyChange enables it once the control reports a complete case
            // number.
            okayAction.setEnabled(false);
            okayAction.setText("Go");

        }
        return okayAction;
    }
	/**
	 * This method initializes caseNumberControl	
	 * 	
	 * @return com.solnonex.galcrt.components.casenumbercontrol.CaseNumberControl	
	 */
	private CaseNumberControl getCaseNumberControl() {
		if (caseNumberControl == null) {
			caseNumberControl = new CaseNumberControl();
			caseNumberControl.addActionListener(this);
			caseNumberControl.addPropertyChangeListener(this);
		}
		return caseNumberControl;
	}

	public static CaseNumber showInputDialog (JFrame owner){
		System.out.println(owner);
		caseNumberDialog = new CaseNumberDialog(owner);
		isCanceled = false;
		caseNumberDialog.setVisible(true);
		caseNumberDialog.dispose();
		
		if(!isCanceled){
			// The dialog is disposed, but its fields remain, so the control's CaseNumber can still
			// be read.
			return caseNumberDialog.getCaseNumberControl().getCaseNumber();
		} else {
			return null;
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Both sources hide the dialog only when the number is complete; an incomplete number
		// leaves it open.
		if(e.getSource().equals(getOkayButton())){
			if(getCaseNumberControl().isComplete()){
				caseNumberDialog.setVisible(false);
			}
		} else if(e.getSource().equals((getCaseNumberControl()))){
			if(getCaseNumberControl().isComplete()){
				caseNumberDialog.setVisible(false);
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The enabled state is recomputed from isComplete on each CASENUMBER_PROPERTY event, so
		// clearing a part disables Go again.
		if(evt.getPropertyName().equals(CaseNumberControl.CASENUMBER_PROPERTY)){
			if(getCaseNumberControl().isComplete()){
				getOkayAction().setEnabled(true);
			} else {
				getOkayAction().setEnabled(false);
			}
		}
		
	}

}
