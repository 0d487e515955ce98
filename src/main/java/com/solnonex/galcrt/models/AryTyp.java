package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.configuration.Application;
import com.solnonex.model.Cacheable;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

/**
 * Provides a table type model for table arytyp. 
 */
@Table (name = "arytyp", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false)
public class AryTyp extends AnnotationModel implements Cacheable {

   // Starting as empty text keeps isCriminal from throwing on a fresh instance. After
   // setTypcrm(null), isCriminal throws NullPointerException.
   private String typctp = "";
   private String typdsc = "";
   private String typcrm = "";
   
   /**
    * Looks up the arytyp row matching the given model through the GALCRT database service.
    */
   public static AryTyp getAryTyp (AryTyp pAryTyp)
                           throws Exception
   {
      // The argument model supplies the lookup criteria. A null result passes through the cast to
      // AryTyp as null.
      return SqlAnnotationProcessor.getResult (pAryTyp, (DatabaseService) Application.getApplication ().getService (Service.ServiceNameEnumeration.GALCRT));
   }

   @Column
   public final String getTypcrm ()
   {
      return typcrm;
   }
   
   @Column
   public final void setTypcrm (String typcrm)
   {
      this.typcrm = typcrm;
   }
   
   public final boolean isCriminal ()
   {
     // The match is case-insensitive, so "y" also counts. Any other value, including empty text,
     // is not criminal.
     if (getTypcrm ().equalsIgnoreCase ("Y"))
     {
        return true;
     } else {
        return false;
     }
   }

   public final boolean isCivil ()
   {
      // Civil is defined as not criminal, so a blank or unrecognised typcrm reads as civil.
      return !isCriminal ();
   }

   @Column
   public final String getTypctp ()
   {
      return typctp;
   }
   
   @Column
   public final void setTypctp (String typctp)
   {
      this.typctp = typctp;
   }

   @Column
   public final String getTypdsc ()
   {
      return typdsc;
   }
   
   @Column
   public final void setTypdsc (String typdsc)
   {
      this.typdsc = typdsc;
   }

   /**
    * Returns a key that uniquely identifies itself in a Cache, similar in nature to a key in a Map.
    * @see com.solnonex.model.Cacheable#getCacheKey()
    * @return String A cache key that uniquely identifies itself within a Cache, similar to a key in a Map.
    */
   public String getCacheKey ()
   {
      // Keyed by typctp only. With the default it is empty text, and it is null only if set to
      // null.
      return typctp;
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
