package com.solnonex.annotations.validation;

import com.solnonex.annotations.AnnotationConstants;
import com.solnonex.annotations.AnnotationMap;
import com.solnonex.annotations.AnnotationModel;
import com.solnonex.components.ScreenConstants;
import com.solnonex.configuration.Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.xpath.XPath;

//TODO: Implement listeners like in Validator
/**
 * Validates classes with annotation and provides an error ENUM with the details.<br>
 * Utilize Validatable to set the Enum used as a basis for error messages.<br>
 * Use Validate to define pattern, notPattern, notNull and other checks.<br>
 * Each element of the pattern attribute is evaluated independently.<br>
 * The pattern attribute can be of the form namePattern or name##split##pattern.<br>
 * <br>
 * <pre>
 * Example:
 * <br>
 * enum FooEnum {
 * param1Invalid,
 * param2Invalid,
 * param3Invalid,
 * }
 * <br>
 * &#064;Validateable(errorEnumeration=FooEnum.class)
 * public class FooClass extends AnnotationValidator {
 * &nbsp;    private String one;
 * &nbsp;    private int two;
 * &nbsp;    private String three;
 * <br>
 * &nbsp;    &#064;Validate(errorName="param1Invalid",pattern="\\w*##split##\\w+Class")
 * &nbsp;    public String getOne(){
 * &nbsp;        return one;
 * &nbsp;    }
 * <br>
 * &nbsp;    public void setOne(String one){
 * &nbsp;        this.one = one;
 * &nbsp;    }
 * <br>
 * &nbsp;    &#064;Validate(errorName="param2Invalid", notNull=true)
 * &nbsp;    public int getTwo(){
 * &nbsp;        return two;
 * &nbsp;    }
 * <br>
 * &nbsp;    public void setTwo(int two){
 * &nbsp;        this.two = two;
 * &nbsp;    }
 * <br>
 * &nbsp;    &#064;Validate(errorName="param3Invalid",pattern="\\w*##split##\\w+Class")
 * &nbsp;    public String getThree(){
 * &nbsp;        return three;
 * &nbsp;    }
 * <br>
 * &nbsp;    public void setThree(String three){
 * &nbsp;        this.three = three;
 * &nbsp;    }
 * <br>
 * }
 * </pre>
 */
