/*
 * Registration entry: the phone screen with the register title, step type 1, and a hand-off to the
 * registration code check; unlike recovery, the tip text stays visible.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

public class RegisterActivity extends PhoneInputActivity {

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, RegisterActivity.class);
    }

    @Override
    protected void initActionBar() {
       Drawable navi = getResources().getDrawable(R.drawable.ic_back);
        String text = getString(R.string.register);
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), navi, text, "", null);
    }

    @Override
    protected int getStepType() {
        return 1;
    }

    @Override
    protected void goToCheckCode(String phone) {
        startActivity(RegisterCheckCodeActivity.createIntent(this, phone));
        // Finishing removes this screen, so back from the code check skips it.
        finish();
    }
}
