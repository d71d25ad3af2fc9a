/*
 * Welcome screen that shows its layout and, two seconds after creation, sends message 0 to
 * WelcomeHandler. Loading tasks in this package read its injected stub and application, and they
 * report failures through showError.
 */
package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ErrorMessageUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

public class WelcomeActivity extends TrackedActivity {
	@Inject
	ServerStub mStub;
	@Inject
	Application mApplication;

	private Handler mHandler = new WelcomeHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_welcome_activity);

		mHandler.sendEmptyMessageDelayed(0, 2000);

	}

	public void showError(Exception ex) {
		String message = ErrorMessageUtil.getErrorMessage(ex);
		//重试，退出
		AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle(getString(R.string.tishi))
				.setMessage(message)
				.setNegativeButton(R.string.exit, new ExitClickListener(this));
		// Only an OperationFailedException gets a positive button: error code -4 offers the update
		// button, and any other code offers retry, which reruns SubHospitalTask. Other exception
		// types get only the exit button.
		if (ex instanceof OperationFailedException) {
			if (((OperationFailedException) ex).getErrorCode() == -4) {
				//立即升级
				b.setPositiveButton(R.string.now_update, new SyncExitClickListener(this));
			} else {
				b.setPositiveButton(R.string.retry, new RetryListener(this));
			}

		}
		AlertDialog ad = b.create();
		ad.show();

	}
}
