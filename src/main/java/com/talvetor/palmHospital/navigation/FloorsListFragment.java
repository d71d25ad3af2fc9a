/*
 * Shows the hospital's buildings in a list and opens FloorsNavigationActivity for the building
 * tapped. The plan comes from PlanLoader's cache and is loaded before the adapter is created,
 * because FloorsAdapter reads the plan's buildings in its constructor.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.palm.shanxizhongyiyuan.R;

public class FloorsListFragment extends RoboSherlockFragment implements AdapterView.OnItemClickListener {
	PlanEntity plan;
    private ListView floorsList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.navigation_floors_fragment, container, false);

        // This must run before new FloorsAdapter(this) below.
        plan = PlanLoader.getPlan(getActivity());
        floorsList = (ListView) view.findViewById(R.id.floorsList);
        floorsList.setAdapter(new FloorsAdapter(this));
        floorsList.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlanEntity.Building building = (PlanEntity.Building) parent.getItemAtPosition(position);
        // A null item is skipped, so no navigation starts for it.
        if (building != null) {
            startActivity(FloorsNavigationActivity.createIntent(getActivity(), building));
        }
    }
}
