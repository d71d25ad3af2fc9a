/*
 * Logs in with the given PersonalInfo and credential, then fetches the account's personal info
 * through ServerStub. call() does both steps; onSuccess runs the base handling first, then caches
 * the info in the application and sets the "is_new_personal_info" preference to true. The
 * TaskCallback passed in is registered with setListener in the constructor.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.PreferenceUtil;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class PersonalInfoLoadTask2 extends DialogAsyncTask {
    private Activity activity;
    private PersonalInfo loginInfo;
    private String credential;

    @Inject
    private ServerStub mStub;

    @Inject
    private Application mApplication;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchPersonalInfo();
    }

    @Override
    protected void onSuccess(Object info) throws PackageManager.NameNotFoundException {
        onPersonalInfoLoaded((PersonalInfo) info);
    }

    public PersonalInfoLoadTask2(Activity activity, PersonalInfo loginInfo,
                                 String credential, TaskCallback<PersonalInfo> callback) {
        super(activity);
        this.activity = activity;
        this.loginInfo = loginInfo;
        this.credential = credential;
        setListener(callback);
    }

    public PersonalInfo fetchPersonalInfo() throws OperationFailedException,
            JSONException {
        // Login must come before getPersonalInfo on the same stub; an exception from either call
        // propagates out of call() before anything is cached.
        String result = mStub.login(loginInfo, credential);
        TextUtils.isEmpty(result);
        return mStub.getPersonalInfo();
    }

    protected void onPersonalInfoLoaded(PersonalInfo info) throws PackageManager.NameNotFoundException {
        super.onSuccess(info);
        ((PalmHospitalApplication) mApplication).setPersonalInfo(info);
        PreferenceUtil.putBoolean(activity,
                "is_new_personal_info", true);
    }

}
