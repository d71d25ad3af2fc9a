/*
 * Sends the feedback through the injected ServerStub's saveDraft from call(). On success it shows
 * a confirmation toast and finishes the feedback screen. The constructor takes the feedback
 * activity apart from the host activity given to DialogAsyncTask, and FeedbackActivity passes
 * itself as both.
 */
package com.talvetor.palmHospital.me.setting;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class SendFeedbackTask extends DialogAsyncTask {

    @Inject
    private ServerStub mStub;
    final FeedbackActivity activity;

    private String content;
    private String phone;
    private String email;


    protected SendFeedbackTask(FeedbackActivity activity, Activity ha, String content, String phone, String email) {
        super(ha);
        this.activity = activity;
        this.content = content;
        this.phone = phone;
        this.email = email;
    }

    /**
     * Always returns null after the server call, so failures appear only as the declared
     * exceptions.
     */
    public String sendFeedback() throws OperationFailedException, JSONException {
        mStub.saveDraft(content, phone, email);
        return null;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return sendFeedback();
    }


    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        handleSendResult((String) t);
    }

    /**
     * super.onSuccess runs first. The toast then uses the host activity and a string from the
     * feedback activity, and after that the feedback activity is closed.
     */
    protected void handleSendResult(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);

        String succeedTip = activity.getResources().getString(R.string.person_center_back_send_succeed);

        ToastUtil.show(getHostActivity(), succeedTip);

        activity.finish();
    }
}
