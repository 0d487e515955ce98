/*
 * A text field that also serves as a combo box editor and listens to its own key and focus events.
 * It filters typed characters by a content format (digits, letters, currency, ZIP code), treats a
 * nonzero column count as a maximum length, and forces case. Inside a GALComboBox, each accepted
 * key builds the text the field is about to hold and asks the combo box to select the closest
 * match. While that request runs, the movingPositionInList flag makes setItem leave the typed text
 * alone. On focus loss, currency and ZIP text are padded into fixed forms, and reaching the length
 * limit with a letter or digit notifies the BoundryListeners.
 */
package com.solnonex.components;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxEditor;

public class GALTextField extends javax.swing.JTextField implements ComboBoxEditor, KeyListener, FocusListener
{
    public static final String VALUE_PROPERTY = "value";

    public enum CaseFormatEnumeration
    {

        NONE, UPPERCASE, LOWERCASE
    }

    public enum ContentFormatEnumeration
    {

        NONE, NUMERIC_ONLY, ALPHA_ONLY, NUMERIC_CURRENCY, ZIPCODE
    }
    private CaseFormatEnumeration caseFormat = CaseFormatEnumeration.NONE;
    private ContentFormatEnumeration contentFormat = ContentFormatEnumeration.NONE;
    private boolean selectAllOnFocus = true;
    /**
     * True only while keyTyped asks the parent combo box for a match; setItem does not replace the
     * text while it is set.
     */
    private boolean movingPositionInList = false;
    private java.util.Vector<BoundryListener> boundryListeners = new java.util.Vector<BoundryListener>();
    /**
     * True while setItem runs; keyReleased fires no boundary event while it is set.
     */
    private boolean settingItem = false;
    /**
     * Recorded in keyPressed so that keyReleased fires a boundary event only for the key that was
     * last pressed.
     */
    private char lastCharTyped;

    public GALTextField()
    {
        super();
        initialize();
    }

    public GALTextField(String text)
    {
        super(text);
        initialize();
    }

    private void initialize()
    {
        // The field listens to its own events, so the filtering and formatting apply to anything
        // typed into it.
        this.addKeyListener(this);
        this.addFocusListener(this);
    }

    public final char getLastCharTyped()
    {
        return lastCharTyped;
    }

    //
    // Editor Methods
    //
    @Override
    public java.awt.Component getEditorComponent()
    {
        return this;
    }

    @Override
    public void setItem(Object anObject)
    {
        settingItem = true;
        if (!movingPositionInList)
        {
           // Items that are not Strings are shown by their string form.
           setText(anObject == null ? null : anObject.toString());
        }
        settingItem = false;
    }

    @Override
    public Object getItem()
    {
        return this.getText();
    }

    //
    // KeyListener Methods
    //
    @Override
    public void keyTyped(KeyEvent e)
    {
        // A consumed key is not inserted. Currency and ZIP code formats each accept one separator:
        // with text "12.5", another '.' is rejected.
        if (contentFormat == ContentFormatEnumeration.NUMERIC_ONLY && !Character.isDigit(e.getKeyChar()))
        {
            e.consume();
        }
        else if (contentFormat == ContentFormatEnumeration.NUMERIC_CURRENCY && !Character.isDigit(e.getKeyChar()) &&
                 !(e.getKeyChar() == '.' && this.getText().indexOf(".") == -1))
        {
            e.consume();
        }
        else if (contentFormat == ContentFormatEnumeration.ALPHA_ONLY && !Character.isLetter(e.getKeyChar()))
        {
            e.consume();
        }
        else if (contentFormat == ContentFormatEnumeration.ZIPCODE && !Character.isDigit(e.getKeyChar()) &&
                 !(e.getKeyChar() == '-' && this.getText().indexOf("-") == -1))
        {
            e.consume();
        }

        // When text is selected, the typed key replaces it, so no length check is made; otherwise,
        // with 5 columns and text "12345", a sixth character is consumed. Zero columns means no
        // limit.
        int numberOfColumnsSelected = 0;
        if (this.getSelectedText() != null)
        {
            numberOfColumnsSelected = this.getSelectedText().length();
        }
        else if (this.getText().length() - numberOfColumnsSelected >= this.getColumns() && this.getColumns() != 0)
        {
            e.consume();
        }

        // Case is forced on the event itself, so the converted character is the one inserted and
        // the one used for matching below.
        if (caseFormat == CaseFormatEnumeration.UPPERCASE)
        {
            e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
        }
        else if (caseFormat == CaseFormatEnumeration.LOWERCASE)
        {
            e.setKeyChar(Character.toLowerCase(e.getKeyChar()));
        }

        if (!e.isConsumed())
        {
            movingPositionInList = true;

            if (this.getParent() instanceof GALComboBox)
            {
                // The text is predicted because the key is not yet inserted: "abc" with "b"
                // selected and 'x' typed gives "axc".
                String futureText = this.getText().substring(0, this.getSelectionStart()) + e.getKeyChar() + this.getText().substring(this.getSelectionEnd());
                GALComboBox parent = (GALComboBox)this.getParent();
                parent.selectClosestMatch(futureText);
            }
            movingPositionInList = false;
        }
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        // Keeps the pressed character for the comparison in keyReleased.
        lastCharTyped = e.getKeyChar();
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
        // With 0 columns there is no length limit.
        if (!settingItem && this.getColumns() != 0 &&
            this.getText().length() >= this.getColumns() &&
            Character.isLetterOrDigit(e.getKeyChar()) &&
            e.getKeyChar() == lastCharTyped)
        {
            // Fire boundry
            fireBoundryEvent(new GAlTextFieldBoundryEvent(this, GAlTextFieldBoundryEvent.ReasonEnumeration.MAX_LENGTH, e.getKeyChar()));
        }
    }

