/*
 * Package-private holder of key columns, other columns, the instance-class column and an update
 * flag that starts true.
 */
package com.solnonex.annotations.sql;

import com.solnonex.annotations.AnnotationMap;

import java.util.Vector;

class ColumnProcessingResults {
	Vector<AnnotationMap<Column>> keyVector=null;
    Vector<AnnotationMap<Column>> columnVector=null;
    AnnotationMap<Column> InstanceClassValueMap=null;
    boolean update=true;
    
}
