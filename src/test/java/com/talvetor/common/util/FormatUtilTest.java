/*
 * Pins FormatUtil's exact output strings: cents shown as yuan with two decimals, dates as
 * year-month-day, and phone and ID numbers with their middle characters masked.
 */
package com.talvetor.common.util;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

public class FormatUtilTest {

	@Test
	public void centsShowAsYuanWithTwoDecimals() {
		assertEquals("12.34", FormatUtil.formatCents(1234));
		assertEquals("0.05", FormatUtil.formatCents(5));
		assertEquals("0.00", FormatUtil.formatCents(0));
		assertEquals("1.00", FormatUtil.formatCents(100));
		// There is no grouping separator: 1234560 cents is 12345.60, not 12,345.60.
		assertEquals("12345.60", FormatUtil.formatCents(1234560));
		assertEquals("-1.50", FormatUtil.formatCents(-150));
	}

	@Test
	public void dateShowsAsYearMonthDay() {
		// GregorianCalendar months start at 0, so 2 is March. The 23:59 time of day must not move
		// the date.
		assertEquals("2024-03-05", FormatUtil.formatDate(new GregorianCalendar(2024, 2, 5, 23, 59).getTime()));
		assertEquals("1999-12-31", FormatUtil.formatDate(new GregorianCalendar(1999, 11, 31).getTime()));
	}

	@Test
	public void maskingKeepsPhoneThreeAndFourIdCardFourAndFour() {
		assertEquals("138****5678", FormatUtil.maskMobile("13812345678"));
		assertEquals("4403**********1233", FormatUtil.maskIdCard("440304199001011233"));
		// A 15-digit number keeps 4 + 4 characters and masks the 7 between them.
		assertEquals("1101*******1002", FormatUtil.maskIdCard("110105491231002"));
		// nothing left to hide: unchanged
		assertEquals("1234567", FormatUtil.maskMobile("1234567"));
		assertEquals("12345678", FormatUtil.maskIdCard("12345678"));
	}
}
