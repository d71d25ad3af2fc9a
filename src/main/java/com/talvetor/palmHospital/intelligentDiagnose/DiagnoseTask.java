/*
 * Fetches one triage step for DiagnoseChooseActivity through the DialogAsyncTask base. call() gets
 * a DiagnoseEntity from loadDiagnose, and onSuccess passes it to handleResult. In mode 0 the
 * request asks for the first question of activity.symptom. Any other mode sends the newest history
 * entry as the user's answer. Both requests pass the hospital id from the application as the
 * token.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 智能分诊异步任务
 *
 */
class DiagnoseTask extends DialogAsyncTask {

    final DiagnoseChooseActivity activity;
    /**
     * 0 means the first question for the symptom; any other value means an answer to the last
     * question.
     */
    private int mode;

    protected DiagnoseTask(DiagnoseChooseActivity activity, Activity context,
                           int mode) {
        super(context);
        this.activity = activity;
        this.mode = mode;
    }

    public DiagnoseEntity loadDiagnose() throws OperationFailedException,
            JSONException {

        // Requires the injected Application to be a PalmHospitalApplication, or the cast throws.
        String token = ((PalmHospitalApplication) activity.application)
                .getHospitalDetail().getHospId();
        if (mode == 0) {
            return activity.mStub.getDiagnoseBySymptom(activity.symptom, token);
        } else {
            // Needs a non-empty history; DiagnoseChooseActivity only uses mode 1 when its history
            // has entries.
            return activity.mStub.answerDiagnose(activity.diagnoseHistory
                    .get(activity.diagnoseHistory.size() - 1), token);
        }
    }

    protected void handleResult(DiagnoseEntity diagnose)
            throws PackageManager.NameNotFoundException {
        // Lets the DialogAsyncTask base run its own success handling before the reply is used.
        super.onSuccess(diagnose);
        // A null reply changes nothing, so the current question stays on screen.
        if (diagnose != null) {
            // An isEnd of "0" means more questions follow. Any other value opens the result
            // screen, which reports back through onActivityResult.
            if ("0".equals(diagnose.isEnd)) { // 还未获取到结果
                activity.diagnoseHistory.add(diagnose);
                activity.showQuestion(diagnose);
            } else {
                Intent intent = new Intent(activity,
                        DiagnoseResultActivity.class);
                intent.putExtra("DIAGNOSE", diagnose);
                // DiagnoseChooseActivity ignores the request code and reacts only to RESULT_OK
                // from this screen.
                activity.startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadDiagnose();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        handleResult((DiagnoseEntity) t);
    }

}
