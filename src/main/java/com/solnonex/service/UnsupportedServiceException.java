/*
 * Checked exception thrown when a configuration looks up or sets a service address.
 */
package com.solnonex.service;

public class UnsupportedServiceException extends Exception {
}
