/*
 * Runtime method annotation marking accessors whose values EqualityProcessor.equals compares
 * between two objects of the same class.
 */
package com.solnonex.annotations.equality;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD) 
public @interface Equal {

}
