package com.solnonex.evidencetracking.participant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnonex.HostStandIn;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.administration.AdministrationController;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.OrganizationView;
import com.solnonex.evidencetracking.organization.OrganizationsView;
import com.solnonex.evidencetracking.security.SecurityGroupView;
import com.solnonex.evidencetracking.user.EvidenceTrackingUser;
import com.solnonex.galcrt.GalCrtDbService;
import com.solnonex.service.Service;
import com.solnonex.service.Service.ServiceNameEnumeration;
import com.solnonex.user.User;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Participants and their security groups, from the organization dialog of System > Organizations,
 * signed on as GALUSER (participant 0, every rule).
 */
public class ParticipantsTest {

	@BeforeClass
	public static void signOn() throws Exception {
		HostStandIn.reset();
		HostStandIn.execute("galevd",
				"update participantidseq set id = 10", "update securitygroupidseq set id = 10",
				"insert into org values (2, 4, 'Evidence Room', true, null)",
				"insert into pty values (5, 2, 'John', 'Doe', '', '', '', 'JDOE', '', true, null)",
				"insert into secgrp values (2, 'Clerks')", "insert into asc_secgrp_rul values (2, 2)",
				"insert into asc_secgrp_pty values (2, 5)");
		Application.testing = true;
		MainController mainController = new MainController();
		Application.setApplication(mainController);
		// the parameter table that start() makes (closing Organizations reads it)
		Field parameters = Application.class.getDeclaredField("parameters");
		parameters.setAccessible(true);
		parameters.set(null, new Hashtable<String, String>());
		EvidenceTrackingConfiguration configuration = new EvidenceTrackingConfiguration(true);
		for (ServiceNameEnumeration name : configuration.getSupportedServiceNames()) {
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
		Participant.clearCache();
		MainController.setParticipant(Participant.getParticipant(0));
		mainController.getMainView();
	}

	@AfterClass
	public static void signOff() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
		Application.testing = false;
		MainController.clearStaticVariablesForTesting();
	}

	@Test
	public void addsAParticipantWithALoginAndASecurityGroup() throws Exception {
		OrganizationView organization = openEvidenceRoom();
		click(button(organization, "New Participant"));
		ParticipantView participant = showing(ParticipantView.class);
		enter(field(participant, "firstNameTextField"), "Ann");
		enter(field(participant, "lastNameTextField"), "Clerk");
		enter(field(participant, "loginTextField"), "ACLERK");
		tick(find(participant, JTable.class, table -> "securityGroupTable".equals(table.getName())), "Clerks");
		click(button(participant, "Save"));
		String id = value("select id from pty where org_id = 2 and lastname = 'Clerk' and firstname = 'Ann' and login = 'ACLERK'");
		assertNotNull(id);
		assertEquals("2", value("select secgrp_id from asc_secgrp_pty where pty_id = " + id));
		select(find(organization, JTable.class, table -> "participantTable".equals(table.getName())), "Ann");
		close(organization);
	}

	@Test
	public void aLoginNameInUseIsRefused() throws Exception {
		OrganizationView organization = openEvidenceRoom();
		click(button(organization, "New Participant"));
		ParticipantView participant = showing(ParticipantView.class);
		enter(field(participant, "firstNameTextField"), "Second");
		enter(field(participant, "lastNameTextField"), "User");
		enter(field(participant, "loginTextField"), "galuser");
		click(button(participant, "Save"));
		click(button(message("GALUSER is already in use by \nAdministrator, Evidence from Court."), "OK"));
		assertTrue(participant.isShowing());
		assertNull(value("select id from pty where lastname = 'User'"));
		click(button(participant, "Cancel"));
		close(organization);
	}

