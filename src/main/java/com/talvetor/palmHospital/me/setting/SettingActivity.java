/*
 * Hosts SettingFragment in the container of a shared layout, under an action bar with a back
 * title. The fragment is created and added under the tag setting only on a fresh start. After a
 * recreation the fragment manager restores it, so the field is found by that tag instead of adding
 * a second copy.
 */
package com.talvetor.palmHospital.me.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

/**
 * 我的设置界面
 */
public class SettingActivity extends CoreActivity implements
        View.OnClickListener {

    private Fragment fragment;

    public static Intent createIntent(Context c) {
        return new Intent(c, SettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initActionBar();
        initFragment(savedInstanceState);
    }

    /**
     * 初始化页面
     */
    private void initView() {
        setContentView(R.layout.personal_contact_activity_contact_choose);
    }

    /**
     * 加载actionBar
     */
    private void initActionBar() {
        ActionBarUtil.setBackTitleRes(this, getSupportActionBar(), R.string.home_settings);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment(Bundle savedInstanceState) {

        // Adding the fragment only when there is no saved state avoids rebuilding the one the
        // manager already restored.
        if (savedInstanceState == null) {
            fragment = new SettingFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment,
                            "setting").commit();
        } else {
            // The lookup uses the same tag as the commit above, so the two strings must stay
            // equal.
            fragment = (SettingFragment) getSupportFragmentManager()
                    .findFragmentByTag("setting");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();

            default:
                break;
        }

    }

}
