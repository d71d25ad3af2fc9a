package com.talvetor.common.util;

public class StringUtils {

	/**
	 * True for null, empty or whitespace-only text.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Rule text from the server may carry HTML line breaks or escaped "\n"; both become real line
	 * breaks and the text is trimmed.
	 */
	public static String formatRule(String rule) {
		return rule.replaceAll("(?i)<br\\s*/?>", "\n").replace("\\n", "\n").trim();
	}
}
