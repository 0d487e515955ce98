/*
 * Member-less marker annotation, kept at runtime and allowed on fields and methods.
 */
package com.solnonex.annotations.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.FIELD, ElementType.METHOD})
public @interface XmlValue
{
}
