/*
 * Saves a contact once its phone number has been verified with a code. When call runs, a new
 * contact is added together with the code; otherwise only the stored contact's mobile number is
 * updated, keyed by its contact id. The outcome reaches the activity only through
 * handleVerifyResult: true after a save, false from onException.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.palmHospital.task.CallbackTask;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class SaveContactTask extends CallbackTask {
    final ContactVerifyPhoneActivity verifyActivity;
	private ContactEntity contact;
	/**
	 * Verification code passed with either stub call.
	 */
	private String code;
	
	@Override
	public Object call() throws OperationFailedException, JSONException {

		return saveContact();
	}

	@Override
	public void onSuccess(Object v) throws PackageManager.NameNotFoundException {
		onContactSaved((Boolean) v);
	}

	protected SaveContactTask(ContactVerifyPhoneActivity verifyActivity, Activity activity,
			ContactEntity contact, String code) {
		super(activity);
		this.verifyActivity = verifyActivity;
		this.code = code;
		this.contact = contact;
	}

	public Boolean saveContact() throws OperationFailedException, JSONException {
        // isNewContact is read when call runs, not when the task is built, so it must already be
        // set by then.
        if(verifyActivity.isNewContact) {
            verifyActivity.mStub.addContact(contact, code);
        }else {
            verifyActivity.mStub.updateContactMobile(contact.getMobile(), code, contact.getContactId());
        }
        // Reached only if the stub call returns without throwing, so onSuccess always receives
        // true.
        return true;
    }

	public void onContactSaved(Boolean isSaved) throws PackageManager.NameNotFoundException {
		// Runs CallbackTask's success handling before the result is reported.
		super.onSuccess(isSaved);
        // The activity learns the save result through handleVerifyResult, true here and false in
        // onException.
        verifyActivity.handleVerifyResult((Boolean) isSaved);
    }

	@Override
	public void onException(final Exception e) {
		// After the base handling and the stack trace, the activity is told the save failed.
		super.onException(e);
		e.printStackTrace();
		verifyActivity.handleVerifyResult(false);
	}
}
