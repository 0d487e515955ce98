/*
 * Maps one row of the aryfee table to a bean with ten column properties, each starting at a
 * non-null default of zero or an empty string. Each setter stores its value and then calls
 * setModified(true). Shorter alias accessors such as getCode, getDescription, getFine and getType
 * read and write the same fields as the column-named ones, so both spellings always agree. The
 * model reports the GALCRT service and does not support validation.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

/**
 * Only the table name and requiresKeyGeneration are set here, so update, insert, delete and
 * nillable behaviour follow the annotation's defaults. Because no key is generated, the feecde
 * value has to be supplied through setFeeCde or one of the setCode overloads.
 */
@Table (name = "aryfee", requiresKeyGeneration = false)
public class AryFee extends AnnotationModel {

   // The defaults give every field a non-null starting value, so a freshly built model reads 0,
   // 0.0 or "" until a setter runs. A setter that is given null still stores null.
   private static final Long FEE_CDE_DEFAULT = new Long (0L);
   private static final String FEE_DES_DEFAULT = "";
   private static final String FEE_DES_LNG_DEFAULT = "";
   private static final String FEE_FIN_DEFAULT = "";
   private static final Long FEE_TYP_DEFAULT = new Long (0L);
   private static final Double FEE_CLK_PCT_DEFAULT = new Double (0);
   private static final String FEE_REF_LCS_DEFAULT = "";
   private static final String FEE_REF_MAN_DEFAULT = "";
   private static final String FEE_REF_RPT_DEFAULT = "";
   private static final String FEE_CMT_DEFAULT = "";

   private Long feeCde = FEE_CDE_DEFAULT;
   private String feeDes = FEE_DES_DEFAULT;
   private String feeDesLng = FEE_DES_LNG_DEFAULT;
   private String feeFin = FEE_FIN_DEFAULT;
   private Long feeTyp = FEE_TYP_DEFAULT;
   private Double feeClkPct = FEE_CLK_PCT_DEFAULT;
   private String feeRefLcs = FEE_REF_LCS_DEFAULT;
   private String feeRefMan = FEE_REF_MAN_DEFAULT;
   private String feeRefRpt = FEE_REF_RPT_DEFAULT;
   private String feeCmt = FEE_CMT_DEFAULT;
   
   // feecde is the only column in this model flagged isKey.
   @Column (name = "feecde", isKey = true)
   public final Long getFeeCde ()
   {
      return feeCde;
   }

   public final void setFeeCde (Long feeCde)
   {
      this.feeCde = feeCde;
      // The flag is raised on every call, even when the new value equals the old one, because no
      // comparison is made.
      setModified (true);
   }

   public final Long getCode ()
   {
      return getFeeCde ();
   }

   public final void setCode (Long code)
   {
      setFeeCde (code);
   }
   
   // Widens an Integer to the Long field: 7 becomes 7L and null stays null. The conditional has
   // type Long, so the call goes to setFeeCde(Long) rather than back into an Integer overload.
   public final void setCode (Integer code)
   {
      setFeeCde (code == null ? null : code.longValue ());
   }
   
   @Column (name = "feedes")
   public final String getFeeDes ()
   {
      return feeDes;
   }

   public final void setFeeDes (String feeDes)
   {
      this.feeDes = feeDes;
      setModified (true);
   }

   public final String getDescription ()
   {
      return getFeeDes ();
   }

   public final void setDescription (String description)
   {
      setFeeDes (description);
   }
   
   @Column (name = "feedeslng")
   public final String getFeeDesLng ()
   {
      return feeDesLng;
   }

   public final void setFeeDesLng (String feeDesLng)
   {
      this.feeDesLng = feeDesLng;
      setModified (true);
   }

   public final String getLongDescription ()
   {
      return getFeeDesLng ();
   }

   public final void setLongDescription (String longDescription)
   {
      setFeeDesLng (longDescription);
   }
   
   @Column (name = "feefin")
   public final String getFeeFin ()
   {
      return feeFin;
   }

   public final void setFeeFin (String feeFin)
   {
      this.feeFin = feeFin;
      setModified (true);
   }

   public final String getFine ()
   {
      return getFeeFin ();
   }

   public final void setFine (String fine)
   {
      setFeeFin (fine);
   }

   @Column (name = "feetyp")
   public final Long getFeeTyp ()
   {
      return feeTyp;
   }

   public final void setFeeTyp (Long feeTyp)
   {
      this.feeTyp = feeTyp;
      setModified (true);
   }
   
   public final Long getType ()
   {
      return getFeeTyp ();
   }
   
   public final void setType (Long type)
   {
      setFeeTyp (type);
   }
   
   // Widens the same way as setCode(Integer): 3 becomes 3L for feetyp, and null stays null.
   public final void setType (Integer type)
   {
      setFeeTyp (type == null ? null : type.longValue ());
   }

   // Unlike the other columns, feeclkpct has no alias accessor. Callers use getFeeClkPct and
   // setFeeClkPct directly, and the value starts at 0.0.
   @Column (name = "feeclkpct")
   public final Double getFeeClkPct ()
   {
      return feeClkPct;
   }

   public final void setFeeClkPct (Double feeClkPct)
   {
      this.feeClkPct = feeClkPct;
      setModified (true);
   }

   @Column (name = "feereflcs")
   public final String getFeeRefLcs ()
   {
      return feeRefLcs;
   }

   public final void setFeeRefLcs (String feeRefLcs)
   {
      this.feeRefLcs = feeRefLcs;
      setModified (true);
   }

   @Column (name = "feerefman")
   public final String getFeeRefMan ()
   {
      return feeRefMan;
   }

   public final void setFeeRefMan (String feeRefMan)
   {
      this.feeRefMan = feeRefMan;
      setModified (true);
   }

   @Column (name = "feerefrpt")
   public final String getFeeRefRpt ()
   {
      return feeRefRpt;
   }

   public final void setFeeRefRpt (String feeRefRpt)
   {
      this.feeRefRpt = feeRefRpt;
      setModified (true);
   }
   
   @Column (name = "feecmt")
   public final String getFeeCmt ()
   {
      return feeCmt;
   }

   public final void setFeeCmt (String feeCmt)
   {
      this.feeCmt = feeCmt;
      setModified (true);
   }

   /**
    * This method will return the ServiceName associated with this Model
    * @see com.solnonex.service.Service.ServiceNameEnumeration
    */
   public Service.ServiceNameEnumeration getServiceName ()
   {
      // Every model in this package returns this same GALCRT value.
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
