/*
 * Fetches one ItemEntity by record id and type and delivers it to a typed callback. Unlike most
 * tasks here, the constructor takes the callback before recordId and type. call runs fetch, which
 * returns the stub's getRecord result. onSuccess casts it and routes it through deliverRecord, the
 * overridable step in front of the base success handling.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ItemEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class RecordTask extends DialogAsyncTask {
    @Inject
    protected ServerStub mStub;
    String recordId;
    int type;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        deliverRecord((ItemEntity) t);
    }

    public RecordTask(Activity activity, TaskCallback<ItemEntity> callback, String recordId, int type) {
        super(activity);
        this.recordId = recordId;
        this.type = type;
        setListener(callback);
    }

    public ItemEntity fetch() throws OperationFailedException, JSONException {

        return mStub.getRecord(recordId, type);
    }

    protected void deliverRecord(ItemEntity item) throws PackageManager.NameNotFoundException {
        super.onSuccess(item);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }
}