    //
    // FocusListener Methods
    //
    @Override
    public void focusGained(FocusEvent e)
    {
        // Removes the "$" that focusLost added, so the text can be edited as digits and one '.'.
        if (contentFormat == ContentFormatEnumeration.NUMERIC_CURRENCY)
        {
            this.setText(this.getText().replaceAll("\\$", ""));
        }

        if (selectAllOnFocus)
        {
            this.selectAll();
        }
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        if (contentFormat == ContentFormatEnumeration.NUMERIC_CURRENCY)
        {
            formatCurrency();
        }
        else if (contentFormat == ContentFormatEnumeration.ZIPCODE)
        {
            formatZipcode();
        }

        // Moving the caret to 0 makes the start of the text visible once focus has gone.
        this.setCaretPosition(0);
    }

    /**
     * Prefixes a single "$" and pads the cents to two digits, cutting off any further digits:
     * "12.5" gives "$12.50", "12." gives "$12.00" because split drops the trailing empty part,
     * "12.345" gives "$12.34", and an empty text gives "$" and then "$0.00".
     */
    protected void formatCurrency()
    {
        this.setText("$" + this.getText().replaceAll("\\$", ""));
        String[] currency = this.getText().split("\\.");

        // The whole-dollar part has length 1 only when it is the bare "$", as with ".5", which
        // becomes "$0.50".
        if (currency[0].trim().length() == 1)
        {
            currency[0] += "0";
        }

        switch (currency.length)
        {
            case 1:
                this.setText(currency[0] + ".00");
                break;
            case 2:
                currency[1] = (currency[1] + "00").substring(0, 2);
                this.setText(currency[0] + "." + currency[1]);
                break;
        }
    }

    /**
     * Pads the part after '-' to four digits: "12345" gives "12345-0000", "12345-6" gives
     * "12345-6000", and "-12" gives "00000-1200" because an empty first part is replaced with
     * "00000".
     */
    protected void formatZipcode()
    {
        String[] zipcodeParts = this.getText().split("-");

        if (zipcodeParts[0].trim().length() == 0)
        {
            zipcodeParts[0] += "00000";
        }

        switch (zipcodeParts.length)
        {
            case 1:
                this.setText(zipcodeParts[0] + "-0000");
                break;
            case 2:
                zipcodeParts[1] = (zipcodeParts[1] + "0000").substring(0, 4);
                this.setText(zipcodeParts[0] + "-" + zipcodeParts[1]);
                break;
        }
    }

    public final CaseFormatEnumeration getCaseFormat()
    {
        return caseFormat;
    }

    public final void setCaseFormat(CaseFormatEnumeration caseFormat)
    {
        this.caseFormat = caseFormat;
    }

    public final ContentFormatEnumeration getContentFormat()
    {
        return contentFormat;
    }

    public final void setContentFormat(ContentFormatEnumeration contentFormat)
    {
        this.contentFormat = contentFormat;
    }

    public final boolean isSelectAllOnFocus()
    {
        return selectAllOnFocus;
    }

    public final void setSelectAllOnFocus(boolean selectAllOnFocus)
    {
        this.selectAllOnFocus = selectAllOnFocus;
    }

    //
    // Boundry Methods
    //
    public void fireBoundryEvent(GAlTextFieldBoundryEvent textFieldBoundryEvent)
    {
        // Listeners are notified in the order they were added.
        for (BoundryListener boundryListener : boundryListeners)
        {
            boundryListener.boundryEncountered(textFieldBoundryEvent);
        }
    }

    public void addBoundryListener(BoundryListener boundryListener)
    {
        boundryListeners.add(boundryListener);
    }

    public void removeBoundryListener(BoundryListener boundryListener)
    {
        boundryListeners.remove(boundryListener);
    }
}
