/*
 * Drives the participant and security group dialogs reached from the Evidence Room organization,
 * signed on once for the class through UserSteps. Setup seeds organization 2 with participant 5,
 * who has a login and password and belongs to security group 2 holding rule 2. It also raises the
 * id sequences to 10. Each test opens the organization through openEvidenceRoom, works its
 * dialogs, checks rows with value, and closes both dialogs with close so the next test starts from
 * the main window. tick clicks a table's check box column through its cell editor.
 */
package com.solnonex.evidencetracking.participant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.solnonex.evidencetracking.UserSteps.*;

import com.solnonex.HostStandIn;
import com.solnonex.evidencetracking.UserSteps;
import com.solnonex.evidencetracking.organization.OrganizationView;
import com.solnonex.evidencetracking.organization.OrganizationsView;
import com.solnonex.evidencetracking.security.SecurityGroupView;
import com.solnonex.user.User;

import java.awt.event.MouseEvent;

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
				"insert into pty values (5, 2, 'John', 'Doe', '', '', '', 'JDOE', 'secret', true, null)",
				"insert into secgrp values (2, 'Clerks')", "insert into asc_secgrp_rul values (2, 2)",
				"insert into asc_secgrp_pty values (2, 5)");
		UserSteps.signOn();
	}

	@AfterClass
	public static void signOff() throws Exception {
		UserSteps.signOff();
	}

	@Test
	public void addsAParticipantWithALoginAndASecurityGroup() throws Exception {
		OrganizationView organization = openEvidenceRoom();
		click(button(organization, "New Participant"));
		ParticipantView participant = showing(ParticipantView.class);
		enter(field(participant, "firstNameTextField"), "Ann");
		enter(field(participant, "lastNameTextField"), "Clerk");
		enter(field(participant, "loginTextField"), "ACLERK");
		// Ticking the Clerks row puts the new participant in group 2.
		tick(find(participant, JTable.class, table -> "securityGroupTable".equals(table.getName())), "Clerks");
		click(button(participant, "Save"));
		// All four columns must match, so the id found is the row just saved.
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
		// Typed in lower case yet refused as GALUSER, the administrator's login.
		enter(field(participant, "loginTextField"), "galuser");
		click(button(participant, "Save"));
		click(button(message("GALUSER is already in use by \nAdministrator, Evidence from Court."), "OK"));
		// After the message the dialog stays open and no row is written.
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
		// Ticking Delete_Items adds a rule; a count of 2 over rules 1 and 2 shows the group now
		// holds both.
		tick(find(group, JTable.class, table -> "ruleTable".equals(table.getName())), "Delete_Items");
		click(button(group, "Save"));
		assertEquals("Evidence Clerks", value("select description from secgrp where id = 2"));
		assertEquals("2", value("select count(*) from asc_secgrp_rul where secgrp_id = 2 and rul_id in (1, 2)"));

		// the participant's dialog shows the saved group, and leaving it takes effect
		tick(groups, "Evidence Clerks");
		click(button(participant, "Save"));
		assertNull(value("select pty_id from asc_secgrp_pty where pty_id = 5"));
		// the edited copy of the participant keeps the password
		assertEquals("secret", value("select password from pty where id = 5"));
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
		// The organization list is looked up again because only the dialog was passed in.
		click(button(showing(OrganizationsView.class), "Close"));
	}

	/** Clicks the check box in the second column of the row showing the text. */
	private static void tick(JTable table, String text) throws Exception {
		// Runs on the event thread. editCellAt with a simulated mouse press starts the editor of
		// column 1, and doClick toggles the button that editor shows.
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				// Column 0 is matched by containment, so "Clerks" would also match "Evidence
				// Clerks".
				if (String.valueOf(table.getValueAt(row, 0)).contains(text)) {
					table.editCellAt(row, 1, new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 0, 0, 1, false));
					((AbstractButton) table.getEditorComponent()).doClick();
					return;
				}
			}
			// Thrown inside invokeAndWait, so it reaches the test wrapped in
			// InvocationTargetException.
			throw new AssertionError(text + " not listed");
		});
	}
}
