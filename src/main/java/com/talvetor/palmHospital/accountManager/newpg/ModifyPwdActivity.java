/*
 * Change-password screen: checks that the old and new passwords are non-empty after trimming and
 * that the new one passes the password rule, then starts a ModifyPwdTask with both values. The
 * task shows the success message and closes this screen.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

public class ModifyPwdActivity extends TrackedActivity implements View.OnClickListener {

    private EditText originalPwdInput;
    private EditText newPwdInput;

    public static Intent createIntent(Context context) {
        return new Intent(context, ModifyPwdActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initActionBar();
        // The confirm button is bound after initViews has set the layout; findViewById would
        // return null before it.
        findViewById(R.id.modify_pwd_sure).setOnClickListener(this);
    }

    private void initViews() {
        setContentView(R.layout.activity_modify_pwd);
        originalPwdInput = (EditText) findViewById(R.id.modify_pwd_original_pwd);
        newPwdInput = (EditText) findViewById(R.id.modify_pwd_new_pwd);
    }

    private void initActionBar() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), getString(R.string.modify_password));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.modify_pwd_sure:
                String oldPwd = originalPwdInput.getText().toString().trim();
                String newPwd = newPwdInput.getText().toString().trim();
                // Checks run in order and stop at the first failure, so an empty new password is
                // reported before the rule check; the old password is only checked for emptiness.
                if (oldPwd.length() <= 0) {
                    ToastUtil.show(this, getString(R.string.old_password_not_null));
                } else if (newPwd.length() <= 0) {
                    ToastUtil.show(this, getString(R.string.new_password_not_null));
                } else if (!ValidateUtil.isPasswordValid(newPwd)) {
                    ToastUtil.show(this, getString(R.string.password_regex_hint));
                } else {
                    // The fields are read and trimmed again, giving the same values as oldPwd and
                    // newPwd above.
                    new ModifyPwdTask(this, this, originalPwdInput.getText().toString().trim(), newPwdInput.getText().toString().trim()).execute();
                }
                break;
            case R.id.actionbar_home_btn:
                this.finish();
                break;
        }
    }
}
