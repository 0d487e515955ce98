/*
 * Supplies the evidence-tracking AS400 database service: a schema path, an address read from the
 * configuration, and an installer that runs bundled SQL scripts over the service's connection.
 * isInstalled and isUpToDate always report true, and upgrade only logs a message. install builds
 * the inner installer, whose stream fields open classpath resources as it is constructed. It then
 * hands those streams and getConnection() to the ServerInstaller install routine. Any failure
 * there is logged and rethrown as NotInstallableServiceException.
 */
package com.solnonex.evidencetracking.main;

import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.installation.ServerInstaller;
import com.solnonex.service.AS400DBService;
import com.solnonex.service.NotInstallableServiceException;
import com.solnonex.service.NotUpgradableServiceException;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;

public class EvedenceTrackingAS400DbService extends AS400DBService {
    public EvedenceTrackingAS400DbService(Configuration configuration) {
        super(configuration);
    }


    /**
     * Public, static and not final, so reassigning it changes what getSchema returns for every
     * instance.
     */
    public static String SCHEMA = "/galevd";

    public String getSchema() {
        return SCHEMA;
    }

    public String getAddress() {
        try {
            final Configuration configuration = getConfiguration();
            // On UnsupportedServiceException the stack trace is printed and null is returned, so
            // callers must cope with a null address.
            return configuration.getServiceAddress(Service.ServiceNameEnumeration.EVIDENCETRACKING);
        } catch (UnsupportedServiceException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected boolean isInstalled() {
        return true;
    }

    protected boolean isUpToDate() {
        return true;

    }

    public void install() throws NotInstallableServiceException {
        ServerInstaller serverInstaller = new EvedenceTrackingAS400DbServiceInstaller();
        try {
            // Any exception, including one thrown by getConnection itself, is logged and replaced
            // by a NotInstallableServiceException that carries no message or cause.
            serverInstaller.install(getConnection());
        } catch (Exception e) {
            Application.logger.log(Level.SEVERE, "Exception", e);
            throw new NotInstallableServiceException();
        }

    }

    public void upgrade() throws NotUpgradableServiceException {
        Application.logger.log(Level.INFO, "Upgrading Server");
    }

    private class EvedenceTrackingAS400DbServiceInstaller extends ServerInstaller {
        /**
         * The resources are opened when the installer is constructed, and getResourceAsStream
         * yields null for a missing resource. getClass() here resolves to the installer class, so
         * its class loader does the lookup.
         */
        private InputStream preScriptInputStream =
            getClass().getClassLoader().getResourceAsStream("as400-pre-schema.sql");
        private InputStream scriptInputStream =
            getClass().getClassLoader().getResourceAsStream("schema.sql");
        private InputStream postScriptInputStream = null;
        private InputStream defaultDataInputStream =
            getClass().getClassLoader().getResourceAsStream("default_data.sql");
        private InputStream dropInputStream;

        public EvedenceTrackingAS400DbServiceInstaller() {
            super();
        }

        @Override
        public void install(Connection connection) throws Exception {
            // Passes the pre-schema, schema, post-schema (null), and default-data streams in that
            // order.
            install(connection, preScriptInputStream, scriptInputStream, postScriptInputStream,
                    defaultDataInputStream);
        }

        public void uninstall(Connection connection) throws IOException, SQLException {
            // dropInputStream is not assigned in this class, so the value passed here is null.
            uninstall(connection, dropInputStream);
        }
    }

    public <K> K newInstanceOf(Class<K> clazz) {
        throw new UnsupportedOperationException();
    }
}
