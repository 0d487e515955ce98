/*
 * Static helpers that drive the evidence tracking program's Swing windows from a test thread.
 * signOn must come first. It builds a MainController and points every supported service at
 * HostStandIn's address as AS400. It then logs in the login and GALCRT services, picks participant
 * 0 and creates the main view. signOff disposes every window and clears static state. The search
 * helpers walk the component tree, while showing and message poll Window.getWindows, because the
 * windows they wait for are opened by clicks queued on the event thread.
 */
package com.solnonex.evidencetracking;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solnonex.HostStandIn;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.administration.AdministrationController;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.OrganizationsView;
import com.solnonex.evidencetracking.participant.Participant;
import com.solnonex.evidencetracking.user.EvidenceTrackingUser;
import com.solnonex.galcrt.GalCrtDbService;
import com.solnonex.service.Service;
import com.solnonex.service.Service.ServiceNameEnumeration;
import com.solnonex.user.User;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * What a user does in the evidence tracking program's windows, for the tests of its System menu:
 * open a window from the menu, find a field or button, type, click, answer a message.
 */
public final class UserSteps {

	/** Joins the program as MainController does after GALUSER logs in, and opens its main window. */
	public static MainController signOn() throws Exception {
		// The testing flag is raised before the controller is built, and signOff lowers it again.
		Application.testing = true;
		MainController mainController = new MainController();
		Application.setApplication(mainController);
		// the parameter table that start() makes (closing Organizations and userLoggedIn read it)
		Field parameters = Application.class.getDeclaredField("parameters");
		parameters.setAccessible(true);
		parameters.set(null, new Hashtable<String, String>());
		EvidenceTrackingConfiguration configuration = new EvidenceTrackingConfiguration(true);
		for (ServiceNameEnumeration name : configuration.getSupportedServiceNames()) {
			// Every supported service gets the same type and address, so all of them reach
			// HostStandIn.
			configuration.setServiceType(name, Service.ServiceTypeEnumeration.AS400);
			configuration.setServiceAddress(name, HostStandIn.ADDRESS);
		}
		mainController.setConfiguration(configuration);
		User user = new EvidenceTrackingUser(HostStandIn.USER, HostStandIn.PASSWORD);
		Application.setUser(user);
		Service login = mainController.getLoginService();
		login.setUser(user);
		login.login();
		mainController.setService(ServiceNameEnumeration.LOGIN, login);
		Service court = new GalCrtDbService(configuration);
		court.setUser(user);
		court.login();
		mainController.setService(ServiceNameEnumeration.GALCRT, court);
		// The cache is cleared first, so the participant lookup is not answered from entries
		// filled before this sign-on.
		Participant.clearCache();
		MainController.setParticipant(Participant.getParticipant(0));
		// Called only to create the main window; the result is not needed here.
		mainController.getMainView();
		return mainController;
	}

	public static void signOff() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
		// The flag is lowered only after the windows are gone.
		Application.testing = false;
		MainController.clearStaticVariablesForTesting();
	}

	public static OrganizationsView openOrganizations() throws Exception {
		click(button(AdministrationController.getAdministrationMenu(), "Organizations"));
		return showing(OrganizationsView.class);
	}

	public static String value(String sql) throws SQLException {
		try (Connection connection = HostStandIn.connect("galevd");
				ResultSet resultSet = connection.createStatement().executeQuery(sql)) {
			// Returns the first column of the first row, or null when the query returns no row;
			// the connection and result set close either way.
			return resultSet.next() ? resultSet.getString(1) : null;
		}
	}

	public static JTextField field(Container container, String name) {
		JTextField field = find(container, JTextField.class, found -> name.equals(found.getName()));
		assertNotNull(name, field);
		return field;
	}

	/** Clicks on the event thread; a modal dialog it opens keeps running while the test goes on. */
	public static void click(AbstractButton button) throws Exception {
		assertTrue(button.getText() + " enabled", button.isEnabled());
		// doClick is queued rather than run through invokeAndWait, because a modal dialog it opens
		// would keep invokeAndWait from returning; the empty task after it returns once the click
		// has run or reached that dialog's event loop.
		SwingUtilities.invokeLater(button::doClick);
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/** Types into a field as a user does, ending with Enter. */
	public static void enter(JTextField field, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			// Key listeners get a synthetic KEY_TYPED event carrying the last character, passed to
			// both keyTyped and keyReleased, and postActionEvent then fires the field's action as
			// Enter would; empty text fails at charAt(-1).
			KeyEvent key = new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED,
					text.charAt(text.length() - 1));
			for (KeyListener listener : field.getKeyListeners()) {
				listener.keyTyped(key);
				listener.keyReleased(key);
			}
			field.postActionEvent();
		});
	}

	public static void select(JTable table, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				// Matches a row on a substring of column 0's string form and selects the first
				// such row; when no row matches, the AssertionError reaches the caller wrapped in
				// the InvocationTargetException that invokeAndWait throws.
				if (String.valueOf(table.getValueAt(row, 0)).contains(text)) {
					table.setRowSelectionInterval(row, row);
					return;
				}
			}
			throw new AssertionError(text + " not listed");
		});
	}

	public static <T extends Window> T showing(Class<T> type) throws Exception {
		// Tries 200 times, 50 ms apart, so about 10 seconds.
		for (int tries = 0; tries < 200; tries++) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError(type.getSimpleName() + " not showing");
	}

	/** The option pane showing the message. */
	public static JOptionPane message(String text) throws Exception {
		for (int tries = 0; tries < 200; tries++) {
			for (Window window : Window.getWindows()) {
				// Only showing dialogs are searched, and the pane's message, as a string, must
				// contain the text.
				JOptionPane pane = window instanceof JDialog && window.isShowing()
						? find(window, JOptionPane.class, shown -> String.valueOf(shown.getMessage()).contains(text)) : null;
				if (pane != null) {
					return pane;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no message " + text);
	}

	public static AbstractButton button(Container container, String text) {
		AbstractButton button = find(container, AbstractButton.class, found -> text.equals(found.getText()));
		assertNotNull(text, button);
		return button;
	}

	/** Menus are searched through their items. */
	public static <T> T find(Container container, Class<T> type, Predicate<T> test) {
		// Searches depth-first, returning the first match in component order, or null when there
		// is none.
		Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents();
		for (Component child : children) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
