/*
 * Maps objects whose classes carry @Table and @Column annotations to SQL rows and back.
 * marshallResultSet copies one result row into an object through the mutators of its column
 * annotation map. update and delete use getColumnProcessingResults to split the object's columns
 * into keys and other columns, build insert, update or delete SQL from them, and bind values in
 * that same order through prepareStatement. getResultVector builds a select from the model's
 * non-default values, which can be a union over @Table union classes or a join chain through
 * SQLJoin; it runs the select, marshals each row, and attaches joined children to their parents.
 * Single-model reads go through Cache, and writes to a Cacheable clear its cached results.
 */
package com.solnonex.annotations.sql;

import com.solnonex.annotations.AnnoationControlMap;
import com.solnonex.annotations.AnnotationConstants;
import com.solnonex.annotations.AnnotationMap;
import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.AnnotationObjectHolder;
import com.solnonex.configuration.Application;
import com.solnonex.model.Cache;
import com.solnonex.model.Cacheable;
import com.solnonex.service.DatabaseService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Holds only static members, so callers use it without an instance.
 */
public abstract class SqlAnnotationProcessor {

	/**
	 * Matches a literal '$'. getResultVector writes column aliases with '.' turned into '$' (for
	 * example "customer$name"), and this pattern turns them back into the dotted names used as
	 * annotation map keys.
	 */
	private static final Pattern columnNamePattern = Pattern.compile("\\$");
	/**
	 * Placeholder written inside RRN(...) while the per-class select and where strings are built,
	 * because the table name is settled only later; it is replaced with the real table name once
	 * that is known.
	 */
	private static final String TABLENAME_REPLACEMENTSTRING = "@TABLENAME@";

