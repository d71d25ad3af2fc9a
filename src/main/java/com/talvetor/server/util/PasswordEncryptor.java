package com.talvetor.server.util;

import java.security.MessageDigest;

/**
 * Passwords never travel in plain text. encrypt gives the stored form (lower-case hex MD5 of the
 * password); encryptForLogin gives the login form, the hex MD5 of that stored form, so the server
 * checks a login against what it stored at register time.
 */
public class PasswordEncryptor {

	public static String encrypt(String plain) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encryptForLogin(String plain) {
		return encrypt(encrypt(plain));
	}
}
