// The IBM i host stand-in: the failure of a PCML document or of the call it describes.
package com.ibm.as400.data;

public class PcmlException extends Exception
{
	public PcmlException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
