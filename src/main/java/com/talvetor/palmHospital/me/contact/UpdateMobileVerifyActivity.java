/*
 * Verification-code step for a new mobile number. getVerifyType returns 3, the same type
 * UpdatePersonalInfoActivity passes to ActionTask when it requests the change. doVerify ignores
 * its mobile and type arguments and sends the number from the intent extra, together with the
 * entered code, through PersonalInfoLoadTask2.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.common.baseclass.VerifyCodeActivity;
import com.talvetor.palmHospital.me.PersonalInfoLoadTask2;
import com.talvetor.server.entity.PersonalInfo;

import roboguice.inject.InjectExtra;

/**
 * 修改手机号时的验证， 更改手机号时用
 * 
 */
public class UpdateMobileVerifyActivity extends VerifyCodeActivity {
	@InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE")
	protected String mobile4;

	public static Intent newIntent(Activity activity, String mobile) {
		Intent intent = new Intent(activity, UpdateMobileVerifyActivity.class);
		intent.putExtra("com.talvetor.palm.generalhospital.extra.MOBILE",
				mobile);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getVerifyType() {
		return 3;
	}

	@Override
	public void doVerify(String mobile, int type, String verifyCode) {
		requestVerify(verifyCode);
	}

	/**
	 * 调用接口提交信息
	 * 
	 * @param verifyCode
	 *            : 验证码
	 */
	private void requestVerify(String verifyCode) {
		// Only the phone is filled in on this PersonalInfo; it travels with the code.
		PersonalInfo personalInfo = new PersonalInfo();
		personalInfo.setPhone(mobile4);
		new PersonalInfoLoadTask2(UpdateMobileVerifyActivity.this,
				personalInfo, verifyCode, new MobileVerifyCallback(this))
				.execute();
	}

}
