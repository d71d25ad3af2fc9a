/*
 * Fetches a list of contacts, taking no parameters beyond the host activity and the callback. call
 * delegates to fetch, which returns whatever the stub's getContacts yields, and stub exceptions
 * propagate from call. onSuccess is not overridden, so the list reaches the List<ContactEntity>
 * callback through the base success handling.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

public class ContactListTask extends DialogAsyncTask {
    @Inject
    protected ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    public ContactListTask(Activity activity, TaskCallback<List<ContactEntity>> callback) {
        super(activity);
        setListener(callback);
    }

    public List<ContactEntity> fetch() throws OperationFailedException, JSONException {
        return mStub.getContacts();
    }

}
