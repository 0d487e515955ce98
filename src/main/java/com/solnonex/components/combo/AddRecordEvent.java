package com.solnonex.components.combo;

import java.awt.Component;

/**
 * Carries the source component and the new value; recordType is set separately after construction.
 */
public class AddRecordEvent {
	Component	source;
	String newValue;
	/**
	 * Starts as "", so getRecordType returns null only after setRecordType(null).
	 */
	String recordType = "";

	public AddRecordEvent(Component source, String newValue) {
		super();
		this.source = source;
		this.newValue = newValue;
	}

	/**
	 * @return Returns the newValue.
	 */
	public String getNewValue() {
		return newValue;
	}
	/**
	 * @return Returns the source.
	 */
	public Component getSource() {
		return source;
	}
	/**
	 * Pass to {@code }AddRecordEvent.recordType. Defaults to ""
	 * Applications can place anyrecords here.
	 * @return Returns the recordType.
	 */
	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}
}
