package com.solnonex.encryption;

import com.solnonex.configuration.Application;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 * Class that represents the modes and attributes
 * of the encryption model.
 *
 */
public abstract class EncryptionConstants {
	public enum EncryptionType {IMG1, JUDICI1};
	public static final String ENCRYPTION_ATTRIBUTE_NAME = "Enc";
	public static final String CHECKSUM_ATTRIBUTE_NAME = "Md5";
	public static final String TIMESTAMP_ATTRIBUTE_NAME = "Finished-Upload-Time";
	public static final String SIZE_ATTRIBUTE_NAME = "Size";

	/**
	 * Returns the Cipher according to the specified encryption type and mode.
	 * 
	 * @param encryptionType
	 *          (either JUDICI1, or IMG1)
	 * @param encryptionMode
	 *          (either Cipher.ENCRYPT_MODE, or Cipher.DECRYPT_MODE)
	 * @return required Java's Cipher class for a specific encryption type.
	 * @throws Exception
	 */
	public static Cipher getCipher(EncryptionType encryptionType, int encryptionMode) throws Exception {
		if (encryptionType == EncryptionType.JUDICI1) {
			String[] passwordSaltIterationKeyLengthAlgorithmTransformation = Application.getConfiguration()
			    .getValue(EncryptionType.JUDICI1.toString(),
			        "JUDICI1_PASSWORD_PLACEHOLDER,0000000000000000,20,PBEWithMD5AndDES,PBEWithMD5AndDES/CBC/PKCS5Padding").split(",");
			PBEParameterSpec parameterSpec = new PBEParameterSpec(hexStringToByteArray(passwordSaltIterationKeyLengthAlgorithmTransformation[1]), Integer.parseInt(passwordSaltIterationKeyLengthAlgorithmTransformation[2]));
			SecretKeyFactory sKeyFactory = SecretKeyFactory.getInstance(passwordSaltIterationKeyLengthAlgorithmTransformation[3]);
			Key key = sKeyFactory.generateSecret(new PBEKeySpec(passwordSaltIterationKeyLengthAlgorithmTransformation[0].toCharArray()));
			Cipher cipher = Cipher.getInstance(passwordSaltIterationKeyLengthAlgorithmTransformation[4]);
			cipher.init(encryptionMode, key, parameterSpec);
			return cipher;
		} 
		else if (encryptionType == EncryptionType.IMG1) {
			String[] passwordSaltIterationKeyLengthAlgorithmKeyLengthAESTransformation = Application.getConfiguration()
			      .getValue(EncryptionType.IMG1.toString(),
			          "IMG1_PASSWORD_PLACEHOLDER,IMG1_SALT_PLACEHOLDER,1000,32,HmacSHA1,128,AES,AES/CBC/PKCS5Padding").split(",");
			byte[] msg = PBKDF2.deriveKey(passwordSaltIterationKeyLengthAlgorithmKeyLengthAESTransformation[0].getBytes(),
					passwordSaltIterationKeyLengthAlgorithmKeyLengthAESTransformation[1].getBytes(),
			      Integer.parseInt(passwordSaltIterationKeyLengthAlgorithmKeyLengthAESTransformation[2]),
			      Integer.parseInt(passwordSaltIterationKeyLengthAlgorithmKeyLengthAESTransformation[3]),
			      passwordSaltIterationKeyLengthAlgorithmKeyLengthAESTransformation[4]);

			byte[] key = new byte[Integer.parseInt(passwordSaltIterationKeyLengthAlgorithmKeyLengthAESTransformation[5]) / 8];

			System.arraycopy(msg, 0, key, 0, key.length);

			SecretKeySpec skeySpec = new SecretKeySpec(key, passwordSaltIterationKeyLengthAlgorithmKeyLengthAESTransformation[6]);

			byte[] ivBytes = new byte[16];

			System.arraycopy(msg, key.length, ivBytes, 0, ivBytes.length);

			IvParameterSpec ivParams = new IvParameterSpec(ivBytes);

			Cipher cipher = Cipher.getInstance(passwordSaltIterationKeyLengthAlgorithmKeyLengthAESTransformation[7]);
			cipher.init(encryptionMode, skeySpec, ivParams);
			return cipher;
		} 
		else {
			throw new Exception("Unknown EncryptionType: " + encryptionType);
		}
	}

	/**
	 * Converts a hexadecimal string to a byte array.
	 * 
	 * @param string
	 *          hexadecimal string
	 * @return byte array
	 */
	public static byte[] hexStringToByteArray(String string) {
		byte[] byteArray = new byte[string.length() / 2];
		for (int i = 0; i < byteArray.length; i++) {
			byteArray[i] = (byte) Integer.parseInt(string.substring(2 * i, 2 * i + 2), 16);
		}
		return byteArray;
	}

	/**
	 * Converts a byte array to a hexadecimal string.
	 * 
	 * @param buffer
	 *          byte array
	 * @return hexadecimal string
	 */
	public static String byteArrayToHexString(byte[] buffer) {

		final StringBuilder sb = new StringBuilder(buffer.length * 2);
		String double0 = "0";

		for (int i = 0; i < buffer.length; i++) {
			if ((buffer[i] & 0xFF) < 0x10) {
				sb.append(double0);
			}
			sb.append(Long.toString(buffer[i] & 0xFF, 16));
		}
		return sb.toString();
	}

	/**
	 * Computes the MD5 digest of an input String.
	 * 
	 * @param input
	 *          string to be digested.
	 * @return String MD5 digest as hexadecimal, or null for null input.
	 * @throws NoSuchAlgorithmException
	 */
	public static String getMD5(String input) throws NoSuchAlgorithmException {
		return input == null ? null : getMD5(input.getBytes());

	}

	/**
	 * Computes the MD5 digest of an input byte array.
	 * 
	 * @param input
	 *          bytes to be digested.
	 * @return String MD5 digest as hexadecimal, or null for null input.
	 * @throws NoSuchAlgorithmException
	 */
	public static String getMD5(byte[] input) throws NoSuchAlgorithmException {

		return input == null ? null : byteArrayToHexString(MessageDigest.getInstance("MD5").digest(input));

	}
}
