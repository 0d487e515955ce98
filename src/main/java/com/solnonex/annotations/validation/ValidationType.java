/*
 * Lists validation check kinds matching Validate's rule attributes.
 */
package com.solnonex.annotations.validation;

public enum ValidationType{PATTERN, NOTPATTERN, NOTNULL, NOTEMPTY, NOTDEFAULT}
