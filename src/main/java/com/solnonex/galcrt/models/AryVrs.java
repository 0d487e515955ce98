/*
 * Reads and writes program version rows in the aryvrs table, keyed by library and program name,
 * and offers a static lookup of one program's version number. Unlike the other models here, it
 * extends AnnotationValidator, and its setters only assign without calling setModified. The @Table
 * flags allow insert and update but not delete.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

import java.util.Vector;

/**
 * Provides a wrapper/bean for querying the aryvrs table to obtain program version information.
 */
@Table (name = "aryvrs", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = true, insertAllowed = true, deleteAllowed = false)
public class AryVrs extends AnnotationValidator {
   
   private String library;
   private String name;
   private Integer version;
   private String type;
   private String comment;
   
   // VRSPGMLIB and VRSPGMNAM are both marked isKey, so a row is identified by the library and name
   // pair.
   @ToStringInclude
   @Equal
   @Column (name="VRSPGMLIB", isKey = true)
   public String getLibrary ()
   {
      return library;
   }
   
   public void setLibrary(String pLibrary)
   {
      this.library = pLibrary;
   }
   
   @ToStringInclude
   @Equal
   @Column (name="VRSPGMNAM", isKey = true)
   public String getName ()
   {
      return name;
   }
   
   public void setName(String pName)
   {
      this.name = pName;
   }
   
   @ToStringInclude
   @Equal
   @Column (name="VRSNUM")
   public Integer getVersion ()
   {
      return version;
   }
   
   public void setVersion(Integer pVersion)
   {
      this.version = pVersion;
   }
   
   @ToStringInclude
   @Equal
   @Column (name="VRSPGMTYP")
   public String getType ()
   {
      return type;
   }
   
   public void setType(String pType)
   {
      this.type = pType;
   }
   
   @ToStringInclude
   @Equal
   @Column (name="VRSCMTTXT")
   public String getComment ()
   {
      return comment;
   }
   
   public void setComment(String pComment)
   {
      this.comment = pComment;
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
    * Returns the version of the given program, or -1 when no row exists.
    */
   public static int getVersion (String pLibrary, String pName)
                          throws Exception
   {
      // Only the two key fields are set on this probe object before getResultVector is called on
      // it; version, type and comment stay null.
      AryVrs aryVrs = new AryVrs ();
      aryVrs.setLibrary (pLibrary);
      aryVrs.setName (pName);
      Vector <AryVrs> aryVrsVector = aryVrs.getResultVector ();
      if (aryVrsVector.isEmpty ())
      {
         return -1;
      }
      
      // When several rows come back, the first one is used. Its Integer version is unboxed to int,
      // so a null version in that row raises NullPointerException.
      return aryVrsVector.firstElement ().getVersion ();
   }
}
