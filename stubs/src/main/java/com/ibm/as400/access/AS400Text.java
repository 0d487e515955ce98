// The IBM i host stand-in: converts text to and from the host's EBCDIC fields.
package com.ibm.as400.access;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * A fixed-length text field in the CCSID's EBCDIC code page (37: the JDK's IBM037), padded with
 * EBCDIC blanks and cut to the length.
 */
public class AS400Text
{
	private final int length;
	private final Charset charset;

	public AS400Text(int length, int ccsid, AS400 system)
	{
		this.length = length;
		this.charset = Charset.forName(String.format("IBM%03d", ccsid));
	}

	public int getByteLength()
	{
		return length;
	}

	public byte[] toBytes(Object javaValue)
	{
		byte[] text = ((String) javaValue).getBytes(charset);
		byte[] bytes = Arrays.copyOf(text, length);
		Arrays.fill(bytes, Math.min(text.length, length), length, " ".getBytes(charset)[0]);
		return bytes;
	}

	public Object toObject(byte[] as400Value)
	{
		return new String(as400Value, 0, length, charset);
	}
}
