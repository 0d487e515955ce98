// The IBM i host stand-in: the host's JDBC driver, handing jdbc:as400:// on to the stand-in's PostgreSQL.
package com.ibm.as400.access;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.postgresql.core.BaseConnection;
import org.postgresql.core.TypeInfo;

/**
 * Accepts jdbc:as400://ADDRESS[/LIBRARY][;key=value...] and connects to the PostgreSQL server at
 * ADDRESS (port and database from the settings as400.port / AS400_PORT and as400.database /
 * AS400_DATABASE); the library becomes the default schema and the URL's toolbox properties are
 * ignored. Sign-on failures carry the host's message phrases. Stored procedure calls take named
 * parameters, mapped to the procedure's declared parameter positions, and an out parameter takes
 * the type the procedure declares (the host converts; PostgreSQL's driver insists on the declared
 * type, e.g. a BIGINT phone number registered as INTEGER); executeQuery on a call
 * returns the rows of the cursor the procedure leaves open under its own name. A plain statement
 * runs {CALL ...} too. Names are reported as DB2 does: an unquoted identifier in upper case, in
 * result set (and statement) metadata and in the schema list.
 */
public class AS400JDBCDriver implements Driver
{
	private static final String PREFIX = "jdbc:as400://";
	private static final Driver POSTGRES = new org.postgresql.Driver();
	private static final Pattern PROCEDURE = Pattern.compile("(?i)call\\s+(?:(\\w+)\\.)?(\\w+)");
	private static final Pattern QUALIFIED_RRN = Pattern.compile("(?i)\\bRRN\\(\\s*\\w+\\.(\\w+)\\s*\\)");

	static
	{
		try
		{
			DriverManager.registerDriver(new AS400JDBCDriver());
		}
		catch (SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * A setting of the stand-in: the system property, else the environment variable, else the
	 * default.
	 */
	static String setting(String property, String variable, String defaultValue)
	{
		return System.getProperty(property, System.getenv().getOrDefault(variable, defaultValue));
	}

	private static String postgresUrl(String address)
	{
		return "jdbc:postgresql://" + address + ":" + setting("as400.port", "AS400_PORT", "5432") + "/"
				+ setting("as400.database", "AS400_DATABASE", "as400");
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith(PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!acceptsURL(url))
		{
			return null;
		}
		String address = url.substring(PREFIX.length()).split(";")[0];
		Properties properties = new Properties();
		int slash = address.indexOf('/');
		if (slash >= 0)
		{
			if (slash + 1 < address.length())
			{
				properties.setProperty("currentSchema", address.substring(slash + 1).toLowerCase() + ",public");
			}
			address = address.substring(0, slash);
		}
		String user = info.getProperty("user", "");
		properties.setProperty("user", user);
		properties.setProperty("password", info.getProperty("password", ""));
		properties.setProperty("escapeSyntaxCallMode", "callIfNoReturn");
		try
		{
			return namedParameterConnection(POSTGRES.connect(postgresUrl(address), properties));
		}
		catch (SQLException e)
		{
			throw signonError(e, address, user);
		}
	}

	/**
	 * PostgreSQL answers an unknown user and a wrong password alike, so the role is looked up by
	 * the read-only role as400lookup (password: setting as400.lookup.password /
	 * AS400_LOOKUP_PASSWORD).
	 */
	private static SQLException signonError(SQLException e, String address, String user)
	{
		String state = e.getSQLState() == null ? "" : e.getSQLState();
		if (state.startsWith("08"))
		{
			return new SQLException("The application requester cannot establish the connection. (" + e.getMessage() + ")", "08001", e);
		}
		if (!state.startsWith("28"))
		{
			return e;
		}
		Properties properties = new Properties();
		properties.setProperty("user", "as400lookup");
		properties.setProperty("password", setting("as400.lookup.password", "AS400_LOOKUP_PASSWORD", "as400lookup"));
		String reason = "";
		try (Connection lookup = POSTGRES.connect(postgresUrl(address), properties);
				PreparedStatement statement = lookup.prepareStatement("select rolcanlogin from pg_roles where rolname = ?"))
		{
			statement.setString(1, user);
			ResultSet role = statement.executeQuery();
			reason = !role.next() ? " (User ID is not known.)" : role.getBoolean(1) ? " (Password is incorrect.)" : " (User ID is disabled.)";
		}
		catch (SQLException lookupError)
		{
			e.addSuppressed(lookupError);
		}
		return new SQLException("The application server rejected the connection." + reason, "08004", e);
	}

	private static Object invoke(Object target, Method method, Object[] args) throws Throwable
	{
		try
		{
			return method.invoke(target, args);
		}
		catch (InvocationTargetException e)
		{
			throw e.getCause();
		}
	}

	private static Connection namedParameterConnection(Connection connection)
	{
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class },
				(proxy, method, args) -> {
					// The host's driver lets commit and rollback pass while autocommit is on.
					if (method.getName().matches("commit|rollback") && args == null && connection.getAutoCommit())
					{
						return null;
					}
					if (args != null && args[0] instanceof String && method.getName().matches("prepare.*|nativeSQL"))
					{
						args = args.clone();
						args[0] = unqualifiedRrn((String) args[0]);
					}
					Object result = invoke(connection, method, args);
					if (method.getName().equals("prepareCall"))
					{
						return namedParameterCall(connection, (CallableStatement) result, (String) args[0]);
					}
					if (method.getName().equals("createStatement"))
					{
						return callEscapeStatement(db2Names(Statement.class, (Statement) result));
					}
					if (method.getName().equals("prepareStatement"))
					{
						return db2Names(PreparedStatement.class, (PreparedStatement) result);
					}
					if (method.getName().equals("getMetaData"))
					{
						return db2Schemas(connection, (DatabaseMetaData) result);
					}
					return result;
				});
	}

