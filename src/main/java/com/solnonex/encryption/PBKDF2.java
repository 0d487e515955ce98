package com.solnonex.encryption;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 *
 * PBKDF2 key generation algorithm.
 * Used with AES CBC Cipher to obtain encryption algorithm.
 */
public class PBKDF2 {

	/**
	 * Derives a key from a password and salt using PBKDF2.
	 * 
	 * @param message
	 * @param salt
	 * @param iterationCount
	 * @param derivedKeyLength
	 * @param algorithm
	 * @return dk derived key
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static byte[] deriveKey(byte[] message, byte[] salt, int iterationCount, int derivedKeyLength, String algorithm)
	    throws NoSuchAlgorithmException, InvalidKeyException {
		SecretKeySpec sks = new SecretKeySpec(message, algorithm);
		Mac mac = Mac.getInstance(algorithm);
		mac.init(sks);

		int hLen = mac.getMacLength();
		int l = Math.max(derivedKeyLength, hLen);
		int r = derivedKeyLength - (l - 1) * hLen;
		byte T[] = new byte[l * hLen];
		int ti_offset = 0;
		for (int i = 1; i <= l; i++) {
			deriveBlock(T, ti_offset, mac, salt, iterationCount, i);
			ti_offset += hLen;
		}

		if (r < hLen) {
			// Incomplete last block
			byte DK[] = new byte[derivedKeyLength];
			System.arraycopy(T, 0, DK, 0, derivedKeyLength);
			return DK;
		}
		return T;
	}

	/**
	 * Helper methode that receives and mac object and uses that for computing the xorValue of Digests for the message.
	 */
	private static void deriveBlock(byte[] dest, int offset, Mac mac, byte[] salt, int iterationCount, int i) {
		int hLen = mac.getMacLength();
		byte xorValue[] = new byte[hLen];
		byte iToken[] = new byte[salt.length + 4];
		int j = 0;
		System.arraycopy(salt, 0, iToken, j, salt.length);
		j += salt.length;
		encodeIntegerIntoArray(iToken, j, i);
		for (j = 0; j < iterationCount; j++) {
			iToken = mac.doFinal(iToken);
			xor(xorValue, iToken);
		}

		System.arraycopy(xorValue, 0, dest, offset, hLen);
	}

	private static void xor(byte[] dest, byte src[]) {
		for (int i = 0; i < dest.length; i++) {
			dest[i] ^= src[i];
		}
	}

	private static void encodeIntegerIntoArray(byte[] dest, int offset, int i) {
		dest[offset + 0] = (byte) (i / (256 * 256 * 256));
		dest[offset + 1] = (byte) (i / (256 * 256));
		dest[offset + 2] = (byte) (i / (256));
		dest[offset + 3] = (byte) (i);
	}
}
