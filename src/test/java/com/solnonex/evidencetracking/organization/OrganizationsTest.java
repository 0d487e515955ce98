package com.solnonex.evidencetracking.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.solnonex.evidencetracking.UserSteps.*;

import com.solnonex.HostStandIn;
import com.solnonex.evidencetracking.UserSteps;
import com.solnonex.evidencetracking.gal_common_override.GalReportViewer;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocationView;

import java.lang.reflect.Field;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * System > Organizations as the main window's menu runs it, signed on as GALUSER (participant 0,
 * every rule): organizations, an organization's inventory report, its storage locations.
 */
public class OrganizationsTest {

	@BeforeClass
	public static void signOn() throws Exception {
		HostStandIn.reset();
		HostStandIn.execute("galevd",
				"update orgidseq set id = 10", "update locidseq set id = 10", "update participantidseq set id = 10",
				"insert into org values (2, 4, 'Evidence Room', true, null), (3, 4, 'Sheriff', true, null),"
						+ " (4, 4, 'Unused Office', true, null)",
				"insert into loc values (1, 2, 'Locker 1', true), (2, 2, 'Locker 2', true)",
				"insert into evd values (1, 'Six inch barrel', 0, 1, 'Revolver', 3)",
				"insert into asc_cas_evd values (1, '2005-CR-000012-A-003', 'P', false, 'P-1', null, null)",
				"insert into sld values (2, 1, 'Top shelf')",
				"insert into pty values (5, 3, 'Dan', 'Deputy', '', '', '', null, '', true, null)");
		// Signing on once here means every test starts from the main window.
		UserSteps.signOn();
	}

	@AfterClass
	public static void signOff() throws Exception {
		UserSteps.signOff();
	}

	@Test
	public void addsAnOrganizationAndPrintsAnInventory() throws Exception {
		OrganizationsView organizations = openOrganizations();
		click(button(organizations, "New Organization"));
		OrganizationView organization = showing(OrganizationView.class);
		// Fields are found by component name through a predicate.
		enter(find(organization, JTextField.class, field -> "organizationNameTextField".equals(field.getName())), "Records Office");
		JComboBox<?> type = find(organization, JComboBox.class, box -> "organizationTypeComboBox".equals(box.getName()));
		// Set on the event thread to the OTHER_TYPE organization type.
		SwingUtilities.invokeAndWait(() -> type.setSelectedItem(OrganizationType.getOrganizationType(OrganizationType.OTHER_TYPE)));
		click(button(organization, "Save"));
		// The saved row is expected to hold aryorg_code 4, the code the seeded organizations also
		// carry.
		assertEquals("4", value("select aryorg_code from org where description = 'Records Office'"));

		// The organizations view has one table, so a predicate that accepts any table finds it;
		// the row is picked by its text.
		select(find(organizations, JTable.class, table -> true), "Evidence Room");
		click(button(organizations, "Print Inventory"));
		GalReportViewer viewer = showing(GalReportViewer.class);
		// The report text is read from the filled print rather than from the screen.
		String report = text(viewer);
		// Each string must occur somewhere in the joined report text; "Items: 1" counts the one
		// seeded item.
		for (String expected : new String[] { "Evidence Room", "Locker 1", "2005-CR-000012-A-003", "P-1", "Physical Item",
				"Revolver", "Top shelf", "Items: 1" }) {
			assertTrue(expected + " in\n" + report, report.contains(expected));
		}
		click(button(viewer, "Close"));
		click(button(organizations, "Close"));
	}

	@Test
	public void addsAStorageLocationFromTheOrganizationDialog() throws Exception {
		OrganizationsView organizations = openOrganizations();
		select(find(organizations, JTable.class, table -> true), "Evidence Room");
		click(button(organizations, "Edit Organization..."));
		OrganizationView organization = showing(OrganizationView.class);
		click(button(organization, "New Storage Location"));
		StorageLocationView location = showing(StorageLocationView.class);
		enter(find(location, JTextField.class, field -> "descriptionTextField".equals(field.getName())), "Locker 3");
		click(button(location, "Save"));
		assertEquals("t", value("select activeflag from loc where org_id = 2 and description = 'Locker 3'"));
		// Selecting the new row checks that the organization dialog's table lists it.
		select(find(organization, JTable.class, table -> "storageLocationTable".equals(table.getName())), "Locker 3");
		click(button(organization, "Close"));
		click(button(organizations, "Close"));
	}

	@Test
	public void aStorageLocationHoldingEvidenceIsDeactivatedAndAnEmptyOneDeleted() throws Exception {
		OrganizationsView organizations = openOrganizations();
		select(find(organizations, JTable.class, table -> true), "Evidence Room");
		click(button(organizations, "Edit Organization..."));
		OrganizationView organization = showing(OrganizationView.class);
		JTable locations = find(organization, JTable.class, table -> "storageLocationTable".equals(table.getName()));

		select(locations, "Locker 1");
		click(button(organization, "Delete Storage Location"));
		// Delete first asks for confirmation. Because Locker 1 holds the seeded item, a second
		// message follows and the row is only marked inactive.
		click(button(message("permantly delete"), "OK"));
		click(button(message("currently contains evidence"), "OK"));
		assertEquals("f", value("select activeflag from loc where id = 1"));

		select(locations, "Locker 2");
		click(button(organization, "Delete Storage Location"));
		click(button(message("permantly delete"), "OK"));
		// An empty location is removed outright, so the lookup finds no row.
		assertNull(value("select id from loc where id = 2"));
		click(button(organization, "Close"));
		click(button(organizations, "Close"));
	}

	@Test
	public void anOrganizationInUseIsDeactivatedAndAnUnusedOneDeleted() throws Exception {
		OrganizationsView organizations = openOrganizations();
		JTable table = find(organizations, JTable.class, all -> true);
		select(table, "Sheriff");
		click(button(organizations, "Delete Organization"));
		// Sheriff has participant 5, so deleting it only deactivates the organization, and its
		// participant with it.
		assertEquals("f", value("select active from org where id = 3"));
		assertEquals("f", value("select activeflag from pty where id = 5"));

		select(table, "Unused Office");
		click(button(organizations, "Delete Organization"));
		// Unused Office has nothing attached and is removed outright.
		assertNull(value("select id from org where id = 4"));
		click(button(organizations, "Close"));
	}

	/**
	 * Reads the viewer's private jasperPrint field by reflection and joins the full text of every
	 * text element on every page, one element per line.
	 */
	private static String text(GalReportViewer viewer) throws Exception {
		Field filled = GalReportViewer.class.getDeclaredField("jasperPrint");
		filled.setAccessible(true);
		StringBuilder text = new StringBuilder();
		for (JRPrintPage page : ((JasperPrint) filled.get(viewer)).getPages()) {
			for (JRPrintElement element : page.getElements()) {
				if (element instanceof JRPrintText) {
					text.append(((JRPrintText) element).getFullText()).append('\n');
				}
			}
		}
		return text.toString();
	}
}
