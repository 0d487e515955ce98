package com.solnonex.galcrt.components.litiganttype;

import com.solnonex.annotations.validation.Validator;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Litigant type code and description, checked against the rows of table aryltp. The rows are read
 * once, ordered by code, and held in a static cache shared by all instances.
 */
public class LitigantType extends Validator
{

  /*************************** Data Members *************************/
  public static final int CODENOTFOUND_ERROR                     = 1;

  public static final int CODEMISSING_ERROR                      = 2;

  public static final String TABLE                               = "aryltp";

  public static final String CODE_COLUMN                         = "LTPCOD";

  public static final String DESCRIPTION_COLUMN                  = "LTPLIT";

  public static final String selectLitigantTypeVector_SQL        = "select * from "
                                                                     + TABLE
                                                                     + " order by "
                                                                     + CODE_COLUMN;

  /**
   * Shared cache. When it is null or empty, the next call to getLitigantTypeVector reads the table
   * again.
   */
  private static Vector<LitigantType> litigantTypeVector;

  private String code                                            = null;

  private String description                                     = null;

  /**
    * Default constructor. Creates new instance of Component.
    */
  public LitigantType()
  {
    super();
  }

  /**
    * Given a code, returns litigant type
    * 
    * @param code String
    * @return LitigantType
    * @throws SQLException
    */
  public static LitigantType getLitigantType( String code )
      throws SQLException
  {
    // Exact, case-sensitive match on the trimmed stored code. A null or padded argument finds
    // nothing, and the method returns null.
    for (LitigantType litigantType : LitigantType.getLitigantTypeVector())
    {
      if (litigantType.code.equals( code ))
      {
        return litigantType;
      }
    }
    return null;
  }

  /**
    * For accessing a single value. Creates a new instance of LitigantType.
    *  
    */
  private LitigantType( ResultSet resultSet )
      throws SQLException
  {
    // Trimmed so that padded column values such as "P " compare equal to "P" in getLitigantType
    // and equals.
    this.code = resultSet.getString( CODE_COLUMN ).trim();
    this.description = resultSet.getString( DESCRIPTION_COLUMN ).trim();
  }

  /**
    * Create a litigant type for use as default.
    * 
    * @param code String
    * @param description String
    */
  private LitigantType( String code, String description )
  {
    this.code = code;
    this.description = description;
  }

  public static synchronized Vector<LitigantType> getLitigantTypeVector()
      throws SQLException
  {
    // Falls back to a default list when the database can't be read
    if (litigantTypeVector == null || litigantTypeVector.isEmpty())
    {
      try
      {
        // The vector is stored only after the query completes. If the service is not a
        // DatabaseService, an empty list is cached and returned, and the next call tries again.
        Vector<LitigantType> loadedLitigantTypeVector = new Vector<LitigantType>();
        if (Application
            .getApplication()
            .getService( Service.ServiceNameEnumeration.GALCRT ) instanceof DatabaseService)
        {
          PreparedStatement selectLitigantTypeVectorPreparedStatement = ( (DatabaseService) Application
              .getApplication()
              .getService( Service.ServiceNameEnumeration.GALCRT ) )
              .getConnection()
              .prepareStatement( selectLitigantTypeVector_SQL );
          try
          {
            ResultSet selectLitigantTypeVectorResultSet = selectLitigantTypeVectorPreparedStatement
                .executeQuery();
            try
            {
              while (selectLitigantTypeVectorResultSet.next())
              {
                loadedLitigantTypeVector.add( new LitigantType(
                    selectLitigantTypeVectorResultSet ) );
              }
            }
            finally
            {
              // The result set is closed before the statement that produced it.
              selectLitigantTypeVectorResultSet.close();
            }
          }
          finally
          {
            selectLitigantTypeVectorPreparedStatement.close();
          }
        }
        litigantTypeVector = loadedLitigantTypeVector;
      }
      catch (SQLException e)
      {
        // default
        Vector<LitigantType> defaultLitigantTypeVector = new Vector<LitigantType>();
        // The failure is only logged; callers still get a usable list and no exception.
        Application.getApplication().logger
            .log( Level.WARNING, "Defaulting litigant type vector because of "
                                 + e.getMessage() );
        // Fallback list used only when the query throws SQLException. It is returned without being
        // stored in the cache. Its order is the order added here, not sorted by code.
        defaultLitigantTypeVector.add( new LitigantType( "P",
            "Plaintiff/Petitioner" ) );
        defaultLitigantTypeVector.add( new LitigantType( "D",
            "Defendant/Respondent" ) );
        defaultLitigantTypeVector.add( new LitigantType( "CC",
            "Counter-claimant" ) );
        defaultLitigantTypeVector.add( new LitigantType( "CP",
            "Counter-plaintiff/petitioner" ) );
        defaultLitigantTypeVector.add( new LitigantType( "CD",
            "Counter-defendant/respondent" ) );
        defaultLitigantTypeVector.add( new LitigantType( "TL",
            "Third-party litigant" ) );
        defaultLitigantTypeVector.add( new LitigantType( "TP",
            "Third-party plaintiff" ) );
        defaultLitigantTypeVector.add( new LitigantType( "TD",
            "Third-party defendant" ) );
        defaultLitigantTypeVector.add( new LitigantType( "IP",
            "Intervener-plaintiff" ) );
        defaultLitigantTypeVector.add( new LitigantType( "ID",
            "Intervener-defendant" ) );
        defaultLitigantTypeVector.add( new LitigantType( "E", "Decedent" ) );
        defaultLitigantTypeVector.add( new LitigantType( "M", "Minor" ) );
        defaultLitigantTypeVector.add( new LitigantType( "W", "Ward" ) );
        defaultLitigantTypeVector.add( new LitigantType( "A",
            "Adoptive child" ) );
        defaultLitigantTypeVector
            .add( new LitigantType( "AP", "Adoptive parent" ) );
        defaultLitigantTypeVector.add( new LitigantType( "BP",
            "Biological parent" ) );
        defaultLitigantTypeVector.add( new LitigantType( "X", "Executor" ) );
        defaultLitigantTypeVector.add( new LitigantType( "G", "Guardian" ) );
        defaultLitigantTypeVector.add( new LitigantType( "O", "Other" ) );
        return defaultLitigantTypeVector;
      }
    }
    return litigantTypeVector;
  }

