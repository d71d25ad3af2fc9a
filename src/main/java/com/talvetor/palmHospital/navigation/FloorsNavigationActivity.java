/*
 * Lists the floors of one building, which arrives as a PlanEntity.Building extra, and titles the
 * screen with that building's name. Both createIntent forms store the building and its name. The
 * three-argument form also adds a department name, which makes getFloorTitle return highlighted
 * department names instead of the plain floor text. The list uses a FloorListAdapter built on this
 * activity.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.navigation_floors_fragment)
public class FloorsNavigationActivity extends TrackedActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @InjectView(R.id.floorsList)
    ListView floorsList;

    /**
     * Required. Both createIntent forms put it, and building.name is read there, so a null
     * building throws before the intent is even built.
     */
    @InjectExtra(optional = false, value = "plan-building")
    PlanEntity.Building planBuilding;

    /**
     * Stays null unless the three-argument createIntent was used. A non-null value switches
     * getFloorTitle to highlighting.
     */
    @InjectExtra(optional = true, value = "high-dept-name")
    private String highDeptName;

    @InjectExtra("blockName")
    String blockName;

    public static Intent createIntent(Context context, PlanEntity.Building building) {
        Intent intent = new Intent(context, FloorsNavigationActivity.class);
        intent.putExtra("plan-building", building);
        intent.putExtra("blockName", building.name);
        return intent;
    }

    public static Intent createIntent(Context context, PlanEntity.Building building,
            String highDeptName) {
        // Delegates to the two-argument form so the building and title extras are set the same
        // way, then adds the department name on top.
        Intent intent = createIntent(context, building);
        intent.putExtra("high-dept-name", highDeptName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        // A transparent selector removes the default press highlight on list rows.
        floorsList.setSelector(R.drawable.transparent);
        floorsList.setAdapter(new FloorListAdapter(this));
        floorsList.setOnItemClickListener(this);
    }

    private void initActionBar() {
        // Falls back to a fixed title when the building name is null or empty.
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
        // Picture floor<N>.jpg shows the N-th floor of the list; index 0 is the whole plan.
        startActivity(new Intent(this, FloorsInfoActivity.class).putExtra("gragh_index", position + 1));
    }

    // Title shown for a floor in the list; highlights the searched department when one was passed
    // in.
    CharSequence getFloorTitle(PlanEntity.Floor floor) {
        if (highDeptName != null) {
            return floor.getHighlightedDeptNames(getResources().getColor(R.color.deep_green),
                    highDeptName);
        }

        return floor.getDisplayText();
    }
}
