/*
 * Fetches one order's detail through the activity's stub and hands it back to the activity to
 * redraw the screen. call runs loadOrder, and onSuccess casts the result and runs onOrderLoaded.
 * That method stores the order on the activity, binds it to the views, refreshes the buttons and
 * then changes the container view's gone state.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;

import org.json.JSONException;

class LoadOrderTask extends DialogAsyncTask{
	final OrderDetailActivity activity;
	private String orderId;
    public LoadOrderTask(OrderDetailActivity activity_, Activity activity, String orderId) {
        super(activity);
        this.activity = activity_;
        this.orderId = orderId;
    }

	@Override
	public Object call() throws OperationFailedException, ParseException, JSONException {
		return loadOrder();
	}

	@Override
	protected void onSuccess(Object object) throws PackageManager.NameNotFoundException {
		onOrderLoaded((AppointmentOrder) object);
	}

	public AppointmentOrder loadOrder() throws OperationFailedException, ParseException, JSONException {
		// Returns whatever the stub returns; any stub exception propagates out of call.
		return activity.mStub.getOrderDetail(this.orderId);
	}

	protected void onOrderLoaded(AppointmentOrder value) throws PackageManager.NameNotFoundException {
		// DialogAsyncTask's own success handling runs before the activity's views are touched.
		super.onSuccess(value);

        // Stored on the activity first because bindOrder and updateButtons read from it.
        activity.orderDetail = value;
        activity.bindOrder(activity.orderDetail);
        // Runs after the new order is stored, because it reads it from the activity.
        activity.updateButtons();
        // Runs last, after the data and buttons are in place.
        ViewUtil.setGone(activity.findViewById(R.id.container), false);

	}
	
}
