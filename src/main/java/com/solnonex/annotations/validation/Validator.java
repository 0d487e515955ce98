package com.solnonex.annotations.validation;

import com.solnonex.model.Model;

import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

//TODO: Derive from annotation analisys
public abstract class Validator extends Model {
	/**
	 * Text per error enum, joined by newlines. This is kept apart from errorBitSet, which tracks
	 * integer codes.
	 */
	private Hashtable<Enum,String> errorHashtable = new Hashtable<Enum,String>();
	/**
	 * Marked transient, so Java serialization leaves out the error bits, listeners and codes.
	 */
	protected transient BitSet errorBitSet = new BitSet();
	transient Vector<ValidationErrorListener> validationListenersVector = new Vector<ValidationErrorListener>();
	protected transient int[] validationErrors;
	
	/**
	 * adds a ValidationErrorListener unless it is already registered
	 */
	public void addValidationListener (ValidationErrorListener validationErrorListener){
	    // A repeat registration, by equals, is ignored, so each listener gets an event once.
	    if(!this.validationListenersVector.contains(validationErrorListener)) this.validationListenersVector.add(validationErrorListener);
	}
	
	/**
	 * removes a ValidationErrorListener
	 */
    public void removeValidationListener (ValidationErrorListener validationErrorListener){
        this.validationListenersVector.remove(validationErrorListener);
    }

	/**
	 * Passes a validation error event to every listener
	 * @param errorCodes - Error codes carried by the event
	 */
	public void fireValidationError(int[] errorCodes) {
	    // One event instance is shared by all listeners, which are called in registration order.
	    ValidationErrorEvent validationErrorEvent = new ValidationErrorEvent(this, errorCodes);
	    Vector<ValidationErrorListener> listeners = new Vector<ValidationErrorListener>(this.validationListenersVector);
	    for(int currentValidationListener = 0; currentValidationListener < listeners.size(); currentValidationListener++) {
	        listeners.get(currentValidationListener).validationError(validationErrorEvent);
	    }
	}

	
	/**
	 * Implemented by the developer
	 * @return true if valid
	 */
	public abstract boolean isValid();
	
	
	
	/**
	 * Tests the error BitSet for truth (true=error)
	 * @param errorCode - Error flag to check
	 * @return - boolean true if we are in error for this code
	 */
	public boolean hasError(int errorCode){
		// Codes must be non-negative, or BitSet throws IndexOutOfBoundsException.
		return this.errorBitSet.get(errorCode);
	}
	
	/**
	 * Sets the error BitSet for truth (true=error)
	 * @param errorCode - Error flag to set
	 */
	public void setError(int errorCode){
		this.errorBitSet.set(errorCode);
	}
	
	/**
	 * Clears all errors from bitset.
	 */
	public void clearErrors(){
		// Clears only the bit set. Messages in errorHashtable stay.
		this.errorBitSet.clear();
	}

	/**
	 * Shortcut for test to see if there are any bits set.
	 * @return true if any error bit is set
	 */
    public boolean hasErrors(){
        return !this.errorBitSet.isEmpty();
    }

    /**
     * Counts the error bits set.
     * @return number of error bits set
     */
    public int getErrorCount(){
        // Counts distinct codes, so setting the same code twice counts once.
        return this.errorBitSet.cardinality();
    }

    /**
     * Appends an error message for the enum
     * @param errorEnum
     * @param errorMessage
     * @param errorType
     */
    protected void putErrorMessage(Enum errorEnum, String errorMessage, String errorType) {
        // The default marker becomes the enum's toString. errorType is always appended, and
        // repeats are joined by a bare newline.
        errorMessage = errorMessage.equals("##default##") ? errorEnum.toString() : errorMessage;
        
        String message = this.errorHashtable.get(errorEnum);
        message = message == null ? (errorMessage + " " + errorType) : (message + "\n" + errorMessage + " " + errorType);
        
        this.errorHashtable.put(errorEnum, message);        
    }
    
    /**
     * Get the error message from the enum
     * 
     * @param errorEnum Enum to search against
     * @return Single error message
     */
    public String getErrorMessage(Enum errorEnum){
        return this.errorHashtable.get(errorEnum);
    }
    
    /**
     * Tests the hashtable for a specific error
     * 
     * @param errorEnum Current search Enum
     * @return True if error found
     */
    public boolean hasError(Enum errorEnum){
        return this.errorHashtable.containsKey(errorEnum);
    }
}
