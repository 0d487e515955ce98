/*
 * Editable combo box for picking a case type by code, filled from CaseType's cached list, with an
 * uppercase, letters-only, two-column text field as its editor. Edits reach processViewEvent by
 * four routes: item selection, Enter in the editor, boundary events from the editor, and the input
 * verifier when focus leaves. processViewEvent turns each edit into a caseType property change,
 * which sets and validates the code, repaints through setModel, and fires a "caseType" property
 * change to outside listeners. The loading, processingViewEvent and processingBoundryEvent flags
 * stop re-entry and decide when validation runs. Focus, action and boundary events from the editor
 * are re-sourced to this control before they are forwarded.
 */
package com.solnonex.galcrt.components.casetype;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.BoundryListener;
import com.solnonex.components.GALComboBox;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GAlTextFieldBoundryEvent;
import com.solnonex.components.ScreenConstants;
import com.solnonex.configuration.Application;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JComponent;

public class CaseTypeControl extends GALComboBox 
								implements ActionListener, FocusListener, ItemListener, BoundryListener 
{
	/**
	 * Names both the internal change event and the event fired to outside listeners.
	 */
	public static final String CASETYPE_PROPERTY = "caseType";
	private GALTextField textField;
	/**
	 * Affects only the background colours applied in setModel.
	 */
	private boolean required = true;
	/**
	 * True during setModel, so item events caused by filling or selecting items are ignored by
	 * processViewEvent.
	 */
	private boolean loading = false;
	private CaseType caseType;
	/**
	 * Field initializers run after the superclass constructor, so this captures the listeners the
	 * combo box installed itself; focusGained and focusLost skip them when forwarding.
	 */
	private FocusListener[] initialFocusListeners = getFocusListeners();
	/**
	 * External action listeners are kept here instead of on the combo box, so they hear only Enter
	 * in the editor, and only after the edit has been processed.
	 */
	private Vector<ActionListener> actionListenerVector = new Vector<ActionListener>();
	private Vector<BoundryListener> boundryListeners = new Vector<BoundryListener>();
	private boolean processingViewEvent = false;
	/**
	 * Set only while a boundary event is processed, so propertyChange can skip validation on a
	 * model that has no errors.
	 */
	private boolean processingBoundryEvent = false;
		
	public CaseTypeControl()
	{
		caseType = new CaseType();
		initialize();
	}

	public CaseTypeControl(CaseType caseType) {
		this.caseType = caseType;
		initialize();
	}

	/**
	 * This needs to be called in every constructor.
	 *  
	 */
	private void initialize() {
		this.setEditable(true);
		// The editor must exist before setModel runs, because setModel writes the code into it.
		this.setEditor(getGALTextField());
		this.setMinimumCharactersForListSearch(1);
		this.addItemListener(this);
		super.addActionListener(this);
		this.setModel(getCaseType());
	}

	/**
	 * Expects a CaseType. The items are filled once from the cache; load errors are logged and
	 * leave the list empty. The method then shows the code, or clears both the text and the
	 * selection, and paints the required or error background.
	 */
	public void setModel(Object model) {
		loading = true;
		caseType = (CaseType)model;
		DefaultComboBoxModel defaultComboBoxModel = (DefaultComboBoxModel)getModel();
		// Filling only when empty keeps repeated calls from adding the items again.
		if(defaultComboBoxModel.getSize() == 0){
    		try {
    			Vector<CaseType> caseTypeVector = CaseType.getCaseTypeVector();
    			for (Iterator<CaseType> iterator = caseTypeVector.iterator(); iterator
    					.hasNext();) {
    				CaseType caseType = iterator.next();
    				defaultComboBoxModel.addElement((caseType.getCode()));
    			}
    		} catch (SQLException e) {
    			Application.logger.log(Level.SEVERE, "unable to load case types.", e);
    			e.printStackTrace();
    		} catch (CaseTypeNotFoundException e) {
    			Application.logger.log(Level.SEVERE, "unable to load case types.", e);
    			e.printStackTrace();
    		}
		}
		if (caseType.getCode() != null){
			getGALTextField().setText(caseType.getCode());
		}else{
			getGALTextField().setText("");
			defaultComboBoxModel.setSelectedItem(null);
		}
		
		if(required){
			getGALTextField().setBackground(ScreenConstants.jmBackColorRequired);
			if(caseType.hasError(CaseType.CODENOTFOUND_ERROR)){
				getGALTextField().setBackground(ScreenConstants.jmBackColorError);
			}
		}
		loading = false;
	}

	/**
	 * Returns early while loading, while the superclass reports a search for a match in progress,
	 * or on re-entry. Item events take the selected item and all other events take the editor
	 * text. The old value is null, so the fired change is never suppressed as unchanged.
	 */
	public void processViewEvent(AWTEvent event) {
		if(loading){
			return;
		}
		if(isSearchingForMatch()){
			return;
		}
		if(processingViewEvent){
			return;
		}
		processingViewEvent = true;
		if(event instanceof ItemEvent){
			propertyChange(new PropertyChangeEvent(this, CASETYPE_PROPERTY,"", ((ItemEvent) event).getItem()));
		}else{
			propertyChange(new PropertyChangeEvent(this, CASETYPE_PROPERTY,"", textField.getText()));
		}
		firePropertyChange(CASETYPE_PROPERTY, null, caseType);
		processingViewEvent = false;
	}
	
	/**
	 * Trims the value, sets the code (which also sets the description) and clears errors. A
	 * non-empty code is validated unless a boundary event arrives on a model that had no errors.
	 * For example, typing "CX" and pressing Enter sets CODENOTFOUND_ERROR, setModel paints the
	 * error colour and the message appears. An empty code is never validated, so CODEMISSING_ERROR
	 * is not raised here.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals(CASETYPE_PROPERTY)) {
			String code = evt.getNewValue().toString().trim();
			boolean hadErrors = caseType.hasErrors();
			caseType.setCode(code);
			caseType.clearErrors();
			if(code != null && !code.equals("")){
				if(hadErrors || !processingBoundryEvent)
					caseType.isValid();
			}
			setModel(caseType);
			if (caseType.hasError(CaseType.CODENOTFOUND_ERROR)) {
				ErrorMessage.showMessage(this,
						"You must enter a valid case type.", "Error", false);
			}
		} 
	}

	/**
	 * Forwards a copy sourced from this control to listeners added after construction, skipping
	 * this control, the editor and the captured initial listeners.
	 */
	public void focusGained(FocusEvent e) {
		FocusEvent eNew = new FocusEvent(this, e.getID(), e.isTemporary(), e.getOppositeComponent());
		FocusListener[] focusListeners = getFocusListeners();
		for (int i = 0; i < focusListeners.length; i++) {
			boolean isInitialFocusListener = false;
			for (int j = 0; j < initialFocusListeners.length; j++) {
				if(focusListeners[i] == initialFocusListeners[j]){
					isInitialFocusListener = true;
					break;
				}
			}
			if(focusListeners[i] != this && focusListeners[i] != getGALTextField() && !isInitialFocusListener){
				focusListeners[i].focusGained(eNew);
			}
		}
	}

	public void focusLost(FocusEvent e) {
		FocusEvent eNew = new FocusEvent(this, e.getID(), e.isTemporary(), e.getOppositeComponent());
		FocusListener[] focusListeners = getFocusListeners();
		for (int i = 0; i < focusListeners.length; i++) {
			boolean isInitialFocusListener = false;
			for (int j = 0; j < initialFocusListeners.length; j++) {
				if(focusListeners[i] == initialFocusListeners[j]){
					isInitialFocusListener = true;
					break;
				}
			}
			if(focusListeners[i] != this && focusListeners[i] != getGALTextField() && !isInitialFocusListener){
				focusListeners[i].focusLost(eNew);
			}
		}
		// The popup is closed when focus leaves so it does not stay open over other fields.
		if(isPopupVisible()){
			setPopupVisible(false);
		}
	}

	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED is handled; the DESELECTED event for the previous item would otherwise
		// trigger a second update.
		if(e.getStateChange() == ItemEvent.SELECTED){
			processViewEvent(e);
		}
	}

	public final boolean isRequired() {
		return required;
	}

	public final void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * Created lazily because setModel and the constructors both need it. The input verifier
	 * processes the text when focus leaves and holds focus while the code is flagged as not found.
	 */
	private GALTextField getGALTextField() 
	{
		if(textField == null)
		{
			textField = new GALTextField();
			textField.setColumns(2);
			textField.setCaseFormat(GALTextField.CaseFormatEnumeration.UPPERCASE);
			textField.setContentFormat(GALTextField.ContentFormatEnumeration.ALPHA_ONLY);
		    textField.addFocusListener(this);
		    textField.addBoundryListener(this);
		    textField.setInputVerifier(new InputVerifier(){
	
				public boolean verify(JComponent input) 
				{
					processViewEvent(new ActionEvent(textField, 0, ""));
					return !caseType.hasError(CaseType.CODENOTFOUND_ERROR);
				}
		    });
		}
		return textField;
	}

	/**
	 * @return Returns the case type.
	 */
	public CaseType getCaseType() 
	{
		return caseType;
	}
	/**
	 * @param caseType The case type to set.
	 */
	public void setCaseType(CaseType caseType) 
	{
		// Unlike setModel, this does not repaint the text or the colours.
		this.caseType = caseType;
	}

	public void addActionListener(ActionListener actionListener) {
		actionListenerVector.add(actionListener);
	}

	public void actionPerformed(ActionEvent actionEvent) {
		// Action events that the combo box raises itself have the combo as their source and are
		// ignored. Only Enter in the editor is processed and then forwarded under this control's
		// action command.
		if(actionEvent.getSource() == getGALTextField()){
			if(actionEvent.getID() == ActionEvent.ACTION_PERFORMED){
				processViewEvent(actionEvent);
				ActionEvent actionEventNew = new ActionEvent(this, actionEvent.getID(), this.getActionCommand());
				for (Iterator<ActionListener> iterator = actionListenerVector.iterator(); iterator
						.hasNext();) {
					ActionListener actionListener = iterator.next();
					actionListener.actionPerformed(actionEventNew);
				}
			}
		}
	}

	public void fireBoundryEvent(GAlTextFieldBoundryEvent boundryEvent) {
		// Boundary listeners hear nothing while the code is flagged as not found.
		if(caseType.hasError(CaseType.CODENOTFOUND_ERROR)){
			return;
		}
		for (Iterator<BoundryListener> iterator = boundryListeners.iterator(); iterator.hasNext();) {
			BoundryListener boundryListener = iterator.next();
			boundryListener.boundryEncountered(boundryEvent);
		}		
	}

	public void addBoundryListener(BoundryListener boundryListener) {
		boundryListeners.add(boundryListener);	
	}
	
	public void removeBoundryListener(BoundryListener boundryListener) {
		boundryListeners.remove(boundryListener);	
	}

	public boolean hasFocus(){
		// The editor holds the real keyboard focus, so it counts as focus on this control.
		return super.hasFocus() || getGALTextField().hasFocus();
	}

	public void boundryEncountered(GAlTextFieldBoundryEvent boundryEvent) {
		// The flag is cleared before forwarding, so listeners that call back in get normal
		// validation.
		processingBoundryEvent = true;
		processViewEvent(boundryEvent);
		processingBoundryEvent = false;
		fireBoundryEvent(boundryEvent);
	}	
}
