/*
 * Shows a static about screen. The layout comes from the RoboGuice layout annotation, and onCreate
 * fills the three injected text views with fixed string resources. The custom action bar has a
 * back icon, and its home button closes the screen through onClick.
 */
package com.talvetor.palmHospital.me.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 关于我们
 */
@ContentView(R.layout.about_us_activity)
public class AboutUsActivity extends TrackedActivity implements View.OnClickListener {

    @InjectView(R.id.textview1)
    private TextView aboutText1;
    @InjectView(R.id.textview2)
    private TextView aboutText2;
    @InjectView(R.id.textview3)
    private TextView aboutText3;

    /**
     * Builds an explicit intent with no extras for callers to start this screen.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The texts are set only after super.onCreate, which is where the annotated layout is
        // applied and the views are injected.
        initActionBar();
        aboutText1.setText(R.string.about1);
        aboutText2.setText(R.string.about2);
        aboutText3.setText(R.string.about3);
    }

    private void initActionBar() {
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.ic_back),
                getString(R.string.actionbar_about), "", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }
}
