/*
 * Runtime type-level marker annotation with no members, so only its presence can be tested through
 * reflection.
 */
package com.solnonex.annotations.components;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention (RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PersistDisplayAttributes {

}
