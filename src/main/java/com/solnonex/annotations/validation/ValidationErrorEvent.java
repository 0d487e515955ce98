package com.solnonex.annotations.validation;

/**
 * Event emitted when a validation error occurs which is sent to the ValidationErrorListener
 * 
 */
public class ValidationErrorEvent {
    private Object source;
    private int[] errorCodes;
    
    /**
     * Holds the sender and its error codes. The array is stored as given.
     */
    public ValidationErrorEvent (Object source, int[] errorCodes){
        this.source = source;
        this.errorCodes = errorCodes;
    }

    public Object getSource() {
        return this.source;
    }

    public int[] getErrorCodes() {
        return this.errorCodes;
    }

}
