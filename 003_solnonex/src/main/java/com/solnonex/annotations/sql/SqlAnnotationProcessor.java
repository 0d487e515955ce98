/*
 * Maps objects of @Table classes to table rows by reflection over their @Column accessor and
 * mutator maps. It builds insert, update, delete and select statements as text, binds values
 * through prepared statements, and copies result-set columns back into new instances.
 * getColumnProcessingResults splits an object's column maps into key and non-key lists and decides
 * between insert and update; update, delete and getResultVector all start from that split. When
 * the connection arrives in auto-commit mode, update and delete turn it off, commit themselves
 * and, for a pooling data source, close the connection. Cacheable objects are answered from Cache
 * by the select path, and their cache entry is cleared after a write.
 */
package com.solnonex.annotations.sql;

import com.solnonex.annotations.AnnoationControlMap;
import com.solnonex.annotations.AnnotationConstants;
import com.solnonex.annotations.AnnotationMap;
import com.solnonex.annotations.AnnotationModel;
import com.solnonex.configuration.Application;
import com.solnonex.model.Cache;
import com.solnonex.model.Cacheable;
import com.solnonex.service.DatabaseService;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Only static members; nothing here needs an instance.
 */
public abstract class SqlAnnotationProcessor {

    /**
     * Placeholder written into RRN(...) fragments while the select text is built, and replaced
     * with the resolved table name once each class's table is known.
     */
    private static final String TABLENAME_REPLACEMENTSTRING = "@TABLENAME@";

    public static void marshallResultSet(Object object, ResultSet resultSet)
            throws Exception {
        if (object.getClass().isAnnotationPresent(Table.class)) {
            Hashtable<String, AnnotationMap<?>> amHashtable = AnnotationConstants.getAmHashtable(Column.class, object.getClass());
            ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
            int columnCount = resultSetMetaData.getColumnCount();
            for (int currentColumn = 1; currentColumn <= columnCount; currentColumn++) {
                // The metadata name is lowercased before lookup, so a column only matches if the
                // hashtable is keyed by the lowercase name; e.g. a driver-reported "CUSTNAME"
                // finds the key "custname" but never "custName".
                AnnotationMap<Column> map = (AnnotationMap<Column>) amHashtable.get(resultSetMetaData.getColumnName(currentColumn).toLowerCase());
                if (map != null) {
                    try {
                        // Enum fields are filled by Enum.valueOf on the column's string form; a
                        // SQL null leaves the field as it was, and a string matching no constant
                        // throws IllegalArgumentException, which the catch below turns into a
                        // checked failure.
                        if (map.getType().isEnum()) {
                            Object value = resultSet.getObject(currentColumn);
                            if (value != null) {
                                AnnotationConstants.invokeObjectValueMutator(map,
                                        object, Enum.valueOf(map.getType(), value.toString()));
                            }
                        } else {
                            // Other types are handed to the mutator exactly as the driver returned
                            // them, with no conversion.
                            AnnotationConstants.invokeObjectValueMutator(map,
                                    object, resultSet.getObject(currentColumn));
                        }
                    } catch (IllegalArgumentException illegalArgumentException) {
                        illegalArgumentException.printStackTrace();
                        // The column is read again only to name the offending value's class in the
                        // message; a null value is reported as "null".
                        Object failedValue = resultSet.getObject(currentColumn);
                        throw new Exception("Didn't know what to do with "
                                + (failedValue == null ? "null" : failedValue.getClass()
                                        .getName()) + " column:"
                                + resultSetMetaData.getColumnName(currentColumn));
                    }
                }
            }
            // A freshly loaded model counts as an existing, unchanged row: with isNew false, a
            // later update() takes the update branch as long as its keys are set.
            if (object instanceof AnnotationModel) {
                ((AnnotationModel) object).setModified(false);
                ((AnnotationModel) object).setNew(false);
            }
        } else {
            throw new Exception(object.getClass().getName()
                    + " missing Table Annotation");
        }
    }

