/*
 * Encodes a token by passing it unchanged to EncryptUtil.encrypt and returning that Base64 text.
 */
package com.zq.common.security;

/**
 * Encodes the ValidInfo value of the SOAP header (app id;UUID;timestamp) for the services.
 */
public class TokenEncoder {

	public static String encode(String token) {
		return EncryptUtil.encrypt(token);
	}
}
