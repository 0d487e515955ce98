/*
 * Base for JDBC-backed services: it treats the connection field inherited from Service as a
 * java.sql.Connection, closes it, checks liveness with a subclass-supplied probe, and forwards
 * delete, update and query calls to SqlAnnotationProcessor, passing itself as the service. The
 * connection has to be opened, for instance by a subclass login, before these methods do any work.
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

public abstract class DatabaseService extends Service
{

   protected DatabaseService(ServiceTypeEnumeration serviceTypeEnumeration,
         Configuration configuration)
   {
      super(serviceTypeEnumeration, configuration);
   }

   /**
    * Returns the Database Connection.
    *
    * @return JDBC Connection
    */
   public Connection getConnection()
   {
      // The cast fails with ClassCastException if the inherited field holds anything other than a
      // JDBC connection; null passes through.
      return (Connection) connection;
   }

   /**
	 * @return The name of the default Schema for the Database.
	 */
	public abstract String getSchema();

	public boolean isPoolingDataSource()
	{
		return false;
	}

	/**
    * Terminates the JDBC Connection.
    */
   @Override
public void close() throws ServiceCloseException
   {
      try
      {
         // A service whose connection was never opened closes without error.
         if (connection != null)
         {
            ((Connection) connection).close();
         }
      }
      catch (SQLException e)
      {
		Application.logger.log(Level.WARNING,"Error Closing Connection",e);
         ServiceCloseException cse = new ServiceCloseException();
         // The new exception reuses the SQL error's stack trace, so the log and the caller both
         // see where closing failed.
         cse.setStackTrace(e.getStackTrace());
         throw cse;
      }
   }

   public boolean isServiceAvailable(Object... dependencies) throws Exception
   {
      try
      {
         // A null or closed connection returns before the probe, so the probe only runs on a
         // connection that reported itself open.
         if (connection == null || ((Connection) connection).isClosed()) return false;

         if (!isDBServiceAvailable((Connection) connection)) return false;
         return true;
      }
      catch (SQLException se)
      {
         // A failing probe counts as unavailable, while other exception types still propagate to
         // the caller.
         return false;
      }
   }

   /**
    * @param dbConnection
    * @return True - If Database is available.
    * @throws SQLException
    */
   protected abstract boolean isDBServiceAvailable(Connection dbConnection) throws SQLException;

   /* (non-Javadoc)
    * @see com.solnonex.service.Service#delete(com.solnonex.annotations.AnnotationModel)
    */
   public void delete(AnnotationModel anotationModel) throws Exception
   {
      SqlAnnotationProcessor.delete(anotationModel, this);
   }

   /* (non-Javadoc)
    * @see com.solnonex.service.Service#update(com.solnonex.annotations.AnnotationModel)
    */
   public void update(AnnotationModel anotationModel) throws Exception
   {
      SqlAnnotationProcessor.update(anotationModel, this);
   }

   @SuppressWarnings("unchecked")
   /* (non-Javadoc)
    * @see com.solnonex.service.Service#getResultVector(java.lang.Object)
    */
   public <Type> Vector getResultVector(Type type) throws Exception
   {
      return SqlAnnotationProcessor.getResultVector(type, this);
   }
}
