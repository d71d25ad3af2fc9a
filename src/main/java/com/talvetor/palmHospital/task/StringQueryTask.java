/*
 * Queries a string for a user and an order id, forwards the isSuc flag to the base constructor,
 * and passes the result to a String callback.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class StringQueryTask extends DialogAsyncTask {
    @Inject
    protected ServerStub mStub;
    private String userId;
    private Long orderId;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    public StringQueryTask(Activity activity, String userId, Long orderId, TaskCallback<String> callback, boolean isSuc) {
        super(activity, isSuc);
        this.userId = userId;
        this.orderId = orderId;
        setListener(callback);
    }

    public String fetch() throws OperationFailedException, JSONException {
        // orderId is a boxed Long, so if it is null, unboxing here throws NullPointerException out
        // of call.
        return mStub.queryString(userId, orderId.longValue());
    }
}
