/*
 * Creates the embedded Derby database for the evidence tracking service when that service is
 * configured as DERBY. install checks the service type, then installDerbyDB reads the driver class
 * and JDBC subprotocol from a resource bundle, opens the database with create=true and passes
 * three SQL scripts in turn to loadStatements. loadStatements reads a script character by
 * character and executes each statement that ends in ';'. Errors are logged, not thrown.
 */
package com.solnonex.evidencetracking.configuration;

import com.solnonex.configuration.Application;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;

public class Installer {
    /**
     * Only the DERBY service type, for single use, creates the embedded database. Any other type does
     * nothing, and errors are logged rather than thrown.
     */
    public static void install(EvidenceTrackingConfiguration configuration) {
        try {
            // Any other type, including null, skips installation.
            if (configuration.getServiceType(Service.ServiceNameEnumeration.EVIDENCETRACKING) ==
                    Service.ServiceTypeEnumeration.DERBY) {
                installDerbyDB(configuration);
            }
        } catch (UnsupportedServiceException e) {
            // This shouldn't ever happen. But just in case
            Application.logger.log(Level.SEVERE,
                    "Shouldn't be able to throw this exception.",
                    e);
        }
    }

    /**
     * Creates the embedded database and loads the schema and default data into it.
     */
    private static void installDerbyDB(EvidenceTrackingConfiguration configuration) {
        try {
            Service.ServiceTypeEnumeration dbType = configuration.getServiceType(Service.ServiceNameEnumeration.EVIDENCETRACKING);
            String address = configuration.getServiceAddress(Service.ServiceNameEnumeration.EVIDENCETRACKING);
            // A missing type or address ends installation without logging anything.
            if ((dbType == null) || (address == null)) {
                return;
            } // end if
            ResourceBundle resourceBundle = ResourceBundle.getBundle("resources",
                    Locale.getDefault());
            // Entry holds "driverClass,jdbcSubprotocol"
            String dbInformation = resourceBundle.getString(EvidenceTrackingConfiguration.class.getCanonicalName()
                    + ".dbType."
                    + dbType);

            // The bundle entry is split on commas: field 0 is the driver class to register and
            // field 1 is the subprotocol, so "x.Driver,sub" gives the URL
            // "jdbc:sub:galevdtrk;create=true".
            DriverManager.registerDriver((Driver) Class.forName(dbInformation.split(",")[0]).newInstance());
            final Connection connection = DriverManager.getConnection("jdbc:"
                    + dbInformation.split(",")[1]
                    + ":galevdtrk;create=true");
            // The scripts run in this fixed order, and the finally block closes the connection
            // even when a script throws.
            try {
            loadStatements(connection, "derby-pre-schema.sql");
            loadStatements(connection, "schema.sql");
            loadStatements(connection, "default_data.sql");
            } finally {
                connection.close();
            }
        } catch (Exception e) {
            Application.logger.log(Level.SEVERE, "Exception", e);
        }
    }

    private static void loadStatements(Connection connection,
            String inputName) throws IOException, SQLException {
        Statement statement = connection.createStatement();
        InputStream fileInputStream = Installer.class.getClassLoader()
                .getResourceAsStream(inputName);
        try {
        int value = 1;
        StringBuffer buffer = new StringBuffer();
        // The loop stops once read returns -1 at the end of the stream, and text after the last
        // ';' is never executed.
        while (value > 0) {
            value = fileInputStream.read();
            // Handle Comments
            if ((buffer.length() == 2) && (buffer.toString().equals("--"))) {
                buffer = new StringBuffer(); // clear out comment chars
                System.out.print("skipping comment"); // skip comment
                while ((((char) value) != '\n') && (value != -1)) {
                    value = fileInputStream.read();
                    System.out.print(".");
                } // end while
                System.out.println("done");
                continue;
            } // end if
            // The ';' is not kept, so each statement executed is the text between semicolons.
            if (((char) value) == ';') {
                System.err.print("start...");
                System.out.println(buffer);
                statement.executeUpdate(buffer.toString());
                System.err.println("done");
                buffer = new StringBuffer();
            } else {
                buffer.append((char) value);
            } // end if...else
        } // end while
        } finally {
            // The nested finally closes the stream even if closing the statement fails.
            try {
                statement.close();
            } finally {
                fileInputStream.close();
            }
        }
    }
}
