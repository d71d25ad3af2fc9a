/*
 * Shows a list of buildings and opens the floor list for whichever building the user taps. The
 * rows come from a BuildingListAdapter built on this activity. A tap reads the item back from that
 * adapter and, when it is a building, starts FloorsNavigationActivity with it. createIntent always
 * fills the title extra with a fixed prompt string, so the fallback title in initActionBar applies
 * only when the activity is launched some other way.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.navigation_floors_fragment)
public class AreaFloorsNavigationActivity extends TrackedActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @InjectView(R.id.floorsList)
    ListView floorsList;

    /**
     * Marked non-optional, so the launching intent must carry this extra. createIntent fills it
     * from its varargs, so a call with no names still stores an empty array.
     */
    @InjectExtra(optional = false, value = "plan-building")
    String[] planBuildings;

    @InjectExtra("blockName")
    String blockName;

    public static Intent createIntent(Context context, String... planBuildings) {
        Intent intent = new Intent(context, AreaFloorsNavigationActivity.class);
        intent.putExtra("plan-building", planBuildings);
        intent.putExtra("blockName", "请选择");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        floorsList.setAdapter(new BuildingListAdapter(this));
        floorsList.setOnItemClickListener(this);
    }

    private void initActionBar() {
        // A null or empty title is replaced with a fixed navigation heading before it is passed to
        // ActionBarUtil.
        if (blockName == null || "".equals(blockName)) {
            blockName = "院内导航";
        }
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), blockName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = (Adapter) parent.getAdapter();
        PlanEntity.Building building = (PlanEntity.Building) adapter.getItem(position);

        // A null item at the tapped position is ignored rather than opening a floor list with no
        // building.
        if (building != null) {
            startActivity(FloorsNavigationActivity.createIntent(this, building));
        }
    }
}
