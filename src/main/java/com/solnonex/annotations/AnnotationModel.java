package com.solnonex.annotations;

import com.solnonex.annotations.equality.EqualityProcessor;
import com.solnonex.annotations.sql.QueryParameter;
import com.solnonex.annotations.sql.SQLJoin;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.configuration.Application;
import com.solnonex.service.Service;

import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

/**
 * <p>Base class of the model classes.
 * 
 * <p>Provides persistence of the model through its service, validation (AnnotationValidationException), querying, and joins.
 */

@SuppressWarnings( "serial") 
public abstract class AnnotationModel
{
	// ********
	// * fields
	// ********
	
    /**
     * if the model has been modified.
     */
	private transient boolean modified = true;

	/**
	 * if the model is new.
	 */
	private transient boolean isNew = true;
	
	/**
	 * the id of the service to be used or referenced to serve the object.
	 */
	private transient String serviceServerID = AnnotationConstants.DEFAULT_STRING;
	
	/**
	 * maintains the mapping of fieldName[annotation Enum] to a parameter. for example, for out a field name may map to a particular color that is appropriate to use for
	 * edit field forground colors.
	 */
	private transient AnnoationControlMap annoationControlMap = null;
	
	/**
	 * maintains a where clause.
	 */
	private transient String whereClause = null;
	
	/**
	 * the query parameter map encapsulates the set of parameters to be matched upon the fields of this model for resultset retrieval.
	 */
	private HashMap< String, QueryParameter > queryParamaterMap = null;
	
	/**
	 * maintains an list of joined children.
	 */
	private Vector< AnnotationModel > joinChildrenVector = null;
	
	/**
	 * maintains a join which will further refine the results.
	 */
	private SQLJoin join;
	
	/**
	 * limit clause.
	 */
	private Integer limit = null;
	
	/**
	 * offset clause.
	 */
	private Integer offset = null;

	// ********
	// * methods
	// ********

	/**
	 * generates a key.
	 * 
	 * @throws Exception
	 * 		always throws
	 */
	public void generateKey() throws Exception {
		// Models that need generated keys must override this.
		throw new UnsupportedOperationException ();
	}

	/**
	 * decides if this object is a new object.
	 * 
	 * @return
	 * 		true if the object is new.
	 */
	public boolean isNew() {
		// This starts true for every instance, and update() clears it.
		return isNew;
	}

	/**
	 * decides if the object has been modified.
	 * 
	 * @return
	 * 		true of the object has been modifies. false otherwise.
	 */
	public boolean isModified() {
		// This starts true, so the first update() validates and persists the object.
		return modified;
	}
	
	/**
	 * sets whether this model is new.
	 * 
	 * @param isNew
	 * 		the value to set for this objects new value.
	 */
	public void setNew( boolean isNew ){
		this.isNew = isNew;
	}
	
    /**
     * sets the modifed flag.
     *
     * @param isModifed The isModifed to set.
     */
    public void setModified(boolean isModifed)
    {
        this.modified = isModifed;
    }
	
	/**
	 * sets the uid of the server holding the object. this method used to identify and locate the service that serves this object.
	 * @param serviceServerID
	 * 		the uid of the server holding the object.
	 */
	public void setServiceServerID(String serviceServerID) {
		this.serviceServerID = serviceServerID;
	}
	
	/**
	 * retrieves the id in which to use to get the service holding the object.
	 * @return
	 * 		the id in which to use to get the service holding the object.
	 */
	public String getServiceServerID() {
		return serviceServerID;
	}

	 /**
	 * sets the annotation paramater.
     * 
     * @param fieldName
     * 		the name of the field to set the parameter with.
     * @param paramaterEnum
     * 		the parameter to set.
     * @param annotationParamaters
     * 		the parameters to set for this parameter at this field.
     * 
     * @throws NoSuchFieldException
     * 		thrown when a field cannot be found for this object.
     */
    public void setAnnotationFieldVariable( String fieldName, AnnoationControlMap.AnnotationVariablesConstants paramaterEnum, String... annotationParamaters ) throws NoSuchFieldException {
    	// The control map is created on first use.
    	getAnnotationControlMap().setAnnotationFieldVariable(fieldName, paramaterEnum, annotationParamaters);
    }
    
