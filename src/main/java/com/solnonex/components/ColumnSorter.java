/*
 * Interface that maps a cell value to the value a sort should compare.
 */
package com.solnonex.components;

public interface ColumnSorter
{

  public Object getSortableValue(Object cellValue);

}
