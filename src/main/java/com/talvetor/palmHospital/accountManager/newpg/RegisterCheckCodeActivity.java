/*
 * Code-check screen for registration: createIntent stores the mobile under the key that
 * @InjectExtra reads back into mobile3, and doVerify sends the code as type 1 with
 * RegisterCheckCallback handling success.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.common.baseclass.VerifyCodeActivity;

import roboguice.inject.InjectExtra;

public class RegisterCheckCodeActivity extends VerifyCodeActivity {

    public static Intent createIntent(Activity activity, String mobile) {
        Intent intent = new Intent(activity, RegisterCheckCodeActivity.class);
        intent.putExtra("com.talvetor.palm.generalhospital.extra.MOBILE", mobile);
        return intent;
    }

    @InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE")
    protected String mobile3;

    @Override
    public int getVerifyType() {
        return 1;
    }

    @Override
    public void doVerify(String phone, int stepType, String checkCode) {
        // Type 1 matches getVerifyType for this flow.
        new AccountUpdateTask(this, phone, checkCode, 1, new RegisterCheckCallback(this)).execute();
    }
}
