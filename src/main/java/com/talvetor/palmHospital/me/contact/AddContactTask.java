/*
 * Sends one contact to the server through the server stub as a DialogAsyncTask and passes the
 * outcome to an optional AddContactCallback. call runs addContact, and the Long id it returns
 * arrives in onSuccess, which goes through handleAddSuccess: the base success handling runs first,
 * then the callback. Exceptions take the same order through onException, base first and then
 * onFailure.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class AddContactTask extends DialogAsyncTask {
    @Inject
    private ServerStub mStub;
    private ContactEntity contact;
    private AddContactCallback callback;

    /**
     * The task's work; OperationFailedException and JSONException from the stub propagate to the
     * base class and end up in onException.
     */
    public Object call() throws OperationFailedException, JSONException {
        return this.addContact();
    }

    protected void onSuccess(Object data)
            throws PackageManager.NameNotFoundException {
        // The cast holds because call returns the Long from addContact.
        this.handleAddSuccess((Long) data);
    }

    public AddContactTask(
            Activity activity,
            ContactEntity contact,
            AddContactCallback callback) {
        super(activity);
        this.contact = contact;
        this.callback = callback;
    }

    public Long addContact()
            throws OperationFailedException, JSONException {
        return this.mStub.addContact(this.contact);
    }

    protected void handleAddSuccess(Long result)
            throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // A null callback is allowed; the base handling has already run either way.
        if (this.callback != null)
            this.callback.onSuccess(result);
    }

    protected void onException(Exception e) {
        super.onException(e);
        if (this.callback != null)
            this.callback.onFailure(e);
    }
}
