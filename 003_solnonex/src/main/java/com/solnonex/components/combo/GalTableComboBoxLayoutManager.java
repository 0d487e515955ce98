package com.solnonex.components.combo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JButton;

/**
 * Lays out a combo box with a square arrow button at the right edge and the editor over the
 * current-value area.
 */
public class GalTableComboBoxLayoutManager implements LayoutManager
{
	private JButton arrowButton;

	//	Constructor
	public GalTableComboBoxLayoutManager(JButton arrowButton)
	{
		this.arrowButton = arrowButton;
	}

	/** Required Noop */
	public void addLayoutComponent(String name, Component comp)
	{
	}

	/** Required Noop */
	public void removeLayoutComponent(Component comp)
	{
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		return parent.getPreferredSize();
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return parent.getMinimumSize();
	}

	/**
	 * This method is where the Button is sized and placed. It also hides the GalTableComboBox popup
	 * when the control is laid out, and places the editor in the area for the current value.
	 * @param parent GalTableComboBox
	 */
	public void layoutContainer(Container parent)
	{
		GalTableComboBox tableComboBox = (GalTableComboBox) parent;
		// Any open popup is closed on every layout pass, so resizing or re-laying out the combo
		// box always closes it.
		tableComboBox.setPopupVisible(false);

		int comboWidth = tableComboBox.getWidth();
		int comboHeight = tableComboBox.getHeight();
		Insets comboInsets = tableComboBox.getInsets();

		// The button is square, with its side equal to the inner height. For example, height 24
		// with top and bottom insets of 2 gives a 20x20 button at x = width - (right inset + 20).
		int buttonSize = comboHeight - (comboInsets.top + comboInsets.bottom);
		if (arrowButton != null) arrowButton.setBounds(comboWidth - (comboInsets.right + buttonSize), comboInsets.top, buttonSize, buttonSize);

		Rectangle comboBoxSizeRectangle = new Rectangle(0, 0, 0, 0);

		// Without an editor, nothing is placed in the current-value area.
		if (tableComboBox.getEditor() != null)
		{
			comboBoxSizeRectangle = tableComboBox.rectangleForCurrentValue();
			tableComboBox.getEditor().setBounds(comboBoxSizeRectangle);
		}

		tableComboBox.tableSize = null;
	}
}
