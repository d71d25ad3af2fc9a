/*
 * A two-tab indoor navigation screen: a plan view (HospitalPlanFragment) and a floor list
 * (FloorsListFragment), managed by FragmentTabManager. onCreate must inflate the layout and fill
 * screenInfo before setupTabs, because createTabArguments puts screenInfo into the plan tab's
 * arguments. The action bar's next-step label names the other tab, and onTabSelected keeps it in
 * sync; clicking that label toggles tabs through switchTab. The search item launches
 * InternalNavigationSearchActivity for a result. A building and department returned from it are
 * handed to a DeptSelectRunnable posted on a Handler.
 */
package com.talvetor.palmHospital.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.navigation.entry.FragmentTabManager;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;
import com.talvetor.palmHospital.navigation.entry.TabChangeListener;

public class InternalNavigationActivity extends com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity implements
		View.OnClickListener, TabChangeListener {

	private TabHost tabHost;
	private TextView searchText;
	private View searchItem;
	private FragmentTabManager tabHostManager;
	/**
	 * Public, and filled in setupScreenInfo. The same object goes into the plan tab's arguments,
	 * so its values must be set before the tab is created.
	 */
	public ScreenInfo screenInfo = new ScreenInfo();

	private void initViews() {
		setContentView(R.layout.navigation_interal_activity);
		tabHost = (TabHost) findViewById(R.id.weiyi_tabhost);

		searchText = (TextView) findViewById(R.id.textSearch);
		searchItem = findViewById(R.id.itemSearch);
		searchItem.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		setupActionBar();

		setupScreenInfo();
		setupTabs();
	}

	private void setupActionBar() {
		// The custom bar starts with the back icon, the floor-navigation title and the list label,
		// which matches the plan tab being added first.
		ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
				getResources().getDrawable(R.drawable.ic_back),
				getString(R.string.floor_navigation), "列表", null);
	}

	private void setupScreenInfo() {
		WindowManager windowManager = getWindowManager();
		screenInfo.setWidth(windowManager.getDefaultDisplay().getWidth());
		screenInfo.setHeight(windowManager.getDefaultDisplay().getHeight());

		DisplayMetrics dm = getResources().getDisplayMetrics();
        // The offset is 25 dp converted to pixels and rounded up: at density 2.0 it is 50, and at
        // density 1.5 it is ceil(37.5) = 38.
        screenInfo.setOffsetX((int) Math.ceil(25 * dm.density));
        screenInfo.setOffsetY(getActionBarHeight());
	}

    private int getActionBarHeight() {
        // Only a zero from getSupportActionBar().getHeight() triggers the theme lookup. If the
        // attribute can't be resolved, the height stays 0.
        int result = getSupportActionBar().getHeight();
        if(result == 0){
            TypedValue tv = new TypedValue();
            // From Honeycomb on, the platform attribute is used; older versions use the app's own
            // attribute.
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

	private void setupTabs() {
		// TabHost.setup() is required before adding tabs when the TabHost is found by ID rather
		// than used inside a TabActivity.
		tabHost.setup();
		tabHostManager = new FragmentTabManager(this, tabHost, R.id.mytabcontent);
		tabHostManager.setListener(this);
		// The tag plane_grap is compared in onTabSelected and is also the tag showSearchResult
		// uses to find the fragment, so renaming it means changing both places.
		tabHostManager.addTab(
				tabHost.newTabSpec("plane_grap").setIndicator(
						createTabIndicator(R.layout.tab_home_layout)),
				HospitalPlanFragment.class, createTabArguments());
		tabHostManager.addTab(
				tabHost.newTabSpec("floors").setIndicator(
						createTabIndicator(R.layout.tab_letter_layout)),
				FloorsListFragment.class, null);
		// Selected after the tabs exist: with no tabs yet there is nothing to select.
		tabHost.setCurrentTab(0);
	}

	private View createTabIndicator(int layoutId) {
		return LayoutInflater.from(this).inflate(layoutId, null);
	}

	/**
	 * The plan tab's arguments are graph index 0 and the measured screenInfo, both stored as
	 * Serializable. The floor tab gets no arguments.
	 */
	private Bundle createTabArguments() {
		Bundle args = new Bundle();
		args.putSerializable("gragh_index", 0);
		args.putSerializable("screen_info", screenInfo);
		return args;
	}

	@Override
	public void onTabSelected(String tabId) {
		Log.e(this.getClass().getSimpleName(), "tabId: " + tabId);
		// The label names the tab the button will switch to: the list label while the plan is
		// shown, the map label otherwise.
		String nextStep = tabId.equals("plane_grap") ? "列表" : "地图";
		View customView = getSupportActionBar().getCustomView();
		// If the bar has no custom view, or the view has no label, the text is simply left
		// unchanged.
		if (customView != null) {
			TextView nextStateText = (TextView) customView
					.findViewById(R.id.tv_next_step);
			if (nextStateText != null) {
				nextStateText.setText(nextStep);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// When item.getItemId() equals android.R.id.home the screen finishes. True is returned for
		// every item.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_home_btn:
				finish();
				break;
			case R.id.actionbar_next_step:
				switchTab();
				break;
			case R.id.itemSearch:
	            openSearch();
				break;
			default:
				break;
		}
	}

	private void switchTab() {
		// Toggles between the two tabs: index 0 is the plan and index 1 is the floor list.
		if (tabHost.getCurrentTab() == 0) {
			tabHost.setCurrentTab(1);
		} else {
			tabHost.setCurrentTab(0);
		}
	}

	private void openSearch() {
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(InternalNavigationSearchActivity.createIntent(this), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // A cancelled or failed search does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    PlanEntity.Building building = (PlanEntity.Building) data.getSerializableExtra("building");
                    PlanEntity.Dept dept = (PlanEntity.Dept) data.getSerializableExtra("dept");
                    // Posting runs DeptSelectRunnable on a later pass of the main loop rather than
                    // inside onActivityResult.
                    new Handler().post(new DeptSelectRunnable(this, building, dept));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    void showSearchResult(PlanEntity.Building building, PlanEntity.Dept dept) {
        // The plan tab is made current before the lookup. The instanceof check also skips a null
        // result.
        tabHost.setCurrentTab(0);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("plane_grap");
        if (fragment instanceof HospitalPlanFragment) {
            ((HospitalPlanFragment) fragment).showDeptOnPlan(building, dept);
        }
    }
}
