// The IBM i host stand-in: a sign-on to the host's command service, made through the stand-in's JDBC driver.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The command service signs on with the same user and password as the database, so a wrong one
 * fails with the same messages. Its connection (default library GALCRT) serves the host programs
 * and commands; the server job's library list lives here.
 */
public class AS400
{
	public static final int COMMAND = 2;

	/**
	 * Sign-on times of this process by user, for getPreviousSignonDate.
	 */
	private static final Map<String, GregorianCalendar> signons = new HashMap<>();

	private String systemName;
	private String userId;
	private String password;
	private Connection connection;
	private GregorianCalendar previousSignonDate;
	final Job job = new Job();

	public AS400()
	{
	}

	public AS400(String systemName, String userId, String password)
	{
		this.systemName = systemName;
		this.userId = userId;
		this.password = password;
	}

	public void connectService(int service) throws SQLException
	{
		if (!isConnected(service))
		{
			Properties properties = new Properties();
			properties.setProperty("user", userId == null ? "" : userId);
			properties.setProperty("password", password == null ? "" : password);
			connection = new AS400JDBCDriver().connect("jdbc:as400://" + systemName + "/galcrt", properties);
			synchronized (signons)
			{
				previousSignonDate = signons.put(userId, new GregorianCalendar());
			}
		}
	}

	public boolean isConnected(int service)
	{
		try
		{
			return connection != null && !connection.isClosed();
		}
		catch (SQLException e)
		{
			return false;
		}
	}

	public void disconnectService(int service)
	{
		if (connection != null)
		{
			try
			{
				connection.close();
			}
			catch (SQLException e)
			{
				// The connection is dropped either way.
			}
			connection = null;
		}
	}

	public void disconnectAllServices()
	{
		disconnectService(COMMAND);
	}

	/**
	 * The connection of the command service, signing on first if needed.
	 */
	Connection getConnection() throws SQLException
	{
		connectService(COMMAND);
		return connection;
	}

	public int getCcsid()
	{
		return 37;
	}

	/**
	 * The host's release (setting as400.version / AS400_VERSION, 7 unless set).
	 */
	public int getVersion()
	{
		return Integer.parseInt(AS400JDBCDriver.setting("as400.version", "AS400_VERSION", "7"));
	}

	/**
	 * The time this user signed on before the current sign-on, as far as this process has seen;
	 * null when it has seen none.
	 */
	public GregorianCalendar getPreviousSignonDate() throws SQLException
	{
		connectService(COMMAND);
		return previousSignonDate;
	}
}