  /**
    * Accessor for code.
    * 
    * @return String
    */
  public final String getCode()
  {
    return code;
  }

  /**
    * Accessor for description.
    * 
    * @return String
    */
  public final String getDescription()
  {
    return description;
  }

  /**
    * Indicates whether or not the component is internally valid.
    * 
    * @return boolean
    */
  public boolean isValid()
  {
    // Errors from earlier calls are cleared, so the result reflects only this check.
    clearErrors();

    try
    {
      // contains uses equals below, which compares codes only, so the description plays no part in
      // validity.
      if (null != code && !getLitigantTypeVector().contains( this ))
      {
        setError( CODENOTFOUND_ERROR );
      }
      // A null code gets only CODEMISSING_ERROR, because the check above skips null codes.
      if (null == code)
      {
        setError( CODEMISSING_ERROR );
      }
    }
    catch (SQLException e)
    {
      // After a lookup failure, the result depends only on errors set before the exception.
      Application.logger.log( Level.SEVERE, "Error in isValid() method.", e );
      e.printStackTrace();
    }
    return !hasErrors();
  }

  /**
    * Determines whether or not two LitigantType objects are the same
    * 
    * @param args Object
    * @return boolean
    */
  public boolean equals( Object args )
  {
    LitigantType litigantType;
    if (args instanceof LitigantType)
    {
      litigantType = (LitigantType) args;
    }
    else
    {
      // Objects of other types fall back to the inherited equality.
      return super.equals( args );
    }
    // XOR only one is null so both are not equal
    if (litigantType.code == null ^ this.code == null)
    {
      return false;
    }
    // Both null so both are equal
    if (litigantType.code == null && this.code == null)
    {
      return true;
    }
    // Case-sensitive comparison of codes only; descriptions are ignored.
    if (!litigantType.code.equals( this.code )) { return false; }
    return true;
  }

  /**
    * Returns a copy of the component's internal state.
    * 
    * @return Object
    * @throws java.lang.CloneNotSupportedException
    */
  public Object clone()
      throws java.lang.CloneNotSupportedException
  {
    // Built through the default constructor, so only code and description are carried over.
    LitigantType litigantTypeClone = new LitigantType();
    litigantTypeClone.code = this.code;
    litigantTypeClone.description = this.description;
    return litigantTypeClone;
  }

  /**
    * Displays the status of the component.
    * 
    * @return String
    */
  public String toString()
  {
    return "LitigantType[" + "code = '" + code + "' description = '"
           + description + "'" + "]";
  }
}
