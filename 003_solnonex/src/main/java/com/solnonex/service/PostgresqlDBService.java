/*
 * PostgreSQL service that logs in through a retry loop driven by the callback, creates and drops
 * database roles, and serves ids from native PostgreSQL sequences through nextval and alter
 * sequence. Connections are put in autocommit mode, so each statement takes effect on its own.
 * addUser and removeUser need a prior login. Role names go through roleIdentifier because
 * identifiers cannot be bind parameters, while the password is bound.
 */
package com.solnonex.service;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.sql.Table;
import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.service.sequence.SequenceManager;
import com.solnonex.user.User;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;

import javax.security.auth.login.LoginException;

public abstract class PostgresqlDBService extends DatabaseService implements SequenceManager {
	
	public static final String DRIVER = "org.postgresql.Driver";
	public static final String URL_TEMPLATE = "jdbc:postgresql://";
	public static final String TYPE = "Postgres";

	public PostgresqlDBService(ServiceLoginCallBack callback, Configuration configuration) {
		super(Service.ServiceTypeEnumeration.POSTGRES, configuration);
		setServiceLoginCallBack(callback);
	}

	@Override
	protected final boolean login(User credentials, ServiceLoginCallBack callback) throws Exception {
		if (credentials == null)
			throw new NullPointerException();
		
		// Registers a new driver instance with DriverManager on every login.
		DriverManager.registerDriver((Driver)Class.forName(DRIVER).newInstance());
		
		while (connection == null || ((Connection)connection).isClosed()) {
			try {
				// The callback is consulted only after a failure has set error 1, so the first
				// attempt always uses the given credentials.
				if (credentials.hasError(1)) {
					credentials = callback.getUserLogin(credentials);
				}
				credentials.clearErrors();
				// Properties rejects null values, so the id and password must be non-null here or
				// a NullPointerException escapes the loop.
				getProperties().setProperty("user", credentials.getId());
				getProperties().setProperty("password", credentials.getPassword());
				connection = DriverManager.getConnection(getURL(), getProperties());
				((Connection)connection).setAutoCommit(true);
			} catch (SQLException e) {
				Application.logger.log(Level.WARNING, "SQL Exception While Logging In", e);
				// Without a callback the first SQL failure becomes a LoginException. With one, the
				// flag makes the next pass prompt, and the loop keeps going until a connection
				// opens or the callback throws.
				if (callback == null) {
					throw new LoginException();
				}
				credentials.setError(1);	
			} catch (Exception e) {
				throw e;
			}
		}
		
		return true;
	} 
	
	@Override
	protected String getURL() {
		return URL_TEMPLATE + getAddress() + getSchema(); 
	}

	@Override
	protected boolean commit() throws LoginException {
		return true;
	}

	@Override
	public boolean logout() throws Exception {
		try {
			((Connection)connection).close();
			return true;
		} catch (Exception e) {
			throw e;
		}
	}

	public void addUser(User user) throws Exception {
		if (connection == null) {
			throw new Exception("Service Not Connected");
		}
		// Only the role name is spliced into the SQL text, after quoting; the password is bound as
		// a parameter.
		PreparedStatement addUserPreparedStatement = ((Connection)connection).prepareStatement("create user " + roleIdentifier(user.getId()) + " PASSWORD ?");
		try {
			addUserPreparedStatement.setString(1, user.getPassword());
			addUserPreparedStatement.executeUpdate();
		} finally {
			addUserPreparedStatement.close();
		}
	}

	public void removeUser(User user) throws Exception {
		if (connection == null) {
			throw new Exception("Service Not Connected");
		}
		// Refuses to drop postgres, ignoring case and surrounding spaces.
		if (user.getId().trim().equalsIgnoreCase("postgres")) {
			throw new Exception("Cannot Remove Super User");
		}
		PreparedStatement removeUserPreparedStatement = ((Connection)connection).prepareStatement("drop user " + roleIdentifier(user.getId()));
		removeUserPreparedStatement.executeUpdate();
		removeUserPreparedStatement.close();
	}

	/**
	 * A name that fits the plain identifier pattern, such as app_user, is returned unchanged;
	 * PostgreSQL folds such names to lower case. Any other name is wrapped in double quotes with
	 * inner quotes doubled, so a"b becomes "a""b".
	 */
	private static String roleIdentifier(String id) {
		if (id == null) {
			throw new IllegalArgumentException("User id is required");
		}
		if (id.matches("[A-Za-z_][A-Za-z0-9_$]*")) {
			return id;
		}
		return "\"" + id.replace("\"", "\"\"") + "\"";
	}

	@Override
	public long getNextId(String sequencName) throws Exception {
		int newId = -1;
		// nextval advances the sequence inside the database, so no locking is needed here. The
		// name is bound as a string and the value is read as an int; -1 comes back only if no row
		// is returned.
		PreparedStatement nextIdStatement = ((Connection)connection).prepareStatement("SELECT nextval(?)");
		try {
			nextIdStatement.setString(1, sequencName);
			ResultSet nextIdResultSet = nextIdStatement.executeQuery();
			if (nextIdResultSet.next()) {
				newId = nextIdResultSet.getInt(1);
			}
		} finally {
			nextIdStatement.close();
		}
		return newId;
	}

	@Override
	public long getNextId(AnnotationModel model) throws Exception {
		// A sequenceName of ##default## on the model's @Table counts as unset and is rejected.
		Table annotation = model.getClass().getAnnotation(Table.class);
		if (annotation != null) {
			String sequenceName = annotation.sequenceName();
			if (sequenceName.equals("##default##")) {
				throw new Exception("You must define a sequence name in the @Table of " + getClass().getCanonicalName());
			}
			return getNextId(sequenceName);
		} else {
			throw new Exception("You must implement the " + Table.class.getCanonicalName() + " annotation to use this method in " + getClass().getCanonicalName()); 
		}
	}
	
	@Override
	public void restartSequence(String sequenceName) throws Exception {
		setSequence(sequenceName, 1);
	}

	@Override
	public void setSequence(String sequenceName, int next)
			throws Exception {

		Statement setSequenceStatement = ((Connection)connection).createStatement();
		try {
			setSequenceStatement.executeQuery("select nextval('" + sequenceName + "')");
			setSequenceStatement.executeQuery("select nextval('" + sequenceName + "')");
			// RESTART makes next the value the following nextval returns, so unlike the
			// table-based services no one is subtracted; restartSequence passes 1, so the next
			// getNextId returns 1.
			setSequenceStatement.executeUpdate("alter sequence " + sequenceName + " RESTART " + next);
		} finally {
			setSequenceStatement.close();
		}
	}
	
	@Override
	public final SequenceManager getSequenceManager() {
		return this;
	}
}
