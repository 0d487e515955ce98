/*
 * Maps bean getter and setter methods to property names by reflection and writes loosely typed
 * values into beans. getAmHashtable scans a class's public methods for a given annotation. For
 * each one it derives a lower-cased key from the annotation's name() value or from the method
 * name. It then groups each getter with its setter in an AnnotationMap under that key.
 * invokeObjectValueMutator takes such a map, or a type and setter directly, and converts a value,
 * often text, to the setter's parameter type before invoking it.
 */
package com.solnonex.annotations;

import com.solnonex.components.ScreenConstants;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;

/**
 * Utility class to hold the general annotation constants we use
 * @see com.solnonex.annotations.sql.SqlAnnotationProcessor
 *
 */

public  abstract  class AnnotationConstants{

    /**
     * Marker meaning no name was given; convertMethodNameToFieldName derives a name from the
     * method only when it receives exactly this value.
     */
    public static final String DEFAULT_STRING = "##default##";
    public static final String FORMAT_SPLITER= "##split##";

    public class DefaultAnnotationClass{
    };

    public enum DefaultErrorEnum{};

    /**
     * Hash table holding the bean maps, keyed by annotation class name plus class name.
     */
    private static Hashtable<String, Hashtable<String, AnnotationMap<?>>> mapCacheHashTable = new Hashtable<String, Hashtable<String, AnnotationMap<?>>>(){};

    /**
     * Simple static utility to transform an object's method name to
     * the corresponding field name so that people don't have a beanName
     * tag on their annotation
     * @param annotationName
     * @param methodName
     * @return
     */
    public static final String convertMethodNameToFieldName(String annotationName, String methodName){
        // An explicit name comes back unchanged. Otherwise the get, is, set or has prefix is
        // dropped and the next letter lower-cased, so getFirstName gives firstName and isActive
        // gives active. A name with none of these prefixes is kept whole, and a name that is
        // exactly one of the prefixes, such as get, makes substring throw
        // StringIndexOutOfBoundsException.
        if (annotationName.equals(DEFAULT_STRING)){
            annotationName = methodName;
            if (annotationName.startsWith("get")){
                annotationName = annotationName.substring(3,4).toLowerCase() + annotationName.substring(4);
            }else if (annotationName.startsWith("is")){
                annotationName = annotationName.substring(2,3).toLowerCase() + annotationName.substring(3);
            }else if (annotationName.startsWith("set")){
                annotationName = annotationName.substring(3,4).toLowerCase() + annotationName.substring(4);
            }else if (annotationName.startsWith("has")){
                annotationName = annotationName.substring(3,4).toLowerCase() + annotationName.substring(4);
            }
        }
        return annotationName;
    }

    public static final String convertFieldToSetMethod(String fieldName){
        return "set" + fieldName.substring(0,1).toUpperCase() + fieldName.substring(1);
    }


    public static <K extends Annotation> Hashtable<String, AnnotationMap<?>> getAmHashtable(Class<K> annotationClass, Class clazz){
        // Get the beanName of a column annotation in order to map the bean to the db column
        Method annotationNameMethod = null;
        // An annotation type without a name() method leaves annotationNameMethod null, so every
        // key is then derived from the method name alone.
        try{
            annotationNameMethod = annotationClass.getMethod("name", (Class[])null);
        }catch(Exception e){
            // ignore...
        }

        // Get all the columns in the columnMap
        Method[] methods = clazz.getMethods();

        Hashtable<String, AnnotationMap<?>> amHashtable =  mapCacheHashTable.get(annotationClass.getSimpleName() + "" + clazz.getName());
        amHashtable = new Hashtable<String, AnnotationMap<?>>();
        // getMethods includes inherited public methods and returns them in no particular order,
        // which decides which method is seen first for a key.
        for(Method method : methods){
            if (method.isAnnotationPresent(annotationClass)){
                String beanName = null;
                String fieldName = null;

                boolean nameOverride = false;
                if (annotationNameMethod != null && method.getAnnotation(annotationClass) != null){
                    try {
                        // If name() returns DEFAULT_STRING the key still comes from the method
                        // name; nameOverride becomes true whenever this reflective call succeeds,
                        // even for the default value.
                        beanName = convertMethodNameToFieldName((String) annotationNameMethod.invoke(method.getAnnotation(annotationClass), (Object[])null), method.getName());
                        nameOverride = true;
                    } catch (Exception e) {
                        beanName = convertMethodNameToFieldName(DEFAULT_STRING, method.getName());
                        e.printStackTrace();
                    }
                }else{
                    beanName = convertMethodNameToFieldName(DEFAULT_STRING, method.getName());
                }


                // Keys and field names are lower-cased, so getFirstName annotated with name
                // FIRST_NM is stored under first_nm with field name firstname, and a getter and
                // setter named alike share one AnnotationMap.
                fieldName = convertMethodNameToFieldName(DEFAULT_STRING, method.getName()).toLowerCase();
                beanName = beanName.toLowerCase();

                AnnotationMap<?> columnAccessorMutatorMap = amHashtable.get(beanName);
                if (columnAccessorMutatorMap == null){
                    // The map is created on the first annotated method for a key; setting a method
                    // on it also looks up its counterpart by name.
                    columnAccessorMutatorMap = new AnnotationMap<K>(annotationClass, beanName, fieldName, clazz);
                    amHashtable.put(beanName, columnAccessorMutatorMap);
                }

                // Only names starting with set count as mutators; any other annotated method, such
                // as getX, isX or hasX, is stored as the accessor. Without nameOverride the first
                // method stored for a key is kept; with it, later methods replace earlier ones.
                if (method.getName().startsWith("set")){
                    if (columnAccessorMutatorMap.getMutatorMethod() == null || nameOverride)
                        columnAccessorMutatorMap.setMutatorMethod(method);
                }else{
                    if (columnAccessorMutatorMap.getAccessorMethod() == null || nameOverride)
                        columnAccessorMutatorMap.setAccessorMethod(method);
                }
            }
        }

        mapCacheHashTable.put(annotationClass.getSimpleName() + "" + clazz.getName(), amHashtable);

        return amHashtable;
    }


