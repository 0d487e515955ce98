/*
 * Declares the annotation validation contract: isValid runs the checks, putErrorMessage records a
 * failure under an error enum, and the remaining getters read those recorded errors back.
 */
package com.solnonex.annotations.validation;

import java.util.Hashtable;
import java.util.Vector;

public interface AnnotationValidatorInterface {
	public boolean isValid() throws AnnotationValidationException;
	public void putErrorMessage(Enum errorEnum, String errorMessage,
            String reason);
	public String getErrorMessage(Enum errorEnum);
    public boolean hasError(Enum errorEnum);
    public String getErrorMessages();
    public Vector<ErrorMessage> getErrorMessageVector();
    public Hashtable<String, ErrorMessage> getErrorMessageMap();
	
}
