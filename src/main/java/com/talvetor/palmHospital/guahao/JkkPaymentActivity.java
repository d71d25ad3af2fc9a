/*
 * Shows an appointment order for paying with a health card. onCreate loads the order by orderNo,
 * and the result goes to PaymentOrderCallback. showOrder, which is also reachable through a static
 * forwarder, fills the views and only then attaches the card-selection and pay listeners. A card
 * number that comes back through onActivityResult is shown and kept in healthCardNo.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.task.AppointmentOrderTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.AppointmentOrder;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView (R.layout.activity_jkkpayment)
public class JkkPaymentActivity extends TrackedActivity implements
        View.OnClickListener {

    @Inject
    Application application;
    @InjectView(R.id.root)
    View rootView;
    @InjectView(R.id.clinicTitle)
    TextView clinicTitleView;
    @InjectView(R.id.clinicFeeRight)
    TextView clinicFeeView;
    @InjectView(R.id.ptname)
    TextView patientNameView;
    @InjectView(R.id.ptidentifyNo)
    TextView patientIdView;
    @InjectView(R.id.ptPhone)
    TextView patientPhoneView;
    @InjectView(R.id.ptjkkNo)
    TextView healthCardView;
    @InjectView(R.id.pay)
    Button payButton;

    @InjectExtra("orderNo")
    String orderNo;

    // Stays null until a card number comes back through onActivityResult.
    String healthCardNo;

    AppointmentOrder appointmentOrder;

    @Inject
    ServerStub stub;

    TaskCallback<Integer> intCallback = new JkkPaymentCallback(this);
    TaskCallback<AppointmentOrder> orderCallback = new PaymentOrderCallback(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar();

        AppointmentOrderTask task = new AppointmentOrderTask(this, orderNo,
                orderCallback);
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Only request code 123 is handled, and resultCode is not checked, so any non-null data is
        // read for its cardNo extra.
        if (requestCode == 123) {
            if (data != null) {
                String cardNo = data.getStringExtra("cardNo");
                healthCardView.setText("健康卡号：" + cardNo);
                healthCardNo = cardNo;
            } else {
                ToastUtil.show(this,"健康卡未获取到");
            }
        }
    }

    static void showOrder(JkkPaymentActivity activity, AppointmentOrder order) {
        activity.showOrder(order);
    }

    // The root view is made visible here, so the content appears once an order has arrived. Until
    // this runs, the card and pay views have no click listeners.
    void showOrder(AppointmentOrder order) {
        rootView.setVisibility(View.VISIBLE);
        String title = order.getHospitalName();
        // The title joins hospital, patient name and clinic time with underscores. For example, H,
        // P and T give H_P_T.
        title += "_" + order.getName();
        title += "_" + order.getClinicTime();
        clinicTitleView.setText(title);
        // The fee is divided by 100 as a double, so 2000 shows as 20.0.
        String fee = order.getClinicFee() / 100.d + "";
        clinicFeeView.setText(getString(R.string.clinic_order_fee,
                fee));
        patientNameView.setText("姓名：" + order.getName());
        patientIdView.setText("身份证号：" + order.getCardNo());
        patientPhoneView.setText("手机号:" + order.getMobile());
        // The card text is reset to the select prompt each time an order is shown, but
        // healthCardNo itself is left as it is.
        healthCardView.setText("健康卡号：" + "请选择");
        healthCardView.setOnClickListener(new SelectPatientClickListener(this));
        payButton.setOnClickListener(new SubmitPaymentClickListener(this));
    }

    protected void setupTitleBar() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), "健康卡支付");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;

        }
    }

}
