/*
 * Queries the server for a count filtered by a status code and returns it to an Integer callback.
 * The status field starts at -1, but the constructor always overwrites it, so fetch passes the
 * caller's value to getCountByStatus. Results follow the base success path unchanged.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class CountQueryTask extends DialogAsyncTask {
    @Inject
    ServerStub mStub;
    private int status = -1;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    // isSuc is accepted but not passed on to the base task
    public CountQueryTask(Activity activity, TaskCallback<Integer> callback, boolean isSuc, int status) {
        super(activity);
        setListener(callback);
        this.status = status;
    }

    public Integer fetch() throws OperationFailedException, JSONException {
        return mStub.getCountByStatus(status);
    }
}
