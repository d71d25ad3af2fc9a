/*
 * Covers three home-side flows. The guide opened from settings must close without starting
 * anything. The sub-hospital picker in the home title switches the app's hospital name at once and
 * its detail after a load. The retry button on the welcome screen's load error runs the load
 * again. picker finds the hospital dialog among the shown dialogs, and chooseHospital waits for it
 * and taps a row.
 */
package com.talvetor.palmHospital.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.accountManager.newpg.AccountJobs;
import com.talvetor.palmHospital.me.setting.SettingActivity;
import com.talvetor.stub.HospitalBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The guide again from settings, choosing a sub-hospital from the home title, and retry on the welcome error. */
@RunWith(RobolectricTestRunner.class)
public class HospitalJobsTest {

	private HospitalBackend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRunner.backend();
	}

	@Test
	public void theGuideFromSettingsOnlyCloses() throws Exception {
		HomeActivity home = com.talvetor.palmHospital.HomeGrid.start();
		Activity setting = AccountJobs.openSettings(home);
		assertTrue(setting instanceof SettingActivity);
		setting.findViewById(R.id.setting_xsdh).performClick();
		Activity guide = AppRunner.follow();
		assertTrue(guide instanceof GuideActivity);
		guide.findViewById(R.id.guide_enter).performClick();
		assertTrue(guide.isFinishing());
		AppRunner.settle(300);
		// The application shadow records a start from any screen, so null means closing the guide
		// led nowhere.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void choosingASubHospitalFromTheTitleSwitchesNameAndDetail() throws Exception {
		// Two sub-hospitals make the home title a picker.
		backend.setSubHospitals(new JSONArray()
				.put(new JSONObject().put("hospitalFlag", "2001").put("hospitalName", "中医医院本部"))
				.put(new JSONObject().put("hospitalFlag", "2002").put("hospitalName", "中医医院东院")));
		HomeActivity home = com.talvetor.palmHospital.HomeGrid.start();
		PalmHospitalApplication app = PalmHospitalApplication.getInstance();
		assertTrue(app.isHasSubHospital());
		// Row 1 is 东院; the name and title change at once, but the detail only once its load
		// returns, hence the wait.
		chooseHospital(1);
		assertEquals("中医医院东院", app.getHospitalName());
		assertEquals("中医医院东院", ((TextView) home.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title_txt)).getText().toString());
		AppRunner.await(() -> app.getHospitalDetail() != null && "中医医院东院".equals(app.getHospitalDetail().getHospName()));
		assertEquals("中医医院东院", app.getHospitalDetail().getHospName());

		// Tapping the title opens the picker again.
		home.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title_layout).performClick();
		chooseHospital(0);
		assertEquals("中医医院本部", app.getHospitalName());
		AppRunner.await(() -> "中医医院本部".equals(app.getHospitalDetail().getHospName()));
		assertEquals("中医医院本部", app.getHospitalDetail().getHospName());
	}

	@Test
	public void retryOnTheWelcomeErrorRunsTheFailedLoadAgain() throws Exception {
		// Only the first detail request fails, so the retry succeeds.
		backend.failOnce("/hospitaldetail/getinfobyid.json");
		AppRunner.launch(WelcomeActivity.class, null);
		// The settle lets the failed load reach its error dialog.
		AppRunner.settle(3000);
		AlertDialog dialog = (AlertDialog) AppRunner.dialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.retry),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		// After a successful retry the guide opens.
		assertTrue(AppRunner.follow() instanceof GuideActivity);
		assertEquals("中医医院", PalmHospitalApplication.getInstance().getHospitalDetail().getHospName());
	}

	/** Taps the row of the hospital picker that the home screen shows. */
	private static void chooseHospital(int row) throws Exception {
		// The picker may not be showing yet, so this waits for it first.
		AppRunner.await(() -> picker() != null);
		ListView list = picker().getListView();
		// An adapter-built row lets the click work even before the list is laid out.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		AppRunner.settle(1000);
	}

	private static AlertDialog picker() {
		// Returns the first showing AlertDialog whose list uses HospitalListAdapter, skipping any
		// other dialogs; returns null when none is showing.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getListView() != null
					&& ((AlertDialog) d).getListView().getAdapter() instanceof HospitalListAdapter) {
				return (AlertDialog) d;
			}
		}
		return null;
	}
}
