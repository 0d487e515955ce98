/*
 * Looks up event types in the aryevt table and keeps them in two static hashtables, one keyed by
 * code and one by description, so repeated lookups skip the database. Every row read goes through
 * the ResultSet constructor, which registers the new instance in both caches and then resolves its
 * preceding event type through getEventType(int). That method answers from the code cache or
 * queries a single row. getEventType(String) falls back to getEventTypeVector, which reloads the
 * whole table to fill the description cache. The list methods build a fresh instance for every
 * row, replacing cached entries, but return only active types.
 */
package com.solnonex.evidencetracking.event;

import com.solnonex.evidencetracking.document.DocumentType;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.model.Model;
import com.solnonex.service.DatabaseService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * EventType.
 */
public class EventType extends Model {
    public static final String INITIAL = "INITIAL";

    public static final String FINAL = "FINAL";

    public static final String CHANGE_OF_POSSESSION = "Changed Possession";

    public static final String DESTRUCTION = "Destruction";

    public static final String PERMANENT_CHECKOUT = "Permanent checkout";

    public static final String ADMITTED = "Admitted";

    public static final String WITHDRAW = "Withdrawal";

    public static final String REFUSED = "Refused";

    public static final String LABELED = "Labeled";

    /*
     * shared caches for db lookup optimization
     */
    private static Hashtable<Integer, EventType> eventTypeCodeHashtable = new Hashtable<Integer, EventType>();

    /**
     * Keyed by description, so when two rows share a description the one read last replaces the
     * earlier entry.
     */
    private static Hashtable<String, EventType> eventTypeDescriptionHashtable = new Hashtable<String, EventType>();

    private int code;

    private String description;

    private DocumentType documentType;

    private boolean active;

    private String category;

    private String subcategory;

    private EventType precedingEventType;

    public static final String CODE_COLUMN = "code";

    public static final String DESCRIPTION_COLUMN = "defaultdescription";

    public static final String DOCUMENTTYPE_COLUMN = "arydoc_code";

    public static final String ACTIVE_COLUMN = "activeflag";

    public static final String CATEGORY_COLUMN = "category";

    public static final String SUBCATEGORY_COLUMN = "subcategory";

    public static final String PRECEDINGEVENT_COLUMN = "precedingevent";

    public static final String TABLE = "aryevt";

    private static final String
        selectEventType_SQL = "select * from " + TABLE + " where " + CODE_COLUMN + " = ?",
        selectEventTypeVector_SQL = "select * from " + TABLE,
        selectEventTypeSubcategoryVector_SQL =
            "select * from " + TABLE + " where " + CATEGORY_COLUMN + " = ? and " + SUBCATEGORY_COLUMN + " = ?",
        selectEventTypeCategoryVector_SQL = "select * from " + TABLE + " where " + CATEGORY_COLUMN + " = ? ";

    private EventType() {
    }

    /**
     * @param results
     * @throws SQLException
     */
    private EventType(ResultSet results) throws SQLException {
        code = results.getInt(CODE_COLUMN);
        description = results.getString(DESCRIPTION_COLUMN);
        documentType = DocumentType.getDocumentType(results.getInt(DOCUMENTTYPE_COLUMN));
        // Only "t" or "T" counts as active; any other text, such as "f", leaves the type inactive.
        active = results.getString(ACTIVE_COLUMN).equalsIgnoreCase("t");
        category = results.getString(CATEGORY_COLUMN);
        subcategory = results.getString(SUBCATEGORY_COLUMN);

        // Registering before the preceding lookup matters: a row whose preceding event is itself,
        // or part of a chain that loops back, is found in the cache instead of being queried again
        // and recursing without end.
        eventTypeCodeHashtable.put(code, this);
        eventTypeDescriptionHashtable.put(description, this);

        // JDBC getInt returns 0 for SQL NULL, so a type with no predecessor looks up code 0 and
        // gets null unless a row with code 0 exists.
        precedingEventType = getEventType(results.getInt(PRECEDINGEVENT_COLUMN));
    }

