/*
 * Tests the docket blotter model over a GALCRT connection that signOn() gets by registering and
 * logging in a GalCrtDbService, as the evidence tracking program does. host() writes three cases
 * with hearings dated today. Case 1 and case 2 are in room CR1, and case 3 is in room CR2. Records
 * added in one test stay for the next, and since each test reads a different room, the counts
 * don't depend on test order. clear() resets the controller's static state, so each signOn starts
 * fresh.
 */
package com.solnonex.galcrt.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.solnonex.HostStandIn;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.user.EvidenceTrackingUser;
import com.solnonex.galcrt.GalCrtDbService;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service.ServiceNameEnumeration;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jdom.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The docket blotter through the host procedures ADDDOKBLF, RMVDOKBLF and GETSNDBLF1, on the court
 * service the evidence tracking program registers; the sender document keeps only the cases the
 * host's case security (CASSECCL) lets through.
 */
public class DOKBLFTest {

	/**
	 * Rebuilt for every test on the connection of that test's newly logged-in service.
	 */
	private DOKBLF blotter;

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
		// Hearing dates are today's date in yyyyMMdd, so the blotter finds them whichever day the
		// test runs.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// Case 2 differs from case 1 only in masimp 'Y', and it is the one missing from the sender
		// document.
		HostStandIn.execute("galcrt",
				"insert into mascrm (masyer, mastyp, masseq, masltp, maslit, masnam, masbrn, masimp) values "
						+ "(2024, 'CR', 1, 'DF', 1, 'DOE, JOHN', 'MAIN', ''), (2024, 'CR', 2, 'DF', 1, 'ROE, RICHARD', 'MAIN', 'Y'), "
						+ "(2024, 'CR', 3, 'DF', 1, 'POE, EDGAR', 'MAIN', '')",
				"insert into hrgdta (hrgyer, hrgtyp, hrgseq, hrgltp, hrglit, hrghdt, hrghtm, hrgrom) values "
						+ "(2024, 'CR', 1, 'DF', 1, " + today + ", 930, 'CR1'), (2024, 'CR', 2, 'DF', 1, " + today + ", 930, 'CR1'), "
						+ "(2024, 'CR', 3, 'DF', 1, " + today + ", 1000, 'CR2')");
	}

	@Before
	public void signOn() throws Exception {
		MainController mainController = new MainController();
		Application.setApplication(mainController);
		EvidenceTrackingConfiguration configuration = new EvidenceTrackingConfiguration(true);
		configuration.setServiceAddress(ServiceNameEnumeration.GALCRT, HostStandIn.ADDRESS);
		mainController.setConfiguration(configuration);
		// as MainController.prepareAdditionalServices registers it
		GalCrtDbService service = new GalCrtDbService(configuration);
		mainController.setService(ServiceNameEnumeration.GALCRT, service);
		service.setUser(new EvidenceTrackingUser(HostStandIn.USER, HostStandIn.PASSWORD));
		service.login();
		// The connection comes from the DatabaseService view of the same service that was just
		// logged in.
		blotter = new DOKBLF(((DatabaseService) service).getConnection());
	}

	@After
	public void clear() throws Exception {
		MainController.clearStaticVariablesForTesting();
	}

	@Test
	public void sendsTheArrivalsOfAuthorisedCases() throws Exception {
		Timestamp arrived = blotter.addRecord(2024, "CR", 1, "DF", 1, "CR1", "DEFENDANT");
		assertNotNull(arrived);
		// arriving with the one before: the same arrival time
		assertEquals(arrived, blotter.addRecord(2024, "CR", 2, "DF", 1, "CR1", "DEFENDANT"));

		// A blank first argument still returns the MAIN cases of room CR1, and case 2 is filtered
		// out, leaving one.
		List<?> cases = blotter.getSenderDataDocument("", "CR1", false).getRootElement().getChildren("Case");
		assertEquals(1, cases.size());
		Element sent = (Element) cases.get(0);
		assertEquals("1", sent.getAttributeValue("MASSEQ"));
		assertEquals("DOE, JOHN", sent.getAttributeValue("MASNAM"));
		// The stored hearing time 930 is padded to four digits.
		assertEquals("0930", sent.getAttributeValue("MASHTM"));
	}

	@Test
	public void removesARecordAndRefusesToRemoveItTwice() throws Exception {
		assertNotNull(blotter.addRecord(2024, "CR", 3, "DF", 1, "CR2", "DEFENDANT"));
		assertEquals(1, blotter.getSenderDataDocument("MAIN", "CR2", false).getRootElement().getChildren("Case").size());

		// The date and room given here identify the record that addRecord made today in CR2.
		blotter.deleteRecord(2024, "CR", 3, "DF", 1, "DEFENDANT", new Date(), "CR2");
		assertEquals(0, blotter.getSenderDataDocument("MAIN", "CR2", false).getRootElement().getChildren("Case").size());
		try {
			blotter.deleteRecord(2024, "CR", 3, "DF", 1, "DEFENDANT", new Date(), "CR2");
			fail("removed a record that was not there");
		} catch (SQLException expected) {
			// The second removal reaches the host, which reports the missing record as an
			// SQLException with this message.
			assertEquals("*ERR:*DOKBLF_NOTFOUND", expected.getMessage());
		}
	}
}
