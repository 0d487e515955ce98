/*
 * Checked exception whose only constructor sets the message "case does not exist".
 */
package com.solnonex.galcrt;

public class NonExistantCaseException extends Exception
{
	private static final long serialVersionUID = 1L;

	public NonExistantCaseException()
	{	super("case does not exist");}
}
