/*
 * Runs SQL script streams against a JDBC Connection to set up or remove a database schema.
 * Subclasses implement install(Connection) and uninstall(Connection) by passing their script
 * streams to the protected final helpers. install runs the optional pre-schema script, the
 * required main script, the optional default-data script and the optional post-schema script, in
 * that order, and closes the streams whether it succeeds or fails. loadStatements splits each
 * script into statements and executes each one as soon as a line ends with a semicolon.
 */
package com.solnonex.installation;

import com.solnonex.configuration.Application;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;

/**
 * This class updates the server structure to meet the requirements of this
 * application.
 * 
 */
public abstract class ServerInstaller {

	private InputStream preScriptInputStream;

	private InputStream scriptInputStream;

	private InputStream postScriptInputStream;

	private InputStream defaultDataInputStream;

	private void installPreSchema(Connection connection) throws IOException,
			SQLException {
		loadStatements(connection, preScriptInputStream);
		preScriptInputStream.close();
	}

	private void installSchema(Connection connection) throws IOException,
			SQLException {
		loadStatements(connection, scriptInputStream);
		scriptInputStream.close();
	}

	private void installData(Connection connection) throws IOException,
			SQLException {
		loadStatements(connection, defaultDataInputStream);
		defaultDataInputStream.close();
	}

	private void installPostSchema(Connection connection) throws IOException,
			SQLException {
		loadStatements(connection, postScriptInputStream);
		postScriptInputStream.close();
	}

	public abstract void uninstall(Connection connection) throws IOException,
			SQLException;

	protected final void uninstall(Connection connection,
			InputStream dropScriptInputStream) throws IOException,
			SQLException {
		try {
			loadStatements(connection, dropScriptInputStream);
		} finally {
			dropScriptInputStream.close();
		}
	}

	/**
	 * Stores the streams in fields because the private install steps read them from there. A null
	 * main script throws NullPointerException, but only after any pre-script has already run, and
	 * its statements are not undone here.
	 */
	protected final void install(Connection connection,
			InputStream preScriptInputStream, InputStream scriptInputStream,
			InputStream postScriptInputStream,
			InputStream defaultDataInputStream) throws Exception {
		this.postScriptInputStream = postScriptInputStream;
		this.preScriptInputStream = preScriptInputStream;
		this.scriptInputStream = scriptInputStream;
		this.defaultDataInputStream = defaultDataInputStream;
		try {
			if (preScriptInputStream != null) {
				installPreSchema(connection);
			}
			/* The main install script is required. */
			if (scriptInputStream == null) {
				throw new NullPointerException("Main script is null");
			}
			installSchema(connection);

			if (defaultDataInputStream != null) {
				installData(connection);
			}
			if (postScriptInputStream != null) {
				installPostSchema(connection);
			}
		} finally {
			// Runs on success and failure alike. Streams already closed by a step are closed
			// again, and close errors are only logged, so they cannot hide the original exception.
			closeQuietly(preScriptInputStream, scriptInputStream,
					postScriptInputStream, defaultDataInputStream);
		}
	}

	private static void closeQuietly(InputStream... streams) {
		for (InputStream stream : streams) {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					Application.logger.log(Level.WARNING,
							"Could not close script stream", e);
				}
			}
		}
	}

	public abstract void install(Connection connection) throws Exception;

	/**
	 * Reads the stream as UTF-8 one character at a time, building a line until a newline or the
	 * end of the stream. Blank lines and lines that start with "--" after trimming are dropped;
	 * other lines are joined with newlines until the joined text ends with ";". Example: "CREATE
	 * TABLE t (" then "id INT);" executes "CREATE TABLE t (\nid INT)". Text after the last
	 * semicolon-ended line is not executed.
	 */
	private void loadStatements(Connection connection, InputStream inputStream)
			throws IOException, SQLException {
		Reader reader = new InputStreamReader(inputStream, "UTF-8");
		int val = reader.read();
		StringBuffer statementBuffer = new StringBuffer();
		Statement statement = connection.createStatement();
		try {
			while (val > 0) {
				StringBuffer stringBuffer = new StringBuffer();
				// read returns -1 at the end of the stream, so the val > 0 checks stop both loops
				// there.
				while (((char) val) != '\n' && val > 0) {
					char character = (char) val;
					stringBuffer.append(character);
					val = reader.read();
				}
				/* If there is a blank line, skip it */
				if (stringBuffer.toString().trim().equals("")) {
					val = reader.read();
					continue;
				}
				/* If commented, skip the line */
				if (stringBuffer.toString().trim().startsWith("--")) {
					val = reader.read();
					continue;
				}
				if (statementBuffer.length() > 0) {
					statementBuffer.append('\n');
				}
				statementBuffer.append(stringBuffer);
				if (statementBuffer.toString().trim().endsWith(";")) {
					Application.logger.log(Level.INFO, statementBuffer.toString()
							.substring(0, statementBuffer.lastIndexOf(";")));
					// One Statement is reused for every statement in the script and is closed in
					// finally, even when executeUpdate throws.
					statement.executeUpdate(statementBuffer.toString().substring(
							0, statementBuffer.lastIndexOf(";")));
					statementBuffer = new StringBuffer();
					val = reader.read();
				}
			}
		} finally {
			statement.close();
		}
	}
}
