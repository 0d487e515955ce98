package com.solnonex.installation;

import static org.junit.Assert.assertEquals;

import com.solnonex.HostStandIn;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A server installer as a program writes one: its schema script and default data run, statement by
 * statement, on a plain PostgreSQL database of the stand-in's server.
 */
public class ServerInstallerTest {

	private static class CourtsInstaller extends ServerInstaller {
		public void install(Connection connection) throws Exception {
			install(connection, null, script("create table court (id integer primary key, name varchar(40));\n"
					+ "-- the court's clerks\n"
					+ "create table clerk (id\ninteger,\n"
					+ " court integer references court);\n"),
					null, script("\ninsert into court (id, name)\n values (1, 'Cour d''appel de Québec');\ninsert into clerk values (1, 1);\n"));
		}

		public void uninstall(Connection connection) {
		}

		private static ByteArrayInputStream script(String text) {
			return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
	}

	@Test
	public void runsTheSchemaScriptAndTheDefaultData() throws Exception {
		String address = HostStandIn.ADDRESS + ":" + System.getenv().getOrDefault("AS400_PORT", "5432");
		String database = System.getenv().getOrDefault("AS400_DATABASE", "as400");
		try (Connection connection = DriverManager.getConnection("jdbc:postgresql://" + address + "/" + database,
				HostStandIn.USER, HostStandIn.PASSWORD)) {
			new CourtsInstaller().install(connection);
			ResultSet resultSet = connection.createStatement().executeQuery(
					"select court.name from court join clerk on clerk.court = court.id");
			resultSet.next();
			// a line break ends a word, and the scripts are read as UTF-8
			assertEquals("Cour d'appel de Québec", resultSet.getString(1));
		}
	}
}
