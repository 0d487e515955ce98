/*
 * Checked exception that carries only a caller-supplied message.
 */
package com.solnonex.evidencetracking.main;

public class ConfigurationException extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }
    
}
