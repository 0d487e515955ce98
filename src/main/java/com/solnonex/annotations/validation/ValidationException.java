/*
 * Checked exception that carries only the Validator it concerns, with no message.
 */
package com.solnonex.annotations.validation;

public class ValidationException extends Exception {
    private Validator source;
    
    public ValidationException (Validator source){
        this.source = source;
    }

    /**
     * @return Returns the source.
     */
    public Validator getSource() {
        return this.source;
    }

}
