/*
 * Fetches one page of strings for a user and returns the list to a typed callback. The constructor
 * fixes userId and pageIndex, and call runs fetch, which returns getStringList for that page.
 * onSuccess casts the untyped result to List<String> before deliverStrings forwards it to the base
 * success handling. onException defers to the base class.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

public class StringListTask extends DialogAsyncTask {
    @Inject
    protected ServerStub mStub;
    String userId;
    int pageIndex;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    /**
     * The unchecked cast verifies only that the result is a List; a null result passes unchanged.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        deliverStrings((List<String>) t);
    }

    public StringListTask(Activity activity, String userId, int pageIndex, TaskCallback<List<String>> callback) {
        super(activity);
        this.userId = userId;
        this.pageIndex = pageIndex;
        setListener(callback);
    }

    public List<String> fetch() throws OperationFailedException, JSONException {

        return mStub.getStringList(userId, pageIndex);
    }

    protected void deliverStrings(List<String> strings) throws PackageManager.NameNotFoundException {
        super.onSuccess(strings);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }
}
