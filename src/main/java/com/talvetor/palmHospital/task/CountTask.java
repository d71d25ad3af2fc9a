/*
 * Retrieves a count for a user as of a given timestamp and delivers it to an Integer callback.
 * call runs fetch, which returns the stub's getCount(userId, timestamp). onSuccess casts the
 * result to Integer and routes it through deliverCount, an overridable step before the base
 * success handling. onException only defers to the base class.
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

public class CountTask extends DialogAsyncTask {
    private String userId;
    private long timestamp;
    @Inject
    protected ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        // A null result passes this cast, and the callback then receives null rather than a
        // number.
        deliverCount((Integer)t);
    }

    public CountTask(Activity activity, String userId, long timestamp, TaskCallback<Integer> callback) {
        super(activity);
        this.userId = userId;
        this.timestamp = timestamp;
        setListener(callback);
    }

    public Integer fetch() throws OperationFailedException, JSONException {

        return mStub.getCount(userId,timestamp);
    }

    protected void deliverCount(Integer count) throws PackageManager.NameNotFoundException {
       super.onSuccess(count);
    }

    @Override
    protected void onException(Exception e) {
       super.onException(e);
    }
}
