/*
 * Stores per-field string-array options for one model, keyed by lower-cased field name and then by
 * option constant. The set of field names is fixed when the map is built, and any other name fails
 * with NoSuchFieldException.
 */
package com.solnonex.annotations;

import java.lang.reflect.Method;
import java.util.HashMap;

public class AnnoationControlMap{
    public enum AnnotationVariablesConstants{
        CASE_INSENSITIVE_SEARCH
    }

    /**
     * The map:
     * key: lower-case field name
     * value: HashMap of key: AnnotationVariablesConstants value: value
     */
    private HashMap<String, HashMap<AnnotationVariablesConstants, String[]>> annotationVariables = new HashMap<String, HashMap<AnnotationVariablesConstants, String[]>>();

    public AnnoationControlMap(AnnotationModel annotationModel){
        // Initialize the map so we have the methods for later use
        Method[] methods = annotationModel.getClass().getMethods();
        // Every public method, including those inherited from Object, yields a key: getName and
        // setName both give name, getClass gives class, and toString is kept whole as tostring.
        for(Method method : methods){
            // make field name
            String name = AnnotationConstants.convertMethodNameToFieldName(AnnotationConstants.DEFAULT_STRING, method.getName());
            annotationVariables.put(name.toLowerCase(), new HashMap<AnnotationVariablesConstants, String[]>());
        }
    }

    public void setAnnotationFieldVariable(String fieldName, AnnotationVariablesConstants constant, String...value) throws NoSuchFieldException{
        if (!annotationVariables.containsKey(fieldName.toLowerCase())){
            throw new NoSuchFieldException();
        }

        // Replaces any earlier values stored for the same constant.
        annotationVariables.get(fieldName.toLowerCase()).put(constant, value);
    }

    public String[] getAnnotationFieldVariable(String fieldName, AnnotationVariablesConstants key) throws NoSuchFieldException{
        if (!annotationVariables.containsKey(fieldName.toLowerCase())){
            throw new NoSuchFieldException();
        }
        // Null when the option was never set for a known field.
        return annotationVariables.get(fieldName.toLowerCase()).get(key);
    }

    public HashMap<String, HashMap<AnnotationVariablesConstants, String[]>> getAnnotationVariables(){
        return annotationVariables;
    }
}
