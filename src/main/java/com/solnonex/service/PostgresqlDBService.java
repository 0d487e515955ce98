package com.solnonex.service;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.sql.Table;
import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;
import com.solnonex.service.sequence.SequenceManager;
import com.solnonex.user.User;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.logging.Level;

import javax.security.auth.login.LoginException;

/**
 * Database service backed by PostgreSQL.
 *
 */
public abstract class PostgresqlDBService extends DatabaseService implements SequenceManager {

    /**
     * Loaded by name in login and registered with DriverManager before any connection is
     * requested.
     */
    public static final String DRIVER = "org.postgresql.Driver";
    public static final String URL_TEMPLATE = "jdbc:postgresql://";
    public static final String TYPE = "Postgres";

    public PostgresqlDBService(ServiceLoginCallBack serviceLoginCallBack, Configuration configuration){
        super(ServiceTypeEnumeration.POSTGRES, configuration);
        this.setServiceLoginCallBack(serviceLoginCallBack);
    }

    @Override
    protected final boolean login(User user, ServiceLoginCallBack serviceLoginCallBack) throws Exception {
        
        if(user == null)
            throw new NullPointerException();
        // A new driver instance is registered on every login call, before DriverManager is asked
        // for a connection.
        DriverManager.registerDriver((Driver)Class.forName(DRIVER).newInstance());

        // The loop ends only when an open connection exists or an exception escapes, so an already
        // open connection skips login entirely.
        while(connection == null || ((Connection)connection).isClosed()) {

            try {
                if(user.hasError(User.USER_PASSWORD_NOT_FOUND)){
                    user = serviceLoginCallBack.getUserLogin(user);
                }
                user.clearErrors();
                // These property names match DEFAULT_USERNAME_DBCONNECTION_PROPERTY_NAME and
                // DEFAULT_PASSWORD_DBCONNECTION_PROPERTY_NAME in Service.
                getProperties().setProperty("user", user.getId());
                getProperties().setProperty("password", user.getPassword());
                connection = DriverManager.getConnection(getURL(), getProperties());
                ((Connection)connection).setAutoCommit(true);

            }

            catch(SQLException se){
                Application.logger.log(Level.WARNING, "SQL Exception While Logging In", se);
                // Without a callback no new credentials can be obtained, so the first SQL failure
                // ends the login.
                if(serviceLoginCallBack == null)
                    throw new LoginException();
                // Marks the attempt as failed so the next pass asks the callback again.
                user.setError(User.USER_PASSWORD_NOT_FOUND);
            }

            catch(Exception e){
                // Any non-SQL failure, including one from the callback, leaves the loop unchanged.
                throw e;
            }
        }

        return true;
    }

    @Override
    protected String getURL(){
        return URL_TEMPLATE + getAddress() + getSchema();
    }

    @Override
    protected boolean isDBServiceAvailable(Connection connection) throws SQLException{
        Statement s = null;
        try {
            s = connection.createStatement();
            return s.executeQuery("select version()").next();
        }

        finally {
            // The statement is closed whether the query succeeds or throws.
            if(s != null)
                s.close();
        }

    }

    /**
     * Autocommit is enabled on the connection, so there is nothing to do.
     */
    @Override
    protected boolean commit() throws LoginException {
        // Service.login returns this value, so a successful login always reports true.
        return true;
    }

    @Override
    public boolean logout() throws Exception {
        try{
            ((Connection)connection).close();
        }
        catch(Exception e){
            throw e;
        }
        return true;
    }
    /**
     * Creates a database user with the user's password
     *
     * @throws Exception
     */
    public void addUser(User user) throws Exception {
        if(connection == null)
            throw new Exception("Service Not Connected");
        PreparedStatement ps = null;
        // An identifier cannot be a bind parameter, so the name is spliced in quoted; only the
        // password is bound.
        ps = ((Connection)connection).prepareStatement("create user " + quoteUserName(user.getId()) + " PASSWORD ?");
        try {
            ps.setString(1, user.getPassword());
            ps.executeUpdate();
        }
        finally {
            ps.close();
        }
    }

