/*
 * Validation exception that carries an optional source model and an extra message. When the source
 * is an AnnotationValidator, that validator's error messages become the extra message, and
 * getMessage appends it after the constructor message.
 */
package com.solnonex.annotations.validation;

import com.solnonex.annotations.AnnotationModel;

public class AnnotationValidationException extends Exception {

	private AnnotationModel source;
	private String message = null;
	
	public AnnotationValidationException(AnnotationModel source) {
		super();
		setMessageFromAnnotatyionValidator(source);
		this.source = source;
	}
	
	public AnnotationValidationException(String message) {
		// Stored only in the extra field, so the Throwable message stays null and getMessage
		// returns just this text.
		this.message = message;
	}
	
	public AnnotationValidationException(AnnotationModel source,String message) {
		super(message);
		this.source = source;
		setMessageFromAnnotatyionValidator(source);
	}

	private void setMessageFromAnnotatyionValidator(AnnotationModel source) {
		if (source instanceof AnnotationValidator) {
			AnnotationValidatorInterface av = (AnnotationValidatorInterface)source;
			message = av.getErrorMessages();
		}
	}

	public AnnotationModel getSource() {
		return source;
	}
	
	@Override
	public String getMessage() {
		
		// For example, a super message of "Bad" and validator text "x" give "Bad\nx".
		if (message != null)
			return (super.getMessage() == null ? "" : super.getMessage() + "\n") + message;
		else
			return super.getMessage();
		
	}

}
