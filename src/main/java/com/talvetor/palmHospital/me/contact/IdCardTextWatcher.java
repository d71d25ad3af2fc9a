/*
 * Fills the sex and age fields of the add-contact screen from an ID number as it is typed,
 * touching only fields that are still empty. All work happens in afterTextChanged; the other two
 * callbacks do nothing.
 */
package com.talvetor.palmHospital.me.contact;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvetor.server.entity.Gender;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class IdCardTextWatcher implements TextWatcher {
	final AddContactActivity activity;

	IdCardTextWatcher(AddContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// 通过身份证填写性别和出生日期到显示控件中
		String idStr = activity.cardNoEdit.getText().toString().trim();
		// 如果身份证位数满足要求,自动填写性别、年龄
		if (idStr.length() >= 18) {
			// 如果性别没有填
			if (activity.sexEdit.getText().toString().trim().length() < 1
					&& Character.isDigit(idStr.charAt(16))) {
				// 根据身份证识别性别
				int sex = Integer.parseInt(idStr.substring(16, 17));
				// Uses the 17th character (index 16): an odd digit such as 7 gives MALE, an even
				// one such as 4 gives FEMALE; both the shown text and activity.gender are set.
				if (sex % 2 != 0) {
					// 男
					activity.sexEdit.setText(Gender.MALE.getDisplayName(null));
					activity.gender = Gender.MALE;
				} else {
					// 女
					activity.sexEdit.setText(Gender.FEMALE.getDisplayName(null));
					activity.gender = Gender.FEMALE;
				}
			}
			// 如果年龄没有填写
			if (activity.ageEdit.getText().toString().trim().length() < 1) {
				// 根据身份证识别出生日期
				String birthYear = idStr.substring(6, 14);
				// Characters 7 to 14 are read as yyyyMMdd, and the age written is the current year
				// minus the birth year, with month and day not considered. If parsing fails, the
				// age field stays empty.
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					Date date = sdf.parse(birthYear);
					GregorianCalendar gc = new GregorianCalendar();
					gc.setTime(date);
					// 获得出生年份
					int year = gc.get(Calendar.YEAR);
					SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy");
					String nowYear = sdf2.format(new Date());

					activity.ageEdit.setText(""
							+ (Integer.parseInt(nowYear) - year));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
