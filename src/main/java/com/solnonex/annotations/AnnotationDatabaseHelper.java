package com.solnonex.annotations;

import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.xml.XmlAnnotationProcessor;
import com.solnonex.annotations.xml.XmlRootElement;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;

/**
 * A simple Database utility class for integration tests that are testing affects to the database
 *
 * Super classes implementing this abstract class should override Application's service
 * creation method to allow for injection of services and therefore different tests
 *
 */
public abstract class AnnotationDatabaseHelper {
    /**
     *  public LOGGING_LEVEL is just a convenient way to change the logging level
     */
    public static Level LOGGING_LEVEL = Level.FINE;

    /**
     * Holds keys like "prep@Person" and "clean@Person" so each action runs at most once per helper
     * instance. This also stops recursion through dependency cycles. Keys use simple class names.
     */
    private Hashtable<String, String> calledMethodsHashtable = new Hashtable<String, String>();

    private Document document;
    private XmlAnnotationProcessor xmlAnnotationProcessor;

    /**
     * Logging level and static state are reset before startApplication, so the subclass starts
     * fresh services. pathToXml is resolved through the class loader, so it is a classpath path.
     */
    public AnnotationDatabaseHelper(String pathToXml) throws Exception{
        // Clears all of the services in application instance
        Application.LOGGING_LEVEL = LOGGING_LEVEL;
        Application.clearStaticVariablesForTesting();

        // start application to reread properties and create service for testing
        startApplication();

        SAXBuilder builder = new SAXBuilder();
        document = builder.build(getClass().getClassLoader().getResource(pathToXml));

        xmlAnnotationProcessor = new XmlAnnotationProcessor();
    }


    /**
     * Each application needs to implement this method since the application startup
     * or resources may not be in the same place and so forth
     *
     * @throws Exception
     */
    protected abstract void startApplication() throws Exception;

    /**
     * A simple method to make sure the Database is in the state as expressed in the xml
     * This method deletes the table's rows, loads the data from the xml
     * and queries the table to verify the db matches the xml
     *
     * This method cleans up children tables and prepares the parent tables
     *
     * @param clazz
     * @throws Exception
     */
    public void prepare(Class clazz) throws Exception{
        // Classes without XmlRootElement are skipped entirely: not cleaned and not recorded.
        XmlRootElement xmlRootElementAnnotation = (XmlRootElement) clazz.getAnnotation(XmlRootElement.class);
        if (xmlRootElementAnnotation != null){
            String xmlRootElementName = xmlRootElementAnnotation.name();
            if (xmlRootElementName.equals(AnnotationConstants.DEFAULT_STRING)){
                xmlRootElementName = clazz.getSimpleName();
            }


            // Make sure we're not running this more than once for the given class
            if (hasCalledAction("prep@" +clazz.getSimpleName())){
                // The prep key is recorded on the first call, before any work, so a recursive
                // prepare of this class arriving through a parent returns here.
                return;
            }

            System.out.println("AnnotationDatabaseHelper.prepare() on " + clazz.getSimpleName());

            // clean each child class first, drilling down the child hierarchy
            ClassDependencies classDependenciesAnnotation = (ClassDependencies) clazz.getAnnotation(ClassDependencies.class);
            if (classDependenciesAnnotation != null){
                Class[] childrenClasses = classDependenciesAnnotation.children();
                for (Class childClass : childrenClasses) {
                    // Children are deleted before this table so no rows that reference it remain.
                    // Each clean recurses into its own children first.
                    clean(childClass);
                }
            }



            clean(clazz);


            // now, lets make sure all parents have been prepped
            // note: we have to do this here because clean() and prepare() needs to run in tandem
            if (classDependenciesAnnotation != null){
                Class[] parentClasses = classDependenciesAnnotation.parent();
                for (Class parentClass : parentClasses){
                    // Parents are prepared after this class is cleaned but before its rows are
                    // inserted, so referenced rows already exist. Classes already cleaned are
                    // skipped by their clean key.
                    prepare(parentClass);
                }
            }


            System.out.println("inserting stuff for " + clazz.getSimpleName());

            // Load each xml element into a new instance and insert it
            XPath elementXPath = XPath.newInstance("//" + xmlRootElementName);
            // "//" matches elements with the root name anywhere in the document; each one becomes
            // an inserted row.
            Vector instanceObjectVector = new Vector();

            List<Element> elements =  elementXPath.selectNodes(document);
            for (Element element : elements) {
                AnnotationModel instanceObject = (AnnotationModel) clazz.newInstance();
                xmlAnnotationProcessor.marshallElement(instanceObject, element);
                instanceObjectVector.add(instanceObject);

                // Forced new and modified so update() persists the row instead of skipping it.
                instanceObject.setNew(true);
                instanceObject.setModified(true);
                instanceObject.update();
            }


            // Verify the database contains the data from the collection
            AnnotationModel instanceObject = (AnnotationModel) clazz.newInstance();
            // Vector.equals compares element by element in order, using AnnotationModel.equals.
            // Extra rows or a different order throw.
            Vector persistedObjectVector =  SqlAnnotationProcessor.getResultVector(instanceObject, getDatabaseService());
            if (!persistedObjectVector.equals(instanceObjectVector)){
                throw new Exception("Database not equal to Xml for " + clazz.getSimpleName());
            }


            Table tableAnnotation = (Table) clazz.getAnnotation(Table.class);
            if (tableAnnotation != null){
                // The sequence is set to the row count, e.g. 3 loaded rows -> 3. This only happens
                // when a sequenceName is given.
                if (!tableAnnotation.sequenceName().equals(AnnotationConstants.DEFAULT_STRING)){
                    // we must set the the sequence so we insert the correct number every time
                    getDatabaseService().getSequenceManager().setSequence(tableAnnotation.sequenceName(), persistedObjectVector.size());
                }
            }

        }
    }