    public void removeUser(User user) throws Exception {
        if(connection == null)
            throw new Exception("Service Not Connected");
        // Compared after trimming and ignoring case, matching the folding done by quoteUserName.
        if(user.getId().trim().equalsIgnoreCase("postgres"))
            throw new Exception("Cannot Remove Super User");
        PreparedStatement ps = null;
        ps = ((Connection)connection).prepareStatement("drop user " + quoteUserName(user.getId()));
        ps.executeUpdate();
        ps.close();
    }

    /**
     * Quotes a user name as a PostgreSQL identifier, folding it to lower case
     * the way the server folds unquoted names.
     */
    private static String quoteUserName(String id) {
        // Locale.ROOT avoids locale-specific case rules. Embedded quotes are doubled, so the name
        // ` Ann"X ` becomes `"ann""x"`.
        return "\"" + id.trim().toLowerCase(Locale.ROOT).replace("\"", "\"\"") + "\"";
    }

    /**
     * <code>getNextId</code> method gets the next identifier
     * from sequence that has name provided as parameter
     *
     * @param sequencName a <code>String</code> value
     * @return an identifier for the next table entry
     * @exception Exception if an error occurs
     */
    @Override
    public long getNextId(String sequencName) throws Exception{
        // Returned as -1 when nextval yields no row.
        int i = -1;
        ResultSet rs = null;
        PreparedStatement ps = ((Connection)connection).prepareStatement("SELECT nextval(?)");
        ps.setString(1, sequencName);
        rs = ps.executeQuery();
        if(rs.next()){
            i = rs.getInt(1);
        }
        ps.close();
        return i;
    }

    /**
     * <code>getNextId</code> method gets the next identifier
     * from sequence that has name provided in @table annotation
     *
     * @param annotationModel an <code>AnnotationModel</code> value whos @table annotation
     * defines the sequecnname that will be used to create the next id
     *
     * @return an identifier for the next table entry
     * @exception Exception if an error occurs
     */
    @Override
    public long getNextId(AnnotationModel annotationModel) throws Exception{
        // The annotation is read from the model's class, not from this service.
        Table t = annotationModel.getClass().getAnnotation(Table.class);
        if (t == null) {
            throw new Exception("You must implement the " + Table.class.getCanonicalName() + " annotation to use this method in " + this.getClass().getCanonicalName());
        }
        String sequencName = t.sequenceName();
        // "##default##" marks a Table annotation whose sequence name was left unset.
        if(sequencName.equals("##default##")){
            throw new Exception("You must define a sequence name in the @Table of " + this.getClass().getCanonicalName());
        }
        return getNextId(sequencName);
    }

    /**
     * Restarts the sequence
     *
     * @param sequenceName a <code>String</code> value
     * @exception Exception if an error occurs
     */
    @Override
    public void restartSequence(String sequenceName) throws Exception{
        setSequence(sequenceName, 1);
    }

    /**
     * <code>setSequence</code> method advances the sequence
     * and restarts it at the given value
     *
     */
    @Override
    public void setSequence(String sequenceName, int sequenceValue) throws Exception {
        // Advances the sequence twice before it is reset.
        PreparedStatement statement = ((Connection)connection).prepareStatement("select nextval(?)");
        statement.setString(1, sequenceName);
        statement.executeQuery();
        statement.executeQuery();
        statement.close();
        // With is_called false, the next nextval returns exactly sequenceValue; after
        // restartSequence that is 1.
        statement = ((Connection)connection).prepareStatement("select setval(?, ?, false)");
        statement.setString(1, sequenceName);
        statement.setInt(2, sequenceValue);
        statement.executeQuery();
        statement.close();
    }

    @Override
    public final SequenceManager getSequenceManager() {
        return this;
    }
}
