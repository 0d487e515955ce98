package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

/**
 * Provides a reference to the aryevt table
 */
@Table (name = "aryevt", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false)
public class Aryevt extends AnnotationModel {

   // The table annotation disallows insert, update and delete on aryevt. Both fields start null,
   // with no defaults.
   private Long evtcod;
   private String evttyp;

   @Column
   @Equal
   @ToStringInclude
   public Long getEvtcod ()
   {
      return evtcod;
   }

   public void setEvtcod (Long evtcod)
   {
      // The model is marked modified first and unconditionally, so even a null or unchanged code
      // sets the flag.
      setModified (true);
      this.evtcod = evtcod;
   }

   @Column
   @Equal
   @ToStringInclude
   public String getEvttyp ()
   {
      return evttyp;
   }

   public void setEvttyp (String evttyp)
   {
      // Same as setEvtcod: the flag is raised before the assignment, whatever the value.
      setModified (true);
      this.evttyp = evttyp;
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
