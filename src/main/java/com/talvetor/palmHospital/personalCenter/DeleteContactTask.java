/*
 * Deletes one contact in the background, then shows a toast and reloads the list. call deletes the
 * contact at fragment.selectedPosition through the server stub and yields null. On success the
 * base success handling runs first, then a success toast appears, and the fragment reloads so the
 * removed row disappears.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class DeleteContactTask extends DialogAsyncTask {

    final ContactListFragment fragment;

    public DeleteContactTask(ContactListFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return deleteContact();
    }

    public String deleteContact() throws OperationFailedException, JSONException {
        // The position is read when the task runs, not when it is created, so it uses whichever
        // row was last long-pressed.
        fragment.mStub.deleteContact(fragment.items.get(fragment.selectedPosition).getContactId());
        return null;
    }

    @Override
    protected void onSuccess(Object data) throws PackageManager.NameNotFoundException {
        onDeleteSucceeded((String) data);
    }

    protected void onDeleteSucceeded(String response) throws PackageManager.NameNotFoundException {
        super.onSuccess(response);
        String msg = fragment.getResources().getString(R.string.person_center_contact_detele_succeed);
        ToastUtil.show(getHostActivity(), msg);
        fragment.startLoading();
    }
}
