/*
 * Code-check screen for password recovery: createIntent stores the mobile under the key that
 * @InjectExtra reads back into mobile2, and doVerify sends the code as type 2 with
 * FindPwdCheckCallback handling success.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.common.baseclass.VerifyCodeActivity;

import roboguice.inject.InjectExtra;

public class FindPwdCheckCodeActivity extends VerifyCodeActivity {

    public static Intent createIntent(Activity activity, String mobile) {
        Intent intent = new Intent(activity, FindPwdCheckCodeActivity.class);
        intent.putExtra("com.talvetor.palm.generalhospital.extra.MOBILE", mobile);
        return intent;
    }

    @InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE")
    protected String mobile2;

    @Override
    public int getVerifyType() {
        return 2;
    }

    @Override
    public void doVerify(String phone, int stepType, String checkCode) {
        // Type 2 matches getVerifyType for this flow.
        new AccountUpdateTask(this, phone, checkCode, 2, new FindPwdCheckCallback(this)).execute();
    }
}
