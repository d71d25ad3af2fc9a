/*
 * Sends an order submission entity to the stub's previewOrder and returns its SubmitOrderResult to
 * the callback. It never calls submitOrder. The entity is held by reference from construction
 * until fetch, so any changes the caller makes to it before call runs are what the stub receives.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class OrderPreviewTask extends DialogAsyncTask {

    private OrderSubmitEntity submitEntity;

    @Inject
    private ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    public OrderPreviewTask(Activity activity, OrderSubmitEntity submitEntity, TaskCallback<SubmitOrderResult> callback) {
        super(activity);
        this.submitEntity = submitEntity;
        setListener(callback);
    }

    public SubmitOrderResult fetch() throws OperationFailedException, JSONException {
        return mStub.previewOrder(submitEntity);
    }
}
