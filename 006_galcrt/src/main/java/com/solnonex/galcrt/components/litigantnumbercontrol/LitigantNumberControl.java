/*
 * Edits a LitigantNumber by adding a litigant type control and a three-column numeric sequence
 * field after the case number fields inherited from CaseNumberControl. The control keeps the same
 * LitigantNumber instance it hands to its parent. User input is written into that number,
 * validated, pushed back to the fields through setModel and announced as a litigantNumber property
 * change. isLoading mutes view and boundary events while setModel fills the fields.
 * processingViewEvent sends a litigantType change raised during view processing to the parent's
 * handler instead of firing an extra event. Boundary events move focus from case sequence to
 * litigant type to litigant sequence.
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
	private static final String LITIGANTNUMBER_COMMAND= "litigantNumberCommand";
	private static final String LITIGANTSEQUENCE_PROPERTY= "litigantSequence";
	public static final String LITIGANTNUMBER_PROPERTY= "litigantNumber";


    public LitigantNumberControl() {
        super(new LitigantNumber());
        // Field initializers, such as the one for litigantNumber below, run after super() returns,
        // so this assignment is what links the field to the parent's case number. It must come
        // before initialize(), which reads litigantNumber when creating the litigant type control.
        litigantNumber= (LitigantNumber) getCaseNumber();
        initialize();
    }

    private LitigantNumber litigantNumber= new LitigantNumber();

    /**
     *
     * @param litigantNumber LitigantNumber
     */
    public LitigantNumberControl(final LitigantNumber litigantNumber) {
        super(litigantNumber);
        this.litigantNumber= litigantNumber;
        initialize();
        if (litigantNumber != null) {
            setModel(litigantNumber);
        }
    }
    
    
	/**
	 * True while setModel copies the model into the fields, so events raised by those updates are
	 * ignored by processViewEvent and boundryEncountered.
	 */
	private boolean isLoading= false;

    /**
     * @param model
     */
    public void setModel(Object model) {
    	isLoading= true;
    	super.setModel(model);
        // The model must be a LitigantNumber, or this cast throws ClassCastException after the
        // parent has already taken it.
        this.litigantNumber= (LitigantNumber) model;
        getLitigantTypeControl().setLitigantType(litigantNumber.getLitigantType());
        if (litigantNumber.getLitigantSequence() == null) {
            getLitigantSequenceTextField().setText("");
        } else {
            getLitigantSequenceTextField().setText(litigantNumber.getLitigantSequence().toString());
        }
        if (litigantNumber.hasError(LitigantNumber.INVALID_LITIGANTSEQUENCE_ERROR)) {
            getLitigantSequenceTextField().setBackground(ScreenConstants.jmBackColorError);
        } else {
            getLitigantSequenceTextField().setBackground(ScreenConstants.jmBackColorRequired);
        }
        isLoading= false;
	}


    private boolean processingViewEvent= false;

    
    /**
     * @param actionEvent java.awt.AWTEvent
     */
    public void processViewEvent(AWTEvent actionEvent) {
    	if(!isLoading) {
	    	// Marks the span of the parent's handling so that propertyChange sends litigantType
	    	// events raised meanwhile to the parent instead of handling them here.
	    	processingViewEvent= true;
	    	super.processViewEvent(actionEvent);
	        if (actionEvent.getSource().equals(this.getLitigantSequenceTextField())) {
	            propertyChange(new PropertyChangeEvent(this, LITIGANTSEQUENCE_PROPERTY, "", getLitigantSequenceTextField().getText()));
	        }
	        // Fired after every view event outside loading, whichever child it came from, with a
	        // null old value.
	        firePropertyChangeEvent(new PropertyChangeEvent(this, LITIGANTNUMBER_PROPERTY, null, litigantNumber));
	        processingViewEvent= false;
    	}
    }

	/**
	 * @param propertyChangeEvent java.beans.PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		if (propertyChangeEvent.getPropertyName().equals(LITIGANTSEQUENCE_PROPERTY)) {
			try {
				// Blank text becomes null, and Integer.parseInt(null) throws
				// NumberFormatException, so blank, non-numeric or null input all leave the
				// litigant sequence null; for example, 12 sets 12 and an empty field sets null.
				String sequence= propertyChangeEvent.getNewValue().toString().trim();
				if (sequence.equals("")) {
					sequence= null;
				}
				litigantNumber.setLitigantSequence(Integer.parseInt(sequence));
			} catch (NullPointerException nullPointerException) {
				litigantNumber.setLitigantSequence(null);
			} catch (NumberFormatException numberFormatException) {
				litigantNumber.setLitigantSequence(null);
			}
			// Validation is deferred while a boundary move is in progress, unless the number
			// already has errors.
			if (litigantNumber.hasErrors() || !isProcessingBoundryEvent()) {
				litigantNumber.isValid();
			}
			// Refreshes the field text and background from the model; while it runs, isLoading
			// makes any view event it triggers a no-op.
			setModel(litigantNumber);
			// The dialog appears only outside key handling and only for a non-null invalid
			// sequence: 0 shows it, while an empty field never does.
			if (!isProcessingKeyEvent() && litigantNumber.getLitigantSequence() != null) {
				if (litigantNumber.hasError(LitigantNumber.INVALID_LITIGANTSEQUENCE_ERROR)) {
					ErrorMessage.showMessage(this, "You must enter a valid litigant sequence number.", "Invalid Litigant Sequence Number",
						false);
				}
			}
		} else if(!processingViewEvent && propertyChangeEvent.getPropertyName().equals("litigantType")) {
			// Reached only outside processViewEvent; copies the child's selected type into the
			// shared number and announces the change.
			litigantNumber.setLitigantType(litigantTypeControl.getLitigantType());
			firePropertyChangeEvent(new PropertyChangeEvent(this, LITIGANTNUMBER_PROPERTY, null, litigantNumber));
		} else {
			super.propertyChange(propertyChangeEvent);
		}
	}

    
    /**
     *  This method initializes this
     */
    private void initialize() {
        this.setSize(new Dimension(594, 27));
        // The type control goes in column 4 and the sequence field in column 5 of row 0; the
        // sequence field's weightx of 2.0 gives it twice the type control's share of extra width.
        GridBagConstraints litigantTypeGridBagConstraints = new java.awt.GridBagConstraints();
        litigantTypeGridBagConstraints.fill= java.awt.GridBagConstraints.BOTH;
        litigantTypeGridBagConstraints.gridx= 4;
        litigantTypeGridBagConstraints.gridy= 0;
        litigantTypeGridBagConstraints.weightx= 1.0;
        litigantTypeGridBagConstraints.insets= new Insets(1, 1, 1, 1);
        GridBagConstraints litigantSequenceGridBagConstraints = new java.awt.GridBagConstraints();
        litigantSequenceGridBagConstraints.fill= java.awt.GridBagConstraints.BOTH;
        litigantSequenceGridBagConstraints.gridx= 5;
        litigantSequenceGridBagConstraints.gridy= 0;
        litigantSequenceGridBagConstraints.weightx= 2.0;
        litigantSequenceGridBagConstraints.insets= new Insets(1, 1, 1, 1);
        this.add(getLitigantTypeControl(), litigantTypeGridBagConstraints);
        this.add(getLitigantSequenceTextField(), litigantSequenceGridBagConstraints);
   }


    private LitigantTypeControl litigantTypeControl;

    private LitigantTypeControl getLitigantTypeControl() {
        // Created once on first use; this control registers for the child's action, focus,
        // boundary and property events, which is how litigantType changes reach propertyChange.
        if (litigantTypeControl == null) {
            litigantTypeControl= new LitigantTypeControl();
            litigantTypeControl.setLitigantType(litigantNumber.getLitigantType());
            litigantTypeControl.addActionListener(this);
            litigantTypeControl.addFocusListener(this);
            litigantTypeControl.addBoundryListener(this);
            litigantTypeControl.addPropertyChangeListener(this);
        }
        return litigantTypeControl;
    }

    private GALTextField litigantSequenceTextField;

    private GALTextField getLitigantSequenceTextField() {
    	if (litigantSequenceTextField == null) {
    		litigantSequenceTextField= new GALTextField();
    		litigantSequenceTextField.setColumns(3);
    		litigantSequenceTextField.setMinimumSize(new java.awt.Dimension(65, 20));
    		litigantSequenceTextField.setContentFormat(GALTextField.ContentFormatEnumeration.NUMERIC_ONLY);
    		litigantSequenceTextField.addActionListener(this);
    		litigantSequenceTextField.addFocusListener(this);
    		litigantSequenceTextField.setActionCommand(LITIGANTNUMBER_COMMAND);
    		litigantSequenceTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    		// On leaving the field, parses and validates its text through processViewEvent. While
    		// the invalid-sequence bit is set, verify returns false, so Swing keeps focus in the
    		// field.
    		litigantSequenceTextField.setInputVerifier(new InputVerifier() {
    			  public boolean verify(JComponent input) {
						processViewEvent(new ActionEvent(litigantSequenceTextField, 0, ""));
    				    if(litigantNumber.hasError(LitigantNumber.INVALID_LITIGANTSEQUENCE_ERROR)){
    				    	return false;
    				    }
    				    return true;
    			  }
    		});
    		litigantSequenceTextField.addKeyListener(new KeyListener(){

					public void keyPressed(KeyEvent e) {
						System.out.println(e);
					}

					public void keyReleased(KeyEvent e) {
						
					}

					public void keyTyped(KeyEvent e) {
						System.out.println(e);
					}
    			
    		});
    		litigantSequenceTextField.addKeyListener(this);
    	}
        return litigantSequenceTextField;
    }

    /**
     * Get the LitigantNumber represented by this control
     *
     * @return LitigantNumber
     */
    public LitigantNumber getLitigantNumber() {
        return litigantNumber;
    }


    /**
     * Set the LitigantNumber represented by this control
     *
     * @param litigantNumber LitigantNumber
     */
    public void setLitigantNumber(LitigantNumber litigantNumber) {
        this.litigantNumber= litigantNumber;
        setCaseNumber(litigantNumber);
    }


    /**
     *
     * @param boundryEvent GAlTextFieldBoundryEvent
     */
    public void boundryEncountered(GAlTextFieldBoundryEvent boundryEvent) {
      	System.out.println(boundryEvent);
    	// Held true for the whole call so that propertyChange, if reached through a focus change
    	// here, can defer validation.
    	this.setProcessingBoundryEvent(true);
    	if(!isLoading) {
    		// A boundary from inside the case sequence field, matched through its parent, moves
    		// focus to the litigant type control, and one from that control moves it to the
    		// litigant sequence field; any other source goes to the parent class.
    		if (((Component)boundryEvent.getSource()).getParent().equals(this.getSequenceTextField())) {
    			this.getLitigantTypeControl().requestFocusInWindow();
    		} else if (((Component)boundryEvent.getSource()).equals(this.getLitigantTypeControl())) {
    				this.getLitigantSequenceTextField().requestFocusInWindow();
    		}
    		else {
    			super.boundryEncountered(boundryEvent);
    		}
    	}
    	this.setProcessingBoundryEvent(false);
    }
	
}
