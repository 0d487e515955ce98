package com.solnonex.annotations.validation;

/**
 * Implement this interface to receive validation events.
 * 
 */
public interface ValidationErrorListener {
    /**
     * Called for each fireValidationError, in registration order, with one shared event.
     */
    public void validationError(ValidationErrorEvent validationErrorEvent);
}
