/*
 * Screen that shows a search action bar with a back icon and hosts FitnessSearchCenterFragment in
 * R.id.fitnesssearch. The layout is set before the fragment is placed because replace targets a
 * view inside that layout. Choosing the home/up item finishes the activity.
 */
package com.talvetor.palmHospital.healthFitness;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

public class FinessSearchActivity extends CoreActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        initContentView();
        initActionBar();
        initFragment();
    }

    private void initContentView() {
        setContentView(R.layout.health_finess_search);
    }

    private void initActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarUtil.setSearchBar(this,getSupportActionBar(),null,"你好");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);

    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment healthFitnessCenterFragment = new FitnessSearchCenterFragment();
        // Using replace rather than add means a recreated activity still ends up with a single
        // fragment in the container.
        fm.beginTransaction().replace(R.id.fitnesssearch, healthFitnessCenterFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        // Returns true for every item, so no selection falls through to other handlers, even one
        // this switch ignores.
        return true;

    }
}
