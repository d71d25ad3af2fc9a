/*
 * Hosts the organ selection screen as a two-page ViewPager backed by DiagnosePagerAdapter; the
 * title text and two page-dot images follow the selected page. On a fresh start the organ list
 * comes from OrganLoadTask, which fills pager directly using prefs and mStub. On recreation a
 * saved list is used instead. Whichever path installs the adapter first clears the
 * "organ_first_open" flag in "setting_infos" and opens SexChooseActivity for result. A RESULT_OK
 * reply moves the adapter back to its first page.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrganEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 智能分诊－器官选择centralActivity
 *
 */
public class OrganChooseActivity extends CoreActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    /**
     * Package-visible so OrganLoadTask can set the adapter and page listener on it.
     */
    ViewPager pager;
    private TextView titleText;
    @Inject
    ServerStub mStub;

    /**
     * Indexed by page position: entry 0 is the picture page title and entry 1 is the list page
     * title.
     */
    private String[] titles;
    List<OrganEntity> organs;
    private ImageView imageIndex, listIndex;

    AlertDialog alertDialog = null;
    /**
     * Assigned in initData; read both here and by OrganLoadTask for the first-open flag.
     */
    SharedPreferences prefs = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titles = new String[]{
                this.getResources().getString(R.string.organ_top_title_pic),
                this.getResources().getString(R.string.organ_top_title_list)};
        initViews();
        initTitle();
        // Must run before the first-open check below, because that check reads prefs.
        initData();

        // On recreation a saved organ list is restored instead of reloaded. The first-open check is
        // repeated here so it also runs on this path.
        if (savedInstanceState != null) {
            organs = (List<OrganEntity>) savedInstanceState
                    .getSerializable("OrganEntityList");
        }
        if (organs != null) {
            pager.setAdapter(new DiagnosePagerAdapter(
                    getSupportFragmentManager(), organs));
            pager.setOnPageChangeListener(this);

            // 首次打开时，选择性别
            if (prefs.getBoolean("organ_first_open", true)) {
                // The flag is committed before SexChooseActivity opens, so the sex chooser appears
                // only while the stored flag is still true or missing.
                prefs.edit().putBoolean("organ_first_open", false).commit();
                Intent intent = new Intent(OrganChooseActivity.this,
                        SexChooseActivity.class);
                startActivityForResult(intent, 1);
            }
        } else {
            new OrganLoadTask(this, this).execute();
        }
    }

    private void initViews() {
        setContentView(R.layout.intelligent_activity_current_organ_choose);
        pager = (ViewPager) findViewById(R.id.organ_home_view_pager);
        titleText = (TextView) findViewById(R.id.organ_title);
        imageIndex = (ImageView) findViewById(R.id.organ_image_index);
        listIndex = (ImageView) findViewById(R.id.organ_list_index);
    }

    private void initData() {
        prefs = getSharedPreferences("setting_infos", MODE_PRIVATE);
        // The dots start with page 0 marked, because onPageSelected is not called for the initial
        // page.
        imageIndex.setImageResource(R.drawable.icon_pagination_checked);
        listIndex.setImageResource(R.drawable.icon_pagination_common);
    }

    private void initTitle() {
        ActionBarUtil.setBackTitleRes(this, getSupportActionBar(), R.string.fengzheng);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This list may still be null if the load has not finished; the restore path then loads it
        // again.
        outState.putSerializable("OrganEntityList",
                (Serializable) organs);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // titles has two entries, so only positions 0 and 1 are in range here.
        titleText.setText(titles[position]);

        if (position == 0) {
            imageIndex.setImageResource(R.drawable.icon_pagination_checked);
            listIndex.setImageResource(R.drawable.icon_pagination_common);
        } else if (position == 1) {
            listIndex.setImageResource(R.drawable.icon_pagination_checked);
            imageIndex.setImageResource(R.drawable.icon_pagination_common);
        }
    }

    /**
     * 性别选择后，回到第一页
     */
    private void selectFirstPage() {
        ((DiagnosePagerAdapter) pager.getAdapter()).notifyPageSelected(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is SexChooseActivity, which sets RESULT_OK on any choice. Leaving it with
        // the back key gives RESULT_CANCELED, so the page stays where it is.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    selectFirstPage();
                }
                break;
        }
    }
}
