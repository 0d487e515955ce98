/*
 * Check-box cell that reflects each evidence's isImpounded() flag in both the editor and the
 * renderer. It does not implement ColumnSorter, so it provides no sort key.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

public class ImpoundCellEditor extends BasicCaseCellEditor
{
	
	public ImpoundCellEditor()
	{
		super(new JCheckBox(),true);
	}

	/**
	 * Only reads the flag into the check box; nothing in this class writes the box's state back to
	 * the evidence.
	 */
	protected void prepareEditorComponent(Component editorComponent, int row, Object model)
	{
		((JCheckBox)editorComponent).setSelected(((CaseEvidence)model).isImpounded());
	}

	protected void prepareRendererComponent(Component rendererComponent, JTable table, Object cellValue, boolean isSelected, boolean hasFocus, int row, int column)
	{
		((JCheckBox)rendererComponent).setSelected(((CaseEvidence)cellValue).isImpounded());
	}
}
