package com.solnonex.annotations.validation;

import com.solnonex.annotations.AnnotationConstants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares validation rules for a property.<br>
 * <br>
 * This annotation is combined with {@link Validateable} to validate parameters.<br>
 * Each attribute is tested one at a time.<br>
 * As a best practice applies to get methods since the validator utilizes java
 * beans.
 * <pre>
 *  Example:
 *  <br>
 *  &#064;Validate(errorName="inValidTitle",pattern="\\w*(?<!Dr|Ms|Mrs|Mr)\\.")
 *  public String getTitle(){
 *      return title;
 *  }
 * </pre>
 */
@Target( { ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Validate {
	// Must equal the toString of a constant in the Validateable errorEnumeration.
	String errorName();
    String errorMessage() default "##default##";
    // Entries are "regex" or "property##split##regex", and the whole value must match.
    String[] pattern() default {};
    String notPattern() default "##default##";
    boolean notNull() default false;
    boolean notEmpty() default false;
    boolean notDefault() default false;
    String datePattern() default "##default##"; //date pattern
    String[] xpath() default {};
    Class constrainingClass() default AnnotationConstants.DefaultAnnotationClass.class;
    // Entries take the form targetProperty=localProperty.
    String[] constraingFieldsInClass() default {};
    // Empty means the rule applies in every state.
    String[] requiredStateNames() default {};
}
