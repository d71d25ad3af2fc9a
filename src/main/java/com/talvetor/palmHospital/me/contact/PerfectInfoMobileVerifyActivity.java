/*
 * Screen where the user enters the code sent to their phone to confirm a personal info change. The
 * info arrives as an intent extra and, on submit, goes with the code to PersonalInfoLoadTask2,
 * whose success callback closes the screen.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.common.baseclass.VerifyCodeActivity;
import com.talvetor.palmHospital.me.PersonalInfoLoadTask2;
import com.talvetor.server.entity.PersonalInfo;

import roboguice.inject.InjectExtra;

public class PerfectInfoMobileVerifyActivity extends VerifyCodeActivity {

    @InjectExtra("PerfectPresonalInfoMobileVerifyActivity.PersonalInfo")
    protected PersonalInfo personalInfo;

    /**
     * Builds the launching intent. The info key must match the InjectExtra name above, and the
     * phone is read from info, so info must not be null.
     */
    public static Intent newIntent(Activity activity, PersonalInfo info) {
        Intent intent = new Intent(activity,
                PerfectInfoMobileVerifyActivity.class);
        intent.putExtra(
                "PerfectPresonalInfoMobileVerifyActivity.PersonalInfo", info);
        intent.putExtra(
                "com.talvetor.palm.generalhospital.extra.MOBILE",
                info.getPhone());
        return intent;
    }

    @Override
    public int getVerifyType() {
        return 3;
    }

    @Override
    public void doVerify(String phone, int verifyType,
                         String verifyCode) {
        new PersonalInfoLoadTask2(this, personalInfo, verifyCode,
                new MobileVerifySuccessCallback(this)).execute();
    }
}
