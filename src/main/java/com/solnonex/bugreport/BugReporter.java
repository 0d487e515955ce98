/*
 * Declares an empty class with no fields or methods.
 */
package com.solnonex.bugreport;

public class BugReporter
{
}
