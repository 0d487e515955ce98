/*
 * Connects to an IBM i database through the JDBC toolbox driver and, with the same address and
 * credentials, opens a command-service session on that host. It also acts as its own sequence
 * manager, keeping each sequence as a table whose id column holds the last id issued. login loops
 * until an open connection exists, asking the callback for credentials whenever they are missing
 * or the last attempt failed. logout closes the JDBC connection and then drops the command
 * service, so it needs a prior successful login; getSchema is left to subclasses.
 */
package com.solnonex.service;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.sql.Table;
import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.service.sequence.SequenceManager;
import com.solnonex.user.User;
import com.ibm.as400.access.AS400;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.logging.Level;

import javax.security.auth.login.LoginException;

public abstract class AS400DBService extends DatabaseService implements SequenceManager {
	
	/**
	 * Loaded reflectively in login before DriverManager is asked for a connection.
	 */
	public static final String DRIVER = "com.ibm.as400.access.AS400JDBCDriver";
	public static final String URL_TEMPLATE = "jdbc:as400://";
	
	/**
	 * Read only in the constructor, so it must be set before an instance is built for the trace
	 * properties to be added.
	 */
	public static boolean debug = false;
	
	/**
	 * Created in login right after each successful JDBC connect and used by logout and
	 * getAs400CommandService; null until then.
	 */
	private AS400 as400;

	public AS400DBService(Configuration configuration) {
		super(Service.ServiceTypeEnumeration.AS400, configuration);
		// Entries put here travel with every connection attempt, because login later adds user and
		// password to this same table and passes it to DriverManager.
		Hashtable properties = getProperties();
		if (debug) {
			properties.put("toolbox trace", "all");
			properties.put("trace", "true");
		}
		properties.put("prompt", "true");
		properties.put("transaction isolation", "none");
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final boolean login(User credentials, ServiceLoginCallBack callback) throws Exception {
		if (credentials == null)
			throw new NullPointerException();
		
		Class.forName(DRIVER).newInstance();
			
		// If either the id or the password is missing, the callback is consulted before the first
		// attempt; otherwise the given credentials are tried as they are.
		boolean firstPass = (credentials.getId() == null || credentials.getPassword() == null);
		
		// The loop ends when an open connection exists or an exception escapes. A failure that is
		// not recognised sets error 1, and the next pass then prompts through the callback.
		while (connection == null || ((Connection)connection).isClosed()) {
			try {
				if (firstPass || credentials.hasErrors()) {
					firstPass = false;
					if (callback == null)  {
						throw new MissingServiceLoginCallBackException();
					}
					credentials = callback.getUserLogin(credentials);
				}
				// The error flag set by a failed pass is what triggers the prompt, so clearing it
				// here means only a new failure asks again.
				credentials.clearErrors();
				// A null id or password removes the property so that a value left over from an
				// earlier attempt is not sent.
				if (credentials.getId() == null)
					getProperties().remove("user");
				else
					getProperties().setProperty("user", credentials.getId());
				if (credentials.getPassword() == null)
					getProperties().remove("password");
				else
					getProperties().setProperty("password", credentials.getPassword());
				Application.logger.log(Level.INFO, "Connecting to: " + getURL());
				connection = DriverManager.getConnection(getURL(), getProperties());
				// The command session is opened only after the JDBC connection succeeds, using the
				// same address and credentials.
				as400 = new AS400(getAddress(), credentials.getId(), credentials.getPassword());  
				as400.connectService(AS400.COMMAND);
			} catch (SQLException e) {
				e.printStackTrace();
				// Without a callback no new credentials can be asked for, so every SQL failure
				// becomes a LoginException.
				if (callback == null) {
					throw new LoginException();
				}
				// The failure is classified by its message text: an unreachable host becomes a
				// ConnectionException, an unknown user becomes a LoginException, and anything else
				// marks the credentials so the next pass prompts again.
				if (e.getMessage().indexOf("cannot establish the connection") > 0) {
					Application.logger.log(Level.SEVERE, getURL(), e);
					throw new ConnectionException(e.getMessage());
				} else if(e.getMessage().indexOf("User ID is not known") > 0) {
					Application.logger.log(Level.SEVERE, "LOGIN EXCEPTION: " + getURL(), e);
					throw new LoginException(e.getMessage());
				} else {
					credentials.setError(1);
				}
			} catch (Exception e) {
				// Closes a connection that may already be open, as when the command-service
				// connect fails after the JDBC connect succeeded, before rethrowing.
				if (connection != null)
					((Connection)connection).close();
				throw e;
			}
		}
		return true;
	}

	@Override
	protected boolean commit() throws LoginException {
		return true;
	}
	
	@Override
	public boolean logout() throws Exception {
		try {
			((Connection)connection).close();
			as400.disconnectService(AS400.COMMAND);
			return true;
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	protected String getURL() {
		return URL_TEMPLATE + getAddress() + getSchema();
	}
	
	public AS400 getAs400CommandService() {
		return as400;
	}
	
	@Override
	public final SequenceManager getSequenceManager() {
		return this;
	}

	@Override
	public long getNextId(String sequencName) throws Exception {
		int newId = -1;
		getConnection().setAutoCommit(false);
		Statement updateStatement = null;
		ResultSet lockResultSet = null;
		try {
			updateStatement = getConnection().createStatement();
			String sql = "select id from " + sequencName + " for update";
			lockResultSet = updateStatement.executeQuery(sql);
			lockResultSet.next();
			newId = lockResultSet.getInt("id") + 1;
			sql = "update " + sequencName + " set id = " + newId;
			updateStatement.executeUpdate(sql);
			getConnection().commit();
		} catch (Exception e) {
			getConnection().rollback();
			throw e;
		} finally {
			if (lockResultSet != null)
				lockResultSet.close();
			if (updateStatement != null)
				updateStatement.close();
			getConnection().setAutoCommit(true);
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
	public void setSequence(String sequenceName, int next) throws Exception {
		// Stores next minus one because getNextId adds one before returning, so next = 1 stores 0
		// and the following getNextId returns 1. It runs in whatever commit mode the connection is
		// in.
		Statement updateStatement = getConnection().createStatement();
		String sql = "update " + sequenceName + " set id = " + (next - 1);
		updateStatement.executeUpdate(sql);
		updateStatement.close();
	}

	@Override
	public void restartSequence(String sequenceName) throws Exception {
		setSequence(sequenceName, 1);
	}
}
