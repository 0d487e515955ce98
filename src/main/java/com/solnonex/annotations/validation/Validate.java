/*
 * Runtime method annotation that describes one validation rule for a property accessor. errorName
 * selects a constant of the error enum; the ##default## marker means a text member is unset, and
 * an empty array means no check. Pattern entries may use name##split##regex, range takes min..max,
 * and constraingFieldsInClass entries take field=rule.
 */
package com.solnonex.annotations.validation;

import com.solnonex.annotations.AnnotationConstants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.METHOD})
public @interface Validate {
	
	
	String errorName();
	
	String errorMessage() default ("##default##");

	String[] pattern() default {};

	String notPattern() default ("##default##");

	boolean notNull() default false;
	
	boolean notEmpty() default false;
	
	boolean notDefault() default false;

	String datePattern() default ("##default##");
	
	String[] xpath() default {};

	String[] js() default {};

	@SuppressWarnings("rawtypes")
	Class  constrainingClass() default AnnotationConstants.DefaultAnnotationClass.class;
    
	String[] constraingFieldsInClass() default {};

	String[] requiredStateNames() default {};

	String range() default ("##default##");

}
