/*
 * Base for JDBC-backed services that keeps the connection in the inherited connection field and
 * exposes it as a java.sql.Connection. Model delete, update and query calls go to
 * SqlAnnotationProcessor, with this service as the source of the connection. Subclasses decide how
 * the connection is opened and supply the schema.
 */
package com.solnonex.service;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;

public abstract class DatabaseService extends Service {

	protected DatabaseService(Service.ServiceTypeEnumeration type, Configuration configuration) {
		super(type, configuration);
	}
 
	/**
	 * Casts the inherited field; this returns null before a connection has been opened.
	 */
	public Connection getConnection() {
		return (Connection)connection;
	}
	
	public abstract String getSchema();

	public boolean isPoolingDataSource() {
		return false;
	}
	 
	@Override
	public void close() throws ServiceCloseException {
		try {
			if (connection != null) {
				((Connection)connection).close();
			}
		} catch (SQLException e) {
			Application.logger.log(Level.WARNING, "Error Closing Connection", e);
			ServiceCloseException ex = new ServiceCloseException();
			ex.setStackTrace(e.getStackTrace());
			throw ex;
		}
	}

	@Override
	public boolean isServiceAvailable(Object... args ) throws Exception {
		try {
			// Available only when a connection exists and reports itself open; an error while
			// checking counts as unavailable.
			return (connection != null && ! ((Connection)connection).isClosed());
		} catch (SQLException e) {
			return false;
		}
	}

	@Override
	public void delete(AnnotationModel model) throws Exception {
		SqlAnnotationProcessor.delete(model, this);
	}

	@Override
	public void update(AnnotationModel model) throws Exception {
		SqlAnnotationProcessor.update(model, this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <Type> Vector getResultVector(Type model) throws Exception {
		return SqlAnnotationProcessor.getResultVector(model, this);
	}

}
