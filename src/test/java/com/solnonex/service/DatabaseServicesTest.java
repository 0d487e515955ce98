/*
 * Tests PostgresqlDBService and DerbyDBService subclasses: each signs on, reads both rows of table
 * court into Court models in order, and refuses a wrong password. Class setup registers a
 * MainController with a configuration, which each service's constructor reads through
 * Application.getConfiguration(). It then creates and fills court in the PostgreSQL database and
 * in an in-memory Derby database, creates a Derby user, and shuts Derby down. Teardown drops the
 * Derby database and clears the static state.
 */
package com.solnonex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solnonex.HostStandIn;
import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.user.EvidenceTrackingUser;
import com.solnonex.user.User;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.security.auth.login.LoginException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * PostgresqlDBService and DerbyDBService as a caller extends them: a plain PostgreSQL database on
 * the stand-in's server, and an embedded Derby database, each signed on to and read through a model.
 */
public class DatabaseServicesTest {
	private static final String POSTGRESQL = HostStandIn.ADDRESS + ":" + System.getenv().getOrDefault("AS400_PORT", "5432");
	private static final String DATABASE = System.getenv().getOrDefault("AS400_DATABASE", "as400");
	/**
	 * Derby's memory subprotocol keeps the database named courts inside this JVM only;
	 * CourtDerbyService builds the same URL from getAddress.
	 */
	private static final String DERBY = "jdbc:derby:memory:courts";

	/** The caller's model: a court of table court. */
	@Table(name = "court", requiresKeyGeneration = false)
	public static class Court extends AnnotationModel {
		private Integer id;
		private String name;

		/**
		 * Marking id as the key column identifies each row by the primary key defined in the
		 * create statement.
		 */
		@Column(isKey = true)
		public Integer getId() {
			return id;
		}

		@Column
		public void setId(Integer id) {
			this.id = id;
		}

		@Column
		public String getName() {
			return name;
		}

		@Column
		public void setName(String name) {
			this.name = name;
		}

		public Service.ServiceNameEnumeration getServiceName() {
			return Service.ServiceNameEnumeration.COMMON_TESTING;
		}

		public boolean isValid() {
			return true;
		}
	}

	private static class CourtPostgresqlService extends PostgresqlDBService {
		CourtPostgresqlService() {
			// The configuration comes from Application, so a service must be constructed only
			// after databases() has set it.
			super(null, Application.getConfiguration());
		}

		public String getAddress() {
			return POSTGRESQL;
		}

		public String getSchema() {
			return "/" + DATABASE;
		}

		/**
		 * Reporting the database as installed and current, with empty install and upgrade, matches
		 * tables that the class setup creates.
		 */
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

		public <K> K newInstanceOf(Class<K> clazz) {
			return null;
		}
	}

	private static class CourtDerbyService extends DerbyDBService {
		CourtDerbyService() {
			super(null, Application.getConfiguration());
		}

		public String getAddress() {
			return "memory:courts";
		}

		public String getSchema() {
			// Derby puts tables that user clerk creates into schema CLERK, the user name in upper
			// case, which is where court lives.
			return "CLERK";
		}

		/**
		 * Puts the user's credentials into the connection properties and connects to
		 * jdbc:derby:memory:courts; a non-null connection counts as success. A Derby rejection
		 * propagates as an SQLException.
		 */
		protected boolean login(User user, ServiceLoginCallBack serviceLoginCallBack) throws Exception {
			getProperties().setProperty("user", user.getId());
			getProperties().setProperty("password", user.getPassword());
			return login(user, "jdbc:derby:" + getAddress(), serviceLoginCallBack) != null;
		}

		protected boolean isDBServiceAvailable(Connection connection) {
			return true;
		}

		public long getNextId(AnnotationModel model) throws Exception {
			// Every model takes its next id from the sequence courtidseq.
			return getNextId("courtidseq");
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

		public <K> K newInstanceOf(Class<K> clazz) {
			return null;
		}
	}

	@BeforeClass
	public static void databases() throws Exception {
		HostStandIn.reset();
		MainController mainController = new MainController();
		Application.setApplication(mainController);
		mainController.setConfiguration(new EvidenceTrackingConfiguration(true));
		// Running the same three statements on both databases gives each the rows 1 and 2 in the
		// same order, so one check serves both services.
		String[] courts = { "create table court (id integer primary key, name varchar(40))",
				"insert into court values (1, 'Circuit Court')", "insert into court values (2, 'Probate Court')" };
		try (Connection connection = DriverManager.getConnection("jdbc:postgresql://" + POSTGRESQL + "/" + DATABASE,
				HostStandIn.USER, HostStandIn.PASSWORD); Statement statement = connection.createStatement()) {
			for (String sql : courts) {
				statement.execute(sql);
			}
		}
		// Derby's own sign-on: the owner's credentials turn it on when the database next starts
		try (Connection connection = DriverManager.getConnection(DERBY + ";create=true", "clerk", "secret");
				Statement statement = connection.createStatement()) {
			for (String sql : courts) {
				statement.execute(sql);
			}
			statement.execute("call syscs_util.syscs_create_user('CLERK', 'secret')");
		}
		try {
			DriverManager.getConnection(DERBY + ";shutdown=true", "clerk", "secret");
		} catch (SQLException shutDown) {
			// Derby ends a shutdown with an SQLException
		}
	}

	@AfterClass
	public static void clear() throws Exception {
		try {
			// drop=true removes the in-memory database, so a later run in the same JVM creates it
			// anew.
			DriverManager.getConnection(DERBY + ";drop=true", "clerk", "secret");
		} catch (SQLException dropped) {
			// and a drop too
		}
		MainController.clearStaticVariablesForTesting();
	}

	@SuppressWarnings("unchecked")
	private static void readsTheCourts(Service service) throws Exception {
		// Expects two courts, read in id order 1 then 2, then closes the service.
		Vector<Court> courts = service.getResultVector(new Court());
		assertEquals(2, courts.size());
		assertEquals("Circuit Court", courts.get(0).getName());
		assertEquals("Probate Court", courts.get(1).getName());
		service.close();
	}

	@Test
	public void postgresqlSignsOnAndReadsAModel() throws Exception {
		Service service = new CourtPostgresqlService();
		service.setUser(new EvidenceTrackingUser(HostStandIn.USER, HostStandIn.PASSWORD));
		assertTrue(service.login());
		readsTheCourts(service);
	}

	@Test(expected = LoginException.class)
	public void postgresqlRefusesAWrongPassword() throws Exception {
		Service service = new CourtPostgresqlService();
		service.setUser(new EvidenceTrackingUser(HostStandIn.USER, "wrong"));
		// The PostgreSQL service turns the rejected sign-on into a LoginException, which is what
		// the test expects.
		service.login();
	}

	@Test
	public void derbySignsOnAndReadsAModel() throws Exception {
		Service service = new CourtDerbyService();
		service.setUser(new EvidenceTrackingUser("clerk", "secret"));
		assertTrue(service.login());
		readsTheCourts(service);
	}

	@Test
	public void derbyRefusesAWrongPassword() throws Exception {
		Service service = new CourtDerbyService();
		service.setUser(new EvidenceTrackingUser("clerk", "wrong"));
		try {
			// Derby rejects the password with an SQLException in state 08004, a connection
			// authentication failure, rather than a LoginException.
			service.login();
			fail("signed on with a wrong password");
		} catch (SQLException expected) {
			assertEquals("08004", expected.getSQLState());
		}
	}
}
