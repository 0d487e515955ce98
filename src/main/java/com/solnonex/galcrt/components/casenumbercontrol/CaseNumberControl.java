/*
 * Edits a case number as three parts in one row: a year control, a type control and a numeric
 * sequence field, all backed by one mutable CaseNumber model. Sequence text is parsed into the
 * model through propertyChange, which revalidates and redraws through setModel; year and type
 * changes arrive as property events from their controls. After a change, CASENUMBER_PROPERTY goes
 * to listeners only when the number differs from the last one sent, and actions from any part are
 * re-fired as this control's own action. Flags for loading, view, key and boundary processing
 * suppress re-entrant events, validation and messages.
 */
package com.solnonex.galcrt.components.casenumbercontrol;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.BoundryListener;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GAlTextFieldBoundryEvent;
import com.solnonex.components.GalAction;
import com.solnonex.components.ScreenConstants;
import com.solnonex.galcrt.components.casetype.CaseTypeControl;
import com.solnonex.galcrt.components.caseyear.CaseYearControl;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CaseNumberControl extends JPanel implements ActionListener, FocusListener, BoundryListener, PropertyChangeListener, KeyListener {
	public static final String CASENUMBER_COMMAND = "caseNumberAction";
	public static final String CASENUMBER_PROPERTY = "caseNumber";
	public static final String SEQUENCE_PROPERTY  = "sequence_property"; 
	private CaseTypeControl caseTypeControl;
	private GALTextField sequenceTextField;
	private CaseYearControl caseYearControl;
	private CaseNumber caseNumber = null;
	/**
	 * True while setModel runs; processViewEvent and boundary navigation then do nothing, so text
	 * written by setModel is not read back into the model.
	 */
	private boolean loading = false;
	private boolean processingBoundryEvent = false;
	private Vector<ActionListener> actionListenerVector = new Vector<ActionListener>();
	/**
	 * Captured during field initialisation, before the constructor body runs; focusGained and
	 * focusLost never forward to these listeners.
	 */
	private FocusListener[] initialFocusListeners = getFocusListeners();
	/**
	 * True until initialize ends, so a setModel call during construction only disables the action.
	 */
	private boolean initializing = true;
	private String actionCommand = CASENUMBER_COMMAND;
	private Action action;
	private boolean processingViewEvent = false;
	/**
	 * A clone of the last CaseNumber fired, compared by equals to skip repeats.
	 */
	private CaseNumber lastCaseNumber = null;
	/**
	 * True during keyReleased, so typing updates the model without popping up the error message.
	 */
	private boolean processingKeyEvent = false;
	
	public CaseNumberControl(){
		caseNumber = new CaseNumber();
		initialize();
	}
	
	public CaseNumberControl (CaseNumber _caseNumber){
		this.caseNumber = _caseNumber;
		initialize();
	}
	
	
	private void initialize() {
		GridBagConstraints sequenceConstraints = new GridBagConstraints();
		sequenceConstraints.fill = GridBagConstraints.BOTH;
		sequenceConstraints.gridx = 2;
		sequenceConstraints.gridy = 0;
		// Spare width is split 2:1:3 between year, type and sequence; for example, 60 spare pixels
		// give 20, 10 and 30.
		sequenceConstraints.weightx = 3.0;
		sequenceConstraints.gridwidth = 2;
		sequenceConstraints.insets = new Insets(1, 1, 1, 1);
		
		GridBagConstraints caseTypeConstraints = new GridBagConstraints();
		caseTypeConstraints.fill = GridBagConstraints.BOTH;
		caseTypeConstraints.gridx = 1;
		caseTypeConstraints.gridy = 0;
		caseTypeConstraints.weightx = 1.0;
		caseTypeConstraints.insets = new Insets(1, 1, 1, 1);
		
		GridBagConstraints caseYearConstraints = new GridBagConstraints();
		caseYearConstraints.fill = GridBagConstraints.BOTH;
		caseYearConstraints.gridx = 0;
		caseYearConstraints.gridy = 0;
		caseYearConstraints.weightx = 2.0;
		caseYearConstraints.insets = new Insets(1, 1, 1, 1);
		
        this.setLayout(new GridBagLayout());
        this.setSize(new Dimension(664, 27));
        this.add(getCaseYearControl(), caseYearConstraints);
        this.add(getCaseTypeControl(), caseTypeConstraints);
        this.add(getSequenceTextField(), sequenceConstraints);
        initializing = false;
	}
	
	private CaseYearControl getCaseYearControl(){
		if(caseYearControl == null){
			caseYearControl = new CaseYearControl(getCaseNumber().getYear());
			caseYearControl.addActionListener(this);
			caseYearControl.addFocusListener(this);
			caseYearControl.addBoundryListener(this);
			caseYearControl.addPropertyChangeListener(this);
		}
		return caseYearControl;
	}
	
	public CaseTypeControl getCaseTypeControl(){
		if(caseTypeControl == null){
			caseTypeControl = new CaseTypeControl(getCaseNumber().getType());
			caseTypeControl.addActionListener(this);
			caseTypeControl.addFocusListener(this);
			caseTypeControl.addBoundryListener(this);
			caseTypeControl.addPropertyChangeListener(this);
		}
		return caseTypeControl;
	}
	
    protected GALTextField getSequenceTextField() {
        if(sequenceTextField == null){
        	sequenceTextField = new GALTextField();
        	sequenceTextField.setColumns(6);
        	sequenceTextField.setMinimumSize(new Dimension(65, 20));
        	sequenceTextField.setContentFormat(GALTextField.ContentFormatEnumeration.NUMERIC_ONLY);
        	sequenceTextField.addActionListener(this);
        	sequenceTextField.addFocusListener(this);
        	sequenceTextField.setActionCommand(CaseNumberControl.CASENUMBER_COMMAND);
        	sequenceTextField.setHorizontalAlignment(JTextField.RIGHT);
        	// Runs when focus tries to leave the field: the text is parsed into the model first,
        	// and leaving is refused while the sequence error stands.
        	sequenceTextField.setInputVerifier(new InputVerifier(){
				@Override
				public boolean verify(JComponent input) {
					processViewEvent(new ActionEvent(sequenceTextField, 0, ""));
					if(getCaseNumber().hasError(CaseNumber.INVALID_CASESEQUENCE_ERROR)){
						return false;
					}
					return true;
				}});
        	// Each key release parses the text and rewrites it through setModel; for example,
        	// typing 0, 0, 7 leaves the field showing 7.
        	sequenceTextField.addKeyListener(this);
        }

        return sequenceTextField;
    }
    
    
    public Action getAction() {
    	if(action == null){
    		action = new GalAction();
    	}
    	return action;
    }
    
    
    public void setAction(Action action) {
    	this.action = action;
    }
	
    /**
     * Casts the argument to CaseNumber and redraws from it. The year and type controls are reset
     * only when a different object is passed. Passing the held object, as propertyChange does,
     * refreshes only the action state, the sequence text and the colour.
     */
    public void setModel(Object model){
       this.loading = true;
	    
	    CaseNumber previousCaseNumber = caseNumber;
	    caseNumber = (CaseNumber)model;
	    
	    if(caseNumber != previousCaseNumber){
	    	getCaseYearControl().setCaseYear(getCaseNumber().getYear());
	    	getCaseTypeControl().setCaseType(getCaseNumber().getType());
	    }
	    
	    // The action is enabled only after construction and only while the model reports no
	    // errors.
	    if(getAction() != null){
	    	if(initializing ){
	    		getAction().setEnabled(false);
	    	} else {
	    		if(!getCaseNumber().hasErrors()){
		    		getAction().setEnabled(true);
		    	} else {
		    		getAction().setEnabled(false);
		    	}
	    	}
	    }
	    
	    
	    if(getCaseNumber().getSequence() == null){
	    	getSequenceTextField().setText("");
	    } else {
	    	getSequenceTextField().setText(getCaseNumber().getSequence().toString());
	    }
	    
	    // The sequence field shows the error colour only for an invalid sequence; any other error leaves the
	    // required colour.
	    if(getCaseNumber().hasError(CaseNumber.INVALID_CASESEQUENCE_ERROR)){
	    	getSequenceTextField().setBackground(ScreenConstants.jmBackColorError);
	    } else {
	    	getSequenceTextField().setBackground(ScreenConstants.jmBackColorRequired);
	    }
	    loading = false;
	}

	/**
	 * The model is changed in place, so a clone is kept; storing the reference itself would make
	 * every later comparison equal. The event fires when exactly one of the last and new values is
	 * null, or when both are set and differ by equals. If cloning fails, the stack trace is
	 * printed, lastCaseNumber keeps its old value and the event is still sent.
	 */
	protected void firePropertyChangeEvent(PropertyChangeEvent pce){
		CaseNumber newCaseNumber = (CaseNumber)pce.getNewValue();
		if( ((lastCaseNumber == null) ^ (newCaseNumber == null)) || 
			(lastCaseNumber != null && newCaseNumber != null && !newCaseNumber.equals(lastCaseNumber))){
			
			if(newCaseNumber != null){
				try {
					lastCaseNumber = (CaseNumber) newCaseNumber.clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			} else {
				lastCaseNumber = newCaseNumber;
			}
			
			PropertyChangeListener[] propertyChangeListeners = this.getPropertyChangeListeners();
			for (PropertyChangeListener propertyChangeListener : propertyChangeListeners) {
				// Skips this control so it does not receive its own event.
				if(propertyChangeListener != this){
					propertyChangeListener.propertyChange(pce);
				}
			}
		}
	}
	
    /**
     * Does nothing while setModel is loading. When the source is the sequence field, the text
     * first goes through propertyChange to update the model; for any source, CASENUMBER_PROPERTY
     * is then offered, with duplicates filtered out by firePropertyChangeEvent.
     */
    public void processViewEvent(AWTEvent e){
    	if(!loading){
    		// Stops propertyChange from firing a second CASENUMBER_PROPERTY for year or caseType
    		// events raised while this one runs.
    		this.processingViewEvent = true;
    		if (e.getSource().equals(getSequenceTextField())){
				propertyChange(new PropertyChangeEvent(
						this, 
						SEQUENCE_PROPERTY, 
						"",
						getSequenceTextField().getText()));
			}
    		
    		firePropertyChangeEvent( new PropertyChangeEvent(this, 
    											CASENUMBER_PROPERTY, 
    											null, 
    											getCaseNumber()));
    		this.processingViewEvent = false;
    	}
    }
    
	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		if(propertyChangeEvent.getPropertyName().equals(SEQUENCE_PROPERTY)){
			try {
				// For example, " 42 " becomes 42. Blank text becomes null and then fails parseInt,
				// as does a value beyond int range such as 99999999999; both clear the sequence. A
				// null new value fails in toString and also clears it.
				String sequence = propertyChangeEvent.getNewValue().toString().trim();

				if(sequence.equals("")){
					sequence = null;
				}

				this.getCaseNumber().setSequence(Integer.parseInt(sequence));
			} catch(java.lang.NullPointerException e){
				this.getCaseNumber().setSequence(null);
			} catch(java.lang.NumberFormatException e){
				this.getCaseNumber().setSequence(null);
			}
			
			// Validation is skipped only while a boundary event is being handled and the model has
			// no errors.
			if(getCaseNumber().hasErrors() || !this.processingBoundryEvent){
				getCaseNumber().isValid();
			}
			setModel(getCaseNumber());
			
			// The message is shown for Enter, focus verification and other view events, but not
			// while typing and not for an empty sequence.
			if(!processingKeyEvent){
				if( getCaseNumber().getSequence() != null &&
					getCaseNumber().hasError(CaseNumber.INVALID_CASESEQUENCE_ERROR) ){
					ErrorMessage.showMessage(this, 
							"You must enter a valid sequence number.", 
							"Invalid Sequence Number",
							false);
				}
			}
		} else if(!processingViewEvent &&
				  (propertyChangeEvent.getPropertyName().equals("year") ||
				   propertyChangeEvent.getPropertyName().equals("caseType"))){
			// Year or type changes from the child controls are forwarded here unless
			// processViewEvent is already firing one.
			firePropertyChangeEvent( new PropertyChangeEvent(this, 
							CASENUMBER_PROPERTY, 
							null, 
							getCaseNumber()));
		}
	}
	
	public void focusGained(FocusEvent focusEvent) {
		// Focus moving between the parts, or coming from no component, is ignored; only focus
		// entering the whole control is re-sent, with this control as the source.
		if ((focusEvent.getOppositeComponent() == null) || isAncestorOf(focusEvent.getOppositeComponent())) {
			return;
		}
		FocusEvent focusEventNew = new FocusEvent(this, focusEvent.getID(), focusEvent.isTemporary(),
				focusEvent.getOppositeComponent());
		FocusListener[] focusListeners = getFocusListeners();
		for (FocusListener listener : focusListeners) {
			boolean isInitialFocusListener = false;
			for (FocusListener initialFocusListener : initialFocusListeners) {
				if (listener == initialFocusListener) {
					isInitialFocusListener = true;
					break;
				}
			}
			// This control and the listeners captured at construction are excluded.
			if ((listener != this) && !isInitialFocusListener) {
				listener.focusGained(focusEventNew);
			}
		}
	}
	
	public void focusLost(FocusEvent focusEvent) {
		// Mirrors focusGained: only focus leaving for a component outside the control is re-sent.
		if ((focusEvent.getOppositeComponent() == null) || isAncestorOf(focusEvent.getOppositeComponent())) {
			return;
		}
		FocusEvent focusEventNew = new FocusEvent(this, focusEvent.getID(), focusEvent.isTemporary(),
				focusEvent.getOppositeComponent());
		FocusListener[] focusListeners = getFocusListeners();
		for (FocusListener listener : focusListeners) {
			boolean isInitialFocusListener = false;
			for (FocusListener initialFocusListener : initialFocusListeners) {
				if (listener == initialFocusListener) {
					isInitialFocusListener = true;
					break;
				}
			}
			if ((listener != this) && !isInitialFocusListener) {
				listener.focusLost(focusEventNew);
			}
		}
	}
	
	public void actionPerformed (ActionEvent actionEvent){
		// Each child action, such as Enter in the sequence field, updates the model first and then
		// reaches listeners as one event that carries actionCommand.
		processViewEvent(actionEvent);
		fireActionEvent(new ActionEvent(this, 0, actionCommand));
	}
	 
	 /////////////////// ActionPerformed event
	public void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}

	 /**
	  * Fire's an actionPerformed event to all registered ActionListners
	  * @param actionEvent<br>The event to be fired<br>
	  */
	 private void fireActionEvent(ActionEvent actionEvent) {
	     for (int currentActionListner = 0; currentActionListner < actionListenerVector.size(); currentActionListner++) {
	     	actionListenerVector.get(currentActionListner).actionPerformed(actionEvent);
	     }
	 }

	 /**
	 * Adds an actionListner to this component.
	 * @param actionListener
	 */
	 public void addActionListener(ActionListener actionListener) {
	     actionListenerVector.add(actionListener);
	 }

	 /**
	  * Removes an actionListner from this component.
	  * @param actionListener
	  */
	 public void removeActionListener(ActionListener actionListener) {
	     actionListenerVector.remove(actionListener);
	 }
	 
	 /////////////////// ActionPerformed event
	 
	public void setCaseNumber(CaseNumber caseNumber){
		// Null is rejected. Only non-null parts are pushed into the child controls, and the held
		// CaseNumber is not replaced. Sequence text set here reaches the model only on a later
		// view event.
		if(caseNumber == null){
			throw new NullPointerException();
		}
		if(caseNumber.getType() != null){
			this.getCaseTypeControl().setCaseType(caseNumber.getType());
		}
		if(caseNumber.getYear() != null){
			this.getCaseYearControl().setCaseYear(caseNumber.getYear());
		}
		if(caseNumber.getSequence() != null){
			this.getSequenceTextField().setText(caseNumber.getSequence().toString());
		}
	}
	
	public CaseNumber getCaseNumber(){
		return this.caseNumber;
	}

	@Override
	public void boundryEncountered(GAlTextFieldBoundryEvent boundryEvent) {
		
		// Held true only during this call; propertyChange reads it to decide whether to validate.
		processingBoundryEvent = true;
		
		if(!loading){
			// The sources are the text fields inside the year and type controls, hence the
			// getParent comparison. The year moves focus to the type, and the type moves it to the
			// sequence field.
			if(((Component)boundryEvent.getSource()).getParent().equals(getCaseYearControl())){
				this.getCaseTypeControl().requestFocusInWindow();
			} else if(((Component)boundryEvent.getSource()).getParent().equals(this.getCaseTypeControl())){
				getSequenceTextField().requestFocusInWindow();
			}
		}
		
		processingBoundryEvent = false;
	}

	public final boolean isProcessingBoundryEvent() {
		return processingBoundryEvent;
	}

	public final void setProcessingBoundryEvent(boolean processingBoundryEvent) {
		this.processingBoundryEvent = processingBoundryEvent;
	}
	
	public final boolean isProcessingKeyEvent(){
		return processingKeyEvent;
	}
	
	public boolean isComplete(){
		// Completeness is exactly the model's isValid result.
		return this.getCaseNumber().isValid();
	}
	
	@Override
	public boolean hasFocus() {
		return this.getCaseYearControl().hasFocus() ||
			   this.getCaseTypeControl().hasFocus() ||
			   this.getSequenceTextField().hasFocus() ||
			   super.hasFocus();
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
		processingKeyEvent = true;
		processViewEvent(e);
		processingKeyEvent = false;
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}
	
	 public boolean requestFocusInWindow() {
		 // Focus goes to the year control, the first part in the row, rather than to the panel.
		 return getCaseYearControl().requestFocusInWindow();
	}
}
