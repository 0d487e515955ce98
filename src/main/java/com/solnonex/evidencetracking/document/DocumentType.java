package com.solnonex.evidencetracking.document;

import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.service.DatabaseService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The potential types of documents in the system.
 */
public class DocumentType {
    private int code;

    private String description;

    /**
     * These defaults hold only for the no-argument constructor. The ResultSet constructor
     * overwrites every field, and the template name may then be null.
     */
    private boolean active = true;

    private String templateFileName = "";

    private final static String DESCRIPTION_COLUMN = "description";

    private final static String CODE_COLUMN = "code";

    private final static String ACTIVE_COLUMN = "activeflag";

    private final static String TEMPLATEFILENAME_COLUMN = "templatefilename";

    private final static String TABLE = "arydoc";

    // Key from table
    private final static String selectDocumentType_SQL = "select * from "
            + TABLE
            + " where "
            + CODE_COLUMN
            + " = ?";

    private DocumentType() {
    }

    /**
     * Reads the current row, so the caller must already have positioned it with next().
     */
    private DocumentType(ResultSet resultSet) throws SQLException {
        this.code = resultSet.getInt(CODE_COLUMN);
        this.description = resultSet.getString(DESCRIPTION_COLUMN);
        // activeflag is read as a JDBC boolean, so the column must convert to one.
        this.active = resultSet.getBoolean(ACTIVE_COLUMN);
        this.templateFileName = resultSet.getString(TEMPLATEFILENAME_COLUMN);
    }

    /**
     * Return the DocumentType with the passed code.
     * <p>
     * This is a key from the arydoc database table, so at most one is found.
     * 
     * @param code
     *            code of the desired DocumentType
     * @return the DocumentType, or null if there is none with the passed code
     * @throws SQLException
     *             for database errors
     */
    public static DocumentType getDocumentType(int code) throws SQLException {
        DocumentType returnDocumentType = null;
        PreparedStatement selectDocumentTypePreparedStatement = ((DatabaseService) MainController.getService()).getConnection()
                .prepareStatement(selectDocumentType_SQL);
        try {
            selectDocumentTypePreparedStatement.setInt(1,
                    code);
            ResultSet selectDocumentTypeResultSet = selectDocumentTypePreparedStatement.executeQuery();
            if (selectDocumentTypeResultSet.next()) {
                returnDocumentType = new DocumentType(selectDocumentTypeResultSet);
            }
        } finally {
            // Closing the statement also closes its result set, which is why the row is copied into
            // the object first.
            selectDocumentTypePreparedStatement.close();
        }
        return returnDocumentType;
    }

    public boolean isActive() {
        return active;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getTemplateFileName() {
        return templateFileName;
    }

    /**
     * Returns false unless the object is a DocumentType and the DocumentType codes are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Equality depends on the code alone, so two objects with the same code but different
        // descriptions are equal.
        if (obj instanceof DocumentType) { return ((DocumentType) obj).getCode() == getCode(); }
        return false;
    }

    /**
     * Return the description.
     */
    @Override
    public String toString() {
        return description;
    }
}
