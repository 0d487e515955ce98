/*
 * Base cell editor for case tables; both the button and the checkbox constructors switch on
 * protected text.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.GoodinDefaultCellEditor;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JCheckBox;

@SuppressWarnings("serial")
public abstract class BasicCaseCellEditor extends GoodinDefaultCellEditor {
	public BasicCaseCellEditor(JButton editorButton) {
		super(editorButton);
		setProtectedText(true);
	}

	public BasicCaseCellEditor(JCheckBox editorCheckbox, boolean processTableValueOnly) {
		super(editorCheckbox, processTableValueOnly);
		setProtectedText(true);
	}

	/**
	 * Empty here, so edits that reach this hook write nothing back unless a subclass overrides it.
	 */
	protected void setModelValue(Object value, int column, int[] rows, Component component) {
	}
}
