/*
 * Shows one appointment order in full and offers cancel, book-again and pay actions. The order
 * from the intent is used for its order number when LoadOrderTask is started. orderDetail holds
 * the record that bindOrder and updateButtons draw. Button visibility and each click branch on
 * orderDetail's action code, so orderDetail must be set before a button is pressed. Both orders
 * are kept in the saved state so a recreated screen can skip the reload.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.HospitalChecker;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.doctors.DoctHomeActivity;
import com.talvetor.palmHospital.guahao.PayTypeSelectForGuahaoActivity2;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import roboguice.inject.InjectExtra;

public class OrderDetailActivity extends TrackedActivity implements View.OnClickListener {

    /**
     * Injected from the intent extra under this key; after recreation, onCreate replaces it with
     * the copy saved in the bundle.
     */
    @InjectExtra("com.talvetor.palm.generalhospital.extra.ORDER_ENTITY")
    AppointmentOrder order;

    @Inject
    ServerStub mStub;

    @Inject
    private Application application;

    /**
     * Full order record read by every button rule and click handler. It is package-visible, null
     * until set, and saved under "DetailOrder".
     */
    AppointmentOrder orderDetail;

    private ListView orderListView;
    private Button cancelButton;
    private Button regAgainButton;
    private Button payButton;
    private TextView payTipText;

    int mode = 0;

    private OrderRecordAdapter adapter;

    public static Intent newIntent(Activity activity, AppointmentOrder order) {
        return new IntentBuilder(activity, OrderDetailActivity.class).putOrder(order).getIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up first, because the list setup, the listeners and any bind below all
        // use these fields.
        initViews();
        initActionBar();
        setupList();
        cancelButton.setOnClickListener(this);
        regAgainButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // A fresh start fetches the detail. After recreation both orders come back from the bundle
        // written in onSaveInstanceState; if the detail was saved, nothing is reloaded and the
        // container is shown at once, otherwise the detail is fetched again.
        if (savedInstanceState == null) {
            new LoadOrderTask(this, this, order.getOrderNo()).execute();
        } else {
            order = (AppointmentOrder) savedInstanceState.getSerializable("Order");
            orderDetail = (AppointmentOrder) savedInstanceState.getSerializable("DetailOrder");
            if (orderDetail == null) {
                new LoadOrderTask(this, this, order.getOrderNo()).execute();
            } else {
                bindOrder(orderDetail);
                updateButtons();
                // The container is shown directly here because no load runs on this path.
                ViewUtil.setGone(findViewById(R.id.container), false);
            }
        }
    }

    private void initViews() {
        setContentView(R.layout.personal_order_activity_order_detail);
        orderListView = (ListView) findViewById(R.id.listOrderDetail);
        cancelButton = (Button) findViewById(R.id.order_detail_cancel);
        regAgainButton = (Button) findViewById(R.id.order_detail_reg_again);
        payButton = (Button) findViewById(R.id.order_detail_pay);
        payTipText = (TextView) findViewById(R.id.pay_tip_txt);
    }

    private void initActionBar() {
        String title = getResources().getString(R.string.person_center_order_detail);
        ActionBarUtil.setSimpleTitle(this, getSupportActionBar(), title);
    }
    
    private void showTitle(boolean isGuahao) {
        // A true argument keeps the guahao title; false swaps in the subscibe string. bindOrder
        // passes true only for order type 2.
        String title = getResources().getString(R.string.person_center_order_detail_guahao);
        String guahao = getResources().getString(R.string.person_center_order_detail_subscibe);
        if (!isGuahao) {
            title = guahao;
        }
        ActionBarUtil.setSimpleTitle(this, getSupportActionBar(), title);
    }

    private void setupList() {
        // A transparent selector so pressing a row shows no highlight.
        orderListView.setSelector(new ColorDrawable(getResources().getColor(
                R.color.transparent)));
        if (HospitalChecker.isDesignatedHospital(this)) {
            orderListView.setDivider(null);
        }
    }

    /**
     * ShiYuan builds use the summary adapter for order type 2 and the basic one otherwise, with a
     * matching title. Other hospitals always get the full adapter. A new adapter is created on
     * every call.
     */
    void bindOrder(AppointmentOrder order) {
        if (HospitalChecker.isDesignatedHospital(this)) {
            if (order.getOrderType() == 2) {
                showTitle(true);
                adapter = new SummaryOrderInfoAdapter(this, this);
            } else {
                showTitle(false);
                adapter = new BasicOrderInfoAdapter(this, this);
            }
        } else {
            adapter = new FullOrderInfoAdapter(this, this);
        }

        // The items are filled before the adapter is attached to the list, then the change is
        // signalled.
        adapter.fillItems(order);
        orderListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        Resources res = this.getResources();
        // Each action is allowed only for certain action codes, matching updateButtons: cancel for
        // 1 or 2, book again for 4 or 10, pay for 1. Any other code shows a toast instead.
        switch (view.getId()) {
        case R.id.actionbar_home_btn: // 返回
            finish();
            break;
        case R.id.order_detail_cancel: // 取消订单
            if (orderDetail.getAction() == 1
                    || orderDetail.getAction() == 2) {
                showCancelDialog();
            } else {
                ToastUtil.show(
                        this,
                        res.getString(R.string.person_center_order_operate_cant_cancle));
            }
            break;
        case R.id.order_detail_reg_again: // 再次挂号
            if (orderDetail.getAction() == 4
                    || orderDetail.getAction() == 10) {
                goToDoctorHome();
            } else {
                ToastUtil.show(
                        this,
                        res.getString(R.string.person_center_order_operate_cant_sencod));
            }
            break;
        case R.id.order_detail_pay: // 去支付
            if (orderDetail.getAction() == 1) {
                Intent intent = null;
                // Both branches open the same pay screen; only the display mode stored on the
                // application differs, 2 for order type 2 and 1 for any other type.
                if (orderDetail.getOrderType() == 2) {
                    // 挂号的订单
                    ((PalmHospitalApplication) application)
                            .setDisplayMode(2);
                    intent = new Intent(this,
                            PayTypeSelectForGuahaoActivity2.class);
                } else {
                    // 预约的订单
                    ((PalmHospitalApplication) application)
                            .setDisplayMode(1);
                    intent = new Intent(this,
                            PayTypeSelectForGuahaoActivity2.class);
                }
                // The pay screen reads these keys.
                intent.putExtra("orderNo",
                        orderDetail.getOrderNo());
                intent.putExtra("clinicFee",
                        orderDetail.getClinicFee());
                intent.putExtra("patientName", orderDetail.getName());
                intent.putExtra("canBack", true);
                startActivity(intent);
            } else {
                ToastUtil.show(
                        this,
                        res.getString(R.string.person_center_order_operate_cant_pay));
            }
            break;
        }
    }

    private void showCancelDialog() {
        String title = getResources().getString(
                R.string.person_center_alert_title_notice2);
        String message = getResources().getString(
                R.string.person_center_alter_cancle_subscribe);
        String btn_confirm = getResources().getString(
                R.string.person_center_alert_btn_sure);
        String btn_cancel = getResources().getString(
                R.string.person_center_alert_btn_cancle);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setTitle(title);
        // Confirm runs CancelOrderClickListener against this activity; the dialog is built anew
        // each time cancel is pressed.
        builder.setPositiveButton(btn_confirm, new CancelOrderClickListener(this));
        builder.setNegativeButton(btn_cancel, new DismissDialogClickListener(this));
        builder.create().show();
    }

    /**
     * Opens the doctor's home page using the order's expert and department ids.
     */
    private void goToDoctorHome() {
        DoctorBriefEntity doctorBriefEntity = new DoctorBriefEntity();
        doctorBriefEntity.setTitle(orderDetail.getExpertTechnicalTitle());
        doctorBriefEntity.setAvatarUrl(orderDetail.getExpertPhoto());
        doctorBriefEntity.setHospitalId(orderDetail.getHospitalId());
        doctorBriefEntity.setDepartmentName(orderDetail.getHospDeptName());

        Department department = new Department();
        department.setDepartmentId(orderDetail.getHospDeptId());
        department.setDepartmentName(orderDetail.getHospDeptName());

        // The doctor screen is started from the order's expert id and department id.
        startActivity(DoctHomeActivity.createIntent(OrderDetailActivity.this,
                orderDetail.getExpertId(), orderDetail.getHospDeptId(), 1));
    }

    final void updateButtons() {
        // Visibility by action code: 1 shows cancel, pay and the pay tip; 2 shows only cancel; 4
        // or 10 shows only book again; any other code hides all four. Example: action 1 on a
        // confirmed order ends with pay and the tip visible and cancel hidden.
        if (orderDetail.getAction() == 1) {
            ViewUtil.setGone(cancelButton, false);
            ViewUtil.setGone(payButton, false);
            ViewUtil.setGone(payTipText, false);
            ViewUtil.setGone(regAgainButton, true);
        } else if (orderDetail.getAction() == 2) {
            ViewUtil.setGone(cancelButton, false);
            ViewUtil.setGone(payButton, true);
            ViewUtil.setGone(payTipText, true);
            ViewUtil.setGone(regAgainButton, true);
        } else if (orderDetail.getAction() == 4
                || orderDetail.getAction() == 10) {
            ViewUtil.setGone(cancelButton, true);
            ViewUtil.setGone(payButton, true);
            ViewUtil.setGone(payTipText, true);
            ViewUtil.setGone(regAgainButton, false);

        } else {
            ViewUtil.setGone(cancelButton, true);
            ViewUtil.setGone(payButton, true);
            ViewUtil.setGone(payTipText, true);
            ViewUtil.setGone(regAgainButton, true);
        }

        // A confirmed order never keeps the cancel button, whatever its action code.
        if (orderDetail.isConfirmed()) {
            if (cancelButton.getVisibility() == View.VISIBLE) {
                ViewUtil.setGone(cancelButton, true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both orders are saved. DetailOrder may be null, and onCreate treats a null value as a
        // cue to fetch the detail again.
        outState.putSerializable("Order", order);
        outState.putSerializable("DetailOrder", orderDetail);
    }

}