    @SuppressWarnings({"unchecked","cast"})
    public static void update(Object object, DatabaseService service)
            throws Exception {
        if (object.getClass().isAnnotationPresent(Table.class)) {
            Table table = object.getClass().getAnnotation(Table.class);
            String tableName = table.name();
            // "##default##" means no explicit name, so the lowercase simple class name is used;
            // e.g. class CustomerOrder maps to table customerorder.
            if (tableName.equals("##default##")) {
                tableName = object.getClass().getSimpleName().toLowerCase();
            }
            Connection connection = service.getConnection();
            // Records whether the caller was in auto-commit mode. Only then does this method own
            // the transaction, committing, restoring auto-commit and releasing a pooled
            // connection; an open transaction of the caller is left to the caller.
            boolean alreadyAutoCommit = connection.getAutoCommit();
            Hashtable<String, AnnotationMap<?>> amHashtable = AnnotationConstants.getAmHashtable(
                    Column.class, object.getClass());
            if (alreadyAutoCommit) {
                connection.setAutoCommit(false);
            }
            ColumnProcessingResults columnProcessingResults = SqlAnnotationProcessor.getColumnProcessingResults(object, amHashtable);

            String sqlString = "";
            // Insert when the object is new or a key is null or a non-positive number;
            // insertAsUpdate forces the update branch even then.
            if (columnProcessingResults.update == false && table.insertAsUpdate() == false) {

                if (table.insertAllowed() == true) {
                    sqlString += "insert into " + tableName + " (";
                    String valuesString = ") values (";
                    // Builds the column list and the placeholder list together. RRN columns are
                    // removed from the vector so the binding loops below line up with the
                    // placeholders; the index is stepped back after a removal because Vector
                    // shifts the next element into the freed slot, e.g. [a, rrn, b] becomes [a, b]
                    // and index 1 is visited again.
                    for (int currentColumn = 0; currentColumn < columnProcessingResults.columnVector.size(); currentColumn++) {
                        AnnotationMap<Column> map = (AnnotationMap<Column>) columnProcessingResults.columnVector.get(currentColumn);
                        if (map.getAnnotation().isRRN() == false) {
                            sqlString += map.getName() + ",";
                            valuesString += "?,";
                        } else {
                            //Remove RRN from Array, doesn't go into insert
                            columnProcessingResults.columnVector.remove(currentColumn);
                            currentColumn--;
                        }
                    }
                    // Key columns follow the non-key columns, the same order in which the binding
                    // loops below fill the placeholders.
                    for (int currentColumn = 0; currentColumn < columnProcessingResults.keyVector.size(); currentColumn++) {
                        AnnotationMap<Column> map = (AnnotationMap<Column>) columnProcessingResults.keyVector.get(currentColumn);
                        if (map.getAnnotation().isRRN() == false) {
                            sqlString += map.getName() + ",";
                            valuesString += "?,";
                        } else {
                            //Remove RRN from Array, doesn't go into insert
                            columnProcessingResults.keyVector.remove(currentColumn);
                            currentColumn--;
                        }
                    }
                    // Drops the trailing comma from both parts, e.g. "insert into t (a,b," and ")
                    // values (?,?," become "insert into t (a,b) values (?,?)".
                    sqlString = sqlString.substring(0, sqlString.length() - 1) + valuesString.substring(0, valuesString.length() - 1) + ")";
                } else {
                    throw new UnsupportedOperationException("Insert not Allowed on this table: " + tableName);
                }
            } else {
                if (table.updateAllowed() == true) {
                    if (columnProcessingResults.keyVector.size() != 0) {
                        // Non-key columns go into the set list and key columns into the where
                        // clause; an RRN key stays in keyVector and is matched as RRN(table).
                        sqlString = sqlString + "update " + tableName + " set ";
                        for (int currentColumn = 0; currentColumn < columnProcessingResults.columnVector.size(); currentColumn++) {
                            AnnotationMap<Column> map = (AnnotationMap<Column>) columnProcessingResults.columnVector.get(currentColumn);
                            if (map.getAnnotation().isRRN() == false) {
                                sqlString += map.getName() + " = ?,";
                            } else {
                                //Remove RRN from Array, doesn't go into update
                                columnProcessingResults.columnVector.remove(currentColumn);
                                currentColumn--;
                            }
                        }
                        // Replaces the trailing comma of the set list with the start of the where
                        // clause.
                        sqlString = sqlString.substring(0, sqlString.length() - 1) + " where ";
                        for (AnnotationMap<Column> map : columnProcessingResults.keyVector) {
                            if (map.getAnnotation().isRRN() == true) {
                                sqlString += " RRN(" + tableName + ")" + " = ? and ";
                            } else {
                                sqlString += map.getName() + " = ? and ";
                            }
                        }
                        // Strips the final " and " (five characters), e.g. "where id = ? and "
                        // becomes "where id = ?".
                        sqlString = sqlString.substring(0, sqlString.length() - 5);
                    } else {
                        throw new UnsupportedOperationException("Cannot update this table because no column is specifed as a key: " + tableName);
                    }
                } else {
                    throw new UnsupportedOperationException("Update not Allowed on this table: " + tableName);
                }
            }

            // Key generation runs after the SQL text is built but before binding, so the generated
            // key is the value the accessors return when the statement is filled.
            if (table.requiresKeyGeneration() == true && object instanceof AnnotationModel && ((AnnotationModel) object).isNew()) {
                ((AnnotationModel) object).generateKey();
            } else if (table.requiresKeyGeneration() == true && object instanceof AnnotationModel == false) {
                throw new Exception("extending Model or AnnotationModel is required for Key generation from Table annotation");
            }

            Application.logger.log(Level.FINE, sqlString);
            // Values are bound non-key columns first, then key columns, matching both the insert
            // column list and the update's set-then-where layout.
            PreparedStatement updatePreparedStatement = connection.prepareStatement(sqlString);

            try {
                int currentColumn = 0;
                for (AnnotationMap<Column> map : columnProcessingResults.columnVector) {
                    currentColumn++;
                    prepareStatement(object, updatePreparedStatement, currentColumn,
                            map);
                }
                for (AnnotationMap<Column> map : columnProcessingResults.keyVector) {
                    currentColumn++;
                    prepareStatement(object, updatePreparedStatement, currentColumn,
                            map);
                }
                updatePreparedStatement.executeUpdate();
            } catch (SQLException e) {
                Application.logger.severe("SQL Exception " + e.getMessage() + " on " + object.toString() + " for " + updatePreparedStatement);
                throw (e);
            } finally {
                // Commit and auto-commit restore happen only when this method switched auto-commit
                // off; a failing commit is rolled back and rethrown. The statement is closed
                // either way, the connection only when the transaction was owned and the data
                // source pools.
                try {
                    if (alreadyAutoCommit) {
                        connection.commit();
                        connection.setAutoCommit(true);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    connection.rollback();
                    throw (e);
                } finally {
                    updatePreparedStatement.close();
                    if (alreadyAutoCommit && service.isPoolingDataSource() == true) {
                        connection.close();
                    }
                }
            }
            // After a successful write the model counts as stored and unchanged, so the next call
            // issues an update; cached query results for a Cacheable are dropped so the next query
            // hits the database.
            if (object instanceof AnnotationModel) {
                ((AnnotationModel) object).setModified(false);
                ((AnnotationModel) object).setNew(false);
            }
            if (object instanceof Cacheable) {
                Cache.clearCache((Cacheable) object);
            }
        }
    }

    /**
     * Deletes the object's row, or with deleteAsUpdate resets its non-key columns and saves it
     * through update. An object that getColumnProcessingResults treats as not stored returns
     * without a statement. Throws when deletes are not allowed or no key column exists.
     */
    @SuppressWarnings({"unchecked","cast"})
    public static void delete(Object object, DatabaseService service)
            throws Exception {
        if (object.getClass().isAnnotationPresent(Table.class)) {
            Table table = object.getClass().getAnnotation(Table.class);
            String tableName = table.name();
            if (tableName.equals("##default##")) {
                tableName = object.getClass().getSimpleName().toLowerCase();
            }
            if (table.deleteAllowed() == false) {
                throw new UnsupportedOperationException("Delete not Allowed on this table: " + tableName);
            }
            Connection connection = service.getConnection();
            boolean alreadyAutoCommit = connection.getAutoCommit();
            Hashtable<String, AnnotationMap<?>> amHashtable = AnnotationConstants.getAmHashtable(Column.class, object.getClass());
            if (alreadyAutoCommit) {
                connection.setAutoCommit(false);
            }
            ColumnProcessingResults columnProcessingResults = SqlAnnotationProcessor.getColumnProcessingResults(object, amHashtable);
            if (table.deleteAsUpdate() == true) {
                // The class needs a no-arg constructor; that fresh instance is passed to
                // setAsDefault for each non-key column while keys stay untouched, so the update
                // below still targets the same row.
                Object defaultInstance = object.getClass().newInstance();
                for (AnnotationMap<Column> map : columnProcessingResults.columnVector) {
                    map.setAsDefault(table, object, defaultInstance);
                }
                // Auto-commit is restored and a pooled connection released before delegating,
                // because update fetches its own connection and manages its own transaction.
                if (alreadyAutoCommit) {
                    connection.setAutoCommit(true);
                    if (service.isPoolingDataSource() == true) {
                        connection.close();
                    }
                }
                SqlAnnotationProcessor.update(object, service);
                return;
            }

            // Without key columns the generated delete would have no where clause, so it is
            // refused.
            if (columnProcessingResults.keyVector.isEmpty()) {
                throw new UnsupportedOperationException("No Key columns @Column(isKey=true) found for this table, delete not allowed! Unless you want to delete everything!");
            }
            // A new object, or one without a key value, has no stored row to delete.
            if (columnProcessingResults.update == false) {
                if (alreadyAutoCommit) {
                    connection.setAutoCommit(true);
                    if (service.isPoolingDataSource() == true) {
                        connection.close();
                    }
                }
                return;
            }
            String sqlString = "";
            if (columnProcessingResults.update == true) {
                sqlString = sqlString + "delete from " + tableName;
                if (columnProcessingResults.keyVector.size() > 0) {
                    sqlString = sqlString + " where ";
                    for (AnnotationMap<Column> map : columnProcessingResults.keyVector) {
                        if (map.getAnnotation().isRRN() == true) {
                            sqlString += " RRN(" + tableName + ")" + " = ? and ";
                        } else {
                            sqlString += map.getName() + " = ? and ";
                        }
                    }
                    // Strips the final " and ", e.g. "delete from t where id = ? and " becomes
                    // "delete from t where id = ?".
                    sqlString = sqlString.substring(0, sqlString.length() - 5);
                }
            }
            Application.logger.log(Level.FINE, sqlString);
            PreparedStatement updatePreparedStatement = connection.prepareStatement(sqlString);
            int currentColumn = 0;
            // Only key columns are bound, in the same order the where clause lists them.
            for (AnnotationMap<Column> map : columnProcessingResults.keyVector) {
                currentColumn++;
                prepareStatement(object, updatePreparedStatement, currentColumn,
                        map);
                Application.logger.log(Level.FINEST, "value " + currentColumn + " = '" + object.toString() + "'");
            }
            try {
                updatePreparedStatement.executeUpdate();
            } catch (SQLException e) {
                // On failure the statement is closed and, when this method owns the transaction,
                // it is rolled back, auto-commit restored and a pooled connection released before
                // rethrowing.
                updatePreparedStatement.close();
                if (alreadyAutoCommit) {
                    connection.rollback();
                    connection.setAutoCommit(true);
                    if (service.isPoolingDataSource() == true) {
                        connection.close();
                    }
                }
                throw (e);
            }
            updatePreparedStatement.close();

            // The row is gone, so the model is flagged new and modified; a later update() on it
            // will insert it again.
            if (object instanceof AnnotationModel) {
                ((AnnotationModel) object).setModified(true);
                ((AnnotationModel) object).setNew(true);
            }
            // Commits only a transaction this method opened; a failing commit is rolled back and
            // rethrown, and a pooled connection is closed in either case.
            try {
                if (alreadyAutoCommit) {
                    connection.commit();
                    connection.setAutoCommit(true);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                connection.rollback();
                throw (e);
            } finally {
                if (alreadyAutoCommit && service.isPoolingDataSource() == true) {
                    connection.close();
                }
            }
            if (object instanceof Cacheable) {
                Cache.clearCache((Cacheable) object);
            }
        }
    }

    /**
     * Splits the column maps into keys and non-keys in hashtable enumeration order; insert and
     * update build their text and their bindings from the same vectors, so the two stay aligned.
     * Maps without a Column annotation are ignored. The update flag starts true, turns false for a
     * new model, and turns false when any key is null or numeric with intValue() at most 0; e.g.
     * id 0 gives insert, id 42 on a non-new model gives update. Non-null non-numeric keys never
     * clear it.
     */
    @SuppressWarnings({"unchecked","cast","rawtypes"})
    private static ColumnProcessingResults getColumnProcessingResults(Object object,
            Hashtable<String, AnnotationMap<?>> amHashtable)
            throws IllegalArgumentException, IllegalAccessException,
            InvocationTargetException {
        Enumeration<AnnotationMap<?>> enumeration = amHashtable.elements();
        Vector<AnnotationMap<Column>> keyVector = new Vector<AnnotationMap<Column>>();
        Vector<AnnotationMap<Column>> columnVector = new Vector<AnnotationMap<Column>>();
        boolean update = true;
        ColumnProcessingResults results = new ColumnProcessingResults();
        if (object instanceof AnnotationModel) {
            update = !((AnnotationModel) object).isNew();
        }
        while (enumeration.hasMoreElements()) {
            AnnotationMap<Column> columnAccessorMutatorMap = (AnnotationMap<Column>) enumeration.nextElement();
            if (columnAccessorMutatorMap.getAnnotation() != null
                    && columnAccessorMutatorMap.getAnnotation().isKey()) {
                keyVector.add(columnAccessorMutatorMap);
                Object value = columnAccessorMutatorMap.getAccessorMethod().invoke(
                        object);
                if (value == null) {
                    update = false;
                } else if (value instanceof Number) {
                    if (((Number) value).intValue() <= 0) {
                        update = false;
                    }
                }
            } else if (columnAccessorMutatorMap.getAnnotation() != null) {
                columnVector.add(columnAccessorMutatorMap);
            }
            if (columnAccessorMutatorMap.getAnnotation() != null
                    && columnAccessorMutatorMap.getAnnotation().isGetInstanceClassValue()) {
                // If several maps are marked isGetInstanceClassValue, the last one enumerated
                // wins; it may be a key or a non-key column.
                results.InstanceClassValueMap = columnAccessorMutatorMap;
            }
        }
        results.columnVector = columnVector;
        results.keyVector = keyVector;
        results.update = update;
        return results;
    }

    /**
     * Reads the value through the accessor and binds it by runtime type. A null is bound with
     * setNull only when the table allows nillable columns; otherwise it throws naming the column.
     */
    private static void prepareStatement(Object object,
            PreparedStatement preparedStatement, int currentColumn, AnnotationMap<Column> map)
            throws Exception {
        Object value = map.getAccessorMethod().invoke(object);
        Application.logger.log(Level.FINER, "value " + currentColumn + " = '" + value + "'");
        if (value == null) {
            if (object.getClass().getAnnotation(Table.class).nillableColumns() == true) {
                preparedStatement.setNull(currentColumn, Types.NULL);
            } else {
                throw new Exception("value for " + map.getName()
                        + " can't be null");
            }
        } else {
            // Timestamp is tested before Date because it is a subclass of java.util.Date; in the
            // other order its time of day would be cut off by the java.sql.Date conversion.
            if (value instanceof Timestamp) {
                preparedStatement.setTimestamp(currentColumn, (Timestamp) value);
            } else if (value instanceof Date) {
                // A plain java.util.Date is bound as a java.sql.Date carrying the same
                // milliseconds.
                java.sql.Date tempDate = new java.sql.Date(
                        ((Date) value).getTime());
                preparedStatement.setDate(currentColumn, tempDate);
            } else if (value instanceof Enum) {
                // Enums are stored by their toString() form, the same string marshallResultSet
                // hands to Enum.valueOf when reading back.
                preparedStatement.setString(currentColumn, ((Enum) value).toString());
            } else {
                preparedStatement.setObject(currentColumn, value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <Type> Vector getResultVector(Type object,
            DatabaseService service) throws Exception {
        Vector<Type> vector = new Vector<Type>();
        Class instanceObjectClass = object.getClass();

        if (instanceObjectClass.isAnnotationPresent(Table.class) == false) {
            throw new Exception(instanceObjectClass.getName()
                    + " must implement the @Table annotation");
        }

        if (object instanceof Cacheable) {
            // A cache hit returns without building SQL or opening a connection.
            Vector<Type> cachedVector = (Vector<Type>) Cache.get((Cacheable) object);
            if (cachedVector != null) {
                return cachedVector;
            }
        }

        Table table = (Table) instanceObjectClass.getAnnotation(Table.class);
        Hashtable<String, AnnotationMap<?>> passedInstanceAMMap = AnnotationConstants.getAmHashtable(Column.class, instanceObjectClass);
        // The passed object's key and non-key split supplies the where columns for every class in
        // the union.
        ColumnProcessingResults columnProcessingResults = SqlAnnotationProcessor.getColumnProcessingResults(object, passedInstanceAMMap);

        Class[] classes = new Class[]{instanceObjectClass};
        // the caller three frames up may declare a union of classes to query
        Class callingClass = Class.forName(Thread.currentThread().getStackTrace()[3].getClassName());
        Table callingClassTableAnnotation = null;
        if (callingClass.isAnnotationPresent(Table.class) == false) {
            callingClass = instanceObjectClass;
        }
        callingClassTableAnnotation = (Table) callingClass.getAnnotation(Table.class);
        if (callingClassTableAnnotation.union().length > 0) {
            classes = callingClassTableAnnotation.union();
        }

        // Column name to map across all classes; for a name shared by several classes the last
        // class processed supplies the entry used for filler values below.
        HashMap<String, AnnotationMap<?>> allPossibleColumnNamesAnnotationMapMap = new HashMap<String, AnnotationMap<?>>() {
        };
        HashMap<Class, Hashtable<String, AnnotationMap<?>>> classToAnnotationMap = new HashMap<Class, Hashtable<String, AnnotationMap<?>>>() {
        };
        HashMap<Class, Object> defaultInstanceMap = new HashMap<Class, Object>();
        for (Class clazz : classes) {
            // Every class in the list needs a no-arg constructor; these default instances supply
            // filler values and the baseline for deciding which fields were set.
            defaultInstanceMap.put(clazz, clazz.newInstance());
            if (clazz.isAnnotationPresent(Table.class)) {
                Hashtable<String, AnnotationMap<?>> defaultObjectInstanceAMMap = AnnotationConstants.getAmHashtable(Column.class, clazz);
                classToAnnotationMap.put(clazz, defaultObjectInstanceAMMap);
                Enumeration<AnnotationMap<?>> columnMap = defaultObjectInstanceAMMap.elements();
                while (columnMap.hasMoreElements()) {
                    AnnotationMap<Column> map = (AnnotationMap<Column>) columnMap.nextElement();
                    if (map.getAnnotation() != null) {
                        allPossibleColumnNamesAnnotationMapMap.put(map.getName(), map);
                    }
                }
            }
        }
        HashMap<Class, String> classSelectStringMap = new HashMap<Class, String>() {
        };

        Set<String> allPossibleColumnNamesAnnotationMapMapKeySet =
                allPossibleColumnNamesAnnotationMapMap.keySet();

        // The outer loop runs over column names and the inner over classes, so every class's
        // select list gets the same columns in the same order, which union all requires.
        for (String key : allPossibleColumnNamesAnnotationMapMapKeySet) {
            for (Class clazz : classes) {
                if (classSelectStringMap.containsKey(clazz) == false) {
                    classSelectStringMap.put(clazz, "");
                }
                AnnotationMap<Column> map = (AnnotationMap<Column>) classToAnnotationMap.get(clazz).get(key);
                if (map != null) {

                    if (map.getAnnotation().isRRN() == false) {
                        classSelectStringMap.put(clazz, classSelectStringMap.get(clazz) + key + " as " + key + ",");
                    } else {

                        // The placeholder is filled with this class's table name when its full
                        // select is assembled.
                        classSelectStringMap.put(clazz, classSelectStringMap.
                                get(clazz) + "RRN(" + TABLENAME_REPLACEMENTSTRING + ")" + " as " + key + ","
                        );
                    }
                } else {
                    //Assume datatype of sub classes default value
                    AnnotationMap defaultMap = allPossibleColumnNamesAnnotationMapMap.get(key);
                    // A column this class lacks is selected as a literal default from its
                    // declaring class's default instance: numbers bare, everything else
                    // single-quoted; e.g. a missing numeric amount defaulting to 0 becomes "0 as
                    // amount," and a string default X becomes "'X' as code,".
                    Object defaultInstance = defaultInstanceMap.get(defaultMap.getDeclaringClass());
                    if (Number.class.isAssignableFrom(defaultMap.getType())) {
                        classSelectStringMap.put(clazz, classSelectStringMap.get(clazz) + defaultMap.getValue(defaultInstance) + " as " + key + ",");
                    } else {
                        classSelectStringMap.put(clazz, classSelectStringMap.get(clazz) + "'" + defaultMap.getValue(defaultInstance) + "' as " + key + ",");
                    }

                }
            }
        }

        // Per class, chooses where columns, keys first then non-keys: a column present in that
        // class is included when the model has a query parameter for it, its value differs from
        // the default, or it is marked limitOnEmpty or alwaysInclude.
        HashMap<Class, Vector<AnnotationMap>> classWhereClauseMap = new HashMap<Class, Vector<AnnotationMap>>();
        for (Class clazz : classes) {
            Vector<AnnotationMap> whereClauseColumnsVector = new Vector<AnnotationMap>();
            classWhereClauseMap.put(clazz, whereClauseColumnsVector);
            Object defaultInstance = defaultInstanceMap.get(clazz);

            for (AnnotationMap<Column> map : columnProcessingResults.keyVector) {
                if (classToAnnotationMap.get(clazz).get(map.getName()) != null) {
                    if (object instanceof AnnotationModel && ((AnnotationModel) object).getQueryParameterMap().containsKey(map.getName())) {
                        whereClauseColumnsVector.add(map);
                    } else if (map.isDefaultValue(table, object, defaultInstance) == false) {
                        whereClauseColumnsVector.add(map);
                    } else if (map.getAnnotation().limitOnEmpty()) {
                        whereClauseColumnsVector.add(map);
                    } else if (map.getAnnotation().alwaysInclude()) {
                        whereClauseColumnsVector.add(map);
                    }
                }
            }
            for (AnnotationMap<Column> map : columnProcessingResults.columnVector) {
                if (classToAnnotationMap.get(clazz).get(map.getName()) != null) {
                    if (object instanceof AnnotationModel && ((AnnotationModel) object).getQueryParameterMap().containsKey(map.getFieldName())) {
                        whereClauseColumnsVector.add(map);
                    } else if (map.isDefaultValue(table, object, defaultInstance) == false) {
                        whereClauseColumnsVector.add(map);
                    } else if (map.getAnnotation().limitOnEmpty()) {
                        whereClauseColumnsVector.add(map);
                    } else if (map.getAnnotation().alwaysInclude()) {
                        whereClauseColumnsVector.add(map);
                    }
                }
            }

            String whereClauseString = "";
            String rrnAlias = "";
            // A model-supplied where clause replaces the generated text, but the chosen columns
            // are still bound below, so that clause needs one placeholder per bound value in that
            // order.
            if (object instanceof AnnotationModel
                    && ((AnnotationModel) object).getWhereClause() != null) {
                whereClauseString += ((AnnotationModel) object).getWhereClause();

            } else if (whereClauseColumnsVector.size() > 0) {
                whereClauseString += "where ";
                for (AnnotationMap<Column> map : whereClauseColumnsVector) {
                    String equalityString = "=";

                    // A limitOnEmpty column left at its default is compared with "<>" against that
                    // default. A String containing % or _ switches to like, e.g. "AB%" gives "name
                    // like ?", or to ilike when the model's case-insensitive search variable
                    // starts with "true".
                    if (map.getAnnotation().limitOnEmpty()
                            && map.isDefaultValue(table, object, defaultInstance)) {
                        equalityString = "<>";
                    } else if (map.getType() == String.class) {
                        Object value = map.getAccessorMethod().invoke(object);
                        if (value != null
                                && (value.toString().indexOf('%') >= 0 || value.toString().indexOf('_') >= 0)) {
                            if (object instanceof AnnotationModel) {
                                AnnotationModel model = (AnnotationModel) object;
                                String[] annotationFieldVariable =
                                        model.getAnnotationFieldVariable(AnnotationConstants.convertMethodNameToFieldName(
                                        "##default##", map.getAccessorMethod().getName()).toLowerCase(),
                                        AnnoationControlMap.AnnotationVariablesConstants.CASE_INSENSITIVE_SEARCH);
                                if (annotationFieldVariable != null
                                        && !(annotationFieldVariable.length == 0)
                                        && "true".equals(annotationFieldVariable[0])) {
                                    equalityString = "ilike";
                                } else {
                                    equalityString = "like";
                                }
                            } else {
                                equalityString = "like";
                            }
                        }
                    }
                    if (map.getAnnotation().isRRN() == true) {
                        whereClauseString += "RRN(" + TABLENAME_REPLACEMENTSTRING + ") = ? and ";
                    } else if (object instanceof AnnotationModel && ((AnnotationModel) object).getQueryParameterMap().containsKey(map.getFieldName())) {
                        // A QueryParameter supplies its own fragment for the column; its values
                        // may expand into several bound parameters in the binding loop below.
                        whereClauseString += ((QueryParameter) ((AnnotationModel) object).getQueryParameterMap().get(map.getFieldName())).getWhereClauseFormat(map.getName()) + " and ";
                    } else {
                        whereClauseString += map.getName() + " " + equalityString + " ? and ";
                    }
                }
                // Strips the final "and " (four characters), leaving a trailing space, e.g. "where
                // a = ? and " becomes "where a = ? ".
                whereClauseString = whereClauseString.substring(0,
                        whereClauseString.length() - 4);
            }
            if (classSelectStringMap.size() == 0) {
                throw new Exception(instanceObjectClass.getName()
                        + " must have atleast one @Column annotation");
            }
            String selectStringForCurrentClass = "";

            if (clazz.isAnnotationPresent(Table.class)) {
                Table currentClassTable = (Table) clazz.getAnnotation(Table.class);
                String tableName = currentClassTable.name();
                if (tableName.equals("##default##")) {
                    tableName = clazz.getSimpleName().toLowerCase();
                }
                // Drops the trailing comma of the column list, swaps the placeholder for the table
                // name in both the list and the where clause, and stores the full select in place
                // of the column list.
                selectStringForCurrentClass
                        = " select " + rrnAlias.replaceAll(TABLENAME_REPLACEMENTSTRING, tableName) + classSelectStringMap.get(clazz).substring(0, classSelectStringMap.get(clazz).length() - 1).replaceAll(TABLENAME_REPLACEMENTSTRING, tableName)
                        + " from " + tableName + " " + whereClauseString.replaceAll(TABLENAME_REPLACEMENTSTRING, tableName);

                classSelectStringMap.put(clazz, selectStringForCurrentClass);
            }
        }

        // Branches are joined with union all in the order of the classes array.
        String completedSelectString = "";
        for (int currentClass = 0; currentClass < classes.length; currentClass++) {
            Class clazz = classes[currentClass];
            if (currentClass != 0) {
                completedSelectString = completedSelectString + " union all " + classSelectStringMap.get(clazz);
            } else {
                completedSelectString = completedSelectString + " " + classSelectStringMap.get(clazz);
            }

        }
        Application.logger.log(Level.FINE, completedSelectString);
        Connection connection = service.getConnection();
        PreparedStatement preparedStatement = connection
                .prepareStatement(completedSelectString);

        // JDBC parameters are 1-based; the counter runs on across branches because each branch's
        // placeholders follow the previous branch's in the combined text.
        int currentColumn = 1;

        for (int currentClass = 0; currentClass < classes.length; currentClass++) {
            Vector<AnnotationMap> whereClauseColumnsVector = classWhereClauseMap.get(classes[currentClass]);
            for (AnnotationMap map : whereClauseColumnsVector) {
                Object[] values;
                if (object instanceof AnnotationModel && ((AnnotationModel) object).getQueryParameterMap().containsKey(map.getFieldName())) {
                    values = ((QueryParameter) ((AnnotationModel) object).getQueryParameterMap().get(map.getFieldName())).getValues();
                } else {
                    values = new Object[]{map.getAccessorMethod().invoke(object)};
                }
                for (Object value : values) {
                    Application.logger.log(Level.FINE, "value " + currentColumn + " = '" + value + "'");
                    // Converts as prepareStatement does: enums to their string form, a
                    // java.util.Date that is not a Timestamp to java.sql.Date.
                    if (value != null && value.getClass().isEnum()) {
                        value = value.toString();
                    } else if (value instanceof Date
                            && value instanceof Timestamp == false) {
                        value = new java.sql.Date(((Date) value).getTime());
                    }
                    preparedStatement.setObject(currentColumn, value);
                    currentColumn++;

                }
            }
        }

        ResultSet resultSet = null;
        try {
            resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                Object resultObject = null;
                // A Union example picks the concrete class per row from the value of its
                // instance-class column; otherwise each row becomes an instance of the example's
                // own class.
                if (object instanceof Union) {
                    resultObject = ((Union) object).getInstanceClass(resultSet.getObject(columnProcessingResults.InstanceClassValueMap.getName())).newInstance();
                } else {
                    resultObject = object.getClass().newInstance();
                }
                // Loading also clears the new and modified flags of each result model.
                marshallResultSet(resultObject, resultSet);
                vector.add((Type) resultObject);
            }
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
            preparedStatement.close();
            if (service.isPoolingDataSource() == true) {
                connection.close();
            }
        }
        // The result is stored under the example object so the cache check at the top can answer
        // the same query next time.
        if (object instanceof Cacheable) {
            Cache.put((Cacheable) object, (Vector) vector);
        }
        return vector;
    }

    /**
     * Runs the full query through getResultVector and returns only the first row, or null when
     * none matched.
     */
    public static <Type> Type getResult(Type object, DatabaseService service)
            throws Exception {
        Vector<Type> vector = getResultVector(object, service);
        if (vector.size() > 0) {
            return vector.firstElement();
        } else {
            return null;
        }
    }
}
