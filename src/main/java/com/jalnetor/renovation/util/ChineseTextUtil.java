/*
 * Static text helpers: detecting CJK characters by Unicode block, a null-or-empty check, and
 * timestamp strings.
 */
package com.jalnetor.renovation.util;

import java.text.SimpleDateFormat;
import java.util.Date;

// 中文字符与文本工具
public final class ChineseTextUtil {

	private ChineseTextUtil() {
	}

	public static boolean isChineseChar(char c) {
		Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
		// Full-width forms and CJK punctuation count as well, so a full-width letter or a CJK
		// comma makes a string count as Chinese.
		return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
	}

	public static boolean containsChinese(String text) {
		// Stops at the first match. Empty text returns false, and null text throws
		// NullPointerException.
		for (int i = 0; i < text.length(); i++) {
			if (isChineseChar(text.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNullOrEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * Log prefix for timing the web-service calls.
	 */
	public static String timestamp() {
		// Milliseconds since the epoch, as a decimal string.
		return System.currentTimeMillis() + "";
	}

	public static String formatTime(Long millis) {
		// Uses the device's default time zone and locale. A null millis throws when it is unboxed
		// for new Date.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}
}
