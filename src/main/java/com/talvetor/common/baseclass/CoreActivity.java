/*
 * Base fragment activity that logs the most recent running task and calls refreshServerUrl on the
 * injected ServerStub on every start. It pairs the static c.a and c.b calls with resume and pause,
 * and sends the hardware menu key to the options menu. isTopLevelPage tests an activity against a
 * fixed set of entry and navigation screens.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

import com.google.inject.Inject;
import com.talvetor.palm.wuhantongji.xmpp.XmppUtil;
import com.talvetor.palmHospital.accountManager.newpg.FindPwdActivity;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.accountManager.newpg.RegisterActivity;
import com.talvetor.palmHospital.home.GuideActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.home.WelcomeActivity;
import com.talvetor.palmHospital.intelligentDiagnose.OrganChooseActivity;
import com.talvetor.palmHospital.navigation.HospitalNavigationActivity2;
import com.talvetor.server.api.ServerStub;

public class CoreActivity extends com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity {

	@Inject
	private ServerStub mGuahaoStub;

	public void logRunningTask() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		getPackageName();
		// getRunningTasks lists tasks with the most recent first, so entry 0 is the most recent
		// task.
		ActivityManager.RunningTaskInfo info = am.getRunningTasks(Integer.MAX_VALUE).get(0);
		Log.i("^^^^^^^^^^^^^^" + this.getClass().getSimpleName(), info.toString());
	}



	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.c.b(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.c.a(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		logRunningTask();
		mGuahaoStub.refreshServerUrl();
		if (XmppUtil.getConnectionState(this) != 0) {

		}
		isTopLevelPage(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	/**
	 * Matches by instanceof, so subclasses of the nine listed activities also count as top level.
	 * Every other activity, including a plain CoreActivity, gives false.
	 */
	public static boolean isTopLevelPage(Activity activity) {
		if (activity instanceof WelcomeActivity || activity instanceof GuideActivity
				|| activity instanceof LoginActivity
				|| activity instanceof HospitalNavigationActivity2
				|| activity instanceof OrganChooseActivity
				|| activity instanceof WebActivity
				|| activity instanceof RegisterActivity
				|| activity instanceof FindPwdActivity|| activity instanceof HomeActivity)
			return true;
		else
			return false;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the menu key here opens the options menu instead of passing the key to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			openOptionsMenu();

			return true;

		}
		return super.onKeyDown(keyCode, event);
	}


}