    /**
     * retrieves an annotation control parameter value.
     *
     * @param fieldName
     * 		the field name.
     * @param value
     * 		the field variable.
     * 
     * @return The parameter mapped to at the name( or the name of the field) and the paramater value.
     * 
     * @throws NoSuchFieldException
     * 		thrown when a bad field is specified.
     */
    public String[] getAnnotationFieldVariable( String fieldName, AnnoationControlMap.AnnotationVariablesConstants value ) throws NoSuchFieldException {
    	return getAnnotationControlMap().getAnnotationFieldVariable( fieldName, value );
    }
    
    /**
     * gets the annotation.
     * 
     * @return the hashtable with the annotation-control mapping.
     */
    public AnnoationControlMap getAnnotationControlMap(){
    	// with this pattern, i only allocate when really needed.
    	if ( annoationControlMap == null ) {
    		// The control map is built against this model.
    		annoationControlMap = new AnnoationControlMap( this );
    	}
    	
    	return annoationControlMap;
    }
    
    /**
     * Gets the where clause associated to this model.
     * 
     * @return The where clause or null if not set.
     */
    public String getWhereClause()
    {
    	return whereClause;
    }
    
    /**
     * Sets the where clause on this model.
     * 
     * @param whereClause The where clause to set.
     */
    public void setWhereClause( String whereClause )
    {
    	this.whereClause = whereClause;
    }

	// *********************************
	// * The following methods support DAO
	// *********************************
    
    /**
	 * decides if the object is valid or not.
	 * @return True, if the model is valid, false otherwise.
	 * 
	 * @throws AnnotationValidationException
	 * 		thrown when validation fails.
	 */
	public abstract boolean isValid() throws AnnotationValidationException;
	
	/**
     * this update method does not take any parameters.
     * 
     * @throws Exception
     * 		thrown when an error has occured during access.
     */
    public void update() throws Exception
    {
    	// check to see if the object needs to be persisted. 
    	if ( isModified() ) {
    		// Only modified objects are validated and sent to the service.
    		if ( this.isValid() == true ){
	    		try {
	            	// persist the object//insert
	    			Application.getApplication().getService( getServiceName() ).update( this );
	            	// The flags are cleared only after the service call returns.
	            	setModified(false);
	            	setNew(false);
	    		} catch ( UnsupportedOperationException e ) {
	    			// do not to anything for now.
	    			e.printStackTrace();
	    		}
	    	} else {
	    		// Throwing here skips the flag reset below, so an invalid object stays modified
	    		// and new.
	    		throw new AnnotationValidationException( this );
	    	}
    	}
    	
    	// This also runs when nothing was modified, and after an UnsupportedOperationException
    	// from the service, so the object is then marked saved without being sent.
    	setModified(false);
    	setNew(false);
    }
    
    /**
     * delete.
     * 
     * @throws Exception
     * 		thrown when an error has occurred during access.
     */
    public void delete() throws Exception
    {
		try {
			// The service is chosen by getServiceName(). An UnsupportedOperationException is
			// printed and swallowed, and the flags are not touched.
			Application.getApplication().getService( getServiceName() ).delete( this );
		} catch ( UnsupportedOperationException e ) {
			// do not do anything.
			e.printStackTrace();
		}
	}
    
    // ********************
    // * overrides methods.
    // ********************
    
	/**
	 * returns a clone of the model implemented bean.
	 *
	 * @return The clone of the object.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		try {
			// Failures are logged and rethrown as an unchecked RuntimeException, not as
			// CloneNotSupportedException.
			return EqualityProcessor.clone( this );
		}  catch (Exception e) {
			// report what went wrong cloning and throw exception.
			Application.logger.log( Level.SEVERE, "Could not clone instance of class " + getClass().getName(), e );
			
			throw new RuntimeException();
		}
	}
	
	/**
	 * decideds if this object is equal to the given object.
	 *
	 * @param obj The object to check for equality with this object.
	 * @return
	 * true of this object is equal to the given object.
	 * false othersie.
	 */
	@Override
	public boolean equals( Object obj ) {
		try {
			// Equality is decided by EqualityProcessor. Any failure is logged and rethrown as an
			// unchecked RuntimeException.
			return EqualityProcessor.equals( this, obj);
		}  catch (Exception e) {
			// report what went wrong checking equality and throw exception.
			Application.logger.log( Level.SEVERE, "Could not check equality of class " + getClass().getName(), e );
			
			throw new RuntimeException();
		}
	}
	
	/**
	 * returns a hash code that agrees with equals.
	 *
	 * @return the same value for every model, so equal models always share a hash.
	 */
	@Override
	public int hashCode() {
		return 0;
	}
	
