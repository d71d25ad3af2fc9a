/*
 * Submits an order entity to the server and delivers the resulting SubmitOrderResult to the
 * callback. call runs fetch, which returns submitOrder's result. onSuccess casts it and hands it
 * to deliverResult before the base success handling. Unlike sibling tasks, onSuccess,
 * deliverResult and onException are public here, so code outside the class and package can call
 * them directly.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class OrderSubmitTask extends DialogAsyncTask {

    /**
     * Kept by reference, so any edits the caller makes to the entity before call runs are included
     * in the submission.
     */
    private OrderSubmitEntity submitEntity;

    @Inject
    private ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {

        return fetch();
    }

    @Override
    public void onSuccess(Object t) throws PackageManager.NameNotFoundException {

        deliverResult((SubmitOrderResult) t);
    }

    public OrderSubmitTask(Activity activity, OrderSubmitEntity submitEntity, TaskCallback<SubmitOrderResult> callback) {
        super(activity);

        this.submitEntity = submitEntity;
        setListener(callback);
    }

    public SubmitOrderResult fetch() throws OperationFailedException, JSONException {

        return mStub.submitOrder(submitEntity);
    }

    public void deliverResult(SubmitOrderResult result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
    }
}
