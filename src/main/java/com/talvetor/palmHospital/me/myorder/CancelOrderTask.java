/*
 * Background task that cancels one order through the activity's mStub. On success it shows a
 * toast, sets the activity result to RESULT_OK and chains a LoadOrderTask to reload the same
 * order. call delegates to cancelOrder, which always returns null, and onSuccess passes that null
 * on to onCancelSucceeded.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class CancelOrderTask extends DialogAsyncTask {

    final OrderDetailActivity activity;
    private String orderNo;

    protected CancelOrderTask(OrderDetailActivity activity, Activity hostActivity, String orderNo) {
        super(hostActivity);
        this.activity = activity;
        this.orderNo = orderNo;
    }

    public String cancelOrder() throws OperationFailedException, JSONException {
        activity.mStub.cancelOrder(orderNo);
        return null;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return cancelOrder();
    }

    protected void onCancelSucceeded(String aVoid) throws PackageManager.NameNotFoundException {
        super.onSuccess(aVoid);
        String msg = activity.getResources().getString(R.string.person_center_order_cancle_succeed);
        ToastUtil.show(getHostActivity(), msg);
        // The result is set before the reload starts, so the caller still receives RESULT_OK even
        // if the follow-up load fails.
        activity.setResult(Activity.RESULT_OK);
        new LoadOrderTask(activity, getHostActivity(), orderNo).execute();
    }

    @Override
    protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
        onCancelSucceeded((String) obj);
    }

}
