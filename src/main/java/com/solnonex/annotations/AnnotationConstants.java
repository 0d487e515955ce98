package com.solnonex.annotations;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.components.ScreenConstants;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;

/**
 * Abstract holder of static helpers that map a bean's methods to annotation names, and of the
 * shared cache those maps are kept in.
 */
public abstract class AnnotationConstants
{
    // *********
    // * inner class
    // *********

    @SuppressWarnings("all")
	public class DefaultAnnotationClass
    {
    }

    @SuppressWarnings("all")
	public static enum DefaultErrorEnum
    {
    }

    // *********
    // * fields
    // *********

    /**
     * the default string for annotations. this basically translates to no
     * string( null ) but is required because you can't set an annotation with
     * null( has to be compiled constant).
     */
    public static final String DEFAULT_STRING = "##default##";

    /**
     * the formatting splitter must be a unique identifier.
     */
    public static final String FORMAT_SPLITER = "##split##";

    /**
     * a cache table towards more efficiently provide annotation info.
     */
    @SuppressWarnings( { "unchecked", "serial" })
    protected static Hashtable< String, Hashtable< String, AnnotationMap< ? > > > mapCacheHashTable = new Hashtable< String, Hashtable< String, AnnotationMap< ? > > >()
    {
    };

    // *********
    // * methods
    // *********

    /**
     * converts a methodname to the assumed field name used ifthere an
     * annotation name is not specified.
     * 
     * @param annotationName
     *            The annotations specified name.
     * @param methodName
     *            The methods name.
     * 
     * @return The field name of the method.
     */
    public final static String convertMethodNameToFieldName(String annotationName, String methodName)
    {
        // if no name passed, translate the method to it's corresponding field
        // name.
        if (annotationName.equals(DEFAULT_STRING))
        {
            // The name is derived by dropping a get, is, set or has prefix and lower-casing the
            // next letter. Method names with none of these prefixes come back unchanged, and so
            // does any name other than DEFAULT_STRING.
            annotationName = methodName;

            if (annotationName.startsWith("get"))
            {
                // For example, "getFirstName" becomes "firstName".
                annotationName = annotationName.substring(3, 4).toLowerCase() + annotationName.substring(4);
            }
            else if (annotationName.startsWith("is"))
            {
                // For example, "isActive" becomes "active".
                annotationName = annotationName.substring(2, 3).toLowerCase() + annotationName.substring(3);
            }
            else if (annotationName.startsWith("set"))
            {
                annotationName = annotationName.substring(3, 4).toLowerCase() + annotationName.substring(4);
            }
            else if (annotationName.startsWith("has"))
            {
                annotationName = annotationName.substring(3, 4).toLowerCase() + annotationName.substring(4);
            }
        }

        // Callers lower-case this result before using it as a key.
        return annotationName;
    }

    /**
     * converts a field name to its set method name.
     * 
     * @param fieldName
     *            The field name to convert.
     * 
     * @return The corresponding set method's name.
     */
    public final static String convertFieldToSetMethod(String fieldName)
    {
        // For example, "firstName" becomes "setFirstName". The field name must be non-empty, or
        // substring(0, 1) throws StringIndexOutOfBoundsException.
        return "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
    }

