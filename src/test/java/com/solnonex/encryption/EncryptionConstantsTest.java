/*
 * Checks that EncryptionConstants.getCipher builds ciphers from comma-separated configuration
 * values, and that their output decrypts with ciphers built directly from the standard JCE
 * algorithm names. Each test installs a MainController with a configuration before asking for a
 * cipher, because getCipher reads its parameters from that configuration. The @After method clears
 * the static state, so each test starts clean.
 */
package com.solnonex.encryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.main.MainController;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;

/**
 * IMG1 encryption: an AES key and IV derived from the configured password and salt with PBKDF2;
 * JUDICI1: password-based DES with the configured salt, given in hexadecimal.
 */
public class EncryptionConstantsTest {

	@After
	public void clear() throws Exception {
		MainController.clearStaticVariablesForTesting();
	}

	@Test
	public void encryptsAndDecryptsWithAPbkdf2Key() throws Exception {
		MainController mainController = new MainController();
		Application.setApplication(mainController);
		EvidenceTrackingConfiguration configuration = new EvidenceTrackingConfiguration(true);
		configuration.setValue("IMG1", "court secret,court salt,1000,32,HmacSHA1,128,AES,AES/CBC/PKCS5Padding");
		mainController.setConfiguration(configuration);
		byte[] text = "docket 2024-CR-000001".getBytes(StandardCharsets.UTF_8);

		// Encrypting and decrypting through two separately built ciphers shows that both modes
		// derive the same key and IV from the configuration.
		byte[] sealed = EncryptionConstants.getCipher(EncryptionConstants.EncryptionType.IMG1, Cipher.ENCRYPT_MODE).doFinal(text);
		assertArrayEquals(text, EncryptionConstants.getCipher(EncryptionConstants.EncryptionType.IMG1, Cipher.DECRYPT_MODE).doFinal(sealed));

		// the key and IV are the 32 bytes that PBKDF2 with HMAC-SHA1 gives anywhere else
		byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
				new PBEKeySpec("court secret".toCharArray(), "court salt".getBytes(StandardCharsets.UTF_8), 1000, 256)).getEncoded();
		Cipher standard = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The 256-bit PBKDF2 output splits into bytes 0 to 15 as the AES-128 key and bytes 16 to
		// 31 as the IV.
		standard.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(derived, 16), "AES"),
				new IvParameterSpec(Arrays.copyOfRange(derived, 16, 32)));
		assertEquals("docket 2024-CR-000001", new String(standard.doFinal(sealed), StandardCharsets.UTF_8));
	}

	@Test
	public void judici1TakesEachSaltByteFromTwoHexDigits() throws Exception {
		MainController mainController = new MainController();
		Application.setApplication(mainController);
		EvidenceTrackingConfiguration configuration = new EvidenceTrackingConfiguration(true);
		configuration.setValue("JUDICI1", "court secret,a10f7eff00c35a81,20,PBEWithMD5AndDES,PBEWithMD5AndDES/CBC/PKCS5Padding");
		mainController.setConfiguration(configuration);

		byte[] sealed = EncryptionConstants.getCipher(EncryptionConstants.EncryptionType.JUDICI1, Cipher.ENCRYPT_MODE)
				.doFinal("docket 2024-CR-000001".getBytes(StandardCharsets.UTF_8));

		Cipher standard = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
		standard.init(Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec("court secret".toCharArray())),
				new PBEParameterSpec(new byte[] { (byte) 0xa1, 0x0f, 0x7e, (byte) 0xff, 0x00, (byte) 0xc3, 0x5a, (byte) 0x81 }, 20));
		assertEquals("docket 2024-CR-000001", new String(standard.doFinal(sealed), StandardCharsets.UTF_8));
	}
}