	@Test
	public void editsAParticipantsSecurityGroup() throws Exception {
		OrganizationView organization = openEvidenceRoom();
		select(find(organization, JTable.class, table -> "participantTable".equals(table.getName())), "Doe");
		click(button(organization, "Edit Participant"));
		ParticipantView participant = showing(ParticipantView.class);
		JTable groups = find(participant, JTable.class, table -> "securityGroupTable".equals(table.getName()));
		select(groups, "Clerks");
		click(button(participant, "Edit Security Group"));
		SecurityGroupView group = showing(SecurityGroupView.class);
		enter(field(group, "decriptionTextField"), "Evidence Clerks");
		tick(find(group, JTable.class, table -> "ruleTable".equals(table.getName())), "Delete_Items");
		click(button(group, "Save"));
		assertEquals("Evidence Clerks", value("select description from secgrp where id = 2"));
		assertEquals("2", value("select count(*) from asc_secgrp_rul where secgrp_id = 2 and rul_id in (1, 2)"));

		// the participant's dialog shows the saved group, and leaving it takes effect
		tick(groups, "Evidence Clerks");
		click(button(participant, "Save"));
		assertNull(value("select pty_id from asc_secgrp_pty where pty_id = 5"));
		close(organization);
	}

	private static OrganizationView openEvidenceRoom() throws Exception {
		OrganizationsView organizations = openOrganizations();
		select(find(organizations, JTable.class, table -> true), "Evidence Room");
		click(button(organizations, "Edit Organization..."));
		return showing(OrganizationView.class);
	}

	/** Closes the organization dialog and the organization list under it. */
	private static void close(OrganizationView organization) throws Exception {
		click(button(organization, "Close"));
		click(button(showing(OrganizationsView.class), "Close"));
	}

	private static JTextField field(Container container, String name) {
		JTextField field = find(container, JTextField.class, found -> name.equals(found.getName()));
		assertNotNull(name, field);
		return field;
	}

	/** Clicks the check box in the second column of the row showing the text. */
	private static void tick(JTable table, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				if (String.valueOf(table.getValueAt(row, 0)).contains(text)) {
					table.editCellAt(row, 1, new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 0, 0, 1, false));
					((AbstractButton) table.getEditorComponent()).doClick();
					return;
				}
			}
			throw new AssertionError(text + " not listed");
		});
	}

	private static OrganizationsView openOrganizations() throws Exception {
		click(button(AdministrationController.getAdministrationMenu(), "Organizations"));
		return showing(OrganizationsView.class);
	}

	private static String value(String sql) throws SQLException {
		try (Connection connection = HostStandIn.connect("galevd");
				ResultSet resultSet = connection.createStatement().executeQuery(sql)) {
			return resultSet.next() ? resultSet.getString(1) : null;
		}
	}

	/** Clicks on the event thread; a modal dialog it opens keeps running while the test goes on. */
	private static void click(AbstractButton button) throws Exception {
		assertTrue(button.getText() + " enabled", button.isEnabled());
		SwingUtilities.invokeLater(button::doClick);
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/** Types into a field as a user does, ending with Enter. */
	private static void enter(JTextField field, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			KeyEvent key = new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED,
					text.charAt(text.length() - 1));
			for (KeyListener listener : field.getKeyListeners()) {
				listener.keyTyped(key);
				listener.keyReleased(key);
			}
			field.postActionEvent();
		});
	}

	private static void select(JTable table, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				if (String.valueOf(table.getValueAt(row, 0)).contains(text)) {
					table.setRowSelectionInterval(row, row);
					return;
				}
			}
			throw new AssertionError(text + " not listed");
		});
	}

	private static <T extends Window> T showing(Class<T> type) throws Exception {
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
	private static JOptionPane message(String text) throws Exception {
		for (int tries = 0; tries < 200; tries++) {
			for (Window window : Window.getWindows()) {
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

	private static AbstractButton button(Container container, String text) {
		AbstractButton button = find(container, AbstractButton.class, found -> text.equals(found.getText()));
		assertNotNull(text, button);
		return button;
	}

	/** Menus are searched through their items. */
	private static <T> T find(Container container, Class<T> type, Predicate<T> test) {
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