public abstract class AnnotationValidator extends AnnotationModel implements
        AnnotationValidatorInterface {
    /**
     * Accumulated error text per error enum. Several failures under the same enum are joined into
     * one entry, so its size counts distinct enums, not failures.
     */
    private Hashtable<Enum, String> errorHashtable = new Hashtable<Enum, String>();
    /**
     * Every recorded failure in the order found, one ErrorMessage per call to putErrorMessage.
     */
    private Vector<ErrorMessage> errorMessageVector = new Vector<ErrorMessage>();
    /**
     * Keyed by the enum's toString. A later failure for the same enum replaces the earlier holder,
     * so only the last one per enum is kept here.
     */
    private Hashtable<String, ErrorMessage> errorMap = new Hashtable<String, ErrorMessage>();


    /**
     * Uses Validate annotations to test values against rules
     * 
     * @return True for valid, false for invalid
     * @throws AnnotationValidationException
     */
    @Override
    public boolean isValid() throws AnnotationValidationException {
        // All three error stores are reset on each call, so results always reflect only the latest
        // run.
        this.errorHashtable.clear();
        this.errorMessageVector.clear();
        this.errorMap.clear();
        
        // Start at the runtime class and walk up until a class carries @Validateable. That class
        // supplies the error enum and root name, and its annotated methods are the ones checked.
        Class clazz = this.getClass();
        //If no validatable annotation then go up the hierarchy
        while(!clazz.isAnnotationPresent(Validateable.class) && clazz.getSuperclass() != null) clazz = clazz.getSuperclass();

        // The walk reached the top of the hierarchy without finding the annotation.
        if (!clazz.isAnnotationPresent(Validateable.class)) {
            throw new AnnotationValidationException(this, this.getClass().getSimpleName() + " is missing @Validateable on class declaration");
        }
        // Stays null for objects that don't implement StatefulValidationInterface, which makes
        // every rule apply regardless of requiredStateNames.
        String state = null;
        if(StatefulValidationInterface.class.isInstance(this)){
            // A stateful object must report a state. Its toString is compared against
            // requiredStateNames below.
            if(((StatefulValidationInterface)this).getValidationState() == null){
                throw new AnnotationValidationException(this, "State cannot be null for " + this.getClass().getName());
            }
            state = ((StatefulValidationInterface)this).getValidationState().toString();
        }

        Validateable validateable = (Validateable) clazz
                .getAnnotation(Validateable.class);

        // create a hashtable of errorEnums for quick lookup
        Enum[] errorCodes = validateable.errorEnumeration().getEnumConstants();
        // Maps each constant's toString to the constant so errorName strings can be resolved. If
        // two constants share a toString, the later one wins.
        Hashtable<String, Enum> errorCodeHashTable = new Hashtable<String, Enum>(
                errorCodes.length);
        for(Enum errorCode:errorCodes){
            errorCodeHashTable.put(errorCode.toString(),errorCode);
        }

        // create a resused new class instance to easily obtain default values
        Object defaultInstance = null;
        try {
            // A fresh instance from the no-argument constructor gives each property's
            // construction-time value for the notDefault comparison. A class without an accessible
            // no-argument constructor can't be validated.
            defaultInstance = this.getClass().newInstance();
        } catch (InstantiationException e) {
            Application.logger.log(Level.SEVERE,
                    "Could not get default instance of class "
                            + this.getClass().getName(), e);
            throw new AnnotationValidationException(this,
                    "Could not get default instance of class "
                            + this.getClass().getName());
        } catch (IllegalAccessException e) {
            Application.logger.log(Level.SEVERE,
                    "Could not get default instance of class "
                            + this.getClass().getName(), e);
            throw new AnnotationValidationException(this,
                    "Could not get default instance of class "
                            + this.getClass().getName());
        }

        //Retrieve validate methods
        Hashtable<String, AnnotationMap<?>> beansHashtable = AnnotationConstants.getAmHashtable(Validate.class,clazz);
        
        //Retrieve multiple validates methods and extract validate's for use
        Hashtable<String, AnnotationMap<?>> multipleBeansHashtable = AnnotationConstants.getAmHashtable(MultipleValidates.class,clazz);
        // Each Validate inside a MultipleValidates is copied into its own AnnotationMap, so both
        // passes treat it like a single @Validate on the same accessor.
        Enumeration<AnnotationMap<?>> multipleBeanEnumeration = multipleBeansHashtable.elements();
        while(multipleBeanEnumeration.hasMoreElements()){
            AnnotationMap<MultipleValidates> map = (AnnotationMap<MultipleValidates>) multipleBeanEnumeration.nextElement();
            Validate[] validates = map.getAnnotation().validates();
            for(int currentValidate=0;currentValidate<validates.length;currentValidate++){
                Validate validate = validates[currentValidate];
                
                //Put over to temp holder for use
                AnnotationMap<Validate> annotationMap = new AnnotationMap<Validate>(Validate.class, map.getName(),map.getFieldName(), clazz);
                annotationMap.setAccessorMethod(map.getAccessorMethod());
                annotationMap.setMutatorMethod(map.getMutatorMethod());
                annotationMap.setAnnotation(validate);
                
                //setup dummy key
                beansHashtable.put(map.getName()+'_'+currentValidate, annotationMap);
            }
        }
        
        /*
         * We will construct a dependency document using attributes for xpaths
         * to confirm dependencies
         */
        Document instanceDocument = new Document();
        Element rootElement = null;
        // The root element takes Validateable.name, or the class's simple name when name is left
        // at its default. xpath expressions must address this root name.
        if (!validateable.name().equals("##default##")) {
            rootElement = new Element(validateable.name());
        } else {
            rootElement = new Element(clazz.getSimpleName());
        }

        instanceDocument.setRootElement(rootElement);
        
        //First pass Create dependency document using attributes
        Enumeration<AnnotationMap<?>> beanEnumeration = beansHashtable.elements();
        // First pass: every non-null annotated property becomes a root attribute holding its
        // toString. This lets the second pass see all values regardless of iteration order. Null
        // values get no attribute.
        while(beanEnumeration.hasMoreElements()){
            AnnotationMap<Validate> map = (AnnotationMap<Validate>) beanEnumeration.nextElement();
            if(map.getAnnotation() == null || map.getValue(this) == null) continue;            
            rootElement.setAttribute(map.getName(), map.getValue(this).toString());
        }
        
        //Second pass perform validation test
        beanEnumeration = beansHashtable.elements();
        // Second pass runs the checks. It must follow the first because checkXPath and
        // checkMatchesPatnern read the finished document.
        while (beanEnumeration.hasMoreElements()) {
            AnnotationMap<Validate> map = (AnnotationMap<Validate>) beanEnumeration
                    .nextElement();
            if(map.getAnnotation() == null) continue;
            
            //test for matching state or skip to next
            String[] requiredStateNames = map.getAnnotation().requiredStateNames();
            // A rule with requiredStateNames runs only when the state text equals one of them.
            // Rules without any run in every state.
            if(state != null && requiredStateNames.length != 0){
                boolean hasRequiredState = false;
                for(String requiredStateName:requiredStateNames){
                    if(requiredStateName.equals(state)){
                        hasRequiredState = true;
                        break;
                    }
                }
                if(!hasRequiredState) continue;
            }
            
            try {
                // Both values are read through the same accessor, so the default and current
                // values are compared on equal terms.
                Object defaultValue = map.getAccessorMethod().invoke(
                        defaultInstance);
                Object value = map.getAccessorMethod().invoke(this);

                String errorName = map.getAnnotation().errorName();
                // errorName must be the toString of a constant in the errorEnumeration.
                if(!errorCodeHashTable.containsKey(errorName)){
                    throw new AnnotationValidationException(this, "Error ENUM:"+errorName + " not found in "
                            + this.getClass().getCanonicalName());
                }
                
                // These four checks see every value, including null, default and blank ones, since
                // notNull, notDefault and notEmpty exist to catch exactly those.
                checkNotNull(map, value, errorCodeHashTable.get(errorName));
                boolean isDefault = checkNotDefault(map, value, defaultValue, errorCodeHashTable.get(errorName));                
                boolean isEmpty = checkNotEmptyString(map, value, errorCodeHashTable.get(errorName));
                checkXPath(map, value, errorCodeHashTable.get(errorName), instanceDocument);
                
                //Don't run non-null checks on null items or items we know are default or empty
                if(value == null || isDefault || isEmpty) continue; 
                
                // Reached only for values that are non-null, differ from the default and are not
                // blank. For example, an int left at 0 while the default instance also holds 0
                // skips its pattern.
                checkMatchesPatnern(map, value, errorCodeHashTable.get(errorName), instanceDocument);                
                checkNotMatchesPatern(map, value, errorCodeHashTable.get(errorName));
                checkDatePatern(map, value, errorCodeHashTable.get(errorName));
                checkConstrainingClass(map, value, errorCodeHashTable.get(errorName),beansHashtable);
            } 
            catch (AnnotationValidationException e) {
               throw e;
            }
            catch (Exception e) {
               Application.logger.log(Level.SEVERE, "Validation of " + map.getName() + " failed", e);
               throw new AnnotationValidationException(this, "Validation of " + map.getName() + " failed: " + e);
            }
        }

        // Valid only when no error enum has been recorded.
        return this.errorHashtable.size() == 0;
    }

    /**
     * Validate against a constrainingClass
     * 
     * @param map
     * @param value
     * @param error
     * @throws InstantiationException 
     * @throws Exception 
     */
    private void checkConstrainingClass(AnnotationMap<Validate> map, Object value,
            Enum error, Hashtable<String, AnnotationMap<?>> beansHashtable) throws InstantiationException, Exception {
        //check contrainingClass
        if(map.getAnnotation().constrainingClass() != AnnotationConstants.DefaultAnnotationClass.class && this.errorHashtable.size() == 0){
            //create instance of class
            Object constrainingObject = map.getAnnotation().constrainingClass().newInstance();

            //get list of fields in constrainingClass
            String[] constraingFieldsInClass = map.getAnnotation().constraingFieldsInClass();
            // Reached only when a constrainingClass is set and nothing has failed so far in this
            // run. Each entry reads targetProperty=localKey. For example, "id=caseId" reads this
            // object's caseId and passes it to setId on the constraining object.
            for(String constraintMapString:constraingFieldsInClass) {
                String[] constrainingFieldInClass = constraintMapString.split("=");
                
                //get current class field value
                AnnotationMap<Validate> tempMap = (AnnotationMap<Validate>) beansHashtable.get(constrainingFieldInClass[1]);
                if(tempMap == null) throw new AnnotationValidationException(this, "couldn't find " + constrainingFieldInClass[1]);

                //Get current value from getter
                Object localValue = tempMap.getAccessorMethod().invoke(this);
                
                //Transfer to target object
                constrainingFieldInClass[0] = "set" + constrainingFieldInClass[0].substring(0,1).toUpperCase() + constrainingFieldInClass[0].substring(1);
                // The setter is looked up with the parameter type reported by the local map, so
                // the target setter must declare exactly that type.
                constrainingObject.getClass().getMethod(constrainingFieldInClass[0],tempMap.getType()).invoke(constrainingObject, localValue);
            }
            
            //We have populated the key so ask for the field passing the object                
            Object result = constrainingObject.getClass().getMethod("get"+map.getAnnotation().constrainingClass().getSimpleName(), map.getAnnotation().constrainingClass()).invoke(constrainingObject, constrainingObject);
            
            // The lookup method is "get" plus the class's simple name, called with the populated
            // object as its own argument. A null result counts as an invalid identifier.
            if(result == null){
                this.putErrorMessage(error, map.getAnnotation().errorMessage(), map.getName()+" = '"+value+"' was not a valid '"+constrainingObject.getClass().getSimpleName()+"' identifer");
            }
        }
    }

    /**
     * Checks xpath against local dependency document if available
     * 
     * @param map Field mapped against for error reporting
     * @param value Field value for error reporting
     * @param error error type
     * @param instanceDocument Current dependency document
     * @throws Exception
     */
    private void checkXPath(AnnotationMap<Validate> map,
            Object value, Enum error, Document instanceDocument) throws Exception {
        // Each expression is evaluated against the dependency document and records a failure when
        // it selects nothing. For example, "/Foo[@two]" fails while property two is null, because
        // null properties get no attribute.
        if(map.getAnnotation().xpath().length > 0){
            for(String xpathString:map.getAnnotation().xpath()){
                XPath dependencyPath = XPath.newInstance(xpathString);
                if(dependencyPath.selectSingleNode(instanceDocument) == null){
                    this.putErrorMessage(error, map.getAnnotation().errorMessage(), map.getName()+" dependency '"+xpathString+"' was not a valid.");
                }
            }
        }
    }

    /**
     * Checks if field value adhears to the datePattern if present
     * 
     * @param map Field mapped against for error reporting
     * @param value field value
     * @param error error type
     */
    private void checkDatePatern(AnnotationMap<Validate> map,
            Object value, Enum error) {
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over.
        if (!map.getAnnotation().datePattern().equals(
                "##default##")) {            
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(map.getAnnotation().datePattern());
            simpleDateFormat.setLenient(false);
            try{
                simpleDateFormat.parse(value.toString());
            }catch(ParseException e){
                this.putErrorMessage(error, map.getAnnotation().errorMessage(), map.getName()+" = '"+value+"' was not a valid date: '"+map.getAnnotation().datePattern()+"'");
            }
        }
    }

    /**
     * Checks if notPattern adhere to field value and fails if it does match
     * 
     * @param map Field mapped against for error reporting
     * @param value field value
     * @param error error type
     */
    private void checkNotMatchesPatern(AnnotationMap<Validate> map,
            Object value, Enum error) {
        // The whole toString must match, as with String.matches. A match is the failure here.
        if (!map.getAnnotation().notPattern().equals(
                "##default##") && value != null && value.toString().matches(map.getAnnotation().notPattern())) {
            this.putErrorMessage(error, map.getAnnotation().errorMessage(), map.getName()+" = '"+value+"' matched pattern: "+map.getAnnotation().notPattern());
        }
    }

    /**
     * Checks if pattern adhere to field value
     * 
     * @param map Field mapped against for error reporting
     * @param value Field value
     * @param error Type
     * @param instanceDocument Current dependency document
     */
    private void checkMatchesPatnern(AnnotationMap<Validate> map,
            Object value, Enum error, Document instanceDocument) {
        if (map.getAnnotation().pattern().length > 0) {
            for (String pattern : map.getAnnotation().pattern()) {
                // An entry is either a bare regex tested against this property, or
                // "name##split##regex" tested against another property. For example,
                // "two##split##\\d+" checks property two while validating this one.
                String[] namePattern = pattern.split("##split##");
                
                //valiate single pattern against itself
                if(namePattern.length == 1){
                    namePattern = new String[]{map.getName(),namePattern[0]};
                }
                // The value is read from the dependency document, not from value. A referenced
                // property that was null has no attribute and passes.
                String tempValue = instanceDocument.getRootElement().getAttributeValue(namePattern[0]);
                if(tempValue != null && !tempValue.matches(namePattern[1])){
                    this.putErrorMessage(error, map.getAnnotation().errorMessage(),
                                         namePattern[0]+" = '"+tempValue+"' didn't match pattern: "+namePattern[1]);
                }
            }
        }
    }

    /**
     * Check not empty string
     * 
     * @param map
     *            Field mapped against for error reporting
     * @param value
     *            field value
     * @param error
     *            error type
     * @return True if empty
     */
    private boolean checkNotEmptyString(AnnotationMap<Validate> map, Object value, Enum error) {
        // A whitespace-only value counts as empty, and null never does. The result is returned,
        // and later checks are skipped, even when notEmpty is false.
        boolean isEmpty = value != null && value.toString().trim().equals("");
        if(map.getAnnotation().notEmpty() && isEmpty){            
            this.putErrorMessage(error, map.getAnnotation().errorMessage(), map.getName()+" = '"+value+"' can't empty");
        }
        return isEmpty;
    }

    /**
     * Check not default
     * 
     * @param map Field mapped against for error reporting
     * @param value field value
     * @param defaultValue Value set at construction
     * @param error Type
     * @return True if Default
     */
    private boolean checkNotDefault(AnnotationMap<Validate> map, Object value, Object defaultValue, Enum error) {
        // isDefault is returned, and later checks are skipped, whether or not notDefault is set.
        boolean isDefault = ScreenConstants.areSame(value,defaultValue);        
        if(map.getAnnotation().notDefault() && isDefault){
            this.putErrorMessage(error, map.getAnnotation().errorMessage(), map.getName()+" = '"+value+"' can't be default of '"+defaultValue+"'");
        }
        return isDefault;
    }

    /**
     * Check not null
     * 
     * @param map
     *            Field mapped against for error reporting
     * @param value
     *            field value
     * @param error
     *            error type
     */
    private void checkNotNull(AnnotationMap<Validate> map, Object value, Enum error) {
        // Fires only when notNull is set and the accessor returned null.
        if(map.getAnnotation().notNull() && value == null){
            this.putErrorMessage(error, map.getAnnotation().errorMessage(), map.getName()+" can't be null");
        }
    }
    
    /**
     * Make a holder for error information
     * @param errorEnum
     * @param errorMessage
     * @param reason
     */
    public void putErrorMessage(Enum errorEnum, String errorMessage,
            String reason) {
        ErrorMessage errorMessageHolder = new ErrorMessage();
        errorMessageHolder.setError(errorEnum);
        errorMessageHolder.setReason(reason);
        
        boolean addErrorTypeToMessage = false;        
        // With null or the default marker, the message is the enum's toString and the reason is
        // appended to the joined text. A custom message is joined without the reason, though the
        // holder still carries it.
        if(errorMessage == null || errorMessage.equals("##default##")){
            errorMessage = errorEnum.toString();
            errorMessageHolder.setMessage(errorMessage);
            addErrorTypeToMessage = true;
        }
        else{
            errorMessageHolder.setMessage(errorMessage);
        }


        String message = this.errorHashtable.get(errorEnum);
        if (message == null) {
            message = errorMessage + (addErrorTypeToMessage ? " " + reason : "");
        } else {
            // Further failures for the same enum are joined with ",\n". For example:
            // "param1Invalid one = 'x' didn't match...,\nparam1Invalid one can't be null".
            message = message + ",\n" + errorMessage + (addErrorTypeToMessage ? " " + reason : "");
        }
        
        this.errorMessageVector.add(errorMessageHolder);
        this.errorMap.put(errorEnum.toString(), errorMessageHolder);
        this.errorHashtable.put(errorEnum, message);
    }
    
    /**
     * Get the error message from the enum
     * 
     * @param errorEnum Enum to search against
     * @return Single error message
     */
    public String getErrorMessage(Enum errorEnum){
        // Returns null when no failure was recorded for the enum.
        return this.errorHashtable.get(errorEnum);
    }
    
    /**
     * Tests the hashtable for a specific error
     * 
     * @param errorEnum Current search Enum
     * @return True if error found
     */
    public boolean hasError(Enum errorEnum){
        return this.errorHashtable.containsKey(errorEnum);
    }
    
    /**
     * Obtain a count of the errors
     * 
     * @return Error count
     */
    public int getErrorCount(){
        // Counts distinct error enums, not individual failures.
        return this.errorHashtable.size();
    }
    
    /**
     * Obtain the concatenation of all the errors found
     * 
     * @return Formatted error messages
     */
    public String getErrorMessages(){
        String errorMessageText = "";
        // Order follows Hashtable enumeration, not the order the failures were found.
        Enumeration<String> errorMessageEnumeration = this.errorHashtable.elements();
        while(errorMessageEnumeration.hasMoreElements()){
            String errorMessage = errorMessageEnumeration.nextElement();
            errorMessageText += errorMessage +"\n";
        }
        return errorMessageText;
    }

    /**
     * @return the errorMessageVector
     */
    public Vector<ErrorMessage> getErrorMessageVector() {
        // This is the live Vector, cleared by the next isValid.
        return this.errorMessageVector;
    }

    /**
     * @return the errorMap
     */
    public Hashtable<String, ErrorMessage> getErrorMessageMap() {
        // This is the live table, cleared by the next isValid. It holds the last holder per enum
        // name.
        return this.errorMap;
    }

}
