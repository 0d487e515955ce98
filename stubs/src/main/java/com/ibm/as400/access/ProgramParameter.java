// The IBM i host stand-in: one parameter of a host program call.
package com.ibm.as400.access;

import java.util.Arrays;

/**
 * Input bytes sent to the program and, when an output length is given, the bytes the program
 * leaves in the parameter.
 */
public class ProgramParameter
{
	private final byte[] inputData;
	private final int outputDataLength;
	private byte[] outputData;

	public ProgramParameter(byte[] inputData, int outputDataLength)
	{
		this.inputData = inputData;
		this.outputDataLength = outputDataLength;
	}

	public byte[] getInputData()
	{
		return inputData;
	}

	public int getOutputDataLength()
	{
		return outputDataLength;
	}

	public byte[] getOutputData()
	{
		return outputData;
	}

	/**
	 * Set by the program; kept at the parameter's output length.
	 */
	public void setOutputData(byte[] outputData)
	{
		this.outputData = Arrays.copyOf(outputData, outputDataLength);
	}
}
