/*
 * Declares the validation contract: run validation, record and query errors per enum constant, and
 * an overridable hook for editing the instance document before checks run, which does nothing by
 * default.
 */
package com.solnonex.annotations.validation;

import java.util.Hashtable;
import java.util.Vector;

public interface AnnotationValidatorInterface {
	public boolean isValid() throws AnnotationValidationException;
	public void putErrorMessage(Enum errorEnum, String errorMessage, String reason);
	public String getErrorMessage(Enum errorEnum);
	public boolean hasError(Enum errorEnum);
	public String getErrorMessages();
	public Vector<ErrorMessage> getErrorMessageVector();
	public Hashtable<String, ErrorMessage> getErrorMessageMap();
	default void alterValidationInstanceDocument(org.w3c.dom.Document instanceDocument){
		
	}
}
