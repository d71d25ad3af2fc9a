/*
 * Fetches a RegistrationEntity by record id and delivers it to a typed callback. Unlike most tasks
 * here, it passes the isSuc flag on to the two-argument base constructor. recordId and the stub
 * are protected, so subclasses can see them.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.RegistrationEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class EntityTask extends DialogAsyncTask {
    protected String recordId;
    @Inject
    protected ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    public EntityTask(Activity activity, boolean isSuc, String recordId,
            TaskCallback<RegistrationEntity> callback) {
        super(activity, isSuc);
        this.recordId = recordId;
        setListener(callback);
    }

    public RegistrationEntity fetch() throws OperationFailedException, JSONException {
        return mStub.getRegistration(recordId);
    }

}