    /**
     * @param code
     * @return
     * @throws SQLException
     */
    public static EventType getEventType(int code) throws SQLException {
        // A cache hit returns at once without touching the database.
        EventType result = eventTypeCodeHashtable.get(code);

        if (result == null) {
            PreparedStatement selectEventType_ps = ((DatabaseService) MainController.getService()).getConnection()
                .prepareStatement(selectEventType_SQL);
            try {
                selectEventType_ps.setInt(1, code);
                ResultSet eventTypeRS = selectEventType_ps.executeQuery();

                // Only the first matching row is used; with no row the result stays null and
                // nothing is cached, so the next call queries again.
                if (eventTypeRS.next()) {
                    result = new EventType(eventTypeRS);
                }
            } finally {
                // Closing the statement in finally also closes its result set under JDBC, even if
                // building the EventType throws.
                selectEventType_ps.close();
            }
        }

        return result;
    }

    /**
     * @param description
     * @return
     * @throws SQLException
     */
    public static EventType getEventType(String description) throws SQLException {
        // Concatenating with "" turns a null description into the key "null", because
        // Hashtable.get throws NullPointerException on a null key.
        EventType result = eventTypeDescriptionHashtable.get("" + description);

        if (result == null) {
            // On a miss the whole table is reloaded only to fill the caches; a description that
            // still matches nothing returns null and triggers a full reload on each call.
            getEventTypeVector();
            result = eventTypeDescriptionHashtable.get("" + description);
        }

        return result;
    }

    /**
     * @return
     * @throws SQLException
     */
    public static Vector<EventType> getEventTypeVector() throws SQLException {
        Vector<EventType> result = new Vector<EventType>();
        PreparedStatement selectEventTypVector_ps = ((DatabaseService) MainController.getService()).getConnection()
            .prepareStatement(selectEventTypeVector_SQL);
        try {
            ResultSet eventTypeRS = selectEventTypVector_ps.executeQuery();
            EventType eventType;

            // Each row yields a new instance that replaces the cached one, so objects handed out
            // earlier stay valid but are no longer the cached ones.
            while (eventTypeRS.next()) {
                eventType = new EventType(eventTypeRS);

                // Inactive types are left out of the list but were already cached by the
                // constructor, so code and description lookups still find them.
                if (eventType.isActive()) {
                    result.add(eventType);
                }
            }
        } finally {
            selectEventTypVector_ps.close();
        }

        return result;
    }

    public static Vector<EventType> getEventTypeSubCategoryVector(String Category, String subcategory)
        throws SQLException {
        Vector<EventType> result = new Vector<EventType>();

        PreparedStatement selectEventTypeVector_ps;

        // A null subcategory switches to the category-only query, which binds just one parameter.
        if (subcategory != null) {
            selectEventTypeVector_ps = ((DatabaseService) MainController.getService()).getConnection()
                .prepareStatement(selectEventTypeSubcategoryVector_SQL);
            selectEventTypeVector_ps.setString(1, Category);
            selectEventTypeVector_ps.setString(2, subcategory);
        } else {
            selectEventTypeVector_ps = ((DatabaseService) MainController.getService()).getConnection()
                .prepareStatement(selectEventTypeCategoryVector_SQL);
            selectEventTypeVector_ps.setString(1, Category);
        }

        try {
            ResultSet eventTypeRS = selectEventTypeVector_ps.executeQuery();
            EventType eventType;

            while (eventTypeRS.next()) {
                eventType = new EventType(eventTypeRS);
                if (eventType.isActive()) {
                    result.add(eventType);
                }
            }
        } finally {
            selectEventTypeVector_ps.close();
        }
        return result;
    }

    public int getCode() {
        return code;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    public String getCategory() {
        return category;
    }

    public EventType getPrecedingEventType() {
        return precedingEventType;
    }

    public String getSubcategory() {
        return subcategory;
    }

    /**
     * Two types are equal when both code and document type match.
     */
    public boolean equals(Object object) {
        if (object instanceof EventType) {
            return ((EventType) object).getCode() == getCode()
                && ((EventType) object).getDocumentType().equals(getDocumentType());
        }

        return false;
    }

    public String toString() {
        return description;
    }
}
