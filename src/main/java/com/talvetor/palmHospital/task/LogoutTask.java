/*
 * Sends a token to the server through the stub's cancelOrder call and reports completion to a
 * String callback. fetch always returns null, so a successful run delivers null. Failure shows up
 * only as an OperationFailedException or JSONException thrown from the stub.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class LogoutTask extends DialogAsyncTask {
    private String token;
    @Inject
    protected ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    public LogoutTask(Activity activity, String token, TaskCallback<String> callback) {
        super(activity);
        this.token = token;
        setListener(callback);
    }

    public String fetch() throws OperationFailedException, JSONException {
        mStub.cancelOrder(token);
        return null;
    }
}
