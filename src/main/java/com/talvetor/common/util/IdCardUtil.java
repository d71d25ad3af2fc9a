package com.talvetor.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Sex and age read from a PRC resident ID number (18 digits, or the old 15-digit form).
 */
public class IdCardUtil {

	/**
	 * 1 (male) when the sequence digit is odd, 2 (female) when even: the 17th character of an
	 * 18-digit number, the last of a 15-digit one.
	 */
	public static int getSex(String idCardNo) {
		char c = idCardNo.length() == 15 ? idCardNo.charAt(14) : idCardNo.charAt(16);
		return (c - '0') % 2 == 1 ? 1 : 2;
	}

	/**
	 * Full years from the birth date in the number to today.
	 */
	public static int getAge(String idCardNo) throws ParseException {
		Calendar birth = Calendar.getInstance();
		birth.setTime(getBirthday(idCardNo));
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// One year less while this year's birthday is still to come.
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
				|| now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
			age--;
		}
		return age;
	}

	/**
	 * Birth date: characters 7-14 (yyyyMMdd) of 18 digits, or 7-12 (yyMMdd, 19yy) of 15.
	 */
	static Date getBirthday(String idCardNo) throws ParseException {
		String date;
		if (idCardNo != null && idCardNo.length() == 18) {
			date = idCardNo.substring(6, 14);
		} else if (idCardNo != null && idCardNo.length() == 15) {
			date = "19" + idCardNo.substring(6, 12);
		} else {
			throw new ParseException("Invalid id card number: " + idCardNo, 0);
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		if (!date.matches("\\d{8}")) {
			throw new ParseException("Invalid birth date: " + date, 6);
		}
		return format.parse(date);
	}
}
