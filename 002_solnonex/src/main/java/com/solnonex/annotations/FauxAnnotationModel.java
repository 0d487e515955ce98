package com.solnonex.annotations;

import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * A model whose rows come from its own getSQL() rather than from its table; each row is
 * marshalled onto a new instance by its column names.
 */
public abstract class FauxAnnotationModel< T extends FauxAnnotationModel< T > > extends AnnotationModel
{
	protected abstract String getSQL();

	@SuppressWarnings("unchecked")
	@Override
	public < K > Vector< K > getResultVector() throws Exception
	{
		Vector< K > resultVector = new Vector< K >();
		DatabaseService service = (DatabaseService) Application.getApplication().getService( getServiceName() );
		try (Statement statement = service.getConnection().createStatement();
				ResultSet resultSet = statement.executeQuery( getSQL() ))
		{
			while (resultSet.next())
			{
				T instance = (T) getClass().getDeclaredConstructor().newInstance();
				SqlAnnotationProcessor.marshallResultSet( instance, resultSet );
				resultVector.add( (K) instance );
			}
		}
		return resultVector;
	}
}
