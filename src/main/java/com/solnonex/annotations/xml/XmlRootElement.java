/*
 * Runtime-retained type annotation giving an XML root element's name and namespace, both
 * defaulting to "##default##", and a property order that is empty by default.
 */
package com.solnonex.annotations.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface XmlRootElement
{
	String name()				default "##default##";
  String namespace()	default "##default##";
  String []	propOrder()		default {};
}
