/*
 * Final registration step: reuses the confirm-password screen, and on a valid confirm builds a
 * RegisterTask from the typed password and the mobile and check code passed in. When the task
 * reports completion, the user moves on to real-name verification with the same mobile.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.me.setting.RealNameVerifyActivity;
import com.talvetor.palmHospital.task.RegisterCallback;
import com.talvetor.palmHospital.task.RegisterTask;

public class RegisterPwdSetActivity extends ConfirmPwdActivity implements RegisterCallback{

	public static Intent createIntent(Activity activity, String mobile, String code) {
		return new IntentBuilder(activity, RegisterPwdSetActivity.class).putCheckCode(code).putMobile(mobile).getIntent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate inflates the layout and binds listeners before the action bar is set.
		super.onCreate(savedInstanceState);
		initActionBar();
	}

	private void initActionBar() {
		ActionBarUtil.setBackTitleRes(this, getSupportActionBar(), R.string.register);
	}

	@Override
	protected DialogAsyncTask<?> createRequest() {

        //创建注册信息
        RegisterTask task = new RegisterTask(this, password,mobile,checkCode);
        //设置监听器
        task.setRegisterCallback(this);
        return task;


    }

    @Override
    public void onComplete() {
        //跳转到实名验证页面
        startActivity(RealNameVerifyActivity.createIntent(this, mobile, 1));
        //finish
        finish();
    }
}
