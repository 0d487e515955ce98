package com.solnonex.annotations.sql;

/**
 * A model whose table is made on the connection before it is read: SqlAnnotationProcessor runs
 * getTableCreationSQL first.
 */
public interface TemporaryTable {
	public String getTableCreationSQL();
}
