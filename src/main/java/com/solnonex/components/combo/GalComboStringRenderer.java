package com.solnonex.components.combo;

/**
 * The ComboBox will use this to render items in the combo list of items. Value only.
 */

public interface GalComboStringRenderer {
	/**
	 * Takes any item object, so implementations must handle every type the list holds.
	 */
	public String getStringValue(Object anyObject);
}
