/*
 * Background task that fetches the two badge counts for MyOrderListFragment. It requests page 1
 * with size 1 for statuses 1 and 2 and stores each total page count in the fragment's fields.
 * onSuccess then tells the fragment to refresh its labels. call returns null, so the counts reach
 * the fragment only through those shared fields.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class OrderCountTask extends DialogAsyncTask {

    final MyOrderListFragment fragment;

    protected OrderCountTask(MyOrderListFragment fragment,Activity hostActivity, boolean showDialog) {
        super(hostActivity, showDialog);
        this.fragment = fragment;
    }

    @Override
    public Integer call() throws OperationFailedException, JSONException {
        // One order per page, so the page total equals the number of orders
        fragment.waitPayCount = fragment.serverStub.getOrderList(1, 1,
                1).getTotalPage();
        fragment.waitShareCount = fragment.serverStub.getOrderList(1, 1,
                2).getTotalPage();
        return null;
    }

    @Override
    protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
        super.onSuccess(obj);
        fragment.refreshCountLabels();
    }

}
