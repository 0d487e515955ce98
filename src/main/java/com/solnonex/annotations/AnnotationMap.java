package com.solnonex.annotations;

import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Table;
import com.solnonex.components.ScreenConstants;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class maps an annotated bean property to its name, the method that is used to set the value( usually a setter method) and the method that is used to get the value( usually the getter method).
 *
 * @param <K> The Annotation class that the annotation map is associated to.
 */
public class AnnotationMap< K extends Annotation >
{
    // *******
    // * Fields
    // *******
	
    /**
     * the accessor method of the map.
     */
    private Method accessorMethod = null;

    /**
     * the modifier method of the map.
     */
    private Method mutatorMethod = null;

    /**
     * the mutator-parameter class type.
     */
    private Class type = null;

    /**
     * the name of the annotation.
     */
    private String name = null;

    /**
     * the annotation instance.
     */
    private K annotation;

    /**
     * the class that this annotation is mapped to.
     */
    private Class< K > annotationClass = null;
    
    /**
     * the class that contains this map.
     */
    private Class declaringClass;
    
    
    /**
     * the field name that this map is associated with.
     */
    private String fieldName;
    
    /**
     * the table name that is prepended to the name when set.
     */
    private String tableName;
    
    // *********
    // * methods
    // *********
    
    /**
     * The only construction method.
     * 
     * @param annotationClass
     * 		the annotation class associated to this map.
     * @param columnName
     * 		the name of the mapping.
     * @param fieldName
     * 		the field name associated to this map.
     * @param declaringClass
     * 		the class that contains this map.
     */
    public AnnotationMap(Class< K > annotationClass, String columnName, String fieldName, Class declaringClass)
    {
        // set name.
        this.name = columnName;
        
        // set annotation class
        this.annotationClass = annotationClass;
        
        // set declaring class.
        this.declaringClass = declaringClass;
        
        // set field name.
        this.fieldName = fieldName;
    }
    
    /**
     * @return The accessor method.
     */
    public final Method getAccessorMethod()
    {
        return accessorMethod;
    }

    /**
     * 
     * @return The class that this map was constructed by.
     */
    public Class getDeclaringClass()
    {
    	return declaringClass;
    }
    
