/*
 * Symptom step for one organ passed in under "ORGAN": it shows the organ name as the screen
 * heading and, on a fresh start, runs SymptomLoadTask with this activity. mStub and organ are
 * package-visible so that task can reach them. The organ is saved in the instance state and, on
 * recreation, replaces the intent value instead of being loaded again. Any RESULT_OK from an
 * activity started here closes this screen too, so a finished diagnosis returns past it.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrganEntity;

/**
 * 智能分诊－症状Activity
 *
 */
public class SymptomChooseActivity extends CoreActivity implements
        View.OnClickListener {

    @Inject
    ServerStub mStub;
    private TextView titleView;
    OrganEntity organ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        organ = (OrganEntity) getIntent()
                .getSerializableExtra("ORGAN");
        // The heading comes from the intent extra before any saved state is read, so the extra
        // must be present even on recreation.
        titleView.setText(organ.getOrganName());
        initTitle();
        if (savedInstanceState != null) {
            organ = (OrganEntity) savedInstanceState
                    .get(SymptomChooseActivity.class.getSimpleName());
        } else {
            new SymptomLoadTask(this, this).execute();
        }
    }

    private void initTitle() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), "智能分诊");
    }

    private void initViews() {
        setContentView(R.layout.intelligent_activity_current_symptom_choose);
        titleView = (TextView) findViewById(R.id.symptom_title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the class simple name, the same key onCreate reads it back with.
        outState.putSerializable(SymptomChooseActivity.class.getSimpleName(),
                organ);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from any child activity finishes this
        // screen.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

}
