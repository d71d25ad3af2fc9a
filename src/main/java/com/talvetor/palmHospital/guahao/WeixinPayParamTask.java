/*
 * Background task that fetches Weixin payment parameters for an order and pay type from the
 * injected server stub. call() runs loadPayParam. On success the base onSuccess runs first, then
 * the listener gets the entity. On failure the base onException runs before onPayParamError.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.WeixinPayParamEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class WeixinPayParamTask extends DialogAsyncTask {

	@Inject
	private ServerStub mStub;

	private String orderNo;

	private WeixinPayParamListener callback;

	private WeixinPayParamEntity payParam = null;

	private Context context;

	private int payType;

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public Object call() throws OperationFailedException, JSONException {

		return loadPayParam();
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		deliverPayParam((WeixinPayParamEntity) result);
	}

	/**
	 * The same activity is passed to the base task and also kept here. payType is sent to the
	 * server unchanged.
	 */
	public WeixinPayParamTask(Activity context, String orderNo, int payType,
			WeixinPayParamListener listener) {
		super(context);
		this.orderNo = orderNo;
		this.callback = listener;
		this.context = context;
		this.payType = payType;
	}

	public WeixinPayParamEntity loadPayParam() throws OperationFailedException,
			JSONException {

		// Returns whatever the stub returns, which may be null. WeixinPayParamCallback treats a
		// null result as a failure.
		return mStub.getWeixinPayParam(orderNo, payType);

	}

	protected void deliverPayParam(WeixinPayParamEntity result)
			throws PackageManager.NameNotFoundException {

		// The base class handles the result before the listener is called, so listener code always
		// runs after that handling.
		super.onSuccess(result);

		callback.onPayParamResult(this, result);
	}

	@Override
	protected void onException(Exception e) {

		super.onException(e);

		callback.onPayParamError(this, e);
	}

}
