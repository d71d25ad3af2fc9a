/*
 * Loads the organ list through the activity's mStub for OrganChooseActivity. On success it
 * installs a DiagnosePagerAdapter for that list in the activity's pager, with the activity as page
 * listener. It then repeats the activity's first-open check: if "organ_first_open" is still true,
 * the flag is cleared and SexChooseActivity opens with request code 1, which
 * OrganChooseActivity.onActivityResult handles.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

/**
 * 器官主页面异步任务
 *
 */
class OrganLoadTask extends DialogAsyncTask {

    final OrganChooseActivity activity;

    protected OrganLoadTask(OrganChooseActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    public List<OrganEntity> loadOrgans() throws OperationFailedException,
            JSONException {

        return activity.mStub.getOrganList();
    }

    protected void showOrgans(List<OrganEntity> checkList)
            throws PackageManager.NameNotFoundException {
        // Lets the DialogAsyncTask base run its own success handling before the pager is filled.
        super.onSuccess(checkList);
        activity.pager.setAdapter(new DiagnosePagerAdapter(activity.getSupportFragmentManager(), checkList));
        activity.pager.setOnPageChangeListener(activity);

        // 首次打开时，选择性别
        if (activity.prefs.getBoolean("organ_first_open", true)) {
            // The flag is committed before the chooser opens, so a later load or recreation does
            // not open it again.
            activity.prefs.edit().putBoolean("organ_first_open", false).commit();
            Intent intent = new Intent(activity, SexChooseActivity.class);
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onException(Exception ex) {
        super.onException(ex);
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadOrgans();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        // The result of call() is the List returned by getOrganList, so this cast holds.
        showOrgans((List<OrganEntity>) t);
    }
}
