/*
 * Lists the plan's buildings for FloorsListFragment, one row per building showing its name and
 * description. FloorViewHolder caches each row's text views in the row tag.
 */
package com.talvetor.palmHospital.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.List;

class FloorsAdapter extends BaseAdapter {
    final FloorsListFragment owner;
    private List<PlanEntity.Building> buildings;

    /**
     * The owner's plan must already be loaded, since the building list is read once here;
     * FloorsListFragment sets plan before it constructs this adapter.
     */
    FloorsAdapter(FloorsListFragment floorsListFragment) {
        owner = floorsListFragment;
        buildings = owner.plan.getBuildings();
    }

    @Override
    public int getCount() {
        return buildings.size();
    }

    @Override
    public Object getItem(int position) {
        return buildings.get(position);
    }

    /**
     * Item ids are the row positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanEntity.Building building = (PlanEntity.Building) getItem(position);
        FloorViewHolder viewHolder;

        // Only new rows are inflated; recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.getActivity());
            convertView = inflater.inflate(R.layout.floor_item, null);
            viewHolder = new FloorViewHolder(this);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.floor_title);
            viewHolder.infoView = (TextView) convertView.findViewById(R.id.floor_info);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (FloorViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(building.name);
        viewHolder.infoView.setText(building.description);
        return convertView;
    }
}
