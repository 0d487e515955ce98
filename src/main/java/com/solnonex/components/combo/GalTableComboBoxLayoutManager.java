/*
 * Lays out a GalTableComboBox by hand: each layout pass hides the popup, places the arrow button
 * as a square at the right edge inside the insets, gives the editor the box's current-value
 * rectangle and clears its tableSize.
 */
package com.solnonex.components.combo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JButton;

public class GalTableComboBoxLayoutManager implements LayoutManager {
    //~ Instance fields --------------------------------------------------------

    private JButton arrowButton;

    //~ Constructors -----------------------------------------------------------

    public GalTableComboBoxLayoutManager(JButton button) {
        this.arrowButton = button;
    }

    //~ Methods ----------------------------------------------------------------

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        // Defers to the container's own preferred size rather than computing one from the
        // children.
        return parent.getPreferredSize();
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return parent.getMinimumSize();
    }

    @Override
    public void layoutContainer(Container parent) {
        // Any other container type throws ClassCastException here.
        GalTableComboBox cb = (GalTableComboBox) parent;
        cb.setPopupVisible(false);

        int width = cb.getWidth();
        int height = cb.getHeight();

        Insets insets = cb.getInsets();
        // The button side equals the inner height; e.g. width 120, height 24 and insets of 2 on
        // each side give a 20-pixel button at x = 120 - (2 + 20) = 98, y = 2.
        int buttonSize = height - (insets.top + insets.bottom);

        if (arrowButton != null) {
            arrowButton.setBounds(width - (insets.right + buttonSize),
                insets.top, buttonSize, buttonSize);
        }

        Rectangle cvBounds = new Rectangle(0, 0, 0, 0);

        if (cb.getEditor() != null) {
            cvBounds = cb.rectangleForCurrentValue();
            cb.getEditor().setBounds(cvBounds);
        }

        cb.tableSize = null;
    }
}
