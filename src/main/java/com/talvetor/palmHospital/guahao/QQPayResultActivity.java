/*
 * Shows the outcome of a QQ payment in a dialog that cannot be cancelled. The result comes from
 * the launching intent's data string: any data containing "success" counts as paid, anything else
 * as failed. Both messages offer viewing orders on the positive button or going home on the
 * negative one, with listeners bound to this activity. goToOrders and goHome open those screens
 * and finish this one.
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

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.me.myorder.AppointmentOrderManageActivity;

import java.util.List;

public class QQPayResultActivity extends TrackedActivity {

    @Inject
    Application application;
    private boolean paySuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logRunningTask();
        initTitleBar();
        Intent intent = getIntent();
        if (intent != null) {
            // A plain substring test on the whole data string; nothing else in the data is parsed.
            // With no intent, paySuccess stays false and the failure message is shown.
            paySuccess = intent.getDataString().contains("success");
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // 不让对话框自动消失
        alert.setCancelable(false);
        alert.setTitle("提示");
        if (paySuccess) {
            alert.setMessage("支付成功" + ",现在回到首页或是去查看订单?");
        } else {
            alert.setMessage("支付失败" + ",现在回到首页或是去查看订单?");
        }
        alert.setPositiveButton("查看订单", new QQPayResultOkListener(this));
        alert.setNegativeButton("回到首页", new QQPayResultRetryListener(this));
        alert.show();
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

    private void initTitleBar() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), "支付结果");
    }

    final void goToOrders() {
        ((PalmHospitalApplication) application).getDisplayMode();
        Intent intent;
        intent = new Intent(this, HomeActivity.class);
        // Order management opens at index 0 and this result screen finishes, leaving the
        // activities beneath it untouched.
        startActivity(AppointmentOrderManageActivity.newIntent(this, 0));
        finish();
    }

    final void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and removes what sits above
        // it; finish() also removes this screen when home was not below it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

}
