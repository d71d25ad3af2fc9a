/*
 * Deletes a contact by name through the server stub as a DialogAsyncTask, passing the result to
 * the TaskCallback registered with setListener. deleteContact returns true whenever the stub call
 * returns; a failure surfaces as an exception instead, so false is never produced.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class ContactDeleteTask extends DialogAsyncTask {
    @Inject
    private ServerStub mStub;
    private String name;

    public Object call() throws OperationFailedException, JSONException {
        return this.deleteContact();
    }

    protected ContactDeleteTask(Activity activity, String name, TaskCallback<Boolean> callback) {
        super(activity);
        this.name = name;
        setListener(callback);
    }

    public Boolean deleteContact() throws OperationFailedException, JSONException {
        mStub.deleteContact(name);
        return true;
    }
}
