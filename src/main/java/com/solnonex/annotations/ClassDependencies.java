package com.solnonex.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Chains classes (each mapped to a table) together so that
 * their tables can be cleaned and prepared in dependency order.
 *
 *  Children are cleaned before the class itself; parents are prepared
 *  after the class has been cleaned.
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassDependencies {
    /**
     * If the given class has a ForeignKeyField that references another class
     * then the reference class is a parent and this class is a child of the
     * referenced class.
     *
     * @return the parent classes
     */
     Class [] parent() default {};


    /**
     * The classes that depend on this class.
     *
     * @return the child classes
     */
    Class [] children() default {};
}
