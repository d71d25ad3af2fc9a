/*
 * Loads the user's personal info from the injected ServerStub and reports it to an optional
 * PersonalInfoCallback. On success the base success handling runs before onLoaded. On an exception
 * the base handling runs before onError.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 读取个人信息
 */
public class PersonalInfoLoadTask extends DialogAsyncTask<PersonalInfo> {

    @Inject
    private ServerStub mStub;
    /**
     * May be null, in which case results and errors reach only the base class.
     */
    private PersonalInfoCallback callback;

    public PersonalInfoLoadTask(Activity activity, PersonalInfoCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public PersonalInfo call() throws OperationFailedException,
            JSONException {
        return loadPersonalInfo();
    }

    @Override
    protected void onSuccess(PersonalInfo personalInfo)
            throws PackageManager.NameNotFoundException {
        deliverResult(personalInfo);
    }

    /**
     * Returns the stub result unchanged, and a null result is passed on to onLoaded as is.
     */
    public PersonalInfo loadPersonalInfo() throws OperationFailedException,
            JSONException {
        return mStub.getPersonalInfo();
    }

    protected void deliverResult(PersonalInfo personalInfo)
            throws PackageManager.NameNotFoundException {
        super.onSuccess(personalInfo);
        if (callback != null) {
            callback.onLoaded(personalInfo);
        }
    }

    @Override
    protected void onException(Exception ex) {
        super.onException(ex);
        // Errors are forwarded so the receiver can reset its state, as PersonalInfoLoadCallback
        // does with the loading flag.
        if (callback != null) {
            callback.onError(ex);
        }
    }
}