    /**
     * gets the correct annotation-map per class reference.
     * 
     * @param clazz
     *            The clazz.
     * 
     * @return The correct ColumnAccessorMutatorMap HashTable.
     */
    public static < K extends Annotation > Hashtable< String, AnnotationMap< ? > > getAmHashtable(Class< K > annotationClass, Class clazz)
    {
        // The cache key joins the annotation's simple name and the class's full name, e.g.
        // "Column" plus "model.Person" gives "Columnmodel.Person". With a null annotationClass there is no
        // key, so the table is rebuilt on every call and never cached.
        String amHashtableKey = null;
        Hashtable< String, AnnotationMap< ? > > amHashtable = null;
        Method annotationNameMethod = null;

        // this block of code will retrieve and cache the annotations name
        // method and the annotation-map-hashtable. we use this for caching
        // reasons( optimization).
    	if ( annotationClass != null )
        {
	        // set key amHashTable
	        amHashtableKey = annotationClass.getSimpleName() + clazz.getName();
	
	        // retrieve the hash table from the cache.
	        amHashtable = mapCacheHashTable.get(amHashtableKey);
				
	        // retrieve name method
	        try
	        {
	            // Any annotation type that declares a parameterless name() element can supply an
	            // override name for the methods it marks.
	            Method[] methods = annotationClass.getMethods();
	
	            for (Method annotationClassMethod : methods)
	            {
	                if (annotationClassMethod.getName().equals("name"))
	                {
	                    Class[] classes = annotationClassMethod.getParameterTypes();
	
	                    if (classes == null || classes.length == 0)
	                    {
	                        annotationNameMethod = annotationClassMethod;
	                        break;
	                    }
	                }
	            }
	        }
	        catch (Exception e)
	        {
	            // do not care.
	        }
        }

        // if the table is cached, return it. otherwise, create one.
        if (amHashtable != null)
        {
            // return the table.
            return amHashtable;
        }
        else
        {
            // The new table goes into the cache only after every method has been mapped.
            amHashtable = new Hashtable< String, AnnotationMap< ? > >();
        }

        // this is where we create the mappings. we cycle through all the class
        // methods, inspect their annotations, and create an in order to
        // initialize the annotation-method-mappings. this block is initially
        // inefficient, but the hashtable is cached for later usage.

        // get our objs class methods.
        Method[] publicMethods = clazz.getMethods();
        // getMethods gives public methods including inherited ones, and getDeclaredMethods gives
        // every method of this class including private ones. A public method declared on clazz
        // therefore appears in both arrays and is visited twice.
        Method[] declaredMethods = clazz.getDeclaredMethods();

        // combine our methods from the class( also covers any superclass method
        // calls).
        Method[] methods = new Method[publicMethods.length + declaredMethods.length];
        // Public methods come first. Without a name override, the first method seen for a name
        // keeps its slot.
        System.arraycopy(publicMethods, 0, methods, 0, publicMethods.length);
        System.arraycopy(declaredMethods, 0, methods, publicMethods.length, declaredMethods.length);

        // iterate through the methods.
        for (Method method : methods)
        {
            // This is reset for each method. It stays false in the branch for a null
            // annotationClass.
            boolean nameOverride = false;

            if (annotationClass != null && method.isAnnotationPresent(annotationClass))
            {
                String beanName = null;
                String fieldName = null;

                // retrieve the beanName. this will be the name specified by the
                // annotation, or the methods name if the annotation does not
                // specify anything. we try to retreive the name through the
                // annotation through reflection. if this does not work, we go
                // with the default naming.
                if (annotationNameMethod != null && (method.getAnnotation(annotationClass) != null))
                {
                    try
                    {
                        // An annotation name equal to DEFAULT_STRING falls back to the name
                        // derived from the method. nameOverride is set whenever name() could be
                        // read, even if it held the default, so a later copy of the same method
                        // replaces the earlier one.
                        beanName = convertMethodNameToFieldName((String) annotationNameMethod.invoke(method.getAnnotation(annotationClass), (Object[])null),
                                                                method.getName());

                        nameOverride = true;
                    }
                    catch (Exception e)
                    {
                        // just make it the method name and don't override the
                        // name in the annotation hashtable.
                        beanName = convertMethodNameToFieldName(DEFAULT_STRING, method.getName());
                        // On failure the derived name is used and nameOverride stays false.
                        e.printStackTrace();
                    }
                }
                else
                {
                    // just make it the method name and don't override the name
                    // in the annotation hashtable.
                    beanName = convertMethodNameToFieldName(DEFAULT_STRING, method.getName());
                }

                // retrieve the fieldName
                // used to validate against the actual fields of the bean.
                fieldName = convertMethodNameToFieldName(DEFAULT_STRING, method.getName());
                // Both names are lower-cased, so lookups ignore case: "firstName" becomes
                // "firstname".
                fieldName = fieldName.toLowerCase();
                beanName = beanName.toLowerCase();

                // database columns are prefixed with their table name.
	            if ( annotationClass == Column.class )
            	{
	            	// column names are constructed by prefixing the table name, or the class name if no table name is supplied, to the column name. 
	                Annotation table;

	                // For a class named Person marked with @Table and no table name, a column
	                // "firstname" is keyed as "person.firstname".
	                table = clazz.getAnnotation(Table.class);

	                // Without @Table on the class, column names stay unprefixed.
	                if (table != null)
	                {
	                	// if the table name has not been specified, use the model name as the table name.
	                    String tableName = ((Table) table).name();
	                    
	                    if ( tableName.equals( DEFAULT_STRING ) )
	                    {
	                    	tableName = clazz.getSimpleName().toLowerCase();
	                    }
	                	
	                    beanName = tableName.toLowerCase() + "." + beanName;
	                }
	            }
                
                // retrieve the column accessor mutator map. if does not exist, create. 
                AnnotationMap< ? > columnAccessorMutatorMap = amHashtable.get(beanName);

                // The getter and setter of one property share a single map under the same key.
                if (columnAccessorMutatorMap == null)
                {
                	columnAccessorMutatorMap = new AnnotationMap( annotationClass, beanName, fieldName, clazz );
                    amHashtable.put(beanName, columnAccessorMutatorMap);
                }

                // add set method to the mutator or accessor.
                if (method.getName().startsWith("set"))
                {
                    // set the mutator method. always give this method
                    // preference over public methods.
                    if (columnAccessorMutatorMap.getMutatorMethod() == null || nameOverride)
                    {
                        // setMutatorMethod can also look up and set the accessor.
                        columnAccessorMutatorMap.setMutatorMethod(method);
                    }
                }
                else
                {
                    // set the accessor method. always give this method
                    // preference over public methods.
                    if (columnAccessorMutatorMap.getAccessorMethod() == null || nameOverride)
                    {
                        columnAccessorMutatorMap.setAccessorMethod(method);
                    }
                }
            }
            else if ( annotationClass == null )
            {
                // Every public and declared method is mapped here by its derived name, including
                // those inherited from Object, except the two names filtered below.
                String beanName = null;
                String fieldName = null;

                // retrieve the beanName.
                beanName = convertMethodNameToFieldName(DEFAULT_STRING, method.getName());

                // retrieve the fieldName
                // used to validate against the actual fields of the bean.
                fieldName = convertMethodNameToFieldName(DEFAULT_STRING, method.getName());
                fieldName = fieldName.toLowerCase();
                beanName = beanName.toLowerCase();

                // filter out methods that should not be processed.
                if ( beanName.equals( "class" ) || beanName.equals( "new" ) )
                {
                	// This skips getClass(), and also isNew/setNew, whose derived name is "new".
                	continue;
                }
                
                // retrieve the column accessor mutator map. if does not exist, create. 
                AnnotationMap< ? > columnAccessorMutatorMap = amHashtable.get(beanName);

                if (columnAccessorMutatorMap == null)
                {
                	columnAccessorMutatorMap = new AnnotationMap( annotationClass, beanName, fieldName, clazz );
                    amHashtable.put(beanName, columnAccessorMutatorMap);
                }

                // add set method to the mutator or accessor.
                if (method.getName().startsWith("set"))
                {
                    // always give name-overridden methods priority
                    // over public methods.
                    if (columnAccessorMutatorMap.getMutatorMethod() == null || nameOverride)
                    {
                        columnAccessorMutatorMap.setMutatorMethod(method);
                    }
                }
                else
                {
                    // always give name-overridden methods priority over public
                    // methods.
                    if (columnAccessorMutatorMap.getAccessorMethod() == null || nameOverride)
                    {
                        columnAccessorMutatorMap.setAccessorMethod(method);
                    }
                }
            }
        }

        // cache the table if it has a class name
        if (amHashtableKey != null)
        {
            // This is reached only when an annotationClass was given.
            mapCacheHashTable.put(amHashtableKey, amHashtable);
        }

        return amHashtable;
    }

