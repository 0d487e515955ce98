/*
 * Models a row of the arydtpcrm table as a numeric code and a description, with the same shape as
 * arydtpciv but its own table. Both properties are marked @Equal and @ToStringInclude. @Table
 * disables insert, update and delete, and isValid always throws UnsupportedOperationException.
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
 * Provides a reference to the arydtpcrm table
 */
@Table (name = "arydtpcrm", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false)
public class Arydtpcrm extends AnnotationModel {

   // Fields default to null, so a fresh model reads null for both code and description until they
   // are set.
   private Long dtpcod;
   private String dtpdsc;

   @Column
   @Equal
   @ToStringInclude
   public Long getDtpcod()
   {
      return dtpcod;
   }
   
   public void setDtpcod (Long dtpcod)
   {
      // Each setter flags the model as modified before assigning, and makes no comparison with the
      // old value.
      setModified (true);
      this.dtpcod = dtpcod;
   }
   
   @Column
   @Equal
   @ToStringInclude
   public String getDtpdsc()
   {
      return dtpdsc;
   }
   
   public void setDtpdsc (String dtpdsc)
   {
      setModified (true);
      this.dtpdsc = dtpdsc;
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
