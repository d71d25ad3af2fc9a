package com.talvetor.common.util;

import java.text.ParseException;
import java.util.Date;

/**
 * Input checks for sign-up, contacts and feedback forms. A null value is never valid.
 */
public class ValidateUtil {

	private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String ID_CHECK_CODES = "10X98765432";

	/**
	 * 6 to 16 letters or digits.
	 */
	public static boolean isPasswordValid(String password) {
		return password != null && password.matches("[A-Za-z0-9]{6,16}");
	}

	/**
	 * Mainland mobile number: 11 digits starting with 13-19.
	 */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	/**
	 * Two or more Chinese characters; a minority name may join its parts with "·".
	 */
	public static boolean isChineseName(String name) {
		return name != null && name.length() >= 2
				&& name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
	}

	/**
	 * 15 digits, or 17 digits and a check character (digit or X) that matches the ISO 7064
	 * checksum; the birth date in the number must be a real date not in the future.
	 */
	public static boolean isIdCardNo(String idCardNo) {
		if (idCardNo == null || !idCardNo.matches("\\d{15}|\\d{17}[\\dXx]")) {
			return false;
		}
		try {
			if (IdCardUtil.getBirthday(idCardNo).after(new Date())) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		if (idCardNo.length() == 15) {
			return true;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCardNo.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		return Character.toUpperCase(idCardNo.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
	}

	public static boolean isEmail(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}
}
