/*
 * Checked exception that Service.close declares for failures while closing.
 */
package com.solnonex.service;

public class ServiceCloseException extends Exception {
}
