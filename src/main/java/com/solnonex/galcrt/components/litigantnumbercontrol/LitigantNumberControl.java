/*
 * Extends the case number entry control with a litigant type selector and a numeric litigant
 * sequence field, and keeps a LitigantNumber model in step with them. setModel pushes model values
 * into both widgets with isLoading set, so events raised by those writes are ignored. Edits flow
 * back through processViewEvent, the sequence field's input verifier and propertyChange, which
 * parse the text, revalidate the model and fire a litigantNumber property change.
 * boundryEncountered moves focus from the case sequence field to the type control and then to the
 * litigant sequence field.
 */
package com.solnonex.galcrt.components.litigantnumbercontrol;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GAlTextFieldBoundryEvent;
import com.solnonex.components.ScreenConstants;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumberControl;
import com.solnonex.galcrt.components.litiganttype.LitigantTypeControl;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

public class LitigantNumberControl extends CaseNumberControl {
	
	private static final String LITIGANTNUMBER_COMMAND = "litigantNumberCommand";
	private static final String LITIGANTSEQUENCE_PROPERTY = "litigantSequence";
	public  static final String LITIGANTNUMBER_PROPERTY = "litigantNumber";
	
	private LitigantNumber litigantNumber = new LitigantNumber();
	private GALTextField litigantSequenceTextField;
	private LitigantTypeControl litigantTypeControl;
	/**
	 * True only while setModel writes into the widgets, so processViewEvent and the focus moves in
	 * boundryEncountered skip the events those writes raise.
	 */
	private boolean isLoading = false;
	
	/**
	 * Lets propertyChange skip litigantType changes raised during processViewEvent, which fires
	 * the litigantNumber change itself when it finishes.
	 */
	private boolean processingViewEvent = false;
	
	public LitigantNumberControl() {
		super(new LitigantNumber());
		// Points the field at the instance the superclass received, so both classes share one
		// model and the initializer's instance is dropped.
		litigantNumber = (LitigantNumber)getCaseNumber();
		initialize();
	}

	public LitigantNumberControl(LitigantNumber litigantNumber) {
		super(litigantNumber);
		this.litigantNumber = litigantNumber;
		initialize();
		// setModel dereferences its argument, so a null model leaves the widgets unfilled.
		if (litigantNumber != null) setModel(litigantNumber);
	}

	public void setModel(Object model) {
		isLoading = true;
		super.setModel(model);
        // Any model that is not a LitigantNumber fails on this cast after the superclass has
        // already taken it.
        litigantNumber = (LitigantNumber)model;
        getLitigantTypeControl().setLitigantType(litigantNumber.getLitigantType());
 		if (litigantNumber.getLitigantSequence() == null) {
			getLitigantSequenceTextField().setText("");
 		}
		else {
			getLitigantSequenceTextField().setText(litigantNumber.getLitigantSequence().toString());
		}
		// 512 is the error code for an invalid litigant sequence
		if (litigantNumber.hasError(LitigantNumber.INVALID_LITIGANTSEQUENCE_ERROR)) {
			getLitigantSequenceTextField().setBackground(ScreenConstants.jmBackColorError);
		}
		else {
			getLitigantSequenceTextField().setBackground(ScreenConstants.jmBackColorRequired);
		}
		isLoading = false;
	}
	
