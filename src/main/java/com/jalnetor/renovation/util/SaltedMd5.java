/*
 * Turns a salt and a password into a fixed lowercase hex digest string.
 */
package com.jalnetor.renovation.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// 密码加盐MD5：客户端只发送摘要，服务器保存并比对同一摘要
public final class SaltedMd5 {

	private SaltedMd5() {
	}

	/**
	 * The salt is the first argument: the same pair always gives the same lowercase hex digest.
	 */
	public static String saltedMd5(String salt, String password) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// The input is the salt, then the password wrapped in braces, encoded as UTF-8.
			// Changing this layout changes every digest.
			byte[] digest = md.digest((salt + "{" + password + "}").getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0..255 so it prints as two hex digits; for
				// example, -1 becomes ff. The 16 digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Both checked exceptions are rethrown unchecked, so callers get either a digest or a
			// runtime exception, never null.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
