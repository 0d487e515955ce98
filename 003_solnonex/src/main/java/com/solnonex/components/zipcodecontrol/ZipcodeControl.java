/*
 * Swing panel that puts an editable combo box and a plain text field side by side in one row of a
 * GridBagLayout, and holds a Zipcode model. The combo's editor is a five-column, numeric-only text
 * field. An input verifier on that editor consults the current model before letting focus leave.
 * The panel registers itself as item and action listener on the combo, and as focus and boundary
 * listener on the editor. Construction sets the model first and builds the children second.
 */
package com.solnonex.components.zipcodecontrol;

import com.solnonex.components.BoundryListener;
import com.solnonex.components.GALComboBox;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GAlTextFieldBoundryEvent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class ZipcodeControl extends JPanel implements ActionListener, FocusListener, BoundryListener, PropertyChangeListener, ItemListener
{
	private GALComboBox zipcodeComboBox;
	/**
	 * Read at each verification, not captured, so a Zipcode given later through setZipcode is the
	 * one the editor's verifier checks.
	 */
	private Zipcode zipcode = null;
	private GALTextField textField;
	private GALTextField zipCodeTextField;

	public ZipcodeControl()
	{
		// Supplies a fresh model so the verifier has a non-null Zipcode from the start.
		this(new Zipcode());
	}

	public ZipcodeControl(Zipcode zipcode)
	{
		super();
		// Stores the model before initialize builds the children and their verifier.
		setModel(zipcode);
		initialize();
	}

	public Zipcode getZipcode()
	{
		return zipcode;
	}

	public void setZipcode(Zipcode zipcode)
	{
		setModel(zipcode);
	}

	private void setModel(Zipcode zipcode)
	{
		this.zipcode = zipcode;
	}

	/**
	 * Stub event processor.
	 */
	private void processViewEvent(@SuppressWarnings({"UnusedDeclaration"}) ActionEvent actionEvent)
	{
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize()
	{
		try
		{
			GridBagLayout thisLayout = new GridBagLayout();
			thisLayout.rowWeights = new double[] { 0.7, 0.4 };
			thisLayout.columnWeights = new double[] { 0.1, 0.1 };
			setLayout(thisLayout);
			// The combo goes in column 0 and the zip text field in column 1 of row 0; both stretch
			// horizontally and neither gets vertical weight.
			add(getZipcodeComboBox(), new GridBagConstraints(0, 0, 1, 1, 0.7, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			add(getZipCodeTextField(), new GridBagConstraints(1, 0, 1, 1, 0.4, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		}
		catch (Exception e)
		{
			// A failure here is only printed, so the panel may show without some of its children.
			e.printStackTrace();
		}
	}

	public void actionPerformed(ActionEvent e)
	{
	}

	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
	}

	public void boundryEncountered(GAlTextFieldBoundryEvent boundryEvent)
	{
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
	}

	/**
	 * This method initializes zipcodeComboBox
	 *
	 * @return com.solnonex.components.GALComboBox
	 */
	private GALComboBox getZipcodeComboBox()
	{
		// Built lazily once; later calls return the same combo.
		if (zipcodeComboBox == null)
		{
			zipcodeComboBox = new GALComboBox();
			zipcodeComboBox.setEditable(true);
			// The custom field replaces the default editor, so typing happens in the numeric-only
			// field.
			zipcodeComboBox.setEditor(getZipcodeComboBoxEditor());
			zipcodeComboBox.setMinimumCharactersForListSearch(2);
			zipcodeComboBox.addItemListener(this);
			zipcodeComboBox.addActionListener(this);
		}
		return zipcodeComboBox;
	}

	/**
	 * This method initializes textField
	 *
	 * @return com.solnonex.components.GALTextField
	 */
	private GALTextField getZipcodeComboBoxEditor()
	{
		if (textField == null)
		{
			textField = new GALTextField();
			textField.setColumns(5);
			textField.setContentFormat(GALTextField.ContentFormatEnumeration.NUMERIC_ONLY);
			textField.addFocusListener(this);
			textField.addBoundryListener(this);
			// Swing runs this verifier when focus tries to leave the editor; a false result keeps
			// focus in the field.
			textField.setInputVerifier(new InputVerifier()
			{
				@Override
				public boolean verify(JComponent input)
				{
					processViewEvent(new ActionEvent(textField, 0, ""));
					// Focus may leave only while the model does not report the code-not-found
					// error.
					return !zipcode.hasError(Zipcode.CODENOTFOUND_ERROR);
				}
			});
		}
		return textField;
	}

	/**
	 * This method initializes zipCodeTextField
	 *
	 * @return com.solnonex.components.GALTextField
	 */
	private GALTextField getZipCodeTextField()
	{
		if (zipCodeTextField == null)
		{
			zipCodeTextField = new GALTextField();
			zipCodeTextField.setText("");
		}
		return zipCodeTextField;
	}

	public void itemStateChanged(ItemEvent e)
	{
	}
}
