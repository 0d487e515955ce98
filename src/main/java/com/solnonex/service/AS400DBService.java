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
import java.util.Properties;
import java.util.logging.Level;

import javax.security.auth.login.LoginException;

/**
 * JDBC service over the IBM Toolbox driver that also signs on to the command service of the same
 * host and hands out ids from sequence tables.
 */
public abstract class AS400DBService extends DatabaseService implements SequenceManager
{
	public static final String DRIVER = "com.ibm.as400.access.AS400JDBCDriver";
	public static final String URL_TEMPLATE = "jdbc:as400://";
	public static boolean debug = false;

	private AS400 as400;
	private User user = null;
	private ServiceLoginCallBack serviceLoginCallBack = null;

	public AS400DBService(Configuration configuration)
	{
		super(ServiceTypeEnumeration.AS400, configuration);
		Hashtable props= getProperties();
		if (debug)
		{
			props.put("toolbox trace", "all");
			props.put("trace", "true");
		}
		// Keeps the driver from showing its own sign-on prompt; credentials come only from the
		// callback.
		props.put("prompt", "false");
		props.put("transaction isolation", "none");
	}

	/**
	 * Copy of the connection properties without the password, for logging.
	 */
	private Properties getLoggableProperties()
	{
		Properties loggableProperties = new Properties();
		loggableProperties.putAll(getProperties());
		loggableProperties.remove("password");
		return loggableProperties;
	}

	/**
	 * Loops until the JDBC connection is open. The callback is asked when id or password is
	 * missing or after an unrecognised SQL error; known connection and user-id errors are thrown
	 * instead.
	 */
	protected final boolean login(User user, ServiceLoginCallBack serviceLoginCallBack)
			throws Exception
	{
		// Kept so reconnect can repeat the login with the same values.
		this.user = user;
		this.serviceLoginCallBack = serviceLoginCallBack;

		if (user == null)
		{
			throw new NullPointerException();
		}

		Class.forName(DRIVER).newInstance();

		boolean first = user.getId() == null || user.getPassword() == null;
		while (connection == null || ((Connection) connection).isClosed())
		{
			try
			{
				if (first || user.hasErrors())
				{
					first = false;
					if (serviceLoginCallBack == null)
					{
						throw (new MissingServiceLoginCallBackException());
					}
					// The callback may return another User; the rest of the loop uses it, while
					// reconnect still uses the one stored above.
					user = serviceLoginCallBack.getUserLogin(user);
				}

				// Cleared before each attempt so only this attempt's failure can trigger another
				// prompt.
				user.clearErrors();
				if (user.getId() == null)
				{
					getProperties().remove("user");
				}
				else
				{
					getProperties().setProperty("user", user.getId());
				}

				if (user.getPassword() == null)
				{
					getProperties().remove("password");
				}
				else
				{
					getProperties().setProperty("password", user.getPassword());
				}

				Application.logger.log(Level.INFO,"Connecting to: " + getURL());
				// Uses the copy without the password.
				Application.logger.log(Level.CONFIG,"" + getLoggableProperties());

				connection = DriverManager.getConnection(getURL(), getProperties());

				// Second sign-on for command calls; only SQLException is retried, so any failure
				// here ends the login.
				as400 = new AS400(getAddress(), user.getId(), user.getPassword());
				as400.connectService(AS400.COMMAND);

			} catch (SQLException se)
			{
				se.printStackTrace();
				if (serviceLoginCallBack == null)
				{
					throw new LoginException();
				}
				else
				{
					// Errors are told apart by message text.
					if (se.getMessage().indexOf("cannot establish the connection")>0)
					{
						Application.logger.log(Level.SEVERE,getURL() + "\n" + getLoggableProperties(),se);
						throw new ConnectionException(se.getMessage());
					}
					else if (se.getMessage().indexOf("User ID is not known")>0)
					{
						Application.logger.log(Level.SEVERE,"LOGIN EXCEPTION: " + getURL() + "\n" + getLoggableProperties(),se);
						throw new LoginException(se.getMessage());
					}
					else if (se.getMessage().indexOf("User ID is disabled")>0)
					{
						Application.logger.log(Level.SEVERE,"LOGIN EXCEPTION: " + getURL() + "\n" + getLoggableProperties(),se);
						throw new LoginException(se.getMessage());
					}
					else
					{
						// Marks the user so the next pass asks the callback again.
						user.setError(User.USER_PASSWORD_NOT_FOUND);
					}
				}
			}
			catch (Exception e)
			{
				throw(e);
			}
		}

		return true;
	}

	protected boolean commit() throws LoginException
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see com.solnonex.service.Service#close()
	 */
	@Override
	public void close() throws ServiceCloseException
	{
		super.close();
		if (as400 != null)
		{
			as400.disconnectService(AS400.COMMAND);
		}
	}

