package com.solnonex.evidencetracking.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solnonex.HostStandIn;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.user.EvidenceTrackingUser;
import com.solnonex.galcrt.models.AryTyp;
import com.solnonex.service.Service;
import com.solnonex.service.Service.ServiceNameEnumeration;

import java.util.Vector;

import javax.security.auth.login.LoginException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The court service as the evidence tracking program registers it: GalCrtDbService on the host
 * stand-in, signed on with a user and password, read through a court model.
 */
public class CourtServiceTest {

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
		// The 'CR' row carries 'Y' in its third column and is the row the first test expects
		// isCriminal to accept; 'CV' carries 'N'.
		HostStandIn.execute("galcrt", "insert into arytyp values ('CR', 'Criminal', 'Y'), ('CV', 'Civil', 'N')");
	}

	@After
	public void clear() throws Exception {
		// MainController keeps static variables that outlive a test; clearing them stops one
		// test's application and services from leaking into the next.
		MainController.clearStaticVariablesForTesting();
	}

	private Service courtService(String password) throws Exception {
		MainController mainController = new MainController();
		// Registers the controller as the application, so lookups through
		// Application.getApplication(), including the clean-up in refusesAWrongPassword, find this
		// controller.
		Application.setApplication(mainController);
		EvidenceTrackingConfiguration configuration = new EvidenceTrackingConfiguration(true);
		configuration.setServiceType(ServiceNameEnumeration.GALCRT, Service.ServiceTypeEnumeration.AS400);
		configuration.setServiceAddress(ServiceNameEnumeration.GALCRT, HostStandIn.ADDRESS);
		mainController.setConfiguration(configuration);
		// Runs after setConfiguration so the services are built from the type and address just
		// set; getService is asked only after this.
		mainController.prepareAdditionalServices();
		Service service = mainController.getService(ServiceNameEnumeration.GALCRT);
		// Only attaches the user; login() in each test does the sign-on, so the password passed in
		// decides the outcome.
		service.setUser(new EvidenceTrackingUser(HostStandIn.USER, password));
		return service;
	}

	@Test
	public void signsOnAndReadsACourtModel() throws Exception {
		assertTrue(courtService(HostStandIn.PASSWORD).login());
		// Reads every row of the seeded table, so exactly the two inserted types come back.
		Vector<AryTyp> types = new AryTyp().getResultVector();
		assertEquals(2, types.size());
		// A model with only the key set serves as the search criteria for getAryTyp.
		AryTyp criteria = new AryTyp();
		criteria.setTypctp("CR");
		AryTyp criminal = AryTyp.getAryTyp(criteria);
		// trim() because the stored description may come back padded to the column width.
		assertEquals("Criminal", criminal.getTypdsc().trim());
		assertTrue(criminal.isCriminal());
	}

	@Test
	public void refusesAWrongPassword() throws Exception {
		Service service = courtService("wrong");
		try {
			// A wrong password is expected to throw LoginException rather than return false.
			service.login();
			fail("signed on with a wrong password");
		} catch (LoginException expected) {
			// never signed on, so there is nothing for the test's clean-up to close
			Application.getApplication().setService(ServiceNameEnumeration.GALCRT, null);
		}
	}
}
