/*
 * Sends a password change: call() passes the old and new password to the server stub, and
 * onSuccess shows a confirmation and closes the change-password screen.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class ModifyPwdTask extends DialogAsyncTask {

	final ModifyPwdActivity modifyActivity;
	private String oldPwd;
	private String newPwd;
	@Inject
	private ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return this.modifyPassword();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        // modifyPassword returns null, so this cast yields a null string rather than failing.
        String s = (String) o;
        this.onModifySuccess(s);
    }

    protected ModifyPwdTask(final ModifyPwdActivity modifyActivity, Activity activity, String oldPwd,
                  String newPwd) {
		super(activity);
		this.modifyActivity = modifyActivity;
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
	}

    protected void onModifySuccess(String result) throws PackageManager.NameNotFoundException {
        // The base success handling runs before the toast and finish.
        super.onSuccess(result);
        ToastUtil.show(getHostActivity(),
                modifyActivity.getString(R.string.modify_password_success));
        modifyActivity.finish();
    }

	public String modifyPassword() throws OperationFailedException, JSONException {
		// A failed change surfaces as the thrown exception; the null return only marks completion.
		mStub.changePassword(oldPwd, newPwd);
		return null;
	}

}
