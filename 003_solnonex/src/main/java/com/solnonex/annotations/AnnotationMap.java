/*
 * Holds one bean property's getter, setter, value type and annotation, and reads, writes and
 * compares that property on given objects by reflection. setAccessorMethod and setMutatorMethod
 * each assign their method first. Then, if the other method is still missing, they look it up on
 * the declaring class by the conventional name and call the other setter. Because that setter sees
 * its counterpart already set, the pairing stops after one hop. Lookup failures are printed rather
 * than thrown, leaving the missing method null.
 */
package com.solnonex.annotations;

import com.solnonex.annotations.sql.Table;
import com.solnonex.components.ScreenConstants;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A simple tool that helps processing field data
 * to and from a backing/instance Object
 *
 *  This contains the field name, accessor method, mutator method and type of the given field.
 *   The type is taken from the mutator method's parameter type. Setting one of the
 *   methods looks up the matching other one by name.
 *
 */
public class AnnotationMap<K extends Annotation> {
    private Method accessorMethod = null;
    private Method mutatorMethod = null;
    /**
     * Taken from the parameter of the first mutator set and never replaced afterwards.
     */
    private Class type = null;
    private String name = null;
    private K annotation;

    private Class<K> annotationClass = null;

    private Class declaringClass;

    private String fieldName;


    public AnnotationMap(Class<K> annotationClass, String beanName, String fieldName, Class declaringClass) {
        this.name = beanName;
        this.annotationClass = annotationClass;
        this.declaringClass = declaringClass;
        this.fieldName = fieldName;
    }

    public final Method getAccessorMethod() {
        return accessorMethod;
    }

    public Class getDeclaringClass(){
        return declaringClass;
    }

    public final void setAccessorMethod(Method accessorMethod) {
        this.accessorMethod = accessorMethod;

        // Only an accessor carrying the annotation records it and tries to pair a mutator. getName
        // pairs with setName and isActive with setActive, taking the getter's return type; hasX
        // and other names find no mutator.
        if (accessorMethod.isAnnotationPresent(annotationClass)) {
            this.annotation = accessorMethod.getAnnotation(annotationClass);

            if (getMutatorMethod() == null){
                String mutatorMethodName = null;
                if (accessorMethod.getName().startsWith("get")){
                    mutatorMethodName = accessorMethod.getName().replaceFirst("get", "set");
                }else if (accessorMethod.getName().startsWith("is")){
                    mutatorMethodName = accessorMethod.getName().replaceFirst("is", "set");
                }

                try{
                    // A ToStringInclude annotation skips the mutator lookup, so such maps keep no
                    // setter from this path.
                    if ((mutatorMethodName != null)
                            && !(annotation instanceof ToStringInclude)){
                        // set the mutator method
                        setMutatorMethod(accessorMethod.getDeclaringClass().getMethod(mutatorMethodName, accessorMethod.getReturnType()));
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final Method getMutatorMethod() {
        return mutatorMethod;
    }

    public final void setMutatorMethod(Method mutatorMethod) {
        this.mutatorMethod = mutatorMethod;
        if (this.type == null){
            // A method with no parameters throws ArrayIndexOutOfBoundsException here.
            this.type = mutatorMethod.getParameterTypes()[0];
        }

        // When both methods are annotated and the accessor is found next, setAccessorMethod
        // overwrites this annotation with the getter's.
        if (mutatorMethod.isAnnotationPresent(annotationClass)) {
            this.annotation = mutatorMethod.getAnnotation(annotationClass);
        }

        if (getAccessorMethod() == null){
            String accessorMethodName = null;

            Class parameterType = mutatorMethod.getParameterTypes()[0];

            // Boolean and boolean setters pair with is-getters, so setActive pairs with isActive;
            // every other type pairs with a get-getter, looked up with no parameters.
            if (parameterType == Boolean.class ||  parameterType == Boolean.TYPE){
                accessorMethodName = mutatorMethod.getName().replaceFirst("set", "is");
            }else{
                accessorMethodName = mutatorMethod.getName().replaceFirst("set", "get");
            }

            if (accessorMethodName != null){
                // set the accessor method
                try {
                    setAccessorMethod(mutatorMethod.getDeclaringClass().getMethod(accessorMethodName, (Class[])null));
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final Class getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    public final String getFieldName() {
        return fieldName;
    }

    public final K getAnnotation() {
        return this.annotation;
    }

    public void setAnnotation(K annotation) {
        this.annotation = annotation;
    }


    public void setAsDefault(Table table, Object object, Object testDefaultObject){
        try {
            // Copies the value read from testDefaultObject into object. Only the listed reflection
            // exceptions are caught; a null accessor or mutator raises NullPointerException to the
            // caller.
            this.getMutatorMethod().invoke(object, this.getAccessorMethod().invoke(testDefaultObject));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    public boolean isDefaultValue(Table table, Object object, Object testDefaultObject){
        try {
            // Reads the property from both objects; any failure is printed and reported as not
            // default.
            Object value = this.getAccessorMethod().invoke(object);
            Object testValue = this.getAccessorMethod().invoke(testDefaultObject);

            if (ScreenConstants.areSame(value, testValue)){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Calls the accessor on the instanceObject
     *
     * @param instanceObject
     * @return
     */
    public Object getValue(Object instanceObject){
        try {
            // Returns null on any failure, and also when the getter itself returns null. A null
            // accessor raises NullPointerException, which the general catch reports by property
            // name.
            return this.getAccessorMethod().invoke(instanceObject);
        }catch(java.lang.reflect.InvocationTargetException ite){
            if (getAccessorMethod() != null){
                System.out.println("problem with " + this.getAccessorMethod().getName() + " and " + instanceObject.getClass().getCanonicalName());
            }else{
                System.out.println("problem with null accessor method in " + this.getName()  + " and " + instanceObject.getClass().getCanonicalName());
            }
            // The getter's own exception is the cause, so its trace is printed instead of the
            // reflection wrapper's.
            ite.getCause().printStackTrace();
        }catch (Exception e) {
            if (getAccessorMethod() != null){
                System.out.println("problem with " + this.getAccessorMethod().getDeclaringClass().getSimpleName() + ":"  + this.getAccessorMethod().getName() + " and " + instanceObject.getClass().getSimpleName());
            }else{
                System.out.println("problem with null accessor method in " + this.getName()  + " and " + instanceObject.getClass().getSimpleName());
            }
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString(){
        return "[" + name + "," + accessorMethod + "," + mutatorMethod + "]";
    }
}
