/*
 * Runtime type-level annotation describing how a model maps to a table: its name, sequence, union
 * classes and which operations are allowed.
 */
package com.solnonex.annotations.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE) 
public @interface Table {
	public String name() default "##default##";
	public boolean nillableColumns() default true;
	/**
	 * Has no default, so every use of Table must set it.
	 */
	public boolean requiresKeyGeneration();
	public Class[] union() default {};
	public String sequenceName() default "##default##";
	public boolean updateAllowed() default true;
	public boolean deleteAllowed() default true;
	public boolean insertAllowed() default true;
	public boolean insertAsUpdate() default false;
	public boolean deleteAsUpdate() default false;
}
