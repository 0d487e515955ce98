/*
 * Checked exception carrying an optional model and a message; when the model is a validator, its
 * error messages are gathered and added to the exception's own message.
 */
package com.solnonex.annotations.validation;

import com.solnonex.annotations.AnnotationModel;

public class AnnotationValidationException extends Exception {

	private AnnotationModel source;
	private String message=null;

	public AnnotationValidationException(AnnotationModel source){
		setMessageFromAnnotatyionValidator(source);
		this.source=source;
	}
	public AnnotationValidationException(String message){
		this.message=message;
	}
	public AnnotationValidationException(AnnotationModel source,String message){
		super(message);
		this.source=source;
		setMessageFromAnnotatyionValidator(source);
	}
	private void setMessageFromAnnotatyionValidator(AnnotationModel source) {
		if (source instanceof AnnotationValidator){
			AnnotationValidatorInterface validator=(AnnotationValidatorInterface) source;
			this.message=validator.getErrorMessages();
		}
	}
	public AnnotationModel getSource(){
		return this.source;

	}
	/**
	 * With a stored message, joins the superclass message and it with a newline, or returns it
	 * alone when the superclass message is null, as after the string-only constructor.
	 */
	@Override
	public String getMessage() {
		if (message!=null){
			String base=super.getMessage();
			return base==null ? message : base+"\n"+message;
		}
		return super.getMessage();
	}

}
