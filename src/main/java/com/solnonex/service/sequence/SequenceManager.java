package com.solnonex.service.sequence;

import com.solnonex.annotations.AnnotationModel;

/**
 * Sequence manages the number sequences used in the ids of master tables.
 */
public interface SequenceManager {

  /**
   * The next id can be looked up by table name or by the model object.
   */
  public long getNextId(String tableName) throws Exception;
  public long getNextId(AnnotationModel object) throws Exception;

  /**
   * Takes an int here, while getNextId returns a long.
   */
  public void setSequence(String sequenceName, int sequence) throws Exception;
  
  public void restartSequence(String tableName) throws Exception;
}
