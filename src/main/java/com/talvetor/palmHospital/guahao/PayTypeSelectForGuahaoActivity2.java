/*
 * Payment method screen for an already-submitted registration order. onCreate shows the fee from
 * the clinicFee extra and wires the confirm button. It also binds an empty payTypes list to
 * PayTypeAdapter and starts a StringListTask for the hospital's pay types. pay() dispatches on the
 * payType string to the WeChat, Alipay, JKK or QQ route, each keyed by the orderNo extra. The back
 * key and the action bar home button both go through handleBack, which honours the canBack extra.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palm.xianshizhongxin.wxapi.WxConfig;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.me.myorder.AppointmentOrderManageActivity;
import com.talvetor.palmHospital.task.RecordTask;
import com.talvetor.palmHospital.task.StringListTask;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.palmHospital.view.PayTypeAdapter;
import com.talvetor.server.entity.ItemEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.entity.WeixinPayParamEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_paytype_select2)
public class PayTypeSelectForGuahaoActivity2 extends TrackedActivity
        implements View.OnClickListener {

    @Inject
    Application application;
    @InjectView(R.id.paytypeListView)
    NoScrollListView payTypeListView;
    @InjectView(R.id.txtClinicFee)
    TextView clinicFeeText;
    @InjectView(R.id.confirm)
    Button confirmButton;

    /**
     * The adapter and payTypes are created in loadPayTypes and share one list, so changes to
     * payTypes show up in the list once the adapter is notified.
     */
    PayTypeAdapter payTypeAdapter;
    List<String> payTypes;

    @InjectExtra("orderNo")
    protected String orderNo;
    // 支付钱数
    @InjectExtra("clinicFee")
    protected int clinicFee;// 单位为分
    @InjectExtra("canBack")
    protected boolean canBack;
    /**
     * Starts at 0 and is passed unchanged to the pay-type fetch and to the WeChat, QQ and Alipay
     * requests.
     */
    int sourceType = 0;
    /**
     * Empty means no method chosen yet; pay() answers that with a prompt toast instead of starting
     * a payment.
     */
    String payType = "";
    /**
     * Both callbacks are built at field initialisation and bound to this activity, so every task
     * launched here reports back to this instance.
     */
    TaskCallback<List<String>> payTypeCallback = new PayTypeListCallback(this);
    private TaskCallback<ItemEntity> qqPayCallback = new QQPayCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initTitleBar();
        loadPayTypes();
        logRunningTask();
    }

    @Override
    public void logRunningTask() {
        ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
        String mPackageName = getPackageName();
        List< RunningTaskInfo > taskList = am.getRunningTasks(Integer.MAX_VALUE);
        RunningTaskInfo info = taskList.get(0);
        String mClassName = getClass().getSimpleName();
        Log.i("^^^^^^^^^^^^^^" + mClassName,info.toString());
    }

    private void initViews() {
        String fee = "未知";
        try {
            // clinicFee is in cents, and dividing as a double gives 1250 -> "12.5" and 1200 ->
            // "12.0". That text fills the guahao_fee format string, and "未知" remains if anything
            // throws.
            fee = String.valueOf(((double) clinicFee) / 100);
        } catch (Exception e) {
        }
        clinicFeeText.setText(getResources().getString(R.string.guahao_fee, fee));

        confirmButton.setOnClickListener(new PayTypeSelectClickListener(this));
    }

    private void initTitleBar() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), "选择支付方式");

    }

    private void loadPayTypes() {
        // payTypes starts empty and is bound to the adapter before the fetch begins. The hospital
        // id comes from the application's hospital detail, so the injected Application must be a
        // PalmHospitalApplication.
        payTypes = new ArrayList<String>();
        payTypeAdapter = new PayTypeAdapter(this, payTypes);
        payTypeListView.setAdapter(payTypeAdapter);
        payTypeListView.setOnItemClickListener(new PayTypeItemClickListener(this));
        new StringListTask(this, ((PalmHospitalApplication) application)
                .getHospitalDetail().getHospId(), sourceType, payTypeCallback)
                .execute();

    }

    @Override
    public void onClick(View view) {
        // Only the action bar home button is handled; it follows the same rules as the hardware
        // back key.
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                handleBack();
                break;
            default:
                break;
        }
    }

    protected void handleBack() {
        // When canBack is false, leaving requires a choice in the exit dialog, because the order
        // exists but is unpaid.
        if (canBack) {
            this.finish();
        } else {
            showExitDialog();
        }
    }

    protected void showExitDialog() {
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
        dlgBuilder.setMessage("订单已提交，但您还未进行支付，回到首页或是查看订单?");
        dlgBuilder.setTitle("提示");
        // Positive button is the go-home choice and negative the view-orders choice; both
        // listeners are given this activity.
        dlgBuilder.setPositiveButton("回到首页", new PayTypeDialogConfirmListener(this));
        dlgBuilder.setNegativeButton("查看订单", new PayTypeDialogOkListener(this));

        dlgBuilder.create().show();
    }

    protected void pay() {
        // Each route gets a fresh SubmitOrderResult carrying only orderNo. payType must equal one
        // of the four ids exactly, so any other non-empty value is rejected with a toast.
        SubmitOrderResult order = new SubmitOrderResult();
        order.setOrderId(orderNo);
        if ("wxpay".equals(payType)) {
            com.f.a.b.g.a wxapi = com.f.a.b.g.c.a(PayTypeSelectForGuahaoActivity2.this, WxConfig.appId);

        // check wexin version
        boolean isWeixinInstalled = wxapi.a() >= 570425345;
        // A WeChat payment starts only when the check above passes; otherwise
        // showWeixinMissingDialog appears and no payment is attempted.
        if (isWeixinInstalled) {
            payByWeixin(order);
        } else {
            showWeixinMissingDialog();
        }
        } else if ("alipay".equals(payType)) {
            payByAlipay(order);
        } else if ("jkkpay".equals(payType)) {
            payByJkk(order);
        } else if ("qqpay".equals(payType)) {
            payByQQ(order);
        } else if ("".equals(payType)) {
            ToastUtil.show(this, "请选择一种支付方式！");
        } else {
            ToastUtil.show(this, "暂不支持的支付方式,请重新选择！");
        }
    }

    protected void showWeixinMissingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您的手机未安装微信或安装版本过低，请安装最新版本后再来支付,或选择其他支付方式");
        // The only button gets DismissDialogListener; payType is left as it was, so the user can
        // choose another method.
        builder.setPositiveButton("确认", new DismissDialogListener(this));
        builder.create().show();
    }

    private void payByWeixin(SubmitOrderResult order) {
        // WeChat is a two-step route: WeixinPayParamTask fetches payment parameters for the order
        // id, and the callback gets this activity, whose startWeixinPay takes those parameters.
        new WeixinPayParamTask(this, order.getOrderId(), sourceType, new WeixinPayParamCallback(this)).execute();
    }

    /**
     * Copies each server-supplied value from WeixinPayParamEntity onto the request, with the fixed
     * package value "Sign=WXPay". The request is sent through an API instance created for the
     * entity's app id rather than WxConfig.appId.
     */
    void startWeixinPay(WeixinPayParamEntity payParam) {
        com.f.a.b.g.a api = com.f.a.b.g.c.a(this, payParam.getAppId());
        api.a(payParam.getAppId());

        com.f.a.b.f.a req = new com.f.a.b.f.a();
        req.c = payParam.getAppId();
        req.d = payParam.getPartnerId();
        req.e = payParam.getPrepayId();
        req.h = "Sign=WXPay";
        req.f = payParam.getNonceStr();
        req.g = payParam.getTimeStamp();
        req.i = payParam.getPayParam();

        api.a(req);
    }

    /**
     * JKK支付，使用页面传入的 orderNo
     */
    private void payByJkk(SubmitOrderResult order) {
        Intent intent = new Intent(PayTypeSelectForGuahaoActivity2.this,
                JkkPaymentActivity.class);
        // No task runs on this route: the order number goes to JkkPaymentActivity as its orderNo
        // extra, and sourceType is not passed.
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
    }

    private void payByQQ(SubmitOrderResult order) {
        int sourceType = this.sourceType;
        String orderId = order.getOrderId();
        // RecordTask gets the order id and sourceType, and its result arrives at qqPayCallback,
        // which is created once per activity instance.
        new RecordTask(this, qqPayCallback, orderId, sourceType).execute();
    }

    private void payByAlipay(SubmitOrderResult order) {
        // Alipay route; its outcome is reported to a new AlipayResultCallback bound to this
        // activity.
        new com.alipay.android.a.a(this, order.getOrderId(), sourceType, new AlipayResultCallback(this)).execute();
    }

    protected void goHomeAndClearTask() {
        ((PalmHospitalApplication) application).getDisplayMode();
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and finishes everything above
        // it, including this screen. Order management at index 0 is then started on top, so the
        // user lands on the orders list with home beneath it.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        startActivity(AppointmentOrderManageActivity.newIntent(PayTypeSelectForGuahaoActivity2.this, 0));
    }

    final void goHome() {
        // Uses the same flags as goHomeAndClearTask but stops at home. This activity is not
        // finished explicitly; it is removed only when a home instance sits below it.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it goes through handleBack's canBack check instead of the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
