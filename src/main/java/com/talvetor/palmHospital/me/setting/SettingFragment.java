/*
 * Drives the settings screen: it inflates the layout, binds each row, routes clicks by view id to
 * other screens or dialogs, and shows the account name, app version and real-name status.
 * refreshState rewrites those three labels from the application's PersonalInfo and the package
 * info, and runs after view creation, on every resume and from LogoutClickListener. A version
 * check goes through VersionCheckTask, which calls back handleVersionInfo; that shows either an
 * update dialog wired to UpdateClickListener and CancelUpdateListener or a toast. Logout goes
 * through a confirm dialog whose positive button is a LogoutClickListener holding this fragment.
 */
package com.talvetor.palmHospital.me.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.accountManager.newpg.ModifyPwdActivity;
import com.talvetor.palmHospital.home.GuideActivity;
import com.talvetor.palmHospital.me.AccountInfoActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.personalCenter.PushSettingActivity;
import com.talvetor.palmHospital.updateVersion.DownloadDialogFragment;
import com.talvetor.palmHospital.view.LicenseDialog;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.VersionInfo;

/**
 * 设置页面（“我的”选项卡页面）
 */
public class SettingFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment
implements View.OnClickListener {

    /**
     * Injected server stub; package-private because LogoutClickListener and VersionCheckTask call
     * it through this fragment.
     */
    @Inject
    ServerStub mStub;
    /**
     * Injected Application, cast to PalmHospitalApplication wherever PersonalInfo is read; any
     * other Application class makes those casts throw ClassCastException.
     */
    @Inject
    Application application;
    // 账户管理
    private View accountSetItem;

    // 修改密码
    private View modifyPwdItem;

    // 意见反馈
    private View feedbackItem;

    // 登出
    private View loggedInField;
    private Button logoutButton;

    // 登录条目
    private View loginField;
    /**
     * Shows the current PersonalInfo name, written by refreshState.
     */
    private TextView currentAccountText;

    // 个人信息
    private View personalInfoItem;

    // 关于
    private View aboutItem;

    // 软件许可协议
    private View licenseItem;
    // 版本检测
    private View versionCheckItem;
    /**
     * Shows the hospital_name string, a space, then the installed versionName.
     */
    private TextView currentVersionText;

    // 新手导航
    private View xsdhItem;
    // 推送设置
    private View pushSettingItem;
    /**
     * Shows 已认证 when PersonalInfo.isRealNameAuth() is true, else 未认证; written by refreshState and
     * by onActivityResult.
     */
    private TextView realnameStatusText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_* attributes on the XML root are not applied
        // against the container.
        return inflater.inflate(
                R.layout.personal_setting_fragment_settings, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first: every listener registration below and refreshState use the
        // fields it fills and would throw NullPointerException otherwise.
        bindViews();
        modifyPwdItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        loginField.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        personalInfoItem.setOnClickListener(this);
        licenseItem.setOnClickListener(this);
        versionCheckItem.setOnClickListener(this);
        pushSettingItem.setOnClickListener(this);
        xsdhItem.setOnClickListener(this);
        accountSetItem.setOnClickListener(this);
        refreshState();
    }

    /**
    * 绑定视图
    */
    private void bindViews() {
        // Looks each row up in the fragment's root view; getView() is null until onCreateView has
        // returned, so this must not run earlier.
        modifyPwdItem = getView().findViewById(R.id.setting_modify_pwd);
        feedbackItem = getView().findViewById(R.id.setting_feedback);
        loggedInField = getView().findViewById(
                R.id.setting_logined_field_1);
        logoutButton = (Button) getView().findViewById(
                R.id.setting_logout_btn);
        loginField = getView().findViewById(
                R.id.setting_login_field);
        currentAccountText = (TextView) getView().findViewById(
                R.id.setting_current_account);
        personalInfoItem = getView().findViewById(
                R.id.setting_personal_info);
        aboutItem = getView().findViewById(R.id.about);
        licenseItem = getView().findViewById(R.id.license);
        versionCheckItem = getView().findViewById(R.id.versionCheck);
        currentVersionText = (TextView) getView().findViewById(R.id.currVersion);
        xsdhItem = getView().findViewById(R.id.setting_xsdh);
        pushSettingItem = getView().findViewById(R.id.setting_tssz);
        accountSetItem = getView().findViewById(R.id.ll_account_set);
        realnameStatusText = (TextView) getView().findViewById(R.id.realname_verify_statu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the account, version and real-name state again each time the page comes back, so
        // changes made in other screens show without rebuilding the view.
        refreshState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 is handled; on RESULT_OK the real-name label is re-read with the
        // same rule as refreshState, and any other code or result leaves it as it was.
        switch (requestCode) {
        case 11:
            if(resultCode == Activity.RESULT_OK){
                if(((PalmHospitalApplication)application).getPersonalInfo().isRealNameAuth()){
                    realnameStatusText.setText("已认证");
                }else{
                    realnameStatusText.setText("未认证");
                }
            }
            break;
            default:
        }
    }

    /**
     * Package-private so LogoutClickListener can call it; each call re-reads PersonalInfo and the
     * package info, so repeated calls only rewrite the labels.
     */
    final void refreshState() {
        // A null PersonalInfo from the application would throw NullPointerException here.
        currentAccountText.setText(((PalmHospitalApplication)application).getPersonalInfo().getName());
        // Example: with versionName 2.3 the label is the hospital_name string, a space, then 2.3;
        // if the package lookup fails, getVersionName supplies the unknown-version string.
        currentVersionText.setText(new StringBuilder(getString(R.string.hospital_name)).append(" ")
                .append(getVersionName()).toString());
        if(((PalmHospitalApplication)application).getPersonalInfo().isRealNameAuth()){
            realnameStatusText.setText("已认证");
        }else{
            realnameStatusText.setText("未认证");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id not listed here does nothing.
        int id = v.getId();
        if (id == R.id.setting_modify_pwd) {
            startIntentSafely(new Intent(getActivity(), ModifyPwdActivity.class));

        } else if (id == R.id.setting_feedback) {
            startIntentSafely(new Intent(getActivity(), FeedbackActivity.class));

        } else if (id == R.id.setting_logout_btn) {
            showLogoutDialog();

        } else if (id == R.id.setting_login_field) {
            startActivity(LoginActivity.createIntent(getActivity()));

        } else if (id == R.id.setting_personal_info) {
            // Hands the application's current PersonalInfo to the account info screen.
            startActivity(AccountInfoActivity.newIntent(getActivity(),
                    ((PalmHospitalApplication) application).getPersonalInfo()));

        } else if (id == R.id.about) {
            openAbout();

        } else if (id == R.id.license) {
            new LicenseDialog(getActivity()).show();

        } else if (id == R.id.versionCheck) {
            checkVersion();

        } else if (id == R.id.setting_tssz) {
            openPushSetting();
            
        } else if (id == R.id.setting_xsdh) {
            openGuide();
        }else if(id == R.id.ll_account_set){
            startActivity(AccountSetActivity.createIntent(getActivity()));
        }
    }

    private void openAbout() {
        startActivity(AboutUsActivity.createIntent(getActivity()));
    }

    private void showLogoutDialog() {
        // 系统故障文本
        String systemErrorText = getResources().getString(
                R.string.person_center_system_error);
        // 弹框提示语
        String alertLogout = getResources().getString(
                R.string.person_center_alert_exit);
        // 确定
        String alertBtnSure = getResources().getString(
                R.string.person_center_alert_btn_sure);
        String alertBtnCancle = getResources().getString(
                R.string.person_center_alert_btn_cancle);
        // The system error text goes to LogoutClickListener, which shows it as a toast only if the
        // logout steps throw; the cancel button only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(alertLogout);
        builder.setPositiveButton(alertBtnSure,
                new LogoutClickListener(this, systemErrorText));
        builder.setNegativeButton(alertBtnCancle, new CancelLogoutListener(this));
        builder.create().show();
    }

    /**
     * Package-private for LogoutClickListener. FLAG_ACTIVITY_CLEAR_TOP makes Android close the
     * activities above an existing HomeActivity in the task and bring it forward instead of
     * stacking a new one.
     */
    final void goHome() {
        Intent homeIntent = new Intent(getActivity(), HomeActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
    }

    private void startIntentSafely(final Intent intent) {
        startActivity(intent);
    }

    /**
     * While the download service runs, the download dialog is reopened instead of starting another
     * check; otherwise VersionCheckTask fetches version info and calls back handleVersionInfo.
     */
    private void checkVersion() {
        if (DownloadDialogFragment.isDownloadServiceRunning(getActivity())) {
            DownloadDialogFragment.newInstance("").show(getFragmentManager(),
                    null);
        } else {
            new VersionCheckTask(this, getActivity()).execute();
        }
    }

    /**
    * function 处理版本信息
    *
    * @throws PackageManager.NameNotFoundException
    */
    void handleVersionInfo(final VersionInfo info)
            throws PackageManager.NameNotFoundException {
        // Update only when the server's versionCode is strictly greater: installed 12 against
        // server 13 shows the dialog, 13 against 13 or 14 against 13 shows the toast. A
        // NameNotFoundException from getVersionCode propagates to VersionCheckTask.onSuccess.
        if (getVersionCode() < info.getVersionCode()) {
            String alerFindNew = getResources().getString(
                    R.string.person_center_alter_find_new);
            String alertVersion = getResources().getString(
                    R.string.person_center_alter_verson);
            String alertUpdataInfo = getResources().getString(
                    R.string.person_center_alter_updatainfo);
            String alertUpdata = getResources().getString(
                    R.string.person_center_alter_download);
            String alertBtnCancle = getResources().getString(
                    R.string.person_center_alert_btn_cancle);
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    getActivity());
            builder.setTitle(alerFindNew);
            // Message: version label plus versionName, a line break, then the update-info label
            // plus updateContent.
            builder.setMessage(alertVersion + info.getVersionName()
                            + "\n" + alertUpdataInfo
                            + info.getUpdateContent());
            builder.setPositiveButton(alertUpdata, new UpdateClickListener(this, info));
            builder.setNegativeButton(alertBtnCancle, new CancelUpdateListener(this));
            // Not cancelable, so the back key or a touch outside does not close it; the user must
            // press update or cancel.
            builder.setCancelable(false);
            builder.create().show();
        } else {
            String alertNoNew = getResources().getString(
                    R.string.person_center_alter_not_find_new);
            ToastUtil.show(getActivity(), alertNoNew);
        }
    }

    /**
     * Reads this app's own versionCode with no extra flags; unlike getVersionName, the lookup
     * failure is declared, not handled.
     */
    private int getVersionCode() throws PackageManager.NameNotFoundException {
        return getActivity().getPackageManager().getPackageInfo(
                getActivity().getPackageName(), 0).versionCode;
    }

    /**
    * 如果版本号找不到就显示‘未知版本’
    */
    private String getVersionName() {
        PackageManager packageManager = getActivity().getPackageManager();

        try {
            PackageInfo info = packageManager.getPackageInfo(getActivity()
                    .getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return getString(R.string.unkown_version);
        }
    }

    private void openGuide(){
        Intent intent = new Intent(getActivity(),GuideActivity.class);
        intent.putExtra("type","fromSetting");
        startActivity(intent);
    }
    //推送设置
    private void openPushSetting(){
        Intent intent = new Intent(getActivity(),PushSettingActivity.class);
        startActivity(intent);
    }
}
