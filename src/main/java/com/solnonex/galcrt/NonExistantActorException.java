/*
 * Checked exception whose only constructor sets the message "actor does not exist".
 */
package com.solnonex.galcrt;

public class NonExistantActorException extends Exception
{
	private static final long serialVersionUID = 1L;

	public NonExistantActorException()
	{	super("actor does not exist");}
}
