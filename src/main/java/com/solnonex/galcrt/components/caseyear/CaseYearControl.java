/*
 * Edits a CaseYear through an editable combo box whose editor is a numeric text field and whose
 * list holds the range's years, newest first. Enter in the field, a list selection, a boundary
 * event from the field and the input verifier all pass through processViewEvent. That method hands
 * the text or item to propertyChange, which parses, stores and validates it in the CaseYear,
 * redraws the control through setModel, and then fires a "year" property change. The loading and
 * processingViewEvent flags stop setModel and nested calls from feeding back into that path.
 * Action, focus and boundary events are re-sent to this control's own listeners.
 */
package com.solnonex.galcrt.components.caseyear;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.BoundryListener;
import com.solnonex.components.GALComboBox;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GAlTextFieldBoundryEvent;
import com.solnonex.components.ScreenConstants;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * This comboBox equivalent control lets the user select a year. It uses a Model
 * of type CaseYear<br>
 * 
 * When year changes it fires a PropertyChangeEvent with the propertyName "year"
 */
@SuppressWarnings("serial")
public class CaseYearControl extends GALComboBox implements ActionListener, FocusListener,
		ItemListener, BoundryListener {
	/**
	 * The property name that propertyChange filters on, and also the name of the change event
	 * fired to listeners.
	 */
	public static final String CASEYEAR_PROPERTY = "year";

	private GALTextField textField;
	private CaseYear caseYear;
	/**
	 * Set only while setModel runs, so that processViewEvent ignores the text and selection
	 * changes that setModel itself makes.
	 */
	private boolean loading = false;
	private boolean required = true;
	private Color originalBackgroundColor = null;

	/**
	 * The focus listeners the combo already had before initialize ran; focusGained and focusLost
	 * never forward to these.
	 */
	private FocusListener initialFocusListeners[] = null;

	/**
	 * Outside action listeners are kept here rather than on the combo, so they receive only the
	 * Enter event that actionPerformed re-sends with this control as its source.
	 */
	private Vector<ActionListener> actionListenerVector = new Vector<ActionListener>();
	private Vector<BoundryListener> boundryListeners = new Vector<BoundryListener>();

	private boolean processingViewEvent = false;
	/**
	 * True only while boundryEncountered runs. propertyChange then skips the short-entry error and
	 * its message, and validates only when errors are already set.
	 */
	private boolean processingBoundryEvent = false;

	public CaseYearControl() {
		this.caseYear = new CaseYear();
		initialize();
	}

	public CaseYearControl(CaseYear caseYear) {
		this.caseYear = caseYear;
		initialize();
	}

	public CaseYear getCaseYear() {
		return caseYear;
	}

	public void setCaseYear(CaseYear caseYear) {
		this.caseYear = caseYear;
	}

	@SuppressWarnings("rawtypes")
	private void initialize() {
		// Read before any listener is added here, so that the array records only the listeners
		// that already existed.
		initialFocusListeners = getFocusListeners();

		setEditable(true);
		setEditor(getGALTextField());

		addItemListener(this);
		// Registered on super because the addActionListener override below sends outside listeners
		// to actionListenerVector instead.
		super.addActionListener(this);

		setModel(getCaseYear());
	}

	private GALTextField getGALTextField() {
		if (textField == null) {
			textField = new GALTextField();
			textField.setColumns(4);
			textField.setContentFormat(GALTextField.ContentFormatEnumeration.NUMERIC_ONLY);

			textField.addFocusListener(this);
			textField.addBoundryListener(this);

			// for error indication, but will be over ridden when required
			originalBackgroundColor = textField.getBackground();

			// When focus tries to leave, the entered text is pushed through the model. Focus is
			// kept while the year is non-numeric or out of range, but an empty field, which gives
			// a missing year, lets focus go.
			textField.setInputVerifier(new InputVerifier() {

				public boolean verify(JComponent input) {
					processViewEvent(new ActionEvent(textField, 0, ""));
					if (caseYear.hasError(CaseYear.INVALIDYEAR_ERROR)) {
						return false;
					}
					if (caseYear.hasError(CaseYear.OUT_OF_RANGE_ERROR)) {
						return false;
					}
					return true;
				}

			});
		}
		return textField;
	}

	@SuppressWarnings("unchecked")
	public void setModel(Object model) {
		loading = true;

		caseYear = (CaseYear) model;
		DefaultComboBoxModel defaultComboBoxModel = (DefaultComboBoxModel) getModel();

		// The list is filled only once, from the end year down to the start year; for example, a
		// range of 1950 to 1955 gives the items "1955" through "1950". Later changes to the range
		// do not rebuild it.
		if (defaultComboBoxModel.getSize() == 0) {
			CaseYearRange caseYearRange = caseYear.getCaseYearRange();
			for (int currentYear = caseYearRange.getEndYear(); currentYear >= caseYearRange
					.getStartYear(); currentYear--) {
				defaultComboBoxModel.addElement(currentYear + "");
			}
		}

		if (caseYear.getYear() == null) {
			getGALTextField().setText("");
			defaultComboBoxModel.setSelectedItem(null);
		} else {
			// A year of zero or below, such as the -1 stored for non-numeric input, leaves the
			// field text as typed.
			if (caseYear.getYear() > 0) {
				getGALTextField().setText(caseYear.getYear() + "");
			}
		}

		// The required colour is the base colour, and the error colour set just below overrides
		// it.
		if (required) {
			getGALTextField().setBackground(ScreenConstants.jmBackColorRequired);
		} else {
			getGALTextField().setBackground(originalBackgroundColor);
		}

		// Set initial backgroundColor
		if (caseYear.hasError(CaseYear.OUT_OF_RANGE_ERROR)) {
			getGALTextField().setBackground(ScreenConstants.jmBackColorError);
		} else if (caseYear.hasError(CaseYear.INVALIDYEAR_ERROR)) {
			getGALTextField().setBackground(ScreenConstants.jmBackColorError);
		}

		// Focus returns to the field whenever any error is set, including a missing year.
		if (caseYear.hasErrors()) {
			getGALTextField().requestFocus();
		}

		loading = false;
	}

	public final boolean isRequired() {
		return required;
	}

	public final void setRequired(boolean required) {
		this.required = required;
	}

	public void addActionListener(ActionListener l) {
		actionListenerVector.add(l);
	}

	/**
	 * actionListeners are only fired on an Enter keyPress event.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		// We only want the enter key action event.
		if (actionEvent.getSource() == getGALTextField() && actionEvent.getID() == ActionEvent.ACTION_PERFORMED) {
			processViewEvent(actionEvent);

			// Fire additional actionListeners
			ActionEvent actionEventNew = new ActionEvent(this, actionEvent.getID(),
					getActionCommand());
			for (ActionListener actionListener : actionListenerVector) {
				actionListener.actionPerformed(actionEventNew);
			}
		}
	}

	// this method processes the event fired from the view
	public void processViewEvent(AWTEvent event) {
		// Skips the event while setModel runs, while the combo is searching for a match, and when
		// called again from inside its own run.
		if (!loading && !isSearchingForMatch() && !processingViewEvent) {
			processingViewEvent = true;

			// A list selection supplies the chosen item string; every other event supplies the
			// current field text.
			if (event instanceof ItemEvent) {
				propertyChange(new PropertyChangeEvent(this, CASEYEAR_PROPERTY, caseYear,
						((ItemEvent) event).getItem()));
			} else {
				propertyChange(new PropertyChangeEvent(this, CASEYEAR_PROPERTY, caseYear, textField
						.getText()));
			}
			// The old value is null, so the change is always fired, and it carries the CaseYear
			// itself.
			firePropertyChange(CASEYEAR_PROPERTY, null, caseYear);

			processingViewEvent = false;
		}
	}

	// applies the entered value to the caseYear model and validates it
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		if (propertyChangeEvent.getPropertyName().equals(CASEYEAR_PROPERTY)) {
			try {
				// Empty text is routed into the NullPointerException branch, which stores a null
				// year that isValid reports as missing.
				String newValue = propertyChangeEvent.getNewValue().toString().trim();

				if (newValue.equals("")) {
					throw new NullPointerException();
				}

				caseYear.setYear(Integer.parseInt(newValue));

				// A single digit counts as too short: for example, "7" is stored by setYear as
				// 2007. Outside a boundary event the entry is marked out of range and reported;
				// during a boundary event the field is only redrawn showing 2007.
				if (newValue.length() < 2) {
					if (!processingBoundryEvent) {
						caseYear.setError(CaseYear.OUT_OF_RANGE_ERROR);
					}
					setModel(caseYear);
					if (!processingBoundryEvent) {
						ErrorMessage.showMessage(this,
								"You must enter a minimum of two digits.", "Error", false);
					}
					return;
				}

			} catch (NumberFormatException nE) {
				// Non-numeric text is stored as -1, which isValid flags as an invalid year.
				caseYear.setYear(-1);
			} catch (NullPointerException nE) {
				caseYear.setYear(null);
			}

			// During a boundary event a model with no errors is not revalidated, so no range
			// message is shown for that entry.
			if (caseYear.hasErrors() || !processingBoundryEvent) {
				caseYear.isValid();
			}

			setModel(caseYear);

			if (caseYear.hasError(CaseYear.INVALIDYEAR_ERROR)) {
				ErrorMessage.showMessage(this, "Case year needs to be a valid number.", "Error",
						false);
			} else if (caseYear.hasError(CaseYear.OUT_OF_RANGE_ERROR)) {
				ErrorMessage.showMessage(this, "The year must be between "
						+ caseYear.getCaseYearRange().getStartYear() + " and "
						+ caseYear.getCaseYearRange().getEndYear() + ".", "Error", false);
			}
		}
	}

	public void focusGained(FocusEvent focusEvent) {
		FocusEvent focusEventNew = new FocusEvent(this, focusEvent.getID(), focusEvent
				.isTemporary(), focusEvent.getOppositeComponent());

		for (FocusListener listener : getFocusListeners()) {
			boolean isInitialFocusListener = false;
			for (FocusListener initialFocusListener : initialFocusListeners) {
				if (listener == initialFocusListener) {
					isInitialFocusListener = true;
					break;
				}
			}
			// Skips this control, the editor and the listeners that existed at initialize, so the
			// re-sourced event reaches only listeners added later and does not loop back.
			if (listener != this && listener != getGALTextField() && !isInitialFocusListener) {
				listener.focusGained(focusEventNew);
			}
		}
	}

	public void focusLost(FocusEvent focusEvent) {
		FocusEvent focusEventNew = new FocusEvent(this, focusEvent.getID(), focusEvent
				.isTemporary(), focusEvent.getOppositeComponent());

		for (FocusListener listener : getFocusListeners()) {
			boolean isInitialFocusListener = false;
			for (FocusListener initialFocusListener : initialFocusListeners) {
				if (listener == initialFocusListener) {
					isInitialFocusListener = true;
					break;
				}
			}
			if (listener != this && listener != getGALTextField() && !isInitialFocusListener) {
				listener.focusLost(focusEventNew);
			}
		}

		// Leaving the field also closes an open list popup.
		if (isPopupVisible()) {
			setPopupVisible(false);
		}
	}

	public void itemStateChanged(ItemEvent itemEvent) {
		if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
			processViewEvent(itemEvent);
		}
	}

	public void fireBoundryEvent(GAlTextFieldBoundryEvent textFieldBoundryEvent) {
		// A missing year does not stop forwarding; only an invalid or out-of-range error does.
		if (!caseYear.hasError(CaseYear.OUT_OF_RANGE_ERROR)
				&& !caseYear.hasError(CaseYear.INVALIDYEAR_ERROR)) {
			for (BoundryListener boundryListener : boundryListeners) {
				boundryListener.boundryEncountered(textFieldBoundryEvent);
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
		return super.hasFocus() || getGALTextField().hasFocus();
	}

	public void boundryEncountered(GAlTextFieldBoundryEvent boundryEvent) {
		// The flag stays set only for the duration of processViewEvent, so propertyChange can tell
		// this path apart from the others.
		processingBoundryEvent = true;
		processViewEvent(boundryEvent);
		processingBoundryEvent = false;

		fireBoundryEvent(boundryEvent);
	}

	public boolean requestFocusInWindow() {
		return getGALTextField().requestFocusInWindow();
	}
}
