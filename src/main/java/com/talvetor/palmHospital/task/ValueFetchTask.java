/*
 * Queries an Integer value keyed by a phone number and delivers it to a typed callback. call runs
 * fetch, which returns the stub's queryValue result. onSuccess casts it to Integer and routes it
 * through deliverValue, an overridable step ahead of the base success handling. onException only
 * defers to the base class.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class ValueFetchTask extends DialogAsyncTask {

    private String phone;

    @Inject
    protected ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }
    
    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        // A null result passes this cast, so the callback may receive null.
        deliverValue((Integer) t);
    }
    
    public ValueFetchTask(Activity activity, String phone, TaskCallback<Integer> callback) {
        super(activity);
        this.phone = phone;
        setListener(callback);
    }

    public Integer fetch() throws OperationFailedException, JSONException {
        return mStub.queryValue(phone);
    }
    
    protected void deliverValue(Integer value) throws PackageManager.NameNotFoundException {
        super.onSuccess(value);
    }
    
    @Override
    protected void onException(Exception e) {
      super.onException(e);
    }
    
}
