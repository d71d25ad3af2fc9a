/*
 * Background task that gathers the order screen's data in one call. It asks the injected stub for
 * the count with status -1 and for the order detail by orderNo. Both results are packed into one
 * AppointmentOrderHolder that call() returns.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;

import org.json.JSONException;

public class OrderDataTask extends DialogAsyncTask {
	@Inject
	ServerStub mStub;

	private String orderNo;

	@Override
	public Object call() throws OperationFailedException, ParseException,
			JSONException {

		return loadOrderData();
	}

	public OrderDataTask(Activity context, String orderNo,
			TaskCallback<AppointmentOrderHolder> listener) {
		super(context);

		this.orderNo = orderNo;

		setListener(listener);
	}

	public AppointmentOrderHolder loadOrderData()
			throws OperationFailedException, ParseException, JSONException {

		AppointmentOrderHolder holder = new AppointmentOrderHolder();
		// The two server calls run one after the other. If either one throws, the exception leaves
		// call() and no holder is returned.
		holder.setSequenceNo(mStub.getCountByStatus(-1));
		holder.setOrder(mStub.getOrderDetail(orderNo));

		return holder;
	}

}
