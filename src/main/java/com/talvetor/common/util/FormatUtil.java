/*
 * Formats money, dates and weekday names for display, and masks the middle of strings such as
 * phone and ID numbers. The date and number formats are shared static instances. The weekday names
 * are loaded from resources on first use and then kept.
 */
package com.talvetor.common.util;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatUtil {

	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	private static SimpleDateFormat shortDateFormat = new SimpleDateFormat(
			"MM/dd.");
	private static DecimalFormat moneyFormat = new DecimalFormat("#0.00");

	public static String formatCents(int cents) {
		// Divides as a double, so 1234 cents gives "12.34" and 5 cents gives "0.05". The pattern
		// keeps two decimals and at least one integer digit.
		return moneyFormat.format(cents * 1.0 / 100);
	}

	public static String formatDate(Date date) {
		return dateFormat.format(date);
	}

	private static String[] weekNames;

	public static String getWeekName(Date date) {
		// Reloads the names if they are missing or fewer than seven, because the index below needs
		// all seven entries.
		if (weekNames == null || weekNames.length < 7) {
			weekNames = PalmHospitalApplication.getInstance().getResources()
					.getStringArray(R.array.weeks);
		}

		Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTime(date);
		int intWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK);

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the resource array must start
		// with Sunday.
		return weekNames[intWeek - 1];
	}

	/**
	 * 将字符串打码
	 * 
	 * @param string
	 *            待打码的字符串
	 * @param frontDigit
	 *            前面保留的位数
	 * @param backDigit
	 *            后面保留的位数
	 * @return
	 */
	public static String maskString(String string, int frontDigit,
			int backDigit) {

		// A string no longer than the digits to keep comes back unchanged. For example,
		// maskString("13812345678", 3, 4) gives "138****5678".
		if (string.length() > (frontDigit + backDigit)) {
			StringBuffer number = new StringBuffer();
			for (int i = 0; i < string.length() - frontDigit - backDigit; i++) {
				number.append("*");
			}
			string = string.substring(0, frontDigit) + number.toString()
					+ string.substring(string.length() - backDigit,
							string.length());
		}

		return string;
	}

	/**
	 * 将手机号码打码
	 * 
	 * @param mobile
	 *            手机号码
	 * @return 保留前三位数字及后四位数字，中间为星号
	 */
	public static String maskMobile(String mobile) {
		return maskString(mobile, 3, 4);
	}

	/**
	 * 将身份证号码打码
	 * 
	 * @param idCard
	 *            身份证号码
	 * @return 保留前四位及后四位，中间为星号
	 */
	public static String maskIdCard(String idCard) {
		return maskString(idCard, 4, 4);
	}
}
