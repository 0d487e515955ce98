/*
 * Embedded Derby service that opens a connection to a URL given by the caller and stores it in the
 * shared connection field. Sequences are tables whose id column holds the last id issued:
 * getNextId adds one and writes it back, and setSequence stores one less than the wanted next
 * value. The login callback is kept from construction.
 */
package com.solnonex.service;

import com.solnonex.configuration.Configuration;
import com.solnonex.service.sequence.SequenceManager;
import com.solnonex.user.User;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.security.auth.login.LoginException;

public abstract class DerbyDBService extends DatabaseService implements SequenceManager {

	public static final String DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
	public static final String URL_TEMPLATE = "jdbc:derby:";
	public static final String TYPE = "SingleUser";

	public DerbyDBService(ServiceLoginCallBack callback, Configuration configuration) {
		super(Service.ServiceTypeEnumeration.DERBY, configuration);
		setServiceLoginCallBack(callback);
	}

	protected final Object login(User credentials, String url, ServiceLoginCallBack callback) throws Exception {
		// Registers a new driver instance with DriverManager on every call before connecting.
		DriverManager.registerDriver((Driver) Class.forName(DRIVER).newInstance());
		try {
			// Uses the url argument rather than getURL; the opened connection is both stored in
			// the shared field and returned.
			connection = DriverManager.getConnection(url, getProperties());
		} catch (Exception ex) {
			throw ex;
		}
		return connection;
	} 
	
	@Override
	protected String getURL() {
		// Address db gives jdbc:derby:db.
		return URL_TEMPLATE + getAddress();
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
		//Not Implemented
	}
	
	public void removeUser(User user) throws Exception {
		//Not Implemented
	}

	@Override
	public long getNextId(String sequencName) throws Exception {
		int newId = -1;
		Statement nextIdStatement = ((Connection)connection).createStatement();
		try {
			ResultSet nextIdResultSet = nextIdStatement.executeQuery("SELECT id+1 as id from " + sequencName);
			if (nextIdResultSet.next()) {
				newId = nextIdResultSet.getInt(1);
			}
			nextIdStatement.executeUpdate("update " + sequencName + " set id = " + newId);
		} finally {
			nextIdStatement.close();
		}
		return newId;
	}

	@Override
	public void restartSequence(String sequenceName) throws Exception {
		setSequence(sequenceName, 1);
	}

	@Override
	public void setSequence(String sequenceName, int next)
			throws Exception {
		Statement setSequenceStatement = ((Connection)connection).createStatement();
		// Stores next minus one so the following getNextId returns next; restartSequence passes 1,
		// which stores 0.
		setSequenceStatement.executeUpdate("update " + sequenceName + " set id = " + (next -1));
		setSequenceStatement.close();
	}

	@Override
	public final SequenceManager getSequenceManager() {
		return this;
	}

}