	/**
	 * RRN(LIBRARY.TABLE) becomes RRN(TABLE): PostgreSQL reads RRN(TABLE) as the keyless table's
	 * column rrn (stubs/sql/00-functions.sql), a qualified name not.
	 */
	private static String unqualifiedRrn(String sql)
	{
		return QUALIFIED_RRN.matcher(sql).replaceAll("RRN($1)");
	}

	/**
	 * PostgreSQL folds an unquoted identifier to lower case, DB2 to upper case: a column name or
	 * label in lower case only is reported in upper case (a quoted one with capitals stays).
	 * Result sets and their metadata that the target hands out are wrapped alike.
	 */
	private static <T> T db2Names(Class<T> type, T target)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					Object result = invoke(target, method, args);
					if (method.getName().matches("getColumnName|getColumnLabel") && result instanceof String && result.equals(((String) result).toLowerCase()))
					{
						return ((String) result).toUpperCase();
					}
					if (result instanceof ResultSetMetaData)
					{
						return db2Names(ResultSetMetaData.class, (ResultSetMetaData) result);
					}
					if (result instanceof ResultSet)
					{
						return db2Names(ResultSet.class, (ResultSet) result);
					}
					return result;
				}));
	}

	/**
	 * The libraries (schemas) of getSchemas() in upper case, as the host names them.
	 */
	private static DatabaseMetaData db2Schemas(Connection connection, DatabaseMetaData metaData)
	{
		return (DatabaseMetaData) Proxy.newProxyInstance(DatabaseMetaData.class.getClassLoader(), new Class<?>[] { DatabaseMetaData.class },
				(proxy, method, args) -> {
					if (method.getName().equals("getSchemas") && args == null)
					{
						Statement statement = connection.createStatement();
						statement.closeOnCompletion();
						return db2Names(ResultSet.class, statement.executeQuery("select upper(nspname) as table_schem, cast(null as varchar) as table_catalog from pg_namespace "
								+ "where nspname !~ '^pg_' and nspname <> 'information_schema' order by 1"));
					}
					return invoke(metaData, method, args);
				});
	}

	/**
	 * Lets a plain statement run {CALL X(...)} as the host's driver does.
	 */
	private static Statement callEscapeStatement(Statement statement)
	{
		return (Statement) Proxy.newProxyInstance(Statement.class.getClassLoader(), new Class<?>[] { Statement.class },
				(proxy, method, args) -> {
					if (args != null && args[0] instanceof String && method.getName().matches("execute.*|addBatch"))
					{
						args = args.clone();
						args[0] = unqualifiedRrn(((String) args[0]).replaceFirst("(?is)^\\s*\\{\\s*(call\\b.*)}\\s*$", "$1"));
					}
					return invoke(statement, method, args);
				});
	}

	/**
	 * Wraps a call so that set..(name), get..(name) and registerOutParameter(name) use the
	 * position of the procedure's parameter of that name (any case).
	 */
	private static CallableStatement namedParameterCall(Connection connection, CallableStatement call, String sql) throws SQLException
	{
		Matcher matcher = PROCEDURE.matcher(sql);
		Map<String, Integer> positions = new HashMap<>();
		Map<Integer, Integer> declaredTypes = new HashMap<>();
		String procedure = null;
		if (matcher.find())
		{
			procedure = matcher.group(2).toLowerCase();
			try (PreparedStatement statement = connection.prepareStatement("select p.proargnames, coalesce(p.proallargtypes, p.proargtypes::oid[]) "
					+ "from pg_proc p join pg_namespace n on n.oid = p.pronamespace where p.proname = ? and n.nspname = coalesce(?, current_schema())"))
			{
				statement.setString(1, procedure);
				statement.setString(2, matcher.group(1) == null ? null : matcher.group(1).toLowerCase());
				ResultSet names = statement.executeQuery();
				if (names.next() && names.getArray(1) != null)
				{
					String[] declared = (String[]) names.getArray(1).getArray();
					Object[] types = (Object[]) names.getArray(2).getArray();
					TypeInfo typeInfo = connection.unwrap(BaseConnection.class).getTypeInfo();
					for (int i = 0; i < declared.length; i++)
					{
						positions.put(declared[i].toLowerCase(), i + 1);
						declaredTypes.put(i + 1, typeInfo.getSQLType(((Number) types[i]).intValue()));
					}
				}
			}
		}
		String procedureName = procedure;
		return (CallableStatement) Proxy.newProxyInstance(CallableStatement.class.getClassLoader(), new Class<?>[] { CallableStatement.class },
				(proxy, method, args) -> {
					String name = method.getName();
					Class<?>[] types = method.getParameterTypes();
					if (types.length > 0 && types[0] == String.class && name.matches("set.+|get.+|registerOutParameter") && !name.equals("setCursorName"))
					{
						Integer position = positions.get(((String) args[0]).toLowerCase());
						if (position == null)
						{
							throw new SQLException("Parameter " + args[0] + " is not a parameter of procedure " + procedureName + ".", "42886");
						}
						types = types.clone();
						types[0] = int.class;
						args = args.clone();
						args[0] = position;
						if (name.equals("registerOutParameter") && args[1] instanceof Integer)
						{
							args[1] = declaredTypes.get(position);
						}
						method = CallableStatement.class.getMethod(name, types);
					}
					else if (name.equals("executeQuery") && types.length == 0)
					{
						return callResultSet(connection, call, procedureName);
					}
					return invoke(call, method, args);
				});
	}

	/**
	 * A DB2 procedure returns its result set as a cursor left open; here the procedure opens a
	 * cursor named after itself, read inside the call's transaction.
	 */
	private static ResultSet callResultSet(Connection connection, CallableStatement call, String cursor) throws SQLException
	{
		boolean autoCommit = connection.getAutoCommit();
		connection.setAutoCommit(false);
		try
		{
			call.execute();
			Statement statement = connection.createStatement();
			statement.closeOnCompletion();
			ResultSet rows = db2Names(ResultSet.class, statement.executeQuery("fetch all from \"" + cursor + "\""));
			try (Statement close = connection.createStatement())
			{
				close.execute("close \"" + cursor + "\"");
			}
			return rows;
		}
		finally
		{
			if (autoCommit)
			{
				connection.setAutoCommit(true);
			}
		}
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
