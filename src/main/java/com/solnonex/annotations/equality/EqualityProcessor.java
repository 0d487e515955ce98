/*
 * Static helpers that copy and compare objects member by member through reflection over accessors
 * marked Clone or Equal, found via AnnotationConstants.getAmHashtable. equals applies areSame, the
 * null-tolerant comparison, to each pair of values; members come from a Hashtable, so their
 * visiting order is not fixed.
 */
package com.solnonex.annotations.equality;

import com.solnonex.annotations.AnnotationConstants;
import com.solnonex.annotations.AnnotationMap;
import com.solnonex.annotations.AnnotationModel;
import com.solnonex.configuration.Application;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class EqualityProcessor {

	/**
	 * Two nulls count as the same and exactly one null as different; otherwise the first object's
	 * equals decides.
	 */
	public static boolean areSame(Object object1,Object object2 ) {
		if ((object1==null)^(object2==null)){
			return false;
		}
		if ((object1==null)&(object2==null)){
			return true;
		}
		return object1.equals(object2);
	}

	 @SuppressWarnings("unchecked")
	public static <T extends Object> T clone(T passedInstance) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// Needs a no-argument constructor the caller can reach; the copy starts from its defaults
		// and only Clone members are copied over.
		T objectToReturn =(T) passedInstance.getClass().newInstance();

		
		Hashtable<String, AnnotationMap<?>> passedInstanceAMMap= AnnotationConstants.getAmHashtable(Clone.class,passedInstance.getClass());
		Enumeration<AnnotationMap<?>> en=passedInstanceAMMap.elements();
		while (en.hasMoreElements()){
			
			AnnotationMap<Clone> am=(AnnotationMap<Clone>) en.nextElement();
			
			if ((am.getAnnotation() instanceof Clone)){
				am.getMutatorMethod().invoke(objectToReturn,am.getAccessorMethod().invoke(passedInstance,(Object[])null));//Now we can Set the same value as clone.
				// Runs after each copied value, so the source's new and modified flags win over
				// any setter side effect; with no Clone members they are never copied.
				if ((objectToReturn instanceof AnnotationModel)&&
						(passedInstance instanceof AnnotationModel)){
					((AnnotationModel)objectToReturn).setNew(((AnnotationModel)passedInstance).isNew());
					((AnnotationModel)objectToReturn).setModified(((AnnotationModel)passedInstance).isModified());
				}
			}

		}
		return objectToReturn;
	}

	@SuppressWarnings("unchecked")
	public static boolean equals(Object object1, Object object2) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {

		if ((object1==null)^(object2==null)){
			return false;
		}
		if ((object1==null)&(object2==null)){
			return true;
		}
		
		// An exact class match is required, so a subclass instance never equals a parent-class
		// instance.
		if (object1.getClass()!=object2.getClass()){
			return false;
		}

		
		Hashtable<String, AnnotationMap<?>> passedInstanceAMMap= AnnotationConstants.getAmHashtable(Equal.class,object1.getClass());
		Enumeration<AnnotationMap<?>> en=passedInstanceAMMap.elements();
		
		while (en.hasMoreElements()){

			AnnotationMap<Equal> am=(AnnotationMap<Equal>) en.nextElement();

			if ((am.getAnnotation() instanceof Equal)){
				Object object1Value=am.getAccessorMethod().invoke(object1,(Object[])null);
				Object object2Value=am.getAccessorMethod().invoke(object2,(Object[])null);
				
				// Returns at the first differing member after logging both values; having no Equal
				// members, or none that differ, means equal.
				if (!areSame(object1Value,object2Value)){
					Application.logger.fine("Different ["+am.getDeclaringClass().getSimpleName()+"."+am.getName()+"" +
							" VALUE_1='"+object1Value+"' VALUE_2='"+object2Value+"'] 1:["+object1+"] 2:["+object2+"]");
					return false;
				}
			}

		}
		return true;
	}
}
