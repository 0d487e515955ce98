package com.solnonex.components;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;

/**
 * A popup menu that is its own mouse listener: added to a component with addMouseListener, it
 * shows itself where the platform's popup trigger happens on that component. Some platforms
 * trigger on press and others on release, so both are checked.
 */
public class GalPopupMenu extends JPopupMenu implements MouseListener {

    public GalPopupMenu() {
        super();
    }

    public void mousePressed(MouseEvent e) {
        showIfPopupTrigger(e);
    }

    public void mouseReleased(MouseEvent e) {
        showIfPopupTrigger(e);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    private void showIfPopupTrigger(MouseEvent e) {
        if (e.isPopupTrigger()) {
            show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
