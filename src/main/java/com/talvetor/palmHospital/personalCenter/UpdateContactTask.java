/*
 * Saves changed contact details through the verifying activity's stub. On success it shows a toast
 * on the owner activity, sets RESULT_OK on the verifying activity and finishes it. On any
 * exception it prints the stack trace and reports false through handleVerifyResult, so the
 * activity stays open.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class UpdateContactTask extends DialogAsyncTask {
    final ContactVerifyPhoneActivity verifyActivity;
    /**
     * The host activity the task was built with; the success toast is shown on it.
     */
    private Activity ownerActivity;
    private ContactEntity contact;
    @Inject
    private Application mApplication;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return updateContact();
    }

    @Override
    protected void onSuccess(Object object) throws PackageManager.NameNotFoundException {
        onContactUpdated((String) object);
    }

    public UpdateContactTask(ContactVerifyPhoneActivity verifyActivity ,Activity activity,
                             ContactEntity contact) {
        super(activity);
        this.verifyActivity = verifyActivity;
        ownerActivity = activity;
        this.contact = contact;
    }

    public String updateContact() throws OperationFailedException, JSONException {
        verifyActivity.mStub.updateContact(contact);
        // The update returns no value, so onSuccess gets null, which casts to String without
        // error.
        return null;
    }

    protected void onContactUpdated(String s) throws PackageManager.NameNotFoundException {
        // DialogAsyncTask success handling runs before the toast and the finish.
        super.onSuccess(s);
        String toastStr = verifyActivity.getResources().getString(R.string.person_center_contact_updata_succeed);
        ToastUtil.show(ownerActivity, toastStr);
        // The result is set before finish so the activity that started this one receives
        // RESULT_OK.
        verifyActivity.setResult(Activity.RESULT_OK);
        verifyActivity.finish();
    }

    @Override
    public void onException(final Exception e) {
        super.onException(e);
        e.printStackTrace();
        // Reports failure the same way as SaveContactTask does, through handleVerifyResult with
        // false.
        verifyActivity.handleVerifyResult(false);
    }
}
