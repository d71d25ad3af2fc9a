/*
 * Shows account settings read from the PersonalInfo held by the injected application object, cast
 * to PalmHospitalApplication. onCreate makes this activity the click listener for three rows and
 * fills the register line once. onResume rereads verification status, phone and name every time
 * the screen returns. Clicks open the real-name screens or UpdatePersonalInfoActivity.
 */
package com.talvetor.palmHospital.me.setting;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.me.contact.UpdatePersonalInfoActivity;
import com.talvetor.server.entity.PersonalInfo;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_account_setting_layout)
public class AccountSetActivity extends TrackedActivity implements View.OnClickListener {

    /**
     * Every read casts this to PalmHospitalApplication, so the injected instance must be of that
     * type or the cast throws.
     */
    @Inject
    Application application;

    @InjectView(R.id.tv_current_account)
    TextView currentAccountText;

    @InjectView(R.id.ll_realname_verify_layout)
    LinearLayout realNameVerifyLayout;
    @InjectView(R.id.tv_realname_verify_statu)
    TextView realNameVerifyStatusText;

    @InjectView(R.id.ll_bind_mobile)
    LinearLayout bindMobileLayout;

    @InjectView(R.id.tv_account_mobile)
    TextView accountMobileText;
    @InjectView(R.id.tv_register_date)
    TextView registerDateText;

    public static Intent createIntent(Context context) {
        return new Intent(context, AccountSetActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();

        bindMobileLayout.setOnClickListener(this);
        realNameVerifyLayout.setOnClickListener(this);
        currentAccountText.setOnClickListener(this);
        String account = ((PalmHospitalApplication) application).getPersonalInfo().getAccount();
        // The account value is the format argument of the register_date resource. This line is set
        // only in onCreate, so it does not change on resume.
        registerDateText.setText(getString(R.string.register_date, account));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so values are read again each time the user
        // comes back from a screen opened here.
        refreshVerifyStatus();
    }

    private void initActionBar() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), "账号设置");
    }

    /**
     * Fetches PersonalInfo from the application on each call. The label text follows
     * isRealNameAuth, and the phone and name rows are overwritten.
     */
    private void refreshVerifyStatus() {
        if (((PalmHospitalApplication) application).getPersonalInfo().isRealNameAuth()) {
            realNameVerifyStatusText.setText("已认证");
        } else {
            realNameVerifyStatusText.setText("未认证");
        }
        String name = ((PalmHospitalApplication) application).getPersonalInfo().getName();
        accountMobileText.setText(((PalmHospitalApplication) application).getPersonalInfo().getPhone());
        currentAccountText.setText(name);
    }

    /**
     * Verified users go to the read-only view with the full PersonalInfo. Others go to the verify
     * form with their phone as the account and page type 3, which there gives only a submit button
     * and returns RESULT_OK when finished.
     */
    private void openRealNameVerify() {
        PersonalInfo info = ((PalmHospitalApplication) application).getPersonalInfo();

        if (((PalmHospitalApplication) application).getPersonalInfo().isRealNameAuth()) {
            startActivity(RealNamevValidatedActivity.createIntent(this, info));
        } else {
            startActivity(RealNameVerifyActivity.createIntent(this, info.getPhone(), 3));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.ll_realname_verify_layout:
                openRealNameVerify();
                break;
            case R.id.tv_current_account:
                // Type 0 edits the name shown in this row.
                startActivity(UpdatePersonalInfoActivity.newIntent(this, 0,  ((PalmHospitalApplication) application).getPersonalInfo()));
                break;
            case R.id.ll_bind_mobile:
                // Opens type 1 with request code 12, and the phone row is reread from the
                // application's PersonalInfo when this screen resumes.
                startActivityForResult(UpdatePersonalInfoActivity.newIntent(this, 1,  ((PalmHospitalApplication) application).getPersonalInfo()),
                        12);
                break;

        }
    }
}
