/*
 * Runs a server call for one order number inside a DialogAsyncTask and reports the integer result.
 * call() fetches the value through the stub, and onSuccess passes it to handleResult. handleResult
 * shows a toast for codes 0, 1 and 2 and forwards the code to an optional Handler. A failure shows
 * a toast with the message built from the exception.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ErrorMessageUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class ResendSmsTask extends DialogAsyncTask {

    private String orderNo;
    private Handler handler;
    @Inject
    private ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return send();
    }

    @Override
    protected void onSuccess(Object data) throws PackageManager.NameNotFoundException {

        handleResult((Integer) data);
    }

    protected ResendSmsTask(Activity context, String orderNo, Handler handler) {
        super(context);
        this.orderNo = orderNo;
        this.handler = handler;
    }

    public Integer send() throws OperationFailedException, JSONException {
        // The returned Integer is the code that handleResult later receives.
        return mStub.getUnreadMessageCount(orderNo);
    }

    protected void handleResult(Integer msgResult) throws PackageManager.NameNotFoundException {
        // The base onSuccess runs first, before any toast or Handler message.
        super.onSuccess(msgResult);
        // msgResult is unboxed for these comparisons, so a null result throws
        // NullPointerException. A code other than 0, 1 or 2 shows no toast but still reaches the
        // Handler.
        if (msgResult == 0) {
            ToastUtil.show(getHostActivity(), R.string.send_success);
        } else if (msgResult == 1) {
            ToastUtil.show(getHostActivity(), R.string.send_fail);
        } else if (msgResult == 2) {
            ToastUtil.show(getHostActivity(), R.string.send_pingfan);
        }
        // MyOrderAdapter passes a null Handler, so from there the toast is the only report of the
        // outcome.
        if (handler != null) {
            handler.sendEmptyMessage(msgResult);
        }
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        ToastUtil.show(getHostActivity(), ErrorMessageUtil.getErrorMessage(e));

    }

}
