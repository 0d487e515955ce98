package com.solnonex;

import static org.junit.Assert.assertEquals;

import com.ibm.as400.access.AS400JDBCDriver;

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
}
