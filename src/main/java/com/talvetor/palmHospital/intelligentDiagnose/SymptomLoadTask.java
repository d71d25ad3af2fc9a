/*
 * Fetches the symptoms for the organ held by a SymptomChooseActivity, using that activity's server
 * stub, then shows them by swapping a new SymptomListFragment into the disease container. call()
 * does the fetch. onSuccess hands the list to showSymptoms, which runs the base success handling
 * before the fragment swap.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentTransaction;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class SymptomLoadTask extends DialogAsyncTask<List<SymptomEntity>> {
    /**
     * Supplies the stub, the organ and the fragment manager. The host activity given to the base
     * class is kept separately.
     */
    final SymptomChooseActivity activity;

    @Override
    public List<SymptomEntity> call() throws OperationFailedException,
            JSONException {
        return loadSymptoms();
    }

    @Override
    protected void onSuccess(List<SymptomEntity> symptoms)
            throws PackageManager.NameNotFoundException {
        showSymptoms(symptoms);
    }

    protected SymptomLoadTask(SymptomChooseActivity activity,
            Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    public List<SymptomEntity> loadSymptoms() throws OperationFailedException,
            JSONException {
        return this.activity.mStub.getSymptoms(this.activity.organ);
    }

    protected void showSymptoms(List<SymptomEntity> symptoms)
            throws PackageManager.NameNotFoundException {
        super.onSuccess(symptoms);

        SymptomListFragment fragment = SymptomListFragment
                .newInstance(symptoms);

        FragmentTransaction transaction = activity
                .getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so a reload swaps the list
        // instead of stacking a second one.
        transaction.replace(R.id.disease_container, fragment);
        transaction.commit();
    }
}
