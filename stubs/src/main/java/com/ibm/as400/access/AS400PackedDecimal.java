// The IBM i host stand-in: converts numbers to and from the host's packed decimal fields.
package com.ibm.as400.access;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Packed decimal of the given digits and scale: two digits a byte, the last half byte the sign
 * (F positive, D negative), digits / 2 + 1 bytes. Extra decimals are cut off.
 */
public class AS400PackedDecimal
{
	private final int digits;
	private final int scale;

	public AS400PackedDecimal(int numDigits, int numDecimalPositions)
	{
		this.digits = numDigits;
		this.scale = numDecimalPositions;
	}

	public int getByteLength()
	{
		return digits / 2 + 1;
	}

	public byte[] toBytes(Object javaValue)
	{
		BigInteger unscaled = ((BigDecimal) javaValue).setScale(scale, RoundingMode.DOWN).unscaledValue();
		String text = unscaled.abs().toString();
		if (text.length() > digits)
		{
			throw new IllegalArgumentException("Value " + javaValue + " does not fit " + digits + "," + scale + " packed decimal.");
		}
		// The digits right aligned in the nibbles before the sign nibble.
		int nibbles = getByteLength() * 2;
		text = "0".repeat(nibbles - 1 - text.length()) + text;
		byte[] bytes = new byte[getByteLength()];
		for (int i = 0; i < nibbles - 1; i++)
		{
			bytes[i / 2] |= (text.charAt(i) - '0') << (i % 2 == 0 ? 4 : 0);
		}
		bytes[bytes.length - 1] |= unscaled.signum() < 0 ? 0x0D : 0x0F;
		return bytes;
	}

	public Object toObject(byte[] as400Value)
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < getByteLength() * 2 - 1; i++)
		{
			int digit = (as400Value[i / 2] >> (i % 2 == 0 ? 4 : 0)) & 0x0F;
			if (digit > 9)
			{
				throw new NumberFormatException("Decimal data error in packed decimal field.");
			}
			text.append(digit);
		}
		int sign = as400Value[getByteLength() - 1] & 0x0F;
		BigInteger unscaled = new BigInteger(text.toString());
		return new BigDecimal(sign == 0x0D || sign == 0x0B ? unscaled.negate() : unscaled, scale);
	}
}
