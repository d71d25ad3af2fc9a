/*
 * Generic task that fetches a string from the server stub in call() and reports through the
 * TaskCallback given to the constructor.
 */
package com.talvetor.palmHospital.query;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class CallbackTask extends DialogAsyncTask {

	@Inject
	ServerStub mStub;

	public CallbackTask(Activity activity, TaskCallback<String> callback) {
		super(activity);
		// Registering the callback in the constructor means it is set before execute can run the
		// task.
		this.setListener(callback);
	}

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return this.fetch();
    }


    public String fetch() throws OperationFailedException, JSONException{
		return mStub.fetchString();
	}

}
