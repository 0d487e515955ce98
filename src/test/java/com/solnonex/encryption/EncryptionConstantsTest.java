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
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;

/**
 * IMG1 encryption: an AES key and IV derived from the configured password and salt with PBKDF2.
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

		byte[] sealed = EncryptionConstants.getCipher(EncryptionConstants.EncryptionType.IMG1, Cipher.ENCRYPT_MODE).doFinal(text);
		assertArrayEquals(text, EncryptionConstants.getCipher(EncryptionConstants.EncryptionType.IMG1, Cipher.DECRYPT_MODE).doFinal(sealed));

		// the key and IV are the 32 bytes that PBKDF2 with HMAC-SHA1 gives anywhere else
		byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
				new PBEKeySpec("court secret".toCharArray(), "court salt".getBytes(StandardCharsets.UTF_8), 1000, 256)).getEncoded();
		Cipher standard = Cipher.getInstance("AES/CBC/PKCS5Padding");
		standard.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(derived, 16), "AES"),
				new IvParameterSpec(Arrays.copyOfRange(derived, 16, 32)));
		assertEquals("docket 2024-CR-000001", new String(standard.doFinal(sealed), StandardCharsets.UTF_8));
	}
}
