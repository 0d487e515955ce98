/*
 * Maps a row of the aryfeedst table into four properties: a type string plus fee code, priority
 * and fee type numbers. Its @Table flags forbid insert, update and delete. Each column has a
 * column-named getter and setter plus a shorter alias. The numeric columns also have Integer
 * overloads that widen to Long, and all of these write the same field. As a Cacheable, it builds
 * its cache key from type, fee code and priority.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.model.Cacheable;
import com.solnonex.service.Service;

/**
 * Provides a reference to the aryfeedst table
 */
@Table (name = "aryfeedst", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false)
public class AryFeeDst extends AnnotationModel implements Cacheable {

   private static final String DST_TYP_DEFAULT = "";
   // The numeric defaults autobox 0L, so an unset numeric field reads 0 rather than null.
   private static final Long DST_FEE_COD_DEFAULT = 0L;
   private static final Long DST_FEE_PRI_DEFAULT = 0L;
   private static final Long DST_FEE_TYP_DEFAULT = 0L;

   private String dstTyp = DST_TYP_DEFAULT ;
   private Long dstFeeCod = DST_FEE_COD_DEFAULT;
   private Long dstFeePri = DST_FEE_PRI_DEFAULT;
   private Long dstFeeTyp = DST_FEE_TYP_DEFAULT;

   @Column (name = "dsttyp")
   public final String getDstTyp ()
   {
      return dstTyp;
   }

   public final void setDstTyp (String dstTyp)
   {
      this.dstTyp = dstTyp;
      setModified (true);
   }   
   
   // getType returns the String dsttyp, while getFeeType returns the Long dstfeetyp; these are two
   // separate columns.
   public final String getType ()
   {
      return getDstTyp ();
   }

   public final void setType (String type)
   {
      setDstTyp (type);
   }

   @Column (name = "dstfeecod")
   public final Long getDstFeeCod ()
   {
      return dstFeeCod;
   }

   public final void setDstFeeCod (Long dstFeeCod)
   {
      this.dstFeeCod = dstFeeCod;
      setModified (true);
   }
   
   // The conditional's type is Long, so this calls setDstFeeCod(Long) instead of recursing into
   // itself. For example, 15 becomes 15L and null stays null.
   public final void setDstFeeCod (Integer dstFeeCod)
   {
      setDstFeeCod (dstFeeCod == null ? null : dstFeeCod.longValue ());
   }

   public final Long getFeeCode ()
   {
      return getDstFeeCod ();
   }

   public final void setFeeCode (Long feeCode)
   {
      setDstFeeCod (feeCode);
   }
   
   // The Integer alias overloads for fee code, priority and fee type all widen this way before
   // reaching the matching Long setter.
   public final void setFeeCode (Integer feeCode)
   {
      setDstFeeCod (feeCode == null ? null : feeCode.longValue ());
   }

   @Column (name = "dstfeepri")
  public final Long getDstFeePri ()
   {
      return dstFeePri;
   }

   public final void setDstFeePri (Long dstFeePri)
   {
      this.dstFeePri = dstFeePri;
      setModified (true);
   }
   
   public final void setDstFeePri (Integer dstFeePri)
   {
      setDstFeePri (dstFeePri == null ? null : dstFeePri.longValue ());
   }

   public final Long getPriority ()
   {
      return getDstFeePri ();
   }

   public final void setPriority (Long priority)
   {
      setDstFeePri (priority);
   }
   
   public final void setPriority (Integer priority)
   {
      setDstFeePri (priority == null ? null : priority.longValue ());
   }

   @Column (name = "dstfeetyp")
   public final Long getDstFeeTyp ()
   {
      return dstFeeTyp;
   }

   public final void setDstFeeTyp (Long dstFeeTyp)
   {
      this.dstFeeTyp = dstFeeTyp;
      setModified (true);
   }
   
   public final void setDstFeeTyp (Integer dstFeeTyp)
   {
      setDstFeeTyp (dstFeeTyp == null ? null : dstFeeTyp.longValue ());
   }

   public final Long getFeeType ()
   {
      return getDstFeeTyp ();
   }

   public final void setFeeType (Long feeType)
   {
      setDstFeeTyp (feeType);
   }
   
   public final void setFeeType (Integer feeType)
   {
      setDstFeeTyp (feeType == null ? null : feeType.longValue ());
   }

   /**
    * Validation is not supported for this model; always throws UnsupportedOperationException.
    */
   public boolean isValid () throws AnnotationValidationException
   {
      throw new UnsupportedOperationException ();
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
    * Returns a key that uniquely identifies itself in a Cache, similar in nature to a key in a Map.
    * @see com.solnonex.model.Cacheable#getCacheKey()
    * @return String A cache key that uniquely identifies itself within a Cache, similar to a key in a Map.
    */
   public String getCacheKey ()
   {
      // Joins type, fee code and priority with no separator and leaves out fee type: type "A",
      // code 12 and priority 3 give "A123". String concatenation renders a null field as "null".
      return getDstTyp () 
             + getDstFeeCod () + ""
             + getDstFeePri () + "";
   }
}