	public void processViewEvent(AWTEvent event) {
		if (isLoading) return;
		
		processingViewEvent = true;
		super.processViewEvent(event);
		
		// Only the litigant sequence field's text is routed through propertyChange to be parsed
		// into the model; other sources are handled by the superclass.
		if (event.getSource().equals(getLitigantSequenceTextField())) {
			propertyChange(new PropertyChangeEvent(this,LITIGANTSEQUENCE_PROPERTY,"",getLitigantSequenceTextField().getText()));
		}
		
		firePropertyChangeEvent(new PropertyChangeEvent(this, LITIGANTNUMBER_PROPERTY, null, litigantNumber));
		processingViewEvent = false;
	}

	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		if (propertyChangeEvent.getPropertyName().equals(LITIGANTSEQUENCE_PROPERTY)) {
			try {
				// Examples: " 12 " is stored as 12. An empty value becomes null and parseInt
				// rejects it, so null is stored. "abc" also stores null. A null new value also
				// ends in the null branch.
				String sequence = propertyChangeEvent.getNewValue().toString().trim();
				if (sequence.equals("")) sequence = null;
				litigantNumber.setLitigantSequence(Integer.parseInt(sequence));
			} 
			catch (NullPointerException nullPointerException) {
				litigantNumber.setLitigantSequence(null);
			} 
			catch (NumberFormatException numberFormatException) {
				litigantNumber.setLitigantSequence(null);
			} 
			// Validation is skipped only during a boundary move on a model that has no errors yet.
			if (litigantNumber.hasErrors() || !isProcessingBoundryEvent()) {	
				litigantNumber.isValid();
			}
			// Reloads the widgets from the model, so the text is normalised (" 007" shows as "7")
			// and the background reflects the new error state.
			setModel(litigantNumber);
			// An empty sequence never raises the dialog, and neither does typing; only a non-null
			// sequence with the invalid-sequence error does.
			if (!isProcessingKeyEvent() && 
				litigantNumber.getLitigantSequence() != null && 
				litigantNumber.hasError(LitigantNumber.INVALID_LITIGANTSEQUENCE_ERROR)) {
				ErrorMessage.showMessage(this,"You must enter a valid litigant sequence number.","Invalid Litigant Sequence Number", false);
			}
		}
		else {
			// A type change made outside processViewEvent is copied into the model and announced
			// here, because no view event will announce it.
			if (!processingViewEvent && propertyChangeEvent.getPropertyName().equals("litigantType")) {
				litigantNumber.setLitigantType(litigantTypeControl.getLitigantType());
				firePropertyChangeEvent(new PropertyChangeEvent(this, LITIGANTNUMBER_PROPERTY, null, litigantNumber));
			}
			else {
				super.propertyChange(propertyChangeEvent);
			}
		}
	}
	
    private void initialize() {
		this.setSize(new Dimension(594, 27));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridx = 4;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.insets = new Insets(1, 1, 1, 1);
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridx = 5;
		gridBagConstraints2.gridy = 0;
		// Weights 1.0 and 2.0 give the sequence field twice the type control's share of extra
		// width in columns 4 and 5.
		gridBagConstraints2.weightx = 2.0D;
		gridBagConstraints2.insets = new Insets(1, 1, 1, 1);
		add(getLitigantTypeControl(), gridBagConstraints1);
		add(getLitigantSequenceTextField(), gridBagConstraints2);
    }
      
    private LitigantTypeControl getLitigantTypeControl() {
    	if (litigantTypeControl == null) {
    		litigantTypeControl = new LitigantTypeControl();
    		litigantTypeControl.setLitigantType(litigantNumber.getLitigantType());
    		// Registers this control for every event kind, so type changes reach propertyChange
    		// and boundaryEncountered.
    		litigantTypeControl.addActionListener(this);
    		litigantTypeControl.addFocusListener(this);
    		litigantTypeControl.addBoundryListener(this);
    		litigantTypeControl.addPropertyChangeListener(this);
    	}
    	return litigantTypeControl;
    }

    private GALTextField getLitigantSequenceTextField() {
		if (litigantSequenceTextField == null) {
			litigantSequenceTextField = new GALTextField();
			litigantSequenceTextField.setColumns(3);
			litigantSequenceTextField.setMinimumSize(new Dimension(65, 20));
			litigantSequenceTextField.setContentFormat(GALTextField.ContentFormatEnumeration.NUMERIC_ONLY);
			litigantSequenceTextField.addActionListener(this);
			litigantSequenceTextField.addFocusListener(this);
			litigantSequenceTextField.setActionCommand(LITIGANTNUMBER_COMMAND);
			litigantSequenceTextField.setHorizontalAlignment(GALTextField.RIGHT);
			// On focus loss, runs the view event to update the model; returning false keeps focus
			// in the field while the sequence error remains.
			litigantSequenceTextField.setInputVerifier(new InputVerifier() {
				public boolean verify(JComponent input) {
					processViewEvent(new ActionEvent(litigantSequenceTextField, 0,""));
					if (litigantNumber.hasError(LitigantNumber.INVALID_LITIGANTSEQUENCE_ERROR)) {
						return false;
					}
					else {
						return true;
					}
				}
			});
			
			litigantSequenceTextField.addKeyListener(new KeyListener(){

				public void keyPressed(KeyEvent e) {
					System.out.println(e);
				}

				public void keyReleased(KeyEvent e) {}
		    	public void keyTyped(KeyEvent e) {System.out.println(e);}
		    });
			litigantSequenceTextField.addKeyListener(this);		
		}
		return litigantSequenceTextField;
	}

	public LitigantNumber getLitigantNumber() {
		return litigantNumber;
	}

	public void setLitigantNumber(LitigantNumber litigantNumber) {
		this.litigantNumber = litigantNumber;
		// Does not itself refresh the type and sequence widgets, unlike setModel.
		setCaseNumber(litigantNumber);
	}

	public void boundryEncountered(GAlTextFieldBoundryEvent boundryEvent) {	
		System.out.println(boundryEvent);
    	// The flag stays set for the whole call, even while loading, so propertyChange can skip
    	// validation during the focus move. It is cleared on exit.
    	setProcessingBoundryEvent(true);
		if (!isLoading) {
			// The source's parent is compared with the case sequence field, while the type control
			// is matched as the source itself.
			if (((Component)boundryEvent.getSource()).getParent().equals(getSequenceTextField())) {
				getLitigantTypeControl().requestFocusInWindow();
			}
			else {
				if (((Component)boundryEvent.getSource()).equals(getLitigantTypeControl())) {
					getLitigantSequenceTextField().requestFocusInWindow();
				}
				else {
					super.boundryEncountered(boundryEvent);
				}
			}
		}
		setProcessingBoundryEvent(false);
	}
}