	/**
	 * Removes the User and closes the Database Connection.
	 * @throws Exception
	 */
	public boolean logout() throws Exception
	{
		try
		{
			((Connection)connection).close();
			as400.disconnectService(AS400.COMMAND);
			return true;
		}
		catch (Exception e)
		{
			throw(e);
		}
	}

	/**
	 * Attempts to call logout and relogin with previously supplied login values. Returns true if successful.
	 *
	 * @return
	 * @throws Exception
	 */
	public boolean reconnect() throws Exception
	{
		try
		{
			logout();
			//Logout was successful meaning that the connection was successful.
		}
		catch (Exception e)
		{
			//There was probably a problem with the connection
		}
        // Logout errors are ignored since the connection may already be gone.
        return login(user, serviceLoginCallBack);
    }

    protected String getURL()
    {
        return URL_TEMPLATE + getAddress() + getSchema();
    }

	public boolean isServiceAvailable(Object... dependencies) throws Exception
	{
		if (super.isServiceAvailable(dependencies))
		{
			if (as400 == null)
			{
				return false;
			}
			// Available only when the database answers and the command service is connected.
			return as400.isConnected(AS400.COMMAND);
		}
		return false;
	}

	@Override
	protected boolean isDBServiceAvailable(Connection connection) throws SQLException
	{
		Statement statement = null;
		try
		{
			statement = connection.createStatement();
			// SYSIBM.SYSDUMMY1 has exactly one row, so a row back means the database answered.
			ResultSet resultSet = statement.executeQuery("select 1 from SYSIBM.SYSDUMMY1");
			return resultSet.next();
		}
		finally
		{
			if (statement!=null)
			{
				statement.close();
			}
		}
	}

	public AS400 getAs400CommandService()
	{
		return as400;
	}

	public final SequenceManager getSequenceManager()
	{
		return this;
	}

	/**
	 * Calls getNextId() on a Sequnce Table defined in the current Schema. The
	 * Sequence Table must contain at least one Row with a value for id value.
	 *
	 * @param sequenceName
	 * @return
	 */
	public long getNextId(String sequenceName) throws Exception
	{
		int id = -1;
		// Auto-commit is off so the row locked by "for update" stays locked until the commit after
		// the update.
		getConnection().setAutoCommit(false);
		Statement statement = null;
		Statement updateStatement = null;
		try
		{
			statement = getConnection().createStatement();
			ResultSet idResultSet = statement.executeQuery("select id from "
					+ sequenceName + " for update");
			idResultSet.next();
			id = idResultSet.getInt("id") + 1;
			// A separate statement keeps the "for update" cursor open until the commit.
			updateStatement = getConnection().createStatement();
			updateStatement.executeUpdate("update " + sequenceName + " set id = "  + id);
			getConnection().commit();
		}
		catch (Exception e)
		{
			getConnection().rollback();
			throw e;
		}
		finally
		{
			if (updateStatement != null)
			{
				updateStatement.close();
			}
			if (statement != null)
			{
				statement.close();
			}
			getConnection().setAutoCommit(true);
		}
		return id;
	}

	/**
	 * Calls getNextId() on a Sequnce Table defined in the current Schema. The
	 * Sequence Table must contain at least one Row with a value for id value.
	 *
	 * @param annotationModel
	 * @return
	 */
	public long getNextId(AnnotationModel annotationModel) throws Exception
	{
		Table table = annotationModel.getClass().getAnnotation(Table.class);
		if (table == null)
		{
			throw new Exception("You must implement the "
					+ Table.class.getCanonicalName()
					+ " annotation to use this method in "
					+ this.getClass().getCanonicalName());
		}
		String sequenceName = table.sequenceName();
		// "##default##" marks a sequence name left unset on the annotation.
		if (sequenceName.equals("##default##"))
		{
			throw new Exception("You must define a sequence name in the @"
					+ Table.class.getSimpleName() + " of "
					+ this.getClass().getCanonicalName());
		}
		return getNextId(sequenceName);
	}

	/**
	 * Sets the Sequence Table so that the next id returned is the given value.
	 *
	 * @param sequenceName
	 * @param sequence
	 */
	public void setSequence(String sequenceName, int sequence) throws Exception
	{

		// Stores sequence - 1 so the next getNextId returns sequence; 1 stores 0.
		Statement statement = getConnection().createStatement();
		statement.executeUpdate("update " + sequenceName + " set id = "
				+ (sequence-1) );
		statement.close();
	}

	/**
	 * Restarts the Sequence Table so that the next id returned is 1.
	 *
	 * @param sequenceName
	 */
	public void restartSequence(String sequenceName) throws Exception
	{
		setSequence(sequenceName, 1);
	}
}