    public static void invokeObjectValueMutator(AnnotationMap<?> map, Object instanceObject, Object valueObject) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, ParseException{
        // A null map or value returns without calling the setter, so this path never writes null
        // into a bean.
        if (map == null || valueObject == null){
            return;
        }

        Class type = map.getType();
        Method mutatorMethod = map.getMutatorMethod();
        invokeObjectValueMutator(type, mutatorMethod, instanceObject, valueObject);
    }

    public static void invokeObjectValueMutator(Class type, Method mutatorMethod, Object instanceObject, Object valueObject) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, ParseException{
        // for easy mapping, set the accessor method to parameter type
        // and some type conversion
        if (type == Integer.TYPE || type == Integer.class) {
            // Numeric and boolean types, primitive or wrapper, are parsed from the value's
            // toString(): a Double 12.0 gives 12.0, which Integer.parseInt rejects with
            // NumberFormatException. Boolean.parseBoolean gives false for any text other than true
            // in any case.
            mutatorMethod.invoke(instanceObject, Integer.parseInt(valueObject.toString()));
        }else if (type == Float.TYPE || type == Float.class) {
            mutatorMethod.invoke(instanceObject, Float.parseFloat(valueObject.toString()));
        }else if (type == Boolean.TYPE || type == Boolean.class) {
            mutatorMethod.invoke(instanceObject, Boolean.parseBoolean(valueObject.toString()));
        }else if (type == Double.TYPE || type == Double.class) {
            mutatorMethod.invoke(instanceObject, Double.parseDouble(valueObject.toString()));
        }else if (type == Long.TYPE || type == Long.class) {
            mutatorMethod.invoke(instanceObject, Long.parseLong(valueObject.toString()));
        }else if (type == Short.TYPE || type == Short.class) {
            mutatorMethod.invoke(instanceObject, Short.parseShort(valueObject.toString()));
        }else if (type == Byte.TYPE || type == Byte.class) {
            mutatorMethod.invoke(instanceObject, Byte.parseByte(valueObject.toString()));
        }else if (type == Date.class){
            // Any Date, including a Timestamp, is passed through. Anything else is cast to String,
            // so a non-text value raises ClassCastException, and text not matching the default
            // date format raises ParseException.
            if (valueObject instanceof Date){
                mutatorMethod.invoke(instanceObject, valueObject);
            }else{
                mutatorMethod.invoke(instanceObject, ScreenConstants.defaultDateFormat.parse((String) valueObject));
            }
        }else if (type == Timestamp.class){
            if (valueObject instanceof Timestamp){
                mutatorMethod.invoke(instanceObject, valueObject);
            }else{
                mutatorMethod.invoke(instanceObject, new Timestamp(ScreenConstants.defaultDateTimeFormat.parse((String) valueObject).getTime()));
            }
        }else if (type == String.class){
            String value = valueObject.toString();
            if (value != null ){
                // Surrounding whitespace is removed, so " abc " is stored as abc.
                value = value.trim();
            }
            mutatorMethod.invoke(instanceObject, value);
        }else if (type.isEnum()){
            String value = valueObject.toString();
            if (value != null ){
                value = value.trim();
            }
            // The trimmed text must match a constant name exactly, or Enum.valueOf throws
            // IllegalArgumentException.
            mutatorMethod.invoke(instanceObject, Enum.valueOf(type, value));
        }else {
            // just do it!!
            mutatorMethod.invoke(instanceObject, valueObject);
        }
    }

}
