package com.solnonex.annotations;

import java.util.Enumeration;
import java.util.Hashtable;

public class StringAnnotationProcessor {
	/**
	 * Builds "SimpleName[name='value',..." from ToStringInclude methods, in Hashtable enumeration
	 * order, which need not match declaration order.
	 */
	public static String processToStringAnnotations(Object model){
		
		StringBuffer toStringSb = new StringBuffer(model.getClass().getSimpleName()+"[");
		
		Hashtable<String, AnnotationMap<?>> toStringAnnotationMapHt=AnnotationConstants.getAmHashtable(ToStringInclude.class, model.getClass());
		Enumeration<AnnotationMap<?>> toStringAnnotationMapEn=toStringAnnotationMapHt.elements();
		
		while (toStringAnnotationMapEn.hasMoreElements()){
			AnnotationMap<?> am=toStringAnnotationMapEn.nextElement();
			toStringSb.append(am.getName()+"='"+am.getValue(model)+"',");
		}
		// The bracket replaces the last character, which after any member is the trailing
		// comma.
		toStringSb.setCharAt(toStringSb.length()-1, ']');
		if (toStringAnnotationMapHt.size()==0){ //no ToStringInclude members: print to the console and return null
			System.out.println(toStringSb);
			return null;
		}
		return toStringSb.toString();

	}

}
