/*
 * Checks IdCardUtil's sex and age readings for 18- and 15-digit numbers. Age inputs are built from
 * today's date, so the expected ages hold on any day the tests run.
 */
package com.talvetor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

public class IdCardUtilTest {

	@Test
	public void sexIsMaleForOddSequenceDigitFemaleForEven() {
		// 18 digits: the 17th character decides, the check character does not
		assertEquals(1, IdCardUtil.getSex("440304199001011233"));
		// Characters 15 to 17 are 001, so the 17th is 1, which is odd, and the result is 1.
		assertEquals(1, IdCardUtil.getSex("110101198001010010"));
		assertEquals(2, IdCardUtil.getSex("11010519491231002X"));
		// Here they are 002, so the 17th is 2, which is even, giving 2; the final 9 plays no part.
		assertEquals(2, IdCardUtil.getSex("110101198001010029"));
		// 15 digits: the last character decides
		assertEquals(1, IdCardUtil.getSex("110105491231003"));
		assertEquals(2, IdCardUtil.getSex("110105491231002"));
	}

	@Test
	public void ageIsFullYearsSinceTheBirthDateInTheNumber() throws Exception {
		// Offset 0 puts the birthday on today, which already counts as the thirtieth full year.
		assertEquals(30, IdCardUtil.getAge(idBornYearsAgo(30, 0)));
		assertEquals(30, IdCardUtil.getAge(idBornYearsAgo(30, -1)));
		// birthday still to come this year
		assertEquals(29, IdCardUtil.getAge(idBornYearsAgo(30, 1)));
		// 15-digit numbers carry a two-digit year in the 1900s
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1949,
				IdCardUtil.getAge("110105490101002"));
		// A number that is too short, one with month 13, and one with letters in the date must
		// each throw ParseException rather than give an age.
		for (String bad : new String[] {"4403041990010", "110101199013011233", "110101abcd01011233"}) {
			try {
				IdCardUtil.getAge(bad);
				fail(bad);
			} catch (ParseException expected) {
			}
		}
	}

	/**
	 * Builds region 110101, then the birth date as yyyyMMdd, then a fixed 1233 tail, 18 characters
	 * in all.
	 */
	private static String idBornYearsAgo(int years, int dayOffset) {
		Calendar birth = Calendar.getInstance();
		birth.add(Calendar.YEAR, -years);
		birth.add(Calendar.DAY_OF_MONTH, dayOffset);
		return "110101" + new SimpleDateFormat("yyyyMMdd").format(birth.getTime()) + "1233";
	}
}
