/*
 * Runtime-retained method annotation giving an XML attribute's name, namespace and format and
 * whether it is required; the string members default to the "##default##" marker.
 */
package com.solnonex.annotations.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface XmlAttribute
{
  String	name()			default "##default##";
  boolean	required()	default false;
  String	namespace()	default "##default##";
	String	format()		default "##default##";
}
