/*
 * Password-recovery entry: the phone screen from PhoneInputActivity with its own title, the
 * register tip hidden, step type 2, and a hand-off to the recovery code check.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

public class FindPwdActivity extends PhoneInputActivity {

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, FindPwdActivity.class);
    }

    @Override
    protected void initActionBar() {
        Drawable navi = getResources().getDrawable(R.drawable.ic_back);
        String text = getString(R.string.actionbar_find_pwd);
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), navi, text, "", null);
        tipText.setVisibility(View.GONE);
    }

    @Override
    protected int getStepType() {
        return 2;
    }

    @Override
    protected void goToCheckCode(String phone) {
        startActivity(FindPwdCheckCodeActivity.createIntent(this, phone));
        // Finishing removes the phone screen, so back from the code screen does not return here.
        finish();
    }
}
