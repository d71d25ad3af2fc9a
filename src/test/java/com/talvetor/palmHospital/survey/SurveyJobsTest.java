/*
 * Robolectric tests for the satisfaction survey screens opened from the home grid's manyidu entry.
 * setUp keeps the HospitalBackend from AppRunner.backend() so that a test can clear its surveys
 * before the list opens. One test opens the first listed survey and checks that its WebView loaded
 * a URL ending in /files/survey.html. The other test expects the no-survey layout and message when
 * the backend has no surveys.
 */
package com.talvetor.palmHospital.survey;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.HomeGrid;
import com.talvetor.stub.HospitalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Satisfaction survey from the home grid's 满意度调查: the survey list from the backend → the survey page; no survey gets its message. */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobsTest {

	private HospitalBackend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRunner.backend();
	}

	@Test
	public void aSurveyFromTheListOpensItsPage() throws Exception {
		Activity list = HomeGrid.open(HomeGrid.start(), R.string.manyidu);
		assertTrue(list instanceof SurveyActivity);
		assertTrue(AppRunner.await(() -> AppRunner.texts(list).contains("门诊就诊满意度调查")));
		Activity page = HomeGrid.tapRow(list, 0);
		assertTrue(page instanceof DetailsSurveryActivity);
		WebView web = HomeGrid.first(page.getWindow().getDecorView(), WebView.class);
		// Robolectric records the last URL the WebView was asked to load, so the page address is
		// checked without rendering the page.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/survey.html"));
	}

	@Test
	public void noSurveyShowsItsMessage() throws Exception {
		// The surveys are cleared before the grid entry opens, so the list's reply is already
		// empty.
		backend.clearSurveys();
		Activity list = HomeGrid.open(HomeGrid.start(), R.string.manyidu);
		assertTrue(AppRunner.await(() -> list.findViewById(R.id.suLayout1).getVisibility() == View.VISIBLE));
		assertTrue(AppRunner.texts(list).contains("暂无满意度调查"));
	}
}
