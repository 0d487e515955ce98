/*
 * Maps a status lookup of a description and an Integer code. getSortedList orders its records by
 * numeric code, and getStatusType turns any code into a category name by its hundreds digit. The
 * @Table flags declare no insert, update, delete or key generation, and setters mark the record
 * modified before assigning. getStatusType is static and needs no record.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

@Table( insertAllowed = false
      , deleteAllowed = false
      , updateAllowed = false
      , requiresKeyGeneration = false
      , nillableColumns = false
      )
public class ARYSTS extends AnnotationModel {
   
   private String strSTSDSC;
   @Column
   @Equal
   @ToStringInclude
   public String getSTSDSC() {
      return strSTSDSC;
   }
   public void setSTSDSC(String strSTSDSC) {
      this.setModified(true);
      this.strSTSDSC = strSTSDSC;
   }
   
   /**
    * The code is boxed, so it can be null, and getSortedList depends on it being non-null for
    * every record.
    */
   private Integer intSTSCOD;
   @Column
   @Equal
   @ToStringInclude
   public Integer getSTSCOD() {
      return intSTSCOD;
   }
   public void setSTSCOD(Integer intSTSCOD) {
      this.setModified(true);
      this.intSTSCOD = intSTSCOD;
   }
   
   @Override
   public Service.ServiceNameEnumeration getServiceName() {
      return Service.ServiceNameEnumeration.GALJUR;
   }
   
   /**
    * {@inheritDoc}
    *
    * @throws AnnotationValidationException
    */
   @Override
   public boolean isValid() throws AnnotationValidationException {
      // Do Not Use
      throw new UnsupportedOperationException();
   }
   
   /**
    * Integer division by 100 keeps only the hundreds bucket, so 150 gives 1 and "Active", and 999
    * gives 9 and "Not in Service". Buckets 0, 3, 5 and 7 fall through, so 305 gives "Unknown". So
    * do codes of 1000 or more (1000 / 100 = 10) and negative codes, since -150 / 100 = -1.
    */
   public static String getStatusType(int intStatusCode) {
      
      switch(intStatusCode / 100) {
         case 1:
            // 100-199: Active
            return "Active";
         case 2:
            // 200-299: Disqualified
            return "Disqualified";
         case 4:
            // 400-499: Excused
            return "Excused";
         // Codes 600 to 699.
         case 6:
            return "Deferred";
         // Codes 800 to 899.
         case 8:
            return "No Show/Response";
         // Codes 900 to 999.
         case 9:
            return "Not in Service";
      }
      
      return "Unknown";
      
   }
   
   /**
    * Sorting uses Integer.compareTo on STSCOD, so the ordering is numeric: 9 comes before 100. A
    * record with a null code makes compareTo throw, and the catch then replaces the whole result
    * with an empty Vector.
    */
   public static List<ARYSTS> getSortedList() {
      try {
         return new ARYSTS()
                 .<ARYSTS>getResultVector()
                 .stream()
                 .sorted((x, y) -> x.getSTSCOD().compareTo(y.getSTSCOD()))
                 .map(x -> x)
                 .collect(Collectors.toList());
      }  catch(Exception e) {
         // Trap Exception
      }
      return new Vector<ARYSTS>();
   }

}
