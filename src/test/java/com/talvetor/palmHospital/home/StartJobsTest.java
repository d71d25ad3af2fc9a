/*
 * Drives the app under Robolectric from its launcher screen through the start-up jobs, with setUp
 * taking the backend from AppRunner.backend before each test. A test starts a screen with
 * AppRunner.launch or HomeGrid.start and advances time with AppRunner.settle so delayed work runs.
 * It then takes the next started screen with AppRunner.follow, or the shown dialog with
 * AppRunner.dialog, and checks its views, toasts and started services. The welcome screen gets a
 * settle of 3000 ms before the next screen is looked for.
 */
package com.talvetor.palmHospital.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talvetor.common.baseclass.WebActivity;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.HomeGrid;
import com.talvetor.palmHospital.doctorDepartment.DoctorDepartmentActivity;
import com.talvetor.palmHospital.updateVersion.NewVersionDownloadService;
import com.talvetor.stub.HospitalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start jobs: splash and bootstrap, first-run guide, home grid and header, version check, exit. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	/**
	 * The backend these tests run against; only the version test changes it, through
	 * setMinClientVersion.
	 */
	private HospitalBackend backend;

	@Before
	public void setUp() throws Exception {
		// Runs before each test, so every test starts from the backend as AppRunner.backend
		// returns it.
		backend = AppRunner.backend();
	}

	@Test
	public void firstOpenShowsTheGuideThenHomeAndLaterStartsGoHome() throws Exception {
		AppRunner.launch(WelcomeActivity.class, null);
		// Advances 3000 ms so the welcome screen's delayed move to the next screen has happened
		// before follow is called.
		AppRunner.settle(3000);
		Activity guide = AppRunner.follow();
		assertTrue(guide instanceof GuideActivity);
		// The hospital detail is already in the application object when the guide appears.
		assertEquals("中医医院", PalmHospitalApplication.getInstance().getHospitalDetail().getHospName());
		guide.findViewById(R.id.guide_enter).performClick();
		// Entering from the guide finishes the guide, and the next screen is home.
		assertTrue(guide.isFinishing());
		assertTrue(AppRunner.follow() instanceof HomeActivity);

		// A second launch in the same test, after the guide has been passed once: this time the
		// welcome screen leads straight to home.
		AppRunner.launch(WelcomeActivity.class, null);
		AppRunner.settle(3000);
		assertTrue(AppRunner.follow() instanceof HomeActivity);
	}

	@Test
	public void anOutdatedAppGetsTheUpdateButtonInTheErrorDialog() throws Exception {
		// A minimum client version of 99 makes start-up show a dialog whose positive button is
		// now_update and whose negative button is exit.
		backend.setMinClientVersion(99);
		AppRunner.launch(WelcomeActivity.class, null);
		AppRunner.settle(3000);
		AlertDialog dialog = (AlertDialog) AppRunner.dialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.now_update),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exit),
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void homeShowsTheLoginLinksAndOffersTheNewerVersion() throws Exception {
		HomeActivity home = HomeGrid.start();
		assertTrue(AppRunner.texts(home).contains(home.getString(R.string.login)));
		// With the backend left unchanged, home offers a newer version in a dialog. Its positive
		// button starts NewVersionDownloadService, which is read back from the services started by
		// home.
		AlertDialog update = (AlertDialog) AppRunner.dialog();
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		assertEquals(NewVersionDownloadService.class.getName(),
				shadowOf(home).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void homeGridButtonsOpenTheirScreensAndArticlesOpenInTheWebPage() throws Exception {
		HomeActivity home = HomeGrid.start();
		// The paihao entry opens no screen; it only shows a toast.
		assertNull(HomeGrid.open(home, R.string.paihao));
		assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
		assertTrue(HomeGrid.open(home, R.string.yisheng) instanceof DoctorDepartmentActivity);
		WebActivity web = (WebActivity) HomeGrid.open(home, R.string.zixun);
		// The article screen's WebView is found by walking the decor view for the first shown
		// WebView.
		android.webkit.WebView page = HomeGrid.first(web.getWindow().getDecorView(), android.webkit.WebView.class);
		shadowOf(page).getWebChromeClient().onReceivedTitle(page, "本院新闻"); // the page reports its title
		// The title the page reported ends up in the action bar's custom title view.
		assertEquals("本院新闻", ((android.widget.TextView) web.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title_txt)).getText().toString());
	}

	@Test
	public void backTwiceExits() throws Exception {
		HomeActivity home = HomeGrid.start();
		// The first back press only shows the press-again toast and leaves home open; the second
		// one finishes it.
		home.onBackPressed();
		assertFalse(home.isFinishing());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
