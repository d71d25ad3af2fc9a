package com.talvetor.common.util;

import static org.junit.Assert.assertEquals;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The week name shown beside a shift date comes from R.array.weeks, which starts with Sunday. */
@RunWith(RobolectricTestRunner.class)
public class FormatUtilWeekTest {

	@Test
	public void weekNameIndexesTheWeeksArrayFromSunday() {
		String[] weeks = PalmHospitalApplication.getInstance().getResources().getStringArray(R.array.weeks);
		assertEquals(7, weeks.length);
		// 2024-03-03 is a Sunday
		for (int day = 0; day < 7; day++) {
			assertEquals(weeks[day], FormatUtil.getWeekName(new GregorianCalendar(2024, 2, 3 + day, 12, 0).getTime()));
		}
	}
}
