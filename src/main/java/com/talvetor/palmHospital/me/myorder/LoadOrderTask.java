/*
 * Background task that fetches one order's detail from the activity's mStub. On success it stores
 * the order on the activity, binds it to the views, updates the buttons and passes the container
 * view to ViewUtil.setGone with false. call delegates to loadOrder, and onSuccess casts the result
 * back to AppointmentOrder for showOrder.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;

import org.json.JSONException;

class LoadOrderTask extends DialogAsyncTask {
    final OrderDetailActivity activity;
    private String orderNo;

    public LoadOrderTask(OrderDetailActivity activity, Activity hostActivity,
            String orderNo) {
        super(hostActivity);
        this.activity = activity;
        this.orderNo = orderNo;
    }

    public AppointmentOrder loadOrder() throws OperationFailedException, ParseException,
            JSONException {
        // OperationFailedException, ParseException and JSONException from the stub are not caught
        // here; they leave call and are handled by DialogAsyncTask.
        AppointmentOrder order = activity.mStub.getOrderDetail(orderNo);
        return order;
    }

    @Override
    public Object call() throws OperationFailedException, ParseException, JSONException {
        return loadOrder();
    }

    @Override
    protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
        showOrder((AppointmentOrder) obj);
    }

    protected void showOrder(AppointmentOrder order) throws PackageManager.NameNotFoundException {
        // The order is stored before bindOrder and updateButtons run, since they may read
        // activity.order.
        super.onSuccess(order);
        activity.order = order;
        activity.bindOrder(order);
        activity.updateButtons();
        // This runs only on success, so the container keeps its earlier state whenever a load
        // fails.
        ViewUtil.setGone(activity.findViewById(R.id.container), false);
    }
}
