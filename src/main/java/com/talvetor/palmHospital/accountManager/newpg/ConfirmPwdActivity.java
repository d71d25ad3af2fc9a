/*
 * Base screen for choosing a password after a phone check: it reads the mobile number and check
 * code from intent extras, validates the typed password, and lets each subclass supply the server
 * task that uses them. A confirm click stores the trimmed password in a shared field, then runs
 * the task from createRequest, which reads that field.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;

import roboguice.inject.InjectExtra;

public abstract class ConfirmPwdActivity extends TrackedActivity implements View.OnClickListener {
    /**
     * Filled by RoboGuice from the launching intent's extras; subclasses pass these to their
     * server tasks.
     */
    @InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE")
    protected String mobile;
    @InjectExtra("com.talvetor.palm.generalhospital.extra.CHECK_CODE")
    protected String checkCode;
    protected EditText passwordInput;
    protected CheckBox agreeCheckBox;
    protected TextView agreementText;
    protected Button confirmButton;

    @Inject
    protected ServerStub mStub;

    /**
     * Updated on every click before the switch, so createRequest always sees the current trimmed
     * input.
     */
    protected String password = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up before listeners are attached, or the fields below would still
        // be null.
        initViews();
        confirmButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
    }
    private void initViews() {
        setContentView(R.layout.activity_sign_up_confirm_pwd);
        passwordInput = (EditText) findViewById(R.id.sign_up_confirm_pwd);
        agreeCheckBox = (CheckBox) findViewById(R.id.sign_up_confirm_pwd_activity_agree_checkbox);
        agreementText = (TextView) findViewById(R.id.sign_up_confirm_pwd_activity_agreement);
        confirmButton = (Button) findViewById(R.id.sign_up_confirm_pwd_activity_confirm_btn);
    }

    /**
     * Called once per valid confirm click; the returned task is executed immediately and may read
     * password, mobile and checkCode.
     */
    protected abstract DialogAsyncTask<?> createRequest();

    @Override
    public void onClick(View v) {
        password = passwordInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.sign_up_confirm_pwd_activity_agreement:
                openAgreement();
                break;
            case R.id.sign_up_confirm_pwd_activity_confirm_btn:
                // An invalid password stops here with a hint, and no task is created.
                if (!ValidateUtil.isPasswordValid(password)) {
                    ToastUtil.show(this, R.string.password_regex_hint);
                } else {
                    createRequest().execute();
                }
                break;
        }
    }

    private void openAgreement() {
        //访问网页
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://portal.example/agreement")));
    }
}
