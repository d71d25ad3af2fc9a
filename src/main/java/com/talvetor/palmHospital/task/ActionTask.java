/*
 * Asks the server, through the stub's requestCode, for a code tied to a name and a mode, and
 * reports to a String callback. fetch always returns null, so a successful run delivers null to
 * the callback. Failure shows up only as an exception thrown by the stub.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class ActionTask extends DialogAsyncTask {
    private String name;
    private int mode;
    @Inject
    protected ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    public ActionTask(Activity activity, String name, int mode, TaskCallback<String> callback) {
        super(activity);
        this.name = name;
        this.mode = mode;
        setListener(callback);
    }

    public String fetch() throws OperationFailedException, JSONException {
        mStub.requestCode(name, mode);
        return null;
    }
}
