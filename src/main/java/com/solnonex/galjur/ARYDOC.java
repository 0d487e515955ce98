/*
 * Holds one record of a lookup made of a text description and an int code, exposed through getters
 * that carry the column, equality and toString annotations read by the inherited AnnotationModel
 * code. The @Table flags declare no insert, update, delete or key generation for it. Each setter
 * marks the record modified before storing the new value, and getServiceName ties the class to
 * GALJUR.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

@Table( insertAllowed = false
      , deleteAllowed = false
      , updateAllowed = false
      , requiresKeyGeneration = false
      , nillableColumns = false
      )
public class ARYDOC extends AnnotationModel {
   
   private String strDOCDSC;
   @Column
   @Equal
   @ToStringInclude
   public String getDOCDSC() {
      return strDOCDSC;
   }
   public void setDOCDSC(String strDOCDSC) {
      this.setModified(true);
      this.strDOCDSC = strDOCDSC;
   }
   
   /**
    * The code is a primitive int, so a record whose code was never set reports 0, not null.
    */
   private int intDOCCOD;
   @Column
   @Equal
   @ToStringInclude
   public int getDOCCOD() {
      return intDOCCOD;
   }
   /**
    * The record is flagged modified even when the new code equals the old one.
    */
   public void setDOCCOD(int intDOCCOD) {
      this.setModified(true);
      this.intDOCCOD = intDOCCOD;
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

}
