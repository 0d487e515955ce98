package com.solnonex.annotations.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read at runtime from methods. String members use "##default##" to mean unset.
 */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface XmlElement
{
  String		name()										default "##default##";
  boolean		required()								default false;
  String		namespace()								default "##default##";
	String		defaultValue()						default "##default##";
  boolean		doNotIncludeParent()			default false;
  boolean		nillable()								default false;
  String		format()									default "##default##";
  boolean		unique()									default true; // A collection or array should only contain unique values
  /**
   * DEFAULT stands for no type given, because an annotation member cannot default to null.
   */
  Class			type()										default DEFAULT.class; // The type of the array - usually only needed if an array
 
  static class DEFAULT				 
	{
	}
	
}
