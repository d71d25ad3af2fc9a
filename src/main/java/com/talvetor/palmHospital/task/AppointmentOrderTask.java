/*
 * Loads one appointment order's details by id and hands them to an AppointmentOrder callback. call
 * runs fetch, which returns the stub's getOrderDetail result and declares ParseException as well
 * as the server and JSON exceptions. onSuccess then casts the result and routes it through
 * deliverOrder, which subclasses can override to run code before the base success handling.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;

import org.json.JSONException;

public class AppointmentOrderTask extends DialogAsyncTask {

    private String orderId;

    @Inject
    ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, ParseException, JSONException {
        return fetch();
    }

    /**
     * The cast assumes call produced an AppointmentOrder; a null result passes the cast unchanged.
     */
    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        deliverOrder((AppointmentOrder) t);
    }

    public AppointmentOrderTask(Activity activity, String orderId,
             TaskCallback<AppointmentOrder> callback) {
        super(activity);
        this.orderId = orderId;
        setListener(callback);
    }

    public AppointmentOrder fetch() throws OperationFailedException, ParseException, JSONException {

        return mStub.getOrderDetail(orderId);
    }

    protected void deliverOrder(AppointmentOrder order) throws PackageManager.NameNotFoundException {
        super.onSuccess(order);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }

}
