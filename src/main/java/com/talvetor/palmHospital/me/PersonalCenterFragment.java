/*
 * Personal center screen: shows the cached user's avatar, account and name, and opens the order,
 * report, contact, account and settings screens from seven rows. Every row first asks
 * ServerStub.hasLogin and sends a logged-out user to the login screen; five of the seven rows then
 * also require personalInfo, which isLoggedIn reloads when missing. Personal info comes from the
 * application cache or, when that is empty, from a PersonalInfoLoadTask whose
 * PersonalInfoCallback2 caches it, calls showPersonalInfo and clears loadingInfo. Account info
 * opens for result with request code 10, and a RESULT_OK return reloads the info.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.util.ImageDisplayConfig;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.me.contact.ContactsManageActivity;
import com.talvetor.palmHospital.me.myorder.AppointmentOrderManageActivity;
import com.talvetor.palmHospital.me.myorder.MyOrderActivity;
import com.talvetor.palmHospital.me.setting.SettingActivity;
import com.talvetor.palmHospital.reports.ReportInputActivity;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PersonalInfo;

import roboguice.inject.InjectView;

/**
 * 个人中心
 */
public class PersonalCenterFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements View.OnClickListener {

    @InjectView(R.id.photo)
    private ImageView photo;
    @InjectView(R.id.user_name)
    private TextView userName;
    @InjectView(R.id.login_name)
    private TextView loginName;
    @InjectView(R.id.info_layout)
    private RelativeLayout infoLayout;

    @InjectView(R.id.my_patient_layout)
    private LinearLayout patientLayout;

    @InjectView(R.id.my_yuyue_layout)
    private LinearLayout yuyueLayout;

    @InjectView(R.id.my_guahao_layout)
    private LinearLayout guahaoLayout;

    @InjectView(R.id.my_yuyueguahao_layout)
    private LinearLayout yuyueGuahaoLayout;

    @InjectView(R.id.my_report_layout)
    private LinearLayout reportLayout;

    @InjectView(R.id.setting_layout)
    private LinearLayout settingLayout;

    @Inject
    Application application;

    /**
     * Built in onViewCreated from the hosting activity, and given the avatar URL, the photo view
     * and the head picture filter in showPersonalInfo.
     */
    private com.a.a.f imageLoader;
    /**
     * Null until loaded; isLoggedIn treats null as not ready.
     */
    private PersonalInfo personalInfo;

    @Inject
    ServerStub mStub;

    /**
     * Package-private so PersonalInfoCallback2 can reset it; while true, loadPersonalInfo won't
     * start a second load task.
     */
    boolean loadingInfo = false;

