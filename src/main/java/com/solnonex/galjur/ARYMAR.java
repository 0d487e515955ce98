/*
 * Maps a lookup whose description and code are both Strings, and getSortedList returns its records
 * ordered by description. The @Table flags declare no insert, update, delete or key generation.
 * Setters mark the record modified before assigning. getSortedList creates an empty instance just
 * to call the inherited getResultVector, then sorts and collects the result.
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
public class ARYMAR extends AnnotationModel {
   
   private String strMARDSC;
   @Column
   @Equal
   @ToStringInclude
   public String getMARDSC() {
      return strMARDSC;
   }
   public void setMARDSC(String strMARDSC) {
      this.setModified(true);
      this.strMARDSC = strMARDSC;
   }
   
   /**
    * The code is a String here, so nothing in this class compares or orders it as a number.
    */
   private String strMARCOD;
   @Column
   @Equal
   @ToStringInclude
   public String getMARCOD() {
      return strMARCOD;
   }
   public void setMARCOD(String strMARCOD) {
      this.setModified(true);
      this.strMARCOD = strMARCOD;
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
    * Ordering follows String.compareTo on MARDSC, so it is case-sensitive, and uppercase letters
    * sort before lowercase ones. Any exception during the load or the sort is caught, and a new
    * empty Vector is returned. A single record with a null description is enough to make the whole
    * result empty.
    */
   public static List<ARYMAR> getSortedList() {
      try {
         return new ARYMAR()
                 .<ARYMAR>getResultVector()
                 .stream()
                 .sorted((x, y) -> x.getMARDSC().compareTo(y.getMARDSC()))
                 .map(x -> x)
                 .collect(Collectors.toList());
      }  catch(Exception e) {
         // Trap Exception
      }
      return new Vector<ARYMAR>();
   }

}
