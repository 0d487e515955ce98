/*
 * Embedded Derby flavour of DatabaseService that also acts as its own SequenceManager. login
 * registers the embedded driver and opens the shared connection from the given URL and the
 * inherited properties. The sequence methods read and rewrite a one-column id table over that
 * connection, so login must succeed before any sequence call.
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

public abstract class DerbyDBService extends DatabaseService implements SequenceManager
{
    public static final String DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
    public static final String URL_TEMPLATE = "jdbc:derby:";
    public static final String TYPE = "SingleUser";

    public DerbyDBService(ServiceLoginCallBack serviceLoginCallBack, Configuration configuration)
    {
        super(ServiceTypeEnumeration.DERBY, configuration);
        setServiceLoginCallBack(serviceLoginCallBack);
    }

   protected final Object login(User user, String url, ServiceLoginCallBack serviceLoginCallBack) throws Exception
   {
      // Registering an instance makes the embedded driver known to DriverManager before
      // getConnection looks it up.
      DriverManager.registerDriver((Driver) Class.forName(DRIVER).newInstance());

      try
      {
         connection = DriverManager.getConnection(url, getProperties());
      } catch (Exception e)
      {
         throw (e);
      }

      return connection;
   }

   @Override
   protected String getURL()
   {
      // An address of "data/db" yields "jdbc:derby:data/db".
      return URL_TEMPLATE + getAddress();
   }

   @Override
   protected boolean commit() throws LoginException
   {
      return true;
   }

	/**
	 * Removes the User and closes the Database Connection.
	 * @throws Exception
	 */
	public boolean logout() throws Exception {
		try
		{
			((Connection)connection).close();
			return true;
		}
		catch (Exception e) {
			throw(e);
		}
	}

	public void addUser(User user) throws Exception
	{

	}

	public void removeUser(User user) throws Exception
	{

	}


	public final SequenceManager getSequenceManager()
	{
		return this;
	}

	/**
	 * Calls getNextId() on a Sequnce Table defined in the current Schema.  The Sequence Table
	 * must contain at least one Row with a value for id value.
	 *
	 * @param sequencName
	 * @return
	 */
    public long getNextId(String sequencName)
		throws Exception
	{
		int id = -1;
		Statement stmt = ((Connection)connection).createStatement();
		try
		{
		// Example: a stored id of 41 selects 42, writes 42 back and returns 42; with no rows, id
		// stays -1 and the update touches nothing.
		ResultSet selectNextIdResultSet = stmt.executeQuery("SELECT id+1 as id from " + sequencName);
		if (selectNextIdResultSet.next())
		{
			id = selectNextIdResultSet.getInt(1);
		}
		// The same statement is reused; running the update closes the earlier result set, but the
		// value was already read from it.
		stmt.executeUpdate("update " + sequencName + " set id = " + id );
		}
		finally
		{
			stmt.close();
		}
		return id;
	}

	public void restartSequence(String sequenceName) throws Exception
	{
		setSequence(sequenceName, 1);
	}

	public void setSequence(String sequenceName, int sequence) throws Exception
	{
		Statement stmt = ((Connection)connection).createStatement();
		// Stores one less than requested because getNextId adds one before returning;
		// setSequence(name, 1) stores 0, so the next id is 1.
		stmt.executeUpdate("update " + sequenceName + " set id = " + (sequence -1 ));
		stmt.close();
	}




}
