/*
 * Holds one row of the arydsv table as a numeric code and a text value, both part of equality
 * through @Equal and of toString through @ToStringInclude. Insert, update and delete are all
 * disabled in @Table, and isValid always throws.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

@Table (name = "arydsv", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false)
public class Arydsv extends AnnotationModel {

   // No defaults are assigned, so both fields read null until their setters run.
   private Long dsvcod;
   private String dsvtxt;
   
   @Column
   @Equal
   @ToStringInclude
   public Long getDsvcod()
   {
      return dsvcod;
   }
   
   public void setDsvcod (Long dsvcod)
   {
      // Every setter call raises the modified flag, even when the value is unchanged, because no
      // comparison is made.
      setModified (true);
      this.dsvcod = dsvcod;
   }
   
   @Column
   @Equal
   @ToStringInclude
   public String getDsvtxt()
   {
      return dsvtxt;
   }
   
   public void setDsvtxt (String dsvtxt)
   {
      setModified (true);
      this.dsvtxt = dsvtxt;
   }

   /**
    * This method will return the serviceName associated with this Model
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
