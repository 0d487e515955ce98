/*
 * Runtime method annotation marking accessors whose name and value go into the generated string
 * form of a model.
 */
package com.solnonex.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD) 
public @interface ToStringInclude {
	String name() default "##default##";

}
