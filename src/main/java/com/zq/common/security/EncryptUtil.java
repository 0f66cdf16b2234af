/*
 * AES in ECB mode with PKCS5 padding under one fixed key; run does the cipher work for both
 * directions, and text travels as unwrapped Base64.
 */
package com.zq.common.security;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of the strings the app keeps: AES with the app's fixed key, as Base64 text.
 */
public class EncryptUtil {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final SecretKeySpec KEY = new SecretKeySpec("zq.common.key.16".getBytes(UTF8), "AES");

	public static String encrypt(String text) {
		// Padding rounds up to whole 16-byte blocks, e.g. 5 bytes become 16 and encode to 24
		// characters.
		return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(UTF8)), Base64.NO_WRAP);
	}

	public static String decrypt(String text) {
		return new String(run(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP)), UTF8);
	}

	private static byte[] run(int mode, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, KEY);
			return cipher.doFinal(data);
		} catch (Exception e) {
			// Any cipher error, such as a wrong key length or bad padding on decrypt, becomes an
			// unchecked IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
