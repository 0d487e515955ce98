// The IBM i host stand-in: a message the host sends back from a program or command.
package com.ibm.as400.access;

public class AS400Message
{
	private final String text;

	AS400Message(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	public String toString()
	{
		return text;
	}
}
