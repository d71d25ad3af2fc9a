/*
 * Robolectric tests for the lab (jianyan) and exam (jiancha) report screens, reached from the
 * personal centre after Me.login(). input() opens ReportInputActivity and waits until its patient
 * spinner has a selection. openRow() waits for a list to show a name, clicks one row and follows
 * the activity it starts. The tests type a card number and open each list from the input screen.
 * They check detail texts and colours, the fields that slippage_btn reveals, an empty list for a
 * card without reports, the toast for a blank card, and that the typed card number is shown again
 * when the input screen is reopened.
 */
package com.talvetor.palmHospital.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.me.Me;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Lab and exam reports: the personal centre's reports entry → card number → lab / exam lists → details. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

	@Before
	public void setUp() throws Exception {
		AppRunner.backend();
	}

	/**
	 * Returns only after the patient spinner has a selected item, so callers work on a screen
	 * whose contact data has loaded.
	 */
	private static ReportInputActivity input() throws Exception {
		Me.login();
		final ReportInputActivity input = Me.open(Me.personalCenter(), R.id.my_report_layout);
		assertTrue(AppRunner.await(() -> ((Spinner) input.findViewById(R.id.sp_patient_name)).getSelectedItem() != null));
		return input;
	}

	/**
	 * Waits until the name is among the list's texts, then clicks the child view at row with the
	 * same row as position and id. It returns the activity that AppRunner.follow() reports for
	 * that click, so row must be a child that is on screen.
	 */
	private static Activity openRow(final Activity list, String name, int row) throws Exception {
		assertTrue(AppRunner.await(() -> AppRunner.texts(list).contains(name)));
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		rows.performItemClick(rows.getChildAt(row), row, row);
		return AppRunner.follow();
	}

	@Test
	public void labAndExamReportsShowTheirDetailsAndTheCardNumberIsKept() throws Exception {
		ReportInputActivity input = input();
		((EditText) input.findViewById(R.id.et_card_no)).setText("JZK20260001");
		input.findViewById(R.id.tv_jianyan_report).performClick();
		Activity labList = AppRunner.follow();
		Activity lab = openRow(labList, "血常规", 0);
		assertTrue(lab instanceof JianYanReportTextDetailActivity);
		assertTrue(AppRunner.await(() -> AppRunner.texts(lab).contains("白细胞")));
		String texts = AppRunner.texts(lab).toString();
		// Each result value is followed by two spaces and a marker word, so the assertion matches
		// the exact joined text, for example 11.2 with reportup.
		assertTrue(texts, texts.contains("测试用户") && texts.contains("11.2  reportup") && texts.contains("90  reportdown"));
		java.util.ArrayList<View> wbc = new java.util.ArrayList<View>(); // the results read on the white list
		lab.getWindow().getDecorView().findViewsWithText(wbc, "白细胞", View.FIND_VIEWS_WITH_TEXT);
		// A luminance below 0.5 means a dark text colour, which the results need in order to be
		// read on the white list.
		assertTrue(android.graphics.Color.luminance(((TextView) wbc.get(0)).getCurrentTextColor()) < 0.5f);
		// The attending-doctor line starts hidden and slippage_btn reveals it; the exam page
		// checks the same toggle with tv_bingquhao.
		assertEquals(View.GONE, lab.findViewById(R.id.attending_doctor).getVisibility());
		lab.findViewById(R.id.slippage_btn).performClick();
		assertTrue(AppRunner.texts(lab).contains("主治医生：张明"));
		// The earlier labList activity is reused, so the second lab report, on row 1, opens from
		// the same list.
		Activity hepatitis = openRow(labList, "乙肝表面抗原", 1);
		assertTrue(AppRunner.await(() -> AppRunner.texts(hepatitis).contains("阴性(-)  reportnegative")));

		input.findViewById(R.id.tv_jiancha_report).performClick();
		final Activity exam = openRow(AppRunner.follow(), "胸部 X 线", 0);
		assertTrue(exam instanceof JianChaReportTextDetailActivity);
		assertTrue(AppRunner.await(() -> ((TextView) exam.findViewById(R.id.tv_suojian_result)).getText().length() > 0));
		assertEquals(View.GONE, exam.findViewById(R.id.tv_bingquhao).getVisibility());
		exam.findViewById(R.id.slippage_btn).performClick();
		assertEquals(View.VISIBLE, exam.findViewById(R.id.tv_bingquhao).getVisibility());
		assertEquals("双肺纹理清晰，心影不大。", ((TextView) exam.findViewById(R.id.tv_suojian_result)).getText().toString());
		assertEquals("胸部未见明显异常。", ((TextView) exam.findViewById(R.id.tv_zhenduan_result)).getText().toString());
		assertEquals("病区号：门诊", ((TextView) exam.findViewById(R.id.tv_bingquhao)).getText().toString());
		assertEquals("科室：放射科", ((TextView) exam.findViewById(R.id.tv_keshi)).getText().toString());
		assertEquals("门诊号：MZ20261203001", ((TextView) exam.findViewById(R.id.tv_menzhenhao)).getText().toString());
		assertEquals("心肺膈未见明显异常。", ((TextView) exam.findViewById(R.id.tv_yingxiang_result)).getText().toString());
		assertEquals("性别：男", ((TextView) exam.findViewById(R.id.tv_patient_sex)).getText().toString());

		// input() logs in and opens a new input screen, so this checks that the card number from
		// the first entry is kept across screens.
		assertEquals("JZK20260001", ((EditText) input().findViewById(R.id.et_card_no)).getText().toString());
	}

	@Test
	public void aCardWithoutReportsListsNone() throws Exception {
		ReportInputActivity input = input();
		((EditText) input.findViewById(R.id.et_card_no)).setText("JZK88031529");
		for (int entry : new int[] { R.id.tv_jianyan_report, R.id.tv_jiancha_report }) {
			input.findViewById(entry).performClick();
			Activity list = AppRunner.follow();
			// An empty list gives no text to await, so a fixed 500 ms settle lets the reply arrive
			// before the rows are counted.
			AppRunner.settle(500);
			assertEquals(0, ((ListView) list.findViewById(android.R.id.list)).getAdapter().getCount());
		}
	}

	@Test
	public void anEmptyCardNumberGetsItsMessage() throws Exception {
		ReportInputActivity input = input();
		((EditText) input.findViewById(R.id.et_card_no)).setText("  ");
		// The card number is two spaces, which must count as no card number for this toast to
		// appear.
		input.findViewById(R.id.tv_jianyan_report).performClick();
		assertEquals("请输入就诊卡号", ShadowToast.getTextOfLatestToast());
	}
}
