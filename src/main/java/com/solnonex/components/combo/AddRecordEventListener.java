/*
 * Callback that receives an AddRecordEvent carrying the source component and new value.
 */
package com.solnonex.components.combo;

public interface AddRecordEventListener {
	void addRecordEvent(AddRecordEvent e);
}
