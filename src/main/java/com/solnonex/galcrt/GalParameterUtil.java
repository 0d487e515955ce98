/*
 * Builds toolbox ProgramParameter objects from Java values: packed-decimal parameters from int,
 * double or long, and fixed-length text encoded in the system's CCSID, plus a matching converter
 * for reading text output.
 */
package com.solnonex.galcrt;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramParameter;

import java.math.BigDecimal;

public abstract class GalParameterUtil
{

	/**
	 * places is the total digit count and decimalPlaces the digits after the point; the byte
	 * length follows from them, so 4,0 takes 3 bytes.
	 */
	static public ProgramParameter getDecimalParameter(int value, int places, int decimalPlaces)
	{
		AS400PackedDecimal packedDecimalConverter = new AS400PackedDecimal(places, decimalPlaces);
		return new ProgramParameter(packedDecimalConverter.toBytes(new BigDecimal(value)), packedDecimalConverter.getByteLength());
	}
	
	static public ProgramParameter getDecimalParameter(double value, int places, int decimalPlaces)
	{
		AS400PackedDecimal packedDecimalConverter = new AS400PackedDecimal(places, decimalPlaces);
		// Goes through the printed form of the double, so 0.1 becomes BigDecimal 0.1 rather than
		// its exact binary expansion.
		return new ProgramParameter(packedDecimalConverter.toBytes(new BigDecimal(value + "")), packedDecimalConverter.getByteLength());
	}
	
	static public ProgramParameter getDecimalParameter(long value, int places, int decimalPlaces)
	{
		AS400PackedDecimal packedDecimalConverter = new AS400PackedDecimal(places, decimalPlaces);
		return new ProgramParameter(packedDecimalConverter.toBytes(new BigDecimal(value + "")), packedDecimalConverter.getByteLength());
	}
	
	static public ProgramParameter getStringParameter(String value, int size, AS400 as400)
	{
		// Upper-cases non-null text before encoding it at the fixed size.
		String upperCaseValue = value;
		if (value != null)
			upperCaseValue = value.toUpperCase();
		AS400Text textConverter = new AS400Text(size, as400.getCcsid(), as400);
		return new ProgramParameter(textConverter.toBytes(upperCaseValue), textConverter.getByteLength());
	}
	
	/**
	 * Uses the same length and CCSID rule as getStringParameter, so output written into a text
	 * slot decodes consistently.
	 */
	static public AS400Text getTextConverter(int intLength, AS400 as400)
	{
		return new AS400Text(intLength, as400.getCcsid(), as400);
	}
}
