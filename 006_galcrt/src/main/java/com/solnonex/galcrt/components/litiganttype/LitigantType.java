/*
 * Loads the rows of the aryltp table once into a shared cache ordered by code, and represents each
 * row as a code with its description that can check itself against that cache. The first call to
 * getLitigantTypeVector fills the cache through the GALCRT database service. Lookups and
 * validation both read that cache. Equality compares codes only.
 */
package com.solnonex.galcrt.components.litiganttype;

import com.solnonex.annotations.validation.Validator;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

public class LitigantType extends Validator {
	
	public static final int CODENOTFOUND_ERROR = 1;

	public static final int CODEMISSING_ERROR = 2;
	
	public static final String TABLE = "aryltp";
	
	public static final String CODE_COLUMN = "LTPCOD";

	public static final String DESCRIPTION_COLUMN = "LTPLIT";

	/**
	 * The order by clause fixes the order of the cached list, and so the order of codes in any
	 * list built from it.
	 */
	public static final String selectLitigantTypeVector_SQL = "select * from " + TABLE + " order by " + CODE_COLUMN;
	
	/**
	 * Null until the first load completes; after that the same instance is returned to every
	 * caller and is never refreshed.
	 */
	private static Vector<LitigantType> litigantTypeVector;

	private String code = null;

	private String description = null;
	
	public LitigantType() {
		
	}
	
	public static LitigantType getLitigantType(String code) throws SQLException {
		LitigantType litigantType;
		
	    // Linear scan that returns the shared cached instance, not a copy; a code that matches
	    // nothing, including null, gives null.
	    for (Iterator<LitigantType> iterator = LitigantType.getLitigantTypeVector().iterator(); iterator.hasNext();) {
	      litigantType = (LitigantType)iterator.next();
	      if (litigantType.code.equals(code)) {
	        return litigantType;
	      }
	    }
		
		return null;
	}
	
	private LitigantType(ResultSet resultSet) throws SQLException {
		// Trimming means a stored value such as 'AB  ' is held as 'AB', which is what lookups and
		// equals compare against.
		code = resultSet.getString(CODE_COLUMN).trim();
		description = resultSet.getString(DESCRIPTION_COLUMN).trim();
	}
	
  public static synchronized Vector<LitigantType> getLitigantTypeVector() throws SQLException {
    LitigantType litigantType;

    if (litigantTypeVector == null) {
      Vector<LitigantType> loadedLitigantTypeVector = new Vector<LitigantType>();
      
      if (Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT) instanceof DatabaseService) {

	      PreparedStatement selectLitigantTypeVectorPreparedStatement = ((DatabaseService)Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT)).getConnection().prepareStatement(selectLitigantTypeVector_SQL);
	      try {
	      ResultSet selectLitigantTypeVectorResultSet = selectLitigantTypeVectorPreparedStatement.executeQuery();
	      try {
	      
	      for (; selectLitigantTypeVectorResultSet.next();) {
	        litigantType = new LitigantType(selectLitigantTypeVectorResultSet);
	        loadedLitigantTypeVector.add(litigantType);
	      }
	      } finally {
	      selectLitigantTypeVectorResultSet.close();
	      }
	      } finally {
	      selectLitigantTypeVectorPreparedStatement.close();
	      }
      }
      // Assigned only after the whole load succeeds, so a SQLException leaves the cache null and
      // the next call tries again; if the service is not a DatabaseService, an empty list is
      // cached for good.
      litigantTypeVector = loadedLitigantTypeVector;
    }
    return litigantTypeVector;
  }
  
  public final String getCode() {
      return code;
  }

  public final String getDescription() {
      return description;
  }
 
  public boolean isValid() {
		// Errors from an earlier call are cleared first; the two checks cannot both fire, since
		// the first needs a non-null code.
		clearErrors();
		
		try {
			if ((code != null) && (!getLitigantTypeVector().contains(this))) {
				setError(CODENOTFOUND_ERROR);
			}
			if (code == null) {
				setError(CODEMISSING_ERROR);
			}
		} catch (SQLException e) {
			Application.logger.log(Level.SEVERE, "Error in isValid() method.", e);
			e.printStackTrace();
			// A failed load is reported the same way as a code not being found.
			setError(CODENOTFOUND_ERROR);
		}
		
		return !hasErrors();
  }
  
  /**
   * Description is ignored: two types with the same code, or both with null codes, are equal.
   */
  public boolean equals(Object object) {
	  if (object instanceof LitigantType) {
		  LitigantType litigantType = (LitigantType)object;
		  
		  if ((litigantType.code == null) ^ (code == null)) {
			  return false;
		  } else if ((litigantType.code == null) && (code == null)) {
			  return true;
		  } else {			  
			  if (!litigantType.code.equals(code)) {
				  return false;
			  } else {
				  return true;
			  }
		  }
	  } else {
		  return super.equals(object);
	  }
  }
  
  public Object clone() throws CloneNotSupportedException {
	  // Only code and description are copied; everything else in the copy is as the no-argument
	  // constructor leaves it.
	  LitigantType litigantTypeClone = new LitigantType();
	  
	  litigantTypeClone.code = code;
	  litigantTypeClone.description = description;
	  
	  return litigantTypeClone;
  }

public String toString() {
      return "LitigantType[code = '" + code + "' description = '" + description + "']";
}  
}
