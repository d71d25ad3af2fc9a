/*
 * Static date helpers sharing formatter instances across all callers; parseDate and parseIsoDate
 * both parse text in year-month-day form with the same formatter.
 */
package com.talvetor.server.util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	private static String[] weekNames = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
	private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd.");
	private static DecimalFormat priceFormat = new DecimalFormat("#0.00");

	/**
	 * Identical to parseIsoDate; unparseable text raises ParseException, and because
	 * SimpleDateFormat is lenient by default, month 13 rolls over into January of the following
	 * year.
	 */
	public static Date parseDate(String str) throws ParseException {
		return isoDateFormat.parse(str);
	}

	public static Date parseIsoDate(String str) throws ParseException {
		return isoDateFormat.parse(str);
	}
}
