/*
 * Generic task whose success step first runs the base success handling and then, if a
 * ResultListener was set, passes the same value to it. The listener is optional and can be set or
 * replaced at any point before success. call returns null here, so the listener receives null
 * unless call is overridden.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class CallbackTask<E> extends DialogAsyncTask<E> {

    @Inject
    private ServerStub mStub;

    private ResultListener<E> resultListener;

    private String extraA = "";
    private String extraB = "";

    public CallbackTask(Activity activity) {
        super(activity);
    }

    public void setResultListener(ResultListener<E> listener) {
        this.resultListener = listener;
    }

    @Override
    protected void onSuccess(E t) throws PackageManager.NameNotFoundException {
        super.onSuccess(t);

        if (resultListener != null) {
            resultListener.onResult(t);
        }
    }

    @Override
    public E call() throws OperationFailedException, JSONException {
        return null;
    }

}
