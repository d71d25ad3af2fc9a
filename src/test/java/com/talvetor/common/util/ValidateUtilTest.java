/*
 * Pins ValidateUtil's rules for phone numbers, passwords, Chinese names, ID numbers and e-mail
 * addresses. It pairs passing and failing inputs, many at the edge of a rule. A null input gives
 * false rather than an exception in every check.
 */
package com.talvetor.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateUtilTest {

	@Test
	public void phoneIsElevenDigitsStartingWith13To19() {
		// This case and the next sit at the two ends of the accepted second-digit range, 3 and 9.
		assertTrue(ValidateUtil.isPhoneNumber("13812345678"));
		assertTrue(ValidateUtil.isPhoneNumber("19912345678"));
		assertFalse(ValidateUtil.isPhoneNumber("1381234567"));
		assertFalse(ValidateUtil.isPhoneNumber("138123456789"));
		// A second digit of 2 falls below the range, even with eleven digits.
		assertFalse(ValidateUtil.isPhoneNumber("12812345678"));
		assertFalse(ValidateUtil.isPhoneNumber("23812345678"));
		assertFalse(ValidateUtil.isPhoneNumber("1381234567a"));
		assertFalse(ValidateUtil.isPhoneNumber("138 1234 5678"));
		assertFalse(ValidateUtil.isPhoneNumber(""));
		assertFalse(ValidateUtil.isPhoneNumber(null));
	}

	@Test
	public void passwordIsSixToSixteenLettersOrDigits() {
		assertTrue(ValidateUtil.isPasswordValid("abc123"));
		// Sixteen characters is the longest accepted length; one more fails below.
		assertTrue(ValidateUtil.isPasswordValid("Abcdefgh12345678"));
		assertTrue(ValidateUtil.isPasswordValid("123456"));
		assertFalse(ValidateUtil.isPasswordValid("abc12"));
		assertFalse(ValidateUtil.isPasswordValid("Abcdefgh123456789"));
		assertFalse(ValidateUtil.isPasswordValid("abc_123"));
		assertFalse(ValidateUtil.isPasswordValid("abc 123"));
		// Six Chinese characters fail, so letters here means ASCII letters only.
		assertFalse(ValidateUtil.isPasswordValid("密码密码密码"));
		assertFalse(ValidateUtil.isPasswordValid(null));
	}

	@Test
	public void nameIsTwoOrMoreChineseCharactersOptionallyJoinedByDot() {
		assertTrue(ValidateUtil.isChineseName("张三"));
		assertTrue(ValidateUtil.isChineseName("欧阳娜娜"));
		// A middle dot may join two parts of a name, but it may not lead, trail or appear twice in
		// a row.
		assertTrue(ValidateUtil.isChineseName("买买提·艾力"));
		assertFalse(ValidateUtil.isChineseName("张"));
		assertFalse(ValidateUtil.isChineseName("Zhang San"));
		assertFalse(ValidateUtil.isChineseName("张3"));
		assertFalse(ValidateUtil.isChineseName("张 三"));
		assertFalse(ValidateUtil.isChineseName("·张三"));
		assertFalse(ValidateUtil.isChineseName("张三·"));
		assertFalse(ValidateUtil.isChineseName("买买提··艾力"));
		assertFalse(ValidateUtil.isChineseName(null));
	}

	@Test
	public void idCardIs15DigitsOr18WithMatchingCheckCodeAndRealPastBirthDate() {
		// The first 17 digits are weighted 7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2 and summed, giving
		// 196. 196 mod 11 is 9. The remainders 0 to 10 map to 1,0,X,9,8,7,6,5,4,3,2, so 9 maps to
		// 3, the last character.
		assertTrue(ValidateUtil.isIdCardNo("440304199001011233"));
		// Here the sum is 167 and the remainder is 2, which maps to X; a lower-case x is accepted
		// too.
		assertTrue(ValidateUtil.isIdCardNo("11010519491231002X"));
		assertTrue(ValidateUtil.isIdCardNo("11010519491231002x"));
		assertTrue(ValidateUtil.isIdCardNo("110105491231002"));
		// wrong check character
		assertFalse(ValidateUtil.isIdCardNo("440304199001011234"));
		assertFalse(ValidateUtil.isIdCardNo("440304199001011230"));
		// wrong length or characters
		assertFalse(ValidateUtil.isIdCardNo("44030419900101123"));
		assertFalse(ValidateUtil.isIdCardNo("4403041990010112334"));
		// X is allowed only as the last character.
		assertFalse(ValidateUtil.isIdCardNo("44030419900101X233"));
		// A 15-digit number has no check character, so a final X fails.
		assertFalse(ValidateUtil.isIdCardNo("11010549123100X"));
		// checksum right but birth date 1990-02-30 does not exist, or lies in the future
		assertFalse(ValidateUtil.isIdCardNo("110101199002300014"));
		assertFalse(ValidateUtil.isIdCardNo("110101209912310015"));
		// In the 15-digit form the date is yyMMdd, and 491332 has month 13.
		assertFalse(ValidateUtil.isIdCardNo("110105491332002"));
		assertFalse(ValidateUtil.isIdCardNo(""));
		assertFalse(ValidateUtil.isIdCardNo(null));
	}

	@Test
	public void emailIsLocalPartAtDottedDomain() {
		assertTrue(ValidateUtil.isEmail("zhang.san@example.com"));
		assertTrue(ValidateUtil.isEmail("user+tag@mail.example.com.cn"));
		assertFalse(ValidateUtil.isEmail("zhang.san.example.com"));
		assertFalse(ValidateUtil.isEmail("zhang@example"));
		assertFalse(ValidateUtil.isEmail("@example.com"));
		assertFalse(ValidateUtil.isEmail("zhang@@example.com"));
		assertFalse(ValidateUtil.isEmail("zhang san@example.com"));
		assertFalse(ValidateUtil.isEmail("zhang@example..com"));
		assertFalse(ValidateUtil.isEmail(null));
	}
}
