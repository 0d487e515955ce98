/*
 * Runtime method annotation that marks an accessor as a mapped column, read through reflection;
 * name defaults to the "##default##" marker and every flag defaults to false.
 */
package com.solnonex.annotations.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD) 
public @interface Column {
	String name() default "##default##";
	boolean isKey() default false;
	boolean isRRN() default false;
	boolean isGetInstanceClassValue() default false;
	boolean limitOnEmpty() default false;
	boolean alwaysInclude() default false;
}
