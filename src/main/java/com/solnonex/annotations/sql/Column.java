/*
 * Runtime annotation for methods that describes the column each method maps to, along with
 * per-column flags; runtime retention lets code read it by reflection.
 */
package com.solnonex.annotations.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface Column {
	// name and nullValue share the same marker string as their default.
	String name() default "##default##";
	public boolean isKey() default false;
	public boolean isRRN() default false;
	public String nullValue() default "##default##";
	public boolean isGetInstanceClassValue() default false; 
	public boolean limitOnEmpty() default false;
	public boolean alwaysInclude() default false;
	public boolean verifyPresent() default false;
}
