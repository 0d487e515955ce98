/*
 * Maps a lookup of a description and an Integer code, and getSortedList returns its records
 * ordered by description. The @Table flags declare no insert, update, delete or key generation.
 * Each setter marks the record modified before assigning. getSortedList uses a fresh instance only
 * as the receiver for the inherited getResultVector, and then sorts the records it returns.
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
public class ARYOCP extends AnnotationModel {
   
   private String strOCPDSC;
   @Column
   @Equal
   @ToStringInclude
   public String getOCPDSC() {
      return strOCPDSC;
   }
   public void setOCPDSC(String strOCPDSC) {
      this.setModified(true);
      this.strOCPDSC = strOCPDSC;
   }
   
   /**
    * The code is boxed, so it is null until set, and unboxing an unset code into an int would
    * throw.
    */
   private Integer intOCPCOD;
   @Column
   @Equal
   @ToStringInclude
   public Integer getOCPCOD() {
      return intOCPCOD;
   }
   public void setOCPCOD(Integer intOCPCOD) {
      this.setModified(true);
      this.intOCPCOD = intOCPCOD;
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
    * Records are ordered by OCPDSC through String.compareTo, so "Zed" comes before "apple". Every
    * exception is caught, and the method then returns an empty Vector, which looks the same as a
    * lookup with no rows. A null OCPDSC on any record triggers that path.
    */
   public static List<ARYOCP> getSortedList() {
      try {
         return new ARYOCP()
                 .<ARYOCP>getResultVector()
                 .stream()
                 .sorted((x, y) -> x.getOCPDSC().compareTo(y.getOCPDSC()))
                 .map(x -> x)
                 .collect(Collectors.toList());
      }  catch(Exception e) {
         // Trap Exception
      }
      return new Vector<>();
   }

}
