package com.solnonex.annotations;

import com.solnonex.annotations.equality.EqualityProcessor;
import com.solnonex.annotations.sql.QueryParameter;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.configuration.Application;
import com.solnonex.service.Service;

import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

/**
 *
 * AnnotationModel is the base class which most beans that we do simple crud on and use
 * an associated service to do the work in the database extend so that
 * you have some basic functionality that you'd expect when you call
 * a method like bean.update() or bean.delete()
 *
 */
public abstract  class AnnotationModel {
    /** This is used by many other objects in that it determines whether to make
     * database I/O or not. Automatically sets itself to true so that we know if
     * update is called and this is not set, then that is probably the user's error.
     * We use it still in case the user updates one object and creates many others
     * with trivial data (i.e. a notes field type thing that just says "hello world"
     * more times than the user got frustrated with setting one as true)
     */
    private transient boolean modified = true;
    /**
     * New beans start as new and modified, so the first update() reaches the service.
     */
    private transient boolean isNew = true;
    /** server id of the service instance **/
    private transient String serviceServerID = AnnotationConstants.DEFAULT_STRING;
    /** control the columns naming in column fields if needed by user. */
    private transient AnnoationControlMap annoationControlMap = new AnnoationControlMap(this);

    // optional where clause
    private transient String whereClause = null;

    /**
     * Keyed by lower-cased field name through setQueryParameter. Unlike the other state fields, it
     * is not transient.
     */
    private HashMap<String, QueryParameter> queryParamaterMap = new HashMap<String, QueryParameter>();


    /**
     * Creates an appropriate sequential id and sets it on the id field
     */
    public void generateKey() throws Exception{
        // Subclasses that need generated keys must override this; the base always throws.
        throw new UnsupportedOperationException();
    }


    public boolean isNew(){
        return isNew;
    }

    public boolean isModified() {
        return modified;
    }

    public void setNew(boolean isNew){
        this.isNew = isNew;
    }

    public void setModified(boolean isModifed) {
        this.modified = isModifed;
    }

    public void setServiceServerID(String serviceServerID){
        this.serviceServerID = serviceServerID;
    }

    public String getServiceServerID(){
        return serviceServerID;
    }


    /**
     * fieldName must match a name derived from this class's public methods, ignoring case,
     * otherwise NoSuchFieldException.
     */
    public void setAnnotationFieldVariable(String fieldName, AnnoationControlMap.AnnotationVariablesConstants constant, String...value) throws NoSuchFieldException{
        annoationControlMap.setAnnotationFieldVariable(fieldName, constant, value);
    }

    public String[] getAnnotationFieldVariable(String fieldName, AnnoationControlMap.AnnotationVariablesConstants value) throws NoSuchFieldException{
        return annoationControlMap.getAnnotationFieldVariable(fieldName, value);
    }

    public AnnoationControlMap getAnnotationControlMap(){
        return this.annoationControlMap;
    }


    public String getWhereClause() {
        return whereClause;
    }


    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }


    /**
     * This is called in update() so that before service is asked to persist the annotation
     * it is desirable for the user to verify the state of the annotation.  At a minimum,
     * we need to check the ValidationNotNull fields.  We may also want to check if the
     * maxSize=10 but the value of the string field is 12.
     *
     * @return true if no violations found
     * @throws AnnotationValidationException if any violations exist
     */
    public abstract boolean isValid() throws AnnotationValidationException;


    /**
     * If modified, validates this bean and asks the service to update it.
     * Afterwards the modified and new flags are cleared.
     *
     * @throws Exception
     */
    public void update() throws Exception{
        // When not modified, the service is not called, yet both flags are still cleared below.
        if (this.isModified()){
            // A false result throws here, before any persistence; isValid may also throw itself.
            if (!isValid()){
                throw new AnnotationValidationException(this);
            }
            try{
                // An UnsupportedOperationException from the service is printed and the flags are
                // still cleared below. Other exceptions propagate and leave both flags as they
                // were.
                Application.getApplication().getService(getServiceName()).update(this);
                this.setModified(false);
                this.setNew(false);
                return;
            }catch (UnsupportedOperationException e){
                e.printStackTrace();
            }
        }

        this.setModified(false);
        this.setNew(false);
    }


    /**
     * This calls delete against the service. It is here for convenience.
     *
     * @throws Exception
     */
    public void delete() throws Exception{
        try{
            // Only UnsupportedOperationException is swallowed; the new and modified flags are
            // never changed here.
            Application.getApplication().getService(getServiceName()).delete(this);
        }catch (UnsupportedOperationException e){
            e.printStackTrace();
        }
    }





    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        try{
            // Failures are logged and become an unchecked RuntimeException;
            // CloneNotSupportedException is never thrown from here.
            return EqualityProcessor.clone(this);
        }catch(Exception e){
            Application.logger.log(Level.SEVERE, "Could not clone instance of class " + this.getClass().getName(), e);
            throw new RuntimeException();
        }
    }



    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        try{
            // Failures are logged and rethrown as a bare RuntimeException; the cause appears only
            // in the log.
            return EqualityProcessor.equals(this, obj);
        }catch(Exception e){
            Application.logger.log(Level.SEVERE, "Could not check equality of class " + this.getClass().getName(), e);
            throw new RuntimeException();
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The fields compared by EqualityProcessor are not known here, so every bean shares
        // one hash value; this keeps hashCode consistent with equals.
        return 0;
    }

    /**
     * @see Object#toString
     */
    @Override
    public String toString(){

        String message = StringAnnotationProcessor.processToStringAnnotations(this);

        // Null from the processor falls back to Object.toString.
        if (message != null){
            return message;
        }

        return super.toString();

    }


    /**
     *
     * @return
     * @throws Exception
     */
    public Vector getResultVector() throws Exception{
        return Application.getApplication().getService(getServiceName()).getResultVector(this);
    }



    /**
     * Return the name of the service that will be used to perform CRUD operations on this bean.
     * @return
     */
    public abstract Service.ServiceNameEnumeration getServiceName();


    protected Long getNextSequenceId() throws Exception{
        // IDs come from the sequence manager of this bean's service.
        return Application.getApplication().getService(getServiceName()).getSequenceManager().getNextId(this);
    }


    /**
     * Associates a queryParameter with this model, keyed by its lower-case field name.
     * @param queryParameter
     */
    public void setQueryParameter(QueryParameter queryParameter) {
        // A later parameter for the same field name, ignoring case, replaces the earlier one.
        getQueryParameterMap().put(queryParameter.getFieldName().toLowerCase(), queryParameter);
    }


    public HashMap<String, QueryParameter> getQueryParameterMap() {
       return queryParamaterMap;
    }
}
