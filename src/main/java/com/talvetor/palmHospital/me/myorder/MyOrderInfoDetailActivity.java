/*
 * Shows one appointment or registration order, looked up by the order number passed in, and sets
 * up the actions its type and status allow. onCreate sets a generic title and starts
 * AppointmentOrderTask with orderCallback. bindOrder takes a loaded order, fills the detail rows,
 * hides each row whose value is blank, and copies the action and type codes into orderStatus and
 * orderType. It then rebuilds the title and calls configureMenu, which uses those two fields to
 * pick the bottom bar layout, the button text and listener, and to add or remove the cancel menu
 * item. Both cancel menu items open confirmCancel's warning dialog.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.doctorDepartment.DeptListActivity;
import com.talvetor.palmHospital.doctors.DoctHomeActivity;
import com.talvetor.palmHospital.doctors.DoctListActivity2;
import com.talvetor.palmHospital.guahao.PayTypeSelectForGuahaoActivity2;
import com.talvetor.palmHospital.task.AppointmentOrderTask;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.Department;

import java.text.SimpleDateFormat;
import java.util.Date;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_myorder_detail)
public class MyOrderInfoDetailActivity extends TrackedActivity implements View.OnClickListener {
    /**
     * Comes from the intent extra "orderNo". It is passed to the load task and to the pay screen
     * in goToPay.
     */
    @InjectExtra("orderNo")
    String orderNo;

    /**
     * Read by configureMenu, onClick, goToPay and goToDoctorHome. bindOrder works on its own
     * parameter, not on this field.
     */
    AppointmentOrder order;
    /**
     * Kept so that configureMenu can add items to the options menu, or remove them, after the
     * order has loaded.
     */
    com.actionbarsherlock.view.Menu menu;
    @InjectView(R.id.order_state2)
    TextView orderState;
    @InjectView(R.id.hosp_name_layout)
    LinearLayout hospNameLayout;
    @InjectView(R.id.hosp_name)
    TextView hospName;
    @InjectView(R.id.dept_name_layout)
    LinearLayout deptNameLayout;
    @InjectView(R.id.dept_name)
    TextView deptName;
    @InjectView(R.id.doct_name_layout)
    LinearLayout doctNameLayout;
    @InjectView(R.id.doct_name)
    TextView doctName;
    @InjectView(R.id.clinic_type_layout)
    LinearLayout clinicTypeLayout;
    @InjectView(R.id.clinic_type)
    TextView clinicType;
    @InjectView(R.id.clinic_fee)
    TextView clinicFee;
    @InjectView(R.id.clinic_time)
    TextView clinicTime;
    @InjectView(R.id.clinic_send_msg)
    TextView clinicSendMsg;
    @InjectView(R.id.clinic_no_layout)
    LinearLayout clinicNoLayout;
    @InjectView(R.id.clinic_no)
    TextView clinicNo;
    @InjectView(R.id.patient_name_layout)
    LinearLayout patientNameLayout;
    @InjectView(R.id.patient_name)
    TextView patientName;
    @InjectView(R.id.identify_card_no_layout)
    LinearLayout identifyCardNoLayout;
    @InjectView(R.id.identify_card_no)
    TextView identifyCardNo;
    @InjectView(R.id.phone_no_layout)
    LinearLayout phoneNoLayout;
    @InjectView(R.id.phone_no)
    TextView phoneNo;
    @InjectView(R.id.jzk_no_layout)
    LinearLayout jzkNoLayout;
    @InjectView(R.id.jzk_no)
    TextView jzkNo;

    @InjectView(R.id.pay)
    Button payButton;

    @InjectView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @InjectView(R.id.buttontip2)
    TextView buttonTipText;
    @InjectView(R.id.tip)
    TextView tipText;
    @InjectView(R.id.buttontip_layout)
    LinearLayout buttonTipLayout;
    @InjectView(R.id.tip_layout)
    LinearLayout tipLayout;
    @InjectView(R.id.button_and_tip_layout)
    LinearLayout buttonAndTipLayout;

    @InjectView(R.id.visit_type)
    TextView visitType;
    @InjectView(R.id.visit_type_layout)
    LinearLayout visitTypeLayout;

    @InjectView(R.id.guahaowang_no)
    TextView guahaowangNo;

    @InjectView(R.id.hospital_no)
    TextView hospitalNo;

    @InjectView(R.id.order_create_time)
    TextView orderCreateTime;

    /**
     * When true, refreshSmsTip shows the plain "already resent" text. When false, it shows a green
     * resend phrase. In this code it is set to false only for a registration order with status 2.
     */
    boolean smsResent = true;
    /**
     * Holds the order's action code, copied in bindOrder. Until then it is -1, which matches no
     * status branch in configureMenu.
     */
    int orderStatus = -1;

    /**
     * 1 gives the appointment title and 2 the registration title. At -1, before any order is
     * bound, initActionBar falls back to the generic order-detail title.
     */
    int orderType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // orderType is still -1 here, so the title is the generic one. bindOrder calls this again
        // once the type is known.
        initActionBar();

        clinicSendMsg.setOnClickListener(new PayClickListener(this));

        // orderCallback is set by a field initializer, so it already exists when this line runs.
        AppointmentOrderTask task = new AppointmentOrderTask(this, orderNo, orderCallback);
        task.execute();
    }

    /**
     * Html.fromHtml is needed so that the font tag in the second text is shown as green colour,
     * not as literal markup.
     */
    public void refreshSmsTip() {
        if(smsResent){
            clinicSendMsg.setText(Html.fromHtml("(具体时间以短信为准  已补发短信)"));
        }else{
            clinicSendMsg.setText(Html.fromHtml("(具体时间以短信为准  <font color='#73BD4D'> " +
                    "补发短信</font>)"));
        }
    }

    /**
     * Returns true for null, for "" and for whitespace-only text such as "  ". Each detail row
     * uses this to decide whether to hide itself.
     */
    public boolean isBlank(String string) {
        return string == null || "".equals(string.trim());
    }

    public void bindOrder(AppointmentOrder order) {

        String orderStateStr = order.getOrderStatus();
        // Action codes 3, 4 and 5 replace the server's status string with the completed label. The
        // same three codes get the follow-up appointment button in configureMenu.
        if(order.getAction() == 3 || order.getAction() == 4 || order.getAction() == 5){
            orderStateStr = "已完成";
        }
        orderState.setText(orderStateStr);

        // These must be copied before initActionBar and configureMenu run at the end of this
        // method, because both read the fields and not the order.
        orderStatus = order.getAction();
        orderType = order.getOrderType();

        String hospNameStr = order.getHospitalName();
        if (isBlank(hospNameStr)) {
            hospNameLayout.setVisibility(View.GONE);
        } else {
            hospName.setText(hospNameStr);
        }
        // The listener is attached even when the row is hidden. onClick tells the rows apart by
        // view id.
        hospNameLayout.setOnClickListener(this);

        String deptNameStr = order.getHospDeptName();
        if (isBlank(deptNameStr)) {
            deptNameLayout.setVisibility(View.GONE);
        } else {
            deptName.setText(deptNameStr);
        }
        deptNameLayout.setOnClickListener(this);

        String doctNameStr = order.getExpertName();
        if (isBlank(doctNameStr)) {
            doctNameLayout.setVisibility(View.GONE);
        } else {
            doctName.setText(doctNameStr);
        }
        doctNameLayout.setOnClickListener(this);


        String clinicTypeStr = order.getClinicType();
        if (isBlank(clinicTypeStr)) {
            clinicTypeLayout.setVisibility(View.GONE);
        } else {
            clinicType.setText(clinicTypeStr);
        }

        int clinicFeeInt = order.getClinicFee();
        // The fee is an int in hundredths, divided as a double and concatenated as text. For
        // example 2550 gives "25.5" and 100 gives "1.0"; there is no fixed two-decimal format.
        clinicFee.setText(this.getResources().getString(R.string.clinic_order_fee, (clinicFeeInt / 100.0) + ""));

        Date clinicTimeDate = order.getClinicDate();
        String clinicTimeStr = order.getClinicTime();
        // The date is formatted as yyyy-MM-dd, followed by two spaces and the clinic time text
        // exactly as the order holds it.
        clinicTime.setText((new SimpleDateFormat("yyyy-MM-dd").format(clinicTimeDate)) + "  " + clinicTimeStr);


        // Statuses 7 and 11 hide the SMS tip. Every other status shows it in the form chosen by
        // smsResent.
        if(orderStatus == 7 || orderStatus == 11){
            clinicSendMsg.setVisibility(View.GONE);
        }else{
            refreshSmsTip();
        }

        String clinicNoStr = order.getClinicNo();
        if (isBlank(clinicNoStr)) {
            clinicNoLayout.setVisibility(View.GONE);
        } else {
            clinicNo.setText(clinicNoStr);
        }

        String patientNameStr = order.getName();
        if (isBlank(patientNameStr)) {
            patientNameLayout.setVisibility(View.GONE);
        } else {
            patientName.setText(patientNameStr);
        }

        String identifyCardNoStr = order.getCardNo();
        if (isBlank(identifyCardNoStr)) {
            identifyCardNoLayout.setVisibility(View.GONE);
        } else {
            identifyCardNo.setText(FormatUtil.maskString(identifyCardNoStr, 4, 6));
        }

        String phoneNoStr = order.getMobile();
        if (isBlank(phoneNoStr)) {
            phoneNoLayout.setVisibility(View.GONE);
        } else {
            phoneNo.setText(FormatUtil.maskMobile(phoneNoStr));
        }

        String jzkNoStr = order.getCardNo();
        if (isBlank(jzkNoStr)) {
            jzkNoLayout.setVisibility(View.GONE);
        } else {
            // The order's one card number is the ID number above, so it is masked the same way.
            jzkNo.setText(FormatUtil.maskString(jzkNoStr, 4, 6));
        }

        String visitTypeStr = order.getVisitType();
        if(isBlank(visitTypeStr)){
            visitTypeLayout.setVisibility(View.GONE);
        }else{
            visitType.setText(visitTypeStr);
        }

        String guahaoNoStr = order.getOrderNo();
        if(isBlank(guahaoNoStr)){
            guahaowangNo.setVisibility(View.GONE);
        }else{
            guahaowangNo.setText("挂号网订单号：" + guahaoNoStr);
        }

        // This uses the same clinic number as the clinic number row. It checks only for null and
        // "", not isBlank, so a whitespace-only value still shows the label.
        String hospitalNoStr = order.getClinicNo();
        if(hospitalNoStr == null || "".equals(hospitalNoStr)){
            hospitalNo.setVisibility(View.GONE);
        }else{
            hospitalNo.setText("医院订单号：" + hospitalNoStr);
        }

        String orderCreateTimeStr = order.getCreatedTime();
        if(isBlank(orderCreateTimeStr)) {
            orderCreateTime.setVisibility(View.GONE);
        } else {
            orderCreateTime.setText("订单创建时间：" + orderCreateTimeStr);
        }

        initActionBar();//得到订单order后加载标题
        // menu is captured in onCreateOptionsMenu. If the options menu has not been created before the order
        // arrives, it is null here, and the menu calls below would throw.
        configureMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu){
        // Stores the instance that configureMenu adds to. bindOrder passes this field on.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Example: orderType 2 gives "挂号单详情", 1 gives "预约单详情", and any other value, including -1,
     * keeps "订单详情".
     */
    public void initActionBar(){
        String title = "订单详情";
        if(orderType == 1){
            title = "预约单详情";
        } else if(orderType == 2){
            title = "挂号单详情";
        }

        com.actionbarsherlock.app.ActionBar actionBar = ActionBarUtil.setBackTitle(this, getSupportActionBar(), title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    /**
     * The two order types have similar branches, with these differences. For type 1, status 2
     * depends on the pay type. For type 2, status 2 always shows the counter tip and switches the
     * SMS tip. Status 11 is a branch of its own only for type 1.
     */
    public void configureMenu(com.actionbarsherlock.view.Menu menu){
        // The bar is made visible first, so only the fallback branches hide it. An orderType other
        // than 1 or 2 leaves it visible with its layout default children.
        bottomLayout.setVisibility(View.VISIBLE);
        if(orderType == 1){
            if(orderStatus == 1){
                // Item id 1 is for appointments and id 2 for registrations. In onOptionsItemSelected both ids
                // lead to confirmCancel.
                menu.add(1, 1, 1, "取消预约").setShowAsAction(2);
                tipLayout.setVisibility(View.GONE);
                buttonAndTipLayout.setVisibility(View.VISIBLE);
                // Uses the same hundredths-to-units conversion as the fee row in bindOrder, here
                // read from the order field.
                buttonTipText.setText(this.getResources().getString(R.string.clinic_order_fee, (order.getClinicFee() / 100.0) + ""));
                payButton.setBackgroundResource(R.drawable.common_green_long_btn_selector);
                payButton.setOnClickListener(new BackClickListener(this));
            }else if(orderStatus == 2){
                // Putting the constant first means a null pay type takes the else branch instead
                // of throwing.
                if ("jkkpay".equals(order.getPayType())) {
                    tipLayout.setVisibility(View.VISIBLE);
                    buttonAndTipLayout.setVisibility(View.GONE);
                    tipText.setText("健康卡支付的订单如要取消预约请至医院预约服务窗口");
                } else {
                    tipLayout.setVisibility(View.GONE);
                    buttonAndTipLayout.setVisibility(View.VISIBLE);
                    buttonTipLayout.setVisibility(View.GONE);
                    payButton.setBackgroundResource(R.drawable.common_red_long_btn_selector);
                    payButton.setText("取消预约");
                    payButton.setOnClickListener(new ShareClickListener(this));
                }
            }else if(orderStatus == 11){
                tipLayout.setVisibility(View.GONE);
                buttonAndTipLayout.setVisibility(View.GONE);
            }else if(orderStatus == 7){
                tipLayout.setVisibility(View.GONE);
                buttonAndTipLayout.setVisibility(View.GONE);
                // Removes group 1 (the cancel item) once the order is status 7.
                if(menu.hasVisibleItems()) {
                    menu.removeGroup(1);
                }
            }else if(orderStatus == 3 ||
                    orderStatus == 4 || orderStatus == 5){
                tipLayout.setVisibility(View.GONE);
                buttonAndTipLayout.setVisibility(View.VISIBLE);
                buttonTipLayout.setVisibility(View.GONE);
                payButton.setBackgroundResource(R.drawable.common_green_long_btn_selector);
                payButton.setText("复诊预约");
                payButton.setOnClickListener(new DetailActionClickListener(this));
            }else{
                // Type 1 statuses not listed above, for example 6, hide the whole bottom bar.
                bottomLayout.setVisibility(View.GONE);
            }
        }else if(orderType == 2){
            if(orderStatus == 1){
                menu.add(1, 2, 1, "取消挂号").setShowAsAction(2);
                tipLayout.setVisibility(View.GONE);
                buttonAndTipLayout.setVisibility(View.VISIBLE);
                buttonTipText.setText(this.getResources().getString(R.string.clinic_order_fee, (order.getClinicFee() / 100.0) + ""));
                payButton.setBackgroundResource(R.drawable.common_green_long_btn_selector);
                payButton.setOnClickListener(new CloseClickListener(this));
            }else if(orderStatus == 2){
                tipLayout.setVisibility(View.VISIBLE);
                buttonAndTipLayout.setVisibility(View.GONE);
                tipText.setText("如要取消挂号请至医院预约服务窗口处理");
                // bindOrder has already drawn the SMS tip with smsResent true. This refresh is
                // needed for the new value to show.
                smsResent=false;
                refreshSmsTip();
            }else if(orderStatus == 7){
                tipLayout.setVisibility(View.GONE);
                buttonAndTipLayout.setVisibility(View.GONE);
                // Same guard as the type 1 status 7 branch: group 1 is removed only when the menu
                // shows any item.
                if(menu.hasVisibleItems()) {
                    menu.removeGroup(1);
                }
            }else if(orderStatus == 3 ||
                    orderStatus == 4 || orderStatus == 5){
                tipLayout.setVisibility(View.GONE);
                buttonAndTipLayout.setVisibility(View.VISIBLE);
                buttonTipLayout.setVisibility(View.GONE);
                payButton.setBackgroundResource(R.drawable.common_green_long_btn_selector);
                payButton.setText("复诊预约");
                payButton.setOnClickListener(new InfoActionClickListener(this));
            }else{
                // For a registration, status 11 lands here and hides the whole bar, unlike type 1,
                // which keeps the bar.
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.actionbar_next_step:
                confirmCancel();
                break;

            case R.id.hosp_name_layout:
                openDeptList();
                break;

            case R.id.dept_name_layout:
                // Builds a Department holding only the order's department id and name, for the
                // doctor list screen.
                Department dept=new Department();
                dept.setDepartmentId(order.getHospDeptId());
                dept.setDepartmentName(order.getHospDeptName());
                startActivity(DoctListActivity2.createIntent(this, dept, 1, true));
                break;

            case R.id.doct_name_layout:
                startActivity(DoctHomeActivity.createIntent(this, order.getExpertId(), order.getHospDeptId(), 3));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                confirmCancel();
                break;
            case 2:
                confirmCancel();
                break;
            // Sets RESULT_OK before finishing, as onBackPressed does, so both ways out report the
            // same result.
            case android.R.id.home:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
        // The super result is returned even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the order number from the intent extra, the fee as the same hundredths int, and
     * canBack set to true.
     */
    public void goToPay(){
        Intent payIntent = new Intent(this, PayTypeSelectForGuahaoActivity2.class);
        payIntent.putExtra("orderNo", orderNo);
        payIntent.putExtra("clinicFee", order.getClinicFee());
        payIntent.putExtra("canBack", true);
        startActivity(payIntent);
    }

    /**
     * Sends the expert id, the department id and shiftType 0 as plain extras, unlike the doctor
     * row, which goes through DoctHomeActivity.createIntent.
     */
    public void goToDoctorHome() {
        Intent newIntent = new Intent(this, DoctHomeActivity.class);
        newIntent.putExtra("expertId", order.getExpertId());
        newIntent.putExtra("hospDeptId", order.getHospDeptId());
        newIntent.putExtra("shiftType", 0);
        startActivity(newIntent);
    }

    /**
     * The message warns that cancellations per account are limited and that going over the limit
     * blocks booking for the month. Confirming goes to ResendConfirmListener and dismissing to
     * DismissDialogListener.
     */
    public void confirmCancel(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("每个账号订单取消次数有限，超过上限当月无法再享受预约挂号服务，请确认是否取消？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new ResendConfirmListener(this));
        builder.setNegativeButton("取消", new DismissDialogListener(this));
        builder.create().show();
    }

    public void openDeptList(){
        startActivity(DeptListActivity.createIntent(this, false));
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * All three callbacks are built with this activity at construction, one for each result type:
     * the order, an Integer count and a String.
     */
    TaskCallback<AppointmentOrder> orderCallback = new OrderInfoCallback(this);

    TaskCallback<Integer> countCallback = new ResendResultCallback(this);

    TaskCallback<String> textCallback = new CancelResultCallback(this);
}
