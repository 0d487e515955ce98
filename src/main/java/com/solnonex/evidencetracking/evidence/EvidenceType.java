/*
 * Holds the evidence types from the ARYEVDTYP table, loaded once into a static vector ordered by
 * ID and shared by every caller. getEvidenceTypeVector fills that cache on first use and
 * getEvidenceType reads from it by position, so no type is read again after the first load.
 */
package com.solnonex.evidencetracking.evidence;

import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.service.DatabaseService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Instances are created only from result set rows inside getEvidenceTypeVector, and there are no
 * setters, so a loaded type does not change.
 */
public class EvidenceType
{
    public static final String TABLE = "ARYEVDTYP";

    public static final String ID_COLUMN = "ID";

    public static final String ACTIVE_COLUMN = "ACTIVE";

    public static final String TYPE_COLUMN = "TYPE";

    private static final String selectEvidenceTypeVector_SQL = "select * from " + TABLE + " order by " + ID_COLUMN;

    private int id;

    private String type;

    private boolean active;

    /**
     * Null until the first load; it is assigned only after every row has been read, so a failing
     * query leaves it null and the next call tries again.
     */
    private static Vector<EvidenceType> evidenceTypeVector;

    private EvidenceType(ResultSet resultSet) throws SQLException
    {
        id = resultSet.getInt(ID_COLUMN);
        type = resultSet.getString(TYPE_COLUMN);
        active = resultSet.getBoolean(ACTIVE_COLUMN);
    }

    public static Vector<EvidenceType> getEvidenceTypeVector() throws SQLException
    {
        if (evidenceTypeVector == null)
        {
            Vector<EvidenceType> loadedEvidenceTypeVector = new Vector<EvidenceType>();

            PreparedStatement selectEvidenceTypeVectorPreparedStatement =
                ((DatabaseService) ((Object) MainController.getService())).getConnection().prepareStatement(
                    selectEvidenceTypeVector_SQL);

            try
            {
                ResultSet selectEvidenceTypeVectorResultSet = selectEvidenceTypeVectorPreparedStatement.executeQuery();

                try
                {
                    while (selectEvidenceTypeVectorResultSet.next())
                    {
                        loadedEvidenceTypeVector.add(new EvidenceType(selectEvidenceTypeVectorResultSet));
                    }
                }
                finally
                {
                    selectEvidenceTypeVectorResultSet.close();
                }
            }
            finally
            {
                selectEvidenceTypeVectorPreparedStatement.close();
            }
            evidenceTypeVector = loadedEvidenceTypeVector;
        }
        return evidenceTypeVector;
    }

    /**
     * Looks up by position id - 1 in the ID-ordered list, so id 3 returns the third row loaded;
     * this relies on ids running 1, 2, 3 without gaps, and an id outside the list throws
     * ArrayIndexOutOfBoundsException.
     */
    public static EvidenceType getEvidenceType(int id) throws SQLException 
    {
        if (evidenceTypeVector == null)
        {
            getEvidenceTypeVector();
        }
        return evidenceTypeVector.get(id - 1);
    }

    public boolean isActive()
    {
        return (active);
    }

    public int getId()
    {
        return (id);
    }

    public String getType()
    {
        return (type);
    }

    /**
     * Equal when the id, the type text and the active flag all match; the receiver's type text
     * must be non-null.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof EvidenceType)
        {
            if (id != ((EvidenceType) obj).getId())
            {
                return (false);
            }
            if (!type.equals(((EvidenceType) obj).getType()))
            {
                return (false);
            }
            if (active != ((EvidenceType) obj).isActive())
            {
                return (false);
            }
            return (true);
        }
        else
        {
            return (false);
        }
    }
    
    public String toString()
    {
    	return getType();
    }
}
