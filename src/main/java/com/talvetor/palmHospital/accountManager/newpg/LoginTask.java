/*
 * Runs the login request: call() signs in through the activity's server stub and then fetches the
 * personal info, and onSuccess hands that info to handleLoginResult. On success the info is stored
 * on the application, RESULT_OK is set and the login screen closes.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class LoginTask extends DialogAsyncTask  {


    private String userName;
	private String password;
	private Activity activity;
	final LoginActivity loginActivity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return this.loadPersonalInfo();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        // The cast holds because call() returns the PersonalInfo from loadPersonalInfo.
        this.handleLoginResult((PersonalInfo) o);
    }

	protected LoginTask(final LoginActivity loginActivity, Activity activity, String userName,
			String password) {
		super(activity);
		this.loginActivity = loginActivity;
		this.userName = userName;
		this.password = password;
		this.activity = activity;
	}

	public PersonalInfo loadPersonalInfo() throws OperationFailedException, JSONException {
		// Login runs first; if it throws, the profile fetch is skipped and the exception leaves
		// call().
		loginActivity.mStub.login(this.userName, this.password);

		PersonalInfo onlinePersonalInfo = loginActivity.mStub.getPersonalInfo();
		return onlinePersonalInfo;
	}

    protected void handleLoginResult(
    		PersonalInfo personalInfo)
            throws PackageManager.NameNotFoundException {
        super.onSuccess(personalInfo);
        PalmHospitalApplication app = (PalmHospitalApplication) loginActivity.getApplication();
        app.setPersonalInfo(personalInfo);
        // Lets a caller that started login for a result know it succeeded.
        loginActivity.setResult(Activity.RESULT_OK);
        loginActivity.finish();
    }


    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }

}
