/*
 * Background task that fetches the survey for the current hospital. call runs fetchSurvey, which
 * reads the hospital id from the application and asks the server stub for the survey. onSuccess
 * casts the result and passes it through onSurveyLoaded to the base class's onSuccess, and the
 * TaskCallback given to the constructor is registered with setListener.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.SurveyEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class GetSurveyTask extends DialogAsyncTask {

	@Inject
	private Application mApplication;

	@Inject
	ServerStub mStub;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchSurvey();
	}

	@Override
	protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
		// The cast holds because call only returns what fetchSurvey gives.
		onSurveyLoaded((SurveyEntity) o);
	}

	public GetSurveyTask(Activity activity, TaskCallback<SurveyEntity> listener) {
		super(activity);
		setListener(listener);
	}

	public SurveyEntity fetchSurvey() throws OperationFailedException,
			JSONException {
		// mApplication must be a PalmHospitalApplication or this cast throws.
		PalmHospitalApplication application = (PalmHospitalApplication) mApplication;
		String hospitalId = application.getHospitalDetail().getHospId();
		return mStub.getSurvey(hospitalId, 0);
	}

	protected void onSurveyLoaded(SurveyEntity surveyName)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(surveyName);
	}

	@Override
	protected void onException(Exception e) {
		super.onException(e);
	}

}