    /**
     * invokes the bean value associated to a particular column name with the given value.
     * 
     * @param map
     *            The annotation map associated to the field.
     * @param instanceObject
     *            The object instance to perform the mutation upon.
     * @param valueObject
     *            The actual object to set upon the mutator of the map.
     * 
     */
    public static void invokeObjectValueMutator(AnnotationMap< ? > map, Object instanceObject, Object valueObject) throws IllegalArgumentException,
            IllegalAccessException, InvocationTargetException, ParseException
    {
        // A null map or a null value does nothing, so this overload never passes null to a setter.
        if (map != null && valueObject != null)
        {
            // The type is the first parameter type of the setter, fixed when the mutator was first
            // set.
            Class type = map.getType();
            Method mutatorMethod = map.getMutatorMethod();

            invokeObjectValueMutator(type, mutatorMethod, instanceObject, valueObject);
        }
    }

    /**
     * invokes the bean value associated to a particular method with the
     * give value.
     * 
     * @param type
     * 		The type to be invoked
     * @param mutatorMethod
     * 		The mutator method.
     * @param instanceObject
     * 		The object instance to perform the mutation upon.
     * @param valueObject
     * 		The actual object to set upon the mutator of the map.
     * 
     * @throws IllegalArgumentException
     * 		thrown when a serious error occurs setting the value on the bean. this is actually thrown on a wrapping a caught excpetion.
     */
    public static void invokeObjectValueMutator(Class type, Method mutatorMethod, Object instanceObject, Object valueObject) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, ParseException
    {
    	// Every failure, including NumberFormatException and ParseException, leaves this method as
    	// IllegalArgumentException carrying the original as its cause.
    	try {
	    	// if the valueObject is null, set null. primitives are skipped.
	    	if ( ( valueObject == null ) && ( type.isPrimitive() == false ) )
	    	{
	    		// A null for a primitive type falls into a type branch below. Its toString() call
	    		// then fails and is reported through the catch.
	    		mutatorMethod.invoke(instanceObject, new Object[] { null });
	    	}

	    	// set the value with the right type.
	    	else if ( type == int.class || type == Integer.class )
	        {
	            // Conversion goes through toString(), so the String "42" and the Integer 42 both
	            // set 42, while "4.2" throws NumberFormatException.
	            mutatorMethod.invoke(instanceObject, Integer.parseInt(valueObject.toString()));
	        }
	    	else if ( type == float.class || type == Float.class )
	        {
	            mutatorMethod.invoke(instanceObject, Float.parseFloat(valueObject.toString()));
	        }
	    	else if ( type == boolean.class || type == Boolean.class )
	        {
	            // parseBoolean never throws. Only "true", in any case, gives true, and "yes" or
	            // "1" give false.
	            mutatorMethod.invoke(instanceObject, Boolean.parseBoolean(valueObject.toString()));
	        }
	    	else if ( type == double.class || type == Double.class )
	        {
	            mutatorMethod.invoke(instanceObject, Double.parseDouble(valueObject.toString()));
	        }
	    	else if ( type == long.class || type == Long.class )
	        {
	            mutatorMethod.invoke(instanceObject, Long.parseLong(valueObject.toString()));
	        }
	    	else if ( type == short.class || type == Short.class )
	        {
	            mutatorMethod.invoke(instanceObject, Short.parseShort(valueObject.toString()));
	        }
	    	else if ( type == byte.class || type == Byte.class )
	        {
	            mutatorMethod.invoke(instanceObject, Byte.parseByte(valueObject.toString()));
	        }
	    	else if ( type == Date.class )
	        {
	    		if ( valueObject instanceof Date )
	    		{
	            	mutatorMethod.invoke(instanceObject, valueObject);
	    		}
	    		else
	    		{
	            	// A value that is not a Date must be a String. Any other type raises
	            	// ClassCastException, which is wrapped by the catch.
	            	mutatorMethod.invoke(instanceObject, ScreenConstants.defaultDateFormat.parse((String) valueObject));
	    		}
	        }
	    	else if ( type == Timestamp.class )
	        {
	    		if ( valueObject instanceof Timestamp )
	    		{
	            	mutatorMethod.invoke(instanceObject, valueObject);
	    		}
	    		else
	    		{
	    			// all DB date fields are for dates less the time. Therefore, if 
	    			// the format is that of DateField, the DateFormat is used to parse the date. 
	    			// Otherwise, use the default dateTime format.
	    			if ( ((String)valueObject).matches("^\\d{2}/\\d{2}/\\d{4}$") )
	    			{
	    				// Text of two digits, slash, two digits, slash, four digits is read with
	    				// the date-only format. Anything else must fit the date-time format.
	    				mutatorMethod.invoke(instanceObject, new Timestamp( ScreenConstants.defaultDateFormat.parse((String) valueObject).getTime() ));
	    			}
	    			else
	    			{
	    				mutatorMethod.invoke(instanceObject, new Timestamp( ScreenConstants.defaultDateTimeFormat.parse((String) valueObject).getTime() ));
	    			}

	    		}
	        }
	    	else if ( type == String.class )
	        {
	            // trim white spaces from the edges of the string value.
	    		String value = valueObject.toString();
	    		
	    		if ( value != null )
			    {
	    			value = value.trim();
			    }
	            
	            mutatorMethod.invoke(instanceObject, value );
	        }
	    	else if ( type == String[].class )
	        {
	    		// The array is wrapped in Object[] so that invoke passes it as one argument rather
	    		// than spreading it as the argument list.
	    		String value = valueObject.toString();
	            
	    		// set a new string array of length 1 with this string.
	            mutatorMethod.invoke(instanceObject, new Object[] {new String[] {value }} );
	        }
	    	else if ( type.isEnum() )
            {
                // Enum.valueOf needs the exact, case-sensitive constant name after trimming. An
                // unknown name throws IllegalArgumentException.
                String value = valueObject.toString();

                // trim white spaces from the edges of the string value.
                if ( value != null )
                {
                    value = value.trim();
                }

                // set the enum constant with this name.
                mutatorMethod.invoke(instanceObject, Enum.valueOf( type, value) );
            }
	    	else
	    	{
	            // Any other type is passed unchanged, and invoke rejects a value that does not
	            // match the parameter type.
	            mutatorMethod.invoke(instanceObject, valueObject);
	    	}
    	} catch (Exception e) {
			throw new IllegalArgumentException("error settting type='" + type + "' with method='" + mutatorMethod + "' on obj=" + instanceObject.getClass(), e);
		}
    }
}
