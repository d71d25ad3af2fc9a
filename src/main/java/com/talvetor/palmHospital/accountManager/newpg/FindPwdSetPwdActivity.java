/*
 * Final recovery step: reuses the confirm-password screen, and on a valid confirm builds a
 * PasswordResetTask from the typed password and the mobile and check code passed in, with this
 * activity as its reset callback.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.task.PasswordResetTask;
import com.talvetor.palmHospital.task.ResetCallback;

public class FindPwdSetPwdActivity extends ConfirmPwdActivity implements ResetCallback {

    public static Intent createIntent(Activity activity, String mobile, String code) {
        return new IntentBuilder(activity, FindPwdSetPwdActivity.class)
                .putCheckCode(code)
                .putMobile(mobile)
                .getIntent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        // The button exists here because super.onCreate has already inflated the layout.
        confirmButton.setText(getString(R.string.finish_reset_pwd));
    }

    private void initActionBar() {
        ActionBarUtil.setBackTitleRes(this, getSupportActionBar(), R.string.find_pwd_by_phone);
    }

	@Override
	protected DialogAsyncTask<?> createRequest() {
        PasswordResetTask resetTask = new PasswordResetTask(this, password, mobile, checkCode);
        //设置监听器
        resetTask.setResetCallback(this);
		return resetTask;
	}

    /**
     * Reached through the callback registered in createRequest; closing this screen ends the
     * recovery flow.
     */
    @Override
    public void onComplete() {
        finish();
    }
}