    /**
     * Wipes all the data out of the data base dealing with clazz
     *
     * @param clazz
     * @throws Exception
     */
    public void clean(Class clazz) throws Exception{

        // Make sure we're not running this more than once for the given class
        if (hasCalledAction("clean@" + clazz.getSimpleName())){
             // The clean key is recorded before the Table check below, so a repeat call for a
             // class that threw returns here silently.
             return;
        }


        // clean each child class first, drilling down the child hierarchy
        if (clazz.isAnnotationPresent(ClassDependencies.class)){
            ClassDependencies classDependenciesAnnotation = (ClassDependencies) clazz.getAnnotation(ClassDependencies.class);
            Class[] childrenClasses = classDependenciesAnnotation.children();
            for (Class childClass : childrenClasses){
                clean(childClass);
            }
        }

        // delete the database entries for the parent
        Table tableAnnotation = (Table) clazz.getAnnotation(Table.class);
        if (tableAnnotation != null){
            String tableName = tableAnnotation.name();
            // Table name defaults to the simple class name.
            if (tableName.equals(AnnotationConstants.DEFAULT_STRING)){
                tableName = clazz.getSimpleName();
            }
            cleanTable(tableName);

            if (!tableAnnotation.sequenceName().equals(AnnotationConstants.DEFAULT_STRING)){
                // restart the sequence so we insert the correct number every time
                getDatabaseService().getSequenceManager().restartSequence(tableAnnotation.sequenceName());
            }
        }else{
            // Every class reached here, including listed children, must carry Table.
            throw new Exception(clazz.getSimpleName() + " does not have table annotation!");
        }
    }


    private Connection getConnection(){
        return getDatabaseService().getConnection();
    }

    protected abstract DatabaseService getDatabaseService();

    /**
     * Test-and-set: the first call with a key records it and returns false; later calls return
     * true. The key is any action string, not only a table name.
     */
    private boolean hasCalledAction(String actionKey){
        boolean returnVal = false;

        if (calledMethodsHashtable.containsKey(actionKey)){
            returnVal = true;
        }else{
            calledMethodsHashtable.put(actionKey, "");
        }

        return returnVal;
    }


    /**
     * Deletes all rows from the given table
     * @param tableName
     * @throws SQLException
     */
    private void cleanTable(String tableName) throws SQLException{
        Statement cleanupStatement = getConnection().createStatement();
        Application.logger.fine("running 'delete from " + tableName + "'");
        // Deletes every row; there is no where clause.
        try {
            cleanupStatement.executeUpdate("delete from " + tableName );
        } finally {
            cleanupStatement.close();
        }
    }
}
