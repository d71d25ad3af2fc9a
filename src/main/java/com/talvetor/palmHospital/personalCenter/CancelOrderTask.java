/*
 * Cancels an order through the activity's stub when the task runs. On success it shows a toast,
 * sets the activity's result to RESULT_OK and starts a LoadOrderTask for the same order number, so
 * the screen is filled again from a new fetch.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class CancelOrderTask extends DialogAsyncTask{
	final OrderDetailActivity activity;
	private String orderId;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return cancelOrder();
	}

	@Override
	protected void onSuccess(Object object) throws PackageManager.NameNotFoundException {
		// The cast holds because cancelOrder always returns null.
		onOrderCancelled((String) object);
	}
	
	protected CancelOrderTask(OrderDetailActivity activity_, Activity activity, String orderId) {
		super(activity);
		this.activity = activity_;
		this.orderId = orderId;
	}

	public String cancelOrder() throws OperationFailedException, JSONException {
		activity.mStub.cancelOrder(this.orderId);
        // The stub call gives nothing back, so null is the value onSuccess receives.
        return null;
	}

	protected void onOrderCancelled(String result) throws PackageManager.NameNotFoundException {
		// Runs the DialogAsyncTask success handling before the toast and the reload.
		super.onSuccess(result);
        String toastStr = activity.getResources().getString(R.string.person_center_order_cancle_succeed);
        ToastUtil.show(getHostActivity(), toastStr);
        // Lets whatever started this activity for a result see RESULT_OK when it closes.
        activity.setResult(Activity.RESULT_OK);
        new LoadOrderTask(activity, getHostActivity(), this.orderId).execute();
	}
	

}
