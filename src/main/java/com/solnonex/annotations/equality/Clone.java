/*
 * Runtime method annotation marking accessors whose values EqualityProcessor.clone copies through
 * the matching mutator into a new instance.
 */
package com.solnonex.annotations.equality;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD) 
public @interface Clone {

}
