/*
 * Requests order information for a doctor's schedule slot and passes the OrderInfo to the
 * callback. The stub takes the arguments in a different order from the constructor: doctorId,
 * remark, scheduleId, then sourceType. remark defaults to an empty string, but the constructor
 * always replaces it, so a null remark reaches the stub as null.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class OrderInfoTask extends DialogAsyncTask {
	private int sourceType;
	@Inject
	protected ServerStub mStub;

	private String doctorId;
	private String scheduleId;
	private String remark = "";

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetch();
	}

	public OrderInfoTask(Activity activity, String doctorId, String scheduleId,
			String remark, int sourceType, TaskCallback<OrderInfo> callback) {
		super(activity);
		this.doctorId = doctorId;
		this.scheduleId = scheduleId;
		this.sourceType = sourceType;
		this.remark = remark;
		setListener(callback);
	}

	public OrderInfo fetch() throws OperationFailedException, JSONException {
		return mStub.getOrderInfo(doctorId, remark, scheduleId, sourceType);
	}

}
