/*
 * Confirmation screen for a booked order. onCreate binds two list adapters to their row lists and
 * then loads the order by orderNo, with the result going to AppointmentOrderCallback.
 * showPhoneHint, fillPatientInfo and fillOrderInfo turn an order into the phone hint and the two
 * row lists, and the static variants simply forward to the instance methods. Each row is a map
 * with "key" and "value" entries for SuccessInfoAdapter. Taps on order rows go to
 * ResendSmsItemClickListener, and the OK button goes to GuahaoSuccessClickListener.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.task.AppointmentOrderTask;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.server.entity.AppointmentOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView (R.layout.activity_guahaosuccess2)
public class GuahaoSuccessActivity2 extends TrackedActivity implements
        OnClickListener {

    @InjectView(R.id.orderInfoListView)
    NoScrollListView orderInfoListView;
    @InjectView(R.id.patientInfoListView)
    NoScrollListView patientInfoListView;
    @InjectView(R.id.textView2)
    TextView phoneHintView;
    @InjectView(R.id.ok)
    Button okButton;


    @InjectExtra("orderNo")
    String orderNo;

    SuccessInfoAdapter patientInfoAdapter;
    SuccessInfoAdapter orderInfoAdapter;

    // Each list is handed to its adapter in initViews and afterwards is only cleared and refilled,
    // so the adapter keeps reading the current rows.
    ArrayList<HashMap<String, String>> patientInfoRows = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> orderInfoRows = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapters are bound before the order request starts, so the fill methods find them
        // when the result arrives.
        initViews();

        setupTitleBar();
        AppointmentOrderTask task = new AppointmentOrderTask(this, orderNo,
                orderCallback);
        task.execute();
    }

    private void initViews() {
        patientInfoAdapter = new SuccessInfoAdapter(this, patientInfoRows);
        orderInfoAdapter = new SuccessInfoAdapter(this, orderInfoRows);
        patientInfoListView.setAdapter(patientInfoAdapter);
        orderInfoListView.setAdapter(orderInfoAdapter);
        orderInfoListView
                .setOnItemClickListener(new ResendSmsItemClickListener(this));

        okButton.setOnClickListener(new GuahaoSuccessClickListener(this));
    }

    // CLEAR_TOP together with SINGLE_TOP reuses an existing HomeActivity in the task: the
    // activities above it are finished, and it receives the intent in onNewIntent instead of being
    // recreated.
    final void navigateHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    TaskCallback<Integer> intCallback = new ResendSmsCallback(this);

    TaskCallback<AppointmentOrder> orderCallback = new AppointmentOrderCallback(
            this);

    static void showPhoneHint(GuahaoSuccessActivity2 activity, AppointmentOrder order) {
        activity.showPhoneHint(order);
    }

    // Only a number that is 11 characters after trimming is masked, so 13812345678 becomes
    // 138****5678 in the hint. Any other length leaves the hint view as it was laid out.
    void showPhoneHint(AppointmentOrder order) {
        String phone = order.getMobile();
        if (phone.trim().length() == 11) {
            phone = phone.substring(0, 3) + "****"
                    + phone.substring(7, 11);
            phoneHintView.setText(getString(R.string.guahaosuccess_phone_hint,
                    phone));
        }
    }

    static void fillPatientInfo(GuahaoSuccessActivity2 activity, AppointmentOrder order) {
        activity.fillPatientInfo(order);
    }

    // Builds four rows in display order: name, masked card number, masked mobile number and clinic
    // type. The list is cleared first, so repeated calls replace the rows instead of appending,
    // and the null check lets this run even before the adapter is bound.
    void fillPatientInfo(AppointmentOrder order) {
        HashMap<String, String> rowName = new HashMap<String, String>();
        rowName.put("key", "患者姓名：");
        rowName.put("value", order.getName());

        HashMap<String, String> rowIdentify = new HashMap<String, String>();
        rowIdentify.put("key", "身份证号： ");
        rowIdentify.put("value", FormatUtil.maskString(order.getCardNo(), 4, 6));
        HashMap<String, String> rowPhone = new HashMap<String, String>();
        rowPhone.put("key", "手机号： ");
        rowPhone.put("value", FormatUtil.maskMobile(order.getMobile()));
        HashMap<String, String> rowCardType = new HashMap<String, String>();
        rowCardType.put("key", "就诊类型： ");
        rowCardType.put("value",order.getClinicType());

        patientInfoRows.clear();
        patientInfoRows.add(rowName);
        patientInfoRows.add(rowIdentify);
        patientInfoRows.add(rowPhone);
        patientInfoRows.add(rowCardType);

        if (patientInfoAdapter != null) {
            patientInfoAdapter.notifyDataSetChanged();
        }
    }


    // Builds five rows in order, replacing any earlier ones: clinic time, hospital, department
    // with doctor, clinic type and fee.
    final void fillOrderInfo(AppointmentOrder order) {
        HashMap<String, String> time = new HashMap<String, String>();
        // A new SimpleDateFormat is made on each call, and it formats with the device's default
        // locale and time zone.
        String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(order.getClinicDate());
        time.put("key", "就诊日期： ");
        // The date value gets a second line that holds a font tag; it only shows in colour where
        // the row text is rendered as HTML.
        time.put("value", timeStr
                + "\n (具体时间以短信为准 <font color='#73BD4D'> 补发短信</font>)");

        HashMap<String, String> hosp = new HashMap<String, String>();
        hosp.put("key", "就诊医院： ");
        hosp.put("value", order.getHospitalName()+"");

        HashMap<String, String> docsInfo = new HashMap<String, String>();
        docsInfo.put("key", "科室医生： ");
        docsInfo.put(
                "value",
                order.getHospDeptName() + " "
                        + order.getExpertName());

        HashMap<String, String> dept = new HashMap<String, String>();
        dept.put("key", "门诊类型： ");
        dept.put("value", order.getClinicType() + "");

        HashMap<String, String> rowFee = new HashMap<String, String>();
        rowFee.put("key", "挂号费用： ");
        // The fee is divided by 100 as a double and printed with Java's default formatting before
        // going into the string resource. For example, 1250 becomes 12.5 and 500 becomes 5.0.
        rowFee.put("value",
                getString(R.string.clinic_order_fee, order.getClinicFee() / 100.d + ""));

        orderInfoRows.clear();
        orderInfoRows.add(time);
        orderInfoRows.add(hosp);
        orderInfoRows.add(docsInfo);
        orderInfoRows.add(dept);
        orderInfoRows.add(rowFee);
        if (orderInfoAdapter != null) {
            orderInfoAdapter.notifyDataSetChanged();
        }
    }

    protected void setupTitleBar() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), "订单成功");
    }


    // Only the action bar home button id is handled, and it closes the screen.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;

        }
    }
}
