/*
 * Maps a lookup of a description and an Integer code, and getSortedList returns its records
 * ordered by description. The @Table flags declare no insert, update, delete or key generation,
 * and every setter marks the record modified before it assigns. getSortedList builds a throwaway
 * instance only to reach the inherited getResultVector, then sorts what that returns.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

@Table( insertAllowed = false
      , deleteAllowed = false
      , updateAllowed = false
      , requiresKeyGeneration = false
      , nillableColumns = false
      )
public class ARYJTP extends AnnotationModel {
   
   private String strJTPDSC;
   @Column
   @Equal
   @ToStringInclude
   public String getJTPDSC() {
      return strJTPDSC;
   }
   public void setJTPDSC(String strJTPDSC) {
      this.setModified(true);
      this.strJTPDSC = strJTPDSC;
   }
   
   /**
    * The code is boxed, so it stays null until setJTPCOD is called.
    */
   private Integer intJTPCOD;
   @Column
   @Equal
   @ToStringInclude
   public Integer getJTPCOD() {
      return intJTPCOD;
   }
   public void setJTPCOD(Integer intJTPCOD) {
      this.setModified(true);
      this.intJTPCOD = intJTPCOD;
   }
   
   @Override
   public Service.ServiceNameEnumeration getServiceName() {
      return Service.ServiceNameEnumeration.GALJUR;
   }
   
   /**
    * {@inheritDoc}
    *
    * @throws AnnotationValidationException
    */
   @Override
   public boolean isValid() throws AnnotationValidationException {
      // Do Not Use
      throw new UnsupportedOperationException();
   }
   
   /**
    * Sorting uses String.compareTo on the description, which orders by character value, so "Zed"
    * sorts before "apple". Any exception is swallowed, including a NullPointerException from a
    * record with no description, and an empty Vector comes back instead. Callers therefore cannot
    * tell a failed load from an empty one.
    */
   public static List<ARYJTP> getSortedList() {
      try {
         return new ARYJTP()
                 .<ARYJTP>getResultVector()
                 .stream()
                 .sorted((x, y) -> x.getJTPDSC().compareTo(y.getJTPDSC()))
                 .map(x -> x)
                 .collect(Collectors.toList());
      }  catch(Exception e) {
         // Trap Exception
      }
      return new Vector<ARYJTP>();
   }

}
