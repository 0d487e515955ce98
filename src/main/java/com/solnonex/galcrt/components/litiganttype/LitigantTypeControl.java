/*
 * Provides an editable combo box for choosing a litigant type: the list holds the cached codes and
 * the editor is an uppercase, letters-only text field two columns wide. A selection, an editor
 * action, a boundary event or leaving the editor goes through processViewEvent to propertyChange.
 * That method looks up and validates the type, then redraws the editor through setModel, after
 * which the litigantType property change fires. Editor focus, action and boundary events are
 * re-sent to listeners registered on this control, with the control as the source; boundary events
 * go on only while a valid type is held.
 */
package com.solnonex.galcrt.components.litiganttype;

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

public class LitigantTypeControl extends GALComboBox implements ActionListener,
		FocusListener, ItemListener, BoundryListener {
	public static final String LITIGANTTYPE_PROPERTY = "litigantType";

	private GALTextField textField;

	private boolean required = true;

	/**
	 * Set while setModel updates the editor and list, so the events those updates raise are
	 * ignored by processViewEvent.
	 */
	private boolean loading = false;

	private LitigantType litigantType;

	/**
	 * Captured during field initialisation, before the constructor body runs initialize, so it
	 * holds the listeners the superclass installed; these are never forwarded to.
	 */
	private FocusListener[] initialFocusListeners = getFocusListeners();

	/**
	 * Listeners passed to addActionListener are kept here rather than on the combo box, and only
	 * get events re-sent by actionPerformed.
	 */
	private Vector<ActionListener> actionListenerVector = new Vector<ActionListener>();

	private Vector<BoundryListener> boundryListeners = new Vector<BoundryListener>();
	
	/**
	 * Stops processViewEvent from re-entering when the updates it makes raise further item or
	 * action events.
	 */
	private boolean processingViewEvent = false;
	
	private boolean processingBoundryEvent = false;

	public LitigantTypeControl() {
		initialize();
	}

	private void initialize() {
		setEditable(true);
		setEditor(getGALTextField());
		setMinimumCharactersForListSearch(1);
		addItemListener(this);
		// super is needed because this class's addActionListener only stores into
		// actionListenerVector.
		super.addActionListener(this);
		setModel(getLitigantType());
	}

	public void setModel(Object model) {
		Vector<LitigantType> litigantTypeVector;
		DefaultComboBoxModel defaultComboBoxModel;

		loading = true;
		litigantType = (LitigantType) model;
		defaultComboBoxModel = (DefaultComboBoxModel) getModel();
		// The list is filled only while it is empty; a failed load is logged and leaves it empty,
		// so a later setModel call tries again.
		if (defaultComboBoxModel.getSize() == 0) {
			try {
				litigantTypeVector = LitigantType.getLitigantTypeVector();
				for (Iterator<LitigantType> iterator = litigantTypeVector
						.iterator(); iterator.hasNext();) {
					defaultComboBoxModel.addElement(iterator
							.next().getCode());
				}
			} catch (SQLException e) {
				Application.logger.log(Level.SEVERE,
						"unable to load litigant types.", e);
				e.printStackTrace();
			}
		}
		if ((litigantType != null) && (litigantType.getCode() != null)) {
			getGALTextField().setText(litigantType.getCode());
			
		} else {
			getGALTextField().setText("");
			defaultComboBoxModel.setSelectedItem(null);
		}
		// Colours change only for a non-null type on a required control; with no type the editor
		// keeps its current background.
		if ((litigantType != null) && (required)) {
			getGALTextField().setBackground(
					ScreenConstants.jmBackColorRequired);
			if (litigantType.hasError(LitigantType.CODENOTFOUND_ERROR)) {
				getGALTextField().setBackground(
						ScreenConstants.jmBackColorError);
			}
		}
		loading = false;
	}
	
	public void processViewEvent(AWTEvent event) {
		if ((!loading) && (!isSearchingForMatch()) && (!processingViewEvent)) {
			processingViewEvent = true;
			if (event instanceof ItemEvent) {
				// A selection passes the chosen list item, a code string, as the new value; any
				// other event passes the editor's text.
				propertyChange(new PropertyChangeEvent(this,
						LITIGANTTYPE_PROPERTY, "", ((ItemEvent) event).getItem()));
			} else {
				propertyChange(new PropertyChangeEvent(this,
						LITIGANTTYPE_PROPERTY, "", textField.getText()));				
			}
			// The null old value makes the change fire even when the same type is chosen again.
			firePropertyChange(LITIGANTTYPE_PROPERTY, null, litigantType);
			processingViewEvent = false;
		}		
	}
	
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {		  
		String code;
		
		if (propertyChangeEvent.getPropertyName().equals(LITIGANTTYPE_PROPERTY)) {
			// Input is trimmed, so '  AB ' is looked up as 'AB', and blank input clears the type.
			code = propertyChangeEvent.getNewValue().toString().trim();

			try {			
				if (code.equals("")) {
					code = null;
				}
				if (code != null) {
					// The type returned is the shared cached instance, so errors that isValid sets
					// on it are seen by every holder of that type.
					litigantType = LitigantType.getLitigantType(code);
					// During a boundary event, validation runs only if the type already carries
					// errors. A code not in the list finds no type.
					if ((litigantType != null) && (litigantType.hasErrors() || (!processingBoundryEvent))) {
						litigantType.isValid();
					}
				} else {
					litigantType = null;
				}

				setModel(litigantType);

			} catch (SQLException e) {
				Application.logger.log(Level.SEVERE,
						"Error in propertyChange() method.", e);
				ErrorMessage.showMessage(this);
			}
			// Warns only when a code was entered and no type, or a type reporting
			// CODENOTFOUND_ERROR, was found for it.
			if ((code != null)
					&& ((litigantType == null) || litigantType.hasError(LitigantType.CODENOTFOUND_ERROR))) {
				ErrorMessage.showMessage(this,
						"You must enter a valid litigant type.",
						"Error", false);
			}
		}
	}
		
	public void focusGained(FocusEvent event) {
		FocusListener[] l;
		FocusEvent focusEvent;
		boolean isInitialFocusListener;
		
		// Editor focus events arrive here because the control listens on its editor; they are
		// re-sent with the combo box as source.
		focusEvent = new FocusEvent(this, event.getID(), event.isTemporary(), event
				.getOppositeComponent());
		l = getFocusListeners();
		// forward to listeners added after construction, skipping this control and its editor
		for (int ii = 0; ii < l.length; ii++) {
			isInitialFocusListener = false;
			for (int jj = 0; jj < initialFocusListeners.length; jj++) {
				if (l[ii] == initialFocusListeners[jj]) {
					isInitialFocusListener = true;
					break;
				}
			}
			if ((l[ii] != this) && (l[ii] != getGALTextField()) && (!isInitialFocusListener)) {
				l[ii].focusGained(focusEvent);
			}
		}
	}

	public void focusLost(FocusEvent event) {
		FocusListener[] l;
		FocusEvent focusEvent;
		boolean isInitialFocusListener;
		
		focusEvent = new FocusEvent(this, event.getID(), event.isTemporary(), event
				.getOppositeComponent());
		l = getFocusListeners();
		for (int ii = 0; ii < l.length; ii++) {
			isInitialFocusListener = false;
			for (int jj = 0; jj < initialFocusListeners.length; jj++) {
				if (l[ii] == initialFocusListeners[jj]) {
					isInitialFocusListener = true;
					break;
				}
			}
			if ((l[ii] != this) && (l[ii] != getGALTextField()) && (!isInitialFocusListener)) {
				l[ii].focusLost(focusEvent);
			}
		}
		// Leaving the field also closes an open list.
		if (isPopupVisible()) {
			setPopupVisible(false);
		}
	}

	public void itemStateChanged(ItemEvent event) {
		// Only SELECTED is handled, so the DESELECTED event that comes with a change does not
		// apply it a second time.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			processViewEvent(event);
		}
	}

	public final boolean isRequired() {
		return required;
	}

	public final void setRequired(boolean required) {
		this.required = required;
	}

	private GALTextField getGALTextField() {
      if (textField == null) {
      textField = new GALTextField();
      textField.setColumns(2);
      textField.setCaseFormat(GALTextField.CaseFormatEnumeration.UPPERCASE);
      textField.setContentFormat(GALTextField.ContentFormatEnumeration.ALPHA_ONLY);
      textField.addFocusListener(this);
      textField.addBoundryListener(this);
		
		// While the list is closed, leaving the editor first applies its text. Focus is held only
		// when the type reports CODENOTFOUND_ERROR. An unknown code leaves the type null, so focus
		// moves after the warning is shown.
		textField.setInputVerifier(new InputVerifier() {
			public boolean verify(JComponent input) {
				if (!isPopupVisible()) {
					processViewEvent(new ActionEvent(textField, 0, ""));
					if (litigantType == null) {
						return true;
					} else {
						return !litigantType
								.hasError(LitigantType.CODENOTFOUND_ERROR);
					}
				} else {
					return true;
				}
			}
		});
	  }
	  return textField;
	}
	
	public LitigantType getLitigantType() {
		return litigantType;
	}

	public void setLitigantType(LitigantType litigantType) {
		setModel(litigantType);
	}

	public void addActionListener(ActionListener l) {
		actionListenerVector.add(l);
	}

	public void actionPerformed(ActionEvent event) {
		ActionEvent eventNew;
		
		// Only action events raised by the editor are handled: the text is applied first, then the
		// event is re-sent from this control to the listeners in actionListenerVector.
		if ((event.getSource() == getGALTextField())
				&& (event.getID() == ActionEvent.ACTION_PERFORMED)) {
			processViewEvent(event);
			eventNew = new ActionEvent(this, event.getID(), getActionCommand());
			for (Iterator<ActionListener> iterator = actionListenerVector.iterator(); iterator.hasNext(); ) {
				iterator.next().actionPerformed(eventNew);
			}
		}
	}
	
	public void fireBoundryEvent(GAlTextFieldBoundryEvent event) {
		// A boundary event stops here when the field is empty or holds an unknown code, and when
		// the type reports CODENOTFOUND_ERROR.
		if ((litigantType != null) && (!litigantType.hasError(LitigantType.CODENOTFOUND_ERROR))) {
			for (Iterator<BoundryListener> iterator = boundryListeners.iterator(); iterator.hasNext(); ) {
				iterator.next().boundryEncountered(event);
			}
		}
	}

	public void addBoundryListener(BoundryListener boundryListener) {
		boundryListeners.add(boundryListener);
	}
	
	public void removeBoundryListener(BoundryListener boundryListener) {
		boundryListeners.remove(boundryListener);
	}
	
	public boolean hasFocus() {
		// Counts as focused when only the editor has focus.
		return super.hasFocus() || getGALTextField().hasFocus();
	}
	
	public void boundryEncountered(GAlTextFieldBoundryEvent event) {
		// The flag lets propertyChange skip validating a type without errors; listeners are told
		// only after the view is updated.
		processingBoundryEvent = true;
		processViewEvent(event);
		processingBoundryEvent = false;
		fireBoundryEvent(event);
	}
}