    @Override
    public View onCreateView(LayoutInflater mInflater,
                             ViewGroup container, Bundle savedInstanceState) {

        return mInflater.inflate(R.layout.personal_center_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader must exist before loadPersonalInfo, which calls showPersonalInfo at once when
        // the application already holds the info.
        imageLoader = com.a.a.f.a(getActivity());
        bindClickListeners();
        loadPersonalInfo();
    }


    private void bindClickListeners() {
        infoLayout.setOnClickListener(this);
        patientLayout.setOnClickListener(this);
        yuyueLayout.setOnClickListener(this);
        guahaoLayout.setOnClickListener(this);
        yuyueGuahaoLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Each case gates twice: hasLogin decides between the login screen and the target, and the
        // target method may still refuse until personalInfo is loaded.
        switch (v.getId()) {
            case R.id.setting_layout:
                if (!mStub.hasLogin()) {
                    startLoginActivity();
                } else {
                    startSetting();
                }
                break;
            case R.id.info_layout: //用户信息
                if (!mStub.hasLogin()) {
                    startLoginActivity();
                } else {
                    startAccountInfo();
                }
                break;
            case R.id.my_yuyue_layout://预约单
                if (!mStub.hasLogin()) {
                    startLoginActivity();
                } else {
                    startAppointmentOrders();
                }
                break;
            case R.id.my_guahao_layout://挂号单
                if (!mStub.hasLogin()) {
                    startLoginActivity();
                } else {
                    startRegistrationOrders();
                }
                break;
            case R.id.my_yuyueguahao_layout://预约/挂号单
                if (!mStub.hasLogin()) {
                    startLoginActivity();
                } else {
                    startMyOrders();
                }
                break;
            case R.id.my_report_layout://报告单
                if (!mStub.hasLogin()) {
                    startLoginActivity();
                } else {
                    startReports();
                }
                break;
            case R.id.my_patient_layout://联系人
                if (!mStub.hasLogin()) {
                    startLoginActivity();
                } else {
                    startContacts();
                }
                break;
            default:
                break;
        }
    }

    private void startLoginActivity() {
        Intent intent = LoginActivity.createIntent(getActivity());
        startActivity(intent);
    }


    private void startAppointmentOrders() {
        // Like startRegistrationOrders below, opens AppointmentOrderManageActivity without waiting
        // for personalInfo; the two differ only in the int passed to newIntent.
        startActivity(AppointmentOrderManageActivity.newIntent(getActivity(), 1));
    }

    private void startRegistrationOrders() {
        startActivity(AppointmentOrderManageActivity.newIntent(getActivity(), 2));
    }

    private void startAccountInfo() {
        if (isLoggedIn()) {
            // Request code 10 is the one onActivityResult reloads on; personalInfo goes along in
            // the intent.
            startActivityForResult(AccountInfoActivity.newIntent(getActivity(), personalInfo), 10);
        }
    }

    private void startContacts() {
        if (isLoggedIn()) {
            startActivity(ContactsManageActivity.createIntent(getActivity()));
        }
    }

    private void startMyOrders() {
        if (isLoggedIn()) {
            startActivity(MyOrderActivity.newIntent(getActivity()));
        }
    }

    private void startReports() {
        if (isLoggedIn()) {
            startActivity(new Intent(getActivity(), ReportInputActivity.class));
        }
    }

    private void checkLoginState() {
        // Called only for its side effect: starting a load when personalInfo is still null.
        isLoggedIn();
    }

    private void startSetting() {
        if (isLoggedIn()) {
            startActivity(SettingActivity.createIntent(getActivity()));
        }
    }

    /**
     * Checks only the cached personalInfo, not the server session. When it is null this starts a
     * load and returns false, so the tap that found it missing opens nothing and the user must tap
     * again once the info arrives.
     */
    private boolean isLoggedIn() {
        if (personalInfo == null) { //尚未取得个人信息时重新加载
            loadPersonalInfo();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK reloads; loadPersonalInfo reads the application cache first
                    // and starts a network load only when that cache is empty.
                    loadPersonalInfo();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Three cases: cached info is shown at once; no info and no load running starts
     * PersonalInfoLoadTask; no info while a load runs does nothing and waits for
     * PersonalInfoCallback2. The field is overwritten with the cache value first, so an empty
     * cache makes isLoggedIn fail until the load finishes.
     */
    private void loadPersonalInfo() {
        personalInfo = ((PalmHospitalApplication) application)
                .getPersonalInfo();
        if (personalInfo == null && !loadingInfo) {
            loadingInfo = true;
            new PersonalInfoLoadTask(getActivity(), new PersonalInfoCallback2(PersonalCenterFragment.this)).execute();
        } else if (personalInfo != null) {
            showPersonalInfo(personalInfo);
        }
    }

    /**
     * Package-private for PersonalInfoCallback2; storing info here is what lets isLoggedIn pass
     * afterwards.
     */
    void showPersonalInfo(PersonalInfo info) {
        personalInfo = info;
        imageLoader.a(personalInfo.getAvatarUrl(), photo,
                ImageDisplayConfig.getHeadPicFilter(getActivity()));
        loginName.setText(personalInfo.getAccount());
        userName.setText(info.getName());
    }
}
