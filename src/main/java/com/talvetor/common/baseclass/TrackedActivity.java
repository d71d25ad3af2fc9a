/*
 * Base activity for screens without fragments. It logs the most recent running task on every start
 * and pairs the static c.a and c.b calls with resume and pause. It also opens the options menu on
 * the hardware menu key instead of passing the key on.
 */
package com.talvetor.common.baseclass;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

import com.google.inject.Inject;
import com.talvetor.server.api.ServerStub;

public class TrackedActivity extends com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockActivity {

	@Inject
	private ServerStub mGuahaoStub;

	public void logRunningTask() {

		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		getPackageName();
		// Entry 0 of getRunningTasks is the most recent task, and the result is used only for the
		// log line.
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
	}


	@Override
	protected void onStop() {
		super.onStop();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			openOptionsMenu();

			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

}
