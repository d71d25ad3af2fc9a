/*
 * Background task that calls the server stub's requestCode with the given code and type while a
 * progress message shows, then reports to an optional ResultCallback.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class GetCodeTask<E> extends DialogAsyncTask<E> {
	@Inject
	protected ServerStub mStub;
	private String code = "";
	private int type = 0;
	private Context context;
	private ResultCallback<E> callback;

	public GetCodeTask(Activity activity, String code, int type) {
		super(activity);
		// Error toasts from the base task are turned off for this request.
		setShowErrorToast(false);
		this.context = activity;
		this.code = code;
		this.type = type;
	}

	public void setCallback(ResultCallback<E> callback) {
		this.callback = callback;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		setProgressMessage(context.getString(R.string.tasks_getting_code));
	}

	@Override
	public E call() throws OperationFailedException, JSONException {
		mStub.requestCode(code, type);
		// The request's outcome is not kept, so no result value is produced here.
		return null;
	}

	@Override
	public void onSuccess(E t) throws PackageManager.NameNotFoundException {
		super.onSuccess(t);
		// The callback is read only at this point, so it must be set before the task finishes.
		if (this.callback != null) {
			callback.onCallback(t);
		}
	}

}
