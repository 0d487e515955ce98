/*
 * A query parameter that matches a name column, "MasNam" unless another column is given, in one of
 * four ways. Prefix search uses LIKE, and Right uses LIKE on the text after a comma and space. The
 * two phonetic types compare Soundex codes. Each type supplies a SQL fragment with ? placeholders.
 * getWhereClauseFormat builds the condition with placeholders left in place, and getValues binds
 * the searched name to each of them. getStaticWhereClauseFormat instead writes the quoted term
 * into the SQL.
 */
package com.solnonex.galcrt.models.queryparameters;

import com.solnonex.annotations.sql.QueryParameter;

public class NameSearch extends QueryParameter {

    private static final String LEFT_NAME_WHERE_CLAUSE = "Concat(?, '%')";

    private static final String RIGHT_NAME_WHERE_CLAUSE = "Concat('%, ', Concat(?, '%'))";

    /**
     * Splits the value at the first ", ". With no comma it is the Soundex of the whole value.
     * Otherwise it is the Soundex of the part before the comma joined to the Soundex of the first
     * word after it. That word runs to the next space, or to the end when there is none. Nine
     * placeholders all take the same value.
     */
    private static final String PHONETIC_NAME_WHERE_CLAUSE
            = "(Case"
            + "\tWhen PosStr(?, ', ') = 0 Then"
            + "\t\tSoundex(?)"
            + "\tElse"
            + "\t\tConcat("
            + "\t\t\tSoundex("
            + "\t\t\t\tSubStr(?, 1, PosStr(?, ', ') - 1)"
            + "\t\t\t),"
            + "\t\t\tSoundex("
            + "\t\t\t\tSubStr(?,"
            + "\t\t\t\t\tPosStr(?, ', ') + 2,"
            + "\t\t\t\t\tCoalesce("
            + "\t\t\t\t\t\tNullIf(PosStr("
            + "\t\t\t\t\t\t\tSubStr(?, PosStr(?, ', ') + 2),"
            + "\t\t\t\t\t\t' '), 0),"
            + "\t\t\t\t\t\tLength(?)"
            + "\t\t\t\t\t)"
            + "\t\t\t\t)"
            + "\t\t\t)"
            + "\t\t)"
            + "End)";

    /**
     * The Soundex of the text before the first ", ", or of the whole value when there is no comma.
     * It has four placeholders.
     */
    private static final String PHONETIC_SURNAME_WHERE_CLAUSE
            = "(Case"
            + "\tWhen PosStr(?, ', ') = 0 Then"
            + "\t\tSoundex(?)"
            + "\tElse"
            + "\t\tSoundex("
            + "\t\t\tSubStr(?, 1, PosStr(?, ', ') - 1)"
            + "\t\t)"
            + "End)";

    public enum SearchType {
        Left,
        Right,
        PhoneticSurname,
        PhoneticName;

        public static final SearchType DEFAULT = SearchType.Left;

        /**
         * The term is trimmed, and a null term throws. A column name goes in as is. Any other term
         * is quoted with its quotes doubled, so O'Neil becomes 'O''Neil'. That text then replaces
         * every ? in the fragment.
         */
        public String GetClause(String searchTerm, boolean isColumnName) {
            searchTerm = searchTerm.trim();
            if (!isColumnName) {
                // Escape embedded quotes so the literal stays a single SQL string
                searchTerm = "'" + searchTerm.replace("'", "''") + "'";
            }
            return GetClause().replace("?", searchTerm);
        }

        public String GetClause() {
            switch (this) {
                case Left:
                    return LEFT_NAME_WHERE_CLAUSE;
                case Right:
                    return RIGHT_NAME_WHERE_CLAUSE;
                case PhoneticName:
                    return PHONETIC_NAME_WHERE_CLAUSE;
                case PhoneticSurname:
                    return PHONETIC_SURNAME_WHERE_CLAUSE;
            }

            // Reached only for a constant that has no case above.
            throw new IllegalArgumentException("Search type not supported.");
        }
    }

    private SearchType searchType;
    private String searchedName;

    public NameSearch(String searchedName) {
        this(searchedName, null);
    }

    public NameSearch(String searchedName, SearchType searchType) {
        this("MasNam", searchedName, searchType);
    }

    public NameSearch(String columnName, String searchedName, SearchType searchType) {
        super(columnName);
        setSearchType(searchType);
        setSearchedName(searchedName);
    }

    /**
     * For the phonetic types, the same Soundex expression is applied to the column, by putting the
     * column name in place of each ?, and compared with the placeholder form. Left and Right use a
     * plain LIKE against the placeholder fragment.
     */
    public String getWhereClauseFormat(String columnName) {
        switch (searchType) {
            case Left:
            case Right:
                return columnName + " LIKE " + searchType.GetClause();
            case PhoneticName:
                return searchType.GetClause(columnName, true) + " = " + searchType.GetClause();
            case PhoneticSurname:
                return searchType.GetClause(columnName, true) + " = " + searchType.GetClause();
        }

        throw new IllegalArgumentException("Search type not supported.");
    }

    /**
     * Same shapes as getWhereClauseFormat, but the search term is inlined as a quoted literal, so
     * no values need binding.
     */
    public static String getStaticWhereClauseFormat(SearchType searchType, String columnName, String searchTerm) {
        switch (searchType) {
            case Left:
            case Right:
                return columnName + " LIKE " + searchType.GetClause(searchTerm, false);
            case PhoneticName:
                return searchType.GetClause(columnName, true) + " = " + searchType.GetClause(searchTerm, false);
            case PhoneticSurname:
                return searchType.GetClause(columnName, true) + " = " + searchType.GetClause(searchTerm, false);
        }

        throw new IllegalArgumentException("Search type not supported.");
    }

    @Override
    public Object[] getValues() {
        String clause = searchType.GetClause();
        Object[] values = new Object[clause.length() - clause.replace("?", "").length()];
        java.util.Arrays.fill(values, searchedName);
        return values;
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(SearchType searchType) {
        // Null selects Left through DEFAULT, so getSearchType never returns null.
        if (searchType == null) {
            searchType = SearchType.DEFAULT;
        }
        this.searchType = searchType;
    }

    public String getSearchedName() {
        return searchedName;
    }

    public void setSearchedName(String searchedName) {
        this.searchedName = searchedName;
    }
}
