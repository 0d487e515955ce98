/*
 * Tests ICSServer end to end on this machine. serverAndClient() writes three litigant rows and
 * logs a GalCrtDbService into a MainController. It then starts an ICSServer under SERVER_ID on a
 * free port, and the CourtICSService client reaches it through that same port. Queries carry
 * SERVER_ID, so the client sends them to the server, which answers from the court service. close()
 * shuts down the server, the client and the controller's static state.
 */
package com.solnonex.ics.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solnonex.HostStandIn;
import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.user.EvidenceTrackingUser;
import com.solnonex.galcrt.GalCrtDbService;
import com.solnonex.galcrt.models.MasCrm;
import com.solnonex.galjur.JURPNLSTS;
import com.solnonex.service.ICSService;
import com.solnonex.service.Service;
import com.solnonex.service.Service.ServiceNameEnumeration;
import com.solnonex.service.ServiceLoginCallBack;
import com.solnonex.service.sequence.SequenceManager;
import com.solnonex.user.User;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.Security;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The remote model service on this machine: an ICSServer in a program that has the court service
 * dials out to the ICSClient of an ICSService, and answers the queries sent through it.
 */
public class ICSServerTest {
	/**
	 * Given both to the server at start and to every query model, which is how a query is routed
	 * to this server.
	 */
	private static final String SERVER_ID = "court";
	/**
	 * Read by CourtICSService.getICSPort, so it is set before the client is built.
	 */
	private static int port;
	private static ICSServer server;
	private static CourtICSService remote;

	/** The caller's part: an ICSService for the court's models, on a port of this machine. */
	private static class CourtICSService extends ICSService {
		CourtICSService(Configuration configuration) {
			super(ServiceNameEnumeration.GALCRT, configuration);
		}

		public int getICSPort() {
			return port;
		}

		public String getAddress() {
			return HostStandIn.ADDRESS;
		}

		protected boolean login(User user, ServiceLoginCallBack serviceLoginCallBack) {
			return true;
		}

		protected boolean logout() {
			return true;
		}

		protected String getURL() {
			return null;
		}

		protected boolean commit() {
			return true;
		}

		public SequenceManager getSequenceManager() {
			return null;
		}

		protected boolean isInstalled() {
			return true;
		}

		protected boolean isUpToDate() {
			return true;
		}

		public void install() {
		}

		public void upgrade() {
		}

		public boolean isServiceAvailable(Object... objects) {
			return true;
		}

		public <K> K newInstanceOf(Class<K> clazz) {
			return null;
		}
	}

	@BeforeClass
	public static void serverAndClient() throws Exception {
		// Java 17 disables the anonymous suites the two ends agree on; enabled before TLS starts
		Security.setProperty("jdk.tls.disabledAlgorithms",
				Security.getProperty("jdk.tls.disabledAlgorithms").replace("anon, ", ""));
		HostStandIn.reset();
		// Case 2024 CR 1 has two litigants and case 2024 CR 2 has one, so the query for sequence 1
		// expects two rows.
		HostStandIn.execute("galcrt", "insert into arytyp values ('CR', 'Criminal', 'Y')", "insert into mascrm (masyer, mastyp, masseq, masltp, maslit, masnam) values "
				+ "(2024, 'CR', 1, 'A', 1, 'DOE, JOHN'), (2024, 'CR', 1, 'A', 2, 'ROE, RICHARD'), (2024, 'CR', 2, 'A', 1, 'POE, EDGAR')");

		MainController mainController = new MainController();
		Application.setApplication(mainController);
		EvidenceTrackingConfiguration configuration = new EvidenceTrackingConfiguration(true);
		configuration.setServiceType(ServiceNameEnumeration.EVIDENCETRACKING, Service.ServiceTypeEnumeration.AS400);
		configuration.setServiceAddress(ServiceNameEnumeration.EVIDENCETRACKING, HostStandIn.ADDRESS);
		configuration.setServiceType(ServiceNameEnumeration.GALCRT, Service.ServiceTypeEnumeration.AS400);
		configuration.setServiceAddress(ServiceNameEnumeration.GALCRT, HostStandIn.ADDRESS);
		mainController.setConfiguration(configuration);
		// Logged in and registered in the controller, because the server's program answers queries
		// from this service.
		Service court = new GalCrtDbService(configuration);
		court.setUser(new EvidenceTrackingUser(HostStandIn.USER, HostStandIn.PASSWORD));
		assertTrue(court.login());
		mainController.setService(ServiceNameEnumeration.GALCRT, court);

		// Binding port 0 returns a free port, which is read and then released for the server to
		// use.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		remote = new CourtICSService(configuration);
		server = new ICSServer(SERVER_ID, new InetSocketAddress(HostStandIn.ADDRESS, port));
		server.start();
		// Waits up to 100 times 100 ms for the client to see the server. It doesn't fail here if
		// the server never appears, but the queries below would.
		for (int tries = 0; tries < 100 && !remote.getClient().isServiceServerAvailable(SERVER_ID); tries++) {
			Thread.sleep(100);
		}
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
		remote.close();
		MainController.clearStaticVariablesForTesting();
	}

	private static MasCrm caseCriteria() {
		MasCrm criteria = new MasCrm();
		criteria.setMasyer(2024);
		criteria.setMastyp("CR");
		criteria.setMasseq(1);
		criteria.setServiceServerID(SERVER_ID);
		return criteria;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void answersAQueryFromTheHost() throws Exception {
		// The litigants come back in litigant-number order. The names are trimmed because the
		// column is padded.
		Vector<MasCrm> litigants = remote.getResultVector(caseCriteria());
		assertEquals(2, litigants.size());
		assertEquals("DOE, JOHN", litigants.get(0).getMasnam().trim());
		assertEquals("ROE, RICHARD", litigants.get(1).getMasnam().trim());
	}

	@Test
	public void aQueryOrUpdateThatThrowsOnTheServerIsRefusedAndTheServerGoesOn() throws Exception {
		// the server's program has no jury service: reading or saving the model throws there
		JURPNLSTS panel = new JURPNLSTS();
		panel.setPanelCode("P1");
		panel.setServiceServerID(SERVER_ID);
		// Both message kinds are sent, and each must be refused.
		for (String type : new String[] {"QUERY", "UPDATE"}) {
			try {
				if (type.equals("QUERY")) {
					remote.getResultVector(panel);
				} else {
					remote.update(panel);
				}
				fail(type + " shown as done");
			} catch (Exception refused) {
				// The message names the service, GALCRT, and the kind of message that failed.
				assertEquals("GALCRT:ICS server could not process the " + type + " message", refused.getMessage());
			}
		}
		// After both refusals, the same server still answers the court query.
		assertEquals(2, remote.getResultVector(caseCriteria()).size());
	}
}
