/*
 * Handles the step between an order being filled in and its submission. The order, the order type
 * and the shift arrive as intent extras. onCreate builds a user id from the hospital and contact
 * ids, starts CountTask with that id and the shift time, starts a one-second countdown through
 * countdownHandler, and shows the masked phone number. Submission is wired through
 * CheckCodeSubmitListener, and onOrderSubmitted opens the order details, finishes this screen and
 * cancels any pending countdown tick.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.task.CountTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubmitOrderResult;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_getordercode)
public class GetCheckCodeActivity extends TrackedActivity implements
        OnClickListener {

    @InjectView(R.id.sendTip2)
    TextView sendTipView;
    @InjectView(R.id.verifyCode)
    EditText verifyCodeInput;
    @InjectView(R.id.submit)
    Button submitButton;
    @InjectView(R.id.resendTip)
    TextView resendTipView;
    @InjectView(R.id.resendTip2)
    TextView resendTipSecondView;

    @Inject
    protected Application application;
    @InjectExtra("mOrderSubmitEntity")
    OrderSubmitEntity orderSubmitEntity;

    @InjectExtra("mOrderType")
    int orderType;

    @InjectExtra("mShiftTable")
    ShiftTable shiftTable;

    /**
     * Built in onCreate as the hospital id, an underscore and the contact id. For example,
     * hospital H01 with contact 25 gives H01_25.
     */
    String userId;
    long timestamp;
    @Inject
    protected ServerStub mStub;

    int countdownSeconds = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar();

        PalmHospitalApplication app = (PalmHospitalApplication) application;
        userId = app.getHospitalDetail().getHospId() + "_" + orderSubmitEntity.getContact().getContactId();
        // The shift's timestamp is the time of its date.
        timestamp = shiftTable.getShiftDate().getTime();

        // userId and timestamp are already set when the task is started, and its integer result
        // goes to sendCodeCallback.
        CountTask task = new CountTask(this, userId, timestamp,
                sendCodeCallback);
        task.execute();

        // The first countdown tick runs one second from now on countdownHandler.
        countdownHandler.postDelayed(countdownRunnable, 1000);
        String phone = orderSubmitEntity.getMobile();
        // Hides digits 4 to 7 of the phone, for example 13812345678 becomes 138****5678. Needs at
        // least 7 characters, and only those positions are changed.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        sendTipView.setText(masked);
        // Submission is wired only through this listener; onClick below handles just the action
        // bar home button.
        submitButton.setOnClickListener(new CheckCodeSubmitListener(this));
    }

    protected void setupTitleBar() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), "验证手机");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;

        }
    }

    /**
     * finish only schedules the close, so removing the callbacks afterwards still stops a pending
     * countdown tick from running on the closing screen.
     */
    protected void onOrderSubmitted(SubmitOrderResult order) {
        startActivity(OrderInfoForGuahaoActivity2.newIntent(this,
                order.getOrderId()));
        GetCheckCodeActivity.this.finish();
        countdownHandler.removeCallbacks(countdownRunnable);
    }

    TaskCallback<Integer> sendCodeCallback = new SendCodeResultCallback(this);

    Handler countdownHandler = new CheckCodeCountdownHandler(this);

    Runnable countdownRunnable = new CheckCodeCountdownTask(this);

    protected TaskCallback<SubmitOrderResult> submitCallback = new SubmitOrderCallback(this);
}
