package com.talvetor.palmHospital;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.talvetor.palm.shanxizhongyiyuan.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the backend stand-in, launches the launcher activity that the
 * manifest declares, follows the screens the app starts (pressing "enter" on the first-run guide as a
 * user would), prints the texts on each screen and writes a screenshot of the last one.
 * Run it with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppRunner.backend();
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		String name = launcher.getComponent().getClassName();
		Activity screen = AppRunner.launch(Class.forName(name).asSubclass(Activity.class), launcher);
		AppRunner.settle(3000);
		while (true) {
			System.out.println("== " + screen.getClass().getSimpleName() + ": " + AppRunner.texts(screen));
			android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("== dialog: " + AppRunner.texts(dialog.getWindow().getDecorView()));
			}
			Activity next = AppRunner.follow();
			if (next == null && screen.findViewById(R.id.guide_enter) != null) {
				screen.findViewById(R.id.guide_enter).performClick();
				next = AppRunner.follow();
			}
			if (next == null) {
				break;
			}
			screen = next;
			AppRunner.settle(1000);
		}
		View root = screen.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(shot));
		File file = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(file);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + file.getAbsolutePath());
	}
}
