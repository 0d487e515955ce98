/*
 * Holds one row of the arydsp table as a numeric code and a description, both compared by @Equal
 * and shown by @ToStringInclude. Its @Table flags forbid insert, update and delete, and isValid
 * always throws.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

@Table (name = "arydsp", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false)
public class Arydsp extends AnnotationModel {

   // No defaults are assigned, unlike AryFee's zero and empty-string values, so an unset model
   // reads null.
   private Long dspcde;
   private String dspdes;
   
   @Column
   @Equal
   @ToStringInclude
   public Long getDspcde()
   {
      return dspcde;
   }
   
   public void setDspcde (Long dspcde)
   {
      // The flag is set before the assignment, the reverse of AryFee's order. This makes no
      // difference, since nothing reads the field in between.
      setModified (true);
      this.dspcde = dspcde;
   }
   
   @Column
   @Equal
   @ToStringInclude
   public String getDspdes()
   {
      return dspdes;
   }
   
   public void setDspdes (String dspdes)
   {
      setModified (true);
      this.dspdes = dspdes;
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
