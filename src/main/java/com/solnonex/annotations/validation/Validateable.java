package com.solnonex.annotations.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Flags an object as validatable
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Validateable {
    /**
     * The name that appears in the document root for validation
     * 
     * @return String containing xml tag name
     */
    String name() default "##default##";
    boolean nillableColumns() default true;
    /**
     * Every Validate errorName must be the toString of one of this enum's constants.
     */
    Class<? extends Enum> errorEnumeration();
}
