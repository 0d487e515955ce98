/*
 * Converts Java values into ProgramParameter objects whose bytes use IBM i layouts: packed decimal
 * for numbers and text in the system's CCSID. Each call builds a fresh converter and sizes the
 * parameter from that converter's byte length.
 */
package com.solnonex.galcrt;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramParameter;

import java.math.BigDecimal;

public abstract class GalParameterUtil {

	/**
	 * new BigDecimal(int) is exact with scale 0; a packed field of 7 digits takes 4 bytes, one
	 * nibble per digit plus a sign nibble.
	 */
	public static ProgramParameter getDecimalParameter(int value, int places, int decimalPlaces) {
		AS400PackedDecimal packedDecimalConverter = new AS400PackedDecimal(places, decimalPlaces);

		return new ProgramParameter(packedDecimalConverter.toBytes(new BigDecimal(value)), packedDecimalConverter.getByteLength());
	}

	/**
	 * BigDecimal.valueOf(double) uses the shortest decimal form of the double, not its exact binary
	 * value.
	 */
	public static ProgramParameter getDecimalParameter(double value, int places, int decimalPlaces) {
		AS400PackedDecimal packedDecimalConverter = new AS400PackedDecimal(places, decimalPlaces);

		return new ProgramParameter(packedDecimalConverter.toBytes(BigDecimal.valueOf(value)), packedDecimalConverter.getByteLength());
	}

	public static ProgramParameter getStringParameter(String value, int size, AS400 as400) {
		AS400Text textConverter = new AS400Text(size, as400.getCcsid(), as400);

		return new ProgramParameter(textConverter.toBytes(value), textConverter.getByteLength());
	}
}
