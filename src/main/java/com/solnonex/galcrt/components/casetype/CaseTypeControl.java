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
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * The purpose of this component class is to display a case type to a user.
 * 
 * This class uses a combo box as its view. There is a sub-object that models
 * the code. Changes are passed to that sub-model from the view and afterwards
 * the model is written back to the view.
 */
public class CaseTypeControl extends GALComboBox implements ActionListener,FocusListener,ItemListener,BoundryListener {
	public static final String CASETYPE_PROPERTY = "caseType";
	private GALTextField textField;
	private boolean required = true;
	private boolean loading = false;
	private CaseType caseType;
	/**
	 * Captured while fields are initialised, after the superclass constructor has run and before
	 * initialize() adds this control's own listeners. The focus methods skip these so they never
	 * get the re-sourced events.
	 */
	private FocusListener[] initialFocusListeners = getFocusListeners();
	private Vector<ActionListener> actionListenerVector = new Vector<ActionListener>();
	private Vector<BoundryListener> boundryListeners = new Vector<BoundryListener>();
	private boolean processingViewEvent = false;
	private boolean processingBoundryEvent = false;

	public CaseTypeControl() {
		super();
		caseType = new CaseType();
		initialize();
	}

	public CaseTypeControl(CaseType caseType) {
		super();
		this.caseType = caseType;
		initialize();
	}

	private void initialize() {
		setEditable(true);
		setEditor(getGALTextField());
		setMinimumCharactersForListSearch(1);
		addItemListener(this);
		super.addActionListener(this);
		setModel(getCaseType());
	}

	/*
	 * The model of this case control is a case type object.
	 */
	public void setModel(Object model) {
		// While loading is set, processViewEvent ignores events, so rewriting the text and
		// selection below does not loop back into propertyChange.
		loading = true;
		this.caseType = (CaseType) model;

		DefaultComboBoxModel cbm = (DefaultComboBoxModel) getModel();
		// The code list is filled only while it is empty. If loading fails, the list stays empty
		// and the next setModel call tries again.
		if (cbm.getSize() == 0) {
			try {
				Vector<CaseType> ctv = CaseType.getCaseTypeVector();
				for (CaseType ct : ctv)
					cbm.addElement(ct.getCode());
			} catch (SQLException e) {
				Application.logger.log(Level.SEVERE,
						"unable to load case types.", e);
				e.printStackTrace();
			} catch (CaseTypeNotFoundException e) {
				Application.logger.log(Level.SEVERE,
						"unable to load case types.", e);
				e.printStackTrace();
			}
		}
		if (caseType.getCode() != null) {
			getGALTextField().setText(caseType.getCode());
		} else {
			getGALTextField().setText("");
			cbm.setSelectedItem(null);
		}

		if (required) {
			getGALTextField().setBackground(
					ScreenConstants.jmBackColorRequired);
			// An error with code 1 overrides the required colour. A control that is not required
			// keeps its background unchanged.
			if (caseType.hasError(CaseType.CODENOTFOUND_ERROR))
				getGALTextField().setBackground(
						ScreenConstants.jmBackColorError);
		}
		loading = false;
	}

	// Handles selections events from the view.
	public void processViewEvent(AWTEvent ae) {
		if (loading)
			return;
		if (isSearchingForMatch()) {
			return;
		}
		// propertyChange calls setModel and may show a dialog. View events raised while that runs
		// are dropped.
		if (processingViewEvent)
			return;
		processingViewEvent = true;
		// Item events carry the selected code. Action, boundary and verifier events read the typed
		// text instead.
		if (ae instanceof ItemEvent) {
			propertyChange(new PropertyChangeEvent(this, CASETYPE_PROPERTY, "",
					((ItemEvent) ae).getItem()));
		} else {
			propertyChange(new PropertyChangeEvent(this, CASETYPE_PROPERTY, "",
					textField.getText()));
		}
		// The old value is null, so the event always fires even though the same CaseType instance
		// is passed each time.
		firePropertyChange(CASETYPE_PROPERTY, null, caseType);
		processingViewEvent = false;
	}