	/**
	 * returns a string presentation of the bean or the default implementation.
	 * 
	 * @return the toString results.
	 */
	@Override
	public String toString()
    {
    	// A null message falls back to Object's class-and-hash string.
    	String message = StringAnnotationProcessor.processToStringAnnotations( this );
    	
    	// if there is a message, return the message. other wise, return the default implementation.
    	if ( message != null ) {
    		return message;
    	}
    	else {
    		return super.toString();
    	}
	}
	
    // *******
    // * query
    // *******
    
    /**
	 * query method optimized against the given model type.
     * 
     * @return
     * 	the list of objects who's type is that of the canonical model.
     * 
     * @throws Exception
     * 		thrown when an error occured attempting a query.
     */
	public < T > Vector< T > getResultVector() throws Exception
    {
    	// The query runs on the service named by getServiceName(), with this model as the
    	// criteria.
    	return Application.getApplication().getService( getServiceName() ).getResultVector( this );
    }
	
    /**
	 * gets the service name. every model must have a service specified by a service name.
	 * 
	 * @return
	 * 		the name of the service enumeration that identifies the service of this model.
	 */
	public abstract Service.ServiceNameEnumeration getServiceName();
	
	/**
	 * retrieves the next id for this model.
	 * 
	 * @return
	 * 	A unique id for this counterpart object.
	 * @throws Exception
	 * 	Generic Exception.
	 */
	protected Long getNextSequenceId() throws Exception
	{
		return Application.getApplication().getService( getServiceName() ).getSequenceManager().getNextId( this );
	}
	
	/**
	 * sets the paramater into this map onto a field specified by the parameater field name.  
	 * 
	 * @param queryParameter
	 * 		the query parameter associated to this model.
	 */
	public void setQueryParameter( QueryParameter queryParameter )
	{
		// Keys are lower-cased, so "FirstName" and "firstname" replace each other. This is the
		// same lower-case form the annotation maps use.
		getQueryParameterMap().put( queryParameter.getFieldName().toLowerCase(), queryParameter );
	}
	
	/**
	 * retrieves the query parameter map associated to this model.
	 * this method will instantiate the map if null.
	 *  
	 * @return
	 * 		The query parameter map associated to this model.
	 */
	public HashMap< String, QueryParameter > getQueryParameterMap() {
		// The map is created on first use, so this never returns null.
		if ( queryParamaterMap == null ) {
			queryParamaterMap = new HashMap< String, QueryParameter > ();
		}
		
		return queryParamaterMap;
	}
	
	// ******************
	// * limit and offset
	// ******************
	
	/**
	 * retrives the limit.
	 * 
	 * @return
	 * 		the limit value or null.
	 */
	public Integer limit() {
		return limit;
	}
	
	/**
	 * sets the limit.
	 * 
	 * @param limit
	 * 		limit the given query result amount.
	 */
	public void limit( Integer limit ) {
		this.limit = limit;
	}
	
	/**
	 * retrives the offset.
	 * 
	 * @return
	 * 		the offset value or null.
	 */
	@Deprecated
	public Integer offset() {
		return offset;
	}
	
	/**
	 * sets the offset.
	 * 
	 * @param offset
	 * 		the offset of the given query result.
	 */
	@Deprecated
	public void offset( Integer offset ) {
		this.offset = offset;
	}
	
	// ********
	// * joins.
	// ********
    
    /**
     * sets the join.
     * 
     * @param join
     * 		this object set as the next join.
     */
    public void join( SQLJoin join ){
    	// Only one join is held, and a new one replaces the previous one.
    	this.join = join;
    }
    
    /**
     * retrives the join.
     * 
     * @return
     * 		the join or null.
     */
    public SQLJoin join() {
    	return join;
    }
    
    /**
     * appends a child object to this parent.
     * 
     * @param resultObject
     * 		the object to be added to the hierarchy.
     */
    public void addChild( AnnotationModel resultObject )
    {
    	// The children vector is created on demand and keeps the order of addition.
    	getChildren().add( resultObject );
    }
    
    /**
     * retrives the list of children nodes assocaited through join.
     * 
     * @return
     * 		the child model objects.
     */
    public Vector< AnnotationModel > getChildren() {
    	if ( joinChildrenVector == null ) {
    		joinChildrenVector = new Vector< AnnotationModel > ();
    	}
    	
    	return joinChildrenVector;
    }
}
