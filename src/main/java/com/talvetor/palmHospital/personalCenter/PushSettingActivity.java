/*
 * Push-settings screen whose layout comes from the ContentView annotation; the code here only
 * titles the action bar and closes the screen when the home button is clicked.
 */
package com.talvetor.palmHospital.personalCenter;

import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

import roboguice.inject.ContentView;

@ContentView(R.layout.activity_pushsetting)
public class PushSettingActivity extends TrackedActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
    }

    private void initActionBar() {
        // The title is a literal string here rather than a string resource.
        ActionBarUtil.setSimpleTitle(this, getSupportActionBar(), "推送设置");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }
}
