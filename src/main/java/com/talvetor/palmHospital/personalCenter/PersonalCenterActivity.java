/*
 * Host screen for the personal center. It sets a fragment-container layout, gives the action bar a
 * back title and places a new PersonalCenterFragment in the container. onClick handles only the
 * home button, which closes the screen.
 */
package com.talvetor.palmHospital.personalCenter;

import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.me.PersonalCenterFragment;

public class PersonalCenterActivity extends CoreActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initActionBar();
        addMeFragment();
    }

    private void initContentView() {
        setContentView(R.layout.personal_activity_common_fragment_container);
    }

    private void addMeFragment() {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        // replace, not add, so on recreation the fragment the system restored is swapped out
        // instead of a second copy being stacked on top of it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment)
                .commit();
    }

    private void initActionBar() {
        ActionBarUtil.setBackTitleRes(this, getSupportActionBar(), R.string.title_personal_center);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }

}
