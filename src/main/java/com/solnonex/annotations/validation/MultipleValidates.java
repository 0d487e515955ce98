package com.solnonex.annotations.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Groups several {@link Validate} annotations on a single property.<br>
 * As a best practice applies to get methods since the validator utilizes java beans.<br>
 * <pre>
 * Example:
 * <br>
 *     &#064;MultipleValidates(validates={
 *         &nbsp;&#064;Validate(errorName="oneInvalid",pattern="\\w*##split##\\w+.",notNull=true)
 *         &nbsp;,
 *         &nbsp;&#064;Validate(errorName="oneDefault",notDefault=true)
 *     }
 *     )
 *     public String getOne(){
 *         return this.one;
 *     }
 * </pre>
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD })
public @interface MultipleValidates {
    // Each entry is checked as its own rule, so a property may fail several of them in one run,
    // each under its own errorName.
    Validate[] validates();
}
