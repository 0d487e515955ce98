/*
 * Top-level application frame that ends the program when closed and carries a single System menu.
 * initialize sizes and titles the window from the running Application and attaches the menu, which
 * is built lazily. The menu items take their actions from the AdministrationController singleton,
 * so their text and behaviour come from there. The View interface methods have empty bodies and
 * getModel returns null, so the frame holds no model or controller.
 */
package com.solnonex.evidencetracking.main;

import com.solnonex.components.Controller;
import com.solnonex.components.View;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.administration.AdministrationController;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MainView extends JFrame implements View {
    private JMenuBar menuBar = null;

    public MainView() {
        super();
        initialize();
    }

    private void initialize() {
        this.setLocationByPlatform(true);
        // EXIT_ON_CLOSE ends the JVM when this window is closed.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Opens at 934x678 but may be shrunk down to 364x230, which is also the preferred size.
        this.setPreferredSize(new Dimension(364, 230));
        this.setSize(new Dimension(934, 678));
        this.setMinimumSize(new Dimension(364, 230));
        this.setTitle(Application.getApplication().getTitle());
        this.setJMenuBar(getDefaultMenuBar());
        // The icon is resolved through the system class loader.
        this.setIconImage(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("thumbprint_et.png")));
    }

    private JMenuBar getDefaultMenuBar() {
        // Built once; later calls return the same bar.
        if (menuBar == null) {
            menuBar = new JMenuBar();
            menuBar.add(getSystemMenu());
        }
        return menuBar;
    }

    private JMenu systemMenu;
    private JMenuItem configurationMenuItem;

    private JMenu getSystemMenu() {
        if (systemMenu == null) {
            systemMenu = new JMenu("System");
            // Items appear in this order: Configuration first, then Update.
            systemMenu.add(getConfigurationMenuItem());
            systemMenu.add(getUpdateMenuItem());
        }
        return systemMenu;
    }

    private JMenuItem getConfigurationMenuItem() {
        if (configurationMenuItem == null) {
            configurationMenuItem = new JMenuItem();
            configurationMenuItem.setAction(AdministrationController.getAdministrationController().getConfigurationAction());
        }
        return configurationMenuItem;
    }

    private JMenuItem updateMenuItem;

    private JMenuItem getUpdateMenuItem() {
        if (updateMenuItem == null) {
            updateMenuItem = new JMenuItem();
            updateMenuItem.setAction(AdministrationController.getAdministrationController().getUpdateAction());
        }
        return updateMenuItem;
    }


    public void setModel(Object model) {

    }

    public Object getModel() {
        return null;
    }

    public void setController(Controller controller) {

    }

    public void processViewEvent(AWTEvent event) {

    }

    public void focusGained(FocusEvent focusEvent) {

    }

    public void focusLost(FocusEvent focusEvent) {

    }


    public void itemStateChanged(ItemEvent itemEvent) {

    }


    public void actionPerformed(ActionEvent actionEvent) {

    }

    public void setModal(boolean b) {

    }
}
