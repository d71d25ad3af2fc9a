/*
 * Main screen with two tabs held as fragments tagged "home" and "me", switched by hiding and
 * showing them so that each keeps its state. When the application reports sub-hospitals, tapping
 * the title opens a hospital chooser, and at start the last choice is restored from the
 * "sub_hospital_infos" preferences. The screen also listens for the login-timeout broadcast,
 * starts the push service on each resume while logged in, and runs an update check. Back exits
 * only when a press comes while the first press's flag is still set; a timer task scheduled 2000
 * ms after that first press is involved in resetting it.
 */
package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palm.wuhantongji.xmpp.XMPPService;
import com.talvetor.palmHospital.me.PersonalCenterFragment;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.SubHospitalEntity;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 首页：“首页”和“个人中心”两个选项卡；有分院时标题可切换医院；按两次返回键退出。
 */
public class HomeActivity extends CoreActivity implements View.OnClickListener {

    /**
     * Filled by injection from the injector that the application installs, and used in onResume to
     * check the login state.
     */
    @Inject
    ServerStub mStub;
    @Inject
    Application mApplication;

    /** 已按过一次返回键 */
    boolean isExit = false;
    /** 可以安排新的 ResetFlagTask */
    boolean hasTask = true;
    /**
     * A single timer thread for the back-press reset, cancelled in onDestroy.
     */
    private final Timer exitTimer = new Timer();

    private final LoginTimeoutReceiver loginTimeoutReceiver = new LoginTimeoutReceiver(this);
    private ProgressDialog switchDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_me).setOnClickListener(this);
        // Opens on the home tab; showTab creates its fragment unless one tagged "home" already
        // exists, as it does after the activity is recreated.
        showTab("home");

        PalmHospitalApplication app = (PalmHospitalApplication) mApplication;
        // The boolean only decides whether the title shows its extra image. The click listener is
        // attached in every case, and onClick ignores title taps when there are no sub-hospitals.
        ActionBarUtil.setTitleWithSubImage(this, getSupportActionBar(), getString(R.string.app_name), app.isHasSubHospital())
                .getCustomView().findViewById(R.id.actionbar_title_layout).setOnClickListener(this);
        if (app.isHasSubHospital()) {
            restoreHospital(app.getSubHospitalList());
        }
        // 广播只来自本应用（JsonResponseParser），不对外导出
        registerReceiver(loginTimeoutReceiver, new IntentFilter("broadcast_login_timeout"), Context.RECEIVER_NOT_EXPORTED);
        // The update check runs once each time the activity is created.
        new UpdateCheckTask(this, this).execute();
    }

    /**
     * 切换选项卡：隐藏另一页，某页第一次打开时才创建。
     */
    private void showTab(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hides both tabs, skipping any not yet created, before the target is shown, so only one
        // tab is visible at a time.
        for (Fragment page : new Fragment[] {fm.findFragmentByTag("home"), fm.findFragmentByTag("me")}) {
            if (page != null) {
                ft.hide(page);
            }
        }
        Fragment page = fm.findFragmentByTag(tag);
        if (page == null) {
            // A tab's fragment is created only on its first visit and kept afterwards, so
            // switching back does not rebuild it.
            ft.add(R.id.home_tab_content, "home".equals(tag) ? new HomeFragment2() : new PersonalCenterFragment(), tag);
        } else {
            ft.show(page);
        }
        ft.commit();
    }

    /**
     * 恢复上次选择的分院；首次进入时让用户选择。
     */
    private void restoreHospital(ArrayList<SubHospitalEntity> hospitals) {
        SharedPreferences preferences = getSharedPreferences("sub_hospital_infos", Context.MODE_PRIVATE);
        // Null when no hospital has ever been saved, and the loop condition then skips the search
        // entirely.
        String mark = preferences.getString("hospital_mark", null);
        for (int i = 0; mark != null && i < hospitals.size(); i++) {
            if (mark.equals(hospitals.get(i).getHospitalFlag())) {
                // Calls the chooser's own listener with a null dialog, as if the user had picked
                // index i, so a restored choice goes through the same switching path as a tap.
                new HospitalSelectListener(this, hospitals).onClick(null, i);
                return;
            }
        }
        // The flag defaults to true, so the chooser opens when no saved mark matches and the flag
        // has never been stored as false.
        if (preferences.getBoolean("is_first_select_hospital", true)) {
            showHospitalDialog();
        }
    }

    private void showHospitalDialog() {
        PalmHospitalApplication app = (PalmHospitalApplication) mApplication;
        new AlertDialog.Builder(this).setTitle("选择医院")
                .setAdapter(new HospitalListAdapter(this, this, app.getSubHospitalList(), app.getHospitalMark()),
                        new HospitalSelectListener(this, app.getSubHospitalList()))
                .show();
    }

    /** 记住所选分院，下次启动时恢复 */
    void switchHospital(String mark) {
        // commit() writes synchronously, so the chosen mark is saved even if the process ends
        // right afterwards.
        getSharedPreferences("sub_hospital_infos", Context.MODE_PRIVATE).edit()
                .putString("hospital_mark", mark).commit();
    }

    void onHospitalSwitched() {
        // The reference is kept so that onHospitalDetailFinished can close this dialog once the
        // detail has loaded.
        switchDialog = ProgressDialog.show(this, null, "正在加载医院信息...");
    }

    void onHospitalDetailFinished() {
        // Null when the finish callback arrives without any switch having opened the dialog.
        if (switchDialog != null) {
            switchDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 已登录时启动推送服务，它会自行登录推送服务器
        if (mStub.hasLogin()) {
            // Runs on every resume; starting a service that is already running does not create a
            // second instance, it only delivers another start request.
            startService(new Intent(this, XMPPService.class));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_home) {
            showTab("home");
        } else if (v.getId() == R.id.tab_me) {
            showTab("me");
        } else if (v.getId() == R.id.actionbar_title_layout && ((PalmHospitalApplication) mApplication).isHasSubHospital()) {
            showHospitalDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // The first press sets isExit and shows the hint, and a press while isExit is still set
        // finishes the activity. hasTask prevents a second ResetFlagTask from being scheduled
        // while one is pending.
        if (!isExit) {
            isExit = true;
            ToastUtil.show(this, "再按一次退出程序");
            if (hasTask) {
                hasTask = false;
                exitTimer.schedule(new ResetFlagTask(this), 2000);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(loginTimeoutReceiver);
        // Cancelling ends the timer thread and drops any pending ResetFlagTask, so it cannot run
        // against the destroyed activity.
        exitTimer.cancel();
        super.onDestroy();
    }
}
