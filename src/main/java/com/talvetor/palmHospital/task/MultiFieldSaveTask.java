/*
 * Saves a person's profile fields to the server and returns the stub's Integer result to the
 * callback. The constructor and saveFields both take idCard before phone, while the field
 * declaration lists phone first, so keep this argument order when changing either call. gender is
 * passed to the stub exactly as given.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class MultiFieldSaveTask extends DialogAsyncTask {

    @Inject
    ServerStub mStub;
    String name, phone, idCard, address, email;
    int gender;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    public MultiFieldSaveTask(Activity activity, String name, String idCard, String phone,
            String address, String email, int gender, TaskCallback<Integer> callback) {
        super(activity);
        this.name = name;
        this.idCard = idCard;
        this.phone = phone;
        this.address = address;
        this.email = email;
        this.gender = gender;
        setListener(callback);
    }

    public Integer fetch() throws OperationFailedException, JSONException {
        return mStub.saveFields(name, idCard, phone, address, email, gender);
    }
}
