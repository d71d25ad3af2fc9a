/*
 * Tests the triage flow started from the home grid's fengzheng entry. On first use the organ
 * screen opens a sex choice, and the chosen sex is kept in the setting_infos preferences that
 * sex() reads. Picking a body zone opens the symptom list, a symptom opens the question screen,
 * and answering the last question opens the result, whose row opens the department's doctors.
 * Results between screens are handed over with receiveResult, and text loaded in the background is
 * waited for with AppRunner.await.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.HomeGrid;
import com.talvetor.palmHospital.doctors.DoctListActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Intelligent triage from the home grid's 分诊: body picture → symptom → questions → result → the department's doctors. */
@RunWith(RobolectricTestRunner.class)
public class TriageJobsTest {

	@Before
	public void setUp() throws Exception {
		// Only the call is needed here; the returned backend is not kept.
		AppRunner.backend();
	}

	/**
	 * Reads the stored sex, 0 when none has been saved; the tests expect 2 after choosing woman
	 * and 1 after the toggle.
	 */
	private static int sex() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("setting_infos", Context.MODE_PRIVATE).getInt("setting_sex", 0);
	}

	@Test
	public void firstUseAsksTheSexAndThePictureFlipsAndTogglesTheSex() throws Exception {
		Activity organs = HomeGrid.open(HomeGrid.start(), R.string.fengzheng);
		assertTrue(organs instanceof OrganChooseActivity);
		Activity sexChoice = AppRunner.follow();
		assertTrue(sexChoice instanceof SexChooseActivity);
		sexChoice.findViewById(R.id.woman).performClick();
		assertTrue(sexChoice.isFinishing());
		assertEquals(2, sex());
		// The organ screen does not receive the sex screen's result on its own here, so the test
		// passes it over with receiveResult, using the sex screen's result code.
		shadowOf(organs).receiveResult(sexChoice.getIntent(), shadowOf(sexChoice).getResultCode(), null);
		AppRunner.settle(100);

		// The sex_choose button toggles the stored sex, here from 2 to 1.
		organs.findViewById(R.id.sex_choose).performClick();
		assertEquals(1, sex());
		TextView flip = (TextView) organs.findViewById(R.id.organ_switch_image_btn);
		assertEquals(organs.getString(R.string.organ_choose_back), flip.getText().toString());
		flip.performClick();
		// Waits 1500 ms for the flip to finish before reading the label, which then offers the
		// face side instead of the back side.
		AppRunner.settle(1500);
		assertEquals(organs.getString(R.string.organ_choose_face), flip.getText().toString());

		// With a sex already stored, a new organ screen opens no sex screen, so follow returns
		// null.
		AppRunner.launch(OrganChooseActivity.class, null);
		AppRunner.settle(500);
		assertEquals(null, AppRunner.follow());
	}

	/** A zone of the picture other than the head sends its own organ, whose symptom leads to a result. */
	@Test
	public void aSymptomOfTheBellyLeadsThroughTheQuestionsToTheDepartmentsDoctors() throws Exception {
		Activity organs = HomeGrid.open(HomeGrid.start(), R.string.fengzheng);
		AppRunner.follow().findViewById(R.id.man).performClick();
		android.view.View belly = organs.findViewById(R.id.belly);
		((android.widget.ScrollView) belly.getParent().getParent()).scrollTo(0, belly.getTop());
		AppRunner.settle(100);
		assertTrue(HomeGrid.shownWhole(belly));
		belly.performClick();
		Activity symptoms = AppRunner.follow();
		assertTrue(symptoms instanceof SymptomChooseActivity);
		// The symptoms arrive later, so the test waits for the belly symptom text instead of
		// reading the list at once.
		assertTrue(AppRunner.await(() -> AppRunner.texts(symptoms).toString().contains("腹痛")));
		Activity questions = HomeGrid.tapRow(symptoms, 0);
		assertTrue(questions instanceof DiagnoseChooseActivity);
		assertTrue(AppRunner.await(() -> AppRunner.texts(questions).contains("疼痛是否在进食后加重？")));
		// The counter reads 1 on the first question. Pressing diagnose_ok shows the second
		// question, and pressing it again on the last one opens the result screen.
		assertEquals("1", ((android.widget.TextView) questions.findViewById(R.id.diagnose_type_number)).getText().toString());
		questions.findViewById(R.id.diagnose_ok).performClick();
		assertTrue(AppRunner.await(() -> AppRunner.texts(questions).contains("是否伴有反酸、嗳气？")));
		questions.findViewById(R.id.diagnose_ok).performClick();
		Activity result = AppRunner.follow();
		assertTrue(result instanceof DiagnoseResultActivity);
		assertTrue(AppRunner.await(() -> AppRunner.texts(result).contains("消化内科")));
		assertTrue(AppRunner.texts(result).contains("可能为胃炎，建议消化内科就诊。"));
		Activity doctors = HomeGrid.tapRow(result, 0);
		assertTrue(doctors instanceof DoctListActivity2);
		// The first result row opens the doctor list, which is waited for by a doctor's name.
		assertTrue(AppRunner.await(() -> AppRunner.texts(doctors).toString().contains("王芳")));
	}
}