	// Passes a changed code from the view to the model, validates it and
	// writes the model back to the view.
	public void propertyChange(PropertyChangeEvent pce) {
		if (pce.getPropertyName().equals(CASETYPE_PROPERTY)) {
			// The new value must not be null. An empty code clears the errors and is not
			// validated, so it never triggers the error message.
			String s = pce.getNewValue().toString().trim();
			boolean hadErrors = caseType.hasErrors();
			caseType.setCode(s);
			caseType.clearErrors();
			if (null != s && !s.equals("")) {
				// Validation is skipped while a boundary event is processed,
				// unless errors were present before this change.
				if (hadErrors || !processingBoundryEvent)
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
	 * Each focus event passes by the receiving listener and is re-directed to
	 * registered listeners, with this control as the source. Listeners present
	 * at construction, this control and its text field are skipped.
	 */
	public void focusGained(FocusEvent fe) {
		FocusEvent feNew = new FocusEvent(this, fe.getID(), fe.isTemporary(),
				fe.getOppositeComponent());
		for (FocusListener focusListener : getFocusListeners()) {
			boolean initial = false;
			for (FocusListener focusListener2 : initialFocusListeners) {
				if (focusListener == focusListener2) {
					initial = true;
					break;
				}
			}
			// Skipping this control and its text field keeps the re-dispatched event from
			// recursing back into these methods.
			if (focusListener != this && focusListener != getGALTextField()
					&& !initial) {
				focusListener.focusGained(feNew);
			}
		}
	}

	public void focusLost(FocusEvent fe) {
		FocusEvent feNew = new FocusEvent(this, fe.getID(), fe.isTemporary(),
				fe.getOppositeComponent());
		for (FocusListener focusListener : getFocusListeners()) {
			boolean initial = false;
			for (FocusListener focusListener2 : initialFocusListeners) {
				if (focusListener == focusListener2) {
					initial = true;
					break;
				}
			}
			if (focusListener != this && focusListener != getGALTextField()
					&& !initial) {
				focusListener.focusLost(feNew);
			}
		}
		// If a drop down box is visible it is closed.
		if (isPopupVisible()) {
			setPopupVisible(false);
		}
	}

	public void itemStateChanged(ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED)
			processViewEvent(ie);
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
			// The editor is two columns wide and takes only letters, forced to upper case.
			textField.setColumns(2);
			textField.setCaseFormat(GALTextField.CaseFormatEnumeration.UPPERCASE);
			textField.setContentFormat(GALTextField.ContentFormatEnumeration.ALPHA_ONLY);
			textField.addFocusListener(this);
			textField.addBoundryListener(this);
			textField.setInputVerifier(new InputVerifier() {
				public boolean verify(JComponent input) {
					// Fired when leaving this field; keeps focus while the data is in error.
					processViewEvent(new ActionEvent(textField, 0, ""));
					// Returning false keeps focus in the field while error 1 remains.
					return !caseType.hasError(CaseType.CODENOTFOUND_ERROR);
				}
			});
		}
		return textField;
	}

	public CaseType getCaseType() {
		return caseType;
	}

	public void setCaseType(CaseType caseType) {
		this.caseType = caseType;
	}

	/**
	 * Listeners are kept here and only receive events rewritten with this control as the source.
	 * initialize() registers through super.addActionListener to get around this override.
	 */
	public void addActionListener(ActionListener l) {
		actionListenerVector.add(l);
	}

	public void actionPerformed(ActionEvent ae) {
		// Only action events from the editor text field are handled. The combo box's own action
		// events are ignored here.
		if (ae.getSource() == getGALTextField()
				&& ae.getID() == ActionEvent.ACTION_PERFORMED) {
			processViewEvent(ae);
			ActionEvent aeNew = new ActionEvent(this, ae.getID(),
					getActionCommand());
			for (ActionListener actionListener : actionListenerVector) {
				actionListener.actionPerformed(aeNew);
			}
		}
	}

	/**
	 * This method allows the passing of the GAlTextFieldBoundryEvent to the
	 * registered boundary listeners. It only passes this event if the data
	 * contained in the instance is valid.
	 * 
	 * @param boundryEvent
	 *            The GAlTextFieldBoundryEvent containing the user's navigation
	 *            request.
	 */
	public void fireBoundryEvent(GAlTextFieldBoundryEvent boundryEvent) {
		// Navigation passes on to boundary listeners only while there is no error with code 1.
		if (!caseType.hasError(CaseType.CODENOTFOUND_ERROR)) {
			for (BoundryListener boundryListener : boundryListeners) {
				boundryListener.boundryEncountered(boundryEvent);
			}
		}
	}

	public void addBoundryListener(BoundryListener boundryListener) {
		boundryListeners.add(boundryListener);
	}

	public void removeBoundryListener(BoundryListener boundryListener) {
		boundryListeners.remove(boundryListener);
	}

	/**
	 * Reports focus when either the combo box or its editor text field has it.
	 */
	public boolean hasFocus() {
		return super.hasFocus() || getGALTextField().hasFocus();
	}

	public void boundryEncountered(GAlTextFieldBoundryEvent boundryEvent) {
		// The flag is set only during processViewEvent, so propertyChange skips validation of a
		// code that had no errors. fireBoundryEvent then checks the error state the update left
		// behind.
		processingBoundryEvent = true;
		processViewEvent(boundryEvent);
		processingBoundryEvent = false;
		fireBoundryEvent(boundryEvent);
	}
}
