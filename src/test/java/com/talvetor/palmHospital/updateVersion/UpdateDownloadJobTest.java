package com.talvetor.palmHospital.updateVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.home.HomeActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app update: "update now" in home's version dialog downloads the new package and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadJobTest {

	@Test
	public void updateNowDownloadsThePackageAndOpensTheInstaller() throws Exception {
		AppRunner.backend();
		HomeActivity home = com.talvetor.palmHospital.HomeGrid.start();
		((AlertDialog) AppRunner.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		// Android runs the service the dialog started.
		Robolectric.buildService(NewVersionDownloadService.class, shadowOf(home).getNextStartedService()).create().startCommand(0, 1);
		assertTrue(AppRunner.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("stand-in package", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
		AppRunner.settle(300);
		assertEquals(0, shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}
}
