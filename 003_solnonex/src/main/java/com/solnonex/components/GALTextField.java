/*
 * Text field that filters typed keys by content format, caps length at the column count, forces
 * case, and reformats currency and ZIP text when focus leaves. It also works as a combo box
 * editor: inside a GALComboBox each accepted key asks the parent to select the closest item, while
 * movingPositionInList stops setItem from overwriting the typed text. Boundary listeners hear when
 * a letter or digit key is released on a full field.
 */
package com.solnonex.components;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;

public class GALTextField
  extends JTextField
  implements ComboBoxEditor, KeyListener, FocusListener
{
  public static final String VALUE_PROPERTY = "value";
  public static enum CaseFormatEnumeration
  {
    NONE,
    UPPERCASE,
    LOWERCASE
  }
  private CaseFormatEnumeration caseFormat = CaseFormatEnumeration.NONE;
  public static enum ContentFormatEnumeration
  {
    NONE,
    NUMERIC_ONLY,
    ALPHA_ONLY,
    NUMERIC_CURRENCY,
    ZIPCODE
  }
  private ContentFormatEnumeration contentFormat = ContentFormatEnumeration.NONE;
  private boolean selectAllOnFocus = true;
  private boolean movingPositionInList = false;
  private Vector<BoundryListener> boundryListeners = new Vector();

  public GALTextField()
  {
    initialize();
  }

  public GALTextField(String text)
  {
    super(text);
    initialize();
  }

  private void initialize()
  {
    addKeyListener(this);
    addFocusListener(this);
  }

  /**
   * True only while setItem runs; keyReleased fires no boundary event then.
   */
  private boolean settingItem = false;

  public Component getEditorComponent()
  {
    return this;
  }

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

  public Object getItem()
  {
    return this.getText();
  }

  public void keyTyped(KeyEvent e)
  {
    if(contentFormat == ContentFormatEnumeration.NUMERIC_ONLY)
    {
      if(Character.isDigit(e.getKeyChar()) == false)
      {
        e.consume();
      }
    }else if(contentFormat == ContentFormatEnumeration.NUMERIC_CURRENCY)
    {
      // A digit, or a '.' only while the text has none: "12.5" can be typed, a second '.' is
      // dropped. ZIPCODE below applies the same rule to '-'.
      if(Character.isDigit(e.getKeyChar()) == false && ((e.getKeyChar() == '.' && getText().indexOf(".") == -1)==false))
      {
        e.consume();
      }
    }else if(contentFormat == ContentFormatEnumeration.ALPHA_ONLY)
    {
      if(Character.isLetter(e.getKeyChar()) == false)
      {
        e.consume();
      }
    }else if(contentFormat == ContentFormatEnumeration.ZIPCODE)
    {
      if(Character.isDigit(e.getKeyChar()) == false && ((e.getKeyChar() == '-' && getText().indexOf("-") == -1)==false))
      {
        e.consume();
      }
    }
    int numberOfColumnsSelected = 0;
    // With text selected the key replaces it, so no length limit applies; otherwise a key is
    // dropped once the length reaches getColumns(), 0 meaning unlimited. With 5 columns and
    // "12345" unselected, a sixth key is consumed.
    if(getSelectedText() != null)
    {
      numberOfColumnsSelected = getSelectedText().length();
    }
    else if(getText().length()-numberOfColumnsSelected >= getColumns() && getColumns() != 0)
    {
      e.consume();
    }
    // The event's own character is changed, so both the inserted text and the futureText below get
    // the converted case.
    if(caseFormat == CaseFormatEnumeration.UPPERCASE)
    {
      e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
    }else if(caseFormat == CaseFormatEnumeration.LOWERCASE)
    {
      e.setKeyChar(Character.toLowerCase(e.getKeyChar()));
    }
    if(e.isConsumed() == false)
    {
      movingPositionInList = true;
      if (getParent() instanceof GALComboBox)
      {
        // Text as it will read after this key replaces the selection: "abc" with "b" selected and
        // 'x' typed gives "axc".
        String futureText = getText().substring(0, getSelectionStart()) + e.getKeyChar() + getText().substring(getSelectionEnd());
        GALComboBox parent = (GALComboBox) getParent();
        parent.selectClosestMatch(futureText);
      }
      movingPositionInList = false;
    }
  }
  private char lastCharTyped;

  public final char getLastCharTyped()
  {
    return lastCharTyped;
  }

  public void keyPressed(KeyEvent e)
  {
    // keyReleased compares against this, so a boundary event needs the released key to match the
    // last key pressed.
    lastCharTyped = e.getKeyChar();
  }

  public void keyReleased(KeyEvent e)
  {
    if (!settingItem)
    {
      if(getText().length() >= getColumns() && getColumns() != 0)
      {
        if(Character.isLetterOrDigit(e.getKeyChar()))
        {
          if(e.getKeyChar() == lastCharTyped)
          {
            fireBoundryEvent(new GAlTextFieldBoundryEvent(this, GAlTextFieldBoundryEvent.ReasonEnumeration.MAX_LENGTH, e.getKeyChar()));
          }
        }
      }
    }
  }

  public void focusGained(FocusEvent e)
  {
    if(contentFormat == ContentFormatEnumeration.NUMERIC_CURRENCY )
    {
      // Drops the '$' that formatCurrency adds so the number can be edited; focusLost puts it
      // back.
      setText(getText().replaceAll("\\$",""));
    }
    if(selectAllOnFocus)
    {
      selectAll();
    }
  }

  public void focusLost(FocusEvent e)
  {
    if(contentFormat == ContentFormatEnumeration.NUMERIC_CURRENCY )
    {
      formatCurrency();
    }
    else if(contentFormat == ContentFormatEnumeration.ZIPCODE )
    {
      formatZipcode();
    }
    setCaretPosition(0);
  }
  
  
  
  /**
   * Rewrites the text as "$", the whole part and exactly two decimals, truncating extra digits:
   * "5" gives "$5.00", ".5" gives "$0.50", "12.345" gives "$12.34", empty text gives "$0.00". With
   * more than one '.', only the leading '$' is applied.
   */
  protected void formatCurrency()
  {
    setText("$"+getText().replaceAll("\\$",""));
    String []currency = getText().split("\\.");
    // A whole part of only "$" means no digits before the point, so a 0 is added.
    if(currency[0].trim().length() == 1){currency[0] += "0";}
    switch(currency.length)
    {
      case 1:
        setText(currency[0] + ".00");
        break;
      case 2:
        currency[1] = (currency[1] + "00").substring(0, 2);
        setText(currency[0] + "." + currency[1]);
        break;
      default: // garbage in no money changed
        break;
    }
  }

  
  /**
   * Pads to the ZIP+4 shape: "12345" gives "12345-0000", "12345-67" gives "12345-6700", empty text
   * gives "00000-0000". A short first part is not padded, and text with more than one '-' is left
   * unchanged.
   */
  protected void formatZipcode()
  {
    String []currency = getText().split("-");

    if(currency[0].trim().length() == 0){currency[0] += "00000";}
    switch(currency.length)
    {
      case 1:
        setText(currency[0] + "-0000");
        break;
      case 2:
        currency[1] = (currency[1] + "0000").substring(0, 4);
        setText(currency[0] + "-" + currency[1]);
        break;
      default: // garbage in, text unchanged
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

  /**
   * Calls every registered listener in the order added, on the calling thread.
   */
  public void fireBoundryEvent(GAlTextFieldBoundryEvent textFieldBoundryEvent)
  {
    for(BoundryListener boundryListener:boundryListeners)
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
