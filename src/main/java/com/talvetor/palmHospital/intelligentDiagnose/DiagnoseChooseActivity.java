/*
 * Runs the question-and-answer step of triage for one symptom passed in under "SYMPTOM". Each
 * server request goes through DiagnoseTask, which reads this activity's mStub, application,
 * symptom and diagnoseHistory directly. On a reply, DiagnoseTask either appends the entity to
 * diagnoseHistory and calls showQuestion, or opens DiagnoseResultActivity. The ok and cancel
 * buttons set the selected flag of the newest history entry to "1" or "0", and that entry is then
 * sent as the answer; with an empty history the first request is sent again instead. A RESULT_OK
 * from the result screen is passed on to this activity's caller and this activity closes.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.SymptomEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 智能分诊－选择Activity
 *
 */
public class DiagnoseChooseActivity extends CoreActivity implements View.OnClickListener {

    /**
     * Package-visible so DiagnoseTask can call the server through it; application is used the same
     * way to read the hospital id.
     */
    @Inject
    ServerStub mStub;
    @Inject
    Application application;
    private Button okButton, cancelButton;
    /**
     * Questions received so far, oldest first. The last entry is the question on screen and the
     * one DiagnoseTask sends in mode 1. It is kept as an ArrayList so it can go into the saved
     * state as a Serializable.
     */
    List<DiagnoseEntity> diagnoseHistory = new ArrayList<DiagnoseEntity>();
    private TextView titleText, containerText, numberText;
    SymptomEntity symptom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        // Read before initTitle, which builds the title from symptom.symptomDesc.
        symptom = (SymptomEntity) getIntent().getSerializableExtra(
                "SYMPTOM");
        initTitle();
        bindListeners();

        // On recreation the saved symptom and history replace the intent values and no request is
        // sent; the last question is shown again only while its isEnd is still "0".
        if (savedInstanceState != null) {
            symptom = (SymptomEntity) savedInstanceState
                    .get(SymptomChooseActivity.class.getSimpleName());
            diagnoseHistory = (List<DiagnoseEntity>) savedInstanceState
                    .getSerializable(DiagnoseChooseActivity.class
                            .getSimpleName());
            if (diagnoseHistory != null && diagnoseHistory.size() > 0) {
                DiagnoseEntity diagnose = diagnoseHistory.get(diagnoseHistory
                        .size() - 1);
                if ("0".equals(diagnose.isEnd)) {
                    showQuestion(diagnose);
                }
            }
        } else {
            // Mode 0 asks the server for the first question of this symptom.
            new DiagnoseTask(this, this, 0).execute();
        }
    }

    private void initViews() {
        setContentView(R.layout.intelligent_activity_current_diagnose_choose);
        okButton = (Button) findViewById(R.id.diagnose_ok);
        cancelButton = (Button) findViewById(R.id.diagnose_cancel);
        titleText = (TextView) findViewById(R.id.diagnose_type_title);
        containerText = (TextView) findViewById(R.id.diagnose_type_container);
        numberText = (TextView) findViewById(R.id.diagnose_type_number);
    }

    private void bindListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initTitle() {
        // A missing description becomes an empty string before it is put into the title format.
        String organDesc = symptom.symptomDesc != null ? symptom.symptomDesc
                : "";
        String title = getString(R.string.diagnose_choose_title_fmt, organDesc);
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys are the class simple names; onCreate reads both values back with the same keys.
        outState.putSerializable(DiagnoseChooseActivity.class.getSimpleName(),
                (Serializable) diagnoseHistory);
        outState.putSerializable(SymptomChooseActivity.class.getSimpleName(),
                symptom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diagnose_ok:
                if (diagnoseHistory.size() != 0) {
                    diagnoseHistory.get(diagnoseHistory.size() - 1).selected = "1";
                }
                break;
            case R.id.diagnose_cancel:
                if (!diagnoseHistory.isEmpty()) {
                    diagnoseHistory.get(diagnoseHistory.size() - 1).selected = "0";
                }
                break;
            // The home button closes the screen and returns before any request is sent.
            case R.id.actionbar_home_btn:
                finish();
                return;
        }
        // Example: with three questions in the history, pressing ok sets the third entry's
        // selected to "1", and mode 1 then sends that third entry. With an empty history there is
        // no question to answer yet, so mode 0 repeats the first request.
        if (diagnoseHistory.isEmpty()) {
            new DiagnoseTask(this, this, 0).execute();
        } else {
            new DiagnoseTask(this, this, 1).execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any RESULT_OK reply (request code 1 comes from
        // DiagnoseTask) makes this screen pass RESULT_OK on and close.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Shows the level twice: once appended to the question title text and once alone in the number
     * view. The content is the question text. Called by DiagnoseTask for each new question and by
     * onCreate when the state is restored.
     */
    public void showQuestion(DiagnoseEntity diagnoseEntity) {
        String titleFmt = getResources().getString(
                R.string.diagnose_title_question);
        titleText.setText(titleFmt + diagnoseEntity.level);
        numberText.setText(diagnoseEntity.level);
        containerText.setText(diagnoseEntity.content);
    }
}
