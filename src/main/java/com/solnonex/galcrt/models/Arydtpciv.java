/*
 * Models a row of the arydtpciv table as a numeric code and a description, both marked @Equal and
 * @ToStringInclude so they take part in equality and string output. @Table disables insert, update
 * and delete and declares the columns not nillable. isValid always throws
 * UnsupportedOperationException.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

/**
 * Provides a reference to the arydtpciv table
 */
@Table (name = "arydtpciv", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false)
public class Arydtpciv extends AnnotationModel {

   // Both fields start as null, and the nillableColumns=false setting does not stop a setter from
   // storing null in the model.
   private Long dptcod;
   private String dptdsc;

   @Column
   @Equal
   @ToStringInclude
   public Long getDptcod ()
   {
      return dptcod;
   }

   public void setDptcod (Long dptcod)
   {
      // The modified flag is raised before the value is stored, and this happens on every call.
      setModified (true);
      this.dptcod = dptcod;
   }

   @Column
   @Equal
   @ToStringInclude
   public String getDptdsc ()
   {
      return dptdsc;
   }

   public void setDptdsc (String dptdsc)
   {
      setModified (true);
      this.dptdsc = dptdsc;
   }

   /**
    * This method will return the ServiceName associated with this Model
    * @see com.solnonex.service.Service.ServiceNameEnumeration
    */
   public Service.ServiceNameEnumeration getServiceName ()
   {
      return Service.ServiceNameEnumeration.GALCRT;
   }

   /**
    * Validation is not supported for this model; always throws UnsupportedOperationException.
    */
   public boolean isValid () throws AnnotationValidationException
   {
      throw new UnsupportedOperationException ();
   }
}