	@SuppressWarnings("rawtypes")
	public static void marshallResultSet(Object instanceObject, ResultSet rsResultSet) throws Exception {

		if (instanceObject.getClass().isAnnotationPresent(Table.class)) {
			Hashtable htAnnotationMap = AnnotationConstants.getAmHashtable(Column.class, instanceObject.getClass());

			ResultSetMetaData resultSetMetaData = rsResultSet.getMetaData();
			String strColumnName = null;

			int intColumnCount = resultSetMetaData.getColumnCount();
			AnnotationMap<Column> amTemp = null;
			for (int x = 1; x <= intColumnCount; x++) {

				// For example the label "CUSTOMER$NAME" becomes "customer$name", and the replace
				// below turns it into "customer.name".
				strColumnName = resultSetMetaData.getColumnName(x).toLowerCase();
				// convert all fully qualified column names to AM names, any $
				// in column name will be replaced with a .
				strColumnName = columnNamePattern.matcher(strColumnName).replaceAll("\\.");
				// Union rows are aliased with the union's class name. When the name is not found
				// and the superclass is a @Table with union classes, the superclass prefix is
				// swapped for this class's prefix. For example, with superclass Vehicle and class
				// Car, "vehicle.wheels" becomes "car.wheels".
				if (!htAnnotationMap.containsKey(strColumnName)) {
					Class superClass = instanceObject.getClass().getSuperclass();
					if (superClass != null && superClass.isAnnotationPresent(Table.class)) {
						Table table = (Table) superClass.getAnnotation(Table.class);
						if (table.union().length > 0) {
							strColumnName = strColumnName.replaceAll(superClass.getSimpleName().toLowerCase() + "\\.", instanceObject.getClass().getSimpleName().toLowerCase() + "\\.");
						}
					}
				}

				if ((amTemp = (AnnotationMap<Column>) htAnnotationMap.get(strColumnName)) != null) {
					try {
						// Enum fields: a value equal to the column's nullValue (unless nullValue
						// is the "##default##" marker) is treated as null. A null or blank value
						// leaves the field untouched. Any other value goes through Enum.valueOf on
						// the trimmed text, and an unknown constant throws
						// IllegalArgumentException, which the catch below handles.
						if (amTemp.getType().isEnum()) {
							Object objValue = rsResultSet.getObject(x);
							if (!amTemp.getAnnotation().nullValue().equalsIgnoreCase("##default##") && objValue != null && objValue.toString().trim().equals(amTemp.getAnnotation().nullValue())) {
								objValue = null;
							}
							if (objValue != null && objValue.toString().trim().length() != 0) {
								AnnotationConstants.invokeObjectValueMutator(amTemp, instanceObject, Enum.valueOf(amTemp.getType(), objValue.toString().trim()));
							}
						} else {
							// Non-enum fields receive the raw JDBC object as returned by
							// getObject, and invokeObjectValueMutator applies it to the field.
							AnnotationConstants.invokeObjectValueMutator(amTemp, instanceObject, rsResultSet.getObject(x));
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						// Rewraps the failure with the JDBC class of the offending value and the
						// column's original name; getObject is read again here to build the
						// message.
						throw new Exception("Didn't know what to do with " + (rsResultSet.getObject(x) == null ? "null" : rsResultSet.getObject(x).getClass().getName()) + " column:" + resultSetMetaData.getColumnName(x));
					}
				} else {
					Application.logger.log(Level.FINE, "didn't find " + resultSetMetaData.getColumnName(x));
				}
			}
		} else {
			throw new Exception(instanceObject.getClass().getName() + " missing Table Annotation");
		}

		// A freshly loaded object matches its stored row, so both flags are cleared;
		// getColumnProcessingResults then treats the object as existing, and a later update issues
		// an UPDATE rather than an INSERT.
		if (instanceObject instanceof AnnotationModel) {
			((AnnotationModel) instanceObject).setModified(false);
			((AnnotationModel) instanceObject).setNew(false);
		}

	}

	/**
	 * Runs a query with its parameters and returns its rows as a document: root Results, one Result
	 * element a row, each column under its label as an attribute, or as a child element when
	 * asAttributes is false. SQL nulls are left out; trim trims the text of each value.
	 */
	public static Document queryToDocument(DatabaseService service, String sql, boolean trim, boolean asAttributes, Object[] parameters) throws SQLException {
		Element results = new Element("Results");
		// Closed in the finally block only when the service pools connections; otherwise the
		// connection is left open for the service to manage.
		Connection conn = service.getConnection();
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			// A null parameters array binds nothing. JDBC positions are 1-based, so element 0 goes
			// to position 1.
			for (int intCounter = 0; parameters != null && intCounter < parameters.length; intCounter++) {
				ps.setObject(intCounter + 1, parameters[intCounter]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData metaData = rs.getMetaData();
				while (rs.next()) {
					Element result = new Element("Result");
					// The column count comes from the metadata, and the loop reads it again on
					// each pass.
					for (int column = 1; column <= metaData.getColumnCount(); column++) {
						String value = rs.getString(column);
						if (value != null) {
							// Labels are upper-cased, so a column labelled "name" becomes
							// attribute or element NAME. Two columns with the same label overwrite
							// each other as attributes but appear as two child elements.
							String name = metaData.getColumnLabel(column).toUpperCase();
							value = trim ? value.trim() : value;
							if (asAttributes) {
								result.setAttribute(name, value);
							} else {
								result.addContent(new Element(name).setText(value));
							}
						}
					}
					results.addContent(result);
				}
			}
		} finally {
			if (service.isPoolingDataSource()) {
				conn.close();
			}
		}
		return new Document(results);
	}

	@SuppressWarnings({ "rawtypes" })
	public static void update(Object instanceObject, DatabaseService databaseService) throws Exception {
		if (instanceObject.getClass().isAnnotationPresent(Table.class)) {
			Table table = instanceObject.getClass().getAnnotation(Table.class);
			String tableName = table.name();
			// "##default##" is the annotation's marker for no explicit name, so the lower-cased
			// simple class name is used instead; for example, class Customer maps to table
			// customer.
			if (tableName.equals("##default##")) {
				tableName = instanceObject.getClass().getSimpleName().toLowerCase();
			}

			Connection conn = databaseService.getConnection();
			// The original auto-commit setting decides ownership. When it was on, this method
			// switches it off, commits, and restores it. When it was off, the caller's transaction
			// is left open and the connection is neither committed nor closed here.
			boolean blnOriginalAutoCommit = conn.getAutoCommit();

			Hashtable htAnnotationMap = AnnotationConstants.getAmHashtable(Column.class, instanceObject.getClass());

			String sqlString = "";

			if (blnOriginalAutoCommit) {
				conn.setAutoCommit(false);
			}
			ColumnProcessingResults objectQueryParts = getColumnProcessingResults(instanceObject, htAnnotationMap);

			if (objectQueryParts.update || table.insertAsUpdate()) {
				// Each refusal first calls releaseConnection, so the auto-commit change made above
				// is undone before the exception leaves.
				if (table.updateAllowed() == false) {
					releaseConnection(conn, blnOriginalAutoCommit, databaseService);
					throw new UnsupportedOperationException("Update not Allowed on this table: " + tableName);
				}
				if (objectQueryParts.keyVector.size() == 0) {
					releaseConnection(conn, blnOriginalAutoCommit, databaseService);
					throw new UnsupportedOperationException("Cannot update this table because no column is specifed as a key: " + tableName);
				}

				sqlString = sqlString + "update " + tableName + " set ";

				AnnotationMap<Column> columnAccessorMutatorMap = null;
				// RRN columns are removed from columnVector in place, so the binding loop below
				// sees exactly the columns that got placeholders. The index steps back after each
				// removal so that the element shifted into this slot is not skipped.
				for (int intCurSpot = 0; intCurSpot < objectQueryParts.columnVector.size(); intCurSpot++) {
					columnAccessorMutatorMap = objectQueryParts.columnVector.get(intCurSpot);
					if (!columnAccessorMutatorMap.getAnnotation().isRRN()) {
						sqlString += columnAccessorMutatorMap.getSimpleName() + " = ?,";
					} else {
						objectQueryParts.columnVector.remove(intCurSpot);
						intCurSpot--;
					}
				}
				// Drops the trailing comma. For columns name and age this gives "update customer
				// set name = ?,age = ? where ".
				sqlString = sqlString.substring(0, sqlString.length() - 1) + " where ";

				for (AnnotationMap<Column> amTemp : objectQueryParts.keyVector) {
					// RRN keys stay in keyVector and are matched through the RRN(table) function,
					// since the row number is not an ordinary column. A key id then gives "...
					// where id = ?" once the trailing " and " is cut.
					if (amTemp.getAnnotation().isRRN()) {
						sqlString += " RRN(" + tableName + ")" + " = ? and ";
					} else {
						sqlString += amTemp.getSimpleName() + " = ? and ";
					}
				}
				// keyVector is never empty here, so drop the trailing " and "
				sqlString = sqlString.substring(0, sqlString.length() - 5);
			} else {
				// The INSERT lists both ordinary and key columns. RRN entries are removed from
				// both vectors because the database assigns the row number. For column name and
				// key id this builds "insert into customer (name,id) values (?,?)".
				if (table.insertAllowed() == false) {
					releaseConnection(conn, blnOriginalAutoCommit, databaseService);
					throw new UnsupportedOperationException("Insert not Allowed on this table: " + tableName);
				}

				sqlString = sqlString + "insert into " + tableName + " (";
				String strValues = ") values (";
				AnnotationMap<Column> columnAccessorMutatorMap = null;
				for (int x = 0; x < objectQueryParts.columnVector.size(); x++) {
					columnAccessorMutatorMap = objectQueryParts.columnVector.get(x);
					if (!columnAccessorMutatorMap.getAnnotation().isRRN()) {
						sqlString += columnAccessorMutatorMap.getSimpleName() + ",";
						strValues += "?,";
					} else {
						objectQueryParts.columnVector.remove(x);
						x--;
					}
				}
				for (int x = 0; x < objectQueryParts.keyVector.size(); x++) {
					columnAccessorMutatorMap = objectQueryParts.keyVector.get(x);
					if (!columnAccessorMutatorMap.getAnnotation().isRRN()) {
						sqlString += columnAccessorMutatorMap.getSimpleName() + ",";
						strValues += "?,";
					} else {
						objectQueryParts.keyVector.remove(x);
						x--;
					}
				}
				sqlString = sqlString.substring(0, sqlString.length() - 1) + strValues.substring(0, strValues.length() - 1) + ")";
			}
			// Key generation runs after the SQL text is built but before binding, so the generated
			// key value is what gets bound. It applies only to models still marked new.
			if (table.requiresKeyGeneration() && instanceObject instanceof AnnotationModel && ((AnnotationModel) instanceObject).isNew()) {
				((AnnotationModel) instanceObject).generateKey();
			} else if (table.requiresKeyGeneration() && !(instanceObject instanceof AnnotationModel)) {
				throw new Exception("extending Model or " + AnnotationModel.class.getSimpleName() + " is required for Key generation from " + Table.class.getSimpleName() + " annotation");

			}

			Application.logger.log(Level.FINE, sqlString);

			PreparedStatement ps = conn.prepareStatement(sqlString);

			try {
				// Placeholders are bound in the same order the SQL was written: columnVector
				// first, then keyVector. For an UPDATE this means the set values and then the
				// where keys; for an INSERT it means the column list order.
				int intCounter = 0;
				for (AnnotationMap<Column> amSet : objectQueryParts.columnVector) {
					prepareStatement(instanceObject, ps, ++intCounter, amSet);
				}
				for (AnnotationMap<Column> amKey : objectQueryParts.keyVector) {
					prepareStatement(instanceObject, ps, ++intCounter, amKey);
				}
				int affected = ps.executeUpdate();
				// Zero affected rows, such as an UPDATE whose key matches nothing, is only logged
				// as a warning and does not throw.
				if (affected == 0 && Application.logger != null) {
					Application.logger.log(Level.WARNING, "No records updated for " + instanceObject.toString());
				}
			} catch (SQLException sqlException) {
				// The failure is logged together with the object and the statement text, then
				// rethrown unchanged; the finally block below still runs.
				Application.logger.severe("SQL Exception " + sqlException.getMessage() + " on " + instanceObject.toString() + " for " + ps);
				throw sqlException;
			} finally {
				// When this method switched auto-commit off, it commits and restores auto-commit
				// here; a commit failure is rolled back and rethrown. The statement is closed
				// either way, and the connection is closed only when this method owns it and the
				// service pools connections.
				try {
					if (blnOriginalAutoCommit) {
						conn.commit();
						conn.setAutoCommit(true);
					}
				} catch (SQLException sqlE) {
					sqlE.printStackTrace();
					conn.rollback();
					throw sqlE;
				} finally {
					ps.close();
					if (blnOriginalAutoCommit && databaseService.isPoolingDataSource()) {
						conn.close();
					}
				}
			}

			if (instanceObject instanceof AnnotationModel) {
				((AnnotationModel) instanceObject).setModified(false);
				((AnnotationModel) instanceObject).setNew(false);
			}

			// Clears the cached query results for this object, so the next getResultVector on it
			// reads from the database again.
			if (instanceObject instanceof Cacheable) {
				Cache.clearCache((Cacheable) instanceObject);
			}
		}
	}

	@SuppressWarnings({ "rawtypes" })
	public static void delete(Object instanceObject, DatabaseService databaseService) throws Exception {
		if (instanceObject.getClass().isAnnotationPresent(Table.class)) {
			Table table = instanceObject.getClass().getAnnotation(Table.class);
			String tableName = table.name();
			if (tableName.equals("##default##")) {
				tableName = instanceObject.getClass().getSimpleName().toLowerCase();
			}
			// Checked before any connection is taken, so nothing needs to be released when it is
			// refused.
			if (table.deleteAllowed() == false) {
				throw new UnsupportedOperationException("Delete not Allowed on this table: " + tableName);
			}
			Connection conn = databaseService.getConnection();
			boolean originalAutoCommit = conn.getAutoCommit();

			Hashtable htAnnotationMap = AnnotationConstants.getAmHashtable(Column.class, instanceObject.getClass());

			if (originalAutoCommit) {
				conn.setAutoCommit(false);
			}
			ColumnProcessingResults objectQueryParts = getColumnProcessingResults(instanceObject, htAnnotationMap);

			// Soft delete: a fresh instance from the no-arg constructor supplies default values,
			// and setAsDefault is applied to each non-key column. The connection is released
			// before calling update, which takes and manages its own connection.
			if (table.deleteAsUpdate()) {
				Constructor defaultConstructor = instanceObject.getClass().getDeclaredConstructor();
				defaultConstructor.setAccessible(true);
				Object defaultInstance = defaultConstructor.newInstance();
				for (AnnotationMap am : objectQueryParts.columnVector) {
					am.setAsDefault(table, instanceObject, defaultInstance);
				}
				releaseConnection(conn, originalAutoCommit, databaseService);
				update(instanceObject, databaseService);
				return;
			}

			// Without key columns, a delete would have no where clause and would remove every row,
			// so it is refused.
			if (objectQueryParts.keyVector.isEmpty()) {
				releaseConnection(conn, originalAutoCommit, databaseService);
				throw new UnsupportedOperationException("No Key columns @Column(isKey=true) found for this table, delete not allowed! Unless you want to delete everything!");
			}
			// A new object, or one without a key value, has no stored row to delete.
			if (!objectQueryParts.update) {
				releaseConnection(conn, originalAutoCommit, databaseService);
				return;
			}

			String sqlString = "";
			if (objectQueryParts.update) {
				// For table customer with key id this builds "delete from customer where id = ?".
				// An RRN key is matched through RRN(customer) instead.
				sqlString += "delete from " + tableName;
				if (objectQueryParts.keyVector.size() > 0) {
					sqlString = sqlString + " where ";

					for (AnnotationMap<Column> amTemp : objectQueryParts.keyVector) {
						if (amTemp.getAnnotation().isRRN()) {
							sqlString += " RRN(" + tableName + ")" + " = ? and ";
						} else {
							sqlString += amTemp.getSimpleName() + " = ? and ";
						}
					}
					sqlString = sqlString.substring(0, sqlString.length() - 5);
				}
			}

			Application.logger.log(Level.FINE, sqlString);

			PreparedStatement deletePreparedStatement = null;
			try {
				deletePreparedStatement = conn.prepareStatement(sqlString);
				int intCounter = 0;
				// Only the key columns are bound, in keyVector order, which matches the order of
				// the where clause built above.
				for (AnnotationMap<Column> amKey : objectQueryParts.keyVector) {
					prepareStatement(instanceObject, deletePreparedStatement, ++intCounter, amKey);
					Application.logger.log(Level.FINEST, "value " + intCounter + " = '" + instanceObject.toString() + "'");
				}
				deletePreparedStatement.executeUpdate();

				// The row no longer exists, so the object is flagged as new and modified; a
				// following update builds an INSERT.
				if (instanceObject instanceof AnnotationModel) {
					((AnnotationModel) instanceObject).setModified(true);
					((AnnotationModel) instanceObject).setNew(true);
				}

				if (originalAutoCommit) {
					conn.commit();
					conn.setAutoCommit(true);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				if (originalAutoCommit) {
					conn.rollback();
					conn.setAutoCommit(true);
				}
				throw exception;
			} finally {
				if (deletePreparedStatement != null) {
					deletePreparedStatement.close();
				}
				if (originalAutoCommit && databaseService.isPoolingDataSource()) {
					conn.close();
				}
			}

			if (instanceObject instanceof Cacheable) {
				Cache.clearCache((Cacheable) instanceObject);
			}
		}
	}

	/**
	 * Restores auto-commit and closes a pooled connection when auto-commit was switched off here.
	 */
	private static void releaseConnection(Connection conn, boolean originalAutoCommit, DatabaseService databaseService) throws SQLException {
		// When the caller already had auto-commit off, the connection belongs to the caller's
		// transaction and is left untouched.
		if (originalAutoCommit) {
			conn.setAutoCommit(true);
			if (databaseService.isPoolingDataSource()) {
				conn.close();
			}
		}
	}

	@SuppressWarnings("rawtypes")
	private static ColumnProcessingResults getColumnProcessingResults(Object instance, Hashtable htAnnotationMap) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Enumeration<AnnotationMap> enumAMHashMap = htAnnotationMap.elements();
		Vector<AnnotationMap<Column>> keyVector = new Vector<AnnotationMap<Column>>();
		Vector<AnnotationMap<Column>> columnVector = new Vector<AnnotationMap<Column>>();
		boolean blnIsUpdate = true;
		ColumnProcessingResults columnProcessingResults = new ColumnProcessingResults();
		if (instance instanceof AnnotationModel) {
			blnIsUpdate = !((AnnotationModel) instance).isNew();
		}
		while (enumAMHashMap.hasMoreElements()) {
			AnnotationMap<Column> amTemp = (AnnotationMap<Column>) enumAMHashMap.nextElement();
			if (amTemp.getAnnotation() != null && amTemp.getAnnotation().isKey()) {
				keyVector.add(amTemp);
				Object objValue = amTemp.getAccessorMethod().invoke(instance);
				if (objValue == null) {
					blnIsUpdate = false;
				} else {
					if (objValue instanceof Number) {
						if (((Number) objValue).intValue() <= 0)
							blnIsUpdate = false;
					}
				}
			} else if (amTemp.getAnnotation() != null) {
				columnVector.add(amTemp);
			}
			// Remembers the column whose value names the class to build for union rows; if several
			// columns are flagged, the last one enumerated wins.
			if (amTemp.getAnnotation() != null && amTemp.getAnnotation().isGetInstanceClassValue()) {
				columnProcessingResults.InstanceClassValueMap = amTemp;
			}
		}
		columnProcessingResults.columnVector = columnVector;
		columnProcessingResults.keyVector = keyVector;
		columnProcessingResults.update = blnIsUpdate;
		return columnProcessingResults;
	}

	/**
	 * Binds one column value at position intCounter. A null value is first replaced by the
	 * column's nullValue converted to the field type. A value that is still null becomes SQL NULL
	 * when the table allows nillable columns, and throws otherwise.
	 */
	private static void prepareStatement(Object instanceObject, PreparedStatement ps, int intCounter, AnnotationMap<Column> columnAccessorMutator) throws Exception {
		Object objectToInsert = columnAccessorMutator.getAccessorMethod().invoke(instanceObject);
		Application.logger.log(Level.FINER, "value " + intCounter + " = '" + objectToInsert + "'");
		if (objectToInsert == null && !columnAccessorMutator.getAnnotation().nullValue().equals("##default##")) {
			AnnotationObjectHolder aoh = new AnnotationObjectHolder();
			// A reflective handle on AnnotationObjectHolder.setObject, so the same conversion
			// helper used when loading rows can write the converted nullValue into a holder object
			// and read it back.
			Method mutator = AnnotationObjectHolder.class.getDeclaredMethod("setObject", new Class[] { Object.class });

			Class fieldClass = columnAccessorMutator.getType();
			if (fieldClass.isEnum()) {
				try {
					// Probes whether nullValue names a constant of the enum. If it does not, the
					// value is converted as a String instead, so the text is bound unchanged.
					Enum.valueOf(fieldClass, columnAccessorMutator.getAnnotation().nullValue());
				} catch (IllegalArgumentException iae) {
					fieldClass = String.class;
				}
			}
			// convert the annotation's nullValue to the column type
			AnnotationConstants.invokeObjectValueMutator(fieldClass, mutator, aoh, columnAccessorMutator.getAnnotation().nullValue());
			objectToInsert = aoh.getObject();
		}
		if (objectToInsert == null) {
			if (instanceObject.getClass().getAnnotation(Table.class).nillableColumns()) {
				ps.setNull(intCounter, Types.NULL);
			} else {
				throw new Exception("value for " + columnAccessorMutator.getName() + " can't be null");
			}

		} else if (objectToInsert instanceof Timestamp) {
			// Timestamp extends Date, so check it first to keep the time part
			ps.setTimestamp(intCounter, (Timestamp) objectToInsert);
		} else if (objectToInsert instanceof Date) {
			// Plain java.util.Date values are bound as java.sql.Date, which carries only the date
			// part.
			ps.setDate(intCounter, new java.sql.Date(((Date) objectToInsert).getTime()));
		} else if (objectToInsert instanceof Enum) {
			// Enums are bound as their toString text, matching how marshallResultSet reads them
			// back through Enum.valueOf.
			ps.setString(intCounter, objectToInsert.toString());
		} else {
			try {
				ps.setObject(intCounter, objectToInsert);
			} catch (Exception e) {
				throw e;
			}
		}
	}

	/**
	 * Holds everything built for one model in a join chain: its table, its column split, the
	 * classes it queries, and the SQL fragments that getResultVector assembles into the final
	 * query.
	 */
	private static class QueryPart {
		AnnotationModel model;
		/**
		 * Join leading from this model to the next part's model; it stays null on the last part of
		 * the chain.
		 */
		SQLJoin join;
		public Table table;
		public ColumnProcessingResults columnProcessingResults;
		@SuppressWarnings("rawtypes")
		public Class[] classes;
		@SuppressWarnings("rawtypes")
		public HashMap<String, AnnotationMap<?>> allPossibleColumnNamesAnnotationMapMap;
		@SuppressWarnings("rawtypes")
		public HashMap<Class, Hashtable<String, AnnotationMap<?>>> classToAnnotationMap;

		/**
		 * One no-arg instance per class. It is compared against the model to see which values were
		 * set, and it supplies filler values for columns a union class lacks.
		 */
		public HashMap<Class, Object> defaultInstanceMap;
		/**
		 * First holds each class's select list ending in a comma, then holds its full select
		 * statement.
		 */
		public HashMap<Class, String> classSelectStringMap;
		@SuppressWarnings("rawtypes")
		public HashMap<Class, Vector<AnnotationMap>> classWhereClauseMap;
		/**
		 * Rebuilt for each class in classes, so after the loop it holds the clause of the last
		 * class.
		 */
		public String whereClauseString;
		public String completedSelectString;
		public String selectString;
		public String joinString;
		/**
		 * Lower-cased field names to column maps, used to resolve the field-name pairs of SQLJoin.
		 */
		private HashMap<String, AnnotationMap<Column>> fieldNameHashMap = new HashMap<String, AnnotationMap<Column>>();

		public void putFieldNameMap(String fieldName, AnnotationMap<Column> am) {
			fieldNameHashMap.put(fieldName, am);
		}

		public AnnotationMap<Column> getMapForFieldName(String fName) {
			return fieldNameHashMap.get(fName);
		}
	}

	/**
	 * Builds and runs a select for the given model and returns one object per result row, or one
	 * per distinct parent when there are joins. It first walks model.join() to make one QueryPart
	 * per model. For each part it builds select lists, where clauses and join pieces; it then
	 * assembles them into a single statement, creates any temporary tables, binds the where
	 * values, marshals every row and links children to parents. Results for a single Cacheable
	 * model are read from and stored in Cache.
	 */
	public static <Type> Vector getResultVector(Type instance, DatabaseService service) throws Exception {
		Vector<QueryPart> queryPartVector = new Vector<QueryPart>();
		if (instance instanceof AnnotationModel) {
			AnnotationModel model = (AnnotationModel) instance;
			QueryPart queryPart = new QueryPart();
			queryPart.model = model;
			queryPartVector.add(queryPart);
			SQLJoin join;
			// Each join contributes its child model as the next part, and the join is stored on
			// the part before it. The chain ends when join() returns null.
			while (model.join() != null) {
				join = model.join();
				queryPart.join = join;
				queryPart = new QueryPart();
				queryPart.model = join.getChildModel();
				queryPartVector.add(queryPart);
				model = join.getChildModel();
			}
		}

		Vector<Type> resultVector = new Vector<Type>();
		for (int intCounter = 0; intCounter < queryPartVector.size(); intCounter++) {
			QueryPart queryPart = queryPartVector.get(intCounter);
			Class instanceObjectClass = queryPart.model.getClass();
			if (!instanceObjectClass.isAnnotationPresent(Table.class)) {
				throw new Exception(instanceObjectClass.getName() + " must implement the @" + Table.class.getSimpleName() + " annotation");
			}
			if (queryPart.model instanceof Cacheable && queryPartVector.size() == 1) { // for now don't cache if there are joins
				Vector<Type> cacheVector = (Vector<Type>) Cache.get((Cacheable) queryPart.model);
				if (cacheVector != null) {
					return cacheVector;
				}
			}
			queryPart.table = (Table) instanceObjectClass.getAnnotation(Table.class);

			@SuppressWarnings("rawtypes")
			Hashtable passedInstanceAMMap = AnnotationConstants.getAmHashtable(Column.class, instanceObjectClass);
			queryPart.columnProcessingResults = getColumnProcessingResults(queryPart.model, passedInstanceAMMap);
			queryPart.classes = new Class[] { instanceObjectClass };

			// Takes the class at index 3 of the current thread's stack trace; its @Table union
			// list, if any, decides whether the query is a union.
			Class callingClass = Class.forName(Thread.currentThread().getStackTrace()[3].getClassName());
			Table callingClassTableAnnotation = null;
			// fall back to the instance class when the caller has no @Table
			if (!callingClass.isAnnotationPresent(Table.class)) {
				callingClass = instanceObjectClass;
			}
			callingClassTableAnnotation = (Table) callingClass.getAnnotation(Table.class);
			if (callingClassTableAnnotation.union().length > 0) {
				queryPart.classes = callingClassTableAnnotation.union();
			}

			// all columns of every class taking part; for a union they must be the same for all classes
			queryPart.allPossibleColumnNamesAnnotationMapMap = new HashMap<String, AnnotationMap<?>>() {
			};

			queryPart.classToAnnotationMap = new HashMap<Class, Hashtable<String, AnnotationMap<?>>>() {
			};

			queryPart.defaultInstanceMap = new HashMap<Class, Object>(); // default instances
			// Every class needs a no-arg constructor, which may be private since access is forced.
			// Its instance feeds default detection and the filler values below.
			for (Class curClass : queryPart.classes) {
				Constructor defaultConstructor = curClass.getDeclaredConstructor();
				defaultConstructor.setAccessible(true);
				queryPart.defaultInstanceMap.put(curClass, defaultConstructor.newInstance());
				if (curClass.isAnnotationPresent(Table.class)) {
					Hashtable<String, AnnotationMap<?>> defaultObjectInstanceAMMap = AnnotationConstants.getAmHashtable(Column.class, curClass);
					queryPart.classToAnnotationMap.put(curClass, defaultObjectInstanceAMMap);
					Enumeration<AnnotationMap<?>> enumAMHashmap = defaultObjectInstanceAMMap.elements();
					while (enumAMHashmap.hasMoreElements()) {
						AnnotationMap<Column> curAM = (AnnotationMap<Column>) enumAMHashmap.nextElement();
						if (curAM.getAnnotation() != null) {
							queryPart.allPossibleColumnNamesAnnotationMapMap.put((curAM.getName()), curAM);
							queryPart.putFieldNameMap(curAM.getFieldName(), curAM);
						}
					}
				}
			}

			queryPart.classSelectStringMap = new HashMap<Class, String>() {
			};

			// For each column name and class, appends "expression as \"alias\"," to that class's
			// select list; the alias is the dotted name with '$' in place of '.'. Without a union,
			// "customer.name" gives customer.name as "customer$name". With a union, the alias
			// prefix becomes the calling class's simple name, so class Car under Vehicle gives
			// car.wheels as "vehicle$wheels". This keeps every branch of the union returning the
			// same column names.
			Set<String> columnsSet = queryPart.allPossibleColumnNamesAnnotationMapMap.keySet();
			for (String fqName : columnsSet) {
				for (Class curClass : queryPart.classes) {
					if (!queryPart.classSelectStringMap.containsKey(curClass)) {
						queryPart.classSelectStringMap.put(curClass, "");
					}
					String originalFqName = null;
					// In a union, a name not starting with this class's table name is rewritten to
					// that prefix; for example, "vehicle.wheels" becomes "car.wheels" for a class
					// whose table is car.
					if (callingClassTableAnnotation.union().length > 0 && !fqName.startsWith(((Table) curClass.getAnnotation(Table.class)).name())) {
						originalFqName = fqName;
						fqName = fqName.replaceFirst(".*\\.(.*)", ((Table) curClass.getAnnotation(Table.class)).name() + ".$1");
					}
					AnnotationMap<Column> curColumnAnnotationMap = (AnnotationMap<Column>) queryPart.classToAnnotationMap.get(curClass).get(fqName);
					if (curColumnAnnotationMap != null) {
						// RRN columns select the row number through RRN(@TABLENAME@), and the
						// placeholder is replaced once the table name is known.
						if (curColumnAnnotationMap.getAnnotation().isRRN()) {
							if (callingClassTableAnnotation.union().length > 0) {
								queryPart.classSelectStringMap.put(curClass, queryPart.classSelectStringMap.get(curClass) + "RRN(" + TABLENAME_REPLACEMENTSTRING + ")" + " as \"" + fqName.replaceAll(".*(\\..*)", callingClass.getSimpleName().toLowerCase() + "$1").replaceAll("\\.", "\\$") + "\",");
							} else {
								queryPart.classSelectStringMap.put(curClass, queryPart.classSelectStringMap.get(curClass) + "RRN(" + TABLENAME_REPLACEMENTSTRING + ")" + " as \"" + fqName.replaceAll("\\.", "\\$") + "\",");
							}
						} else {
							if (callingClassTableAnnotation.union().length > 0) {
								queryPart.classSelectStringMap.put(curClass, queryPart.classSelectStringMap.get(curClass) + fqName + " as \"" + fqName.replaceAll(".*(\\..*)", callingClass.getSimpleName().toLowerCase() + "$1").replaceAll("\\.", "\\$") + "\",");
							} else {
								queryPart.classSelectStringMap.put(curClass, queryPart.classSelectStringMap.get(curClass) + fqName + " as \"" + fqName.replaceAll("\\.", "\\$") + "\",");
							}
						}
					} else {
						// the class lacks this column, select the default value of the declaring class instead
						if (originalFqName != null)
							fqName = originalFqName;
						AnnotationMap<?> curAM = queryPart.allPossibleColumnNamesAnnotationMapMap.get(fqName);
						Object defaultInstance = queryPart.defaultInstanceMap.get(curAM.getDeclaringClass());
						// Filler values are written into the SQL text rather than bound: numbers
						// appear bare and everything else is single-quoted. For example, a default
						// of 0 gives 0 as "car$doors", and a default of N gives 'N' as
						// "car$doors".
						if (Number.class.isAssignableFrom(curAM.getType())) {
							if (callingClassTableAnnotation.union().length > 0) {
								queryPart.classSelectStringMap.put(curClass, queryPart.classSelectStringMap.get(curClass) + curAM.getValue(defaultInstance) + " as \"" + fqName.replaceAll(".*(\\..*)", callingClass.getSimpleName().toLowerCase() + "$1").replaceAll("\\.", "\\$") + "\",");
							} else {
								queryPart.classSelectStringMap.put(curClass, queryPart.classSelectStringMap.get(curClass) + curAM.getValue(defaultInstance) + " as \"" + fqName.replaceAll("\\.", "\\$") + "\",");
							}
						} else {
							if (callingClassTableAnnotation.union().length > 0) {
								queryPart.classSelectStringMap.put(curClass, queryPart.classSelectStringMap.get(curClass) + "'" + (curAM.getValue(defaultInstance)) + "' as \"" + fqName.replaceAll(".*(\\..*)", callingClass.getSimpleName().toLowerCase() + "$1").replaceAll("\\.", "\\$") + "\",");
							} else {
								queryPart.classSelectStringMap.put(curClass, queryPart.classSelectStringMap.get(curClass) + "'" + (curAM.getValue(defaultInstance)) + "' as \"" + fqName.replaceAll("\\.", "\\$") + "\",");
							}

						}
					}
				}
			}

			// END SELECT STRING

			// WHERE CLAUSE
			queryPart.classWhereClauseMap = new HashMap<Class, Vector<AnnotationMap>>();
			// For each class, picks the key columns and then the other columns to filter on. A
			// column is picked when it has a query parameter, when its value differs from the
			// default instance, when it is marked limitOnEmpty, or when it is marked
			// alwaysInclude. The vector order sets both the placeholder order and the binding
			// order later.
			for (Class curClass : queryPart.classes) {
				@SuppressWarnings("rawtypes")
				Vector<AnnotationMap> classWhereClauseStringVector = new Vector<AnnotationMap>();
				queryPart.classWhereClauseMap.put(curClass, classWhereClauseStringVector);
				Object tempInstance = queryPart.defaultInstanceMap.get(curClass);
				for (AnnotationMap<Column> cam : queryPart.columnProcessingResults.keyVector) {
					String fqName = cam.getName();
					// In a union, the key's calling-class prefix is switched to this class's
					// prefix before looking the column up in this class's map.
					if (callingClassTableAnnotation.union().length > 0) {
						fqName = fqName.replaceAll((callingClass.getSimpleName().toLowerCase() + "\\."), (curClass.getSimpleName().toLowerCase() + "\\."));

					}
					if (queryPart.classToAnnotationMap.get(curClass).get(fqName) != null) {
						if (queryPart.model instanceof AnnotationModel && queryPart.model.getQueryParameterMap().containsKey(cam.getFieldName())) {
							classWhereClauseStringVector.add(cam);
						} else if (!cam.isDefaultValue(queryPart.table, queryPart.model, tempInstance)) {
							classWhereClauseStringVector.add(cam);
						} else if (cam.getAnnotation().limitOnEmpty()) {
							// the value hasnt been set and we limit on empty
							classWhereClauseStringVector.add(cam);
						} else if (cam.getAnnotation().alwaysInclude()) {
							classWhereClauseStringVector.add(cam);
						}
					}
				}

				for (AnnotationMap<Column> cam : queryPart.columnProcessingResults.columnVector) {

					String fqName = cam.getName();
					if (callingClassTableAnnotation.union().length > 0) {

						fqName = fqName.replaceAll(callingClass.getSimpleName().toLowerCase() + "\\.", curClass.getSimpleName().toLowerCase() + "\\.");
					}
					if (queryPart.classToAnnotationMap.get(curClass).get(fqName) != null) {
						if (queryPart.model instanceof AnnotationModel && queryPart.model.getQueryParameterMap().containsKey(cam.getFieldName())) {
							classWhereClauseStringVector.add(cam);
						} else if (!cam.isDefaultValue(queryPart.table, queryPart.model, tempInstance)) {
							classWhereClauseStringVector.add(cam);
						} else if (cam.getAnnotation().limitOnEmpty()) {
							// the value hasnt been set and we limit on empty
							classWhereClauseStringVector.add(cam);
						} else if (cam.getAnnotation().alwaysInclude()) {
							classWhereClauseStringVector.add(cam);
						}
					}
				}

				queryPart.whereClauseString = "";
				// A model-supplied where clause replaces the generated one. The columns chosen
				// above are still bound later in the same order, so that clause must carry
				// matching placeholders.
				if (queryPart.model instanceof AnnotationModel && (queryPart.model.getWhereClause() != null)) {
					queryPart.whereClauseString = queryPart.whereClauseString + queryPart.model.getWhereClause();
				} else if (classWhereClauseStringVector.size() > 0) {
					queryPart.whereClauseString = queryPart.whereClauseString + "where ";
					for (AnnotationMap<Column> cam : classWhereClauseStringVector) {
						String equalityOperator = "=";
						// An unset limitOnEmpty column gets "<>", so rows holding the default
						// value are excluded. A String value containing % or _ gets like, or ilike
						// when the model's case-insensitive-search variable for that field is set;
						// for example, name "Sm%" gives "customer.name like ?".
						if (cam.getAnnotation().limitOnEmpty() && cam.isDefaultValue(queryPart.table, queryPart.model, tempInstance)) {
							equalityOperator = "<>";
						} else if (cam.getType() == String.class) {
							Object val = cam.getAccessorMethod().invoke(queryPart.model);
							// wildcard characters switch to a like search
							if (val != null && (val.toString().indexOf('%') >= 0 || val.toString().indexOf('_') >= 0)) {
								String caseInsensitiveSearchMode = null;
								if (queryPart.model instanceof AnnotationModel) {
									AnnotationModel annoModel = queryPart.model;
									String[] casiVariables = annoModel.getAnnotationFieldVariable(AnnotationConstants.convertMethodNameToFieldName("##default##", cam.getAccessorMethod().getName()).toLowerCase(), AnnoationControlMap.AnnotationVariablesConstants.CASE_INSENSITIVE_SEARCH);
									if (casiVariables != null && casiVariables.length != 0 && casiVariables[0] == "true") {
										caseInsensitiveSearchMode = "ilike";
									}
								}
								equalityOperator = caseInsensitiveSearchMode != null ? caseInsensitiveSearchMode : "like";
							}
						}
						if (cam.getAnnotation().isRRN()) {
							queryPart.whereClauseString = queryPart.whereClauseString + "RRN(" + TABLENAME_REPLACEMENTSTRING + ") = ?" + " and ";
						} else {
							if (queryPart.model instanceof AnnotationModel && queryPart.model.getQueryParameterMap().containsKey(cam.getFieldName())) {
								// A query parameter writes its own condition text for the column;
								// its values, possibly several, are bound later through getValues.
								queryPart.whereClauseString = queryPart.whereClauseString + queryPart.model.getQueryParameterMap().get(cam.getFieldName()).getWhereClauseFormat(cam.getName()) + " and ";
							} else {
								// In a union, the column prefix becomes this class's table name,
								// or its lower-cased simple name when the name is the default
								// marker; for example, "vehicle.wheels" becomes "car.wheels".
								if (callingClassTableAnnotation.union().length > 0) {
									String columnName = cam.getName();
									Table t = (Table) curClass.getAnnotation(Table.class);
									if (t.name().equals("##default##")) {
										columnName = columnName.replaceAll(".*(\\..*)", curClass.getSimpleName().toLowerCase() + "$1");
									} else {
										columnName = columnName.replaceAll(".*(\\..*)", t.name() + "$1");
									}
									queryPart.whereClauseString = queryPart.whereClauseString + columnName + " " + equalityOperator + " ? and ";
								} else {
									queryPart.whereClauseString = queryPart.whereClauseString + cam.getName() + " " + equalityOperator + " ? and ";
								}
							}
						}
					}
					// Cuts the last four characters "and ", so "where a = ? and " becomes "where a
					// = ? ".
					queryPart.whereClauseString = queryPart.whereClauseString.substring(0, queryPart.whereClauseString.length() - 4);
				}

				if (queryPart.classSelectStringMap.size() == 0) {
					throw new Exception(instanceObjectClass.getName() + " must have atleast one @" + Column.class.getSimpleName() + " annotation");
				}

				String selectStringForCurrentClass = "";
				if (curClass.isAnnotationPresent(Table.class)) {
					Table cct = (Table) curClass.getAnnotation(Table.class);
					String tableName = cct.name();
					if (tableName.equals("##default##")) {
						tableName = curClass.getSimpleName().toLowerCase();
					}
					// In a join chain, the first part gives " select ..." and " from table "; each
					// later part gives more select items and "<join type> table on" with one
					// equality for each field pair of the previous part's join. The first name of
					// each pair is resolved in this part and the second in the previous part, and
					// both are lower-cased before lookup.
					if (queryPartVector.size() > 1) {
						if (intCounter == 0) { // first use the table from the Model
							queryPart.selectString = " select " + queryPart.classSelectStringMap.get(curClass).substring(0, queryPart.classSelectStringMap.get(curClass).length() - 1).replaceAll(TABLENAME_REPLACEMENTSTRING, tableName);
							queryPart.joinString = " from " + tableName + " ";
							queryPart.whereClauseString = queryPart.whereClauseString.replaceAll(TABLENAME_REPLACEMENTSTRING, tableName);
						} else {
							queryPart.selectString = (queryPart.classSelectStringMap.get(curClass)).substring(0, queryPart.classSelectStringMap.get(curClass).length() - 1).replaceAll(TABLENAME_REPLACEMENTSTRING, tableName);
							QueryPart myQueryPart = queryPartVector.get(intCounter - 1);
							SQLJoin curJoin = myQueryPart.join;
							queryPart.joinString = curJoin.getJoinType().joinString + " " + tableName + " on ";
							int keyPairCount = 0;
							for (String[] fieldPair : curJoin.getJoinFieldNamePairs()) {
								if (keyPairCount > 0) {
									queryPart.joinString += " and ";
								}
								queryPart.joinString += " " + queryPart.getMapForFieldName(fieldPair[0].toLowerCase()).getName();
								queryPart.joinString += " = " + myQueryPart.getMapForFieldName(fieldPair[1].toLowerCase()).getName() + " ";
								keyPairCount++;
							}
							queryPart.whereClauseString = queryPart.whereClauseString.replaceAll(TABLENAME_REPLACEMENTSTRING, tableName);
						}

					} else {
						// single model, no joins
						selectStringForCurrentClass = " select " + (queryPart.classSelectStringMap.get(curClass)).substring(0, queryPart.classSelectStringMap.get(curClass).length() - 1).replaceAll(TABLENAME_REPLACEMENTSTRING, tableName) + " from " + tableName + " "
								+ queryPart.whereClauseString.replaceAll(TABLENAME_REPLACEMENTSTRING, tableName);
					}
					// For join parts selectStringForCurrentClass stays empty, because those parts
					// rely on selectString and joinString instead.
					queryPart.classSelectStringMap.put(curClass, selectStringForCurrentClass);
				}
			}

			// final select string
			queryPart.completedSelectString = "";
			// Union branches are joined with " union all " in the order of classes; a single class
			// gives just its own select.
			for (int intClassCounter = 0; intClassCounter < queryPart.classes.length; intClassCounter++) {
				Class curClass = queryPart.classes[intClassCounter];
				if (intClassCounter != 0) {
					queryPart.completedSelectString += " union all " + queryPart.classSelectStringMap.get(curClass);
				} else {
					queryPart.completedSelectString = queryPart.completedSelectString + " " + queryPart.classSelectStringMap.get(curClass);
				}
			}

		}

		// MAIN QUERY

		String selectString = "";
		// Joins are assembled as one statement: select lists joined with commas, the join pieces
		// in chain order, then the where clauses. The first non-empty clause keeps its "where",
		// and in every later clause each occurrence of the text "where" becomes "and", giving for
		// example "where x = ? and y = ? ".
		if (queryPartVector.size() > 1) {
			String whereClause = "";
			String selectClause = "";
			String joinClause = "";
			for (int intCounter = 0; intCounter < queryPartVector.size(); intCounter++) {
				QueryPart queryPart = queryPartVector.get(intCounter);
				if (intCounter == 0) {
					selectClause += queryPart.selectString;
				} else {
					selectClause += ", " + queryPart.selectString;
				}

				if (whereClause.length() == 0) {
					whereClause += queryPart.whereClauseString;
				} else {
					whereClause += queryPart.whereClauseString.replaceAll("where", "and");
				}
				joinClause += queryPart.joinString;
			}
			// final select string
			selectString = selectClause + "" + joinClause + "" + whereClause;
		} else {
			selectString = queryPartVector.firstElement().completedSelectString;
		}

		// LIMIT is appended after any union or join, so it limits the whole result.
		if (instance instanceof AnnotationModel && ((AnnotationModel) instance).limit() != null) {
			selectString += " LIMIT " + ((AnnotationModel) instance).limit();
		}

		Application.logger.log(Level.FINE, selectString);

		Connection conn = service.getConnection();
		PreparedStatement ps = null;
		try {
		for (QueryPart queryPart : queryPartVector) {
			// Temporary tables are created on the same connection before the select is prepared,
			// because the select may read from them.
			if (queryPart.model instanceof TemporaryTable) {
				try (Statement statement = conn.createStatement()) {
					statement.execute(((TemporaryTable) queryPart.model).getTableCreationSQL());
				}
			}
		}
		ps = conn.prepareStatement(selectString);
		int parameterCount = 1;

		// where variables
		for (QueryPart queryPart : queryPartVector) {
			for (int classIndex = 0; classIndex < queryPart.classes.length; classIndex++) {
				@SuppressWarnings("rawtypes")
				Vector<AnnotationMap> classWhereClauseStringVector = queryPart.classWhereClauseMap.get(queryPart.classes[classIndex]);

				for (AnnotationMap cam : classWhereClauseStringVector) {
					Object[] values;
					if (queryPart.model instanceof AnnotationModel && queryPart.model.getQueryParameterMap().containsKey(cam.getFieldName())) {
						values = queryPart.model.getQueryParameterMap().get(cam.getFieldName()).getValues();
					} else {
						values = new Object[] { cam.getAccessorMethod().invoke(queryPart.model) };
					}
					for (Object value : values) {
						Application.logger.log(Level.FINE, "value " + (parameterCount) + " = '" + value + "'");
						if (value != null && value.getClass().isEnum()) {
							value = value.toString();
						} else if (value instanceof Date) {
							if (!(value instanceof Timestamp)) {
								value = new java.sql.Date(((Date) value).getTime());
							}
						}

						ps.setObject(parameterCount++, value);
					}
				}
			}
		}

		Application.logger.log(Level.FINE, ps.toString());
		ResultSet rs = ps.executeQuery();
		// already processed results keyed by class name and key values, used to attach children to their parents
		HashMap<String, AnnotationModel> processedResults = new HashMap<String, AnnotationModel>() {
		};
		Application.logger.log(Level.FINE, "done running query");
		while (rs.next()) {
			// Every row holds the columns of every part, so each part builds its own object from
			// the same row.
			for (int classCount = 0; classCount < queryPartVector.size(); classCount++) {
				QueryPart queryPart = queryPartVector.get(classCount);

				Object resultObject = null;
				// for a union the result set holds a column naming the class to instantiate
				if (queryPart.model instanceof Union) {
					// For union models the class to instantiate is named by the instance-class
					// column, whose alias uses '$' like the select. A SQLException here usually
					// means that column is absent, so the available column names are logged before
					// rethrowing.
					String objectClassValue = queryPart.columnProcessingResults.InstanceClassValueMap.getName().replaceAll("\\.", "\\$");
					try {
						Constructor<?> modelDefaultConstructor = ((Union) queryPart.model).getInstanceClass(rs.getObject(objectClassValue)).getDeclaredConstructor();
						modelDefaultConstructor.setAccessible(true);
						resultObject = modelDefaultConstructor.newInstance();
					} catch (SQLException sqlException) {
						String fatalExceptionString = "Error finding column: " + objectClassValue + " in columns(";
						ResultSetMetaData rsmd = rs.getMetaData();
						for (int curCol = 1; curCol <= rsmd.getColumnCount(); curCol++) {
							fatalExceptionString += rsmd.getColumnName(curCol) + ",";
						}
						Application.logger.log(Level.WARNING, fatalExceptionString);
						throw sqlException;
					}

				} else {
					Constructor<?> modelDefaultConstructor = queryPart.model.getClass().getDeclaredConstructor();
					modelDefaultConstructor.setAccessible(true);
					resultObject = modelDefaultConstructor.newInstance();
				}

				marshallResultSet(resultObject, rs);
				String temp = null;
				String keyToCheck = null;
				// Only parts with a join, that is parents, get keys. For Customer with join pair
				// {customerId, id} and key id 7, temp is "Customer@id=7" and keyToCheck is
				// "Customer@id:7". The last part keeps both as null.
				if (queryPartVector.size() > 1 && queryPart.join != null) {
					temp = resultObject.getClass().getSimpleName();
					keyToCheck = resultObject.getClass().getSimpleName();
					String[][] fieldNamePairs = queryPart.join.getJoinFieldNamePairs();
					for (String fieldNamePair[] : fieldNamePairs) {
						Object joinValue = queryPart.getMapForFieldName(fieldNamePair[1].toLowerCase()).getAccessorMethod().invoke(resultObject);
						temp += "@" + fieldNamePair[1] + "=" + joinValue;
					}
					for (AnnotationMap<Column> cam : queryPart.columnProcessingResults.keyVector) {
						keyToCheck += "@" + cam.getSimpleName() + ":" + cam.getAccessorMethod().invoke(resultObject);
					}
				}
				// Without joins every row yields a result. With joins, the first part's rows
				// repeat once per child, so keyToCheck makes sure each parent is added only once.
				if (classCount == 0 && queryPart.join == null) {
					resultVector.add((Type) resultObject);
				} else if (classCount == 0) {
					if (!processedResults.containsKey(keyToCheck)) {
						processedResults.put(temp, (AnnotationModel) resultObject);
						processedResults.put(keyToCheck, (AnnotationModel) resultObject);
						resultVector.add((Type) resultObject);
					}
				} else { // fill in parent
					// A child whose key has not been seen finds its parent by combining the
					// parent's class name with its own join value for each pair. It is attached
					// with addChild only when that parent exists; otherwise it is dropped.
					if (temp == null || !processedResults.containsKey(keyToCheck)) {
						QueryPart myQueryPart = queryPartVector.get(classCount - 1);
						String temp2 = myQueryPart.model.getClass().getSimpleName();
						String[][] fieldNamePairs = myQueryPart.join.getJoinFieldNamePairs();
						// temp2 is the parent's key
						for (String fieldNamePair[] : fieldNamePairs) {
							String temp3 = (queryPart.getMapForFieldName(fieldNamePair[0].toLowerCase()).getAccessorMethod().invoke(resultObject) + "");
							temp2 += "@" + fieldNamePair[1] + "=" + temp3;
						}

						AnnotationModel parentAnnotationModel = processedResults.get(temp2);
						if (parentAnnotationModel != null) {
							processedResults.put(keyToCheck, (AnnotationModel) resultObject);
							if (temp != null) {
								processedResults.put(temp, (AnnotationModel) resultObject);
							}
							parentAnnotationModel.addChild((AnnotationModel) resultObject);
						}
					}
				}

			}

		}

		rs.close();
		Application.logger.log(Level.FINE, "done processing results");
		} finally {
			if (ps != null) {
				ps.close();
			}
			// The connection is closed only for pooling services, and the statement is closed in
			// every case.
			if (service.isPoolingDataSource()) {
				conn.close();
			}
		}
		// Only single-part queries for a Cacheable model are stored, matching the lookup that
		// skips the cache when there are joins.
		if (queryPartVector.size() == 1 && queryPartVector.firstElement().model instanceof Cacheable) {
			Cache.put((Cacheable) queryPartVector.firstElement().model, (Vector) resultVector);
		}
		return resultVector;
	}

	/**
	 * Runs the full query and returns its first object, or null when no row matched; the query is
	 * limited only when the model sets its own limit.
	 */
	public static <Type> Type getResult(Type instance, DatabaseService service) throws Exception {
		Vector<Type> resultVector = getResultVector(instance, service);
		if (resultVector.size() > 0) {
			return resultVector.firstElement();
		} else {
			return null;
		}
	}

}
