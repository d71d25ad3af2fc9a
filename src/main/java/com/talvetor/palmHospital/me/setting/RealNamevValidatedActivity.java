/*
 * Shows a verified user's name and a masked ID number from the PersonalInfo extra, and opens
 * UpdatePersonalInfoActivity when either field is tapped. The extra must be present, because
 * showInfo reads it directly.
 */
package com.talvetor.palmHospital.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.StringUtils;
import com.talvetor.palmHospital.me.contact.UpdatePersonalInfoActivity;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.PersonalInfo;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_realname_validated)
public class RealNamevValidatedActivity extends TrackedActivity implements View.OnClickListener {
    @InjectView(R.id.username)
    private TextView usernameText;
    @InjectView(R.id.idcard)
    private TextView idCardText;

    @InjectExtra("personalInfo")
    private PersonalInfo personalInfo;

    /**
     * The PersonalInfo is put under the same key the injected field reads, so the two must match.
     */
    public static Intent createIntent(Activity act, PersonalInfo info) {
        Intent it = new Intent(act, RealNamevValidatedActivity.class);
        it.putExtra("personalInfo", info);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showInfo and the listeners both use the injected views and extra, which are in place
        // once super.onCreate returns.
        showInfo();
        initActionBar();
        usernameText.setOnClickListener(this);
        idCardText.setOnClickListener(this);
    }

    private void showInfo() {
        usernameText.setText(personalInfo.getName());

        String idcard = personalInfo.getIdNumber();
        // IDs longer than 10 characters keep their first and last 4 characters with exactly 10
        // stars between them, whatever the length. For example, an 18-character ID shows 4 + 10 +
        // 4 = 18 characters. Empty or short values are shown as they are.
        if (!StringUtils.isEmpty(idcard) && idcard.length() > 10) {
            String toShow = "**********";
            idcard = idcard.substring(0, 4) + toShow + idcard.substring(idcard.length() - 4);
        }
        idCardText.setText(idcard);

    }

    private void initActionBar() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), "实名认证");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.username:
                // Type 2 enters the real name, type 3 the ID number.
                startActivity(UpdatePersonalInfoActivity.newIntent(this, 2, personalInfo));
                break;
            case R.id.idcard:
                startActivity(UpdatePersonalInfoActivity.newIntent(this, 3, personalInfo));
                break;
        }
    }
}
