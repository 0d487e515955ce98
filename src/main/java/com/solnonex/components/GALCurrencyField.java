/*
 * Currency-only GALTextField, right-aligned, that shows a Double through formatCurrency: the
 * default 0.00 becomes "0.0" and then "$0.00". getValue strips "$" and parses the rest.
 */
package com.solnonex.components;

public class GALCurrencyField
        extends GALTextField
{

  public GALCurrencyField()
  {
    this(0.00);
  }

  public GALCurrencyField(Double value)
  {
    super(value + "");
    setContentFormat(ContentFormatEnumeration.NUMERIC_CURRENCY);
    setHorizontalAlignment(GALTextField.RIGHT);
    formatCurrency();
  }

  public Double getValue()
  {
    return Double.parseDouble(getText().replaceAll("\\$",""));
  }

  public void setValue(Double value)
  {
    setText(value + "");
    formatCurrency();
  }
}
