/*
 * Maps a lookup whose description and code are both Strings, and getSortedList returns its records
 * ordered by code rather than by description. The @Table flags declare no insert, update, delete
 * or key generation. Each setter marks the record modified before assigning. getSortedList reaches
 * the inherited getResultVector through a throwaway instance.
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
public class ARYRAC extends AnnotationModel {
   
   private String strRACDSC;
   @Column
   @Equal
   @ToStringInclude
   public String getRACDSC() {
      return strRACDSC;
   }
   public void setRACDSC(String strRACDSC) {
      this.setModified(true);
      this.strRACDSC = strRACDSC;
   }
   
   /**
    * The code is a String, so ordering on it is textual rather than numeric.
    */
   private String strRACCOD;
   @Column
   @Equal
   @ToStringInclude
   public String getRACCOD() {
      return strRACCOD;
   }
   public void setRACCOD(String strRACCOD) {
      this.setModified(true);
      this.strRACCOD = strRACCOD;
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
    * Unlike the description-sorted lookups, this one sorts on RACCOD. Because the comparison is
    * between Strings, "10" sorts before "9", since '1' is less than '9'. Any exception, for
    * example one from a null code, is caught, and an empty Vector is returned.
    */
   public static List<ARYRAC> getSortedList() {
      try {
         return new ARYRAC()
                 .<ARYRAC>getResultVector()
                 .stream()
                 .sorted((x, y) -> x.getRACCOD().compareTo(y.getRACCOD()))
                 .map(x -> x)
                 .collect(Collectors.toList());
      }  catch(Exception e) {
         // Trap Exception
      }
      return new Vector<ARYRAC>();
   }

}
