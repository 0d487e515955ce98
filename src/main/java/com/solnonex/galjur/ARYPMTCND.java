/*
 * Maps a lookup of a description and an Integer code, and getSortedList returns its records
 * ordered by description. The @Table flags declare no insert, update, delete or key generation.
 * Setters flag the record as modified before they store a value. getSortedList calls the inherited
 * getResultVector on a new empty instance, then sorts and collects the records it gets back.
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
public class ARYPMTCND extends AnnotationModel {
   
   private String strCNDDSC;
   @Column
   @Equal
   @ToStringInclude
   public String getCNDDSC() {
      return strCNDDSC;
   }
   public void setCNDDSC(String strCNDDSC) {
      this.setModified(true);
      this.strCNDDSC = strCNDDSC;
   }
   
   /**
    * The code is boxed, so a record whose code was never set holds null rather than 0.
    */
   private Integer intCNDCOD;
   @Column
   @Equal
   @ToStringInclude
   public Integer getCNDCOD() {
      return intCNDCOD;
   }
   public void setCNDCOD(Integer intCNDCOD) {
      this.setModified(true);
      this.intCNDCOD = intCNDCOD;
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
    * Sorting relies on String.compareTo over CNDDSC, which is case-sensitive and orders by
    * character value. A null description, or any failure in getResultVector, raises an exception
    * that the catch absorbs. The method then returns an empty Vector, so no caller ever receives
    * the exception.
    */
   public static List<ARYPMTCND> getSortedList() {
      try {
         return new ARYPMTCND()
                 .<ARYPMTCND>getResultVector()
                 .stream()
                 .sorted((x, y) -> x.getCNDDSC().compareTo(y.getCNDDSC()))
                 .map(x -> x)
                 .collect(Collectors.toList());
      }  catch(Exception e) {
         // Trap Exception
      }
      return new Vector<ARYPMTCND>();
   }

}
