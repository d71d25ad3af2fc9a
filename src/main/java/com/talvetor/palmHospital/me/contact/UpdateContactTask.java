/*
 * Sends an edited contact to the server as a DialogAsyncTask and passes the outcome to an optional
 * ContactUpdateCallback2. saveContact calls the stub and returns null, so success carries no data.
 * onSuccess goes through handleSaveSuccess, which runs the base success handling and then the
 * callback. Exceptions go through the base onException before the callback's onFailure.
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

public class UpdateContactTask extends DialogAsyncTask {
    @Inject
    private ServerStub mStub;
    private ContactEntity contact;
    private ContactUpdateCallback2 callback;

    public Object call() throws OperationFailedException, JSONException {
        return this.saveContact();
    }

    protected void onSuccess(Object data)
            throws PackageManager.NameNotFoundException {
        // data is the null returned by saveContact, and casting null to String always succeeds.
        this.handleSaveSuccess((String) data);
    }

    public UpdateContactTask(
            Activity activity,
            ContactEntity contact,
            ContactUpdateCallback2 callback) {
        super(activity);
        this.contact = contact;
        this.callback = callback;
    }

    public String saveContact()
            throws OperationFailedException, JSONException {
        this.mStub.updateContact(this.contact);
        return null;
    }

    protected void handleSaveSuccess(String result)
            throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // A null callback only skips the notification; the base handling has already run.
        if (this.callback != null)
            this.callback.onSuccess();
    }

    protected void onException(Exception e) {
        super.onException(e);
        // Failure mirrors success: base handling first, then the callback with the same exception.
        if (this.callback != null)
            this.callback.onFailure(e);
    }
}
