/*
 * Lets the user pick a sex and stores it as "setting_sex" in the "setting_infos" preferences: 1
 * for the man view and 2 for the woman view. Any click closes the screen with RESULT_OK, which
 * OrganChooseActivity takes as the signal to return to its first page.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.palm.shanxizhongyiyuan.R;

/**
 * 性别选择Activity
 *
 */
public class SexChooseActivity extends CoreActivity implements View.OnClickListener {

    private TextView manView, womanView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        manView.setOnClickListener(this);
        womanView.setOnClickListener(this);
    }

    private void initViews() {
        setContentView(R.layout.intelligent_sex_choose);
        manView = (TextView) findViewById(R.id.man);
        womanView = (TextView) findViewById(R.id.woman);
    }

    @Override
    public void onClick(View v) {
        // The same preference file and key that OrganImageFragment reads; commit writes the value
        // before the activity finishes.
        SharedPreferences sharedPreferences = getSharedPreferences("setting_infos", MODE_PRIVATE);
        switch (v.getId()) {
            case R.id.man:
                sharedPreferences.edit().putInt("setting_sex", 1).commit();
                break;
            case R.id.woman:
                sharedPreferences.edit().putInt("setting_sex", 2).commit();
                break;
        }
        setResult(RESULT_OK);
        finish();
    }
}
