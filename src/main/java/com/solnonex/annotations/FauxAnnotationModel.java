/*
 * Runs the query from the subclass's getSQL on the model's database service and turns each result
 * row into a new instance of the subclass. Each column's label is matched to a Column mapping of
 * the class. The matched mapping and the row's value are passed to
 * AnnotationConstants.invokeObjectValueMutator. Statement and result set are closed when reading
 * ends, even on failure.
 */
package com.solnonex.annotations;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A model whose rows come from its own getSQL() rather than from its table; each row's columns
 * are set on a new instance by their labels, as the columns of its table.
 */
public abstract class FauxAnnotationModel< T extends FauxAnnotationModel< T > > extends AnnotationModel
{
	/**
	 * Column labels in this query decide which mappings receive values, so each label should equal
	 * a mapped column name.
	 */
	protected abstract String getSQL();

	@SuppressWarnings("unchecked")
	@Override
	public < K > Vector< K > getResultVector() throws Exception
	{
		Vector< K > resultVector = new Vector< K >();
		Hashtable< String, AnnotationMap< ? > > columns = AnnotationConstants.getAmHashtable( Column.class, getClass() );
		// Lookup keys are the lowercased table name, a dot and the lowercased label: table Case
		// and label CaseNo give "case.caseno".
		String table = getClass().getAnnotation( Table.class ).name().toLowerCase();
		DatabaseService service = (DatabaseService) Application.getApplication().getService( getServiceName() );
		try (Statement statement = service.getConnection().createStatement();
				ResultSet resultSet = statement.executeQuery( getSQL() ))
		{
			ResultSetMetaData metaData = resultSet.getMetaData();
			while (resultSet.next())
			{
				// Needs a no-argument constructor.
				T instance = (T) getClass().getDeclaredConstructor().newInstance();
				for (int column = 1; column <= metaData.getColumnCount(); column++)
				{
					// For a label with no mapping, columns.get returns null, and that null is
					// passed as the map.
					AnnotationConstants.invokeObjectValueMutator( columns.get( table + "." + metaData.getColumnLabel( column ).toLowerCase() ),
							instance, resultSet.getObject( column ) );
				}
				// Both flags are cleared only after every column is set, so each returned instance
				// ends as neither new nor modified.
				instance.setNew( false );
				instance.setModified( false );
				resultVector.add( (K) instance );
			}
		}
		return resultVector;
	}
}
