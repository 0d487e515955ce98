package com.solnonex.evidencetracking.participant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.solnonex.evidencetracking.UserSteps.*;

import com.solnonex.HostStandIn;
import com.solnonex.configuration.Application;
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

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JTable;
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
}
