/*
 * Entry screen for the fitness section. It sets the home layout, builds a back-title action bar
 * from R.string.baike and places FitnessCenterFragment into R.id.fitnessHome. As a
 * View.OnClickListener it finishes when the clicked view has id actionbar_home_btn and ignores any
 * other id.
 */
package com.talvetor.palmHospital.healthFitness;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

public class FitnessActivity extends CoreActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        initContentView();
        initActionBar();
        initFragment();
    }

    private void initContentView() {
        setContentView(R.layout.health_fitness_home);
    }

    private void initActionBar() {
        ActionBarUtil.setBackTitleRes(this, getSupportActionBar(), R.string.baike);
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment healthFitnessCenterFragment = new FitnessCenterFragment();
        // commit is asynchronous, so the fragment's views appear after onCreate returns, not
        // during this call.
        fm.beginTransaction().replace(R.id.fitnessHome, healthFitnessCenterFragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
