/*
 * Seeds two 2024 CR cases, where only case 2 has masimp 'Y', once per class. Before each test it
 * builds a fresh MainController with a GALCRT service signed on at the host address. After each
 * test it clears as400.version and the static application state, so the two tests, which expect
 * the same answers on different parameter paths, do not affect each other.
 */
package com.solnonex.as400utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnonex.HostStandIn;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.user.EvidenceTrackingUser;
import com.solnonex.galcrt.GalCrtDbService;
import com.solnonex.service.Service;
import com.solnonex.service.Service.ServiceNameEnumeration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Case authorisation through the host programs CASSECCL and GETSEC, on the court service the
 * evidence tracking program registers: by PCML on a current host, by hand-built parameters on a
 * version 4 host (the stand-in's setting as400.version).
 */
public class AS400CaseAuthTest {

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
		// Case 1 is left open and case 2 is impounded with 'Y', giving one grant and one refusal.
		HostStandIn.execute("galcrt", "insert into mascrm (masyer, mastyp, masseq, masltp, maslit, masnam, masimp) values "
				+ "(2024, 'CR', 1, 'DF', 1, 'OPEN CASE', ''), (2024, 'CR', 2, 'DF', 1, 'IMPOUNDED CASE', 'Y')");
	}

	@Before
	public void signOn() throws Exception {
		MainController mainController = new MainController();
		Application.setApplication(mainController);
		EvidenceTrackingConfiguration configuration = new EvidenceTrackingConfiguration(true);
		configuration.setServiceAddress(ServiceNameEnumeration.GALCRT, HostStandIn.ADDRESS);
		mainController.setConfiguration(configuration);
		// as MainController.prepareAdditionalServices registers it
		Service service = new GalCrtDbService(configuration);
		mainController.setService(ServiceNameEnumeration.GALCRT, service);
		service.setUser(new EvidenceTrackingUser(HostStandIn.USER, HostStandIn.PASSWORD));
		// The login result is not asserted here, so a failed sign-on shows up as failing
		// authorisation answers.
		service.login();
	}

	@After
	public void clear() throws Exception {
		// Without this, a version of "4" set by one test would carry over to the next test in the
		// same JVM.
		System.clearProperty("as400.version");
		MainController.clearStaticVariablesForTesting();
	}

	@Test
	public void grantsAnOpenCaseAndRefusesAnImpoundedOne() {
		AS400CaseAuth auth = new AS400CaseAuth();
		assertTrue(auth.getCaseAuth(2024, "CR", 1, "DF", 1));
		assertFalse(auth.getCaseAuth(2024, "CR", 2, "DF", 1));
		// In this overload, "N" is granted and "Y" refused in both tests.
		assertTrue(auth.getCaseAuth(true, "CR", 0, "N"));
		assertFalse(auth.getCaseAuth(true, "CR", 0, "Y"));
	}

	@Test
	public void aVersion4HostGivesTheSameAnswersByHandBuiltParameters() {
		// Set before the authorisation object is created and used.
		System.setProperty("as400.version", "4");
		AS400CaseAuth auth = new AS400CaseAuth();
		// Lower-case type and litigant codes still grant case 1 on this path.
		assertTrue(auth.getCaseAuth(2024, "cr", 1, "df", 1));
		assertFalse(auth.getCaseAuth(2024, "CR", 2, "DF", 1));
		assertTrue(auth.getCaseAuth(false, "CR", 0, "N"));
		assertFalse(auth.getCaseAuth(false, "CR", 0, "Y"));
	}
}
