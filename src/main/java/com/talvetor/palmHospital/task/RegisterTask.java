/*
 * Registers a new account, logs it in and loads the user's personal info. On success it stores
 * that info on the application, shows a toast and notifies an optional RegisterCallback. call runs
 * fetch, and onSuccess casts the PersonalInfo and passes it to deliverInfo, which carries out
 * these follow-up steps in order.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class RegisterTask extends DialogAsyncTask{
	
	@Inject
	private ServerStub mServerStub;
	@Inject
	private Application mApplication;
	
	private String phone = "";
	private String password = "";
	private String code = "";
	private RegisterCallback registerCallback = null;
	
	public RegisterTask(Activity activity, String phone, String password, String code) {
		super(activity);
		
		this.phone = phone;
		this.password = password;
		this.code = code;
	}
	
	public void setRegisterCallback(RegisterCallback listener) {
		this.registerCallback = listener;
	}
	
	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetch();
	}
	
	/**
	 * The three calls run in sequence: if register throws, login and getPersonalInfo are never
	 * attempted, and the exception leaves through call.
	 */
	public PersonalInfo fetch() throws OperationFailedException, JSONException {

		mServerStub.register(password, phone, code);
		mServerStub.login(password, phone);
		return mServerStub.getPersonalInfo();
	}
	
	@Override
	protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
		deliverInfo((PersonalInfo) t);
	}
	
	/**
	 * The injected Application must be a PalmHospitalApplication; otherwise the cast throws
	 * ClassCastException after the base success handling has already run.
	 */
	protected void deliverInfo(PersonalInfo info) throws PackageManager.NameNotFoundException {
		super.onSuccess(info);

	    ((PalmHospitalApplication)mApplication).setPersonalInfo(info);

		ToastUtil.show(getHostActivity(), R.string.tasks_register_success);

		if (registerCallback != null)
		{
			registerCallback.onComplete();
		}
	}
}
