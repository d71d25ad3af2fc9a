package com.talvetor.guahao.Security;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * Signs each JSON request: Base64 of the SHA-1 of the login token ("" before login) followed by
 * the exact body sent.
 */
public class Security {

	private static final Security INSTANCE = new Security();

	public static Security getInstance() {
		return INSTANCE;
	}

	public String sign(String token, String body) {
		try {
			String data = (token == null ? "" : token) + body;
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(data.getBytes("UTF-8"));
			return Base64.encodeToString(digest, Base64.DEFAULT);
		} catch (Exception e) {
			return null;
		}
	}
}
