/*
 * Hosts a single FloorGraphFragment that draws the graph chosen by the optional gragh_index extra.
 * onCreate sets the layout first, because the fragment is placed into a container from it. It then
 * fills screenInfo with the display size and two offsets before addFragment, so the fragment
 * receives measured values instead of empty ones.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;

import roboguice.inject.InjectExtra;

public class FloorsInfoActivity extends CoreActivity implements
		View.OnClickListener {

	public ScreenInfo screenInfo = new ScreenInfo();

	/**
	 * When the extra is absent, the field keeps its default of 0.
	 */
	@InjectExtra(optional = true, value = "gragh_index")
	private int gragh_index;

	private void setContentLayout() {
		setContentView(R.layout.navigation_floorsinfo_activity);
	}

	@Override
	protected void onCreate(Bundle mSavedInstanceState) {
		super.onCreate(mSavedInstanceState);

		setContentLayout();
		setupActionBar();
		initScreenInfo();
		addFragment(mSavedInstanceState);
	}

	private void setupActionBar() {
		ActionBarUtil.setBackTitleRes(this, getSupportActionBar(),
				R.string.floor_navigation);
	}
	private void initScreenInfo() {

		WindowManager windowManager = getWindowManager();
		screenInfo.setWidth(windowManager.getDefaultDisplay().getWidth());
		screenInfo.setHeight(windowManager.getDefaultDisplay().getHeight());

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The horizontal offset is 25 dp converted to pixels and rounded up. At density 1.5 this
		// gives ceil(37.5) = 38.
		screenInfo.setOffsetX((int) Math.ceil(25 * dm.density));
        screenInfo.setOffsetY(getActionBarHeight());
	}

    private int getActionBarHeight() {
        // Only a zero from getSupportActionBar().getHeight() triggers the theme lookup below. Any
        // nonzero value is used as it is.
        int result = getSupportActionBar().getHeight();
        if(result == 0){
            TypedValue tv = new TypedValue();
            // From Honeycomb on, the platform attribute is resolved; older versions use the app's
            // own actionBarSize attribute. If the attribute can't be resolved, the result stays 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                    result = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
            }
            else
            {
                if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
                    result = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
            }

        }
        return result;
    }

    private void addFragment(Bundle mSavedInstanceState) {
		// Runs only on a fresh start. After recreation the fragment manager restores the existing
		// fragment, and replacing it again would throw away the restored instance; the restored
		// fragment is handed this start's screenInfo, since a rotation changes the screen size.
		if (mSavedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(
							R.id.floors_navigation_layout,
							FloorGraphFragment.newInstance(gragh_index,
									screenInfo)).commit();
		} else {
			getSupportFragmentManager().findFragmentById(R.id.floors_navigation_layout)
					.getArguments().putSerializable("screen_info", screenInfo);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_home_btn:
				finish();
				break;
		}
	}
}
