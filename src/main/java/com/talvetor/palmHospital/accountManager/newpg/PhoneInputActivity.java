/*
 * Base phone-entry screen shared by registration and password recovery: it validates the typed
 * number, requests a code through ActionTask with the subclass's step type, and on success lets
 * the subclass open its code-check screen. Subclasses supply the step type and the next screen,
 * and may replace the action bar.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.task.ActionTask;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.base_input_phone_activity)
public abstract class PhoneInputActivity extends TrackedActivity implements View.OnClickListener {
    @InjectView(R.id.tv_register_tip) protected TextView tipText;
    /**
     * Package-private so ClearPhoneListener can clear it.
     */
    @InjectView(R.id.phone) EditText phoneInput;
    @InjectView(R.id.delete_btn) ImageView deleteBtn;
    @InjectView(R.id.send_verify_code) private Button sendCodeBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        bindListeners();
    }

    protected void initActionBar() {
        Drawable navi = getResources().getDrawable(R.drawable.ic_back);
        String text = getString(R.string.actionbar_input_phone);
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), navi, text, "", null);
    }

    private void bindListeners() {
        sendCodeBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(new ClearPhoneListener(this));
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.send_verify_code:
                submitPhone();
                break;
        }
    }

    private void submitPhone() {
        String phone = phoneInput.getText().toString().trim();
        // Empty input and a bad format get separate hints; only a number passing both checks is
        // sent.
        if (phone.length() == 0) {
            ToastUtil.show(this, R.string.baseclass_verifyphone_hite_phone_not_empty);
        } else if(!ValidateUtil.isPhoneNumber(phone)) {
            ToastUtil.show(this, R.string.baseclass_verifyphone_hite_phone_format_error);
        } else {
            // The trimmed phone is captured in the callback so the next screen gets the number
            // that was sent, even if the field changes later.
            new ActionTask(this, phone, getStepType(), new PhoneCodeCallback(this, phone)).execute();
        }
    }

    /**
     * step 1 注册 2 找回密码
     */
    protected abstract int getStepType();

    /**
     * Called by PhoneCodeCallback once the code request succeeds.
     */
    protected abstract void goToCheckCode(String phone);
}
