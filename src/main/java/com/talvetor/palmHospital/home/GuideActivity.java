/*
 * Shows the guide images in a ViewPager and wires the enter button according to how the screen was
 * opened. When the "type" extra equals "fromSetting", the button gets GuideSkipListener; with any
 * other value or no extra, it gets GuideEnterListener.
 */
package com.talvetor.palmHospital.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.palm.shanxizhongyiyuan.R;

/**
 * 新手引导：首次打开时“进入”去首页；从设置页（type=fromSetting）打开时只关闭引导。
 */
public class GuideActivity extends CoreActivity {

    /**
     * Three pages, passed to the adapter together with the three entries of GUIDE_BG_COLORS, so
     * the two arrays keep the same length.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};
    private static final int[] GUIDE_BG_COLORS = {android.R.color.white, android.R.color.white, android.R.color.white};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_guide_activity);
        ((ViewPager) findViewById(R.id.guide_pager)).setAdapter(
                new GuidePagerAdapter(getSupportFragmentManager(), GUIDE_IMAGES, GUIDE_BG_COLORS));
        View enterButton = findViewById(R.id.guide_enter);
        // Calling equals on the literal means a missing extra, which returns null, falls to the
        // else branch instead of throwing.
        if ("fromSetting".equals(getIntent().getStringExtra("type"))) {
            enterButton.setOnClickListener(new GuideSkipListener(this));
        } else {
            enterButton.setOnClickListener(new GuideEnterListener(this));
        }
    }
}
