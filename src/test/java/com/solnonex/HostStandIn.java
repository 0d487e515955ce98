package com.solnonex;

import static org.junit.Assert.assertEquals;

import com.ibm.as400.access.AS400JDBCDriver;
import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.user.EvidenceTrackingUser;
import com.solnonex.service.Service;
import com.solnonex.service.Service.ServiceNameEnumeration;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The IBM i host stand-in (stubs/host) as the tests reach it: its address, its sign-on user, a
 * fresh database, and SQL run on one of its libraries to make a test's data.
 */
public final class HostStandIn {
	public static final String ADDRESS = "127.0.0.1";
	public static final String USER = System.getenv().getOrDefault("AS400_USER", "galuser");
	public static final String PASSWORD = System.getenv().getOrDefault("AS400_PASSWORD", "galpass");

	/** Drops and recreates the stand-in's database with the libraries stubs/host loads. */
	public static void reset() throws Exception {
		Process process = new ProcessBuilder("bash", "stubs/host", "reset").redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals("stubs/host reset", 0, process.waitFor());
	}

	public static Connection connect(String library) throws SQLException {
		new AS400JDBCDriver();
		return DriverManager.getConnection("jdbc:as400://" + ADDRESS + "/" + library, USER, PASSWORD);
	}

	public static void execute(String library, String... statements) throws SQLException {
		try (Connection connection = connect(library); Statement statement = connection.createStatement()) {
			for (String sql : statements) {
				statement.execute(sql);
			}
		}
	}

	/**
	 * A running application with a caller's configuration that lists every host library at the
	 * stand-in's address (the services read GALCRT's address, QTempDbService QTEMP's).
	 */
	public static Configuration libraries() throws Exception {
		Application.setApplication(new MainController());
		Configuration configuration = new Configuration() {
			public boolean isValid() {
				return true;
			}

			public ServiceNameEnumeration[] getSupportedServiceNames() {
				return ServiceNameEnumeration.values();
			}

			protected String getDefaultUpdatePath() {
				return null;
			}
		};
		configuration.setServiceAddress(ServiceNameEnumeration.GALCRT, ADDRESS);
		configuration.setServiceAddress(ServiceNameEnumeration.QTEMP, ADDRESS);
		return configuration;
	}

	/** Registers a library's service as its caller does, and signs it on. */
	public static boolean signOn(ServiceNameEnumeration name, Service service) throws Exception {
		Application.getApplication().setService(name, service);
		service.setUser(new EvidenceTrackingUser(USER, PASSWORD));
		return service.login();
	}
}
