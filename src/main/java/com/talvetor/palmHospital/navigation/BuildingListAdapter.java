/*
 * Looks up the activity's planBuildings once, through PlanLoader's plan, and shows each building
 * as a floor_item row with its name over its description. Each row's TextViews are kept in a
 * PlanItemHolder on the row's tag.
 */
package com.talvetor.palmHospital.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.List;

/**
 * Shows one row per building named in the activity's extra, with its name and description.
 */
class BuildingListAdapter extends BaseAdapter {
    final AreaFloorsNavigationActivity activity;
    /**
     * Fixed when the adapter is built, so later changes to the activity's planBuildings do not
     * reach this list.
     */
    private final List<PlanEntity.Building> buildings;

    BuildingListAdapter(AreaFloorsNavigationActivity activity) {
        this.activity = activity;
        // Rows follow the order of the list getBuildingsByNames returns.
        buildings = PlanLoader.getPlan(activity).getBuildingsByNames(activity.planBuildings);
    }

    @Override
    public int getCount() {
        return buildings.size();
    }

    @Override
    public Object getItem(int position) {
        return buildings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanEntity.Building building = buildings.get(position);
        PlanItemHolder holder;
        // A new row inflates the layout and stores its two TextViews in a holder on its tag; a
        // recycled row takes the holder back from the tag and skips findViewById.
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params are not taken from the
            // list.
            convertView = LayoutInflater.from(activity).inflate(R.layout.floor_item, null);
            holder = new PlanItemHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.floor_title);
            holder.infoView = (TextView) convertView.findViewById(R.id.floor_info);
            convertView.setTag(holder);
        } else {
            holder = (PlanItemHolder) convertView.getTag();
        }
        // Both texts are set on every call, because a recycled row still shows the previous
        // building's text.
        holder.nameView.setText(building.name);
        holder.infoView.setText(building.description);
        return convertView;
    }
}
