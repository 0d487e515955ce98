package com.solnonex.evidencetracking.configuration;

import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;
import com.solnonex.service.UnsupportedServiceException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;

/**
 * This class provides methods to manage different sequences for having unique ids.
 * <p>
 * The getNextId method handles the different ways the database provides to get an increment id. The nuances of this
 * are handled by this class.
 */
public class SequenceManager {
    /**
     * Return the next id in the passed sequence.
     * <p>
     * This method is used to get the next incrementing value from a sequence of ids for different parts of the
     * system.
     * 
     * @param sequenceName
     * @return the next id, or -1 if the service type is not supported
     * @throws SQLException
     */
    public static int getNextId(String sequenceName,
            Service.ServiceNameEnumeration serviceNameEnumeration) throws SQLException {
        // Stays -1 when the configured type matches no branch, or when Postgres returns no row.
        int id = -1;
        try {
            // Postgres uses a real sequence, and its name is bound as a parameter to nextval.
            if (Application.getConfiguration()
                    .getServiceType(serviceNameEnumeration) == Service.ServiceTypeEnumeration.POSTGRES) {
                PreparedStatement selectNextIdPreparedStatement = ((DatabaseService) MainController.getService()).getConnection()
                        .prepareStatement("SELECT nextval(?)");
                selectNextIdPreparedStatement.setString(1, sequenceName);
                ResultSet selectNextIdResultSet = selectNextIdPreparedStatement.executeQuery();
                if (selectNextIdResultSet.next()) {
                    id = selectNextIdResultSet.getInt(1);
                }
                selectNextIdPreparedStatement.close();
            } else if (((EvidenceTrackingConfiguration) Application.getConfiguration()).getServiceType(serviceNameEnumeration) == Service.ServiceTypeEnumeration.DERBY) {
                // Derby keeps the last issued id in a one-row table named by sequenceName. The
                // next id is read as id+1 and written back, so a stored 41 returns 42 and leaves
                // 42 in the table.
                Statement statement = ((DatabaseService) MainController.getService()).getConnection()
                        .createStatement();
                try {
                ResultSet selectNextIdResultSet = statement.executeQuery("SELECT id+1 as id from "
                        + sequenceName);
                if (selectNextIdResultSet.next()) {
                    id = selectNextIdResultSet.getInt(1);
                }
                statement.executeUpdate("update "
                        + sequenceName
                        + " set id = "
                        + id);
                } finally {
                    statement.close();
                }
            } else if (((EvidenceTrackingConfiguration) Application.getConfiguration()).getServiceType(serviceNameEnumeration) == Service.ServiceTypeEnumeration.AS400) {
                // Turn off auto commit;
                // We want to do a select for update and
                // we dont' care if we roll back the transaction.
                ((DatabaseService) MainController.getService()).getConnection()
                        .setAutoCommit(false);
                try {
                // Auto-commit is off, so the row lock from "for update" is held until the commit
                // below. That keeps a concurrent caller from reading the same id before it is
                // written back.
                Statement statement = ((DatabaseService) MainController.getService()).getConnection()
                        .createStatement();
                try {
                ResultSet idResultSet = statement.executeQuery("select id from "
                        + sequenceName
                        + " for update");
                idResultSet.next();
                id = idResultSet.getInt("id") + 1;
                statement.executeUpdate("update "
                        + sequenceName
                        + " set id = "
                        + id);
                } finally {
                    statement.close();
                }
                ((DatabaseService) MainController.getService()).getConnection()
                        .commit();
                } catch (SQLException e) {
                    ((DatabaseService) MainController.getService()).getConnection()
                            .rollback();
                    throw e;
                } finally {
                ((DatabaseService) MainController.getService()).getConnection()
                        .setAutoCommit(true);
                }
            }
        } catch (UnsupportedServiceException e) {
            // This shouldn't ever happen. But just in case
            Application.logger.log(Level.SEVERE,
                    "Shouldn't be able to throw this exception.",
                    e);
        }
        return id;
    }

    /**
     * Restarts the sequence at 1
     * <p>
     * Handles the different database types and how to restart their sequences.
     * 
     * @param sequenceName
     * @throws SQLException
     */
    public static void restartSequence(String sequenceName,
            final Service.ServiceNameEnumeration serviceNameEnumeration) throws SQLException {
        // After this, the next getNextId call returns 1.
        setSequence(sequenceName,
                1,
                serviceNameEnumeration);
    }

    /**
     * Sets an existing sequence to the passed value.
     * <p>
     * The new value must be greater than the last sequence.
     * <p>
     * Warning:
     * <p>
     * Ensure that your sequence's minimum value is less that the new value. Ensure that the last sequence generated is
     * less that the value to be changed to.
     * 
     * @param sequenceName
     * @param sequenceValue
     * @throws SQLException
     */
    public static void setSequence(String sequenceName,
            int sequenceValue,
            final Service.ServiceNameEnumeration serviceNameEnumeration) throws SQLException {
        // The name is concatenated into the SQL here, so it must be a plain table or sequence
        // identifier.
        try {
            if (((EvidenceTrackingConfiguration) Application.getConfiguration()).getServiceType(serviceNameEnumeration) == Service.ServiceTypeEnumeration.POSTGRES) {
                Statement insertStatement = ((DatabaseService) MainController.getService()).getConnection()
                        .createStatement();
                // Increment the case sequence to ensure that the values are all in sync and then the
                // restart will be valid.
                insertStatement.executeQuery("select nextval('"
                        + sequenceName
                        + "')");
                insertStatement.executeQuery("select nextval('"
                        + sequenceName
                        + "')");
                // After RESTART n, the next nextval returns n itself.
                insertStatement.executeUpdate("alter sequence "
                        + sequenceName
                        + " RESTART "
                        + sequenceValue);
                insertStatement.close();
            } else if (((EvidenceTrackingConfiguration) Application.getConfiguration()).getServiceType(serviceNameEnumeration) == Service.ServiceTypeEnumeration.DERBY) {
                Statement statement = ((DatabaseService) MainController.getService()).getConnection()
                        .createStatement();
                // Stores one less than the wanted value because getNextId adds 1 before returning
                // it. setSequence(100) stores 99, and the next id is 100.
                statement.executeUpdate("update "
                        + sequenceName
                        + " set id = "
                        + (sequenceValue - 1));
                statement.close();
            } else if (((EvidenceTrackingConfiguration) Application.getConfiguration()).getServiceType(serviceNameEnumeration) == Service.ServiceTypeEnumeration.AS400) {
                Statement statement = ((DatabaseService) MainController.getService()).getConnection()
                        .createStatement();
                // Stores value minus one, the same as Derby, because getNextId also adds 1 here.
                statement.executeUpdate("update "
                        + sequenceName
                        + " set id = "
                        + (sequenceValue - 1));
                statement.close();
            }
        } catch (UnsupportedServiceException e) {
            // This shouldn't ever happen. But just in case
            Application.logger.log(Level.SEVERE,
                    "Shouldn't be able to throw this exception.",
                    e);
        }
    }
}