    /**
     * sets the AccessorMethod.
     * 
     * @param accessorMethod
     *            The accessorMethod to set.
     */
    public final void setAccessorMethod(Method accessorMethod)
    {
        // The field is assigned before the mutator lookup below. This way setMutatorMethod, when
        // it calls back here, sees an accessor and does not look one up again.
        this.accessorMethod = accessorMethod;
        // Methods found through getDeclaredMethods may be private, so access is opened before they
        // are invoked later.
        accessorMethod.setAccessible(true);

        // now that we have an accessor using the class annotation, try to find the mutator.
        if ( annotationClass != null && accessorMethod.isAnnotationPresent(annotationClass) )
        {
            // A mutator carrying the same annotation, if set later, replaces this instance.
            annotation = accessorMethod.getAnnotation(annotationClass);

            // try to set the mutator method, but if it is already set, then quit.
            if (getMutatorMethod() == null)
            {
                String mutatorMethodName = null;

                if (accessorMethod.getName().startsWith("get"))
                {
                    // For example, "getName" becomes "setName", and "isActive" becomes
                    // "setActive".
                    mutatorMethodName = accessorMethod.getName().replaceFirst("get", "set");
                }
                else if (accessorMethod.getName().startsWith("is"))
                {
                    mutatorMethodName = accessorMethod.getName().replaceFirst("is", "set");
                }

                // retrieve the mutator using the name.
                try
                {
                    if (mutatorMethodName != null)
                    {
                        // ToStringInclude and Equal annotations do not look up a mutator.
                        if (( annotation instanceof ToStringInclude ) == false && 
                        	( annotation instanceof Equal ) == false  )
                        {
                            // The setter is searched only among methods declared on the getter's
                            // own class, taking exactly the getter's return type. An inherited
                            // setter is not found, and the mutator then stays null.
                            setMutatorMethod(accessorMethod.getDeclaringClass().getDeclaredMethod(mutatorMethodName, accessorMethod.getReturnType()));
                        }
                    }
                }
                catch (SecurityException e)
                {
                    e.printStackTrace();
                }
                catch (NoSuchMethodException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @return The mutatorMethod.
     */
    public final Method getMutatorMethod()
    {
        return mutatorMethod;
    }

    /**
     * sets the mutator method.
     * 
     * @param mutatorMethod
     *            The mutatorMethod to set.
     */
    public final void setMutatorMethod(Method mutatorMethod)
    {
        // The field is assigned first, so a setAccessorMethod call made from here finds a mutator
        // and does not look one up in turn.
        this.mutatorMethod = mutatorMethod;
        mutatorMethod.setAccessible(true);

        // set the class type.
        if (type == null)
        {
            // Only the first mutator fixes the type, and later replacements keep it. The mutator
            // must take at least one parameter.
            type = mutatorMethod.getParameterTypes()[0];
        }

        // load the annotation.
        if ( ( annotationClass != null ) && mutatorMethod.isAnnotationPresent(annotationClass) )
        {
            annotation = mutatorMethod.getAnnotation(annotationClass);
        }

        // if the accessor is not yet set we will automatically default and set it. this will aide us in
        // the event the coder forgot an annotation on an accesssor method. in which case we will pattern
        // pull the public method up.
        if ((getAccessorMethod() == null) && annotationClass != null )
        {
            String accessorMethodName = null;
            Class parameterType = mutatorMethod.getParameterTypes()[0];

            // Both boolean and Boolean setters map to an "is" getter, e.g. "setActive" becomes
            // "isActive"; "setName" becomes "getName".
            if (parameterType == Boolean.class || parameterType == boolean.class)
            {
                accessorMethodName = mutatorMethod.getName().replaceFirst("set", "is");
            }
            else
            {
                accessorMethodName = mutatorMethod.getName().replaceFirst("set", "get");
            }

            if (accessorMethodName != null)
            {
                try
                {
                    // Unlike the mutator lookup, getMethod also finds public inherited getters,
                    // but not private ones.
                    setAccessorMethod(mutatorMethod.getDeclaringClass().getMethod(accessorMethodName, (Class[])null));
                }
                catch (SecurityException e)
                {
                    e.printStackTrace();
                }
                catch (NoSuchMethodException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @return The type.
     */
    public final Class getType()
    {
        return type;
    }

    /**
     * @return The name.
     */
    public final String getName()
    {
    	// if the table name is set, prepend the name. 
    	if ( tableName != null )
    	{
    		return tableName + "." + name;
    	}
    	else
		{
			return name;
		}
    }
    
    /**
     * 
     * @return The field name associated to this annotation vector.
     */
    public final String getFieldName()
    {
    	return fieldName;
    }
    
    /**
     * @return The annotation.
     */
    public final K getAnnotation()
    {
        return annotation;
    }

    /**
     * sets the annotation.
     * 
     * @param annotation
     *            the annotation to set.
     */
    public void setAnnotation(K annotation)
    {
        this.annotation = annotation;
    }

    /**
     * sets the field upon the given object to the value held by the default object.
     * 
     * @param table
     *            The object's table.
     * @param object
     *            The object in which the method is invoked.
     * @param testDefaultObject
     *            The default object to test and set.
     */
    public void setAsDefault(Table table, Object object, Object testDefaultObject)
    {
        try
        {
            // copy the default object's value onto the object.
            getMutatorMethod().invoke(object, getAccessorMethod().invoke(testDefaultObject));
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Decides if the field annotation describes a default value.
     * 
     * @param table
     *            The object's table.
     * @param object
     *            The object being processed.
     * @param testDefaultObject
     *            The default object to test and set.
     * 
     * @return True, if the field value represents a default value. False otherwise.
     */
    public boolean isDefaultValue(Table table, Object object, Object testDefaultObject)
    {
        // Any failure, including a missing accessor, makes this return false.
        try
        {
            // retrieve the field value
            Object value = getAccessorMethod().invoke(object);
            // retrieve the test value.
            Object testValue = getAccessorMethod().invoke(testDefaultObject);

            // compare for equality.
            if (ScreenConstants.areSame(value, testValue))
            {
                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }
    
    
    /**
     * retrieves the value associated to the annotation though invoking the accesssor method on the object supplied.
     * 
     * @param instanceObject
     * 			the object to retrieve the value.
     * @return
     * 		the object that was returned after executing the accessor method.
     */
    public Object getValue( Object instanceObject )
    {
		try {
			// A failure returns null, the same as an accessor that returned null.
			return getAccessorMethod().invoke( instanceObject );
		} catch (InvocationTargetException e) {
			if (getAccessorMethod() != null ) {
				System.out.println ("problem with " + getAccessorMethod().getName() + " and " + instanceObject.getClass().getCanonicalName());
			} else {
				System.out.println ("problem with null accessor method in " + getName() + " and " + instanceObject.getClass().getCanonicalName());
			}
			
			// The cause is the exception thrown inside the accessor itself.
			e.getCause().printStackTrace();
		} catch (Exception e) {
			if (getAccessorMethod() != null ) {
				System.out.println ("problem with " + getAccessorMethod().getDeclaringClass().getSimpleName() + ":" + getAccessorMethod().getName() + " and " + instanceObject.getClass().getSimpleName());
			} else {
				System.out.println ("problem with null accessor method in " + getName() + " and " + instanceObject.getClass().getSimpleName());
			}
			e.printStackTrace();
		}
		
		return null;
    }
    
    /**
     * a method used in debugging/logging to get useful information about the contents of the object.
     * @return A string representation of the object.
     */
    @Override
    public String toString()
    {
    	return "[" + name + "," + accessorMethod + "," + mutatorMethod + "]";
	}


    /**
     * pattern matches a tablename and a name in the format of &lt;tablename&gt;.&lt;name&gt; and returns just the simple name &lt;name&gt;.
     * 
     * @return 
     * 		The simple name( what appears after the &lt;tablename&gt;. pattern.
     */
	public String getSimpleName() {
		
		if (name != null )
		{
			// For example, "person.firstname" gives "firstname". Names with no dot or with more
			// than one dot, such as "a.b.c", come back whole.
			String[] splitName = name.split( "\\." );
			
			if ( splitName.length == 2)
			{
				return splitName[1];
			}
			else
			{
				return name;
			}
		}
		else
		{
			return name;
		}
	}
}
