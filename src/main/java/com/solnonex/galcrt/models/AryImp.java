package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.configuration.Application;
import com.solnonex.model.Cacheable;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

/**
 * Provides a reference to the aryimp table
 */
@Table (name = "aryimp", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false)
public class AryImp extends AnnotationModel implements Cacheable {

   // These fields have no defaults and start null, so getCacheKey returns null until impcod is
   // set.
   private String impcod;
   private String impcoddsp;
   private String impdsc;

   @Column
   @Equal
   @ToStringInclude
   public String getImpcod ()
   {
      return impcod;
   }

   public void setImpcod (String impcod)
   {
      // The model is flagged modified before the field changes. The flag is set even if the value
      // is the same.
      setModified (true);
      this.impcod = impcod;
   }

   @Column
   @Equal
   @ToStringInclude
   public String getImpcoddsp ()
   {
      return impcoddsp;
   }

   public void setImpcoddsp (String impcoddsp)
   {
      setModified (true);
      this.impcoddsp = impcoddsp;
   }

   @Column
   @Equal
   @ToStringInclude
   public String getImpdsc ()
   {
      return impdsc;
   }

   public void setImpdsc (String impdsc)
   {
      setModified (true);
      this.impdsc = impdsc;
   }

   /**
    * Looks up the aryimp row matching the given model through the GALCRT database service.
    */
   public static AryImp getAryimp (AryImp pAryImp)
                           throws Exception
   {
      // The given model supplies the criteria for SqlAnnotationProcessor.getResult. The GALCRT
      // service is cast to DatabaseService, so a service of another type fails with
      // ClassCastException. A null result passes through the cast as null.
      return SqlAnnotationProcessor.getResult (pAryImp, (DatabaseService) Application.getApplication ().getService (Service.ServiceNameEnumeration.GALCRT));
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

   /**
    * Returns a key that uniquely identifies itself in a Cache, similar in nature to a key in a Map.
    * @see com.solnonex.model.Cacheable#getCacheKey()
    * @return String A cache key that uniquely identifies itself within a Cache, similar to a key in a Map.
    */
   public String getCacheKey ()
   {
      // The key is impcod alone; impcoddsp and impdsc play no part in it.
      return impcod;
   }
}
