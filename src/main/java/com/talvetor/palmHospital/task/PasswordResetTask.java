/*
 * Resets a password on the server using a phone number and a code, then shows a success toast and
 * fires an optional ResetCallback. call passes the values to resetPassword in the order code,
 * newPassword, phone, which differs from the constructor's order, and returns null. onSuccess runs
 * the base handling first, so the toast and the callback come after it.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class PasswordResetTask<E> extends DialogAsyncTask<E> {

	@Inject
	private ServerStub mServerStub;

	private String phone = "";
	private String code = "";
	private String newPassword = "";

	private ResetCallback resetCallback = null;

	public PasswordResetTask(Activity activity, String phone, String code,
			String newPassword) {
		super(activity);

		this.phone = phone;
		this.code = code;
		this.newPassword = newPassword;
	}

	public void setResetCallback(ResetCallback listener) {
		this.resetCallback = listener;
	}

	@Override
	public E call() throws OperationFailedException, JSONException {

		mServerStub.resetPassword(code, newPassword, phone);
		return null;
	}

	@Override
	protected void onSuccess(E t) throws PackageManager.NameNotFoundException {
		super.onSuccess(t);

		ToastUtil.show(getHostActivity(), R.string.tasks_pwd_reset_success);

		if (resetCallback != null) {
			resetCallback.onComplete();
		}
	}

}
