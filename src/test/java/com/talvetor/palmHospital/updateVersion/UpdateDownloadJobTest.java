/*
 * Robolectric tests of the app update path through NewVersionDownloadService. Robolectric records
 * started and bound services but does not run them, so the tests build the service with
 * Robolectric.buildService and give it the intent the app started. The first test checks the
 * installer intent for the downloaded package from home's dialog. The second checks the progress
 * dialog in settings that closes when the download ends. The third checks that the download starts
 * from the welcome screen when the backend's minimum client version is raised to 99.
 */
package com.talvetor.palmHospital.updateVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.home.WelcomeActivity;
import com.talvetor.palmHospital.me.Me;
import com.talvetor.palmHospital.me.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app update: "update now" in home's version dialog downloads the new package and opens the installer;
 * settings' version row downloads it under a progress dialog; a version the server refuses updates from the
 * welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadJobTest {

	@Test
	public void updateNowDownloadsThePackageAndOpensTheInstaller() throws Exception {
		AppRunner.backend();
		// Starting home shows its new-version dialog, which AppRunner.dialog() returns on the next
		// line.
		HomeActivity home = com.talvetor.palmHospital.HomeGrid.start();
		((AlertDialog) AppRunner.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		// Android runs the service the dialog started.
		Robolectric.buildService(NewVersionDownloadService.class, shadowOf(home).getNextStartedService()).create().startCommand(0, 1);
		// The download finishes off the calling thread, so the test waits until the application
		// has a started activity, the installer.
		assertTrue(AppRunner.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("content", install.getData().getScheme()); // from the app's own folder, which no other app writes
		// Reading through the content resolver shows that the content URI resolves to the bytes
		// the backend served.
		assertEquals("stand-in package", new String(home.getContentResolver().openInputStream(install.getData()).readAllBytes(), "UTF-8"));
		AppRunner.settle(300);
		// Zero notifications after the settle means the finished download leaves no notification
		// behind.
		assertEquals(0, shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void theSettingsVersionRowDownloadsUnderAProgressDialogThatClosesWhenDone() throws Exception {
		AppRunner.backend();
		Me.login();
		HomeActivity home = Me.personalCenter();
		AppRunner.dialog(R.string.found_new_version).dismiss(); // home's own offer
		SettingActivity setting = Me.open(home, R.id.setting_layout);
		Application app = RuntimeEnvironment.getApplication();
		// Android binds the dialog to the download service it starts.
		ServiceController<NewVersionDownloadService> download = Robolectric.buildService(NewVersionDownloadService.class).create();
		// With this binder registered, a bindService for that component receives the built
		// service's onBind result, so the progress dialog follows the same service instance the
		// test drives.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NewVersionDownloadService.class), download.get().onBind(null));
		setting.findViewById(R.id.versionCheck).performClick();
		AppRunner.dialog(R.string.person_center_alter_find_new).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		// The dialog appears only after the confirm click has been handled, so the test waits for
		// the latest dialog to be a ProgressDialog.
		assertTrue(AppRunner.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals(setting.getString(R.string.updateversion_download_title), shadowOf(progress).getTitle().toString());
		// Started services are queued in order, so the loop skips earlier ones until it finds the
		// download service's intent.
		Intent started;
		do { // home started the push service before
			started = shadowOf(setting).getNextStartedService();
		} while (!started.getComponent().getClassName().equals(NewVersionDownloadService.class.getName()));
		// The intent carries the package URL from the backend in this extra, and the service needs
		// it to know what to fetch.
		assertTrue(started.getStringExtra("com.talvetor.palm.generalhospital.extra.DOWNLOAD_LINK").endsWith("/files/app.apk"));
		// Running the command with that intent performs the download, and the bound progress
		// dialog must close once it ends.
		download.withIntent(started).startCommand(0, 1);
		assertTrue(AppRunner.await(() -> !progress.isShowing()));
	}

	@Test
	public void updateNowOnTheWelcomeScreenOfARefusedVersionStartsTheDownloadAndCloses() throws Exception {
		com.talvetor.stub.HospitalBackend backend = AppRunner.backend();
		// A minimum version of 99 is above this client's version, so the server refuses the client
		// and the welcome screen shows its update dialog.
		backend.setMinClientVersion(99);
		WelcomeActivity welcome = AppRunner.launch(WelcomeActivity.class, null);
		// Settles 3000 ms so that the welcome screen's version check has its reply before the
		// dialog is read.
		AppRunner.settle(3000);
		AlertDialog refused = (AlertDialog) AppRunner.dialog();
		refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		// Tapping update finishes the welcome activity at once, while the service start is awaited
		// because it may come later.
		assertTrue(welcome.isFinishing());
		assertTrue(AppRunner.await(() -> shadowOf(welcome).peekNextStartedService() != null));
		Intent started = shadowOf(welcome).getNextStartedService();
		assertEquals(NewVersionDownloadService.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getStringExtra("com.talvetor.palm.generalhospital.extra.DOWNLOAD_LINK").endsWith("/files/app.apk"));
	}
}
