/*
 * Shows the final triage result handed over under "DIAGNOSE": its content text and, when it names
 * departments, a HospDepListFragment listing them. Without departments the roomText view is shown
 * in place of the list. Leaving by the back key or the action-bar home button sets RESULT_OK,
 * which makes DiagnoseChooseActivity finish as well. The entity is saved in the instance state
 * and, on recreation, replaces the intent extra.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.DiagnoseEntity;

/**
 * 智能分诊－结果Activity
 *
 */
public class DiagnoseResultActivity extends CoreActivity implements
        View.OnClickListener {

    @Inject
    private ServerStub mStub;

    private TextView resultText, roomText;
    private DiagnoseEntity diagnose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        diagnose = (DiagnoseEntity) getIntent().getSerializableExtra(
                "DIAGNOSE");

        // On recreation, the saved entity replaces the intent value before the title and data are
        // filled.
        if (savedInstanceState != null) {
            diagnose = (DiagnoseEntity) savedInstanceState
                    .getSerializable(DiagnoseResultActivity.class
                            .getSimpleName());
        }
        initTitle();
        fillData();
    }

    private void initViews() {
        setContentView(R.layout.intelligent_activity_current_disease_result);
        resultText = (TextView) findViewById(R.id.disease_result);
        roomText = (TextView) findViewById(R.id.disease_room);
    }

    private void fillData() {
        resultText.setText(diagnose.content);
        // The fragment goes in with replace, not add, so running this again after recreation
        // leaves a single list fragment in the container.
        if (diagnose.departments != null && diagnose.departments.size() > 0) {
            Fragment fragment = HospDepListFragment.newInstance(diagnose.departments);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.recommend_room_list_container, fragment);
            ft.commit();
            // roomText is visible only when there is no department list to show.
            roomText.setVisibility(View.GONE);
        } else {
            roomText.setVisibility(View.VISIBLE);
        }
    }

    private void initTitle() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), "自测结果");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                // Setting RESULT_OK before finishing tells the caller that the diagnosis is done.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(
                DiagnoseResultActivity.class.getSimpleName(), diagnose);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

}
