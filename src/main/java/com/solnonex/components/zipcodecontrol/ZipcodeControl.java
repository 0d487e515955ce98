/*
 * Builds a panel holding an editable combo box and a plain text field side by side in one grid
 * row, bound to a Zipcode model. The combo's editor is a five-column numeric-only text field whose
 * input verifier consults the model and keeps focus in the field while the model reports a
 * code-not-found error. The panel registers itself as the item and action listener of the combo
 * and as the focus and boundary listener of the editor. Each child is created once by its getter
 * during initialize.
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

public class ZipcodeControl extends JPanel implements ActionListener,
        FocusListener, BoundryListener, PropertyChangeListener, ItemListener {
    private GALComboBox zipcodeComboBox;
    private GALTextField zipCodeTextField;
    private Zipcode zipcode = null;

    public ZipcodeControl() {
        // Starts with a fresh Zipcode so the verifier has a model to query.
        this(new Zipcode());
    }

    public ZipcodeControl(Zipcode zipcode) {
        // The model is stored before the components are built; the editor's verifier reads it on
        // every check.
        setModel(zipcode);
        initialize();
    }

    public Zipcode getZipcode() {
        return zipcode;
    }

    /**
     * The verifier reads the field at each check, so a model set here takes effect on the next
     * verification without rebuilding the editor.
     */
    public void setZipcode(Zipcode zipcode) {
        setModel(zipcode);
    }

    private void setModel(Zipcode zipcode) {
        this.zipcode = zipcode; // this.zipcode is the model.
    }

    private void processViewEvent(ActionEvent e) {
    }

    private void initialize() {
        try {
            GridBagLayout thisLayout = new GridBagLayout();
            thisLayout.rowWeights = new double[] { 0.7, 0.4 };
            thisLayout.columnWeights = new double[] { 0.1, 0.1 };
            this.setLayout(thisLayout);
            // Combo box at column 0 and the second text field at column 1 of row 0, both stretched
            // horizontally with no insets.
            add(getZipcodeComboBox(),
                new GridBagConstraints(0, 0, 1, 1, 0.7, 0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0,
                    0));
            add(getZipCodeTextField(),
                new GridBagConstraints(1, 0, 1, 1, 0.4, 0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0,
                    0));
        } catch (Exception e) {
            // A failure is printed and the constructor still returns, leaving the panel with
            // whatever was added before it.
            e.printStackTrace();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void boundryEncountered(GAlTextFieldBoundryEvent boundryEvent) {
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * This method initializes zipcodeComboBox
     * 
     * @return GALComboBox
     */
    private GALComboBox getZipcodeComboBox() {
        if (zipcodeComboBox == null) {
            zipcodeComboBox = new GALComboBox();
            zipcodeComboBox.setEditable(true);
            zipcodeComboBox.setEditor(getZipcodeComboBoxEditor());
            // Passes 2 as the minimum character count for the combo's list search.
            zipcodeComboBox.setMinimumCharactersForListSearch(2);
            zipcodeComboBox.addItemListener(this);
            zipcodeComboBox.addActionListener(this);
        }
        return zipcodeComboBox;
    }

    /**
     * Holds the combo's editor, separate from zipCodeTextField in column 1.
     */
    private GALTextField textField;

    /**
     * This method initializes the editor of zipcodeComboBox
     * 
     * @return GALTextField
     */
    private GALTextField getZipcodeComboBoxEditor() {
        if (textField == null) {
            textField = new GALTextField();
            textField.setColumns(5);
            textField.setContentFormat(GALTextField.ContentFormatEnumeration.NUMERIC_ONLY);
            textField.addFocusListener(this);
            textField.addBoundryListener(this);
            textField.setInputVerifier(new InputVerifier() {
                @Override
                public boolean verify(JComponent input) {
                    // The event uses the editor as its source, id 0 and an empty command;
                    // returning false makes Swing keep focus in the editor.
                    processViewEvent(new ActionEvent(textField, 0, ""));
                    // input is rejected while the model reports an error
                    return !zipcode.hasError(Zipcode.CODENOTFOUND_ERROR);
                }
            });
        }
        return textField;
    }

    /**
     * This method initializes zipCodeTextField
     * 
     * @return GALTextField
     */
    private GALTextField getZipCodeTextField() {
        if (zipCodeTextField == null) {
            zipCodeTextField = new GALTextField();
            zipCodeTextField.setText("");
        }
        return zipCodeTextField;
    }
}
