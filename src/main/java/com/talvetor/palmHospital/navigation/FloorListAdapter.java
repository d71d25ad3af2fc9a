/*
 * Lists the floors of the activity's planBuilding, read from the activity on every call rather
 * than copied. Each floor_item row shows the floor name with a second line from getFloorTitle, and
 * its views are kept in a FloorItemHolder on the row's tag.
 */
package com.talvetor.palmHospital.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

/**
 * Shows one row per floor of the activity's building: the floor name, and the floor title from
 * FloorsNavigationActivity.getFloorTitle below it.
 */
class FloorListAdapter extends BaseAdapter {
    final FloorsNavigationActivity activity;

    FloorListAdapter(FloorsNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads the activity's current building each time, so after planBuilding changes,
        // notifyDataSetChanged shows its floors.
        return activity.planBuilding.floors.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.planBuilding.floors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Goes through getItem so each row comes from the same live floor list that getCount
        // measures.
        PlanEntity.Floor floor = (PlanEntity.Floor) getItem(position);
        FloorItemHolder holder;
        // A new row inflates the layout and caches its two TextViews in a holder on its tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.floor_item, null);
            holder = new FloorItemHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.floor_title);
            holder.infoView = (TextView) convertView.findViewById(R.id.floor_info);
            convertView.setTag(holder);
        } else {
            holder = (FloorItemHolder) convertView.getTag();
        }
        holder.titleView.setText(floor.getName());
        // The second line comes from the activity, so its wording is set there, not in this
        // adapter.
        holder.infoView.setText(activity.getFloorTitle(floor));
        return convertView;
    }
}
